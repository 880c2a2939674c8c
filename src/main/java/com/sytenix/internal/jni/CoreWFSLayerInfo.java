package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Information about a layer offered by a WFS.
 */

public class CoreWFSLayerInfo implements Closeable, CoreInstanceId {
	static {
		// Runs once when the class loads, so the environment is initialized before any native
		// method here is called.
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected CoreWFSLayerInfo() {

	}

	/**
	 * Create a CoreWFSLayerInfo from the native handle.
	 */
	public static CoreWFSLayerInfo createCoreWFSLayerInfoFromHandle(long handle) {
		// A zero handle yields null, so callers such as getLayerInfo can return null for an absent
		// layer.
		if (handle == 0) {
			return null;
		}
		CoreWFSLayerInfo object = new CoreWFSLayerInfo();
		if (object.mHandle != 0) {
			nativeDestroy(object.mHandle);
		}
		object.mHandle = handle;
		return object;
	}

	/**
	 * Get the native handle for the CoreWFSLayerInfo.
	 */
	public long getHandle() {
		return mHandle;
	}


	/**
	 * The description of the layer.
	 */
	public String getDescription() {
		byte[] description = nativeGetDescription(getHandle());
		if (description != null) {
			return new String(description, StandardCharsets.UTF_8);
		}
		return null;
	}

	/**
	 * The full extent of the layer.
	 */
	public CoreEnvelope getExtent() {
		return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
	}

	/**
	 * The unique instance ID of this object, fetched once and cached.
	 */
	@Override
	public Long getInstanceId() {
		// Fetched from native only on the first call. Later calls return the cached value, even
		// after dispose has zeroed the handle. Threads racing on the first call may each call
		// native. The field is volatile, so a stored value is seen by all threads.
		if (mInstanceId == null) {
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}

	private volatile Long mInstanceId;

	/**
	 * The keywords that describe the layer.
	 */
	public CoreArray getKeywords() {
		// Each call asks native again, and nothing is cached here.
		return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
	}

	/**
	 * The name of the layer.
	 */
	public String getName() {
		byte[] name = nativeGetName(getHandle());
		if (name != null) {
			return new String(name, StandardCharsets.UTF_8);
		}
		return null;
	}

	/**
	 * The spatial references that the WFS service reports support for.
	 */
	public CoreArray getSpatialReferences() {
		return CoreArray.createFromHandle(nativeGetSpatialReferences(getHandle()));
	}

	/**
	 * The title of the layer.
	 */
	public String getTitle() {
		byte[] title = nativeGetTitle(getHandle());
		if (title != null) {
			return new String(title, StandardCharsets.UTF_8);
		}
		return null;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreWFSLayerInfo.\n" + e.getMessage());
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
		// The flag lets close, dispose and the finalizer all reach this while nativeDestroy runs
		// at most once.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// Getters called after disposal then pass 0 to native.
			mHandle = 0L;
		}
	}

	protected static native void nativeDestroy(long handle);

	private static native byte[] nativeGetDescription(long handle);

	private static native long nativeGetExtent(long handle);

	private static native long nativeGetInstanceId(long handle);

	private static native long nativeGetKeywords(long handle);

	private static native byte[] nativeGetName(long handle);

	private static native long nativeGetSpatialReferences(long handle);

	private static native byte[] nativeGetTitle(long handle);

}
