/*
 * Carries no data; an instance only marks that this event occurred.
 */
package com.aerospike.vector.exchange.events

class InternalExchangeFailed
