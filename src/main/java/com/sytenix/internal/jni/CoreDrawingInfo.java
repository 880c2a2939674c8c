package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Class to define the drawing options for features. The DrawingInfo object is used to
 * hold information related to the drawing of features.
 */
public class CoreDrawingInfo implements Closeable {

	static {
		// Runs once when the class is initialized, so the environment is set up before any native
		// method below can be reached.
		ArcGISEnvironment.initialize();
	}

	//! \cond DO_NOT_DOCUMENT
	protected long mHandle;
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	protected long mWeakGlobalReferenceHelper;
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	protected CoreDrawingInfo() {

	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public static CoreDrawingInfo createCoreDrawingInfoFromHandle(long handle) {
		CoreDrawingInfo coreDrawingInfo = null;
		// A zero handle yields null. Otherwise this wrapper takes ownership and destroys the
		// handle on dispose or finalization, so the same handle must not be wrapped twice.
		if (handle != 0L) {
			coreDrawingInfo = new CoreDrawingInfo();
			if (coreDrawingInfo.mHandle != 0L) {
				coreDrawingInfo.nativeDestroy(coreDrawingInfo.mHandle);
			}
			coreDrawingInfo.mHandle = handle;
		}
		return coreDrawingInfo;
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public long getHandle() {
		// Returns 0 once the object has been disposed.
		return mHandle;
	}
	//! \endcond

	/**
	 * The collection of labeling info for the features.
	 *
	 * @return CoreArray
	 */
	public CoreArray getLabelingInfo() {
		return CoreArray.createFromHandle(nativeGetLabelingInfo(getHandle()));
	}

	/**
	 * The renderer used to symbolize the features.
	 *
	 * @return CoreRenderer
	 */
	public CoreRenderer getRenderer() {
		return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
	}

	/**
	 * Defines whether the label size is retained or marks are scaled as the scale changes.
	 *
	 * @return boolean
	 */
	public boolean getScaleSymbols() {
		return nativeGetScaleSymbols(getHandle());
	}

	/**
	 * Determine if labels should be displayed.
	 *
	 * @return boolean
	 */
	public boolean getShowLabels() {
		return nativeGetShowLabels(getHandle());
	}

	/**
	 * Returns the transparency value of the feature or graphic.
	 *
	 * @return double
	 */
	public double getTransparency() {
		// There is no disposed check here or in the other getters. After dispose, the native call
		// receives handle 0.
		return nativeGetTransparency(getHandle());
	}

	//! \cond DO_NOT_DOCUMENT
	@Override
	protected void finalize() throws Throwable {
		try {
			// Exceptions are logged and swallowed so that super.finalize still runs.
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreDrawingInfo.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	@Override
	public void close() {
		dispose();
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	public void dispose() {
		disposeInner();
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private void disposeInner() {
		// compareAndSet lets exactly one of close, dispose or the finalizer destroy the handle.
		// Later calls do nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			// Zeroed so that getHandle reports the object as released.
			mHandle = 0L;
		}
	}
	//! \endcond

	//! \cond DO_NOT_DOCUMENT
	private static native long nativeGetLabelingInfo(long handle);
	private static native long nativeGetRenderer(long handle);
	private static native boolean nativeGetScaleSymbols(long handle);
	private static native boolean nativeGetShowLabels(long handle);
	private static native double nativeGetTransparency(long handle);
	protected static native void nativeDestroy(long handle);
	//! \endcond

}
