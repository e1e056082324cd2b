/*
 * Builds the protocol buffer file descriptor for the aerospike.vector types once, when the class
 * is loaded, and keeps the per-message descriptors and reflection tables derived from it. The
 * static initializer first parses the serialized descriptor strings into a FileDescriptor. It then
 * takes each top-level message type by its position and pairs it with a FieldAccessorTable built
 * from a list of camel-case names. The results sit in package-private static final fields for use
 * by other classes in the package, and the JVM runs the initializer on first access to the class.
 * getDescriptor exposes the built file descriptor, and the registerAllExtensions overloads add
 * nothing to the registry they are given.
 */
package com.aerospike.vector.client;

/**
 * Final, with a private constructor, so it cannot be subclassed or instantiated from outside; it
 * exists only as a holder of static state and static methods.
 */
public final class Types {
    private Types() {}
    /**
     * The body is empty, so the registry passed in is left unchanged. Because the parameter is
     * never read, a null argument does not fail here.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Accepts the full ExtensionRegistry and forwards it to the lite overload, so both entry
     * points have the same effect, which is none.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast is what selects the lite overload. Without it, Java overload resolution would
        // pick this same, more specific ExtensionRegistry method, and the call would recurse until
        // the stack overflowed.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }
    /**
     * Descriptor for the Key message, filled from position 0 of the file's top-level message types
     * in the static block. Being static final, it is assigned exactly once there and only read
     * afterward.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_Key_descriptor;
    /**
     * Reflection table for Key, built from the descriptor above and a list of camel-case names.
     * Protobuf uses it to reach a message's field and oneof accessors by name instead of through
     * direct method calls.
     */
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_Key_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_BoolData_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_BoolData_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_FloatData_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_FloatData_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_MapKey_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_MapKey_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_MapEntry_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_MapEntry_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_Map_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_Map_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_List_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_List_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_Vector_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_Vector_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_Value_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_Value_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_Field_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_Field_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_AerospikeRecordMetadata_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_AerospikeRecordMetadata_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_Record_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_Record_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_Neighbor_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_Neighbor_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexId_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexId_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_HnswParams_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_HnswParams_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_HnswSearchParams_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_HnswSearchParams_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_HnswBatchingParams_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_HnswBatchingParams_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexStorage_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexStorage_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexDefinition_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexDefinition_fieldAccessorTable;
    /**
     * Unlike its neighbours, this descriptor is not a top-level type. It comes from
     * IndexDefinition's nested types, so it takes no slot in the top-level numbering used by the
     * other assignments.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexDefinition_LabelsEntry_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexDefinition_LabelsEntry_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexDefinitionList_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexDefinitionList_fieldAccessorTable;
    /**
     * The last of the top-level descriptors, filled from position 20, the highest index the static
     * block requests.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_Boolean_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_Boolean_fieldAccessorTable;

    /**
     * Returns the FileDescriptor built in the static block. Calling this method triggers class
     * initialization if it has not run yet, so outside callers receive the parsed descriptor and
     * not an unassigned field.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Private and not final because it is assigned inside the static block; nothing in this class
     * writes it after that assignment.
     */
    private static  com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized form of the whole file descriptor, written as escaped string literals that
        // are joined with + into a single array element. The parser reads this text as raw bytes,
        // so changing a single character alters the encoded definition or makes parsing fail.
        java.lang.String[] descriptorData = {
                "\n\013types.proto\022\020aerospike.vector\"\221\001\n\003Key\022" +
                "\021\n\tnamespace\030\001 \001(\t\022\020\n\003set\030\002 \001(\tH\001\210\001\001\022\025\n" +
                "\013stringValue\030\003 \001(\tH\000\022\024\n\nbytesValue\030\004 \001(" +
                "\014H\000\022\022\n\010intValue\030\005 \001(\005H\000\022\023\n\tlongValue\030\006 \001" +
                "(\003H\000B\007\n\005valueB\006\n\004_set\"\031\n\010BoolData\022\r\n\005val" +
                "ue\030\001 \003(\010\"\032\n\tFloatData\022\r\n\005value\030\001 \003(\002\"\224\001" +
                "\n\006MapKey\022\025\n\013stringValue\030\001 \001(\tH\000\022\024\n\nbytes" +
                "Value\030\002 \001(\014H\000\022\022\n\010intValue\030\003 \001(\005H\000\022\023\n\tlon" +
                "gValue\030\004 \001(\003H\000\022\024\n\nfloatValue\030\005 \001(\002H\000\022\025\n\013d" +
                "oubleValue\030\006 \001(\001H\000B\007\n\005value\"Y\n\010MapEntry\022" +
                "%\n\003key\030\001 \001(\0132\030.aerospike.vector.MapKey\022&\n" +
                "\005value\030\002 \001(\0132\027.aerospike.vector.Value\"2\n\003" +
                "Map\022+\n\007entries\030\001 \003(\0132\032.aerospike.vector.M" +
                "apEntry\"0\n\004List\022(\n\007entries\030\001 \003(\0132\027.aerosp" +
                "ike.vector.Value\"r\n\006Vector\022.\n\010boolData\030\001 " +
                "\001(\0132\032.aerospike.vector.BoolDataH\000\0220\n\tflo" +
                "atData\030\002 \001(\0132\033.aerospike.vector.FloatData" +
                "H\000B\006\n\004data\"\264\002\n\005Value\022\025\n\013stringValue\030\001 \001" +
                "(\tH\000\022\024\n\nbytesValue\030\002 \001(\014H\000\022\022\n\010intValue\030\003" +
                " \001(\005H\000\022\023\n\tlongValue\030\004 \001(\003H\000\022\024\n\nfloatValu" +
                "e\030\005 \001(\002H\000\022\025\n\013doubleValue\030\006 \001(\001H\000\022)\n\010mapVa" +
                "lue\030\007 \001(\0132\025.aerospike.vector.MapH\000\022+\n\tlis" +
                "tValue\030\010 \001(\0132\026.aerospike.vector.ListH\000\022/\n" +
                "\013vectorValue\030\t \001(\0132\030.aerospike.vector.Vec" +
                "torH\000\022\026\n\014booleanValue\030\n \001(\010H\000B\007\n\005value\"=" +
                "\n\005Field\022\014\n\004name\030\001 \001(\t\022&\n\005value\030\002 \001(\0132\027.ae" +
                "rospike.vector.Value\"A\n\027AerospikeRecordMe" +
                "tadata\022\022\n\ngeneration\030\001 \001(\r\022\022\n\nexpiration" +
                "\030\002 \001(\r\"\205\001\n\006Record\022\'\n\006fields\030\001 \003(\0132\027.aero" +
                "spike.vector.Field\022F\n\021aerospikeMetadata\030" +
                "\002 \001(\0132).aerospike.vector.AerospikeRecordM" +
                "etadataH\000B\n\n\010metadata\"z\n\010Neighbor\022\"\n\003key" +
                "\030\001 \001(\0132\025.aerospike.vector.Key\022-\n\006record\030\002" +
                " \001(\0132\030.aerospike.vector.RecordH\000\210\001\001\022\020\n\010d" +
                "istance\030\003 \001(\002B\t\n\007_record\"*\n\007IndexId\022\021\n\tna" +
                "mespace\030\001 \001(\t\022\014\n\004name\030\002 \001(\t\"\250\001\n\nHnswPara" +
                "ms\022\016\n\001m\030\001 \001(\rH\000\210\001\001\022\033\n\016efConstruction\030\002" +
                " \001(\rH\001\210\001\001\022\017\n\002ef\030\003 \001(\rH\002\210\001\001\022<\n\016batchingPa" +
                "rams\030\004 \001(\0132$.aerospike.vector.HnswBatchin" +
                "gParamsB\004\n\002_mB\021\n\017_efConstructionB\005\n\003_ef\"*" +
                "\n\020HnswSearchParams\022\017\n\002ef\030\001 \001(\rH\000\210\001\001B\005\n\003_e" +
                "f\"\204\001\n\022HnswBatchingParams\022\027\n\nmaxRecords\030\001 " +
                "\001(\rH\000\210\001\001\022\025\n\010interval\030\002 \001(\rH\001\210\001\001\022\025\n\010disabl" +
                "ed\030\003 \001(\010H\002\210\001\001B\r\n\013_maxRecordsB\013\n\t_interval" +
                "B\013\n\t_disabled\"N\n\014IndexStorage\022\026\n\tnamespac" +
                "e\030\001 \001(\tH\000\210\001\001\022\020\n\003set\030\002 \001(\tH\001\210\001\001B\014\n\n_names" +
                "paceB\006\n\004_set\"\340\003\n\017IndexDefinition\022%\n\002id\030\001 " +
                "\001(\0132\031.aerospike.vector.IndexId\022)\n\004type\030\002 " +
                "\001(\0162\033.aerospike.vector.IndexType\022\022\n\ndimen" +
                "sions\030\003 \001(\r\022D\n\024vectorDistanceMetric\030\004 \001(" +
                "\0162&.aerospike.vector.VectorDistanceMetric\022" +
                "\r\n\005field\030\005 \001(\t\022\026\n\tsetFilter\030\006 \001(\tH\001\210\001\001\0222\n" +
                "\nhnswParams\030\007 \001(\0132\034.aerospike.vector.Hns" +
                "wParamsH\000\022=\n\006labels\030\010 \003(\0132-.aerospike.vec" +
                "tor.IndexDefinition.LabelsEntry\0224\n\007storag" +
                "e\030\t \001(\0132\036.aerospike.vector.IndexStorageH\002" +
                "\210\001\001\032-\n\013LabelsEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value" +
                "\030\002 \001(\t:\0028\001B\010\n\006paramsB\014\n\n_setFilterB\n\n\b_s" +
                "torage\"I\n\023IndexDefinitionList\0222\n\007indices" +
                "\030\001 \003(\0132!.aerospike.vector.IndexDefinition" +
                "\"\030\n\007Boolean\022\r\n\005value\030\001 \001(\010*f\n\024VectorDista" +
                "nceMetric\022\025\n\021SQUARED_EUCLIDEAN\020\000\022\n\n\006COSIN" +
                "E\020\001\022\017\n\013DOT_PRODUCT\020\002\022\r\n\tMANHATTAN\020\003\022\013\n\007H" +
                "AMMING\020\004*\025\n\tIndexType\022\010\n\004HNSW\020\000B=\n\033com.a" +
                "erospike.vector.clientP\001Z\034aerospike.com/" +
                "vector/protos/b\006proto3"
        };
        // Parses the serialized data into a FileDescriptor. The dependency array is empty, so the
        // file is built against no other descriptor files and the types it names are resolved
        // within this data alone. This must come before the getDescriptor() calls below, because
        // they read the field it assigns.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                        });
        // Top-level message types are fetched by index, so each index must match the order in
        // which the messages appear in the serialized data: Key is 0, BoolData is 1, and so on up
        // to Boolean at 20. A wrong index would attach one message's descriptor to another
        // message's name list, and the table built next would then fail or bind the wrong
        // accessors.
        internal_static_aerospike_vector_Key_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The table pairs the name array by position with the descriptor's fields and then its
        // oneofs, and expands each name into get/set-style accessor method names on the message
        // and builder classes. A name with no matching method makes the table fail when its
        // accessors are first initialized. The trailing comma in the array literal is legal Java
        // and adds no element.
        internal_static_aerospike_vector_Key_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_Key_descriptor,
                new java.lang.String[] { "Namespace", "Set", "StringValue", "BytesValue", "IntValue", "LongValue", "Value", });
        internal_static_aerospike_vector_BoolData_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // BoolData's list holds one name, so its table exposes accessors for a single entry.
        internal_static_aerospike_vector_BoolData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_BoolData_descriptor,
                new java.lang.String[] { "Value", });
        internal_static_aerospike_vector_FloatData_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_aerospike_vector_FloatData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_FloatData_descriptor,
                new java.lang.String[] { "Value", });
        // MapKey comes from position 3. Its list repeats the value-style names used by Key but
        // adds FloatValue and DoubleValue, so the two tables are separate even though several
        // names coincide.
        internal_static_aerospike_vector_MapKey_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_aerospike_vector_MapKey_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_MapKey_descriptor,
                new java.lang.String[] { "StringValue", "BytesValue", "IntValue", "LongValue", "FloatValue", "DoubleValue", "Value", });
        internal_static_aerospike_vector_MapEntry_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_aerospike_vector_MapEntry_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_MapEntry_descriptor,
                new java.lang.String[] { "Key", "Value", });
        internal_static_aerospike_vector_Map_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_aerospike_vector_Map_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_Map_descriptor,
                new java.lang.String[] { "Entries", });
        internal_static_aerospike_vector_List_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_aerospike_vector_List_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_List_descriptor,
                new java.lang.String[] { "Entries", });
        // The same pattern, at index 7. Each pair of assignments reads only the descriptor
        // assigned just before it, so the order between different messages matters only through
        // the indices they request.
        internal_static_aerospike_vector_Vector_descriptor =
                getDescriptor().getMessageTypes().get(7);
        internal_static_aerospike_vector_Vector_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_Vector_descriptor,
                new java.lang.String[] { "BoolData", "FloatData", "Data", });
        // Value has the longest name list here, with eleven entries. Adding a field to this
        // message means adding its camel-case name at the matching position in this array as well
        // as in the serialized data.
        internal_static_aerospike_vector_Value_descriptor =
                getDescriptor().getMessageTypes().get(8);
        internal_static_aerospike_vector_Value_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_Value_descriptor,
                new java.lang.String[] { "StringValue", "BytesValue", "IntValue", "LongValue", "FloatValue", "DoubleValue", "MapValue", "ListValue", "VectorValue", "BooleanValue", "Value", });
        internal_static_aerospike_vector_Field_descriptor =
                getDescriptor().getMessageTypes().get(9);
        internal_static_aerospike_vector_Field_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_Field_descriptor,
                new java.lang.String[] { "Name", "Value", });
        // Index 10. The descriptor is assigned before its table because the table constructor
        // reads that descriptor and would receive null if the two were swapped.
        internal_static_aerospike_vector_AerospikeRecordMetadata_descriptor =
                getDescriptor().getMessageTypes().get(10);
        internal_static_aerospike_vector_AerospikeRecordMetadata_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_AerospikeRecordMetadata_descriptor,
                new java.lang.String[] { "Generation", "Expiration", });
        internal_static_aerospike_vector_Record_descriptor =
                getDescriptor().getMessageTypes().get(11);
        // Record's table lists three names against the descriptor taken from index 11; as
        // elsewhere, their order has to follow the descriptor's own order.
        internal_static_aerospike_vector_Record_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_Record_descriptor,
                new java.lang.String[] { "Fields", "AerospikeMetadata", "Metadata", });
        internal_static_aerospike_vector_Neighbor_descriptor =
                getDescriptor().getMessageTypes().get(12);
        internal_static_aerospike_vector_Neighbor_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_Neighbor_descriptor,
                new java.lang.String[] { "Key", "Record", "Distance", });
        internal_static_aerospike_vector_IndexId_descriptor =
                getDescriptor().getMessageTypes().get(13);
        internal_static_aerospike_vector_IndexId_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexId_descriptor,
                new java.lang.String[] { "Namespace", "Name", });
        internal_static_aerospike_vector_HnswParams_descriptor =
                getDescriptor().getMessageTypes().get(14);
        internal_static_aerospike_vector_HnswParams_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_HnswParams_descriptor,
                new java.lang.String[] { "M", "EfConstruction", "Ef", "BatchingParams", });
        internal_static_aerospike_vector_HnswSearchParams_descriptor =
                getDescriptor().getMessageTypes().get(15);
        internal_static_aerospike_vector_HnswSearchParams_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_HnswSearchParams_descriptor,
                new java.lang.String[] { "Ef", });
        internal_static_aerospike_vector_HnswBatchingParams_descriptor =
                getDescriptor().getMessageTypes().get(16);
        internal_static_aerospike_vector_HnswBatchingParams_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_HnswBatchingParams_descriptor,
                new java.lang.String[] { "MaxRecords", "Interval", "Disabled", });
        internal_static_aerospike_vector_IndexStorage_descriptor =
                getDescriptor().getMessageTypes().get(17);
        internal_static_aerospike_vector_IndexStorage_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexStorage_descriptor,
                new java.lang.String[] { "Namespace", "Set", });
        // IndexDefinition sits at index 18, and its ten-name list is matched against this
        // descriptor. Its nested LabelsEntry is set up right after it.
        internal_static_aerospike_vector_IndexDefinition_descriptor =
                getDescriptor().getMessageTypes().get(18);
        internal_static_aerospike_vector_IndexDefinition_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexDefinition_descriptor,
                new java.lang.String[] { "Id", "Type", "Dimensions", "VectorDistanceMetric", "Field", "SetFilter", "HnswParams", "Labels", "Storage", "Params", });
        // Taken from nested type 0 of IndexDefinition, so this must run after IndexDefinition's
        // descriptor is assigned, or it would dereference a null static field. Being nested, it
        // does not shift the top-level count, which is why IndexDefinitionList follows at 19
        // rather than 20.
        internal_static_aerospike_vector_IndexDefinition_LabelsEntry_descriptor =
                internal_static_aerospike_vector_IndexDefinition_descriptor.getNestedTypes().get(0);
        // The entry type's table lists two names, Key and Value, in that order.
        internal_static_aerospike_vector_IndexDefinition_LabelsEntry_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexDefinition_LabelsEntry_descriptor,
                new java.lang.String[] { "Key", "Value", });
        // Index 19 follows directly after IndexDefinition's 18, since the nested entry type above
        // does not take a top-level position.
        internal_static_aerospike_vector_IndexDefinitionList_descriptor =
                getDescriptor().getMessageTypes().get(19);
        internal_static_aerospike_vector_IndexDefinitionList_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexDefinitionList_descriptor,
                new java.lang.String[] { "Indices", });
        // Index 20 is the last top-level position used. Requesting a position beyond the number of
        // message types in the parsed data would throw IndexOutOfBoundsException from the returned
        // list and abort class initialization.
        internal_static_aerospike_vector_Boolean_descriptor =
                getDescriptor().getMessageTypes().get(20);
        // The final table. Once it is assigned, every static final field declared above holds a
        // value, and the class is fully initialized for callers.
        internal_static_aerospike_vector_Boolean_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_Boolean_descriptor,
                new java.lang.String[] { "Value", });
    }
}
