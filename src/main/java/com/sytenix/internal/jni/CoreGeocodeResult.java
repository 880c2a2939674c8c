/*
 * Wraps a native geocode result handle and exposes its attributes, locations, extent, label and
 * score. Each getter passes the stored handle to a static native method and wraps what comes back
 * into a managed object or string. Instances come from the factory method, which adopts a handle
 * already created on the native side. Close, dispose and finalization all lead to one guarded
 * teardown, so the native result is destroyed at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("UnnecessaryLocalVariable")
public class CoreGeocodeResult implements Closeable {
    /**
     * Raw native pointer owned by this wrapper; zero means there is no native object, either
     * because none was adopted or because disposeInner has already released it.
     */
    protected long mHandle;
    /**
     * Flips to true on the first teardown, so nativeDestroy runs at most once even when close,
     * dispose and the finalizer all run, possibly on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    static {
        // Runs once when the class is initialized, so the environment is set up before any
        // constructor or static native method of this class can execute.
        ArcGISEnvironment.initialize();
    }

    /**
     * This constructor is not part of the public API.
     */
    protected CoreGeocodeResult() {
    }

    /**
     * A zero handle yields null rather than an empty wrapper; any other handle is adopted, and the
     * new instance becomes responsible for destroying it on dispose.
     */
    public static CoreGeocodeResult createCoreGeocodeResultFromHandle(long handle) {
        if (handle != 0) {
            CoreGeocodeResult instance = new CoreGeocodeResult();
            if (instance.mHandle != 0)
                CoreGeocodeResult.nativeDestroy(instance.mHandle);
            instance.mHandle = handle;
            return instance;
        } else
            return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreDictionary getAttributes() {
        // Every call goes to native code again and wraps the returned handle, so the result is a
        // new wrapper each time and is never cached on this object.
        long nativeLongResult = nativeGetAttributes(getHandle());
        CoreDictionary managedResult = CoreDictionary.createCoreDictionaryFromHandle(nativeLongResult);
        return managedResult;
    }

    public CorePoint getDisplayLocation() {
        long nativeLongResult = nativeGetDisplayLocation(getHandle());
        CorePoint managedResult = CorePoint.createCorePointFromHandle(nativeLongResult);
        return managedResult;
    }

    public CoreEnvelope getExtent() {
        long nativeLongResult = nativeGetExtent(getHandle());
        CoreEnvelope managedResult = CoreEnvelope.createCoreEnvelopeFromHandle(nativeLongResult);
        return managedResult;
    }

    public CorePoint getInputLocation() {
        long nativeLongResult = nativeGetInputLocation(getHandle());
        CorePoint managedResult = CorePoint.createCorePointFromHandle(nativeLongResult);
        return managedResult;
    }

    public String getLabel() {
        // The label arrives as raw bytes and is decoded here as UTF-8; a null array gives a null
        // label rather than an empty string.
        byte[] nativeByteResult = nativeGetLabel(getHandle());
        String managedResult = null;
        if (nativeByteResult != null) {
            managedResult = new String(nativeByteResult, java.nio.charset.StandardCharsets.UTF_8);
        }
        return managedResult;
    }

    public CorePoint getRouteLocation() {
        long nativeLongResult = nativeGetRouteLocation(getHandle());
        CorePoint managedResult = CorePoint.createCorePointFromHandle(nativeLongResult);
        return managedResult;
    }

    public double getScore() {
        double nativeResult = nativeGetScore(getHandle());
        return nativeResult;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the finally block still reaches
            // super.finalize.
            System.err.println("Error - exception thrown in finalizer of CoreGeocodeResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Delegates to dispose, so try-with-resources releases the native handle exactly as an
        // explicit dispose call does.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed after the destroy call, so getHandle reports 0 once the native object is
            // gone.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetAttributes(long handle);

    private static native long nativeGetDisplayLocation(long handle);

    private static native long nativeGetExtent(long handle);

    private static native long nativeGetInputLocation(long handle);

    private static native byte[] nativeGetLabel(long handle);

    private static native long nativeGetRouteLocation(long handle);

    private static native double nativeGetScore(long handle);

}
