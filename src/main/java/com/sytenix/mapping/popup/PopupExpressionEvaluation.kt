package com.sytenix.mapping.popup

import com.sytenix.internal.coreextensions.convertToPublic as convertElementToPublic
import com.sytenix.internal.convertToPublic as convertErrorToPublic
import com.sytenix.internal.jni.CorePopupExpressionEvaluation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The results of the [Popup] expression evaluation.
 */
public class PopupExpressionEvaluation internal constructor(
  internal val corePopupExpressionEvaluation: CorePopupExpressionEvaluation
) {

  /**
   * These fields hold the converted values, so core conversion runs once per non-null value.
   */
  private var _error: Throwable? = null
  private lateinit var _popupExpression: PopupExpression
  private var _result: Any? = null


  /**
   * If the expression evaluation failed, this will include the error information
   * for that attribute.
   * @see com.sytenix.Error
   */
  public val error: Throwable? get() = _error ?: let {
    // A null error is never cached, so the core is queried again on every access while the
    // evaluation has no error.
    _error = corePopupExpressionEvaluation.error?.convertErrorToPublic()
    _error
  }

  /**
   * The expression used to calculate [result].
   */
  public val popupExpression: PopupExpression get() {
    // The expression is fetched once and then reused. The !! throws if the factory yields no
    // wrapper for the core expression.
    if (!this::_popupExpression.isInitialized) {
      _popupExpression = PopupExpression.Factory.convertToPublic(corePopupExpressionEvaluation.popupExpression)!!
    }
    return _popupExpression
  }

  /**
   * The result of the expression evaluation. This is null if there was an [error].
   *
   * Result can be undefined if the expression cannot be evaluated by the
   * feature attribute values.
   */
  public val result: Any? get() = _result ?: let {
    // As with error, a null result is not cached and is re-read from the core on each access.
    _result = corePopupExpressionEvaluation.result?.convertElementToPublic()
    _result
  }

  internal object Factory : WrappingFactory<CorePopupExpressionEvaluation, PopupExpressionEvaluation>(
    ::PopupExpressionEvaluation)
}
