/*
 * Wraps a native handle to a reference that holds one element, which can be read back as a
 * CoreElement or replaced. The factory takes ownership of a handle it is given, and close, dispose
 * and the finalizer all lead to one guarded release of it.
 */
package com.sytenix.internal.jni;

public class CoreElementReference implements java.io.Closeable {
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

	static {
		com.sytenix.ArcGISEnvironment.initialize();
	}

	protected
	CoreElementReference() {
	}

	public static CoreElementReference
	createCoreElementReferenceFromHandle(long coreElementReferenceHandle) {
		// A zero handle yields null rather than an empty wrapper.
		if (coreElementReferenceHandle == 0) {
			return null;
		}
		final CoreElementReference coreElementReference = new CoreElementReference();
		if (coreElementReference.mHandle != 0) {
			nativeDestroy(coreElementReference.mHandle);
		}
		coreElementReference.mHandle = coreElementReferenceHandle;
		return coreElementReference;
	}

	public long
	getHandle() {
		return mHandle;
	}

	/**
	 * Gets the Element
	 */
	public CoreElement
	getValue() {
		return CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
	}

	private static native long
	nativeGetValue(long handle);
	/**
	 * Sets the value
	 * @param value The new value
	 */
	public void setValue(CoreElement value) {
		// A null element is passed to native code as handle 0.
		nativeSetValue(getHandle(), value != null ? value.getHandle() : 0);
	}

	private static native void
	nativeSetValue(long handle, long value);

	@Override
	protected void finalize() throws Throwable {
		try {
			// Failures here are printed rather than thrown, and super.finalize still runs.
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreElementReference.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void
	close() {
		dispose();
	}

	public void
	dispose() {
		disposeInner();
	}

	private void
	disposeInner() {
		// Only the first of close, dispose or finalize destroys the native object; later calls do
		// nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// The handle is zeroed so that later getters pass 0 to native code.
			mHandle = 0;
		}
	}

	protected static native void
	nativeDestroy(long mHandle);
}
