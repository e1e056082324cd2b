/*
 * Defines an immutable protobuf message whose only field is an optional nested IndexId (field 1),
 * along with a mutable Builder and a shared static PARSER. Callers usually start from
 * newBuilder(), set or merge the IndexId, then call build(); buildPartial0 copies the builder's
 * value and presence bit into a new message. Parsing runs through PARSER into
 * Builder.mergeFrom(CodedInputStream), which reads wire tags one by one. Bit 0 of bitField0_
 * records whether the field is present, separately in the message and in the builder. Serialized
 * size and hash code are cached on the message because its fields do not change after
 * construction.
 */
package com.aerospike.vector.client.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf type {@code aerospike.vector.IndexDropRequest}
 */
public final class IndexDropRequest extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:aerospike.vector.IndexDropRequest)
        IndexDropRequestOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use IndexDropRequest.newBuilder() to construct.
    private IndexDropRequest(GeneratedMessageV3.Builder<?> builder) {
        // Leaves indexId_ null and bitField0_ zero; Builder.buildPartial0 fills them in
        // afterwards, and only when the builder's presence bit is set.
        super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and newInstance; indexId_ stays null, so getIndexId on such an
     * instance returns IndexId's default instance.
     */
    private IndexDropRequest() {
    }

    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns a fresh empty message; the parameter type only limits which callers can reach
        // this override.
        return new IndexDropRequest();
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
        // The descriptor lives in the Index outer class and is shared by the message and its
        // Builder.
        return com.aerospike.vector.client.proto.Index.internal_static_aerospike_vector_IndexDropRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        // Binds the reflection accessors to both the message and Builder classes the first time
        // this is called; later calls reuse that binding.
        return com.aerospike.vector.client.proto.Index.internal_static_aerospike_vector_IndexDropRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        IndexDropRequest.class, Builder.class);
    }

    /**
     * Bit 0x1 means indexId was explicitly set, so an IndexId equal to the default still counts as
     * present.
     */
    private int bitField0_;
    /**
     * On the wire this becomes tag (1 << 3) | 2 = 10, with wire type 2 for a length-delimited
     * message; Builder.mergeFrom matches that value as case 10.
     */
    public static final int INDEXID_FIELD_NUMBER = 1;
    /**
     * Null when absent; the getters substitute IndexId.getDefaultInstance() instead of returning
     * null.
     */
    private com.aerospike.vector.client.proto.IndexId indexId_;
    /**
     * <code>.aerospike.vector.IndexId indexId = 1;</code>
     * @return Whether the indexId field is set.
     */
    @Override
    public boolean hasIndexId() {
        // Presence comes from the bit, not from a null check on indexId_.
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.aerospike.vector.IndexId indexId = 1;</code>
     * @return The indexId.
     */
    @Override
    public IndexId getIndexId() {
        // Never returns null, so check hasIndexId to tell an unset field from one set to an empty
        // IndexId.
        return indexId_ == null ? IndexId.getDefaultInstance() : indexId_;
    }
    /**
     * <code>.aerospike.vector.IndexId indexId = 1;</code>
     */
    @Override
    public IndexIdOrBuilder getIndexIdOrBuilder() {
        // The message is immutable, so this returns the same object that getIndexId returns.
        return indexId_ == null ? IndexId.getDefaultInstance() : indexId_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The message has no required fields, so the check always passes; the 1 is cached so later
        // calls return straight away.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An absent field writes nothing at all, rather than an empty message, which keeps unset
        // distinct from set-to-default after a round trip.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeMessage(1, getIndexId());
        }
        // Fields this type does not recognise were kept during parsing and are written back
        // unchanged.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed; the cache stays valid because the fields never
        // change after build.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            // The count covers the tag, the length varint and the nested bytes; for example, a
            // nested IndexId of 5 bytes adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, getIndexId());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // The identity check avoids comparing field by field when both sides are the same object.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IndexDropRequest)) {
            // Objects of any other type are passed to the superclass comparison.
            return super.equals(obj);
        }
        IndexDropRequest other = (IndexDropRequest) obj;

        // Presence is compared first, so an unset field and a field set to an empty IndexId are
        // not equal.
        if (hasIndexId() != other.hasIndexId()) return false;
        if (hasIndexId()) {
            if (!getIndexId()
                    .equals(other.getIndexId())) return false;
        }
        // Unknown fields count toward equality, so two messages that differ only in unrecognised
        // data are unequal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed; a hash that really works out to 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor's hash keeps message types with identical field layouts from
        // hashing alike.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasIndexId()) {
            // The field number is mixed in before the value, so presence changes the hash even
            // when the value is the default.
            hash = (37 * hash) + INDEXID_FIELD_NUMBER;
            hash = (53 * hash) + getIndexId().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload delegates to PARSER; the buffer, ByteString and byte[] forms throw
     * InvalidProtocolBufferException, while the stream forms below throw IOException.
     */
    public static IndexDropRequest parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static IndexDropRequest parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static IndexDropRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static IndexDropRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static IndexDropRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static IndexDropRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static IndexDropRequest parseFrom(java.io.InputStream input)
            throws IOException {
        // parseWithIOException lets a plain I/O failure surface as IOException rather than as a
        // protocol error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static IndexDropRequest parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static IndexDropRequest parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        // The delimited form first reads a varint length prefix and parses only that many bytes,
        // so several messages can be read from one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static IndexDropRequest parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static IndexDropRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static IndexDropRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public IndexDropRequest.Builder newBuilderForType() { return newBuilder(); }
    public static IndexDropRequest.Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes the branch that returns a blank Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static IndexDropRequest.Builder newBuilder(IndexDropRequest prototype) {
        // Copies only the fields that are set in prototype, together with its unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public IndexDropRequest.Builder toBuilder() {
        // The default instance holds nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new IndexDropRequest.Builder() : new IndexDropRequest.Builder().mergeFrom(this);
    }

    @Override
    protected IndexDropRequest.Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified through onChanged when this nested builder is edited.
        IndexDropRequest.Builder builder = new IndexDropRequest.Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code aerospike.vector.IndexDropRequest}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<IndexDropRequest.Builder> implements
            // @@protoc_insertion_point(builder_implements:aerospike.vector.IndexDropRequest)
            IndexDropRequestOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
            return com.aerospike.vector.client.proto.Index.internal_static_aerospike_vector_IndexDropRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
            return com.aerospike.vector.client.proto.Index.internal_static_aerospike_vector_IndexDropRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            IndexDropRequest.class, IndexDropRequest.Builder.class);
        }

        // Construct using IndexDropRequest.newBuilder()
        private Builder() {
            // With the flag off, the nested field builder is created lazily on first use rather
            // than here.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // When the superclass flag is on, the IndexId field builder is created up front
            // instead of on first access.
            if (IndexDropRequest.alwaysUseFieldBuilders) {
                getIndexIdFieldBuilder();
            }
        }
        @Override
        public IndexDropRequest.Builder clear() {
            super.clear();
            // Both storage forms are reset: the plain reference and the nested field builder.
            bitField0_ = 0;
            indexId_ = null;
            if (indexIdBuilder_ != null) {
                // dispose detaches the nested builder from this parent, so later edits to it no
                // longer mark this builder as changed.
                indexIdBuilder_.dispose();
                indexIdBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
            return com.aerospike.vector.client.proto.Index.internal_static_aerospike_vector_IndexDropRequest_descriptor;
        }

        @Override
        public IndexDropRequest getDefaultInstanceForType() {
            return IndexDropRequest.getDefaultInstance();
        }

        @Override
        public IndexDropRequest build() {
            IndexDropRequest result = buildPartial();
            // isInitialized is always true for this type, so this branch does not throw here.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public IndexDropRequest buildPartial() {
            IndexDropRequest result = new IndexDropRequest(this);
            // With no presence bits set, the copy is skipped and the result keeps a null indexId_,
            // which reads back as the default.
            if (bitField0_ != 0) { buildPartial0(result); }
            // onBuilt lets the superclass record that a message has been produced from this
            // builder.
            onBuilt();
            return result;
        }

        private void buildPartial0(IndexDropRequest result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                // Takes the value from whichever storage currently holds it; once a field builder
                // exists, indexId_ has been set to null.
                result.indexId_ = indexIdBuilder_ == null
                        ? indexId_
                        : indexIdBuilder_.build();
                to_bitField0_ |= 0x00000001;
            }
            // ORs the copied bits into the result, so only fields actually copied are marked
            // present.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public IndexDropRequest.Builder clone() {
            // These overrides only narrow the return type to this Builder so chained calls keep
            // the concrete type.
            return super.clone();
        }
        @Override
        public IndexDropRequest.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public IndexDropRequest.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public IndexDropRequest.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public IndexDropRequest.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public IndexDropRequest.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public IndexDropRequest.Builder mergeFrom(Message other) {
            if (other instanceof IndexDropRequest) {
                // Same-type messages take the typed merge; any other Message goes through the
                // superclass's reflective merge.
                return mergeFrom((IndexDropRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public IndexDropRequest.Builder mergeFrom(IndexDropRequest other) {
            // Merging the default instance would change nothing, so it returns at once.
            if (other == IndexDropRequest.getDefaultInstance()) return this;
            if (other.hasIndexId()) {
                // Uses mergeIndexId, so the nested fields are combined with any existing value
                // rather than replaced.
                mergeIndexId(other.getIndexId());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            // Notifies a parent builder, if one exists, that this builder changed.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder in any state can be built.
            return true;
        }

        @Override
        public IndexDropRequest.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            if (extensionRegistry == null) {
                // A null registry is rejected before any input is consumed.
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop in case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // Reads straight into the nested field builder, so if field 1 occurs
                            // more than once the occurrences are merged, not overwritten.
                            input.readMessage(
                                    getIndexIdFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        default: {
                            // parseUnknownField stores unrecognised tags as unknown fields; it
                            // returns false only on an end-group tag, which also stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // If the protocol exception is wrapping an I/O error, that underlying IOException
                // is rethrown instead.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent still sees the fields that were read
                // before the error.
                onChanged();
            } // finally
            return this;
        }
        /**
         * The builder's own presence bits, copied into the message by buildPartial0.
         */
        private int bitField0_;

        private com.aerospike.vector.client.proto.IndexId indexId_;
        /**
         * Created lazily by getIndexIdFieldBuilder; from then on it, and not indexId_, holds the
         * value.
         */
        private SingleFieldBuilderV3<
                IndexId, IndexId.Builder, IndexIdOrBuilder> indexIdBuilder_;
        /**
         * <code>.aerospike.vector.IndexId indexId = 1;</code>
         * @return Whether the indexId field is set.
         */
        @Override
        public boolean hasIndexId() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 1;</code>
         * @return The indexId.
         */
        @Override
        public IndexId getIndexId() {
            if (indexIdBuilder_ == null) {
                // Without a field builder, a null indexId_ reads back as the default IndexId
                // instance.
                return indexId_ == null ? IndexId.getDefaultInstance() : indexId_;
            } else {
                return indexIdBuilder_.getMessage();
            }
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 1;</code>
         */
        public IndexDropRequest.Builder setIndexId(IndexId value) {
            if (indexIdBuilder_ == null) {
                // Null is rejected here on the plain-reference path; on the other path setMessage
                // receives the value.
                if (value == null) {
                    throw new NullPointerException();
                }
                indexId_ = value;
            } else {
                indexIdBuilder_.setMessage(value);
            }
            // Setting always marks the field present, even when value equals the default instance.
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 1;</code>
         */
        public IndexDropRequest.Builder setIndexId(
                IndexId.Builder builderForValue) {
            if (indexIdBuilder_ == null) {
                // The builder is built now, so later edits to builderForValue do not affect this
                // message.
                indexId_ = builderForValue.build();
            } else {
                indexIdBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 1;</code>
         */
        public IndexDropRequest.Builder mergeIndexId(IndexId value) {
            if (indexIdBuilder_ == null) {
                // An existing non-default value is merged field by field through the nested
                // builder; otherwise value simply replaces it, because merging into an empty value
                // gives the same result.
                if (((bitField0_ & 0x00000001) != 0) &&
                        indexId_ != null &&
                        indexId_ != IndexId.getDefaultInstance()) {
                    getIndexIdBuilder().mergeFrom(value);
                } else {
                    indexId_ = value;
                }
            } else {
                indexIdBuilder_.mergeFrom(value);
            }
            // After the first branch above, indexId_ is null and the presence bit was already set
            // earlier, so this check does not set it again.
            if (indexId_ != null) {
                bitField0_ |= 0x00000001;
                onChanged();
            }
            return this;
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 1;</code>
         */
        public IndexDropRequest.Builder clearIndexId() {
            // Clears only bit 0 and leaves any other bits unchanged.
            bitField0_ = (bitField0_ & ~0x00000001);
            indexId_ = null;
            if (indexIdBuilder_ != null) {
                // Detaches and drops the nested builder so a later getIndexIdBuilder starts from
                // the default value.
                indexIdBuilder_.dispose();
                indexIdBuilder_ = null;
            }
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 1;</code>
         */
        public IndexId.Builder getIndexIdBuilder() {
            // Asking for the nested builder marks the field present even if the caller never edits
            // it.
            bitField0_ |= 0x00000001;
            onChanged();
            return getIndexIdFieldBuilder().getBuilder();
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 1;</code>
         */
        @Override
        public IndexIdOrBuilder getIndexIdOrBuilder() {
            if (indexIdBuilder_ != null) {
                // getMessageOrBuilder avoids building a message just to read it.
                return indexIdBuilder_.getMessageOrBuilder();
            } else {
                return indexId_ == null ?
                        IndexId.getDefaultInstance() : indexId_;
            }
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 1;</code>
         */
        private SingleFieldBuilderV3<
                IndexId, IndexId.Builder, IndexIdOrBuilder>
                getIndexIdFieldBuilder() {
            if (indexIdBuilder_ == null) {
                // The new field builder is seeded with the current value (or the default) and uses
                // this builder as its parent, so nested edits call back into onChanged.
                indexIdBuilder_ = new SingleFieldBuilderV3<
                        IndexId, IndexId.Builder, IndexIdOrBuilder>(
                        getIndexId(),
                        getParentForChildren(),
                        isClean());
                // Nulls the plain reference so the field builder becomes the single place the
                // value is kept.
                indexId_ = null;
            }
            return indexIdBuilder_;
        }
        @Override
        public final IndexDropRequest.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Overridden only to return this Builder type.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final IndexDropRequest.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:aerospike.vector.IndexDropRequest)
    }

    // @@protoc_insertion_point(class_scope:aerospike.vector.IndexDropRequest)
    private static final IndexDropRequest DEFAULT_INSTANCE;
    static {
        // The shared empty message behind getDefaultInstance, newBuilder and the null fallbacks in
        // the getters.
        DEFAULT_INSTANCE = new IndexDropRequest();
    }

    public static IndexDropRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<IndexDropRequest>
        PARSER = new AbstractParser<IndexDropRequest>() {
        @Override
        public IndexDropRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parses into a fresh builder; on each failure path, whatever was read so far is
            // attached to the thrown exception as an unfinished message.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // An uninitialized-message error is converted into a protocol error so callers see
                // a single exception type.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check, which for this type always passes
            // anyway.
            return builder.buildPartial();
        }
    };

    public static Parser<IndexDropRequest> parser() {
        // The same PARSER instance is returned here and by getParserForType.
        return PARSER;
    }

    @Override
    public Parser<IndexDropRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public IndexDropRequest getDefaultInstanceForType() {
        // Returns the shared empty instance, the same one that getDefaultInstance returns.
        return DEFAULT_INSTANCE;
    }

}
