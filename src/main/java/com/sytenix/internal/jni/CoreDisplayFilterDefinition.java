/*
 * Base wrapper for native display filter definitions held by a long handle. createFromHandle reads
 * the native object type and dispatches to the factory of CoreManualDisplayFilterDefinition or
 * CoreScaleDisplayFilterDefinition, so callers get the matching subclass.
 * createCoreDisplayFilterDefinitionFromHandle wraps a handle as this base class without that
 * check. The native object is freed once through close, dispose or the finalizer, guarded by
 * mDisposed.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDisplayFilterDefinition implements Closeable {
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreDisplayFilterDefinition() {
	}

	public static CoreDisplayFilterDefinition createFromHandle(
			long handle) {
		if (handle == 0) return null;
		// For example, a native type code of 1 maps to SCALEDISPLAYFILTERDEFINITION and takes the
		// second case.
		CoreDisplayFilterDefinitionType objectType = CoreDisplayFilterDefinitionType.fromValue(nativeGetObjectType(handle));
		switch(objectType) {
			case MANUALDISPLAYFILTERDEFINITION:
				return CoreManualDisplayFilterDefinition.createCoreManualDisplayFilterDefinitionFromHandle(handle);
			case SCALEDISPLAYFILTERDEFINITION:
				return CoreScaleDisplayFilterDefinition.createCoreScaleDisplayFilterDefinitionFromHandle(handle);
			// UNKNOWN (code -1) lands here and throws; a code with no constant at all throws
			// earlier, inside fromValue.
			default:
				throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
		}
	}

	public static CoreDisplayFilterDefinition createCoreDisplayFilterDefinitionFromHandle(
			long handle) {
		if (handle == 0) return null;
		CoreDisplayFilterDefinition instance = new CoreDisplayFilterDefinition();
		if (instance.mHandle != 0) nativeDestroy(instance.mHandle);
		instance.mHandle = handle;
		return instance;
	}

	public long getHandle() {
		return mHandle;
	}

	native protected static void nativeDestroy(long handle);

	public CoreDisplayFilterDefinitionType getObjectType() {
		return CoreDisplayFilterDefinitionType.fromValue(nativeGetObjectType(getHandle()));
	}

	native private static int nativeGetObjectType(long handle);

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreDisplayFilterDefinition.\n" +
							e.getMessage());
			e.printStackTrace();
		} finally {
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
		// compareAndSet lets only the first caller, whether another thread or the finalizer, reach
		// nativeDestroy.
		if (mDisposed.compareAndSet(false, true)) {
			if (this.getHandle() != 0) nativeDestroy(this.getHandle());
			mHandle = 0;
		}
	}

}
