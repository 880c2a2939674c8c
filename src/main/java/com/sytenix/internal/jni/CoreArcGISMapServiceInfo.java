/*
 * Read-only wrapper over a native map service description held as a long handle. An instance comes
 * from the handle factory or fromJSON; its getters pass the handle to static native methods and
 * decode the results, and toJSON serialises it back to text. Text fields arrive as UTF-8 byte
 * arrays and become null when native code returns none, while nested structures come back as
 * handles wrapped in their own Core types. The object owns its handle and destroys it at most
 * once, through close, dispose or finalization, after which the handle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISMapServiceInfo implements Closeable, CoreJSONSerializable {

    static {
        // Runs once when the class is initialised, so environment setup happens before any native
        // method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * A 0 handle returns null; otherwise the new instance takes ownership of the given handle and
     * destroys it on disposal.
     */
    public static CoreArcGISMapServiceInfo createCoreArcGISMapServiceInfoFromHandle(long handle) {
        if (handle != 0) {
            CoreArcGISMapServiceInfo obj = new CoreArcGISMapServiceInfo();
            if (obj.mHandle != 0) {
                CoreArcGISMapServiceInfo.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    /**
     * Creates an instance with no native object; mHandle stays 0 until the factory assigns it.
     */
    protected CoreArcGISMapServiceInfo() {
    }

    /**
     * Returns 0 once the object has been disposed, since disposeInner clears mHandle.
     */
    public long getHandle() { return mHandle; }

    public String getURL() {
        final byte[] byteArray = nativeGetURL(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getAttribution() {
        // Each text getter follows the same pattern: a null array from native code yields null,
        // and otherwise the bytes are decoded as UTF-8.
        final byte[] byteArray = nativeGetAttribution(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreMapServiceCapabilities getCapabilities() {
        return CoreMapServiceCapabilities.createCoreMapServiceCapabilitiesFromHandle(nativeGetCapabilities(this.getHandle()));
    }

    public String getCurrentVersion() {
        final byte[] byteArray = nativeGetCurrentVersion(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getDescription() {
        final byte[] byteArray = nativeGetDescription(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreServiceDocumentInfo getDocumentInfo() {
        return CoreServiceDocumentInfo.createCoreServiceDocumentInfoFromHandle(nativeGetDocumentInfo(this.getHandle()));
    }

    public boolean getExportTileCacheCompactV2Allowed() {
        return nativeGetExportTileCacheCompactV2Allowed(this.getHandle());
    }

    public boolean getExportTilesAllowed() {
        return nativeGetExportTilesAllowed(this.getHandle());
    }

    public CoreEnvelope getFullExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(this.getHandle()));
    }

    public CoreEnvelope getInitialExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetInitialExtent(this.getHandle()));
    }

    public CoreArray getLayerInfos() {
        return CoreArray.createFromHandle(nativeGetLayerInfos(this.getHandle()));
    }

    public String getMapName() {
        final byte[] byteArray = nativeGetMapName(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public int getMaxExportTilesCount() {
        return nativeGetMaxExportTilesCount(this.getHandle());
    }

    public int getMaxImageHeight() {
        return nativeGetMaxImageHeight(this.getHandle());
    }

    public int getMaxImageWidth() {
        return nativeGetMaxImageWidth(this.getHandle());
    }

    public int getMaxRecordCount() {
        return nativeGetMaxRecordCount(this.getHandle());
    }

    public double getMaxScale() {
        return nativeGetMaxScale(this.getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(this.getHandle());
    }

    public String getServiceDescription() {
        final byte[] byteArray = nativeGetServiceDescription(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreServiceType getServiceSourceType() {
        // The native integer is mapped to the enum through fromValue.
        return CoreServiceType.fromValue(nativeGetServiceSourceType(this.getHandle()));
    }

    public boolean getSingleFusedMapCache() {
        return nativeGetSingleFusedMapCache(this.getHandle());
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(this.getHandle()));
    }

    public CoreArray getSupportedImageFormatTypes() {
        return CoreArray.createFromHandle(nativeGetSupportedImageFormatTypes(this.getHandle()));
    }

    public boolean getSupportsDynamicLayers() {
        return nativeGetSupportsDynamicLayers(this.getHandle());
    }

    public CoreArray getTableInfos() {
        return CoreArray.createFromHandle(nativeGetTableInfos(this.getHandle()));
    }

    public CoreTileInfo getTileInfo() {
        return CoreTileInfo.createCoreTileInfoFromHandle(nativeGetTileInfo(this.getHandle()));
    }

    public CoreArray getTileServers() {
        return CoreArray.createFromHandle(nativeGetTileServers(this.getHandle()));
    }

    public CoreServiceTimeInfo getTimeInfo() {
        return CoreServiceTimeInfo.createCoreServiceTimeInfoFromHandle(nativeGetTimeInfo(this.getHandle()));
    }

    public CoreUnit getUnit() {
        return CoreUnit.createFromHandle(nativeGetUnit(this.getHandle()));
    }

    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(this.getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(this.getHandle()));
    }

    public static CoreArcGISMapServiceInfo fromJSON(String json) {
        // Parses in native code, and a 0 handle from the parse comes back as null instead of an
        // empty object.
        return createCoreArcGISMapServiceInfoFromHandle(nativeFromJSON(json));
    }

    public String toJSON() {
        // Serialises the current native state; the result is decoded as UTF-8, or is null if
        // native code returns no bytes.
        final byte[] byteArray = nativeToJSON(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Teardown exceptions are printed to standard error instead of escaping the finalizer,
            // and super.finalize always runs afterwards.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISMapServiceInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Delegates to dispose so the object can be released with try-with-resources.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        // compareAndSet makes destruction happen at most once even if close, dispose and the
        // finalizer all run, possibly on different threads, so the native object is never
        // destroyed twice.
        if (mDisposed.compareAndSet(false, true)) {
            // The nonzero check skips the native call for an instance that never received a
            // handle.
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }
            // Clearing the field makes later getters pass 0 rather than a destroyed handle.
            mHandle = 0;
        }
    }

    /**
     * Native object owned by this instance; 0 when absent or after disposal.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;


    /**
     * Protected so that subclasses and the factory can release a handle they will not keep.
     */
    protected native static void nativeDestroy(long handle);
    private native static long nativeFromJSON(String json);
    private native static byte[] nativeGetAttribution(long classHandle);
    private native static long nativeGetCapabilities(long classHandle);
    private native static byte[] nativeGetCurrentVersion(long classHandle);
    private native static byte[] nativeGetDescription(long classHandle);
    private native static long nativeGetDocumentInfo(long classHandle);
    private native static boolean nativeGetExportTileCacheCompactV2Allowed(long classHandle);
    private native static boolean nativeGetExportTilesAllowed(long classHandle);
    private native static long nativeGetFullExtent(long classHandle);
    private native static long nativeGetInitialExtent(long classHandle);
    private native static long nativeGetLayerInfos(long classHandle);
    private native static byte[] nativeGetMapName(long classHandle);
    private native static int nativeGetMaxExportTilesCount(long classHandle);
    private native static int nativeGetMaxImageHeight(long classHandle);
    private native static int nativeGetMaxImageWidth(long classHandle);
    private native static int nativeGetMaxRecordCount(long classHandle);
    private native static double nativeGetMaxScale(long classHandle);
    private native static double nativeGetMinScale(long classHandle);
    private native static byte[] nativeGetServiceDescription(long classHandle);
    private native static int nativeGetServiceSourceType(long classHandle);
    private native static boolean nativeGetSingleFusedMapCache(long classHandle);
    private native static long nativeGetSpatialReference(long classHandle);
    private native static long nativeGetSupportedImageFormatTypes(long classHandle);
    private native static boolean nativeGetSupportsDynamicLayers(long classHandle);
    private native static long nativeGetTableInfos(long classHandle);
    private native static long nativeGetTileInfo(long classHandle);
    private native static long nativeGetTileServers(long classHandle);
    private native static long nativeGetTimeInfo(long classHandle);
    private native static byte[] nativeGetURL(long classHandle);
    private native static long nativeGetUnit(long classHandle);
    private native static long nativeGetUnknownJSON(long classHandle);
    private native static long nativeGetUnsupportedJSON(long classHandle);
    private native static byte[] nativeToJSON(long classHandle);
}
