/*
 * Gives Kotlin code a block syntax for building VectorSearchRequest messages. The top-level
 * vectorSearchRequest and copy functions each wrap a protobuf builder in a Dsl, run the caller's
 * block against it, then call _build to get an immutable message. Every Dsl property and clear/has
 * method forwards to that one builder, so all state lives there and nothing is kept in the Dsl
 * itself. The OrNull extensions read a finished message or a builder and return null for an unset
 * message field. The plain getter would return the field's default instance instead.
 */
package com.aerospike.vector.client.proto

public object VectorSearchRequestKt {
    /**
     * The private constructor means a Dsl can only come from _create, so each one is bound to
     * exactly one builder. ProtoDslMarker stops an inner DSL block from implicitly calling members
     * of this outer receiver.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: com.aerospike.vector.client.proto.VectorSearchRequest.Builder
    ) {
        public companion object {
            /**
             * _create and _build are internal but PublishedApi, so the public inline functions at
             * the bottom can still call them once they are inlined into caller code. JvmSynthetic
             * hides them from Java.
             */
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.aerospike.vector.client.proto.VectorSearchRequest.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.aerospike.vector.client.proto.VectorSearchRequest = _builder.build()

        /**
         * <pre>
         * The index to search.
         * </pre>
         */
        public var index: com.aerospike.vector.client.proto.IndexId
            /**
             * Reading an unset index gives the default IndexId, not null, so hasIndex or
             * indexOrNull is the only way to tell unset from default.
             */
            @JvmName("getIndex")
            get() = _builder.index
            @JvmName("setIndex")
            set(value) {
                _builder.index = value
            }
        /**
         * <pre>
         * The index to search.
         * </pre>
         */
        public fun clearIndex() {
            _builder.clearIndex()
        }
        /**
         * <pre>
         * The index to search.
         * </pre>
         *
         * @return Whether the index field is set.
         */
        public fun hasIndex(): kotlin.Boolean {
            return _builder.hasIndex()
        }

        /**
         * <pre>
         * The query vector.
         * </pre>
         */
        public var queryVector: com.aerospike.vector.client.proto.Vector
            @JvmName("getQueryVector")
            get() = _builder.queryVector
            @JvmName("setQueryVector")
            set(value) {
                _builder.queryVector = value
            }
        /**
         * <pre>
         * The query vector.
         * </pre>
         */
        public fun clearQueryVector() {
            _builder.clearQueryVector()
        }
        /**
         * <pre>
         * The query vector.
         * </pre>
         *
         * @return Whether the queryVector field is set.
         */
        public fun hasQueryVector(): kotlin.Boolean {
            return _builder.hasQueryVector()
        }

        /**
         * <pre>
         * The number of neighbors to find.
         * </pre>
         */
        public var limit: kotlin.Int
            /**
             * A plain Int with no has method: an unset limit reads as 0, the same as an explicit
             * 0, and clearLimit puts it back to 0.
             */
            @JvmName("getLimit")
            get() = _builder.limit
            @JvmName("setLimit")
            set(value) {
                _builder.limit = value
            }
        /**
         * <pre>
         * The number of neighbors to find.
         * </pre>
         */
        public fun clearLimit() {
            _builder.clearLimit()
        }

        /**
         * <pre>
         * Projection to perform.
         * </pre>
         */
        public var projection: com.aerospike.vector.client.proto.ProjectionSpec
            @JvmName("getProjection")
            get() = _builder.projection
            @JvmName("setProjection")
            set(value) {
                _builder.projection = value
            }
        /**
         * <pre>
         * Projection to perform.
         * </pre>
         */
        public fun clearProjection() {
            _builder.clearProjection()
        }
        /**
         * <pre>
         * Projection to perform.
         * </pre>
         *
         * @return Whether the projection field is set.
         */
        public fun hasProjection(): kotlin.Boolean {
            return _builder.hasProjection()
        }

        /**
         * Like the other message fields, an unset value reads as the default HnswSearchParams. Use
         * hasHnswSearchParams or hnswSearchParamsOrNull to check for presence.
         */
        public var hnswSearchParams: com.aerospike.vector.client.proto.HnswSearchParams
            @JvmName("getHnswSearchParams")
            get() = _builder.hnswSearchParams
            @JvmName("setHnswSearchParams")
            set(value) {
                _builder.hnswSearchParams = value
            }
        public fun clearHnswSearchParams() {
            _builder.clearHnswSearchParams()
        }
        /**
         * @return Whether the hnswSearchParams field is set.
         */
        public fun hasHnswSearchParams(): kotlin.Boolean {
            return _builder.hasHnswSearchParams()
        }

        /**
         * Reports which member of the searchParams oneof is set, or the not-set case when none is.
         * Setting one member of a oneof drops any other member that was set.
         */
        public val searchParamsCase: com.aerospike.vector.client.proto.VectorSearchRequest.SearchParamsCase
            @JvmName("getSearchParamsCase")
            get() = _builder.searchParamsCase

        /**
         * Clears whichever oneof member is set, so searchParamsCase reads as not-set afterward.
         */
        public fun clearSearchParams() {
            _builder.clearSearchParams()
        }
    }
}
/**
 * Example: vectorSearchRequest { limit = 10 } starts from an empty builder, runs the block so
 * limit becomes 10, and builds. Fields the block never touches keep their defaults.
 */
@kotlin.jvm.JvmName("-initializevectorSearchRequest")
public inline fun vectorSearchRequest(block: com.aerospike.vector.client.proto.VectorSearchRequestKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.client.proto.VectorSearchRequest =
    com.aerospike.vector.client.proto.VectorSearchRequestKt.Dsl._create(com.aerospike.vector.client.proto.VectorSearchRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from the receiver's toBuilder(), so every field already set carries over and only what
 * the block assigns or clears changes. The receiver is an immutable message and stays as it was.
 */
@kotlin.jvm.JvmSynthetic
public inline fun VectorSearchRequest.copy(block: com.aerospike.vector.client.proto.VectorSearchRequestKt.Dsl.() -> Unit): com.aerospike.vector.client.proto.VectorSearchRequest =
    com.aerospike.vector.client.proto.VectorSearchRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Example: for a request built without an index, hasIndex() is false and this returns null instead
 * of a default IndexId.
 */
@get:kotlin.jvm.JvmSynthetic
public val VectorSearchRequestOrBuilder.indexOrNull: com.aerospike.vector.client.proto.IndexId?
  get() = if (hasIndex()) getIndex() else null

@get:kotlin.jvm.JvmSynthetic
public val VectorSearchRequestOrBuilder.queryVectorOrNull: com.aerospike.vector.client.proto.Vector?
  get() = if (hasQueryVector()) getQueryVector() else null

@get:kotlin.jvm.JvmSynthetic
public val VectorSearchRequestOrBuilder.projectionOrNull: com.aerospike.vector.client.proto.ProjectionSpec?
  get() = if (hasProjection()) getProjection() else null

@get:kotlin.jvm.JvmSynthetic
public val VectorSearchRequestOrBuilder.hnswSearchParamsOrNull: com.aerospike.vector.client.proto.HnswSearchParams?
  get() = if (hasHnswSearchParams()) getHnswSearchParams() else null
