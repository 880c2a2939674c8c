package com.sytenix

import android.content.Context
import com.sytenix.arcade.ArcadeConsoleMessageContext
import com.sytenix.arcade.ArcadeConsoleMessageEvent
import com.sytenix.http.internal.RtcRequestHandler
import com.sytenix.httpcore.ArcGISHttpClient
import com.sytenix.httpcore.authentication.AuthenticationManager
import com.sytenix.internal.SdkVersion
import com.sytenix.internal.jni.CoreArcGISRuntimeEnvironment
import com.sytenix.internal.jni.CoreArcadeConsoleMessageContext
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementReference
import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreScreenCoordinateType
import com.sytenix.internal.jni.CoreWebSocketConnection
import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.internal.realtime.WebSocketConnection
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The ArcGIS Runtime environment. The environment is responsible for loading native SDK libraries, managing the
 * [ApiKey] and [License], folder configurations, etc. that are common to all maps, scenes and other services.
 *
 * The [License] is required to enable these common services in the application.
 *
 * The [applicationContext] is required by some components to provide access to fields and methods relative to an
 * application.
 */
public object ArcGISEnvironment {

    /**
     * Logging tag for the ArcGIS Maps SDK.
     */
    public const val TAG: String = "ArcGIS Maps SDK"

    /**
     * The default temporary directory used by the SDK. This directory is used to store temporary files.
     */
    internal val defaultTempFolder by lazy {
        // Creating and deleting a throwaway file finds the platform temp directory without
        // hard-coding a path. Only the parent is kept. createTempFile can throw IOException, and
        // the `!!` throws if the file has no parent.
        File.createTempFile("dummy", null).run {
            val parent = parentFile
            delete()
            parent
        }!!
    }

    /**
     * The version of the ArcGIS Maps SDK, falling back to 0.0.0 if the version string cannot be parsed.
     */
    internal val sdkVersion: SdkVersion = SdkVersion.fromVersionString("200.8.0") ?: SdkVersion(0, 0, 0)

    /**
     * The version of the ArcGIS Maps SDK. This includes the major, minor, and patch version.
     */
    public val apiVersion: String = sdkVersion.toString()

    /**
     * Keeps track of the application context.
     */
    private var _applicationContext: Context? = null

    /**
     * The application context used to provide access to fields and methods relative to an application.
     */
    public var applicationContext: Context?
        get() = _applicationContext
        set(value) {
            // Only the application-level context is stored, so a passed Activity is not retained.
            // A null value clears the stored context.
            _applicationContext = value?.applicationContext
            _applicationContext?.run {
                // sourceDir is the installed APK path, which the core uses together with the
                // assets-relative resource directory below.
                CoreArcGISRuntimeEnvironment.setAndroidAPKPath(applicationInfo.sourceDir)
                // Set the resource directory path
                val resourceDirectory = "assets/com/sytenix"
                CoreArcGISRuntimeEnvironment.setResourcesDirectory(resourceDirectory)
                // Use the package name as the referer app id.
                authenticationManager.apply {
                    refererAppId = applicationInfo.packageName
                }
            } ?: run {
                // No context: clear the referer app id.
                authenticationManager.apply {
                    // Without a context, the referer app id is reset to an empty string rather
                    // than keeping the previous package name.
                    refererAppId = ""
                }
            }
        }

    /**
     * The authentication manager that handles user authentication for services.
     *
     * ***Note***: The authentication manager is managed internally by the SDK.
     */
    public val authenticationManager: AuthenticationManager get() = _authenticationManager
    private lateinit var _authenticationManager: AuthenticationManager

    /**
     * The [license] stores, checks and returns the License information for the application.
     */
    public val license: License
        get() = with(CoreArcGISRuntimeEnvironment.getLicense()) {
            // The `!!` throws if the core license cannot be converted.
            License.Factory.convertToPublic(this)!!
        }

    /**
     * The default [ArcGISHttpClient] used by the SDK for networking operations.
     */
    public val arcGISHttpClient: ArcGISHttpClient get() = _arcGISHttpClient
    private lateinit var _arcGISHttpClient: ArcGISHttpClient

    /**
     * The API key used to authenticate API access to ArcGIS resources, such as ArcGIS Location Services, basemaps,
     * and geocoding. API keys are available from an ArcGIS Location Platform account at https://location.arcgis.com/.
     */
    public var apiKey: ApiKey?
        get() = with(CoreArcGISRuntimeEnvironment.getAPIKey()) {
            ApiKey.create(this)
        }
        set(value) {
            // A null key passes null to the core.
            CoreArcGISRuntimeEnvironment.setAPIKey(value?.let {
                it.coreApiKey
            })
        }

    /**
     * The mode used for representing service curve geometry when fetching data from feature services.
     */
    public var serviceCurveGeometryMode: ServiceCurveGeometryMode
        get() = ServiceCurveGeometryMode.Factory.convertToPublic(
            CoreArcGISRuntimeEnvironment.getServiceCurveGeometryMode()
        )
        set(value) {
            CoreArcGISRuntimeEnvironment.setServiceCurveGeometryMode(
                value.coreServiceCurveGeometryMode
            )
        }


    /**
     * Enables the FieldMaps context in the core runtime.
     */
    internal fun enableFieldMapsContext() {
        CoreArcGISRuntimeEnvironment.enableFieldmapsContext()
    }

    /**
     * Sets the path for the temporary directory to be used for generating temporary files.
     *
     * @param path the temporary directory path passed to the core runtime.
     */
    private fun initializeTempDirectoryInCore(path: String) {
        CoreArcGISRuntimeEnvironment.setTempDirectory(path)
    }

    /**
     * Initialize the authentication manager.
     */
    private fun initializeAuthenticationManager() {
        // Must run after setPlatformHelpersProvider and the http client setup, since it completes
        // initialize() before isInitialized is set.
        _authenticationManager = AuthenticationManager()
        CoreArcGISRuntimeEnvironment.setAuthenticationManager(
            authenticationManager.coreAuthenticationManager
        )
    }

    /**
     * A supervisor scope for handling requests and completable tasks.
     */
    internal var scope: CoroutineScope = createSupervisorScope()

    /**
     * Handles the requests from the core library and returns the responses.
     *
     * Created lazily, on the first request from the core library.
     */
    private val rtcRequestHandler by lazy { RtcRequestHandler() }

    /**
     * Initialize the ArcGISHttpClient.
     */
    private fun initializeArcGISHttpClient() {
        _arcGISHttpClient = ArcGISHttpClient.Builder().build()
    }

    /**
     * Whether [initialize] has completed.
     */
    private var isInitialized: Boolean = false
    /**
     * Set atomically before any work, so a repeated or nested initialize() returns early. When
     * initializeCore is false nothing is set up, and reading authenticationManager or
     * arcGISHttpClient then throws because their lateinit fields stay unassigned.
     */
    private val hasInitializationStarted: AtomicBoolean = AtomicBoolean(false)

    /**
     * Loads the library files required by the SDK.
     */
    private fun initRuntimeLibs() {
        System.loadLibrary(LIBRUNTIMECORE_SO)
        System.loadLibrary(LIBRUNTIMECORE_KOTLIN_SO)
    }

    /**
     * Initializes the SDK environment.
     */
    @JvmStatic
    @Synchronized
    public fun initialize() {
        // skip initialization when core initialization is disabled.
        if (!initializeCore.get()) return
        // initialize the SDK if it hasn't yet been initialized
        if (hasInitializationStarted.getAndSet(true) || isInitialized) return

        // The libraries load before the Core calls below. This is outside the try, so a load
        // failure propagates as thrown rather than being wrapped.
        initRuntimeLibs()

        // Only IOException is wrapped. It can come from the first evaluation of defaultTempFolder,
        // which happens inside this block.
        try {
            // Set the temp directory used by the core.
            initializeTempDirectoryInCore(defaultTempFolder.absolutePath)
            // Screen coordinates exchanged with the core are in pixels.
            CoreArcGISRuntimeEnvironment.setScreenCoordinateType(CoreScreenCoordinateType.PIXELS)
            // Sets the Core platform implementations.
            CoreArcGISRuntimeEnvironment.setPlatformHelpersProvider(PlatformHelpersProvider.corePlatformHelpersProvider)
            // Disable request chaining i.e. client manages the request consumption.
            CoreArcGISRuntimeEnvironment.disableRequestChaining()
            // Initialize the ArcGISHttpClient
            initializeArcGISHttpClient()
            // Initialize the AuthenticationManager
            initializeAuthenticationManager()
        } catch (ioExp: IOException) {
            throw RuntimeException(ioExp)
        }

        // Initialization complete.
        isInitialized = true
    }

    /**
     * Called by the core every time it receives a request. The request is handled by
     * [RtcRequestHandler.handleRequest] in the [scope].
     *
     * @param requestHandle the handle of the request.
     */
    @JvmStatic
    @Suppress("Unused")
    private fun onRequestRequired(requestHandle: Long) {
        // handle session requests only if the scope is not cancelled.
        val request = CoreRequest.createFromHandle(requestHandle)
        // Handling runs in a coroutine, so this callback returns to the core without waiting for a
        // response. The handler is created lazily on first use. The default lazy is synchronized,
        // so concurrent first requests share one handler.
        scope.launch { rtcRequestHandler.handleRequest(request) }
    }

    /**
     * Configures and sets the [ArcGISHttpClient] using the [configure] callback.
     *
     * **Note**: The provided callback is immediately invoked to configure a new [ArcGISHttpClient] instance. The
     * existing client is closed during this process, while the challenge handlers and network credential store of the
     * [authenticationManager] are kept.
     *
     * If no callback is provided, a default-configured [ArcGISHttpClient] will be used.
     *
     * @param configure A lambda function for configuring the [ArcGISHttpClient]. If null, a default configuration is applied.
     */
    @Throws(InterruptedException::class)
    public fun configureArcGISHttpClient(configure: (ArcGISHttpClient.Builder.() -> Unit)? = null) {
        // The builder is configured and built before the existing client is touched, so a failing
        // configure leaves the current client unchanged.
        val builder = ArcGISHttpClient.Builder()

        // Apply configurations at the receiver Builder scope
        configure?.invoke(builder)

        // save the authentication manager's challenge handlers before closing the existing client.
        val arcGISAuthenticationChallengeHandler = authenticationManager.arcGISAuthenticationChallengeHandler
        val networkAuthenticationChallengeHandler = authenticationManager.networkAuthenticationChallengeHandler
        val networkCredentialStore = authenticationManager.networkCredentialStore

        // Build will create the new client.
        val client = builder.build()

        // Close the existing client.
        runBlocking(Dispatchers.Default) {
            // runBlocking holds the calling thread until the old client is closed, which is why
            // InterruptedException is declared. The new client is built first, so if configure or
            // build throws, the existing client is still in place.
            _arcGISHttpClient.close()
        }

        // Set the new client.
        _arcGISHttpClient = client

        // set the challenge handlers back to the authentication manager.
        authenticationManager.arcGISAuthenticationChallengeHandler = arcGISAuthenticationChallengeHandler
        // These handlers and the credential store are reassigned after the swap, so they carry
        // over to the new client.
        authenticationManager.networkAuthenticationChallengeHandler = networkAuthenticationChallengeHandler
        authenticationManager.networkCredentialStore = networkCredentialStore
    }

    /**
     * Sets the ArcGIS Runtime license for the application using a license key. An inherent [LicenseLevel] is
     * associated with the given key.
     *
     * By passing the [licenseKey] and one or more extension [LicenseKey] instances to this method, the
     * extensions are unlocked as well.
     *
     * @param licenseKey The key that specifies SDK and functional access throughout the application.
     * @param LicenseExtensions The optional license keys used to unlock extensions.
     */
    @JvmStatic
    public fun setLicense(licenseKey: LicenseKey, LicenseExtensions: List<LicenseKey> = emptyList()): LicenseResult =
        if (LicenseExtensions.isEmpty()) {
            // An empty extension list uses the plain setLicense call instead of building an empty
            // core vector.
            CoreArcGISRuntimeEnvironment.setLicense(licenseKey.coreLicenseKey)
        } else {
            CoreArcGISRuntimeEnvironment.setLicenseWithExtensions(
                licenseKey.coreLicenseKey,
                LicenseExtensions.toCoreVector()
            )
        }.let { LicenseResult.Factory.convertToPublic(it)!! }

    /**
     * Sets the ArcGIS Runtime license for the application using a [LicenseInfo].
     *
     * @param licenseInfo The license information used for setting the license.
     */
    @JvmStatic
    public fun setLicense(licenseInfo: LicenseInfo): LicenseResult =
        CoreArcGISRuntimeEnvironment.setLicenseInfo(licenseInfo.coreLicenseInfo)
            .let { LicenseResult.Factory.convertToPublic(it)!! }

    /**
     * Backing flow for [arcadeConsoleMessage].
     */
    private val _arcadeConsoleMessage: MutableSharedFlow<ArcadeConsoleMessageEvent> =
        MutableSharedFlow(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    /**
     * Returns a [SharedFlow] that emits messages of type [ArcadeConsoleMessageEvent].
     */
    public val arcadeConsoleMessage: SharedFlow<ArcadeConsoleMessageEvent> =
        _arcadeConsoleMessage.asSharedFlow()

    /**
     * First access to the object runs initialize(), so the native libraries are loaded before any
     * Core call made through this object.
     */
    init {
        initialize()
    }

    /**
     * Called by the core with an Arcade console message; emits it on [arcadeConsoleMessage].
     */
    @JvmStatic
    @Suppress("Unused")
    private fun onArcadeConsoleMessage(
        arcadeConsoleMessageContextHandle: Long,
        messageBytes: ByteArray?
    ) {
        // Nothing is emitted when the handle gives no context or when messageBytes is null. The
        // core context is closed when this block ends.
        CoreArcadeConsoleMessageContext.createCoreArcadeConsoleMessageContextFromHandle(
            arcadeConsoleMessageContextHandle
        )?.use { coreContext ->
            messageBytes?.let {
                val context = ArcadeConsoleMessageContext(coreContext)

                // Malformed UTF-8 sequences are replaced, not rejected.
                val message = messageBytes.toString(StandardCharsets.UTF_8)

                // With this buffer, tryEmit never suspends or fails. Replay is zero, so a message
                // emitted while nobody collects is lost.
                _arcadeConsoleMessage.tryEmit(
                    ArcadeConsoleMessageEvent(
                        context, message
                    )
                )
            }
        }
    }

    /**
     * Called by the core when it needs a web socket connection. A [WebSocketConnection] is created for the core
     * connection and stored in the given element reference.
     *
     * @param coreWebSocketConnectionHandle the handle of the core web socket connection.
     * @param webSocketConnectionReferenceHandle the handle of the element reference receiving the connection.
     */
    @JvmStatic
    @Suppress("Unused")
    private fun onWebSocketConnectionRequired(
        coreWebSocketConnectionHandle: Long,
        webSocketConnectionReferenceHandle: Long
    ) {
        val connection =
            CoreWebSocketConnection.createCoreWebSocketConnectionFromHandle(
                coreWebSocketConnectionHandle
            )
        // The element reference is closed after the value is set. The core connection passes to
        // the WebSocketConnection and is not closed here.
        CoreElementReference.createCoreElementReferenceFromHandle(
            webSocketConnectionReferenceHandle
        ).use {
            it.setValue(
                CoreElement.fromClientReference(
                    WebSocketConnection(connection)
                )
            )
        }
    }

    private const val LIBRUNTIMECORE_SO = "runtimecore"
    private const val LIBRUNTIMECORE_KOTLIN_SO = "runtimecore_kotlin"
}
