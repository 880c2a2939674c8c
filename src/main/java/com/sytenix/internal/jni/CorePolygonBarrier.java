package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

/**
 * A barrier that is formed by a polygon shape.
 */
public class CorePolygonBarrier implements java.io.Closeable
{
	static {
		// Runs once at class initialization, before any constructor or static native method of
		// this class can run.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Set atomically on the first dispose, so nativeDestroy runs at most once even when close,
	 * dispose and the finalizer all reach disposeInner, possibly on different threads.
	 */
	private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
	
	
	/**
	 * Zero means no native object. It stays zero after disposal and is still passed unchecked to
	 * the native getters and setters.
	 */
	protected long mHandle = 0;
	protected long mWeakGlobalReferenceHelper = 0;

	/**
	 * Leaves the handle at zero for createCorePolygonBarrierFromHandle to fill in.
	 */
	protected CorePolygonBarrier() {
	}

	public CorePolygonBarrier(CorePolygon geometry) {
		// A null polygon reaches the native side as handle 0.
		mHandle = nativeCreateWithPolygon(geometry != null ? geometry.getHandle() : 0);
	}

	protected static native void nativeDestroy(long handle);

	/**
	 * Returns null for a zero handle. Otherwise the new wrapper owns the handle and destroys it on
	 * dispose, close or finalization.
	 */
	public static CorePolygonBarrier createCorePolygonBarrierFromHandle(long/*PolygonBarrier*/ handle) {
		CorePolygonBarrier result = null;
		if(handle!=0) {
			result = new CorePolygonBarrier();
			if(result.mHandle != 0)
				nativeDestroy(result.mHandle);
			result.mHandle = handle;
		}
		return result;
	}

	public long/*PolygonBarrier*/ getHandle() {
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
	public CorePolygon getGeometry() {
		return CorePolygon.createCorePolygonFromHandle(nativeGetGeometry(getHandle()));
	}

	/// <summary> Sets the geometry of the barrier. </summary>
	public void setGeometry(CorePolygon geometry) {
		nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0);
	}

	/// <summary> Gets the name of the barrier. </summary>
	public String getName() {
		// The name arrives as UTF-8 bytes. Null bytes give a null name.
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
		// A null type throws NullPointerException before any native call.
		nativeSetType(getHandle(), type.getValue());
	}

	/// <summary>
	/// Create a copy of this barrier.
	/// </summary>
	public CorePolygonBarrier clone() {
		// The copy has its own handle and must be disposed separately from this barrier.
		return createCorePolygonBarrierFromHandle(nativeClone(getHandle()));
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


	/** Frees the native handle when this CorePolygonBarrier is finalized. */
	@Override 
	protected void finalize() throws Throwable
	{
		try {
			// Exceptions are only logged, so super.finalize still runs.
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CorePolygonBarrier.\n" + e.getMessage());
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

	private static native long/*PolygonBarrier*/ nativeCreateWithPolygon(long/*Polygon*/ geometry);
	private static native long/*Polygon*/ nativeGetGeometry(long/*PolygonBarrier*/ handle);
	private static native void nativeSetGeometry(long/*PolygonBarrier*/ handle, long/*Polygon*/ geometry);
	private static native byte [] nativeGetName(long/*PolygonBarrier*/ handle);
	private static native void nativeSetName(long/*PolygonBarrier*/ handle, String name);
	private static native int nativeGetBarrierId(long/*PolygonBarrier*/ handle);
	private static native void nativeSetBarrierId(long/*PolygonBarrier*/ handle, int id);
	private static native int nativeGetType(long/*PolygonBarrier*/ handle);
	private static native void nativeSetType(long/*PolygonBarrier*/ handle, int barrierType);
	private static native long/*PolygonBarrier*/ nativeClone(long/*PolygonBarrier*/ handle);
	private static native double nativeGetScaleFactorForCost(long/*PolygonBarrier*/ handle, String cost);
	private static native void nativeSetScaleFactorForCost(long/*PolygonBarrier*/ handle, String cost, double value);
}
