package com.sytenix.internal.jni;

import java.util.concurrent.atomic.AtomicBoolean;

/**!
 * \ingroup AppFrameworkMapping
 * This symbol range is used to specify that the symbol applies when a specific distance is met.
 * The distance is set by the user of this class and can be any unit.
 */
public class CoreDistanceSymbolRange implements java.io.Closeable {
    static {
        // The static initializer sets up the environment before any native method of this class
        // can run.
        com.sytenix.ArcGISEnvironment.initialize();
    }

    // Interop stuff
    protected long mHandle;

    // Holds 0 if unrooted, or a WeakReference to the Java object
    // which is rooted against GC if a subclass in another language references this object.
    protected long mWeakGlobalReferenceHelper;

    /**
     * Ensures the native object is destroyed at most once, even if close, dispose and the
     * finalizer all run.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Initializes a new instance of the \c DistanceSymbolRange class.
     *
     */
    public CoreDistanceSymbolRange() {
        mHandle = nativeCreate();
    }
    private static native long nativeCreate();

    /**
     * Initializes a new instance of the \c DistanceSymbolRange class.
     *
     * @param symbol The CoreSymbol to be used for the range.
     */
    public CoreDistanceSymbolRange(CoreSymbol symbol) {
        // A null symbol is passed to native code as handle 0.
        mHandle = nativeCreateWithSymbol(
                (symbol != null) ? symbol.getHandle() : 0);
    }
    private static native long nativeCreateWithSymbol(
            long symbolHandle);

    /**
     * Initializes a new instance of the \c DistanceSymbolRange class.
     *
     * @param symbol The CoreSymbol to be used for the range.
     * @param minDistance The minimum distance to which this range is valid.
     * This value can be any unit.
     * @param maxDistance The maximum distance to which this range is valid.
     * This value can be any unit.
     */
    public CoreDistanceSymbolRange(CoreSymbol symbol, double minDistance, double maxDistance) {
        mHandle = nativeCreateWithSymbolAndRange(
                (symbol != null) ? symbol.getHandle() : 0,
                minDistance,
                maxDistance);
    }
    private static native long nativeCreateWithSymbolAndRange(
            long symbolHandle,
            double minDistance,
            double maxDistance);

    /**
     * Create Java wrapper from native handle
     *
     * @exclude
     */
    static public CoreDistanceSymbolRange createCoreDistanceSymbolRangeFromHandle(long handle) {
        if (handle != 0) {
            // The no-argument constructor allocates its own native object. It is destroyed here
            // before the given handle is adopted, so that object does not leak.
            CoreDistanceSymbolRange ret = new CoreDistanceSymbolRange();
            if (ret.mHandle != 0) {
                ret.nativeDestroy(ret.mHandle);
            }
            // The wrapper now owns the handle, and disposing the wrapper destroys that native
            // object.
            ret.mHandle = handle;
            return ret;
        } else
            return null;
    }

    protected static native void nativeDestroy(long handle);

    /**
     *
     * @exclude
     */
	// Java getters/setters
    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets or sets the maximum distance to which this symbol is visible.
     *
     * @return The maximum distance.
     */
    public double getMaxDistance() {
        return nativeGetMaxDistance(getHandle());
    }
    /**
     * Gets or sets the maximum distance to which this symbol is visible.
     *
     * @param maxDistance The maximum distance.
     */
    public void setMaxDistance(double maxDistance) {
        nativeSetMaxDistance(getHandle(), maxDistance);
    }
    private static native double nativeGetMaxDistance(long handle);
    private static native void nativeSetMaxDistance(long handle, double maxDistance);

    /**
     * Gets or sets the minimum distance to which this symbol is visible.
     *
     * @return The minimum distance.
     */
    public double getMinDistance() {
        return nativeGetMinDistance(getHandle());
    }
    /**
     * Gets or sets the minimum distance to which this symbol is visible.
     *
     * @param minDistance The minimum distance.
     */
    public void setMinDistance(double minDistance) {
        nativeSetMinDistance(getHandle(), minDistance);
    }
    private static native double nativeGetMinDistance(long handle);
    private static native void nativeSetMinDistance(long handle, double minDistance);

    /**
     * Gets or sets the symbol used for this range.
     *
     * @return The symbol.
     */
    public CoreSymbol getSymbol() {
        // The handle of the current symbol is wrapped on each call.
        return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    }
    /**
     * Gets or sets the symbol used for this range.
     *
     * @param symbol The symbol.
     */
    public void setSymbol(CoreSymbol symbol) {
        // A null symbol is sent as handle 0.
        nativeSetSymbol(getHandle(),
            (symbol != null) ? symbol.getHandle() : 0);
    }
    private static native long nativeGetSymbol(long handle);
    private static native void nativeSetSymbol(long handle, long symbolHandle);

    @Override
	protected void finalize() throws Throwable {
        try {
        	// Only Exception is caught. A failure is logged, and super.finalize still runs in the
        	// finally block.
        	disposeInner();
        } catch (Exception e) {
        	System.err.println("Error - exception thrown in finalizer of CoreDistanceSymbolRange.\n" + e.getMessage());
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
		// compareAndSet lets only the first caller through. Later calls to dispose or close, and
		// the finalizer, then do nothing.
		if (mDisposed.compareAndSet(false, true)) {
	        if (getHandle() != 0) {
	        	nativeDestroy(getHandle());
	        }
	        // The handle is zeroed so later getters pass 0 to native code instead of a destroyed
	        // handle.
	        mHandle = 0;
		}
    }
}
