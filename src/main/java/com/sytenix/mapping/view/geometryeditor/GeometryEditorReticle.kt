package com.sytenix.mapping.view.geometryeditor

import android.graphics.drawable.BitmapDrawable

import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreGeometryEditorReticle
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Representation of a visual reticle for a geometry editor.
 *
 * @see GeometryEditor
 */
public class GeometryEditorReticle internal constructor(internal val coreGeometryEditorReticle: CoreGeometryEditorReticle) {

    /**
     * Builds a fresh core reticle, so a reticle made this way is not tied to any editor until it
     * is assigned.
     */
    public constructor() : this(CoreGeometryEditorReticle())

    /**
     * The image used as the visual reticle for a geometry editor.
     */
    public val image: BitmapDrawable
        get() = _image ?: coreGeometryEditorReticle.image.bitmapDrawable.also { _image = it }
    /**
     * Filled on the first read of image from the core reticle's image, so later reads return this
     * same drawable until a new image is set.
     */
    private var _image: BitmapDrawable? = null

    /**
     * The height of the reticle image, or null if it is zero.
     */
    public val height: Float?
        get() = if (coreGeometryEditorReticle.height == 0f) null else coreGeometryEditorReticle.height

    /**
     * The width of the reticle image, or null if it is zero.
     */
    public val width: Float?
        get() = if (coreGeometryEditorReticle.width == 0f) null else coreGeometryEditorReticle.width

    /**
     * Sets the bitmap of the visual reticle for this GeometryEditor.
     *
     * @param image  the bitmap used as the visual reticle
     */
    public fun setImage(image: BitmapDrawable) {
        // Only the image is passed to the core here. Width and height are whatever the core
        // reticle then reports, and read back as null when zero.
        coreGeometryEditorReticle.setImage(image.coreImage)
        _image = null
    }

    /**
     * Sets the bitmap and size of the visual reticle for this GeometryEditor.
     *
     * @param image  the bitmap drawable used as the visual reticle
     * @param width  the width of the bitmap drawable used as the visual reticle
     * @param height the height of the bitmap drawable used as the visual reticle
     */
    public fun setImage(image: BitmapDrawable, width: Float, height: Float) {
        // The given width and height go to the core reticle. Passing zero makes the matching
        // property read back as null.
        coreGeometryEditorReticle.setImageWithSize(image.coreImage, width, height)
        _image = null
    }

    /**
     * Creates and converts an internal CoreGeometryEditorReticle to a public [GeometryEditorReticle]
     */
    internal object Factory : WrappingFactory<CoreGeometryEditorReticle, GeometryEditorReticle>(
        ::GeometryEditorReticle
    )
}
