/*
 * Wraps a native unique value renderer in a public class whose label reads and writes go straight
 * to the native object. The public constructor builds the native renderer from Kotlin collections
 * and, like the internal one when addToCache is true, registers the wrapper with Factory. The
 * default symbol is kept both in a Kotlin field and natively: the setter updates both, and the
 * getter converts the native symbol only while the field is null. Field names and unique values
 * are converted once, on first read, and kept after that.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUniqueValueRenderer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A unique value renderer.
 *
 * @property fieldNames The field names.
 * @property uniqueValues The list of unique values.
 * @property defaultLabel The default label.
 * @property defaultSymbol The default symbol.
 */
public class UniqueValueRenderer internal constructor(
    internal val coreUniqueValueRenderer: CoreUniqueValueRenderer,
    addToCache: Boolean
) : Renderer(coreUniqueValueRenderer) {

    init {
        if (addToCache) {
            Factory.cache(coreUniqueValueRenderer, this)
        }
    }

    private var _defaultSymbol: Symbol? = null

    public constructor(
        fieldNames: Iterable<String> = listOf(),
        uniqueValues: Iterable<UniqueValue> = listOf(),
        defaultLabel: String = "",
        defaultSymbol: Symbol? = null
    ) : this(
        CoreUniqueValueRenderer(
            fieldNames.createCoreVector(CoreElementType.STRING),
            uniqueValues.createCoreVector(CoreElementType.UNIQUEVALUE),
            defaultLabel,
            defaultSymbol?.coreSymbol
        ),
        true
    ) {
        // Keeps the caller's Symbol instance, so the getter returns that object rather than
        // converting the native one.
        _defaultSymbol = defaultSymbol
    }

    /**
     * The default label.
     */
    public var defaultLabel: String
        get() = coreUniqueValueRenderer.defaultLabel
        set(value) {
            coreUniqueValueRenderer.defaultLabel = value
        }

    /**
     * The default symbol.
     */
    public var defaultSymbol: Symbol?
        get() = _defaultSymbol
            ?: Symbol.Factory.convertToPublic(coreUniqueValueRenderer.defaultSymbol).also {
                // Stores the converted wrapper so later reads skip conversion.
                _defaultSymbol = it
            }
        set(newValue) {
            _defaultSymbol = newValue
            coreUniqueValueRenderer.defaultSymbol = newValue?.coreSymbol
        }

    /**
     * The field names.
     */
    public val fieldNames: List<String> by lazy {
        coreUniqueValueRenderer.fieldNames.convertToPublic()
    }

    /**
     * The list of unique values.
     */
    public val uniqueValues: List<UniqueValue> by lazy {
        // Built by lazy on first read; later reads return the same list without converting again.
        coreUniqueValueRenderer.uniqueValues.convertToPublic()
    }

    /**
     * Casts the native clone to the renderer type; the !! throws if Factory returns null for it.
     */
    override fun clone(): UniqueValueRenderer =
        Factory.convertToPublic(coreUniqueValueRenderer.clone() as CoreUniqueValueRenderer)!!

    internal object Factory : WrapperCachingFactory<CoreUniqueValueRenderer, UniqueValueRenderer>(::UniqueValueRenderer)
}
