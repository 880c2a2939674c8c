/*
 * Wraps a native geotrigger and reads or writes its feed, id, name, message expression, requested
 * actions and object type through static native calls on its handle. createFromHandle reads the
 * native object type and delegates to the matching subclass factory.
 * createCoreGeotriggerFromHandle wraps any handle as the base class. The instance id is fetched
 * from native code once and cached. Teardown destroys the native object once, through dispose,
 * close or the finalizer.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeotrigger implements java.io.Closeable, com.sytenix.internal.jni.CoreInstanceId {
    static {
        com.sytenix.ArcGISEnvironment.initialize();
    }
    /**
     * Owned native handle; zero after disposal.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    
    /**
     * Holds the cached id, which is null until the first getInstanceId call; volatile so that
     * other threads see the cached value once it is set.
     */
    private volatile Long mInstanceId;

    // Wraps the handle in the subclass matching its native object type.
    public static com.sytenix.internal.jni.CoreGeotrigger createFromHandle(long handle) {
        if (handle != 0) {
            // For example, a handle whose type is FENCEGEOTRIGGER becomes a CoreFenceGeotrigger.
            // Every other type reaches the default branch and throws
            // UnsupportedOperationException.
            CoreGeotriggerType type =
                    CoreGeotriggerType.fromValue(nativeGetObjectType(handle));
            switch (type) {
            case FENCEGEOTRIGGER:
                return
                        com.sytenix.internal.jni.CoreFenceGeotrigger.createCoreFenceGeotriggerFromHandle(
                            handle);
            default:
                throw new UnsupportedOperationException(
                    "Unable to create Java wrapper for handle of type: " + type.toString());
            }
        }
        return null;
    }
    
    protected CoreGeotrigger() { }
    
    /**
     * Wraps the handle as the base class without checking its object type; a zero handle yields
     * null.
     */
    public static CoreGeotrigger createCoreGeotriggerFromHandle(
            long handle) {
        if (handle != 0) {
            CoreGeotrigger result = new CoreGeotrigger();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }
    
    /**
     * The feed goes through CoreGeotriggerFeed.createFromHandle, so an unsupported feed type
     * throws instead of returning a wrapper.
     */
    public com.sytenix.internal.jni.CoreGeotriggerFeed getFeed() {
        return
            com.sytenix.internal.jni.CoreGeotriggerFeed.createFromHandle(
                nativeGetFeed(getHandle()));
    }
    public String getGeotriggerId() {
        byte[] result = nativeGetGeotriggerId(getHandle());
        if (result != null) {
            return new String(result, StandardCharsets.UTF_8);
        }
        return null;
    }
    @Override
    public Long getInstanceId() {
        // After the first call, the cached value is returned without another native call.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    public com.sytenix.internal.jni.CoreArcadeExpression getMessageExpression() {
        return
            com.sytenix.internal.jni.CoreArcadeExpression.createCoreArcadeExpressionFromHandle(
                nativeGetMessageExpression(getHandle()));
    }
    public void setMessageExpression(com.sytenix.internal.jni.CoreArcadeExpression value) {
        // A null expression is sent as a zero handle.
        nativeSetMessageExpression(getHandle(), value != null ? value.getHandle() : 0);
    }
    public String getName() {
        byte[] result = nativeGetName(getHandle());
        if (result != null) {
            return new String(result, StandardCharsets.UTF_8);
        }
        return null;
    }
    public void setName(String value) {
        // The name is passed as a Java String, although the getter reads UTF-8 bytes.
        nativeSetName(getHandle(), value);
    }
    public com.sytenix.internal.jni.CoreGeotriggerType getObjectType() {
        return
            com.sytenix.internal.jni.CoreGeotriggerType.fromValue(
                nativeGetObjectType(getHandle()));
    }
    public com.sytenix.internal.jni.CoreVector getRequestedActions() {
        return
            com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(
                nativeGetRequestedActions(getHandle()));
    }
    public void setRequestedActions(com.sytenix.internal.jni.CoreVector value) {
        // A null vector is sent as a zero handle.
        nativeSetRequestedActions(getHandle(), value != null ? value.getHandle() : 0);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (java.lang.Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeotrigger.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    private static native long nativeGetFeed(long handle);

    private static native byte[] nativeGetGeotriggerId(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetMessageExpression(long handle);

    private static native void nativeSetMessageExpression(long handle, long value);

    private static native byte[] nativeGetName(long handle);

    private static native void nativeSetName(long handle, String value);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeGetRequestedActions(long handle);

    private static native void nativeSetRequestedActions(long handle, long value);

    protected static native void nativeDestroy(long objectId);

    @Override
    public void close() {
        dispose();
    }
    
    public void dispose() {
        disposeInner();     
    }
    
    /**
     * Only the first caller destroys the native object, and the handle is then zeroed.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }
}
