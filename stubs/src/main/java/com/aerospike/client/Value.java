// Stand-in for the database client's Value (com.aerospike.client): typed values for user keys and bins.
package com.aerospike.client;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** A typed value; {@link #getObject()} gives the plain Java object sent to the database. */
public abstract class Value {

    public static Value get(String value) {
        return value == null ? NullValue.INSTANCE : new StringValue(value);
    }

    public static Value get(byte[] value) {
        return value == null ? NullValue.INSTANCE : new BytesValue(value);
    }

    public static Value get(int value) {
        return new IntegerValue(value);
    }

    public static Value get(long value) {
        return new LongValue(value);
    }

    public static Value getAsNull() {
        return NullValue.INSTANCE;
    }

    /** Picks the value class from the object's type; null gives {@link NullValue}. */
    public static Value get(Object value) {
        if (value == null) return NullValue.INSTANCE;
        if (value instanceof Value) return (Value) value;
        if (value instanceof String) return new StringValue((String) value);
        if (value instanceof byte[]) return new BytesValue((byte[]) value);
        if (value instanceof Integer) return new IntegerValue((Integer) value);
        if (value instanceof Long || value instanceof Short || value instanceof Byte) {
            return new LongValue(((Number) value).longValue());
        }
        if (value instanceof Boolean) return new BooleanValue((Boolean) value);
        if (value instanceof Double || value instanceof Float) return new DoubleValue(((Number) value).doubleValue());
        if (value instanceof List) return new ListValue((List<?>) value);
        if (value instanceof Map) return new MapValue((Map<?, ?>) value);
        throw new AerospikeException(ResultCode.PARAMETER_ERROR, "unsupported value type " + value.getClass().getName());
    }

    public abstract Object getObject();

    public int toInteger() {
        return (int) toLong();
    }

    public long toLong() {
        Object o = getObject();
        if (o instanceof Number) return ((Number) o).longValue();
        throw new AerospikeException(ResultCode.PARAMETER_ERROR, "not a number: " + this);
    }

    @Override
    public String toString() {
        Object o = getObject();
        // Byte arrays print in Arrays.toString form here, unlike the client's BytesValue, which
        // prints them as hex.
        return o instanceof byte[] ? Arrays.toString((byte[]) o) : String.valueOf(o);
    }

    /** The null value; as a bin value it deletes the bin. */
    public static final class NullValue extends Value {
        public static final NullValue INSTANCE = new NullValue();

        @Override
        public Object getObject() {
            return null;
        }
    }

    /** A value holding one plain object. */
    abstract static class Boxed extends Value {
        private final Object value;

        /**
         * Values hold only the plain object and do not override equals or hashCode, so two values
         * with equal content are different values here, unlike the client, whose value classes
         * compare by content.
         */
        Boxed(Object value) {
            this.value = value;
        }

        @Override
        public Object getObject() {
            return value;
        }
    }

    public static final class StringValue extends Boxed {
        public StringValue(String value) {
            super(value);
        }
    }

    public static final class BytesValue extends Boxed {
        public BytesValue(byte[] value) {
            super(value);
        }
    }

    public static final class IntegerValue extends Boxed {
        public IntegerValue(int value) {
            super(value);
        }
    }

    public static final class LongValue extends Boxed {
        public LongValue(long value) {
            super(value);
        }
    }

    public static final class BooleanValue extends Boxed {
        public BooleanValue(boolean value) {
            super(value);
        }
    }

    public static final class DoubleValue extends Boxed {
        public DoubleValue(double value) {
            super(value);
        }
    }

    public static final class ListValue extends Boxed {
        public ListValue(List<?> value) {
            super(value);
        }
    }

    public static final class MapValue extends Boxed {
        public MapValue(Map<?, ?> value) {
            super(value);
        }
    }
}
