/*
 * Wraps a native propagator object behind a long handle. The public constructors ask native code
 * to create one from an attribute, a function type, a comparison operator, a value and optionally
 * a substitution attribute. The static factory instead adopts a handle that native code already
 * returned. Getters pass the current handle to static native methods and convert the result, enum
 * codes through fromValue and child handles through the matching factory. The handle is released
 * once, by close, dispose or the finalizer, and is zero afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityPropagator implements java.io.Closeable {

	static {
		// Runs environment initialization when the class loads, before any native method of this
		// class can be called.
		ArcGISEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean();

	/**
	 * Native handle of the wrapped object; zero means there is none, either never set or already
	 * released by disposeInner.
	 */
	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;


	protected CoreUtilityPropagator() {
		mDisposed.set(false);
	}

	/**
	 * A zero handle gives null, so a native result can be passed straight through; any other
	 * handle becomes owned by the new wrapper, which destroys it on disposal.
	 */
	public static CoreUtilityPropagator createCoreUtilityPropagatorFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}

		CoreUtilityPropagator value = new CoreUtilityPropagator();
		if (value.mHandle != 0) {
			nativeDestroy(value.mHandle);
		}
		value.mHandle = handle;
		return value;
	}

	public long getHandle() {
		return mHandle;
	}

	public CoreUtilityPropagator(com.sytenix.internal.jni.CoreUtilityNetworkAttribute networkAttribute, com.sytenix.internal.jni.CoreUtilityPropagatorFunctionType propagatorFunction, com.sytenix.internal.jni.CoreUtilityAttributeComparisonOperator comparisonOperator, com.sytenix.internal.jni.CoreElement value) {
		// A null attribute or value is sent as handle 0, but the two enums are dereferenced for
		// their codes, so passing null for either throws NullPointerException before the native
		// call.
		mHandle = nativeCreateWithAttribute(networkAttribute == null ? 0L : networkAttribute.getHandle(), propagatorFunction.getValue(), comparisonOperator.getValue(), value == null ? 0L : value.getHandle());
	}

	public CoreUtilityPropagator(com.sytenix.internal.jni.CoreUtilityNetworkAttribute networkAttribute, com.sytenix.internal.jni.CoreUtilityPropagatorFunctionType propagatorFunction, com.sytenix.internal.jni.CoreUtilityAttributeComparisonOperator comparisonOperator, com.sytenix.internal.jni.CoreElement value, com.sytenix.internal.jni.CoreUtilityNetworkAttribute substitutionNetworkAttribute) {
		// Same mapping as the four-argument constructor, with a null substitution attribute also
		// sent as 0.
		mHandle = nativeCreateWithAttributeAndSubstitutionAttribute(networkAttribute == null ? 0L : networkAttribute.getHandle(), propagatorFunction.getValue(), comparisonOperator.getValue(), value == null ? 0L : value.getHandle(), substitutionNetworkAttribute == null ? 0L : substitutionNetworkAttribute.getHandle());
	}

	private static native long nativeCreateWithAttribute(long networkAttribute, int propagatorFunction, int comparisonOperator, long value);

	private static native long nativeCreateWithAttributeAndSubstitutionAttribute(long networkAttribute, int propagatorFunction, int comparisonOperator, long value, long substitutionNetworkAttribute);

	public com.sytenix.internal.jni.CoreUtilityAttributeComparisonOperator getComparisonOperator() {
		// A native code that matches no constant makes fromValue throw
		// UnsupportedOperationException.
		return com.sytenix.internal.jni.CoreUtilityAttributeComparisonOperator.fromValue(nativeGetComparisonOperator(getHandle()));
	}

	private static native int nativeGetComparisonOperator(long handle);

	public com.sytenix.internal.jni.CoreUtilityNetworkAttribute getNetworkAttribute() {
		return com.sytenix.internal.jni.CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetNetworkAttribute(getHandle()));
	}

	private static native long nativeGetNetworkAttribute(long handle);

	public com.sytenix.internal.jni.CoreUtilityPropagatorFunctionType getPropagatorFunctionType() {
		return com.sytenix.internal.jni.CoreUtilityPropagatorFunctionType.fromValue(nativeGetPropagatorFunctionType(getHandle()));
	}

	private static native int nativeGetPropagatorFunctionType(long handle);

	public com.sytenix.internal.jni.CoreUtilityNetworkAttribute getSubstitutionNetworkAttribute() {
		return com.sytenix.internal.jni.CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetSubstitutionNetworkAttribute(getHandle()));
	}

	private static native long nativeGetSubstitutionNetworkAttribute(long handle);

	public com.sytenix.internal.jni.CoreElement getValue() {
		return com.sytenix.internal.jni.CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
	}

	private static native long nativeGetValue(long handle);


    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions from the release are printed and swallowed so that super.finalize in the
            // finally block still runs.
            disposeInner();
        } catch(Exception ex) {
            // Don't rethrow this.
            System.err.println("Error - exception thrown in finalizer of CoreUtilityPropagator." + "\n" + ex.getMessage());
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
        // Only the first of close, dispose and finalize wins compareAndSet, so nativeDestroy runs
        // at most once per instance through this path.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                // call native destroy function
                nativeDestroy(getHandle());
            }

            // After this, getHandle returns 0, and any later getter passes 0 to native code.
            mHandle = 0;
        }
    }

	protected static native void nativeDestroy(long handle);
}
