/*
 * Builds text ids for indexes: an index id renders as namespace:name, and a definition with an HLC
 * timestamp adds :timestamp after it.
 */
package com.aerospike.vector.index

import com.aerospike.vector.client.IndexDefinition
import com.aerospike.vector.client.IndexId
import com.aerospike.vector.hlc.HlcTimestamp

fun IndexId.toLogString() = toIdString()
fun IndexId.toIdString() = "$namespace:$name"

fun toLogString(definition: IndexDefinition, timestamp: HlcTimestamp) = toStringId(definition, timestamp)
fun toStringId(definition: IndexDefinition, timestamp: HlcTimestamp) = "${definition.id.toIdString()}:$timestamp"
