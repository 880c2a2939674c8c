package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An object used to edit a feature's attributes and attachments.
 */
public class CoreFeatureForm implements Closeable {
  static {
    // Native methods are only safe once the environment is initialized, so this runs before any
    // native call in this class.
    ArcGISEnvironment.initialize();
  }

  /**
   * The 64-bit address of an object created in native code that this object is
   * a proxy for. The value of mHandle will be 0 if this object has been disposed.
   * Off-heap memory associated with mHandle is released when dispose() is called.
   */
  protected long mHandle;

  /**
   * A 64 bit address of an object created by JniHelper.createWeakGlobalReferenceHelper()
   * that lets native callbacks reach this object.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Callback registration handles. A value of 0 means nothing is registered, and the matching
   * dispose method then does nothing.
   */
  private long mTitleChangedCallbackHandle;
  private long mHasEditsChangedCallbackHandle;
  private long mValidationErrorsChangedCallbackHandle;
  /**
   * Ensures the teardown in disposeInner runs at most once across dispose, close and the
   * finalizer.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected CoreFeatureForm() {
  }
  /**
   * Creates a new feature form for the given {@code feature}.
   * @param feature a geodatabase feature.
   */
  public CoreFeatureForm(CoreArcGISFeature feature) { this.mHandle = CoreFeatureForm.nativeCreateWithoutDefinition(feature != null ? feature.getHandle() : 0); }

  /**
   * Creates a new feature form for the given {@code feature} and {@code formDefinition}.
   */
  public CoreFeatureForm(CoreArcGISFeature feature, CoreFeatureFormDefinition formDefinition) {
    // A null feature or definition is passed to native code as handle 0.
    mHandle = CoreFeatureForm.nativeCreate(feature != null ? feature.getHandle() : 0, formDefinition != null ? formDefinition.getHandle() : 0);
  }

  /**
   * Creates a CoreFeatureForm from the given handle, which the new object takes ownership of.
   * Returns null if the handle is 0.
   */
  public static CoreFeatureForm createCoreFeatureFormFromHandle (long handle) {
    // A 0 handle means there is no native object, so callers get null instead of a proxy with no
    // handle behind it.
    if (handle == 0) {
      return null;
    }
    CoreFeatureForm coreFeatureForm = new CoreFeatureForm();
    if (coreFeatureForm.mHandle != 0) {
      nativeDestroy(coreFeatureForm.mHandle);
    }
    // The new proxy owns this handle and destroys it on dispose or finalization, so the caller
    // must not destroy it too.
    coreFeatureForm.mHandle = handle;
    return coreFeatureForm;
  }

  public long getHandle() { return mHandle; }

  /**
   * The default attachments element.
   * <div class="note">The feature form element returned by this property can be null.</div>
   */
  public CoreAttachmentsFormElement getDefaultAttachmentsElement() { return CoreAttachmentsFormElement.createCoreAttachmentsFormElementFromHandle(CoreFeatureForm.nativeGetDefaultAttachmentsElement(getHandle())); }

  /**
   * The form definition used by the feature form.
   */
  public CoreFeatureFormDefinition getDefinition() { return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle(CoreFeatureForm.nativeGetDefinition(getHandle())); }

  /**
   * A description for the feature form.
   */
  public String getDescription() {
    byte[] bytes = CoreFeatureForm.nativeGetDescription(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * The top level form elements used by the feature form.
   */
  public CoreArray getElements() { return CoreArray.createFromHandle(CoreFeatureForm.nativeGetElements(getHandle())); }

  /**
   * The geodatabase feature that this form is editing.
   */
  public CoreArcGISFeature getFeature() { return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(CoreFeatureForm.nativeGetFeature(getHandle())); }

  /**
   * Returns whether the editable field values for the form have edits.
   */
  public boolean getHasEdits() { return CoreFeatureForm.nativeGetHasEdits(getHandle()); }

  /**
   * Returns whether values are preserved for elements that have become hidden.
   */
  public boolean getPreserveFieldValuesWhenHidden() { return CoreFeatureForm.nativeGetPreserveFieldValuesWhenHidden(getHandle()); }

  /**
   * The title for the feature form.
   */
  public String getTitle() {
    byte[] bytes = CoreFeatureForm.nativeGetTitle(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * A dictionary of the validation errors for the editable fields in the form.
   */
  public CoreDictionary getValidationErrors() { return CoreDictionary.createCoreDictionaryFromHandle(CoreFeatureForm.nativeGetValidationErrors(getHandle())); }

  /**
   * Discards any edits that have been made to the feature form.
   */
  public void discardEdits() { CoreFeatureForm.nativeDiscardEdits(getHandle()); }

  /**
   * Evaluates all feature form expressions and field values.
   */
  public CoreTask evaluateExpressionsAsync() { return CoreTask.createCoreTaskFromHandle(CoreFeatureForm.nativeEvaluateExpressionsAsync(getHandle())); }

  /**
   * Applies the feature form edits to the feature.
   */
  public CoreTask finishEditingAsync() { return CoreTask.createCoreTaskFromHandle(CoreFeatureForm.nativeFinishEditingAsync(getHandle())); }

  /**
   * Events are dropped if no listener is set or the weakly held listener has been collected.
   */
  protected void onHasEditsChanged(boolean newHasEdits) {
    final CoreHasEditsChangedCallbackListener listener = mHasEditsChangedCallbackListener != null
      ? mHasEditsChangedCallbackListener.get()
      : null;
    if (listener != null) {
      listener.hasEditsChanged(newHasEdits);
    }
  }

  /**
   * The title arrives as UTF-8 bytes and is decoded only when a listener will receive it.
   */
  protected void onTitleChanged(byte[] newTitle) {
    final CoreTitleChangedCallbackListener listener = mTitleChangedCallbackListener != null
      ? mTitleChangedCallbackListener.get()
      : null;
    if (listener != null) {
      listener.titleChanged(new String(newTitle, StandardCharsets.UTF_8));
    }
  }

  /**
   * The dictionary is wrapped before the listener check so the handle always has an owner. Either
   * the listener receives it or it is disposed below.
   */
  protected void onValidationErrorsChanged(long newValidationErrors) {
    CoreDictionary coreNewValidationErrors = CoreDictionary.createCoreDictionaryFromHandle(newValidationErrors);
    final CoreFeatureFormValidationErrorsChangedCallbackListener listener = mValidationErrorsChangedCallbackListener != null
      ? mValidationErrorsChangedCallbackListener.get()
      : null;
    if (listener != null) {
      listener.validationErrorsChanged(coreNewValidationErrors);
    } else {
      // Nobody receives the dictionary, so release it here.
      if (coreNewValidationErrors != null) coreNewValidationErrors.dispose();
    }
  }

  /**
   * Held weakly so the form does not keep the listener alive. The caller must keep its own strong
   * reference, or callbacks silently stop.
   */
  private WeakReference<CoreHasEditsChangedCallbackListener> mHasEditsChangedCallbackListener;
  public void setHasEditsChangedCallback(CoreHasEditsChangedCallbackListener listener) {
    // Unregisters any earlier native callback first, so at most one is active per event. Passing
    // null only unregisters.
    disposeHasEditsChangedCallback();
    if (listener != null) {
      mHasEditsChangedCallbackListener = new WeakReference<>(listener);
      // Created lazily and shared by all three callbacks. It is released only in disposeInner,
      // after every callback has been unregistered.
      if (mWeakGlobalReferenceHelper == 0) { mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this); }
      mHasEditsChangedCallbackHandle = CoreFeatureForm.nativeSetHasEditsChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }
  private WeakReference<CoreTitleChangedCallbackListener> mTitleChangedCallbackListener;
  public void setTitleChangedCallback(CoreTitleChangedCallbackListener listener) {
    disposeTitleChangedCallback();
    if (listener != null) {
      mTitleChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) { mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this); }
      mTitleChangedCallbackHandle = CoreFeatureForm.nativeSetTitleChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }
  private WeakReference<CoreFeatureFormValidationErrorsChangedCallbackListener> mValidationErrorsChangedCallbackListener;
  public void setValidationErrorsChangedCallback(CoreFeatureFormValidationErrorsChangedCallbackListener listener) {
    disposeValidationErrorsChangedCallback();
    if (listener != null) {
      mValidationErrorsChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) { mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this); }
      mValidationErrorsChangedCallbackHandle = CoreFeatureForm.nativeSetValidationErrorsChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Backstop for forms that were never disposed. Exceptions are logged, not rethrown, so
   * super.finalize still runs.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreFeatureForm.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Releases the off-heap native (C++) memory associated with this object.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // compareAndSet makes a second dispose call, or one racing with the finalizer, a no-op.
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks are unregistered first because their native destroy calls take mHandle. That
      // must happen before the handle is destroyed and zeroed, and before the helper they
      // reference is freed.
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After dispose every getter passes 0 to native code.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeHasEditsChangedCallback();
    disposeTitleChangedCallback();
    disposeValidationErrorsChangedCallback();
  }

  private void disposeHasEditsChangedCallback() {
    if (mHasEditsChangedCallbackHandle != 0) {
      CoreFeatureForm.nativeDestroyFeatureFormHasEditsChangedCallback(mHandle, mHasEditsChangedCallbackHandle);
      mHasEditsChangedCallbackHandle = 0;
      // The listener is cleared together with the handle, so a later setter starts from a clean
      // state.
      mHasEditsChangedCallbackListener = null;
    }
  }
  private void disposeTitleChangedCallback() {
    if (mTitleChangedCallbackHandle != 0) {
      CoreFeatureForm.nativeDestroyFeatureFormTitleChangedCallback(mHandle, mTitleChangedCallbackHandle);
      mTitleChangedCallbackHandle = 0;
      mTitleChangedCallbackListener = null;
    }
  }
  private void disposeValidationErrorsChangedCallback() {
    if (mValidationErrorsChangedCallbackHandle != 0) {
      CoreFeatureForm.nativeDestroyFeatureFormValidationErrorsChangedCallback(mHandle, mValidationErrorsChangedCallbackHandle);
      mValidationErrorsChangedCallbackHandle = 0;
      mValidationErrorsChangedCallbackListener = null;
    }
  }
  protected static native void nativeDestroy(long handle);
  private static native void nativeDestroyFeatureFormTitleChangedCallback(long handle, long listener);
  private static native void nativeDestroyFeatureFormHasEditsChangedCallback(long handle, long listener);
  private static native void nativeDestroyFeatureFormValidationErrorsChangedCallback(long handle, long listener);
  private static native long nativeCreate(long feature, long formDefinition);
  private static native long nativeCreateWithoutDefinition(long feature);
  private static native long nativeGetDefaultAttachmentsElement(long handle);
  private static native long nativeGetDefinition(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native long nativeGetElements(long handle);
  private static native long nativeGetFeature(long handle);
  private static native boolean nativeGetHasEdits(long handle);
  private static native boolean nativeGetPreserveFieldValuesWhenHidden(long handle);
  private static native byte[] nativeGetTitle(long handle);
  private static native long nativeGetValidationErrors(long handle);
  private static native void nativeDiscardEdits(long handle);
  private static native long nativeEvaluateExpressionsAsync(long handle);
  private static native long nativeFinishEditingAsync(long handle);
  private static native long nativeSetHasEditsChangedCallback(long handle, long weakGlobalReferenceHandle);
  private static native long nativeSetTitleChangedCallback(long handle, long weakGlobalReferenceHandle);
  private static native long nativeSetValidationErrorsChangedCallback(long handle, long weakGlobalReferenceHandle);
}
