package com.sytenix.internal.jni;

/**
 * The line style of a line string.
 * @see CoreKMLColorStyle
 */
public class CoreKMLLineStyle extends CoreKMLColorStyle {

    /**
     * Static factory method to create an instance of CoreKMLLineStyle from an
     * existing native handle.
     *
     * @param handle A long containing a handle to a previously constructed Core
     *               object.
     */
    public static CoreKMLLineStyle createCoreKMLLineStyleFromHandle(long handle) {
        // A zero handle returns null. Otherwise the new wrapper takes ownership of the handle,
        // after releasing any handle its constructor made.
        if (handle != 0L) {
            CoreKMLLineStyle result = new CoreKMLLineStyle();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;
            return result;
        } else {
            return null;
        }
    }

	private CoreKMLLineStyle() {
		super();
	}

	/**
	 * Creates a new CoreKMLLineStyle instance.
	 *
	 * @param color is the color of the current object.
	 * @param width is the width of the current object.
	 */
	public CoreKMLLineStyle(CoreColor color, double width) {
		super();

		// A null color is sent to native code as a zero handle. The width is passed as given, with
		// no range check here.
		mHandle = nativeCreateWithValues(color != null ? color.getHandle() : 0L, width);
	}

	/**
	 * Get the width of the Line.
	 *
	 * @return width of the line.
	 */
	public double getWidth() {
		return nativeGetWidth(getHandle());
	}

	/**
	 * Set the width of the line.
	 *
	 * @param width is the width the line.
	 */
	public void setWidth(double width) {
		nativeSetWidth(getHandle(), width);
	}

	private static native long nativeCreateWithValues(long colour, double width);

	private static native double nativeGetWidth(long handle);

	private static native void nativeSetWidth(long handle, double width);
}
