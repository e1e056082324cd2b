/*
 * Runs a per-node state machine that makes every member of a new cluster state exchange data
 * before that state is committed. A ClusterStateChanged event with a valid epoch resets the
 * per-member tracking and moves to EXCHANGING. It then sends this node's payload to every member
 * that has not acknowledged it. Once every member has acked and has sent its own payload, the node
 * moves to READY_TO_COMMIT and tells the principal; the principal sends a commit after every
 * member is ready, which returns each node to REST and publishes InternalExchangeSuccessful with
 * all payloads. An invalid epoch moves to ORPHANED, and a periodic tick drives resends and the
 * orphan timeout, all under this object's monitor.
 */
package com.aerospike.vector.exchange

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.cluster.events.ClusterStateChanged
import com.aerospike.vector.config.ClusterConfig
import com.aerospike.vector.config.InterconnectChannelType
import com.aerospike.vector.config.ServiceConfig
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.events.InternalExchangeFailed
import com.aerospike.vector.exchange.events.InternalExchangeSuccessful
import com.aerospike.vector.heartbeat.Heartbeat
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.interconnect.NoResponseInterconnectListener
import com.aerospike.vector.node.NodeId
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.io.Closeable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.GlobalScope
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Subscribes itself to the event bus for ClusterStateChanged and ShutdownEvent, and serves the
 * incoming payload, ready-to-commit and commit calls through the three public handle methods.
 */
@Singleton
class ExchangeService @Inject constructor(
    private val selfNodeId: NodeId,
    private val exchangeServiceLimits: ExchangeLimits,
    private val interconnectService: InterconnectService,
    private val indexService: IndexService,
    private val clusterLimits: ClusterLimits,
    private val serviceConfig: ServiceConfig,
    private val clusterConfig: ClusterConfig,
    private val errorRegistry: ErrorRegistry,
    private val eventBus: MBassador<Any>
) : Closeable {

    companion object {
        val log: KLogger = KotlinLogging.logger {}
    }

    /**
     * Latest cluster state seen on the bus; it is written only inside the monitor, and
     * onClusterStateChange reads it right after.
     */
    private val currentClusterState = AtomicReference(ClusterState.INVALID_INSTANCE)
    /**
     * Current phase: REST after a commit or at start, EXCHANGING while collecting payloads and
     * acks, READY_TO_COMMIT while waiting for the principal's commit, and ORPHANED while there is
     * no valid epoch.
     */
    private var state = ExchangeState.REST
    /**
     * Monotonic time in seconds of the last payload send; exchangingTickHandle measures the
     * backoff from it.
     */
    private var sendTs = 0UL
    private var readyToCommitSendTs = 0UL
    /**
     * Cluster state of the current round; replies and incoming messages are only accepted when
     * they carry this same state.
     */
    private var targetClusterState = ClusterState.INVALID_INSTANCE
    /**
     * Last state that completed a commit; it goes out as prevExchangeState in the payload, and an
     * orphan commit resets it to INVALID_INSTANCE.
     */
    private var committedClusterState = ClusterState.INVALID_INSTANCE

    /**
     * Together with the flag below, arms the orphan timer: the timer fires once, after
     * orphanTransactionBlockTimeout seconds, and only while the flag is false.
     */
    private var orphanStateStartTime = 0UL
    private var orphanStateAreTransactionsBlocked = true

    /**
     * Per-member progress for the current round, keyed by the target epoch's members and rebuilt
     * by resetForNewRound.
     */
    private val nodeIdToNodeState = mutableMapOf<NodeId, NodeState>()
    private var selfPayload: Exchange.ExchangePayload? = null

    init {
        // Register us to the bus so we are hooked into the events.
        eventBus.subscribe(this)
    }

    /**
     * Calls generateTicks every tickInterval on GlobalScope until close cancels it.
     */
    private val cancellableFlow: CancellableFlow = CancellableFlow( exchangeServiceLimits.tickInterval,
                                                                        coroutineScope = GlobalScope, collector = { generateTicks() })

    /**
     * Stores the payload only while EXCHANGING; in READY_TO_COMMIT a relevant payload still
     * returns true, and in REST or ORPHANED it returns false.
     */
    fun handlePayload(exchangePayload: Exchange.ExchangePayload): Boolean {
        synchronized(this) {
            when (state) {
                ExchangeState.REST -> {
                    log.debug {
                        "out of context data payload ignored ${exchangePayload}"
                    }
                }
                ExchangeState.EXCHANGING -> {
                    return exchangingPayloadMessageHandle(exchangePayload)
                }
                ExchangeState.READY_TO_COMMIT -> {
                    return readyToCommitPayloadMessageHandle(exchangePayload)
                }
                ExchangeState.ORPHANED -> {
                    log.debug {
                        "out of context data payload ignored ${exchangePayload}"
                    }
                }
            }
            return false
        }
    }

    /**
     * In REST, a late ready-to-commit lets the principal resend the commit to that one node; in
     * READY_TO_COMMIT it counts toward the principal's commit.
     */
    fun handleReadyToCommit(exchangeReadyToCommit: Exchange.ExchangeReadyToCommit): Boolean {
        synchronized(this) {
            when (state) {
                ExchangeState.REST -> {
                    return restReadyToCommitHandle(exchangeReadyToCommit)
                }
                ExchangeState.READY_TO_COMMIT -> {
                    return readyToCommitHandleReadyToCommit(exchangeReadyToCommit)
                }
                else -> {
                    log.debug {
                        "out of context ready to commit ignored ${exchangeReadyToCommit}"
                    }
                }
            }
            return false
        }
    }

    /**
     * Only READY_TO_COMMIT can commit; a commit arriving in any other state returns false.
     */
    fun handleCommit(exchangeCommit: Exchange.ExchangeCommit): Boolean {
        synchronized(this) {
            return when (state) {
                ExchangeState.READY_TO_COMMIT -> {
                    readyToCommitHandleCommitMessage(exchangeCommit)
                }
                else -> {
                    log.debug {
                        "out of context commit ignored ${exchangeCommit}"
                    }
                    false
                }
            }
        }
    }

    /**
     * Members whose last payload send has not been acknowledged with true; payloadSendPendingAck
     * resends only to these.
     */
    private fun payloadUnAckedNodes(): Set<NodeId> {
        synchronized(this) {
            return nodeIdToNodeState.filter { !it.value.payloadAcked }.keys
        }
    }

    /**
     * Members whose payload has not arrived yet this round.
     */
    private fun payloadMissingNodes(): Set<NodeId> {
        synchronized(this) {
            return nodeIdToNodeState.filter {
                !it.value.received
            }.keys
        }
    }

    private fun notReadyToCommitNodes(): Set<NodeId> {
        synchronized(this) {
            return nodeIdToNodeState.filter { !it.value.isReadyToCommit }.keys
        }
    }

    /**
     * An exception from a tick is logged here instead of escaping the flow's collector.
     */
    private fun generateTicks() {
        try {
            handleTimerTick()
        } catch (e: Exception) {
            log.error(e) {}
        }
    }

    /**
     * Runs the block under the same reentrant monitor as synchronized(this), so nested helpers can
     * lock again.
     */
    private inline fun <R> access(u: () -> R): R = synchronized(this) {
        u()
    }
    /**
     * Replaces all per-member progress with fresh NodeState entries, one for each epoch member, so
     * acks and payloads from the old round never carry over.
     */
    private fun resetForNewRound(newClusterState: ClusterState) {
        access {
            targetClusterState = newClusterState
            nodeIdToNodeState.clear()
            newClusterState.epoch.members.forEach {
                nodeIdToNodeState[it] = NodeState()
            }
        }
    }
    private fun handleTimerTick() {
        access {
            when (state) {
                ExchangeState.REST -> {
                    return restTickHandle()
                }
                ExchangeState.READY_TO_COMMIT -> {
                    return readyToCommitTickHandle()
                }
                ExchangeState.EXCHANGING -> {
                    return exchangingTickHandle()
                }
                ExchangeState.ORPHANED -> {
                    return orphanedTickHandle()
                }
            }
        }
    }

    /**
     * Bus callback; the state update and the reaction run under one lock so no handler sees the
     * new state half-applied.
     */
    @Handler
    private fun handleClusterStateChanged(clusterStateChanged: ClusterStateChanged) {
        synchronized(this) {
            currentClusterState.set(clusterStateChanged.clusterState)
            onClusterStateChange()
        }
    }

    private fun onClusterStateChange() {
        currentClusterState.get().let {
            if (it.epoch.isValid) {
                handleValidClusterChange(it)
            } else {
                handleInvalidClusterState()
            }
        }
    }

    /**
     * Resetting to INVALID_INSTANCE empties the member map, so messages from the abandoned round
     * are no longer relevant.
     */
    private fun handleInvalidClusterState() {
        access {
            log.debug {
                "handling node orphaned ..."
            }
            // Orphaning happens from any state but ORPHANED, also at rest after a committed
            // exchange. Clearing the blocked flag arms the orphan timer in orphanedTickHandle.
            if (state != ExchangeState.ORPHANED) {
                log.info {
                    "aborting partition exchange with cluster state ${targetClusterState}"
                }
                state = ExchangeState.ORPHANED
                resetForNewRound(ClusterState.INVALID_INSTANCE)
                orphanStateStartTime = SystemClock.monotonicClock_s()
                orphanStateAreTransactionsBlocked = false
            }
        }
    }

    /**
     * Starts a new round from any state, even one already in READY_TO_COMMIT.
     */
    private fun handleValidClusterChange(clusterState: ClusterState) {
        access {
            log.debug {
                "handling cluster change ..."
            }
            // FIXME: avoid pre-emption of ongoing exchanges
            if (state != ExchangeState.REST && state != ExchangeState.ORPHANED) {
                log.debug {
                    "aborting partition exchange with cluster state ${targetClusterState}"
                }
            }
            resetForNewRound(clusterState)
            state = ExchangeState.EXCHANGING
            log.info {
                "data exchange started for cluster state ${targetClusterState}"
            }
            // The payload is built once for each round, and every resend reuses this same message.
            selfPayload = payloadPrepare()
            payloadSendPendingAck()
        }
    }

    /**
     * Sends the payload only to members still unacked, so a resend after a timeout skips nodes
     * that already acknowledged.
     */
    private fun payloadSendPendingAck() {
        synchronized(this) {
            sendTs = SystemClock.monotonicClock_s()
            val unAcked = payloadUnAckedNodes()
            // Captured so that replies arriving after a new round has started do not touch the new
            // round's tracking.
            val savedClusterState = targetClusterState
            interconnectService.invoke(
                InterconnectChannelType.CONTROL,
                unAcked,
                ExchangeServiceGrpc.getHandlePayloadMethod(),
                selfPayload!!,
                clusterLimits.msgTimeout,
                object : InterconnectListener<com.aerospike.vector.client.proto.Boolean> {
                    override fun onNext(nodeId: NodeId, response: com.aerospike.vector.client.proto.Boolean) {
                        // Inside the anonymous listener, plain this would be the listener, so the
                        // outer service is named explicitly to lock the shared monitor.
                        synchronized(this@ExchangeService) {
                            if (targetClusterState == savedClusterState) {
                                // The reply value becomes the ack flag, so a false reply leaves
                                // the node unacked and eligible for the next resend.
                                nodeIdToNodeState[nodeId]?.payloadAcked = response.value
                            }
                        }
                    }

                    override fun onCompleted(nodeId: NodeId) {
                        synchronized(this@ExchangeService) {
                            if (targetClusterState == savedClusterState) {
                                exchangingCheckSwitchReadyToCommit()
                            }
                        }
                    }

                    // A failed send only records the error; the node stays unacked, and
                    // exchangingTickHandle sends again.
                    override fun onError(nodeId: NodeId, exception: Throwable) {
                        errorRegistry.record(Exception("Error sending payload to $nodeId", exception))
                    }
                }
            )
        }
    }

    /**
     * Snapshot of this node's view: target and last committed state, roles, advertised listeners
     * grouped per key into endpoint lists, and the index log.
     */
    private fun payloadPrepare(): Exchange.ExchangePayload {
        access {
            return Exchange.ExchangePayload.newBuilder()
                .setSource(selfNodeId.toLong())
                .setTargetClusterState(targetClusterState.toGrpc())
                .setPrevExchangeState(committedClusterState.toGrpc())
                .addAllRoles(clusterConfig.roleSet.roles)
                .putAllAdvertisedListeners(serviceConfig.advertisedListeners.mapValues { entry ->
                    Heartbeat.SocketEndpointList.newBuilder().addAllEndpoints(entry.value).build()
                })
                .setIndexLog(indexService.getIndexLog())
                .build()
        }
    }

    /**
     * A message counts only if its source is valid, is a member of the current target, and carries
     * exactly that target state; any other message type maps to INVALID_NODE_ID and
     * INVALID_INSTANCE.
     */
    private fun isMessageRelevant(msg: Any): Boolean {
        access {
            val (source, msgTargetClusterState) = when (msg) {
                is Exchange.ExchangePayload -> {
                    Pair(
                        NodeId(msg.source), ClusterState(msg.targetClusterState)
                    )
                }

                is Exchange.ExchangeReadyToCommit -> {
                    Pair(
                        NodeId(msg.source), ClusterState(msg.targetClusterState)
                    )
                }

                is Exchange.ExchangeCommit -> {
                    Pair(
                        NodeId(msg.source), ClusterState(msg.targetClusterState)
                    )
                }

                else -> {
                    Pair(NodeId.INVALID_NODE_ID, ClusterState.INVALID_INSTANCE)
                }
            }
            if (source.isValid && targetClusterState.isMember(source) && msgTargetClusterState == targetClusterState) {
                return true
            }
            log.debug {
                "ignoring exchange message ${msg}"
            }
            return false
        }
    }

    /**
     * Fire-and-forget: send errors go to the error registry, and no reply is handled.
     */
    private fun commitMessageSend(nodeIds: Set<NodeId>, commit: Exchange.ExchangeCommit) {
        interconnectService.invoke(
            InterconnectChannelType.CONTROL,
            nodeIds,
            ExchangeServiceGrpc.getHandleCommitMethod(),
            commit,
            clusterLimits.msgTimeout,
            NoResponseInterconnectListener(errorRegistry) { "error sending commit message" }
        )
    }

    private fun readyToCommitMessageSend(principal: NodeId, readyToCommit: Exchange.ExchangeReadyToCommit) {
        interconnectService.invoke(
            InterconnectChannelType.CONTROL,
            principal,
            ExchangeServiceGrpc.getHandleReadyToCommitMethod(),
            readyToCommit,
            clusterLimits.msgTimeout,
            NoResponseInterconnectListener(errorRegistry) { "error sending ready to commit" }
        )
    }

    private fun restTickHandle() {
        access {}
    }

    /**
     * Lets the principal repair a node that missed the commit: a relevant ready-to-commit in REST
     * gets a commit back to its sender only. Non-principals still return true but send nothing.
     */
    private fun restReadyToCommitHandle(readyToCommit: Exchange.ExchangeReadyToCommit): Boolean {
        access {
            if (isMessageRelevant(readyToCommit)) {
                if (selfNodeId == targetClusterState.principal()) {
                    log.debug {
                        "received ready to commit message ${readyToCommit}"
                    }
                    val commitMessage = Exchange.ExchangeCommit.newBuilder()
                        .setSource(selfNodeId.toLong())
                        .setTargetClusterState(targetClusterState.toGrpc())
                        .build()
                    commitMessageSend(setOf(NodeId(readyToCommit.source)), commitMessage)
                }
                return true
            } else {
                log.debug {
                    "received unexpected ready to commit message ${readyToCommit}"
                }
                return false
            }
        }
    }

    /**
     * Called after each stored payload and after each completed send. The REST guard stops a late
     * send completion from reopening a committed round.
     */
    private fun exchangingCheckSwitchReadyToCommit() {
        synchronized(this) {
            if (state != ExchangeState.REST) {
                if (payloadUnAckedNodes().isEmpty() && payloadMissingNodes().isEmpty()) {
                    state = ExchangeState.READY_TO_COMMIT
                    // Every member then sends its ready-to-commit to the principal, the principal
                    // included.
                    val principalNode = targetClusterState.principal()!!
                    readyToCommitMessageSend(
                        principalNode, Exchange.ExchangeReadyToCommit.newBuilder().setSource(selfNodeId.toLong()).setTargetClusterState(targetClusterState.toGrpc())
                            .build()
                    )
                    log.info { "ready to commit exchange data for cluster state ${targetClusterState.epoch.id}" }
                }
            }
        }
    }

    private fun exchangingPayloadMessageHandle(exchangePayload: Exchange.ExchangePayload): Boolean {
        synchronized(this) {
            if (isMessageRelevant(exchangePayload)) {
                // The non-null assertion relies on the map holding exactly the target epoch's
                // members, and on relevance having required membership.
                nodeIdToNodeState[NodeId(exchangePayload.source)]!!.let { nodeState ->
                    nodeState.payload = exchangePayload
                    nodeState.received = true
                }
                exchangingCheckSwitchReadyToCommit()
                log.debug {
                    "received exchange payload ${exchangePayload}"
                }
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Backoff: timeout is minTimeout times the number of step intervals since the last send,
     * clamped to between minTimeout and maxTimeout. For example, min 1, max 10, step 2 and 6
     * seconds elapsed give 1*(6/2)=3, so the send repeats because sendTs+3 is before now.
     */
    private fun exchangingTickHandle() {
        synchronized(this) {
            val now = SystemClock.monotonicClock_s()
            val minTimeout = exchangeServiceLimits.sendMinTimeout
            val maxTimeout = exchangeServiceLimits.sendMaxTimeout
            val stepInterval = exchangeServiceLimits.sendStepInterval
            val timeout =
                maxOf(minTimeout.toLong(), minOf(maxTimeout.toLong(), minTimeout * ((now - sendTs) / stepInterval.toUInt()).toLong()))
            if (sendTs + timeout.toUInt() < now) {
                payloadSendPendingAck()
            }
        }
    }

    /**
     * Principal side: marks the sender ready, and once no member is left unready, sends the commit
     * to every epoch member. A duplicate is logged and still returns true.
     */
    private fun readyToCommitHandleReadyToCommit(readyToCommit: Exchange.ExchangeReadyToCommit): Boolean {
        access {
            if (!isMessageRelevant(readyToCommit)) {
                return false
            }
            if (selfNodeId != targetClusterState.principal()) {
                log.debug {
                    "non-principal self received ready to commit -ignoring ${readyToCommit}"
                }
                return false
            }
            log.debug {
                "received ready to commit ${readyToCommit}"
            }
            nodeIdToNodeState[NodeId(readyToCommit.source)]!!.let {
                if (!it.isReadyToCommit)
                    it.isReadyToCommit = true
                else {
                    log.info {
                        "received duplicate ready to commit message ${NodeId(readyToCommit.source)}"
                    }
                }
            }
            if (notReadyToCommitNodes().isEmpty()) {
                commitMessageSend(
                    targetClusterState.epoch.members.toSet(),
                    Exchange.ExchangeCommit.newBuilder()
                        .setSource(selfNodeId.toLong())
                        .setTargetClusterState(targetClusterState.toGrpc())
                        .build()
                )
            }
            return true
        }
    }

    /**
     * Every payload is expected to be non-null here, because reaching READY_TO_COMMIT needed a
     * payload from every member.
     */
    private fun readyToCommitExchangeCommit() {
        synchronized(this) {
            committedClusterState = targetClusterState
            eventBus.publish(
                InternalExchangeSuccessful(
                    committedClusterState,
                    nodeIdToNodeState.mapValues { it.value.payload!! })
            )
            state = ExchangeState.REST
            log.info { "data exchange completed with cluster state ${targetClusterState}" }
        }
    }

    private fun readyToCommitHandleCommitMessage(commit: Exchange.ExchangeCommit): Boolean {
        synchronized(this) {
            // Only a commit from the target's principal is accepted, so a relevant commit from any
            // other member is refused.
            return if (isMessageRelevant(commit) && NodeId(commit.source) == targetClusterState.principal()) {
                log.debug {
                    "received commit message ${commit}"
                }
                readyToCommitExchangeCommit()
                true
            } else {
                log.warn {
                    "ignoring commit message ${commit}"
                }
                false
            }
        }
    }

    /**
     * A relevant payload gets true here without being stored, since this node already holds every
     * payload.
     */
    private fun readyToCommitPayloadMessageHandle(exchangePayload: Exchange.ExchangePayload): Boolean {
        synchronized(this) {
            return if (!isMessageRelevant(exchangePayload)) {
                false
            } else {
                log.debug {
                    "received exchange payload ${exchangePayload}"
                }
                true
            }
        }
    }

    /**
     * Re-sends ready-to-commit to the principal whenever readyToCommitSendTs plus
     * readyToCommitTimeout is earlier than now.
     */
    private fun readyToCommitTickHandle() {
        synchronized(this) {
            if (readyToCommitSendTs + exchangeServiceLimits.readyToCommitTimeout.toUInt() < SystemClock.monotonicClock_s()) {
                readyToCommitMessageSend(
                    targetClusterState.principal()!!, Exchange.ExchangeReadyToCommit.newBuilder()
                        .setSource(selfNodeId.toLong())
                        .setTargetClusterState(targetClusterState.toGrpc()).build()
                )
            }
        }
    }

    /**
     * Fires exchangeOrphanCommit once the orphan period ends; setting the flag there keeps it from
     * firing again until the next orphaning.
     */
    private fun orphanedTickHandle() {
        access {
            val timeout = exchangeServiceLimits.orphanTransactionBlockTimeout
            val now = SystemClock.monotonicClock_s()
            if (!orphanStateAreTransactionsBlocked && orphanStateStartTime + timeout.toUInt() < now) {
                exchangeOrphanCommit()
            }
        }
    }

    /**
     * Drops the committed state and announces InternalExchangeFailed to the rest of the node.
     */
    private fun exchangeOrphanCommit() {
        synchronized(this) {
            committedClusterState = ClusterState.INVALID_INSTANCE
            log.warn { "switching to orphan state - blocking transactions!" }
            eventBus.publish(InternalExchangeFailed())
            orphanStateAreTransactionsBlocked = true
        }
    }

    /**
     * Stops the periodic ticks; bus handlers stay subscribed.
     */
    override fun close() {
        cancellableFlow.close()
    }

    /**
     * Shutdown on the bus stops the tick flow through close.
     */
    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }
}
