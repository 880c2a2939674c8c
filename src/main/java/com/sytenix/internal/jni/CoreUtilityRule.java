/*
 * Read-only wrapper over a native rule handle, adopted from native results through the static
 * factory rather than built directly. Each getter passes the current handle to a static native
 * method. The from, to and via elements come back as handles wrapped by CoreUtilityRuleElement's
 * factory, which yields null for handle 0. The rule type comes back as a code decoded by
 * CoreUtilityRuleType.fromValue. The handle is released once through close, dispose or the
 * finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityRule implements java.io.Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean();

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;


	protected CoreUtilityRule() {
		mDisposed.set(false);
	}

	/**
	 * A zero handle gives null; any other handle becomes owned by the new wrapper, which destroys
	 * it on disposal.
	 */
	public static CoreUtilityRule createCoreUtilityRuleFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}

		CoreUtilityRule value = new CoreUtilityRule();
		if (value.mHandle != 0) {
			nativeDestroy(value.mHandle);
		}
		value.mHandle = handle;
		return value;
	}

	public long getHandle() {
		return mHandle;
	}

	public com.sytenix.internal.jni.CoreUtilityRuleElement getFromElement() {
		return com.sytenix.internal.jni.CoreUtilityRuleElement.createCoreUtilityRuleElementFromHandle(nativeGetFromElement(getHandle()));
	}

	private static native long nativeGetFromElement(long handle);

	public long getRuleId() {
		return nativeGetRuleId(getHandle());
	}

	private static native long nativeGetRuleId(long handle);

	public com.sytenix.internal.jni.CoreUtilityRuleType getRuleType() {
		// A code outside 1 to 5 makes fromValue throw UnsupportedOperationException.
		return com.sytenix.internal.jni.CoreUtilityRuleType.fromValue(nativeGetRuleType(getHandle()));
	}

	private static native int nativeGetRuleType(long handle);

	public com.sytenix.internal.jni.CoreUtilityRuleElement getToElement() {
		return com.sytenix.internal.jni.CoreUtilityRuleElement.createCoreUtilityRuleElementFromHandle(nativeGetToElement(getHandle()));
	}

	private static native long nativeGetToElement(long handle);

	public com.sytenix.internal.jni.CoreUtilityRuleElement getViaElement() {
		// Returns null when native code hands back handle 0, because the element factory maps 0 to
		// null.
		return com.sytenix.internal.jni.CoreUtilityRuleElement.createCoreUtilityRuleElementFromHandle(nativeGetViaElement(getHandle()));
	}

	private static native long nativeGetViaElement(long handle);


    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed to standard error and not rethrown, so super.finalize still
            // runs.
            disposeInner();
        } catch(Exception ex) {
            // Don't rethrow this.
            System.err.println("Error - exception thrown in finalizer of CoreUtilityRule." + "\n" + ex.getMessage());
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
        // Only the first disposal call wins the compareAndSet, so a finalize after close does not
        // destroy the handle a second time.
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
