/*
 * Wraps a native sublayer source that joins a left and a right sublayer source. It is built from a
 * name, the left source, the left field name, the right source and a join type. The constructor
 * turns its wrapper arguments into raw handles and native code builds the join. Getters read back
 * the join type, both field names and both sources, and only the field list can be changed
 * afterwards.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTableJoinSublayerSource extends CoreSublayerSource {

    /**
     * A zero handle yields null; otherwise the private constructor makes an empty wrapper that
     * then takes the given handle.
     */
    public static CoreTableJoinSublayerSource createCoreTableJoinSublayerSourceFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final CoreTableJoinSublayerSource c = new CoreTableJoinSublayerSource();
        if (c.mHandle != 0) {
            nativeDestroy(c.mHandle);
        }
        c.mHandle = handle;
        return c;
    }
    //--------------------------------------------------------------------------

    private CoreTableJoinSublayerSource() {
    }

    public CoreTableJoinSublayerSource(
        String name,
        CoreSublayerSource leftSource,
        String leftSourceFieldName,
        CoreSublayerSource rightSource,
        CoreJoinType joinType) {
        // Either source may be null, and native code then receives handle zero for it; joinType
        // must be non-null because its getValue is called.
        long leftSourceHandle = 0;
        if (leftSource != null) {
            leftSourceHandle = leftSource.getHandle();
        }
        long rightSourceHandle = 0;
        if (rightSource != null) {
            rightSourceHandle = rightSource.getHandle();
        }
        mHandle = nativeCreateWithJoin(name,leftSourceHandle,leftSourceFieldName,rightSourceHandle,joinType.getValue());
    }

    //--------------------------------------------------------------------------

    public CoreVector getFields() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFields(getHandle()));
    }

    public void setFields(CoreVector value) {
        // A null field list is sent to native code as handle zero.
        long valueHandle = 0;
        if (value != null) {
            valueHandle = value.getHandle();
        }
        nativeSetFields(getHandle(), valueHandle);
    }

    public CoreJoinType getJoinType() {
        // The native integer is turned into an enum constant by CoreJoinType.fromValue.
        return CoreJoinType.fromValue(nativeGetJoinType(getHandle()));
    }

    public String getLeftFieldName() {
        // Native code returns the name as UTF-8 bytes, decoded here; a null array yields a null
        // name, and the right field name getter below follows the same rule.
        byte[] bs = nativeGetLeftFieldName(getHandle());
        if (bs != null) {
            return new String(bs, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreSublayerSource getLeftSublayerSource() {
        return CoreSublayerSource.createFromHandle(nativeGetLeftSublayerSource(getHandle()));
    }

    public String getRightFieldName() {
        byte[] bs = nativeGetRightFieldName(getHandle());
        if (bs != null) {
            return new String(bs, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreSublayerSource getRightSublayerSource() {
        return CoreSublayerSource.createFromHandle(nativeGetRightSublayerSource(getHandle()));
    }

    //--------------------------------------------------------------------------

    private static native long nativeCreateWithJoin(
        String name,
        long leftSource,
        String leftSourceFieldName,
        long rightSource,
        int joinType);

    private static native long nativeGetFields(long handle);

    private static native int nativeGetJoinType(long handle);

    private static native byte[] nativeGetLeftFieldName(long handle);

    private static native long nativeGetLeftSublayerSource(long handle);

    private static native byte[] nativeGetRightFieldName(long handle);

    private static native long nativeGetRightSublayerSource(long handle);

    private static native void nativeSetFields(long handle, long value);
}
