/*
 * Wraps a native Arcade expression object, held as a long handle, so Java code can build one from
 * source text (optionally with a name, title and return type), read those values back, compare two
 * expressions and convert to and from JSON. Each accessor passes mHandle to a static native
 * method. Text comes back as UTF-8 bytes and is decoded here, and a null array becomes a null
 * string. The native object is destroyed at most once, whichever of close, dispose or the
 * finalizer runs first, and mHandle is 0 afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * For internal use only.
 */
public class CoreArcadeExpression implements java.io.Closeable, CoreJSONSerializable {
    static {
        // Runs when the class is first initialized, so environment setup happens before any
        // constructor or factory here reaches a native method.
        ArcGISEnvironment.initialize();
    }

    /**
     * Lets only the first caller of disposeInner destroy the native object, even if dispose and
     * the finalizer run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Leaves mHandle at 0 so that createCoreArcadeExpressionFromHandle can adopt an existing
     * native handle.
     */
    protected CoreArcadeExpression() {
    }

    public CoreArcadeExpression(String expression)
    {
        mHandle = nativeCreateWithExpression(expression);
    }
    
    public CoreArcadeExpression(String expression, String name, String title)
    {
        mHandle = nativeCreateWithExpressionAndNamingInfo(expression, name, title);
    }
    
    public CoreArcadeExpression(String expression, String name, String title, CoreArcadeExpressionReturnType type)
    {
        // The type's integer code is read here, so a null type throws NullPointerException before
        // any native call.
        mHandle = nativeCreateWithExpressionAndReturnType(expression, name, title, type.getValue());
    }

    public static CoreArcadeExpression createCoreArcadeExpressionFromHandle(long handle) {
        // A 0 handle means there is no native object, so the factory returns null instead of an
        // empty wrapper.
        if (handle != 0) {
            CoreArcadeExpression valObj = new CoreArcadeExpression();
            // The protected constructor leaves mHandle at 0, so this branch is skipped here.
            if (valObj.mHandle != 0) {
                nativeDestroy(valObj.mHandle);
            }
            // The wrapper now owns the handle, and disposing or finalizing it destroys that native
            // object.
            valObj.mHandle = handle;

            return valObj;
        }
        return null;
    }

    /**
     * The handle to the native object
     */
    public long getHandle() {
        // return the handle
        return mHandle;
    }

    /**
     * Returns the unparsed Arcade expression.
     *
     * @return the Arcade expression.
     *
     */
    public String getExpression()
    {
        byte[] exprBytes = nativeGetExpression(getHandle());
        String expr = null;
        if (exprBytes != null) {
            // The same null-safe UTF-8 decoding is used by getName, getTitle and toJSON.
            expr = new String(exprBytes, java.nio.charset.StandardCharsets.UTF_8);
        }
        return expr;
    }
    
    /**
     * Returns the name associated with this expression.
     *
     * @return the name associated with this expression.
     *
     */
    public String getName()
    {
        byte[] nameBytes = nativeGetName(getHandle());
        String name = null;
        if (nameBytes != null) {
            name = new String(nameBytes, java.nio.charset.StandardCharsets.UTF_8);
        }
        return name;
    }
    
    /**
     * Returns the CoreArcadeExpressionReturnType for this expression.
     *
     * @return the Arcade expression return type.
     *
     */
    public CoreArcadeExpressionReturnType getReturnType()
    {
        int value = nativeGetReturnType(getHandle());
        // fromValue throws UnsupportedOperationException if native code returns a code with no
        // matching constant.
        return CoreArcadeExpressionReturnType.fromValue(value);

    }
    
    /**
     * Returns the title associated with this expression.
     *
     * @return the title associated with this expression.
     *
     */
    public String getTitle()
    {
        byte[] titleBytes = nativeGetTitle(getHandle());
        String title = null;
        if (titleBytes != null) {
            title = new String(titleBytes, java.nio.charset.StandardCharsets.UTF_8);
        }
        return title;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public CoreDictionary getUnknownJSON()
    {
        long handle = nativeGetUnknownJSON(getHandle());
        return CoreDictionary.createCoreDictionaryFromHandle(handle);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public CoreDictionary getUnsupportedJSON()
    {
        long handle = nativeGetUnsupportedJSON(getHandle());
        return CoreDictionary.createCoreDictionaryFromHandle(handle);
    }
    
    /**
     * Equality check.
     */
    public boolean equals(CoreArcadeExpression b)
    {
        // A null argument is sent as handle 0.
        return nativeEquals(getHandle(), b != null ? b.getHandle() : 0);
    }
    
    /**
     * Creates an Arcade expression from JSON.
     */
    public static CoreArcadeExpression fromJSON(String json) {
        // If nativeFromJSON returns 0, this returns null.
        return createCoreArcadeExpressionFromHandle(nativeFromJSON(json));
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String toJSON()
    {
        byte[] strBytes = nativeToJSON(getHandle());
        String str = null;
        if (strBytes != null) {
            str = new String(strBytes, java.nio.charset.StandardCharsets.UTF_8);
        }
        return str;
    }
    
    /**
     * The finalizer.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try {
            disposeInner();
        }
        catch(Exception e)
        {
            // The exception is printed rather than rethrown, so super.finalize still runs in the
            // finally block.
            System.err.println("Error - exception thrown in finalizer of CoreArcadeExpression.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    @Override
    public void close()
    {
        dispose();
    }

    /**
     * Disposes of this object's native resources.
     */
    public void dispose() {
        // Call the inner dispose method.
        disposeInner();
    }

    private void disposeInner()
    {
        // compareAndSet succeeds only once, so later calls do nothing and the same handle is never
        // destroyed twice.
        if(mDisposed.compareAndSet(false, true)) {

            // Destroy the native instance.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Remove the handle.
            mHandle = 0;

        }
    }

    private static native long nativeCreateWithExpression(String expression);
    private static native long nativeCreateWithExpressionAndNamingInfo(String expression, String name, String title);
    private static native long nativeCreateWithExpressionAndReturnType(String expression, String name, String title, int returnType);
    private static native byte[] nativeGetExpression(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetReturnType(long handle);
    private static native byte[] nativeGetTitle(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native boolean nativeEquals(long handle, long b);
    private static native long nativeFromJSON(String json);
    private static native byte[] nativeToJSON(long handle);

    protected static native void nativeDestroy(long handle);

}
