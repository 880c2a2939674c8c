/*
 * Wraps a native utility domain network handle. Its alias, id, name and structure flag are read
 * directly, the controller and tier types become enums through fromValue, and sources, tiers and
 * tier groups are returned as arrays or looked up by name. Each getter calls native code again,
 * except getInstanceId, which caches the first value it reads. close, dispose and the finalizer
 * share disposeInner, which destroys the handle once and then sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityDomainNetwork implements Closeable, CoreInstanceId {
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Volatile so that a cached id set by one thread is seen by others; two threads calling at the
     * same time may both fetch it, and the last write is kept.
     */
    private volatile Long mInstanceId;

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * compareAndSet on this flag makes the handle destruction run exactly once across all disposal
     * paths.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreUtilityDomainNetwork() {
    }

    public static CoreUtilityDomainNetwork createCoreUtilityDomainNetworkFromHandle(long handle) {
        // A zero handle gives null instead of a wrapper.
        if (handle == 0) {
            return null;
        }
        CoreUtilityDomainNetwork returnValue = new CoreUtilityDomainNetwork();
        if (returnValue.mHandle != 0) {
            nativeDestroy(returnValue.mHandle);
        }
        returnValue.mHandle = handle;
        return returnValue;
    }

    public long getHandle() {
        return mHandle;
    }

    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityDomainNetwork.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Cleans up resources explicitly
     *
     * @see #close
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so that later getters pass 0 to native code instead of a pointer that was
            // destroyed.
            mHandle = 0;
        }
    }

    public String getAlias() {
        byte[] temp = nativeGetAlias(getHandle());
        // A null byte array gives null; otherwise the bytes are decoded as UTF-8.
        return temp != null ? new String(temp, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetAlias(long handle);

    public int getDomainNetworkId() {
        return nativeGetDomainNetworkId(getHandle());
    }

    private static native int nativeGetDomainNetworkId(long handle);

    @Override
    public Long getInstanceId() {
        // Fetched only on the first call; an id cached before disposal is still returned
        // afterwards.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeGetInstanceId(long handle);

    public boolean getIsStructureNetwork() {
        return nativeGetIsStructureNetwork(getHandle());
    }

    private static native boolean nativeGetIsStructureNetwork(long handle);

    public String getName() {
        byte[] temp = nativeGetName(getHandle());
        return temp != null ? new String(temp, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetName(long handle);

    public CoreArray getNetworkSources() {
        return CoreArray.createFromHandle(nativeGetNetworkSources(getHandle()));
    }

    private static native long nativeGetNetworkSources(long handle);

    public CoreUtilitySubnetworkControllerType getSubnetworkControllerType() {
        // Throws UnsupportedOperationException if native code returns a code that
        // CoreUtilitySubnetworkControllerType does not define.
        return CoreUtilitySubnetworkControllerType.fromValue(nativeGetSubnetworkControllerType(getHandle()));
    }

    private static native int nativeGetSubnetworkControllerType(long handle);

    public CoreUtilityTier getTier(String tierName) {
        // The tier name is passed as given, and each call builds a new tier wrapper from the
        // handle that native code returns.
        return CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetTier(getHandle(), tierName));
    }

    private static native long nativeGetTier(long handle, String tierName);

    public CoreArray getTierGroups() {
        return CoreArray.createFromHandle(nativeGetTierGroups(getHandle()));
    }

    private static native long nativeGetTierGroups(long handle);

    public CoreUtilityTierGroup getTierGroup(String name) {
        // Same pattern as getTier: a name lookup that wraps the handle returned into a new object
        // each time.
        return CoreUtilityTierGroup.createCoreUtilityTierGroupFromHandle(nativeGetTierGroup(getHandle(), name));
    }

    private static native long nativeGetTierGroup(long handle, String name);

    public CoreUtilityTierType getTierType() {
        // The native code becomes an enum through CoreUtilityTierType.fromValue.
        return CoreUtilityTierType.fromValue(nativeGetTierType(getHandle()));
    }

    private static native int nativeGetTierType(long handle);

    public CoreArray getTiers() {
        // Returns a new array wrapper on each call instead of a cached one.
        return CoreArray.createFromHandle(nativeGetTiers(getHandle()));
    }

    private static native long nativeGetTiers(long handle);
}
