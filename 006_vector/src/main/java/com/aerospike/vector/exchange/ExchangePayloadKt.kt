/*
 * Builds and copies ExchangePayload values through a Kotlin builder block. The top-level
 * exchangePayload function and copy each wrap one builder in a Dsl, run the caller's block against
 * it, then build. Each property and map operation writes directly into that shared builder, so the
 * last assignment in the block wins. The OrNull extensions at the end read message fields from
 * either a built message or a builder, returning null instead of a default instance when a field
 * was never set.
 */
package com.aerospike.vector.exchange

/**
 * The hyphenated JVM name cannot be written in Java, so only Kotlin callers use this entry point;
 * fields the block does not assign keep their protobuf defaults.
 */
@kotlin.jvm.JvmName("-initializeexchangePayload")
public inline fun exchangePayload(block: com.aerospike.vector.exchange.ExchangePayloadKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.exchange.Exchange.ExchangePayload =
  com.aerospike.vector.exchange.ExchangePayloadKt.Dsl._create(com.aerospike.vector.exchange.Exchange.ExchangePayload.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `com.aerospike.vector.exchange.ExchangePayload`
 */
public object ExchangePayloadKt {
  // The private constructor means a Dsl exists only through _create, so every instance is tied to
  // exactly one builder and is used inside a single block.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.aerospike.vector.exchange.Exchange.ExchangePayload.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.aerospike.vector.exchange.Exchange.ExchangePayload.Builder): Dsl = Dsl(builder)
    }

    /**
     * Marked PublishedApi so the public inline functions, whose bodies are inlined into callers'
     * code, may still call this internal member; it is called once, after the block has run.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.aerospike.vector.exchange.Exchange.ExchangePayload = _builder.build()

    /**
     * A proto scalar: it reads 0 when unset, and clearSource restores that 0.
     */
    public var source: kotlin.Long
      @JvmName("getSource")
      get() = _builder.getSource()
      @JvmName("setSource")
      set(value) {
        _builder.setSource(value)
      }
    public fun clearSource() {
      _builder.clearSource()
    }

    /**
     * Reading this field when it is unset yields the ClusterState default instance, not null, so
     * hasPrevExchangeState or prevExchangeStateOrNull is needed to tell "absent" from "empty".
     */
    public var prevExchangeState: com.aerospike.vector.cluster.Cluster.ClusterState
      @JvmName("getPrevExchangeState")
      get() = _builder.getPrevExchangeState()
      @JvmName("setPrevExchangeState")
      set(value) {
        _builder.setPrevExchangeState(value)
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
     * Same presence rules as prevExchangeState: clearTargetClusterState makes
     * hasTargetClusterState return false again.
     */
    public var targetClusterState: com.aerospike.vector.cluster.Cluster.ClusterState
      @JvmName("getTargetClusterState")
      get() = _builder.getTargetClusterState()
      @JvmName("setTargetClusterState")
      set(value) {
        _builder.setTargetClusterState(value)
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
     * An unset indexLog reads as an empty IndexLogEntryList; after clearIndexLog, hasIndexLog
     * reports false.
     */
    public var indexLog: com.aerospike.vector.index.IndexLogEntryList
      @JvmName("getIndexLog")
      get() = _builder.getIndexLog()
      @JvmName("setIndexLog")
      set(value) {
        _builder.setIndexLog(value)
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
     * Has no members and cannot be created; it exists only as the third type argument of DslMap,
     * so the put, set, remove, putAll and clear extensions below apply to this field's map alone.
     */
    public class AdvertisedListenersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

    /**
     * A map containing a key value pair of each nodes advertised listeners.
     */
     public val advertisedListeners: com.google.protobuf.kotlin.DslMap<kotlin.String, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>
      /**
       * Wraps the builder's current map; DslMap gives read access, while every change goes through
       * the extension functions that follow.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.jvm.JvmName("getAdvertisedListenersMap")
      get() = com.google.protobuf.kotlin.DslMap(
        _builder.getAdvertisedListenersMap()
      )
    /**
     * Putting an existing key replaces its value: put("n1", a) followed by put("n1", b) leaves one
     * entry, "n1" to b.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putAdvertisedListeners")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>
      .`put`(key: kotlin.String, value: com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList) {
         _builder.putAdvertisedListeners(key, value)
       }
    /**
     * Lets a block write advertisedListeners["n1"] = list, which forwards to put with the same
     * replace-on-duplicate behaviour.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setAdvertisedListeners")
    public inline operator fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>
      .set(key: kotlin.String, value: com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList) {
         put(key, value)
       }
    /**
     * Removing a key that is not in the map leaves the map as it was.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("removeAdvertisedListeners")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>
      .remove(key: kotlin.String) {
         _builder.removeAdvertisedListeners(key)
       }
    /**
     * Adds every entry of the given map; keys already present take the incoming values.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("putAllAdvertisedListeners")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>
      .putAll(map: kotlin.collections.Map<kotlin.String, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList>) {
         _builder.putAllAdvertisedListeners(map)
       }
    /**
     * Empties only the advertisedListeners map; all other fields in the builder stay as they are.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearAdvertisedListeners")
    public fun com.google.protobuf.kotlin.DslMap<kotlin.String, com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList, AdvertisedListenersProxy>
      .clear() {
         _builder.clearAdvertisedListeners()
       }
  }
}
/**
 * Starts from this payload's builder, so untouched fields, including existing map entries, carry
 * over into the new message.
 */
public inline fun Exchange.ExchangePayload.copy(block: com.aerospike.vector.exchange.ExchangePayloadKt.Dsl.() -> kotlin.Unit): com.aerospike.vector.exchange.Exchange.ExchangePayload =
  com.aerospike.vector.exchange.ExchangePayloadKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Returns null when the field was never set; otherwise it returns the stored state, even if that
 * state is itself empty.
 */
public val Exchange.ExchangePayloadOrBuilder.prevExchangeStateOrNull: com.aerospike.vector.cluster.Cluster.ClusterState?
  get() = if (hasPrevExchangeState()) getPrevExchangeState() else null

public val Exchange.ExchangePayloadOrBuilder.targetClusterStateOrNull: com.aerospike.vector.cluster.Cluster.ClusterState?
  get() = if (hasTargetClusterState()) getTargetClusterState() else null

public val Exchange.ExchangePayloadOrBuilder.indexLogOrNull: com.aerospike.vector.index.IndexLogEntryList?
  get() = if (hasIndexLog()) getIndexLog() else null
