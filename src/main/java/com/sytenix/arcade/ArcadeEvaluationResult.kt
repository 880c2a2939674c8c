package com.sytenix.arcade

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcadeEvaluationResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains the result of an Arcade evaluation.
 */
public class ArcadeEvaluationResult internal constructor(
    internal val coreArcadeEvaluationResult: CoreArcadeEvaluationResult,
) {
    internal object Factory : WrappingFactory<CoreArcadeEvaluationResult, ArcadeEvaluationResult>(::ArcadeEvaluationResult)

    /**
     * The result of the evaluated Arcade expression, or null if there is none.
     * Converted once and then cached.
     */
    public val result: Any? get() = _result ?: coreArcadeEvaluationResult.result?.convertToPublic<Any?>().also {
        /**
         * A null conversion leaves the cache empty, so each read of a missing result queries the
         * core object again.
         */
        _result = it
    }

    /**
     * Null means either not read yet or no result; the getter treats both the same.
     */
    private var _result: Any? = null

    /**
     * Casts the evaluation result to the provided type.
     *
     * @param toType return type to cast the evaluation result to
     *
     * @return the cast result, or null if there is none.
     */
    public fun castTo(toType: ArcadeExpressionReturnType): Any? = coreArcadeEvaluationResult.castTo(toType.coreArcadeExpressionReturnType)?.convertToPublic()
}
