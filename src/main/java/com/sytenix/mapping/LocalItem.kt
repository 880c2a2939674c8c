package com.sytenix.mapping

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreLocalItem
import com.sytenix.internal.wrapping.WrapperCachingFactory

import java.util.concurrent.CancellationException

/**
 * An item stored on the local filesystem is called a local item. [MobileMapPackage] and
 * [MobileScenePackage] are examples of local item types. Each of those types is stored
 * locally as, respectively, a _.mmpk_ and _.mspk_ file.
 */
public class LocalItem internal constructor(internal val coreLocalItem: CoreLocalItem, addToCache: Boolean) :
    Item(coreLocalItem) {
    /**
     * When addToCache is true, this wrapper is registered with Factory against coreLocalItem as
     * part of construction, so it is cached before any caller sees it.
     */
    init {
        if (addToCache) {
            Factory.cache(coreLocalItem, this)
        }
    }

    /**
     * The ID string of the portal item associated with this local item. The original ID may
     * be used if the new item needs to be associated with the original portal item. This
     * property should not be set by user code.
     */
    public var originalPortalItemId: String
        get() = coreLocalItem.originalPortalItemId
        set(value) = coreLocalItem.setOriginalPortalItemId(value)

    /**
     * The path on the filesystem to the item represented here.
     */
    public var path: String?
        get() = coreLocalItem.path
        set(value) = coreLocalItem.setPath(value)

    /**
     * The URL of the portal that this item originally came from.
     */
    public val portalUrl: String?
        get() = coreLocalItem.portalURL

    /**
     * The type of local item, e.g. mobile map. This property should not be set by user code.
     */
    public var type: LocalItemType
        get() = LocalItemType.Factory.convertToPublic(coreLocalItem.getType())
        set(value) = coreLocalItem.setType(value.coreLocalItemType)

    /**
     * Updates the properties of this local item.
     */
    public override suspend fun updateItemProperties(): Result<Unit> {
        // Catching Throwable also catches CancellationException, which is why the exception is
        // inspected and rethrown below.
        val result = try {
            // A null conversion fails the !! with a NullPointerException, which is caught and
            // returned as a failure result.
            CoreTaskWrapper.Factory.convertToPublic(coreLocalItem.updateItemPropertiesAsync())!!.await<Unit>()
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Cancellation is propagated instead of being returned as a failure.
        val e = result.exceptionOrNull()
        // Rethrowing keeps coroutine cancellation working for the caller instead of handing it
        // back as an ordinary failed Result.
        if (e is CancellationException) {
            throw e
        }
        return result
    }

    internal object Factory : WrapperCachingFactory<CoreLocalItem, LocalItem>(::LocalItem)
}
