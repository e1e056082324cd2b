/*
 * Holds one log entry made of an unsigned 64-bit hlcTimestamp and at most one of three operation
 * messages (create, delete or update), and converts it to and from the protobuf wire format. The
 * message keeps the chosen operation in the pair operationCase_/operation_, where the case number
 * equals the field number (2, 3 or 4) and 0 means no operation. Builder collects values either as
 * plain messages in its own operation_ or through a SingleFieldBuilderV3 per operation that is
 * created lazily, and buildPartial copies them into a new instance. PARSER fills a fresh Builder
 * through mergeFrom(CodedInputStream, ...) and attaches the partial result to any parse error.
 * writeTo and getSerializedSize walk the same fields in field-number order, and the size is
 * memoized.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code aerospike.vector.IndexLogEntry}
 */
public final class IndexLogEntry extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:aerospike.vector.IndexLogEntry)
        IndexLogEntryOrBuilder {
private static final long serialVersionUID = 0L;
  // Use IndexLogEntry.newBuilder() to construct.
  private IndexLogEntry(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes the builder's unknown fields; the declared fields are
    // copied in afterwards by buildPartial0 and buildPartialOneofs, not here.
    super(builder);
  }
  /**
   * Leaves every field at its default: timestamp 0 and operationCase_ 0, so no operation is
   * selected; DEFAULT_INSTANCE and newInstance both use this form.
   */
  private IndexLogEntry() {
  }

  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the protobuf runtime a blank entry to fill reflectively, equal in content to the
    // default instance.
    return new IndexLogEntry();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor lives in a static field of IndexServer; the message and its Builder both
    // return that same object.
    return com.aerospike.vector.index.IndexServer.internal_static_aerospike_vector_IndexLogEntry_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and Builder on
    // first use; later calls return the already bound table.
    return com.aerospike.vector.index.IndexServer.internal_static_aerospike_vector_IndexLogEntry_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            IndexLogEntry.class, Builder.class);
  }

  /**
   * Tells which oneof member operation_ holds: 0 for none, otherwise the field number 2, 3 or 4.
   * Every typed getter checks this value before it casts operation_, so the two fields must always
   * change together.
   */
  private int operationCase_ = 0;
  /**
   * Holds the one selected operation message, whose type is fixed by operationCase_; while
   * operationCase_ is 0 it is never read.
   */
  private Object operation_;
  /**
   * Protobuf enum {@code aerospike.vector.IndexLogEntry.OperationCase}
   */
  public enum OperationCase
      implements com.google.protobuf.Internal.EnumLite,
        AbstractMessageLite.InternalOneOfEnum {
    /**
     * Each constant's number equals the field number of the matching oneof member, and
     * OPERATION_NOT_SET uses 0, so a stored operationCase_ maps straight to a constant.
     */
    CREATEOPERATION(2),
    DELETEOPERATION(3),
    UPDATEOPERATION(4),
    OPERATION_NOT_SET(0);
    private final int value;
    private OperationCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static OperationCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Any number other than 0, 2, 3 or 4 gives null rather than an exception, so callers passing
     * outside numbers must check for null.
     */
    public static OperationCase forNumber(int value) {
      switch (value) {
        case 2: return CREATEOPERATION;
        case 3: return DELETEOPERATION;
        case 4: return UPDATEOPERATION;
        case 0: return OPERATION_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public OperationCase
  getOperationCase() {
    // In this class operationCase_ is only ever set to 0, 2, 3 or 4, so this lookup never yields
    // null here.
    return OperationCase.forNumber(
        operationCase_);
  }

  public static final int HLCTIMESTAMP_FIELD_NUMBER = 1;
  /**
   * Proto3 scalar whose default is 0; writeTo skips a 0, so an explicit 0 and a missing field read
   * back the same.
   */
  private long hlcTimestamp_ = 0L;
  /**
   * <code>uint64 hlcTimestamp = 1;</code>
   * @return The hlcTimestamp.
   */
  @Override
  public long getHlcTimestamp() {
    return hlcTimestamp_;
  }

  public static final int CREATEOPERATION_FIELD_NUMBER = 2;
  /**
   * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
   * @return Whether the createOperation field is set.
   */
  @Override
  public boolean hasCreateOperation() {
    return operationCase_ == 2;
  }
  /**
   * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
   * @return The createOperation.
   */
  @Override
  public IndexCreateOperation getCreateOperation() {
    // If another operation is selected, or none, this returns the shared empty
    // IndexCreateOperation instead of null, so hasCreateOperation is the only way to tell "not
    // selected" from "selected but empty".
    if (operationCase_ == 2) {
       return (IndexCreateOperation) operation_;
    }
    return IndexCreateOperation.getDefaultInstance();
  }
  /**
   * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
   */
  @Override
  public IndexCreateOperationOrBuilder getCreateOperationOrBuilder() {
    // The message side has no nested builder, so the stored message itself serves as the read-only
    // view, with the same empty-default fallback as getCreateOperation.
    if (operationCase_ == 2) {
       return (IndexCreateOperation) operation_;
    }
    return IndexCreateOperation.getDefaultInstance();
  }

  public static final int DELETEOPERATION_FIELD_NUMBER = 3;
  /**
   * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
   * @return Whether the deleteOperation field is set.
   */
  @Override
  public boolean hasDeleteOperation() {
    return operationCase_ == 3;
  }
  /**
   * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
   * @return The deleteOperation.
   */
  @Override
  public IndexDeleteOperation getDeleteOperation() {
    // Same rule for case 3: the cast is reached only when the delete operation is selected,
    // otherwise the empty default comes back.
    if (operationCase_ == 3) {
       return (IndexDeleteOperation) operation_;
    }
    return IndexDeleteOperation.getDefaultInstance();
  }
  /**
   * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
   */
  @Override
  public IndexDeleteOperationOrBuilder getDeleteOperationOrBuilder() {
    if (operationCase_ == 3) {
       return (IndexDeleteOperation) operation_;
    }
    return IndexDeleteOperation.getDefaultInstance();
  }

  public static final int UPDATEOPERATION_FIELD_NUMBER = 4;
  /**
   * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
   * @return Whether the updateOperation field is set.
   */
  @Override
  public boolean hasUpdateOperation() {
    return operationCase_ == 4;
  }
  /**
   * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
   * @return The updateOperation.
   */
  @Override
  public IndexUpdateOperation getUpdateOperation() {
    // Same rule for case 4: an unselected update yields the empty default, never null.
    if (operationCase_ == 4) {
       return (IndexUpdateOperation) operation_;
    }
    return IndexUpdateOperation.getDefaultInstance();
  }
  /**
   * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
   */
  @Override
  public IndexUpdateOperationOrBuilder getUpdateOperationOrBuilder() {
    if (operationCase_ == 4) {
       return (IndexUpdateOperation) operation_;
    }
    return IndexUpdateOperation.getDefaultInstance();
  }

  /**
   * Caches the result of isInitialized: -1 means not checked yet and 1 means initialized. The
   * message has no required fields, so the first call stores 1.
   */
  private byte memoizedIsInitialized = -1;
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
                      throws IOException {
    // Fields go out in field-number order. A timestamp of 0 is skipped as the proto3 default; for
    // example, timestamp 5 with a delete operation writes field 1 and then field 3.
    if (hlcTimestamp_ != 0L) {
      output.writeUInt64(1, hlcTimestamp_);
    }
    // At most one of these three branches runs because operationCase_ holds a single value, and
    // each cast matches its case number.
    if (operationCase_ == 2) {
      output.writeMessage(2, (IndexCreateOperation) operation_);
    }
    if (operationCase_ == 3) {
      output.writeMessage(3, (IndexDeleteOperation) operation_);
    }
    if (operationCase_ == 4) {
      output.writeMessage(4, (IndexUpdateOperation) operation_);
    }
    // Unknown fields kept from parsing are written last, so they survive a parse-then-write round
    // trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1 in the protobuf base class. The entry does not change after it is
    // built, so the first computed size is reused on later calls.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (hlcTimestamp_ != 0L) {
      // Counts the tag byte plus the varint bytes; for example, timestamp 300 needs 1 tag byte and
      // 2 varint bytes, 3 in all.
      size += CodedOutputStream
        .computeUInt64Size(1, hlcTimestamp_);
    }
    if (operationCase_ == 2) {
      // computeMessageSize adds the tag, the length prefix and the nested message's own serialized
      // size.
      size += CodedOutputStream
        .computeMessageSize(2, (IndexCreateOperation) operation_);
    }
    if (operationCase_ == 3) {
      size += CodedOutputStream
        .computeMessageSize(3, (IndexDeleteOperation) operation_);
    }
    if (operationCase_ == 4) {
      size += CodedOutputStream
        .computeMessageSize(4, (IndexUpdateOperation) operation_);
    }
    // Unknown fields are counted too, so this total matches the bytes writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof IndexLogEntry)) {
      // Objects of any other type go to the superclass's equality rule rather than returning false
      // here.
      return super.equals(obj);
    }
    IndexLogEntry other = (IndexLogEntry) obj;

    if (getHlcTimestamp()
        != other.getHlcTimestamp()) return false;
    // The cases are compared first, so an empty delete and an empty update are unequal even though
    // both operation messages hold nothing; only a matching case leads to comparing the
    // operations.
    if (!getOperationCase().equals(other.getOperationCase())) return false;
    switch (operationCase_) {
      case 2:
        if (!getCreateOperation()
            .equals(other.getCreateOperation())) return false;
        break;
      case 3:
        if (!getDeleteOperation()
            .equals(other.getDeleteOperation())) return false;
        break;
      case 4:
        if (!getUpdateOperation()
            .equals(other.getUpdateOperation())) return false;
        break;
      // Neither side has an operation here, so there is nothing more to compare in the oneof.
      case 0:
      default:
    }
    // Unknown fields must match as well, so an entry parsed with extra unrecognised data differs
    // from the same entry built without it.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means "not computed yet"; a hash that really equals 0 is simply recomputed on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each step multiplies the running hash by a constant and adds first the field number and then
    // the field value, so equal values in different fields hash differently. The descriptor's hash
    // sets different message types apart.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + HLCTIMESTAMP_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit value into an int by XOR-ing its high and low halves.
    hash = (53 * hash) + Internal.hashLong(
        getHlcTimestamp());
    // Only the selected operation adds to the hash, which matches what equals compares.
    switch (operationCase_) {
      case 2:
        hash = (37 * hash) + CREATEOPERATION_FIELD_NUMBER;
        hash = (53 * hash) + getCreateOperation().hashCode();
        break;
      case 3:
        hash = (37 * hash) + DELETEOPERATION_FIELD_NUMBER;
        hash = (53 * hash) + getDeleteOperation().hashCode();
        break;
      case 4:
        hash = (37 * hash) + UPDATEOPERATION_FIELD_NUMBER;
        hash = (53 * hash) + getUpdateOperation().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields are mixed in last, so hashing stays consistent with equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static IndexLogEntry parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload hands its input to PARSER, which throws
    // InvalidProtocolBufferException on malformed bytes.
    return PARSER.parseFrom(data);
  }
  public static IndexLogEntry parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexLogEntry parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexLogEntry parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexLogEntry parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static IndexLogEntry parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static IndexLogEntry parseFrom(InputStream input)
      throws IOException {
    // Stream forms use parseWithIOException, so a failed stream read surfaces as a plain
    // IOException rather than wrapped as a parse error.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static IndexLogEntry parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static IndexLogEntry parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then exactly that many bytes, so several entries written
    // back to back can be read one by one from the same stream; a stream already at its end yields
    // null.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static IndexLogEntry parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static IndexLogEntry parseFrom(
      CodedInputStream input)
      throws IOException {
    // Reads from the CodedInputStream's current position up to its end or limit.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static IndexLogEntry parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * toBuilder on the default instance takes its short path and returns a blank Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(IndexLogEntry prototype) {
    // Copies the prototype into a blank builder through the typed mergeFrom, so a nonzero
    // timestamp and any selected operation are carried over.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder made with a parent reports its changes to that parent; this form is used when the
    // entry is edited inside an enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code aerospike.vector.IndexLogEntry}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:aerospike.vector.IndexLogEntry)
      IndexLogEntryOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.aerospike.vector.index.IndexServer.internal_static_aerospike_vector_IndexLogEntry_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.aerospike.vector.index.IndexServer.internal_static_aerospike_vector_IndexLogEntry_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              IndexLogEntry.class, IndexLogEntry.Builder.class);
    }

    // Construct using com.aerospike.vector.index.IndexLogEntry.newBuilder()
    private Builder() {

    }

    private Builder(
        BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      // The superclass resets the unknown fields. Nested builders are cleared in place and kept,
      // so a later getXxxFieldBuilder call reuses them instead of creating new ones.
      super.clear();
      // Clearing the presence bit makes buildPartial skip copying the timestamp, so the result
      // keeps 0.
      bitField0_ = 0;
      hlcTimestamp_ = 0L;
      if (createOperationBuilder_ != null) {
        createOperationBuilder_.clear();
      }
      if (deleteOperationBuilder_ != null) {
        deleteOperationBuilder_.clear();
      }
      if (updateOperationBuilder_ != null) {
        updateOperationBuilder_.clear();
      }
      // With case 0, buildPartialOneofs builds none of the nested builders into the result.
      operationCase_ = 0;
      operation_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return com.aerospike.vector.index.IndexServer.internal_static_aerospike_vector_IndexLogEntry_descriptor;
    }

    @Override
    public IndexLogEntry getDefaultInstanceForType() {
      return IndexLogEntry.getDefaultInstance();
    }

    @Override
    public IndexLogEntry build() {
      // buildPartial does the copying; the initialization check can never fail because the message
      // declares no required fields.
      IndexLogEntry result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public IndexLogEntry buildPartial() {
      IndexLogEntry result = new IndexLogEntry(this);
      // Bit 0x1 records that the timestamp was set on this builder. When no bit is set,
      // buildPartial0 is skipped and the result's timestamp stays at 0.
      if (bitField0_ != 0) { buildPartial0(result); }
      // The oneof is copied every time, so a cleared operation reaches the result as case 0.
      buildPartialOneofs(result);
      // Lets the base builder record that a message was built, which it uses to decide on future
      // change notifications to a parent.
      onBuilt();
      return result;
    }

    private void buildPartial0(IndexLogEntry result) {
      int from_bitField0_ = bitField0_;
      // For example, setHlcTimestamp(7) sets the bit and the result gets 7; after
      // clearHlcTimestamp the bit is off and the result keeps 0.
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.hlcTimestamp_ = hlcTimestamp_;
      }
    }

    private void buildPartialOneofs(IndexLogEntry result) {
      result.operationCase_ = operationCase_;
      // The plain message in operation_ is copied first. If a nested builder exists for the
      // selected case, it holds the live value, because operation_ was nulled when that builder
      // was created, so its build() replaces the copy.
      result.operation_ = this.operation_;
      if (operationCase_ == 2 &&
          createOperationBuilder_ != null) {
        result.operation_ = createOperationBuilder_.build();
      }
      if (operationCase_ == 3 &&
          deleteOperationBuilder_ != null) {
        result.operation_ = deleteOperationBuilder_.build();
      }
      if (operationCase_ == 4 &&
          updateOperationBuilder_ != null) {
        result.operation_ = updateOperationBuilder_.build();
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
      // An entry of the same type goes through the typed field-by-field merge; any other Message
      // goes through the base class's reflective merge.
      if (other instanceof IndexLogEntry) {
        return mergeFrom((IndexLogEntry)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(IndexLogEntry other) {
      // Merging the default instance would change nothing, so the method returns early; the check
      // is by reference.
      if (other == IndexLogEntry.getDefaultInstance()) return this;
      // A timestamp of 0 counts as unset, so a merge never resets a nonzero value to 0: with
      // this=5, other=0 keeps 5, and other=9 gives 9.
      if (other.getHlcTimestamp() != 0L) {
        setHlcTimestamp(other.getHlcTimestamp());
      }
      // The mergeXxxOperation methods replace this builder's operation when the cases differ and
      // merge the nested fields when they match.
      switch (other.getOperationCase()) {
        case CREATEOPERATION: {
          mergeCreateOperation(other.getCreateOperation());
          break;
        }
        case DELETEOPERATION: {
          mergeDeleteOperation(other.getDeleteOperation());
          break;
        }
        case UPDATEOPERATION: {
          mergeUpdateOperation(other.getUpdateOperation());
          break;
        }
        case OPERATION_NOT_SET: {
          break;
        }
      }
      // Unknown fields from the other entry are added to this builder's unknown fields.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // The builder has no required fields to check, so any state it holds can be built.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input. Any other tag is (field number << 3) | wire type: 8
          // is field 1 as a varint, and 18, 26 and 34 are fields 2, 3 and 4 as length-delimited
          // messages.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              // A repeated timestamp field overwrites the earlier one, so the last value wins; the
              // presence bit is set so buildPartial copies it.
              hlcTimestamp_ = input.readUInt64();
              bitField0_ |= 0x00000001;
              break;
            } // case 8
            case 18: {
              // If create is already the selected case, the new bytes merge into the current
              // value. If no create builder exists yet and another case is selected,
              // getCreateOperationFieldBuilder first starts it from the empty default.
              input.readMessage(
                  getCreateOperationFieldBuilder().getBuilder(),
                  extensionRegistry);
              operationCase_ = 2;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getDeleteOperationFieldBuilder().getBuilder(),
                  extensionRegistry);
              operationCase_ = 3;
              break;
            } // case 26
            case 34: {
              // Same handling for field 4. Because the builder call also sets the case, the
              // operation read last from the input is the one left selected.
              input.readMessage(
                  getUpdateOperationFieldBuilder().getBuilder(),
                  extensionRegistry);
              operationCase_ = 4;
              break;
            } // case 34
            default: {
              // Unrecognised tags are kept as unknown fields. parseUnknownField returns false only
              // for an end-group tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // unwrapIOException rethrows a failure from the underlying stream as that IOException
        // rather than as a parse error.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, because fields may already have been partly filled.
        onChanged();
      } // finally
      return this;
    }
    /**
     * The builder's own oneof pair, with the same encoding as the message's: 0 for none, otherwise
     * the field number.
     */
    private int operationCase_ = 0;
    private Object operation_;
    public OperationCase
        getOperationCase() {
      return OperationCase.forNumber(
          operationCase_);
    }

    /**
     * Drops whichever operation is selected; the nested builders keep their contents.
     */
    public Builder clearOperation() {
      operationCase_ = 0;
      operation_ = null;
      onChanged();
      return this;
    }

    /**
     * Presence bits for fields outside the oneof; only bit 0x1, for hlcTimestamp, is used.
     */
    private int bitField0_;

    private long hlcTimestamp_ ;
    /**
     * <code>uint64 hlcTimestamp = 1;</code>
     * @return The hlcTimestamp.
     */
    @Override
    public long getHlcTimestamp() {
      return hlcTimestamp_;
    }
    /**
     * <code>uint64 hlcTimestamp = 1;</code>
     * @param value The hlcTimestamp to set.
     * @return This builder for chaining.
     */
    public Builder setHlcTimestamp(long value) {

      // Any value, 0 included, sets the presence bit. The long carries the uint64 bit pattern, so
      // values above Long.MAX_VALUE show as negative in Java.
      hlcTimestamp_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 hlcTimestamp = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearHlcTimestamp() {
      // Clears both the bit and the value, so the built entry keeps the default 0.
      bitField0_ = (bitField0_ & ~0x00000001);
      hlcTimestamp_ = 0L;
      onChanged();
      return this;
    }

    /**
     * Created lazily by getCreateOperationFieldBuilder. Once it exists it holds the create value
     * in place of operation_, and nothing in this class sets it back to null.
     */
    private SingleFieldBuilderV3<
        IndexCreateOperation, IndexCreateOperation.Builder, IndexCreateOperationOrBuilder> createOperationBuilder_;
    /**
     * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
     * @return Whether the createOperation field is set.
     */
    @Override
    public boolean hasCreateOperation() {
      return operationCase_ == 2;
    }
    /**
     * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
     * @return The createOperation.
     */
    @Override
    public IndexCreateOperation getCreateOperation() {
      // Reads from whichever store is active: operation_ before a nested builder exists and the
      // builder afterwards. In both cases an unselected create yields the empty default.
      if (createOperationBuilder_ == null) {
        if (operationCase_ == 2) {
          return (IndexCreateOperation) operation_;
        }
        return IndexCreateOperation.getDefaultInstance();
      } else {
        if (operationCase_ == 2) {
          return createOperationBuilder_.getMessage();
        }
        return IndexCreateOperation.getDefaultInstance();
      }
    }
    /**
     * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
     */
    public Builder setCreateOperation(IndexCreateOperation value) {
      // On this path a null value is rejected explicitly before it reaches operation_.
      if (createOperationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        operation_ = value;
        onChanged();
      } else {
        createOperationBuilder_.setMessage(value);
      }
      // Only one slot exists, so selecting case 2 drops any delete or update held in operation_.
      operationCase_ = 2;
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
     */
    public Builder setCreateOperation(
        IndexCreateOperation.Builder builderForValue) {
      if (createOperationBuilder_ == null) {
        // Builds a snapshot now, so later changes to builderForValue do not reach this entry.
        operation_ = builderForValue.build();
        onChanged();
      } else {
        createOperationBuilder_.setMessage(builderForValue.build());
      }
      operationCase_ = 2;
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
     */
    public Builder mergeCreateOperation(IndexCreateOperation value) {
      if (createOperationBuilder_ == null) {
        // The new value merges only when create is already selected and not the shared default;
        // otherwise it replaces the slot, so merging a create into an entry that holds a delete
        // drops the delete.
        if (operationCase_ == 2 &&
            operation_ != IndexCreateOperation.getDefaultInstance()) {
          // The stored message is not changed in place: a new combined message replaces it, built
          // from a copy of the old value with the new one merged in.
          operation_ = IndexCreateOperation.newBuilder((IndexCreateOperation) operation_)
              .mergeFrom(value).buildPartial();
        } else {
          operation_ = value;
        }
        onChanged();
      } else {
        // With a nested builder, the same choice applies: merge when create is selected, replace
        // otherwise.
        if (operationCase_ == 2) {
          createOperationBuilder_.mergeFrom(value);
        } else {
          createOperationBuilder_.setMessage(value);
        }
      }
      operationCase_ = 2;
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
     */
    public Builder clearCreateOperation() {
      // Clears only when create is the selected case; if another operation is selected, it stays
      // untouched.
      if (createOperationBuilder_ == null) {
        if (operationCase_ == 2) {
          operationCase_ = 0;
          operation_ = null;
          onChanged();
        }
      } else {
        if (operationCase_ == 2) {
          operationCase_ = 0;
          operation_ = null;
        }
        // The nested builder is emptied whenever it exists, even if another case was selected.
        createOperationBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
     */
    public IndexCreateOperation.Builder getCreateOperationBuilder() {
      // Selects create as a side effect, so calling this on an entry that holds a delete or update
      // discards that operation.
      return getCreateOperationFieldBuilder().getBuilder();
    }
    /**
     * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
     */
    @Override
    public IndexCreateOperationOrBuilder getCreateOperationOrBuilder() {
      // Returns the live builder view once a nested builder exists for the selected case;
      // otherwise the stored message or the empty default.
      if ((operationCase_ == 2) && (createOperationBuilder_ != null)) {
        return createOperationBuilder_.getMessageOrBuilder();
      } else {
        if (operationCase_ == 2) {
          return (IndexCreateOperation) operation_;
        }
        return IndexCreateOperation.getDefaultInstance();
      }
    }
    /**
     * <code>.aerospike.vector.IndexCreateOperation createOperation = 2;</code>
     */
    private SingleFieldBuilderV3<
        IndexCreateOperation, IndexCreateOperation.Builder, IndexCreateOperationOrBuilder>
        getCreateOperationFieldBuilder() {
      // On first use it seeds the nested builder with the current create value, or with the empty
      // default if another case is selected, then nulls operation_ so the builder becomes the only
      // store.
      if (createOperationBuilder_ == null) {
        if (!(operationCase_ == 2)) {
          operation_ = IndexCreateOperation.getDefaultInstance();
        }
        createOperationBuilder_ = new SingleFieldBuilderV3<
            IndexCreateOperation, IndexCreateOperation.Builder, IndexCreateOperationOrBuilder>(
                (IndexCreateOperation) operation_,
                getParentForChildren(),
                isClean());
        operation_ = null;
      }
      // The case is set on every call, including when the builder already existed, so just
      // fetching the builder selects create.
      operationCase_ = 2;
      onChanged();
      return createOperationBuilder_;
    }

    private SingleFieldBuilderV3<
        IndexDeleteOperation, IndexDeleteOperation.Builder, IndexDeleteOperationOrBuilder> deleteOperationBuilder_;
    /**
     * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
     * @return Whether the deleteOperation field is set.
     */
    @Override
    public boolean hasDeleteOperation() {
      return operationCase_ == 3;
    }
    /**
     * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
     * @return The deleteOperation.
     */
    @Override
    public IndexDeleteOperation getDeleteOperation() {
      // Same two-store lookup as for create, keyed on case 3.
      if (deleteOperationBuilder_ == null) {
        if (operationCase_ == 3) {
          return (IndexDeleteOperation) operation_;
        }
        return IndexDeleteOperation.getDefaultInstance();
      } else {
        if (operationCase_ == 3) {
          return deleteOperationBuilder_.getMessage();
        }
        return IndexDeleteOperation.getDefaultInstance();
      }
    }
    /**
     * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
     */
    public Builder setDeleteOperation(IndexDeleteOperation value) {
      // Null is rejected on the plain path; selecting case 3 below replaces any other operation.
      if (deleteOperationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        operation_ = value;
        onChanged();
      } else {
        deleteOperationBuilder_.setMessage(value);
      }
      operationCase_ = 3;
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
     */
    public Builder setDeleteOperation(
        IndexDeleteOperation.Builder builderForValue) {
      if (deleteOperationBuilder_ == null) {
        // Takes a snapshot of the passed builder, so its later edits have no effect here.
        operation_ = builderForValue.build();
        onChanged();
      } else {
        deleteOperationBuilder_.setMessage(builderForValue.build());
      }
      operationCase_ = 3;
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
     */
    public Builder mergeDeleteOperation(IndexDeleteOperation value) {
      if (deleteOperationBuilder_ == null) {
        // Merges into an existing, non-default delete only; any other selected state is replaced
        // by value.
        if (operationCase_ == 3 &&
            operation_ != IndexDeleteOperation.getDefaultInstance()) {
          operation_ = IndexDeleteOperation.newBuilder((IndexDeleteOperation) operation_)
              .mergeFrom(value).buildPartial();
        } else {
          operation_ = value;
        }
        onChanged();
      } else {
        if (operationCase_ == 3) {
          deleteOperationBuilder_.mergeFrom(value);
        } else {
          deleteOperationBuilder_.setMessage(value);
        }
      }
      operationCase_ = 3;
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
     */
    public Builder clearDeleteOperation() {
      // Leaves the entry alone when delete is not the selected case.
      if (deleteOperationBuilder_ == null) {
        if (operationCase_ == 3) {
          operationCase_ = 0;
          operation_ = null;
          onChanged();
        }
      } else {
        if (operationCase_ == 3) {
          operationCase_ = 0;
          operation_ = null;
        }
        // The nested delete builder is emptied whenever it exists, whatever the selected case.
        deleteOperationBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
     */
    public IndexDeleteOperation.Builder getDeleteOperationBuilder() {
      // Side effect: switches the oneof to delete and discards any create or update.
      return getDeleteOperationFieldBuilder().getBuilder();
    }
    /**
     * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
     */
    @Override
    public IndexDeleteOperationOrBuilder getDeleteOperationOrBuilder() {
      if ((operationCase_ == 3) && (deleteOperationBuilder_ != null)) {
        return deleteOperationBuilder_.getMessageOrBuilder();
      } else {
        if (operationCase_ == 3) {
          return (IndexDeleteOperation) operation_;
        }
        return IndexDeleteOperation.getDefaultInstance();
      }
    }
    /**
     * <code>.aerospike.vector.IndexDeleteOperation deleteOperation = 3;</code>
     */
    private SingleFieldBuilderV3<
        IndexDeleteOperation, IndexDeleteOperation.Builder, IndexDeleteOperationOrBuilder>
        getDeleteOperationFieldBuilder() {
      // Seeds the nested builder from the current delete or the empty default, then hands
      // ownership of the value to it by nulling operation_.
      if (deleteOperationBuilder_ == null) {
        if (!(operationCase_ == 3)) {
          operation_ = IndexDeleteOperation.getDefaultInstance();
        }
        deleteOperationBuilder_ = new SingleFieldBuilderV3<
            IndexDeleteOperation, IndexDeleteOperation.Builder, IndexDeleteOperationOrBuilder>(
                (IndexDeleteOperation) operation_,
                getParentForChildren(),
                isClean());
        operation_ = null;
      }
      operationCase_ = 3;
      onChanged();
      return deleteOperationBuilder_;
    }

    private SingleFieldBuilderV3<
        IndexUpdateOperation, IndexUpdateOperation.Builder, IndexUpdateOperationOrBuilder> updateOperationBuilder_;
    /**
     * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
     * @return Whether the updateOperation field is set.
     */
    @Override
    public boolean hasUpdateOperation() {
      return operationCase_ == 4;
    }
    /**
     * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
     * @return The updateOperation.
     */
    @Override
    public IndexUpdateOperation getUpdateOperation() {
      // Same two-store lookup as for create, keyed on case 4.
      if (updateOperationBuilder_ == null) {
        if (operationCase_ == 4) {
          return (IndexUpdateOperation) operation_;
        }
        return IndexUpdateOperation.getDefaultInstance();
      } else {
        if (operationCase_ == 4) {
          return updateOperationBuilder_.getMessage();
        }
        return IndexUpdateOperation.getDefaultInstance();
      }
    }
    /**
     * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
     */
    public Builder setUpdateOperation(IndexUpdateOperation value) {
      // Null is rejected on the plain path; case 4 then replaces whatever operation was selected.
      if (updateOperationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        operation_ = value;
        onChanged();
      } else {
        updateOperationBuilder_.setMessage(value);
      }
      operationCase_ = 4;
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
     */
    public Builder setUpdateOperation(
        IndexUpdateOperation.Builder builderForValue) {
      if (updateOperationBuilder_ == null) {
        // Stores a built snapshot, not the caller's builder.
        operation_ = builderForValue.build();
        onChanged();
      } else {
        updateOperationBuilder_.setMessage(builderForValue.build());
      }
      operationCase_ = 4;
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
     */
    public Builder mergeUpdateOperation(IndexUpdateOperation value) {
      if (updateOperationBuilder_ == null) {
        // Merges into an existing, non-default update only; otherwise value takes the slot.
        if (operationCase_ == 4 &&
            operation_ != IndexUpdateOperation.getDefaultInstance()) {
          operation_ = IndexUpdateOperation.newBuilder((IndexUpdateOperation) operation_)
              .mergeFrom(value).buildPartial();
        } else {
          operation_ = value;
        }
        onChanged();
      } else {
        if (operationCase_ == 4) {
          updateOperationBuilder_.mergeFrom(value);
        } else {
          updateOperationBuilder_.setMessage(value);
        }
      }
      operationCase_ = 4;
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
     */
    public Builder clearUpdateOperation() {
      // No effect unless update is the selected case.
      if (updateOperationBuilder_ == null) {
        if (operationCase_ == 4) {
          operationCase_ = 0;
          operation_ = null;
          onChanged();
        }
      } else {
        if (operationCase_ == 4) {
          operationCase_ = 0;
          operation_ = null;
        }
        // The nested update builder is emptied whenever it exists.
        updateOperationBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
     */
    public IndexUpdateOperation.Builder getUpdateOperationBuilder() {
      // Side effect: switches the oneof to update and discards any create or delete.
      return getUpdateOperationFieldBuilder().getBuilder();
    }
    /**
     * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
     */
    @Override
    public IndexUpdateOperationOrBuilder getUpdateOperationOrBuilder() {
      if ((operationCase_ == 4) && (updateOperationBuilder_ != null)) {
        return updateOperationBuilder_.getMessageOrBuilder();
      } else {
        if (operationCase_ == 4) {
          return (IndexUpdateOperation) operation_;
        }
        return IndexUpdateOperation.getDefaultInstance();
      }
    }
    /**
     * <code>.aerospike.vector.IndexUpdateOperation updateOperation = 4;</code>
     */
    private SingleFieldBuilderV3<
        IndexUpdateOperation, IndexUpdateOperation.Builder, IndexUpdateOperationOrBuilder>
        getUpdateOperationFieldBuilder() {
      // Seeds the nested builder from the current update or the empty default, then nulls
      // operation_ so the builder alone holds it.
      if (updateOperationBuilder_ == null) {
        if (!(operationCase_ == 4)) {
          operation_ = IndexUpdateOperation.getDefaultInstance();
        }
        updateOperationBuilder_ = new SingleFieldBuilderV3<
            IndexUpdateOperation, IndexUpdateOperation.Builder, IndexUpdateOperationOrBuilder>(
                (IndexUpdateOperation) operation_,
                getParentForChildren(),
                isClean());
        operation_ = null;
      }
      operationCase_ = 4;
      onChanged();
      return updateOperationBuilder_;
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


    // @@protoc_insertion_point(builder_scope:aerospike.vector.IndexLogEntry)
  }

  // @@protoc_insertion_point(class_scope:aerospike.vector.IndexLogEntry)
  private static final IndexLogEntry DEFAULT_INSTANCE;
  static {
    // The single shared empty entry, with timestamp 0 and no operation; toBuilder and mergeFrom
    // compare against it by reference.
    DEFAULT_INSTANCE = new IndexLogEntry();
  }

  public static IndexLogEntry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<IndexLogEntry>
      PARSER = new AbstractParser<IndexLogEntry>() {
    @Override
    public IndexLogEntry parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse uses a fresh builder, so parses never share state.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Attaches whatever had been read before the error, so the caller can inspect a partial
        // entry through getUnfinishedMessage.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // Turns an initialization failure into a parse error that carries the partial entry.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Any other I/O failure is wrapped as a parse error, again with the partial entry
        // attached.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check; AbstractParser's parseFrom methods run that
      // check on the returned entry.
      return builder.buildPartial();
    }
  };

  /**
   * Exposes the same shared parser that getParserForType returns.
   */
  public static Parser<IndexLogEntry> parser() {
    return PARSER;
  }

  @Override
  public Parser<IndexLogEntry> getParserForType() {
    return PARSER;
  }

  @Override
  public IndexLogEntry getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
