/*
 * Holds a protobuf message that pairs an unsigned 64-bit source node ID with an ordered list of
 * IndexMetrics messages, as an immutable message class plus a mutable Builder. Every parseFrom
 * variant goes through PARSER, which feeds the bytes into Builder.mergeFrom(CodedInputStream) and
 * then calls buildPartial. The Builder records its state in bitField0_: bit 0x1 means srcNodeId
 * was set, and bit 0x2 means the builder owns a private mutable copy of the list. The list lives
 * either in a plain List or, once a nested builder is requested, in a RepeatedFieldBuilderV3, and
 * only one of the two is live at a time. Serialization writes a nonzero srcNodeId, then each list
 * element, then unknown fields, and caches the size.
 */
package com.aerospike.vector.index;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * <pre>
 * An IndexMetricsResponse is a response for a request of index metrics.
 * </pre>
 *
 * Protobuf type {@code aerospike.vector.IndexMetricsResponse}
 */
public final class IndexMetricsResponse extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:aerospike.vector.IndexMetricsResponse)
    IndexMetricsResponseOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use IndexMetricsResponse.newBuilder() to construct.
  private IndexMetricsResponse(GeneratedMessageV3.Builder<?> builder) {
    // Only Builder.buildPartial calls this constructor, and it fills srcNodeId_ and indexMetrics_
    // right after construction.
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and newInstance; starting with an empty immutable list means the
   * getters never see a null list.
   */
  private IndexMetricsResponse() {
    indexMetrics_ = java.util.Collections.emptyList();
  }

  /**
   * Returns a fresh message holding only default values; the parameter exists just to give this
   * method its own signature.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new IndexMetricsResponse();
  }

  /**
   * The message and its Builder return the same descriptor from IndexServer, so reflection sees
   * one schema for both.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return IndexServer.internal_static_aerospike_vector_IndexMetricsResponse_descriptor;
  }

  /**
   * The accessor table is filled on first use with both classes, so reflective field access maps
   * onto the getters and setters in this file.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return IndexServer.internal_static_aerospike_vector_IndexMetricsResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            IndexMetricsResponse.class, IndexMetricsResponse.Builder.class);
  }

  /**
   * Field numbers give the wire tags as (number << 3) | wireType: field 1 as a varint is tag 8,
   * and field 2 as a length-delimited value is (2 << 3) | 2 = 18, the two cases read in
   * Builder.mergeFrom.
   */
  public static final int SRCNODEID_FIELD_NUMBER = 1;
  /**
   * The uint64 value is held in a signed long, so IDs above 2^63 - 1 read back as negative numbers
   * through getSrcNodeId.
   */
  @SuppressWarnings("serial")
  private long srcNodeId_ = 0L;
  /**
   * <pre>
   * The node ID of the source node containing these index metrics.
   * </pre>
   *
   * <code>uint64 srcNodeId = 1;</code>
   * @return The srcNodeId.
   */
  @Override
  public long getSrcNodeId() {
    return srcNodeId_;
  }

  public static final int INDEXMETRICS_FIELD_NUMBER = 2;
  /**
   * In a built message this is emptyList, an unmodifiable wrapper from buildPartialRepeatedFields,
   * a list shared from another message by mergeFrom, or the list built by RepeatedFieldBuilderV3.
   */
  @SuppressWarnings("serial")
  private java.util.List<IndexMetrics> indexMetrics_;
  /**
   * <pre>
   * A list of metrics associated with an index.
   * </pre>
   *
   * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
   */
  @Override
  public java.util.List<IndexMetrics> getIndexMetricsList() {
    // Returns the stored list itself without copying; the list is not wrapped again here.
    return indexMetrics_;
  }
  /**
   * <pre>
   * A list of metrics associated with an index.
   * </pre>
   *
   * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
   */
  @Override
  public java.util.List<? extends IndexMetricsOrBuilder>
      getIndexMetricsOrBuilderList() {
    // The same list serves both views because every IndexMetrics is also an IndexMetricsOrBuilder.
    return indexMetrics_;
  }
  /**
   * <pre>
   * A list of metrics associated with an index.
   * </pre>
   *
   * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
   */
  @Override
  public int getIndexMetricsCount() {
    return indexMetrics_.size();
  }
  /**
   * <pre>
   * A list of metrics associated with an index.
   * </pre>
   *
   * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
   */
  @Override
  public IndexMetrics getIndexMetrics(int index) {
    // An index outside 0..getIndexMetricsCount()-1 fails with the list's
    // IndexOutOfBoundsException.
    return indexMetrics_.get(index);
  }
  /**
   * <pre>
   * A list of metrics associated with an index.
   * </pre>
   *
   * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
   */
  @Override
  public IndexMetricsOrBuilder getIndexMetricsOrBuilder(
      int index) {
    return indexMetrics_.get(index);
  }

  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields, so the first check stores 1 and every later call returns
    // true at once.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Fields are written in field-number order, followed by any unknown fields kept from parsing, so
   * re-serializing a parsed message keeps data this class does not model.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Zero is the default value and is not written, so a message whose srcNodeId was explicitly
    // set to 0 serializes the same as one where it was never set.
    if (srcNodeId_ != 0L) {
      output.writeUInt64(1, srcNodeId_);
    }
    // Each element becomes its own tag-18 record with a length prefix, in list order, and the
    // parser appends them back in that order.
    for (int i = 0; i < indexMetrics_.size(); i++) {
      output.writeMessage(2, indexMetrics_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed; caching is sound because a built message does not
    // change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (srcNodeId_ != 0L) {
      // For srcNodeId = 5 this adds 2 bytes (1 tag byte and 1 varint byte); for 300 it adds 3,
      // because 300 needs two varint bytes.
      size += CodedOutputStream
        .computeUInt64Size(1, srcNodeId_);
    }
    for (int i = 0; i < indexMetrics_.size(); i++) {
      // An element whose own encoding is 10 bytes adds 12: one tag byte, one length byte, and the
      // 10-byte body.
      size += CodedOutputStream
        .computeMessageSize(2, indexMetrics_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // An object of another type is not compared field by field; the base class equals decides.
    if (!(obj instanceof IndexMetricsResponse)) {
      return super.equals(obj);
    }
    IndexMetricsResponse other = (IndexMetricsResponse) obj;

    if (getSrcNodeId()
        != other.getSrcNodeId()) return false;
    // List equality is element by element and depends on order, so the same metrics in a different
    // order make the messages unequal.
    if (!getIndexMetricsList()
        .equals(other.getIndexMetricsList())) return false;
    // Unknown fields count too, so two messages that differ only in fields this class does not
    // model are still unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A cached 0 is read as not yet computed, so a message whose hash really is 0 recomputes it on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixes in the descriptor, each field number and each value with fixed multipliers, matching
    // equals; the list is mixed in only when it is not empty, which is consistent because all
    // empty lists are equal.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SRCNODEID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getSrcNodeId());
    if (getIndexMetricsCount() > 0) {
      hash = (37 * hash) + INDEXMETRICS_FIELD_NUMBER;
      hash = (53 * hash) + getIndexMetricsList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static IndexMetricsResponse parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every byte-based overload hands the data to PARSER; malformed input throws
    // InvalidProtocolBufferException carrying the part that was read.
    return PARSER.parseFrom(data);
  }
  public static IndexMetricsResponse parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexMetricsResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexMetricsResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexMetricsResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexMetricsResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexMetricsResponse parseFrom(InputStream input)
      throws IOException {
    // Stream overloads go through parseWithIOException so that a read error reaches the caller as
    // a plain IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static IndexMetricsResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static IndexMetricsResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // be read one after another from a single stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static IndexMetricsResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static IndexMetricsResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static IndexMetricsResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() takes the this == DEFAULT_INSTANCE branch below and returns an
    // empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(IndexMetricsResponse prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Any other message is copied into a new Builder through mergeFrom, so editing the builder
    // never changes this message.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes upward through onChanged when it is nested
    // inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * An IndexMetricsResponse is a response for a request of index metrics.
   * </pre>
   *
   * Protobuf type {@code aerospike.vector.IndexMetricsResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:aerospike.vector.IndexMetricsResponse)
      IndexMetricsResponseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return IndexServer.internal_static_aerospike_vector_IndexMetricsResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return IndexServer.internal_static_aerospike_vector_IndexMetricsResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              IndexMetricsResponse.class, IndexMetricsResponse.Builder.class);
    }

    // Construct using com.aerospike.vector.index.IndexMetricsResponse.newBuilder()
    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // Both bits are cleared and srcNodeId returns to 0. If a field builder exists, indexMetrics_
      // stays null and the field builder is emptied instead, so only one list form stays live.
      super.clear();
      bitField0_ = 0;
      srcNodeId_ = 0L;
      if (indexMetricsBuilder_ == null) {
        indexMetrics_ = java.util.Collections.emptyList();
      } else {
        indexMetrics_ = null;
        indexMetricsBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000002);
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return IndexServer.internal_static_aerospike_vector_IndexMetricsResponse_descriptor;
    }

    @Override
    public IndexMetricsResponse getDefaultInstanceForType() {
      return IndexMetricsResponse.getDefaultInstance();
    }

    @Override
    public IndexMetricsResponse build() {
      // isInitialized always returns true for this type, so build never throws here and gives the
      // same result as buildPartial.
      IndexMetricsResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public IndexMetricsResponse buildPartial() {
      IndexMetricsResponse result = new IndexMetricsResponse(this);
      // The repeated field is handled first because it may clear bit 0x2; if the list was the only
      // thing set, bitField0_ is then 0 and buildPartial0 is skipped.
      buildPartialRepeatedFields(result);
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartialRepeatedFields(IndexMetricsResponse result) {
      if (indexMetricsBuilder_ == null) {
        // A list the builder owns is wrapped as unmodifiable and marked as no longer owned, so the
        // next edit through this builder copies it first instead of changing the list the new
        // message now shares.
        if (((bitField0_ & 0x00000002) != 0)) {
          indexMetrics_ = java.util.Collections.unmodifiableList(indexMetrics_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.indexMetrics_ = indexMetrics_;
      } else {
        // In field-builder mode the list comes from RepeatedFieldBuilderV3.build, which builds any
        // nested element builders.
        result.indexMetrics_ = indexMetricsBuilder_.build();
      }
    }

    private void buildPartial0(IndexMetricsResponse result) {
      int from_bitField0_ = bitField0_;
      // srcNodeId is copied only when bit 0x1 is set; otherwise the result keeps the constructor
      // default of 0L.
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.srcNodeId_ = srcNodeId_;
      }
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // Messages of this exact type take the typed merge below; any other Message is merged field
      // by field through reflection in the base class.
      if (other instanceof IndexMetricsResponse) {
        return mergeFrom((IndexMetricsResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(IndexMetricsResponse other) {
      // Merging the shared default instance changes nothing, so it returns early.
      if (other == IndexMetricsResponse.getDefaultInstance()) return this;
      // A nonzero source ID replaces this builder's ID; a zero one leaves it as it was, because
      // zero cannot be told apart from unset.
      if (other.getSrcNodeId() != 0L) {
        setSrcNodeId(other.getSrcNodeId());
      }
      if (indexMetricsBuilder_ == null) {
        // Lists are concatenated with this builder's elements first: [a] merged with [b, c] gives
        // [a, b, c].
        if (!other.indexMetrics_.isEmpty()) {
          if (indexMetrics_.isEmpty()) {
            // When this builder's list is empty it shares the other message's list and clears the
            // ownership bit, so copying waits until the next edit.
            indexMetrics_ = other.indexMetrics_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureIndexMetricsIsMutable();
            indexMetrics_.addAll(other.indexMetrics_);
          }
          onChanged();
        }
      } else {
        if (!other.indexMetrics_.isEmpty()) {
          // An empty field builder is dropped and replaced by the shared list; a new field builder
          // is made again only when alwaysUseFieldBuilders is set.
          if (indexMetricsBuilder_.isEmpty()) {
            indexMetricsBuilder_.dispose();
            indexMetricsBuilder_ = null;
            indexMetrics_ = other.indexMetrics_;
            bitField0_ = (bitField0_ & ~0x00000002);
            indexMetricsBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getIndexMetricsFieldBuilder() : null;
          } else {
            indexMetricsBuilder_.addAllMessages(other.indexMetrics_);
          }
        }
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any bytes are read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              // If tag 8 appears more than once, the last value read wins.
              srcNodeId_ = input.readUInt64();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 18: {
              // Each tag-18 record is parsed as a complete IndexMetrics message and appended, so
              // repeated records add up in the order they arrive.
              IndexMetrics m =
                  input.readMessage(
                      IndexMetrics.parser(),
                      extensionRegistry);
              if (indexMetricsBuilder_ == null) {
                ensureIndexMetricsIsMutable();
                indexMetrics_.add(m);
              } else {
                indexMetricsBuilder_.addMessage(m);
              }
              break;
            } // case 18
            default: {
              // Unknown tags are stored so they are written again later; a false return means an
              // end-group tag, which also stops parsing.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the protobuf exception wraps an underlying IOException, that IOException is thrown
        // instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder still learns about the fields read
        // before the error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Bit 0x1 means srcNodeId_ was set; bit 0x2 means indexMetrics_ is a private mutable list this
     * builder may change in place.
     */
    private int bitField0_;

    private long srcNodeId_ ;
    /**
     * <pre>
     * The node ID of the source node containing these index metrics.
     * </pre>
     *
     * <code>uint64 srcNodeId = 1;</code>
     * @return The srcNodeId.
     */
    @Override
    public long getSrcNodeId() {
      return srcNodeId_;
    }
    /**
     * <pre>
     * The node ID of the source node containing these index metrics.
     * </pre>
     *
     * <code>uint64 srcNodeId = 1;</code>
     * @param value The srcNodeId to set.
     * @return This builder for chaining.
     */
    public Builder setSrcNodeId(long value) {

      srcNodeId_ = value;
      // The bit is set even for 0, which makes buildPartial copy the value, although writeTo still
      // leaves out a zero.
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The node ID of the source node containing these index metrics.
     * </pre>
     *
     * <code>uint64 srcNodeId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSrcNodeId() {
      // Clearing the bit and the value makes buildPartial leave the result at its default 0L.
      bitField0_ = (bitField0_ & ~0x00000001);
      srcNodeId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list with bit 0x2 clear, so it is never changed in place until it
     * has been copied.
     */
    private java.util.List<IndexMetrics> indexMetrics_ =
      java.util.Collections.emptyList();
    private void ensureIndexMetricsIsMutable() {
      // Copy-on-write: the first edit copies the current, possibly shared, list into a new
      // ArrayList and sets bit 0x2, and later edits reuse that copy.
      if (!((bitField0_ & 0x00000002) != 0)) {
        indexMetrics_ = new java.util.ArrayList<IndexMetrics>(indexMetrics_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Null until a method that needs nested builders calls getIndexMetricsFieldBuilder; after that
     * indexMetrics_ is null and all list access goes through this field.
     */
    private RepeatedFieldBuilderV3<
        IndexMetrics, IndexMetrics.Builder, IndexMetricsOrBuilder> indexMetricsBuilder_;

    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public java.util.List<IndexMetrics> getIndexMetricsList() {
      if (indexMetricsBuilder_ == null) {
        // Callers get a read-only view, so the list can only change through the builder methods,
        // which keep the ownership bit correct.
        return java.util.Collections.unmodifiableList(indexMetrics_);
      } else {
        return indexMetricsBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public int getIndexMetricsCount() {
      if (indexMetricsBuilder_ == null) {
        return indexMetrics_.size();
      } else {
        return indexMetricsBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public IndexMetrics getIndexMetrics(int index) {
      if (indexMetricsBuilder_ == null) {
        return indexMetrics_.get(index);
      } else {
        return indexMetricsBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public Builder setIndexMetrics(
        int index, IndexMetrics value) {
      if (indexMetricsBuilder_ == null) {
        // A null element is rejected in the plain-list path before the list is copied or changed.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureIndexMetricsIsMutable();
        indexMetrics_.set(index, value);
        onChanged();
      } else {
        indexMetricsBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public Builder setIndexMetrics(
        int index, IndexMetrics.Builder builderForValue) {
      if (indexMetricsBuilder_ == null) {
        ensureIndexMetricsIsMutable();
        // builderForValue is built right away, so later changes to that builder do not reach the
        // stored element.
        indexMetrics_.set(index, builderForValue.build());
        onChanged();
      } else {
        indexMetricsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public Builder addIndexMetrics(IndexMetrics value) {
      if (indexMetricsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureIndexMetricsIsMutable();
        indexMetrics_.add(value);
        onChanged();
      } else {
        indexMetricsBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public Builder addIndexMetrics(
        int index, IndexMetrics value) {
      if (indexMetricsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureIndexMetricsIsMutable();
        // Inserting at index shifts later elements to the right; index may equal the current count
        // to append.
        indexMetrics_.add(index, value);
        onChanged();
      } else {
        indexMetricsBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public Builder addIndexMetrics(
        IndexMetrics.Builder builderForValue) {
      if (indexMetricsBuilder_ == null) {
        ensureIndexMetricsIsMutable();
        indexMetrics_.add(builderForValue.build());
        onChanged();
      } else {
        indexMetricsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public Builder addIndexMetrics(
        int index, IndexMetrics.Builder builderForValue) {
      if (indexMetricsBuilder_ == null) {
        ensureIndexMetricsIsMutable();
        indexMetrics_.add(index, builderForValue.build());
        onChanged();
      } else {
        indexMetricsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public Builder addAllIndexMetrics(
        Iterable<? extends IndexMetrics> values) {
      if (indexMetricsBuilder_ == null) {
        ensureIndexMetricsIsMutable();
        // The protobuf helper appends the values to the owned copy made by the line above.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, indexMetrics_);
        onChanged();
      } else {
        indexMetricsBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public Builder clearIndexMetrics() {
      if (indexMetricsBuilder_ == null) {
        // Goes back to the shared empty list and drops ownership instead of emptying the old list,
        // which may be shared with a built message.
        indexMetrics_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        indexMetricsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public Builder removeIndexMetrics(int index) {
      if (indexMetricsBuilder_ == null) {
        ensureIndexMetricsIsMutable();
        // Removing shifts later elements to the left; an out-of-range index fails with the list's
        // exception.
        indexMetrics_.remove(index);
        onChanged();
      } else {
        indexMetricsBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public IndexMetrics.Builder getIndexMetricsBuilder(
        int index) {
      // Calling this switches the builder into field-builder mode for good, and edits made to the
      // returned builder appear in the next build.
      return getIndexMetricsFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public IndexMetricsOrBuilder getIndexMetricsOrBuilder(
        int index) {
      if (indexMetricsBuilder_ == null) {
        // Reads directly from the plain list without creating a field builder.
        return indexMetrics_.get(index);  } else {
        return indexMetricsBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public java.util.List<? extends IndexMetricsOrBuilder>
         getIndexMetricsOrBuilderList() {
      if (indexMetricsBuilder_ != null) {
        return indexMetricsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(indexMetrics_);
      }
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public IndexMetrics.Builder addIndexMetricsBuilder() {
      // Appends a default IndexMetrics and returns its builder for filling in place; its final
      // contents are taken when this builder is built.
      return getIndexMetricsFieldBuilder().addBuilder(
          IndexMetrics.getDefaultInstance());
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public IndexMetrics.Builder addIndexMetricsBuilder(
        int index) {
      return getIndexMetricsFieldBuilder().addBuilder(
          index, IndexMetrics.getDefaultInstance());
    }
    /**
     * <pre>
     * A list of metrics associated with an index.
     * </pre>
     *
     * <code>repeated .aerospike.vector.IndexMetrics indexMetrics = 2;</code>
     */
    public java.util.List<IndexMetrics.Builder>
         getIndexMetricsBuilderList() {
      // Returns the field builder's list of element builders, which turns each element into an
      // editable builder.
      return getIndexMetricsFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        IndexMetrics, IndexMetrics.Builder, IndexMetricsOrBuilder>
        getIndexMetricsFieldBuilder() {
      if (indexMetricsBuilder_ == null) {
        // The field builder takes over the current list together with the ownership flag, so it
        // knows whether it must copy the list before changing it, and reports changes to this
        // builder's parent.
        indexMetricsBuilder_ = new RepeatedFieldBuilderV3<
            IndexMetrics, IndexMetrics.Builder, IndexMetricsOrBuilder>(
                indexMetrics_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        // Nulling the plain list keeps the single-live-form rule: after this point every list
        // method takes the field-builder branch.
        indexMetrics_ = null;
      }
      return indexMetricsBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:aerospike.vector.IndexMetricsResponse)
  }

  // @@protoc_insertion_point(class_scope:aerospike.vector.IndexMetricsResponse)
  private static final IndexMetricsResponse DEFAULT_INSTANCE;
  static {
    // The shared default holds srcNodeId 0 and an empty list; newBuilder, getDefaultInstance and
    // the equality check in mergeFrom all use this one object.
    DEFAULT_INSTANCE = new IndexMetricsResponse();
  }

  public static IndexMetricsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<IndexMetricsResponse>
      PARSER = new AbstractParser<IndexMetricsResponse>() {
    @Override
    public IndexMetricsResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parsing goes through a new Builder, so a failed parse never changes an existing message.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Each failure attaches the fields read so far as the unfinished message, so callers can
        // inspect how much was decoded.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Any other IOException is wrapped as InvalidProtocolBufferException, the only checked
        // type this method may throw.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is enough here because the type has no required fields to check.
      return builder.buildPartial();
    }
  };

  public static Parser<IndexMetricsResponse> parser() {
    // The same stateless parser object is shared by every parseFrom overload and by
    // getParserForType.
    return PARSER;
  }

  @Override
  public Parser<IndexMetricsResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public IndexMetricsResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
