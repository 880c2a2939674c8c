package com.sytenix

import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreRGBColor

/**
 * Represents a color using alpha-red-green-blue (ARGB) components.
 *
 * The ARGB components are stored in the following order:
 * - 0-7: Blue
 * - 8-15: Green
 * - 16-23: Red
 * - 24-31: Alpha
 *
 * The colors may be created in any of the following ways:
 * - Create a new RGB color using [fromRgba].
 * - Choose a color from the predefined colors in the companion object, such as [white], [black], etc.
 */
@JvmInline
public value class Color private constructor(public val argb: Int) {

    /**
     * Goes through CoreColor.argb, which swaps the red and blue bytes of the core value into this
     * class's layout.
     */
    internal constructor(coreColor: CoreColor) : this(coreColor.argb)
    
    /**
     * Builds a new core color on every read. Each channel is already masked to 0..255, so the
     * Short conversion never loses data.
     */
    internal val coreColor: CoreColor
        get() = CoreRGBColor(red.toShort(), green.toShort(), blue.toShort(), alpha.toShort())

    /**
     * Alpha (Opacity). `0` is fully transparent, `255` is fully opaque.
     */
    public val alpha: Int
        get() = argb shr 24 and 0xff

    /**
     * Red component. `0` is minimum red, `255` is maximum red.
     */
    public val red: Int
        get() = argb shr 16 and 0xff

    /**
     * Green component. `0` is minimum green, `255` is maximum green.
     */
    public val green: Int
        get() = argb shr 8 and 0xff

    /**
     * Blue component. `0` is minimum blue, `255` is maximum blue.
     */
    public val blue: Int
        get() = argb and 0xff

    /**
     * Lets callers destructure as `val (a, r, g, b) = color`. Alpha comes first, unlike the
     * parameter order of fromRgba.
     */
    public operator fun component1(): Int = alpha
    public operator fun component2(): Int = red
    public operator fun component3(): Int = green
    public operator fun component4(): Int = blue

    /**
     * Each preset getter returns a fresh value with the same argb. Equality compares argb, so
     * presets compare equal to fromRgba results.
     */
    public companion object {
        
        /**
         * Create a color from red, green, blue (RGB) and alpha (A) color components.
         *
         * @param r The red component of the color, from 0 to 255
         * @param g The green component of the color, from 0 to 255
         * @param b The blue component of the color, from 0 to 255
         * @param a The alpha transparency factor for the color, from 0 (full transparency) to 255 (opaque).
         */
        public fun fromRgba(r: Int, g: Int, b: Int, a: Int = 255): Color {
            // Each channel is masked to its low 8 bits before shifting, so out-of-range input
            // wraps instead of spilling into a neighbour: 256 gives 0 and -1 gives 255. Example:
            // fromRgba(255, 0, 0) gives 0xFFFF0000.
            val color = ((r and 0xff) shl 16) or
                    ((a and 0xff) shl 24) or
                    ((g and 0xff) shl 8) or
                    (b and 0xff)
            // The constructor is private, so this and the presets are the only public ways to
            // build a Color.
            return Color(color)
        }

        /**
         * White
         */
        public val white: Color
            get() = Color(0xffffffff.toInt())

        /**
         * Black
         */
        public val black: Color
            get() = Color(0xff000000.toInt())

        /**
         * Red
         */
        public val red: Color
            get() = Color(0xffff0000.toInt())

        /**
         * Green
         */
        public val green: Color
            get() = Color(0xff00ff00.toInt())

        /**
         * Transparent
         */
        public val transparent: Color
            get() = Color(0x00000000)

        /**
         * Cyan
         */
        public val cyan: Color
            get() = Color(0xff00ffff.toInt())

        /**
         * Yellow
         */
        public val yellow: Color
            get() = Color(0xffffff00.toInt())
    }

    /**
     * Converts core colors to Color when they are returned from the native layer.
     */
    internal object Factory : ColorFactory()
}
