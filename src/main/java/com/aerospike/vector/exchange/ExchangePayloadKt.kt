/*
 * Block syntax for building Exchange.ExchangePayload messages. Every property and helper forwards
 * to one wrapped protobuf builder, which _build turns into an immutable message. The builder holds
 * a Long source, three message fields with has/clear pairs, a string-keyed map of
 * SocketEndpointList values and a repeated list of NodeRole values. Map and list edits go through
 * extension functions on DslMap and DslList, typed with a proxy class. That typing means put, set,
 * remove, add and clear resolve only on this payload's own collections, and each call changes the
 * builder directly.
 */
package com.aerospike.vector.exchange

public object ExchangePayloadKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: com.aerospike.vector.exchange.Exchange.ExchangePayload.Builder
    ) {
        public companion object {
            /**
             * PublishedApi lets inline builder functions call these internal members from caller
             * code, and JvmSynthetic keeps them out of Java's view.
             */
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: com.aerospike.vector.exchange.Exchange.ExchangePayload.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): com.aerospike.vector.exchange.Exchange.ExchangePayload = _builder.build()

        /**
         * No presence flag: a source that was never set and one that was cleared both read as 0.
         */
        public var source: kotlin.Long
            @JvmName("getSource")
            get() = _builder.source
            @JvmName("setSource")
            set(value) {
                _builder.source = value
            }
        public fun clearSource() {
            _builder.clearSource()
        }

        /**
         * Unset reads as the default ClusterState, which looks the same as a real default state.
         * Check hasPrevExchangeState before trusting the value.
         */
        public var prevExchangeState: com.aerospike.vector.cluster.Cluster.ClusterState
            @JvmName("getPrevExchangeState")
            get() = _builder.prevExchangeState
            @JvmName("setPrevExchangeState")
            set(value) {
                _builder.prevExchangeState = value
            }
        public fun clearPrevExchangeState() {
            _builder.clearPrevExchangeState()
        }
        /**
         * @return Whether the prevExchangeState field is set.
         */
        public fun hasPrevExchangeState(): kotlin.Boolean {
            return _builder.hasPrevExchangeState()
        }

        /**
         * Same presence rule as prevExchangeState: hasTargetClusterState separates absent from
         * default.
         */
        public var targetClusterState: com.aerospike.vector.cluster.Cluster.ClusterState
            @JvmName("getTargetClusterState")
            get() = _builder.targetClusterState
            @JvmName("setTargetClusterState")
            set(value) {
                _builder.targetClusterState = value
            }
        public fun clearTargetClusterState() {
            _builder.clearTargetClusterState()
        }
        /**
         * @return Whether the targetClusterState field is set.
         */
        public fun hasTargetClusterState(): kotlin.Boolean {
            return _builder.hasTargetClusterState()
        }

        /**
         * An unset indexLog reads as an empty default IndexLogEntryList, so only hasIndexLog tells
         * whether one was supplied.
         */
        public var indexLog: com.aerospike.vector.index.IndexLogEntryList
            @JvmName("getIndexLog")
            get() = _builder.indexLog
            @JvmName("setIndexLog")
            set(value) {
                _builder.indexLog = value
            }
        public fun clearIndexLog() {
            _builder.clearIndexLog()
        }
        /**
         * @return Whether the indexLog field is set.
         */
        public fun hasIndexLog(): kotlin.Boolean {
            return _builder.hasIndexLog()
        }

        /**
         * Never instantiated because its constructor is private. It exists only as a type
         * argument, so the map extensions below apply to advertisedListenersMap and to no other
         * DslMap.
         */
        public class AdvertisedListenersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

         /**
          * Each read wraps the builder's current map, so it shows puts made earlier in the same
          * block. Changes go through put, set, remove, putAll and clear.
          */
         public val advertisedListenersMap: com.google.protobuf.kotlin.DslMap<kotlin.String, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>
          @kotlin.jvm.JvmSynthetic
          get() = com.google.protobuf.kotlin.DslMap(
            _builder.getAdvertisedListenersMap()
          )
         /**
          * Putting a key that is already present replaces its endpoint list, so the map holds at
          * most one entry per key. The JvmName gives this extension a JVM name of its own.
          */
         @kotlin.jvm.JvmSynthetic
         @kotlin.jvm.JvmName("putAdvertisedListeners")
        public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>.put(key: kotlin.String, value: com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList) {
             _builder.putAdvertisedListeners(key, value)
          }
        /**
         * Enables index syntax such as advertisedListenersMap[key] = endpoints, which just calls
         * put.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setAdvertisedListeners")
        public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>.set(key: kotlin.String, value: com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList) {
           put(key, value)
        }
        /**
         * Removing a key that is not in the map leaves the map unchanged.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("removeAdvertisedListeners")
        public fun com.google.protobuf.kotlin.DslMap<*, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>.remove(key: kotlin.String) {
           _builder.removeAdvertisedListeners(key)
        }
        /**
         * Copies every entry of map into the builder. For a key already present, the incoming
         * value wins.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("putAllAdvertisedListeners")
        public fun com.google.protobuf.kotlin.DslMap<*, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>.putAll(map: kotlin.collections.Map<kotlin.String, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList>) {
           _builder.putAllAdvertisedListeners(map)
        }
        /**
         * Empties only the advertised listeners map and leaves every other field as it was.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearAdvertisedListeners")
        public fun com.google.protobuf.kotlin.DslMap<*, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>.clear() {
           _builder.clearAdvertisedListeners()
        }


        /**
         * A type tag only, like AdvertisedListenersProxy, tying the list extensions below to
         * roles.
         */
        public class RolesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

        /**
         * @return A list containing the roles.
         */
         public val roles: com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.NodeRole, RolesProxy>
          @kotlin.jvm.JvmSynthetic
          get() = com.google.protobuf.kotlin.DslList(
            _builder.getRolesList()
          )

        /**
         * Appends at the end, so duplicate roles are kept and order is preserved. The field is a
         * list, not a set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addRoles")
        public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.NodeRole, RolesProxy>.add(value: com.aerospike.vector.client.proto.NodeRole) {
             _builder.addRoles(value)
          }
        /**
         * roles += role calls add. The Iterable overload below handles adding a whole collection
         * with +=.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignRoles")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.NodeRole, RolesProxy>.plusAssign(value: com.aerospike.vector.client.proto.NodeRole) {
            add(value)
        }
        /**
         * Example: with roles holding [a] and values [b, c], roles becomes [a, b, c], taken in
         * values' iteration order.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllRoles")
        public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.NodeRole, RolesProxy>.addAll(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.NodeRole>) {
             _builder.addAllRoles(values)
          }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllRoles")
        public inline operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.NodeRole, RolesProxy>.plusAssign(values: kotlin.collections.Iterable<com.aerospike.vector.client.proto.NodeRole>) {
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The roles to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setRoles")
        public operator fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.NodeRole, RolesProxy>.set(index: kotlin.Int, value: com.aerospike.vector.client.proto.NodeRole) {
           // Replaces the role at a position that already exists, from 0 until roles.size. set
           // never appends, so use add to grow the list.
           _builder.setRoles(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearRoles")
        public fun com.google.protobuf.kotlin.DslList<com.aerospike.vector.client.proto.NodeRole, RolesProxy>.clear() {
           // Empties the roles list only. A cleared list and one never filled look the same.
           _builder.clearRoles()
        }

    }
}
