/*
 * Defines a class with no fields, so instances carry no data beyond their type.
 */
package com.aerospike.vector.exchange.events

class ExchangeFailed {
}
