/*
 * Read-only wrapper over a native rule element handle. Each of its getters passes the current
 * handle to a static native method and wraps the returned child handle with the matching type's
 * factory. The terminal factory returns null for handle 0 and a new owning wrapper otherwise.
 * Disposal through close, dispose or the finalizer releases the handle once and then sets it to
 * zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityRuleElement implements java.io.Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean();

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;


	protected CoreUtilityRuleElement() {
		mDisposed.set(false);
	}

	/**
	 * Returns null for 0; otherwise a new wrapper that owns the handle from then on.
	 */
	public static CoreUtilityRuleElement createCoreUtilityRuleElementFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}

		CoreUtilityRuleElement value = new CoreUtilityRuleElement();
		if (value.mHandle != 0) {
			nativeDestroy(value.mHandle);
		}
		value.mHandle = handle;
		return value;
	}

	public long getHandle() {
		return mHandle;
	}

	public com.sytenix.internal.jni.CoreUtilityAssetGroup getAssetGroup() {
		return com.sytenix.internal.jni.CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(nativeGetAssetGroup(getHandle()));
	}

	private static native long nativeGetAssetGroup(long handle);

	public com.sytenix.internal.jni.CoreUtilityAssetType getAssetType() {
		return com.sytenix.internal.jni.CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetAssetType(getHandle()));
	}

	private static native long nativeGetAssetType(long handle);

	public com.sytenix.internal.jni.CoreUtilityNetworkSource getNetworkSource() {
		return com.sytenix.internal.jni.CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(nativeGetNetworkSource(getHandle()));
	}

	private static native long nativeGetNetworkSource(long handle);

	public com.sytenix.internal.jni.CoreUtilityTerminal getTerminal() {
		// Null when native code returns handle 0; otherwise a new CoreUtilityTerminal that frees
		// its handle when closed or finalized.
		return com.sytenix.internal.jni.CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(nativeGetTerminal(getHandle()));
	}

	private static native long nativeGetTerminal(long handle);


    @Override
    protected void finalize() throws Throwable {
        try {
            // Catching here keeps a native failure from escaping the finalizer, and the failure is
            // only logged.
            disposeInner();
        } catch(Exception ex) {
            // Don't rethrow this.
            System.err.println("Error - exception thrown in finalizer of CoreUtilityRuleElement." + "\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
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
        // The compareAndSet guard turns repeat calls from close, dispose and finalize into no-ops
        // after the first.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                // call native destroy function
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

	protected static native void nativeDestroy(long handle);
}
