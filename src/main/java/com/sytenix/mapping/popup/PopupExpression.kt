package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupExpression
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An Arcade expression presented in the popup.
 *
 * ## Using Arcade expressions
 *
 * The attributes coming from the input feature data layer are available through the
 * expression's `$feature` object. An example expression using feature attributes is
 * shown below:
 *
 * ```
     * var popupExpression1 = PopupExpression().apply {
     *      name = "expression1"
     *      title = "Area with units"
     *      expression = "Text($feature.SHAPE.AREA, '#,###') + ' acres'"
     * }
 *```
 */
public class PopupExpression internal constructor(
  internal val corePopupExpression : CorePopupExpression,
  addToCache: Boolean
  ) {

  /**
   * When addToCache is true, this wrapper is registered in Factory against its core object. The
   * public no-argument constructor always passes true.
   */
  init {
    if (addToCache) {
      Factory.cache(corePopupExpression, this)
    }
  }

  /**
   * The expression.
   */
  public var expression: String
    get() = corePopupExpression.expression
    set(value) {
      corePopupExpression.expression = value
    }

  /**
   * The name of the expression. This is used to identify the expression.
   */
  public var name: String
    get() = corePopupExpression.name
    set(value) {
      corePopupExpression.name = value
    }

  /**
   * Expression return type. Defines expected return data type that will be returned by this
   * expression.
   */
  public var returnType: PopupExpressionReturnType
    get() = corePopupExpression.returnType.let {
      // The getter converts on every read and keeps nothing. A core return type other than String,
      // Number or Dictionary throws IllegalArgumentException here.
      PopupExpressionReturnType.Factory.convertToPublic(it)
    }
    set(value) {
      corePopupExpression.returnType = value.corePopupExpressionReturnType
    }

  /**
   * The title of the expression. This is the label displayed for this expression if/when it
   * appears in [fieldInfo.fieldName][PopupField].
   */
  public var title: String
    get() = corePopupExpression.title
    set(value) {
      corePopupExpression.title = value
    }

  /**
   * Constructs an unvalidated PopupExpression.
   */
  public constructor() : this(CorePopupExpression(), true)

  /**
   * Equality depends only on the wrapped core objects, so two separate wrappers of equal core
   * expressions compare equal.
   */
  override fun equals(other: Any?): Boolean {
    return if (other != null && other is PopupExpression) {
      corePopupExpression.equals(other.corePopupExpression)
    }
    else false
  }

  override fun hashCode(): Int {
    // The hash comes from the same core object, so wrappers that are equal also hash alike.
    // toInt() narrows the core hash value.
    return corePopupExpression.hash().toInt()
  }

  /**
   * The PopupExpression cache.
   */
  internal object Factory : WrapperCachingFactory<CorePopupExpression, PopupExpression>(::PopupExpression)
}
