@file:JvmName("BlockingInterconnectListenerKt")

package com.aerospike.vector.interconnect

/**
 * Yields the class name plus only the first line of the message, or just the class name if blank;
 * null gives "".
 */
fun Throwable?.formattedMessage(): String {
    if (this == null) {
        return ""
    }
    val errorMessage = message?.lines()?.first() ?: ""
    return if (errorMessage.isBlank()) {
        javaClass.name
    } else {
        javaClass.name + " - $errorMessage"
    }
}
