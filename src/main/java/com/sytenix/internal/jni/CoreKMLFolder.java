/*
 * Wraps a native KML folder handle. The factory builds a folder, destroys the native object its
 * constructor made, then adopts the given handle, and returns null for 0.
 */
package com.sytenix.internal.jni;

public class CoreKMLFolder extends CoreKMLContainer {
  public static CoreKMLFolder createCoreKMLFolderFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLFolder coreKMLFolder = new CoreKMLFolder();
      if (coreKMLFolder.mHandle != 0) {
        CoreKMLFolder.nativeDestroy(coreKMLFolder.mHandle);
      }
      coreKMLFolder.mHandle = handle;
      return coreKMLFolder;
    } else {
      return null;
    }
  }

  public CoreKMLFolder() {
    super();
    mHandle = nativeCreate();
  }

  private static native long nativeCreate();

}
