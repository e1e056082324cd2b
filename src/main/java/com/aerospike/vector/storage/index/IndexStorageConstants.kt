/*
 * Holds the field-name strings for index records, graph vertices, healer timestamps and the enter
 * point.
 */
package com.aerospike.vector.storage.index

/**
 * Constants for index storage field names that don't have a proto construct already.
 */
object IndexStorageConstants {

    const val RECORD_ID_FIELD = "id"
    const val VECTOR_FIELD = "vector"
    const val VECTOR_DIGEST_FIELD = "vectorDigest"
    const val NEIGHBORS_FIELD = "neighbors"
    const val BATCH_ID_FIELD = "batchId"
    const val GRAPH_LAYER_FIELD = "layer"
    const val HIGHEST_GRAPH_LAYER_FIELD = "highestLayer"
    const val GRAPH_VERTEX_LUT_FIELD = "lut"
    const val GRAPH_VERTEX_IS_IN_MAIN_INDEX_FIELD = "isMainIndex"
    const val GRAPH_VERTEX_MERGED_FROM_BATCH_ID_FIELD = "mergeBatchId"
    /**
     * Every name here fits MAX_FIELD_NAME_LENGTH of 15 bytes and the allowed character set; this
     * one, at 13 bytes, is among the longest.
     */
    const val INDEX_ID_WITH_TIMESTAMP_FIELD = "indexIdWithTs"
    const val IS_INVALID_FIELD = "isInvalid"
    const val HEALER_INVALID_SELECTION_TIMESTAMP = "healerInvTs"
    const val HEALER_REINDEX_TIMESTAMP = "healerReIdxTs"
    const val ENTER_POINT_KEY_FIELD = "enterpoint"
    /**
     * The enter-point record's key field uses the fuller "enterpoint", while these two fields use
     * the short names "ep" and "epl".
     */
    const val ENTER_POINT_FIELD = "ep"
    const val ENTER_POINT_LAYER_FIELD = "epl"
}
