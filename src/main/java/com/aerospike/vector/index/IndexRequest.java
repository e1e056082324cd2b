/*
 * Holds one request message: a source node id, an optional nested InternalIndexId, a list of
 * byte-string record ids, an optional Vector, an optional highestGraphLayer and a reindex flag,
 * and converts it to and from the protobuf wire format. A built message is never changed, so its
 * serialized size and hash code are cached after the first computation. The nested Builder
 * collects field values and tracks which ones were set in its own six-bit mask. buildPartial
 * copies the set values into a new message and remaps those bits to the message's three-bit mask.
 * Parsing goes through the static PARSER, which fills a fresh Builder via
 * mergeFrom(CodedInputStream) and then calls buildPartial.
 */
package com.aerospike.vector.index;

import com.aerospike.vector.client.proto.Vector;
import com.aerospike.vector.client.proto.VectorOrBuilder;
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;

/**
 * Protobuf type {@code aerospike.vector.IndexRequest}
 */
public final class IndexRequest extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:aerospike.vector.IndexRequest)
        IndexRequestOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use IndexRequest.newBuilder() to construct.
    private IndexRequest(GeneratedMessageV3.Builder<?> builder) {
        // Only hands the builder to the base class; field values stay at their initializers until
        // Builder.buildPartial0 copies the set ones in.
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance, so every field starts unset and the record-id
     * list is the shared empty list.
     */
    private IndexRequest() {
        vectorRecordSerializedId_ = emptyList(ByteString.class);
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Reflection hook of the protobuf base class; it returns a fresh empty message rather than
        // a copy of this one.
        return new IndexRequest();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor comes from a static field of IndexServer and is shared by the message and
        // its Builder.
        return IndexServer.internal_static_aerospike_vector_IndexRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to IndexRequest and Builder on first use; later
        // calls reuse the same table.
        return IndexServer.internal_static_aerospike_vector_IndexRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        IndexRequest.class, Builder.class);
    }

    /**
     * Presence bits for the message: 0x1 internalIndexId, 0x2 vector, 0x4 highestGraphLayer.
     * srcNodeId, the record-id list and isReindex have no bit here, so their presence is judged by
     * value alone.
     */
    private int bitField0_;
    public static final int SRCNODEID_FIELD_NUMBER = 1;
    /**
     * A value of 0 is never written to the wire, so an unset srcNodeId and an explicit 0 look the
     * same after a round trip.
     */
    private long srcNodeId_ = 0L;

    /**
     * <code>uint64 srcNodeId = 1;</code>
     *
     * @return The srcNodeId.
     */
    @Override
    public long getSrcNodeId() {
        return srcNodeId_;
    }

    public static final int INTERNALINDEXID_FIELD_NUMBER = 2;
    /**
     * Null while unset; both getters substitute the default instance, so callers never see null.
     */
    private InternalIndexId internalIndexId_;

    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     *
     * @return Whether the internalIndexId field is set.
     */
    @Override
    public boolean hasInternalIndexId() {
        // Needed to tell an unset field from one set to an empty InternalIndexId, because
        // getInternalIndexId returns an empty message in both cases.
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     *
     * @return The internalIndexId.
     */
    @Override
    public InternalIndexId getInternalIndexId() {
        return internalIndexId_ == null ? InternalIndexId.getDefaultInstance() : internalIndexId_;
    }

    /**
     * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
     */
    @Override
    public InternalIndexIdOrBuilder getInternalIndexIdOrBuilder() {
        return internalIndexId_ == null ? InternalIndexId.getDefaultInstance() : internalIndexId_;
    }

    public static final int VECTORRECORDSERIALIZEDID_FIELD_NUMBER = 3;
    /**
     * Once held by a built message, this list has been made immutable by buildPartial0, so a
     * message and its builder can share it without either seeing the other's edits.
     */
    private Internal.ProtobufList<ByteString> vectorRecordSerializedId_ = emptyList(ByteString.class);

    /**
     * <code>repeated bytes vectorRecordSerializedId = 3;</code>
     *
     * @return A list containing the vectorRecordSerializedId.
     */
    @Override
    public List<ByteString>
    getVectorRecordSerializedIdList() {
        return vectorRecordSerializedId_;
    }

    /**
     * <code>repeated bytes vectorRecordSerializedId = 3;</code>
     *
     * @return The count of vectorRecordSerializedId.
     */
    @Override
    public int getVectorRecordSerializedIdCount() {
        return vectorRecordSerializedId_.size();
    }

    /**
     * <code>repeated bytes vectorRecordSerializedId = 3;</code>
     *
     * @param index The index of the element to return.
     * @return The vectorRecordSerializedId at the given index.
     */
    @Override
    public ByteString getVectorRecordSerializedId(int index) {
        // Indexes outside 0 to getVectorRecordSerializedIdCount() minus one throw
        // IndexOutOfBoundsException from the list.
        return vectorRecordSerializedId_.get(index);
    }

    public static final int VECTOR_FIELD_NUMBER = 4;
    private Vector vector_;

    /**
     * <code>.aerospike.vector.Vector vector = 4;</code>
     *
     * @return Whether the vector field is set.
     */
    @Override
    public boolean hasVector() {
        // Bit 0x2 here corresponds to bit 0x8 in the Builder; buildPartial0 performs the
        // remapping.
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>.aerospike.vector.Vector vector = 4;</code>
     *
     * @return The vector.
     */
    @Override
    public Vector getVector() {
        return vector_ == null ? Vector.getDefaultInstance() : vector_;
    }

    /**
     * <code>.aerospike.vector.Vector vector = 4;</code>
     */
    @Override
    public VectorOrBuilder getVectorOrBuilder() {
        return vector_ == null ? Vector.getDefaultInstance() : vector_;
    }

    public static final int HIGHESTGRAPHLAYER_FIELD_NUMBER = 5;
    /**
     * Declared optional, so it has explicit presence: a value of 0 with bit 0x4 set differs from
     * an unset field in writeTo, equals and hashCode.
     */
    private long highestGraphLayer_ = 0L;

    /**
     * <code>optional uint64 highestGraphLayer = 5;</code>
     *
     * @return Whether the highestGraphLayer field is set.
     */
    @Override
    public boolean hasHighestGraphLayer() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>optional uint64 highestGraphLayer = 5;</code>
     *
     * @return The highestGraphLayer.
     */
    @Override
    public long getHighestGraphLayer() {
        return highestGraphLayer_;
    }

    public static final int ISREINDEX_FIELD_NUMBER = 6;
    /**
     * A plain bool with no presence bit: false is treated the same as unset by writeTo and
     * mergeFrom.
     */
    private boolean isReindex_ = false;

    /**
     * <code>bool isReindex = 6;</code>
     *
     * @return The isReindex.
     */
    @Override
    public boolean getIsReindex() {
        return isReindex_;
    }

    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The message has no required fields to check, so the first call caches 1 and every later
        // call returns true from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Zero is the default, so it is skipped and costs no bytes.
        if (srcNodeId_ != 0L) {
            output.writeUInt64(1, srcNodeId_);
        }
        // Uses the presence bit rather than a value check, so an explicitly set but empty
        // InternalIndexId is still written as a zero-length nested message.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeMessage(2, getInternalIndexId());
        }
        // Each element is written as its own tag plus length-prefixed bytes, in list order; empty
        // elements are still written.
        for (int i = 0; i < vectorRecordSerializedId_.size(); i++) {
            output.writeBytes(3, vectorRecordSerializedId_.get(i));
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeMessage(4, getVector());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            // Written whenever the presence bit is set, including when the value is 0.
            output.writeUInt64(5, highestGraphLayer_);
        }
        if (isReindex_ != false) {
            output.writeBool(6, isReindex_);
        }
        // Unknown fields kept from parsing are written last, so fields this class does not know
        // survive a parse-and-write round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 for not computed; caching is valid only because a built
        // message never changes.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (srcNodeId_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(1, srcNodeId_);
        }
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(2, getInternalIndexId());
        }
        {
            // Sums the length prefix plus payload of each element, without tags. For example,
            // elements of 3 and 200 bytes add 1+3 and 2+200, because a length of 200 needs two
            // varint bytes.
            int dataSize = 0;
            for (int i = 0; i < vectorRecordSerializedId_.size(); i++) {
                dataSize += CodedOutputStream
                        .computeBytesSizeNoTag(vectorRecordSerializedId_.get(i));
            }
            size += dataSize;
            // The tag for field 3 (value 26) fits in one byte, so each element adds exactly one
            // tag byte; for the two elements above the total is 206 + 2 = 208.
            size += 1 * getVectorRecordSerializedIdList().size();
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += CodedOutputStream
                    .computeMessageSize(4, getVector());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += CodedOutputStream
                    .computeUInt64Size(5, highestGraphLayer_);
        }
        if (isReindex_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(6, isReindex_);
        }
        // Must match writeTo step for step, since callers use this size to allocate or to write
        // length prefixes.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of another class are handed to the base class comparison instead of returning
        // false directly.
        if (!(obj instanceof IndexRequest)) {
            return super.equals(obj);
        }
        IndexRequest other = (IndexRequest) obj;

            // Compared by value only, since the field has no presence bit.
            if (getSrcNodeId()
                    != other.getSrcNodeId()) return false;
        // Presence is compared before the values, so an unset field and an explicitly set default
        // value count as different.
        if (hasInternalIndexId() != other.hasInternalIndexId()) return false;
        if (hasInternalIndexId()) {
            if (!getInternalIndexId()
                    .equals(other.getInternalIndexId())) return false;
        }
        // List equality is element by element, so the same ids in another order make the messages
        // unequal.
        if (!getVectorRecordSerializedIdList()
                .equals(other.getVectorRecordSerializedIdList())) return false;
        if (hasVector() != other.hasVector()) return false;
        if (hasVector()) {
            if (!getVector()
                    .equals(other.getVector())) return false;
        }
        // The values are compared only when both sides have the field, because an unset field
        // still reads as 0.
        if (hasHighestGraphLayer() != other.hasHighestGraphLayer()) return false;
        if (hasHighestGraphLayer()) {
            if (getHighestGraphLayer()
                    != other.getHighestGraphLayer()) return false;
        }
        if (getIsReindex()
                != other.getIsReindex()) return false;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown fields are unequal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not computed yet; a hash that happens to equal 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor keeps equal-looking messages of different types from sharing a
        // hash.
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field number is mixed in before its value, so the same value in two different
        // fields yields different hashes.
        hash = (37 * hash) + SRCNODEID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getSrcNodeId());
        if (hasInternalIndexId()) {
            hash = (37 * hash) + INTERNALINDEXID_FIELD_NUMBER;
            hash = (53 * hash) + getInternalIndexId().hashCode();
        }
        // An empty list contributes nothing, which matches how equals treats an empty list.
        if (getVectorRecordSerializedIdCount() > 0) {
            hash = (37 * hash) + VECTORRECORDSERIALIZEDID_FIELD_NUMBER;
            hash = (53 * hash) + getVectorRecordSerializedIdList().hashCode();
        }
        if (hasVector()) {
            hash = (37 * hash) + VECTOR_FIELD_NUMBER;
            hash = (53 * hash) + getVector().hashCode();
        }
        if (hasHighestGraphLayer()) {
            hash = (37 * hash) + HIGHESTGRAPHLAYER_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getHighestGraphLayer());
        }
        // srcNodeId and isReindex are mixed in even at their defaults, since they have no presence
        // bits.
        hash = (37 * hash) + ISREINDEX_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getIsReindex());
        // Unknown fields are included to stay consistent with equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static IndexRequest parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        // All byte-based parse methods delegate to PARSER and throw InvalidProtocolBufferException
        // when the input is malformed.
        return PARSER.parseFrom(data);
    }

    public static IndexRequest parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static IndexRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static IndexRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static IndexRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static IndexRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static IndexRequest parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // The stream variants let the library rethrow underlying I/O failures as IOException
        // instead of wrapping them.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static IndexRequest parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static IndexRequest parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length first and then exactly that many bytes, so several messages can
        // follow one another in one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static IndexRequest parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static IndexRequest parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static IndexRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        // The instance's type already fixes what builder to create, so this just forwards to the
        // static factory.
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from the default instance, which makes toBuilder take its fast path and return an
        // empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(IndexRequest prototype) {
        // Fields are copied with the merge rules of Builder.mergeFrom(IndexRequest), so srcNodeId
        // equal to 0 and isReindex equal to false are not copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so merging is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent reports its changes to that parent, which is how an IndexRequest
        // builder nested inside another builder keeps the outer one up to date.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code aerospike.vector.IndexRequest}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:aerospike.vector.IndexRequest)
            IndexRequestOrBuilder {
        /**
         * Builder presence bits, one per field: 0x1 srcNodeId, 0x2 internalIndexId, 0x4 record-id
         * list, 0x8 vector, 0x10 highestGraphLayer, 0x20 isReindex.
         */
        private int bitField0_;

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Returns the same descriptor as the message class, so reflection on the builder and
            // on the message sees one schema.
            return IndexServer.internal_static_aerospike_vector_IndexRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return IndexServer.internal_static_aerospike_vector_IndexRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            IndexRequest.class, Builder.class);
        }

        // Construct using IndexRequest.newBuilder()
        private Builder() {
            // The parentless builder is only ever built through newBuilder or toBuilder.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When the library's alwaysUseFieldBuilders flag is on, the nested field builders are
            // created eagerly instead of on first use.
            if (IndexRequest.alwaysUseFieldBuilders) {
                getInternalIndexIdFieldBuilder();
                getVectorFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            // Resets the base class state first, then every field and every presence bit.
            super.clear();
            bitField0_ = 0;
            srcNodeId_ = 0L;
            internalIndexId_ = null;
            if (internalIndexIdBuilder_ != null) {
                // Disposing the nested builder detaches it from this builder before it is dropped,
                // and the plain field is already null, so the field reads as unset.
                internalIndexIdBuilder_.dispose();
                internalIndexIdBuilder_ = null;
            }
            vectorRecordSerializedId_ = emptyList(ByteString.class);
            vector_ = null;
            if (vectorBuilder_ != null) {
                vectorBuilder_.dispose();
                vectorBuilder_ = null;
            }
            highestGraphLayer_ = 0L;
            isReindex_ = false;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return IndexServer.internal_static_aerospike_vector_IndexRequest_descriptor;
        }

        @Override
        public IndexRequest getDefaultInstanceForType() {
            // Lets the builder offer the message's empty instance for reflective use without a
            // reference to IndexRequest.
            return IndexRequest.getDefaultInstance();
        }

        @Override
        public IndexRequest build() {
            IndexRequest result = buildPartial();
            // The message's isInitialized checks no fields, so for this type build never throws
            // here and returns the same as buildPartial.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public IndexRequest buildPartial() {
            IndexRequest result = new IndexRequest(this);
            // With no bits set nothing needs copying, and the result keeps its field initializers.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            // Lets the base class mark this builder as built so later edits are reported again.
            onBuilt();
            return result;
        }

        private void buildPartial0(IndexRequest result) {
            // The builder's bits are remapped to the message's bits. For example, builder bits
            // 0x1A (internalIndexId 0x2, vector 0x8, highestGraphLayer 0x10) become message bits
            // 0x1 | 0x2 | 0x4 = 0x7, while srcNodeId, the list and isReindex get no message bit.
            int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.srcNodeId_ = srcNodeId_;
            }
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000002) != 0)) {
                // If a nested builder exists it owns the current value, because internalIndexId_
                // was nulled when that builder was created.
                result.internalIndexId_ = internalIndexIdBuilder_ == null
                        ? internalIndexId_
                        : internalIndexIdBuilder_.build();
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                // The list is frozen and then shared with the result; any later edit in this
                // builder goes through ensureVectorRecordSerializedIdIsMutable, which copies it
                // first.
                vectorRecordSerializedId_.makeImmutable();
                result.vectorRecordSerializedId_ = vectorRecordSerializedId_;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.vector_ = vectorBuilder_ == null
                        ? vector_
                        : vectorBuilder_.build();
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.highestGraphLayer_ = highestGraphLayer_;
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.isReindex_ = isReindex_;
            }
            // OR-ed in because the result was created with an empty mask, so only the remapped
            // bits end up set.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder clone() {
            // Returns a copy of this builder via the base class, so edits to the clone leave this
            // builder untouched.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // The reflective setters and clearers defer to the base class, which routes them
            // through the field accessor table.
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
                int index,
                Object value) {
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
            // Another IndexRequest takes the typed merge below; any other message goes through the
            // slower reflective merge of the base class.
            if (other instanceof IndexRequest) {
                return mergeFrom((IndexRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(IndexRequest other) {
            // Merging the default instance would change nothing, so it returns at once.
            if (other == IndexRequest.getDefaultInstance()) return this;
            // A zero srcNodeId is not copied, so merging cannot reset a nonzero value back to 0.
            if (other.getSrcNodeId() != 0L) {
                setSrcNodeId(other.getSrcNodeId());
            }
            if (other.hasInternalIndexId()) {
                mergeInternalIndexId(other.getInternalIndexId());
            }
            // An empty incoming list is ignored; the record ids are appended and never replaced.
            if (!other.vectorRecordSerializedId_.isEmpty()) {
                if (vectorRecordSerializedId_.isEmpty()) {
                    // When this list is empty, the other message's list is shared instead of
                    // copied; freezing it makes any later add in this builder copy it first.
                    vectorRecordSerializedId_ = other.vectorRecordSerializedId_;
                    vectorRecordSerializedId_.makeImmutable();
                    bitField0_ |= 0x00000004;
                } else {
                    // Otherwise the ids are appended after the existing ones, so duplicates are
                    // kept.
                    ensureVectorRecordSerializedIdIsMutable();
                    vectorRecordSerializedId_.addAll(other.vectorRecordSerializedId_);
                }
                onChanged();
            }
            if (other.hasVector()) {
                mergeVector(other.getVector());
            }
            if (other.hasHighestGraphLayer()) {
                // Copied whenever present, including an explicit 0, because the field has
                // presence.
                setHighestGraphLayer(other.getHighestGraphLayer());
            }
            // Only true is copied, so merging cannot turn an already set true back to false.
            if (other.getIsReindex() != false) {
                setIsReindex(other.getIsReindex());
            }
            // Unknown fields are combined instead of replaced.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The builder has no required fields, so it always reports itself initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // A null registry is rejected before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Each tag is the field number shifted left three bits plus the wire type:
                        // 8 is field 1 as a varint.
                        case 8: {
                            srcNodeId_ = input.readUInt64();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        // 18 is field 2 length-delimited; reading into the nested builder means a
                        // repeated occurrence merges into the earlier value instead of replacing
                        // it.
                        case 18: {
                            input.readMessage(
                                    getInternalIndexIdFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        // 26 is field 3; each occurrence appends one element, so the order on the
                        // wire is kept.
                        case 26: {
                            ByteString v = input.readBytes();
                            ensureVectorRecordSerializedIdIsMutable();
                            vectorRecordSerializedId_.add(v);
                            break;
                        } // case 26
                        // 34 is field 4, merged into the vector builder the same way as field 2.
                        case 34: {
                            input.readMessage(
                                    getVectorFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 34
                        // 40 is field 5 as a varint; its bit is set even when the value read is 0.
                        case 40: {
                            highestGraphLayer_ = input.readUInt64();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 40
                        // 48 is field 6 as a varint.
                        case 48: {
                            isReindex_ = input.readBool();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 48
                        default: {
                            // Unrecognized tags are stored as unknown fields; a false result means
                            // an end-group tag, which stops parsing.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // Unwraps the exception so an underlying I/O failure reaches the caller as the
                // original IOException.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder is told about fields already
                // read.
                onChanged();
            } // finally
            return this;
        }

        private long srcNodeId_;

        /**
         * <code>uint64 srcNodeId = 1;</code>
         *
         * @return The srcNodeId.
         */
        @Override
        public long getSrcNodeId() {
            return srcNodeId_;
        }

        /**
         * <code>uint64 srcNodeId = 1;</code>
         *
         * @param value The srcNodeId to set.
         * @return This builder for chaining.
         */
        public Builder setSrcNodeId(long value) {

            // The bit is set even for 0, so buildPartial0 copies the value, but writeTo still
            // skips a 0.
            srcNodeId_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 srcNodeId = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSrcNodeId() {
            // Clearing drops the bit as well, so buildPartial0 leaves the result's value at its
            // initializer.
            bitField0_ = (bitField0_ & ~0x00000001);
            srcNodeId_ = 0L;
            onChanged();
            return this;
        }

        private InternalIndexId internalIndexId_;
        private SingleFieldBuilderV3<
                InternalIndexId, InternalIndexId.Builder, InternalIndexIdOrBuilder> internalIndexIdBuilder_;

        /**
         * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
         *
         * @return Whether the internalIndexId field is set.
         */
        public boolean hasInternalIndexId() {
            // Bit 0x2 is the builder's bit for this field; the built message uses 0x1 instead.
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
         *
         * @return The internalIndexId.
         */
        public InternalIndexId getInternalIndexId() {
            // Once a nested builder exists it holds the current value, because the plain field was
            // nulled when it was created.
            if (internalIndexIdBuilder_ == null) {
                return internalIndexId_ == null ? InternalIndexId.getDefaultInstance() : internalIndexId_;
            } else {
                return internalIndexIdBuilder_.getMessage();
            }
        }

        /**
         * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
         */
        public Builder setInternalIndexId(InternalIndexId value) {
            if (internalIndexIdBuilder_ == null) {
                // On the plain path null is rejected, so the field can only become set with a real
                // message.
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
                InternalIndexId.Builder builderForValue) {
            if (internalIndexIdBuilder_ == null) {
                // The given builder is built immediately, so later edits to it do not affect this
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
        public Builder mergeInternalIndexId(InternalIndexId value) {
            if (internalIndexIdBuilder_ == null) {
                // An already set, non-default value is merged field by field through the nested
                // builder; otherwise the incoming message simply replaces it.
                if (((bitField0_ & 0x00000002) != 0) &&
                        internalIndexId_ != null &&
                        internalIndexId_ != InternalIndexId.getDefaultInstance()) {
                    getInternalIndexIdBuilder().mergeFrom(value);
                } else {
                    internalIndexId_ = value;
                }
            } else {
                internalIndexIdBuilder_.mergeFrom(value);
            }
            // The bit is set here only when the plain field holds a message; the merge path at the
            // nested builder sets the bit itself through getInternalIndexIdBuilder.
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
            // Dropping the bit, the plain value and the nested builder together makes
            // getInternalIndexId return the default instance again.
            bitField0_ = (bitField0_ & ~0x00000002);
            internalIndexId_ = null;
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
        public InternalIndexId.Builder getInternalIndexIdBuilder() {
            // Asking for the nested builder marks the field as set even if nothing is changed, so
            // an empty InternalIndexId will then be written.
            bitField0_ |= 0x00000002;
            onChanged();
            return getInternalIndexIdFieldBuilder().getBuilder();
        }

        /**
         * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
         */
        public InternalIndexIdOrBuilder getInternalIndexIdOrBuilder() {
            // Returns the live nested builder while one exists, so the caller sees edits that have
            // not been built yet.
            if (internalIndexIdBuilder_ != null) {
                return internalIndexIdBuilder_.getMessageOrBuilder();
            } else {
                return internalIndexId_ == null ? InternalIndexId.getDefaultInstance() : internalIndexId_;
            }
        }

        /**
         * <code>.aerospike.vector.InternalIndexId internalIndexId = 2;</code>
         */
        private SingleFieldBuilderV3<
                InternalIndexId, InternalIndexId.Builder, InternalIndexIdOrBuilder>
        getInternalIndexIdFieldBuilder() {
            if (internalIndexIdBuilder_ == null) {
                // Created lazily and seeded with the current value, so earlier edits made on the
                // plain field are kept.
                internalIndexIdBuilder_ = new SingleFieldBuilderV3<
                        InternalIndexId, InternalIndexId.Builder, InternalIndexIdOrBuilder>(
                        getInternalIndexId(),
                        getParentForChildren(),
                        isClean());
                // Nulling the plain field leaves the nested builder as the only holder of the
                // value, which every getter checks first.
                internalIndexId_ = null;
            }
            return internalIndexIdBuilder_;
        }

        /**
         * Starts as the shared immutable empty list, so no list is allocated until the first add.
         */
        private Internal.ProtobufList<ByteString> vectorRecordSerializedId_ = emptyList(ByteString.class);

        private void ensureVectorRecordSerializedIdIsMutable() {
            // Copy-on-write: a list that is frozen or shared with a built message is copied before
            // the first change.
            if (!vectorRecordSerializedId_.isModifiable()) {
                vectorRecordSerializedId_ = makeMutableCopy(vectorRecordSerializedId_);
            }
            // Setting the bit here is what makes buildPartial0 hand the list to the result.
            bitField0_ |= 0x00000004;
        }

        /**
         * <code>repeated bytes vectorRecordSerializedId = 3;</code>
         *
         * @return A list containing the vectorRecordSerializedId.
         */
        public List<ByteString>
        getVectorRecordSerializedIdList() {
            // Freezes the list before returning it, so callers cannot change the builder through
            // the returned list; the next builder edit copies it.
            vectorRecordSerializedId_.makeImmutable();
            return vectorRecordSerializedId_;
        }

        /**
         * <code>repeated bytes vectorRecordSerializedId = 3;</code>
         *
         * @return The count of vectorRecordSerializedId.
         */
        public int getVectorRecordSerializedIdCount() {
            return vectorRecordSerializedId_.size();
        }

        /**
         * <code>repeated bytes vectorRecordSerializedId = 3;</code>
         *
         * @param index The index of the element to return.
         * @return The vectorRecordSerializedId at the given index.
         */
        public ByteString getVectorRecordSerializedId(int index) {
            return vectorRecordSerializedId_.get(index);
        }

        /**
         * <code>repeated bytes vectorRecordSerializedId = 3;</code>
         *
         * @param index The index to set the value at.
         * @param value The vectorRecordSerializedId to set.
         * @return This builder for chaining.
         */
        public Builder setVectorRecordSerializedId(
                int index, ByteString value) {
            // Null elements are rejected before the list is touched.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureVectorRecordSerializedIdIsMutable();
            // The index must lie within the current size; set does not grow the list.
            vectorRecordSerializedId_.set(index, value);
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <code>repeated bytes vectorRecordSerializedId = 3;</code>
         *
         * @param value The vectorRecordSerializedId to add.
         * @return This builder for chaining.
         */
        public Builder addVectorRecordSerializedId(ByteString value) {
            // Null elements are rejected before the list is touched.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureVectorRecordSerializedIdIsMutable();
            vectorRecordSerializedId_.add(value);
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <code>repeated bytes vectorRecordSerializedId = 3;</code>
         *
         * @param values The vectorRecordSerializedId to add.
         * @return This builder for chaining.
         */
        public Builder addAllVectorRecordSerializedId(
                Iterable<? extends ByteString> values) {
            // Appends in iteration order after the existing elements.
            ensureVectorRecordSerializedIdIsMutable();
            AbstractMessageLite.Builder.addAll(
                    values, vectorRecordSerializedId_);
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }

        /**
         * <code>repeated bytes vectorRecordSerializedId = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearVectorRecordSerializedId() {
            // Goes back to the shared empty list and drops the bit, so buildPartial0 leaves the
            // result's list at its initializer.
            vectorRecordSerializedId_ = emptyList(ByteString.class);
            bitField0_ = (bitField0_ & ~0x00000004);
            onChanged();
            return this;
        }

        private Vector vector_;
        private SingleFieldBuilderV3<
                Vector, Vector.Builder, VectorOrBuilder> vectorBuilder_;

        /**
         * <code>.aerospike.vector.Vector vector = 4;</code>
         *
         * @return Whether the vector field is set.
         */
        public boolean hasVector() {
            // Bit 0x8 is the builder's bit for the vector; the built message uses 0x2 instead.
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <code>.aerospike.vector.Vector vector = 4;</code>
         *
         * @return The vector.
         */
        public Vector getVector() {
            // Same rule as getInternalIndexId: a nested builder, once created, holds the current
            // value.
            if (vectorBuilder_ == null) {
                return vector_ == null ? Vector.getDefaultInstance() : vector_;
            } else {
                return vectorBuilder_.getMessage();
            }
        }

        /**
         * <code>.aerospike.vector.Vector vector = 4;</code>
         */
        public Builder setVector(Vector value) {
            if (vectorBuilder_ == null) {
                // On the plain path null is rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                vector_ = value;
            } else {
                vectorBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * <code>.aerospike.vector.Vector vector = 4;</code>
         */
        public Builder setVector(
                Vector.Builder builderForValue) {
            if (vectorBuilder_ == null) {
                // The given builder is built immediately, so later edits to it do not affect this
                // field.
                vector_ = builderForValue.build();
            } else {
                vectorBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }

        /**
         * <code>.aerospike.vector.Vector vector = 4;</code>
         */
        public Builder mergeVector(Vector value) {
            if (vectorBuilder_ == null) {
                // An already set, non-default vector is merged field by field; otherwise the
                // incoming one replaces it.
                if (((bitField0_ & 0x00000008) != 0) &&
                        vector_ != null &&
                        vector_ != Vector.getDefaultInstance()) {
                    getVectorBuilder().mergeFrom(value);
                } else {
                    vector_ = value;
                }
            } else {
                vectorBuilder_.mergeFrom(value);
            }
            // Sets the bit only when the plain field holds a message; the nested-builder merge
            // path sets it through getVectorBuilder.
            if (vector_ != null) {
                bitField0_ |= 0x00000008;
                onChanged();
            }
            return this;
        }

        /**
         * <code>.aerospike.vector.Vector vector = 4;</code>
         */
        public Builder clearVector() {
            // Drops the bit, the plain value and the nested builder, so getVector returns the
            // default instance again.
            bitField0_ = (bitField0_ & ~0x00000008);
            vector_ = null;
            if (vectorBuilder_ != null) {
                vectorBuilder_.dispose();
                vectorBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * <code>.aerospike.vector.Vector vector = 4;</code>
         */
        public Vector.Builder getVectorBuilder() {
            // Marks the vector as set even if the returned builder is never edited.
            bitField0_ |= 0x00000008;
            onChanged();
            return getVectorFieldBuilder().getBuilder();
        }

        /**
         * <code>.aerospike.vector.Vector vector = 4;</code>
         */
        public VectorOrBuilder getVectorOrBuilder() {
            if (vectorBuilder_ != null) {
                // Returns the live nested builder while one exists, so unbuilt edits are visible.
                return vectorBuilder_.getMessageOrBuilder();
            } else {
                return vector_ == null ?
                        Vector.getDefaultInstance() : vector_;
            }
        }

        /**
         * <code>.aerospike.vector.Vector vector = 4;</code>
         */
        private SingleFieldBuilderV3<
                Vector, Vector.Builder, VectorOrBuilder>
        getVectorFieldBuilder() {
            if (vectorBuilder_ == null) {
                // Lazily created from the current value; vector_ is then nulled so the nested
                // builder is the only holder.
                vectorBuilder_ = new SingleFieldBuilderV3<
                        Vector, Vector.Builder, VectorOrBuilder>(
                        getVector(),
                        getParentForChildren(),
                        isClean());
                vector_ = null;
            }
            return vectorBuilder_;
        }

        private long highestGraphLayer_;

        /**
         * <code>optional uint64 highestGraphLayer = 5;</code>
         *
         * @return Whether the highestGraphLayer field is set.
         */
        @Override
        public boolean hasHighestGraphLayer() {
            // Bit 0x10 in the builder; buildPartial0 maps it to 0x4 in the message.
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * <code>optional uint64 highestGraphLayer = 5;</code>
         *
         * @return The highestGraphLayer.
         */
        @Override
        public long getHighestGraphLayer() {
            return highestGraphLayer_;
        }

        /**
         * <code>optional uint64 highestGraphLayer = 5;</code>
         *
         * @param value The highestGraphLayer to set.
         * @return This builder for chaining.
         */
        public Builder setHighestGraphLayer(long value) {

            // Setting 0 still sets the bit, so the value is written and the field reads as
            // present.
            highestGraphLayer_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }

        /**
         * <code>optional uint64 highestGraphLayer = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHighestGraphLayer() {
            // Clearing drops the bit, which hasHighestGraphLayer reports and writeTo uses to skip
            // the field.
            bitField0_ = (bitField0_ & ~0x00000010);
            highestGraphLayer_ = 0L;
            onChanged();
            return this;
        }

        private boolean isReindex_;

        /**
         * <code>bool isReindex = 6;</code>
         *
         * @return The isReindex.
         */
        @Override
        public boolean getIsReindex() {
            return isReindex_;
        }

        /**
         * <code>bool isReindex = 6;</code>
         *
         * @param value The isReindex to set.
         * @return This builder for chaining.
         */
        public Builder setIsReindex(boolean value) {

            // The bit only controls copying in buildPartial0; writeTo still omits a false value.
            isReindex_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }

        /**
         * <code>bool isReindex = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsReindex() {
            // Drops the bit and resets the value to false.
            bitField0_ = (bitField0_ & ~0x00000020);
            isReindex_ = false;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // The unknown-field setters defer to the base class and return this builder for
            // chaining.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:aerospike.vector.IndexRequest)
    }

    // @@protoc_insertion_point(class_scope:aerospike.vector.IndexRequest)
    private static final IndexRequest DEFAULT_INSTANCE;

    static {
        // Created once when the class loads, with every field unset; newBuilder, toBuilder and the
        // getters of unset nested fields all rely on it.
        DEFAULT_INSTANCE = new IndexRequest();
    }

    public static IndexRequest getDefaultInstance() {
        // The same shared instance is returned on every call, so callers may compare with == as
        // mergeFrom does.
        return DEFAULT_INSTANCE;
    }

    private static final Parser<IndexRequest>
            PARSER = new AbstractParser<IndexRequest>() {
        @Override
        public IndexRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse starts from a fresh empty builder, so nothing carries over between calls.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The fields read before the failure are attached to the exception as a partial
                // message.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Converted so that callers only have to handle InvalidProtocolBufferException.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped the same way, with the partial message
                // attached.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // Uses buildPartial, so no initialization check runs on parsed input.
            return builder.buildPartial();
        }
    };

    public static Parser<IndexRequest> parser() {
        // Exposes the shared parser so callers can parse without naming the static methods.
        return PARSER;
    }

    @Override
    public Parser<IndexRequest> getParserForType() {
        // Returns the same shared parser that the static parse methods use.
        return PARSER;
    }

    @Override
    public IndexRequest getDefaultInstanceForType() {
        // Returns the same shared empty instance as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
