/*
 * Holds one index's metrics as an immutable protobuf message: an internal index id, an in-memory
 * indexing queue size, query and update performance metrics, and a batch merge latency. Values are
 * assembled in the nested Builder. It tracks presence of all five fields in its own bit mask. In
 * buildPartial it copies them into the message and remaps to the message's three-bit mask, which
 * covers only the nested messages. Serialized size and hash are memoized on the immutable message.
 * Parsing runs through PARSER, which feeds a fresh Builder's tag loop and attaches whatever was
 * read if it fails. A shared DEFAULT_INSTANCE stands for the empty message and backs newBuilder().
 */
package com.aerospike.vector.index;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;

import java.io.IOException;

/**
 * Protobuf type {@code aerospike.vector.IndexMetrics}
 */
public final class IndexMetrics extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:aerospike.vector.IndexMetrics)
        IndexMetricsOrBuilder {
private static final long serialVersionUID = 0L;
  // Use IndexMetrics.newBuilder() to construct.
  private IndexMetrics(GeneratedMessageV3.Builder<?> builder) {
    // Takes the builder's unknown fields via the superclass; field values are copied in afterwards
    // by Builder.buildPartial0, so a message from this constructor alone holds only defaults.
    super(builder);
  }
  /**
   * Creates the all-default message used for DEFAULT_INSTANCE and newInstance; every field starts
   * at null, 0 or 0.0 with no presence bits set.
   */
  private IndexMetrics() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Called by the protobuf runtime when it needs a blank instance; the unused parameter only
    // selects this overload.
    return new IndexMetrics();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is a static held in IndexServer, so every IndexMetrics shares one schema
    // object.
    return IndexServer.internal_static_aerospike_vector_IndexMetrics_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors for the message and Builder
    // classes on first use and returns the same table afterwards.
    return IndexServer.internal_static_aerospike_vector_IndexMetrics_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            IndexMetrics.class, Builder.class);
  }

  /**
   * Presence mask for the message's nested-message fields only: bit 0x1 internalIndexId, 0x2
   * queryMetrics, 0x4 updateMetrics. The two scalar fields have no bit here, and a zero value
   * counts as absent. Builder.buildPartial0 fills it.
   */
  private int bitField0_;
  public static final int INTERNALINDEXID_FIELD_NUMBER = 1;
  /**
   * Null means unset; the getters substitute InternalIndexId.getDefaultInstance(), so callers of
   * the message never see null.
   */
  private InternalIndexId internalIndexId_;
  /**
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
   * @return Whether the internalIndexId field is set.
   */
  @Override
  public boolean hasInternalIndexId() {
    // Reports bit 0x1 of the message mask rather than testing internalIndexId_ for null;
    // buildPartial0 sets the two together.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
   * @return The internalIndexId.
   */
  @Override
  public InternalIndexId getInternalIndexId() {
    return internalIndexId_ == null ? InternalIndexId.getDefaultInstance() : internalIndexId_;
  }
  /**
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
   */
  @Override
  public InternalIndexIdOrBuilder getInternalIndexIdOrBuilder() {
    return internalIndexId_ == null ? InternalIndexId.getDefaultInstance() : internalIndexId_;
  }

  public static final int INMEMORYINDEXINGQUEUESIZE_FIELD_NUMBER = 2;
  /**
   * Java has no unsigned int, so a uint32 above 2147483647 is held here as a negative int;
   * writeUInt32 still encodes the raw 32 bits as an unsigned varint.
   */
  private int inMemoryIndexingQueueSize_ = 0;
  /**
   * <code>uint32 inMemoryIndexingQueueSize = 2;</code>
   * @return The inMemoryIndexingQueueSize.
   */
  @Override
  public int getInMemoryIndexingQueueSize() {
    return inMemoryIndexingQueueSize_;
  }

  public static final int QUERYMETRICS_FIELD_NUMBER = 3;
  private RequestPerformanceMetrics queryMetrics_;
  /**
   * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
   * @return Whether the queryMetrics field is set.
   */
  @Override
  public boolean hasQueryMetrics() {
    // queryMetrics sits on bit 0x2 in the message but on 0x4 in the Builder, because the Builder
    // also gives a bit to scalar field 2.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
   * @return The queryMetrics.
   */
  @Override
  public RequestPerformanceMetrics getQueryMetrics() {
    return queryMetrics_ == null ? RequestPerformanceMetrics.getDefaultInstance() : queryMetrics_;
  }
  /**
   * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
   */
  @Override
  public RequestPerformanceMetricsOrBuilder getQueryMetricsOrBuilder() {
    return queryMetrics_ == null ? RequestPerformanceMetrics.getDefaultInstance() : queryMetrics_;
  }

  public static final int UPDATEMETRICS_FIELD_NUMBER = 4;
  private RequestPerformanceMetrics updateMetrics_;
  /**
   * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
   * @return Whether the updateMetrics field is set.
   */
  @Override
  public boolean hasUpdateMetrics() {
    // Message bit 0x4 corresponds to Builder bit 0x8 for this field.
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
   * @return The updateMetrics.
   */
  @Override
  public RequestPerformanceMetrics getUpdateMetrics() {
    return updateMetrics_ == null ? RequestPerformanceMetrics.getDefaultInstance() : updateMetrics_;
  }
  /**
   * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
   */
  @Override
  public RequestPerformanceMetricsOrBuilder getUpdateMetricsOrBuilder() {
    return updateMetrics_ == null ? RequestPerformanceMetrics.getDefaultInstance() : updateMetrics_;
  }

  public static final int BATCHMERGELATENCY_FIELD_NUMBER = 5;
  /**
   * Zero is both the default and the not-set state: getSerializedSize and Builder.mergeFrom skip
   * it.
   */
  private double batchMergeLatency_ = 0D;
  /**
   * <code>double batchMergeLatency = 5;</code>
   * @return The batchMergeLatency.
   */
  @Override
  public double getBatchMergeLatency() {
    return batchMergeLatency_;
  }

  /**
   * -1 means not yet computed, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field of this message is required, so the answer is cached as true on the first call.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in ascending field-number order, then any unknown fields kept from
    // parsing. Message fields are gated by presence bits, scalars only by being non-zero.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getInternalIndexId());
    }
    if (inMemoryIndexingQueueSize_ != 0) {
      output.writeUInt32(2, inMemoryIndexingQueueSize_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(3, getQueryMetrics());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(4, getUpdateMetrics());
    }
    // Compares raw bits rather than the double value, so -0.0 (sign bit set) is written while +0.0
    // is omitted.
    if (java.lang.Double.doubleToRawLongBits(batchMergeLatency_) != 0) {
      output.writeDouble(5, batchMergeLatency_);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1; caching works because the message cannot change after it is
    // built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream.computeMessageSize(1, getInternalIndexId());
    }
    if (inMemoryIndexingQueueSize_ != 0) {
      // For a queue size of 5 this adds 2 bytes: one tag byte for field 2 plus one varint byte;
      // values of 128 or more take extra varint bytes.
      size += CodedOutputStream.computeUInt32Size(2, inMemoryIndexingQueueSize_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream.computeMessageSize(3, getQueryMetrics());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream.computeMessageSize(4, getUpdateMetrics());
    }
    if (java.lang.Double.doubleToRawLongBits(batchMergeLatency_) != 0) {
      // A present double always costs 9 bytes: one tag byte for field 5 and eight fixed bytes.
      size += CodedOutputStream.computeDoubleSize(5, batchMergeLatency_);
    }
    // Unknown fields count too, matching what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // A non-IndexMetrics argument falls back to the superclass comparison instead of returning
    // false outright.
    if (!(obj instanceof IndexMetrics)) {
      return super.equals(obj);
    }
    IndexMetrics other = (IndexMetrics) obj;

    // Presence must match before values are compared, so an unset field and one explicitly set to
    // its default instance are not equal.
    if (hasInternalIndexId() != other.hasInternalIndexId()) return false;
    if (hasInternalIndexId()) {
      if (!getInternalIndexId()
          .equals(other.getInternalIndexId())) return false;
    }
    if (getInMemoryIndexingQueueSize()
        != other.getInMemoryIndexingQueueSize()) return false;
    if (hasQueryMetrics() != other.hasQueryMetrics()) return false;
    if (hasQueryMetrics()) {
      if (!getQueryMetrics()
          .equals(other.getQueryMetrics())) return false;
    }
    if (hasUpdateMetrics() != other.hasUpdateMetrics()) return false;
    if (hasUpdateMetrics()) {
      if (!getUpdateMetrics()
          .equals(other.getUpdateMetrics())) return false;
    }
    // doubleToLongBits makes NaN equal NaN and tells 0.0 from -0.0, unlike ==.
    if (java.lang.Double.doubleToLongBits(getBatchMergeLatency())
        != java.lang.Double.doubleToLongBits(
            other.getBatchMergeLatency())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero is the not-computed marker, so a hash that really comes out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present message field mixes in its field number (times 37) and then its value (times
    // 53); the two scalars are mixed in whether set or not, as equals compares them
    // unconditionally.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasInternalIndexId()) {
      hash = (37 * hash) + INTERNALINDEXID_FIELD_NUMBER;
      hash = (53 * hash) + getInternalIndexId().hashCode();
    }
    hash = (37 * hash) + INMEMORYINDEXINGQUEUESIZE_FIELD_NUMBER;
    hash = (53 * hash) + getInMemoryIndexingQueueSize();
    if (hasQueryMetrics()) {
      hash = (37 * hash) + QUERYMETRICS_FIELD_NUMBER;
      hash = (53 * hash) + getQueryMetrics().hashCode();
    }
    if (hasUpdateMetrics()) {
      hash = (37 * hash) + UPDATEMETRICS_FIELD_NUMBER;
      hash = (53 * hash) + getUpdateMetrics().hashCode();
    }
    hash = (37 * hash) + BATCHMERGELATENCY_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        java.lang.Double.doubleToLongBits(getBatchMergeLatency()));
    // Unknown fields take part, consistent with equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER; the stream overloads go through
   * parseWithIOException so plain I/O failures surface as IOException.
   */
  public static IndexMetrics parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexMetrics parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexMetrics parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexMetrics parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexMetrics parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexMetrics parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexMetrics parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static IndexMetrics parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * follow each other in one stream.
   */
  public static IndexMetrics parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static IndexMetrics parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static IndexMetrics parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static IndexMetrics parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() takes the identity branch in toBuilder and returns an empty
    // Builder with no merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(IndexMetrics prototype) {
    // Copies only the prototype's present message fields and non-zero scalars, as
    // Builder.mergeFrom(IndexMetrics) decides.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The identity test against the shared default skips merging an empty message.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder created with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code aerospike.vector.IndexMetrics}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:aerospike.vector.IndexMetrics)
      IndexMetricsOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return IndexServer.internal_static_aerospike_vector_IndexMetrics_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return IndexServer.internal_static_aerospike_vector_IndexMetrics_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              IndexMetrics.class, Builder.class);
    }

    // Construct using IndexMetrics.newBuilder()
    private Builder() {
      // Field builders are normally created lazily; maybeForceBuilderInitialization creates them
      // eagerly only when the runtime's alwaysUseFieldBuilders flag is set.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (IndexMetrics.alwaysUseFieldBuilders) {
        getInternalIndexIdFieldBuilder();
        getQueryMetricsFieldBuilder();
        getUpdateMetricsFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Resets presence and values; each existing field builder is disposed so it stops reporting
      // to this Builder, then dropped so the next access starts again from the plain field.
      bitField0_ = 0;
      internalIndexId_ = null;
      if (internalIndexIdBuilder_ != null) {
        internalIndexIdBuilder_.dispose();
        internalIndexIdBuilder_ = null;
      }
      inMemoryIndexingQueueSize_ = 0;
      queryMetrics_ = null;
      if (queryMetricsBuilder_ != null) {
        queryMetricsBuilder_.dispose();
        queryMetricsBuilder_ = null;
      }
      updateMetrics_ = null;
      if (updateMetricsBuilder_ != null) {
        updateMetricsBuilder_.dispose();
        updateMetricsBuilder_ = null;
      }
      batchMergeLatency_ = 0D;
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return IndexServer.internal_static_aerospike_vector_IndexMetrics_descriptor;
    }

    @Override
    public IndexMetrics getDefaultInstanceForType() {
      return IndexMetrics.getDefaultInstance();
    }

    @Override
    public IndexMetrics build() {
      // isInitialized is always true for this type, so build behaves like buildPartial.
      IndexMetrics result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public IndexMetrics buildPartial() {
      IndexMetrics result = new IndexMetrics(this);
      // Every setter sets a bit, so with a zero mask nothing was assigned and the result keeps its
      // defaults without the copy step.
      if (bitField0_ != 0) { buildPartial0(result); }
      // onBuilt marks the Builder clean, so later edits notify a parent again.
      onBuilt();
      return result;
    }

    private void buildPartial0(IndexMetrics result) {
      // Builder bits 0x1 through 0x10 stand for fields 1 through 5; only the message fields carry
      // over, remapped to 0x1, 0x2, 0x4. Example: a Builder with queue size and updateMetrics set
      // has mask 0x0A; the result gets the size value and message mask 0x4.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // When a field builder exists it owns the value and internalIndexId_ is null, so the value
        // must come from build().
        result.internalIndexId_ = internalIndexIdBuilder_ == null
            ? internalIndexId_
            : internalIndexIdBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.inMemoryIndexingQueueSize_ = inMemoryIndexingQueueSize_;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.queryMetrics_ = queryMetricsBuilder_ == null
            ? queryMetrics_
            : queryMetricsBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.updateMetrics_ = updateMetricsBuilder_ == null
            ? updateMetrics_
            : updateMetricsBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.batchMergeLatency_ = batchMergeLatency_;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Typed instances take the field-aware merge below; any other Message is merged by
      // descriptor in the superclass.
      if (other instanceof IndexMetrics) {
        return mergeFrom((IndexMetrics)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(IndexMetrics other) {
      // Merging the shared empty message changes nothing, so it returns before touching bits or
      // notifying listeners.
      if (other == IndexMetrics.getDefaultInstance()) return this;
      // Message fields merge into any value already here; scalars replace the current value only
      // when the other side is non-zero, so a zero in other never clears a value set here.
      if (other.hasInternalIndexId()) {
        mergeInternalIndexId(other.getInternalIndexId());
      }
      if (other.getInMemoryIndexingQueueSize() != 0) {
        setInMemoryIndexingQueueSize(other.getInMemoryIndexingQueueSize());
      }
      if (other.hasQueryMetrics()) {
        mergeQueryMetrics(other.getQueryMetrics());
      }
      if (other.hasUpdateMetrics()) {
        mergeUpdateMetrics(other.getUpdateMetrics());
      }
      if (other.getBatchMergeLatency() != 0D) {
        setBatchMergeLatency(other.getBatchMergeLatency());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields, so any Builder state can be built.
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry fails here at once rather than partway through a nested read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left 3 bits ORed with the wire type: 10 = 1<<3|2
          // (length-delimited), 16 = 2<<3|0 (varint), 26 and 34 for fields 3 and 4, 41 = 5<<3|1
          // (fixed 64-bit). readTag returns 0 at end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Reads into the field builder's nested builder, so a field that appears more than
              // once in the input is merged, not replaced.
              input.readMessage(
                  getInternalIndexIdFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 16: {
              // Scalars are overwritten, so the last occurrence wins; the bit is set even when the
              // value read is 0.
              inMemoryIndexingQueueSize_ = input.readUInt32();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            case 26: {
              input.readMessage(
                  getQueryMetricsFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              input.readMessage(
                  getUpdateMetricsFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            case 41: {
              batchMergeLatency_ = input.readDouble();
              bitField0_ |= 0x00000010;
              break;
            } // case 41
            default: {
              // Unrecognized fields go into the unknown field set and so survive re-serialization;
              // a false return means an end-group tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Rethrows the underlying IOException when the parse error wraps one, so stream failures
        // reach the caller as I/O errors.
        throw e.unwrapIOException();
      } finally {
        // Runs on failure too, so a parent builder learns of the fields already read.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder presence mask with one bit per field, scalars included: 0x1 for field 1 up to 0x10
     * for field 5. It differs from the message's mask; buildPartial0 translates.
     */
    private int bitField0_;

    private InternalIndexId internalIndexId_;
    /**
     * Once created this field builder holds the value and internalIndexId_ is set to null; every
     * accessor below checks it first.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        InternalIndexId, InternalIndexId.Builder, InternalIndexIdOrBuilder> internalIndexIdBuilder_;
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
     * @return Whether the internalIndexId field is set.
     */
    public boolean hasInternalIndexId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
     * @return The internalIndexId.
     */
    public InternalIndexId getInternalIndexId() {
      if (internalIndexIdBuilder_ == null) {
        return internalIndexId_ == null ? InternalIndexId.getDefaultInstance() : internalIndexId_;
      } else {
        return internalIndexIdBuilder_.getMessage();
      }
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
     */
    public Builder setInternalIndexId(InternalIndexId value) {
      // Null is checked here only when no field builder exists; otherwise the value is handed to
      // the field builder.
      if (internalIndexIdBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        internalIndexId_ = value;
      } else {
        internalIndexIdBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
     */
    public Builder setInternalIndexId(
        InternalIndexId.Builder builderForValue) {
      if (internalIndexIdBuilder_ == null) {
        // The given builder is built now, so later changes to it do not reach this field.
        internalIndexId_ = builderForValue.build();
      } else {
        internalIndexIdBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
     */
    public Builder mergeInternalIndexId(InternalIndexId value) {
      if (internalIndexIdBuilder_ == null) {
        // Merges into the existing value only when one is present and is not the shared default;
        // otherwise the incoming message is adopted as is, avoiding a copy into an empty builder.
        if (((bitField0_ & 0x00000001) != 0) &&
          internalIndexId_ != null &&
          internalIndexId_ != InternalIndexId.getDefaultInstance()) {
          getInternalIndexIdBuilder().mergeFrom(value);
        } else {
          internalIndexId_ = value;
        }
      } else {
        internalIndexIdBuilder_.mergeFrom(value);
      }
      // Presence is set here when the plain field now holds a value.
      if (internalIndexId_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
     */
    public Builder clearInternalIndexId() {
      // Drops both the bit and any field builder, so the next getter returns the default instance.
      bitField0_ = (bitField0_ & ~0x00000001);
      internalIndexId_ = null;
      if (internalIndexIdBuilder_ != null) {
        internalIndexIdBuilder_.dispose();
        internalIndexIdBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
     */
    public InternalIndexId.Builder getInternalIndexIdBuilder() {
      // Handing out a mutable builder marks the field present at once, so hasInternalIndexId is
      // true afterwards even if the caller changes nothing.
      bitField0_ |= 0x00000001;
      onChanged();
      return getInternalIndexIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
     */
    public InternalIndexIdOrBuilder getInternalIndexIdOrBuilder() {
      // Returns the live builder view when one exists, so the result can change as that builder is
      // edited.
      if (internalIndexIdBuilder_ != null) {
        return internalIndexIdBuilder_.getMessageOrBuilder();
      } else {
        return internalIndexId_ == null ?
            InternalIndexId.getDefaultInstance() : internalIndexId_;
      }
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        InternalIndexId, InternalIndexId.Builder, InternalIndexIdOrBuilder>
        getInternalIndexIdFieldBuilder() {
      // Created lazily from the current value; the plain field is then nulled so the field builder
      // is the only holder.
      if (internalIndexIdBuilder_ == null) {
        internalIndexIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            InternalIndexId, InternalIndexId.Builder, InternalIndexIdOrBuilder>(
                getInternalIndexId(),
                getParentForChildren(),
                isClean());
        internalIndexId_ = null;
      }
      return internalIndexIdBuilder_;
    }

    private int inMemoryIndexingQueueSize_ ;
    /**
     * <code>uint32 inMemoryIndexingQueueSize = 2;</code>
     * @return The inMemoryIndexingQueueSize.
     */
    @Override
    public int getInMemoryIndexingQueueSize() {
      return inMemoryIndexingQueueSize_;
    }
    /**
     * <code>uint32 inMemoryIndexingQueueSize = 2;</code>
     * @param value The inMemoryIndexingQueueSize to set.
     * @return This builder for chaining.
     */
    public Builder setInMemoryIndexingQueueSize(int value) {

      // No range check: any int is accepted and written as an unsigned 32-bit value. Setting 0
      // still marks presence in the Builder, but the built message leaves a zero off the wire.
      inMemoryIndexingQueueSize_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 inMemoryIndexingQueueSize = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearInMemoryIndexingQueueSize() {
      // Clears Builder bit 0x2 and restores 0.
      bitField0_ = (bitField0_ & ~0x00000002);
      inMemoryIndexingQueueSize_ = 0;
      onChanged();
      return this;
    }

    private RequestPerformanceMetrics queryMetrics_;
    private com.google.protobuf.SingleFieldBuilderV3<
        RequestPerformanceMetrics, RequestPerformanceMetrics.Builder, RequestPerformanceMetricsOrBuilder> queryMetricsBuilder_;
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
     * @return Whether the queryMetrics field is set.
     */
    public boolean hasQueryMetrics() {
      // Builder bit 0x4 for field 3; the message uses 0x2.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
     * @return The queryMetrics.
     */
    public RequestPerformanceMetrics getQueryMetrics() {
      if (queryMetricsBuilder_ == null) {
        return queryMetrics_ == null ? RequestPerformanceMetrics.getDefaultInstance() : queryMetrics_;
      } else {
        return queryMetricsBuilder_.getMessage();
      }
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
     */
    public Builder setQueryMetrics(RequestPerformanceMetrics value) {
      if (queryMetricsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        queryMetrics_ = value;
      } else {
        queryMetricsBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
     */
    public Builder setQueryMetrics(
        RequestPerformanceMetrics.Builder builderForValue) {
      if (queryMetricsBuilder_ == null) {
        queryMetrics_ = builderForValue.build();
      } else {
        queryMetricsBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
     */
    public Builder mergeQueryMetrics(RequestPerformanceMetrics value) {
      if (queryMetricsBuilder_ == null) {
        // Same rule as mergeInternalIndexId: merge into a real existing value, otherwise adopt the
        // incoming one.
        if (((bitField0_ & 0x00000004) != 0) &&
          queryMetrics_ != null &&
          queryMetrics_ != RequestPerformanceMetrics.getDefaultInstance()) {
          getQueryMetricsBuilder().mergeFrom(value);
        } else {
          queryMetrics_ = value;
        }
      } else {
        queryMetricsBuilder_.mergeFrom(value);
      }
      if (queryMetrics_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
     */
    public Builder clearQueryMetrics() {
      bitField0_ = (bitField0_ & ~0x00000004);
      queryMetrics_ = null;
      if (queryMetricsBuilder_ != null) {
        queryMetricsBuilder_.dispose();
        queryMetricsBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
     */
    public RequestPerformanceMetrics.Builder getQueryMetricsBuilder() {
      // Marks queryMetrics present as soon as the nested builder is handed out.
      bitField0_ |= 0x00000004;
      onChanged();
      return getQueryMetricsFieldBuilder().getBuilder();
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
     */
    public RequestPerformanceMetricsOrBuilder getQueryMetricsOrBuilder() {
      if (queryMetricsBuilder_ != null) {
        return queryMetricsBuilder_.getMessageOrBuilder();
      } else {
        return queryMetrics_ == null ?
            RequestPerformanceMetrics.getDefaultInstance() : queryMetrics_;
      }
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics queryMetrics = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        RequestPerformanceMetrics, RequestPerformanceMetrics.Builder, RequestPerformanceMetricsOrBuilder>
        getQueryMetricsFieldBuilder() {
      if (queryMetricsBuilder_ == null) {
        queryMetricsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RequestPerformanceMetrics, RequestPerformanceMetrics.Builder, RequestPerformanceMetricsOrBuilder>(
                getQueryMetrics(),
                getParentForChildren(),
                isClean());
        // After the field builder takes the current value, queryMetrics_ is nulled so reads go
        // through queryMetricsBuilder_.
        queryMetrics_ = null;
      }
      return queryMetricsBuilder_;
    }

    private RequestPerformanceMetrics updateMetrics_;
    private com.google.protobuf.SingleFieldBuilderV3<
        RequestPerformanceMetrics, RequestPerformanceMetrics.Builder, RequestPerformanceMetricsOrBuilder> updateMetricsBuilder_;
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
     * @return Whether the updateMetrics field is set.
     */
    public boolean hasUpdateMetrics() {
      // Builder bit 0x8 for field 4; buildPartial0 maps it to message bit 0x4.
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
     * @return The updateMetrics.
     */
    public RequestPerformanceMetrics getUpdateMetrics() {
      if (updateMetricsBuilder_ == null) {
        return updateMetrics_ == null ? RequestPerformanceMetrics.getDefaultInstance() : updateMetrics_;
      } else {
        return updateMetricsBuilder_.getMessage();
      }
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
     */
    public Builder setUpdateMetrics(RequestPerformanceMetrics value) {
      if (updateMetricsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        updateMetrics_ = value;
      } else {
        updateMetricsBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
     */
    public Builder setUpdateMetrics(
        RequestPerformanceMetrics.Builder builderForValue) {
      if (updateMetricsBuilder_ == null) {
        updateMetrics_ = builderForValue.build();
      } else {
        updateMetricsBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
     */
    public Builder mergeUpdateMetrics(RequestPerformanceMetrics value) {
      if (updateMetricsBuilder_ == null) {
        // Merges into an existing non-default updateMetrics, otherwise takes the incoming value
        // directly.
        if (((bitField0_ & 0x00000008) != 0) &&
          updateMetrics_ != null &&
          updateMetrics_ != RequestPerformanceMetrics.getDefaultInstance()) {
          getUpdateMetricsBuilder().mergeFrom(value);
        } else {
          updateMetrics_ = value;
        }
      } else {
        updateMetricsBuilder_.mergeFrom(value);
      }
      if (updateMetrics_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
     */
    public Builder clearUpdateMetrics() {
      bitField0_ = (bitField0_ & ~0x00000008);
      updateMetrics_ = null;
      if (updateMetricsBuilder_ != null) {
        updateMetricsBuilder_.dispose();
        updateMetricsBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
     */
    public RequestPerformanceMetrics.Builder getUpdateMetricsBuilder() {
      // Marks updateMetrics present as soon as the nested builder is handed out.
      bitField0_ |= 0x00000008;
      onChanged();
      return getUpdateMetricsFieldBuilder().getBuilder();
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
     */
    public RequestPerformanceMetricsOrBuilder getUpdateMetricsOrBuilder() {
      if (updateMetricsBuilder_ != null) {
        return updateMetricsBuilder_.getMessageOrBuilder();
      } else {
        return updateMetrics_ == null ?
            RequestPerformanceMetrics.getDefaultInstance() : updateMetrics_;
      }
    }
    /**
     * <code>.aerospike.vector.RequestPerformanceMetrics updateMetrics = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        RequestPerformanceMetrics, RequestPerformanceMetrics.Builder, RequestPerformanceMetricsOrBuilder>
        getUpdateMetricsFieldBuilder() {
      if (updateMetricsBuilder_ == null) {
        updateMetricsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            RequestPerformanceMetrics, RequestPerformanceMetrics.Builder, RequestPerformanceMetricsOrBuilder>(
                getUpdateMetrics(),
                getParentForChildren(),
                isClean());
        // Nulled so updateMetricsBuilder_ becomes the sole holder of the value.
        updateMetrics_ = null;
      }
      return updateMetricsBuilder_;
    }

    private double batchMergeLatency_ ;
    /**
     * <code>double batchMergeLatency = 5;</code>
     * @return The batchMergeLatency.
     */
    @Override
    public double getBatchMergeLatency() {
      return batchMergeLatency_;
    }
    /**
     * <code>double batchMergeLatency = 5;</code>
     * @param value The batchMergeLatency to set.
     * @return This builder for chaining.
     */
    public Builder setBatchMergeLatency(double value) {

      // Any double is accepted, NaN included; the built message leaves it off the wire only when
      // its raw bits are all zero.
      batchMergeLatency_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>double batchMergeLatency = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearBatchMergeLatency() {
      // Clears Builder bit 0x10 and restores 0.0.
      bitField0_ = (bitField0_ & ~0x00000010);
      batchMergeLatency_ = 0D;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Delegates to the superclass; the override narrows the return type to Builder so calls
      // chain.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:aerospike.vector.IndexMetrics)
  }

  // @@protoc_insertion_point(class_scope:aerospike.vector.IndexMetrics)
  private static final IndexMetrics DEFAULT_INSTANCE;
  static {
    // Built once in the static initializer; getDefaultInstance, newBuilder and the identity checks
    // in toBuilder and mergeFrom all rely on this single object.
    DEFAULT_INSTANCE = new IndexMetrics();
  }

  public static IndexMetrics getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<IndexMetrics>
      PARSER = new com.google.protobuf.AbstractParser<IndexMetrics>() {
    @Override
    public IndexMetrics parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parses into a fresh empty Builder; buildPartial skips the initialization check, which this
      // type always passes anyway.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On error the message read so far is attached to the exception, so callers can inspect
        // the partial data.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Plain I/O errors are wrapped as InvalidProtocolBufferException, the one checked
        // exception this method declares.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<IndexMetrics> parser() {
    // The same object as PARSER; getParserForType returns it too.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<IndexMetrics> getParserForType() {
    return PARSER;
  }

  @Override
  public IndexMetrics getDefaultInstanceForType() {
    // The same shared empty instance as getDefaultInstance().
    return DEFAULT_INSTANCE;
  }

}
