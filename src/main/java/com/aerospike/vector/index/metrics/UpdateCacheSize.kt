/*
 * An empty singleton object that declares no members.
 */
package com.aerospike.vector.index.metrics

object UpdateCacheSize {

}
