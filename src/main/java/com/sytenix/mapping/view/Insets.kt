package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreInsets
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the amount of inset from each edge of a rectangle.
 */
class Insets internal constructor(
    /**
     * The core implementation wrapped by this instance.
     */
    internal val coreInsets: CoreInsets
) {

    /**
     * @param left the amount to inset the left
     * @param right the amount to inset the right
     * @param top the amount to inset the top
     * @param bottom the amount to inset the bottom
     */
    constructor(left: Double, right: Double, top: Double, bottom: Double) :
        this(CoreInsets(top, right, bottom, left))

    /**
     * The amount to inset the left.
     */
    var left: Double
        get() = coreInsets.left
        set(value) {
            // Writes go straight to the wrapped core object with no range check, so isEmpty and
            // any holder of the same coreInsets see the change at once.
            coreInsets.left = value
        }

    /**
     * The amount to inset the right.
     */
    var right: Double
        get() = coreInsets.right
        set(value) {
            coreInsets.right = value
        }

    /**
     * The amount to inset the top.
     */
    var top: Double
        get() = coreInsets.top
        set(value) {
            coreInsets.top = value
        }

    /**
     * The amount to inset the bottom.
     */
    var bottom: Double
        get() = coreInsets.bottom
        set(value) {
            coreInsets.bottom = value
        }

    /**
     * If true, the [Insets] define an inset that has no effect. This is equivalent to all edge
     * insets being zero.
     */
    @get:JvmName("getIsEmpty")
    val isEmpty: Boolean
        get() = coreInsets.getIsEmpty()

    /**
     * Wraps an existing core insets object without copying its values, unlike the public
     * constructor, which takes left, right, top, bottom in that order.
     */
    internal object Factory : WrappingFactory<CoreInsets, Insets>(::Insets)
}
