/*
 * Symbol subtype that holds a vector of child symbols in native code. It can be created empty or
 * from a vector, and the vector can be read back as a CoreVector or replaced.
 */
package com.sytenix.internal.jni;

public class CoreCompositeSymbol extends CoreSymbol {
    public static CoreCompositeSymbol createCoreCompositeSymbolFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreCompositeSymbol instance = new CoreCompositeSymbol();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    public CoreCompositeSymbol() {
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();

    public CoreCompositeSymbol(CoreVector symbols) {
        // A null vector is sent as handle 0, the same value setSymbols uses for null.
        mHandle = nativeCreateWithSymbols(symbols != null ? symbols.getHandle() : 0);

    }

    private static native long nativeCreateWithSymbols(long symbols);

    public CoreVector getSymbols() {
        // Each call builds a new CoreVector wrapper around the handle that native code returns.
        return CoreVector.createCoreVectorFromHandle(nativeGetSymbols(getHandle()));
    }

    private static native long nativeGetSymbols(long handle);

    public void setSymbols(CoreVector symbols) {
        nativeSetSymbols(getHandle(), symbols != null ? symbols.getHandle() : 0);
    }

    private static native void nativeSetSymbols(long handle, long symbols);
}
