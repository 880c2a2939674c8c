package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreExpressionPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A Popup element that displays the result of a [PopupExpression].
 */
public class ExpressionPopupElement(
    internal val coreExpressionPopupElement: CoreExpressionPopupElement
) : PopupElement(coreExpressionPopupElement) {

    /**
     * Creates a new expression Popup element, optionally with the given expression.
     */
    public constructor(popupExpression: PopupExpression? = null) : this(
        CoreExpressionPopupElement(popupExpression?.corePopupExpression)
    ) {
        // This runs after the property initializer below has set null, so the passed expression
        // stays cached.
        _popupExpression = popupExpression
    }

    /**
     * Caches the public wrapper so repeated reads return the same instance. While it is null, each
     * read converts the core value again.
     */
    private var _popupExpression: PopupExpression? = null

    /**
     * The Popup expression executed within the Popup.
     */
    public var popupExpression: PopupExpression?
        get() = _popupExpression ?: PopupExpression.Factory.convertToPublic(coreExpressionPopupElement.popupExpression)
            .also { _popupExpression = it }
        set(value) {
            // The cache and the core value are updated together, so the getter never returns a
            // wrapper for an expression that was replaced.
            _popupExpression = value
            coreExpressionPopupElement.popupExpression = value?.corePopupExpression
        }

    /**
     * Wraps an existing core element, starting with an empty cache.
     */
    internal object Factory :
        WrappingFactory<CoreExpressionPopupElement, ExpressionPopupElement>(::ExpressionPopupElement)
}
