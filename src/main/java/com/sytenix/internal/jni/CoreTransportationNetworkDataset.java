package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents an existing transportation network dataset.
 */

public class CoreTransportationNetworkDataset implements Closeable, CoreGeodatabaseDataset {
	static {
		// Runs once at class initialization, before any native method of this class can be called.
		ArcGISEnvironment.initialize();
	}
		
	/**
	 * Used internally to create the Java wrapper from the underlying Java JNI native call.  
	 */
	protected CoreTransportationNetworkDataset() {
	}
	
	/**
	 * Creates the Java wrapper from the underlying Java JNI native call.
	 */
	public static CoreTransportationNetworkDataset createCoreTransportationNetworkDatasetFromHandle(long handle) {
		// A zero handle yields null rather than an empty wrapper.
		if (handle != 0)
		{
			CoreTransportationNetworkDataset item = new CoreTransportationNetworkDataset();
			// The protected constructor allocates nothing, so mHandle is zero here.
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

	/**
	 * A human-readable alternate name for this dataset.
	 */
	public String getAlias() {
		// The native layer returns UTF-8 bytes. A null result stays null instead of becoming an
		// empty string.
		byte[] bytesAlias = nativeGetAlias(getHandle());
		return (bytesAlias != null ? new String(bytesAlias, StandardCharsets.UTF_8) : null);
	}
		
	/**
	 * The parent geodatabase containing this dataset.
	 */
	@Override
	public CoreGeodatabase getGeodatabase() {
		// Each call builds a new wrapper, or returns null for handle 0.
		return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetGeodatabase(getHandle()));
	}
		
	/**
	 * The human-readable name of this dataset.
	 */
	@Override
	public String getName() {
		byte[] bytesName = nativeGetName(getHandle());
		return (bytesName != null ? new String(bytesName, StandardCharsets.UTF_8) : null);
	}
		
	/**
	 * The type of this dataset.
	 */
	@Override
	public CoreGeodatabaseDatasetType getType() {
		return CoreGeodatabaseDatasetType.fromValue(nativeGetType(getHandle()));
	}
		
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreTransportationNetworkDataset.\n" + e.getMessage());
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
		// compareAndSet lets only one of close, dispose or the finalizer destroy the handle. The
		// handle is then zeroed.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			mHandle = 0;
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	
	// JNI native methods
		protected static native void nativeDestroy(long handle);
		private static native byte[] nativeGetAlias(long handle);
		private static native long nativeGetGeodatabase(long handle);
		private static native byte[] nativeGetName(long handle);
		private static native int nativeGetType(long handle);
}
