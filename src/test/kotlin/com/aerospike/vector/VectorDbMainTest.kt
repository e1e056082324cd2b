/*
 * Runs the real main class in a separate JVM against a database started in this test on a free
 * port, and checks how a start fails. sampleConfig copies `conf/node1.yml` into a new temporary
 * directory with its ports remapped and a feature file written beside it. runProgram starts the
 * child, lets the caller watch it while it runs, then collects the child's combined output and
 * exit status. Each test then checks that status and the expected lines of output.
 */
package com.aerospike.vector

import com.aerospike.client.server.DatabaseServer
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import org.junit.jupiter.api.Test

/**
 * The program as a user starts it: the sample config `conf/node1.yml`, the stand-in database up,
 * and a feature-key file that is not signed with the product key.
 */
class VectorDbMainTest {
    /** Runs the program's main in a new JVM; returns its exit status and output. */
    private fun runProgram(config: File, whileRunning: (Process) -> Unit = {}): Pair<Int, String> {
        // The child runs on the same Java installation and class path as the test run, with the
        // incubator vector module added on the command line.
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(
            java, "--add-modules", "jdk.incubator.vector", "-cp", System.getProperty("java.class.path"),
            "com.aerospike.vector.VectorDbMainKt", "-f", config.path
        ).redirectErrorStream(true).start()
        // The callback runs before any output is read, so it must return quickly; the test's
        // callback only starts a daemon thread and returns at once.
        whileRunning(process)
        // readText blocks until the child closes its output stream, so the 120-second limit below
        // only starts counting after that read returns.
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor(120, TimeUnit.SECONDS)) { "the program did not stop" }
        return process.exitValue() to output
    }

    /** `conf/node1.yml` with its ports moved to free ones, in a directory of its own. */
    private fun sampleConfig(databasePort: Int, servicePort: Int, extra: String = ""): File {
        val dir = Files.createTempDirectory("node1").toFile()
        // Plain text replacement of the sample's literal port tokens: if the sample stops
        // containing one of them, that replacement changes nothing and the child keeps the
        // sample's fixed port.
        val yaml = File("conf/node1.yml").readText()
            .replace("10000:", "$servicePort:")
            .replace("5001:", "${freePort()}:")
            .replace("5040:", "${freePort()}:")
            .replace("port: 3000", "port: $databasePort")
        // The feature file is written into the same directory as the config.
        File(dir, "features.conf").writeText("feature-key-version 2\nserial-number 1\nvector-service true\n")
        return File(dir, "node1.yml").apply { writeText(yaml + extra) }
    }

    @Test
    fun `an unsigned feature key stops the start with status 1 before any port opens`() {
        DatabaseServer.start(0).use { database ->
            val servicePort = freePort()
            val portOpened = AtomicBoolean(false)
            val (status, output) = runProgram(sampleConfig(database.port, servicePort)) { process ->
                thread(isDaemon = true) {
                    while (process.isAlive) {
                        try {
                            Socket().use { it.connect(InetSocketAddress("127.0.0.1", servicePort), 50) }
                            portOpened.set(true)
                        } catch (e: Exception) {
                            Thread.sleep(20)
                        }
                    }
                }
            }
            // The child's output is the assertion message, so a failing status shows its whole
            // log.
            assertEquals(1, status, output)
            assertContains(output, "error parsing feature-key-file")
            // Shows that the start got as far as logging the node ID before the feature key
            // stopped it.
            assertContains(output, "started node with ID: a1")
            assertFalse(output.contains("binding clear text"), output)
            assertFalse(portOpened.get(), "the service port was opened")
        }
    }

    @Test
    fun `a config error stops the start with status 1 and the parse error`() {
        DatabaseServer.start(0).use { database ->
            val (status, output) = runProgram(sampleConfig(database.port, freePort(), "no-such-section: 1\n"))
            assertEquals(1, status, output)
            assertContains(output, "no-such-section")
        }
    }
}
