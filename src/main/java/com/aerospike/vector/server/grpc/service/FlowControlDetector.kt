/*
 * Watches JVM heap and direct buffer memory on a background schedule and keeps a shared flag that
 * callers read through isFlowControlEnabled. When the instance is built, its init block starts a
 * single daemon thread that calls run right away and then again after each configured delay. Each
 * run compares usage with high and low water marks taken from configured percentages. It turns the
 * flag on when either kind of memory is above the high mark, and off only when both are below the
 * low mark. Once the flag is on, it stays on for at least the configured minimum time.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.vector.config.ServiceConfig
import io.netty.util.internal.PlatformDependent
import jakarta.inject.Inject
import jakarta.inject.Singleton
import java.lang.management.ManagementFactory
import java.lang.management.MemoryMXBean
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.management.MBeanServer
import javax.management.ObjectName
import kotlin.math.max
import mu.KotlinLogging

/**
 * The init block starts a scheduler, so each instance that is built starts its own polling thread.
 */
@Singleton
class FlowControlDetector @Inject constructor(
	private val errorRegistry: ErrorRegistry,
	serviceConfig: ServiceConfig
) : Runnable {
	companion object {
		private val log = KotlinLogging.logger("flow-control-detector")
	}

	private val flowControlConfig = serviceConfig.flowControl
	private val memoryMXBean: MemoryMXBean = ManagementFactory.getMemoryMXBean()
	private val mBeanServer: MBeanServer = ManagementFactory.getPlatformMBeanServer()
	/**
	 * A percentage becomes a fraction here, for example 80 becomes 0.8; dividing by 100.0 keeps
	 * the result a Double.
	 */
	private val highWaterMarkFraction: Double = flowControlConfig.memoryHighWaterMarkPercentage / 100.0
	private val lowWaterMarkFraction: Double = flowControlConfig.memoryLowWaterMarkPercentage / 100.0
	/**
	 * The flag is written on the FlowController thread and read from any thread through
	 * isFlowControlEnabled.
	 */
	private val flowControlEnabled = AtomicBoolean(false)
	private val minimumEnableTimeNanos = TimeUnit.MILLISECONDS.toNanos(flowControlConfig.minimumEnableTimeMillis)
	private var lastEnabledAt = System.nanoTime()

	init {
		val executorService = Executors.newScheduledThreadPool(1) {
			val t = Thread(it, "FlowController")
			t.isDaemon = true
			t
		}
		// With a fixed delay, the next run starts one period after the previous run finishes, so
		// slow GC passes never overlap.
		executorService.scheduleWithFixedDelay(this, 0, flowControlConfig.schedulePeriodMillis, TimeUnit.MILLISECONDS)
	}

	fun isFlowControlEnabled() = flowControlEnabled.get()

	override fun run() {
		// Holds the flag on for the minimum time. For example, with a 5000 ms minimum and a 1000
		// ms period, about four runs are skipped before the next check.
		if (flowControlEnabled.get() && System.nanoTime() - lastEnabledAt < minimumEnableTimeNanos)
			return
		try {
			// Forcing GC first keeps collectable garbage from turning the flag on; the heap is
			// read again afterwards so the decision uses the usage after collection.
			if (this.getHeapMemoryUsage().aboveHwm)
				this.triggerGcTillStable()
			val heapUsage = this.getHeapMemoryUsage()
			val directUsage = this.getDirectMemoryUsage()
			// Hysteresis: usage between the two marks leaves the flag as it was. With marks of
			// 80/70, a heap at 75% changes nothing.
			if (heapUsage.aboveHwm || directUsage.aboveHwm) {
				// getAndSet makes the log line and the timestamp happen only on a real off-to-on
				// change.
				val wasEnabled = flowControlEnabled.getAndSet(true)
				if (!wasEnabled) {
					log.warn { "flow control enabled heapUsed=${heapUsage.used} heapMax=${heapUsage.max} directUsed=${directUsage.used} directMax=${directUsage.max}" }
					lastEnabledAt = System.nanoTime()
				}
			} else if (heapUsage.belowLwm && directUsage.belowLwm) {
				val wasEnabled = flowControlEnabled.getAndSet(false)
				if (wasEnabled)
					log.info { "flow control disabled heapUsed=${heapUsage.used} heapMax=${heapUsage.max} directUsed=${directUsage.used} directMax=${directUsage.max}" }
			}
		} catch (t: Throwable) {
			errorRegistry.record(Exception("FlowControlDetector iteration failed: $t", t))
		}
	}

	/**
	 * Runs System.gc at most 10 times (1/0.1) and stops early when GC frees less than 10% of the
	 * starting usage. For example, with 1000 MB used the cutoff is 100 MB; if one pass frees 300
	 * and the next frees 50, it stops. It also stops if usage grew during a pass.
	 */
	private fun triggerGcTillStable() {
		val ratio = 0.1
		val cutoff = this.getHeapMemoryUsage().used * ratio
		@Suppress("LocalVariableName")
		for (_i in 0 until max(1, (1 / ratio).toInt())) {
			val h1 = this.getHeapMemoryUsage().used
			System.gc()
			val h2 = this.getHeapMemoryUsage().used
			if (h2 > h1)
				break
			if (h1 - h2 < cutoff)
				break
		}
	}

	private fun getHeapMemoryUsage(): HeapMemoryStats {
		val heapUsage = memoryMXBean.heapMemoryUsage
		val heapUsed = heapUsage.used
		// MemoryUsage reports -1 when no maximum is defined, so the runtime's maxMemory is used
		// instead.
		val heapMax = if (heapUsage.max == -1L) Runtime.getRuntime().maxMemory() else heapUsage.max
		val heapAboveHwm = heapUsed > (heapMax * highWaterMarkFraction).toLong()
		val heapBelowLwm = heapUsed < (heapMax * lowWaterMarkFraction).toLong()

		return HeapMemoryStats(heapUsed, heapMax, heapAboveHwm, heapBelowLwm)
	}

	private fun getDirectMemoryUsage(): DirectMemoryStats {
		try {
			// Direct buffer memory usage object
			val directObjectName = ObjectName("java.nio:type=BufferPool,name=direct")
			val directUsed = mBeanServer.getAttribute(directObjectName, "MemoryUsed") as Long
			val directMax = PlatformDependent.maxDirectMemory()
			val directAboveHwm = directUsed > (directMax * highWaterMarkFraction).toLong()
			val directBelowLwm = directUsed < (directMax * lowWaterMarkFraction).toLong()

			return DirectMemoryStats(directUsed, directMax, directAboveHwm, directBelowLwm)
		} catch (t: Throwable) {
			errorRegistry.record(Exception("FlowControlDetector failed to get direct memory usage: $t", t))
			// When direct memory cannot be read, it counts as below the low mark and not above the
			// high mark, so the heap alone decides. The error is recorded again on every run that
			// fails.
			return DirectMemoryStats(null, null, false, true)
		}
	}

	private class HeapMemoryStats(val used: Long, val max: Long, val aboveHwm: Boolean, val belowLwm: Boolean)
	private class DirectMemoryStats(val used: Long?, val max: Long?, val aboveHwm: Boolean, val belowLwm: Boolean)
}
