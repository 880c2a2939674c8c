package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleMarkerSceneSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A symbol created from a pre-defined symbol style enum.
 */
public class SimpleMarkerSceneSymbol internal constructor(
    internal val coreSimpleMarkerSceneSymbol: CoreSimpleMarkerSceneSymbol,
    addToCache: Boolean
) : MarkerSceneSymbol(coreSimpleMarkerSceneSymbol) {

    /**
     * Creates a new SimpleMarkerSceneSymbol with the specified [style].
     */
    public constructor(
        style: SimpleMarkerSceneSymbolStyle = SimpleMarkerSceneSymbolStyle.Sphere,
        color: Color = Color.white,
        height: Double = 100.0,
        width: Double = 100.0,
        depth: Double = 100.0,
        anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom,
    ) : this(
        CoreSimpleMarkerSceneSymbol(
            style.coreSimpleMarkerSceneSymbolStyle,
            color.coreColor,
            height,
            width,
            depth,
            anchorPosition.coreSceneSymbolAnchorPosition,
        ),
        true,
    )

    /**
     * Core-backed properties are set before init runs, so the core object is ready to register
     * here.
     */
    init {
        // The public constructor passes true, so a symbol built by callers is registered with the
        // Factory under its core object. Wrappers made by the Factory itself receive the flag
        // through the constructor reference.
        if (addToCache) {
            Factory.cache(coreSimpleMarkerSceneSymbol, this)
        }
    }

    /**
     * The style of the symbol.
     *
     * @see SimpleMarkerSceneSymbolStyle
     */
    public var style: SimpleMarkerSceneSymbolStyle
        get() {
            // Read from the core object on every access, with nothing stored on the wrapper, so
            // changes made on the core side show up here.
            val coreStyle = coreSimpleMarkerSceneSymbol.style
            return SimpleMarkerSceneSymbolStyle.Factory.convertToPublic(coreStyle)
        }
        set(value) {
            // Writes through to the core object; the getter reads this value back from the same
            // core object.
            coreSimpleMarkerSceneSymbol.style = value.coreSimpleMarkerSceneSymbolStyle
        }

    /**
     * The clone gets a new core object, so changing its style does not affect this symbol.
     */
    override fun clone(): SimpleMarkerSceneSymbol {
        // The core clone is declared with a wider type; the cast narrows it so the Factory can
        // wrap it.
        val clone = coreSimpleMarkerSceneSymbol.clone() as CoreSimpleMarkerSceneSymbol
        // The !! turns a null result from the Factory into a NullPointerException instead of
        // returning null from a non-null function.
        return Factory.convertToPublic(clone)!!
    }

    /**
     * Each helper takes only the dimensions of its shape. The anchor defaults to Bottom, the same
     * as in the public constructor.
     */
    public companion object {

        /**
         * Creates a cone SimpleMarkerSceneSymbol.
         *
         * @param color The color of the simple marker scene symbol.
         * @param diameter The diameter of the simple marker scene symbol.
         * @param height The height of the simple marker scene symbol.
         * @param anchorPosition The anchor position of the simple marker scene symbol.
         * @see CoreSimpleMarkerSceneSymbol.coneWithColorDiameterHeightAnchorPosition
         */
        public fun cone(
            color: Color,
            diameter: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            // A cone is sized by diameter and height.
            val coreSimpleMarkerSceneSymbol = CoreSimpleMarkerSceneSymbol.coneWithColorDiameterHeightAnchorPosition(
                color.coreColor,
                diameter,
                height,
                anchorPosition.coreSceneSymbolAnchorPosition
            )
            // Wrapping goes through the Factory rather than the public constructor, so the wrapper
            // is tied to its core object. The !! throws if the Factory returns null.
            return Factory.convertToPublic(coreSimpleMarkerSceneSymbol)!!
        }

        /**
         * Creates a cube SimpleMarkerSceneSymbol.
         *
         * @param color The color of the simple marker scene symbol.
         * @param size The size of the simple marker scene symbol.
         * @param anchorPosition The anchor position of the simple marker scene symbol.
         * @see CoreSimpleMarkerSceneSymbol.cubeWithColorSizeAnchorPosition
         */
        public fun cube(
            color: Color,
            size: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            // A cube takes a single size and no separate height.
            val coreSimpleMarkerSceneSymbol = CoreSimpleMarkerSceneSymbol.cubeWithColorSizeAnchorPosition(
                color.coreColor,
                size,
                anchorPosition.coreSceneSymbolAnchorPosition
            )
            return Factory.convertToPublic(coreSimpleMarkerSceneSymbol)!!
        }

        /**
         * Creates a cylinder SimpleMarkerSceneSymbol.
         *
         * @param color The color of the simple marker scene symbol.
         * @param diameter The diameter of the simple marker scene symbol.
         * @param height The height of the simple marker scene symbol.
         * @param anchorPosition The anchor position of the simple marker scene symbol.
         * @see CoreSimpleMarkerSceneSymbol.cylinderWithColorDiameterHeightAnchorPosition
         */
        public fun cylinder(
            color: Color,
            diameter: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            // A cylinder is sized by diameter and height, like the cone.
            val coreSimpleMarkerSceneSymbol =
                CoreSimpleMarkerSceneSymbol.cylinderWithColorDiameterHeightAnchorPosition(
                    color.coreColor,
                    diameter,
                    height,
                    anchorPosition.coreSceneSymbolAnchorPosition
                )
            return Factory.convertToPublic(coreSimpleMarkerSceneSymbol)!!
        }

        /**
         * Creates a diamond SimpleMarkerSceneSymbol.
         *
         * @param color The color of the simple marker scene symbol.
         * @param size The size of the simple marker scene symbol.
         * @param height The height of the simple marker scene symbol.
         * @param anchorPosition The anchor position of the simple marker scene symbol.
         * @see CoreSimpleMarkerSceneSymbol.diamondWithColorSizeHeightAnchorPosition
         */
        public fun diamond(
            color: Color,
            size: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            // A diamond is sized by size and height.
            val coreSimpleMarkerSceneSymbol =
                CoreSimpleMarkerSceneSymbol.diamondWithColorSizeHeightAnchorPosition(
                    color.coreColor,
                    size,
                    height,
                    anchorPosition.coreSceneSymbolAnchorPosition
                )
            return Factory.convertToPublic(coreSimpleMarkerSceneSymbol)!!
        }

        /**
         * Creates a sphere SimpleMarkerSceneSymbol.
         *
         * @param color The color of the simple marker scene symbol.
         * @param diameter The diameter of the simple marker scene symbol.
         * @param anchorPosition The anchor position of the simple marker scene symbol.
         * @see CoreSimpleMarkerSceneSymbol.sphereWithColorDiameterAnchorPosition
         */
        public fun sphere(
            color: Color,
            diameter: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            // A sphere takes only a diameter.
            val coreSimpleMarkerSceneSymbol =
                CoreSimpleMarkerSceneSymbol.sphereWithColorDiameterAnchorPosition(
                    color.coreColor,
                    diameter,
                    anchorPosition.coreSceneSymbolAnchorPosition
                )
            return Factory.convertToPublic(coreSimpleMarkerSceneSymbol)!!
        }

        /**
         * Creates a tetrahedron SimpleMarkerSceneSymbol.
         *
         * @param color The color of the simple marker scene symbol.
         * @param size The size of the simple marker scene symbol.
         * @param height The height of the simple marker scene symbol.
         * @param anchorPosition The anchor position of the simple marker scene symbol.
         * @see CoreSimpleMarkerSceneSymbol.tetrahedronWithColorSizeHeightAnchorPosition
         */
        public fun tetrahedron(
            color: Color,
            size: Double,
            height: Double,
            anchorPosition: SceneSymbolAnchorPosition = SceneSymbolAnchorPosition.Bottom
        ): SimpleMarkerSceneSymbol {
            // A tetrahedron is sized by size and height.
            val coreSimpleMarkerSceneSymbol =
                CoreSimpleMarkerSceneSymbol.tetrahedronWithColorSizeHeightAnchorPosition(
                    color.coreColor,
                    size,
                    height,
                    anchorPosition.coreSceneSymbolAnchorPosition
                )
            return Factory.convertToPublic(coreSimpleMarkerSceneSymbol)!!
        }
    }

    /**
     * Builds wrappers through the internal constructor, which takes the core object and the
     * addToCache flag.
     */
    internal object Factory :
        WrapperCachingFactory<CoreSimpleMarkerSceneSymbol, SimpleMarkerSceneSymbol>(::SimpleMarkerSceneSymbol)
}
