/*
 * Turns a set of partition ids into partition filters and tracks which have finished, so a scan
 * can continue from the first unfinished filter. The filter list is built once in init. It holds
 * either one filter per partition or one per run of consecutive ids. nextFilter and markCompleted
 * then work over that fixed list.
 */
package com.aerospike.vector.storage

import com.aerospike.client.query.PartitionFilter

class AerospikeScanContinuation(
    partitions: Set<Int>,
    scanSequentially: Boolean = false,
) : ScanContinuationToken {
    private val partitionFilters: List<PartitionFilter>
    private val completedPartitions: MutableSet<PartitionFilter> = mutableSetOf()

    init {
        val filters = mutableListOf<PartitionFilter>()
        if (partitions.isNotEmpty()) {
            // Sorting puts consecutive ids next to each other, e.g. {5,3,4,9} becomes 3,4,5,9 and
            // yields ranges (3,3) and (9,1).
            val sorted = partitions.sorted()
            if (scanSequentially) {
                // Scan partitions sequentially, one filter per partition
                for (p in sorted) {
                    val filter = PartitionFilter.range(p.toInt(), 1)
                    filters.add(filter)
                }
            } else {
                // Collapse contiguous partitions into a single filter
                var rangeStart = sorted.first()
                var rangeCount = 1

                for (i in 1 until sorted.size) {
                    if (sorted[i] == sorted[i - 1] + 1) {
                        rangeCount++
                    } else {
                        val filter = PartitionFilter.range(rangeStart.toInt(), rangeCount)
                        filters.add(filter)

                        rangeStart = sorted[i]
                        rangeCount = 1
                    }
                }

                // Add the last range
                val filter = PartitionFilter.range(rangeStart.toInt(), rangeCount)
                filters.add(filter)
            }
        }
        partitionFilters = filters
    }

    /**
     * True once every filter is completed, and also when the set was empty.
     */
    override val isEndOfScan: Boolean
        get() = nextFilter() == null

    fun nextFilter(): PartitionFilter? {
        return partitionFilters.firstOrNull { !completedPartitions.contains(it) }
    }

    fun markCompleted(partitionFilter: PartitionFilter) {
        // A filter with any partition still flagged for retry stays incomplete, so nextFilter
        // returns it again.
        if (partitionFilter.partitions.none { it.retry }) {
            completedPartitions.add(partitionFilter)
        }
    }
}
