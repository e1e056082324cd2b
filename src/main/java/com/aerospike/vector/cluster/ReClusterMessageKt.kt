/*
 * Block syntax for building Cluster.ReClusterMessage, whose only field here is the Long
 * newClusterId. Reads and writes go to the single builder passed to _create, and _build turns that
 * builder into the message. The field has no has method, so a cleared value and one never set both
 * read as 0.
 */
package com.aerospike.vector.cluster

public object ReClusterMessageKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: com.aerospike.vector.cluster.Cluster.ReClusterMessage.Builder
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.aerospike.vector.cluster.Cluster.ReClusterMessage.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.aerospike.vector.cluster.Cluster.ReClusterMessage = _builder.build()

        public var newClusterId: kotlin.Long
            @JvmName("getNewClusterId")
            get() = _builder.newClusterId
            @JvmName("setNewClusterId")
            set(value) {
                _builder.newClusterId = value
            }
        public fun clearNewClusterId() {
            _builder.clearNewClusterId()
        }
    }
}
