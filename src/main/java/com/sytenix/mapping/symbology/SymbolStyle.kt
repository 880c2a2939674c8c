package com.sytenix.mapping.symbology

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal
import java.util.concurrent.CancellationException

/**
 * A symbol style contains symbols held together by some common attributes and tags.
 *
 */
public sealed class SymbolStyle(internal val coreSymbolStyle: CoreSymbolStyle): Loadable by LoadableImplWithCore(coreSymbolStyle) {

    public companion object {
        /**
         * Returns a symbol style created from a style name and the optional portal.
         *
         * @param styleName the style name
         * @param portal the portal
         */
        public fun createWithStyleNameAndPortal(
            styleName: String,
            portal: Portal? = null
        ): SymbolStyle = SymbolStyleImpl(styleName, portal)

        /**
         * The `!!` throws NullPointerException when the factory returns null, which it does for a
         * core style type it does not recognise.
         */
        public fun createWithFile(styleFile: String): SymbolStyle = Factory.convertToPublic(CoreSymbolStyle(styleFile))!!

        /**
         * As with `createWithFile`, `!!` throws if the factory does not recognise the core style's
         * type.
         */
        public fun createWithUrl(webStyleUrl: String): SymbolStyle = Factory.convertToPublic(CoreSymbolStyle.createSymbolStyleFromURL(webStyleUrl))!!

        /**
         * Creates a symbol style from a portal item.
         *
         * @param portalItem
         */
        public fun createWithPortalItem(portalItem: PortalItem): SymbolStyle = SymbolStyleImpl(portalItem)
    }

    /**
     * Cache for `portal`. A constructor may fill it with the caller's object; otherwise the first
     * read converts the core portal. If that conversion yields null, nothing is cached and each
     * read converts again.
     */
    protected var _portal: Portal? = null

    /**
     * The portal from which this style was loaded.
     *
     */
    public val portal: Portal?
        get() = _portal ?: Portal.Factory.convertToPublic(coreSymbolStyle.portal).also { _portal = it }

    /**
     * Set by the portal item constructor so that `portalItem` returns the caller's object. Like
     * `_portal`, a null result is not cached.
     */
    internal var _portalItem: PortalItem? = null

    /**
     * The portal item from which this style was loaded.
     *
     */
    public val portalItem: PortalItem?
        get() = _portalItem ?: PortalItem.Factory.convertToPublic(coreSymbolStyle.portalItem).also { _portalItem = it }

    /**
     * The type of the symbol style. Please use the [is] operator instead to check if the symbol if
     * of type [DictionarySymbolStyle] instead.
     *
     */
    internal val objectType: SymbolStyleType
        get() = SymbolStyleType.Factory.convertToPublic(coreSymbolStyle.objectType)

    /**
     * The style location.
     *
     */
    public val styleLocation: String
        get() = coreSymbolStyle.styleLocation

    /**
     * The style name.
     *
     */
    public val styleName: String
        get() = coreSymbolStyle.styleName

    /**
     * The URL to the style.
     *
     */
    public val url: String?
        get() = coreSymbolStyle.url

    /**
     * Asynchronously searches a symbol style for matching symbols.
     *
     * @param searchParameters the parameters for searching a symbol style
     */
    public suspend fun searchSymbols(searchParameters: SymbolStyleSearchParameters): Result<List<SymbolStyleSearchResult>> {
        // `runCatching` also catches `CancellationException`, so the `onFailure` below must throw
        // it again for coroutine cancellation to propagate.
        return runCatching {
            // Because this runs inside `runCatching`, a failure of `!!` here is returned as a
            // failed `Result`, not thrown.
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreSymbolStyle.searchSymbolsAsync(
                    searchParameters.coreSymbolStyleSearchParameters
                )
            )!!
            // The lambda turns the completed core element into the public list. A conversion error
            // becomes the `Result` failure.
            wrapper.await { coreElement ->
                coreElement.valueAsArray.convertToPublic<SymbolStyleSearchResult>()
            }
        }.onFailure {
            // Cancellation is rethrown instead of being returned as a failure.
            if (it is CancellationException) throw it
        }
    }

    /**
     * Get the default [SymbolStyleSearchParameters] from this [SymbolStyle].
     *
     */
    public suspend fun getDefaultSearchParameters(): Result<SymbolStyleSearchParameters> {
        return runCatching {
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(coreSymbolStyle.getDefaultSearchParametersAsync())!!
            wrapper.await { coreElement ->
                SymbolStyleSearchParameters.Factory.convertToPublic(coreElement.valueAsSymbolStyleSearchParameters)!!
            }
        }.onFailure {
            // Cancellation is rethrown instead of being returned as a failure.
            if (it is CancellationException) throw it
        }
    }

    /**
     * Get a [Symbol] using the [keys] from this [SymbolStyle].
     *
     */
    public suspend fun getSymbol(keys: Iterable<String>): Result<Symbol> {
        return runCatching {
            // Keys are copied into a core vector of strings. An empty iterable gives an empty
            // vector.
            val wrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreSymbolStyle.getSymbolAsync(keys.createCoreVector(CoreElementType.STRING))
            )!!
            wrapper.await { coreElement ->
                Symbol.Factory.convertToPublic(coreElement.valueAsSymbol)!!
            }
        }.onFailure {
            // Cancellation is rethrown instead of being returned as a failure.
            if (it is CancellationException) throw it
        }
    }

    /**
     * Converts core objects into public ones, returning `DictionarySymbolStyle` for dictionary
     * styles.
     */
    internal object Factory : SymbolStyleFactory()
}

/**
 * Allow a [SymbolStyle] to be used as a [CoreElement].
 *
 */
internal val SymbolStyle.coreElementForSymbolStyle: CoreElement
    get() = CoreElement.fromSymbolStyle(coreSymbolStyle)
