package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntityLayer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.view.LayerSceneProperties
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityDataSource
import com.sytenix.realtime.DynamicEntityObservation

/**
 * A layer that displays tracking data through a [DynamicEntityDataSource].
 */
public class DynamicEntityLayer : Layer, PopupSource {

    /**
     * Creates a dynamic entity layer with the specified [dataSource].
     */
    public constructor(dataSource: DynamicEntityDataSource) :
        this(CoreDynamicEntityLayer(dataSource.coreDynamicEntityDataSource), true) {
        // Keeps the caller's instance so dataSource returns this same object rather than
        // converting the core data source again.
        _dataSource = dataSource
    }

    /**
     * Creates a dynamic entity layer with the specified [portalItem].
     */
    public constructor(portalItem: PortalItem) :
        this(CoreDynamicEntityLayer(portalItem.corePortalItem), true)

    /**
     * Wraps an existing core layer. When addToCache is true, later conversions of the same core
     * object through Factory return this instance.
     */
    internal constructor(
        coreDynamicEntityLayer: CoreDynamicEntityLayer,
        addToCache: Boolean
    ) : super(coreDynamicEntityLayer) {
        // Both vals have no initializer and are set here; every property accessor and popup
        // accessor depends on them.
        popupSourceImpl = PopupSourceImpl(coreDynamicEntityLayer)
        this.coreDynamicEntityLayer = coreDynamicEntityLayer
        // Registration comes after both fields are set, so the factory never hands out a wrapper
        // with unset fields.
        if (addToCache) {
            // register this wrapper in the factory cache
            Factory.cache(coreDynamicEntityLayer, this)
        }
    }

    internal val coreDynamicEntityLayer: CoreDynamicEntityLayer

    /**
     * Null until the public constructor sets it or dataSource is first read. After that, every
     * read returns the same object.
     */
    private var _dataSource: DynamicEntityDataSource? = null

    /**
     * The dataSource for the dynamic entity layer.
     */
    public val dataSource: DynamicEntityDataSource
        get() {
            // return the cached dataSource if available
            _dataSource?.run { return this }
            // create dataSource from factory if not already cached
            return DynamicEntityDataSource.Factory.convertToPublic(coreDynamicEntityLayer.dataSource)!!.also { dataSourceObj ->
                // cache the publicly exposed dataSource
                _dataSource = dataSourceObj
            }
        }

    /**
     * Filled on first read, so repeated reads return the same list object.
     */
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null

    /**
     * A list containing the [LabelDefinition] objects that can be used to create the labels
     * for the layer.
     */
    public val labelDefinitions: MutableList<LabelDefinition>
        get() {
            // return the cached labelDefinitions if available
            _labelDefinitions?.run { return this }

            // create the public labelDefinitions
            return coreDynamicEntityLayer.labelDefinitions
                .convertToPublic<LabelDefinition>()
                .also { labelDefinitionObj ->
                    // cache the publicly exposed labelDefinitions
                    _labelDefinitions = labelDefinitionObj
                }
        }

    /**
     * Determines whether map and scene views show labels for this layer.
     */
    public var labelsEnabled: Boolean
        get() = coreDynamicEntityLayer.labelsEnabled
        set(value) {
            coreDynamicEntityLayer.labelsEnabled = value
        }

    private var _renderer: Renderer? = null

    /**
     * The renderer used for drawing the layer in a 2D map or 3D scene.
     */
    public var renderer: Renderer?
        get() {
            // return the cached renderer if available
            _renderer?.run { return this }
            // create the public renderer
            return Renderer.Factory.convertToPublic(coreDynamicEntityLayer.renderer).also {
                // Only a non-null result is cached. While the core has no renderer, each read asks
                // the core again.
                _renderer = it
            }
        }
        set(value) {
            // Sets the cache and the core together, so the getter returns the assigned object.
            // Assigning null clears both, and the next read goes back to the core.
            _renderer = value
            coreDynamicEntityLayer.renderer = value?.coreRenderer
        }

    /**
     * The getter uses !!, so a read throws if the core returns no scene properties.
     */
    private var _sceneProperties: LayerSceneProperties? = null

    /**
     * The scene properties of the layer. Contains properties specific to rendering this
     * layer in a [SceneView].
     */
    public var sceneProperties: LayerSceneProperties
        get() {
            // return the cached sceneProperties if available
            _sceneProperties?.run { return this }
            // create the public sceneProperties
            return LayerSceneProperties.Factory.convertToPublic(coreDynamicEntityLayer.sceneProperties)!!
                .also { sceneProperties ->
                    // cache the publicly exposed sceneProperties
                    _sceneProperties = sceneProperties
                }
        }
        set(value) {
            // Sets the cache and the core together, so the getter returns the exact object that
            // was assigned.
            _sceneProperties = value
            coreDynamicEntityLayer.sceneProperties = value.coreLayerSceneProperties
        }

    /**
     * Read-only and filled on first read. The getter's !! throws if the core returns no track
     * display properties.
     */
    private var _trackDisplayProperties: TrackDisplayProperties? = null

    /**
     * The display properties used to display tracks.
     */
    public val trackDisplayProperties: TrackDisplayProperties
        get() {
            // return the cached trackDisplayProperties if available
            _trackDisplayProperties?.run { return this }
            // create the public trackDisplayProperties
            return TrackDisplayProperties.Factory.convertToPublic(coreDynamicEntityLayer.trackDisplayProperties)!!
                .also { trackDisplayProperties ->
                    // cache the publicly exposed trackDisplayProperties
                    _trackDisplayProperties = trackDisplayProperties
                }
        }

    /**
     * The list of selected [DynamicEntity]s. Use the methods defined on the
     * class to add or remove features from the current selection.
     */
    public val selectedDynamicEntities: List<DynamicEntity>
        get() = coreDynamicEntityLayer.selectedDynamicEntities.convertToPublic()

    /**
     * The list of [DynamicEntityObservation]s associated with the [DynamicEntity]s currently
     * selected in this layer. It is the selection of the most current [DynamicEntityObservation]s,
     * extracted from the selection of the [DynamicEntity]s, from the same layer.
     *
     * @see [selectedDynamicEntities]
     */
    public val selectedDynamicEntityObservations: List<DynamicEntityObservation>
        get() = coreDynamicEntityLayer.selectedDynamicEntityObservations.convertToPublic()

    /**
     * Clears the current selection in this layer.
     */
    public fun clearSelection() {
        coreDynamicEntityLayer.clearSelection()
    }

    /**
     * Selects the given [dynamicEntities] in this layer.
     *
     * #### Behavior:
     * * Selects the specified [DynamicEntity]s.
     * * DynamicEntities from a different layer will be ignored.
     * * If a DynamicEntity is already selected, the original selection will be reused.
     *
     * Note: adding a DynamicEntity to the selection does not cause a new track increment.
     */
    public fun selectDynamicEntities(dynamicEntities: Iterable<DynamicEntity>) {
        // The entities are packed into a core vector tagged DYNAMICENTITY. The tag must match the
        // element kind the core call takes.
        coreDynamicEntityLayer.selectDynamicEntities(
            dynamicEntities.createCoreVector(CoreElementType.DYNAMICENTITY)
        )
    }

    /**
     * Selects a [dynamicEntity]
     * * Selects the [DynamicEntity].
     * * A DynamicEntity from a different layer will be ignored.
     * * If the DynamicEntity is already selected, the original selection will be reused.
     *
     * Note: adding a DynamicEntity to the selection does not cause a new track increment.
     *
     * @see [selectDynamicEntities]
     */
    public fun selectDynamicEntity(dynamicEntity: DynamicEntity) {
        coreDynamicEntityLayer.selectDynamicEntity(dynamicEntity.coreDynamicEntity)
    }

    /**
     * Selects a [dynamicEntityObservation] and deselects other [DynamicEntityObservation]s with the
     * same [DynamicEntity].
     *
     * #### Behavior:
     * * Selects the [DynamicEntity].
     * * A DynamicEntity from a different layer will be ignored.
     * * If the DynamicEntity is already selected, the original selection will be reused.
     * * Selects the [DynamicEntityObservation].
     * * A DynamicEntityObservation from a different layer will be ignored.
     * * If the DynamicEntityObservation is already selected, the original selection will be reused.
     * * Deselects all other [DynamicEntityObservation]s with the same [DynamicEntity].
     * * Other [DynamicEntityObservation]s with the same [DynamicEntity] (without regards to track)
     * will be deselected.
     *
     * Note: adding a DynamicEntity to the selection does not cause a new track increment.
     *
     * @see [selectDynamicEntityObservations]
     */
    public fun selectDynamicEntityObservation(dynamicEntityObservation: DynamicEntityObservation) {
        coreDynamicEntityLayer.selectDynamicEntityObservation(dynamicEntityObservation.coreDynamicEntityObservation)
    }

    /**
     * Selects the given [dynamicEntityObservations] and deselects all [DynamicEntityObservation]s associated
     * with the same [DynamicEntity]s of the given [dynamicEntityObservations].
     *
     * #### Behavior:
     * * Selects the [DynamicEntity]s of the given [dynamicEntityObservations].
     * * [DynamicEntityObservation]s from a different layer will be ignored.
     * * If a DynamicEntity is already selected, the original selection will be reused.
     * * Selects the given [dynamicEntityObservations].
     * * [DynamicEntityObservation]s from a different layer will be ignored.
     * * If a DynamicEntityObservation is already selected, the original selection will be reused.
     * * Deselects all [DynamicEntityObservation]s associated with the same [DynamicEntity]s of the
     * given [dynamicEntityObservations].
     * * [DynamicEntityObservation]s with the same [DynamicEntity] (without regards to track) will
     * be deselected.
     *
     * Note: adding a DynamicEntity to the selection does not cause a new track increment.
     */
    public fun selectDynamicEntityObservations(dynamicEntityObservations: Iterable<DynamicEntityObservation>) {
        // Packed with the DYNAMICENTITYOBSERVATION tag, which is the element kind this core call
        // takes.
        coreDynamicEntityLayer.selectDynamicEntityObservations(
            dynamicEntityObservations.createCoreVector(
                CoreElementType.DYNAMICENTITYOBSERVATION
            )
        )
    }

    /**
     * Unselects the given [dynamicEntities] in this layer.
     *
     * #### Behavior:
     * * Unselects all selected [DynamicEntity]s of the layer, if any are specified.
     * * [DynamicEntity]s from a different layer will be ignored.
     * * If a [DynamicEntity] that was not selected is unselected, it will be ignored.
     */
    public fun unselectDynamicEntities(dynamicEntities: Iterable<DynamicEntity>) {
        // Uses the same DYNAMICENTITY vector packing as selectDynamicEntities.
        coreDynamicEntityLayer.unselectDynamicEntities(
            dynamicEntities.createCoreVector(
                CoreElementType.DYNAMICENTITY
            )
        )
    }

    /**
     * Unselects the given [dynamicEntity] in this layer.
     *
     * #### Behavior:
     * * [DynamicEntity]s from a different layer will be ignored.
     * * If a [DynamicEntity] that was not selected is unselected, it will be ignored.
     *
     * @see [unselectDynamicEntities]
     */
    public fun unselectDynamicEntity(dynamicEntity: DynamicEntity) {
        coreDynamicEntityLayer.unselectDynamicEntity(dynamicEntity.coreDynamicEntity)
    }

    /**
     * Unselects the given [dynamicEntityObservation] in this layer.
     *
     * #### Behavior:
     * * [DynamicEntityObservation]s from a different layer will be ignored.
     * * If a DynamicEntityObservation that was not selected is unselected, it will be ignored.
     *
     * @see [unselectDynamicEntityObservations]
     */
    public fun unselectDynamicEntityObservation(dynamicEntityObservation: DynamicEntityObservation) {
        coreDynamicEntityLayer.unselectDynamicEntityObservation(dynamicEntityObservation.coreDynamicEntityObservation)
    }

    /**
     * Unselects the given [dynamicEntityObservations] in this layer.
     *
     * #### Behavior:
     * * Unselects all selected [DynamicEntityObservation]s of the layer, if any are specified.
     * * [DynamicEntityObservation]s from a different layer will be ignored.
     * * If a DynamicEntityObservation that was not selected is unselected, it will be ignored.
     */
    public fun unselectDynamicEntityObservations(dynamicEntityObservations: Iterable<DynamicEntityObservation>) {
        // Uses the same DYNAMICENTITYOBSERVATION vector packing as
        // selectDynamicEntityObservations.
        coreDynamicEntityLayer.unselectDynamicEntityObservations(
            dynamicEntityObservations.createCoreVector(CoreElementType.DYNAMICENTITYOBSERVATION)
        )
    }

    override fun clone(): DynamicEntityLayer {
        // The core clone is cast and wrapped through Factory, so the copy gets its own wrapper
        // with empty caches. Its dataSource and other properties are read from the cloned core
        // layer. The !! throws if the conversion gives null.
        return Factory.convertToPublic(coreDynamicEntityLayer.clone() as CoreDynamicEntityLayer)!!
    }

    /**
     * Pop-up state is delegated to this helper, which is built from the same core layer in the
     * internal constructor.
     */
    private val popupSourceImpl: PopupSourceImpl

    /**
     * The definition of the pop-ups.
     */
    override var popupDefinition: PopupDefinition?
        get() = popupSourceImpl.popupDefinition
        set(value) {
            popupSourceImpl.popupDefinition = value
        }

    /**
     * Indicates whether pop-ups are enabled for the dynamic entity layer.
     */
    override var isPopupEnabled: Boolean
        get() = popupSourceImpl.isPopupEnabled
        set(value) {
            popupSourceImpl.isPopupEnabled = value
        }

    /**
     * Creates or looks up the wrapper for a core layer. The lambda's Boolean is forwarded as
     * addToCache, so a true value makes the new wrapper register itself.
     */
    internal object Factory :
        WrapperCachingFactory<CoreDynamicEntityLayer, DynamicEntityLayer>(
            { coreObject: CoreDynamicEntityLayer,
                cacheStrongly: Boolean,
                ->
                DynamicEntityLayer(coreObject, cacheStrongly)
            }
        )
}
