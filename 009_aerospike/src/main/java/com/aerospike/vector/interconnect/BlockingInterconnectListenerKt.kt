/*
 * Formats a throwable as its class name plus the first line of its message; null yields an empty
 * string.
 */
@file:JvmName("BlockingInterconnectListenerKt")

package com.aerospike.vector.interconnect

internal fun getMessage(e: Throwable?): String {
    if(e == null) return ""
    val errorMessage = e.message?.lines()?.first() ?: ""
    return if(errorMessage.isBlank()) e.javaClass.name else e.javaClass.name + " - " + errorMessage
}
