/*
 * Collects the string field names for stored index data: vectors, digests, graph vertices,
 * neighbors, batches, validity flags and enter points.
 */
package com.aerospike.vector.storage.index

/**
 * Each const val is a compile-time constant, so it is inlined at call sites and can be used in
 * annotations.
 */
object IndexStorageConstants {
    const val VECTOR_ID_FIELD = "id"
    const val VECTOR_FIELD = "vector"
    const val VECTOR_DIGEST_FIELD = "vectorDigest"
    const val NEIGHBORS_FIELD = "neighbors"
    const val BATCH_ID_FIELD = "batchId"
    const val GRAPH_LAYER_FIELD = "layer"
    const val GRAPH_VERTEX_LUT_FIELD = "lut"
    const val GRAPH_VERTEX_IS_IN_MAIN_INDEX_FIELD = "isMainIndex"
    const val INDEX_ID_WITH_TIMESTAMP_FIELD = "indexIdWithTs"
    const val IS_INVALID_FIELD = "isInvalid"
    const val ENTER_POINT_KEY_FIELD = "enterpoint"
    const val ENTER_POINT_FIELD = "ep"
    const val ENTER_POINT_LAYER_FIELD = "epl"
}
