/*
 * Declares a marker interface with no members, so implementers share only the type.
 */
package com.aerospike.vector.cluster.messages.transact

interface RecordChangeNotification {

}
