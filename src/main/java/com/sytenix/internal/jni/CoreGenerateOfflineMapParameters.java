/*
 * Wraps a native parameters object for generating an offline map, covering area of interest, scale
 * range, basemap, attachments, filtering, error handling and update mode. Each getter and setter
 * forwards mHandle to a matching static native method and converts values on the way: enums travel
 * as their int value, strings come back as UTF-8 bytes, and nested objects travel as handles with
 * 0 standing for null. Objects are either built directly, which allocates a native object, or
 * adopted from an existing handle. Closing, disposing or finalizing releases that native object
 * once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The parameters used to create the generate offline map job.
 */
public class CoreGenerateOfflineMapParameters implements Closeable {
static {
    // Class initialization runs this before the first constructor or static native call, so
    // environment setup happens before nativeCreate is reached.
    ArcGISEnvironment.initialize();
}


  protected long mHandle;
  /**
   * Starts false and flips once; it keeps a second close, dispose or the finalizer from destroying
   * the same native object twice.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;

  @Override
  protected void finalize() throws Throwable {
    try {
      // Fallback for instances never closed; since disposeInner checks mDisposed, running it after
      // an explicit close does nothing.
      disposeInner();
      
    } catch (Exception e) {
      // Exceptions are reported to standard error rather than thrown, and the finally block still
      // calls super.finalize.
      System.err.println("Error - exception thrown in finalizer of CoreGenerateOfflineMapParameters.\n"
        + e.getMessage());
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
    // Only the thread that wins compareAndSet destroys the handle; a zero handle skips
    // nativeDestroy but the object is still marked disposed.
    if(mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // From here on getHandle returns 0, and every accessor passes that 0 to native code.
      mHandle = 0L;

    }
  }

  /**
   * Create an instance of the CoreGenerateOfflineMapParameters class.
   */
  public CoreGenerateOfflineMapParameters() {
    // Unlike the protected constructors of the overrides and result wrappers, this one allocates a
    // native object immediately.
    mHandle = nativeCreate();
  }

  private static native long nativeCreate();

  public static CoreGenerateOfflineMapParameters createCoreGenerateOfflineMapParametersFromHandle(long handle) {
    if (handle != 0) {
      // The no-argument constructor has already allocated a native object, so it is destroyed
      // before the given handle replaces it; otherwise nothing would ever free it. Example:
      // nativeCreate yields handle A and the caller passes B, so A is destroyed and the wrapper
      // keeps and later destroys B.
      CoreGenerateOfflineMapParameters cpp = new CoreGenerateOfflineMapParameters();
      if (cpp.mHandle != 0) {
        nativeDestroy(cpp.mHandle);
      }
      cpp.mHandle = handle;
      return cpp;
    }
    // A zero handle produces null rather than a wrapper.
    return null;
  }

  /**
   * Returns 0 once disposed; the accessors below pass it on without checking.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Create an instance of the CoreGenerateOfflineMapParameters class with the given geometry, minScale and maxScale.
   */
  public CoreGenerateOfflineMapParameters(CoreGeometry areaOfInterest, double minScale, double maxScale) {
    // A null area of interest is sent as handle 0; minScale and maxScale are passed through
    // unchanged, with no range check on the Java side.
    mHandle = nativeCreateWithAreaOfInterestAndMinScaleAndMaxScale(areaOfInterest != null ? areaOfInterest.getHandle() : 0L, minScale, maxScale);
  }

  private static native long nativeCreateWithAreaOfInterestAndMinScaleAndMaxScale(long areaOfInterest, double minScale, double maxScale);

  /**
   * The area of interest to take offline.
   */
  public CoreGeometry getAreaOfInterest() {
    // Wraps the returned handle through CoreGeometry.createFromHandle on every call; the geometry
    // is not cached here.
    return CoreGeometry.createFromHandle(nativeGetAreaOfInterest(getHandle()));
  }

  private static native long nativeGetAreaOfInterest(long handle);

  public void setAreaOfInterest(CoreGeometry areaOfInterest) {
    // Null is sent as handle 0, the same convention as the constructor above.
    nativeSetAreaOfInterest(getHandle(), areaOfInterest != null ? areaOfInterest.getHandle() : 0L);
  }

  private static native void nativeSetAreaOfInterest(long handle, long areaOfInterest);

  /**
   * Defines if and in which direction feature attachments are synced.
   */
  public CoreAttachmentSyncDirection getAttachmentSyncDirection() {
    return CoreAttachmentSyncDirection.fromValue(nativeGetAttachmentSyncDirection(getHandle()));
  }

  private static native int nativeGetAttachmentSyncDirection(long handle);

  public void setAttachmentSyncDirection(CoreAttachmentSyncDirection attachmentSyncDirection) {
    // The enum is converted with getValue, so a null argument throws NullPointerException before
    // any native call; the other enum setters behave the same way.
    nativeSetAttachmentSyncDirection(getHandle(), attachmentSyncDirection.getValue());
  }

  private static native void nativeSetAttachmentSyncDirection(long handle, int attachmentSyncDirection);

  /**
   * Whether the generate offline map job continues when a sub job encounters an error.
   */
  public boolean getContinueOnErrors() {
    return nativeGetContinueOnErrors(getHandle());
  }

  private static native boolean nativeGetContinueOnErrors(long handle);

  public void setContinueOnErrors(boolean continueOnErrors) {
    nativeSetContinueOnErrors(getHandle(), continueOnErrors);
  }

  private static native void nativeSetContinueOnErrors(long handle, boolean continueOnErrors);

  /**
   * Specifies how feature rows are filtered into the destination table.
   */
  public CoreDestinationTableRowFilter getDestinationTableRowFilter() {
    return CoreDestinationTableRowFilter.fromValue(nativeGetDestinationTableRowFilter(getHandle()));
  }

  private static native int nativeGetDestinationTableRowFilter(long handle);

  public void setDestinationTableRowFilter(CoreDestinationTableRowFilter destinationTableRowFilter) {
    nativeSetDestinationTableRowFilter(getHandle(), destinationTableRowFilter.getValue());
  }

  private static native void nativeSetDestinationTableRowFilter(long handle, int destinationTableRowFilter);

  /**
   * The download option for Esri vector tiles.
   */
  public CoreEsriVectorTilesDownloadOption getEsriVectorTilesDownloadOption() {
    return CoreEsriVectorTilesDownloadOption.fromValue(nativeGetEsriVectorTilesDownloadOption(getHandle()));
  }

  private static native int nativeGetEsriVectorTilesDownloadOption(long handle);

  public void setEsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption esriVectorTilesDownloadOption) {
    nativeSetEsriVectorTilesDownloadOption(getHandle(), esriVectorTilesDownloadOption.getValue());
  }

  private static native void nativeSetEsriVectorTilesDownloadOption(long handle, int esriVectorTilesDownloadOption);

  /**
   * Whether the basemap is downloaded from the server.
   */
  public boolean getIncludeBasemap() {
    return nativeGetIncludeBasemap(getHandle());
  }

  private static native boolean nativeGetIncludeBasemap(long handle);

  public void setIncludeBasemap(boolean includeBasemap) {
    nativeSetIncludeBasemap(getHandle(), includeBasemap);
  }

  private static native void nativeSetIncludeBasemap(long handle, boolean includeBasemap);

  /**
   * Whether the definition expression filter is enabled.
   */
  public boolean getIsDefinitionExpressionFilterEnabled() {
    return nativeGetIsDefinitionExpressionFilterEnabled(getHandle());
  }

  private static native boolean nativeGetIsDefinitionExpressionFilterEnabled(long handle);

  public void setIsDefinitionExpressionFilterEnabled(boolean isDefinitionExpressionFilterEnabled) {
    nativeSetIsDefinitionExpressionFilterEnabled(getHandle(), isDefinitionExpressionFilterEnabled);
  }

  private static native void nativeSetIsDefinitionExpressionFilterEnabled(long handle, boolean isDefinitionExpressionFilterEnabled);

  /**
   * The item information of the offline map.
   */
  public CoreOfflineMapItemInfo getItemInfo() {
    return CoreOfflineMapItemInfo.createCoreOfflineMapItemInfoFromHandle(nativeGetItemInfo(getHandle()));
  }

  private static native long nativeGetItemInfo(long handle);

  public void setItemInfo(CoreOfflineMapItemInfo itemInfo) {
    // A null item info is sent as handle 0, as with the other object setters.
    nativeSetItemInfo(getHandle(), itemInfo != null ? itemInfo.getHandle() : 0L);
  }

  private static native void nativeSetItemInfo(long handle, long itemInfo);

  /**
   * The maximum scale of the offline map.
   */
  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  private static native double nativeGetMaxScale(long handle);

  public void setMaxScale(double maxScale) {
    // The value goes to native code as given; this class does not compare it with getMinScale.
    nativeSetMaxScale(getHandle(), maxScale);
  }

  private static native void nativeSetMaxScale(long handle, double maxScale);

  /**
   * The minimum scale of the offline map.
   */
  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  private static native double nativeGetMinScale(long handle);

  public void setMinScale(double minScale) {
    nativeSetMinScale(getHandle(), minScale);
  }

  private static native void nativeSetMinScale(long handle, double minScale);

  /**
   * Specifies how services used by the online map that are not supported for offline use are handled.
   */
  public CoreOnlineOnlyServicesOption getOnlineOnlyServicesOption() {
    return CoreOnlineOnlyServicesOption.fromValue(nativeGetOnlineOnlyServicesOption(getHandle()));
  }

  private static native int nativeGetOnlineOnlyServicesOption(long handle);

  public void setOnlineOnlyServicesOption(CoreOnlineOnlyServicesOption onlineOnlyServicesOption) {
    nativeSetOnlineOnlyServicesOption(getHandle(), onlineOnlyServicesOption.getValue());
  }

  private static native void nativeSetOnlineOnlyServicesOption(long handle, int onlineOnlyServicesOption);

  /**
   * The directory of a local basemap to reference in the offline map.
   */
  public String getReferenceBasemapDirectory() {
    // Native code returns the text as UTF-8 bytes, decoded here; a null array becomes a null
    // String rather than an empty one.
    final byte[] ret = nativeGetReferenceBasemapDirectory(getHandle());
    if (ret != null) {
      return new String(ret, java.nio.charset.StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  private static native byte[] nativeGetReferenceBasemapDirectory(long handle);

  public void setReferenceBasemapDirectory(String referenceBasemapDirectory) {
    // Passed down as a Java String, whereas the getter receives raw bytes.
    nativeSetReferenceBasemapDirectory(getHandle(), referenceBasemapDirectory);
  }

  private static native void nativeSetReferenceBasemapDirectory(long handle, String referenceBasemapDirectory);

  /**
   * The filename of a local basemap to reference in the offline map.
   */
  public String getReferenceBasemapFilename() {
    // Decoded the same way as the directory path: UTF-8, with a null array kept as null.
    final byte[] ret = nativeGetReferenceBasemapFilename(getHandle());
    if (ret != null) {
      return new String(ret, java.nio.charset.StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  private static native byte[] nativeGetReferenceBasemapFilename(long handle);

  public void setReferenceBasemapFilename(String referenceBasemapFilename) {
    nativeSetReferenceBasemapFilename(getHandle(), referenceBasemapFilename);
  }

  private static native void nativeSetReferenceBasemapFilename(long handle, String referenceBasemapFilename);

  /**
   * Specifies which attachments are returned for the layers.
   */
  public CoreReturnLayerAttachmentOption getReturnLayerAttachmentOption() {
    return CoreReturnLayerAttachmentOption.fromValue(nativeGetReturnLayerAttachmentOption(getHandle()));
  }

  private static native int nativeGetReturnLayerAttachmentOption(long handle);

  public void setReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption returnLayerAttachmentOption) {
    nativeSetReturnLayerAttachmentOption(getHandle(), returnLayerAttachmentOption.getValue());
  }

  private static native void nativeSetReturnLayerAttachmentOption(long handle, int returnLayerAttachmentOption);

  /**
   * Whether only the schema is returned for editable layers.
   */
  public boolean getReturnSchemaOnlyForEditableLayers() {
    return nativeGetReturnSchemaOnlyForEditableLayers(getHandle());
  }

  private static native boolean nativeGetReturnSchemaOnlyForEditableLayers(long handle);

  public void setReturnSchemaOnlyForEditableLayers(boolean returnSchemaOnlyForEditableLayers) {
    nativeSetReturnSchemaOnlyForEditableLayers(getHandle(), returnSchemaOnlyForEditableLayers);
  }

  private static native void nativeSetReturnSchemaOnlyForEditableLayers(long handle, boolean returnSchemaOnlyForEditableLayers);

  /**
   * Defines how edits to feature service layers are synchronized.
   */
  public CoreGenerateOfflineMapUpdateMode getUpdateMode() {
    return CoreGenerateOfflineMapUpdateMode.fromValue(nativeGetUpdateMode(getHandle()));
  }

  private static native int nativeGetUpdateMode(long handle);

  public void setUpdateMode(CoreGenerateOfflineMapUpdateMode updateMode) {
    // As with the other enum setters, a null mode fails in getValue before reaching native code.
    nativeSetUpdateMode(getHandle(), updateMode.getValue());
  }

  private static native void nativeSetUpdateMode(long handle, int updateMode);

  protected static native void nativeDestroy(long handle);
}
