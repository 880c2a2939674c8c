package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base wrapper for KML styles that carry a color. It owns one native handle, released once by
 * dispose, close or the finalizer.
 */
public class CoreKMLColorStyle implements Closeable {
	static {
		ArcGISEnvironment.initialize();
	}
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	// weak global reference helper handle
	protected long mWeakGlobalReferenceHelper;
	
	/**
	 * Creates a wrapper without a native object; used by subclasses and the handle factory methods.
	 */
	protected CoreKMLColorStyle() { }

	/**
	 * Native handle of the <c>CoreKMLColorStyle</c> object.
	 */
	protected long mHandle;

	/**
	 * Creates a <c>CoreKMLColorStyle</c> from an existing native handle, determining the appropriate subclass
	 * of <c>CoreKMLColorStyle</c> to instantiate.
	 *
	 * @param nativeHandle Native handle to backing object.
	 * @return Constructed <c>CoreKMLColorStyle</c> object.
	 */
	public static CoreKMLColorStyle createFromHandle(long nativeHandle) {
		if (nativeHandle != 0) {
			// The native object reports its concrete type, so the returned wrapper is the matching
			// subclass. Style types other than the four listed throw instead of producing a base
			// wrapper.
			CoreKMLStyleType type = CoreKMLStyleType.fromValue(nativeGetObjectType(nativeHandle));
			switch (type) {
				case KMLICONSTYLE:
					return CoreKMLIconStyle.createCoreKMLIconStyleFromHandle(nativeHandle);
				case KMLLABELSTYLE:
					return CoreKMLLabelStyle.createCoreKMLLabelStyleFromHandle(nativeHandle);
				case KMLLINESTYLE:
					return CoreKMLLineStyle.createCoreKMLLineStyleFromHandle(nativeHandle);
				case KMLPOLYGONSTYLE:
					return CoreKMLPolygonStyle.createCoreKMLPolygonStyleFromHandle(nativeHandle);
				default:
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type
					.toString());
			}
		}
		return null;
	}

	/**
	 * Creates a <c>CoreKMLColorStyle</c> from an existing native handle, setting the backing fields accordingly.
	 *
	 * @param nativeHandle Native handle to backing object.
	 * @return Constructed <c>CoreKMLColorStyle</c> object.
	 */
	public static CoreKMLColorStyle createCoreKMLColorStyleFromHandle(long nativeHandle) {
		// Unlike createFromHandle, this always builds a plain CoreKMLColorStyle without checking
		// the native type.
		if (nativeHandle != 0) {
			CoreKMLColorStyle instance = new CoreKMLColorStyle();
			if (instance.mHandle != 0) {
				nativeDestroy(instance.mHandle);
			}
			instance.mHandle = nativeHandle;
			return instance;
		}
		return null;
	}

	/**
	 * Returns the class' handle used on the C++ layer.
	 *
	 * @return C++ object's handle.
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * Gets the object's color.
	 *
	 * @return Object's color.
	 */
	public CoreColor getColor() {
		return CoreColor.createFromHandle(nativeGetColor(getHandle()));
	}

	/**
	 * Sets the object's color.
	 *
	 * @param value Object's color.
	 */
	public void setColor(CoreColor value) {
		// A null color is sent as handle 0.
		nativeSetColor(getHandle(), value != null ? value.getHandle() : 0);
	}

	/**
	 * Gets KMLColorMode.
	 *
	 * @return KMLColorMode.
	 */
	public CoreKMLColorMode getColorMode() {
		return CoreKMLColorMode.fromValue(nativeGetColorMode(getHandle()));
	}

	/**
	 * Sets KMLColorMode.
	 *
	 * @param value KMLColorMode.
	 */
	public void setColorMode(CoreKMLColorMode value) {
		// The value must be non-null. A null value throws NullPointerException before the native
		// call.
		nativeSetColorMode(getHandle(), value.getValue());
	}

	/**
	 * Gets the object's type, as represented by the KMLStyleType enumeration.
	 *
	 * @return Object's type as a KMLStyleType.
	 */
	public CoreKMLStyleType getObjectType() {
		return CoreKMLStyleType.fromValue(nativeGetObjectType(getHandle()));
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreKMLColorStyle.\n" + e
			.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void close() {
		dispose();
	}

	/**
	 * Releases the native object.
	 */
	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// Makes nativeDestroy run at most once, however many times disposal is triggered.
		if (mDisposed.compareAndSet(false, true)) {
			// use flag to determine if we should destroy this object to avoid
			//  resource dismantling race conditions
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}


	private native static long nativeGetColor(long handle);

	private native static void nativeSetColor(long handle, long value);

	private native static int nativeGetColorMode(long handle);

	private native static void nativeSetColorMode(long handle, int value);

	private native static int nativeGetObjectType(long handle);
	
	protected native static void nativeDestroy(long handle);

	
}
