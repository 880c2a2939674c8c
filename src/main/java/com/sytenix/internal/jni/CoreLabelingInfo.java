package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only wrapper around a native labeling info handle. It has no setters and no public
 * constructor, so instances come only from createCoreLabelingInfoFromHandle.
 */
public class CoreLabelingInfo implements Closeable
{
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected  long mWeakGlobalReferenceHelper; 
	protected long mHandle;

	protected CoreLabelingInfo() {
    
    }

	/**
	 * Takes ownership of handle; 0 gives null. The protected constructor leaves mHandle at 0, so
	 * the destroy branch never runs here.
	 */
	public static CoreLabelingInfo createCoreLabelingInfoFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}
		else {
			CoreLabelingInfo newCoreLabelingInfo = new CoreLabelingInfo();
			if (newCoreLabelingInfo.mHandle != 0) {
				nativeDestroy(newCoreLabelingInfo.mHandle);
			}
			newCoreLabelingInfo.mHandle = handle;
			return newCoreLabelingInfo;
		}
	}

	public long getHandle() {
		return mHandle;
	}

	// Properties

	/* Expression used for labeling features.
	 */
	public String getLabelExpression() {
		// UTF-8 bytes from native; a null array yields null rather than an empty string.
		byte[] bytes = nativeGetLabelExpression(getHandle());
		if (bytes != null) {
			return new String(bytes, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}
	/* Position of the label in relation to the label's point.
	 */
	public CoreLabelingPlacement getLabelPlacement() {
		// Throws UnsupportedOperationException for a native code with no constant; both AUTOMATIC
		// (-2) and UNKNOWN (-1) are valid results.
		return CoreLabelingPlacement.fromValue(nativeGetLabelPlacement(getHandle()));
	}
	/* The maximum scale at which labeling occurs.
	 */
	public double getMaxScale() {
		return nativeGetMaxScale(getHandle());
	}
	/* The minimum scale at which labeling occurs.
	 */
	public double getMinScale() {
		return nativeGetMinScale(getHandle());
	}
	/* The symbol used to display labels.
	 */
	public CoreTextSymbol getSymbol() {
		return CoreTextSymbol.createCoreTextSymbolFromHandle(nativeGetSymbol(getHandle()));
	}
	/* Property indicating if the coded-values in the field should be used for labeling instead of the actual stored values.
	 */
	public boolean getUseCodedValues() {
		return nativeGetUseCodedValues(getHandle());
	}
	/* SQL query defining which features are labeled.
	 */
	public String getWhere() {
		byte[] bytes = nativeGetWhere(getHandle());
		if (bytes != null) {
			return new String(bytes, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}
 
 	static {
 		ArcGISEnvironment.initialize();
 	}
 
	// Java/Native interaction

	/*Object*/
	@SuppressWarnings("rawtypes")
	@Override
	protected void finalize() throws Throwable {
		try {           
			disposeInner();
		}
		catch (Exception exception) {            
			System.err.println("Error - exception thrown in finalizer of CoreLabelingInfo.\n" + exception.getMessage());
			exception.printStackTrace();            
		}
		finally {           
			super.finalize();
		}
	}

	/*java.io.Closeable*/
	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// Only the first caller among close, dispose and the finalizer destroys the handle; later
		// calls are no-ops.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	protected static native void nativeDestroy(long mHandle);
	private static native byte[] nativeGetLabelExpression(long mHandle);
	private static native byte[] nativeGetWhere(long mHandle);
	private static native double nativeGetMinScale(long mHandle);
	private static native double nativeGetMaxScale(long mHandle);
	private static native boolean nativeGetUseCodedValues(long mHandle);
	private static native int nativeGetLabelPlacement(long mHandle);
	private static native long nativeGetSymbol(long mHandle);

}
