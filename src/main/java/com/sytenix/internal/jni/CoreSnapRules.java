/*
 * Wraps native snap rules that only come from native code: the protected constructor allocates
 * nothing, and the two static creators start native work and return it as a CoreTask. Once the
 * rules are held, getRuleBehavior asks how snapping from a given element behaves and maps the
 * native int through CoreSnapRuleBehavior.fromValue.
 */
package com.sytenix.internal.jni;

public class CoreSnapRules implements java.io.Closeable  {
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  static {
    // Ensure that the native library is loaded.
    com.sytenix.ArcGISEnvironment.initialize();
  }

  public static CoreSnapRules createCoreSnapRulesFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // mHandle is 0 after the protected constructor, so this destroy branch is skipped and the
    // given handle is simply adopted.
    CoreSnapRules result = new CoreSnapRules();
    // Destroy any handle created during our initial construction.
    if (result.mHandle != 0) {
      nativeDestroy(result.mHandle);
    }
    // Take the new handle we have been given.
    result.mHandle = handle;
    return result;
  }

  // Constructors.

  protected CoreSnapRules() {
    super();
  }

  // Properties

  public long getHandle() {
    return mHandle;
  }

  static public CoreTask createFromAssetTypeAsync(CoreUtilityNetwork utilityNetwork,
      CoreUtilityAssetType utilityAssetType)
  {
    // Null arguments are sent as handle 0; the result is a CoreTask wrapper, or null if native
    // code returns handle 0.
    return CoreTask.createCoreTaskFromHandle(nativeCreateFromAssetTypeAsync((utilityNetwork != null ? utilityNetwork.getHandle() : 0), (utilityAssetType != null ? utilityAssetType.getHandle() : 0)));
  }

  private native static long nativeCreateFromAssetTypeAsync(long utilityNetworkHandle, long utilityAssetTypeHandle);

  static public CoreTask createFromAttributesAsync(CoreUtilityNetwork utilityNetwork,
      CoreFeatureTable layerTable,
      CoreDictionary geometryGuides)
  {
    // Works like createFromAssetTypeAsync but takes a feature table and a dictionary of geometry
    // guides; each null argument becomes handle 0.
    return CoreTask.createCoreTaskFromHandle(nativeCreateFromAttributesAsync((utilityNetwork != null ? utilityNetwork.getHandle() : 0), (layerTable != null ? layerTable.getHandle() : 0), (geometryGuides != null ? geometryGuides.getHandle() : 0)));
  }

  private native static long nativeCreateFromAttributesAsync(long utilityNetworkHandle, long layerTableHandle, long geometryGuidesHandle);

  public CoreSnapRuleBehavior getRuleBehavior(CoreElement fromElement) {
    // An int outside 0 to 2 makes fromValue throw UnsupportedOperationException; a null element is
    // passed as handle 0.
    return CoreSnapRuleBehavior.fromValue(nativeGetRuleBehavior(getHandle(), (fromElement != null ? fromElement.getHandle() : 0)));
  }

  private native static int nativeGetRuleBehavior(long handle, long fromElementHandle);

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      // Finalizers should ignore all exceptions, but we should at least log them.
      System.err.println("Error - exception thrown in finalizer of CoreSnapRules.\n" + e.getMessage());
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
   disposeInner();
  }

  private void disposeInner() {
    // The atomic flag check means repeated or concurrent disposal destroys the handle at most
    // once.
    if (mDisposed.compareAndSet(false, true)) {
      // Only attempt to destroy the handle if it is non-zero.
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);
}
