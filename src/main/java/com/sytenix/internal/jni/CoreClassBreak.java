/*
 * Wraps a native class-break object (a labelled value range with a min, a max, a symbol and
 * alternate symbols) behind a long handle. Every accessor passes that handle to a static native
 * method. Text comes back as UTF-8 bytes, and object results come back as fresh handles that the
 * matching factory wraps. Each instance owns its handle: close, dispose and the finalizer all go
 * through disposeInner, which destroys the native object at most once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClassBreak implements Closeable, CoreInstanceId, CoreJSONSerializable {

	/**
	 * Caches the result of nativeGetInstanceId; being volatile, a value stored by one thread is
	 * visible to the others.
	 */
	private volatile Long mInstanceId;
	/**
	 * Becomes true on the first dispose, so the native destroy runs no more than once across
	 * close, dispose and finalize.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Address of the native object; zero means there is none, either because creation returned
     * zero or because the wrapper was disposed.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

	public CoreClassBreak() {
        mHandle = nativeCreate();
    }

	public CoreClassBreak(String label, String description, double minValue, double maxValue, CoreSymbol symbol) {
        // A null symbol is sent as handle 0 instead of being dereferenced, and the same holds for
        // a null alternate-symbol array below.
        mHandle = nativeCreateWith(label, description, minValue, maxValue, (symbol != null) ? symbol.getHandle() : 0);
    }

	public CoreClassBreak(String label, String description, double minValue, double maxValue, CoreSymbol symbol, CoreArray alternateSymbols) {
        mHandle = nativeCreateWithAlternateSymbols(label, description, minValue, maxValue, (symbol != null) ? symbol.getHandle() : 0,
                (alternateSymbols != null) ? alternateSymbols.getHandle() : 0);
    }

    /**
     * Adopts an existing native handle. The no-arg constructor allocates its own native object,
     * which is destroyed at once so the wrapper owns only the given handle. A zero handle yields
     * null instead of a wrapper.
     */
    public static CoreClassBreak createCoreClassBreakFromHandle(long handle) {
        if (handle != 0) {
            CoreClassBreak ret = new CoreClassBreak();
            if (ret.mHandle != 0) {
                nativeDestroy(ret.mHandle);
            }
            ret.mHandle = handle;
            return ret;
        } else {
            return null;
        }
    }
    
    public long getHandle() {
        return mHandle;
    }

	public CoreVector getAlternateSymbols() {
		// Each call wraps whatever handle the native getter returns in a new CoreVector wrapper.
		return CoreVector.createCoreVectorFromHandle(nativeGetAlternateSymbols(getHandle()));
	}

	public void setAlternateSymbols(CoreVector value) {
		nativeSetAlternateSymbols(getHandle(), (value != null) ? value.getHandle() : 0);
	}

	public String getDescription() {
		// Native text arrives as UTF-8 bytes; a null array becomes a null String, not an empty
		// one.
		byte[] ret = nativeGetDescription(getHandle());
		if (ret != null) {
		    String retString = new String(ret, StandardCharsets.UTF_8);
            return retString;
        } else {
		    return null;
        }
	}

	public void setDescription(String value) {
		nativeSetDescription(getHandle(), value);
	}

	@Override
	public Long getInstanceId() {
		// Fetched lazily on the first call and served from the cached field after that.
		if (mInstanceId == null) {
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}

	public String getLabel() {
		byte[] ret = nativeGetLabel(getHandle());
		if (ret != null) {
		    String retString = new String(ret, StandardCharsets.UTF_8);
            return retString;
        } else {
		    return null;
        }
	}

	public void setLabel(String value) {
		nativeSetLabel(getHandle(), value);
	}

	public double getMaxValue() {
		return nativeGetMaxValue(getHandle());
	}

	public void setMaxValue(double value) {
		nativeSetMaxValue(getHandle(), value);
	}

	public double getMinValue() {
		return nativeGetMinValue(getHandle());
	}

	public void setMinValue(double value) {
		nativeSetMinValue(getHandle(), value);
	}

	public CoreSymbol getSymbol() {
		return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
	}

	public void setSymbol(CoreSymbol value) {
		nativeSetSymbol(getHandle(), (value != null) ? value.getHandle() : 0);
	}

	@Override
	public CoreDictionary getUnknownJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}

	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}

    /**
     * Copies natively and returns a new wrapper that owns the copy's handle, or null when the
     * native copy handle is zero.
     */
    public CoreClassBreak clone() {
        return CoreClassBreak.createCoreClassBreakFromHandle(nativeClone(getHandle()));
    }
    
    /**
     * Comparison is done natively on both handles; a null argument is sent as handle 0.
     */
    public boolean equals(CoreClassBreak ccb) {
        return nativeEquals(getHandle(), (ccb != null) ? ccb.getHandle() : 0);
    }

    /**
     * Parsing happens in native code; a zero handle from the parser makes this return null.
     */
    public static CoreClassBreak fromJSON(String jsonText) {
        return CoreClassBreak.createCoreClassBreakFromHandle(nativeFromJSON(jsonText));
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }
    
    @Override
    public String toJSON() {
        byte[] ret = nativeToJSON(getHandle());
        if (ret != null) {
            String retString = new String(ret, StandardCharsets.UTF_8);
            return retString;
        } else {
            return null;
        }
    }

    /**
     * Runs disposeInner when the collector finalizes the wrapper. Any exception is printed to
     * stderr instead of propagating, and super.finalize still runs.
     */
    protected void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch(final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClassBreak.\n" + e.getMessage());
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
        // compareAndSet lets exactly one caller through, so a dispose racing with the finalizer
        // cannot destroy the same native object twice.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later accessors pass 0 to native code instead of a released
            // address.
            mHandle = 0;
        }
    }
    
    private static native long nativeClone(long handle);

    private static native long nativeCreate();

    private static native long nativeCreateWith(String label, String description, double min, double max, long symbol);

    private static native long nativeCreateWithAlternateSymbols(String label, String description, double min, double max, long symbol, long alternateSymbols);

    protected static native void nativeDestroy(long handle);

    private static native boolean nativeEquals(long handle, long ccb);

    private static native long nativeFromJSON(String jsonText);

    private static native long nativeGetAlternateSymbols(long handle);

    private static native byte[] nativeGetDescription(long handle);

    private static native long nativeGetHash(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native byte[] nativeGetLabel(long handle);

    private static native double nativeGetMaxValue(long handle);

    private static native double nativeGetMinValue(long handle);

    private static native long nativeGetSymbol(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native void nativeSetAlternateSymbols(long handle, long alternateSymbols);

    private static native void nativeSetDescription(long handle, String description);

    private static native void nativeSetLabel(long handle, String label);

    private static native void nativeSetMaxValue(long handle, double max);

    private static native void nativeSetMinValue(long handle, double min);

    private static native void nativeSetSymbol(long handle, long symbol);

    private static native byte[] nativeToJSON(long handle);

	static {
        // Runs the environment setup once, when the class loads, before any native method here can
        // be reached.
        ArcGISEnvironment.initialize();
	}
}
