package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreClassBreaksRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Symbolizes features based on a specific attribute field in a classified manner.
 *
 * In a ClassBreaksRenderer, the range of values for the specific attribute field will be
 * broken into a certain number of classes. A single color or symbol will then be defined
 * for all values in each class.
 */
public class ClassBreaksRenderer @PublishedApi internal constructor(
    @PublishedApi
    internal val coreClassBreaksRenderer: CoreClassBreaksRenderer,
    addToCache: Boolean
) :
    Renderer(coreClassBreaksRenderer) {

    /**
     * Registers this wrapper under its core object so the factory can return this same instance
     * for that core object. The factory passes its own flag here, and the public constructor
     * always passes true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreClassBreaksRenderer, this)
        }
    }

    private var _backgroundFillSymbol: Symbol? = null

    /**
     * A fill symbol that will be used to symbolize the band surrounding a polygon generalized
     * to the resolution of the view.
     */
    public var backgroundFillSymbol: Symbol?
        get() {
            // Only a non-null symbol is kept. While the core holds no background symbol, every
            // read converts again.
            _backgroundFillSymbol?.let { return it }
            val result = Symbol.Factory.convertToPublic(coreClassBreaksRenderer.backgroundFillSymbol)
            _backgroundFillSymbol = result
            return result
        }
        set(value) {
            // The field and the core are set together, so the getter returns the exact instance
            // assigned. Assigning null clears both.
            _backgroundFillSymbol = value
            coreClassBreaksRenderer.backgroundFillSymbol = value?.coreSymbol
        }

    private var _classBreaks: MutableListImpl<ClassBreak>? = null

    /**
     * A list of ClassBreak objects.
     */
    public val classBreaks: List<ClassBreak>
        get() {
            // The list is converted on the first read and the same list object is returned on
            // every later read.
            _classBreaks?.let { return it }
            val coreResult = (coreClassBreaksRenderer.classBreaks)
            val result: MutableListImpl<ClassBreak> = coreResult.convertToPublic()
            _classBreaks = result
            return result
        }

    /**
     * The ClassificationMethod describes how an attribute data field is classified.
     */
    public val classificationMethod: RendererClassificationMethod
        get() {
            // Converted on every read; no result is kept.
            return RendererClassificationMethod.Factory.convertToPublic(
                (coreClassBreaksRenderer.classificationMethod)
            )
        }

    /**
     * A label used in the legend to represent otherwise unmapped features.
     */
    public var defaultLabel: String
        get() = (coreClassBreaksRenderer.defaultLabel)
        set(value) {
            coreClassBreaksRenderer.defaultLabel = value
        }

    private var _defaultSymbol: Symbol? = null


    /**
     * A default symbol for features that do not fall in any class.
     */
    public var defaultSymbol: Symbol?
        get() {
            _defaultSymbol?.let { return it }
            val result = Symbol.Factory.convertToPublic(coreClassBreaksRenderer.defaultSymbol)
            _defaultSymbol = result
            return result
        }
        set(value) {
            _defaultSymbol = value
            coreClassBreaksRenderer.defaultSymbol = value?.coreSymbol
        }

    /**
     * A field in a feature table or feature layer to symbolize.
     */
    public var fieldName: String
        get() = (coreClassBreaksRenderer.fieldName)
        set(value) {
            coreClassBreaksRenderer.fieldName = value
        }

    /**
     * Indicates the minimum value used by the class breaks renderer.
     */
    public var minValue: Double
        get() = (coreClassBreaksRenderer.minValue)
        set(value) {
            coreClassBreaksRenderer.minValue = value
        }

    /**
     * An alternative field used during division to normalize an attribute field.
     */
    public var normalizationField: String
        get() = (coreClassBreaksRenderer.normalizationField)
        set(value) {
            coreClassBreaksRenderer.normalizationField = value
        }

    /**
     * A value used for log, percent of total, and field normalization.
     */
    public var normalizationTotal: Double
        get() = (coreClassBreaksRenderer.normalizationTotal)
        set(value) {
            coreClassBreaksRenderer.normalizationTotal = value
        }

    /**
     * The RendererNormalizationType used to normalize an attribute field.
     */
    public var normalizationType: RendererNormalizationType
        get() {
            return RendererNormalizationType.Factory.convertToPublic(
                (coreClassBreaksRenderer.normalizationType)
            )
        }
        set(value) {
            coreClassBreaksRenderer.normalizationType = value.coreRendererNormalizationType
        }

    /**
     * Creates a ClassBreaksRenderer.
     *
     * @param fieldName A field in a feature table or feature layer to symbolize.
     * @param classBreaks A list of ClassBreak objects.
     */
    public constructor(
        fieldName: String = "",
        classBreaks: Iterable<ClassBreak> = emptyList()
    ) :
            this(
                CoreClassBreaksRenderer(
                    fieldName,
                    (classBreaks).createCoreVector(CoreElementType.CLASSBREAK)
                ),
                true
            )

    /**
     * Creates a copy of this ClassBreaksRenderer.
     */
    override fun clone(): ClassBreaksRenderer {
        // The copy is made in the core and is a different core object, so it gets its own wrapper
        // from the factory.
        val coreResult = (coreClassBreaksRenderer.clone() as CoreClassBreaksRenderer)
        // A non-null core object is passed in, so the result is asserted non-null.
        return Factory.convertToPublic(coreResult)!!
    }

    /**
     * The lambda forwards the factory's flag as addToCache, so the init block registers the new
     * wrapper only when that flag is set.
     */
    internal object Factory :
        WrapperCachingFactory<CoreClassBreaksRenderer, ClassBreaksRenderer>({ core, cached ->
            ClassBreaksRenderer(core, cached)
        })
}
