/*
 * Holds a request message with a source node id, an internal index id, an index timestamp and two
 * centroid maps, and converts it to and from the protocol buffers wire format. The message offers
 * no setters, so callers assemble one through the nested Builder. The Builder's setters record
 * presence in their own five-bit mask, and buildPartial0 translates that into the message's
 * three-bit mask, which covers only the message-typed fields. writeTo emits scalars only when
 * nonzero and message fields only when their presence bit is set. Parsing goes through PARSER,
 * which feeds a fresh Builder via mergeFrom(CodedInputStream) and returns buildPartial, while size
 * and hash results are memoized on the built message.
 */
package com.aerospike.vector.index;

/**
 * Protobuf type {@code aerospike.vector.IndexCacheCentroidRequest}
 */
public final class IndexCacheCentroidRequest extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:aerospike.vector.IndexCacheCentroidRequest)
    IndexCacheCentroidRequestOrBuilder {
private static final long serialVersionUID = 0L;
  /**
   * Presence bits for the three message-typed fields only: 0x1 internalIndexId, 0x2
   * queryCentroids, 0x4 indexUpdateCentroids. The uint64 fields have no bit here and count as
   * absent when zero.
   */
  private int bitField0_;
  // Use IndexCacheCentroidRequest.newBuilder() to construct.
  private IndexCacheCentroidRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial; the builder then copies field values in through buildPartial0,
    // so this constructor sets none of the fields declared in this class.
    super(builder);
  }
  /**
   * Backs DEFAULT_INSTANCE and newInstance: every field keeps its zero or null default and
   * bitField0_ stays 0, so every has-method returns false.
   */
  private IndexCacheCentroidRequest() {
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh empty message distinct from DEFAULT_INSTANCE; the parameter is ignored.
    return new IndexCacheCentroidRequest();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // Descriptor for this message type, read from a static field of the Cache class; the Builder
    // returns the same descriptor.
    return com.aerospike.vector.index.Cache.internal_static_aerospike_vector_IndexCacheCentroidRequest_descriptor;
  }

  @java.lang.Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to both this class and its Builder before returning the
    // table, so reflective access on either class resolves against the same descriptor.
    return com.aerospike.vector.index.Cache.internal_static_aerospike_vector_IndexCacheCentroidRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.aerospike.vector.index.IndexCacheCentroidRequest.class, com.aerospike.vector.index.IndexCacheCentroidRequest.Builder.class);
  }

  /**
   * Field numbers 1 to 5 form the field part of each wire tag; the builder's parser switch matches
   * tags computed from them, such as 1 << 3 | 0 = 8 for this varint field.
   */
  public static final int SRCNODEID_FIELD_NUMBER = 1;
  /**
   * Holds an unsigned 64-bit value in a signed long, so values above Long.MAX_VALUE read back as
   * negative; zero doubles as unset.
   */
  private long srcNodeId_ = 0L;
  /**
   * <code>uint64 srcNodeId = 1;</code>
   * @return The srcNodeId.
   */
  @java.lang.Override
  public long getSrcNodeId() {
    return srcNodeId_;
  }

  public static final int INTERNALINDEXID_FIELD_NUMBER = 2;
  /**
   * Null when absent. The getters substitute InternalIndexId's default instance so callers never
   * get null, and hasInternalIndexId is the only way to tell an empty value from a missing one.
   */
  private com.aerospike.vector.index.InternalIndexId internalIndexId_;
  /**
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
   * @return Whether the internalIndexId field is set.
   */
  @java.lang.Override
  public boolean hasInternalIndexId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
   * @return The internalIndexId.
   */
  @java.lang.Override
  public com.aerospike.vector.index.InternalIndexId getInternalIndexId() {
    return internalIndexId_ == null ? com.aerospike.vector.index.InternalIndexId.getDefaultInstance() : internalIndexId_;
  }
  /**
   * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
   */
  @java.lang.Override
  public com.aerospike.vector.index.InternalIndexIdOrBuilder getInternalIndexIdOrBuilder() {
    return internalIndexId_ == null ? com.aerospike.vector.index.InternalIndexId.getDefaultInstance() : internalIndexId_;
  }

  public static final int INDEXTIMESTAMP_FIELD_NUMBER = 3;
  /**
   * Same unsigned-in-long storage and zero-means-unset rule as srcNodeId_.
   */
  private long indexTimestamp_ = 0L;
  /**
   * <code>uint64 indexTimestamp = 3;</code>
   * @return The indexTimestamp.
   */
  @java.lang.Override
  public long getIndexTimestamp() {
    return indexTimestamp_;
  }

  public static final int QUERYCENTROIDS_FIELD_NUMBER = 4;
  /**
   * Like internalIndexId_, this is null when absent, with presence tracked by bit 0x2;
   * indexUpdateCentroids_ below follows the same scheme with bit 0x4.
   */
  private com.aerospike.vector.index.CentroidMap queryCentroids_;
  /**
   * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
   * @return Whether the queryCentroids field is set.
   */
  @java.lang.Override
  public boolean hasQueryCentroids() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
   * @return The queryCentroids.
   */
  @java.lang.Override
  public com.aerospike.vector.index.CentroidMap getQueryCentroids() {
    return queryCentroids_ == null ? com.aerospike.vector.index.CentroidMap.getDefaultInstance() : queryCentroids_;
  }
  /**
   * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
   */
  @java.lang.Override
  public com.aerospike.vector.index.CentroidMapOrBuilder getQueryCentroidsOrBuilder() {
    return queryCentroids_ == null ? com.aerospike.vector.index.CentroidMap.getDefaultInstance() : queryCentroids_;
  }

  public static final int INDEXUPDATECENTROIDS_FIELD_NUMBER = 5;
  private com.aerospike.vector.index.CentroidMap indexUpdateCentroids_;
  /**
   * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
   * @return Whether the indexUpdateCentroids field is set.
   */
  @java.lang.Override
  public boolean hasIndexUpdateCentroids() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
   * @return The indexUpdateCentroids.
   */
  @java.lang.Override
  public com.aerospike.vector.index.CentroidMap getIndexUpdateCentroids() {
    return indexUpdateCentroids_ == null ? com.aerospike.vector.index.CentroidMap.getDefaultInstance() : indexUpdateCentroids_;
  }
  /**
   * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
   */
  @java.lang.Override
  public com.aerospike.vector.index.CentroidMapOrBuilder getIndexUpdateCentroidsOrBuilder() {
    return indexUpdateCentroids_ == null ? com.aerospike.vector.index.CentroidMap.getDefaultInstance() : indexUpdateCentroids_;
  }

  /**
   * Tri-state cache: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    // No required fields are declared and no nested messages are checked here, so the first call
    // records 1 and every later call returns from the cache.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields go out in field-number order. A scalar equal to zero is skipped, so setSrcNodeId(0)
    // yields the same bytes as never setting it.
    if (srcNodeId_ != 0L) {
      output.writeUInt64(1, srcNodeId_);
    }
    // Message fields are written whenever their presence bit is set, even if the nested message is
    // empty; an empty InternalIndexId still costs two bytes, the tag 18 and a zero length.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(2, getInternalIndexId());
    }
    if (indexTimestamp_ != 0L) {
      output.writeUInt64(3, indexTimestamp_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(4, getQueryCentroids());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(5, getIndexUpdateCentroids());
    }
    // Unknown fields retained from parsing are re-emitted after the known ones, so fields this
    // class does not declare survive a round trip.
    getUnknownFields().writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // memoizedSize is an inherited cache where -1 means not computed; the result can be reused
    // because the message has no setters.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Mirrors writeTo branch for branch, so the computed size matches the bytes written. Example:
    // srcNodeId 300 alone gives 1 tag byte plus 2 varint bytes, 3 in total, plus any unknown
    // fields.
    if (srcNodeId_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, srcNodeId_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getInternalIndexId());
    }
    if (indexTimestamp_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(3, indexTimestamp_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getQueryCentroids());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, getIndexUpdateCentroids());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of another class go to the superclass comparison instead of returning false
    // outright.
    if (!(obj instanceof com.aerospike.vector.index.IndexCacheCentroidRequest)) {
      return super.equals(obj);
    }
    com.aerospike.vector.index.IndexCacheCentroidRequest other = (com.aerospike.vector.index.IndexCacheCentroidRequest) obj;

    // Scalars compare by value, with zero meaning unset. Message fields must first agree on
    // presence and then on content, so an absent field and one set to an empty message are
    // unequal.
    if (getSrcNodeId()
        != other.getSrcNodeId()) return false;
    if (hasInternalIndexId() != other.hasInternalIndexId()) return false;
    if (hasInternalIndexId()) {
      if (!getInternalIndexId()
          .equals(other.getInternalIndexId())) return false;
    }
    if (getIndexTimestamp()
        != other.getIndexTimestamp()) return false;
    if (hasQueryCentroids() != other.hasQueryCentroids()) return false;
    if (hasQueryCentroids()) {
      if (!getQueryCentroids()
          .equals(other.getQueryCentroids())) return false;
    }
    if (hasIndexUpdateCentroids() != other.hasIndexUpdateCentroids()) return false;
    if (hasIndexUpdateCentroids()) {
      if (!getIndexUpdateCentroids()
          .equals(other.getIndexUpdateCentroids())) return false;
    }
    // Unknown fields take part, so two messages with identical declared fields but different
    // retained unknown data are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // Zero marks the hash as not computed, so a hash that itself comes out as 0 is recomputed on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its field number with multiplier 37 and its value with 53. Scalars are
    // mixed even when zero, but message fields only when present, matching how equals treats them.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SRCNODEID_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getSrcNodeId());
    if (hasInternalIndexId()) {
      hash = (37 * hash) + INTERNALINDEXID_FIELD_NUMBER;
      hash = (53 * hash) + getInternalIndexId().hashCode();
    }
    hash = (37 * hash) + INDEXTIMESTAMP_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getIndexTimestamp());
    if (hasQueryCentroids()) {
      hash = (37 * hash) + QUERYCENTROIDS_FIELD_NUMBER;
      hash = (53 * hash) + getQueryCentroids().hashCode();
    }
    if (hasIndexUpdateCentroids()) {
      hash = (37 * hash) + INDEXUPDATECENTROIDS_FIELD_NUMBER;
      hash = (53 * hash) + getIndexUpdateCentroids().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parseFrom and parseDelimitedFrom overload delegates to PARSER. The in-memory overloads
    // report failures as InvalidProtocolBufferException, while the stream overloads go through
    // parseWithIOException so plain I/O errors reach the caller as IOException.
    return PARSER.parseFrom(data);
  }
  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix before the message, which lets a stream carry several messages
    // back to back.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.aerospike.vector.index.IndexCacheCentroidRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Calls DEFAULT_INSTANCE.toBuilder(), which for the default instance is a plain new Builder
    // with nothing to merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.aerospike.vector.index.IndexCacheCentroidRequest prototype) {
    // Copies prototype through the typed mergeFrom, so only its nonzero scalars and present
    // message fields carry over.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the identity check skips the merge; any other
    // instance is merged into a fresh builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    // Creates a builder owned by parent, for use when this message is built as a nested field.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code aerospike.vector.IndexCacheCentroidRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:aerospike.vector.IndexCacheCentroidRequest)
      com.aerospike.vector.index.IndexCacheCentroidRequestOrBuilder {
    /**
     * The Builder is the mutable counterpart of the message. Its bitField0_ has five bits, one per
     * field in field-number order, from 0x1 srcNodeId through 0x10 indexUpdateCentroids. Each
     * message-typed field lives either in a plain reference or, once requested, in a
     * SingleFieldBuilderV3 that takes over ownership of the value.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.aerospike.vector.index.Cache.internal_static_aerospike_vector_IndexCacheCentroidRequest_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.aerospike.vector.index.Cache.internal_static_aerospike_vector_IndexCacheCentroidRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.aerospike.vector.index.IndexCacheCentroidRequest.class, com.aerospike.vector.index.IndexCacheCentroidRequest.Builder.class);
    }

    // Construct using com.aerospike.vector.index.IndexCacheCentroidRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the library flag alwaysUseFieldBuilders is set, all three nested field builders are
      // created up front. The plain references are then nulled at once and every accessor takes
      // its builder branch.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getInternalIndexIdFieldBuilder();
        getQueryCentroidsFieldBuilder();
        getIndexUpdateCentroidsFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // Resets every field and presence bit and disposes any nested field builders, so later
      // accessors fall back to the plain-reference branch with null values.
      super.clear();
      bitField0_ = 0;
      srcNodeId_ = 0L;
      internalIndexId_ = null;
      if (internalIndexIdBuilder_ != null) {
        internalIndexIdBuilder_.dispose();
        internalIndexIdBuilder_ = null;
      }
      indexTimestamp_ = 0L;
      queryCentroids_ = null;
      if (queryCentroidsBuilder_ != null) {
        queryCentroidsBuilder_.dispose();
        queryCentroidsBuilder_ = null;
      }
      indexUpdateCentroids_ = null;
      if (indexUpdateCentroidsBuilder_ != null) {
        indexUpdateCentroidsBuilder_.dispose();
        indexUpdateCentroidsBuilder_ = null;
      }
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.aerospike.vector.index.Cache.internal_static_aerospike_vector_IndexCacheCentroidRequest_descriptor;
    }

    @java.lang.Override
    public com.aerospike.vector.index.IndexCacheCentroidRequest getDefaultInstanceForType() {
      return com.aerospike.vector.index.IndexCacheCentroidRequest.getDefaultInstance();
    }

    @java.lang.Override
    public com.aerospike.vector.index.IndexCacheCentroidRequest build() {
      // Unlike buildPartial, build checks isInitialized on the result before returning it.
      com.aerospike.vector.index.IndexCacheCentroidRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.aerospike.vector.index.IndexCacheCentroidRequest buildPartial() {
      com.aerospike.vector.index.IndexCacheCentroidRequest result = new com.aerospike.vector.index.IndexCacheCentroidRequest(this);
      // When no bit is set the copy is skipped and the result keeps its default values.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(com.aerospike.vector.index.IndexCacheCentroidRequest result) {
      // Copies only the fields whose builder bit is set and translates the five-bit builder mask
      // into the message's three-bit mask. Example: builder bits 0x1A (internalIndexId,
      // queryCentroids, indexUpdateCentroids) become 0x7 on the message, while the srcNodeId and
      // indexTimestamp bits only gate their copy and leave no bit behind.
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.srcNodeId_ = srcNodeId_;
      }
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000002) != 0)) {
        // A nested field builder, if created, owns the current value, so its build() result is
        // used; otherwise the plain reference is taken as is.
        result.internalIndexId_ = internalIndexIdBuilder_ == null
            ? internalIndexId_
            : internalIndexIdBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.indexTimestamp_ = indexTimestamp_;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.queryCentroids_ = queryCentroidsBuilder_ == null
            ? queryCentroids_
            : queryCentroidsBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.indexUpdateCentroids_ = indexUpdateCentroidsBuilder_ == null
            ? indexUpdateCentroids_
            : indexUpdateCentroidsBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      // OR rather than assignment, so any presence bits already on the result are kept.
      result.bitField0_ |= to_bitField0_;
    }

    @java.lang.Override
    public Builder clone() {
      // clone and the reflective field operations below delegate to the superclass, which resolves
      // fields through the table returned by internalGetFieldAccessorTable.
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // The typed merge is used for this exact class; any other Message goes through the
      // superclass's reflective merge.
      if (other instanceof com.aerospike.vector.index.IndexCacheCentroidRequest) {
        return mergeFrom((com.aerospike.vector.index.IndexCacheCentroidRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.aerospike.vector.index.IndexCacheCentroidRequest other) {
      // The shared default instance has nothing to contribute, so the method returns at once
      // without calling onChanged.
      if (other == com.aerospike.vector.index.IndexCacheCentroidRequest.getDefaultInstance()) return this;
      // Zero scalars are skipped, so a merge can overwrite srcNodeId or indexTimestamp with a
      // nonzero value but can never reset either to zero.
      if (other.getSrcNodeId() != 0L) {
        setSrcNodeId(other.getSrcNodeId());
      }
      // Message fields merge recursively into any existing value instead of replacing it.
      if (other.hasInternalIndexId()) {
        mergeInternalIndexId(other.getInternalIndexId());
      }
      if (other.getIndexTimestamp() != 0L) {
        setIndexTimestamp(other.getIndexTimestamp());
      }
      if (other.hasQueryCentroids()) {
        mergeQueryCentroids(other.getQueryCentroids());
      }
      if (other.hasIndexUpdateCentroids()) {
        mergeIndexUpdateCentroids(other.getIndexUpdateCentroids());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder always reports itself complete.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // The registry must be non-null even though this message declares no extensions.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        // Reads tags until tag 0, the end of input, or an end-group tag reported by
        // parseUnknownField. Each tag is field number << 3 | wire type, so 8 and 24 are varints
        // for fields 1 and 3, and 18, 34 and 42 are the length-delimited fields 2, 4 and 5.
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              // The presence bit is set even for a parsed zero, but writeTo still omits a zero
              // value on the built message.
              srcNodeId_ = input.readUInt64();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 18: {
              // Parses into the nested field builder, so a field that appears twice in the input
              // merges into the earlier occurrence rather than replacing it.
              input.readMessage(
                  getInternalIndexIdFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 24: {
              indexTimestamp_ = input.readUInt64();
              bitField0_ |= 0x00000004;
              break;
            } // case 24
            case 34: {
              input.readMessage(
                  getQueryCentroidsFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            case 42: {
              input.readMessage(
                  getIndexUpdateCentroidsFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            default: {
              // Unrecognized tags are stored as unknown fields, so writeTo can re-emit them.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Unwraps a wrapped IOException so stream failures reach the caller with their own type.
        throw e.unwrapIOException();
      } finally {
        // onChanged runs on success and failure alike, since fields read before an error remain in
        // the builder.
        onChanged();
      } // finally
      return this;
    }
    /**
     * The builder's own five-bit presence mask; buildPartial0 shows how it maps onto the message's
     * mask.
     */
    private int bitField0_;

    private long srcNodeId_ ;
    /**
     * <code>uint64 srcNodeId = 1;</code>
     * @return The srcNodeId.
     */
    @java.lang.Override
    public long getSrcNodeId() {
      return srcNodeId_;
    }
    /**
     * <code>uint64 srcNodeId = 1;</code>
     * @param value The srcNodeId to set.
     * @return This builder for chaining.
     */
    public Builder setSrcNodeId(long value) {

      // The presence bit is set even when value is 0, yet a zero is still not serialized because
      // writeTo tests the value, not the bit.
      srcNodeId_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 srcNodeId = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSrcNodeId() {
      // Clears both the bit and the value, so buildPartial0 no longer copies this field.
      bitField0_ = (bitField0_ & ~0x00000001);
      srcNodeId_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Holds the value only while internalIndexIdBuilder_ is null; once the field builder exists it
     * owns the value and this reference is nulled.
     */
    private com.aerospike.vector.index.InternalIndexId internalIndexId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.aerospike.vector.index.InternalIndexId, com.aerospike.vector.index.InternalIndexId.Builder, com.aerospike.vector.index.InternalIndexIdOrBuilder> internalIndexIdBuilder_;
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     * @return Whether the internalIndexId field is set.
     */
    public boolean hasInternalIndexId() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     * @return The internalIndexId.
     */
    public com.aerospike.vector.index.InternalIndexId getInternalIndexId() {
      // The builder branch is checked first, because the plain reference is null once the field
      // builder exists.
      if (internalIndexIdBuilder_ == null) {
        return internalIndexId_ == null ? com.aerospike.vector.index.InternalIndexId.getDefaultInstance() : internalIndexId_;
      } else {
        return internalIndexIdBuilder_.getMessage();
      }
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     */
    public Builder setInternalIndexId(com.aerospike.vector.index.InternalIndexId value) {
      // Null is rejected only on the plain-reference path; when a field builder exists, the value
      // goes to its setMessage instead.
      if (internalIndexIdBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        internalIndexId_ = value;
      } else {
        internalIndexIdBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     */
    public Builder setInternalIndexId(
        com.aerospike.vector.index.InternalIndexId.Builder builderForValue) {
      if (internalIndexIdBuilder_ == null) {
        // Builds builderForValue immediately, so later changes to that builder do not affect this
        // field.
        internalIndexId_ = builderForValue.build();
      } else {
        internalIndexIdBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     */
    public Builder mergeInternalIndexId(com.aerospike.vector.index.InternalIndexId value) {
      if (internalIndexIdBuilder_ == null) {
        // Merges into the existing value only when the field is present and holds a non-default
        // message; otherwise value simply replaces it, which avoids merging into the shared
        // default instance.
        if (((bitField0_ & 0x00000002) != 0) &&
          internalIndexId_ != null &&
          internalIndexId_ != com.aerospike.vector.index.InternalIndexId.getDefaultInstance()) {
          getInternalIndexIdBuilder().mergeFrom(value);
        } else {
          internalIndexId_ = value;
        }
      } else {
        internalIndexIdBuilder_.mergeFrom(value);
      }
      // Presence is set here only when the plain reference is non-null after the step above; in
      // the nested-merge branch the field was already present as that branch's precondition.
      if (internalIndexId_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     */
    public Builder clearInternalIndexId() {
      bitField0_ = (bitField0_ & ~0x00000002);
      internalIndexId_ = null;
      // The field builder is disposed, so the next access starts again from the plain-reference
      // branch.
      if (internalIndexIdBuilder_ != null) {
        internalIndexIdBuilder_.dispose();
        internalIndexIdBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     */
    public com.aerospike.vector.index.InternalIndexId.Builder getInternalIndexIdBuilder() {
      // Marks the field present before handing out the nested builder. Calling this alone
      // therefore makes hasInternalIndexId true, and writeTo then emits an empty message for field
      // 2.
      bitField0_ |= 0x00000002;
      onChanged();
      return getInternalIndexIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     */
    public com.aerospike.vector.index.InternalIndexIdOrBuilder getInternalIndexIdOrBuilder() {
      // Returns a live view from the field builder when one exists, avoiding a build; otherwise it
      // returns the stored or default message.
      if (internalIndexIdBuilder_ != null) {
        return internalIndexIdBuilder_.getMessageOrBuilder();
      } else {
        return internalIndexId_ == null ?
            com.aerospike.vector.index.InternalIndexId.getDefaultInstance() : internalIndexId_;
      }
    }
    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.aerospike.vector.index.InternalIndexId, com.aerospike.vector.index.InternalIndexId.Builder, com.aerospike.vector.index.InternalIndexIdOrBuilder>
        getInternalIndexIdFieldBuilder() {
      // Created lazily and seeded with the current value (the default instance when unset), this
      // builder as parent, and the current clean state. Nulling internalIndexId_ afterward leaves
      // the field builder as the single owner of the value.
      if (internalIndexIdBuilder_ == null) {
        internalIndexIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.aerospike.vector.index.InternalIndexId, com.aerospike.vector.index.InternalIndexId.Builder, com.aerospike.vector.index.InternalIndexIdOrBuilder>(
                getInternalIndexId(),
                getParentForChildren(),
                isClean());
        internalIndexId_ = null;
      }
      return internalIndexIdBuilder_;
    }

    /**
     * Follows the same rules as srcNodeId_: setters and parsing set bit 0x4, and the value is
     * written only when nonzero.
     */
    private long indexTimestamp_ ;
    /**
     * <code>uint64 indexTimestamp = 3;</code>
     * @return The indexTimestamp.
     */
    @java.lang.Override
    public long getIndexTimestamp() {
      return indexTimestamp_;
    }
    /**
     * <code>uint64 indexTimestamp = 3;</code>
     * @param value The indexTimestamp to set.
     * @return This builder for chaining.
     */
    public Builder setIndexTimestamp(long value) {

      indexTimestamp_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 indexTimestamp = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearIndexTimestamp() {
      bitField0_ = (bitField0_ & ~0x00000004);
      indexTimestamp_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Uses the same two-mode storage as internalIndexId_, with presence bit 0x8 in the builder and
     * 0x2 in the built message.
     */
    private com.aerospike.vector.index.CentroidMap queryCentroids_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.aerospike.vector.index.CentroidMap, com.aerospike.vector.index.CentroidMap.Builder, com.aerospike.vector.index.CentroidMapOrBuilder> queryCentroidsBuilder_;
    /**
     * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
     * @return Whether the queryCentroids field is set.
     */
    public boolean hasQueryCentroids() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
     * @return The queryCentroids.
     */
    public com.aerospike.vector.index.CentroidMap getQueryCentroids() {
      if (queryCentroidsBuilder_ == null) {
        return queryCentroids_ == null ? com.aerospike.vector.index.CentroidMap.getDefaultInstance() : queryCentroids_;
      } else {
        return queryCentroidsBuilder_.getMessage();
      }
    }
    /**
     * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
     */
    public Builder setQueryCentroids(com.aerospike.vector.index.CentroidMap value) {
      // As with setInternalIndexId, null is rejected only when no field builder exists.
      if (queryCentroidsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        queryCentroids_ = value;
      } else {
        queryCentroidsBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
     */
    public Builder setQueryCentroids(
        com.aerospike.vector.index.CentroidMap.Builder builderForValue) {
      if (queryCentroidsBuilder_ == null) {
        // The given builder is built now, so later edits to it are not seen here.
        queryCentroids_ = builderForValue.build();
      } else {
        queryCentroidsBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
     */
    public Builder mergeQueryCentroids(com.aerospike.vector.index.CentroidMap value) {
      if (queryCentroidsBuilder_ == null) {
        // Merges into a present, non-default value and otherwise replaces it, following the same
        // steps as mergeInternalIndexId.
        if (((bitField0_ & 0x00000008) != 0) &&
          queryCentroids_ != null &&
          queryCentroids_ != com.aerospike.vector.index.CentroidMap.getDefaultInstance()) {
          getQueryCentroidsBuilder().mergeFrom(value);
        } else {
          queryCentroids_ = value;
        }
      } else {
        queryCentroidsBuilder_.mergeFrom(value);
      }
      if (queryCentroids_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
     */
    public Builder clearQueryCentroids() {
      // The bit, the plain value and the field builder are all dropped, so the field reads as
      // absent and getters return the default instance.
      bitField0_ = (bitField0_ & ~0x00000008);
      queryCentroids_ = null;
      if (queryCentroidsBuilder_ != null) {
        queryCentroidsBuilder_.dispose();
        queryCentroidsBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
     */
    public com.aerospike.vector.index.CentroidMap.Builder getQueryCentroidsBuilder() {
      // Marks queryCentroids present, so even an untouched nested builder leads to an empty
      // CentroidMap being written as field 4.
      bitField0_ |= 0x00000008;
      onChanged();
      return getQueryCentroidsFieldBuilder().getBuilder();
    }
    /**
     * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
     */
    public com.aerospike.vector.index.CentroidMapOrBuilder getQueryCentroidsOrBuilder() {
      if (queryCentroidsBuilder_ != null) {
        return queryCentroidsBuilder_.getMessageOrBuilder();
      } else {
        return queryCentroids_ == null ?
            com.aerospike.vector.index.CentroidMap.getDefaultInstance() : queryCentroids_;
      }
    }
    /**
     * <code>.aerospike.vector.CentroidMap queryCentroids = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.aerospike.vector.index.CentroidMap, com.aerospike.vector.index.CentroidMap.Builder, com.aerospike.vector.index.CentroidMapOrBuilder>
        getQueryCentroidsFieldBuilder() {
      // Lazily takes over the current value and nulls queryCentroids_, as
      // getInternalIndexIdFieldBuilder does for its field.
      if (queryCentroidsBuilder_ == null) {
        queryCentroidsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.aerospike.vector.index.CentroidMap, com.aerospike.vector.index.CentroidMap.Builder, com.aerospike.vector.index.CentroidMapOrBuilder>(
                getQueryCentroids(),
                getParentForChildren(),
                isClean());
        queryCentroids_ = null;
      }
      return queryCentroidsBuilder_;
    }

    /**
     * Third field with the same two-mode storage, using builder bit 0x10 and message bit 0x4.
     */
    private com.aerospike.vector.index.CentroidMap indexUpdateCentroids_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.aerospike.vector.index.CentroidMap, com.aerospike.vector.index.CentroidMap.Builder, com.aerospike.vector.index.CentroidMapOrBuilder> indexUpdateCentroidsBuilder_;
    /**
     * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
     * @return Whether the indexUpdateCentroids field is set.
     */
    public boolean hasIndexUpdateCentroids() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
     * @return The indexUpdateCentroids.
     */
    public com.aerospike.vector.index.CentroidMap getIndexUpdateCentroids() {
      if (indexUpdateCentroidsBuilder_ == null) {
        return indexUpdateCentroids_ == null ? com.aerospike.vector.index.CentroidMap.getDefaultInstance() : indexUpdateCentroids_;
      } else {
        return indexUpdateCentroidsBuilder_.getMessage();
      }
    }
    /**
     * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
     */
    public Builder setIndexUpdateCentroids(com.aerospike.vector.index.CentroidMap value) {
      // Null is rejected on the plain-reference path only.
      if (indexUpdateCentroidsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        indexUpdateCentroids_ = value;
      } else {
        indexUpdateCentroidsBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
     */
    public Builder setIndexUpdateCentroids(
        com.aerospike.vector.index.CentroidMap.Builder builderForValue) {
      if (indexUpdateCentroidsBuilder_ == null) {
        // Takes a snapshot of builderForValue by building it at once.
        indexUpdateCentroids_ = builderForValue.build();
      } else {
        indexUpdateCentroidsBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
     */
    public Builder mergeIndexUpdateCentroids(com.aerospike.vector.index.CentroidMap value) {
      if (indexUpdateCentroidsBuilder_ == null) {
        // The choice between merging and replacing uses bit 0x10 and the default-instance check,
        // as in mergeQueryCentroids.
        if (((bitField0_ & 0x00000010) != 0) &&
          indexUpdateCentroids_ != null &&
          indexUpdateCentroids_ != com.aerospike.vector.index.CentroidMap.getDefaultInstance()) {
          getIndexUpdateCentroidsBuilder().mergeFrom(value);
        } else {
          indexUpdateCentroids_ = value;
        }
      } else {
        indexUpdateCentroidsBuilder_.mergeFrom(value);
      }
      // The bit is set here only when the plain reference survived the merge step.
      if (indexUpdateCentroids_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
     */
    public Builder clearIndexUpdateCentroids() {
      // After clearing, a later mergeIndexUpdateCentroids replaces the value instead of merging
      // into it, because the bit test fails.
      bitField0_ = (bitField0_ & ~0x00000010);
      indexUpdateCentroids_ = null;
      if (indexUpdateCentroidsBuilder_ != null) {
        indexUpdateCentroidsBuilder_.dispose();
        indexUpdateCentroidsBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
     */
    public com.aerospike.vector.index.CentroidMap.Builder getIndexUpdateCentroidsBuilder() {
      // Marks the field present before the caller makes any edits to the returned builder.
      bitField0_ |= 0x00000010;
      onChanged();
      return getIndexUpdateCentroidsFieldBuilder().getBuilder();
    }
    /**
     * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
     */
    public com.aerospike.vector.index.CentroidMapOrBuilder getIndexUpdateCentroidsOrBuilder() {
      if (indexUpdateCentroidsBuilder_ != null) {
        return indexUpdateCentroidsBuilder_.getMessageOrBuilder();
      } else {
        return indexUpdateCentroids_ == null ?
            com.aerospike.vector.index.CentroidMap.getDefaultInstance() : indexUpdateCentroids_;
      }
    }
    /**
     * <code>.aerospike.vector.CentroidMap indexUpdateCentroids = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.aerospike.vector.index.CentroidMap, com.aerospike.vector.index.CentroidMap.Builder, com.aerospike.vector.index.CentroidMapOrBuilder>
        getIndexUpdateCentroidsFieldBuilder() {
      // The CentroidMap field builder is created once and reused until clear or
      // clearIndexUpdateCentroids disposes it.
      if (indexUpdateCentroidsBuilder_ == null) {
        indexUpdateCentroidsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.aerospike.vector.index.CentroidMap, com.aerospike.vector.index.CentroidMap.Builder, com.aerospike.vector.index.CentroidMapOrBuilder>(
                getIndexUpdateCentroids(),
                getParentForChildren(),
                isClean());
        indexUpdateCentroids_ = null;
      }
      return indexUpdateCentroidsBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Both unknown-field overrides are final and delegate to the superclass, which keeps the
      // unknown fields that the typed mergeFrom brings in from another message.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:aerospike.vector.IndexCacheCentroidRequest)
  }

  // @@protoc_insertion_point(class_scope:aerospike.vector.IndexCacheCentroidRequest)
  private static final com.aerospike.vector.index.IndexCacheCentroidRequest DEFAULT_INSTANCE;
  static {
    // Created once at class load and shared; newBuilder, toBuilder and the typed mergeFrom compare
    // against it by identity.
    DEFAULT_INSTANCE = new com.aerospike.vector.index.IndexCacheCentroidRequest();
  }

  public static com.aerospike.vector.index.IndexCacheCentroidRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<IndexCacheCentroidRequest>
      PARSER = new com.google.protobuf.AbstractParser<IndexCacheCentroidRequest>() {
    @java.lang.Override
    public IndexCacheCentroidRequest parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parsing accumulates into a fresh Builder and returns buildPartial, so no initialization
      // check runs here; on any failure the partially read message is attached to the thrown
      // InvalidProtocolBufferException.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // UninitializedMessageException is converted, so callers handle a single exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped in InvalidProtocolBufferException as well.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<IndexCacheCentroidRequest> parser() {
    // Returns the same parser instance that the static parseFrom overloads and getParserForType
    // use.
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<IndexCacheCentroidRequest> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public com.aerospike.vector.index.IndexCacheCentroidRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
