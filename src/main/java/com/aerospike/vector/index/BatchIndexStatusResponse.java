/*
 * Holds a reply that pairs the uint64 identifier of a responding node with an ordered, repeated
 * list of BatchIndexMergeStatus entries, and converts it to and from the protobuf wire format. A
 * Builder accumulates field values and tracks which are set and whether it owns its list in a bit
 * mask; buildPartial then hands those values to a new message that is not changed afterwards.
 * Parsing runs through the static PARSER, which creates a Builder, reads tagged fields in
 * mergeFrom(CodedInputStream, ...) and returns buildPartial. Because a built message does not
 * change, its serialized size and hash code are computed once and cached in inherited fields.
 */
package com.aerospike.vector.index;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code aerospike.vector.BatchIndexStatusResponse}
 */
public final class BatchIndexStatusResponse extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:aerospike.vector.BatchIndexStatusResponse)
        BatchIndexStatusResponseOrBuilder {
private static final long serialVersionUID = 0L;
    // Use BatchIndexStatusResponse.newBuilder() to construct.
    private BatchIndexStatusResponse(GeneratedMessageV3.Builder<?> builder) {
        // Field values are not taken here; the Builder's buildPartial writes them into the new
        // instance right after this constructor returns.
        super(builder);
    }
    private BatchIndexStatusResponse() {
        // Starts with an empty list so the getters and writeTo never meet a null list; this form
        // backs DEFAULT_INSTANCE and newInstance.
        batchStatus_ = java.util.Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns a fresh empty message whenever the base class asks for a new instance; the
        // parameter only distinguishes the signature and is ignored.
        return new BatchIndexStatusResponse();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return IndexServer.internal_static_aerospike_vector_BatchIndexStatusResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and its Builder the first time it is needed;
        // later calls reuse the same table.
        return IndexServer.internal_static_aerospike_vector_BatchIndexStatusResponse_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        BatchIndexStatusResponse.class, Builder.class);
    }

    /**
     * On the wire this field uses tag 8, that is field 1 shifted left three bits with varint wire
     * type 0, which is the case the parser switches on.
     */
    public static final int SRCNODEID_FIELD_NUMBER = 1;
    /**
     * Zero is the default and is never written by writeTo, so a reply whose sender id is 0 reads
     * back the same as one where the field was never set.
     */
    private long srcNodeId_ = 0L;
    /**
     * <pre>
     * The node_id of the node sending back the status response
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
     * Each element travels as a separate record with tag 18, that is field 2 shifted left three
     * bits with length-delimited wire type 2.
     */
    public static final int BATCHSTATUS_FIELD_NUMBER = 2;
    /**
     * Holds the list handed over by the Builder; the getters below return it directly without
     * copying, so it must not be modified after construction.
     */
    @SuppressWarnings("serial")
    private List<BatchIndexMergeStatus> batchStatus_;
    /**
     * <pre>
     * each status in a batch
     * </pre>
     *
     * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
     */
    @Override
    public List<BatchIndexMergeStatus> getBatchStatusList() {
        return batchStatus_;
    }
    /**
     * <pre>
     * each status in a batch
     * </pre>
     *
     * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
     */
    @Override
    public List<? extends BatchIndexMergeStatusOrBuilder>
    getBatchStatusOrBuilderList() {
        // The same list serves as the OrBuilder view because each BatchIndexMergeStatus element is
        // itself a BatchIndexMergeStatusOrBuilder.
        return batchStatus_;
    }
    /**
     * <pre>
     * each status in a batch
     * </pre>
     *
     * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
     */
    @Override
    public int getBatchStatusCount() {
        return batchStatus_.size();
    }
    /**
     * <pre>
     * each status in a batch
     * </pre>
     *
     * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
     */
    @Override
    public BatchIndexMergeStatus getBatchStatus(int index) {
        // Throws IndexOutOfBoundsException for any index outside 0 to getBatchStatusCount() minus
        // one.
        return batchStatus_.get(index);
    }
    /**
     * <pre>
     * each status in a batch
     * </pre>
     *
     * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
     */
    @Override
    public BatchIndexMergeStatusOrBuilder getBatchStatusOrBuilder(
            int index) {
        return batchStatus_.get(index);
    }

    /**
     * Caches the initialization check: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No required fields are checked, so the first call caches 1 and every later call returns
        // true at the earlier test.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A zero value is skipped entirely; for example a value of 5 is written as the tag byte
        // 0x08 followed by the single varint byte 0x05, two bytes in all.
        if (srcNodeId_ != 0L) {
            output.writeUInt64(1, srcNodeId_);
        }
        // Elements are written one record at a time in list order, so a reader rebuilds the same
        // order by appending each record it meets.
        for (int i = 0; i < batchStatus_.size(); i++) {
            output.writeMessage(2, batchStatus_.get(i));
        }
        // Fields this class does not recognise, kept from parsing, are written back so a parse and
        // reserialize round trip does not drop them.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A cached value of -1 means the size has not been computed yet; caching is valid because
        // the message never changes after it is built.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (srcNodeId_ != 0L) {
            // For example a value of 300 costs one tag byte plus a two byte varint, since 300 is
            // at least 128 but below 16384, giving 3 bytes.
            size += CodedOutputStream
                    .computeUInt64Size(1, srcNodeId_);
        }
        for (int i = 0; i < batchStatus_.size(); i++) {
            // The computed size covers the tag, the length prefix and the nested message body.
            size += CodedOutputStream
                    .computeMessageSize(2, batchStatus_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        // This sum must count exactly the fields writeTo writes, or length prefixes written by
        // enclosing messages would disagree with the bytes actually produced.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BatchIndexStatusResponse)) {
            // Objects of another type are compared by the base class instead of being rejected
            // outright here.
            return super.equals(obj);
        }
        BatchIndexStatusResponse other = (BatchIndexStatusResponse) obj;

        if (getSrcNodeId()
                != other.getSrcNodeId()) return false;
        // List equality is element by element in order, so two replies holding the same statuses
        // in a different order are not equal.
        if (!getBatchStatusList()
                .equals(other.getBatchStatusList())) return false;
        // Unknown fields take part too, so two replies differing only in unrecognised data compare
        // unequal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks an uncomputed hash; a hash that really came out as 0 would simply be
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor makes messages of different types with equal field values
        // usually hash differently.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SRCNODEID_FIELD_NUMBER;
        // The sender id is mixed in even when it is zero, while the list below contributes only
        // when non-empty; equal messages still take the same steps, so they hash equally.
        hash = (53 * hash) + Internal.hashLong(
                getSrcNodeId());
        if (getBatchStatusCount() > 0) {
            hash = (37 * hash) + BATCHSTATUS_FIELD_NUMBER;
            hash = (53 * hash) + getBatchStatusList().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload routes to PARSER; byte based inputs throw
     * InvalidProtocolBufferException on malformed data, while stream inputs may also throw
     * IOException from the stream itself.
     */
    public static BatchIndexStatusResponse parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BatchIndexStatusResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BatchIndexStatusResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BatchIndexStatusResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BatchIndexStatusResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BatchIndexStatusResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BatchIndexStatusResponse parseFrom(InputStream input)
            throws IOException {
        // This helper rethrows an IOException that the parser wrapped, so callers see the stream's
        // own failure rather than a wrapper.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static BatchIndexStatusResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, which lets several
     * replies be read one after another from one stream.
     */
    public static BatchIndexStatusResponse parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static BatchIndexStatusResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static BatchIndexStatusResponse parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static BatchIndexStatusResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder takes the shortcut of returning an empty Builder, so no merge
        // work happens.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BatchIndexStatusResponse prototype) {
        // Only non-default values of the prototype are copied: a zero sender id is skipped and its
        // list is appended to the empty list.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging the empty default would change nothing, so that case returns a plain new
        // Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A Builder made with a parent reports its changes to that parent, which is how it works
        // when this reply sits inside another message being built.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code aerospike.vector.BatchIndexStatusResponse}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:aerospike.vector.BatchIndexStatusResponse)
            BatchIndexStatusResponseOrBuilder {
        /**
         * Returns the same descriptor as the message class, so reflection over the Builder and the
         * message sees one field layout.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return IndexServer.internal_static_aerospike_vector_BatchIndexStatusResponse_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return IndexServer.internal_static_aerospike_vector_BatchIndexStatusResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BatchIndexStatusResponse.class, Builder.class);
        }

        // Construct using com.aerospike.vector.index.BatchIndexStatusResponse.newBuilder()
        private Builder() {

        }

        private Builder(
                BuilderParent parent) {
            super(parent);

        }
        @Override
        public Builder clear() {
            super.clear();
            // Resets both the set flag for the sender id and the list ownership flag before the
            // fields themselves are reset.
            bitField0_ = 0;
            srcNodeId_ = 0L;
            // Only one store holds the list at a time: the plain list while no field builder
            // exists, otherwise the field builder with batchStatus_ left null.
            if (batchStatusBuilder_ == null) {
                batchStatus_ = java.util.Collections.emptyList();
            } else {
                batchStatus_ = null;
                batchStatusBuilder_.clear();
            }
            // Clearing the ownership flag marks the shared empty list as not owned, so the next
            // addition copies it into a fresh ArrayList first.
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return IndexServer.internal_static_aerospike_vector_BatchIndexStatusResponse_descriptor;
        }

        @Override
        public BatchIndexStatusResponse getDefaultInstanceForType() {
            return BatchIndexStatusResponse.getDefaultInstance();
        }

        @Override
        public BatchIndexStatusResponse build() {
            BatchIndexStatusResponse result = buildPartial();
            // isInitialized always returns true for this type, so build never throws here and
            // returns the same result as buildPartial.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BatchIndexStatusResponse buildPartial() {
            // The repeated field is handed over first, then the sender id is copied only if its
            // flag is set.
            BatchIndexStatusResponse result = new BatchIndexStatusResponse(this);
            buildPartialRepeatedFields(result);
            // A zero mask means the sender id was never set, so the result keeps its default of 0
            // and the copy is skipped.
            if (bitField0_ != 0) { buildPartial0(result); }
            // Lets the base builder record that a message has been produced from it.
            onBuilt();
            return result;
        }

        private void buildPartialRepeatedFields(BatchIndexStatusResponse result) {
            if (batchStatusBuilder_ == null) {
                // The message will share this list, so it is wrapped read-only and the ownership
                // flag cleared; a later add on this Builder then copies into a new ArrayList
                // instead of altering the built message.
                if (((bitField0_ & 0x00000002) != 0)) {
                    batchStatus_ = java.util.Collections.unmodifiableList(batchStatus_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.batchStatus_ = batchStatus_;
            } else {
                // In field builder mode the list is produced from the field builder's current
                // elements.
                result.batchStatus_ = batchStatusBuilder_.build();
            }
        }

        private void buildPartial0(BatchIndexStatusResponse result) {
            int from_bitField0_ = bitField0_;
            // Only a set sender id is copied; for example clearSrcNodeId leaves the flag clear and
            // the result keeps 0.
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
            // A reply of this same type takes the typed path below; any other message goes through
            // the base class's reflective merge.
            if (other instanceof BatchIndexStatusResponse) {
                return mergeFrom((BatchIndexStatusResponse)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(BatchIndexStatusResponse other) {
            // Merging the default instance would change nothing, so it returns at once without
            // marking the Builder changed.
            if (other == BatchIndexStatusResponse.getDefaultInstance()) return this;
            // A zero in the other reply does not overwrite: a Builder holding 7 merged with a
            // reply holding 0 keeps 7, while one holding 9 would replace it.
            if (other.getSrcNodeId() != 0L) {
                setSrcNodeId(other.getSrcNodeId());
            }
            // The other reply's statuses are appended after the existing ones, never replacing
            // them.
            if (batchStatusBuilder_ == null) {
                if (!other.batchStatus_.isEmpty()) {
                    // When this Builder's list is empty it shares the other reply's list without
                    // copying; the cleared ownership flag makes any later addition copy it first,
                    // so the other reply is never altered.
                    if (batchStatus_.isEmpty()) {
                        batchStatus_ = other.batchStatus_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureBatchStatusIsMutable();
                        batchStatus_.addAll(other.batchStatus_);
                    }
                    onChanged();
                }
            } else {
                if (!other.batchStatus_.isEmpty()) {
                    // An empty field builder is dropped so the other reply's list can be shared
                    // directly, and a field builder is recreated only when alwaysUseFieldBuilders
                    // is set.
                    if (batchStatusBuilder_.isEmpty()) {
                        batchStatusBuilder_.dispose();
                        batchStatusBuilder_ = null;
                        batchStatus_ = other.batchStatus_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        batchStatusBuilder_ =
                                BatchIndexStatusResponse.alwaysUseFieldBuilders ?
                                        getBatchStatusFieldBuilder() : null;
                    } else {
                        // A non-empty field builder keeps its elements and appends the other
                        // reply's after them.
                        batchStatusBuilder_.addAllMessages(other.batchStatus_);
                    }
                }
            }
            // Unknown fields of the other reply are merged as well, so they survive into the built
            // result.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so the Builder always counts as initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any input is consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop normally.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            // If the field appears more than once in the input, the last value
                            // read wins.
                            srcNodeId_ = input.readUInt64();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        case 18: {
                            // Each occurrence of tag 18 yields one status, appended in input
                            // order; a reply with three such records gives a list of three.
                            BatchIndexMergeStatus m =
                                    input.readMessage(
                                            BatchIndexMergeStatus.parser(),
                                            extensionRegistry);
                            if (batchStatusBuilder_ == null) {
                                ensureBatchStatusIsMutable();
                                batchStatus_.add(m);
                            } else {
                                batchStatusBuilder_.addMessage(m);
                            }
                            break;
                        } // case 18
                        default: {
                            // Unknown tags are kept for re-serialization; a false result means an
                            // end-group tag was met, which also stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // If the parse failure wraps an IOException, the underlying IOException is
                // rethrown instead.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent Builder is told about whatever fields
                // were read before the error.
                onChanged();
            } // finally
            return this;
        }
        /**
         * Bit 0x1 records that the sender id was set, and bit 0x2 records that batchStatus_ is an
         * ArrayList this Builder owns and may modify in place.
         */
        private int bitField0_;

        private long srcNodeId_ ;
        /**
         * <pre>
         * The node_id of the node sending back the status response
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
         * The node_id of the node sending back the status response
         * </pre>
         *
         * <code>uint64 srcNodeId = 1;</code>
         * @param value The srcNodeId to set.
         * @return This builder for chaining.
         */
        public Builder setSrcNodeId(long value) {

            srcNodeId_ = value;
            // Setting the flag makes buildPartial0 copy the value; an explicit 0 sets the flag but
            // yields the same result as leaving it unset.
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * The node_id of the node sending back the status response
         * </pre>
         *
         * <code>uint64 srcNodeId = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSrcNodeId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            srcNodeId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared immutable empty list, with the ownership flag clear, so nothing is
         * allocated until the first addition.
         */
        private List<BatchIndexMergeStatus> batchStatus_ =
                java.util.Collections.emptyList();
        /**
         * Copies the current contents into a new ArrayList only once; for example after adopting
         * another reply's list of 3, the first add copies those 3 and appends a fourth, leaving
         * the other reply's list unchanged.
         */
        private void ensureBatchStatusIsMutable() {
            if (!((bitField0_ & 0x00000002) != 0)) {
                batchStatus_ = new ArrayList<BatchIndexMergeStatus>(batchStatus_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Created on demand by getBatchStatusFieldBuilder; once it exists it holds the elements
         * and batchStatus_ stays null.
         */
        private RepeatedFieldBuilderV3<
                BatchIndexMergeStatus, BatchIndexMergeStatus.Builder, BatchIndexMergeStatusOrBuilder> batchStatusBuilder_;

        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public List<BatchIndexMergeStatus> getBatchStatusList() {
            if (batchStatusBuilder_ == null) {
                // Wrapped so callers cannot modify the Builder's list through the returned object.
                return java.util.Collections.unmodifiableList(batchStatus_);
            } else {
                return batchStatusBuilder_.getMessageList();
            }
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public int getBatchStatusCount() {
            if (batchStatusBuilder_ == null) {
                return batchStatus_.size();
            } else {
                return batchStatusBuilder_.getCount();
            }
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public BatchIndexMergeStatus getBatchStatus(int index) {
            if (batchStatusBuilder_ == null) {
                return batchStatus_.get(index);
            } else {
                return batchStatusBuilder_.getMessage(index);
            }
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public Builder setBatchStatus(
                int index, BatchIndexMergeStatus value) {
            if (batchStatusBuilder_ == null) {
                // A null element is rejected before the list is touched.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBatchStatusIsMutable();
                // Throws IndexOutOfBoundsException when the index is not an existing position in
                // the list.
                batchStatus_.set(index, value);
                onChanged();
            } else {
                batchStatusBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public Builder setBatchStatus(
                int index, BatchIndexMergeStatus.Builder builderForValue) {
            if (batchStatusBuilder_ == null) {
                ensureBatchStatusIsMutable();
                // The builder is built at this moment, so later changes to builderForValue do not
                // reach the stored element.
                batchStatus_.set(index, builderForValue.build());
                onChanged();
            } else {
                batchStatusBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public Builder addBatchStatus(BatchIndexMergeStatus value) {
            if (batchStatusBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBatchStatusIsMutable();
                batchStatus_.add(value);
                onChanged();
            } else {
                batchStatusBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public Builder addBatchStatus(
                int index, BatchIndexMergeStatus value) {
            if (batchStatusBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureBatchStatusIsMutable();
                // Later elements shift one place right; an index equal to the current count
                // appends at the end.
                batchStatus_.add(index, value);
                onChanged();
            } else {
                batchStatusBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public Builder addBatchStatus(
                BatchIndexMergeStatus.Builder builderForValue) {
            if (batchStatusBuilder_ == null) {
                ensureBatchStatusIsMutable();
                batchStatus_.add(builderForValue.build());
                onChanged();
            } else {
                batchStatusBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public Builder addBatchStatus(
                int index, BatchIndexMergeStatus.Builder builderForValue) {
            if (batchStatusBuilder_ == null) {
                ensureBatchStatusIsMutable();
                batchStatus_.add(index, builderForValue.build());
                onChanged();
            } else {
                batchStatusBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public Builder addAllBatchStatus(
                Iterable<? extends BatchIndexMergeStatus> values) {
            if (batchStatusBuilder_ == null) {
                ensureBatchStatusIsMutable();
                // Appends every element of values in iteration order, checking each for null as it
                // goes.
                AbstractMessageLite.Builder.addAll(
                        values, batchStatus_);
                onChanged();
            } else {
                batchStatusBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public Builder clearBatchStatus() {
            if (batchStatusBuilder_ == null) {
                // Returns to the shared empty list instead of clearing in place, so a list already
                // handed to a built message is not emptied.
                batchStatus_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                batchStatusBuilder_.clear();
            }
            return this;
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public Builder removeBatchStatus(int index) {
            if (batchStatusBuilder_ == null) {
                ensureBatchStatusIsMutable();
                // Later elements shift one place left; an index outside the list throws
                // IndexOutOfBoundsException.
                batchStatus_.remove(index);
                onChanged();
            } else {
                batchStatusBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public BatchIndexMergeStatus.Builder getBatchStatusBuilder(
                int index) {
            // Calling this switches the Builder permanently to field builder mode; edits made
            // through the returned builder appear in the next built reply.
            return getBatchStatusFieldBuilder().getBuilder(index);
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public BatchIndexMergeStatusOrBuilder getBatchStatusOrBuilder(
                int index) {
            if (batchStatusBuilder_ == null) {
                return batchStatus_.get(index);  } else {
                return batchStatusBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public List<? extends BatchIndexMergeStatusOrBuilder>
        getBatchStatusOrBuilderList() {
            if (batchStatusBuilder_ != null) {
                return batchStatusBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(batchStatus_);
            }
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public BatchIndexMergeStatus.Builder addBatchStatusBuilder() {
            // Appends a default-valued status and returns its builder, which switches the Builder
            // to field builder mode.
            return getBatchStatusFieldBuilder().addBuilder(
                    BatchIndexMergeStatus.getDefaultInstance());
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public BatchIndexMergeStatus.Builder addBatchStatusBuilder(
                int index) {
            return getBatchStatusFieldBuilder().addBuilder(
                    index, BatchIndexMergeStatus.getDefaultInstance());
        }
        /**
         * <pre>
         * each status in a batch
         * </pre>
         *
         * <code>repeated .aerospike.vector.BatchIndexMergeStatus batchStatus = 2;</code>
         */
        public List<BatchIndexMergeStatus.Builder>
        getBatchStatusBuilderList() {
            // The returned builders stay connected to this Builder, so editing them changes what
            // the next build produces.
            return getBatchStatusFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                BatchIndexMergeStatus, BatchIndexMergeStatus.Builder, BatchIndexMergeStatusOrBuilder>
        getBatchStatusFieldBuilder() {
            if (batchStatusBuilder_ == null) {
                // Hands over the current list together with its ownership flag, the parent and the
                // clean state, so nested edits are reported upward.
                batchStatusBuilder_ = new RepeatedFieldBuilderV3<
                        BatchIndexMergeStatus, BatchIndexMergeStatus.Builder, BatchIndexMergeStatusOrBuilder>(
                        batchStatus_,
                        ((bitField0_ & 0x00000002) != 0),
                        getParentForChildren(),
                        isClean());
                // Nulling the plain list keeps the rule that only one of the two stores is in use.
                batchStatus_ = null;
            }
            return batchStatusBuilder_;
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


        // @@protoc_insertion_point(builder_scope:aerospike.vector.BatchIndexStatusResponse)
    }

    // @@protoc_insertion_point(class_scope:aerospike.vector.BatchIndexStatusResponse)
    private static final BatchIndexStatusResponse DEFAULT_INSTANCE;
    static {
        // The shared default has sender id 0 and an empty list; newBuilder, parsing and merge
        // shortcuts all compare against or start from this one instance.
        DEFAULT_INSTANCE = new BatchIndexStatusResponse();
    }

    public static BatchIndexStatusResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<BatchIndexStatusResponse>
            PARSER = new AbstractParser<BatchIndexStatusResponse>() {
        @Override
        public BatchIndexStatusResponse parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parsing fills a fresh Builder, so all tag handling lives in Builder.mergeFrom.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The fields read before the failure are attached as an unfinished message, so
                // callers can inspect what was parsed.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // This failure is turned into an InvalidProtocolBufferException carrying the
                // partial result, so callers handle a single exception type.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other read failure is wrapped in the same exception type, again with the
                // partial result attached.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check, which for this type would always pass
            // anyway.
            return builder.buildPartial();
        }
    };

    public static Parser<BatchIndexStatusResponse> parser() {
        // One parser instance is shared by every static parse method and by getParserForType.
        return PARSER;
    }

    @Override
    public Parser<BatchIndexStatusResponse> getParserForType() {
        return PARSER;
    }

    @Override
    public BatchIndexStatusResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
