package com.aerospike.vector.client.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapField;
import com.google.protobuf.MapFieldReflectionAccessor;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code aerospike.vector.IndexDefinition}
 */
public final class IndexDefinition extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:aerospike.vector.IndexDefinition)
    IndexDefinitionOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use IndexDefinition.newBuilder() to construct.
  private IndexDefinition(GeneratedMessageV3.Builder<?> builder) {
    // Field values and presence bits are filled in afterward by buildPartial0 and
    // buildPartialOneofs.
    super(builder);
  }
  /**
   * The constructor for the default instance sets all fields to zero values and empty strings,
   * with no presence bits.
   */
  private IndexDefinition() {
    type_ = 0;
    vectorDistanceMetric_ = 0;
    field_ = "";
    setFilter_ = "";
    mode_ = 0;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new IndexDefinition();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return Types.internal_static_aerospike_vector_IndexDefinition_descriptor;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  protected MapFieldReflectionAccessor internalGetMapFieldReflection(
      int number) {
    // Labels is the only map field, so any other number here throws.
    switch (number) {
      case 8:
        return internalGetLabels();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Types.internal_static_aerospike_vector_IndexDefinition_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            IndexDefinition.class, IndexDefinition.Builder.class);
  }

  /**
   * Zero means no oneof case is selected; 7 means params_ holds HnswParams.
   */
  private int bitField0_;
  private int paramsCase_ = 0;
  @SuppressWarnings("serial")
  private Object params_;
  public enum ParamsCase
      implements Internal.EnumLite,
      AbstractMessageLite.InternalOneOfEnum {
    HNSWPARAMS(7),
    PARAMS_NOT_SET(0);
    private final int value;
    private ParamsCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ParamsCase valueOf(int value) {
      return forNumber(value);
    }

    public static ParamsCase forNumber(int value) {
      switch (value) {
        case 7: return HNSWPARAMS;
        case 0: return PARAMS_NOT_SET;
        // Unknown case numbers return null; getParamsCase can therefore be null only if
        // paramsCase_ holds a number other than 0 or 7.
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public ParamsCase
      getParamsCase() {
    return ParamsCase.forNumber(
        paramsCase_);
  }

  public static final int ID_FIELD_NUMBER = 1;
  private IndexId id_;
  /**
   * <pre>
   * Required: Uniquely identifies this index.
   * </pre>
   *
   * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
   * @return Whether the id field is set.
   */
  @Override
  public boolean hasId() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Required: Uniquely identifies this index.
   * </pre>
   *
   * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
   * @return The id.
   */
  @Override
  public IndexId getId() {
    // An unset id reads as the default instance, never null; use hasId to tell unset from default.
    return id_ == null ? IndexId.getDefaultInstance() : id_;
  }
  /**
   * <pre>
   * Required: Uniquely identifies this index.
   * </pre>
   *
   * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
   */
  @Override
  public IndexIdOrBuilder getIdOrBuilder() {
    return id_ == null ? IndexId.getDefaultInstance() : id_;
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  @SuppressWarnings("serial")
  private int type_ = 0;
  /**
   * <pre>
   * Required: The type of index to be build to support against the field
   * specified above.
   * </pre>
   *
   * <code>.aerospike.vector.IndexType type = 2 [json_name = "type"];</code>
   * @return Whether the type field is set.
   */
  @Override public boolean hasType() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * Required: The type of index to be build to support against the field
   * specified above.
   * </pre>
   *
   * <code>.aerospike.vector.IndexType type = 2 [json_name = "type"];</code>
   * @return The enum numeric value on the wire for type.
   */
  @Override public int getTypeValue() {
    return type_;
  }
  /**
   * <pre>
   * Required: The type of index to be build to support against the field
   * specified above.
   * </pre>
   *
   * <code>.aerospike.vector.IndexType type = 2 [json_name = "type"];</code>
   * @return The type.
   */
  @Override public IndexType getType() {
    // Numbers without a constant map to UNRECOGNIZED instead of null.
    IndexType result = IndexType.forNumber(type_);
    return result == null ? IndexType.UNRECOGNIZED : result;
  }

  public static final int DIMENSIONS_FIELD_NUMBER = 3;
  private int dimensions_ = 0;
  /**
   * <pre>
   * Required: Defines number of elements in each vector.
   * </pre>
   *
   * <code>uint32 dimensions = 3 [json_name = "dimensions"];</code>
   * @return The dimensions.
   */
  @Override
  public int getDimensions() {
    return dimensions_;
  }

  public static final int VECTORDISTANCEMETRIC_FIELD_NUMBER = 4;
  @SuppressWarnings("serial")
  private int vectorDistanceMetric_ = 0;
  /**
   * <pre>
   * Optional.
   * </pre>
   *
   * <code>.aerospike.vector.VectorDistanceMetric vector_distance_metric = 4 [json_name = "vectorDistanceMetric"];</code>
   * @return Whether the vectorDistanceMetric field is set.
   */
  @Override public boolean hasVectorDistanceMetric() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * Optional.
   * </pre>
   *
   * <code>.aerospike.vector.VectorDistanceMetric vector_distance_metric = 4 [json_name = "vectorDistanceMetric"];</code>
   * @return The enum numeric value on the wire for vectorDistanceMetric.
   */
  @Override public int getVectorDistanceMetricValue() {
    return vectorDistanceMetric_;
  }
  /**
   * <pre>
   * Optional.
   * </pre>
   *
   * <code>.aerospike.vector.VectorDistanceMetric vector_distance_metric = 4 [json_name = "vectorDistanceMetric"];</code>
   * @return The vectorDistanceMetric.
   */
  @Override public VectorDistanceMetric getVectorDistanceMetric() {
    VectorDistanceMetric result = VectorDistanceMetric.forNumber(vectorDistanceMetric_);
    return result == null ? VectorDistanceMetric.UNRECOGNIZED : result;
  }

  public static final int FIELD_FIELD_NUMBER = 5;
  @SuppressWarnings("serial")
  private volatile Object field_ = "";
  /**
   * <pre>
   * Required: Field which contains the vector.
   * </pre>
   *
   * <code>string field = 5 [json_name = "field"];</code>
   * @return The field.
   */
  @Override
  public String getField() {
    // The field is stored as either a String or the UTF-8 ByteString read off the wire. It is
    // converted once and cached. Because field_ is volatile, concurrent readers at worst convert
    // twice and get equal results.
    Object ref = field_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      field_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Required: Field which contains the vector.
   * </pre>
   *
   * <code>string field = 5 [json_name = "field"];</code>
   * @return The bytes for field.
   */
  @Override
  public ByteString
      getFieldBytes() {
    // The inverse cache: the String is encoded once and the bytes are kept for later writes.
    Object ref = field_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      field_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SETFILTER_FIELD_NUMBER = 6;
  @SuppressWarnings("serial")
  private volatile Object setFilter_ = "";
  /**
   * <pre>
   * Optional: Define the set to filter to
   * </pre>
   *
   * <code>string setFilter = 6 [json_name = "setFilter"];</code>
   * @return Whether the setFilter field is set.
   */
  @Override public boolean hasSetFilter() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   * Optional: Define the set to filter to
   * </pre>
   *
   * <code>string setFilter = 6 [json_name = "setFilter"];</code>
   * @return The setFilter.
   */
  @Override
  public String getSetFilter() {
    // Same lazy String/ByteString caching as for field.
    Object ref = setFilter_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      setFilter_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Optional: Define the set to filter to
   * </pre>
   *
   * <code>string setFilter = 6 [json_name = "setFilter"];</code>
   * @return The bytes for setFilter.
   */
  @Override
  public ByteString
      getSetFilterBytes() {
    // Bytes are cached for reuse by writeTo and getSerializedSize.
    Object ref = setFilter_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      setFilter_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HNSWPARAMS_FIELD_NUMBER = 7;
  /**
   * <pre>
   * Optional: hnsw parameters that control the index build and query
   * behavior.
   * </pre>
   *
   * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
   * @return Whether the hnswParams field is set.
   */
  @Override
  public boolean hasHnswParams() {
    // Presence of the oneof is tracked by its case number, not by a bit in bitField0_.
    return paramsCase_ == 7;
  }
  /**
   * <pre>
   * Optional: hnsw parameters that control the index build and query
   * behavior.
   * </pre>
   *
   * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
   * @return The hnswParams.
   */
  @Override
  public HnswParams getHnswParams() {
    // Outside the hnsw case, the default instance is returned rather than null.
    if (paramsCase_ == 7) {
       return (HnswParams) params_;
    }
    return HnswParams.getDefaultInstance();
  }
  /**
   * <pre>
   * Optional: hnsw parameters that control the index build and query
   * behavior.
   * </pre>
   *
   * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
   */
  @Override
  public HnswParamsOrBuilder getHnswParamsOrBuilder() {
    if (paramsCase_ == 7) {
       return (HnswParams) params_;
    }
    return HnswParams.getDefaultInstance();
  }

  public static final int LABELS_FIELD_NUMBER = 8;
  /**
   * Kept in a holder class so the entry prototype is created only when labels are first used.
   */
  private static final class LabelsDefaultEntryHolder {
    static final com.google.protobuf.MapEntry<
        String, String> defaultEntry =
            com.google.protobuf.MapEntry
            .<String, String>newDefaultInstance(
                Types.internal_static_aerospike_vector_IndexDefinition_LabelsEntry_descriptor, 
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  @SuppressWarnings("serial")
  private MapField<
      String, String> labels_;
  private MapField<String, String>
  internalGetLabels() {
    // An absent map reads as a shared empty map, so reads never allocate.
    if (labels_ == null) {
      return MapField.emptyMapField(
          LabelsDefaultEntryHolder.defaultEntry);
    }
    return labels_;
  }
  /**
   * <pre>
   * Optional Label identifies the index. Eg sex->m to indicate male sex.
   * </pre>
   *
   * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
   */
  @Override
  public int getLabelsCount() {
    return internalGetLabels().getMap().size();
  }
  /**
   * <pre>
   * Optional Label identifies the index. Eg sex->m to indicate male sex.
   * </pre>
   *
   * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
   */
  @Override
  public boolean containsLabels(
      String key) {
    if (key == null) { throw new NullPointerException("map key"); }
    return internalGetLabels().getMap().containsKey(key);
  }
  /**
   * Use {@link #getLabelsMap()} instead.
   */
  @Override
  @Deprecated
  public java.util.Map<String, String> getLabels() {
    return getLabelsMap();
  }
  /**
   * <pre>
   * Optional Label identifies the index. Eg sex->m to indicate male sex.
   * </pre>
   *
   * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
   */
  @Override
  public java.util.Map<String, String> getLabelsMap() {
    return internalGetLabels().getMap();
  }
  /**
   * <pre>
   * Optional Label identifies the index. Eg sex->m to indicate male sex.
   * </pre>
   *
   * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
   */
  @Override
  public String getLabelsOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException("map key"); }
    java.util.Map<String, String> map =
        internalGetLabels().getMap();
    // containsKey is checked first, because the default is returned only when the key is missing.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * Optional Label identifies the index. Eg sex->m to indicate male sex.
   * </pre>
   *
   * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
   */
  @Override
  public String getLabelsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException("map key"); }
    java.util.Map<String, String> map =
        internalGetLabels().getMap();
    // A missing key throws IllegalArgumentException with no message.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int STORAGE_FIELD_NUMBER = 9;
  private IndexStorage storage_;
  /**
   * <pre>
   * Optional: Describes the optional storage.
   * </pre>
   *
   * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
   * @return Whether the storage field is set.
   */
  @Override
  public boolean hasStorage() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <pre>
   * Optional: Describes the optional storage.
   * </pre>
   *
   * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
   * @return The storage.
   */
  @Override
  public IndexStorage getStorage() {
    return storage_ == null ? IndexStorage.getDefaultInstance() : storage_;
  }
  /**
   * <pre>
   * Optional: Describes the optional storage.
   * </pre>
   *
   * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
   */
  @Override
  public IndexStorageOrBuilder getStorageOrBuilder() {
    return storage_ == null ? IndexStorage.getDefaultInstance() : storage_;
  }

  public static final int MODE_FIELD_NUMBER = 10;
  @SuppressWarnings("serial")
  private int mode_ = 0;
  /**
   * <pre>
   * Optional.
   * </pre>
   *
   * <code>.aerospike.vector.IndexMode mode = 10 [json_name = "mode"];</code>
   * @return Whether the mode field is set.
   */
  @Override public boolean hasMode() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <pre>
   * Optional.
   * </pre>
   *
   * <code>.aerospike.vector.IndexMode mode = 10 [json_name = "mode"];</code>
   * @return The enum numeric value on the wire for mode.
   */
  @Override public int getModeValue() {
    return mode_;
  }
  /**
   * <pre>
   * Optional.
   * </pre>
   *
   * <code>.aerospike.vector.IndexMode mode = 10 [json_name = "mode"];</code>
   * @return The mode.
   */
  @Override public IndexMode getMode() {
    IndexMode result = IndexMode.forNumber(mode_);
    return result == null ? IndexMode.UNRECOGNIZED : result;
  }

  public static final int STANDALONEINDEXPARAMS_FIELD_NUMBER = 11;
  private StandaloneIndexParams standaloneIndexParams_;
  /**
   * <pre>
   * Parameters for standalone indices
   * </pre>
   *
   * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
   * @return Whether the standaloneIndexParams field is set.
   */
  @Override
  public boolean hasStandaloneIndexParams() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <pre>
   * Parameters for standalone indices
   * </pre>
   *
   * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
   * @return The standaloneIndexParams.
   */
  @Override
  public StandaloneIndexParams getStandaloneIndexParams() {
    return standaloneIndexParams_ == null ? StandaloneIndexParams.getDefaultInstance() : standaloneIndexParams_;
  }
  /**
   * <pre>
   * Parameters for standalone indices
   * </pre>
   *
   * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
   */
  @Override
  public StandaloneIndexParamsOrBuilder getStandaloneIndexParamsOrBuilder() {
    return standaloneIndexParams_ == null ? StandaloneIndexParams.getDefaultInstance() : standaloneIndexParams_;
  }

  /**
   * -1 means not yet checked; 1 and 0 cache the result.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * No fields are checked here, so this always returns true. The "Required" notes on id, type,
   * dimensions and field are not enforced by build().
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in field-number order. Presence-tracked fields are written whenever their
    // bit is set, even when they hold the default value.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getId());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeEnum(2, type_);
    }
    // Dimensions is written only when nonzero. A value above 2147483647 is held as a negative int,
    // still passes this check, and is written as the unsigned value.
    if (dimensions_ != 0) {
      output.writeUInt32(3, dimensions_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeEnum(4, vectorDistanceMetric_);
    }
    // Field is written only when non-empty; an empty string is never put on the wire.
    if (!GeneratedMessageV3.isStringEmpty(field_)) {
      GeneratedMessageV3.writeString(output, 5, field_);
    }
    // setFilter is written whenever its bit is set, so an explicitly set empty string is still
    // sent.
    if (((bitField0_ & 0x00000008) != 0)) {
      GeneratedMessageV3.writeString(output, 6, setFilter_);
    }
    if (paramsCase_ == 7) {
      output.writeMessage(7, (HnswParams) params_);
    }
    // Each label entry is written as its own field-8 message. An empty map writes nothing.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetLabels(),
        LabelsDefaultEntryHolder.defaultEntry,
        8);
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeMessage(9, getStorage());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      output.writeEnum(10, mode_);
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      output.writeMessage(11, getStandaloneIndexParams());
    }
    // Unknown fields read earlier are written back last, so they survive a read-write round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed. It is safe to cache because the message is immutable.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(1, getId());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += CodedOutputStream
        .computeEnumSize(2, type_);
    }
    if (dimensions_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(3, dimensions_);
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += CodedOutputStream
        .computeEnumSize(4, vectorDistanceMetric_);
    }
    if (!GeneratedMessageV3.isStringEmpty(field_)) {
      size += GeneratedMessageV3.computeStringSize(5, field_);
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += GeneratedMessageV3.computeStringSize(6, setFilter_);
    }
    if (paramsCase_ == 7) {
      size += CodedOutputStream
        .computeMessageSize(7, (HnswParams) params_);
    }
    // Each entry's size is taken from a fully built entry message, so keys and values are each
    // counted with their own tag and length prefix.
    for (java.util.Map.Entry<String, String> entry
         : internalGetLabels().getMap().entrySet()) {
      com.google.protobuf.MapEntry<String, String>
      labels__ = LabelsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(8, labels__);
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(9, getStorage());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += CodedOutputStream
        .computeEnumSize(10, mode_);
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(11, getStandaloneIndexParams());
    }
    // Unknown fields count toward the size so that the total matches what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof IndexDefinition)) {
      // A non-IndexDefinition object is left to the base class, which can still compare by
      // descriptor and field values.
      return super.equals(obj);
    }
    IndexDefinition other = (IndexDefinition) obj;

    if (hasId() != other.hasId()) return false;
    if (hasId()) {
      if (!getId()
          .equals(other.getId())) return false;
    }
    if (hasType() != other.hasType()) return false;
    if (hasType()) {
      if (type_ != other.type_) return false;
    }
    // Dimensions and field have no presence flag, so they are compared unconditionally; unset and
    // zero/empty are equal.
    if (getDimensions()
        != other.getDimensions()) return false;
    if (hasVectorDistanceMetric() != other.hasVectorDistanceMetric()) return false;
    if (hasVectorDistanceMetric()) {
      if (vectorDistanceMetric_ != other.vectorDistanceMetric_) return false;
    }
    if (!getField()
        .equals(other.getField())) return false;
    if (hasSetFilter() != other.hasSetFilter()) return false;
    if (hasSetFilter()) {
      if (!getSetFilter()
          .equals(other.getSetFilter())) return false;
    }
    if (!internalGetLabels().equals(
        other.internalGetLabels())) return false;
    if (hasStorage() != other.hasStorage()) return false;
    if (hasStorage()) {
      if (!getStorage()
          .equals(other.getStorage())) return false;
    }
    if (hasMode() != other.hasMode()) return false;
    if (hasMode()) {
      if (mode_ != other.mode_) return false;
    }
    if (hasStandaloneIndexParams() != other.hasStandaloneIndexParams()) return false;
    if (hasStandaloneIndexParams()) {
      if (!getStandaloneIndexParams()
          .equals(other.getStandaloneIndexParams())) return false;
    }
    // Oneof cases must match before values are compared. An hnsw value equal to the default still
    // differs from no case set.
    if (!getParamsCase().equals(other.getParamsCase())) return false;
    switch (paramsCase_) {
      case 7:
        if (!getHnswParams()
            .equals(other.getHnswParams())) return false;
        break;
      case 0:
      default:
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means "not yet computed". A message whose hash really is 0 recomputes it on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Descriptor and field numbers are mixed in so that equal values in different fields or types
    // do not collide. Each present field adds 37*h + number, then 53*h + value.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasId()) {
      hash = (37 * hash) + ID_FIELD_NUMBER;
      hash = (53 * hash) + getId().hashCode();
    }
    if (hasType()) {
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + type_;
    }
    hash = (37 * hash) + DIMENSIONS_FIELD_NUMBER;
    hash = (53 * hash) + getDimensions();
    if (hasVectorDistanceMetric()) {
      hash = (37 * hash) + VECTORDISTANCEMETRIC_FIELD_NUMBER;
      hash = (53 * hash) + vectorDistanceMetric_;
    }
    hash = (37 * hash) + FIELD_FIELD_NUMBER;
    hash = (53 * hash) + getField().hashCode();
    if (hasSetFilter()) {
      hash = (37 * hash) + SETFILTER_FIELD_NUMBER;
      hash = (53 * hash) + getSetFilter().hashCode();
    }
    // Empty labels are skipped, which matches equals treating an absent map and an empty map as
    // the same.
    if (!internalGetLabels().getMap().isEmpty()) {
      hash = (37 * hash) + LABELS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetLabels().hashCode();
    }
    if (hasStorage()) {
      hash = (37 * hash) + STORAGE_FIELD_NUMBER;
      hash = (53 * hash) + getStorage().hashCode();
    }
    if (hasMode()) {
      hash = (37 * hash) + MODE_FIELD_NUMBER;
      hash = (53 * hash) + mode_;
    }
    if (hasStandaloneIndexParams()) {
      hash = (37 * hash) + STANDALONEINDEXPARAMS_FIELD_NUMBER;
      hash = (53 * hash) + getStandaloneIndexParams().hashCode();
    }
    switch (paramsCase_) {
      case 7:
        hash = (37 * hash) + HNSWPARAMS_FIELD_NUMBER;
        hash = (53 * hash) + getHnswParams().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields take part in the hash just as they do in equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static IndexDefinition parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexDefinition parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexDefinition parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexDefinition parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexDefinition parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexDefinition parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexDefinition parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static IndexDefinition parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static IndexDefinition parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static IndexDefinition parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static IndexDefinition parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static IndexDefinition parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Every new builder starts as an empty copy of the shared default instance.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(IndexDefinition prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance gets a blank builder instead of merging a copy of itself.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code aerospike.vector.IndexDefinition}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:aerospike.vector.IndexDefinition)
      IndexDefinitionOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Types.internal_static_aerospike_vector_IndexDefinition_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    protected MapFieldReflectionAccessor internalGetMapFieldReflection(
        int number) {
      switch (number) {
        case 8:
          return internalGetLabels();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    protected MapFieldReflectionAccessor internalGetMutableMapFieldReflection(
        int number) {
      switch (number) {
        case 8:
          return internalGetMutableLabels();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Types.internal_static_aerospike_vector_IndexDefinition_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              IndexDefinition.class, Builder.class);
    }

    // Construct using IndexDefinition.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * Nested builders are created eagerly only when the base class asks for it; otherwise they are
     * created on first use.
     */
    private void maybeForceBuilderInitialization() {
      if (IndexDefinition.alwaysUseFieldBuilders) {
        getIdFieldBuilder();
        getStorageFieldBuilder();
        getStandaloneIndexParamsFieldBuilder();
      }
    }
    /**
     * Nested builders for id, storage and standalone parameters are disposed, so a later access
     * starts fresh. The hnsw builder is only cleared and is kept.
     */
    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      id_ = null;
      if (idBuilder_ != null) {
        idBuilder_.dispose();
        idBuilder_ = null;
      }
      type_ = 0;
      dimensions_ = 0;
      vectorDistanceMetric_ = 0;
      field_ = "";
      setFilter_ = "";
      if (hnswParamsBuilder_ != null) {
        hnswParamsBuilder_.clear();
      }
      // This marks labels as present again after bitField0_ was zeroed above.
      internalGetMutableLabels().clear();
      storage_ = null;
      if (storageBuilder_ != null) {
        storageBuilder_.dispose();
        storageBuilder_ = null;
      }
      mode_ = 0;
      standaloneIndexParams_ = null;
      if (standaloneIndexParamsBuilder_ != null) {
        standaloneIndexParamsBuilder_.dispose();
        standaloneIndexParamsBuilder_ = null;
      }
      // The oneof is reset last; clearing the hnsw builder above leaves its case untouched.
      paramsCase_ = 0;
      params_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Types.internal_static_aerospike_vector_IndexDefinition_descriptor;
    }

    @Override
    public IndexDefinition getDefaultInstanceForType() {
      return IndexDefinition.getDefaultInstance();
    }

    @Override
    public IndexDefinition build() {
      IndexDefinition result = buildPartial();
      // This never throws for this type, because isInitialized always returns true.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public IndexDefinition buildPartial() {
      IndexDefinition result = new IndexDefinition(this);
      // When no builder bit is set, every field keeps the defaults from the message constructor,
      // so the copy step is skipped.
      if (bitField0_ != 0) { buildPartial0(result); }
      buildPartialOneofs(result);
      onBuilt();
      return result;
    }

    /**
     * Builder and message use different presence-bit layouts. The builder has bits for every
     * field, including dimensions (0x4), field (0x10) and labels (0x80). The message keeps bits
     * only for fields with explicit presence. So builder 0x8 maps to message 0x4, 0x20 to 0x8,
     * 0x100 to 0x10, 0x200 to 0x20 and 0x400 to 0x40. Keep this mapping in step with the has*
     * methods on both sides.
     */
    private void buildPartial0(IndexDefinition result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.id_ = idBuilder_ == null
            ? id_
            : idBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.type_ = type_;
        to_bitField0_ |= 0x00000002;
      }
      // Dimensions has no presence bit in the message; a value of 0 is treated as unset when
      // writing and hashing.
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.dimensions_ = dimensions_;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.vectorDistanceMetric_ = vectorDistanceMetric_;
        to_bitField0_ |= 0x00000004;
      }
      // Field has no presence bit in the message; an empty string is treated as unset when
      // writing.
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.field_ = field_;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.setFilter_ = setFilter_;
        to_bitField0_ |= 0x00000008;
      }
      // The message takes the builder's map itself rather than a copy. Freezing it here is what
      // makes sharing possible: any later builder edit goes through internalGetMutableLabels,
      // which copies a frozen map first.
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.labels_ = internalGetLabels();
        result.labels_.makeImmutable();
      }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.storage_ = storageBuilder_ == null
            ? storage_
            : storageBuilder_.build();
        to_bitField0_ |= 0x00000010;
      }
      if (((from_bitField0_ & 0x00000200) != 0)) {
        result.mode_ = mode_;
        to_bitField0_ |= 0x00000020;
      }
      if (((from_bitField0_ & 0x00000400) != 0)) {
        result.standaloneIndexParams_ = standaloneIndexParamsBuilder_ == null
            ? standaloneIndexParams_
            : standaloneIndexParamsBuilder_.build();
        to_bitField0_ |= 0x00000040;
      }
      // The bits are ORed in rather than assigned, so any bits already on the new message are
      // kept.
      result.bitField0_ |= to_bitField0_;
    }

    /**
     * The oneof is copied separately because its state lives in paramsCase_ and params_, not in
     * bitField0_.
     */
    private void buildPartialOneofs(IndexDefinition result) {
      result.paramsCase_ = paramsCase_;
      result.params_ = this.params_;
      // While a nested builder is active, params_ in the builder is null, so the value must come
      // from building the nested builder.
      if (paramsCase_ == 7 &&
          hnswParamsBuilder_ != null) {
        result.params_ = hnswParamsBuilder_.build();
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
    /**
     * Other message types are merged by the base class, field by field through descriptors.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof IndexDefinition) {
        return mergeFrom((IndexDefinition)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merge rules: message fields merge recursively, set scalars and enums overwrite, and label
     * entries from other replace entries with the same key. Unknown fields are appended.
     */
    public Builder mergeFrom(IndexDefinition other) {
      // Merging the default instance changes nothing, so it returns early and skips the change
      // notification.
      if (other == IndexDefinition.getDefaultInstance()) return this;
      if (other.hasId()) {
        mergeId(other.getId());
      }
      if (other.hasType()) {
        setType(other.getType());
      }
      // A zero dimension in other is treated as unset and never overwrites a value here.
      if (other.getDimensions() != 0) {
        setDimensions(other.getDimensions());
      }
      if (other.hasVectorDistanceMetric()) {
        setVectorDistanceMetric(other.getVectorDistanceMetric());
      }
      // An empty field in other is treated as unset and is not copied. The raw String or
      // ByteString is shared, with no conversion.
      if (!other.getField().isEmpty()) {
        field_ = other.field_;
        bitField0_ |= 0x00000010;
        onChanged();
      }
      if (other.hasSetFilter()) {
        setFilter_ = other.setFilter_;
        bitField0_ |= 0x00000020;
        onChanged();
      }
      // Merging labels always marks them present here, even when other has none.
      internalGetMutableLabels().mergeFrom(
          other.internalGetLabels());
      bitField0_ |= 0x00000080;
      if (other.hasStorage()) {
        mergeStorage(other.getStorage());
      }
      if (other.hasMode()) {
        setMode(other.getMode());
      }
      if (other.hasStandaloneIndexParams()) {
        mergeStandaloneIndexParams(other.getStandaloneIndexParams());
      }
      // Only the hnsw case carries data. When other has no case set, this builder's current choice
      // is left unchanged.
      switch (other.getParamsCase()) {
        case HNSWPARAMS: {
          mergeHnswParams(other.getHnswParams());
          break;
        }
        case PARAMS_NOT_SET: {
          break;
        }
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * The builder likewise reports initialized without checking any field.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A registry is required even though this message declares no extensions; nested message
      // reads pass it on.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is (field number << 3) | wire type. For example, 10 = 1<<3|2
          // (length-delimited id), 16 = 2<<3|0 (varint type), 24 = 3<<3|0, 42 = 5<<3|2, 58 =
          // 7<<3|2 and 90 = 11<<3|2. A tag of 0 means end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // A repeated id on the wire is merged into the one already read, not replaced.
              input.readMessage(
                  getIdFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 16: {
              // Unknown enum numbers are kept as raw ints; getType then reports UNRECOGNIZED while
              // getTypeValue still returns the number.
              type_ = input.readEnum();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            case 24: {
              // A uint32 read into an int: values above 2147483647 appear negative through
              // getDimensions.
              dimensions_ = input.readUInt32();
              bitField0_ |= 0x00000004;
              break;
            } // case 24
            case 32: {
              vectorDistanceMetric_ = input.readEnum();
              bitField0_ |= 0x00000008;
              break;
            } // case 32
            case 42: {
              field_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            case 50: {
              setFilter_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000020;
              break;
            } // case 50
            case 58: {
              // Reading hnsw params selects that case; a second occurrence merges into the same
              // nested builder.
              input.readMessage(
                  getHnswParamsFieldBuilder().getBuilder(),
                  extensionRegistry);
              paramsCase_ = 7;
              break;
            } // case 58
            case 66: {
              // Each map entry arrives as a separate message. A duplicate key overwrites the
              // earlier value, so the last one wins.
              com.google.protobuf.MapEntry<String, String>
              labels__ = input.readMessage(
                  LabelsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
              internalGetMutableLabels().getMutableMap().put(
                  labels__.getKey(), labels__.getValue());
              bitField0_ |= 0x00000080;
              break;
            } // case 66
            case 74: {
              input.readMessage(
                  getStorageFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000100;
              break;
            } // case 74
            case 80: {
              mode_ = input.readEnum();
              bitField0_ |= 0x00000200;
              break;
            } // case 80
            case 90: {
              input.readMessage(
                  getStandaloneIndexParamsFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000400;
              break;
            } // case 90
            default: {
              // Tags for unknown fields are kept as unknown fields. A false return means an
              // end-group tag was reached, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // IO failures wrapped during parsing are rethrown as the original IOException.
        throw e.unwrapIOException();
      } finally {
        // Listeners are notified even when parsing fails part-way, since the builder may already
        // hold some fields.
        onChanged();
      } // finally
      return this;
    }
    private int paramsCase_ = 0;
    private Object params_;
    public ParamsCase
        getParamsCase() {
      return ParamsCase.forNumber(
          paramsCase_);
    }

    /**
     * Only the case and value are dropped; a nested hnsw builder, if one exists, is kept.
     */
    public Builder clearParams() {
      paramsCase_ = 0;
      params_ = null;
      onChanged();
      return this;
    }

    private int bitField0_;

    private IndexId id_;
    private com.google.protobuf.SingleFieldBuilderV3<
        IndexId, IndexId.Builder, IndexIdOrBuilder> idBuilder_;
    /**
     * <pre>
     * Required: Uniquely identifies this index.
     * </pre>
     *
     * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
     * @return Whether the id field is set.
     */
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Required: Uniquely identifies this index.
     * </pre>
     *
     * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
     * @return The id.
     */
    public IndexId getId() {
      if (idBuilder_ == null) {
        return id_ == null ? IndexId.getDefaultInstance() : id_;
      } else {
        return idBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Required: Uniquely identifies this index.
     * </pre>
     *
     * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
     */
    public Builder setId(IndexId value) {
      // Without a nested builder, null is rejected here; otherwise setMessage receives the value.
      if (idBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        id_ = value;
      } else {
        idBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Required: Uniquely identifies this index.
     * </pre>
     *
     * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
     */
    public Builder setId(
        IndexId.Builder builderForValue) {
      if (idBuilder_ == null) {
        id_ = builderForValue.build();
      } else {
        idBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Required: Uniquely identifies this index.
     * </pre>
     *
     * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
     */
    public Builder mergeId(IndexId value) {
      if (idBuilder_ == null) {
        // A field-by-field merge happens only when a real, non-default id is already present.
        // Otherwise the incoming value simply replaces it, which saves creating a nested builder.
        if (((bitField0_ & 0x00000001) != 0) &&
          id_ != null &&
          id_ != IndexId.getDefaultInstance()) {
          getIdBuilder().mergeFrom(value);
        } else {
          id_ = value;
        }
      } else {
        idBuilder_.mergeFrom(value);
      }
      if (id_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Required: Uniquely identifies this index.
     * </pre>
     *
     * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
     */
    public Builder clearId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      id_ = null;
      if (idBuilder_ != null) {
        idBuilder_.dispose();
        idBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Required: Uniquely identifies this index.
     * </pre>
     *
     * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
     */
    public IndexId.Builder getIdBuilder() {
      // Asking for the nested builder marks id as present, even if it is never changed.
      bitField0_ |= 0x00000001;
      onChanged();
      return getIdFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Required: Uniquely identifies this index.
     * </pre>
     *
     * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
     */
    public IndexIdOrBuilder getIdOrBuilder() {
      if (idBuilder_ != null) {
        return idBuilder_.getMessageOrBuilder();
      } else {
        return id_ == null ?
            IndexId.getDefaultInstance() : id_;
      }
    }
    /**
     * <pre>
     * Required: Uniquely identifies this index.
     * </pre>
     *
     * <code>.aerospike.vector.IndexId id = 1 [json_name = "id"];</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        IndexId, IndexId.Builder, IndexIdOrBuilder>
        getIdFieldBuilder() {
      // The nested builder starts from the current id and takes ownership of it. id_ is nulled so
      // that only one copy is live.
      if (idBuilder_ == null) {
        idBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            IndexId, IndexId.Builder, IndexIdOrBuilder>(
                getId(),
                getParentForChildren(),
                isClean());
        id_ = null;
      }
      return idBuilder_;
    }

    private int type_ = 0;
    /**
     * <pre>
     * Required: The type of index to be build to support against the field
     * specified above.
     * </pre>
     *
     * <code>.aerospike.vector.IndexType type = 2 [json_name = "type"];</code>
     * @return Whether the type field is set.
     */
    @Override public boolean hasType() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Required: The type of index to be build to support against the field
     * specified above.
     * </pre>
     *
     * <code>.aerospike.vector.IndexType type = 2 [json_name = "type"];</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override public int getTypeValue() {
      return type_;
    }
    /**
     * <pre>
     * Required: The type of index to be build to support against the field
     * specified above.
     * </pre>
     *
     * <code>.aerospike.vector.IndexType type = 2 [json_name = "type"];</code>
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      // Any int is accepted, including numbers with no IndexType constant; getType then returns
      // UNRECOGNIZED.
      type_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Required: The type of index to be build to support against the field
     * specified above.
     * </pre>
     *
     * <code>.aerospike.vector.IndexType type = 2 [json_name = "type"];</code>
     * @return The type.
     */
    @Override
    public IndexType getType() {
      IndexType result = IndexType.forNumber(type_);
      return result == null ? IndexType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Required: The type of index to be build to support against the field
     * specified above.
     * </pre>
     *
     * <code>.aerospike.vector.IndexType type = 2 [json_name = "type"];</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(IndexType value) {
      // UNRECOGNIZED cannot be passed here, because its getNumber throws; use setTypeValue for raw
      // numbers.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Required: The type of index to be build to support against the field
     * specified above.
     * </pre>
     *
     * <code>.aerospike.vector.IndexType type = 2 [json_name = "type"];</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      bitField0_ = (bitField0_ & ~0x00000002);
      type_ = 0;
      onChanged();
      return this;
    }

    private int dimensions_ ;
    /**
     * <pre>
     * Required: Defines number of elements in each vector.
     * </pre>
     *
     * <code>uint32 dimensions = 3 [json_name = "dimensions"];</code>
     * @return The dimensions.
     */
    @Override
    public int getDimensions() {
      return dimensions_;
    }
    /**
     * <pre>
     * Required: Defines number of elements in each vector.
     * </pre>
     *
     * <code>uint32 dimensions = 3 [json_name = "dimensions"];</code>
     * @param value The dimensions to set.
     * @return This builder for chaining.
     */
    public Builder setDimensions(int value) {

      // No range check. Negative ints stand for uint32 values above 2147483647 on the wire, and a
      // 0 here is later treated as unset.
      dimensions_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Required: Defines number of elements in each vector.
     * </pre>
     *
     * <code>uint32 dimensions = 3 [json_name = "dimensions"];</code>
     * @return This builder for chaining.
     */
    public Builder clearDimensions() {
      bitField0_ = (bitField0_ & ~0x00000004);
      dimensions_ = 0;
      onChanged();
      return this;
    }

    private int vectorDistanceMetric_ = 0;
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.VectorDistanceMetric vector_distance_metric = 4 [json_name = "vectorDistanceMetric"];</code>
     * @return Whether the vectorDistanceMetric field is set.
     */
    @Override public boolean hasVectorDistanceMetric() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.VectorDistanceMetric vector_distance_metric = 4 [json_name = "vectorDistanceMetric"];</code>
     * @return The enum numeric value on the wire for vectorDistanceMetric.
     */
    @Override public int getVectorDistanceMetricValue() {
      return vectorDistanceMetric_;
    }
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.VectorDistanceMetric vector_distance_metric = 4 [json_name = "vectorDistanceMetric"];</code>
     * @param value The enum numeric value on the wire for vectorDistanceMetric to set.
     * @return This builder for chaining.
     */
    public Builder setVectorDistanceMetricValue(int value) {
      // Any int is accepted; numbers without a constant read back as UNRECOGNIZED.
      vectorDistanceMetric_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.VectorDistanceMetric vector_distance_metric = 4 [json_name = "vectorDistanceMetric"];</code>
     * @return The vectorDistanceMetric.
     */
    @Override
    public VectorDistanceMetric getVectorDistanceMetric() {
      VectorDistanceMetric result = VectorDistanceMetric.forNumber(vectorDistanceMetric_);
      return result == null ? VectorDistanceMetric.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.VectorDistanceMetric vector_distance_metric = 4 [json_name = "vectorDistanceMetric"];</code>
     * @param value The vectorDistanceMetric to set.
     * @return This builder for chaining.
     */
    public Builder setVectorDistanceMetric(VectorDistanceMetric value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      vectorDistanceMetric_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.VectorDistanceMetric vector_distance_metric = 4 [json_name = "vectorDistanceMetric"];</code>
     * @return This builder for chaining.
     */
    public Builder clearVectorDistanceMetric() {
      bitField0_ = (bitField0_ & ~0x00000008);
      vectorDistanceMetric_ = 0;
      onChanged();
      return this;
    }

    private Object field_ = "";
    /**
     * <pre>
     * Required: Field which contains the vector.
     * </pre>
     *
     * <code>string field = 5 [json_name = "field"];</code>
     * @return The field.
     */
    public String getField() {
      Object ref = field_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        field_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Required: Field which contains the vector.
     * </pre>
     *
     * <code>string field = 5 [json_name = "field"];</code>
     * @return The bytes for field.
     */
    public ByteString
        getFieldBytes() {
      Object ref = field_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        field_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Required: Field which contains the vector.
     * </pre>
     *
     * <code>string field = 5 [json_name = "field"];</code>
     * @param value The field to set.
     * @return This builder for chaining.
     */
    public Builder setField(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      field_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Required: Field which contains the vector.
     * </pre>
     *
     * <code>string field = 5 [json_name = "field"];</code>
     * @return This builder for chaining.
     */
    public Builder clearField() {
      // Resets to the default instance's value, an empty string.
      field_ = getDefaultInstance().getField();
      bitField0_ = (bitField0_ & ~0x00000010);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Required: Field which contains the vector.
     * </pre>
     *
     * <code>string field = 5 [json_name = "field"];</code>
     * @param value The bytes for field to set.
     * @return This builder for chaining.
     */
    public Builder setFieldBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are rejected here, so a string field never holds
      // undecodable data.
      checkByteStringIsUtf8(value);
      field_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }

    private Object setFilter_ = "";
    /**
     * <pre>
     * Optional: Define the set to filter to
     * </pre>
     *
     * <code>string setFilter = 6 [json_name = "setFilter"];</code>
     * @return Whether the setFilter field is set.
     */
    public boolean hasSetFilter() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     * Optional: Define the set to filter to
     * </pre>
     *
     * <code>string setFilter = 6 [json_name = "setFilter"];</code>
     * @return The setFilter.
     */
    public String getSetFilter() {
      Object ref = setFilter_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        setFilter_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Optional: Define the set to filter to
     * </pre>
     *
     * <code>string setFilter = 6 [json_name = "setFilter"];</code>
     * @return The bytes for setFilter.
     */
    public ByteString
        getSetFilterBytes() {
      Object ref = setFilter_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        setFilter_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Optional: Define the set to filter to
     * </pre>
     *
     * <code>string setFilter = 6 [json_name = "setFilter"];</code>
     * @param value The setFilter to set.
     * @return This builder for chaining.
     */
    public Builder setSetFilter(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      setFilter_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Optional: Define the set to filter to
     * </pre>
     *
     * <code>string setFilter = 6 [json_name = "setFilter"];</code>
     * @return This builder for chaining.
     */
    public Builder clearSetFilter() {
      // Resets to the default, an empty string, and clears presence, so nothing is written for
      // setFilter.
      setFilter_ = getDefaultInstance().getSetFilter();
      bitField0_ = (bitField0_ & ~0x00000020);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Optional: Define the set to filter to
     * </pre>
     *
     * <code>string setFilter = 6 [json_name = "setFilter"];</code>
     * @param value The bytes for setFilter to set.
     * @return This builder for chaining.
     */
    public Builder setSetFilterBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 is rejected before the bytes are stored.
      checkByteStringIsUtf8(value);
      setFilter_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }

    private com.google.protobuf.SingleFieldBuilderV3<
        HnswParams, HnswParams.Builder, HnswParamsOrBuilder> hnswParamsBuilder_;
    /**
     * <pre>
     * Optional: hnsw parameters that control the index build and query
     * behavior.
     * </pre>
     *
     * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
     * @return Whether the hnswParams field is set.
     */
    @Override
    public boolean hasHnswParams() {
      return paramsCase_ == 7;
    }
    /**
     * <pre>
     * Optional: hnsw parameters that control the index build and query
     * behavior.
     * </pre>
     *
     * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
     * @return The hnswParams.
     */
    @Override
    public HnswParams getHnswParams() {
      // With an active nested builder, its current message is returned only while hnsw is the
      // selected case.
      if (hnswParamsBuilder_ == null) {
        if (paramsCase_ == 7) {
          return (HnswParams) params_;
        }
        return HnswParams.getDefaultInstance();
      } else {
        if (paramsCase_ == 7) {
          return hnswParamsBuilder_.getMessage();
        }
        return HnswParams.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Optional: hnsw parameters that control the index build and query
     * behavior.
     * </pre>
     *
     * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
     */
    public Builder setHnswParams(HnswParams value) {
      // With no nested builder, null is rejected here. Otherwise the nested builder's setMessage
      // receives the value.
      if (hnswParamsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        params_ = value;
        onChanged();
      } else {
        hnswParamsBuilder_.setMessage(value);
      }
      paramsCase_ = 7;
      return this;
    }
    /**
     * <pre>
     * Optional: hnsw parameters that control the index build and query
     * behavior.
     * </pre>
     *
     * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
     */
    public Builder setHnswParams(
        HnswParams.Builder builderForValue) {
      if (hnswParamsBuilder_ == null) {
        params_ = builderForValue.build();
        onChanged();
      } else {
        hnswParamsBuilder_.setMessage(builderForValue.build());
      }
      paramsCase_ = 7;
      return this;
    }
    /**
     * <pre>
     * Optional: hnsw parameters that control the index build and query
     * behavior.
     * </pre>
     *
     * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
     */
    public Builder mergeHnswParams(HnswParams value) {
      if (hnswParamsBuilder_ == null) {
        // With no nested builder, merging over an existing hnsw value builds a new merged message.
        // If the case is not hnsw, or the value is the default, the incoming value is taken as is.
        if (paramsCase_ == 7 &&
            params_ != HnswParams.getDefaultInstance()) {
          params_ = HnswParams.newBuilder((HnswParams) params_)
              .mergeFrom(value).buildPartial();
        } else {
          params_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, the value is merged only if hnsw is already the active case.
        // Otherwise it replaces whatever the builder held.
        if (paramsCase_ == 7) {
          hnswParamsBuilder_.mergeFrom(value);
        } else {
          hnswParamsBuilder_.setMessage(value);
        }
      }
      paramsCase_ = 7;
      return this;
    }
    /**
     * <pre>
     * Optional: hnsw parameters that control the index build and query
     * behavior.
     * </pre>
     *
     * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
     */
    public Builder clearHnswParams() {
      if (hnswParamsBuilder_ == null) {
        if (paramsCase_ == 7) {
          paramsCase_ = 0;
          params_ = null;
          onChanged();
        }
      } else {
        // The nested builder is cleared but kept, so a later getHnswParamsBuilder reuses it.
        if (paramsCase_ == 7) {
          paramsCase_ = 0;
          params_ = null;
        }
        hnswParamsBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * Optional: hnsw parameters that control the index build and query
     * behavior.
     * </pre>
     *
     * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
     */
    public HnswParams.Builder getHnswParamsBuilder() {
      return getHnswParamsFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Optional: hnsw parameters that control the index build and query
     * behavior.
     * </pre>
     *
     * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
     */
    @Override
    public HnswParamsOrBuilder getHnswParamsOrBuilder() {
      // While hnsw is the active case, the live nested builder is returned, so the caller sees
      // later edits.
      if ((paramsCase_ == 7) && (hnswParamsBuilder_ != null)) {
        return hnswParamsBuilder_.getMessageOrBuilder();
      } else {
        if (paramsCase_ == 7) {
          return (HnswParams) params_;
        }
        return HnswParams.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Optional: hnsw parameters that control the index build and query
     * behavior.
     * </pre>
     *
     * <code>.aerospike.vector.HnswParams hnswParams = 7 [json_name = "hnswParams"];</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        HnswParams, HnswParams.Builder, HnswParamsOrBuilder>
        getHnswParamsFieldBuilder() {
      // Creating the nested builder moves ownership of the current value into it and nulls
      // params_. From then on, reads go through hnswParamsBuilder_.
      if (hnswParamsBuilder_ == null) {
        // If another case (or none) was active, the nested builder starts from the default value
        // instead of casting an unrelated params_.
        if (!(paramsCase_ == 7)) {
          params_ = HnswParams.getDefaultInstance();
        }
        hnswParamsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                HnswParams, HnswParams.Builder, HnswParamsOrBuilder>(
                (HnswParams) params_,
                getParentForChildren(),
                isClean());
        params_ = null;
      }
      // Just asking for the nested builder selects the hnsw case, even if nothing is then written
      // to it.
      paramsCase_ = 7;
      onChanged();
      return hnswParamsBuilder_;
    }

    private MapField<
        String, String> labels_;
    private MapField<String, String>
    internalGetLabels() {
      if (labels_ == null) {
        return MapField.emptyMapField(
            LabelsDefaultEntryHolder.defaultEntry);
      }
      return labels_;
    }
    private MapField<String, String>
    internalGetMutableLabels() {
      // The map is created lazily on the first write; reads before that see a shared empty map.
      if (labels_ == null) {
        labels_ = MapField.newMapField(
            LabelsDefaultEntryHolder.defaultEntry);
      }
      // Copy-on-write: the map may have been frozen and handed to a built message, so it is copied
      // before any change.
      if (!labels_.isMutable()) {
        labels_ = labels_.copy();
      }
      // Every path that asks for a writable map marks labels as present, even if nothing is then
      // added.
      bitField0_ |= 0x00000080;
      onChanged();
      return labels_;
    }
    @Override
    public int getLabelsCount() {
      return internalGetLabels().getMap().size();
    }
    /**
     * <pre>
     * Optional Label identifies the index. Eg sex->m to indicate male sex.
     * </pre>
     *
     * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
     */
    @Override
    public boolean containsLabels(
        String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      return internalGetLabels().getMap().containsKey(key);
    }
    /**
     * Use {@link #getLabelsMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<String, String> getLabels() {
      return getLabelsMap();
    }
    /**
     * <pre>
     * Optional Label identifies the index. Eg sex->m to indicate male sex.
     * </pre>
     *
     * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
     */
    @Override
    public java.util.Map<String, String> getLabelsMap() {
      return internalGetLabels().getMap();
    }
    /**
     * <pre>
     * Optional Label identifies the index. Eg sex->m to indicate male sex.
     * </pre>
     *
     * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
     */
    @Override
    public String getLabelsOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException("map key"); }
      java.util.Map<String, String> map = internalGetLabels().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * Optional Label identifies the index. Eg sex->m to indicate male sex.
     * </pre>
     *
     * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
     */
    @Override
    public String getLabelsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException("map key"); }
      java.util.Map<String, String> map = internalGetLabels().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    public Builder clearLabels() {
      bitField0_ = (bitField0_ & ~0x00000080);
      internalGetMutableLabels().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <pre>
     * Optional Label identifies the index. Eg sex->m to indicate male sex.
     * </pre>
     *
     * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
     */
    public Builder removeLabels(
        String key) {
      // Removing a missing key is a no-op, but labels are still marked present and the map becomes
      // writable.
      if (key == null) { throw new NullPointerException("map key"); }
      internalGetMutableLabels().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public java.util.Map<String, String>
    getMutableLabels() {
      // The returned map is live; later writes to it change this builder directly.
      bitField0_ |= 0x00000080;
      return internalGetMutableLabels().getMutableMap();
    }
    /**
     * <pre>
     * Optional Label identifies the index. Eg sex->m to indicate male sex.
     * </pre>
     *
     * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
     */
    public Builder putLabels(
        String key,
        String value) {
      // Null keys and values are rejected because protobuf maps cannot hold null.
      if (key == null) { throw new NullPointerException("map key"); }
      if (value == null) { throw new NullPointerException("map value"); }
      internalGetMutableLabels().getMutableMap()
          .put(key, value);
      bitField0_ |= 0x00000080;
      return this;
    }
    /**
     * <pre>
     * Optional Label identifies the index. Eg sex->m to indicate male sex.
     * </pre>
     *
     * <code>map&lt;string, string&gt; labels = 8 [json_name = "labels"];</code>
     */
    public Builder putAllLabels(
        java.util.Map<String, String> values) {
      // No null check is done here; what happens on a null key or value is up to the map returned
      // by getMutableMap.
      internalGetMutableLabels().getMutableMap()
          .putAll(values);
      bitField0_ |= 0x00000080;
      return this;
    }

    private IndexStorage storage_;
    private com.google.protobuf.SingleFieldBuilderV3<
        IndexStorage, IndexStorage.Builder, IndexStorageOrBuilder> storageBuilder_;
    /**
     * <pre>
     * Optional: Describes the optional storage.
     * </pre>
     *
     * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
     * @return Whether the storage field is set.
     */
    public boolean hasStorage() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <pre>
     * Optional: Describes the optional storage.
     * </pre>
     *
     * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
     * @return The storage.
     */
    public IndexStorage getStorage() {
      if (storageBuilder_ == null) {
        return storage_ == null ? IndexStorage.getDefaultInstance() : storage_;
      } else {
        return storageBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Optional: Describes the optional storage.
     * </pre>
     *
     * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
     */
    public Builder setStorage(IndexStorage value) {
      if (storageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        storage_ = value;
      } else {
        storageBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Optional: Describes the optional storage.
     * </pre>
     *
     * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
     */
    public Builder setStorage(
        IndexStorage.Builder builderForValue) {
      if (storageBuilder_ == null) {
        storage_ = builderForValue.build();
      } else {
        storageBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Optional: Describes the optional storage.
     * </pre>
     *
     * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
     */
    public Builder mergeStorage(IndexStorage value) {
      if (storageBuilder_ == null) {
        // Field-by-field merge only over an existing non-default storage; otherwise the incoming
        // value replaces it.
        if (((bitField0_ & 0x00000100) != 0) &&
          storage_ != null &&
          storage_ != IndexStorage.getDefaultInstance()) {
          getStorageBuilder().mergeFrom(value);
        } else {
          storage_ = value;
        }
      } else {
        storageBuilder_.mergeFrom(value);
      }
      if (storage_ != null) {
        bitField0_ |= 0x00000100;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Optional: Describes the optional storage.
     * </pre>
     *
     * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
     */
    public Builder clearStorage() {
      bitField0_ = (bitField0_ & ~0x00000100);
      storage_ = null;
      if (storageBuilder_ != null) {
        storageBuilder_.dispose();
        storageBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Optional: Describes the optional storage.
     * </pre>
     *
     * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
     */
    public IndexStorage.Builder getStorageBuilder() {
      // Asking for the nested builder marks storage as present.
      bitField0_ |= 0x00000100;
      onChanged();
      return getStorageFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Optional: Describes the optional storage.
     * </pre>
     *
     * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
     */
    public IndexStorageOrBuilder getStorageOrBuilder() {
      if (storageBuilder_ != null) {
        return storageBuilder_.getMessageOrBuilder();
      } else {
        return storage_ == null ?
            IndexStorage.getDefaultInstance() : storage_;
      }
    }
    /**
     * <pre>
     * Optional: Describes the optional storage.
     * </pre>
     *
     * <code>.aerospike.vector.IndexStorage storage = 9 [json_name = "storage"];</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        IndexStorage, IndexStorage.Builder, IndexStorageOrBuilder>
        getStorageFieldBuilder() {
      // Same ownership hand-off as for id: storage_ is nulled once storageBuilder_ holds the
      // value.
      if (storageBuilder_ == null) {
        storageBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            IndexStorage, IndexStorage.Builder, IndexStorageOrBuilder>(
                getStorage(),
                getParentForChildren(),
                isClean());
        storage_ = null;
      }
      return storageBuilder_;
    }

    private int mode_ = 0;
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.IndexMode mode = 10 [json_name = "mode"];</code>
     * @return Whether the mode field is set.
     */
    @Override public boolean hasMode() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.IndexMode mode = 10 [json_name = "mode"];</code>
     * @return The enum numeric value on the wire for mode.
     */
    @Override public int getModeValue() {
      return mode_;
    }
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.IndexMode mode = 10 [json_name = "mode"];</code>
     * @param value The enum numeric value on the wire for mode to set.
     * @return This builder for chaining.
     */
    public Builder setModeValue(int value) {
      // Any int is accepted; numbers without a constant read back as UNRECOGNIZED.
      mode_ = value;
      bitField0_ |= 0x00000200;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.IndexMode mode = 10 [json_name = "mode"];</code>
     * @return The mode.
     */
    @Override
    public IndexMode getMode() {
      IndexMode result = IndexMode.forNumber(mode_);
      return result == null ? IndexMode.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.IndexMode mode = 10 [json_name = "mode"];</code>
     * @param value The mode to set.
     * @return This builder for chaining.
     */
    public Builder setMode(IndexMode value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000200;
      mode_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Optional.
     * </pre>
     *
     * <code>.aerospike.vector.IndexMode mode = 10 [json_name = "mode"];</code>
     * @return This builder for chaining.
     */
    public Builder clearMode() {
      bitField0_ = (bitField0_ & ~0x00000200);
      mode_ = 0;
      onChanged();
      return this;
    }

    private StandaloneIndexParams standaloneIndexParams_;
    private com.google.protobuf.SingleFieldBuilderV3<
        StandaloneIndexParams, StandaloneIndexParams.Builder, StandaloneIndexParamsOrBuilder> standaloneIndexParamsBuilder_;
    /**
     * <pre>
     * Parameters for standalone indices
     * </pre>
     *
     * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
     * @return Whether the standaloneIndexParams field is set.
     */
    public boolean hasStandaloneIndexParams() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <pre>
     * Parameters for standalone indices
     * </pre>
     *
     * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
     * @return The standaloneIndexParams.
     */
    public StandaloneIndexParams getStandaloneIndexParams() {
      if (standaloneIndexParamsBuilder_ == null) {
        return standaloneIndexParams_ == null ? StandaloneIndexParams.getDefaultInstance() : standaloneIndexParams_;
      } else {
        return standaloneIndexParamsBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Parameters for standalone indices
     * </pre>
     *
     * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
     */
    public Builder setStandaloneIndexParams(StandaloneIndexParams value) {
      if (standaloneIndexParamsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        standaloneIndexParams_ = value;
      } else {
        standaloneIndexParamsBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000400;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Parameters for standalone indices
     * </pre>
     *
     * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
     */
    public Builder setStandaloneIndexParams(
        StandaloneIndexParams.Builder builderForValue) {
      if (standaloneIndexParamsBuilder_ == null) {
        standaloneIndexParams_ = builderForValue.build();
      } else {
        standaloneIndexParamsBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000400;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Parameters for standalone indices
     * </pre>
     *
     * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
     */
    public Builder mergeStandaloneIndexParams(StandaloneIndexParams value) {
      if (standaloneIndexParamsBuilder_ == null) {
        // Field-by-field merge only over existing non-default parameters; otherwise the incoming
        // value replaces it.
        if (((bitField0_ & 0x00000400) != 0) &&
          standaloneIndexParams_ != null &&
          standaloneIndexParams_ != StandaloneIndexParams.getDefaultInstance()) {
          getStandaloneIndexParamsBuilder().mergeFrom(value);
        } else {
          standaloneIndexParams_ = value;
        }
      } else {
        standaloneIndexParamsBuilder_.mergeFrom(value);
      }
      if (standaloneIndexParams_ != null) {
        bitField0_ |= 0x00000400;
        onChanged();
      }
      return this;
    }
    /**
     * <pre>
     * Parameters for standalone indices
     * </pre>
     *
     * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
     */
    public Builder clearStandaloneIndexParams() {
      bitField0_ = (bitField0_ & ~0x00000400);
      standaloneIndexParams_ = null;
      if (standaloneIndexParamsBuilder_ != null) {
        standaloneIndexParamsBuilder_.dispose();
        standaloneIndexParamsBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Parameters for standalone indices
     * </pre>
     *
     * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
     */
    public StandaloneIndexParams.Builder getStandaloneIndexParamsBuilder() {
      // Asking for the nested builder marks standalone parameters as present.
      bitField0_ |= 0x00000400;
      onChanged();
      return getStandaloneIndexParamsFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Parameters for standalone indices
     * </pre>
     *
     * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
     */
    public StandaloneIndexParamsOrBuilder getStandaloneIndexParamsOrBuilder() {
      if (standaloneIndexParamsBuilder_ != null) {
        return standaloneIndexParamsBuilder_.getMessageOrBuilder();
      } else {
        return standaloneIndexParams_ == null ?
            StandaloneIndexParams.getDefaultInstance() : standaloneIndexParams_;
      }
    }
    /**
     * <pre>
     * Parameters for standalone indices
     * </pre>
     *
     * <code>.aerospike.vector.StandaloneIndexParams standalone_index_params = 11 [json_name = "standaloneIndexParams"];</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        StandaloneIndexParams, StandaloneIndexParams.Builder, StandaloneIndexParamsOrBuilder>
        getStandaloneIndexParamsFieldBuilder() {
      // Same ownership hand-off: standaloneIndexParams_ is nulled once the nested builder holds
      // the value.
      if (standaloneIndexParamsBuilder_ == null) {
        standaloneIndexParamsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            StandaloneIndexParams, StandaloneIndexParams.Builder, StandaloneIndexParamsOrBuilder>(
                getStandaloneIndexParams(),
                getParentForChildren(),
                isClean());
        standaloneIndexParams_ = null;
      }
      return standaloneIndexParamsBuilder_;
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


    // @@protoc_insertion_point(builder_scope:aerospike.vector.IndexDefinition)
  }

  // @@protoc_insertion_point(class_scope:aerospike.vector.IndexDefinition)
  private static final IndexDefinition DEFAULT_INSTANCE;
  static {
    // Created once and shared. It must never be mutated, since every unset message field reads it.
    DEFAULT_INSTANCE = new IndexDefinition();
  }

  public static IndexDefinition getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<IndexDefinition>
      PARSER = new AbstractParser<IndexDefinition>() {
    @Override
    public IndexDefinition parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Parsing fills a fresh builder. On failure, the fields read so far are attached to the
      // exception as the unfinished message.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {

        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {

        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is used because this type has no initialization checks to enforce.
      return builder.buildPartial();
    }
  };

  public static Parser<IndexDefinition> parser() {
    return PARSER;
  }

  @Override
  public Parser<IndexDefinition> getParserForType() {
    return PARSER;
  }

  @Override
  public IndexDefinition getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
