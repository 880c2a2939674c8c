/*
 * Wraps a native expression popup element, extending CorePopupElement and using its inherited
 * handle. The public constructor creates a native element from a popup expression handle, while
 * the factory adopts an existing handle. The getter and setter send the handle to native code and
 * convert popup expressions to and from handles.
 */
package com.sytenix.internal.jni;

public class CoreExpressionPopupElement extends CorePopupElement {
    
    /**
     * Returns null for a zero handle; otherwise it adopts the given native handle without creating
     * a new element.
     */
    public static CoreExpressionPopupElement createCoreExpressionPopupElementFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CoreExpressionPopupElement c = new CoreExpressionPopupElement();
            
            if (c.mHandle != 0) {
                nativeDestroy(c.mHandle);
            }
            
            c.mHandle = nativeHandle;
            return c;
        }
        return null;
    }
    
    /**
     * Private, so the handle factory is the only way to build an instance without creating a
     * native element.
     */
    private CoreExpressionPopupElement() {
    }
    
    public CoreExpressionPopupElement(CorePopupExpression popupExpression) {
        // A null expression is sent as handle 0.
        mHandle = nativeCreateWithPopupExpression(popupExpression != null ? popupExpression.getHandle() : 0);
    }
    // Native methods.
    private static native long nativeCreateWithPopupExpression(long popupExpressionHandle);
    
    // CorePopupExpression PopupExpression
    public CorePopupExpression getPopupExpression() {
        // Each call wraps the handle native code currently returns for the expression.
        CorePopupExpression result = CorePopupExpression.createCorePopupExpressionFromHandle(nativeGetPopupExpression(this.getHandle()));
        return result;
    }
    
    private static native long nativeGetPopupExpression(long handle);
    
    public void setPopupExpression(CorePopupExpression value) {
        
        // A null value is passed as handle 0.
        nativeSetPopupExpression(getHandle(), value != null ? value.getHandle() : 0);
    }
    
    private static native void nativeSetPopupExpression(long handle, long value);
    
}
