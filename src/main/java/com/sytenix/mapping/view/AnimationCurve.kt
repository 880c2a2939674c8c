/*
 * Wraps each CoreAnimationCurve value from the JNI layer in a singleton object of a sealed class,
 * so public code can pick a curve without touching the core type. Going toward the core, a curve
 * hands over its stored coreAnimationCurve; coming back, Factory.convertToPublic matches the core
 * value and returns the existing object. Because the subtypes are objects, every conversion of the
 * same core value yields the identical instance, so == and === agree. Values with no matching
 * branch end in an IllegalArgumentException rather than a fallback curve.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreAnimationCurve

/**The animation curve defines how [AnimatedTransformation]s behave over time.
 */
public sealed class AnimationCurve(internal val coreAnimationCurve: CoreAnimationCurve) {
    /**
     * Linear curve.
     */
    public object Linear : AnimationCurve(CoreAnimationCurve.LINEAR)
    /**
     * Quadratic ease in.
     */
    public object EaseInQuad : AnimationCurve(CoreAnimationCurve.EASEINQUAD)
    /**
     * Quadratic ease out.
     */
    public object EaseOutQuad : AnimationCurve(CoreAnimationCurve.EASEOUTQUAD)
    /**
     * Quadratic ease in out.
     */
    public object EaseInOutQuad : AnimationCurve(CoreAnimationCurve.EASEINOUTQUAD)
    /**
     * Cubic ease in.
     */
    public object EaseInCubic : AnimationCurve(CoreAnimationCurve.EASEINCUBIC)
    /**
     * Cubic ease out.
     */
    public object EaseOutCubic : AnimationCurve(CoreAnimationCurve.EASEOUTCUBIC)
    /**
     * Cubic ease in out.
     */
    public object EaseInOutCubic : AnimationCurve(CoreAnimationCurve.EASEINOUTCUBIC)
    /**
     * Quartic ease in.
     */
    public object EaseInQuart : AnimationCurve(CoreAnimationCurve.EASEINQUART)
    /**
     * Quartic ease out.
     */
    public object EaseOutQuart : AnimationCurve(CoreAnimationCurve.EASEOUTQUART)
    /**
     * Quartic ease in out.
     */
    public object EaseInOutQuart : AnimationCurve(CoreAnimationCurve.EASEINOUTQUART)
    /**
     * Quintic ease in.
     */
    public object EaseInQuint : AnimationCurve(CoreAnimationCurve.EASEINQUINT)
    /**
     * Quintic ease out.
     */
    public object EaseOutQuint : AnimationCurve(CoreAnimationCurve.EASEOUTQUINT)
    /**
     * Quintic ease in out.
     */
    public object EaseInOutQuint : AnimationCurve(CoreAnimationCurve.EASEINOUTQUINT)
    /**
     * Sine ease in.
     */
    public object EaseInSine : AnimationCurve(CoreAnimationCurve.EASEINSINE)
    /**
     * Sine ease out.
     */
    public object EaseOutSine : AnimationCurve(CoreAnimationCurve.EASEOUTSINE)
    /**
     * Sine ease in out.
     */
    public object EaseInOutSine : AnimationCurve(CoreAnimationCurve.EASEINOUTSINE)
    /**
     * Exponential ease in.
     */
    public object EaseInExpo : AnimationCurve(CoreAnimationCurve.EASEINEXPO)
    /**
     * Exponential ease out.
     */
    public object EaseOutExpo : AnimationCurve(CoreAnimationCurve.EASEOUTEXPO)
    /**
     * Exponential ease in out.
     */
    public object EaseInOutExpo : AnimationCurve(CoreAnimationCurve.EASEINOUTEXPO)
    /**
     * Circular ease in.
     */
    public object EaseInCirc : AnimationCurve(CoreAnimationCurve.EASEINCIRC)
    /**
     * Circular ease out.
     */
    public object EaseOutCirc : AnimationCurve(CoreAnimationCurve.EASEOUTCIRC)
    /**
     * Circular ease in out.
     */
    public object EaseInOutCirc : AnimationCurve(CoreAnimationCurve.EASEINOUTCIRC)

    /**
     * Factory holds no state and is the only path in this file from a core value back to a public
     * curve, so its when must be kept in step with the 22 objects above.
     */
    public object Factory {
        // Each of the 22 objects has exactly one branch, so a round trip holds: for any curve c,
        // convertToPublic(c.coreAnimationCurve) === c; for example EASEOUTCUBIC returns the
        // EaseOutCubic object, not a new one.
        public fun convertToPublic(coreAnimationCurve: CoreAnimationCurve): AnimationCurve = when (coreAnimationCurve) {
            // Linear stands alone; the remaining branches come in threes per curve family, in the
            // order ease in, ease out, ease in out, matching the declaration order above.
            CoreAnimationCurve.LINEAR -> Linear
            CoreAnimationCurve.EASEINQUAD -> EaseInQuad
            CoreAnimationCurve.EASEOUTQUAD -> EaseOutQuad
            CoreAnimationCurve.EASEINOUTQUAD -> EaseInOutQuad
            CoreAnimationCurve.EASEINCUBIC -> EaseInCubic
            CoreAnimationCurve.EASEOUTCUBIC -> EaseOutCubic
            CoreAnimationCurve.EASEINOUTCUBIC -> EaseInOutCubic
            CoreAnimationCurve.EASEINQUART -> EaseInQuart
            CoreAnimationCurve.EASEOUTQUART -> EaseOutQuart
            CoreAnimationCurve.EASEINOUTQUART -> EaseInOutQuart
            CoreAnimationCurve.EASEINQUINT -> EaseInQuint
            CoreAnimationCurve.EASEOUTQUINT -> EaseOutQuint
            CoreAnimationCurve.EASEINOUTQUINT -> EaseInOutQuint
            CoreAnimationCurve.EASEINSINE -> EaseInSine
            CoreAnimationCurve.EASEOUTSINE -> EaseOutSine
            CoreAnimationCurve.EASEINOUTSINE -> EaseInOutSine
            CoreAnimationCurve.EASEINEXPO -> EaseInExpo
            CoreAnimationCurve.EASEOUTEXPO -> EaseOutExpo
            CoreAnimationCurve.EASEINOUTEXPO -> EaseInOutExpo
            CoreAnimationCurve.EASEINCIRC -> EaseInCirc
            CoreAnimationCurve.EASEOUTCIRC -> EaseOutCirc
            CoreAnimationCurve.EASEINOUTCIRC -> EaseInOutCirc
            else -> {
                // Reached by any CoreAnimationCurve value without a branch above, such as a core
                // value that has no public object; callers get an exception instead of a default
                // like Linear.
                throw IllegalArgumentException("Could not convert internal CoreAnimationCurve enum value to public type.")
            }
        }
    }
}
