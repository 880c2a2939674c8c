package com.sytenix.mapping.view

import kotlin.math.abs
import kotlin.math.hypot

/**
 * Represents a 2-dimensional vector with double-precision components.
 */
public data class DoubleXY(
    public val x: Double,
    public val y: Double
) {

    /**
     * Creates a vector from float components, such as the coordinates of a touch event.
     */
    internal constructor(x: Float, y: Float) : this(x.toDouble(), y.toDouble())

    /**
     * Returns the class name followed by the components of this vector.
     */
    override fun toString(): String {
        // Uses the runtime simple class name with bare components. For example, x = 1.0 and y =
        // 2.0 print as "DoubleXY(1.0, 2.0)".
        return "${this::class.java.simpleName}($x, $y)"
    }

    /**
     * Returns the length of the vector.
     */
    public fun length(): Double = hypot(x, y)

    /**
     * The vector with absolute component values.
     */
    public val absoluteValue: DoubleXY
        get() = copy(abs(x), abs(y))

    /**
     * Add [other] vector to this vector.
     */
    public operator fun plus(other: DoubleXY): DoubleXY = DoubleXY(x + other.x, y + other.y)

    /**
     * Subtract [other] vector from this vector.
     */
    public operator fun minus(other: DoubleXY): DoubleXY = DoubleXY(x - other.x, y - other.y)

    /**
     * Divide this vector with [divisor].
     */
    public operator fun div(divisor: Double): DoubleXY = DoubleXY(x / divisor, y / divisor)

    /**
     * Converts this vector to an equivalent internal representation.
     */
    internal val coreCoordinate by lazy { toDoubleArray() }

    /**
     * This empty companion exists so that extensions such as DoubleXY.zero can be declared on it.
     */
    public companion object {}


    internal object Factory {
        /**
         * Convert a core coordinate to [DoubleXY].
         */
        internal fun convertToPublic(coreCoordinate: DoubleArray): DoubleXY = with(coreCoordinate) {
            // Reads indexes 0 and 1 only. Extra elements are ignored, and an array shorter than
            // two throws IndexOutOfBoundsException.
            return DoubleXY(component1(), component2())
        }
    }
}
