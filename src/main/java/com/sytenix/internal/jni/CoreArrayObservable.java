/*
 * Extends the native array wrapper with two optional listeners, one for added and one for removed
 * elements. Each setter keeps its listener in a weak reference, creates the shared weak global
 * reference helper on first use, registers with native code and stores the returned registration
 * handle. onElementAdded and onElementRemoved wrap the incoming element handle and pass it to a
 * live listener, or dispose it if there is none. Disposal detaches both registrations before the
 * base class destroys the array.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * For internal use only.
 */
public class CoreArrayObservable extends CoreArray {
    /**
     * Separate from CoreArray's private flag, so callback cleanup here and the native destroy in
     * the base class each run once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static CoreArrayObservable createCoreArrayObservableFromHandle(long handle) {
        if (handle != 0) {
            CoreArrayObservable valObj = new CoreArrayObservable();
            // The private constructor leaves mHandle at 0, so this branch is skipped.
            if (valObj.mHandle != 0) {
                nativeDestroy(valObj.mHandle);
            }
            valObj.mHandle = handle;

            return valObj;
        }
        return null;
    }

    /**
     * Empty constructor.
     */
    private CoreArrayObservable()
    {
    }
    
    protected void onElementAdded(long index, long element)
    {
        // Handle 0 gives a null element. Otherwise the new wrapper owns the element handle until
        // the listener or this method disposes it.
        CoreElement elementObj = element != 0 ? CoreElement.createCoreElementFromHandle(element) : null;
        CoreElementAddedCallbackListener callback = null;
        
        if(mElementAddedCallbackListener !=null) {
            // The listener is weakly held, so get returns null once it has been collected, and the
            // element is then disposed below.
            callback = mElementAddedCallbackListener .get();
        }
        if (callback != null) {
            callback.elementAdded(index, elementObj);
        } else {
            // No listener takes the element, so release it here.
            if(elementObj != null) {
                elementObj.dispose();
            }
        }
    }
    
    protected void onElementRemoved(long index, long element)
    {
        // Mirrors onElementAdded for removals, with the same ownership rule for the element
        // wrapper.
        CoreElement elementObj = element != 0 ? CoreElement.createCoreElementFromHandle(element) : null;
        CoreElementRemovedCallbackListener callback = null;
        
        if(mElementRemovedCallbackListener !=null) {
            callback = mElementRemovedCallbackListener .get();
        }
        if (callback != null) {
            callback.elementRemoved(index, elementObj);
        } else {
            // No listener takes the element, so release it here.
            if(elementObj != null) {
                elementObj.dispose();
            }
        }
    }

    /**
     * This listener is notified when an element is added to the array.
     * 
     * Note that the listener is held via a weak reference.
     */
    private long mElementAddedCallbackHandle;
    private WeakReference<CoreElementAddedCallbackListener> mElementAddedCallbackListener;

    /**
     * This listener is notified when an element is removed from the array.
     * 
     * Note that the listener is held via a weak reference.
     */
    private long mElementRemovedCallbackHandle;
    private WeakReference<CoreElementRemovedCallbackListener> mElementRemovedCallbackListener;
    
    public void setElementAddedCallback(CoreElementAddedCallbackListener elementAddedCallback)
    {
        // Releases any earlier registration first, so at most one added-listener is registered;
        // passing null only clears it.
        disposeElementAddedCallback();
        
        if(elementAddedCallback != null) {
            mElementAddedCallbackListener = new WeakReference<CoreElementAddedCallbackListener>(elementAddedCallback);
            // Created once and shared by both callback kinds, so setting the second listener
            // reuses it.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // disposeElementAddedCallback later hands this handle back to native code.
            mElementAddedCallbackHandle = nativeSetElementAddedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    
    public void setElementRemovedCallback(CoreElementRemovedCallbackListener elementRemovedCallback)
    {
        disposeElementRemovedCallback();
        
        if(elementRemovedCallback != null) {
            mElementRemovedCallbackListener = new WeakReference<CoreElementRemovedCallbackListener>(elementRemovedCallback);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mElementRemovedCallbackHandle = nativeSetElementRemovedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * The finalizer.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try {
            disposeInner();
        }
        catch(Exception e)
        {
            System.err.println("Error - exception thrown in finalizer of CoreArrayObservable.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            // Reaches CoreArray's own finalizer, which destroys the native array after the
            // callbacks here are detached.
            super.finalize();
        }
    }


    /**
     * Disposes of this object's native resources.
     */
    @Override
    public void dispose() {
        try
        {
            disposeInner();
        }
        finally
        {
            // Runs last, in finally, so callback registrations are removed while mHandle still
            // names the native array. The array is still destroyed if callback cleanup throws.
            super.dispose();
        }
    }

    private void disposeInner()
    {
        if(mDisposed.compareAndSet(false, true)) {

            // Dispose of callbacks.
            disposeCallbacks();
        }
    }

    private void disposeCallbacks()
    {
        disposeElementAddedCallback();
        disposeElementRemovedCallback();
    }

    private void disposeElementAddedCallback()
    {
        // Only a live registration is released, and the listener reference is cleared along with
        // it.
        if(mElementAddedCallbackHandle != 0) {
            nativeDestroyArrayObservableElementAddedCallback(mHandle, mElementAddedCallbackHandle);
            mElementAddedCallbackHandle = 0;

            if (mElementAddedCallbackListener != null) {
                mElementAddedCallbackListener = null;
            }
        }
    }

    private void disposeElementRemovedCallback()
    {
        if(mElementRemovedCallbackHandle != 0) {
            nativeDestroyArrayObservableElementRemovedCallback(mHandle, mElementRemovedCallbackHandle);
            mElementRemovedCallbackHandle = 0;

            if (mElementRemovedCallbackListener != null) {
                mElementRemovedCallbackListener = null;
            }
        }
    }

    private static native void nativeDestroyArrayObservableElementAddedCallback(long handle, long elementAddedCallback);
    private static native void nativeDestroyArrayObservableElementRemovedCallback(long handle, long elementRemovedCallback);
    private static native long nativeSetElementAddedCallback(long handle, long weakGlobalReferenceHelperHandle);
    private static native long nativeSetElementRemovedCallback(long handle, long weakGlobalReferenceHelperHandle);
}
