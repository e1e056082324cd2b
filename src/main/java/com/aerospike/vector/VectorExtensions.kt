/*
 * Converts protobuf Vector messages to and from primitive FloatArray and BooleanArray values, and
 * parses a Vector directly from a CodedInputStream. Reflection handles are resolved once, when the
 * object initialises. They reach the private backing array and size of the messages' primitive
 * value lists, so arrays are read out and installed without boxing each element. The stream
 * parsers collect float or bool payloads into a primitive array and pass it to the same installer
 * the toVector builders use.
 */
package com.aerospike.vector

import com.aerospike.vector.client.proto.BoolData
import com.aerospike.vector.client.proto.FloatData
import com.aerospike.vector.client.proto.Vector
import com.google.protobuf.CodedInputStream
import com.google.protobuf.InvalidProtocolBufferException

object VectorExtensions {
    // Backing arrays of protobuf's primitive lists are read and written directly via reflection.
    private val DUMMY_FLOAT_VECTOR = Vector.newBuilder()
        .setFloatData(FloatData.newBuilder().addValue(1F).build()).build()

    private val floatDataArrayField =
        DUMMY_FLOAT_VECTOR.floatData.valueList.javaClass.getDeclaredField(ARRAY_FIELD_NAME)
    /**
     * ensureValueIsMutable is looked up on the builder class and is invoked before the backing
     * fields are written.
     */
    private val floatDataEnsureValueMutable =
        FloatData.newBuilder().javaClass.getDeclaredMethod(ENSURE_MUTABLE_METHOD_NAME)
    private val floatDataSizeField =
        DUMMY_FLOAT_VECTOR.floatData.valueList.javaClass.getDeclaredField(SIZE_FIELD_NAME)

    private val DUMMY_BOOLEAN_VECTOR =
        Vector.newBuilder().setBoolData(BoolData.newBuilder().addValue(true).build()).build()

    private val boolDataEnsureValueMutable =
        BoolData.newBuilder().javaClass.getDeclaredMethod(ENSURE_MUTABLE_METHOD_NAME)
    private val boolDataArrayField =
        DUMMY_BOOLEAN_VECTOR.boolData.valueList.javaClass.getDeclaredField(ARRAY_FIELD_NAME)
    private val boolDataSizeField =
        DUMMY_BOOLEAN_VECTOR.boolData.valueList.javaClass.getDeclaredField(SIZE_FIELD_NAME)

    /**
     * Initializers run in declaration order, so this block runs after every handle above exists.
     * The fields and method are private, and reflective get, set and invoke would fail without
     * opening them here.
     */
    init {
        floatDataArrayField.isAccessible = true
        floatDataEnsureValueMutable.isAccessible = true
        floatDataSizeField.isAccessible = true
        boolDataEnsureValueMutable.isAccessible = true
        boolDataArrayField.isAccessible = true
        boolDataSizeField.isAccessible = true
    }

    /**
     * Returns the list's backing array itself when its capacity equals the value count, so no copy
     * is made. Otherwise it returns a trimmed copy: capacity 10 holding 3 values gives a new array
     * of 3.
     */
    private val Vector.floatArray: FloatArray
        get() {
            @Suppress("UNCHECKED_CAST")
            val array = floatDataArrayField.get(floatData.valueList) as FloatArray
            val size = floatData.valueCount
            return if (array.size == size) array else array.copyOf(size)
        }

    private val Vector.booleanArray: BooleanArray
        get() {
            @Suppress("UNCHECKED_CAST")
            val array = boolDataArrayField.get(boolData.valueList) as BooleanArray
            val size = boolData.valueCount
            return if (array.size == size) array else array.copyOf(size)
        }

    /**
     * With interpretFloatAsBoolean, float data is reduced to 0F or 1F, so [0.0, -2.5, 3.0] gives
     * [0.0, 1.0, 1.0]. Bool data always becomes 1F for true and 0F for false. Throws when neither
     * payload is set.
     */
    fun Vector.asFloatArray(interpretFloatAsBoolean: Boolean = false): FloatArray =
        when {
            hasFloatData() -> if (interpretFloatAsBoolean) {
                interpretAsBooleanArray(floatArray)
            } else {
                floatArray
            }

            hasBoolData() -> toFloatArray(booleanArray)
            else -> throw Exception("invalid vector $this")
        }

    fun Vector.asBooleanArray(): BooleanArray =
        when {
            // Any nonzero float, including NaN, maps to true.
            hasFloatData() -> floatArray.map { it != 0F }.toBooleanArray()
            hasBoolData() -> booleanArray
            else -> throw Exception("invalid vector $this")
        }

    /**
     * Reads the value count without touching the backing arrays.
     */
    fun Vector.dimensions(): Int =
        when {
            hasFloatData() -> floatData.valueCount
            hasBoolData() -> boolData.valueCount
            else -> throw Exception("unknown vector $this")
        }

    private fun toFloatArray(values: BooleanArray) = values.map { if (it) 1F else 0F }.toFloatArray()

    private fun interpretAsBooleanArray(values: FloatArray) =
        values.map { if (it == 0F) 0F else 1F }.toFloatArray()

    /**
     * The array is installed as the list's backing storage through floatDataFromFloatArray rather
     * than copied element by element.
     */
    fun FloatArray.toVector(): Vector =
        Vector.newBuilder()
            .setFloatData(floatDataFromFloatArray(this))
            .build()

    fun BooleanArray.toVector(): Vector =
        Vector.newBuilder()
            .setBoolData(boolDataFromBooleanArray(this))
            .build()

    /**
     * Reads tags until readTag returns 0 at the end of input or the current limit, or until
     * skipField reports an end-group tag. Field 2 is parsed as float data, field 1 as bool data,
     * and other fields are skipped. Each nested parse reads only up to the pushed limit, and any
     * bytes it leaves unread raise an error before the outer limit is restored.
     */
    fun CodedInputStream.toVector(): Vector {
        var done = false
        val vectorBuilder = Vector.newBuilder()
        try {
            while (!done) {
                when (val tag = readTag()) {
                    0 -> done = true
                    VECTOR_BOOL_DATA_TAG -> {
                        val length = readRawVarint32()
                        checkRecursionLimit()
                        val oldLimit = pushLimit(length)
                        vectorBuilder.setBoolData(toBoolData())
                        if (bytesUntilLimit != 0) {
                            throw InvalidProtocolBufferException("unexpected end of stream")
                        }
                        popLimit(oldLimit)
                    }
                    VECTOR_FLOAT_DATA_TAG -> {
                        val length = readRawVarint32()
                        checkRecursionLimit()
                        val oldLimit = pushLimit(length)
                        vectorBuilder.setFloatData(toFloatData())
                        if (bytesUntilLimit != 0) {
                            throw InvalidProtocolBufferException("unexpected end of stream")
                        }
                        popLimit(oldLimit)
                    }
                    else ->
                        if (!skipField(tag)) {
                            done = true
                        }
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            // unwrapIOException surfaces the underlying IOException when the parse error wraps
            // one.
            throw e.unwrapIOException()
        }
        return vectorBuilder.build()
    }

    /**
     * Each occurrence of a value field replaces the array rather than appending to it, so only the
     * last one read is kept. With no value field the result is empty FloatData.
     */
    private fun CodedInputStream.toFloatData(): FloatData {
        var floatArray: FloatArray? = null
        var done = false
        try {
            while (!done) {
                when (val tag = readTag()) {
                    0 -> done = true
                    FLOAT_DATA_SINGLE_TAG -> floatArray = floatArrayOf(readFloat())
                    FLOAT_DATA_ARRAY_TAG -> {
                        val length = readRawVarint32()
                        val oldLimit = pushLimit(length)
                        // Each fixed32 float takes 4 bytes, so a 12-byte packed payload yields 3
                        // slots.
                        floatArray = FloatArray(length / 4)
                        var i = 0
                        while (bytesUntilLimit > 0) {
                            floatArray[i++] = readFloat()
                        }
                        popLimit(oldLimit)
                    }
                    else ->
                        if (!skipField(tag)) {
                            done = true
                        }
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            throw e.unwrapIOException()
        }
        return floatDataFromFloatArray(floatArray)
    }

    /**
     * Invoking ensureValueIsMutable first makes the builder hold its own mutable list. That list's
     * private array and size are then overwritten so the count matches the new array. A null array
     * leaves the builder empty.
     */
    private fun floatDataFromFloatArray(floatArray: FloatArray?): FloatData {
        val floatDataBuilder = FloatData.newBuilder()
        if (floatArray != null) {
            floatDataEnsureValueMutable.invoke(floatDataBuilder)
            floatDataArrayField.set(floatDataBuilder.valueList, floatArray)
            floatDataSizeField.set(floatDataBuilder.valueList, floatArray.size)
        }
        return floatDataBuilder.build()
    }

    private fun boolDataFromBooleanArray(boolArray: BooleanArray?): BoolData {
        val boolDataBuilder = BoolData.newBuilder()
        if (boolArray != null) {
            boolDataEnsureValueMutable.invoke(boolDataBuilder)
            boolDataArrayField.set(boolDataBuilder.valueList, boolArray)
            boolDataSizeField.set(boolDataBuilder.valueList, boolArray.size)
        }
        return boolDataBuilder.build()
    }

    /**
     * Mirrors toFloatData, except that the packed branch sizes the array at one slot per byte.
     */
    private fun CodedInputStream.toBoolData(): BoolData {
        var boolArray: BooleanArray? = null
        var done = false
        try {
            while (!done) {
                when (val tag = readTag()) {
                    0 -> done = true
                    BOOL_DATA_SINGLE_TAG -> boolArray = booleanArrayOf(readBool())
                    BOOL_DATA_ARRAY_TAG -> {
                        val length = readRawVarint32()
                        val oldLimit = pushLimit(length)
                        boolArray = BooleanArray(length)
                        var i = 0
                        while (bytesUntilLimit > 0) {
                            boolArray[i++] = readBool()
                        }
                        popLimit(oldLimit)
                    }
                    else ->
                        if (!skipField(tag)) {
                            done = true
                        }
                }
            }
        } catch (e: InvalidProtocolBufferException) {
            throw e.unwrapIOException()
        }
        return boolDataFromBooleanArray(boolArray)
    }

    /**
     * Tags combine field number and wire type as (field << 3) | type: 10 is field 1
     * length-delimited, 13 is field 1 fixed32, and 18 is field 2 length-delimited. These const
     * vals are inlined, so the initializers above can already use the name constants.
     */
    private const val FLOAT_DATA_SINGLE_TAG = 13
    private const val FLOAT_DATA_ARRAY_TAG = 10
    private const val BOOL_DATA_SINGLE_TAG = 13
    private const val BOOL_DATA_ARRAY_TAG = 10
    private const val VECTOR_BOOL_DATA_TAG = 10
    private const val VECTOR_FLOAT_DATA_TAG = 18
    private const val ARRAY_FIELD_NAME = "array"
    private const val ENSURE_MUTABLE_METHOD_NAME = "ensureValueIsMutable"
    private const val SIZE_FIELD_NAME = "size"
}
