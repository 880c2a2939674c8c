package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSurfacePlacement

/**
 * The surface placement mode defines how graphics will be placed on the surface (ground) of a scene.
 */
public sealed class SurfacePlacement(
    internal val coreSurfacePlacement: CoreSurfacePlacement
) {

    /**
     * Graphic's geometries are located independently of the ground surface, see Renderer.sceneProperties
     * documentation for more information about location and geometry height options. This surface
     * placement is supported by both renderers and graphics.
     */
    public object Absolute: SurfacePlacement(CoreSurfacePlacement.ABSOLUTE)

    /**
     * Graphic's geometries are located relative to the ground surface. This is supported by
     * renderers only.
     */
    public object Relative: SurfacePlacement(CoreSurfacePlacement.RELATIVE)

    /**
     * Graphic's geometries are located relative to the ground surface. The difference between
     * 'relativeToScene' and 'relative' is the fact that 'relativeToScene' will always position
     * graphics at 0 height if they are located outside of the scene extents. This is because it is
     * either not possible to access the ground elevation for those locations (online scenes) or
     * because a single elevation value would not be valid for a significant extent, a common example
     * being the oceans (perfectly spheroid globes). This is supported by renderers only.
     */
    public object RelativeToScene: SurfacePlacement(CoreSurfacePlacement.RELATIVETOSCENE)

    /**
     * Graphic's geometries are located on the ground surface. This simplified surface placement mode
     * does not support callouts while they are supported by modes 'draped' and 'absolute'. With this
     * mode, graphics always have the same display size and shape (left image), while they are scaled
     * when using the other modes (as shown in the right image). This is only supported by point
     * graphics. In addition, the 'Marker style' symbol property must be set to 'flat'.
     */
    public object DrapedFlat: SurfacePlacement(CoreSurfacePlacement.DRAPEDFLAT)

    /**
     * Graphic's geometries are located on the ground surface. Their orientation is billboarded such
     * that they always display facing the viewer. This is supported by point and multi-point
     * graphics only.
     */
    public object DrapedBillboarded: SurfacePlacement(CoreSurfacePlacement.DRAPEDBILLBOARDED)

    /**
     * This is the reverse of the constructor arguments. For every subtype x,
     * convertToPublic(x.coreSurfacePlacement) returns x itself.
     */
    internal object Factory {
        /**
         * Each branch matches a distinct constant, so branch order has no effect. An unmapped core
         * value throws IllegalArgumentException instead of falling back to Absolute. A new core
         * placement therefore fails at conversion until a branch is added here.
         */
        fun convertToPublic(
            coreSurfacePlacement: CoreSurfacePlacement
        ): SurfacePlacement = when (coreSurfacePlacement) {
            CoreSurfacePlacement.DRAPEDBILLBOARDED -> DrapedBillboarded
            CoreSurfacePlacement.ABSOLUTE -> Absolute
            CoreSurfacePlacement.RELATIVE -> Relative
            CoreSurfacePlacement.RELATIVETOSCENE -> RelativeToScene
            CoreSurfacePlacement.DRAPEDFLAT -> DrapedFlat
            else -> throw IllegalArgumentException("Could not convert internal CoreSurfacePlacement enum value to public type.")
        }
    }
}
