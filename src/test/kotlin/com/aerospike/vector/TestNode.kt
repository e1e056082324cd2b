package com.aerospike.vector

import com.aerospike.vector.event.ShutdownEvent
import com.google.inject.Injector
import com.google.inject.Key
import com.google.inject.TypeLiteral
import java.io.File
import net.engio.mbassy.bus.MBassador
import picocli.CommandLine

/**
 * A node started from a config file as [VectorDbMain.call] starts it once the feature key is
 * valid: the config is parsed and the injector built, then the servers are started. Closing it
 * sends the shutdown event and stops the servers, as the shutdown hook does.
 */
class TestNode(configFile: File) : AutoCloseable {
    private val main = VectorDbMain()

    /** The node's injector, for reading its state in tests. */
    val injector: Injector get() = main.injector

    init {
        CommandLine(main).parseArgs("-f", configFile.absolutePath)
        main.startNode(main.initialize())
    }

    /**
     * Publishing first lets shutdown handlers, such as the record cache executor's close, run
     * before the servers stop.
     */
    override fun close() {
        // The TypeLiteral keeps the generic MBassador<Any> in the key; a raw MBassador class key
        // is a different binding.
        main.injector.getInstance(Key.get(object : TypeLiteral<MBassador<Any>>() {}))
            .publish(ShutdownEvent())
        main.stop()
    }
}
