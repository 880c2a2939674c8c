/*
 * Wraps a core expression evaluation error. The expression name is read from the core object on
 * each access, while the error is converted to a public Throwable on first read.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreFormExpressionEvaluationError
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A form expression evaluation error wrapper.
 */
public class FormExpressionEvaluationError internal constructor(
    internal val coreFormExpressionEvaluationError: CoreFormExpressionEvaluationError
) {

    private lateinit var _error: Throwable

    /**
     * The error.
     */
    public val error: Throwable
        get() {
            // The conversion runs only once, and later reads return that same cached Throwable
            // instance.
            if (!::_error.isInitialized) {
                _error = coreFormExpressionEvaluationError.error.convertToPublic()
            }
            return _error
        }

    /**
     * The expression name.
     */
    public val expressionName: String
        get() = coreFormExpressionEvaluationError.expressionName

    /**
     * Builds wrappers from core errors through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreFormExpressionEvaluationError, FormExpressionEvaluationError>(::FormExpressionEvaluationError)
}
