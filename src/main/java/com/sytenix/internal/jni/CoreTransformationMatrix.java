package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native transformation matrix by its handle. Each wrapper owns its handle and releases it
 * at most once, through close, dispose or the finalizer.
 */
public class CoreTransformationMatrix implements Closeable {
	static {
		// Runs once when the class is initialized, so it has completed before any native method of
		// this class can be called.
		ArcGISEnvironment.initialize();
	}
		
	/**
	 * Used internally to create the Java wrapper from the underlying Java JNI native call.  
	 */
	protected CoreTransformationMatrix() {
	}
	
	/**
	 * Creates the Java wrapper from the underlying Java JNI native call.
	 */
	public static CoreTransformationMatrix createCoreTransformationMatrixFromHandle(long handle) {
		// A zero handle yields null rather than a wrapper around nothing.
		if (handle != 0)
		{
			CoreTransformationMatrix item = new CoreTransformationMatrix();
			// The protected constructor allocates no native object, so mHandle is still zero here
			// and nothing is destroyed.
			if (item.mHandle != 0)
				nativeDestroy(item.mHandle);
			item.mHandle = handle;
			return item;
		}
			
		return null;
	}
		
	/**
	* The pointer handle used internally in the native layer.
	*/
	public long getHandle() {
		return mHandle;
	}
		
	public double getQuaternionW() {
		return nativeGetQuaternionW(getHandle());
	}
		
	public double getQuaternionX() {
		return nativeGetQuaternionX(getHandle());
	}
		
	public double getQuaternionY() {
		return nativeGetQuaternionY(getHandle());
	}
		
	public double getQuaternionZ() {
		return nativeGetQuaternionZ(getHandle());
	}
		
	public double getTranslationX() {
		return nativeGetTranslationX(getHandle());
	}
		
	public double getTranslationY() {
		return nativeGetTranslationY(getHandle());
	}
		
	public double getTranslationZ() {
		return nativeGetTranslationZ(getHandle());
	}
		
	public CoreTransformationMatrix addTransformation(CoreTransformationMatrix matrix2) {
		// A null matrix2 is passed as handle 0. The result is a new wrapper the caller must close,
		// or null when the native call returns 0.
		return createCoreTransformationMatrixFromHandle(nativeAddTransformation(getHandle(), (matrix2 != null ? matrix2.getHandle() : 0)));
	}
		
	public static CoreTransformationMatrix createIdentityMatrix() {
		return createCoreTransformationMatrixFromHandle(nativeCreateIdentityMatrix());
	}
		
	public static CoreTransformationMatrix createWithQuaternionAndTranslation(double qw, double qx, double qy, double qz, double tx, double ty, double tz) {
		return createCoreTransformationMatrixFromHandle(nativeCreateWithQuaternionAndTranslation(qw, qx, qy, qz, tx, ty, tz));
	}
		
	public CoreTransformationMatrix subtractTransformation(CoreTransformationMatrix matrix2) {
		// As with addTransformation, a null matrix2 is passed as 0 and the caller owns the
		// returned wrapper.
		return createCoreTransformationMatrixFromHandle(nativeSubtractTransformation(getHandle(), (matrix2 != null ? matrix2.getHandle() : 0)));
	}
		
	@Override
	protected void finalize() throws Throwable {
		// Exceptions are logged rather than rethrown, and super.finalize runs in every case.
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreTransformationMatrix.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	
	/** 
	* Cleans up the SDK resources associated with this instance and destroys the underlying type.
	* The application must call <code>close()</code> when finished with each instance to prevent memory leaks.
	**/
	@Override
	public void close() {
		dispose();
	}
	
	/** 
	* Cleans up the SDK resources associated with this instance and sets handle to zero, effectively freeing its memory.
	* The application must call <code>close()</code> when finished with each instance to prevent memory leaks.
	*  
	* For example:
	* <pre>
	* {@code
	* instance.close();
	* }
	* </pre>
	*/
	public void dispose()
	{
		disposeInner();
	}
	
	private void disposeInner() {
		// compareAndSet lets only one of close, dispose or the finalizer destroy the handle, even
		// if they race. Every later call does nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			// After disposal getHandle returns 0, so any further getter passes 0 to the native
			// layer.
			mHandle = 0;
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	
	// JNI native methods
		private static native long nativeAddTransformation(long matrix1Handle, long matrix2Handle);
		private static native long nativeCreateIdentityMatrix();
		private static native long nativeCreateWithQuaternionAndTranslation(double qw, double qx, double qy, double qz, double tx, double ty, double tz);
		protected static native void nativeDestroy(long handle);
		private static native double nativeGetQuaternionW(long handle);
		private static native double nativeGetQuaternionX(long handle);
		private static native double nativeGetQuaternionY(long handle);
		private static native double nativeGetQuaternionZ(long handle);
		private static native double nativeGetTranslationX(long handle);
		private static native double nativeGetTranslationY(long handle);
		private static native double nativeGetTranslationZ(long handle);
		private static native long nativeSubtractTransformation(long matrix1Handle, long matrix2Handle);
}
