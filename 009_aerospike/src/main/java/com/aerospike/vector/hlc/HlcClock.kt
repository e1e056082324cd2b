package com.aerospike.vector.hlc

import com.aerospike.vector.clock.SystemClock
import jakarta.inject.Singleton
import java.util.concurrent.atomic.AtomicLong

/**
 * Implements Hybrid Logical Clock (HLC).
 *
 * The HLC timestamp is ticked whenever,
 * A. Local or send event: now()
 * B. Send or receive event : update()
 *
 * As defined in the paper, the behavior of the HLC timestamp is,
 * A. Local or send event
 * 1. HLC physical (l) = MAX(l.prev, physical clock)
 * 2. HLC logical (c) = l == l.prev ? c.prev + 1 : 0
 * 3. HLC timestamp = l | c
 *
 * B. Send or receive event
 * 1. l = MAX(l.prev, m.l, physical clock)
 * 2. l == m.l == l.prev ? MAX(c.prev, m.c) must be incremented by 1
 * 3. l == l.prev != m.l ? c.prev must be incremented by 1
 * 4. l == m.l != l.prev ? m.c must be incremented by 1
 * 5. l != m.l & l != l.prev ? c defaults to 0
 * 6. HLC timestamp = l | c
 */
@Singleton
class HlcClock() {

  /**
   * A single packed word so both components change together in one compareAndSet.
   */
  private val latest = AtomicLong(0) // [16,64) bits for physical, [0,16) bits for logical
  /**
   * Not atomic and written only after a successful CAS; concurrent callers may read slightly stale
   * drift baselines.
   */
  private var prevPhysicalComponent = 0uL
  private var prevWallClock = 0uL // Last known physical clock value when hlc.l is updated

  /** @return Current node's latest HLC timestamp for a local event or sending an event. */
  fun now(): HlcTimestamp {
    // Retries until the CAS wins, so two concurrent callers never return the same timestamp.
    while (true) {
      // Read the last known timestamp.
      val currentHlcTs = HlcTimestamp(latest.get().toULong())
      var newHlcTsPhysical = currentHlcTs.physicalTs() // hlc.l prev.l
      var newHlcTsLogical = currentHlcTs.logicalTs() // hlc.c prev.c
      val wallClockTs = wallClock()
      // Step 1: Pick the maximum of previous and the current physical values.
      if (newHlcTsPhysical >= wallClockTs) {
        // The hlc physical component is higher than the local wall clock.
        // logicalTsIncr() increments the logical component and also updates the physical component
        // if the logical component overflows.
        // It also handles cases where the physical component drifts or stalls from the monotonic
        // clock, for which we do not know the edge causes.
        val result = logicalTsIncr(newHlcTsLogical, newHlcTsPhysical, wallClockTs)
        // The physical part may move past the wall clock if the logical counter overflowed or
        // drift was corrected.
        newHlcTsLogical = result.first.toULong()
        newHlcTsPhysical = result.second.toULong()
      } else {
        // Pick the physical value higher than the last previous.
        newHlcTsPhysical = wallClockTs
        // Reset the logical component to zero.
        newHlcTsLogical = 0uL
      }
      // Create a local variable for the new timestamp.
      var newHlcTs = 0uL
      // Set the physical component to the new hlc timestamp.
      newHlcTs = physicalTsSet(newHlcTs, newHlcTsPhysical)
      // Set the logical component to the new hlc timestamp.
      newHlcTs = logicalTsSet(newHlcTs, newHlcTsLogical)
      // Try to persist the new hlc timestamp atomically.
      if (latest.compareAndSet(currentHlcTs.timestamp.toLong(), newHlcTs.toLong())) {
        // Update the physical component of the hlc timestamp with its local wall clock.
        // This is stored for monitoring when the physical component stalls or drifts behind the
        // monotonic clock.
        hlcPhysicalTsOnSet(newHlcTsPhysical, wallClockTs)
        // The drift baseline is updated only after the CAS wins, so a losing attempt leaves it
        // untouched.
        return HlcTimestamp(newHlcTs)
      }
    }
  }

  /**
   * Update the local HLC timestamp on message arrival or local update if the HLC timestamp has
   * changed but not sent out yet. I.e. local insert then replicate.
   *
   * @param sendHlcTs Message send HLC timestamp from the remote node.
   * @return Current node's latest HLC timestamp.
   */
  fun update(sendHlcTs: HlcTimestamp): HlcTimestamp {
    // Copy the message HLC timestamp components.
    val sendHlcTsPhysical = sendHlcTs.physicalTs()
    // Read once outside the loop because the message timestamp cannot change between retries.
    val sendHlcTsLogical = sendHlcTs.logicalTs()
    while (true) {
      // Read the last known timestamp.
      val currentHlcTs = HlcTimestamp(latest.get().toULong())
      // Create local variables for the components of the last known timestamp.
      val currentHlcTsPhysical = currentHlcTs.physicalTs()
      val currentHlcLogicalTs = currentHlcTs.logicalTs()
      // Read the local wall clock.
      val wallClockTs = wallClock()
      // Compute the new HLC hlcTimestamp. The new physical component is the maximum of the parties
      // physical clock values.
      var newHlcTsPhysical = maxOf(maxOf(currentHlcTsPhysical, sendHlcTsPhysical), wallClockTs)
      // Create a local variable for the new logical component.
      var newHlcTsLogical = 0uL
      // If the new hlcTimestamp particle equals the previous then increment its logical component.
      if (newHlcTsPhysical == currentHlcTsPhysical && newHlcTsPhysical == sendHlcTsPhysical) {
        // Taking the larger logical value keeps the result after both the local and the remote
        // event.
        newHlcTsLogical = maxOf(currentHlcLogicalTs, sendHlcTsLogical)
        val result = logicalTsIncr(newHlcTsLogical, newHlcTsPhysical, wallClockTs)
        newHlcTsLogical = result.first
        newHlcTsPhysical = result.second
      } else if (newHlcTsPhysical == currentHlcTsPhysical) {
        // Current wins.
        newHlcTsLogical = currentHlcLogicalTs
        // Local physical time is ahead of the message and the wall clock, so only the local
        // counter advances.
        val result = logicalTsIncr(newHlcTsLogical, newHlcTsPhysical, wallClockTs)
        newHlcTsLogical = result.first
        newHlcTsPhysical = result.second
      } else if (newHlcTsPhysical == sendHlcTsPhysical) {
        // Send wins.
        newHlcTsLogical = sendHlcTsLogical
        // The message is ahead, so continue from its counter and stay strictly greater than the
        // sent timestamp.
        val result = logicalTsIncr(newHlcTsLogical, newHlcTsPhysical, wallClockTs)
        newHlcTsLogical = result.first
        newHlcTsPhysical = result.second
      } else {
        // Wall clock wins.
        // Set the logical component to zero.
        newHlcTsLogical = 0uL
      }
      // Create a local variable for the new timestamp.
      var newHlcTs = 0uL
      // Set the physical component to the new hlc timestamp.
      newHlcTs = physicalTsSet(newHlcTs, newHlcTsPhysical)
      // Set the logical component to the new hlc timestamp.
      newHlcTs = logicalTsSet(newHlcTs, newHlcTsLogical)
      // Try to persist the new hlc timestamp atomically.
      if (latest.compareAndSet(currentHlcTs.timestamp.toLong(), newHlcTs.toLong())) {
        // Update the physical component of the hlc timestamp with its local wall clock.
        // This is stored for monitoring when the physical component stalls or drifts behind the
        // monotonic clock.
        hlcPhysicalTsOnSet(newHlcTsPhysical, wallClockTs)
        return HlcTimestamp(newHlcTs)
      }
    }
  }

  /**
   * Returns (logical, physical). Also pushes physical forward when the wall clock advanced more
   * since the last physical change than the physical part did, e.g. wall +5 ms but physical +2 ms
   * adds 3.
   */
  private fun logicalTsIncr(
      logicalTs: ULong,
      physicalTs: ULong,
      wallClockNow: ULong
  ): Pair<ULong, ULong> {
    // The logical part is kept within the low 16 bits, so its overflow wraps to zero and is
    // detected below.
    var newLogicalTs = logicalTs
    var newPhysicalTs = physicalTs

    // Increment the logical component.
    newLogicalTs = (newLogicalTs + 1uL) and HlcTimestamp.logicalTsMask

    if (newLogicalTs == 0uL) {
      // Overflow.
      newPhysicalTs++
    }

    // Assuming a constant network latency, compute the diff between the monotonic and wall clock.
    val physicalComponentDiff = newPhysicalTs - prevPhysicalComponent
    // A wall clock that went backwards counts as no elapsed time rather than underflowing.
    val wallClockDiff = if (wallClockNow > prevWallClock) wallClockNow - prevWallClock else 0uL

    // Fix physical component drift. The physical component can drift if there has been significant
    // drift from the monotonic clock indicating a negative or faster wall clock, leap seconds, etc.
    if (physicalComponentDiff < wallClockDiff) {
      newPhysicalTs += (wallClockDiff - physicalComponentDiff)
    }

    return Pair(newLogicalTs, newPhysicalTs)
  }

  private fun wallClock(): ULong = SystemClock.wallClock()

  private fun hlcPhysicalTsOnSet(physicalTs: ULong, wallClockNow: ULong) {
    // The baseline is kept while the physical part stays the same, so wallClockDiff measures the
    // time since it last moved.
    if (prevPhysicalComponent != physicalTs) {
      prevPhysicalComponent = physicalTs
      prevWallClock = wallClockNow
    }
  }

  /**
   * Shifts physical into bits 16 and up; bits above 48 of the input are lost.
   */
  private fun physicalTsSet(hlcTimestamp: ULong, physicalTs: ULong): ULong =
      (hlcTimestamp and HlcTimestamp.logicalTsMask) or (physicalTs shl 16)

  private fun logicalTsSet(hlcTimestamp: ULong, logicalTs: ULong): ULong =
      (hlcTimestamp and HlcTimestamp.physicalTsMask) or logicalTs
}
