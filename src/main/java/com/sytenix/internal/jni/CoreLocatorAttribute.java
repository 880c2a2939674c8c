/*
 * Wraps a native locator attribute handle and reads its display name, name, required flag and
 * element type. The static factory adopts the handle, and it is released at most once, when
 * close(), dispose() or the finalizer first reaches disposeInner. String getters decode UTF-8
 * bytes from native code and return null when no array comes back.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocatorAttribute implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Returns null for handle 0; otherwise the wrapper adopts the handle and releases it later on
     * dispose.
     */
    public static CoreLocatorAttribute createCoreLocatorAttributeFromHandle(long nativeHandle) {
        if(nativeHandle != 0){
            CoreLocatorAttribute instance = new CoreLocatorAttribute();
            if(instance.mHandle != 0)
                CoreLocatorAttribute.nativeDestroy(instance.mHandle);
            instance.mHandle = nativeHandle;
            return instance;
        }
        return null;
    }
    protected CoreLocatorAttribute(){
    }

    public long getHandle() {
        return mHandle;
    }

    public String getDisplayName(){
        byte[] bytes = CoreLocatorAttribute.nativeGetDisplayName(getHandle());
        if(bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        return null;
    }

    public String getName(){
        byte[] bytes = CoreLocatorAttribute.nativeGetName(getHandle());
        if(bytes != null)
            return new String(bytes, StandardCharsets.UTF_8);
        return null;
    }

    public boolean getRequired(){
        return CoreLocatorAttribute.nativeGetRequired(getHandle());
    }

    public CoreElementType getType(){
        // The native int is mapped to an enum constant through CoreElementType.fromValue.
        return CoreElementType.fromValue(CoreLocatorAttribute.nativeGetType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
	        disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreLocatorAttribute.\n" + ex.getMessage());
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
        // The atomic flag flips only once, so the handle is destroyed at most once even if dispose
        // races the finalizer, and mHandle then stays 0.
        if(mDisposed.compareAndSet(false, true)){
            if(getHandle() != 0)
        	    nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetDisplayName(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native boolean nativeGetRequired(long handle);

    private static native int nativeGetType(long handle);

}
