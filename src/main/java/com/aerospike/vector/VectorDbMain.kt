/*
 * Launches a vector database node from the command line: picocli parses the options and runs
 * call(), which reads the YAML config, builds Guice injectors, checks the feature key, and then
 * starts the gRPC service, interconnect and manage servers. The config is parsed twice. A first
 * pass with an empty TLS registry extracts only the "tls" section, so that the serde modules for
 * the full parse can resolve the named TLS configs. Started servers and the ticker are kept in
 * fields that stop() walks; stop() is called by the shutdown hook, and by start() after a non-zero
 * exit when ignoreError is set. initialize() must run before startNode(), because both injector
 * and ticker are lateinit.
 */
package com.aerospike.vector

import com.aerospike.connect.feature.FeatureKey
import com.aerospike.connect.feature.FeatureKeyException
import com.aerospike.connect.io.FilePathResolver
import com.aerospike.connect.io.assertReadable
import com.aerospike.connect.logging.AboutConnector
import com.aerospike.connect.logging.LoggingConfig
import com.aerospike.connect.logging.LoggingConfigurator
import com.aerospike.connect.metrics.ErrorRegistry
import com.aerospike.connect.metrics.Ticker
import com.aerospike.connect.metrics.manage.app.ManageServiceLister
import com.aerospike.connect.metrics.manage.config.ManageServerConfig
import com.aerospike.connect.metrics.manage.server.ManageServer
import com.aerospike.connect.serde.SerdeGuiceModule
import com.aerospike.connect.tls.config.TlsServerConfig
import com.aerospike.vector.client.proto.WriteType
import com.aerospike.vector.config.ClusterConfig
import com.aerospike.vector.config.PortConfig
import com.aerospike.vector.config.PortRange
import com.aerospike.vector.config.VectorDbConfig
import com.aerospike.vector.config.tls.GenericTlsConfig
import com.aerospike.vector.config.tls.ServerTlsConfig
import com.aerospike.vector.config.tls.TlsConfigRegistry
import com.aerospike.vector.event.ShutdownEvent
import com.aerospike.vector.inject.VectorDbGuiceModule
import com.aerospike.vector.metrics.manage.service.IndexWebService
import com.aerospike.vector.network.NetworkUtil
import com.aerospike.vector.serde.SerdeModuleRegistry
import com.aerospike.vector.server.VectorDbServer
import com.aerospike.vector.server.grpc.GrpcInterconnectServer
import com.aerospike.vector.server.grpc.GrpcVectorDbServer
import com.aerospike.vector.storage.StorageId
import com.aerospike.vector.storage.StorageKvs
import com.aerospike.vector.storage.StorageOptions
import com.aerospike.vector.storage.StorageRecord
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.inject.AbstractModule
import com.google.inject.Guice
import com.google.inject.Injector
import com.google.inject.Key
import com.google.inject.Module
import com.google.inject.TypeLiteral
import com.google.inject.name.Names
import java.io.File
import java.nio.charset.Charset
import java.util.concurrent.Callable
import kotlin.system.exitProcess
import kotlinx.coroutines.runBlocking
import mu.KotlinLogging
import net.engio.mbassy.bus.MBassador
import org.apache.commons.io.FileUtils
import org.apache.commons.lang3.StringUtils
import picocli.CommandLine

/**
 * Acts as the picocli command and also as its handler for exceptions thrown from call(), so a
 * failure during startup is logged and turned into exit code 1.
 */
class VectorDbMain : Callable<Any>, CommandLine.IExecutionExceptionHandler {

    @CommandLine.Option(
        names = ["-f", "--config-file"],
        required = true,
        description = ["yaml formatted aerospike vectorDb configuration file"]
    )
    /**
     * Required by picocli but lateinit, so getWorkingDirectory checks isInitialized before reading
     * it.
     */
    private lateinit var configFile: File

    @CommandLine.Option(
        names = ["-h", "--help"],
        usageHelp = true,
        description = ["display this help and exit"]
    )
    /**
     * With usageHelp set, picocli prints the usage text and returns without running call().
     */
    private var help = false

    @CommandLine.Option(
        names = ["-ie", "--ignore-error"],
        description = ["whether to stop JVM or ignore error and keep running the JVM"],
        hidden = true
    )
    /**
     * When true, a non-zero exit code from the command stops the started servers instead of ending
     * the JVM.
     */
    private var ignoreError: Boolean = false

    /**
     * A server is added only after its start() returns, so one whose start() throws is never
     * passed to stop().
     */
    private val servers = mutableListOf<VectorDbServer>()
    private val interconnectServers = mutableListOf<VectorDbServer>()
    private val manageServers = mutableListOf<ManageServer>()
    private lateinit var ticker: Ticker
    /**
     * Assigned partway through initialize(); the shutdown hook checks isInitialized before using
     * it.
     */
    internal lateinit var injector: Injector

    /**
     * The feature key is checked after initialize(), because resolving its path needs the
     * injector, but before any server starts.
     */
    override fun call() {
        val config = initialize()
        val featuresFile = injector.getInstance(FilePathResolver::class.java).resolve(config.featureKeyFile.path)
        validateFeatureKey(featuresFile)
        startNode(config)
    }

    /**
     * Reads and validates the config file and builds the injector; starts no server.
     */
    internal fun initialize(): VectorDbConfig {
        // Read with the JVM default charset, so non-ASCII content depends on the platform setting.
        val configYaml = FileUtils.readFileToString(configFile, Charset.defaultCharset())

        // configure logging with default settings before the config is parsed
        LoggingConfigurator(
            LoggingConfig(),
            customDefaultLevels = getCustomDefaultLevels()
        )

        // First pass: yields only the named TLS configs, which the serde modules below need for
        // the full parse.
        val tlsConfigRegistry = getTlsConfigRegistry(configYaml)
        val workingDir = getWorkingDirectory()
        val serdeModules = SerdeModuleRegistry.getSerdeModules(tlsConfigRegistry)
        // Second config injector, whose serde modules know the TLS configs found by the first
        // pass.
        val configInjector = getConfigInjector(serdeModules, workingDir)
        val yamlParser = getYamlParser(configInjector)
        val config = yamlParser.readValue(configYaml, VectorDbConfig::class.java)
        // Validation runs before the hook and the main injector exist, so invalid config fails
        // without building any services.
        config.validate()

        // registered before the injector exists; the hook handles a missing injector
        addShutdownHook()

        // The child inherits the serde and working-directory bindings of configInjector.
        injector = configInjector.createChildInjector(getVectorDbGuiceModules(config))

        log.info {
            "<><><><><><><><><><>  " +
                AboutConnector.name.split("-")
                    .joinToString(" ", transform = StringUtils::capitalize) +
                " version " + AboutConnector.version +
                "  <><><><><><><><><><>"
        }
        val clusterConfig = injector.getInstance(ClusterConfig::class.java)
        log.info {
            "started node with ID: ${clusterConfig.nodeId} " +
                "(${clusterConfig.nodeId.toLong()}) " +
                "cluster: ${clusterConfig.clusterName}"
        }

        // Assigned last, so stop() skips the ticker if initialization failed earlier.
        ticker = injector.getInstance(Ticker::class.java)
        return config
    }

    /**
     * The rest of [call] once the feature key is valid: starts the servers and writes the marker.
     */
    internal fun startNode(config: VectorDbConfig) {
        // Servers start in this order: service, interconnect, manage. The started flag is set only
        // if none of the start calls throw; a failed marker write does not block it, because that
        // method catches its own errors.
        startVectorDbServers(config)
        startInterconnectServers(config)
        startManageServers(config)

        runBlocking {
            // Blocks the calling thread until the suspending write finishes.
            addDummyBatchIndexMetaEntry()
        }

        VectorDbStatus.started.set(true)
    }

    // Writes a marker record; a failure is recorded as a storage connection error.
    private suspend fun addDummyBatchIndexMetaEntry() {
        val kvs = injector.getInstance(StorageKvs::class.java)
        // The storage id is looked up by name, so it must be bound under exactly this string.
        val id = injector.getInstance(Key.get(StorageId::class.java, Names.named("com.aerospike.vector.batchMetadataStorageId")))
        try {
            // The record key is derived from "marker" within the batch-metadata storage id.
            val record = StorageRecord(
                id.getRecordId("marker"),
                mapOf(
                    "dummy" to "dummy",
                ),
            )
            // INSERT_ONLY together with allowAlreadyExists means an existing marker record is
            // accepted rather than treated as a failure.
            kvs.put(
                record,
                StorageOptions(
                    writeType = WriteType.INSERT_ONLY,
                    allowAlreadyExists = true,
                )
            )
        } catch (e: Exception) {
            // The error is recorded, not rethrown, so startup continues even when storage is
            // unreachable.
            injector.getInstance(ErrorRegistry::class.java).record(Exception("could not connect to storage", e))
        }
    }

    /**
     * Builds a throwaway injector whose serde modules have an empty TLS registry, since the named
     * TLS configs are not known yet.
     */
    private fun getTlsConfigRegistry(configYaml: String): TlsConfigRegistry {
        val workingDir = getWorkingDirectory()
        val serdeModules = SerdeModuleRegistry.getSerdeModules(TlsConfigRegistry(emptyMap()))
        val configInjector = getConfigInjector(serdeModules, workingDir)
        val yamlParser = getYamlParser(configInjector)
        return parseTlsConfigRegistry(yamlParser, configYaml)
    }

    /**
     * Every failure ends the process with status 1. A key that lacks the vector feature throws
     * FeatureKeyException itself, so it is logged as a parsing error.
     */
    private fun validateFeatureKey(file: File) {
        try {
            file.assertReadable("cannot read feature key file $file")
            val featureKey = FeatureKey(file)
            if (!featureKey.featureEnabled(VECTOR_FEATURE)) {
                throw FeatureKeyException(
                    "feature $VECTOR_FEATURE not enabled in $FEATURE_KEY_FILE_PROPERTY"
                )
            }
        } catch (fke: FeatureKeyException) {
            log.error(fke) { "error parsing feature-key-file" }
            exitProcess(1)
        } catch (e: Exception) {
            log.error(e) { "error validating feature-key-file" }
            exitProcess(1)
        }
    }

    private fun startManageServers(config: VectorDbConfig) {
        // With no manage section, no manage server starts; otherwise each port-range entry gets
        // its own server.
        config.manage?.ports?.forEach { (portRange, portConfig) ->
            val bindingEndpoints = NetworkUtil.getBindingEndpoints(
                portConfig.addresses,
                portRange.toList(),
            ).map { it.address.hostAddress }.toSet().toList()
            // Plain ports are set only when no TLS config exists; with TLS, the range goes to
            // TlsServerConfig instead, so a range is served either plain or over TLS, never both.
            val manageConfig = ManageServerConfig(
                bindingEndpoints,
                if (portConfig.tlsConfig == null) portRange.toList() else emptyList(),
                portConfig.tlsConfig?.toConnectServerTlsConfig(portRange),
            )
            // Each manage server gets its own child injector, so each sees only its own
            // ManageServerConfig.
            val manageInjector = injector.createChildInjector(object : AbstractModule() {
                override fun configure() {
                    bind(ManageServerConfig::class.java).toInstance(manageConfig)
                }
            })
            // Runs once per port entry and registers the package that holds IndexWebService.
            ManageServiceLister.addManageResourcePackageFromClass(IndexWebService::class.java)
            val server = manageInjector.getInstance(ManageServer::class.java)
            server.start()
            manageServers.add(server)
        }
    }

    /**
     * Copies the node's TLS settings into the connect library's server config. Protocols and
     * ciphers become sets, and null ciphers stay null.
     */
    private fun ServerTlsConfig.toConnectServerTlsConfig(portRange: PortRange) =
        TlsServerConfig(
            portRange.toList(),
            allowedPeerNames,
            mutualAuth,
            keyStore,
            trustStore,
            protocols.toSet(),
            ciphers?.toSet(),
            revokeCertificates,
            certRefreshIntervalMs,
        )

    private fun startVectorDbServers(config: VectorDbConfig) {
        // Each entry gets a child injector that binds its own PortRange and PortConfig, so each
        // entry yields a separate GrpcVectorDbServer.
        config.service.ports.forEach { (rangeSpec, portConfig) ->
            val nodeInjector = injector.createChildInjector(object : AbstractModule() {
                override fun configure() {
                    bind(PortRange::class.java).toInstance(rangeSpec)
                    bind(PortConfig::class.java).toInstance(portConfig)
                }
            })
            val server = nodeInjector.getInstance(GrpcVectorDbServer::class.java)
            server.start()
            servers.add(server)
        }
    }

    private fun startInterconnectServers(config: VectorDbConfig) {
        config.interconnect.ports.forEach { (rangeSpec, portConfig) ->
            val nodeInjector = injector.createChildInjector(object : AbstractModule() {
                override fun configure() {
                    // Makes Guice fail on a circular dependency instead of inserting a proxy.
                    binder().disableCircularProxies()
                    bind(PortRange::class.java).toInstance(rangeSpec)
                    bind(PortConfig::class.java).toInstance(portConfig)
                }
            })
            val server = nodeInjector.getInstance(GrpcInterconnectServer::class.java)
            server.start()
            interconnectServers.add(server)
        }
    }

    private fun getVectorDbGuiceModules(config: VectorDbConfig): List<Module> {
        return listOf(object : AbstractModule() {
            override fun configure() {
                // Same circular-dependency rule as in the interconnect child injectors, applied to
                // the main module tree.
                binder().disableCircularProxies()
                install(VectorDbGuiceModule(config, customDefaultLogLevels = getCustomDefaultLevels()))
            }
        })
    }

    /**
     * Relative paths are resolved against the folder that holds the config file, or against "." if
     * the option was never set.
     */
    private fun getWorkingDirectory(): File {
        return if (this::configFile.isInitialized) {
            configFile.absoluteFile.parentFile
        } else {
            File(".")
        }
    }

    /**
     * Runs on JVM shutdown. It publishes a ShutdownEvent asynchronously and then stops the
     * servers, so the event's listeners are not waited for.
     */
    private fun addShutdownHook() {
        val main = this
        Runtime.getRuntime().addShutdownHook(object : Thread() {
            override fun run() {
                if (main::injector.isInitialized) {
                    injector.getInstance(Key.get(object : TypeLiteral<MBassador<Any>>() {}))
                        .publishAsync(ShutdownEvent())
                } else {
                    log.error { "shutting down before initialization complete" }
                }
                main.stop()
            }
        })
    }

    companion object {
        /**
         * The key file must enable this feature name, or validateFeatureKey exits.
         */
        private const val VECTOR_FEATURE = "vector-service"
        private const val FEATURE_KEY_FILE_PROPERTY = "feature-key-file"
        private val log = KotlinLogging.logger("server")

        internal fun getConfigInjector(
            serdeModules: List<com.fasterxml.jackson.databind.Module>,
            workingDir: File
        ): Injector {
            // Holds only the serde modules and the working-directory string, and serves as the
            // parent of the main injector.
            return Guice.createInjector(
                SerdeGuiceModule(serdeModules),
                object : AbstractModule() {
                    override fun configure() {
                        bind(String::class.java)
                            .annotatedWith(Names.named("com.aerospike.connect.outbound.io.FilePathResolver.workingDirectory"))
                            .toInstance(workingDir.absolutePath)
                    }
                }
            )
        }

        internal fun getYamlParser(configInjector: Injector): ObjectMapper {
            // The YAML mapper is looked up by its binding name from SerdeGuiceModule.
            return configInjector.getInstance(Key.get(
                ObjectMapper::class.java,
                Names.named("com.aerospike.connect.serde.SerdeGuiceModule.yamlConfigMapper")))
        }

        internal fun parseTlsConfigRegistry(yamlParser: ObjectMapper, configYaml: String): TlsConfigRegistry {
            // The whole document is read untyped, so the other sections are ignored at this stage.
            val configDocument: Map<*, *> = yamlParser.readValue( configYaml, Map::class.java)
            // A missing "tls" key, or one with no value, gives an empty registry.
            val tlsMap = configDocument["tls"] ?: return TlsConfigRegistry(emptyMap())
            // Any non-map value, such as a list, fails the whole startup here.
            val tlsDefinitions = (tlsMap as? Map<*, *>)
                ?: throw IllegalArgumentException("error parsing tls definitions - should be a map from name to TLS configuration")
            val configs = tlsDefinitions
                .mapKeys {
                    // Names are stringified, so a numeric YAML key such as 1 becomes "1".
                    it.key.toString()
                }.mapValues { (name, value) ->
                    try {
                        // Each entry is written back to text and read again so the typed mapper
                        // can convert the untyped value into GenericTlsConfig; the map key then
                        // overrides any id inside the entry.
                        val str = yamlParser.writeValueAsString(value)
                        yamlParser.readValue(str, GenericTlsConfig::class.java).copy(id = name)
                    } catch (e: Exception) {
                        // Wraps the failure with the entry's name, so a bad entry can be found in
                        // the logs.
                        throw Exception("error parsing TLS config for $name", e)
                    }
                }
            return TlsConfigRegistry(configs)
        }
    }

    override fun handleExecutionException(
        ex: Exception,
        commandLine: CommandLine,
        parseResult: CommandLine.ParseResult
    ): Int {
        // The value returned here becomes the exit code from CommandLine.execute.
        log.error(ex) { "Server stopped unexpectedly" }
        Thread.sleep(1000)
        return 1
    }

    /**
     * Lowers Jersey's WADL feature to error level. The map is used both for early logging setup
     * and for the Guice module.
     */
    fun getCustomDefaultLevels(): Map<String, String> {
        return mapOf("org.glassfish.jersey.server.wadl.WadlFeature" to "error")
    }

    fun start(args: Array<String>) {
        // Runs call() via picocli and returns 0 on success; usage errors and exceptions give a
        // non-zero code.
        val exitCode = CommandLine(this).execute(*args)
        if (exitCode != 0) {
            if (ignoreError)
                stop()
            else
                exitProcess(exitCode)
        }
    }

    /**
     * Each server is stopped inside its own try, so one failure is logged and the rest are still
     * stopped. Manage servers are stopped without an isRunning check.
     */
    internal fun stop() {
        servers.forEach { server ->
            try {
                if (server.isRunning()) {
                    server.stop()
                }
            } catch (e: Exception) {
                log.error(e) { "failed to stop server" }
            }
        }
        interconnectServers.forEach { server ->
            try {
                if (server.isRunning()) {
                    server.stop()
                }
            } catch (e: Exception) {
                log.error(e) { "failed to stop server" }
            }
        }
        manageServers.forEach { server ->
            try {
                server.stop()
            } catch (e: Exception) {
                log.error(e) { "failed to stop manage server" }
            }
        }
        try {
            if (this::ticker.isInitialized) {
                ticker.stop()
            }
        } catch (e: Exception) {
            log.error(e) { "failed to stop ticker" }
        }
    }

    /**
     * Only service servers count; interconnect and manage servers are not checked.
     */
    fun isRunning(): Boolean {
        return servers.any { it.isRunning() }
    }

}

/**
 * Process entry point: a fresh VectorDbMain handles the arguments and decides the exit status.
 */
fun main(args: Array<String>) = VectorDbMain().start(args)
