/*
 * Wraps a native geometry editor that lives behind the long handle in mHandle: each public method
 * passes that handle to a static native function and turns any returned handle into a Java wrapper
 * through that type's factory method. Event listeners are held weakly. Registering one creates, on
 * first use, a single weak global reference helper that is shared by all eight event types and
 * passed to the native registration, and the protected on-methods then route each event to
 * whichever listener is still alive. Disposal runs at most once, whether it starts from close,
 * dispose or the finalizer: it unregisters callbacks, destroys the helper, destroys the native
 * object and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
  * An object which can be used to dynamically create and modify a geometry.
  */
public class CoreGeometryEditor implements Closeable {

    /**
     * Runs as part of every construction, including inside createCoreGeometryEditorFromHandle, so
     * each new instance starts by owning a freshly created native editor.
     */
    protected long mHandle = nativeCreate();
    /**
     * Each event type has a pair of fields: a weak reference to the listener and the registration
     * handle below it. Because the reference is weak, the caller must keep its own strong
     * reference to the listener, or events quietly stop reaching it once it is collected.
     */
    private WeakReference<CoreCanRedoChangedCallbackListener> mCanRedoChangedCallbackListener;
    /**
     * Registration handle returned by the native set call. Zero means no registration, which is
     * what the matching dispose method checks before unregistering. The other seven handle fields
     * follow the same rule.
     */
    private long mCanRedoChangedCallbackHandle;
    private WeakReference<CoreCanUndoChangedCallbackListener> mCanUndoChangedCallbackListener;
    private long mCanUndoChangedCallbackHandle;
    private WeakReference<CoreGeometryChangedCallbackListener> mGeometryChangedCallbackListener;
    private long mGeometryChangedCallbackHandle;
    private WeakReference<CoreHoveredElementChangedCallbackListener> mHoveredElementChangedCallbackListener;
    private long mHoveredElementChangedCallbackHandle;
    private WeakReference<CoreIsStartedChangedCallbackListener> mIsStartedChangedCallbackListener;
    private long mIsStartedChangedCallbackHandle;
    private WeakReference<CorePickedUpElementChangedCallbackListener> mPickedUpElementChangedCallbackListener;
    private long mPickedUpElementChangedCallbackHandle;
    private WeakReference<CoreSelectedElementChangedCallbackListener> mSelectedElementChangedCallbackListener;
    private long mSelectedElementChangedCallbackHandle;
    private WeakReference<CoreSnapChangedCallbackListener> mSnapChangedCallbackListener;
    private long mSnapChangedCallbackHandle;

    /**
     * Flipped from false to true exactly once by disposeInner, so teardown cannot run twice.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean();
    /**
     * Zero until the first listener of any kind is registered. It is then created once, reused by
     * every later registration, and destroyed only during disposal.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Adopts an existing native handle instead of a new one. A handle of 0 returns null without
     * constructing anything.
     */
    public static CoreGeometryEditor createCoreGeometryEditorFromHandle(long handle) {
        if (handle != 0) {
            // Construction runs the mHandle initializer, so a fresh native editor exists at this
            // point even though the caller supplied its own handle.
            CoreGeometryEditor obj = new CoreGeometryEditor();
            if (obj.mHandle != 0) {
                // Destroys that unwanted fresh editor before the handle is overwritten; otherwise
                // nothing would ever release it.
                CoreGeometryEditor.nativeDestroy(obj.mHandle);
            }
            // From here on the wrapper owns the supplied handle, and dispose or the finalizer will
            // destroy it.
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    static {
        // Runs once when the class is loaded, before the field initializer's nativeCreate call in
        // the first instance, so the environment is set up before any native call.
        ArcGISEnvironment.initialize();
    }

    public long getHandle() {
      // Returns 0 after disposal, and that 0 is what every native call then receives.
      return mHandle;
    }
    
    /**
    * Gets a <code>boolean</code> indicating if the edited geometry can return to a next state.
    */
    public boolean getCanRedo() {
      return nativeGetCanRedo(getHandle());
    }
    
    /**
    * Gets a <code>boolean</code> indicating if the edited geometry can return to a previous state.
    */
    public boolean getCanUndo() {
      return nativeGetCanUndo(getHandle());
    }
    
    /**
    * Gets the edited geometry.
    */
    public CoreGeometry getGeometry() {
      // Every call wraps the current native geometry in a new CoreGeometry through its factory, so
      // two calls give two separate wrapper objects.
      return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }
    
    /**
    * Gets the hovered element.
    */
    public CoreElement getHoveredElement() {
      // Wraps the native hovered element in a new CoreElement on each call.
      return CoreElement.createCoreElementFromHandle(nativeGetHoveredElement(getHandle()));
    }
    
    /**
    * Gets a <code>boolean</code> indicating if an edit sequence has been started.
    */
    public boolean getIsStarted() {
      return nativeGetIsStarted(getHandle());
    }
    
    /**
    * Gets a <code>boolean</code> indicating if the geometry editor is currently visible.
    */
    public boolean getIsVisible() {
      return nativeGetIsVisible(getHandle());
    }
    
    /**
    * Sets a <code>boolean</code> indicating if the geometry editor is currently visible.
    */
    public void setIsVisible(boolean value) {
      // Visibility is held by the native editor; this wrapper keeps no copy, so getIsVisible
      // always reads the native value.
      nativeSetIsVisible(getHandle(), value);
    }
    
    /**
    * Gets the picked up element.
    */
    public CoreGeometryEditorElement getPickedUpElement() {
      // Same pattern as getSelectedElement, wrapping the native result in a new
      // CoreGeometryEditorElement on each call.
      return CoreGeometryEditorElement.createFromHandle(nativeGetPickedUpElement(getHandle()));
    }
    
    /**
    * Gets the selected element.
    */
    public CoreGeometryEditorElement getSelectedElement() {
      return CoreGeometryEditorElement.createFromHandle(nativeGetSelectedElement(getHandle()));
    }
    
    /**
    * Returns the object's snapping settings.
    */
    public CoreSnapSettings getSnapSettings() {
      // Wraps the native settings handle in a new CoreSnapSettings on each call.
      return CoreSnapSettings.createCoreSnapSettingsFromHandle(nativeGetSnapSettings(getHandle()));
    }
    
    /**
    * Sets the object's snapping settings.
    */
    public void setSnapSettings(CoreSnapSettings snapSettings) {
      // A null argument is sent to native code as handle 0.
      nativeSetSnapSettings(getHandle(), snapSettings != null ? snapSettings.getHandle() : 0);
    }
    
    /**
    * Gets the current editing tool.
    */
    public CoreGeometryEditorTool getTool() {
      // The returned tool is a new wrapper built from the native handle, not the object given to
      // setTool.
      return CoreGeometryEditorTool.createFromHandle(nativeGetTool(getHandle()));
    }
    
    /**
    * Sets the current editing tool.
    */
    public void setTool(CoreGeometryEditorTool value) {
      // A null tool is sent to native code as handle 0.
      nativeSetTool(getHandle(), value != null ? value.getHandle() : 0);
    }
    
    /**
    * Cancels the current action.
    */
    public void cancelCurrentAction() {
      // Acts on the native editor's current state only and has no Java-side bookkeeping.
      nativeCancelCurrentAction(getHandle());
    }
    
    /**
    * Clears the internal geometry.
    */
    public void clearGeometry() {
      nativeClearGeometry(getHandle());
    }
    
    /**
    * Clears the current element selection.
    */
    public void clearSelection() {
      nativeClearSelection(getHandle());
    }
    
    /**
    * Delete the selected element.
    */
    public void deleteSelectedElement() {
      nativeDeleteSelectedElement(getHandle());
    }
    
    /**
    * Insert a vertex at the specified position.
    */
    public void insertVertex(CorePoint point) {
      // A null point reaches native code as handle 0. The point's handle is read at call time, so
      // the point must not be disposed before this call.
      nativeInsertVertex(getHandle(), point != null ? point.getHandle() : 0);
    }
    
    /**
    * Move the selected element to the specified position.
    */
    public void moveSelectedElement(CorePoint point) {
      // Null point maps to handle 0, as in insertVertex.
      nativeMoveSelectedElement(getHandle(), point != null ? point.getHandle() : 0);
    }
    
    /**
    * Move the selected element by the given x and y deltas.
    */
    public void moveSelectedElementWithDelta(double deltaX, double deltaY) {
      // The deltas are passed through unchanged as the native vector's x and y.
      nativeMoveSelectedElementWithDelta(getHandle(), deltaX, deltaY);
    }
    
    /**
    * Invoked when CanRedo state has changed.
    */
    protected void onCanRedoChanged(boolean canRedo) {
      // Event entry point for redo availability. The listener is read through the weak reference,
      // so nothing happens if none was set, if it was unregistered, or if it has been collected.
      CoreCanRedoChangedCallbackListener listener = mCanRedoChangedCallbackListener != null ?
        mCanRedoChangedCallbackListener.get() :
        null;
      if (listener != null) {
        listener.canRedoChanged(canRedo);
      }
    }
    
    /**
    * Invoked when CanUndo state has changed.
    */
    protected void onCanUndoChanged(boolean canUndo) {
      // Same lookup as onCanRedoChanged. The boolean is handed over directly, so there is nothing
      // to dispose when no listener exists.
      CoreCanUndoChangedCallbackListener listener = mCanUndoChangedCallbackListener != null ?
        mCanUndoChangedCallbackListener.get() :
        null;
      if (listener != null) {
        listener.canUndoChanged(canUndo);
      }
    }
    
    /**
    * Invoked when the geometry has changed.
    */
    protected void onGeometryChanged(long geometryHandle) {
      // The handle is wrapped before the listener lookup, so a Java object owns the native
      // geometry whichever branch runs next.
      CoreGeometry geometry = CoreGeometry.createFromHandle(geometryHandle);
      CoreGeometryChangedCallbackListener listener = mGeometryChangedCallbackListener != null ?
        mGeometryChangedCallbackListener.get() :
        null;
      if (listener != null) {
        // When a listener exists, the wrapper is handed to it and is not disposed here.
        listener.geometryChanged(geometry);
      }
      else if (geometry != null) {
        // With no live listener, nobody else holds this wrapper, so it is disposed at once instead
        // of waiting for finalization.
        geometry.dispose();
      }
    }
    
    /**
    * Invoked when the HoveredElement has changed.
    */
    protected void onHoveredElementChanged(long elementHandle) {
      // Wraps first, then either hands the element to the listener or disposes it, following the
      // same ownership rule as onGeometryChanged.
      CoreElement element = CoreElement.createCoreElementFromHandle(elementHandle);
      CoreHoveredElementChangedCallbackListener listener = mHoveredElementChangedCallbackListener != null ?
        mHoveredElementChangedCallbackListener.get() :
        null;
      if (listener != null) {
        listener.hoveredElementChanged(element);
      }
      else if (element != null) {
        element.dispose();
      }
    }
    
    /**
    * Invoked when the IsStarted state has changed.
    */
    protected void onIsStartedChanged(boolean isStarted) {
      // Boolean event with the same weak lookup. A collected listener simply drops the event.
      CoreIsStartedChangedCallbackListener listener = mIsStartedChangedCallbackListener != null ?
        mIsStartedChangedCallbackListener.get() :
        null;
      if (listener != null) {
        listener.isStartedChanged(isStarted);
      }
    }
    
    /**
    * Invoked when the PickedUpElement has changed.
    */
    protected void onPickedUpElementChanged(long elementHandle) {
      // Same ownership rule: the listener receives the wrapper, or it is disposed here.
      CoreGeometryEditorElement element = CoreGeometryEditorElement.createFromHandle(elementHandle);
      CorePickedUpElementChangedCallbackListener listener = mPickedUpElementChangedCallbackListener != null ?
        mPickedUpElementChangedCallbackListener.get() :
        null;
      if (listener != null) {
        listener.pickedUpElementChanged(element);
      }
      else if (element != null) {
        element.dispose();
      }
    }
    
    /**
    * Invoked when the SelectedElement has changed.
    */
    protected void onSelectedElementChanged(long elementHandle) {
      // Same ownership rule as onPickedUpElementChanged, applied to the selection.
      CoreGeometryEditorElement element = CoreGeometryEditorElement.createFromHandle(elementHandle);
      CoreSelectedElementChangedCallbackListener listener = mSelectedElementChangedCallbackListener != null ?
        mSelectedElementChangedCallbackListener.get() :
        null;
      if (listener != null) {
        listener.selectedElementChanged(element);
      }
      else if (element != null) {
        element.dispose();
      }
    }
    
    /**
    * Invoked when the snap state has changed.
    */
    protected void onSnapChanged(long infoHandle) {
      // The snap info wrapper is handed to the listener or disposed here, following the same
      // pattern as the element events.
      CoreSnapChangedInfo info = CoreSnapChangedInfo.createCoreSnapChangedInfoFromHandle(infoHandle);
      CoreSnapChangedCallbackListener listener = mSnapChangedCallbackListener != null ?
        mSnapChangedCallbackListener.get() :
        null;
      if (listener != null) {
        listener.snapChanged(info);
      }
      else if (info != null) {
        info.dispose();
      }
    }
    
    /**
    * Return to the next state in the history of the edited geometry.
    */
    public void redo() {
      // Whether a redo step is available can be checked first with getCanRedo.
      nativeRedo(getHandle());
    }
    
    /**
    * Replace the internal geometry.
    */
    public void replaceGeometry(CoreGeometry geometry) {
      // A null geometry is sent as handle 0.
      nativeReplaceGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }
    
    /**
    * Rotate the selected element.
    */
    public void rotateSelectedElement(double angle, CorePoint rotationOrigin) {
      // Only the origin is mapped from null to 0. The angle is passed through unchanged.
      nativeRotateSelectedElement(getHandle(), angle, rotationOrigin != null ? rotationOrigin.getHandle() : 0);
    }
    
    /**
    * Scale the selected element.
    */
    public void scaleSelectedElement(double scaleX, double scaleY, CorePoint scaleOrigin) {
      // Both scale factors go through unchanged. A null origin becomes handle 0.
      nativeScaleSelectedElement(getHandle(), scaleX, scaleY, scaleOrigin != null ? scaleOrigin.getHandle() : 0);
    }
    
    /**
    * Select the geometry.
    */
    public void selectGeometry() {
      nativeSelectGeometry(getHandle());
    }
    
    /**
    * Select the mid vertex by part and vertex index.
    */
    public void selectMidVertex(long partIndex, long vertexIndex) {
      // Both indices are passed as longs with no range check in Java, so range handling is left to
      // native code.
      nativeSelectMidVertex(getHandle(), partIndex, vertexIndex);
    }
    
    /**
    * Select a part of the geometry by part index.
    */
    public void selectPart(long partIndex) {
      // The index is passed unchanged, with no Java-side validation.
      nativeSelectPart(getHandle(), partIndex);
    }
    
    /**
    * Select a vertex of the geometry by part and vertex index.
    */
    public void selectVertex(long partIndex, long vertexIndex) {
      // Same index handling as selectMidVertex.
      nativeSelectVertex(getHandle(), partIndex, vertexIndex);
    }
    
    /**
    * Sets a callback handler for CanRedoChanged events.
    */
    public void setCanRedoChangedCallback(CoreCanRedoChangedCallbackListener canRedoChangedCallbackListener) {
      // Removes any previous registration first, so replacing a listener never leaves two native
      // registrations. Passing null therefore just unregisters.
      disposeCanRedoChangedCallback();
      if (canRedoChangedCallbackListener != null) {
        mCanRedoChangedCallbackListener = new WeakReference<>(canRedoChangedCallbackListener);
        // The helper is created at most once per instance and shared by all event types. Calling
        // this method a second time reuses it.
        if (mWeakGlobalReferenceHelper == 0) {
          mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        }
        // The returned registration handle is what disposeCanRedoChangedCallback later passes back
        // to native code to unregister.
        mCanRedoChangedCallbackHandle = nativeSetCanRedoChangedCallback(mHandle, mWeakGlobalReferenceHelper);
      }
    }
    
    /**
    * Sets a callback handler for CanUndoChanged events.
    */
    public void setCanUndoChangedCallback(CoreCanUndoChangedCallbackListener canUndoChangedCallbackListener) {
      // Unregister, then optionally re-register, exactly as setCanRedoChangedCallback does.
      disposeCanUndoChangedCallback();
      if (canUndoChangedCallbackListener != null) {
        mCanUndoChangedCallbackListener = new WeakReference<>(canUndoChangedCallbackListener);
        if (mWeakGlobalReferenceHelper == 0) {
          mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        }
        mCanUndoChangedCallbackHandle = nativeSetCanUndoChangedCallback(mHandle, mWeakGlobalReferenceHelper);
      }
    }
    
    /**
    * Sets a callback handler for GeometryChanged events.
    */
    public void setGeometryChangedCallback(CoreGeometryChangedCallbackListener geometryChangedCallbackListener) {
      // A null listener leaves the event unregistered. When an event later arrives,
      // onGeometryChanged then disposes the wrapper it creates.
      disposeGeometryChangedCallback();
      if (geometryChangedCallbackListener != null) {
        mGeometryChangedCallbackListener = new WeakReference<>(geometryChangedCallbackListener);
        if (mWeakGlobalReferenceHelper == 0) {
          mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        }
        mGeometryChangedCallbackHandle = nativeSetGeometryChangedCallback(mHandle, mWeakGlobalReferenceHelper);
      }
    }
    
    /**
    * Sets a callback handler for HoveredElementChanged events.
    */
    public void setHoveredElementChangedCallback(CoreHoveredElementChangedCallbackListener hoveredElementChangedCallbackListener) {
      // Same replace-then-register sequence. The shared helper is created only if no earlier
      // registration made it.
      disposeHoveredElementChangedCallback();
      if (hoveredElementChangedCallbackListener != null) {
        mHoveredElementChangedCallbackListener = new WeakReference<>(hoveredElementChangedCallbackListener);
        if (mWeakGlobalReferenceHelper == 0) {
          mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        }
        mHoveredElementChangedCallbackHandle = nativeSetHoveredElementChangedCallback(mHandle, mWeakGlobalReferenceHelper);
      }
    }
    
    /**
    * Sets a callback handler for IsStartedChanged events.
    */
    public void setIsStartedChangedCallback(CoreIsStartedChangedCallbackListener isStartedChangedCallbackListener) {
      // Same sequence. A null listener only clears the old registration.
      disposeIsStartedChangedCallback();
      if (isStartedChangedCallbackListener != null) {
        mIsStartedChangedCallbackListener = new WeakReference<>(isStartedChangedCallbackListener);
        if (mWeakGlobalReferenceHelper == 0) {
          mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        }
        mIsStartedChangedCallbackHandle = nativeSetIsStartedChangedCallback(mHandle, mWeakGlobalReferenceHelper);
      }
    }
    
    /**
    * Sets a callback handler for PickedUpElementChanged events.
    */
    public void setPickedUpElementChangedCallback(CorePickedUpElementChangedCallbackListener pickedUpElementChangedCallbackListener) {
      // Same sequence as the other setters, storing the new registration handle for later removal.
      disposePickedUpElementChangedCallback();
      if (pickedUpElementChangedCallbackListener != null) {
        mPickedUpElementChangedCallbackListener = new WeakReference<>(pickedUpElementChangedCallbackListener);
        if (mWeakGlobalReferenceHelper == 0) {
          mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        }
        mPickedUpElementChangedCallbackHandle = nativeSetPickedUpElementChangedCallback(mHandle, mWeakGlobalReferenceHelper);
      }
    }
    
    /**
    * Sets a callback handler for SelectedElementChanged events.
    */
    public void setSelectedElementChangedCallback(CoreSelectedElementChangedCallbackListener selectedElementChangedCallbackListener) {
      // Same sequence as setPickedUpElementChangedCallback.
      disposeSelectedElementChangedCallback();
      if (selectedElementChangedCallbackListener != null) {
        mSelectedElementChangedCallbackListener = new WeakReference<>(selectedElementChangedCallbackListener);
        if (mWeakGlobalReferenceHelper == 0) {
          mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        }
        mSelectedElementChangedCallbackHandle = nativeSetSelectedElementChangedCallback(mHandle, mWeakGlobalReferenceHelper);
      }
    }
    
    /**
    * Sets a callback handler for SnapChanged events.
    */
    public void setSnapChangedCallback(CoreSnapChangedCallbackListener snapChangedCallbackListener) {
      // Same sequence. The snap info wrappers delivered later become the listener's to dispose.
      disposeSnapChangedCallback();
      if (snapChangedCallbackListener != null) {
        mSnapChangedCallbackListener = new WeakReference<>(snapChangedCallbackListener);
        if (mWeakGlobalReferenceHelper == 0) {
          mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        }
        mSnapChangedCallbackHandle = nativeSetSnapChangedCallback(mHandle, mWeakGlobalReferenceHelper);
      }
    }
    
    /**
    * Start the edit session with the given input geometry.
    */
    public void startWithGeometry(CoreGeometry geometry) {
      // A null geometry is sent as handle 0.
      nativeStartWithGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
    }
    
    /**
    * Start the edit session with empty input geometry of given geometry type.
    */
    public void startWithGeometryType(CoreGeometryType geometryType) {
      // geometryType must not be null. Unlike the object arguments elsewhere it is not mapped to
      // 0, so getValue on null throws NullPointerException before any native call.
      nativeStartWithGeometryType(getHandle(), geometryType.getValue());
    }
    
    /**
    * Stops the current edit sequence.
    */
    public CoreGeometry stop() {
      // The geometry returned by native code is wrapped in a new CoreGeometry for the caller.
      return CoreGeometry.createFromHandle(nativeStop(getHandle()));
    }
    
    /**
    * Return to the previous state in the history of the edited geometry.
    */
    public void undo() {
      // Whether an undo step is available can be checked first with getCanUndo.
      nativeUndo(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
      try {
        disposeInner();
      } catch (Exception e) {
        // The exception is printed and not rethrown, so the finally block still runs
        // super.finalize.
        System.err.println("Error - exception thrown in finalizer of CoreGeometryEditor.\n" + e.getMessage());
        e.printStackTrace();
      } finally {
        super.finalize();
      }
    }

    @Override
    public void close() {
      dispose();
    }

    public void dispose() {
      // Safe to call repeatedly, because disposeInner acts only on its first call.
      disposeInner();
    }

    private void disposeInner() {
      // compareAndSet lets only one caller through, so close, dispose and the finalizer racing on
      // different threads cannot free the native objects twice.
      if (mDisposed.compareAndSet(false, true)) {
        // Callbacks are removed first, because each removal passes mHandle to native code and the
        // handle must still be valid then.
        disposeCallbacks();
        if (mWeakGlobalReferenceHelper != 0) {
          // Destroyed after every registration that used it has been removed.
          JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
          mWeakGlobalReferenceHelper = 0;
        }
        if (getHandle() != 0) {
          // getHandle can be 0 here when an adopted or created handle was 0, so the destroy call
          // is skipped in that case.
          nativeDestroy(getHandle());
        }
        // After this, any further method call passes handle 0 to native code.
        mHandle = 0;
      }
    }

    /**
     * Each step does nothing when its registration handle is already 0, so any subset of
     * registered events is handled.
     */
    private void disposeCallbacks() {
      disposeCanRedoChangedCallback();
      disposeCanUndoChangedCallback();
      disposeGeometryChangedCallback();
      disposeHoveredElementChangedCallback();
      disposeIsStartedChangedCallback();
      disposePickedUpElementChangedCallback();
      disposeSelectedElementChangedCallback();
      disposeSnapChangedCallback();
    }

    private void disposeCanRedoChangedCallback() {
      // The guard makes repeated calls harmless. The listener reference is cleared in the same
      // step, so later events find no listener.
      if (mCanRedoChangedCallbackHandle != 0) {
        nativeDestroyGeometryEditorCanRedoChangedCallback(mHandle, mCanRedoChangedCallbackHandle);
        mCanRedoChangedCallbackHandle = 0;
        mCanRedoChangedCallbackListener = null;
      }
    }

    private void disposeCanUndoChangedCallback() {
      // Same guard and clearing as disposeCanRedoChangedCallback.
      if (mCanUndoChangedCallbackHandle != 0) {
        nativeDestroyGeometryEditorCanUndoChangedCallback(mHandle, mCanUndoChangedCallbackHandle);
        mCanUndoChangedCallbackHandle = 0;
        mCanUndoChangedCallbackListener = null;
      }
    }

    private void disposeGeometryChangedCallback() {
      // Unregistering with the editor handle and the stored registration handle, then zeroing both
      // fields, mirrors the other event types.
      if (mGeometryChangedCallbackHandle != 0) {
        nativeDestroyGeometryEditorGeometryChangedCallback(mHandle, mGeometryChangedCallbackHandle);
        mGeometryChangedCallbackHandle = 0;
        mGeometryChangedCallbackListener = null;
      }
    }

    private void disposeHoveredElementChangedCallback() {
      // Same guarded unregister-and-clear pattern.
      if (mHoveredElementChangedCallbackHandle != 0) {
        nativeDestroyGeometryEditorHoveredElementChangedCallback(mHandle, mHoveredElementChangedCallbackHandle);
        mHoveredElementChangedCallbackHandle = 0;
        mHoveredElementChangedCallbackListener = null;
      }
    }

    private void disposeIsStartedChangedCallback() {
      // Same guarded unregister-and-clear pattern.
      if (mIsStartedChangedCallbackHandle != 0) {
        nativeDestroyGeometryEditorIsStartedChangedCallback(mHandle, mIsStartedChangedCallbackHandle);
        mIsStartedChangedCallbackHandle = 0;
        mIsStartedChangedCallbackListener = null;
      }
    }

    private void disposePickedUpElementChangedCallback() {
      // Same guarded unregister-and-clear pattern.
      if (mPickedUpElementChangedCallbackHandle != 0) {
        nativeDestroyGeometryEditorPickedUpElementChangedCallback(mHandle, mPickedUpElementChangedCallbackHandle);
        mPickedUpElementChangedCallbackHandle = 0;
        mPickedUpElementChangedCallbackListener = null;
      }
    }

    private void disposeSelectedElementChangedCallback() {
      // Same guarded unregister-and-clear pattern.
      if (mSelectedElementChangedCallbackHandle != 0) {
        nativeDestroyGeometryEditorSelectedElementChangedCallback(mHandle, mSelectedElementChangedCallbackHandle);
        mSelectedElementChangedCallbackHandle = 0;
        mSelectedElementChangedCallbackListener = null;
      }
    }

    private void disposeSnapChangedCallback() {
      // Same guarded unregister-and-clear pattern. It is the last one called by disposeCallbacks.
      if (mSnapChangedCallbackHandle != 0) {
        nativeDestroyGeometryEditorSnapChangedCallback(mHandle, mSnapChangedCallbackHandle);
        mSnapChangedCallbackHandle = 0;
        mSnapChangedCallbackListener = null;
      }
    }

    /**
     * Every native function is static and takes the editor handle first. Object arguments cross as
     * handles, with 0 standing for null.
     */
    private static native void nativeCancelCurrentAction(long handle);
    private static native void nativeClearGeometry(long handle);
    private static native void nativeClearSelection(long handle);
    /**
     * Called from the mHandle field initializer, so it runs once per constructed instance.
     */
    private static native long nativeCreate();
    private static native void nativeDeleteSelectedElement(long handle);
    /**
     * Protected rather than private, and used by both the factory method and disposeInner.
     */
    protected static native void nativeDestroy(long handle);
    private static native void nativeDestroyGeometryEditorCanRedoChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeometryEditorCanUndoChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeometryEditorGeometryChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeometryEditorHoveredElementChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeometryEditorIsStartedChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeometryEditorPickedUpElementChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeometryEditorSelectedElementChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeometryEditorSnapChangedCallback(long handle, long callbackHandle);
    private static native boolean nativeGetCanRedo(long handle);
    private static native boolean nativeGetCanUndo(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native long nativeGetHoveredElement(long handle);
    private static native boolean nativeGetIsStarted(long handle);
    private static native boolean nativeGetIsVisible(long handle);
    private static native void nativeSetIsVisible(long handle, boolean value);
    private static native long nativeGetPickedUpElement(long handle);
    private static native long nativeGetSelectedElement(long handle);
    private static native long nativeGetSnapSettings(long handle);
    private static native void nativeSetSnapSettings(long handle, long snapSettings);
    private static native long nativeGetTool(long handle);
    private static native void nativeSetTool(long handle, long value);
    private static native void nativeInsertVertex(long handle, long point);
    private static native void nativeMoveSelectedElement(long handle, long point);
    private static native void nativeMoveSelectedElementWithDelta(long handle, double vectorX, double vectorY);
    private static native void nativeRedo(long handle);
    private static native void nativeReplaceGeometry(long handle, long geometry);
    private static native void nativeRotateSelectedElement(long handle, double angle, long rotationOrigin);
    private static native void nativeScaleSelectedElement(long handle, double scaleX, double scaleY, long scaleOrigin);
    private static native void nativeSelectGeometry(long handle);
    private static native void nativeSelectMidVertex(long handle, long partIndex, long vertexIndex);
    private static native void nativeSelectPart(long handle, long partIndex);
    private static native void nativeSelectVertex(long handle, long partIndex, long vertexIndex);
    /**
     * Each set function returns the registration handle that the matching destroy function later
     * takes.
     */
    private static native long nativeSetCanRedoChangedCallback(long handle, long javaGlobalReferenceHelper);
    private static native long nativeSetCanUndoChangedCallback(long handle, long javaGlobalReferenceHelper);
    private static native long nativeSetGeometryChangedCallback(long handle, long javaGlobalReferenceHelper);
    private static native long nativeSetHoveredElementChangedCallback(long handle, long javaGlobalReferenceHelper);
    private static native long nativeSetIsStartedChangedCallback(long handle, long javaGlobalReferenceHelper);
    private static native long nativeSetPickedUpElementChangedCallback(long handle, long javaGlobalReferenceHelper);
    private static native long nativeSetSelectedElementChangedCallback(long handle, long javaGlobalReferenceHelper);
    private static native long nativeSetSnapChangedCallback(long handle, long javaGlobalReferenceHelper);
    private static native void nativeStartWithGeometry(long handle, long geometry);
    /**
     * The geometry type crosses as the int returned by CoreGeometryType.getValue.
     */
    private static native void nativeStartWithGeometryType(long handle, int geometryType);
    private static native long nativeStop(long handle);
    private static native void nativeUndo(long handle);

}
