package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Element to display a Form.
 */
public class CoreFormElement implements Closeable, CoreInstanceId {

    static {
        // Runs once when the class is first used, so the native environment is set up before any
        // native method here can be called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Guards the single teardown shared by dispose, close and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Held weakly. The caller must keep the listener reachable for callbacks to arrive.
     */
    private WeakReference<CoreIsVisibleChangedCallbackListener> mIsVisibleChangedCallbackListener;
    private long mIsVisibleChangedCallbackHandle;
    /**
     * Filled lazily by getInstanceId. Racing threads may each fetch it, and the last write is
     * kept.
     */
    private volatile Long mInstanceId;
    
    /**
     * The default constructor.
     */
    protected CoreFormElement() {
    }

    /**
     * Create a CoreFormElement from an existing native pointer.
     * Will create the correct sub-class type based on the dynamic type of the
     * object in the input handle.
     * Requires a valid native pointer.
     * 
     * @param handle the handle to a native peer
     * @return new Java object of the correct subclass type that wraps the existing native peer handle
     */
    public static CoreFormElement createFromHandle(long handle) {
        // Picks the Java subclass from the native object type. A zero handle gives null.
        if (handle != 0) {
            // fromValue throws for a type number with no constant, before the switch is reached.
            CoreFormElementType formElementType = CoreFormElementType.fromValue(nativeGetObjectType(handle));
            switch (formElementType) {
                case ATTACHMENTSFORMELEMENT:
                    return CoreAttachmentsFormElement.createCoreAttachmentsFormElementFromHandle(handle);
                case FIELDFORMELEMENT:
                    return CoreFieldFormElement.createCoreFieldFormElementFromHandle(handle);
                case GROUPFORMELEMENT:
                    return CoreGroupFormElement.createCoreGroupFormElementFromHandle(handle);
                case TEXTFORMELEMENT:
                    return CoreTextFormElement.createCoreTextFormElementFromHandle(handle);
                case UNSUPPORTEDFORMELEMENT:
                    return CoreUnsupportedFormElement.createCoreUnsupportedFormElementFromHandle(handle);
                case UTILITYASSOCIATIONSFORMELEMENT:
                    return CoreUtilityAssociationsFormElement.createCoreUtilityAssociationsFormElementFromHandle(handle);
                // Every current CoreFormElementType constant has a case, so this runs only if a
                // constant is added without one.
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " +
                        formElementType.toString());
            }
        }
        return null;
    }

    /**
     * Create a CoreFormElement from an existing native peer.
     * Requires a valid native peer handle.
     * 
     * @param handle the handle to a native peer
     * @return new CoreFormElement that wraps the existing native peer handle
     */
    public static CoreFormElement createCoreFormElementFromHandle(long handle) {
        if (handle != 0) {
            // Unlike createFromHandle, this always builds the base class, whatever the native
            // type.
            CoreFormElement item = new CoreFormElement();
            if (item.mHandle != 0) {
                nativeDestroy(item.mHandle);
            }
            // The wrapper takes ownership, and disposing it destroys the peer.
            item.mHandle = handle;
            return item;
        }
        return null;
    }

    /**
     * Obtains a long representing the underlying natively allocated object.
     *
     * @return a long value that points to the underlying natively allocated object
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Returns the description of the element.
     *
     * @param handle to the native peer
     * @return the description of the element
     */
    private static native byte[] nativeGetDescription(long handle);

    /**
     * A form element description.
     *
     * @return the description
     */
    public String getDescription() {
        // A null array from native code becomes null. Bytes are decoded as UTF-8.
        byte[] data = nativeGetDescription(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Returns the instance ID of the internal object.
     *
     * @param handle to the native peer
     * @return the instance ID
     */
    private static native long nativeGetInstanceId(long handle);

    /**
     * The unique ID used for comparing Java wrappers around the underlying
     * C++ object.
     *
     * @return the instance ID of the internal object
     */
    @Override
    public Long getInstanceId() {
      if (mInstanceId == null) {
        mInstanceId = new Long(nativeGetInstanceId(getHandle()));
      }
      return mInstanceId;
    }

    /**
     * Gets the boolean flag indicated if the form element is visible.
     *
     * @param handle to the native peer
     * @return true if the form element is visible
     */
    private static native boolean nativeGetIsVisible(long handle);

    /**
     * A form element is visible if the user can view and interact with it.
     *
     * @return isVisible
     */
    public boolean getIsVisible() {
        return nativeGetIsVisible(getHandle());
    }

    /**
     * Returns the label of the element.
     *
     * @param handle to the native peer
     * @return the label of the element
     */
    private static native byte[] nativeGetLabel(long handle);

    /**
     * A form element label.
     *
     * @return the label
     */
    public String getLabel() {
        byte[] data = nativeGetLabel(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Returns the object type of the element.
     *
     * @param handle to the native peer
     * @return the object type of the element
     */
    private static native int nativeGetObjectType(long handle);

    /**
     * Specifies the type of object that is being wrapped by the CoreFormElement.
     *
     * @return the object type of the form element
     */
    public CoreFormElementType getObjectType() {
        return CoreFormElementType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Returns the unknown JSON of the element.
     *
     * @param handle to the native peer
     * @return the unknown JSON of the element
     */
    private static native long nativeGetUnknownJSON(long handle);

    /**
     * The JSON object for types which are not part of the specification.
     *
     * @return the JSON object for types which are not part of the specification
     */
    public CoreDictionary getUnknownJSON() {
        // Each call builds a new CoreDictionary wrapper around the returned handle.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    /**
     * Returns the unsupported JSON of the element.
     *
     * @param handle to the native peer
     * @return the unsupported JSON of the element
     */
    private static native long nativeGetUnsupportedJSON(long handle);

    /**
     * The JSON object for types which are unsupported in the specification.
     *
     * @return the JSON object for types which are unsupported in the specification
     */
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    /**
     * Determines whether two CoreFormElement are equal.
     *
     * @param handle to the native peer
     * @param otherObjectNativeHandle the native handle of the other object
     * @return true if the two objects are equal
     */
    private static native boolean nativeEquals(long handle, long otherObjectNativeHandle);

    /**
     * Determines whether two CoreFormElement are equal.
     *
     * @param theOther form element to check for equality
     * @return true if the two objects are equal
     */
    public boolean equals(CoreFormElement theOther) {
        // A null argument is sent as handle 0. This overloads rather than overrides Object.equals,
        // so equals(Object) and hash-based collections still compare by identity.
        return nativeEquals(getHandle(), (theOther != null ? theOther.getHandle() : 0));
    }

    /**
     * Generates a hash value representing the form element.
     *
     * @param handle to the native peer
     * @return a hash value representing the object
     */
    private static native long nativeHash(long handle);

    /**
     * generates a hash value for the form element.
     *
     * @return a hash value representing the form element
     */
    public long hash() {
        // Returns a long from native code. It is not hashCode.
        return nativeHash(getHandle());
    }

    /**
     * Callback triggered when the isVisible status has changed.
     *
     * @param isVisible the isVisible value
     */
    protected void onIsVisibleChanged(boolean isVisible) {
        CoreIsVisibleChangedCallbackListener listener = null;
        if (mIsVisibleChangedCallbackListener != null) {
          listener = mIsVisibleChangedCallbackListener.get();
        }
        // Nothing happens when no listener was set or it has been garbage collected.
        if (listener != null) {
          listener.isVisibleChanged(isVisible);
        }
    }

    /**
     * Sets the isVisibleChanged callback for the object.
     *
     * @param handle to the native peer
     * @param weakGlobalReferenceHelper helper used to determine
     * if the Java callback object is still valid or has been GC'd
     * @return the handle to the native callback peer
     */
    private static native long nativeSetIsVisibleChangedCallback(long handle, long weakGlobalReferenceHelper);

    /**
     * Callback triggered when is visible status has changed.
     * @param listener to handle callback
     */
    public void setIsVisibleChangedCallback(CoreIsVisibleChangedCallbackListener listener) {
      // Any earlier registration is removed first. Passing null only unregisters.
      disposeIsVisibleChangedCallback();
      if (listener != null) {
        mIsVisibleChangedCallbackListener = new WeakReference<>(listener);
        // Created on first use and kept until disposeInner.
        if (mWeakGlobalReferenceHelper == 0) {
          mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        }
        mIsVisibleChangedCallbackHandle = nativeSetIsVisibleChangedCallback(mHandle, mWeakGlobalReferenceHelper);
      }
    }

    /**
     * Destroys the IsVisibleChanged callback for this element. Calls a native method to destroy the native peer and set
     * handle to 0.
     */
    private void disposeIsVisibleChangedCallback() {
        if (mIsVisibleChangedCallbackHandle != 0) {
            nativeDestroyFormElementIsVisibleChangedCallback(mHandle, mIsVisibleChangedCallbackHandle);
            mIsVisibleChangedCallbackHandle = 0;
            mIsVisibleChangedCallbackListener = null;
        }
    }

    /**
     * Destroys the native callback peer for IsVisibleChanged callback.
     *
     * @param handle to the native peer
     * @param callbackHandle to the native IsVisibleChanged callback peer
     */
    private static native void nativeDestroyFormElementIsVisibleChangedCallback(long handle, long callbackHandle);

    /**
     * Returns the JSON string representation of the element.
     *
     * @param handle to the native peer
     * @return byte array representing the JSON object
     */
    private static native byte[] nativeToJSON(long handle);

    /**
     * Converts the form element to its JSON object representation.
     *
     * @return JSON object representing the form element
     */
    public String toJSON() {
        byte[] data = nativeToJSON(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Called during finalization, only if {@link #dispose} was not called previously.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFormElement.\n" +
                e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Implementation of the close method from AutoCloseable, calls dispose().
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes the underlying natively allocated object.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * Destroys all of the callbacks associated with this object, destroys the native object it points to,
     * and marks it as disposed.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Must run before the peer is destroyed, because the callback destroy call takes
            // mHandle.
            disposeCallbacks();
            // Destroyed only after the callback registered with it is gone.
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so that later calls pass 0 to native code.
            mHandle = 0;
        }
    }

    /**
     * Disposes all callbacks associated with this object.
     */
    private void disposeCallbacks() {
       disposeIsVisibleChangedCallback();
    }

    /**
     * Destroys the native peer.
     *
     * @param handle to the native peer
     */
    protected static native void nativeDestroy(long handle);

}
