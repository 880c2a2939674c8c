package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSurface
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.BackgroundGrid
import java.util.concurrent.CancellationException

/**
 * The Surface is responsible for the elevation model within a Scene. The Surface consists of the elevation
 * exaggeration, BackgroundGrid and a collection of ElevationSource objects.
 * It can also provide elevation values for the scene.
 */
public class Surface internal constructor(
    internal val coreSurface: CoreSurface
) : Loadable by LoadableImplWithCore(coreSurface) {
    /**
     * Constructs an instance of [Surface].
     */
    public constructor() : this(CoreSurface())

    /**
     * Gets the [CoreNavigationConstraint] from the [CoreSurface].
     * Sets the [CoreNavigationConstraint] on the [CoreSurface].
     */
    public var navigationConstraint: NavigationConstraint
        get() = NavigationConstraint.Factory.convertToPublic(coreSurface.navigationConstraint)
        set(value) {
            // The core value is stored and a new public wrapper is built on every read, so two
            // reads of this property may not return the same instance.
            coreSurface.navigationConstraint = value.coreNavigationConstraint
        }

    /**
     * Gets the [CoreSurface]'s [CoreBackgroundGrid].
     * Sets the [CoreSurface]'s [CoreBackgroundGrid].
     */
    public var backgroundGrid: BackgroundGrid
        get() = _backgroundGrid ?: BackgroundGrid.Factory.convertToPublic(coreSurface.backgroundGrid)!!
            .also { _backgroundGrid = it }
        set(value) {
            // The cache is updated before the core assignment, so the next read returns this exact
            // object instead of wrapping the core grid again.
            _backgroundGrid = value
            coreSurface.backgroundGrid = value.coreBackgroundGrid
        }

    // cached so that repeated reads return the same instance
    private var _backgroundGrid: BackgroundGrid? = null

    /**
     * Gets the [CoreSurface]'s opacity value.
     * Sets the [CoreSurface]'s opacity value.
     */
    public var opacity: Float
        get() = coreSurface.opacity
        set(value) {
            coreSurface.opacity = value
        }

    /**
     * Gets the [CoreSurface]'s elevation exaggeration value.
     * Sets the [CoreSurface]'s elevation exaggeration value.
     */
    public var elevationExaggeration: Float
        get() = coreSurface.elevationExaggeration
        set(value) {
            coreSurface.elevationExaggeration = value
        }

    /**
     * Gets the [CoreSurface]'s enabled value.
     * Sets the [CoreSurface]'s enabled value.
     */
    public var isEnabled: Boolean
        get() = coreSurface.isEnabled
        set(value) {
            coreSurface.isEnabled = value
        }

    /**
     * Gets the [CoreSurface]'s name.
     * Sets the [CoreSurface]'s name.
     */
    public var name: String
        get() = coreSurface.name
        set(value) {
            coreSurface.name = value
        }

    /**
     * Gets the [CoreSurface]'s [CoreElevationSource]s.
     */
    public val elevationSources: List<ElevationSource>
        get() = _elevationSources
            ?: coreSurface.elevationSources.convertToPublic<ElevationSource>().also { _elevationSources = it }

    // cached so that repeated reads return the same instance
    private var _elevationSources: MutableListImpl<ElevationSource>? = null

    /**
     * Returns the elevation at the given point.
     *
     * @param point the point at which to query the elevation
     *
     * @return a Result containing the Double elevation value,
     *         or failure if the elevation query fails
     */
    public suspend fun getElevation(point: Point): Result<Double> {
        // runCatching also catches coroutine cancellation, which is why the result is inspected
        // below before returning.
        return runCatching {
            // A null wrapper makes the !! throw NullPointerException, which comes back as a failed
            // Result rather than escaping.
            val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreSurface.getElevationAsync(point.corePoint))!!
            // Suspends until the core task completes, then reads the result as a 64-bit
            // floating-point elevation.
            coreTaskWrapper.await { it.valueAsFloat64 }
        }.also { result ->
            // cancellation is rethrown instead of being returned as a failure
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        }
    }

    /**
     * Represents a [Surface] factory. Contains a function to create a [Surface]
     * object from a [CoreSurface] object.
     */
    internal object Factory : WrappingFactory<CoreSurface, Surface>(::Surface)
}
