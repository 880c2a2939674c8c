package com.sytenix.mapping

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreChartImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a chart image.
 */
public class ChartImage internal constructor(
    internal val coreChartImage: CoreChartImage
) {
    /** The bitmap image. */
    public val image: BitmapDrawable
        get() = _image ?: coreChartImage.image.bitmapDrawable.also {
            // Cached so later reads return the same drawable without converting again.
            _image = it
        }
    /**
     * Null until the first read of image fills it.
     */
    private var _image: BitmapDrawable? = null

    /**
     * Defines an implementation of the [WrappingFactory] for ChartImage objects
     * to convert from core counterparts.
     */
    internal object Factory : WrappingFactory<CoreChartImage, ChartImage>(::ChartImage)
}
