package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbolStyle

/**
 * Represents a simple symbol style applied to scene properties. Supported scene symbol styles include: boxes, spheres, tetrahedron, cone, cylinder, and diamond.
 *
 * @see SimpleMarkerSceneSymbol
 */
public sealed class SimpleMarkerSceneSymbolStyle private constructor(
    internal val coreSimpleMarkerSceneSymbolStyle: CoreSimpleMarkerSceneSymbolStyle
) {

    /**
     * Represents a diamond style.
     */
    public object Diamond : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.DIAMOND)

    /**
     * Represents cube style or box style.
     */
    public object Cube : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.CUBE)

    /**
     * Represents cone style.
     */
    public object Cone : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.CONE)

    /**
     * Represents cylinder style.
     */
    public object Cylinder : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.CYLINDER)

    /**
     * Represents tetrahedron style.
     */
    public object Tetrahedron :
        SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.TETRAHEDRON)

    /**
     * Represents sphere style.
     */
    public object Sphere : SimpleMarkerSceneSymbolStyle(CoreSimpleMarkerSceneSymbolStyle.SPHERE)

    /**
     * Maps each core style value back to its singleton object, so a converted value is the same
     * instance as the matching public object.
     */
    internal object Factory {
        fun convertToPublic(coreSimpleMarkerSceneSymbolStyle: CoreSimpleMarkerSceneSymbolStyle): SimpleMarkerSceneSymbolStyle {
            // Every core value without a branch here reaches else and throws
            // IllegalArgumentException. This function never returns null.
            return when (coreSimpleMarkerSceneSymbolStyle) {
                CoreSimpleMarkerSceneSymbolStyle.DIAMOND -> Diamond
                CoreSimpleMarkerSceneSymbolStyle.CUBE -> Cube
                CoreSimpleMarkerSceneSymbolStyle.CONE -> Cone
                CoreSimpleMarkerSceneSymbolStyle.CYLINDER -> Cylinder
                CoreSimpleMarkerSceneSymbolStyle.TETRAHEDRON -> Tetrahedron
                CoreSimpleMarkerSceneSymbolStyle.SPHERE -> Sphere
                else -> throw IllegalArgumentException("Could not convert internal CoreSimpleMarkerSceneSymbolStyle enum value to public type.")
            }
        }
    }
}
