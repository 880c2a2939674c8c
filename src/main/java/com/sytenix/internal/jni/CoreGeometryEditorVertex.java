/*
 * Exposes a geometry editor vertex through its native handle: its part index, its vertex index and
 * its point. Each getter makes a fresh native call, so it reads the native object as it is at that
 * moment, and getPoint wraps a new CorePoint on every call.
 */
package com.sytenix.internal.jni;

public class CoreGeometryEditorVertex extends CoreGeometryEditorElement {

  /**
   * A zero handle gives null; otherwise a new instance, built through the private constructor,
   * takes the handle.
   */
  public static CoreGeometryEditorVertex createCoreGeometryEditorVertexFromHandle(long handle /* CoreGeometryEditorVertex_t* */) {
    if (0 != handle) {
      CoreGeometryEditorVertex instance = new CoreGeometryEditorVertex();
      if (0 != instance.mHandle) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  public long getPartIndex() {
    return nativeGetPartIndex(this.getHandle());
  }

  public CorePoint getPoint() {
    return CorePoint.createCorePointFromHandle(nativeGetPoint(this.getHandle()));
  }

  public long getVertexIndex() {
    return nativeGetVertexIndex(this.getHandle());
  }

  private CoreGeometryEditorVertex() {
  }

  private static native long nativeGetPartIndex(long handle /* CoreGeometryEditorVertex_t* */);

  private static native long nativeGetPoint(long handle /* CoreGeometryEditorVertex_t* */);

  private static native long nativeGetVertexIndex(long handle /* CoreGeometryEditorVertex_t* */);

}
