package com.sytenix.mapping.symbology.raster

import com.sytenix.Color
import com.sytenix.internal.jni.CoreColormapRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The ColormapRenderer uses a [Colormap] to assign a unique color to each cell value.
 * It is typically used to render single band integer rasters.
 */
public class ColormapRenderer internal constructor(
    internal val coreColormapRenderer: CoreColormapRenderer
) : RasterRenderer(coreColormapRenderer) {

    /**
     * Holds the public wrapper so repeated getColormap calls can return one instance.
     */
    private var _colormap: Colormap? = null

    /**
     * The colormap of the renderer.
     */
    public fun getColormap(): Colormap? = _colormap ?: Colormap.Factory.convertToPublic(coreColormapRenderer.colormap).also {
        // A null result is not cached, so a renderer without a colormap queries the core object on
        // each call.
        _colormap = it
    }

    /**
     * Creates a ColormapRenderer using a [Colormap].
     * @param colormap The [Colormap] to use in rendering
     */
    public constructor(colormap: Colormap? = null) : this(CoreColormapRenderer(colormap?.coreColormap)) {
        // Seeds the cache so getColormap returns the same Colormap that was passed in. Passing
        // null leaves the cache empty, and the getter falls back to the core value. The
        // list-of-colors constructor does not seed it, so its first getColormap call wraps the
        // core colormap.
        this._colormap = colormap
    }

    /**
     * Creates a ColormapRenderer using a list of [Color][Color].
     * @param colors The sequence of [colors] to use in rendering
     */
    public constructor(colors: Iterable<Color>) : this(CoreColormapRenderer(colors.createCoreVector(CoreElementType.COLOR)))

    /**
     * Wraps an existing core renderer through the internal constructor. The colormap cache starts
     * empty.
     */
    internal object Factory : WrappingFactory<CoreColormapRenderer, ColormapRenderer>(::ColormapRenderer)
}
