/*
 * Wraps a native description of a locator: its name, description, version, spatial reference,
 * attribute lists, properties and capability flags. The static factory adopts a nonzero native
 * handle, and disposeInner, reached from close(), dispose() or the finalizer, releases it at most
 * once. Getters pass getHandle() to native calls. Strings come back as UTF-8 bytes and booleans
 * come back directly. Collections and the spatial reference come back as handles, which the
 * CoreArray, CoreDictionary and CoreSpatialReference factories wrap.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocatorInfo implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public static CoreLocatorInfo createCoreLocatorInfoFromHandle(long nativeHandle) {
        // A zero handle gives null, so callers must check the result before using it.
        if(nativeHandle != 0){
            CoreLocatorInfo instance = new CoreLocatorInfo();
            if(instance.mHandle != 0)
                CoreLocatorInfo.nativeDestroy(instance.mHandle);
            // From here on this wrapper owns the handle and releases it in disposeInner.
            instance.mHandle = nativeHandle;
            return instance;
        }
        return null;
    }
    protected CoreLocatorInfo(){
    }

    public long getHandle() {
        return mHandle;
    }

    public String getDescription(){
        byte[] bytes = CoreLocatorInfo.nativeGetDescription(getHandle());
        // A null array maps to null rather than an empty string, and the bytes are decoded as
        // UTF-8.
        if(bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        return null;
    }

    public CoreArray getIntersectionResultAttributes(){
        // Each call asks native code for the array and wraps the returned handle with
        // CoreArray.createFromHandle.
        return CoreArray.createFromHandle(CoreLocatorInfo.nativeGetIntersectionResultAttributes(getHandle()));
    }

    public String getName(){
        byte[] bytes = CoreLocatorInfo.nativeGetName(getHandle());
        if(bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        return null;
    }

    public CoreDictionary getProperties(){
        // The native handle is wrapped by CoreDictionary's factory, on the same handle-to-wrapper
        // path as the array getters.
        return CoreDictionary.createCoreDictionaryFromHandle(CoreLocatorInfo.nativeGetProperties(getHandle()));
    }

    public CoreArray getResultAttributes(){
        return CoreArray.createFromHandle(CoreLocatorInfo.nativeGetResultAttributes(getHandle()));
    }

    public CoreArray getSearchAttributes(){
        return CoreArray.createFromHandle(CoreLocatorInfo.nativeGetSearchAttributes(getHandle()));
    }

    public CoreSpatialReference getSpatialReference(){
        // The native spatial reference handle is wrapped by CoreSpatialReference's factory.
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(CoreLocatorInfo.nativeGetSpatialReference(getHandle()));
    }

    public boolean getSupportsAddresses(){
        // Capability flags come straight from native code with no caching, so each call crosses
        // into native code.
        return CoreLocatorInfo.nativeGetSupportsAddresses(getHandle());
    }

    public boolean getSupportsIntersections(){
        return CoreLocatorInfo.nativeGetSupportsIntersections(getHandle());
    }

    public boolean getSupportsPOI(){
        return CoreLocatorInfo.nativeGetSupportsPOI(getHandle());
    }

    public boolean getSupportsSuggestions(){
        return CoreLocatorInfo.nativeGetSupportsSuggestions(getHandle());
    }

    public String getVersion(){
        byte[] bytes = CoreLocatorInfo.nativeGetVersion(getHandle());
        if(bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
	        // Any Exception here is logged to System.err with its stack trace instead of escaping
	        // the finalizer, and super.finalize() runs in every case.
	        disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreLocatorInfo.\n" + ex.getMessage());
            ex.printStackTrace();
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
        // Only the first call across threads wins compareAndSet; it destroys a nonzero handle and
        // sets mHandle to 0, so later getters pass 0 to native code.
        if(mDisposed.compareAndSet(false, true)){
            if(getHandle() != 0)
        	    nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetDescription(long handle);

    private static native long nativeGetIntersectionResultAttributes(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetProperties(long handle);

    private static native long nativeGetResultAttributes(long handle);

    private static native long nativeGetSearchAttributes(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native boolean nativeGetSupportsAddresses(long handle);

    private static native boolean nativeGetSupportsIntersections(long handle);

    private static native boolean nativeGetSupportsPOI(long handle);

    private static native boolean nativeGetSupportsSuggestions(long handle);

    private static native byte[] nativeGetVersion(long handle);

}
