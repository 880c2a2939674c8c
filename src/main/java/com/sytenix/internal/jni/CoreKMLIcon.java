/*
 * Wraps a native KML icon, identified by a URI, together with its refresh settings. The
 * constructor creates the native object, and the factory adopts an existing handle. Getters and
 * setters forward the handle to JNI and convert mode codes through the refresh-mode enums.
 * `close`, `dispose` and `finalize` share `disposeInner`, which destroys the native object at most
 * once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLIcon implements Closeable {
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once at class load so initialization precedes any native call made by this class.
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves the handle at 0 for the factory to fill.
     */
    protected CoreKMLIcon() {
    }

    /**
     * The URI goes to the native side as a Java String, while `getURI` reads it back as UTF-8
     * bytes.
     */
    public CoreKMLIcon(String uri) {
        this.mHandle = nativeCreateWithURI(uri);
    }

    /**
     * Adopts an existing native handle, and the new wrapper owns it. Handle 0 gives null.
     */
    public static CoreKMLIcon createCoreKMLIconFromHandle(long mHandle) {
        if (mHandle != 0) {
            CoreKMLIcon oJavaObj = new CoreKMLIcon();
            if (oJavaObj.mHandle != 0) {
                nativeDestroy(oJavaObj.mHandle);
            }

            oJavaObj.mHandle = mHandle;
            return oJavaObj;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * The native side returns raw bytes, which are decoded as UTF-8; a null array gives a null URI
     * rather than an empty string.
     */
    public String getURI() {
        byte[] byteArray = nativeGetURI(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public long getRefreshInterval() {
        return nativeGetRefreshInterval(this.getHandle());
    }

    public void setRefreshInterval(long refreshInterval) {
        nativeSetRefreshInterval(this.getHandle(), refreshInterval);
    }

    public CoreKMLRefreshMode getRefreshMode() {
        return CoreKMLRefreshMode.fromValue(nativeGetRefreshMode(this.getHandle()));
    }

    /**
     * A null mode throws NullPointerException at `getValue()`; the same holds for
     * `setViewRefreshMode`.
     */
    public void setRefreshMode(CoreKMLRefreshMode refreshMode) {
        nativeSetRefreshMode(this.getHandle(), refreshMode.getValue());
    }

    public CoreKMLViewRefreshMode getViewRefreshMode() {
        return CoreKMLViewRefreshMode.fromValue(nativeGetViewRefreshMode(this.getHandle()));
    }

    public void setViewRefreshMode(CoreKMLViewRefreshMode viewRefreshMode) {
        nativeSetViewRefreshMode(this.getHandle(), viewRefreshMode.getValue());
    }

    public long getViewRefreshTime() {
        return nativeGetViewRefreshTime(this.getHandle());
    }

    public void setViewRefreshTime(long viewRefreshTime) {
        nativeSetViewRefreshTime(this.getHandle(), viewRefreshTime);
    }

    /**
     * Fallback destruction for icons never closed; exceptions are printed, and `super.finalize()`
     * always runs.
     */
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch( Exception e ) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLIcon.\n" + e.getMessage());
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

    private void disposeInner() {
        // Only the first caller wins the swap, so repeated `close` or `dispose` calls and a later
        // finalizer do not destroy the handle twice.
        if (mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }

            // Zeroed so later calls pass 0 to the native side.
            this.mHandle = 0L;
        }
    }

    private static native int nativeGetRefreshMode(long handle);

    private static native int nativeGetViewRefreshMode(long handle);

    private static native long nativeGetViewRefreshTime(long handle);

    private static native long nativeGetRefreshInterval(long handle);

    private static native byte[] nativeGetURI(long handle);

    private static native void nativeSetRefreshMode(long handle, int refreshMode);

    private static native void nativeSetViewRefreshMode(long handle, int viewRefreshMode);

    private static native void nativeSetViewRefreshTime(long handle, long viewRefreshTime);

    private static native void nativeSetRefreshInterval(long handle, long refreshInterval);

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithURI(String uri);
}
