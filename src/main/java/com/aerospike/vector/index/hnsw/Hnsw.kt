/*
 * Maintains a layered approximate-nearest-neighbour graph (HNSW) over vectors whose vertices live
 * in a graph store, with one vertex per layer for each vector, and answers k-nearest queries
 * against it. Queries and inserts both start from the shared enterpoint, which is loaded from the
 * store at construction, and descend greedily through the upper layers. They then run a best-first
 * beam search on each lower layer. Inserts choose neighbours with a distance heuristic, link both
 * directions, prune overfull neighbours, save each layer's vertex and neighbour lists, and finally
 * offer the new top vertex as enterpoint. Deletion only marks vertex ids invalid: invalid vertices
 * stay traversable but are kept out of query results, and a separate check swaps out an invalid
 * enterpoint.
 */
package com.aerospike.vector.index.hnsw

import com.aerospike.client.AerospikeException
import com.aerospike.client.ResultCode
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.client.proto.Vector
import com.aerospike.vector.client.proto.VectorDistanceMetric
import com.aerospike.vector.common.HashableByteArray
import com.aerospike.vector.distance.VectorDistanceService
import com.aerospike.vector.hlc.HlcClock
import com.aerospike.vector.index.InternalIndexDefinition
import com.aerospike.vector.index.ReindexEnqueuer
import com.aerospike.vector.index.ReindexEnqueuerFactory
import com.aerospike.vector.index.hnsw.store.HnswGraphStore
import com.aerospike.vector.storage.StorageRecordId
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlinx.coroutines.runBlocking
import mu.KotlinLogging

/**
 * Derives its per-index parameters once from the definition. The enterpoint and the replace guard
 * are the only mutable shared state: searches and inserts read the enterpoint without locking,
 * while updateEnterpoint, checkForceUpdateEnterpoint, forceUpdateEnterpoint and refreshEnterPoint
 * write it.
 */
class Hnsw(
    private val indexDefinition: InternalIndexDefinition,
    private val batchId: String?,
    private val errorRegistry: ErrorRegistry,
    private val vectorDistanceService: VectorDistanceService,
    private val graphStore: HnswGraphStore,
    private val graphVertexStorageAdaptor: GraphVertexStorageAdaptor,
    private val hlcClock: HlcClock,
    reindexEnqueuerFactory: ReindexEnqueuerFactory
) {
    /**
     * Built once per index; receives vertices whose layer stack cannot be linked.
     */
    private val reindexEnqueuer: ReindexEnqueuer = reindexEnqueuerFactory.createReindexEnqueuer(indexDefinition)
    private val log = KotlinLogging.logger { "HNSW(${indexDefinition.definition.id.namespace}:${indexDefinition.definition.id.name}" }
    /**
     * m caps neighbour lists on layers above 0; layer 0 allows twice as many (m0).
     */
    private val m = extractM(indexDefinition)
    private val efConstruction= indexDefinition.definition.hnswParams.efConstruction
    private val mMax = m
    private val m0 = 2 * m
    /**
     * ml = 1/ln(m); for m = 16 that is about 0.361, so a vector reaches layer 1 with chance 1/16,
     * layer 2 with 1/256, and so on.
     */
    private val ml = toMl(m)
    private val vectorDistanceMetric = indexDefinition.definition.vectorDistanceMetric
    /**
     * Set while checkReplaceInvalidEnterpoints runs, so overlapping calls return at once instead
     * of querying the store again.
     */
    private val isReplacingEnterPoint = AtomicBoolean(false)

    /**
     * Top vertex where every search and insert starts; null while nothing has been stored.
     * Volatile so a replacement made on one thread is seen by searches on others.
     */
    @Volatile
    internal var enterpoint: GraphVertex? = null
        private set

    init {
        // Blocks construction until the stored enterpoint id, if any, is resolved to a vertex, so
        // the first search has a start point.
        runBlocking {
            graphStore.getEnterpointId()?.let { epId ->
                enterpoint = graphStore.fetch(epId)
            }
        }
        log.debug { "index ${indexDefinition.idString} will use $vectorDistanceMetric as VectorDistanceMetric" }
    }

    /**
     * Accepts the candidate when there is no enterpoint, when the candidate sits on a higher
     * layer, or when the current one is invalid and the candidate is on the same or a higher
     * layer; otherwise it returns without touching the store. E.g. a valid current enterpoint on
     * layer 3 with a candidate on layer 3 is rejected, but an invalid one is replaced.
     */
    @Synchronized
    fun updateEnterpoint(newEnterpoint: GraphVertex) {
        enterpoint?.let {
            if (!(!it.isValid && newEnterpoint.graphLayer >= it.graphLayer)) {
                if (newEnterpoint.graphLayer <= it.graphLayer) {
                    log.trace { "new enterpoint=$newEnterpoint graph layer mismatch $enterpoint" }
                    return
                }
            }
        }
        enterpoint = newEnterpoint
        // The store answers with an id; if it differs from the candidate's, that stored vertex is
        // fetched and replaces the local value, so the field follows what the store holds.
        runBlocking {
            graphStore.updateEnterpoint(
                newEnterpoint.storageSpecificVertexId.exactByteArray(),
                newEnterpoint.graphLayer
            )?.run {
                if (HashableByteArray(this) != newEnterpoint.storageSpecificVertexId) {
                    enterpoint = graphStore.fetch(this)
                }
            }
        }
    }

    /**
     * Returns at most k (vertex, distance) pairs in ascending distance order. It returns an empty
     * list when there is no enterpoint or an upper layer yields nothing. Upper layers are walked
     * with invalid vertices allowed as stepping stones and tryFetchLatestVertices off; only the
     * layer-0 search drops invalid vertices from results.
     */
    suspend fun knnSearch(query: Vector, k: Int, ef: Int): List<Pair<GraphVertex, Float>> {
        var ep = this.enterpoint ?: return emptyList()
        log.trace { "query: $query hashcode: ${query.hashCode()}" }
        log.trace { "query: ${query.hashCode()} enterpoint: $ep" }

        var layer = ep.graphLayer
        while (layer > 0) {
            // A beam of width 1 finds the closest vertex on this layer; that vertex's copy one
            // layer down becomes the next start.
            val nearest = searchLayer(query, ep, 1, layer, true, false)
            if (nearest.isEmpty()) {
                log.debug { "search at layer $layer returned zero vertices for index ${indexDefinition.idString}" }
                return emptyList()
            }
            val nearestVertex = getNearestVertex(query, nearest)

            // The same vector's vertex on the next lower layer has an id derived from the vertex
            // and that layer, so it is fetched directly without searching.
            val storageSpecificId =
                graphVertexStorageAdaptor.getStorageSpecificId(
                    indexDefinition.storageId,
                    graphVertexStorageAdaptor.generateGraphVertexId(
                        indexDefinition,
                        nearestVertex,
                        layer - 1
                    )
                )

            val enterpointCandidate = graphStore.fetch(storageSpecificId, false)
            if (enterpointCandidate != null) {
                ep = enterpointCandidate
            }
            else {
                val nearestCandidates =
                    searchLayer(query, ep, ef, layer, true, false)

                val ids = nearestCandidates.map { vertex ->
                    graphVertexStorageAdaptor.getStorageSpecificId(
                        indexDefinition.storageId,
                        graphVertexStorageAdaptor.generateGraphVertexId(
                            indexDefinition,
                            vertex,
                            layer - 1
                        )
                    )
                }

                val enterpointCandidates = graphStore.fetch(ids, false)
                if (enterpointCandidates.isEmpty()) {
                    log.debug { "search at layer $layer returned zero vertices for index ${indexDefinition.idString}" }
                    return emptyList()
                }
                ep = getNearestVertex(query, enterpointCandidates)
            }
            layer--
        }
        log.trace { "query: ${query.hashCode()} start enterpoint: $ep" }

        // The beam width is max(k, ef), so at least k results can survive; e.g. k = 10 with ef = 5
        // searches with width 10.
        val neighborsAtLayerZero = searchLayer(query, ep, maxOf(k, ef), 0, false, false)
        // Distances are recomputed because searchLayer drops them. The result is then sorted,
        // since the heap searchLayer builds is not in order.
        val distances = distance(query, neighborsAtLayerZero)

        val nearestNeighborsWithDistance = distances.sortedBy { (_, distance) -> distance }

        // Keep the k closest; a shorter list is returned as is.
        return if (nearestNeighborsWithDistance.size > k) nearestNeighborsWithDistance.subList(0, k)
        else nearestNeighborsWithDistance
    }

    /**
     * Creates one vertex per layer, from 0 to the chosen layer. All of them share the vector,
     * record id, batch id and highestGraphLayer, and each starts with an empty neighbour list.
     * Passing vectorLayerArg fixes the top layer instead of drawing it at random. Returns the
     * count from the list overload, which is 0 when linking is abandoned.
     */
    suspend fun insert(vector: Vector, vectorId: StorageRecordId, vectorLayerArg : Int? = null): Int {
        val vectorLayer = vectorLayerArg ?: randomLayer()
        val insertedVertices =
            (0..vectorLayer).map { layer ->
                GraphVertex(
                    storageSpecificVertexId = graphVertexStorageAdaptor.getStorageSpecificId(
                        indexDefinition.storageId,
                        graphVertexStorageAdaptor.generateGraphVertexId(
                            indexDefinition,
                            vectorId,
                            vector,
                            layer,
                            batchId
                        )
                    ), // vertex id
                    serializedRecordId = graphVertexStorageAdaptor.serializedRecordId(indexDefinition.storageId.storageType, vectorId),
                    vector = vector,
                    graphLayer = layer,
                    highestGraphLayer = vectorLayer,
                    neighbors = mutableListOf(), // neighbours
                    hlcLut = hlcClock.now(),
                    batchId = batchId
                )
            }
        return insert(insertedVertices, vector)
    }

    /**
     * Links a complete per-layer stack of vertices for one vector into the graph and persists it.
     * Neighbour ids the vertices already carry are fetched and offered as extra candidates
     * alongside the search results. Returns the number of vertices given, or 0 when their layers
     * are not exactly 0..n.
     */
    suspend fun insert(
        insertedVertices: List<GraphVertex>,
        vector: Vector
    ): Int {
        val verticesByLayer = insertedVertices.sortedBy { it.graphLayer }
        // After sorting, the vertex at index i must be on layer i; a gap such as [0, 2] or a
        // duplicate such as [0, 0, 1] fails this check.
        if(verticesByLayer.withIndex().any { (idx, v) -> v.graphLayer != idx }) {
            val errorMessage = "some graph vertices are missing at a few layers for index=${indexDefinition.idString}${ if (batchId != null) " batchId=" + batchId else "" }"
            errorRegistry.record(Exception(errorMessage))
            log.debug { "some graph vertices are missing at a few layers, graph-layers=${verticesByLayer.map { it.graphLayer }} for vertices $verticesByLayer " }
            // The first vertex in the order given, not the lowest layer, is sent for reindexing.
            enqueueForIndexing(insertedVertices[0])
            return 0
        }
        // This holds because the layers were just checked to be exactly 0..size-1.
        val vectorLayer = verticesByLayer.size - 1
        var start = this.enterpoint

        // Only needed when the enterpoint sits above the new vector's top layer: descend greedily
        // so linking starts on layer vectorLayer. Unlike knnSearch, an empty result here throws
        // instead of returning.
        if (start != null && start.graphLayer > vectorLayer) {
            var descend: GraphVertex = start
            for (l in start.graphLayer downTo vectorLayer + 1) {

                val nearestVertices1 = searchLayer(vector, descend, 1, l, true)

                if (nearestVertices1.isEmpty()) {
                    throw IllegalArgumentException("search layer returned empty for insert at layer $l")
                }
                val nearestVertex = getNearestVertex(vector, nearestVertices1)

                val storageSpecificId =
                    graphVertexStorageAdaptor.getStorageSpecificId(
                        indexDefinition.storageId,
                        graphVertexStorageAdaptor.generateGraphVertexId(
                            indexDefinition,
                            nearestVertex,
                            l - 1
                    ))
                val candidate = graphStore.fetch(storageSpecificId)
                // Same fallback as knnSearch: if the direct lower copy is absent, take the nearest
                // of the lower copies of efConstruction candidates.
                descend = if (candidate != null) {
                    candidate
                } else {
                    val nearestCandidates = searchLayer(vector, descend, efConstruction, l, true)
                    val ids =
                        nearestCandidates.map { vertex -> graphVertexStorageAdaptor.getStorageSpecificId(
                            indexDefinition.storageId,
                            graphVertexStorageAdaptor.generateGraphVertexId(
                                indexDefinition,
                                vertex,
                                l - 1
                            ))
                        }
                    val enterpointCandidates = graphStore.fetch(ids)
                    if (enterpointCandidates.isEmpty()) {
                        throw IllegalArgumentException("could not fetch enterpoint at layer ${l - 1}")
                    }
                    getNearestVertex(vector, enterpointCandidates)
                }
            }
            // start now sits on layer vectorLayer. When the enterpoint was at or below that layer,
            // start stays the enterpoint, and the new vertices above its layer get no new links.
            start = descend
        }

        val updatedVertices = ArrayList<GraphVertex>()

        // With no enterpoint the graph is empty, so the vertices are saved without search-based
        // links and the top one is offered as enterpoint.
        if (start !== null) {
            var enterpoints = listOf(start);
            // Links from start's layer down to 0; each layer's candidates seed the entry set for
            // the layer below.
            for (i in start.graphLayer downTo 0) {
                val newGraphVertex = verticesByLayer[i]

                // Neighbour ids the new vertex already holds, as vertices passed in by
                // mergeGraphVerticesForVector may, are fetched so they compete with the fresh
                // search results.
                val preComputedNeighbors = graphStore.fetch(newGraphVertex.neighbors.map(HashableByteArray::exactByteArray))

                // Prefers valid vertices. Only if none is found on this layer does it retry
                // allowing invalid ones, so a layer full of deleted vertices still yields links.
                val nearestVertices =
                    searchLayerGetDistances(
                        vector,
                        enterpoints,
                        efConstruction,
                        i,
                        false
                    ).ifEmpty { searchLayerGetDistances(vector, enterpoints, efConstruction, i, true) }.toMutableList()

                val maxNeighbors = if (i == 0) m0 else mMax
                nearestVertices.addAll(distance(vector, preComputedNeighbors))

                // Passing the new vertex as exclude keeps it, and any vertex with the same record
                // id, out of its own neighbour list.
                val neighbors = selectNeighbors(nearestVertices, i, maxNeighbors, newGraphVertex)

                // Back-links are added to the fetched neighbour objects; they reach the store
                // through updateNeighbors in the save loop.
                neighbors.forEach { n ->
                    n.addNeighbor(newGraphVertex.storageSpecificVertexId.exactByteArray())
                }

                newGraphVertex.setNeighbors(neighbors.map { it.storageSpecificVertexId })

                // A neighbour pushed over the cap is pruned again with the same heuristic. The
                // pruning runs over its current neighbours plus the new vertex, which is added in
                // memory because it is not yet saved, and distances are measured from the
                // neighbour's own vector.
                for (neighborVertex in neighbors) {
                    if (neighborVertex.numNeighbors > maxNeighbors) {
                        val vector = neighborVertex.vector
                        val fetchedNeighbors = graphStore.fetch(neighborVertex.neighbors.map(HashableByteArray::exactByteArray))
                        val newNeighbors =
                            selectNeighbors(
                                distance(
                                    vector, fetchedNeighbors + newGraphVertex
                                ),
                                i,
                                maxNeighbors
                            )
                        neighborVertex.setNeighbors(newNeighbors.map { it.storageSpecificVertexId })
                    }
                }
                if (newGraphVertex.numNeighbors > maxNeighbors) {
                    val vector = newGraphVertex.vector
                    val fetched = graphStore.fetch(newGraphVertex.neighbors.map(HashableByteArray::exactByteArray))
                    val newNeighbors = selectNeighbors(
                        distance(vector, fetched), i, maxNeighbors, newGraphVertex
                    )
                    newGraphVertex.setNeighbors(newNeighbors.map { it.storageSpecificVertexId })
                }

                // Only the neighbours' lists need writing separately; the new vertex itself is
                // saved whole in the loop below.
                updatedVertices.addAll(neighbors)
                // The next layer's entry set is the lower-layer copy of every candidate considered
                // here, precomputed neighbours included, as far as the store returns them.
                if (i > 0) {
                    val ids = nearestVertices.map { vertex -> graphVertexStorageAdaptor.getStorageSpecificId(
                        indexDefinition.storageId,
                        graphVertexStorageAdaptor.generateGraphVertexId(
                            indexDefinition,
                            vertex.first,
                            i - 1
                        ))
                    }
                    enterpoints = graphStore.fetch(ids)
                }
            }
        }

        // Saves each layer's vertex and then that layer's updated neighbours, from layer 0 upward.
        // The extra fields clear the invalid flag and the healer timestamp; without a batchId the
        // vertex is also marked as main-index and its merge batch id is cleared.
        for (i in 0..vectorLayer) {
            val vertex = verticesByLayer[i]
            graphStore.save(
                vertex,
                batchId,
                mapOf("healerInvTs" to null, "isInvalid" to false) +
                        if (batchId == null) {
                            mapOf("isMainIndex" to true, "mergeBatchId" to null)
                        } else mapOf()
            )

            // A missing neighbour record (KEY_NOT_FOUND anywhere in the cause chain) is recorded
            // and skipped, so the insert still completes; any other failure propagates.
            try {
                val collection = updatedVertices.filter { it.graphLayer == i }

                graphStore.updateNeighbors(collection, null)

            } catch (e: Exception) {
                val ae = getAerospikeCause(e)
                if (ae != null && ae.resultCode == ResultCode.KEY_NOT_FOUND_ERROR) {
                    errorRegistry.record(Exception("failed to update neighbors", e));
                } else {
                    throw e
                }
            }
        }

        // Called last, after every layer and link is saved; updateEnterpoint decides whether the
        // new top vertex actually replaces the current enterpoint.
        updateEnterpoint(verticesByLayer[vectorLayer])

        return insertedVertices.size
    }

    /**
     * Picks the closest vertex of the list under the index's distance metric.
     */
    private suspend fun getNearestVertex(
        query: Vector,
        nearestNeighbors: List<GraphVertex>
    ): GraphVertex {
        return vectorDistanceService.getNearest(query, nearestNeighbors, vectorDistanceMetric)
    }

    /**
     * Walks at most 50 levels of the cause chain, so a cyclic chain cannot loop forever. Returns
     * the first AerospikeException found, or null.
     */
    private fun getAerospikeCause(exception: Exception): AerospikeException? {
        val maxDepth = 50
        var i = 0
        var cause: Throwable? = exception
        while (i++ < maxDepth && cause != null) {
            if (cause is AerospikeException) {
                return cause
            }
            cause = cause.cause
        }

        return null
    }

    /**
     * Reloads the enterpoint from the store and may leave it null. On failure the error is
     * recorded, not thrown, and the previous value stays.
     */
    internal suspend fun refreshEnterPoint() {
        try {
            enterpoint = graphStore.getEnterpointId()?.let { graphStore.fetch(it) }
            if (enterpoint == null) {
                log.debug { "could not get enterPoint for ${indexDefinition.idString}" }
            }
        } catch (e: Exception) {
            errorRegistry.record(
                Exception("Error refreshing enterpoint " + indexDefinition.definition.id, e)
            )
        }
    }

    /**
     * Only one caller at a time gets past the guard; others return at once, and the finally block
     * releases it even if the store call throws. A replacement is sought only when the enterpoint
     * is missing or invalid, taking the first valid main-index vertex the store reports from its
     * highest layer.
     */
    internal suspend fun checkReplaceInvalidEnterpoints() {
        if (isReplacingEnterPoint.getAndSet(true)) {
            return
        }
        try {
            if (enterpoint == null || !enterpoint!!.isValid) {
                checkForceUpdateEnterpoint(graphStore.getHighestLayerGraphVertices(
                    1,
                    1) { v -> v.isValid && v.isInMainIndex }?.firstOrNull()
                )
            }
        } finally {
            isReplacingEnterPoint.set(false)
        }
    }

    /**
     * Replaces the enterpoint when the candidate is valid and the current one is absent, invalid,
     * or on a lower layer.
     */
    @Synchronized
    private fun checkForceUpdateEnterpoint(candidateEnterpoint: GraphVertex?) {
        if (candidateEnterpoint != null && candidateEnterpoint.isValid) {
            log.info { "found invalid enterpoint for ${indexDefinition.idString} - trying replacing" }
            if (enterpoint == null || !enterpoint!!.isValid || enterpoint!!.graphLayer < candidateEnterpoint.graphLayer) {
                log.info {
                    "replacing enterpoint for ${indexDefinition.idString} with candidate $candidateEnterpoint"
                }
                forceUpdateEnterpoint(candidateEnterpoint)
            }
        }
    }

    /**
     * Writes without the layer checks of updateEnterpoint and ignores whatever id the store
     * returns.
     */
    @Synchronized
    private fun forceUpdateEnterpoint(candidateEnterpoint: GraphVertex) {
        enterpoint = candidateEnterpoint
        runBlocking {
            graphStore.updateEnterpoint(
                candidateEnterpoint.storageSpecificVertexId.exactByteArray(),
                candidateEnterpoint.graphLayer,
                true
            )
        }
    }

    /**
     * Draws a layer using this index's ml.
     */
    private fun randomLayer() : Int {
        return randomLayer(ml)
    }

    /**
     * Chooses up to numNeighbors vertices from candidates, all of which must be on layer.
     * Duplicates by record id keep their first occurrence, and the excluded vertex is dropped. The
     * rest are taken closest first, and one is kept only if it is no farther from the query than
     * from every neighbour already kept. Invalid vertices are skipped, so the result can be
     * shorter than numNeighbors.
     */
    private suspend fun selectNeighbors(
        candidatesArg: List<Pair<GraphVertex, Float>>,
        layer: Int,
        numNeighbors: Int,
        exclude: GraphVertex? = null) : List<GraphVertex> {
        if(!candidatesArg.all { it.first.graphLayer == layer }) {
            throw IllegalArgumentException("select neighbors graph layer=$layer mismatch $candidatesArg")
        }
        // Min-heap by distance, so poll yields the closest remaining candidate.
        val workingCandidates = PriorityQueue { o1: Pair<GraphVertex, Float>,
                                                o2: Pair<GraphVertex, Float> ->
            when {
                o1.second == o2.second -> 0
                o1.second > o2.second -> 1
                else -> -1
            }
        }

        val visited = LinkedHashSet<Any>()

        for (unselectedNeighbor in candidatesArg) {
            val unselectedNeighborRecordId = unselectedNeighbor.first.serializedRecordId
            if (!visited.contains(unselectedNeighborRecordId)) {
                // Exclude the vertex from the list of candidates. This is usually the vertex being inserted.
                exclude?.apply {
                    // The storage specific vertex id can include a batchId, so the record id is compared instead.
                    if (unselectedNeighborRecordId != exclude.serializedRecordId) {
                        workingCandidates.add(unselectedNeighbor)
                    }
                } ?: run {
                    workingCandidates.add(unselectedNeighbor)
                }
                visited.add(unselectedNeighborRecordId)
            }
        }

        val selected = ArrayList<GraphVertex>()
        while (workingCandidates.isNotEmpty() && selected.size < numNeighbors) {
            val nearest = workingCandidates.poll()

            // Exclude the vertex from the list of selected neighbors. This is usually the vertex being inserted
            if(nearest.first != exclude && nearest.first.isValid) {

                // The first valid, non-excluded candidate polled is always kept.
                if (selected.isEmpty()) {
                    selected.add(nearest.first)
                } else {
                    // Diversity rule: reject a candidate when some kept neighbour is closer to it
                    // than the query is. E.g. a candidate 3 from the query but 2 from a kept
                    // neighbour is rejected; at 4 from that neighbour it is kept.
                    var addNearest = true
                    for (selectedNeighbor in selected) {
                        if (nearest.second > distance(selectedNeighbor.vector, nearest.first.vector)) {
                            addNearest = false
                            break
                        }
                    }
                    if (addNearest) {
                        selected.add(nearest.first)
                    }
                }
            }
        }
        return selected
    }

    /**
     * Single-entry search that drops the distances; the vertices come in heap order, not sorted.
     */
    private suspend fun searchLayer(
        query: Vector,
        enterpoint: GraphVertex,
        ef: Int,
        layer: Int,
        selectInvalid: Boolean,
        tryFetchLatestVertices : Boolean = true
    ) : List<GraphVertex> {
        return searchLayerGetDistances(query, enterpoint, ef, layer, selectInvalid, tryFetchLatestVertices).map { (v, _) -> v}
    }

    /**
     * Seeds the search from several entry vertices, all of which must be on layer. Every entry is
     * marked visited and becomes a candidate, but only valid ones, or all of them with
     * selectInvalid, seed the results.
     */
    private suspend fun searchLayerGetDistances(
        query: Vector,
        enterpoints: List<GraphVertex>,
        ef: Int,
        layer: Int,
        selectInvalid: Boolean,
        tryFetchLatestVertices : Boolean = true
    ): PriorityQueue<Pair<GraphVertex, Float>> {
        if(!enterpoints.all { it.graphLayer == layer }) {
            throw IllegalArgumentException("search layer graph layer=$layer mismatch $enterpoints")
        }
        val visited = enterpoints.mapTo(LinkedHashSet()){it.storageSpecificVertexId}

        val candidates = PriorityQueue { o1: Pair<GraphVertex, Float>,
                                         o2: Pair<GraphVertex, Float> ->
            when {
                o1.second == o2.second -> 0
                o1.second > o2.second -> 1
                else -> -1
            }
        }
        // Max-heap: its head is the farthest kept result, which is what new neighbours are
        // compared against and what gets evicted.
        val nearestNeighbors = PriorityQueue { o1: Pair<GraphVertex, Float>,
                                               o2: Pair<GraphVertex, Float> ->
            when {
                o1.second == o2.second -> 0
                o1.second > o2.second -> -1
                else -> 1
            }
        }

        val distances = distance(
            query,
            enterpoints
        )

        for(pair in distances) {
            candidates.add(pair)
            if (pair.first.isValid || selectInvalid) {
                nearestNeighbors.add(pair)
            }
        }
        log.trace { "query: ${query.hashCode()} initial candidates:$candidates" }
        return searchLayerGetDistancesInternal(query, ef, candidates, nearestNeighbors, visited, selectInvalid, tryFetchLatestVertices)
    }

    /**
     * Single-entry variant with the same layer check and seeding rules.
     */
    private suspend fun searchLayerGetDistances(
        query: Vector,
        enterpoint: GraphVertex,
        ef: Int,
        layer: Int,
        selectInvalid: Boolean,
        tryFetchLatestVertices : Boolean = true
    ) : PriorityQueue<Pair<GraphVertex, Float>> {
        if(enterpoint.graphLayer != layer) {
            throw IllegalArgumentException("search layer graph layer=$layer mismatch $enterpoint")
        }
        val visited = mutableSetOf(enterpoint.storageSpecificVertexId)

        val candidates = PriorityQueue { o1: Pair<GraphVertex, Float>,
                                         o2: Pair<GraphVertex, Float> ->
            when {
                o1.second == o2.second -> 0
                o1.second > o2.second -> 1
                else -> -1
            }
        }
        val nearestNeighbors = PriorityQueue { o1: Pair<GraphVertex, Float>,
                                               o2: Pair<GraphVertex, Float> ->
            when {
                o1.second == o2.second -> 0
                o1.second > o2.second -> -1
                else -> 1
            }
        }

        val enterpointDistance = distance(query, enterpoint.vector)

        val enterpointWithDis = Pair(enterpoint, enterpointDistance)

        candidates.add(enterpointWithDis)
        if (enterpoint.isValid || selectInvalid) {
            nearestNeighbors.add(enterpointWithDis)
        }
        log.trace { "query: ${query.hashCode()} initial candidates:$candidates" }

        return searchLayerGetDistancesInternal(query, ef, candidates, nearestNeighbors, visited, selectInvalid, tryFetchLatestVertices)
    }

    /**
     * Best-first beam search: it repeatedly expands the closest unexpanded candidate and stops
     * once that candidate is farther than the farthest of the kept results. Returns a max-heap of
     * at most ef results, farthest at the head. If no result is kept yet, as when every vertex
     * reached is invalid and selectInvalid is false, the stop test never fires and the search runs
     * until candidates are exhausted.
     */
    private suspend fun searchLayerGetDistancesInternal(
        query: Vector,
        ef: Int,
        candidates: PriorityQueue<Pair<GraphVertex, Float>>,
        nearestNeighbors: PriorityQueue<Pair<GraphVertex, Float>>,
        visited: MutableSet<HashableByteArray>,
        selectInvalid: Boolean,
        tryFetchLatestVertices: Boolean = true
    ): PriorityQueue<Pair<GraphVertex, Float>> {
        while (candidates.isNotEmpty()) {
            val c = candidates.poll()
            log.trace { "query: ${query.hashCode()} current candidate: $c" }
            if (nearestNeighbors.isNotEmpty() && c.second > nearestNeighbors.peek().second) {
                log.trace { "query: ${query.hashCode()} search terminated: $candidates" }
                break
            }

            // Only unvisited neighbour ids are fetched, in one batch; they are marked visited as
            // they come back.
            for (neighbor in graphStore.fetch(c.first.neighbors.mapNotNull { if (it in visited) null else ( it.exactByteArray() ) }, tryFetchLatestVertices)) {
                log.trace { "query: ${query.hashCode()} processing neighbor: $neighbor" }
                visited.add(neighbor.storageSpecificVertexId)
                val f = nearestNeighbors.peek()
                val neighborDistance = distance(query, neighbor.vector)
                // Admit a neighbour when the result heap is empty or not yet full, or when the
                // neighbour beats the current farthest result. Invalid neighbours still join
                // candidates, so the walk can pass through them.
                if (f == null || neighborDistance < f.second || nearestNeighbors.size < ef) {
                    val neighborWithDistance =
                        Pair(neighbor, neighborDistance)
                    // Candidates are held to ten times ef entries.
                    if (candidates.size < (ef * 10)) {
                        candidates.add(neighborWithDistance)
                    } else {
                        val last = candidates.last()
                        if (neighborWithDistance.second < last.second) {
                            candidates.remove(last)
                            candidates.add(neighborWithDistance)
                        }
                    }
                    if (neighborWithDistance.first.isValid || selectInvalid) {
                        nearestNeighbors.add(neighborWithDistance)
                    }
                    // Evict the farthest result so that at most ef remain.
                    if (nearestNeighbors.size > ef) {
                        nearestNeighbors.poll()
                    }
                }
            }
        }
        log.trace { "query: ${query.hashCode()} nearest neighbors: $nearestNeighbors" }

        return nearestNeighbors
    }

    /**
     * Marks invalid this vector's vertex ids on layers 0 through max(enterpoint layer, 10), since
     * its actual top layer is not known here. E.g. an enterpoint on layer 12 covers 13 ids, while
     * no enterpoint or one on layer 4 covers 11. Links to these vertices are left in place.
     */
    suspend fun delete(vector: Vector, vectorId: StorageRecordId) {
        // Just invalidate all possible layers we know of
        val verticesToInvalidate = (0..max(enterpoint?.graphLayer ?: 1, REASONABLE_MAX_LAYER)).map{
            layer -> graphVertexStorageAdaptor.getStorageSpecificId(
                indexDefinition.storageId,
                graphVertexStorageAdaptor.generateGraphVertexId(
                    indexDefinition,
                    vectorRecordId = vectorId,
                    vector = vector,
                    graphLayer = layer
                ))
        }
        graphStore.markInvalid(verticesToInvalidate)
    }

    private suspend fun distance(
        queryVector: Vector,
        candidateVertices: Collection<GraphVertex>
    ): List<Pair<GraphVertex, Float>> {
        return vectorDistanceService.distance(
            queryVector,
            candidateVertices,
            vectorDistanceMetric
        )
    }

    private suspend fun distance(
        queryVector: Vector,
        candidateVector: Vector
    ): Float {
        return vectorDistanceService.distance(queryVector, candidateVector, vectorDistanceMetric)
    }

    /**
     * Fetches every layer's vertex for one vector. Only when all of them are found are they
     * relinked through insert, using the vector of the first; otherwise an error is recorded and
     * the first fetched vertex is sent for reindexing.
     */
    suspend fun mergeGraphVerticesForVector(
        vertexIds: List<ByteArray>
    ) {
        val graphVertices =
            graphStore.fetch(vertexIds)
        // Use any layer. This is only to get the vector value to perform the insert.
        if (graphVertices.size == vertexIds.size) {
            val vector = graphVertices.first().vector
            insert(graphVertices, vector)
            return
        }

        log.debug { "some vertices are missing at some layers, graph-layers=${graphVertices.map{ it.graphLayer }} vertexIds=${vertexIds} graphVertices=${graphVertices}"}

        val errorMessage = "some graph vertices are missing at a few layers for index=${indexDefinition.idString}${ if (batchId != null) " batchId=" + batchId else "" }"
        errorRegistry.record(Exception(errorMessage))

        val vertex = graphVertices[0]

        enqueueForIndexing(vertex)
    }

    private suspend fun enqueueForIndexing(
        vertex: GraphVertex
    ) {
        reindexEnqueuer.enqueueForIndexing(vertex, false)
    }

    companion object {
        /**
         * Upper bound on layers: randomLayer never exceeds it, delete covers at least this many,
         * and approxExpectedVerticesAtLayer sums up to it.
         */
        internal const val REASONABLE_MAX_LAYER = 10

        /**
         * Estimates a layer's vertex count assuming each layer holds 1/m of the one below: n /
         * m^layer for layer > 0, and for layer 0, n minus the sum over layers 1..10. E.g. n =
         * 1000, m = 10 gives 100 on layer 1 and 10 on layer 2, and layer 0 gives 1000 - 111 = 889.
         */
        fun approxExpectedVerticesAtLayer(indexDefinition: InternalIndexDefinition, numVectorRecords: Long, layer: Int): Long {
            val m = extractM(indexDefinition)

            if (layer > 0) {
                return (numVectorRecords / m.toDouble().pow(layer)).toLong()
            }

            var l = 0L
            for (i in 1..REASONABLE_MAX_LAYER) {
                l += (numVectorRecords / m.toDouble().pow(i)).toLong()
            }
            return numVectorRecords - l
        }

        /**
         * Draws a layer for an index without an instance, using the same distribution as insert.
         */
        fun randomLayer(indexDefinition: InternalIndexDefinition): Int {
            val m = extractM(indexDefinition)
            val ml = toMl(m)
            return randomLayer(ml)
        }

        /**
         * Computes floor(-ln(U) * ml) with U uniform in [0, 1), so the result is at least L with
         * probability m^-L, then caps it at REASONABLE_MAX_LAYER. U = 0 gives an infinite product,
         * which toInt and the cap turn into 10.
         */
        private fun randomLayer(ml: Float): Int {
            return Math.min(REASONABLE_MAX_LAYER, Math.floor(-ln(Math.random()) * ml).toInt())
        }

        private fun extractM(indexDefinition: InternalIndexDefinition) =
            indexDefinition.definition.hnswParams.m

        /**
         * ml = 1/ln(m), the scale that makes layer occupancy drop by a factor of m per layer.
         */
        private fun toMl(m: Int): Float {
            return 1 / ln(m.toFloat());
        }
    }
}
