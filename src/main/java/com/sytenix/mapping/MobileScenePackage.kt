package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMobileScenePackage
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geocode.LocatorTask
import java.util.concurrent.CancellationException

/**
 * A mobile scene package (.mspk) is a ArcGIS format that can be shared on ArcGIS Online,
 * Portal for ArcGIS, or offline as a file. The contents of a mobile scene package is a
 * ArcGIS scene with additional metadata (expiration, version, etc) used for data access and
 * future updates. The MobileScenePackage class is used for loading the scene package data to
 * display in with ArcGISScene object or use as data, or parsing the support metadata.
 */

public class MobileScenePackage
/**
 * Load state and load calls are delegated to a loadable built over the same core object this class
 * wraps, so they track that core package.
 */
internal constructor(
    internal val coreMobileScenePackage: CoreMobileScenePackage
) : Loadable by LoadableImplWithCore(coreMobileScenePackage) {

    public companion object {
        /**
         * Unpacks a mobile scene package (.mspk) to a specified cache directory.
         */
        public suspend fun unpack(
            mobileScenePackageFilePath: String,
            outputDirectory: String
        ): Result<Unit> {
            // runCatching catches every Throwable, including CancellationException, so that case
            // has to be pulled out and rethrown below. Any other error is returned as a failed
            // Result.
            val result: Result<Unit> = runCatching {
                // If the converted task is null, the !! throws NullPointerException inside
                // runCatching, and the caller gets a failed Result instead of a crash.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreMobileScenePackage.unpackAsync(
                        mobileScenePackageFilePath,
                        outputDirectory
                    )
                )!!.await()
            }
            // Cancellation is propagated instead of being returned as a failure.
            val exception = result.exceptionOrNull()
            if (exception != null && exception is CancellationException) {
                throw exception
            }
            return result
        }
    }

    // Wraps an existing core package through the internal constructor.
    internal object Factory :
        WrappingFactory<CoreMobileScenePackage, MobileScenePackage>(::MobileScenePackage)

    // The converted value is cached only when it is non-null. A null expiration is therefore
    // fetched and converted again on every read. The same holds for item and locatorTask below.
    private var _expiration: Expiration? = null
    /**
     * An expiration defines the maximum duration for which a mobile scene package can be used.
     */
    public val expiration: Expiration?
        get() = _expiration ?: Expiration.Factory
            .convertToPublic(coreMobileScenePackage.expiration)
            .also { _expiration = it }

    private var _item: Item? = null
    /**
     * The portal item that this mobile scene package was initialized from.
     */
    public val item: Item?
        get() = _item ?: Item.Factory
            .convertToPublic(coreMobileScenePackage.item)
            .also { _item = it }

    private var _locatorTask: LocatorTask? = null
    /**
     * If applicable, the locator task that is used for geocoding.
     */
    public val locatorTask: LocatorTask?
        get() = _locatorTask ?: LocatorTask.Factory
            .convertToPublic(coreMobileScenePackage.locatorTask)
            .also { _locatorTask = it }

    /**
     * The file path that this mobile scene package was initialized from.
     */
    public val path: String
        get() = coreMobileScenePackage.path

    /**
     * An unordered collection of ArcGIS scenes.
     */
    public val scenes: List<ArcGISScene>
        get() = coreMobileScenePackage.scenes.convertToPublic()

    /**
     * The mobile scene package's version.
     */
    public val version: String
        get() = coreMobileScenePackage.version

    /**
     * Creates a mobile scene package based on the file at [path].
     */
    public constructor(path: String) : this(CoreMobileScenePackage(path))

    /**
     * Closes the mobile scene package. This method will release any open file handles
     * contained therein.
     */
    public fun close() {
        // Only the native file handles are released here. Cached wrapper fields in this object are
        // left as they are.
        coreMobileScenePackage.close()
    }
}
