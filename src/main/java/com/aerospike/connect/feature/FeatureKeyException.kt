/*
 * Reports feature key failures with a message built by String.format, optionally wrapping the
 * underlying cause.
 */
package com.aerospike.connect.feature

class FeatureKeyException : Exception {

    constructor(format: String, vararg args: Any?) : super(String.format(format, *args))
    constructor(cause: Throwable, format: String, vararg args: Any?) : super(String.format(format, *args), cause)

    companion object {
        private const val serialVersionUID = -551781771953241738L
    }
}
