/*
 * Holds one reply listing a responding node's id and two ordered lists of per-index metrics, and
 * converts it to and from the protobuf wire format. An instance is never changed after it is
 * built. The nested Builder collects values and its buildPartial hands them to a fresh instance.
 * All the static parseFrom methods go through PARSER, which fills a Builder with the tag loop in
 * Builder.mergeFrom and then builds. Each list in the Builder lives either in a plain
 * java.util.List, copied on first write and tracked by bits in bitField0_, or in a
 * RepeatedFieldBuilderV3 created on demand, and never in both at once. Serialized size and hash
 * are computed once and cached, which relies on the instance not changing.
 */
package com.aerospike.vector.index;

import com.aerospike.vector.client.proto.StandaloneIndexMetrics;
import com.aerospike.vector.client.proto.StandaloneIndexMetricsOrBuilder;
import com.google.protobuf.Descriptors;

/**
 * Protobuf type {@code aerospike.vector.IndexMetricsResponse}
 */
public final class IndexMetricsResponse extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:aerospike.vector.IndexMetricsResponse)
    IndexMetricsResponseOrBuilder {
  private static final long serialVersionUID = 0L;

  // Use IndexMetricsResponse.newBuilder() to construct.
  private IndexMetricsResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets both lists to empty lists so the getters never see null. srcNodeId_ keeps its 0 default,
   * so DEFAULT_INSTANCE and newInstance both yield an empty message.
   */
  private IndexMetricsResponse() {
    indexMetrics_ = java.util.Collections.emptyList();
    standaloneIndexMetrics_ = java.util.Collections.emptyList();
  }

  /**
   * Reflection hook in the protobuf runtime for making an empty instance of this type.
   */
  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new IndexMetricsResponse();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return IndexServer.internal_static_aerospike_vector_IndexMetricsResponse_descriptor;
  }

  /**
   * Binds the descriptor's fields to this class and its Builder for reflective access such as
   * getField and setField. The table is filled lazily on first use.
   */
  @java.lang.Override
  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return IndexServer.internal_static_aerospike_vector_IndexMetricsResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            IndexMetricsResponse.class, IndexMetricsResponse.Builder.class);
  }

  /**
   * Field numbers feed the wire tags: tag = number << 3 | wire type, so field 1 as a varint is tag
   * 8, and fields 2 and 3 as length-delimited records are tags 18 and 26.
   */
  public static final int SRCNODEID_FIELD_NUMBER = 1;
  /**
   * Holds an unsigned 64-bit value in a signed long, so ids above Long.MAX_VALUE read as negative
   * numbers. Zero counts as unset and is not written.
   */
  private long srcNodeId_ = 0L;
  /**
   * <pre>
   * The NodeId of the Index Server which is responding to this request.
   * </pre>
   *
   * <code>uint64 srcNodeId = 1;</code>
   * @return The srcNodeId.
   */
  @java.lang.Override
  public long getSrcNodeId() {
    return srcNodeId_;
  }

  public static final int INDEXMETRICS_FIELD_NUMBER = 2;
  /**
   * After build this is an empty list, an unmodifiable wrapper or a list made by the field
   * builder, and it is not changed afterwards.
   */
  @SuppressWarnings("serial")
  private java.util.List<IndexMetrics> indexMetrics_;
  /**
   * Returns the internal list itself, not a copy, so callers must treat it as read-only.
   */
  @java.lang.Override
  public java.util.List<IndexMetrics> getIndexMetricsList() {
    return indexMetrics_;
  }
  @java.lang.Override
  public java.util.List<? extends IndexMetricsOrBuilder>
      getIndexMetricsOrBuilderList() {
    return indexMetrics_;
  }
  @java.lang.Override
  public int getIndexMetricsCount() {
    return indexMetrics_.size();
  }
  @java.lang.Override
  public IndexMetrics getIndexMetrics(int index) {
    // List.get throws IndexOutOfBoundsException for an index outside 0 to count - 1.
    return indexMetrics_.get(index);
  }
  @java.lang.Override
  public IndexMetricsOrBuilder getIndexMetricsOrBuilder(
      int index) {
    return indexMetrics_.get(index);
  }

  public static final int STANDALONEINDEXMETRICS_FIELD_NUMBER = 3;
  @SuppressWarnings("serial")
  private java.util.List<StandaloneIndexMetrics> standaloneIndexMetrics_;
  @java.lang.Override
  public java.util.List<StandaloneIndexMetrics> getStandaloneIndexMetricsList() {
    return standaloneIndexMetrics_;
  }
  @java.lang.Override
  public java.util.List<? extends StandaloneIndexMetricsOrBuilder>
      getStandaloneIndexMetricsOrBuilderList() {
    return standaloneIndexMetrics_;
  }
  @java.lang.Override
  public int getStandaloneIndexMetricsCount() {
    return standaloneIndexMetrics_.size();
  }
  @java.lang.Override
  public StandaloneIndexMetrics getStandaloneIndexMetrics(int index) {
    return standaloneIndexMetrics_.get(index);
  }
  @java.lang.Override
  public StandaloneIndexMetricsOrBuilder getStandaloneIndexMetricsOrBuilder(
      int index) {
    return standaloneIndexMetrics_.get(index);
  }

  /**
   * -1 means not yet checked, 0 means false and 1 means true. The message has no required fields,
   * so the check always settles on 1.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in field-number order and skips a zero id. Each list element becomes its own
   * tagged, length-delimited record, so a list of three writes tag 18 three times. Unknown fields
   * go last, so data read from a newer peer is passed on unchanged.
   */
  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (srcNodeId_ != 0L) {
      output.writeUInt64(1, srcNodeId_);
    }
    for (int i = 0; i < indexMetrics_.size(); i++) {
      output.writeMessage(2, indexMetrics_.get(i));
    }
    for (int i = 0; i < standaloneIndexMetrics_.size(); i++) {
      output.writeMessage(3, standaloneIndexMetrics_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call. Caching is sound only because the instance never
    // changes.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Example: with srcNodeId_ = 5 and both lists empty, computeUInt64Size gives one tag byte plus
    // one varint byte, so the total is 2.
    if (srcNodeId_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, srcNodeId_);
    }
    for (int i = 0; i < indexMetrics_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, indexMetrics_.get(i));
    }
    for (int i = 0; i < standaloneIndexMetrics_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, standaloneIndexMetrics_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Any other message type falls through to the reflective comparison in the superclass. Lists
   * must match element by element in order, and unknown fields must match too.
   */
  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof IndexMetricsResponse)) {
      return super.equals(obj);
    }
    IndexMetricsResponse other = (IndexMetricsResponse) obj;

    if (getSrcNodeId()
        != other.getSrcNodeId()) return false;
    if (!getIndexMetricsList()
        .equals(other.getIndexMetricsList())) return false;
    if (!getStandaloneIndexMetricsList()
        .equals(other.getStandaloneIndexMetricsList())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // A zero cache means not computed yet. A hash that happens to come out as 0 is simply
    // recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // The id is always mixed in, even at 0, while each list adds to the hash only when it is
    // non-empty. This matches equals, because equal messages give the same hash.
    hash = (37 * hash) + SRCNODEID_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getSrcNodeId());
    if (getIndexMetricsCount() > 0) {
      hash = (37 * hash) + INDEXMETRICS_FIELD_NUMBER;
      hash = (53 * hash) + getIndexMetricsList().hashCode();
    }
    if (getStandaloneIndexMetricsCount() > 0) {
      hash = (37 * hash) + STANDALONEINDEXMETRICS_FIELD_NUMBER;
      hash = (53 * hash) + getStandaloneIndexMetricsList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload delegates to PARSER, which also rejects uninitialized results. The
   * byte and ByteBuffer forms report malformed data as InvalidProtocolBufferException.
   */
  public static IndexMetricsResponse parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexMetricsResponse parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexMetricsResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexMetricsResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexMetricsResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexMetricsResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream forms rethrow underlying stream failures as plain IOException instead of a protobuf
   * parse exception.
   */
  public static IndexMetricsResponse parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static IndexMetricsResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * follow one another on a single stream.
   */
  public static IndexMetricsResponse parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static IndexMetricsResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static IndexMetricsResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static IndexMetricsResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // The default instance takes the branch in toBuilder that skips merging, so this yields an
    // empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(IndexMetricsResponse prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // A non-default instance is merged into a new Builder. Its lists are shared by reference until
    // the Builder first writes to them, and that write makes a copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Builder attached to a parent builder, which it notifies of changes when it is nested inside
    // another message's builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code aerospike.vector.IndexMetricsResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:aerospike.vector.IndexMetricsResponse)
      IndexMetricsResponseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return IndexServer.internal_static_aerospike_vector_IndexMetricsResponse_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return IndexServer.internal_static_aerospike_vector_IndexMetricsResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              IndexMetricsResponse.class, IndexMetricsResponse.Builder.class);
    }

    /**
     * Starts with srcNodeId_ at 0, both lists as shared empty lists, no field builders and all
     * bits in bitField0_ clear.
     */
    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @java.lang.Override
    public Builder clear() {
      // super.clear drops unknown fields. Zeroing bitField0_ forgets the explicitly set id and
      // marks both lists as not owned.
      super.clear();
      bitField0_ = 0;
      srcNodeId_ = 0L;
      // While a field builder exists it owns the list contents, so the plain field is set to null
      // and the field builder is emptied. This keeps the rule that only one of the two holds the
      // list.
      if (indexMetricsBuilder_ == null) {
        indexMetrics_ = java.util.Collections.emptyList();
      } else {
        indexMetrics_ = null;
        indexMetricsBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000002);
      if (standaloneIndexMetricsBuilder_ == null) {
        standaloneIndexMetrics_ = java.util.Collections.emptyList();
      } else {
        standaloneIndexMetrics_ = null;
        standaloneIndexMetricsBuilder_.clear();
      }
      bitField0_ = (bitField0_ & ~0x00000004);
      return this;
    }

    @java.lang.Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return IndexServer.internal_static_aerospike_vector_IndexMetricsResponse_descriptor;
    }

    @java.lang.Override
    public IndexMetricsResponse getDefaultInstanceForType() {
      return IndexMetricsResponse.getDefaultInstance();
    }

    @java.lang.Override
    public IndexMetricsResponse build() {
      // The only failure path is an isInitialized check that cannot fail here, because no field is
      // required.
      IndexMetricsResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public IndexMetricsResponse buildPartial() {
      // Lists are moved over first. The scalar copy runs only if some bit is set, which in
      // practice means the id was set, since building has just cleared bits 2 and 4.
      IndexMetricsResponse result = new IndexMetricsResponse(this);
      buildPartialRepeatedFields(result);
      if (bitField0_ != 0) { buildPartial0(result); }
      // Lets the builder machinery know that its current state has been captured by a built
      // message.
      onBuilt();
      return result;
    }

    /**
     * A list the Builder owns (bit 2 or 4 set) is wrapped as unmodifiable and the bit is cleared.
     * Example: after two adds and a build, a third add calls ensureIndexMetricsIsMutable, which
     * copies the two items into a new ArrayList before adding, so the built message still sees
     * two.
     */
    private void buildPartialRepeatedFields(IndexMetricsResponse result) {
      if (indexMetricsBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          indexMetrics_ = java.util.Collections.unmodifiableList(indexMetrics_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.indexMetrics_ = indexMetrics_;
      } else {
        // The field builder produces its own list of built elements for the message.
        result.indexMetrics_ = indexMetricsBuilder_.build();
      }
      if (standaloneIndexMetricsBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          standaloneIndexMetrics_ = java.util.Collections.unmodifiableList(standaloneIndexMetrics_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.standaloneIndexMetrics_ = standaloneIndexMetrics_;
      } else {
        result.standaloneIndexMetrics_ = standaloneIndexMetricsBuilder_.build();
      }
    }

    private void buildPartial0(IndexMetricsResponse result) {
      int from_bitField0_ = bitField0_;
      // Without bit 1 the message keeps the 0 set by its constructor. setSrcNodeId(0) sets the bit
      // and copies 0, which gives the same result.
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.srcNodeId_ = srcNodeId_;
      }
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A message of the same type takes the typed merge below. Any other message is merged field
      // by field through reflection in the superclass.
      if (other instanceof IndexMetricsResponse) {
        return mergeFrom((IndexMetricsResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(IndexMetricsResponse other) {
      // Merging the default instance changes nothing, so the identity check returns at once.
      if (other == IndexMetricsResponse.getDefaultInstance()) return this;
      // A zero id in other is treated as unset, so merging can replace the id but never reset it
      // to 0.
      if (other.getSrcNodeId() != 0L) {
        setSrcNodeId(other.getSrcNodeId());
      }
      if (indexMetricsBuilder_ == null) {
        if (!other.indexMetrics_.isEmpty()) {
          // When this list is empty, other's list is adopted by reference and bit 2 is cleared, so
          // a later write here copies it first and other's list stays untouched. Otherwise other's
          // elements are appended after the existing ones.
          if (indexMetrics_.isEmpty()) {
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
          // An empty field builder is discarded and replaced by adopting other's list. A new field
          // builder is made right away only when alwaysUseFieldBuilders forces field builders, and
          // otherwise it stays null until one is requested.
          if (indexMetricsBuilder_.isEmpty()) {
            indexMetricsBuilder_.dispose();
            indexMetricsBuilder_ = null;
            indexMetrics_ = other.indexMetrics_;
            bitField0_ = (bitField0_ & ~0x00000002);
            indexMetricsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getIndexMetricsFieldBuilder() : null;
          } else {
            indexMetricsBuilder_.addAllMessages(other.indexMetrics_);
          }
        }
      }
      // Same merge rules as for indexMetrics_, applied to field 3 with bit 4.
      if (standaloneIndexMetricsBuilder_ == null) {
        if (!other.standaloneIndexMetrics_.isEmpty()) {
          if (standaloneIndexMetrics_.isEmpty()) {
            standaloneIndexMetrics_ = other.standaloneIndexMetrics_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureStandaloneIndexMetricsIsMutable();
            standaloneIndexMetrics_.addAll(other.standaloneIndexMetrics_);
          }
          onChanged();
        }
      } else {
        if (!other.standaloneIndexMetrics_.isEmpty()) {
          if (standaloneIndexMetricsBuilder_.isEmpty()) {
            standaloneIndexMetricsBuilder_.dispose();
            standaloneIndexMetricsBuilder_ = null;
            standaloneIndexMetrics_ = other.standaloneIndexMetrics_;
            bitField0_ = (bitField0_ & ~0x00000004);
            standaloneIndexMetricsBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getStandaloneIndexMetricsFieldBuilder() : null;
          } else {
            standaloneIndexMetricsBuilder_.addAllMessages(other.standaloneIndexMetrics_);
          }
        }
      }
      // Unknown fields from other are added to this builder's own.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * No field is required, so a builder is always complete enough to build.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected before any input is read.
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
            // Tag 8 is field 1 as a varint. If it appears more than once, the last value wins.
            case 8: {
              srcNodeId_ = input.readUInt64();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            // Tag 18 is field 2 as a length-delimited record. Each record appends one element, so
            // the wire order becomes the list order.
            case 18: {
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
            // Tag 26 is field 3, handled like field 2.
            case 26: {
              StandaloneIndexMetrics m =
                  input.readMessage(
                      StandaloneIndexMetrics.parser(),
                      extensionRegistry);
              if (standaloneIndexMetricsBuilder_ == null) {
                ensureStandaloneIndexMetricsIsMutable();
                standaloneIndexMetrics_.add(m);
              } else {
                standaloneIndexMetricsBuilder_.addMessage(m);
              }
              break;
            } // case 26
            default: {
              // Unknown tags are stored in the unknown-field set so writeTo can pass them on. A
              // false result also stops the loop without an error.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // field number of zero indicates bad input.
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // When the parse exception only wraps a stream failure, unwrapIOException rethrows that
        // underlying IOException instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so listeners learn about whatever was read before the
        // failure.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Bit 0x1 means the id was set explicitly. Bit 0x2 means indexMetrics_ is an ArrayList this
     * Builder owns and may change in place. Bit 0x4 means the same for standaloneIndexMetrics_.
     */
    private int bitField0_;

    private long srcNodeId_ ;
    /**
     * <pre>
     * The NodeId of the Index Server which is responding to this request.
     * </pre>
     *
     * <code>uint64 srcNodeId = 1;</code>
     * @return The srcNodeId.
     */
    @java.lang.Override
    public long getSrcNodeId() {
      return srcNodeId_;
    }
    /**
     * <pre>
     * The NodeId of the Index Server which is responding to this request.
     * </pre>
     *
     * <code>uint64 srcNodeId = 1;</code>
     * @param value The srcNodeId to set.
     * @return This builder for chaining.
     */
    public Builder setSrcNodeId(long value) {

      // Any long is accepted. A negative value is written as a large unsigned 64-bit value.
      srcNodeId_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The NodeId of the Index Server which is responding to this request.
     * </pre>
     *
     * <code>uint64 srcNodeId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSrcNodeId() {
      // Clearing the bit means buildPartial0 will not copy the id, and the message keeps 0.
      bitField0_ = (bitField0_ & ~0x00000001);
      srcNodeId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list, and is null while indexMetricsBuilder_ exists.
     */
    private java.util.List<IndexMetrics> indexMetrics_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write: a list this Builder does not own (bit 2 clear) is copied into a new ArrayList
     * before the first change, and only then is the bit set.
     */
    private void ensureIndexMetricsIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        indexMetrics_ = new java.util.ArrayList<IndexMetrics>(indexMetrics_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Null until a nested builder is requested. After that every list operation in this Builder
     * goes through it.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        IndexMetrics, IndexMetrics.Builder, IndexMetricsOrBuilder> indexMetricsBuilder_;

    public java.util.List<IndexMetrics> getIndexMetricsList() {
      if (indexMetricsBuilder_ == null) {
        // An unmodifiable view rather than a copy, so later in-place adds on an owned list show
        // through it.
        return java.util.Collections.unmodifiableList(indexMetrics_);
      } else {
        return indexMetricsBuilder_.getMessageList();
      }
    }
    public int getIndexMetricsCount() {
      if (indexMetricsBuilder_ == null) {
        return indexMetrics_.size();
      } else {
        return indexMetricsBuilder_.getCount();
      }
    }
    public IndexMetrics getIndexMetrics(int index) {
      if (indexMetricsBuilder_ == null) {
        return indexMetrics_.get(index);
      } else {
        return indexMetricsBuilder_.getMessage(index);
      }
    }
    public Builder setIndexMetrics(
        int index, IndexMetrics value) {
      if (indexMetricsBuilder_ == null) {
        // Null is rejected on the plain-list path. ArrayList.set throws IndexOutOfBoundsException
        // for an index outside the list.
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
    public Builder setIndexMetrics(
        int index, IndexMetrics.Builder builderForValue) {
      if (indexMetricsBuilder_ == null) {
        ensureIndexMetricsIsMutable();
        // builderForValue is built at once, so later changes to that builder do not reach this
        // list.
        indexMetrics_.set(index, builderForValue.build());
        onChanged();
      } else {
        indexMetricsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addIndexMetrics(IndexMetrics value) {
      if (indexMetricsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureIndexMetricsIsMutable();
        // Appends to the end. The overloads that take an index insert there and shift later
        // elements up.
        indexMetrics_.add(value);
        onChanged();
      } else {
        indexMetricsBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addIndexMetrics(
        int index, IndexMetrics value) {
      if (indexMetricsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureIndexMetricsIsMutable();
        indexMetrics_.add(index, value);
        onChanged();
      } else {
        indexMetricsBuilder_.addMessage(index, value);
      }
      return this;
    }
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
    public Builder addAllIndexMetrics(
        Iterable<? extends IndexMetrics> values) {
      if (indexMetricsBuilder_ == null) {
        ensureIndexMetricsIsMutable();
        // The library helper walks values and adds them to the list one at a time.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, indexMetrics_);
        onChanged();
      } else {
        indexMetricsBuilder_.addAllMessages(values);
      }
      return this;
    }
    public Builder clearIndexMetrics() {
      if (indexMetricsBuilder_ == null) {
        // Goes back to the shared empty list and clears bit 2, so the next write copies again.
        indexMetrics_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        indexMetricsBuilder_.clear();
      }
      return this;
    }
    public Builder removeIndexMetrics(int index) {
      if (indexMetricsBuilder_ == null) {
        ensureIndexMetricsIsMutable();
        // Removes one element and shifts the later ones down. An index outside the list throws
        // IndexOutOfBoundsException.
        indexMetrics_.remove(index);
        onChanged();
      } else {
        indexMetricsBuilder_.remove(index);
      }
      return this;
    }
    public IndexMetrics.Builder getIndexMetricsBuilder(
        int index) {
      // Switches this Builder's list storage to the field builder for good. Edits made to the
      // returned builder show up in the next build.
      return getIndexMetricsFieldBuilder().getBuilder(index);
    }
    public IndexMetricsOrBuilder getIndexMetricsOrBuilder(
        int index) {
      if (indexMetricsBuilder_ == null) {
        return indexMetrics_.get(index);
      } else {
        return indexMetricsBuilder_.getMessageOrBuilder(index);
      }
    }
    public java.util.List<? extends IndexMetricsOrBuilder>
         getIndexMetricsOrBuilderList() {
      if (indexMetricsBuilder_ != null) {
        return indexMetricsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(indexMetrics_);
      }
    }
    public IndexMetrics.Builder addIndexMetricsBuilder() {
      // Appends a default element and returns its builder, so the caller can fill it in place.
      return getIndexMetricsFieldBuilder().addBuilder(
          IndexMetrics.getDefaultInstance());
    }
    public IndexMetrics.Builder addIndexMetricsBuilder(
        int index) {
      return getIndexMetricsFieldBuilder().addBuilder(
          index, IndexMetrics.getDefaultInstance());
    }
    public java.util.List<IndexMetrics.Builder>
         getIndexMetricsBuilderList() {
      return getIndexMetricsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        IndexMetrics, IndexMetrics.Builder, IndexMetricsOrBuilder>
        getIndexMetricsFieldBuilder() {
      if (indexMetricsBuilder_ == null) {
        // Hands over the current list together with whether this Builder owns it, so the field
        // builder knows whether it may reuse that list or must copy it first. The parent link
        // carries change notifications upward.
        indexMetricsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            IndexMetrics, IndexMetrics.Builder, IndexMetricsOrBuilder>(
                indexMetrics_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        // Setting the list to null makes the field builder the only holder of the elements.
        indexMetrics_ = null;
      }
      return indexMetricsBuilder_;
    }

    /**
     * Same storage scheme as indexMetrics_, but for StandaloneIndexMetrics, with ownership tracked
     * by bit 4.
     */
    private java.util.List<StandaloneIndexMetrics> standaloneIndexMetrics_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write for field 3: an ArrayList is made before the first change, and bit 4 is then
     * set.
     */
    private void ensureStandaloneIndexMetricsIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        standaloneIndexMetrics_ = new java.util.ArrayList<StandaloneIndexMetrics>(standaloneIndexMetrics_);
        bitField0_ |= 0x00000004;
       }
    }

    /**
     * Created on demand by getStandaloneIndexMetricsFieldBuilder. From then on it holds the list
     * for field 3.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        StandaloneIndexMetrics, StandaloneIndexMetrics.Builder, StandaloneIndexMetricsOrBuilder> standaloneIndexMetricsBuilder_;

    public java.util.List<StandaloneIndexMetrics> getStandaloneIndexMetricsList() {
      if (standaloneIndexMetricsBuilder_ == null) {
        return java.util.Collections.unmodifiableList(standaloneIndexMetrics_);
      } else {
        return standaloneIndexMetricsBuilder_.getMessageList();
      }
    }
    public int getStandaloneIndexMetricsCount() {
      if (standaloneIndexMetricsBuilder_ == null) {
        return standaloneIndexMetrics_.size();
      } else {
        return standaloneIndexMetricsBuilder_.getCount();
      }
    }
    public StandaloneIndexMetrics getStandaloneIndexMetrics(int index) {
      if (standaloneIndexMetricsBuilder_ == null) {
        return standaloneIndexMetrics_.get(index);
      } else {
        return standaloneIndexMetricsBuilder_.getMessage(index);
      }
    }
    public Builder setStandaloneIndexMetrics(
        int index, StandaloneIndexMetrics value) {
      if (standaloneIndexMetricsBuilder_ == null) {
        // Null is rejected on the plain-list path, as with setIndexMetrics.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureStandaloneIndexMetricsIsMutable();
        standaloneIndexMetrics_.set(index, value);
        onChanged();
      } else {
        standaloneIndexMetricsBuilder_.setMessage(index, value);
      }
      return this;
    }
    public Builder setStandaloneIndexMetrics(
        int index, StandaloneIndexMetrics.Builder builderForValue) {
      if (standaloneIndexMetricsBuilder_ == null) {
        ensureStandaloneIndexMetricsIsMutable();
        // The value is built at once, so it is a snapshot of builderForValue at this moment.
        standaloneIndexMetrics_.set(index, builderForValue.build());
        onChanged();
      } else {
        standaloneIndexMetricsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addStandaloneIndexMetrics(StandaloneIndexMetrics value) {
      if (standaloneIndexMetricsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureStandaloneIndexMetricsIsMutable();
        standaloneIndexMetrics_.add(value);
        onChanged();
      } else {
        standaloneIndexMetricsBuilder_.addMessage(value);
      }
      return this;
    }
    public Builder addStandaloneIndexMetrics(
        int index, StandaloneIndexMetrics value) {
      if (standaloneIndexMetricsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureStandaloneIndexMetricsIsMutable();
        standaloneIndexMetrics_.add(index, value);
        onChanged();
      } else {
        standaloneIndexMetricsBuilder_.addMessage(index, value);
      }
      return this;
    }
    public Builder addStandaloneIndexMetrics(
        StandaloneIndexMetrics.Builder builderForValue) {
      if (standaloneIndexMetricsBuilder_ == null) {
        ensureStandaloneIndexMetricsIsMutable();
        standaloneIndexMetrics_.add(builderForValue.build());
        onChanged();
      } else {
        standaloneIndexMetricsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    public Builder addStandaloneIndexMetrics(
        int index, StandaloneIndexMetrics.Builder builderForValue) {
      if (standaloneIndexMetricsBuilder_ == null) {
        ensureStandaloneIndexMetricsIsMutable();
        standaloneIndexMetrics_.add(index, builderForValue.build());
        onChanged();
      } else {
        standaloneIndexMetricsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    public Builder addAllStandaloneIndexMetrics(
        Iterable<? extends StandaloneIndexMetrics> values) {
      if (standaloneIndexMetricsBuilder_ == null) {
        ensureStandaloneIndexMetricsIsMutable();
        // The elements are appended in the order in which values yields them.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, standaloneIndexMetrics_);
        onChanged();
      } else {
        standaloneIndexMetricsBuilder_.addAllMessages(values);
      }
      return this;
    }
    public Builder clearStandaloneIndexMetrics() {
      if (standaloneIndexMetricsBuilder_ == null) {
        // Returns the field to the shared empty list and clears bit 4.
        standaloneIndexMetrics_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        standaloneIndexMetricsBuilder_.clear();
      }
      return this;
    }
    public Builder removeStandaloneIndexMetrics(int index) {
      if (standaloneIndexMetricsBuilder_ == null) {
        ensureStandaloneIndexMetricsIsMutable();
        standaloneIndexMetrics_.remove(index);
        onChanged();
      } else {
        standaloneIndexMetricsBuilder_.remove(index);
      }
      return this;
    }
    public StandaloneIndexMetrics.Builder getStandaloneIndexMetricsBuilder(
        int index) {
      // Moves field 3 into the field builder for good, and returns a builder whose edits appear in
      // the next build.
      return getStandaloneIndexMetricsFieldBuilder().getBuilder(index);
    }
    public StandaloneIndexMetricsOrBuilder getStandaloneIndexMetricsOrBuilder(
        int index) {
      if (standaloneIndexMetricsBuilder_ == null) {
        return standaloneIndexMetrics_.get(index);
      } else {
        return standaloneIndexMetricsBuilder_.getMessageOrBuilder(index);
      }
    }
    public java.util.List<? extends StandaloneIndexMetricsOrBuilder>
         getStandaloneIndexMetricsOrBuilderList() {
      if (standaloneIndexMetricsBuilder_ != null) {
        return standaloneIndexMetricsBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(standaloneIndexMetrics_);
      }
    }
    public StandaloneIndexMetrics.Builder addStandaloneIndexMetricsBuilder() {
      return getStandaloneIndexMetricsFieldBuilder().addBuilder(
          StandaloneIndexMetrics.getDefaultInstance());
    }
    public StandaloneIndexMetrics.Builder addStandaloneIndexMetricsBuilder(
        int index) {
      return getStandaloneIndexMetricsFieldBuilder().addBuilder(
          index, StandaloneIndexMetrics.getDefaultInstance());
    }
    public java.util.List<StandaloneIndexMetrics.Builder>
         getStandaloneIndexMetricsBuilderList() {
      return getStandaloneIndexMetricsFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        StandaloneIndexMetrics, StandaloneIndexMetrics.Builder, StandaloneIndexMetricsOrBuilder>
        getStandaloneIndexMetricsFieldBuilder() {
      if (standaloneIndexMetricsBuilder_ == null) {
        // Passes ownership state, parent and clean flag the same way as
        // getIndexMetricsFieldBuilder, then sets the plain list to null.
        standaloneIndexMetricsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            StandaloneIndexMetrics, StandaloneIndexMetrics.Builder, StandaloneIndexMetricsOrBuilder>(
                standaloneIndexMetrics_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        standaloneIndexMetrics_ = null;
      }
      return standaloneIndexMetricsBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:aerospike.vector.IndexMetricsResponse)
  }

  // @@protoc_insertion_point(class_scope:aerospike.vector.IndexMetricsResponse)
  private static final IndexMetricsResponse DEFAULT_INSTANCE;
  static {
    // The single shared empty instance. newBuilder starts from it, and the typed mergeFrom checks
    // against it by identity to skip work.
    DEFAULT_INSTANCE = new IndexMetricsResponse();
  }

  public static IndexMetricsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<IndexMetricsResponse>
      PARSER = new com.google.protobuf.AbstractParser<IndexMetricsResponse>() {
    // Parses without the required-field check. On any failure it builds whatever was read and
    // attaches it as the unfinished message, so callers can inspect partial data. All three
    // failure kinds are rethrown as InvalidProtocolBufferException.
    @java.lang.Override
    public IndexMetricsResponse parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is used because the public parseFrom path makes its own initialization check
      // after this returns.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<IndexMetricsResponse> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<IndexMetricsResponse> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public IndexMetricsResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
