/*
 * Wraps a native KML document handle as a container and adds queries about schema data in its
 * hierarchy and about its schemas.
 */
package com.sytenix.internal.jni;

public class CoreKMLDocument extends CoreKMLContainer {
  /**
   * The public constructor already creates a native document, so that one is destroyed before the
   * given handle is adopted. Handle 0 returns null.
   */
  public static CoreKMLDocument createCoreKMLDocumentFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLDocument coreKMLDocument = new CoreKMLDocument();
      if (coreKMLDocument.mHandle != 0) {
        CoreKMLDocument.nativeDestroy(coreKMLDocument.mHandle);
      }
      coreKMLDocument.mHandle = handle;
      return coreKMLDocument;
    } else {
      return null;
    }
  }

  public CoreKMLDocument() {
    super();
    mHandle = nativeCreate();
  }

  public boolean getContainsNonSchemaDataInHierarchy() {
    return nativeGetContainsNonSchemaDataInHierarchy(getHandle());
  }

  public boolean getContainsSchemaDataInHierarchy() {
    return nativeGetContainsSchemaDataInHierarchy(getHandle());
  }

  public CoreArray getSchemas() {
    return CoreArray.createFromHandle(nativeGetSchemas(getHandle()));
  }

  private static native boolean nativeGetContainsNonSchemaDataInHierarchy(long selfHandle);

  private static native boolean nativeGetContainsSchemaDataInHierarchy(long selfHandle);

  private static native long nativeGetSchemas(long selfHandle);

  private static native long nativeCreate();

}
