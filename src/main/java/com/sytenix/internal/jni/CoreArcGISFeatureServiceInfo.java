/*
 * Wraps one native feature-service description, held as a long handle, and reads its service-wide
 * properties through native getters. It follows the same lifecycle as CoreArcGISFeatureLayerInfo.
 * A factory turns a zero handle into null, and close, dispose and the finalizer all lead to a
 * disposeInner guarded by an AtomicBoolean that destroys the handle once. Getters convert UTF-8
 * byte arrays to Strings and wrap returned handles with the result type's factory. Layer and table
 * descriptions come back as CoreArray collections.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;

/**
 * Closeable, so try-with-resources releases the native object. close and dispose are equivalent.
 */
public class CoreArcGISFeatureServiceInfo implements Closeable {
    protected CoreArcGISFeatureServiceInfo() {}


    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);


    /**
     * Returns null for a zero handle. Otherwise the new wrapper takes ownership of the handle and
     * passes it to nativeDestroy on disposal or finalization.
     */
    public static CoreArcGISFeatureServiceInfo createCoreArcGISFeatureServiceInfoFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }

        CoreArcGISFeatureServiceInfo o = new CoreArcGISFeatureServiceInfo();
        if (o.mHandle != 0) {
            nativeDestroy(o.mHandle);
        }
        o.mHandle = handle;
        return o;
    }

    static {
        // Initializes the environment when the class is initialized, before any of its static
        // native methods run.
        com.sytenix.ArcGISEnvironment.initialize();
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs for wrappers never closed. Exceptions are printed to stderr, and super.finalize
        // still runs in the finally block.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISFeatureServiceInfo.\n" + e.getMessage());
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
        // Only the first of close, dispose or finalize passes the compareAndSet and destroys the
        // handle. Later or concurrent calls do nothing, and mHandle stays 0 afterwards.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetURL(long handle);

    public String getURL() {
        byte[] bytes = nativeGetURL(getHandle());
        // A null array from native code becomes a null String. Other bytes are decoded as UTF-8,
        // as in every String getter here.
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native boolean nativeGetAllowGeometryUpdates(long handle);

    public boolean getAllowGeometryUpdates() {
        return nativeGetAllowGeometryUpdates(getHandle());
    }

    private static native boolean nativeGetAllowTrueCurvesUpdates(long handle);

    public boolean getAllowTrueCurvesUpdates() {
        return nativeGetAllowTrueCurvesUpdates(getHandle());
    }

    private static native byte[] nativeGetAttribution(long handle);

    public String getAttribution() {
        byte[] bytes = nativeGetAttribution(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native boolean nativeGetCanUseServiceGeodatabaseApplyEdits(long handle);

    public boolean getCanUseServiceGeodatabaseApplyEdits() {
        return nativeGetCanUseServiceGeodatabaseApplyEdits(getHandle());
    }

    private static native byte[] nativeGetDescription(long handle);

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native long nativeGetDocumentInfo(long handle);

    public CoreServiceDocumentInfo getDocumentInfo() {
        long nativeHandle = nativeGetDocumentInfo(getHandle());
        // The returned handle is wrapped by the factory of the result type, giving an object
        // separate from this wrapper.
        return CoreServiceDocumentInfo.createCoreServiceDocumentInfoFromHandle(nativeHandle);
    }

    private static native long nativeGetEditorTrackingInfo(long handle);

    public CoreEditorTrackingInfo getEditorTrackingInfo() {
        long nativeHandle = nativeGetEditorTrackingInfo(getHandle());
        return CoreEditorTrackingInfo.createCoreEditorTrackingInfoFromHandle(nativeHandle);
    }

    private static native long nativeGetFeatureServiceCapabilities(long handle);

    public CoreFeatureServiceCapabilities getFeatureServiceCapabilities() {
        long nativeHandle = nativeGetFeatureServiceCapabilities(getHandle());
        return CoreFeatureServiceCapabilities.createCoreFeatureServiceCapabilitiesFromHandle(nativeHandle);
    }

    private static native long nativeGetFullExtent(long handle);

    public CoreEnvelope getFullExtent() {
        long nativeHandle = nativeGetFullExtent(getHandle());
        // getFullExtent and getInitialExtent call different native functions but wrap their
        // results the same way, through CoreEnvelope's factory.
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeHandle);
    }

    private static native boolean nativeGetHasStaticData(long handle);

    public boolean getHasStaticData() {
        return nativeGetHasStaticData(getHandle());
    }

    private static native boolean nativeGetHasVersionedData(long handle);

    public boolean getHasVersionedData() {
        return nativeGetHasVersionedData(getHandle());
    }

    private static native long nativeGetInitialExtent(long handle);

    public CoreEnvelope getInitialExtent() {
        long nativeHandle = nativeGetInitialExtent(getHandle());
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeHandle);
    }

    private static native long nativeGetLayerInfos(long handle);

    public CoreArray getLayerInfos() {
        long nativeHandle = nativeGetLayerInfos(getHandle());
        // Layer descriptions arrive as one handle wrapped by CoreArray.createFromHandle.
        // getTableInfos does the same for tables.
        return CoreArray.createFromHandle(nativeHandle);
    }

    private static native long nativeGetMaxRecordCount(long handle);

    public long getMaxRecordCount() {
        // Returns the native long unchanged, with no wrapping or range check.
        return nativeGetMaxRecordCount(getHandle());
    }

    private static native boolean nativeGetOnlyAllowTrueCurveUpdatesByTrueCurveClients(long handle);

    public boolean getOnlyAllowTrueCurveUpdatesByTrueCurveClients() {
        return nativeGetOnlyAllowTrueCurveUpdatesByTrueCurveClients(getHandle());
    }

    private static native byte[] nativeGetServiceDescription(long handle);

    public String getServiceDescription() {
        byte[] bytes = nativeGetServiceDescription(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native long nativeGetSpatialReference(long handle);

    public CoreSpatialReference getSpatialReference() {
        long nativeHandle = nativeGetSpatialReference(getHandle());
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeHandle);
    }

    private static native boolean nativeGetSupportsDisconnectedEditing(long handle);

    public boolean getSupportsDisconnectedEditing() {
        return nativeGetSupportsDisconnectedEditing(getHandle());
    }

    private static native boolean nativeGetSupportsTrueCurve(long handle);

    public boolean getSupportsTrueCurve() {
        return nativeGetSupportsTrueCurve(getHandle());
    }

    private static native long nativeGetSyncCapabilities(long handle);

    public CoreSyncCapabilities getSyncCapabilities() {
        long nativeHandle = nativeGetSyncCapabilities(getHandle());
        return CoreSyncCapabilities.createCoreSyncCapabilitiesFromHandle(nativeHandle);
    }

    private static native boolean nativeGetSyncEnabled(long handle);

    public boolean getSyncEnabled() {
        return nativeGetSyncEnabled(getHandle());
    }

    private static native long nativeGetTableInfos(long handle);

    public CoreArray getTableInfos() {
        long nativeHandle = nativeGetTableInfos(getHandle());
        return CoreArray.createFromHandle(nativeHandle);
    }

    private static native long nativeGetUnit(long handle);

    public CoreUnit getUnit() {
        long nativeHandle = nativeGetUnit(getHandle());
        // Unlike most object getters here, the unit is wrapped with CoreUnit.createFromHandle
        // rather than a type-named factory.
        return CoreUnit.createFromHandle(nativeHandle);
    }

    private static native byte[] nativeGetVersion(long handle);

    public String getVersion() {
        byte[] bytes = nativeGetVersion(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native double nativeGetZDefault(long handle);

    public double getZDefault() {
        return nativeGetZDefault(getHandle());
    }

    private static native boolean nativeGetZDefaultsEnabled(long handle);

    public boolean getZDefaultsEnabled() {
        return nativeGetZDefaultsEnabled(getHandle());
    }
}
