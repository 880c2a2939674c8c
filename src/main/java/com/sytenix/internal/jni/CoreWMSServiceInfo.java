package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * WMS ServiceInfo describes the capabilities and identification information about service. It 
 * includes essential information such as the service's title, name, description, image formats, 
 * keywords and the root layers exposed by service.*/
public class CoreWMSServiceInfo implements Closeable {

	static {
		// Runs once when the class is initialized, so the environment is set up before any native
		// getter below is called.
		ArcGISEnvironment.initialize();
	}

	protected CoreWMSServiceInfo() {
	}

	/**
	 * Global weak reference helper private to this instance.
	 */
	protected long mWeakGlobalReferenceHelper;

	/**
	 * The address of the native object - only for internal use.
	 */
	protected long mHandle;

	/**
	 * Tells whether or not dispose has already been called on this native wrapper object. 
	 * Use an AtomicBoolean to ensure that only one thread can enter it at a time.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Static helper to create an instance of the wrapper with an handle to native.
	 *
	 * @param handle - The native object.
	 * @return The newly created object. null if handle was 0.
	 */
	public static CoreWMSServiceInfo createCoreWMSServiceInfoFromHandle(long handle) {
		// A zero handle gives null rather than a wrapper.
		if (handle != 0) {
			CoreWMSServiceInfo ret = new CoreWMSServiceInfo();
			// Be sure to clean up the handle in Dispose so as not to leak.
			if (ret.getHandle() != 0) {
				nativeDestroy(ret.getHandle());
			}
			// The wrapper now owns the native object and destroys it in dispose(), close() or the
			// finalizer.
			ret.mHandle = handle;
			return ret;
		} else {
			return null;
		}
	}

	/* Native */

	private static native byte[] nativeGetDescription(long handle);

	private static native long nativeGetImageFormats(long handle);

	private static native long nativeGetKeywords(long handle);

	private static native long nativeGetLayerInfos(long handle);

	private static native byte[] nativeGetName(long handle);

	private static native byte[] nativeGetTitle(long handle);

	/**
	 * Allows access to the underlying native instance of this object.
	 * 
	 * @return A handle that is used in native code.
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * A short description of the service.
	 */
	public String getDescription() {
		// A null array from native gives null; otherwise the bytes are decoded as UTF-8. The name
		// and title getters follow the same rule.
		byte[] holder = nativeGetDescription(getHandle());
		if (holder == null)
			return null;
		return (new String(holder, StandardCharsets.UTF_8));
	}

	/**
	 * List of mime types that can be rendered.
	 */
	public com.sytenix.internal.jni.CoreArray getImageFormats() {
		return com.sytenix.internal.jni.CoreArray.createFromHandle(nativeGetImageFormats(getHandle()));
	}

	/**
	 * A list of words or phrases used to enhance spatial data discovery.
	 */
	public com.sytenix.internal.jni.CoreArray getKeywords() {
		return com.sytenix.internal.jni.CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
	}

	/**
	 * List of root-layers exposed by service.
	 */
	public com.sytenix.internal.jni.CoreVector getLayerInfos() {
		return com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(nativeGetLayerInfos(getHandle()));
	}

	/**
	 * The service's well-known name (the name used to request the service).
	 */
	public String getName() {
		byte[] holder = nativeGetName(getHandle());
		if (holder == null)
			return null;
		return (new String(holder, StandardCharsets.UTF_8));
	}

	/**
	 * The service's title.
	 */
	public String getTitle() {
		byte[] holder = nativeGetTitle(getHandle());
		if (holder == null)
			return null;
		return (new String(holder, StandardCharsets.UTF_8));
	}

	/**
	 * @hidden
	 */
	@Override
	protected void finalize() throws Throwable {
		// Ensure that the object is destroyed, in case the user forgot
		try {
			// Frees the native object if dispose() was never called; after an explicit dispose
			// this does nothing. Exceptions are logged so super.finalize() still runs.
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreWMSServiceInfo.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/** @hidden */
	public void close() {
		dispose();
	}

	/**
	 * Manual disposal of the native object to skip GC.
	 */
	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// Only the first caller gets past this check. This type registers no callbacks, so only
		// the native object is released.
		if (mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			// Later getters pass 0 to native.
			mHandle = 0;
		}
	}

	/**
	 * Sends the delete command for the native object to the native side.
	 */
	protected static native void nativeDestroy(long handle);
}
