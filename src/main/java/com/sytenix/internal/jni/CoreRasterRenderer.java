/*
 * Wraps and owns a native raster renderer handle. createFromHandle reads the native object type
 * and sends the handle to the factory of the matching subclass, while disposal destroys the handle
 * at most once. The static block runs environment initialization when the class is first
 * initialized, before any of its native methods are called.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract class representing the common methods and properties used to render raster data.
 * A raster data can have one or more raster bands.
 */
@SuppressWarnings("JniMissingFunction")
public class CoreRasterRenderer implements Closeable {

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreRasterRenderer() {

	}

	/**
	 * Returns null for handle 0. For example, a native type code of 4 maps to RGBRENDERER and goes
	 * to CoreRGBRenderer's factory, while a code with no constant makes fromValue throw
	 * UnsupportedOperationException.
	 */
	public static CoreRasterRenderer createFromHandle(long handle) {
		if (handle != 0) {
			CoreRasterRendererType objectType = CoreRasterRendererType.fromValue(nativeGetObjectType(handle));
			switch (objectType) {
			case RGBRENDERER:
				return CoreRGBRenderer.createCoreRGBRendererFromHandle(handle);
	    case BLENDRENDERER:
        return CoreBlendRenderer.createCoreBlendRendererFromHandle(handle);
	    case COLORMAPRENDERER:
        return CoreColormapRenderer.createCoreColormapRendererFromHandle(handle);
	    case HILLSHADERENDERER:
        return CoreHillshadeRenderer.createCoreHillshadeRendererFromHandle(handle);
	    case RASTERRENDERER:
        return CoreRasterRenderer.createCoreRasterRendererFromHandle(handle);
	    case STRETCHRENDERER:
        return CoreStretchRenderer.createCoreStretchRendererFromHandle(handle);
			default:
				throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
			}
		}
		return null;
	}
	
	public static CoreRasterRenderer createCoreRasterRendererFromHandle(long handle) {
		if (handle != 0) {
			CoreRasterRenderer obj = new CoreRasterRenderer();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	public long getHandle() {
		return mHandle;
	}

	public CoreRasterRendererType getObjectType() {
		return CoreRasterRendererType.fromValue(nativeGetObjectType(getHandle()));
	}
	
	@Override
	protected void finalize() throws Throwable {
		try {
	  	disposeInner();
		} catch (Exception e) {
		  System.err.println("Error - exception thrown in finalizer of CoreRasterRenderer.\n" + e.getMessage());
		  e.printStackTrace();
		} finally {
		  super.finalize();
		}
	}

	public void close() {
		dispose();
	}

	public void dispose() {
	  disposeInner();
	}

	/**
	 * The flag makes destruction happen only once even if close, dispose and finalize all run;
	 * mHandle is zeroed so later getHandle calls return 0.
	 */
	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
			  nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
	
	private static native int nativeGetObjectType(long handle);
	
	protected static native void nativeDestroy(long handle);
}
