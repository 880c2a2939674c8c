package com.sytenix.mapping.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable

import com.sytenix.ArcGISEnvironment
import com.sytenix.R
import com.sytenix.checkApplicationContext
import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreAutoPanModeChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDisplay
import com.sytenix.internal.jni.CoreLocationDisplayLocationChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDisplayStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.location.Location
import com.sytenix.location.LocationDataSource
import com.sytenix.location.LocationDisplayAutoPanMode
import com.sytenix.location.SystemLocationDataSource
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import com.sytenix.mapping.symbology.Symbol

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A LocationDisplay is a graphical display for showing the current location on screen.
 *
 * When created with a [android.content.Context], the initial data source of the LocationDisplay is a
 * [SystemLocationDataSource] and default symbols are loaded from the drawable resources.
 * Changes of the [location], the [autoPanMode] and the data source status are reported through flows.
 *
 * @property coreLocationDisplay The [CoreLocationDisplay] that this LocationDisplay wraps.
 */
public class LocationDisplay(
    internal val coreLocationDisplay: CoreLocationDisplay,
    addToCache: Boolean
) {

    /**
     * Takes the context from ArcGISEnvironment and creates a fresh CoreLocationDisplay, so this
     * wrapper gets the default symbols and the system data source.
     */
    public constructor() : this(
        context = ArcGISEnvironment.checkApplicationContext(),
        coreLocationDisplay = CoreLocationDisplay()
    )

    /**
     * The primary constructor, with its property initializers and init block, runs before this
     * body. So the wrapper is cached and the callbacks are registered before the defaults below
     * are assigned. The accuracy and ping animation symbols are not set here, so they are wrapped
     * from the core display on first read.
     */
    public constructor(context: Context, coreLocationDisplay: CoreLocationDisplay) : this(
        coreLocationDisplay,
        true
    ) {
        // set default symbols
        courseSymbol = loadDrawableAsSymbol(
            context,
            R.drawable.com_sytenix_location_display_course_symbol
        )
        defaultSymbol = loadDrawableAsSymbol(
            context,
            R.drawable.com_sytenix_location_display_default_symbol
        )
        headingSymbol = loadDrawableAsSymbol(
            context,
            R.drawable.com_sytenix_location_display_compass_symbol
        )
        acquiringSymbol = loadDrawableAsSymbol(
            context,
            R.drawable.com_sytenix_location_display_acquiring_symbol
        )
        // set default data source
        dataSource = SystemLocationDataSource(context)
    }

    /**
     * Exposes a [CoreAutoPanModeChangedCallbackListener] to listen for auto pan mode changes.
     *
     */
    private val autoPanModeChangedCallbackListener = CoreAutoPanModeChangedCallbackListener { mode ->
        _autoPanMode.value = LocationDisplayAutoPanMode.Factory.convertToPublic(mode)
    }

    /**
     * The mode used for automatically updating the location of the location display.
     *
     */
    private val _autoPanMode =
        MutableStateFlow(LocationDisplayAutoPanMode.Factory.convertToPublic(coreLocationDisplay.autoPanMode))
    /**
     * Starts from the core's mode at construction. It changes only when the core reports a change
     * through the callback, because setAutoPanMode writes to the core alone.
     */
    public val autoPanMode: StateFlow<LocationDisplayAutoPanMode> = _autoPanMode.asStateFlow()

    /**
     * Exposes a [CoreLocationDisplayLocationChangedCallbackListener] to listen for location changes.
     *
     */
    private val locationChangedCallbackListener =
        CoreLocationDisplayLocationChangedCallbackListener {
            // The location may be null. Because this is a StateFlow, a value equal to the current
            // one does not reach collectors again.
            _location.value = Location.Factory.convertToPublic(it)
        }

    /**
     * The latest location of the location display.
     */
    private val _location = MutableStateFlow(Location.Factory.convertToPublic(coreLocationDisplay.location))
    public val location: StateFlow<Location?> = _location.asStateFlow()

    /**
     * Exposes a [CoreLocationDisplayStatusChangedCallbackListener]
     *
     */
    private val statusChangedCallbackListener = CoreLocationDisplayStatusChangedCallbackListener { isStarted ->
        _statusChanged.tryEmit(isStarted)
    }

    /**
     * A flow of location display status changes.
     *
     */
    private val _statusChanged = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Nothing is replayed, so a collector sees only the changes made after it subscribes. The
     * unbounded extra buffer lets tryEmit in the callback always succeed without suspending.
     */
    public val statusChanged = _statusChanged.asSharedFlow()

    /**
     * Cached wrapper of [accuracySymbol].
     *
     */
    private lateinit var _accuracySymbol: Symbol

    /**
     * A symbol that displays the accuracy of the location.
     *
     */
    public var accuracySymbol: Symbol
        get() {
            // return the cached wrapper, or wrap and cache the core symbol
            if (::_accuracySymbol.isInitialized) return _accuracySymbol
            // Throws if the core display has no accuracy symbol. The wrapper is cached, so later
            // reads return the same instance until the setter replaces it.
            _accuracySymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.accuracySymbol)!!
            return _accuracySymbol
        }
        set(symbol) {
            // Keeps the caller's own wrapper in the cache and gives its core symbol to the
            // display, so the getter returns exactly what was set.
            _accuracySymbol = symbol
            coreLocationDisplay.accuracySymbol = symbol.coreSymbol
        }

    /**
     * Cached wrapper of [acquiringSymbol].
     *
     */
    private lateinit var _acquiringSymbol: Symbol

    /**
     * A symbol that displays the position while the location is being acquired.
     *
     */
    public var acquiringSymbol: Symbol
        get() {
            // return the cached wrapper, or wrap and cache the core symbol
            if (::_acquiringSymbol.isInitialized) return _acquiringSymbol
            _acquiringSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.acquiringSymbol)!!
            return _acquiringSymbol
        }
        set(value) {
            _acquiringSymbol = value
            coreLocationDisplay.acquiringSymbol = value.coreSymbol
        }

    /**
     * Cached wrapper of [courseSymbol].
     *
     */
    private lateinit var _courseSymbol: Symbol

    /**
     * A symbol that indicates the direction of travel.
     *
     */
    public var courseSymbol: Symbol
        get() {
            // return the cached wrapper, or wrap and cache the core symbol
            if (::_courseSymbol.isInitialized) return _courseSymbol
            _courseSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.courseSymbol)!!
            return _courseSymbol
        }
        set(value) {
            _courseSymbol = value
            coreLocationDisplay.courseSymbol = value.coreSymbol
        }

    /**
     * Cached wrapper of [dataSource].
     *
     */
    private lateinit var _dataSource: LocationDataSource

    /**
     * The data source that provides the location and heading.
     *
     */
    public var dataSource: LocationDataSource
        get() {
            // return the cached wrapper, or wrap and cache the core data source
            if (::_dataSource.isInitialized) return _dataSource
            // Same caching rule as the symbols: this throws if the core display has no data
            // source, and otherwise the wrapper is kept and reused.
            _dataSource = LocationDataSource.Factory.convertToPublic(coreLocationDisplay.dataSource)!!
            return _dataSource
        }
        set(value) {
            _dataSource = value
            coreLocationDisplay.dataSource = value.coreLocationDataSource
        }

    /**
     * Cached wrapper of [defaultSymbol].
     *
     */
    private lateinit var _defaultSymbol: Symbol

    /**
     * A symbol that displays the location by default.
     *
     */
    public var defaultSymbol: Symbol
        get() {
            // return the cached wrapper, or wrap and cache the core symbol
            if (::_defaultSymbol.isInitialized) return _defaultSymbol
            _defaultSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.defaultSymbol)!!
            return _defaultSymbol
        }
        set(value) {
            _defaultSymbol = value
            coreLocationDisplay.defaultSymbol = value.coreSymbol
        }

    /**
     * The latest heading value.
     *
     */
    public val heading: Double
        get() = coreLocationDisplay.heading

    /**
     * Cached wrapper of [headingSymbol].
     *
     */
    private lateinit var _headingSymbol: Symbol

    /**
     * A symbol that indicates the heading.
     *
     */
    public var headingSymbol: Symbol
        get() {
            // return the cached wrapper, or wrap and cache the core symbol
            if (::_headingSymbol.isInitialized) return _headingSymbol
            _headingSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.headingSymbol)!!
            return _headingSymbol
        }
        set(value) {
            _headingSymbol = value
            coreLocationDisplay.headingSymbol = value.coreSymbol
        }

    /**
     * The zoom scale to apply when the location display navigates to the location.
     *
     */
    public var initialZoomScale: Double
        get() = coreLocationDisplay.initialZoomScale
        set(initialZoomScale) {
            coreLocationDisplay.initialZoomScale = initialZoomScale
        }

    /**
     * The map location corresponding to the latest location.
     *
     */
    public val mapLocation: Point?
        get() = Point.Factory.convertToPublic(coreLocationDisplay.mapLocation)

    /**
     * The proportion of the view, taken from the bottom, on which the location is placed in navigation mode.
     *
     */
    public var navigationPointHeightFactor: Float
        get() = coreLocationDisplay.navigationPointHeightFactor
        set(factor) {
            coreLocationDisplay.navigationPointHeightFactor = factor
        }

    /**
     * Sets the mode used for automatically keeping the location in view.
     *
     * @param autoPanMode The new mode used for automatically keeping the location in view.
     *
     */
    public fun setAutoPanMode(autoPanMode: LocationDisplayAutoPanMode) {
        // Only the core value is written here. The autoPanMode flow is updated by the core
        // callback.
        coreLocationDisplay.autoPanMode = autoPanMode.coreLocationDisplayAutoPanMode
    }

    /**
     * The opacity of the location display.
     *
     */
    public var opacity: Float
        get() = coreLocationDisplay.opacity
        set(value) {
            coreLocationDisplay.opacity = value
        }

    /**
     * Cached wrapper of [pingAnimationSymbol].
     *
     */
    private lateinit var _pingAnimationSymbol: Symbol

    /**
     * A symbol that gives a ping feedback that a location is acquired.
     *
     */
    public var pingAnimationSymbol: Symbol
        get() {
            // return the cached wrapper, or wrap and cache the core symbol
            if (::_pingAnimationSymbol.isInitialized) return _pingAnimationSymbol
            // The context constructor sets no ping animation symbol, so the first read wraps
            // whatever the core display holds and throws if it holds none.
            _pingAnimationSymbol = Symbol.Factory.convertToPublic(coreLocationDisplay.pingAnimationSymbol)!!
            return _pingAnimationSymbol
        }
        set(value) {
            _pingAnimationSymbol = value
            coreLocationDisplay.pingAnimationSymbol = value.coreSymbol
        }

    /**
     * Defines whether the accuracy symbol is drawn.
     *
     */
    public var showAccuracy: Boolean
        get() = coreLocationDisplay.showAccuracy
        set(value) {
            coreLocationDisplay.showAccuracy = value
        }

    /**
     * Enables or disables displaying the location in the view.
     *
     */
    public var showLocation: Boolean
        get() = coreLocationDisplay.showLocation
        set(value) {
            coreLocationDisplay.showLocation = value
        }

    /**
     * Enables or disables displaying the ping animation symbol.
     *
     */
    public var showPingAnimationSymbol: Boolean
        get() = coreLocationDisplay.showPingAnimationSymbol
        set(value) {
            coreLocationDisplay.showPingAnimationSymbol = value
        }

    /**
     * Toggles use of the course symbol when the location is moving.
     *
     */
    public var useCourseSymbolOnMovement: Boolean
        get() = coreLocationDisplay.useCourseSymbolOnMovement
        set(value) {
            coreLocationDisplay.useCourseSymbolOnMovement = value
        }

    /**
     * The extent factor around the location that triggers automatic panning.
     *
     */
    public var wanderExtentFactor: Float
        get() = coreLocationDisplay.wanderExtentFactor
        set(value) {
            coreLocationDisplay.wanderExtentFactor = value
        }

    /**
     * Builds wrappers through the primary constructor, so a LocationDisplay created by the factory
     * gets no default symbols and no system data source.
     */
    internal object Factory :
        WrapperCachingFactory<CoreLocationDisplay, LocationDisplay>(
            ::LocationDisplay,
        )

    /**
     * Placed after every property so the flows and listeners are initialized before the core
     * display can call back into them.
     */
    init {
        if (addToCache) {
            // Registers this wrapper for its core display in the factory's cache.
            Factory.cache(coreLocationDisplay, this)
        }

        // Set up callbacks
        coreLocationDisplay.setAutoPanModeChangedCallback(autoPanModeChangedCallbackListener)
        coreLocationDisplay.setLocationChangedCallback(locationChangedCallbackListener)
        coreLocationDisplay.setStatusChangedCallback(statusChangedCallbackListener)
    }

}

/**
 * Loads the drawable resource [resourceId] as a picture marker symbol.
 */
private fun loadDrawableAsSymbol(context: Context, resourceId: Int): Symbol =
    PictureMarkerSymbol.createWithImage(
        BitmapDrawable(context.resources, ContextCompat.getDrawable(context, resourceId)!!.toBitmap())
    )
