/*
 * Represents one immutable message carrying two unsigned 64-bit scalars, two optional nested
 * messages and a repeated list of unsigned 64-bit values, and converts it to and from the protobuf
 * binary format. Values are assembled in the nested Builder, whose presence bits buildPartial0
 * translates into the message's smaller bit set. buildPartial0 hands the list over only after
 * freezing it, so builder and message can share it until the builder's next edit copies it.
 * Reading goes through PARSER, which fills a fresh Builder from the tag loop in mergeFrom and
 * accepts the list in packed or unpacked form, while writing always emits it packed. writeTo
 * depends on getSerializedSize having run first, because that call records the packed payload
 * length that writeTo writes as a prefix.
 */
package com.aerospike.vector.index;

/**
 *
 * <pre>
 * Heal cycle finalization request.
 * </pre>
 *
 * Protobuf type {@code aerospike.vector.HealCycleFinalizationRequest}
 */
public final class HealCycleFinalizationRequest extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:aerospike.vector.HealCycleFinalizationRequest)
    HealCycleFinalizationRequestOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use HealCycleFinalizationRequest.newBuilder() to construct.
  private HealCycleFinalizationRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // super(builder) takes over the builder's unknown fields; the declared field initializers
    // still run, so anything the builder never marked keeps its zero or empty default until
    // buildPartial0 overwrites it.
    super(builder);
  }
  /**
   * Used for the shared default instance and for newInstance; every field stays at zero, null or
   * the shared empty list.
   */
  private HealCycleFinalizationRequest() {
    highestIndexedLayerCount_ = emptyLongList();
  }

  /**
   * Lets the protobuf runtime obtain a fresh empty message without going through a builder.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new HealCycleFinalizationRequest();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // hashCode mixes this descriptor into every hash it computes.
    return IndexServer.internal_static_aerospike_vector_HealCycleFinalizationRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflective field access goes through this table; ensureFieldAccessorsInitialized binds it to
    // this class and its Builder on first use.
    return IndexServer.internal_static_aerospike_vector_HealCycleFinalizationRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            HealCycleFinalizationRequest.class, HealCycleFinalizationRequest.Builder.class);
  }

  /**
   * Presence bits for the two optional message fields only: 0x1 for internalIndexId and 0x2 for
   * invalidVertices. The scalar fields have no bit here, and a zero value counts as absent.
   */
  private int bitField0_;
  public static final int SRCNODEID_FIELD_NUMBER = 1;
  /**
   * Unsigned on the wire but held in a Java long, so values above Long.MAX_VALUE read back as
   * negative numbers.
   */
  private long srcNodeId_ = 0L;
  /**
   * <code>uint64 srcNodeId = 1;</code>
   * @return The srcNodeId.
   */
  @Override
  public long getSrcNodeId() {
    return srcNodeId_;
  }

  public static final int CYCLEHLCTIMESTAMP_FIELD_NUMBER = 2;
  /**
   * Same unsigned handling and zero-means-absent rule as srcNodeId_.
   */
  private long cycleHlcTimestamp_ = 0L;
  /**
   * <code>uint64 cycleHlcTimestamp = 2;</code>
   * @return The cycleHlcTimestamp.
   */
  @Override
  public long getCycleHlcTimestamp() {
    return cycleHlcTimestamp_;
  }

  public static final int INTERNALINDEXID_FIELD_NUMBER = 3;
  /**
   * Null when absent; the getters substitute the default instance, so presence must be tested with
   * hasInternalIndexId rather than a null check.
   */
  private InternalIndexId internalIndexId_;
  /**
   * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
   * @return Whether the internalIndexId field is set.
   */
  @Override
  public boolean hasInternalIndexId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
   * @return The internalIndexId.
   */
  @Override
  public InternalIndexId getInternalIndexId() {
    return internalIndexId_ == null ? InternalIndexId.getDefaultInstance() : internalIndexId_;
  }
  /**
   * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
   */
  @Override
  public InternalIndexIdOrBuilder getInternalIndexIdOrBuilder() {
    // A built message is immutable, so it serves as its own OrBuilder view.
    return internalIndexId_ == null ? InternalIndexId.getDefaultInstance() : internalIndexId_;
  }

  public static final int INVALIDVERTICES_FIELD_NUMBER = 4;
  private InvalidVertices invalidVertices_;
  /**
   * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
   * @return Whether the invalidVertices field is set.
   */
  @Override
  public boolean hasInvalidVertices() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
   * @return The invalidVertices.
   */
  @Override
  public InvalidVertices getInvalidVertices() {
    return invalidVertices_ == null ? InvalidVertices.getDefaultInstance() : invalidVertices_;
  }
  /**
   * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
   */
  @Override
  public InvalidVerticesOrBuilder getInvalidVerticesOrBuilder() {
    return invalidVertices_ == null ? InvalidVertices.getDefaultInstance() : invalidVertices_;
  }

  public static final int HIGHESTINDEXEDLAYERCOUNT_FIELD_NUMBER = 5;
  /**
   * Frozen once the message is built; buildPartial0 hands over the builder's list after freezing
   * it, so the two may share one object.
   */
  @SuppressWarnings("serial")
  private com.google.protobuf.Internal.LongList highestIndexedLayerCount_ = emptyLongList();
  /**
   * <code>repeated uint64 highestIndexedLayerCount = 5;</code>
   * @return A list containing the highestIndexedLayerCount.
   */
  @Override
  public java.util.List<Long>
      getHighestIndexedLayerCountList() {
    // Returns the internal list itself; it is frozen, so attempts to modify it fail instead of
    // altering the message.
    return highestIndexedLayerCount_;
  }
  /**
   * <code>repeated uint64 highestIndexedLayerCount = 5;</code>
   * @return The count of highestIndexedLayerCount.
   */
  public int getHighestIndexedLayerCountCount() {
    return highestIndexedLayerCount_.size();
  }
  /**
   * <code>repeated uint64 highestIndexedLayerCount = 5;</code>
   * @param index The index of the element to return.
   * @return The highestIndexedLayerCount at the given index.
   */
  @Override
  public long getHighestIndexedLayerCount(int index) {
    // The index must be within 0 to count minus 1; the primitive getLong avoids boxing each
    // element.
    return highestIndexedLayerCount_.getLong(index);
  }
  /**
   * Byte length of the packed element payload, excluding its tag and length prefix; it stays -1
   * until getSerializedSize runs, and writeTo reads it for the length prefix.
   */
  private int highestIndexedLayerCountMemoizedSerializedSize = -1;

  /**
   * Caches the isInitialized answer: -1 unknown, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // There are no required fields and no nested checks here, so the first call records 1 and
    // every call returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Called for its side effect: it fills highestIndexedLayerCountMemoizedSerializedSize, which
    // the packed length prefix below needs; without it the prefix would be written as -1.
    getSerializedSize();
    // Implicit presence: zero scalars are skipped and so read back as zero, indistinguishable from
    // never set.
    if (srcNodeId_ != 0L) {
      output.writeUInt64(1, srcNodeId_);
    }
    if (cycleHlcTimestamp_ != 0L) {
      output.writeUInt64(2, cycleHlcTimestamp_);
    }
    // Message fields are written whenever their presence bit is set, even if the nested value
    // equals its default, so an explicitly set empty message survives a round trip.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(3, getInternalIndexId());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(4, getInvalidVertices());
    }
    // Field 5 is packed: one tag 42 (field number 5 shifted left 3, with wire type 2), then the
    // payload length, then each value as a bare varint. Example: the list [1, 300] writes the
    // bytes 42, 3, 1, 172, 2.
    if (getHighestIndexedLayerCountList().size() > 0) {
      output.writeUInt32NoTag(42);
      output.writeUInt32NoTag(highestIndexedLayerCountMemoizedSerializedSize);
    }
    // Runs for an empty list too but writes nothing, so no tag appears when there are no values.
    for (int i = 0; i < highestIndexedLayerCount_.size(); i++) {
      output.writeUInt64NoTag(highestIndexedLayerCount_.getLong(i));
    }
    // Unrecognized fields kept from parsing are written back after the known ones.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed; the message is immutable, so the cached total stays
    // valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (srcNodeId_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, srcNodeId_);
    }
    if (cycleHlcTimestamp_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(2, cycleHlcTimestamp_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getInternalIndexId());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getInvalidVertices());
    }
    {
      // dataSize sums the varint length of each value without tags; for [1, 300] that is 1 + 2 = 3
      // bytes.
      int dataSize = 0;
      for (int i = 0; i < highestIndexedLayerCount_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeUInt64SizeNoTag(highestIndexedLayerCount_.getLong(i));
      }
      size += dataSize;
      // Only a non-empty list adds a tag and a length: one byte for tag 42 plus the varint size of
      // dataSize, so [1, 300] costs 1 + 1 + 3 = 5 bytes in total.
      if (!getHighestIndexedLayerCountList().isEmpty()) {
        size += 1;
        size += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(dataSize);
      }
      // Stored even when the list is empty, as 0, so writeTo always finds a computed value.
      highestIndexedLayerCountMemoizedSerializedSize = dataSize;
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
    // A message of a different type is handed to the superclass comparison rather than rejected
    // outright.
    if (!(obj instanceof HealCycleFinalizationRequest)) {
      return super.equals(obj);
    }
    HealCycleFinalizationRequest other = (HealCycleFinalizationRequest) obj;

    // Scalars compare by value only, so an explicitly set zero equals an unset field.
    if (getSrcNodeId()
        != other.getSrcNodeId()) return false;
    if (getCycleHlcTimestamp()
        != other.getCycleHlcTimestamp()) return false;
    // Presence is compared before content, so a field set to the default instance differs from one
    // never set.
    if (hasInternalIndexId() != other.hasInternalIndexId()) return false;
    if (hasInternalIndexId()) {
      if (!getInternalIndexId()
          .equals(other.getInternalIndexId())) return false;
    }
    if (hasInvalidVertices() != other.hasInvalidVertices()) return false;
    if (hasInvalidVertices()) {
      if (!getInvalidVertices()
          .equals(other.getInvalidVertices())) return false;
    }
    // List equality is element by element in order; [1, 2] and [2, 1] are unequal.
    if (!getHighestIndexedLayerCountList()
        .equals(other.getHighestIndexedLayerCountList())) return false;
    // Unknown fields take part, so messages parsed from bytes with different unrecognized fields
    // are unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode 0 means not yet computed; the immutable message keeps the first result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field contributes its field number and then its value, mixed with distinct primes.
    // Scalars are always mixed in, even at zero, while the message fields and the list are mixed
    // in only when present or non-empty, matching what equals compares.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SRCNODEID_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getSrcNodeId());
    hash = (37 * hash) + CYCLEHLCTIMESTAMP_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getCycleHlcTimestamp());
    if (hasInternalIndexId()) {
      hash = (37 * hash) + INTERNALINDEXID_FIELD_NUMBER;
      hash = (53 * hash) + getInternalIndexId().hashCode();
    }
    if (hasInvalidVertices()) {
      hash = (37 * hash) + INVALIDVERTICES_FIELD_NUMBER;
      hash = (53 * hash) + getInvalidVertices().hashCode();
    }
    if (getHighestIndexedLayerCountCount() > 0) {
      hash = (37 * hash) + HIGHESTINDEXEDLAYERCOUNT_FIELD_NUMBER;
      hash = (53 * hash) + getHighestIndexedLayerCountList().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static HealCycleFinalizationRequest parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every byte-source overload delegates to PARSER, which throws InvalidProtocolBufferException
    // on malformed input.
    return PARSER.parseFrom(data);
  }
  public static HealCycleFinalizationRequest parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static HealCycleFinalizationRequest parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static HealCycleFinalizationRequest parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static HealCycleFinalizationRequest parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static HealCycleFinalizationRequest parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static HealCycleFinalizationRequest parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Stream variants go through parseWithIOException so an I/O failure surfaces as IOException
    // rather than wrapped in a protocol exception.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static HealCycleFinalizationRequest parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static HealCycleFinalizationRequest parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then only that many bytes, so several messages can be
    // read back to back from one stream.
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static HealCycleFinalizationRequest parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static HealCycleFinalizationRequest parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static HealCycleFinalizationRequest parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance; toBuilder returns a plain empty Builder for it without a
    // merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(HealCycleFinalizationRequest prototype) {
    // Copies the prototype through mergeFrom, so its zero scalars and empty list add nothing.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is passed along so edits made in this builder are reported to the enclosing
    // builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   *
   * <pre>
   * Heal cycle finalization request.
   * </pre>
   *
   * Protobuf type {@code aerospike.vector.HealCycleFinalizationRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:aerospike.vector.HealCycleFinalizationRequest)
      HealCycleFinalizationRequestOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return IndexServer.internal_static_aerospike_vector_HealCycleFinalizationRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return IndexServer.internal_static_aerospike_vector_HealCycleFinalizationRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              HealCycleFinalizationRequest.class, HealCycleFinalizationRequest.Builder.class);
    }

    // Construct using com.aerospike.vector.index.HealCycleFinalizationRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the library's alwaysUseFieldBuilders switch is on, both nested field builders are
      // created up front instead of on first use.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getInternalIndexIdFieldBuilder();
        getInvalidVerticesFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // super.clear resets unknown fields; then every field and presence bit returns to its zero
      // state.
      super.clear();
      bitField0_ = 0;
      srcNodeId_ = 0L;
      cycleHlcTimestamp_ = 0L;
      internalIndexId_ = null;
      // The nested builder is disposed and dropped, so later reads fall back to the null field and
      // return the default instance.
      if (internalIndexIdBuilder_ != null) {
        internalIndexIdBuilder_.dispose();
        internalIndexIdBuilder_ = null;
      }
      invalidVertices_ = null;
      if (invalidVerticesBuilder_ != null) {
        invalidVerticesBuilder_.dispose();
        invalidVerticesBuilder_ = null;
      }
      // Back to the shared immutable empty list; the next add copies it via
      // ensureHighestIndexedLayerCountIsMutable.
      highestIndexedLayerCount_ = emptyLongList();
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return IndexServer.internal_static_aerospike_vector_HealCycleFinalizationRequest_descriptor;
    }

    @Override
    public HealCycleFinalizationRequest getDefaultInstanceForType() {
      return HealCycleFinalizationRequest.getDefaultInstance();
    }

    @Override
    public HealCycleFinalizationRequest build() {
      // isInitialized always returns true for this type, so build never throws here and behaves
      // like buildPartial.
      HealCycleFinalizationRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public HealCycleFinalizationRequest buildPartial() {
      HealCycleFinalizationRequest result = new HealCycleFinalizationRequest(this);
      // With no builder bits set, the result keeps its declared defaults, so the copy step is
      // skipped.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    private void buildPartial0(HealCycleFinalizationRequest result) {
      // Builder bits map onto message state: 0x1 and 0x2 mark the scalars, 0x4 and 0x8 the two
      // message fields, and 0x10 the list. Only 0x4 and 0x8 carry over, becoming message bits 0x1
      // and 0x2.
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.srcNodeId_ = srcNodeId_;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.cycleHlcTimestamp_ = cycleHlcTimestamp_;
      }
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000004) != 0)) {
        // With a nested field builder active, the value is built from it; otherwise the directly
        // held message is used.
        result.internalIndexId_ = internalIndexIdBuilder_ == null
            ? internalIndexId_
            : internalIndexIdBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.invalidVertices_ = invalidVerticesBuilder_ == null
            ? invalidVertices_
            : invalidVerticesBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        // Frozen before sharing so the message can never change through the builder; the builder's
        // next edit copies the list first.
        highestIndexedLayerCount_.makeImmutable();
        result.highestIndexedLayerCount_ = highestIndexedLayerCount_;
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
      // A different message type takes the superclass's reflective field-by-field merge.
      if (other instanceof HealCycleFinalizationRequest) {
        return mergeFrom((HealCycleFinalizationRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(HealCycleFinalizationRequest other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == HealCycleFinalizationRequest.getDefaultInstance()) return this;
      // Zero scalars in other are treated as absent, so they never overwrite a non-zero value
      // here; non-zero ones replace it.
      if (other.getSrcNodeId() != 0L) {
        setSrcNodeId(other.getSrcNodeId());
      }
      if (other.getCycleHlcTimestamp() != 0L) {
        setCycleHlcTimestamp(other.getCycleHlcTimestamp());
      }
      // Present message fields merge recursively rather than replace: fields set in other's nested
      // message win, and the rest stay.
      if (other.hasInternalIndexId()) {
        mergeInternalIndexId(other.getInternalIndexId());
      }
      if (other.hasInvalidVertices()) {
        mergeInvalidVertices(other.getInvalidVertices());
      }
      // Lists concatenate. If this list is empty, other's list is adopted by reference after
      // freezing and copied only on a later edit; otherwise other's values are appended, so [1, 2]
      // merged with [3] gives [1, 2, 3].
      if (!other.highestIndexedLayerCount_.isEmpty()) {
        if (highestIndexedLayerCount_.isEmpty()) {
          highestIndexedLayerCount_ = other.highestIndexedLayerCount_;
          highestIndexedLayerCount_.makeImmutable();
          bitField0_ |= 0x00000010;
        } else {
          ensureHighestIndexedLayerCountIsMutable();
          highestIndexedLayerCount_.addAll(other.highestIndexedLayerCount_);
        }
        onChanged();
      }
      // Unknown fields from other are merged in as well.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist, so a builder is always complete.
      return true;
    }

    @Override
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
            // Tag 8 is field 1 as a varint; a repeated occurrence overwrites, so the last value
            // wins.
            case 8: {
              srcNodeId_ = input.readUInt64();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 16: {
              cycleHlcTimestamp_ = input.readUInt64();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            // Tag 26 merges into the nested builder rather than replacing it, so repeated
            // occurrences of field 3 combine.
            case 26: {
              input.readMessage(
                  getInternalIndexIdFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              input.readMessage(
                  getInvalidVerticesFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            // Tag 40 is field 5 unpacked, one value per tag; both encodings are accepted and may
            // be mixed, each appending to the list.
            case 40: {
              long v = input.readUInt64();
              ensureHighestIndexedLayerCountIsMutable();
              highestIndexedLayerCount_.addLong(v);
              break;
            } // case 40
            case 42: {
              // Tag 42 is field 5 packed: a byte length, then varints read until that length is
              // used up. pushLimit confines reads to the payload and popLimit restores the outer
              // limit.
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              ensureHighestIndexedLayerCountIsMutable();
              while (input.getBytesUntilLimit() > 0) {
                highestIndexedLayerCount_.addLong(input.readUInt64());
              }
              input.popLimit(limit);
              break;
            } // case 42
            default: {
              // Unrecognized fields are kept for writeTo; a false result means an end-group tag,
              // which also ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // unwrapIOException rethrows an underlying I/O error as itself rather than as a protocol
        // exception.
        throw e.unwrapIOException();
      } finally {
        // Runs on success and on failure alike, so listeners learn of whatever fields were merged
        // before an error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder presence bits, one per field including the scalars and the list; buildPartial0 shows
     * how they map onto the message.
     */
    private int bitField0_;

    private long srcNodeId_ ;
    /**
     * <code>uint64 srcNodeId = 1;</code>
     * @return The srcNodeId.
     */
    @Override
    public long getSrcNodeId() {
      return srcNodeId_;
    }
    /**
     * <code>uint64 srcNodeId = 1;</code>
     * @param value The srcNodeId to set.
     * @return This builder for chaining.
     */
    public Builder setSrcNodeId(long value) {

      // Marks the bit even for 0, but a zero value is still not written when serialized.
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
      bitField0_ = (bitField0_ & ~0x00000001);
      srcNodeId_ = 0L;
      onChanged();
      return this;
    }

    private long cycleHlcTimestamp_ ;
    /**
     * <code>uint64 cycleHlcTimestamp = 2;</code>
     * @return The cycleHlcTimestamp.
     */
    @Override
    public long getCycleHlcTimestamp() {
      return cycleHlcTimestamp_;
    }
    /**
     * <code>uint64 cycleHlcTimestamp = 2;</code>
     * @param value The cycleHlcTimestamp to set.
     * @return This builder for chaining.
     */
    public Builder setCycleHlcTimestamp(long value) {

      cycleHlcTimestamp_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 cycleHlcTimestamp = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearCycleHlcTimestamp() {
      bitField0_ = (bitField0_ & ~0x00000002);
      cycleHlcTimestamp_ = 0L;
      onChanged();
      return this;
    }

    /**
     * At most one of internalIndexId_ and internalIndexIdBuilder_ holds the value: once the field
     * builder exists, it owns the value and internalIndexId_ is set to null.
     */
    private InternalIndexId internalIndexId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        InternalIndexId, InternalIndexId.Builder, InternalIndexIdOrBuilder> internalIndexIdBuilder_;
    /**
     * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
     * @return Whether the internalIndexId field is set.
     */
    public boolean hasInternalIndexId() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
     * @return The internalIndexId.
     */
    public InternalIndexId getInternalIndexId() {
      // Reads from whichever holder is active, falling back to the default instance so the result
      // is never null.
      if (internalIndexIdBuilder_ == null) {
        return internalIndexId_ == null ? InternalIndexId.getDefaultInstance() : internalIndexId_;
      } else {
        return internalIndexIdBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
     */
    public Builder setInternalIndexId(InternalIndexId value) {
      // On the direct path a null value is rejected; otherwise the existing field builder receives
      // it.
      if (internalIndexIdBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        internalIndexId_ = value;
      } else {
        internalIndexIdBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
     */
    public Builder setInternalIndexId(
        InternalIndexId.Builder builderForValue) {
      if (internalIndexIdBuilder_ == null) {
        // The given builder is built at once, so later edits to it do not reach this field.
        internalIndexId_ = builderForValue.build();
      } else {
        internalIndexIdBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
     */
    public Builder mergeInternalIndexId(InternalIndexId value) {
      // Merges field by field only when a non-default value is already present; otherwise the
      // value simply replaces the field.
      if (internalIndexIdBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0) &&
          internalIndexId_ != null &&
          internalIndexId_ != InternalIndexId.getDefaultInstance()) {
          getInternalIndexIdBuilder().mergeFrom(value);
        } else {
          internalIndexId_ = value;
        }
      } else {
        internalIndexIdBuilder_.mergeFrom(value);
      }
      // Sets the presence bit when the value ends up held directly in internalIndexId_.
      if (internalIndexId_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
     */
    public Builder clearInternalIndexId() {
      // Also disposes any nested builder, so builders handed out earlier no longer feed this
      // field.
      bitField0_ = (bitField0_ & ~0x00000004);
      internalIndexId_ = null;
      if (internalIndexIdBuilder_ != null) {
        internalIndexIdBuilder_.dispose();
        internalIndexIdBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
     */
    public InternalIndexId.Builder getInternalIndexIdBuilder() {
      // Marks the field present even if the caller never edits the returned builder, so an empty
      // nested message will be serialized.
      bitField0_ |= 0x00000004;
      onChanged();
      return getInternalIndexIdFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
     */
    public InternalIndexIdOrBuilder getInternalIndexIdOrBuilder() {
      if (internalIndexIdBuilder_ != null) {
        return internalIndexIdBuilder_.getMessageOrBuilder();
      } else {
        return internalIndexId_ == null ?
            InternalIndexId.getDefaultInstance() : internalIndexId_;
      }
    }
    /**
     * <code>optional .aerospike.vector.InternalIndexId internalIndexId = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        InternalIndexId, InternalIndexId.Builder, InternalIndexIdOrBuilder>
        getInternalIndexIdFieldBuilder() {
      if (internalIndexIdBuilder_ == null) {
        // Created lazily, seeded with the current value or the default instance, with this builder
        // as parent so nested edits are reported upward.
        internalIndexIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            InternalIndexId, InternalIndexId.Builder, InternalIndexIdOrBuilder>(
                getInternalIndexId(),
                getParentForChildren(),
                isClean());
        // Dropped so the field builder is the single holder from now on.
        internalIndexId_ = null;
      }
      return internalIndexIdBuilder_;
    }

    /**
     * Same ownership rule as internalIndexId_: the value lives either here or in
     * invalidVerticesBuilder_, never both.
     */
    private InvalidVertices invalidVertices_;
    private com.google.protobuf.SingleFieldBuilderV3<
        InvalidVertices, InvalidVertices.Builder, InvalidVerticesOrBuilder> invalidVerticesBuilder_;
    /**
     * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
     * @return Whether the invalidVertices field is set.
     */
    public boolean hasInvalidVertices() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
     * @return The invalidVertices.
     */
    public InvalidVertices getInvalidVertices() {
      if (invalidVerticesBuilder_ == null) {
        return invalidVertices_ == null ? InvalidVertices.getDefaultInstance() : invalidVertices_;
      } else {
        return invalidVerticesBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
     */
    public Builder setInvalidVertices(InvalidVertices value) {
      // On the direct path a null value is rejected; otherwise the existing field builder receives
      // it.
      if (invalidVerticesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        invalidVertices_ = value;
      } else {
        invalidVerticesBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
     */
    public Builder setInvalidVertices(
        InvalidVertices.Builder builderForValue) {
      if (invalidVerticesBuilder_ == null) {
        invalidVertices_ = builderForValue.build();
      } else {
        invalidVerticesBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
     */
    public Builder mergeInvalidVertices(InvalidVertices value) {
      if (invalidVerticesBuilder_ == null) {
        // Merges field by field only into an existing non-default value; otherwise it replaces the
        // field.
        if (((bitField0_ & 0x00000008) != 0) &&
          invalidVertices_ != null &&
          invalidVertices_ != InvalidVertices.getDefaultInstance()) {
          getInvalidVerticesBuilder().mergeFrom(value);
        } else {
          invalidVertices_ = value;
        }
      } else {
        invalidVerticesBuilder_.mergeFrom(value);
      }
      if (invalidVertices_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
     */
    public Builder clearInvalidVertices() {
      bitField0_ = (bitField0_ & ~0x00000008);
      invalidVertices_ = null;
      if (invalidVerticesBuilder_ != null) {
        invalidVerticesBuilder_.dispose();
        invalidVerticesBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
     */
    public InvalidVertices.Builder getInvalidVerticesBuilder() {
      // Marks the field present even if the returned builder is never edited.
      bitField0_ |= 0x00000008;
      onChanged();
      return getInvalidVerticesFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
     */
    public InvalidVerticesOrBuilder getInvalidVerticesOrBuilder() {
      if (invalidVerticesBuilder_ != null) {
        return invalidVerticesBuilder_.getMessageOrBuilder();
      } else {
        return invalidVertices_ == null ?
            InvalidVertices.getDefaultInstance() : invalidVertices_;
      }
    }
    /**
     * <code>optional .aerospike.vector.InvalidVertices invalidVertices = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        InvalidVertices, InvalidVertices.Builder, InvalidVerticesOrBuilder>
        getInvalidVerticesFieldBuilder() {
      if (invalidVerticesBuilder_ == null) {
        invalidVerticesBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            InvalidVertices, InvalidVertices.Builder, InvalidVerticesOrBuilder>(
                getInvalidVertices(),
                getParentForChildren(),
                isClean());
        invalidVertices_ = null;
      }
      return invalidVerticesBuilder_;
    }

    /**
     * Starts as the shared immutable empty list; it may also be a list frozen by buildPartial0 or
     * adopted in mergeFrom, which is why every write goes through
     * ensureHighestIndexedLayerCountIsMutable.
     */
    private com.google.protobuf.Internal.LongList highestIndexedLayerCount_ = emptyLongList();
    private void ensureHighestIndexedLayerCountIsMutable() {
      // Copy-on-write: a frozen list is replaced by a private mutable copy, leaving any message
      // that shares it unchanged; the bit is set even when no copy was needed.
      if (!highestIndexedLayerCount_.isModifiable()) {
        highestIndexedLayerCount_ = makeMutableCopy(highestIndexedLayerCount_);
      }
      bitField0_ |= 0x00000010;
    }
    /**
     * <code>repeated uint64 highestIndexedLayerCount = 5;</code>
     * @return A list containing the highestIndexedLayerCount.
     */
    public java.util.List<Long>
        getHighestIndexedLayerCountList() {
      // Freezes the live list before exposing it so the caller cannot change it; the next edit on
      // the builder then makes a fresh copy.
      highestIndexedLayerCount_.makeImmutable();
      return highestIndexedLayerCount_;
    }
    /**
     * <code>repeated uint64 highestIndexedLayerCount = 5;</code>
     * @return The count of highestIndexedLayerCount.
     */
    public int getHighestIndexedLayerCountCount() {
      return highestIndexedLayerCount_.size();
    }
    /**
     * <code>repeated uint64 highestIndexedLayerCount = 5;</code>
     * @param index The index of the element to return.
     * @return The highestIndexedLayerCount at the given index.
     */
    public long getHighestIndexedLayerCount(int index) {
      return highestIndexedLayerCount_.getLong(index);
    }
    /**
     * <code>repeated uint64 highestIndexedLayerCount = 5;</code>
     * @param index The index to set the value at.
     * @param value The highestIndexedLayerCount to set.
     * @return This builder for chaining.
     */
    public Builder setHighestIndexedLayerCount(
        int index, long value) {

      // The index must already exist; setting a value does not grow the list.
      ensureHighestIndexedLayerCountIsMutable();
      highestIndexedLayerCount_.setLong(index, value);
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>repeated uint64 highestIndexedLayerCount = 5;</code>
     * @param value The highestIndexedLayerCount to add.
     * @return This builder for chaining.
     */
    public Builder addHighestIndexedLayerCount(long value) {

      ensureHighestIndexedLayerCountIsMutable();
      highestIndexedLayerCount_.addLong(value);
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>repeated uint64 highestIndexedLayerCount = 5;</code>
     * @param values The highestIndexedLayerCount to add.
     * @return This builder for chaining.
     */
    public Builder addAllHighestIndexedLayerCount(
        Iterable<? extends Long> values) {
      ensureHighestIndexedLayerCountIsMutable();
      // Appends in iteration order after the existing values.
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, highestIndexedLayerCount_);
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>repeated uint64 highestIndexedLayerCount = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearHighestIndexedLayerCount() {
      // Restores the shared empty list and clears the bit, so a later build leaves the message's
      // list empty.
      highestIndexedLayerCount_ = emptyLongList();
      bitField0_ = (bitField0_ & ~0x00000010);
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    // @@protoc_insertion_point(builder_scope:aerospike.vector.HealCycleFinalizationRequest)
  }

  // @@protoc_insertion_point(class_scope:aerospike.vector.HealCycleFinalizationRequest)
  private static final HealCycleFinalizationRequest DEFAULT_INSTANCE;
  static {
    // The shared default instance has every field zero, absent or empty; builders start from it,
    // and merges of it are skipped.
    DEFAULT_INSTANCE = new HealCycleFinalizationRequest();
  }

  public static HealCycleFinalizationRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<HealCycleFinalizationRequest>
      PARSER = new com.google.protobuf.AbstractParser<HealCycleFinalizationRequest>() {
    @Override
    public HealCycleFinalizationRequest parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parses into a fresh builder and returns buildPartial, skipping the initialization check.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On failure, the fields read so far are attached as the unfinished message so callers can
        // inspect what was parsed.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other I/O error is wrapped so that parsePartialFrom throws only
        // InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  /**
   * Exposes the same parser that every parseFrom overload uses.
   */
  public static com.google.protobuf.Parser<HealCycleFinalizationRequest> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<HealCycleFinalizationRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public HealCycleFinalizationRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
