/*
 * Wraps a native delta-info object held as a long handle and exposes its download-delta,
 * upload-delta, geodatabase paths and feature service URL as Java strings. Each getter asks the
 * native side for UTF-8 bytes and decodes them, passing a native null through as null. Instances
 * come from the factory, which adopts an existing non-zero handle. The handle is released at most
 * once, by close, dispose or the finalizer, guarded by an atomic flag.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodatabaseDeltaInfo implements Closeable {
	static {
		// Runs when the class is first initialized, so the environment is set up before any of its
		// static native methods can be reached.
		ArcGISEnvironment.initialize();
	}
	

	protected CoreGeodatabaseDeltaInfo() { }
	
	/**
	 * A zero handle yields null rather than an empty wrapper; otherwise the new instance takes
	 * ownership of the handle and destroys it when disposed.
	 */
	public static CoreGeodatabaseDeltaInfo createCoreGeodatabaseDeltaInfoFromHandle(long nativeHandle) {
		if (0 != nativeHandle) {
			CoreGeodatabaseDeltaInfo instance = new CoreGeodatabaseDeltaInfo();
			if (0 != instance.mHandle){
				nativeDestroy(instance.mHandle);
			}
			instance.mHandle = nativeHandle;
			return instance;
		}
		else {
			return null;
		}
	}
	

	public long getHandle(){
		return this.mHandle;
	}
	
	public String getDownloadDeltaPath(){
		// Native side returns raw bytes; null bytes map to a null string, anything else is decoded
		// as UTF-8. The other three getters follow the same pattern.
		byte[] arrBytes = nativeGetDownloadDeltaPath(getHandle());
		 if (null != arrBytes ){
			 return new String(arrBytes, StandardCharsets.UTF_8);
		 }
		 return null;
	}

	public String getFeatureServiceURL(){
		byte[] arrBytes = nativeGetFeatureServiceURL(getHandle());
		 if (null != arrBytes ){
			 return new String(arrBytes, StandardCharsets.UTF_8);
		 }
		 return null;
	}

	public String getGeodatabasePath(){
		byte[] arrBytes = nativeGetGeodatabasePath(getHandle());
		 if (null != arrBytes ){
			 return new String(arrBytes, StandardCharsets.UTF_8);
		 }
		 return null;
	}

	public String getUploadDeltaPath(){
		byte[] arrBytes = nativeGetUploadDeltaPath(getHandle());
		 if (null != arrBytes ){
			 return new String(arrBytes, StandardCharsets.UTF_8);
		 }
		 return null;
	}


	
	// Releases the native instance if the object was never disposed explicitly.
	@Override
	protected void finalize() throws Throwable {
		try {
			this.disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreGeodatabaseDeltaInfo.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	@Override
	public void close(){
		this.dispose();
	}


	public void dispose(){
		this.disposeInner();
	}

	private void disposeInner(){
		// compareAndSet lets only the first caller proceed, so nativeDestroy runs at most once
		// even if dispose, close and the finalizer all run.
		if (false == this.mDisposed.compareAndSet(false,true)){
			// Disposal has already been initiated.
			return;
		}	
		if (this.getHandle() != 0){
			nativeDestroy(this.getHandle());
		}
		// Cleared so that getHandle returns 0 after disposal instead of a destroyed native
		// address.
		this.mHandle = 0;
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Native object address owned by this wrapper; 0 means none.
	 */
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	
	protected static native void nativeDestroy(long handle);
	private static native byte[] nativeGetDownloadDeltaPath(long handle);
	private static native byte[] nativeGetFeatureServiceURL(long handle);
	private static native byte[] nativeGetGeodatabasePath(long handle);
	private static native byte[] nativeGetUploadDeltaPath(long handle);
}
