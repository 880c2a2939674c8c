package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Parameters for geocode suggestions.
 * 
 */
public class CoreSuggestParameters implements Closeable {

    /**
     * Zero means no native object, either because none was set or because dispose has run.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper; //used by subclasses
    /**
     * Ensures the native object is released at most once across close, dispose and finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Initializes the environment before any native method of this class runs.
        ArcGISEnvironment.initialize();
    }

    /**
    * Internal JNI helper function.
    */
    public static CoreSuggestParameters createCoreSuggestParametersFromHandle(long handle) {
        if(handle == 0) {
            return null;
        }
        // The public constructor creates a native object, which is released before the handle is replaced.
        CoreSuggestParameters retVal = new CoreSuggestParameters();
        // The public constructor always creates a native object. It is destroyed here so that
        // adopting the given handle does not leak it.
        if(retVal.mHandle != 0)
            nativeDestroy(retVal.mHandle);
        // The wrapper now owns the passed handle.
        retVal.mHandle = handle;
        return retVal;
    }
    
    /**
    * Create suggest parameters
    */
    public CoreSuggestParameters() {
        mHandle = nativeCreate();
    }
    
	/**
	 * Property getter for mHandle
	 * @return value of mHandle
	 */
	public long getHandle() {
		return mHandle;
	}	

    /**
     * The categories used to filter suggestions.
     */
    public CoreVector getCategories() {
        return CoreVector.createCoreVectorFromHandle(nativeGetCategories(getHandle()));
    }

    /**
     * The categories used to filter suggestions.
     */
    public void setCategories(CoreVector value) {
        // A null vector is passed as handle 0.
        nativeSetCategories(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Limits geocode suggestions results to a particular country or countries.
     */
    public String getCountryCode() {
        // Native code returns UTF-8 bytes, and a null array gives a null string.
        byte[] data = nativeGetCountryCode(getHandle());
        String str = null;
        if(data != null) {
            str = new String(data, StandardCharsets.UTF_8);
        }
        return str;
    }

    /**
     * Limits geocode suggestions results to a particular country or countries.
     */
    public void setCountryCode(String value) {
        nativeSetCountryCode(getHandle(), value);
    }

    /**
     * Specifies the maximum number of suggestions to be returned
     */
    public int getMaxResults() {
        return nativeGetMaxResults(getHandle());
    }

    /**
     * Specifies the maximum number of suggestions to be returned
     */
    public void setMaxResults(int value) {
        // No range check is made on the Java side; zero and negative values go through unchanged.
        nativeSetMaxResults(getHandle(), value);
    }

    /**
     * Specifies the preferred location where to search.
     */
    public CorePoint getPreferredSearchLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetPreferredSearchLocation(getHandle()));
    }

    /**
     * Specifies the preferred location where to search.
     */
    public void setPreferredSearchLocation(CorePoint value) {
        // A null point is passed as handle 0.
        nativeSetPreferredSearchLocation(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Specifies the geographic extent for which to return suggested results.
     */
    public CoreGeometry getSearchArea() {
        return CoreGeometry.createFromHandle(nativeGetSearchArea(getHandle()));
    }

    /**
     * Specifies the geographic extent for which to return suggested results.
     */
    public void setSearchArea(CoreGeometry value) {
        // A null geometry is passed as handle 0.
        nativeSetSearchArea(getHandle(), value != null ? value.getHandle() : 0);
    }

	/** Release objects before this object is garbage collected.
     *
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are only logged so the finalizer never throws. super.finalize always
            // runs.
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSuggestParameters.\n" + e.getMessage());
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
        // Only the first caller releases the handle. It is then zeroed so later native calls
        // receive 0 rather than a freed handle.
        if(mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0L) {
                nativeDestroy(getHandle());
            }
            mHandle = 0L;
        }
    }

    private native static long nativeCreate();

    protected native static void nativeDestroy(long handle);

    private native static long nativeGetCategories(long handle);

    private native static void nativeSetCategories(long handle,long value);

    private native static byte[] nativeGetCountryCode(long handle);

    private native static void nativeSetCountryCode(long handle,String value);

    private native static int nativeGetMaxResults(long handle);

    private native static void nativeSetMaxResults(long handle,int value);

    private native static long nativeGetPreferredSearchLocation(long handle);

    private native static void nativeSetPreferredSearchLocation(long handle,long value);

    private native static long nativeGetSearchArea(long handle);

    private native static void nativeSetSearchArea(long handle,long value);

}
