/*
 * Builds and holds the protobuf descriptors for a set of index-related messages in one serialized
 * file description. A static initializer parses the embedded descriptor data, links it against the
 * Empty and Types descriptors, and then fills a descriptor field and a field accessor table for
 * each message type. Message classes in the same package read these package-private static fields
 * to do reflection-based access. Everything is set up once during class initialization, so no
 * setup call is needed before use.
 */
package com.aerospike.vector.client.proto;

public final class Index {
    /**
     * The private constructor stops instances from being made; the class only exposes static state
     * and static methods.
     */
    private Index() {}
    /**
     * Does nothing because no extensions are declared here, yet callers can pass any registry in
     * the same way as for other descriptor holders.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Takes the full registry type and hands it on to the lite overload.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // The cast to ExtensionRegistryLite picks the other overload; without it, this call would
        // resolve to this same method and recurse until the stack overflows.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }
    /**
     * Each message type has a matching pair of fields, a descriptor and an accessor table, and
     * both are assigned exactly once in the static block below. They are package-private so that
     * message classes in this package can reach them without a public API.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_StandaloneIndexMetrics_descriptor;
    /**
     * An accessor table maps each field of a message to its getter and setter methods by name, so
     * reflective protobuf operations can read and write the message fields.
     */
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_StandaloneIndexMetrics_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexStatusResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexStatusResponse_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_GcInvalidVerticesRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_GcInvalidVerticesRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexCreateRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexCreateRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexUpdateRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexUpdateRequest_fieldAccessorTable;
    /**
     * This pair describes a type that sits inside IndexUpdateRequest rather than at the top level,
     * so its descriptor comes from the parent's nested types and not from the file's message list.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexUpdateRequest_LabelsEntry_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexUpdateRequest_LabelsEntry_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexDropRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexDropRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexListRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexListRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexGetRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexGetRequest_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_aerospike_vector_IndexStatusRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_aerospike_vector_IndexStatusRequest_fieldAccessorTable;

    /**
     * Returns the file descriptor built in the static block. Because that block runs during class
     * initialization, any caller outside the class gets a fully built descriptor, or else gets a
     * class initialization error if the build failed.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Not final, but it is assigned once in the static block before any message descriptor is
     * looked up, since each lookup below goes through getDescriptor().
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // The serialized descriptor is written as adjacent string literals with escape sequences
        // standing for raw bytes, and Java joins them into one string. The bytes must stay exactly
        // as written; editing any literal by hand would corrupt the parsed file description.
        java.lang.String[] descriptorData = {
                "\n\013index.proto\022\020aerospike.vector\032\033google/" +
                        "protobuf/empty.proto\032\013types.proto\"\277\001\n\026St" +
                        "andaloneIndexMetrics\022*\n\007indexId\030\001 \001(\0132\031." +
                        "aerospike.vector.IndexId\0225\n\005state\030\002 \001(\0162" +
                        "&.aerospike.vector.StandaloneIndexState\022" +
                        " \n\030scannedVectorRecordCount\030\003 \001(\004\022 \n\030ind" +
                        "exedVectorRecordCount\030\004 \001(\004\"\221\002\n\023IndexSta" +
                        "tusResponse\022M\n\026standaloneIndexMetrics\030\001 " +
                        "\001(\0132(.aerospike.vector.StandaloneIndexMe" +
                        "tricsH\000\210\001\001\022\033\n\023unmergedRecordCount\030\002 \001(\003\022" +
                        "\'\n\037indexHealerVectorRecordsIndexed\030\003 \001(\003" +
                        "\022 \n\030indexHealerVerticesValid\030\004 \001(\003\022(\n\006st" +
                        "atus\030\005 \001(\0162\030.aerospike.vector.StatusB\031\n\027" +
                        "_standaloneIndexMetrics\"_\n\030GcInvalidVert" +
                        "icesRequest\022*\n\007indexId\030\001 \001(\0132\031.aerospik" +
                        "e.vector.IndexId\022\027\n\017cutoffTimestamp\030\002 \001(" +
                        "\003\"K\n\022IndexCreateRequest\0225\n\ndefinition\030\001 " +
                        "\001(\0132!.aerospike.vector.IndexDefinition\"\262\002" +
                        "\n\022IndexUpdateRequest\022*\n\007indexId\030\001 \001(\0132\031." +
                        "aerospike.vector.IndexId\022@\n\006labels\030\002 \003(\0132" +
                        "0.aerospike.vector.IndexUpdateRequest.La" +
                        "belsEntry\022<\n\017hnswIndexUpdate\030\003 \001(\0132!.aer" +
                        "ospike.vector.HnswIndexUpdateH\000\022.\n\004mode\030" +
                        "\004 \001(\0162\033.aerospike.vector.IndexModeH\001\210\001\001\032" +
                        "-\n\013LabelsEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 " +
                        "\001(\t:\0028\001B\010\n\006updateB\007\n\005_mode\">\n\020IndexDropR" +
                        "equest\022*\n\007indexId\030\001 \001(\0132\031.aerospike.vect" +
                        "or.IndexId\"@\n\020IndexListRequest\022\032\n\rapplyD" +
                        "efaults\030\001 \001(\010H\000\210\001\001B\020\n\016_applyDefaults\"k\n" +
                        "\017IndexGetRequest\022*\n\007indexId\030\001 \001(\0132\031.aero" +
                        "spike.vector.IndexId\022\032\n\rapplyDefaults\030\002 " +
                        "\001(\010H\000\210\001\001B\020\n\016_applyDefaults\"@\n\022IndexStatu" +
                        "sRequest\022*\n\007indexId\030\001 \001(\0132\031.aerospike.ve" +
                        "ctor.IndexId2\214\005\n\014IndexService\022H\n\006Create\022" +
                        "$.aerospike.vector.IndexCreateRequest\032\026." +
                        "google.protobuf.Empty\"\000\022H\n\006Update\022$.aero" +
                        "spike.vector.IndexUpdateRequest\032\026.google" +
                        ".protobuf.Empty\"\000\022D\n\004Drop\022\".aerospike.ve" +
                        "ctor.IndexDropRequest\032\026.google.protobuf." +
                        "Empty\"\000\022S\n\004List\022\".aerospike.vector.IndexL" +
                        "istRequest\032%.aerospike.vector.IndexDefin" +
                        "itionList\"\000\022M\n\003Get\022!.aerospike.vector.In" +
                        "dexGetRequest\032!.aerospike.vector.IndexDe" +
                        "finition\"\000\022Z\n\tGetStatus\022$.aerospike.vect" +
                        "or.IndexStatusRequest\032%.aerospike.vector" +
                        ".IndexStatusResponse\"\000\022Y\n\021GcInvalidVerti" +
                        "ces\022*.aerospike.vector.GcInvalidVertices" +
                        "Request\032\026.google.protobuf.Empty\"\000\022G\n\020AreI" +
                        "ndicesInSync\022\026.google.protobuf.Empty\032\031.ae" +
                        "rospike.vector.Boolean\"\000BC\n!com.aerospik" +
                        "e.vector.client.protoP\001Z\034aerospike.com/v" +
                        "ector/protos/b\006proto3"
        };
        // Parses the serialized data and resolves its references against the supplied dependency
        // descriptors. Every file that the data imports must appear in this array, or the build
        // cannot resolve those type names and class initialization fails.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                com.google.protobuf.EmptyProto.getDescriptor(),
                                com.aerospike.vector.client.proto.Types.getDescriptor(),
                        });
        // Message descriptors are fetched by position in the file's list of top-level types, from
        // 0 to 8 here. If a message is added, removed or reordered in the descriptor data, every
        // later index shifts and each field would silently point to the wrong type.
        internal_static_aerospike_vector_StandaloneIndexMetrics_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The name array is matched by position to the descriptor's fields, so for example
        // "IndexId" pairs with the first field. The names must stay in the same order as those
        // fields and use the capitalization that the message's accessor methods carry.
        internal_static_aerospike_vector_StandaloneIndexMetrics_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_StandaloneIndexMetrics_descriptor,
                new java.lang.String[] { "IndexId", "State",
                        "ScannedVectorRecordCount", "IndexedVectorRecordCount", });
        // Position 1 holds the status response type. Its accessor table below lists five names,
        // one for each field in field order.
        internal_static_aerospike_vector_IndexStatusResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The first name belongs to a field that is held as optional, so the accessor table also
        // gives it has-style presence checking instead of treating a default value as set.
        internal_static_aerospike_vector_IndexStatusResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexStatusResponse_descriptor,
                new java.lang.String[] { "StandaloneIndexMetrics", "UnmergedRecordCount",
                        "IndexHealerVectorRecordsIndexed", "IndexHealerVerticesValid",
                        "Status", });
        // Position 2 holds the garbage collection request, which has two fields: the index
        // identifier and the cutoff timestamp.
        internal_static_aerospike_vector_GcInvalidVerticesRequest_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_aerospike_vector_GcInvalidVerticesRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_GcInvalidVerticesRequest_descriptor,
                new java.lang.String[] { "IndexId", "CutoffTimestamp", });
        // Position 3 holds the create request, whose single field carries the whole index
        // definition.
        internal_static_aerospike_vector_IndexCreateRequest_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_aerospike_vector_IndexCreateRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexCreateRequest_descriptor,
                new java.lang.String[] { "Definition", });
        // Position 4 holds the update request. The next nested lookup depends on this field being
        // assigned first.
        internal_static_aerospike_vector_IndexUpdateRequest_descriptor =
                getDescriptor().getMessageTypes().get(4);
        // This array has five names, while the other tables match their field counts one for one.
        // Protobuf accessor tables list field names first and then the names of real oneof groups,
        // so here the last entry, "Update", names a group and not a field.
        internal_static_aerospike_vector_IndexUpdateRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexUpdateRequest_descriptor,
                new java.lang.String[] { "IndexId", "Labels", "HnswIndexUpdate", "Mode", "Update", });
        // Fetched from the parent descriptor's nested types at position 0, which is why this
        // assignment has to come after the parent descriptor is set. The Key and Value names in
        // the table below are the two fields that each label entry holds.
        internal_static_aerospike_vector_IndexUpdateRequest_LabelsEntry_descriptor =
                internal_static_aerospike_vector_IndexUpdateRequest_descriptor.getNestedTypes().get(0);
        // A label entry exposes only its key and value, which matches the two-field layout
        // protobuf uses for each entry of a map field.
        internal_static_aerospike_vector_IndexUpdateRequest_LabelsEntry_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexUpdateRequest_LabelsEntry_descriptor,
                new java.lang.String[] { "Key", "Value", });
        // Position 5 holds the drop request, which names the index to remove by its identifier
        // alone.
        internal_static_aerospike_vector_IndexDropRequest_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_aerospike_vector_IndexDropRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexDropRequest_descriptor,
                new java.lang.String[] { "IndexId", });
        // Position 6 holds the list request. Its one field is optional, so a caller can tell an
        // unset value apart from an explicit false.
        internal_static_aerospike_vector_IndexListRequest_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_aerospike_vector_IndexListRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexListRequest_descriptor,
                new java.lang.String[] { "ApplyDefaults", });
        // Position 7 holds the get request, which pairs an index identifier with the same optional
        // flag that the list request uses.
        internal_static_aerospike_vector_IndexGetRequest_descriptor =
                getDescriptor().getMessageTypes().get(7);
        internal_static_aerospike_vector_IndexGetRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexGetRequest_descriptor,
                new java.lang.String[] { "IndexId", "ApplyDefaults", });
        // Position 8 is the last top-level message. A new top-level type would take position 9
        // unless it were inserted earlier in the descriptor data.
        internal_static_aerospike_vector_IndexStatusRequest_descriptor =
                getDescriptor().getMessageTypes().get(8);
        internal_static_aerospike_vector_IndexStatusRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_aerospike_vector_IndexStatusRequest_descriptor,
                new java.lang.String[] { "IndexId", });
        // The return values are discarded. These calls only make sure that the dependency
        // descriptor classes have finished their own static initialization once this block is
        // done.
        com.google.protobuf.EmptyProto.getDescriptor();
        com.aerospike.vector.client.proto.Types.getDescriptor();
    }

}
