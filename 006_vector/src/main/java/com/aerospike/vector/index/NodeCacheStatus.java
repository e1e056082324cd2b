/*
 * Holds one cache-status record as a protobuf message: an unsigned 64-bit node identifier plus
 * three optional embedded messages (an IndexId, a Vector held as centroid, and a
 * NodeCacheMetrics). Finished messages offer no setters. Values are assembled in the nested
 * Builder, whose buildPartial copies its fields across and remaps its presence bits, and they are
 * read back through the has/get accessors. Bytes come in through the static parseFrom and
 * parseDelimitedFrom overloads, which all route to PARSER and then to
 * Builder.mergeFrom(CodedInputStream), and go out through writeTo. getSerializedSize, hashCode and
 * isInitialized cache their results on the instance.
 */
package com.aerospike.vector.index;

import com.aerospike.vector.client.IndexId;
import com.aerospike.vector.client.IndexIdOrBuilder;
import com.aerospike.vector.client.Vector;
import com.aerospike.vector.client.VectorOrBuilder;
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Message type implementing the read-only accessor interface it shares with its Builder, so code
 * written against NodeCacheStatusOrBuilder can read either a finished message or one still under
 * construction.
 */
public final class NodeCacheStatus extends GeneratedMessageV3 implements NodeCacheStatusOrBuilder {
private static final long serialVersionUID = 0L;
    /**
     * Used by Builder.buildPartial. The superclass constructor takes the builder's unknown fields,
     * and buildPartial0 then fills the known fields on the new instance.
     */
    private NodeCacheStatus(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Leaves every field at its Java default (zero, null and no presence bits), which is the state
     * DEFAULT_INSTANCE and newInstance rely on.
     */
    private NodeCacheStatus() {
    }

    /**
     * Hook for the protobuf runtime to obtain a blank instance; the parameter only restricts who
     * can call it and is otherwise ignored.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new NodeCacheStatus();
    }

    /**
     * Schema descriptor held by the Cache class. Reflective access, hashCode and the Builder all
     * use this same descriptor object.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
        return Cache.internal_static_aerospike_vector_NodeCacheStatus_descriptor;
    }

    /**
     * Binds the reflective field accessors to this class and its Builder on first use, so generic
     * field access by descriptor can find the typed accessors below.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
        return Cache.internal_static_aerospike_vector_NodeCacheStatus_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                    NodeCacheStatus.class, Builder.class);
    }

    /**
     * Presence bits for the embedded messages: 0x1 indexId, 0x2 centroid, 0x4 metrics. nodeId has
     * no bit here; it counts as present only when non-zero. The Builder uses a different layout,
     * which buildPartial0 remaps.
     */
    private int bitField0_;
    public static final int NODEID_FIELD_NUMBER = 1;
    /**
     * Holds an unsigned 64-bit value in a signed long, so values above Long.MAX_VALUE read back as
     * negative numbers; equals and hashCode work on the raw bits.
     */
    private long nodeId_ = 0L;
    /**
     * <code>uint64 nodeId = 1;</code>
     * @return The nodeId.
     */
    @Override
    public long getNodeId() {
        return nodeId_;
    }

    public static final int INDEXID_FIELD_NUMBER = 2;
    private IndexId indexId_;
    /**
     * <code>.aerospike.vector.IndexId indexId = 2;</code>
     * @return Whether the indexId field is set.
     */
    @Override
    public boolean hasIndexId() {
        // Tests bit 0x1, which buildPartial0 sets only when the builder had marked indexId as
        // present.
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.aerospike.vector.IndexId indexId = 2;</code>
     * @return The indexId.
     */
    @Override
    public IndexId getIndexId() {
        // Never returns null: an unset field yields the shared IndexId default instance, so
        // callers must use hasIndexId to tell an unset field from one set to the default.
        return indexId_ == null ? IndexId.getDefaultInstance() : indexId_;
    }
    /**
     * <code>.aerospike.vector.IndexId indexId = 2;</code>
     */
    @Override
    public IndexIdOrBuilder getIndexIdOrBuilder() {
        // On a finished message the OrBuilder view is the same immutable object that getIndexId
        // returns.
        return indexId_ == null ? IndexId.getDefaultInstance() : indexId_;
    }

    public static final int CENTROID_FIELD_NUMBER = 3;
    private Vector centroid_;
    /**
     * <code>.aerospike.vector.Vector centroid = 3;</code>
     * @return Whether the centroid field is set.
     */
    @Override
    public boolean hasCentroid() {
        // Bit 0x2 records that centroid was set on the builder.
        return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>.aerospike.vector.Vector centroid = 3;</code>
     * @return The centroid.
     */
    @Override
    public Vector getCentroid() {
        // Falls back to the Vector default instance when unset, so the result is never null.
        return centroid_ == null ? Vector.getDefaultInstance() : centroid_;
    }
    /**
     * <code>.aerospike.vector.Vector centroid = 3;</code>
     */
    @Override
    public VectorOrBuilder getCentroidOrBuilder() {
        return centroid_ == null ? Vector.getDefaultInstance() : centroid_;
    }

    public static final int METRICS_FIELD_NUMBER = 4;
    private NodeCacheMetrics metrics_;
    /**
     * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
     * @return Whether the metrics field is set.
     */
    @Override
    public boolean hasMetrics() {
        // Bit 0x4 records that metrics was set on the builder.
        return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
     * @return The metrics.
     */
    @Override
    public NodeCacheMetrics getMetrics() {
        // Falls back to the NodeCacheMetrics default instance when unset, so the result is never
        // null.
        return metrics_ == null ? NodeCacheMetrics.getDefaultInstance() : metrics_;
    }
    /**
     * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
     */
    @Override
    public NodeCacheMetricsOrBuilder getMetricsOrBuilder() {
        return metrics_ == null ? NodeCacheMetrics.getDefaultInstance() : metrics_;
    }

    /**
     * Three-state cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No field of this message is required and no embedded message is checked here, so the
        // first call settles on true and later calls return the cached 1.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field-number order, followed by any unknown fields kept from
     * parsing, so fields this schema does not know survive a parse-and-write round trip.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // A zero nodeId is not written at all; a reader then sees the default 0, so on the wire 0
        // and absent cannot be told apart.
        if (nodeId_ != 0L) {
            output.writeUInt64(1, nodeId_);
        }
        // Embedded messages are written whenever their presence bit is set, even if their content
        // equals the default instance. An explicitly set empty message therefore still costs a tag
        // and a zero length byte.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.writeMessage(2, getIndexId());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeMessage(3, getCentroid());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.writeMessage(4, getMetrics());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is inherited and starts at -1. The message does not change after building,
        // so the first computed size is reused by every later call.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (nodeId_ != 0L) {
            // Counts the tag plus the varint. For example, nodeId 300 needs nine bits, and a
            // varint carries seven bits per byte, so it takes one tag byte and two value bytes: 3
            // bytes in all.
            size += CodedOutputStream
                .computeUInt64Size(1, nodeId_);
        }
        if (((bitField0_ & 0x00000001) != 0)) {
            // Each embedded message adds its tag, a length prefix and the sub-message's own size,
            // under the same conditions writeTo uses, so the computed size matches the bytes
            // written.
            size += CodedOutputStream
                .computeMessageSize(2, getIndexId());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += CodedOutputStream
                .computeMessageSize(3, getCentroid());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += CodedOutputStream
                .computeMessageSize(4, getMetrics());
        }
        // Unknown fields are counted too, because writeTo emits them.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An object of a different type is handed to the superclass comparison rather than being
        // answered false here.
        if (!(obj instanceof NodeCacheStatus)) {
            return super.equals(obj);
        }
        NodeCacheStatus other = (NodeCacheStatus) obj;

        // nodeId is compared directly because it has no presence bit. For the embedded fields
        // presence must match before contents are compared, so an unset field and one set to its
        // default instance are unequal.
        if (getNodeId()
            != other.getNodeId()) return false;
        if (hasIndexId() != other.hasIndexId()) return false;
        if (hasIndexId()) {
            if (!getIndexId()
                .equals(other.getIndexId())) return false;
        }
        if (hasCentroid() != other.hasCentroid()) return false;
        if (hasCentroid()) {
            if (!getCentroid()
                .equals(other.getCentroid())) return false;
        }
        if (hasMetrics() != other.hasMetrics()) return false;
        if (hasMetrics()) {
            if (!getMetrics()
                .equals(other.getMetrics())) return false;
        }
        // Unknown fields count as well: two messages with identical known fields but different
        // unparsed extras are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode is inherited and 0 means not computed; a hash that really comes out as
        // 0 is just recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then for each present field its number and its value's hash,
        // using fixed multipliers. The field number keeps equal values in different fields from
        // hashing alike. nodeId always contributes, matching equals, which always compares it.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + NODEID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getNodeId());
        if (hasIndexId()) {
            hash = (37 * hash) + INDEXID_FIELD_NUMBER;
            hash = (53 * hash) + getIndexId().hashCode();
        }
        if (hasCentroid()) {
            hash = (37 * hash) + CENTROID_FIELD_NUMBER;
            hash = (53 * hash) + getCentroid().hashCode();
        }
        if (hasMetrics()) {
            hash = (37 * hash) + METRICS_FIELD_NUMBER;
            hash = (53 * hash) + getMetrics().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The parseFrom overloads all delegate to PARSER and differ only in input form and in whether
     * an extension registry is supplied. The result comes from buildPartial, which for this
     * message matches build.
     */
    public static NodeCacheStatus parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static NodeCacheStatus parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NodeCacheStatus parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static NodeCacheStatus parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NodeCacheStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static NodeCacheStatus parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants go through parseWithIOException, so an IOException raised while reading
     * surfaces as itself rather than wrapped in InvalidProtocolBufferException.
     */
    public static NodeCacheStatus parseFrom(InputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
    public static NodeCacheStatus parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and parses exactly that many bytes, so several messages
     * can be read one after another from the same stream.
     */
    public static NodeCacheStatus parseDelimitedFrom(InputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }
    public static NodeCacheStatus parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static NodeCacheStatus parseFrom(
        CodedInputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
    public static NodeCacheStatus parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes the short path in toBuilder and returns a fresh,
        // empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(NodeCacheStatus prototype) {
        // Starts empty and merges the prototype, so only the prototype's set embedded fields and a
        // non-zero nodeId are copied.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Skips the merge for the default instance, since it has nothing to copy; otherwise the
        // new builder starts with a copy of this message's fields.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder created with a parent is used when this message is edited as a nested field of
        // another builder, so changes here notify that parent.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Mutable counterpart of the message. Each embedded field lives either in a plain message
     * field or, once a nested builder has been requested, in a SingleFieldBuilderV3, and the
     * getters consult whichever one holds it.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        NodeCacheStatusOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
            return Cache.internal_static_aerospike_vector_NodeCacheStatus_descriptor;
        }

        @Override
        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
            return Cache.internal_static_aerospike_vector_NodeCacheStatus_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        NodeCacheStatus.class, Builder.class);
        }

        // Construct using com.aerospike.vector.index.NodeCacheStatus.newBuilder()
        private Builder() {
            // Creates all three field builders up front only when the runtime flag
            // alwaysUseFieldBuilders is set; otherwise they are made on demand.
            maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (NodeCacheStatus
                    .alwaysUseFieldBuilders) {
                getIndexIdFieldBuilder();
                getCentroidFieldBuilder();
                getMetricsFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            // Resets to the empty state: drops presence bits and values, and disposes any nested
            // field builders so they stop reporting changes to this builder.
            super.clear();
            bitField0_ = 0;
            nodeId_ = 0L;
            indexId_ = null;
            if (indexIdBuilder_ != null) {
                indexIdBuilder_.dispose();
                indexIdBuilder_ = null;
            }
            centroid_ = null;
            if (centroidBuilder_ != null) {
                centroidBuilder_.dispose();
                centroidBuilder_ = null;
            }
            metrics_ = null;
            if (metricsBuilder_ != null) {
                metricsBuilder_.dispose();
                metricsBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
            return Cache.internal_static_aerospike_vector_NodeCacheStatus_descriptor;
        }

        @Override
        public NodeCacheStatus getDefaultInstanceForType() {
            return NodeCacheStatus.getDefaultInstance();
        }

        @Override
        public NodeCacheStatus build() {
            // Throws if the result is not initialized. This message has no required fields, so
            // isInitialized returns true and build behaves like buildPartial.
            NodeCacheStatus result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public NodeCacheStatus buildPartial() {
            // Creates a new message on each call, so the builder can keep being changed without
            // affecting messages already built.
            NodeCacheStatus result = new NodeCacheStatus(this);
            // With no bits set, every field stays at the blank constructor's defaults, so copying
            // is skipped.
            if (bitField0_ != 0) { buildPartial0(result); }
            onBuilt();
            return result;
        }

        private void buildPartial0(NodeCacheStatus result) {
            // Builder bits move down one place because the message has no bit for nodeId. Example:
            // builder bits 0xB (nodeId 0x1, indexId 0x2, metrics 0x8) give to_bitField0_ = 0x1 |
            // 0x4 = 0x5, meaning indexId and metrics are present.
            int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                // nodeId is copied by value alone; the message keeps no presence bit for it.
                result.nodeId_ = nodeId_;
            }
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000002) != 0)) {
                // If a nested builder exists it holds the current value (the plain field was
                // nulled when it was created), so the value is built from it.
                result.indexId_ = indexIdBuilder_ == null
                    ? indexId_ : indexIdBuilder_.build();
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.centroid_ = centroidBuilder_ == null
                    ? centroid_ : centroidBuilder_.build();
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.metrics_ = metricsBuilder_ == null
                    ? metrics_ : metricsBuilder_.build();
                to_bitField0_ |= 0x00000004;
            }
            // ORed into the result, which has no bits yet because it came from the blank state.
            result.bitField0_ |= to_bitField0_;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        /**
         * These overrides only narrow the return type to Builder for chaining and defer to the
         * descriptor-based implementations in the superclass.
         */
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
            // Messages of the same type take the typed merge below; any other Message goes through
            // the superclass's descriptor-based merge.
            if (other instanceof NodeCacheStatus) {
                return mergeFrom((NodeCacheStatus)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(NodeCacheStatus other) {
            // Merging the default instance changes nothing, so the method returns at once without
            // calling onChanged.
            if (other == NodeCacheStatus.getDefaultInstance()) return this;
            // A zero nodeId in the source is treated as unset and leaves this builder's nodeId
            // untouched, so merging can never reset nodeId to 0.
            if (other.getNodeId() != 0L) {
                setNodeId(other.getNodeId());
            }
            // Embedded messages are merged field by field into any value already here rather than
            // replacing it; see mergeIndexId and its siblings.
            if (other.hasIndexId()) {
                mergeIndexId(other.getIndexId());
            }
            if (other.hasCentroid()) {
                mergeCentroid(other.getCentroid());
            }
            if (other.hasMetrics()) {
                mergeMetrics(other.getMetrics());
            }
            // Unknown fields from the source are added to this builder's own, and then a single
            // onChanged notifies any parent builder.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so a builder in any state counts as initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            // A null registry is rejected up front rather than later, when an embedded message
            // would be parsed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left three bits, ORed with the wire
                    // type. readTag returns 0 at end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 8 is field 1 with wire type 0 (varint). Reading it sets the nodeId bit
                        // even if the value read is 0.
                        case 8: {
                            nodeId_ = input.readUInt64();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        case 18: {
                            // 18 is (2 << 3) | 2: field 2, length-delimited. readMessage merges
                            // into the nested builder, so if the field appears twice in the input
                            // the two occurrences combine instead of the last one replacing the
                            // first.
                            input.readMessage(
                                getIndexIdFieldBuilder().getBuilder(),
                                extensionRegistry);
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 26: {
                            // 26 is field 3, length-delimited, handled the same way for centroid.
                            input.readMessage(
                                getCentroidFieldBuilder().getBuilder(),
                                extensionRegistry);
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        case 34: {
                            // 34 is field 4, length-delimited, handled the same way for metrics.
                            input.readMessage(
                                getMetricsFieldBuilder().getBuilder(),
                                extensionRegistry);
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 34
                        default: {
                            // Unrecognised tags are kept as unknown fields, including a known
                            // field number that arrives with an unexpected wire type. false comes
                            // back only for an end-group tag, which ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // An IOException wrapped inside the protobuf exception is rethrown as that
                // original IOException; otherwise the protobuf exception itself is thrown.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder still hears about the fields
                // merged before the error.
                onChanged();
            } // finally
            return this;
        }
        /**
         * Builder presence bits: 0x1 nodeId, 0x2 indexId, 0x4 centroid, 0x8 metrics. The embedded
         * fields sit one place higher than in the message.
         */
        private int bitField0_;

        private long nodeId_ ;
        /**
         * <code>uint64 nodeId = 1;</code>
         * @return The nodeId.
         */
        @Override
        public long getNodeId() {
            return nodeId_;
        }
        /**
         * <code>uint64 nodeId = 1;</code>
         * @param value The nodeId to set.
         * @return This builder for chaining.
         */
        public Builder setNodeId(long value) {
            // Sets the bit even for 0, but buildPartial0 and writeTo treat 0 as unset, so the
            // built message cannot distinguish it from never setting the field.
            nodeId_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>uint64 nodeId = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearNodeId() {
            // Clears the bit and zeroes the value, which yields the same built message as never
            // setting it.
            bitField0_ = (bitField0_ & ~0x00000001);
            nodeId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Value holder used until a nested builder is requested. After getIndexIdFieldBuilder
         * runs, this stays null and indexIdBuilder_ owns the value.
         */
        private IndexId indexId_;
        private SingleFieldBuilderV3<
            IndexId, IndexId.Builder, IndexIdOrBuilder> indexIdBuilder_;
        /**
         * <code>.aerospike.vector.IndexId indexId = 2;</code>
         * @return Whether the indexId field is set.
         */
        @Override
        public boolean hasIndexId() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 2;</code>
         * @return The indexId.
         */
        @Override
        public IndexId getIndexId() {
            // Reads from whichever of the two holders is active; with neither set, the IndexId
            // default instance is returned.
            if (indexIdBuilder_ == null) {
                return indexId_ == null ? IndexId.getDefaultInstance() : indexId_;
            } else {
                return indexIdBuilder_.getMessage();
            }
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 2;</code>
         */
        public Builder setIndexId(IndexId value) {
            // Null is rejected here when no nested builder exists. Setting replaces the old value
            // entirely, unlike mergeIndexId.
            if (indexIdBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                indexId_ = value;
            } else {
                indexIdBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 2;</code>
         */
        public Builder setIndexId(
            IndexId.Builder builderForValue) {
            if (indexIdBuilder_ == null) {
                // The passed builder is built immediately, so later edits to it do not reach this
                // builder.
                indexId_ = builderForValue.build();
            } else {
                indexIdBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 2;</code>
         */
        public Builder mergeIndexId(IndexId value) {
            if (indexIdBuilder_ == null) {
                // Merges into an existing value only when one is present and differs from the
                // default instance. Otherwise the incoming value is simply stored, which avoids
                // copying an empty message into a new builder.
                if (((bitField0_ & 0x00000002) != 0)
                    && indexId_ != null
                    && indexId_ != IndexId.getDefaultInstance()) {
                    // getIndexIdBuilder switches storage over to the nested builder before
                    // merging, so the merged result lives there from then on.
                    getIndexIdBuilder().mergeFrom(value);
                } else {
                    indexId_ = value;
                }
            } else {
                indexIdBuilder_.mergeFrom(value);
            }
            if (indexId_ != null) {
                bitField0_ |= 0x00000002;
                onChanged();
            }
            return this;
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 2;</code>
         */
        public Builder clearIndexId() {
            // Clears presence and drops both holders. The nested builder is disposed so it no
            // longer forwards changes.
            bitField0_ = (bitField0_ & ~0x00000002);
            indexId_ = null;
            if (indexIdBuilder_ != null) {
                indexIdBuilder_.dispose();
                indexIdBuilder_ = null;
            }
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 2;</code>
         */
        public IndexId.Builder getIndexIdBuilder() {
            // Marks indexId present as soon as the nested builder is handed out, even if the
            // caller then changes nothing, so the built message reports hasIndexId true and
            // serializes the field.
            bitField0_ |= 0x00000002;
            onChanged();
            return getIndexIdFieldBuilder().getBuilder();
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 2;</code>
         */
        @Override
        public IndexIdOrBuilder getIndexIdOrBuilder() {
            // Returns the live nested builder view when one exists, so the returned object can
            // change as that builder is edited.
            if (indexIdBuilder_ != null) {
                return indexIdBuilder_.getMessageOrBuilder();
            } else {
                return indexId_ == null ?
                    IndexId.getDefaultInstance() : indexId_;
            }
        }
        /**
         * <code>.aerospike.vector.IndexId indexId = 2;</code>
         */
        private SingleFieldBuilderV3<
                IndexId, IndexId.Builder, IndexIdOrBuilder>
                getIndexIdFieldBuilder() {
            if (indexIdBuilder_ == null) {
                // Seeds the nested builder with the current value (or the default instance) and
                // then nulls indexId_, so only one holder owns the value from then on.
                // getParentForChildren lets edits to the nested builder mark this builder as
                // changed.
                indexIdBuilder_ =
                    new SingleFieldBuilderV3<>(
                            getIndexId(),
                            getParentForChildren(),
                            isClean());
                indexId_ = null;
            }
            return indexIdBuilder_;
        }

        private Vector centroid_;
        private SingleFieldBuilderV3<
            Vector, Vector.Builder, VectorOrBuilder> centroidBuilder_;
        /**
         * <code>.aerospike.vector.Vector centroid = 3;</code>
         * @return Whether the centroid field is set.
         */
        @Override
        public boolean hasCentroid() {
            // Bit 0x4 in the builder tracks centroid; buildPartial0 maps it to 0x2 in the message.
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <code>.aerospike.vector.Vector centroid = 3;</code>
         * @return The centroid.
         */
        @Override
        public Vector getCentroid() {
            // Same two-holder lookup as for indexId, falling back to the Vector default instance.
            if (centroidBuilder_ == null) {
                return centroid_ == null ? Vector.getDefaultInstance() : centroid_;
            } else {
                return centroidBuilder_.getMessage();
            }
        }
        /**
         * <code>.aerospike.vector.Vector centroid = 3;</code>
         */
        public Builder setCentroid(Vector value) {
            // Replaces the centroid wholesale and sets bit 0x4; null is rejected while no nested
            // builder exists.
            if (centroidBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                centroid_ = value;
            } else {
                centroidBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.Vector centroid = 3;</code>
         */
        public Builder setCentroid(
            Vector.Builder builderForValue) {
            if (centroidBuilder_ == null) {
                // Builds the passed Vector builder now, so later edits to it are not seen here.
                centroid_ = builderForValue.build();
            } else {
                centroidBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.Vector centroid = 3;</code>
         */
        public Builder mergeCentroid(Vector value) {
            if (centroidBuilder_ == null) {
                // Merges only into a present, non-default centroid; otherwise the incoming Vector
                // is stored as is.
                if (((bitField0_ & 0x00000004) != 0)
                    && centroid_ != null
                    && centroid_ != Vector.getDefaultInstance()) {
                    getCentroidBuilder().mergeFrom(value);
                } else {
                    centroid_ = value;
                }
            } else {
                centroidBuilder_.mergeFrom(value);
            }
            if (centroid_ != null) {
                bitField0_ |= 0x00000004;
                onChanged();
            }
            return this;
        }
        /**
         * <code>.aerospike.vector.Vector centroid = 3;</code>
         */
        public Builder clearCentroid() {
            bitField0_ = (bitField0_ & ~0x00000004);
            centroid_ = null;
            if (centroidBuilder_ != null) {
                centroidBuilder_.dispose();
                centroidBuilder_ = null;
            }
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.Vector centroid = 3;</code>
         */
        public Vector.Builder getCentroidBuilder() {
            // Handing out the nested Vector builder marks centroid present even if nothing is
            // edited.
            bitField0_ |= 0x00000004;
            onChanged();
            return getCentroidFieldBuilder().getBuilder();
        }
        /**
         * <code>.aerospike.vector.Vector centroid = 3;</code>
         */
        @Override
        public VectorOrBuilder getCentroidOrBuilder() {
            if (centroidBuilder_ != null) {
                return centroidBuilder_.getMessageOrBuilder();
            } else {
                return centroid_ == null ?
                    Vector.getDefaultInstance() : centroid_;
            }
        }
        /**
         * <code>.aerospike.vector.Vector centroid = 3;</code>
         */
        private SingleFieldBuilderV3<
            Vector, Vector.Builder, VectorOrBuilder>
            getCentroidFieldBuilder() {
            if (centroidBuilder_ == null) {
                // Moves the centroid value into a lazily created nested builder and nulls the
                // plain field, which leaves a single owner of the value.
                centroidBuilder_ =
                    new SingleFieldBuilderV3<>(
                            getCentroid(),
                            getParentForChildren(),
                            isClean());
                centroid_ = null;
            }
            return centroidBuilder_;
        }

        private NodeCacheMetrics metrics_;
        private SingleFieldBuilderV3<
            NodeCacheMetrics, NodeCacheMetrics.Builder, NodeCacheMetricsOrBuilder> metricsBuilder_;
        /**
         * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
         * @return Whether the metrics field is set.
         */
        @Override
        public boolean hasMetrics() {
            // Bit 0x8 in the builder tracks metrics; buildPartial0 maps it to 0x4 in the message.
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
         * @return The metrics.
         */
        @Override
        public NodeCacheMetrics getMetrics() {
            if (metricsBuilder_ == null) {
                // Returns the plain value or the NodeCacheMetrics default instance while no nested
                // builder exists.
                return metrics_ == null ? NodeCacheMetrics.getDefaultInstance() : metrics_;
            } else {
                return metricsBuilder_.getMessage();
            }
        }
        /**
         * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
         */
        public Builder setMetrics(NodeCacheMetrics value) {
            // Replaces metrics wholesale and sets bit 0x8; null is rejected while no nested
            // builder exists.
            if (metricsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                metrics_ = value;
            } else {
                metricsBuilder_.setMessage(value);
            }
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
         */
        public Builder setMetrics(
            NodeCacheMetrics.Builder builderForValue) {
            if (metricsBuilder_ == null) {
                metrics_ = builderForValue.build();
            } else {
                metricsBuilder_.setMessage(builderForValue.build());
            }
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
         */
        public Builder mergeMetrics(NodeCacheMetrics value) {
            if (metricsBuilder_ == null) {
                // Merges only into a present, non-default metrics value; otherwise the incoming
                // message is stored as is.
                if (((bitField0_ & 0x00000008) != 0)
                    && metrics_ != null
                    && metrics_ != NodeCacheMetrics.getDefaultInstance()) {
                    getMetricsBuilder().mergeFrom(value);
                } else {
                    metrics_ = value;
                }
            } else {
                metricsBuilder_.mergeFrom(value);
            }
            if (metrics_ != null) {
                bitField0_ |= 0x00000008;
                onChanged();
            }
            return this;
        }
        /**
         * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
         */
        public Builder clearMetrics() {
            bitField0_ = (bitField0_ & ~0x00000008);
            metrics_ = null;
            if (metricsBuilder_ != null) {
                metricsBuilder_.dispose();
                metricsBuilder_ = null;
            }
            onChanged();
            return this;
        }
        /**
         * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
         */
        public NodeCacheMetrics.Builder getMetricsBuilder() {
            // Handing out the nested metrics builder marks the field present even if nothing is
            // edited.
            bitField0_ |= 0x00000008;
            onChanged();
            return getMetricsFieldBuilder().getBuilder();
        }
        /**
         * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
         */
        @Override
        public NodeCacheMetricsOrBuilder getMetricsOrBuilder() {
            if (metricsBuilder_ != null) {
                return metricsBuilder_.getMessageOrBuilder();
            } else {
                return metrics_ == null ?
                    NodeCacheMetrics.getDefaultInstance() : metrics_;
            }
        }
        /**
         * <code>.aerospike.vector.NodeCacheMetrics metrics = 4;</code>
         */
        private SingleFieldBuilderV3<
            NodeCacheMetrics, NodeCacheMetrics.Builder, NodeCacheMetricsOrBuilder>
            getMetricsFieldBuilder() {
            if (metricsBuilder_ == null) {
                // Moves the metrics value into a lazily created nested builder and nulls the plain
                // field, which leaves a single owner of the value.
                metricsBuilder_ =
                    new SingleFieldBuilderV3<>(
                            getMetrics(),
                            getParentForChildren(),
                            isClean());
                metrics_ = null;
            }
            return metricsBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
            // Passes straight to the superclass; mergeFrom above relies on mergeUnknownFields to
            // combine the unknown fields of two messages.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType, used as
     * the identity check in mergeFrom and by toBuilder's short path. It is created once, in the
     * static initializer.
     */
    private static final NodeCacheStatus DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new NodeCacheStatus();
    }

    public static NodeCacheStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single shared parser behind every parseFrom overload and parser(). It parses into a fresh
     * builder and returns buildPartial, so no initialization check is made.
     */
    private static final Parser<NodeCacheStatus>
        PARSER = new AbstractParser<>() {
        @Override
        public NodeCacheStatus parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure the partly filled builder is still built and attached to the
                // exception, so callers can inspect what was read before the error.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // An uninitialized-message error is converted to the protobuf parse exception
                // type, so callers deal with a single checked exception type.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other I/O error is wrapped the same way, with the partial message attached.
                throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    /**
     * Exposes the shared PARSER instance; getParserForType returns the same object.
     */
    public static Parser<NodeCacheStatus> parser() {
        return PARSER;
    }

    @Override
    public Parser<NodeCacheStatus> getParserForType() {
        return PARSER;
    }

    @Override
    public NodeCacheStatus getDefaultInstanceForType() {
        // The instance-level default lookup returns the same shared empty message as the static
        // getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
