/*
 * Wraps one native feature-layer description, held as a long handle, and exposes its properties
 * through read-only getters. Each public getter passes the current handle to a private static
 * native function and converts the result. UTF-8 byte arrays become Strings, returned handles go
 * to the factory of the matching wrapper type, and int codes go through an enum's fromValue.
 * Instances come from createCoreArcGISFeatureLayerInfoFromHandle, and close, dispose and the
 * finalizer all lead to disposeInner, which releases the native object. After disposal the handle
 * reads 0, and the getters still pass that 0 to native code.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;

/**
 * Implementing Closeable lets callers release the native object with try-with-resources. close and
 * dispose both go through disposeInner.
 */
public class CoreArcGISFeatureLayerInfo implements Closeable {
    /**
     * Leaves mHandle at 0. A handle is only set afterwards by the factory, or by subclasses, which
     * can reach the protected field.
     */
    protected CoreArcGISFeatureLayerInfo() {}


    /**
     * Native handle owned by this instance. A value of 0 means there is no native object, either
     * because none was given or because it has been disposed.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Flips from false to true once, so nativeDestroy runs at most once per instance. This holds
     * even when close, dispose and the finalizer all run, or run on different threads.
     */
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);


    /**
     * A zero handle yields null rather than a wrapper around nothing. Any other handle becomes
     * owned by the new wrapper, which passes it to nativeDestroy when it is disposed or finalized.
     */
    public static CoreArcGISFeatureLayerInfo createCoreArcGISFeatureLayerInfoFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }

        CoreArcGISFeatureLayerInfo o = new CoreArcGISFeatureLayerInfo();
        // Releases any handle the fresh instance already holds before the field is overwritten, so
        // the replaced handle is not left without an owner.
        if (o.mHandle != 0) {
            nativeDestroy(o.mHandle);
        }
        o.mHandle = handle;
        return o;
    }

    static {
        // Runs when the class is initialized, so the environment is set up before any of this
        // class's static native methods can be called.
        com.sytenix.ArcGISEnvironment.initialize();
    }

    /**
     * Returns the raw handle without checking the disposed flag. After dispose it returns 0.
     */
    public long getHandle() {
        return mHandle;
    }

    @Override
    protected void finalize() throws Throwable {
        // Acts as a fallback for wrappers that were never closed. Exceptions from disposeInner are
        // printed to stderr instead of propagating, and super.finalize runs in the finally block
        // whatever happens.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISFeatureLayerInfo.\n" + e.getMessage());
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
        // Only the first caller wins the compareAndSet. For example, close() sets the flag and
        // destroys the handle, then a later finalize sees true, fails the compare and does
        // nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Zeroing the handle inside the guarded block makes getHandle report 0 from now on,
            // and that 0 is what every later getter passes to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetCIMVersion(long handle);

    public String getCIMVersion() {
        byte[] bytes = nativeGetCIMVersion(getHandle());
        // A null array from native code gives a null String, so callers must handle null. Any
        // other bytes are decoded as UTF-8, as in every String getter in this class.
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetURL(long handle);

    public String getURL() {
        byte[] bytes = nativeGetURL(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native boolean nativeGetAllowGeometryUpdates(long handle);

    public boolean getAllowGeometryUpdates() {
        return nativeGetAllowGeometryUpdates(getHandle());
    }

    private static native byte[] nativeGetAttribution(long handle);

    public String getAttribution() {
        byte[] bytes = nativeGetAttribution(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native long nativeGetCapabilities(long handle);

    public CoreFeatureServiceCapabilities getCapabilities() {
        long nativeHandle = nativeGetCapabilities(getHandle());
        // The native call returns a handle for a related object, and the result type's factory
        // turns it into a wrapper separate from this one. The other object getters follow the same
        // two steps.
        return CoreFeatureServiceCapabilities.createCoreFeatureServiceCapabilitiesFromHandle(nativeHandle);
    }

    private static native boolean nativeGetDataVersioned(long handle);

    public boolean getDataVersioned() {
        return nativeGetDataVersioned(getHandle());
    }

    private static native long nativeGetDefaultSubtypeCode(long handle);

    public CoreElement getDefaultSubtypeCode() {
        long nativeHandle = nativeGetDefaultSubtypeCode(getHandle());
        return CoreElement.createCoreElementFromHandle(nativeHandle);
    }

    private static native boolean nativeGetDefaultVisibility(long handle);

    public boolean getDefaultVisibility() {
        return nativeGetDefaultVisibility(getHandle());
    }

    private static native byte[] nativeGetDescription(long handle);

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native long nativeGetDisplayFieldExpression(long handle);

    public CoreArcadeExpression getDisplayFieldExpression() {
        long nativeHandle = nativeGetDisplayFieldExpression(getHandle());
        return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeHandle);
    }

    private static native byte[] nativeGetDisplayFieldName(long handle);

    public String getDisplayFieldName() {
        byte[] bytes = nativeGetDisplayFieldName(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native long nativeGetDrawingInfo(long handle);

    public CoreDrawingInfo getDrawingInfo() {
        long nativeHandle = nativeGetDrawingInfo(getHandle());
        return CoreDrawingInfo.createCoreDrawingInfoFromHandle(nativeHandle);
    }

    private static native long nativeGetEditFieldsInfo(long handle);

    public CoreEditFieldsInfo getEditFieldsInfo() {
        long nativeHandle = nativeGetEditFieldsInfo(getHandle());
        return CoreEditFieldsInfo.createCoreEditFieldsInfoFromHandle(nativeHandle);
    }

    private static native double nativeGetEffectiveMaxScale(long handle);

    public double getEffectiveMaxScale() {
        return nativeGetEffectiveMaxScale(getHandle());
    }

    private static native double nativeGetEffectiveMinScale(long handle);

    public double getEffectiveMinScale() {
        return nativeGetEffectiveMinScale(getHandle());
    }

    private static native long nativeGetExtent(long handle);

    public CoreEnvelope getExtent() {
        long nativeHandle = nativeGetExtent(getHandle());
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeHandle);
    }

    private static native long nativeGetFeatureSubtypes(long handle);

    public CoreArray getFeatureSubtypes() {
        long nativeHandle = nativeGetFeatureSubtypes(getHandle());
        // Collection-valued properties arrive as a handle wrapped by CoreArray.createFromHandle.
        // The element type is not fixed by this code.
        return CoreArray.createFromHandle(nativeHandle);
    }

    private static native long nativeGetFeatureTemplates(long handle);

    public CoreArray getFeatureTemplates() {
        long nativeHandle = nativeGetFeatureTemplates(getHandle());
        return CoreArray.createFromHandle(nativeHandle);
    }

    private static native long nativeGetFeatureTypes(long handle);

    public CoreArray getFeatureTypes() {
        long nativeHandle = nativeGetFeatureTypes(getHandle());
        return CoreArray.createFromHandle(nativeHandle);
    }

    private static native long nativeGetFields(long handle);

    public CoreArray getFields() {
        long nativeHandle = nativeGetFields(getHandle());
        return CoreArray.createFromHandle(nativeHandle);
    }

    private static native int nativeGetGeometryType(long handle);

    public CoreGeometryType getGeometryType() {
        int nativeResult = nativeGetGeometryType(getHandle());
        // The native int code is mapped to a constant by CoreGeometryType.fromValue.
        return CoreGeometryType.fromValue(nativeResult);
    }

    private static native byte[] nativeGetGlobalIdFieldName(long handle);

    public String getGlobalIdFieldName() {
        byte[] bytes = nativeGetGlobalIdFieldName(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native boolean nativeGetHasAttachments(long handle);

    public boolean getHasAttachments() {
        return nativeGetHasAttachments(getHandle());
    }

    private static native boolean nativeGetHasM(long handle);

    public boolean getHasM() {
        return nativeGetHasM(getHandle());
    }

    private static native boolean nativeGetHasZ(long handle);

    public boolean getHasZ() {
        return nativeGetHasZ(getHandle());
    }

    private static native long nativeGetMaxRecordCount(long handle);

    /**
     * The native long is returned unchanged, with no wrapping or range check.
     */
    public long getMaxRecordCount() {
        return nativeGetMaxRecordCount(getHandle());
    }

    private static native double nativeGetMaxScale(long handle);

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    private static native double nativeGetMinScale(long handle);

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    private static native byte[] nativeGetObjectIdFieldName(long handle);

    public String getObjectIdFieldName() {
        byte[] bytes = nativeGetObjectIdFieldName(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native long nativeGetOwnershipBasedAccessControl(long handle);

    public CoreOwnershipBasedAccessControlInfo getOwnershipBasedAccessControl() {
        long nativeHandle = nativeGetOwnershipBasedAccessControl(getHandle());
        return CoreOwnershipBasedAccessControlInfo.createCoreOwnershipBasedAccessControlInfoFromHandle(nativeHandle);
    }

    private static native long nativeGetRelationshipInfos(long handle);

    public CoreArray getRelationshipInfos() {
        long nativeHandle = nativeGetRelationshipInfos(getHandle());
        return CoreArray.createFromHandle(nativeHandle);
    }

    private static native long nativeGetServiceLayerId(long handle);

    public long getServiceLayerId() {
        return nativeGetServiceLayerId(getHandle());
    }

    private static native byte[] nativeGetServiceLayerName(long handle);

    public String getServiceLayerName() {
        byte[] bytes = nativeGetServiceLayerName(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native int nativeGetServiceSourceType(long handle);

    public CoreServiceType getServiceSourceType() {
        int nativeResult = nativeGetServiceSourceType(getHandle());
        return CoreServiceType.fromValue(nativeResult);
    }

    private static native int nativeGetServiceType(long handle);

    public CoreArcGISFeatureLayerInfoServiceType getServiceType() {
        int nativeResult = nativeGetServiceType(getHandle());
        // Uses the fromValue shown in this document. For example, a code of 3 gives
        // ANNOTATIONLAYER, while any code outside -1 to 4 throws UnsupportedOperationException
        // instead of giving UNKNOWN.
        return CoreArcGISFeatureLayerInfoServiceType.fromValue(nativeResult);
    }

    private static native byte[] nativeGetSubtypeField(long handle);

    public String getSubtypeField() {
        byte[] bytes = nativeGetSubtypeField(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private static native boolean nativeGetSupportsAdvancedQueries(long handle);

    public boolean getSupportsAdvancedQueries() {
        return nativeGetSupportsAdvancedQueries(getHandle());
    }

    private static native boolean nativeGetSupportsOBACForAnonymousUsers(long handle);

    public boolean getSupportsOBACForAnonymousUsers() {
        return nativeGetSupportsOBACForAnonymousUsers(getHandle());
    }

    private static native boolean nativeGetSupportsPagination(long handle);

    public boolean getSupportsPagination() {
        return nativeGetSupportsPagination(getHandle());
    }

    private static native boolean nativeGetSupportsQueryExtent(long handle);

    public boolean getSupportsQueryExtent() {
        return nativeGetSupportsQueryExtent(getHandle());
    }

    private static native boolean nativeGetSupportsRollbackOnFailureParameter(long handle);

    public boolean getSupportsRollbackOnFailureParameter() {
        return nativeGetSupportsRollbackOnFailureParameter(getHandle());
    }

    private static native boolean nativeGetSupportsStatistics(long handle);

    public boolean getSupportsStatistics() {
        return nativeGetSupportsStatistics(getHandle());
    }

    private static native long nativeGetTimeInfo(long handle);

    public CoreLayerTimeInfo getTimeInfo() {
        long nativeHandle = nativeGetTimeInfo(getHandle());
        return CoreLayerTimeInfo.createCoreLayerTimeInfoFromHandle(nativeHandle);
    }

    private static native byte[] nativeGetTypeIdFieldName(long handle);

    public String getTypeIdFieldName() {
        byte[] bytes = nativeGetTypeIdFieldName(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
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

    private static native long nativeGetFeatureType(long handle, String featureTypeId);

    public CoreFeatureType getFeatureType(String featureTypeId) {
        // The caller's id is passed to native code as a Java String. Only values coming back from
        // native code arrive as UTF-8 bytes.
        long nativeHandle = nativeGetFeatureType(getHandle(), featureTypeId);
        return CoreFeatureType.createCoreFeatureTypeFromHandle(nativeHandle);
    }

    private static native long nativeGetField(long handle, String fieldName);

    public CoreField getField(String fieldName) {
        // Looks up one field by name through native code, and the returned handle is wrapped by
        // CoreField's factory.
        long nativeHandle = nativeGetField(getHandle(), fieldName);
        return CoreField.createCoreFieldFromHandle(nativeHandle);
    }
}
