/*
 * Wraps a native sublayer source defined by a workspace id, an SQL query and an array of object id
 * field names. The constructor turns the optional names array into a raw handle and native code
 * builds the source. Getters decode strings from UTF-8 bytes or wrap returned handles. The fields,
 * geometry type and spatial reference can be set afterwards, while the workspace id, query and
 * object id names can only be read.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTableQuerySublayerSource extends CoreSublayerSource {
    /**
     * A zero handle gives null; otherwise a fresh wrapper from the private constructor takes over
     * the given handle.
     */
    public static CoreTableQuerySublayerSource createCoreTableQuerySublayerSourceFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final CoreTableQuerySublayerSource c = new CoreTableQuerySublayerSource();
        if (c.mHandle != 0) {
            nativeDestroy(c.mHandle);
        }
        c.mHandle = handle;
        return c;
    }
    //--------------------------------------------------------------------------

    private CoreTableQuerySublayerSource() {
    }

    public CoreTableQuerySublayerSource(
        String workspaceId,
        String sqlQuery,
        CoreArray objectIdFieldNames) {
        // A null names array is passed as handle zero, while the two strings go to native code
        // unchanged.
        long objectIdFieldNamesHandle = 0;
        if (objectIdFieldNames != null) {
            objectIdFieldNamesHandle = objectIdFieldNames.getHandle();
        }
        mHandle = nativeCreateWithIdQueryAndObjectIdFieldNames(workspaceId,sqlQuery,objectIdFieldNamesHandle);
    }

    //--------------------------------------------------------------------------

    public String getSQLQuery() {
        // Native code returns the query as UTF-8 bytes; a null array yields null, as in the
        // workspace id getter.
        byte[] bs = nativeGetSQLQuery(getHandle());
        if (bs != null) {
            return new String(bs, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreVector getFields() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFields(getHandle()));
    }

    public void setFields(CoreVector value) {
        long valueHandle = 0;
        if (value != null) {
            valueHandle = value.getHandle();
        }
        nativeSetFields(getHandle(), valueHandle);
    }

    public CoreGeometryType getGeometryType() {
        // Maps the native integer onto a constant through CoreGeometryType.fromValue.
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }

    public void setGeometryType(CoreGeometryType value) {
        // value must be non-null because getValue is called on it.
        nativeSetGeometryType(getHandle(), value.getValue());
    }

    public CoreArray getObjectIdFieldNames() {
        // The handle returned by native code is wrapped by CoreArray.createFromHandle.
        return CoreArray.createFromHandle(nativeGetObjectIdFieldNames(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public void setSpatialReference(CoreSpatialReference value) {
        // A null spatial reference is forwarded as handle zero.
        long valueHandle = 0;
        if (value != null) {
            valueHandle = value.getHandle();
        }
        nativeSetSpatialReference(getHandle(), valueHandle);
    }

    public String getWorkspaceId() {
        byte[] bs = nativeGetWorkspaceId(getHandle());
        if (bs != null) {
            return new String(bs, StandardCharsets.UTF_8);
        }
        return null;
    }

    //--------------------------------------------------------------------------

    private static native long nativeCreateWithIdQueryAndObjectIdFieldNames(
        String workspaceId,
        String sqlQuery,
        long objectIdFieldNames);

    private static native long nativeGetFields(long handle);

    private static native int nativeGetGeometryType(long handle);

    private static native long nativeGetObjectIdFieldNames(long handle);

    private static native byte[] nativeGetSQLQuery(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native byte[] nativeGetWorkspaceId(long handle);

    private static native void nativeSetFields(long handle, long value);

    private static native void nativeSetGeometryType(long handle, int value);

    private static native void nativeSetSpatialReference(long handle, long value);
}
