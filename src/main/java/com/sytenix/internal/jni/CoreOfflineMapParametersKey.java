package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native key for the layer, service feature table or utility network that parameters are
 * generated for. It owns its handle and disposes it once.
 */
public class CoreOfflineMapParametersKey implements Closeable, CoreInstanceId
{
    static {
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private volatile Long mInstanceId;


    /**
     * Creates a CoreOfflineMapParametersKey owned by the caller
     * @&#160;return Instance of CoreOfflineMapParametersKey
     */
    public static CoreOfflineMapParametersKey createCoreOfflineMapParametersKeyFromHandle(long handle) {
        // A zero handle gives null instead of a wrapper.
        if (handle != 0)
        {
            // The protected constructor leaves mHandle at 0, so the destroy branch below is not
            // taken here.
            CoreOfflineMapParametersKey obj = new CoreOfflineMapParametersKey();
            if (obj.mHandle != 0)
            {
                CoreOfflineMapParametersKey.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        else
        {
            return null;
        }
    }

    /**
     * Instantiates a CoreOfflineMapParametersKey object.
     */
    protected CoreOfflineMapParametersKey() {
    }

    /**
     * Instantiates a CoreOfflineMapParametersKey object.
     * @param layer
     */
    public CoreOfflineMapParametersKey(CoreLayer layer) {
        // A null layer is sent as handle 0. The same holds for the table and network constructors.
        mHandle = CoreOfflineMapParametersKey.nativeCreateWithLayer(
                (layer != null) ? layer.getHandle() : 0
        );
    }

    /**
     * Instantiates a CoreOfflineMapParametersKey object.
     * @param table
     */
    public CoreOfflineMapParametersKey(CoreServiceFeatureTable table) {
        mHandle = CoreOfflineMapParametersKey.nativeCreateWithTable(
                (table != null) ? table.getHandle() : 0
        );
    }

    /**
     * Instantiates a CoreOfflineMapParametersKey object.
     * @param network
     */
    public CoreOfflineMapParametersKey(CoreUtilityNetwork network) {
        mHandle = CoreOfflineMapParametersKey.nativeCreateWithUtilityNetwork(
                (network != null) ? network.getHandle() : 0
        );
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the unique instance identity for this object.
     * @return Instance identity for this object.
     */
    public Long getInstanceId() {
        // The id is fetched from the native side on first use and then cached. Concurrent first
        // calls may each query it, and the cached value stays after disposal.
        if (mInstanceId == null) {
            mInstanceId = new Long(CoreOfflineMapParametersKey.nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    /**
     * Gets the URL of the associated content.
     * @return The URL of the associated server content.
     */
    public String getServiceURL() {
        byte[] nativeReturnVal = nativeGetServiceURL(getHandle());
        if (nativeReturnVal != null) {
            return new String(nativeReturnVal, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The reason for which parameters are being generated.
     * @return The type of parameters.
     */
    public CoreOfflineMapParametersType getType() {
        return CoreOfflineMapParametersType.fromValue(CoreOfflineMapParametersKey.nativeGetType(getHandle()));
    }

    /**
     * Create a clone of this instance of CoreOfflineMapParametersKey.
     * @return the copied object.
     */
    @Override
    public CoreOfflineMapParametersKey clone() {
        // The copy has its own native handle, owned by the caller. It is null if the native clone
        // returns 0, and Object.clone is never called.
        return CoreOfflineMapParametersKey.createCoreOfflineMapParametersKeyFromHandle(
                CoreOfflineMapParametersKey.nativeClone(getHandle())
        );
    }

    /**
     * Internally compares two objects to check if they refer to the same underlying object.
     * @param Other The object to compare.
     * @return The result of the comparison.
     */
    public boolean equals(CoreOfflineMapParametersKey Other) {
        // This overloads Object.equals rather than overriding it, so equals(Object) and hash-based
        // collections still compare by identity. A null argument is compared as handle 0.
        return CoreOfflineMapParametersKey.nativeEquals(getHandle(), (Other != null) ? Other.getHandle() : 0);
    }

    /**
     * Returns a hash value for this object.
     * @return The resulting hash value.
     */
    public long hash() {
        // This returns a long and does not feed hashCode.
        return CoreOfflineMapParametersKey.nativeHash(getHandle());
    }

    //region Closeable

    /**
     * Disposes underlying native resources when the garbage collector removes a bound
     * instance of this class.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapParametersKey.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Disposes underlying native resources.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes native resources.
     */
    public void dispose(){
        disposeInner();
    }

    private void disposeInner() {
        // Only the first disposal reaches nativeDestroy. A cached instance id is not cleared.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    //endregion Closeable

    private static native long nativeClone(long handle);
    private static native long nativeCreateWithLayer(long layer);
    private static native long nativeCreateWithTable(long table);
    private static native long nativeCreateWithUtilityNetwork(long network);
    protected static native void nativeDestroy(long handle);
    private static native boolean nativeEquals(long handle, long Other);
    private static native long nativeGetInstanceId(long handle);
    private static native byte[] nativeGetServiceURL(long handle);
    private static native int nativeGetType(long handle);
    private static native long nativeHash(long handle);

}
