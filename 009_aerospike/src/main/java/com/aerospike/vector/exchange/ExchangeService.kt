/*
 * Runs a per-node state machine that, for each new cluster state, swaps payloads with every member
 * and agrees on them before announcing the state. A valid epoch resets per-member tracking and
 * sends this node's payload to each member. Once every member has acked ours and we hold theirs,
 * the node enters READY_TO_COMMIT and tells the principal, which counts these messages and, when
 * all members are ready, sends a commit to each member; a commit from the principal publishes
 * ExchangeSuccessful and returns to REST. An invalid epoch switches to ORPHANED, and timer ticks
 * drive resends and the orphan timeout. Incoming messages, ticks and interconnect callbacks all
 * share state through the instance monitor.
 */
package com.aerospike.vector.exchange

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.flow.CancellableFlow
import com.aerospike.vector.client.Boolean as BooleanGrpc
import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.ClusterAware
import com.aerospike.vector.cluster.ClusterLimits
import com.aerospike.vector.cluster.ClusterState
import com.aerospike.vector.cluster.config.InterconnectChannelType.CONTROL
import com.aerospike.vector.cluster.config.ServiceConfig
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.exchange.Exchange.ExchangeCommit as CommitGrpc
import com.aerospike.vector.exchange.Exchange.ExchangePayload as PayloadGrpc
import com.aerospike.vector.exchange.Exchange.ExchangeReadyToCommit as ReadyToCommitGrpc
import com.aerospike.vector.exchange.events.ExchangeFailed
import com.aerospike.vector.exchange.events.ExchangeSuccessful
import com.aerospike.vector.heartbeat.Heartbeat.SocketEndpointList as SocketEndpointListGrpc
import com.aerospike.vector.index.IndexService
import com.aerospike.vector.interconnect.InterconnectListener
import com.aerospike.vector.interconnect.InterconnectService
import com.aerospike.vector.interconnect.NoResponseInterconnectListener
import com.aerospike.vector.node.NodeId
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.io.Closeable
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.GlobalScope
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

/**
 * Single exchange coordinator for this node; the public handle methods, timer ticks and cluster
 * change callbacks all lock this instance, so only one of them mutates the exchange state at a
 * time.
 */
@Singleton
@Suppress(
    "PARAMETER_NAME_CHANGED_ON_OVERRIDE",
    "TOO_MANY_LINES_IN_LAMBDA"
)
class ExchangeService @Inject constructor(
    private val selfNodeId: NodeId,
    private val exchangeServiceLimits: ExchangeLimits,
    private val interconnectService: InterconnectService,
    private val indexService: IndexService,
    private val clusterLimits: ClusterLimits,
    private val serviceConfig: ServiceConfig,
    private val errorRegistry: ErrorRegistry,
    eventBus: MBassador<Any>,
): ClusterAware(selfNodeId, eventBus), Closeable {
    // -------------------------------------------------------------------------------------------
    //  exchange state
    // -------------------------------------------------------------------------------------------

    private var state = ExchangeState.REST
    /**
     * Monotonic seconds of the last payload broadcast; exchangingTickHandle measures elapsed time
     * from it to decide when to resend to members that have not acked.
     */
    private var sendTs = 0UL
    private var readyToCommitSendTs = 0UL
    /**
     * Cluster state this round converges to; it also serves as a round token, since interconnect
     * callbacks compare it with the value they captured and drop results from a superseded round.
     */
    private var targetClusterState = ClusterState.INVALID_INSTANCE
    /**
     * Last cluster state whose exchange committed; it is sent as prevExchangeState in our payload
     * and becomes INVALID_INSTANCE after an orphan commit.
     */
    private var committedClusterState = ClusterState.INVALID_INSTANCE
    /**
     * Monotonic seconds at which the node entered ORPHANED, the start point for
     * orphanTransactionBlockTimeout.
     */
    private var orphanStateStartTime = 0UL
    /**
     * False only between entering ORPHANED and the orphan commit, so ExchangeFailed is published
     * at most once per orphan period.
     */
    private var orphanStateAreTransactionsBlocked = true

    // -------------------------------------------------------------------------------------------
    //  local state singleton instance
    // -------------------------------------------------------------------------------------------

    private val nodeIdToNodeState = mutableMapOf<NodeId, NodeState>()
    /**
     * Built once per round in handleValidClusterChange and resent unchanged on every retry;
     * payloadSendPendingAck dereferences it with !!, so it must be set before any send.
     */
    private var selfPayload: PayloadGrpc? = null

    // -------------------------------------------------------------------------------------------
    //  cancellable flow
    // -------------------------------------------------------------------------------------------

    private val cancellableFlow =
        CancellableFlow(
            exchangeServiceLimits.tickInterval,
            0L,
            GlobalScope
        ) {
            // A failing tick is logged here instead of being thrown out of the flow's handler.
            try {
                handleTimerTick()
            } catch (e: Exception) {
                log.error(e) {}
            }
        }

    // -- rx handle

    fun handlePayload(exchangePayload: PayloadGrpc) = synchronized(this) {
        when (state) {
            ExchangeState.EXCHANGING -> exchangingPayloadMessageHandle(exchangePayload)
            ExchangeState.READY_TO_COMMIT -> readyToCommitPayloadMessageHandle(exchangePayload)
            else -> {
                log.debug { "out of context data payload ignored $exchangePayload" }
                false
            }
        }
    }

    /**
     * In READY_TO_COMMIT the principal counts members; in REST it may already have committed, so a
     * late ready-to-commit from a lagging member is answered there.
     */
    fun handleReadyToCommit(exchangeReadyToCommit: ReadyToCommitGrpc) = synchronized(this) {
        when (state) {
            ExchangeState.READY_TO_COMMIT -> readyToCommitHandleReadyToCommit(exchangeReadyToCommit)
            ExchangeState.REST -> restReadyToCommitHandle(exchangeReadyToCommit)
            else -> {
                log.debug { "out of context ready to commit ignored $exchangeReadyToCommit" }
                false
            }
        }
    }

    /**
     * Commits matter only while waiting in READY_TO_COMMIT; a commit that arrives in REST, for
     * example a repeat, is logged and rejected.
     */
    fun handleCommit(exchangeCommit: CommitGrpc) = synchronized(this) {
        when (state) {
            ExchangeState.READY_TO_COMMIT -> readyToCommitHandleCommitMessage(exchangeCommit)
            else -> {
                log.debug { "out of context commit ignored $exchangeCommit" }
                false
            }
        }
    }

    // -------------------------------------------------------------------------------------------
    // common
    // -------------------------------------------------------------------------------------------

    override fun close() {
        cancellableFlow.close()
    }

    /**
     * Invoked by the event bus on shutdown to stop the tick flow.
     */
    @SuppressWarnings("unused")
    @Handler
    private fun onShutdown(shutdownEvent: ShutdownEvent) {
        close()
    }

    /**
     * Each tick goes to the handler for the current state; in REST it does nothing.
     */
    private fun handleTimerTick() = synchronized(this) {
        when (state) {
            ExchangeState.EXCHANGING -> exchangingTickHandle()
            ExchangeState.READY_TO_COMMIT -> readyToCommitTickHandle()
            ExchangeState.REST -> restTickHandle()
            ExchangeState.ORPHANED -> orphanedTickHandle()
        }
    }

    /**
     * Reads the latest state from the ClusterAware base; a valid epoch starts a new round, while
     * an invalid one means no consensus yet and orphans the node.
     */
    override fun onClusterStateChange() {
        // WE MAY BE IN A STATE WITH NO CONSENSUS, SO WE NEED TO BE RESILIENT
        val clusterState = currentClusterState.get()
        if (clusterState.epoch.isValid) {
            handleValidClusterChange(clusterState)
        } else {
            handleInvalidClusterState()
        }
    }

    /**
     * Only the first invalid state while not orphaned acts; repeated invalid states keep the
     * original orphanStateStartTime, so the timeout is not pushed back.
     */
    private fun handleInvalidClusterState() = synchronized(this) {
        log.debug { "handling node orphaned ..." }
        // we're still trying to converge on a cluster state, no point in starting the exchange
        // some heartbeats may be processed by multiple seed nodes, so the cluster state may be in a
        // some intermediate state
        if (state != ExchangeState.ORPHANED) {
            // abort process, if we were partway
            log.info { "aborting partition exchange with cluster state $targetClusterState" }
            // resets exchange service state to allow for new exchange
            state = ExchangeState.ORPHANED
            // Clears per-node tracking and sets the target to INVALID_INSTANCE, so callbacks still
            // pending from the aborted round stop matching and are ignored.
            resetForNewRound(ClusterState.INVALID_INSTANCE)
            // save a timestamp
            orphanStateStartTime = SystemClock.monotonicClock_s()
            // Arms the timeout checked by orphanedTickHandle.
            orphanStateAreTransactionsBlocked = false
        }
    }

    /**
     * Always starts a fresh round, even from the middle of another round; a new state replaces an
     * unfinished exchange.
     */
    private fun handleValidClusterChange(clusterState: ClusterState) = synchronized(this) {
        log.debug { "handling cluster change ..." }
        // starting it half way is ok, we restart anyway with the latest request!
        // resets exchange service state to allow for new exchange
        if (state != ExchangeState.REST && state != ExchangeState.ORPHANED) {
            // abort process, we were partway
            log.debug { "aborting partition exchange with cluster state $targetClusterState" }
        }
        // reset
        resetForNewRound(clusterState)
        // The reset must run before payloadPrepare, because the payload embeds targetClusterState.
        state = ExchangeState.EXCHANGING
        log.info { "data exchange started for cluster state $targetClusterState" }
        // get payload
        selfPayload = payloadPrepare()
        // The first send goes to every member, since the reset left all payloadAcked flags false.
        payloadSendPendingAck()
    }

    /**
     * Sends selfPayload only to members whose ack is still missing, so a resend after a tick skips
     * nodes that already accepted it.
     */
    private fun payloadSendPendingAck() = synchronized(this) {
        sendTs = SystemClock.monotonicClock_s()
        val unAcked = payloadUnAckedNodes()
        // Captured so callbacks from this send can tell whether a newer round has started since.
        val savedClusterState = targetClusterState
        interconnectService(
            CONTROL,
            unAcked,
            ExchangeServiceGrpc.getHandlePayloadMethod(),
            selfPayload!!,
            clusterLimits.msgTimeout,
            object: InterconnectListener<BooleanGrpc> {
                // A false response leaves the node unacked, so the next resend targets it again.
                override fun onNext(
                    nodeId: NodeId,
                    response: BooleanGrpc,
                ) {
                    synchronized(this@ExchangeService) {
                        if (targetClusterState == savedClusterState) {
                            nodeIdToNodeState[nodeId]?.payloadAcked = response.value
                        }
                    }
                }

                // Each completed reply may be the last missing ack, so the switch condition is
                // checked again.
                override fun onCompleted(nodeId: NodeId) {
                    synchronized(this@ExchangeService) {
                        if (targetClusterState == savedClusterState) {
                            exchangingCheckSwitchReadyToCommit()
                        }
                    }
                }

                override fun onError(
                    nodeId: NodeId,
                    exception: Throwable,
                ) {
                    // Only recorded; the node stays unacked, and exchangingTickHandle resends to
                    // it later.
                    errorRegistry.record(Exception("Error sending payload to $nodeId", exception))
                }
            }
        )
    }

    /**
     * Creates one fresh NodeState per epoch member; tracking is keyed by NodeId, so a repeated
     * member gets a single entry.
     */
    private fun resetForNewRound(newClusterState: ClusterState) = synchronized(this) {
        targetClusterState = newClusterState
        nodeIdToNodeState.clear()
        newClusterState.epoch.members.forEach {
            nodeIdToNodeState[it] = NodeState()
        }
    }

    /**
     * Payload carries our id, the target and the previously committed cluster state, each
     * advertised listener's endpoint list and the index service's log.
     */
    private fun payloadPrepare() = synchronized(this) {
        PayloadGrpc.newBuilder()
            .setSource(selfNodeId.toLong())
            .setTargetClusterState(targetClusterState.toGrpc())
            .setPrevExchangeState(committedClusterState.toGrpc())
            .putAllAdvertisedListeners(serviceConfig.advertisedListeners.mapValues {
                SocketEndpointListGrpc.newBuilder()
                    .addAllEndpoints(it.value)
                    .build()
            })
            .setIndexLog(indexService.indexLog)
            .build()
    }

    /**
     * Runs u while holding the instance monitor and returns its result.
     */
    private fun <R> access(u: () -> R) = synchronized(this) { u() }

    /**
     * filter builds a new map, so the returned keys are a snapshot that later ack updates do not
     * change; an empty member map gives an empty set.
     */
    private fun payloadUnAckedNodes() = synchronized(this) {
        nodeIdToNodeState.filter { !it.value.payloadAcked }.keys
    }

    private fun payloadMissingNodes() = synchronized(this) {
        nodeIdToNodeState.filter { !it.value.received }.keys
    }

    private fun notReadyToCommitNodes() = synchronized(this) {
        nodeIdToNodeState.filter { !it.value.isReadyToCommit }.keys
    }

    /**
     * Accepts a message only if its source is valid, belongs to the target state, and names that
     * same target; e.g. a payload for an older epoch from a current member is rejected.
     */
    private fun isMessageRelevant(msg: Any) = synchronized(this) {
        val (source: NodeId, msgTargetClusterState: ClusterState) =
            when (msg) {
                is PayloadGrpc -> {
                    NodeId(msg.source) to ClusterState(msg.targetClusterState)
                }

                is ReadyToCommitGrpc -> {
                    NodeId(msg.source) to ClusterState(msg.targetClusterState)
                }

                is CommitGrpc -> {
                    NodeId(msg.source) to ClusterState(msg.targetClusterState)
                }

                else -> {
                    // Unknown message types get an invalid source, so the check below rejects
                    // them.
                    NodeId.INVALID_NODE_ID to ClusterState.INVALID_INSTANCE
                }
            }
        if (source.isValid &&
            targetClusterState.isMember(source) &&
            msgTargetClusterState == targetClusterState
        ) {
            true
        } else {
            log.debug { "ignoring exchange message $msg" }
            false
        }
    }

    /**
     * Sends are fire-and-forget; failures are only recorded in errorRegistry, and no retry comes
     * from this method.
     */
    private fun commitMessageSend(
        nodeIds: Set<NodeId>,
        commit: CommitGrpc
    ) {
        interconnectService(
            CONTROL,
            nodeIds,
            ExchangeServiceGrpc.getHandleCommitMethod(),
            commit,
            clusterLimits.msgTimeout,
            NoResponseInterconnectListener("Error sending commit message", errorRegistry)
        )
    }

    /**
     * Goes to the principal only, and failures are just recorded; readyToCommitTickHandle repeats
     * the send.
     */
    private fun readyToCommitMessageSend(
        principal: NodeId,
        readyToCommit: ReadyToCommitGrpc
    ) {
        interconnectService(
            CONTROL,
            principal,
            ExchangeServiceGrpc.getHandleReadyToCommitMethod(),
            readyToCommit,
            clusterLimits.msgTimeout,
            NoResponseInterconnectListener("Error sending ready to commit", errorRegistry)
        )
    }

    // -------------------------------------------------------------------------------------------
    // rest
    // -------------------------------------------------------------------------------------------

    private fun restTickHandle() = synchronized(this) { }

    /**
     * In REST the target is the last committed state, so a relevant ready-to-commit comes from a
     * member that missed the commit; only the principal answers, by sending the commit to that
     * member alone.
     */
    private fun restReadyToCommitHandle(readyToCommit: ReadyToCommitGrpc) = synchronized(this) {
        if (isMessageRelevant(readyToCommit)) {
            if (selfNodeId == targetClusterState.principal()) {
                log.debug { "received ready to commit message $readyToCommit" }
                val commitMessage =
                    CommitGrpc.newBuilder()
                        .setSource(selfNodeId.toLong())
                        .setTargetClusterState(targetClusterState.toGrpc())
                        .build()
                // auxiliary, basically a check, it should work first time, just to be also
                // safe in some measure against partitions
                val set = setOf(NodeId(readyToCommit.source))
                // Re-sends the commit to the lagging member so it can leave READY_TO_COMMIT.
                commitMessageSend(set, commitMessage)
            }
            // Non-principal nodes accept the message but take no action.
            true
        } else {
            log.debug { "received unexpected ready to commit message $readyToCommit" }
            false
        }
    }

    // -------------------------------------------------------------------------------------------
    // exchanging
    // -------------------------------------------------------------------------------------------

    private fun exchangingCheckSwitchReadyToCommit() = synchronized(this) {
        // The switch requires both that every member acked our payload and that we hold every
        // member's payload, so no node commits without the full set.
        if (state != ExchangeState.REST) {
            val unAcked = payloadUnAckedNodes()
            if (unAcked.isEmpty()) {
                val payloadMissing = payloadMissingNodes()
                if (payloadMissing.isEmpty()) {
                    // The state changes before the send, so payloads arriving afterwards go to the
                    // READY_TO_COMMIT handler.
                    state = ExchangeState.READY_TO_COMMIT
                    // Assumes the target state defines a principal; a null here throws.
                    val id = targetClusterState.principal()!!
                    val commit =
                        ReadyToCommitGrpc.newBuilder()
                            .setSource(selfNodeId.toLong())
                            .setTargetClusterState(targetClusterState.toGrpc())
                            .build()
                    readyToCommitMessageSend(id, commit)
                    log.info {
                        "ready to commit exchange data for cluster state " +
                            "${targetClusterState.epoch.id}"
                    }
                }
            }
        }
    }

    /**
     * A relevant payload is stored even when this is a repeat, replacing the earlier copy with the
     * latest one.
     */
    private fun exchangingPayloadMessageHandle(exchangePayload: PayloadGrpc) =
        synchronized(this) {
            if (isMessageRelevant(exchangePayload)) {
                // we know at this point that we are in exchange mode, message is targeted for the cluster
                // state that we are currently trying to converge to
                // the message may actually come from a previous cluster state exchange that has failed
                // midway, so we can take the full payload again
                // as it's the latest, shouldn't be older than what we have committed in the
                // past at first boot we'll take the sync anyway
                val nodeState = nodeIdToNodeState[NodeId(exchangePayload.source)]!!
                nodeState.payload = exchangePayload
                nodeState.received = true
                // This payload may have been the last missing one.
                exchangingCheckSwitchReadyToCommit()
                log.debug { "received exchange payload $exchangePayload" }
                true
            } else {
                false
            }
        }

    /**
     * Timeout is minTimeout times the number of whole steps elapsed, clamped to min..max; e.g. min
     * 2, max 10, step 5, elapsed 12 gives 12/5=2, 2*2=4, so a resend fires once elapsed exceeds 4,
     * and the send resets sendTs.
     */
    private fun exchangingTickHandle() = synchronized(this) {
        val now = SystemClock.monotonicClock_s()
        val minTimeout = exchangeServiceLimits.sendMinTimeout
        val maxTimeout = exchangeServiceLimits.sendMaxTimeout
        val stepInterval = exchangeServiceLimits.sendStepInterval
        val timeout = max(
            minTimeout.toLong(),
            min(maxTimeout.toLong(), minTimeout * ((now - sendTs) / stepInterval.toUInt()).toLong())
        )
        // The timeout is narrowed to Int and then to UInt so it can be added to the unsigned
        // timestamp.
        val tm = sendTs + timeout.toInt().toUInt()
        if (tm < now) {
            payloadSendPendingAck()
        }
    }

    // -------------------------------------------------------------------------------------------
    // ready to commit
    // -------------------------------------------------------------------------------------------

    private fun readyToCommitExchangeCommit() = synchronized(this) {
        // The payload !! holds because this node reached READY_TO_COMMIT only when every member's
        // payload had been received.
        committedClusterState = targetClusterState
        eventBus.publish(
            ExchangeSuccessful(
                committedClusterState,
                nodeIdToNodeState.mapValues { it.value.payload!! }
            )
        )
        // REST keeps targetClusterState, so late ready-to-commit messages for it can still be
        // answered by restReadyToCommitHandle.
        state = ExchangeState.REST
        log.info { "data exchange completed with cluster state $targetClusterState" }
    }

    /**
     * Only the principal of the target state may trigger the commit; the same message from another
     * member is ignored.
     */
    private fun readyToCommitHandleCommitMessage(commit: CommitGrpc) = synchronized(this) {
        if (isMessageRelevant(commit) && NodeId(commit.source) == targetClusterState.principal()) {
            log.debug { "received commit message $commit" }
            readyToCommitExchangeCommit()
            true
        } else {
            log.warn { "ignoring commit message $commit" }
            false
        }
    }

    /**
     * Only the principal counts ready-to-commit messages, and only for the round it is currently
     * running.
     */
    private fun readyToCommitHandleReadyToCommit(readyToCommit: ReadyToCommitGrpc) =
        synchronized(this) {
            when {
                !isMessageRelevant(readyToCommit) -> {
                    false
                }

                selfNodeId != targetClusterState.principal() -> {
                    log.debug { "non-principal self received ready to commit -ignoring $readyToCommit" }
                    false
                }

                else -> {
                    log.debug { "received ready to commit $readyToCommit" }
                    // we're the principal, we got the ready to commit msg, but we'll still commit only
                    // when all other nodes are ready to commit
                    val nodeState = nodeIdToNodeState[NodeId(readyToCommit.source)]!!
                    // The flag is a boolean, so a repeated message is logged but never counted
                    // twice.
                    if (!nodeState.isReadyToCommit) {
                        nodeState.isReadyToCommit = true
                    } else {
                        // obviously an invariant is broken
                        log.info { "received duplicate ready to commit message ${NodeId(readyToCommit.source)}" }
                    }
                    // check if we're finished
                    val notReadyToCommit = notReadyToCommitNodes()
                    when {
                        // Commit goes to every epoch member, so the principal also commits through
                        // its own handleCommit when it is listed as a member.
                        notReadyToCommit.isEmpty() -> {
                            // everyone's ready
                            val set = targetClusterState.epoch.members.toSet()
                            val commit =
                                CommitGrpc.newBuilder()
                                    .setSource(selfNodeId.toLong())
                                    .setTargetClusterState(targetClusterState.toGrpc())
                                    .build()
                            commitMessageSend(set, commit)
                        }

                        else -> {
                            // wait
                        }
                    }
                    true
                }
            }
        }

    /**
     * Late payload resends are acknowledged without being stored, so the senders' acks complete
     * and they stop resending.
     */
    private fun readyToCommitPayloadMessageHandle(exchangePayload: PayloadGrpc) = synchronized(this) {
        if (isMessageRelevant(exchangePayload)) {
            log.debug { "received exchange payload $exchangePayload" }
            true
        } else {
            false
        }
    }

    /**
     * Resends to the principal once readyToCommitSendTs plus readyToCommitTimeout is earlier than
     * the current monotonic time.
     */
    private fun readyToCommitTickHandle() = synchronized(this) {
        if (readyToCommitSendTs +
            exchangeServiceLimits.readyToCommitTimeout.toUInt() <
            SystemClock.monotonicClock_s()
        ) {
            // resend ready to commit to the principal
            val id = targetClusterState.principal()!!
            val commit =
                ReadyToCommitGrpc.newBuilder()
                    .setSource(selfNodeId.toLong())
                    .setTargetClusterState(targetClusterState.toGrpc())
                    .build()
            readyToCommitMessageSend(id, commit)
        }
    }

    // -------------------------------------------------------------------------------------------
    // orphaned
    // -------------------------------------------------------------------------------------------

    private fun orphanedTickHandle() = synchronized(this) {
        val timeout = exchangeServiceLimits.orphanTransactionBlockTimeout
        val now = SystemClock.monotonicClock_s()
        if (!orphanStateAreTransactionsBlocked) {
            if (orphanStateStartTime + timeout.toUInt() < now) {
                exchangeOrphanCommit()
            }
        }
    }

    /**
     * The state stays ORPHANED; only a valid cluster state starts a new exchange.
     */
    private fun exchangeOrphanCommit() = synchronized(this) {
        committedClusterState = ClusterState.INVALID_INSTANCE
        // let other services know
        log.warn { "blocking client transactions in orphan state!" }
        // Other services receive this event and block client transactions.
        eventBus.publish(ExchangeFailed())
        // we're not waiting for details, we're immediate
        // the listeners will do their own thing, and will block the clients from making transactions.
        orphanStateAreTransactionsBlocked = true
    }

    companion object {
        /**
         * Logger shared by every instance of this singleton.
         */
        val log: KLogger = KotlinLogging.logger {}
    }
}
