package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupExpressionReturnType

/**
 * Expression returnType can define a return value of the expression. It can be:
 * String, Number or Dictionary.
 */
public sealed class PopupExpressionReturnType private constructor(
  internal val corePopupExpressionReturnType: CorePopupExpressionReturnType
) {

  /**
   * String data type will be returned by the expression.
   */
  public object String : PopupExpressionReturnType(CorePopupExpressionReturnType.STRING)


  /**
   * Number data type will be returned by the expression.
   */
  public object Number : PopupExpressionReturnType(CorePopupExpressionReturnType.NUMBER)


  /**
   * Dictionary data type will be returned by the expression.
   */
  public object Dictionary : PopupExpressionReturnType(CorePopupExpressionReturnType.DICTIONARY)




  /**
   * Only three public return types exist, with no Unknown fallback.
   */
  internal object Factory {
    fun convertToPublic(
      corePopupExpressionReturnType: CorePopupExpressionReturnType
    ): PopupExpressionReturnType {
      return when(corePopupExpressionReturnType) {
        CorePopupExpressionReturnType.STRING -> String
        CorePopupExpressionReturnType.NUMBER -> Number
        CorePopupExpressionReturnType.DICTIONARY -> Dictionary
        else -> {
          // Any other core value fails here, and the failure surfaces through the
          // PopupExpression.returnType getter.
          throw IllegalArgumentException("Could not convert internal " +
            "CorePopupExpressionReturnType enum value to public type.")
        }
      }
    }

  }
}
