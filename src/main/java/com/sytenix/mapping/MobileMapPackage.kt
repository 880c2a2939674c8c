package com.sytenix.mapping

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMobileMapPackage
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geocode.LocatorTask

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.StateFlow

/**
 * A mobile map package (.mmpk) file which holds a collection of maps.
 *
 * @see [ArcGISMap]
 */
public class MobileMapPackage internal constructor(internal val coreMobileMapPackage: CoreMobileMapPackage) : Loadable {
    /**
     * Creates a mobile map package object from a local file.
     *
     * @param path the local file path of the mobile map package
     * @see [MobileMapPackage.load]
     * @see [retryLoad()][MobileMapPackage.retryLoad]
     * @see [cancelLoad()][MobileMapPackage.cancelLoad]
     */
    public constructor(path: String) : this(CoreMobileMapPackage(path))

    /**
     * Load, retry, cancel and loadStatus all go through this one object over the same core
     * package, so they share a single load state.
     */
    private val loadableImpl = LoadableImplWithCore(coreMobileMapPackage)

    /**
     * Attempts to cancel a [MobileMapPackage] if it is in the process of loading.
     */
    public override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }

    /**
     * The date and time when the mobile map package expires. If the expiration date is not set,
     * this property will be null.
     */
    private var _expiration: Expiration? = null
    public val expiration: Expiration?
        get() {
            // The converted value is cached on first read. A null result is not cached, so an
            // unset expiration is fetched from the core object again on every access.
            if (_expiration == null) {
                _expiration = Expiration.Factory.convertToPublic(coreMobileMapPackage.expiration)
            }
            return _expiration
        }

    /**
     * The [Item] associated with this mobile map package.
     * Note: item can be null.
     */
    private var _item: Item? = null
    public val item: Item?
        get() {
            // As with expiration, a null item is not cached and is re-requested on each read. A
            // non-null item is converted only once.
            if (_item == null) {
                _item = Item.Factory.convertToPublic(coreMobileMapPackage.item)
            }
            return _item
        }

    /**
     * A [LocatorTask] from the mobile map package. This will be null if the mobile map package
     * does not contain a locator.
     */
    private var _locatorTask: LocatorTask? = null
    public val locatorTask: LocatorTask?
        get() {
            // A package without a locator yields null here, and the core object is queried again
            // on each later read.
            if (_locatorTask == null) {
                _locatorTask = LocatorTask.Factory.convertToPublic(coreMobileMapPackage.locatorTask)
            }
            return _locatorTask
        }

    /**
     * The collection of [ArcGISMap] objects in this mobile map package.
     */
    public val maps: List<ArcGISMap>
        get() = coreMobileMapPackage.maps.convertToPublic()

    /**
     * The file path to the mobile map package.
     */
    public val path: String
        get() = coreMobileMapPackage.path

    /**
     * The version of the mobile map package.
     */
    public val version: String
        get() = coreMobileMapPackage.version

    /**
     * Closes the resource for [MobileMapPackage].
     */
    public fun close() {
        coreMobileMapPackage.close()
    }

    /**
     * @see [Loadable.loadStatus]
     */
    public override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    /**
     * @see [Loadable.load]
     */
    public override suspend fun load(): Result<Unit> = loadableImpl.load()

    /**
     * @see [Loadable.retryLoad]
     */
    public override suspend fun retryLoad(): Result<Unit> = loadableImpl.retryLoad()

    public companion object {
        /**
         * Unpacks a mobile map package file to a local directory.
         *
         * @param mobileMapPackageFilePath the file path of mobile map package to be unpacked
         * @param outputDirectory the local directory where the mobile map package will be unpacked
         */
        public suspend fun unpack(mobileMapPackageFilePath: String, outputDirectory: String): Result<Unit> {
            val result = try {
                // A null conversion fails the !! and is returned as a failure, while a task error
                // thrown by await is also turned into a failure result.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreMobileMapPackage.unpackAsync(mobileMapPackageFilePath, outputDirectory)
                )!!.await<Unit>()
                Result.success(Unit)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Cancellation is propagated instead of being returned as a failure.
            val e = result.exceptionOrNull()
            // Cancellation is rethrown so that a cancelled coroutine stops here rather than
            // receiving a failed Result.
            if (e is CancellationException) {
                throw e
            }
            return result
        }
    }

    internal object Factory : WrappingFactory<CoreMobileMapPackage, MobileMapPackage>(::MobileMapPackage)
}
