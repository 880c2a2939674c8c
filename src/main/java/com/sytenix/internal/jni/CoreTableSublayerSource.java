/*
 * Wraps a native sublayer source that names a data source inside a workspace. The constructor
 * hands both strings to native code to create the source. Afterwards the workspace id and data
 * source name can only be read back. The field list and geodatabase version have both getters and
 * setters, each forwarding the handle to a static native method.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTableSublayerSource extends CoreSublayerSource {
    /**
     * Returns null for a zero handle; otherwise a new empty wrapper adopts the handle.
     */
    public static CoreTableSublayerSource createCoreTableSublayerSourceFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final CoreTableSublayerSource c = new CoreTableSublayerSource();
        if (c.mHandle != 0) {
            nativeDestroy(c.mHandle);
        }
        c.mHandle = handle;
        return c;
    }
    //--------------------------------------------------------------------------

    private CoreTableSublayerSource() {
    }

    public CoreTableSublayerSource(
        String workspaceId,
        String dataSourceName) {
        mHandle = nativeCreateWithIdAndName(workspaceId,dataSourceName);
    }

    //--------------------------------------------------------------------------

    public String getDataSourceName() {
        // Decodes the UTF-8 bytes from native code; a null array yields null, and the other string
        // getters here do the same.
        byte[] bs = nativeGetDataSourceName(getHandle());
        if (bs != null) {
            return new String(bs, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreVector getFields() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFields(getHandle()));
    }

    public void setFields(CoreVector value) {
        // A null field list goes to native code as handle zero.
        long valueHandle = 0;
        if (value != null) {
            valueHandle = value.getHandle();
        }
        nativeSetFields(getHandle(), valueHandle);
    }

    public String getGeodatabaseVersion() {
        byte[] bs = nativeGetGeodatabaseVersion(getHandle());
        if (bs != null) {
            return new String(bs, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setGeodatabaseVersion(String value) {
        // The string is passed as is; only the getter converts through UTF-8 bytes.
        nativeSetGeodatabaseVersion(getHandle(), value);
    }

    public String getWorkspaceId() {
        byte[] bs = nativeGetWorkspaceId(getHandle());
        if (bs != null) {
            return new String(bs, StandardCharsets.UTF_8);
        }
        return null;
    }

    //--------------------------------------------------------------------------

    private static native long nativeCreateWithIdAndName(
        String workspaceId,
        String dataSourceName);

    private static native byte[] nativeGetDataSourceName(long handle);

    private static native long nativeGetFields(long handle);

    private static native byte[] nativeGetGeodatabaseVersion(long handle);

    private static native byte[] nativeGetWorkspaceId(long handle);

    private static native void nativeSetFields(long handle, long value);

    private static native void nativeSetGeodatabaseVersion(long handle, String value);
}
