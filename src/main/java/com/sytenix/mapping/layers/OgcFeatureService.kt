package com.sytenix.mapping.layers

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLoadable
import com.sytenix.internal.jni.CoreOGCFeatureService
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * Loading is delegated to loadableImpl, which shares the core service.
 */
public class OgcFeatureService internal constructor(internal val coreOgcFeatureService: CoreOGCFeatureService) : Loadable {

    /**
     * A plain WrappingFactory. Nothing in this class registers wrappers with a cache, unlike the
     * layer classes.
     */
    internal object Factory : WrappingFactory<CoreOGCFeatureService, OgcFeatureService>(

        creator = { core: CoreOGCFeatureService -> OgcFeatureService(core); }

    );

    /**
     * Creates a new OGC Feature Service.
     *
     * @param url URL to the OGC Feature Service.
     */
    public constructor(url: String) : this(CoreOGCFeatureService(url));

    /**
     * The cast assumes the core service is also a CoreLoadable. If it is not, construction fails
     * with a ClassCastException.
     */
    private val loadableImpl: LoadableImplWithCore = LoadableImplWithCore(this.coreOgcFeatureService as CoreLoadable);

    /** Cancels loading. */
    override fun cancelLoad() {

        loadableImpl.cancelLoad();

    }

    public override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus;

    /** Loads the service and returns a result once it has completed loading. */
    override suspend fun load(): Result<Unit> = loadableImpl.load();

    /** Retries the previous load operation and returns a result once it has completed loading. */
    override suspend fun retryLoad(): Result<Unit> {

        return loadableImpl.retryLoad();

    }

    /** Additional parameters to send to the OGC Feature Service, specified with key-value pairs. */
    public val customParameters: MutableMap<String, String>
        get() {

            // After the first read, the same dictionary instance converted then is returned.
            _customParameters?.let { return it }

            val parameters: MutableDictionaryImpl<String, String> =
                coreOgcFeatureService.getCustomParameters().convertToPublic()

            _customParameters = parameters;

            return parameters

        }

    /**
     * Null until customParameters is first read.
     */
    private var _customParameters: MutableDictionaryImpl<String, String>? = null;

    /** The service information, such as the title, and description, from the OGC Feature Service. */
    public val serviceInfo: OgcFeatureServiceInfo?
        get() = _serviceInfo ?: OgcFeatureServiceInfo.Factory.convertToPublic(

            coreOgcFeatureService.getServiceInfo()

        ).also {

            // Only non-null results are stored. A null service info is fetched from the core again
            // on the next read, for example before loading finishes.
            _serviceInfo = it;

        }

    /**
     * Null until a non-null serviceInfo has been read.
     */
    private var _serviceInfo: OgcFeatureServiceInfo? = null;

    /** The URL of the OGC Feature Service. */
    public val url: String
        get() = coreOgcFeatureService.getURL();

}
