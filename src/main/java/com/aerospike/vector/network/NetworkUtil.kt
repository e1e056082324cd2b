/*
 * Turns configured interface names or host addresses, plus ports, into socket addresses for
 * binding; if any entry is a wildcard, all addresses of up interfaces are used instead of the
 * listed entries.
 */
package com.aerospike.vector.network

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface

import mu.KLogger
import mu.KotlinLogging

object NetworkUtil {

    val log: KLogger = KotlinLogging.logger {}

    /**
     * Convert interface names or host addresses, combined with the given ports, to the
     * distinct socket addresses used for binding.
     */
    fun getBindingEndpoints(addresses: List<String>, ports: List<Int>): List<InetSocketAddress> {
        // A single wildcard entry replaces the whole list; localhost is the fallback when no
        // interface is up.
        val addressesToUse =
            if (areUnspecifiedAddress(addresses)) {
                getAllInterfaceAddresses()
                    .ifEmpty { listOf(InetAddress.getByName("localhost")) }
            } else {
                val networkInterfaceMap =
                    NetworkInterface.getNetworkInterfaces()
                        .toList()
                        .associateBy(NetworkInterface::getName)
                // Each entry is first matched as an interface name, which yields all of that
                // interface's addresses; otherwise it is resolved as a host.
                addresses.flatMap { address ->
                    networkInterfaceMap[address]?.inetAddresses?.toList()
                        ?: listOf(InetAddress.getByName(address))
                }
            }

        // Every address is paired with every port, so 2 addresses and 3 ports give 6 endpoints;
        // distinct drops repeats from overlapping entries.
        return addressesToUse
            .flatMap { address -> ports.map { port -> InetSocketAddress(address, port) } }
            .distinct()
    }

    /**
     * Whether any of the interface names or host addresses stands for the wildcard address.
     */
    fun areUnspecifiedAddress(addresses: List<String>): Boolean {
        val networkInterfaceMap =
            NetworkInterface.getNetworkInterfaces()
                .toList()
                .associateBy(NetworkInterface::getName)

        // Interface names are matched before host lookup, and getAllByName throws
        // UnknownHostException for an unresolvable entry.
        return addresses.any { address ->
            networkInterfaceMap[address]?.inetAddresses?.toList()?.any(InetAddress::isAnyLocalAddress)
                ?: InetAddress.getAllByName(address).any(InetAddress::isAnyLocalAddress)
        }
    }

    private fun getAllInterfaceAddresses(): List<InetAddress> =
        NetworkInterface.getNetworkInterfaces()
            .toList()
            .filter {
                log.trace { "interface ${it} up:${it.isUp}" }
                // Down interfaces are skipped, so their addresses are never bound.
                it.isUp
            }
            .flatMap { it.inetAddresses.toList() }
}
