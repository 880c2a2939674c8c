/*
 * A function object that rejects every input by throwing IllegalArgumentException naming the
 * value.
 */
package com.sytenix.internal.coreextensions

internal object ToElementLambda233 : Function1<Any?, Nothing> {
    override fun invoke(obj: Any?): Nothing {
        throw IllegalArgumentException("cannot provide conversion to a CoreElement from $obj")
    }
}
