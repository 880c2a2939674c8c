package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains a vector of elements.
 */
public class CoreVector implements Closeable {
  /**
  * Constructs a new CoreVector.
  */
  public CoreVector(CoreElementType elementType) {
    // If nativeCreate throws, mHandle stays 0, so disposal later skips nativeDestroy.
    this();

    mHandle = nativeCreate(elementType.getValue());

  }

  /**
  * PROTECTED, AND FOR INTERNAL INTEROP USE ONLY.
  * The constructor used to create an instance from an existing handle.
  */
  protected CoreVector () {
  }

  /**
  * INTERNAL USE ONLY.
  * Creates a new CoreVector from the handle of an already existing native instance.
  */
  public static CoreVector createCoreVectorFromHandle(long handle) {
    // A zero handle means there is no native instance, so callers get null rather than a wrapper
    // around 0 and must null-check.
    if(handle != 0) {
      CoreVector newCoreVector = new CoreVector();
      // release the existing handle if it is present
      if(newCoreVector.mHandle != 0) {
        // destroy the native instance of CoreVector in the JNI layer
        nativeDestroy(newCoreVector.mHandle);

      }

      // The wrapper now owns the handle and destroys it on dispose, close or finalization, so the
      // same handle must never be wrapped twice.
      newCoreVector.mHandle = handle;
      return newCoreVector;
    }

    return null;
  }

  /**
  * PROTECTED.
  * The native instance's handle.
  * Never zero if this instance is not disposed.
  */
  protected long mHandle;

  /**
  * Use this function to get the native instance's handle.
  */
  public long getHandle() {
    // Returns 0 after dispose, and every wrapper method then passes 0 to the native layer.
    return mHandle;
  }

  /**
  * Returns the size of the vector.
  */
  public long getSize() {
    return nativeGetSize(getHandle());
  }

  /**
  * Returns the value type of the elements.
  */
  public CoreElementType getValueType() {
    return CoreElementType.fromValue(nativeGetValueType(getHandle()));
  }

  /**
  * Adds an element at the end of the vector.
  *
  * @param elementHandle The element to add to the vector.
  * @return Returns the index of the just added element.
  */
  public long add(CoreElement elementHandle) {
    // A null element is passed as handle 0; the native layer decides what that means.
    return nativeAdd(getHandle(), elementHandle != null? elementHandle.getHandle() : 0);
  }

  /**
  * Appends the elements of the other vector to this vector.
  *
  * @param otherHandle The other vector.
  */
  public long addArray(CoreVector otherHandle) {
    return nativeAddArray(getHandle(), otherHandle != null? otherHandle.getHandle() : 0);
  }

  /**
   * Each call yields a new wrapper that destroys its handle when disposed or finalized; null when
   * the native layer returns 0.
   */
  public CoreElement at(long index) {
    return CoreElement.createCoreElementFromHandle(nativeAt(getHandle(), index));
  }

  public boolean contains(CoreElement elementHandle) {
    return nativeContains(getHandle(), elementHandle != null? elementHandle.getHandle() : 0);
  }

  /**
   * Takes a CoreVector, so it overloads rather than overrides Object.equals; hash-based
   * collections still compare by identity.
   */
  public boolean equals(CoreVector otherHandle) {
    return nativeEquals(getHandle(), otherHandle != null? otherHandle.getHandle() : 0);
  }

  /**
  * Gets the first element of the vector.
  */
  public CoreElement first() {
    return CoreElement.createCoreElementFromHandle(nativeFirst(getHandle()));
  }

  /**
  * Finds an element in the array and returns its index.
  *
  * @param elementHandle The element to find in the vector.
  * @return Returns the index of the element found.
  */
  public long indexOf(CoreElement elementHandle) {
    return nativeIndexOf(getHandle(), elementHandle != null? elementHandle.getHandle() : 0);
  }

  /**
  * Inserts an element into the array at an indicated position.
  *
  * @param index The index where the element is inserted.
  * @param elementHandle The element to insert into the vector.
  */
  public void insert(long index, CoreElement elementHandle) {
    nativeInsert(getHandle(), index, elementHandle != null? elementHandle.getHandle() : 0);
  }

  public boolean isEmpty() {
    return nativeIsEmpty(getHandle());
  }

  /**
  * Gets the last element of the vector.
  */
  public CoreElement last() {
    return CoreElement.createCoreElementFromHandle(nativeLast(getHandle()));
  }

  /**
  * Moves an element from one position to another.
  *
  * @param indexSource The index of the element to move.
  * @param indexTarget The new index of the element.
  */
  public void move(long indexSource, long indexTarget) {
    nativeMove(getHandle(), indexSource, indexTarget);
  }

  /**
  * Returns the native value used to mark an invalid index.
  */
  public static long npos() {
    // Queried from the native layer on every call; not cached.
    return nativeNpos();
  }

  /**
  * PROTECTED.
  * The weak global reference helper passed to the native layer for callbacks.
  */
  protected long mWeakGlobalReferenceHelper;

  /**
  * PRIVATE.
  * The handle of the registered native callback.
  */
  private long mElementAddedCallbackHandle;

  /**
  * PRIVATE.
  * The interface reference of the Java listener member.
  */
  private WeakReference<CoreElementAddedCallbackListener> mElementAddedCallbackListener;

  /**
  * PROTECTED.
  * Gets called by the JNI layer when the vector element is added.
  */
  protected void onElementAdded(long index, long handle) {
    // The handle is wrapped before the listener check so that it is always either handed to the
    // listener or disposed here.
    CoreElement handleListener = CoreElement.createCoreElementFromHandle(handle);
    CoreElementAddedCallbackListener elementAddedListener = mElementAddedCallbackListener != null ? mElementAddedCallbackListener.get() : null;

    // The listener is held weakly; once it is collected, the callback still fires and the element
    // is disposed instead of delivered.
    if(elementAddedListener != null) {
      elementAddedListener.elementAdded(index, handleListener);
    }
    else {
      if(handleListener != null) {
        handleListener.dispose();
      }
    }
  }

  /**
  * PRIVATE.
  * The handle of the registered native callback.
  */
  private long mElementRemovedCallbackHandle;

  /**
  * PRIVATE.
  * The interface reference of the Java listener member.
  */
  private WeakReference<CoreElementRemovedCallbackListener> mElementRemovedCallbackListener;

  /**
  * PROTECTED.
  * Gets called by the JNI layer when the vector element is removed.
  */
  protected void onElementRemoved(long index, long handle) {
    // Same ownership rule as onElementAdded: the listener receives the element or it is disposed.
    CoreElement handleListener = CoreElement.createCoreElementFromHandle(handle);
    CoreElementRemovedCallbackListener elementRemovedListener = mElementRemovedCallbackListener != null ? mElementRemovedCallbackListener.get() : null;

    if(elementRemovedListener != null) {
      elementRemovedListener.elementRemoved(index, handleListener);
    }
    else {
      if(handleListener != null) {
        handleListener.dispose();
      }
    }
  }

  /**
  * Removes the element at the specified index from the vector.
  */
  public void remove(long index) {
    nativeRemove(getHandle(), index);
  }

  /**
  * Removes all elements from the vector.
  */
  public void removeAll() {
    nativeRemoveAll(getHandle());
  }

  /**
  * Sets the callback to be notified when the vector element is added.
  */
  public void setElementAddedCallback(CoreElementAddedCallbackListener value) {


    // destroy the previous callback
    disposeElementAddedCallback();

    // The previous registration is removed first, so at most one native added-callback exists;
    // passing null only clears it.
    if(value != null) {
      // Only a weak reference is kept, so the caller must keep the listener strongly reachable or
      // notifications stop.
      mElementAddedCallbackListener = new WeakReference<CoreElementAddedCallbackListener>(value);

      // create the weak global reference helper, if needed
      if (mWeakGlobalReferenceHelper == 0) {
        // One helper is shared by both callbacks; it is created on first use and freed only in
        // disposeInner.
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // register the callback, and store the handle in the Java object
      mElementAddedCallbackHandle = nativeSetElementAddedCallback(mHandle, mWeakGlobalReferenceHelper);
    }

  }

  /**
  * Sets the callback to be notified when the vector element is removed.
  */
  public void setElementRemovedCallback(CoreElementRemovedCallbackListener value) {


    // destroy the previous callback
    disposeElementRemovedCallback();

    // Same rules as setElementAddedCallback: unregister first, null only clears, listener held
    // weakly.
    if(value != null) {
      mElementRemovedCallbackListener = new WeakReference<CoreElementRemovedCallbackListener>(value);

      // create the weak global reference helper, if needed
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // register the callback, and store the handle in the Java object
      mElementRemovedCallbackHandle = nativeSetElementRemovedCallback(mHandle, mWeakGlobalReferenceHelper);
    }

  }

  @Override
  public void close() {
    // close and dispose both end in disposeInner, so either may be called, and repeated calls do
    // nothing more.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
  * The Java runtime calls this method eventually, if this native object was successfully created, via its public constructor or a factory method.
  */
  @Override
  protected void finalize() throws Throwable {
    try
    {
      // Releases native resources for wrappers that were never disposed explicitly.
      disposeInner();
    }
    catch(Exception e)
    {
      // Exceptions are logged rather than rethrown so that super.finalize still runs.
      System.err.println("Error - exception thrown in finalizer of CoreVector.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }

  }

  /**
  * PRIVATE.
  */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void disposeInner() {
    // compareAndSet lets the body run exactly once, even when dispose, close and the finalizer
    // repeat or race.
    if (mDisposed.compareAndSet(false, true)) {

      // Callbacks are unregistered first because their destroy calls take mHandle, which must
      // still be live.
      disposeCallbacks();


      // destroy the weak global reference helper, if present
      if(mWeakGlobalReferenceHelper != 0) {
        // destroy the weak global reference helper in the JNI layer
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);

        mWeakGlobalReferenceHelper = 0;
      }

      // destroy the native instance of CoreVector in the JNI layer
      if(getHandle() != 0) {
        nativeDestroy(getHandle());

      }

      // Cleared so later calls pass 0 instead of a handle that has already been destroyed.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeElementAddedCallback();
    disposeElementRemovedCallback();
  }

  private void disposeElementAddedCallback() {
    // Zero means nothing is registered; handle and listener are cleared together to keep them in
    // step.
    if(mElementAddedCallbackHandle != 0) {
      // destroy the native instance of the registered callback in the JNI layer
      nativeDestroyVectorElementAddedCallback(mHandle, mElementAddedCallbackHandle);

      mElementAddedCallbackHandle = 0;
      mElementAddedCallbackListener = null;
    }
  }

  private void disposeElementRemovedCallback() {
    if(mElementRemovedCallbackHandle != 0) {
      // destroy the native instance of the registered callback in the JNI layer
      nativeDestroyVectorElementRemovedCallback(mHandle, mElementRemovedCallbackHandle);

      mElementRemovedCallbackHandle = 0;
      mElementRemovedCallbackListener = null;
    }
  }

  /**
  * PRIVATE.
  * The native method of creating a new native CoreVector in the jni layer
  */
  private static native long nativeCreate(int elementType);

  /**
  * PROTECTED.
  * The native method of releasing an existing native CoreVector in the jni layer
  *
  * @param handle The handle of the native instance of this object, identifying it uniquely in the jni layer
  */
  protected static native void nativeDestroy(long handle);

  private static native long nativeNpos();

  private static native long nativeGetSize(long handle);

  private static native int nativeGetValueType(long handle);

  private static native long nativeAdd(long handle, long x);

  private static native long nativeAddArray(long handle, long other);

  private static native long nativeAt(long handle, long index);

  private static native boolean nativeContains(long handle, long handle2);

  private static native boolean nativeEquals(long handle, long other);

  private static native long nativeFirst(long handle);

  private static native long nativeIndexOf(long handle, long value);

  private static native void nativeInsert(long handle, long index, long x);

  private static native boolean nativeIsEmpty(long handle);

  private static native long nativeLast(long handle);

  private static native void nativeMove(long handle, long indexSource, long indexTarget);

  private static native void nativeRemove(long handle, long index);

  private static native void nativeRemoveAll(long handle);

  private static native long nativeSetElementAddedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyVectorElementAddedCallback(long handle, long callbackHandle);

  private static native long nativeSetElementRemovedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyVectorElementRemovedCallback(long handle, long callbackHandle);

  static
  {

    // Runs on class initialization, before any native method of this class is invoked.
    ArcGISEnvironment.initialize();

  }
}
