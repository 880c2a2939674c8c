package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Suggested location result from a geocode service.
 * 
 */
public class CoreSuggestResult implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper; //used by subclasses
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
    * Internal JNI helper function.
    */
    public static CoreSuggestResult createCoreSuggestResultFromHandle(long handle) {
        // A zero handle yields null instead of a wrapper.
        if(handle == 0) {
            return null;
        }
        // The protected constructor creates no native object, so mHandle is still 0 and nothing is
        // destroyed below.
        CoreSuggestResult retVal = new CoreSuggestResult();
        if(retVal.mHandle != 0)
            nativeDestroy(retVal.mHandle);
        retVal.mHandle = handle;
        return retVal;
    }
    
    /**
    * Internal constructor; instances are created from native handles.
    */
    protected CoreSuggestResult() {}
    
	/**
	 * Property getter for mHandle
	 * @return value of mHandle
	 */
	public long getHandle() {
		return mHandle;
	}	

    /**
     * Indicates whether the suggestion is a collection of suggestions.
     */
    public boolean getIsCollection() {
        return nativeGetIsCollection(getHandle());
    }

    /**
     * Gets the displayable text of the suggestion.
     */
    public String getLabel() {
        // The label arrives as UTF-8 bytes, and a null array gives a null string.
        byte[] data = nativeGetLabel(getHandle());
        String str = null;
        if(data != null) {
            str = new String(data, StandardCharsets.UTF_8);
        }
        return str;
    }

	/** Release objects before this object is garbage collected.
     *
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are logged and not rethrown. super.finalize still runs.
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSuggestResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Release objects before this object is garbage collected.
     *
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Release objects before this object is garbage collected.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // The release happens once, whichever of close, dispose or finalize runs first; the handle
        // is then zeroed.
        if(mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0L) {
                nativeDestroy(getHandle());
            }
            mHandle = 0L;
        }
    }

    private native static boolean nativeGetIsCollection(long handle);

    private native static byte[] nativeGetLabel(long handle);

    protected native static void nativeDestroy(long handle);

}
