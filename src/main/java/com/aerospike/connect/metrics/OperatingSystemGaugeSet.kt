/*
 * Exposes the process and system CPU load from the JVM's operating-system MBean as two Metrics
 * gauges. Each gauge reads its attribute from the MBean server every time it is sampled, so
 * nothing is cached. A missing or unavailable reading is reported as NaN.
 */
package com.aerospike.connect.metrics

import com.codahale.metrics.Gauge
import com.codahale.metrics.Metric
import com.codahale.metrics.MetricSet
import java.lang.management.ManagementFactory
import java.util.HashMap
import javax.management.Attribute
import javax.management.MBeanServer
import javax.management.ObjectName

class OperatingSystemGaugeSet @JvmOverloads constructor(
    private val mBeanServer: MBeanServer = ManagementFactory.getPlatformMBeanServer(),
    private val osObjectName: ObjectName = ObjectName.getInstance("java.lang:type=OperatingSystem")
) : MetricSet {

    override fun getMetrics(): Map<String, Metric> {
        val gauges: MutableMap<String, Metric> = HashMap()
        gauges["processCpuLoad"] = Gauge { processCpuLoad }
        gauges["systemCpuLoad"] = Gauge { systemCpuLoad }

        return gauges
    }

    private val processCpuLoad: Double
        get() = getCpuLoad(processCpuLoadAttribute)
    private val systemCpuLoad: Double
        get() = getCpuLoad(systemCpuLoadAttribute)

    /**
     * Asks the server for the single named attribute. getAttributes leaves out any attribute it
     * cannot read, so an empty result means there is no reading.
     */
    private fun getCpuLoad(cpuLoadAttribute: Array<String>): Double {
        val attributes = mBeanServer.getAttributes(osObjectName, cpuLoadAttribute)
        if (attributes.isEmpty()) {
            return Double.NaN
        }
        // Only one name is requested, so only the first entry is needed.
        val att = attributes[0] as Attribute
        val value = att.value as Double

        // The JavaDoc says -1 if a sample is not available, not NaN
        return if (value == -1.0) Double.NaN else value
    }

    companion object {
        private val processCpuLoadAttribute = arrayOf("ProcessCpuLoad")
        private val systemCpuLoadAttribute = arrayOf("SystemCpuLoad")
    }
}
