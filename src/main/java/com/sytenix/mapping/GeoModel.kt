package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.FeatureTable
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.geometry.SpatialReference
import com.sytenix.geotriggers.GeotriggersInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemapChangedCallbackListener
import com.sytenix.internal.jni.CoreGeoModel
import com.sytenix.mapping.floor.FloorManager
import com.sytenix.mapping.floor.GeoModelFloorDefinition
import com.sytenix.mapping.layers.Layer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public abstract class GeoModel internal constructor(
  internal val coreGeoModel: CoreGeoModel
) : Loadable by LoadableImplWithCore(coreGeoModel) {

  /** Returns the basemap. */
  public val basemap: StateFlow<Basemap?>
    get() = _basemap.asStateFlow()
  /**
   * Seeded once from the core basemap. After that the flow changes only through setBasemap,
   * because the registered basemap-changed listener has an empty body.
   */
  private val _basemap: MutableStateFlow<Basemap?> = MutableStateFlow(Basemap.Factory.convertToPublic(coreGeoModel.basemap))

  /** The list of Bookmarks associated with the map. */
  public val bookmarks: List<Bookmark>
    get() {
      // The wrapped list is built on first read and cached, so every later read returns the same
      // list instance.
      if (!::_bookmarks.isInitialized) {
        _bookmarks = coreGeoModel.bookmarks.convertToPublic()
      }
      return _bookmarks
    }
  private lateinit var _bookmarks: MutableListImpl<Bookmark>

  /** Definition of the floors for the map. */
  public var floorDefinition: GeoModelFloorDefinition? = null
    get() {
      // Only a non-null value is cached. While the core has no floor definition, each read asks
      // the core again.
      field?.let { return it }
      field = GeoModelFloorDefinition.Factory.convertToPublic(coreGeoModel.floorDefinition)
      return field
    }
    set(value) {
      // The local copy is updated before the core. Setting null clears the core value too.
      field = value
      coreGeoModel.floorDefinition = value?.coreGeoModelFloorDefinition
    }

  /** Gets the floor manager for the map. */
  public val floorManager: FloorManager?
    get() {
      // A null result is not cached, so each read asks the core again until a floor manager
      // exists.
      if (_floorManager == null) {
        _floorManager = FloorManager.Factory.convertToPublic(coreGeoModel.floorManager)
      }
      return _floorManager
    }
  private var _floorManager: FloorManager? = null

  /**
   * The geotriggers information for the map.
   */
  public val geotriggersInfo: GeotriggersInfo
    get() {
      if (!::_geotriggersInfo.isInitialized) {
        // The `!!` throws NullPointerException if the core returns no geotriggers info.
        _geotriggersInfo = GeotriggersInfo.Factory.convertToPublic(coreGeoModel.geotriggersInfo)!!
      }
      return _geotriggersInfo
    }
  private lateinit var _geotriggersInfo: GeotriggersInfo

  /**
   * Defines a viewpoint for a GeoModel that represents the preferred default visualization of the GeoModel as a whole. Doesn't
   * return a viewpoint if the GeoModel doesn't define it.
   */
  public var initialViewpoint: Viewpoint? = null
    get() {
      field?.let { return it }
      field = Viewpoint.Factory.convertToPublic(coreGeoModel.initialViewpoint)
      return field
    }
    set(value) {
      field = value
      coreGeoModel.initialViewpoint = value?.coreViewpoint
    }

  /**
   * Internal so code in this module can preset the cached item without writing it to the core.
   */
  internal var _item: Item? = null

  /**
   * The item from which the geomodel is loaded.
   */
  public var item: Item?
    get() {
      // As with floorDefinition, only a non-null item is cached.
      _item?.let { return it }
      _item = Item.Factory.convertToPublic(coreGeoModel.item)
      return _item
    }
    set(value) {
      _item = value
      coreGeoModel.item = value?.coreItem
    }

  /**
   * The load settings define the way a geomodel is loaded.
   */
  public var loadSettings: LoadSettings
    get() {
      if (!::_loadSettings.isInitialized) {
        // The `!!` throws NullPointerException if the core has no load settings.
        _loadSettings = LoadSettings.Factory.convertToPublic(coreGeoModel.loadSettings)!!
      }
      return _loadSettings
    }
    set(value) {
      _loadSettings = value
      coreGeoModel.loadSettings = _loadSettings.coreLoadSettings
    }
  private lateinit var _loadSettings: LoadSettings

  public abstract fun clone(): GeoModel

  internal val objectType: GeoModelType
    get() = GeoModelType.convertToPublic(coreGeoModel.objectType)

  /**
   * The list of layers that exist in the operational layers of the map.
   */
  public val operationalLayers: List<Layer>
    get() {
      if (!::_operationalLayers.isInitialized) {
        _operationalLayers = coreGeoModel.operationalLayers.convertToPublic()
      }
      return _operationalLayers
    }
  private lateinit var _operationalLayers: MutableListImpl<Layer>

  internal var _spatialReference: SpatialReference? = null

  /**
   * The spatial reference of the geomodel.
   */
  public val spatialReference: SpatialReference?
    get() {
      if (_spatialReference == null) {
        _spatialReference = SpatialReference.Factory.convertToPublic(coreGeoModel.spatialReference)
      }
      return _spatialReference
    }

  /**
   * The list of feature tables that are defined in the map.
   */
  public val tables: List<FeatureTable>
    get() {
      if (!::_tables.isInitialized) {
        _tables = coreGeoModel.tables.convertToPublic()
      }
      return _tables
    }
  private lateinit var _tables: MutableListImpl<FeatureTable>

  /**
   * The list of transportation networks in the geomodel.
   */
  public val transportationNetworks: List<TransportationNetworkDataset>
    get() = coreGeoModel.transportationNetworks.convertToPublic()

  /**
   * The unusedJSON for the GeoModel. This represents the JSON fields unused by the Runtime.
   */
  public val unusedJson: String
    get() = coreGeoModel.unusedJSON

  public val version: String
    get() = coreGeoModel.version

  /**
   * Held in a property so the registered listener stays referenced for as long as this model
   * exists.
   */
  private val basemapChangedCallbackListener = CoreBasemapChangedCallbackListener {}

  init {
    coreGeoModel.setBasemapChangedCallback(basemapChangedCallbackListener)
  }

  /**
   * Sets the [basemap] to the given [basemap].
   */
  public fun setBasemap(basemap: Basemap?) {
    // The flow is set before the core, so collectors see the new basemap even though the listener
    // reports nothing.
    _basemap.value = basemap
    coreGeoModel.basemap = basemap?.coreBasemap
  }

  /**
   * Lets GeoModel.convertToPublic pick the map or scene wrapper from the core object's type.
   */
  public companion object Factory : GeoModelFactory()
}
