/*
 * Wraps a native geometry editor tool behind a long handle, where zero means no object.
 * createFromHandle asks the native side for the tool's type code and passes the handle to the
 * matching subclass factory, while the getters and setters forward the handle to native calls.
 * close, dispose and the finalizer all lead into disposeInner, which releases the native object at
 * most once and then zeroes the handle, so calls made after disposal pass zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeometryEditorTool implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Lets only one disposal run, even if close, dispose and the finalizer repeat or happen on
   * different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Returns null for a zero handle; otherwise the native type code picks the subclass, for example
   * code 2 maps to SHAPETOOL and goes to CoreShapeTool's factory.
   */
  public static CoreGeometryEditorTool createFromHandle(long handle) {
    if (0 != handle) {
      CoreGeometryEditorToolType objectType = CoreGeometryEditorToolType.fromValue(nativeGetObjectType(handle));
      switch (objectType) {
      case FREEHANDTOOL:
        return CoreFreehandTool.createCoreFreehandToolFromHandle(handle);
      case PROGRAMMATICRETICLETOOL:
        return CoreProgrammaticReticleTool.createCoreProgrammaticReticleToolFromHandle(handle);
      case RETICLEVERTEXTOOL:
        return CoreReticleVertexTool.createCoreReticleVertexToolFromHandle(handle);
      case SHAPETOOL:
        return CoreShapeTool.createCoreShapeToolFromHandle(handle);
      case VERTEXTOOL:
        return CoreVertexTool.createCoreVertexToolFromHandle(handle);
      }

      throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " +
          objectType.toString());
    } else {
      return null;
    }
  }

  /**
   * Wraps the handle as the base type with no type lookup and takes ownership of it, so a later
   * dispose destroys it; a zero handle gives null.
   */
  public static CoreGeometryEditorTool createCoreGeometryEditorToolFromHandle(long handle /* CoreGeometryEditorTool_t* */) {
    if (0 != handle) {
      CoreGeometryEditorTool instance = new CoreGeometryEditorTool();
      if (0 != instance.mHandle) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  public long getHandle() {
    return this.mHandle;
  }

  /**
   * Gets the object type of this instance. Can be used instead of "instanceof" checks.
   */
  public CoreGeometryEditorToolType getObjectType() {
    return CoreGeometryEditorToolType.fromValue(nativeGetObjectType(this.getHandle()));
  }

  public CoreGeometryEditorStyle getStyle() {
    return CoreGeometryEditorStyle.createCoreGeometryEditorStyleFromHandle(nativeGetStyle(this.getHandle()));
  }

  public void setStyle(CoreGeometryEditorStyle style) {
    // A null style is sent to the native side as handle 0.
    nativeSetStyle(this.getHandle(), style != null ? style.getHandle() : 0L);
  }

  protected CoreGeometryEditorTool() {
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      this.disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorTool.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    this.dispose();
  }

  public void dispose() {
    this.disposeInner();
  }

  private void disposeInner() {
    // Only the first caller gets past compareAndSet, so a second close, or the finalizer running
    // after close, does nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (0 != this.getHandle()) {
        nativeDestroy(this.getHandle());
      }
      this.mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle /* CoreGeometryEditorTool_t* */);

  private static native int nativeGetObjectType(long handle /* CoreGeometryEditorTool_t* */);

  private static native long nativeGetStyle(long handle /* CoreGeometryEditorTool_t* */);

  private static native void nativeSetStyle(long handle /* CoreGeometryEditorTool_t* */, long style /* optional<CoreGeometryEditorStyle_t>* */);

}
