package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

/**
 * A barrier that is formed by a polyline shape.
 */
public class CorePolylineBarrier implements java.io.Closeable
{
	static {
		// Runs once at class initialization, ahead of every constructor and static native call in
		// this class.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Flips atomically on the first dispose, so close, dispose and finalize together destroy the
	 * handle at most once, even across threads.
	 */
	private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
	
	
	/**
	 * Zero means no native object. After disposal it stays zero and is still handed unchecked to
	 * every native accessor.
	 */
	protected long mHandle = 0;
	protected long mWeakGlobalReferenceHelper = 0;

	/**
	 * Leaves the handle at zero for createCorePolylineBarrierFromHandle to set.
	 */
	protected CorePolylineBarrier() {
	}

	public CorePolylineBarrier(CorePolyline geometry) {
		// A null polyline is passed as handle 0.
		mHandle = nativeCreateWithPolyline(geometry != null ? geometry.getHandle() : 0);
	}

	protected static native void nativeDestroy(long handle);

	/**
	 * Returns null for a zero handle. Otherwise the wrapper owns the handle and destroys it when
	 * disposed, closed or finalized.
	 */
	public static CorePolylineBarrier createCorePolylineBarrierFromHandle(long/*PolylineBarrier*/ handle) {
		CorePolylineBarrier result = null;
		if(handle!=0) {
			result = new CorePolylineBarrier();
			if(result.mHandle != 0)
				nativeDestroy(result.mHandle);
			result.mHandle = handle;
		}
		return result;
	}

	public long/*PolylineBarrier*/ getHandle() {
		return mHandle;
	}

	/// <summary> Gets the id of the barrier. </summary>
	public int getBarrierId() {
		return nativeGetBarrierId(getHandle());
	}

	/// <summary> Sets the id of the barrier. </summary>
	public void setBarrierId(int barrierId) {
		nativeSetBarrierId(getHandle(), barrierId);
	}

	/// <summary> Gets the geometry of the barrier. </summary>
	public CorePolyline getGeometry() {
		return CorePolyline.createCorePolylineFromHandle(nativeGetGeometry(getHandle()));
	}

	/// <summary> Sets the geometry of the barrier. </summary>
	public void setGeometry(CorePolyline geometry) {
		nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
	}

	/// <summary> Gets the name of the barrier. </summary>
	public String getName() {
		// The name arrives as UTF-8 bytes. Null bytes yield a null name.
		byte [] data = nativeGetName(getHandle());
		String res = null;
		if (data != null)
			res = new String(data, java.nio.charset.StandardCharsets.UTF_8);
		return res;
	}

	/// <summary> Sets the name of the barrier. </summary>
	public void setName(String name) {
		nativeSetName(getHandle(), name);
	}

	/// <summary> Gets the type of the barrier. </summary>
	public CoreBarrierType getType() {
		return CoreBarrierType.fromValue(nativeGetType(getHandle()));
	}

	/// <summary> Sets the type of the barrier. </summary>
	public void setType(CoreBarrierType type) {
		// A null type throws NullPointerException before reaching the native side.
		nativeSetType(getHandle(), type.getValue());
	}

	/// <summary>
	/// Create a copy of this barrier.
	/// </summary>
	public CorePolylineBarrier clone() {
		// The copy holds its own handle, so dispose it independently of this barrier.
		return createCorePolylineBarrierFromHandle(nativeClone(getHandle()));
	}

	/// <summary>
	/// Gets the scale factor for the given cost.
	/// </summary>
	///
	/// <param name="cost">Name of the cost.</param>
	public double getScaleFactorForCost(String cost) {
		return nativeGetScaleFactorForCost(getHandle(), cost);
	}

	/// <summary>
	/// Sets the scale factor for the given cost.
	/// </summary>
	///
	/// <param name="cost">Name of the cost.</param>
	///
	/// <param name="value">Scale factor</param>
	public void setScaleFactorForCost(String cost, double value) {
		nativeSetScaleFactorForCost(getHandle(), cost, value);
	}


	/** Frees the native handle when this CorePolylineBarrier is finalized. */
	@Override 
	protected void finalize() throws Throwable
	{
		try {
			// Exceptions are logged rather than rethrown, so super.finalize always runs.
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CorePolylineBarrier.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public void close() {
		// Call java dispose.
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/** Frees resources held by the underlying native. */
	private void disposeInner()
	{
		// Ensure that we only finalize once.
		if(mDisposed.compareAndSet(false, true)) {
			if(this.getHandle() != 0)
				nativeDestroy(this.getHandle());

			mHandle = 0;
		}
	}

	private static native long/*PolylineBarrier*/ nativeCreateWithPolyline(long/*Polyline*/ geometry);
	private static native long/*Polyline*/ nativeGetGeometry(long/*PolylineBarrier*/ handle);
	private static native void nativeSetGeometry(long/*PolylineBarrier*/ handle, long/*Polyline*/ geometry);
	private static native byte [] nativeGetName(long/*PolylineBarrier*/ handle);
	private static native void nativeSetName(long/*PolylineBarrier*/ handle, String name);
	private static native int nativeGetBarrierId(long/*PolylineBarrier*/ handle);
	private static native void nativeSetBarrierId(long/*PolylineBarrier*/ handle, int id);
	private static native int nativeGetType(long/*PolylineBarrier*/ handle);
	private static native void nativeSetType(long/*PolylineBarrier*/ handle, int barrierType);
	private static native long/*PolylineBarrier*/ nativeClone(long/*PolylineBarrier*/ handle);
	private static native double nativeGetScaleFactorForCost(long/*PolylineBarrier*/ handle, String cost);
	private static native void nativeSetScaleFactorForCost(long/*PolylineBarrier*/ handle, String cost, double value);
}
