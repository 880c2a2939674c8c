/*
 * Wraps a native class-breaks renderer behind the handle field inherited from CoreRenderer. The
 * renderer holds a field name, a vector of class breaks, default and background symbols, and
 * normalization settings. Getters turn native results into wrappers, enum values or UTF-8 decoded
 * strings. Setters send object arguments as handles, with null becoming 0. The classification
 * method can only be read here, since this class has no setter for it.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreClassBreaksRenderer extends CoreRenderer {

	/**
	 * The no-arg constructor allocates a native renderer, which is destroyed here so the wrapper
	 * holds only the adopted handle; a zero handle returns null instead. nativeDestroy is not
	 * declared in this class, so the call resolves to the inherited one.
	 */
	public static CoreClassBreaksRenderer createCoreClassBreaksRendererFromHandle(long handle) {
        if (handle != 0) {
            CoreClassBreaksRenderer ret = new CoreClassBreaksRenderer();
            if (ret.mHandle != 0) {
                nativeDestroy(ret.mHandle);
            }
            ret.mHandle = handle;
            return ret;
        } else {
            return null;
        }
    }
    
    public CoreClassBreaksRenderer() {
        // Stores into the inherited mHandle, so the base class works with this native object.
        mHandle = nativeCreate();
    }

	public CoreClassBreaksRenderer(String fieldName, CoreVector classBreaks) {
        // The breaks are passed as one vector handle; a null vector becomes 0.
        mHandle = nativeCreateWith(fieldName, (classBreaks != null) ? classBreaks.getHandle() : 0);
    }

	public CoreSymbol getBackgroundFillSymbol() {
		// The native symbol handle is wrapped through CoreSymbol.createFromHandle, the same
		// factory the default-symbol getter uses.
		return CoreSymbol.createFromHandle(nativeGetBackgroundFillSymbol(getHandle()));
	}

	public void setBackgroundFillSymbol(CoreSymbol value) {
		nativeSetBackgroundFillSymbol(getHandle(), (value != null) ? value.getHandle() : 0);
	}

	public CoreVector getClassBreaks() {
		// Each call wraps the returned handle in a new CoreVector wrapper.
		return CoreVector.createCoreVectorFromHandle(nativeGetClassBreaks(getHandle()));
	}

	public void setClassBreaks(CoreVector value) {
		nativeSetClassBreaks(getHandle(), (value != null) ? value.getHandle() : 0);
	}

	public CoreRendererClassificationMethod getClassificationMethod() {
		// The native int is mapped to an enum constant through fromValue.
		return CoreRendererClassificationMethod.fromValue(
                nativeGetClassificationMethod(getHandle()));
	}

	public String getDefaultLabel() {
		// A null byte array yields null; otherwise the bytes are decoded as UTF-8.
		byte[] ret = nativeGetDefaultLabel(getHandle());
		if (ret != null) {
		    String retString = new String(ret, StandardCharsets.UTF_8);
            return retString;
        } else {
		    return null;
        }
	}

	public void setDefaultLabel(String value) {
		nativeSetDefaultLabel(getHandle(), value);
	}

	public CoreSymbol getDefaultSymbol() {
		return CoreSymbol.createFromHandle(nativeGetDefaultSymbol(getHandle()));
	}

	public void setDefaultSymbol(CoreSymbol value) {
		nativeSetDefaultSymbol(getHandle(), (value != null) ? value.getHandle() : 0);
	}

	public String getFieldName() {
		byte[] ret = nativeGetFieldName(getHandle());
		if (ret != null) {
		    String retString = new String(ret, StandardCharsets.UTF_8);
            return retString;
        } else {
		    return null;
        }
	}

	public void setFieldName(String value) {
		nativeSetFieldName(getHandle(), value);
	}

	public double getMinValue() {
		return nativeGetMinValue(getHandle());
	}

	public void setMinValue(double value) {
		nativeSetMinValue(getHandle(), value);
	}

	public String getNormalizationField() {
		byte[] ret = nativeGetNormalizationField(getHandle());
		if (ret != null) {
		    String retString = new String(ret, StandardCharsets.UTF_8);
            return retString;
        } else {
		    return null;
        }
	}

	public void setNormalizationField(String value) {
		nativeSetNormalizationField(getHandle(), value);
	}

	public double getNormalizationTotal() {
		return nativeGetNormalizationTotal(getHandle());
	}

	public void setNormalizationTotal(double value) {
		nativeSetNormalizationTotal(getHandle(), value);
	}

	public CoreRendererNormalizationType getNormalizationType() {
		return CoreRendererNormalizationType.fromValue(
                nativeGetNormalizationType(getHandle()));
	}

	public void setNormalizationType(CoreRendererNormalizationType value) {
		// value must not be null, because getValue is called before the native call and a null
		// would throw NullPointerException.
		nativeSetNormalizationType(getHandle(), value.getValue());
	}

    private static native long nativeCreate();

    private static native long nativeCreateWith(String fieldName, long classBreaks);

    private static native long nativeGetBackgroundFillSymbol(long handle);

    private static native long nativeGetClassBreaks(long handle);

    private static native int nativeGetClassificationMethod(long handle);

    private static native byte[] nativeGetDefaultLabel(long handle);

    private static native long nativeGetDefaultSymbol(long handle);

    private static native byte[] nativeGetFieldName(long handle);

    private static native double nativeGetMinValue(long handle);

    private static native byte[] nativeGetNormalizationField(long handle);

    private static native double nativeGetNormalizationTotal(long handle);

    private static native int nativeGetNormalizationType(long handle);

    private static native void nativeSetBackgroundFillSymbol(long handle, long symbol);

    private static native void nativeSetClassBreaks(long handle, long classBreaks);

    private static native void nativeSetDefaultLabel(long handle, String label);

    private static native void nativeSetDefaultSymbol(long handle, long symbol);

    private static native void nativeSetFieldName(long handle, String fieldName);

    private static native void nativeSetMinValue(long handle, double min);

    private static native void nativeSetNormalizationField(long handle, String normalizationField);

    private static native void nativeSetNormalizationTotal(long handle, double normalizationTotal);

    private static native void nativeSetNormalizationType(long handle, int normalizationType);

}
