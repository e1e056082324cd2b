// Stand-in for the maker's shared library class com.aerospike.connect.metrics.DefaultSettableGauge
// (the library cannot be had).
package com.aerospike.connect.metrics

/**
 * A [SettableGauge] holding the last value set, starting at [initialValue].
 */
class DefaultSettableGauge<T>(initialValue: T) : SettableGauge<T> {
    @Volatile
    private var current: T = initialValue

    override fun getValue(): T = current

    override fun setValue(value: T) {
        current = value
    }
}
