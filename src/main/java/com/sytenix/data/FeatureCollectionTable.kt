package com.sytenix.data

import com.sytenix.arcgisservices.ArcGISFeatureLayerInfo
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureCollectionTable
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElementType
import com.sytenix.mapping.popup.PopupDefinition
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.symbology.Symbol

/**
 * A FeatureCollectionTable is a feature table that can be used to store features and their attributes.
 * A FeatureCollectionTable object can be created from a list of fields and a geometry type,
 * from another feature set, or from a list of [GeoElement] objects.
 */
public class FeatureCollectionTable internal constructor(
    internal val coreFeatureCollectionTable: CoreFeatureCollectionTable,
    addToCache: Boolean
) : FeatureTable(coreFeatureCollectionTable, false), FeatureSet {

    // add this table to the factory cache
    init {
        // Public constructors always pass true, which registers the new wrapper in Factory against
        // its core table so Factory can resolve that core table to this object.
        if (addToCache) {
            Factory.cache(coreFeatureCollectionTable, this)
        }
    }

    /**
     * Creates a FeatureCollectionTable from a [FeatureSet] object.
     *
     * @param featureSet: the source feature set object
     */
    public constructor(featureSet: FeatureSet) : this(
        coreFeatureCollectionTable = CoreFeatureCollectionTable(featureSet.coreElement),
        addToCache = true
    )

    /**
     * Creates an empty FeatureCollectionTable.
     *
     * @param fields A list of fields of the table.
     * @param geometryType the geometry type of the geometry to store in the table
     * @param spatialReference the spatial reference to use for the geometry. Defaults to null.
     * @param hasZ to define whether the contained geometry has Z values. Defaults to false.
     * @param hasM to define whether the contained geometry has M values. Defaults to false.
     */
    public constructor(
        fields: Iterable<Field>,
        geometryType: GeometryType,
        spatialReference: SpatialReference? = null,
        hasZ: Boolean = false,
        hasM: Boolean = false
    ) : this(
        coreFeatureCollectionTable = CoreFeatureCollectionTable(
            fields.createCoreVector(CoreElementType.FIELD),
            geometryType.coreGeometryType,
            spatialReference?.coreSpatialReference,
            hasZ,
            hasM
        ),
        addToCache = true
    )

    /**
     * Creates a FeatureCollectionTable from a list of [GeoElement] and their [fields] definition.
     *
     * @param geoElements the list of GeoElement objects.
     * @param fields the initial schema for the FeatureCollectionTable.
     */
    public constructor(
        geoElements: Iterable<GeoElement>,
        fields: Iterable<Field>
    ) : this(
        coreFeatureCollectionTable = CoreFeatureCollectionTable(
            geoElements.createCoreVector(geoElements.coreElementType()),
            fields.createCoreVector(CoreElementType.FIELD)
        ),
        addToCache = true
    )

    /**
     * Cache for renderer. A null result from the core table is not stored, so each read repeats
     * the core lookup until a renderer exists.
     */
    private var _renderer: Renderer? = null

    /**
     * Gets/sets the renderer of the FeatureCollectionTable.
     */
    public var renderer: Renderer?
        get() =
            _renderer ?: Renderer.Factory.convertToPublic(coreFeatureCollectionTable.renderer).also {
                _renderer = it
            }
        set(value) {
            // Both the cache and the core table are updated. Writing only the core table would
            // leave the getter returning the old cached wrapper. Setting null clears both.
            _renderer = value
            coreFeatureCollectionTable.renderer = value?.coreRenderer
        }

    /**
     * Cache for layerInfo. Once it is non-null, every later read returns it without asking the
     * core table again.
     */
    private var _layerInfo: ArcGISFeatureLayerInfo? = null

    /**
     * Information about the FeatureCollectionTable's ArcGISFeatureLayer that can be used to display its features.
     */
    public val layerInfo: ArcGISFeatureLayerInfo?
        get() = _layerInfo ?: ArcGISFeatureLayerInfo.Factory.convertToPublic(coreFeatureCollectionTable.layerInfo).also {
            _layerInfo = it
        }

    /**
     * SpatialReference of the FeatureCollectionTable, if known. Otherwise null.
     */
    public override val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreFeatureCollectionTable.spatialReference)
            .also { _spatialReference = it }

    /**
     * Type of the geometry of the FeatureCollectionTable.
     */
    public override val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreFeatureCollectionTable.geometryType)

    /**
     * The fields contained in the table.
     */
    public override val fields: List<Field>
        get() = coreFeatureCollectionTable.fields.convertToPublic()

    /**
     * Cache for spatialReference, filled on the first non-null read. It has no setter, so once set
     * the cached value is never replaced.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * Returns the symbol override for the feature.
     *
     * A symbol override is a temporary symbol that is used for displaying the feature.
     *
     * @param feature - The feature for which the symbol override will be returned.
     * @return Symbol, or null if none is found.
     */
    public fun getSymbolOverride(feature: Feature): Symbol? =
        Symbol.Factory.convertToPublic(coreFeatureCollectionTable.getSymbolOverride(feature.coreFeature))

    /**
     * Sets the PopupDefinition override for a feature.
     *
     * This is used to set a temporary PopupDefinition for the feature.
     *
     * @param feature - The feature for which the PopupDefinition override will be set.
     * @param popupDefinition - the PopupDefinition object to set or null to clear.
     */
    public fun setPopupDefinitionOverride(feature: Feature, popupDefinition: PopupDefinition?): Unit =
        coreFeatureCollectionTable.setPopupDefinitionOverride(feature.coreFeature, popupDefinition?.corePopupDefinition)

    /**
     * Sets the Symbol override for the feature.
     *
     * This is used to set a temporary Symbol for the feature.
     *
     * @param feature - The feature for which the symbol override will be set.
     * @param symbol - The symbol to be set as the override, or null to clear.
     */
    public fun setSymbolOverride(feature: Feature, symbol: Symbol?): Unit =
        coreFeatureCollectionTable.setSymbolOverride(feature.coreFeature, symbol?.coreSymbol)

    /**
     * Only iteration goes through FeatureSetImpl. geometryType, fields and spatialReference read
     * the core table directly, and geometryType and fields are converted again on each read.
     */
    private val featureSetImpl = FeatureSetImpl(coreFeatureCollectionTable)

    override fun iterator(): Iterator<Feature> = featureSetImpl.iterator()

    /**
     * Builds wrappers through the internal two-argument constructor. Tables made by the public
     * constructors are entered into this same factory's cache.
     */
    internal object Factory :
        WrapperCachingFactory<CoreFeatureCollectionTable, FeatureCollectionTable>(::FeatureCollectionTable)
}
