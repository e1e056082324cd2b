/*
 * Schedules the start of cluster quantum intervals and announces each one as a
 * QuantumIntervalStart event on the bus. Heartbeat and cluster handlers record faults by type,
 * each keeping the first and latest timestamp of a burst. earliestStartTime turns the open faults
 * into the next allowed start, using a wait chosen for each type. On every ClusterTimerTick,
 * tickHandle fires once that start has passed or the skip limit runs out, and reset then moves the
 * interval start forward and clears the faults. Shared state is guarded by clusterLock, and a
 * principal's skip notice makes the following reset keep the current interval and its faults.
 */
package com.aerospike.vector.cluster

import com.aerospike.vector.clock.SystemClock
import com.aerospike.vector.cluster.events.ClusterTimerTick
import com.aerospike.vector.cluster.events.JoinRequestAccepted
import com.aerospike.vector.cluster.events.PrincipalSkippedQuantumInterval
import com.aerospike.vector.cluster.events.QuantumIntervalStart
import com.aerospike.vector.config.HeartbeatConfig
import com.aerospike.vector.config.InterconnectConfig
import com.aerospike.vector.heartbeat.events.AdjacencyChanged
import com.aerospike.vector.heartbeat.events.ClusterPayloadChanged
import com.aerospike.vector.heartbeat.events.NodeAdded
import com.aerospike.vector.heartbeat.events.NodeRemoved
import com.aerospike.vector.node.NodeId
import jakarta.inject.Inject
import jakarta.inject.Singleton
import kotlin.math.max
import kotlin.math.min
import mu.KLogger
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import net.engio.mbassy.listener.Handler

@Singleton
class QuantumIntervalGenerator @Inject constructor(
    private val heartbeatConfig: HeartbeatConfig,
    private val interconnectConfig: InterconnectConfig,
    private val selfNodeId: NodeId,
    private val clusterLimits: ClusterLimits,
    private val clusterLock: ClusterLock,
    private val clusterRegister: ClusterRegister,
    private val eventBus: MBassador<Any>,
) {


    companion object {
        val log: KLogger = KotlinLogging.logger {}

    }

    // heartbeat interval plus half the maximum network round trip
    private val intervalHbFaultCommDelay: Int by lazy {
        // With a heartbeat interval of 150 and networkRttMax of 100 this is 150 + 50 = 200; lazy,
        // so both configs are read on first use.
        heartbeatConfig.interval + interconnectConfig.networkRttMax / 2
    }


    // wait time awarded per fault type, capped at the quantum interval.
    private val faultWaitFunctions: Array<(QuantumFault) -> Int> =
        Array(QuantumFaultType.TYPE_SENTINEL.ordinal) {
            // Holds one entry for each fault type except TYPE_SENTINEL, indexed by ordinal to
            // match faults. The join wait is the burst span plus one join check, half the round
            // trip and a heartbeat interval; it is kept outside the when so PRINCIPAL_DEPARTED can
            // reuse it.
            val joinAcceptedFun: (QuantumFault) -> Int = { f ->
                min(clusterLimits.quantumInterval, (f.lastEventTs - f.eventTs).toInt() + clusterLimits.joinCheckInterval + interconnectConfig.networkRttMax/2 + heartbeatConfig.interval)
            }
            val function: (QuantumFault) -> Int = when (QuantumFaultType.entries[it]) {
                // With a delay of 200, quantumInterval 1000 and a burst spanning 100, the wait is
                // 50 + 400 + 500 = 950, under the cap.
                QuantumFaultType.NODE_ADDED ->
                     { f: QuantumFault -> min(clusterLimits.quantumInterval, ((f.lastEventTs - f.eventTs)/2u + (2*intervalHbFaultCommDelay).toUInt() + (clusterLimits.quantumInterval/2).toUInt()).toInt()) }

                // With a heartbeat timeout of 500 and the same numbers this is 500 + 400 + 250 =
                // 1150, capped to 1000.
                QuantumFaultType.NODE_REMOVED ->
                    { _: QuantumFault -> min(clusterLimits.quantumInterval, (heartbeatConfig.timeout + 2*intervalHbFaultCommDelay + clusterLimits.quantumInterval/4)) }

                // Waits at least as long as a node removal, and longer when the join wait exceeds
                // a quarter interval, before the cap applies.
                QuantumFaultType.PRINCIPAL_DEPARTED ->
                    { f: QuantumFault -> min(clusterLimits.quantumInterval, (heartbeatConfig.timeout + 2*intervalHbFaultCommDelay + max(clusterLimits.quantumInterval/4, joinAcceptedFun(f)))) }

                // One heartbeat plus half a round trip.
                QuantumFaultType.PEER_ADJACENCY_CHANGED ->
                    { _: QuantumFault -> min(clusterLimits.quantumInterval, (intervalHbFaultCommDelay)) }

                QuantumFaultType.JOIN_ACCEPTED -> joinAcceptedFun

                // Both this type and CLUSTER_MEMBER_ORPHANED wait a full quantum interval from the
                // fault time.
                QuantumFaultType.INBOUND_MERGE_CANDIDATE_SEEN ->
                     { _: QuantumFault -> clusterLimits.quantumInterval }


                QuantumFaultType.CLUSTER_MEMBER_ORPHANED ->
                     { _: QuantumFault -> clusterLimits.quantumInterval }


                // Not reached, since the array size stops before TYPE_SENTINEL's ordinal, but the
                // when must still cover every entry.
                QuantumFaultType.TYPE_SENTINEL ->
                     { _: QuantumFault -> throw AssertionError("should never happen in practice") }
            }
            function
        }


    /**
     * One record per type; an eventTs of 0 means the type has not been seen since the last reset.
     */
    private val faults: Array<QuantumFault> = Array(QuantumFaultType.TYPE_SENTINEL.ordinal) { QuantumFault() }
    /**
     * Set at construction, so the first interval is measured from when this singleton is created.
     */
    private var lastQuantumStartedAt: ULong = SystemClock.monotonicClock()
    /**
     * After the first reset this holds the measured length of the previous interval rather than
     * the configured one.
     */
    private var lastQuantumInterval = clusterLimits.quantumInterval.toULong()
    private var isIntervalPostponed: Boolean = false


    init {
        // Runs after the fields above are initialized, so a handler never sees an unset faults
        // array or start time.
        eventBus.subscribe(this)
    }

    /**
     * Read by tickHandle before reset clears the faults, so it describes the interval that is
     * ending.
     */
    private fun isAdjacencyFaultSeen(): Boolean {
        synchronized(clusterLock) {
            return faults[QuantumFaultType.NODE_ADDED.ordinal].eventTs > 0u
                    || faults[QuantumFaultType.NODE_REMOVED.ordinal].eventTs > 0u
                    || faults[QuantumFaultType.PRINCIPAL_DEPARTED.ordinal].eventTs > 0u
        }
    }

    private fun isPeerAdjacencyFaultSeen(): Boolean {
        synchronized(clusterLock) {
            return faults[QuantumFaultType.PEER_ADJACENCY_CHANGED.ordinal].eventTs > 0u
        }
    }


    private fun markPostponed() {
        synchronized(clusterLock) {
            // the next reset keeps the current interval start and the open faults
            isIntervalPostponed = true
        }
    }

    /**
     * Replaces the record instead of editing it, so both timestamps return to 0.
     */
    private fun faultReset(faultType : QuantumFaultType) {
        synchronized(clusterLock) {
            faults[faultType.ordinal] = QuantumFault()
        }
    }

    private fun faultUpdate(faultType : QuantumFaultType, faultTs: ULong, srcNodeId: NodeId) {
        synchronized(clusterLock) {
            faults[faultType.ordinal].run {
                // Repeats of a fault within half a quantum interval keep the first timestamp, so a
                // burst of events does not keep pushing the start out; lastEventTs follows the
                // latest, so the wait functions see the span of the burst. Unsigned subtraction
                // wraps if faultTs is older than eventTs, which also counts as past the window.
                if (eventTs == 0UL || (faultTs - eventTs) > (clusterLimits.quantumInterval / 2).toUInt()) {
                    // With quantumInterval 1000 and a first event at 5000, an event at 5400 only
                    // moves lastEventTs, while one at 5600 restarts the fault at 5600.
                    eventTs = faultTs
                    log.trace { "updated $faultType fault with ts $faultTs for node $srcNodeId" }
                }
                lastEventTs = faultTs
            }
        }
    }

    @Handler
    private fun tickHandle(clusterTimerTick: ClusterTimerTick) {
        // Read once before taking the lock and reused by reset, so the new interval starts at this
        // tick's time.
        val now = SystemClock.monotonicClock()
        var isSkippable = false
        val fireQuantumEvent = synchronized(clusterLock) {


            val earliestQuantumStartTime: ULong = earliestStartTime()
            val expectedQuantumStartTime: ULong = lastQuantumStartedAt + lastQuantumInterval
            // delay past the expected start, at most half the last interval
            val quantumWaitBuffer = minOf(lastQuantumInterval/2u, if (earliestQuantumStartTime > expectedQuantumStartTime) earliestQuantumStartTime - expectedQuantumStartTime else 0u )

            // Example: lastStart 1000, lastInterval 1000, earliest start 2300 gives an expected
            // start of 2000 and a buffer of min(500, 300) = 300. With quantumIntervalSkipMax 2,
            // the tick stays skippable until now reaches 1000 + 3·1000 + 300 = 4300. From then on
            // an interval fires even if faults keep pushing the earliest start out.
            isSkippable = (lastQuantumStartedAt + ((clusterLimits.quantumIntervalSkipMax + 1u) * lastQuantumInterval) + quantumWaitBuffer) > now

            earliestQuantumStartTime <= now || ! isSkippable
        }

        if (fireQuantumEvent) {
            // Publish runs outside the lock, and reset follows it, so subscribers still see this
            // interval's fault flags.
            eventBus.publish(QuantumIntervalStart(isSkippable, isPeerAdjacencyFaultSeen(), isAdjacencyFaultSeen()))
            reset(now)
        }

    }

    private fun reset(currentQuantumStartTime: ULong) {
        synchronized(clusterLock) {
            if (!isIntervalPostponed) {
                // The new length is the measured gap: an interval started at 1000 that fired at
                // 2300 gives 1300, which sets the next expected start and skip window.
                lastQuantumInterval = maxOf(0u, currentQuantumStartTime-lastQuantumStartedAt)
                lastQuantumStartedAt = currentQuantumStartTime
                for (i in 0 until QuantumFaultType.TYPE_SENTINEL.ordinal) {
                    faultReset(QuantumFaultType.entries[i])
                }
            }
            // Cleared in both branches, so one postpone notice holds back only the next reset.
            isIntervalPostponed = false
        }
    }

    // the earliest time the next quantum interval may start, pushed out by the latest open fault
    private fun earliestStartTime(): ULong {
        synchronized(clusterLock) {
            // 0 stands for no open fault, since every real fault time plus its wait is above 0.
            var faultEventTime: ULong = 0u
            for (i in 0 until QuantumFaultType.TYPE_SENTINEL.ordinal) {
                if (faults[i].eventTs != 0UL) {
                    // fault time plus the wait awarded for its type
                    // for dupes the fault time should be the older tick (so no lastFault here too)
                    val thisEventTime = faults[i].eventTs + faultWaitFunctions[i](faults[i]).toUInt()
                    // The latest wait end wins, so the slowest-settling fault sets the start.
                    faultEventTime = if (faultEventTime >= thisEventTime) faultEventTime else thisEventTime
                }
            }

            // without a minimum separation recurring faults would keep cascading too fast.
            var startTime = lastQuantumStartedAt + clusterLimits.quantumInterval.toUInt()
            // With lastStart 1000 and quantumInterval 1000, no faults gives 2000. A fault at 1100
            // with wait 300 ends at 1400 and is raised to the 1500 minimum. One at 1400 with wait
            // 900 gives 2300, past the plain interval.
            if (faultEventTime != 0UL) {
                // must have a minimum allowable separation
                val minSeparation =  lastQuantumStartedAt + (clusterLimits.quantumInterval / 2).toUInt()
                startTime = if (faultEventTime > minSeparation) faultEventTime else minSeparation
            }

            return startTime
        }
    }

    @Handler
    private fun nodeAddedHandle(nodeAdded: NodeAdded) {
        faultUpdate(QuantumFaultType.NODE_ADDED, nodeAdded.eventTs, nodeAdded.nodeId)
    }
    @Handler
    private fun nodeRemovedHandle(nodeRemoved: NodeRemoved) {
        // A departed principal is recorded under both types, so the longer of the two waits
        // governs.
        if (clusterRegister.isOurPrincipal(nodeRemoved.nodeId)) {
            faultUpdate(QuantumFaultType.PRINCIPAL_DEPARTED, nodeRemoved.eventTs, nodeRemoved.nodeId)
        }
        faultUpdate(QuantumFaultType.NODE_REMOVED, nodeRemoved.eventTs, nodeRemoved.nodeId)
    }

    @Handler
    private fun nodeAdjacencyChanged(adjacencyChanged: AdjacencyChanged) {
        faultUpdate(QuantumFaultType.PEER_ADJACENCY_CHANGED, adjacencyChanged.eventTs, adjacencyChanged.nodeId)
    }

    @Handler
    private fun clusterPayloadChangeHandle(clusterPayloadChanged: ClusterPayloadChanged) {
        // faultUpdate takes the same monitor again; JVM monitors are reentrant, so the nested call
        // does not block.
        synchronized(clusterLock) {
            if (! clusterRegister.isMessageBeforeClusterChange(clusterPayloadChanged.hlcMsgTimestamp)) {
                val newClusterState = clusterPayloadChanged.newClusterPayload.clusterState
                // Case: we are a principal and see a valid cluster led by some other principal.
                if (
                    newClusterState.isValid
                    && clusterRegister.isPrincipal()
                    && !(clusterRegister.isOurPrincipal(newClusterState.principal()!!))
                ) {
                    // A lower principal records the current time but never overwrites the marker 1
                    // left by a higher one. A higher principal forces the fault to 1, which
                    // faultUpdate accepts over any later time because the unsigned difference
                    // wraps. earliestStartTime then lifts its early end time to at least the
                    // minimum separation.
                    if (newClusterState.principal()!! < selfNodeId) {
                        if (faults[QuantumFaultType.INBOUND_MERGE_CANDIDATE_SEEN.ordinal].eventTs != 1u.toULong()) {
                            faultUpdate(QuantumFaultType.INBOUND_MERGE_CANDIDATE_SEEN, SystemClock.monotonicClock(), clusterPayloadChanged.nodeId)
                        }
                    } else {
                        // a timestamp of 1 marks the fault as seen from a higher principal
                        faultUpdate(QuantumFaultType.INBOUND_MERGE_CANDIDATE_SEEN, 1u, clusterPayloadChanged.nodeId)
                    }
                } else {
                    // Otherwise, a principal notes when the payload from one of its own members
                    // shows an orphan state.
                    if (newClusterState.isOrphan()
                        && clusterRegister.isPrincipal()
                        && clusterRegister.isMember(clusterPayloadChanged.nodeId)
                    ) {
                        faultUpdate(QuantumFaultType.CLUSTER_MEMBER_ORPHANED, SystemClock.monotonicClock(), clusterPayloadChanged.nodeId)
                    }
                }
            }
        }
    }

    @Handler
    private fun joinRequestAcceptedHandle(joinRequestAccepted: JoinRequestAccepted) {
        // Uses the local clock at handling time, not a time carried by the event.
        faultUpdate(QuantumFaultType.JOIN_ACCEPTED, SystemClock.monotonicClock(), joinRequestAccepted.nodeId)
    }

    @Handler
    private fun principalSkipQuantumIntervalHandle(principalSkippedQuantumInterval: PrincipalSkippedQuantumInterval) {
        // Only sets the flag; the interval start and faults are kept at the next tick that fires.
        markPostponed()
    }

}
