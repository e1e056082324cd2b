package com.aerospike.vector.config

data class ManageConfig(
	val ports: Map<PortRange, PortConfig> = mapOf()
) {
	/**
	 * Checks every port range paired with its settings; an empty map passes unchecked.
	 */
	fun validate() {
		ports.forEach { (range, config) ->
			range.validate()
			config.validate()
		}
	}
}
