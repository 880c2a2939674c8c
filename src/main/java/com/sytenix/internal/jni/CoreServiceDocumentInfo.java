/*
 * Read-only wrapper around a native map service document info handle. Each getter passes mHandle
 * to a static native method, then decodes strings from UTF-8 bytes, maps integer codes to enum
 * constants, or wraps array handles. Instances come from createCoreServiceDocumentInfoFromHandle
 * and own that handle, releasing it once through dispose, close or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceDocumentInfo implements Closeable {
    /**
     * Native pointer owned by this wrapper; it becomes 0 after disposal, so any later getter
     * passes 0 to native code.
     */
    protected long mHandle;
    /**
     * Ensures nativeDestroy runs at most once across dispose, close and finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    protected static native void nativeDestroy(long handle);


    private static native int nativeGetAntialiasingMode(long handle);

    private static native byte[] nativeGetAuthor(long handle);

    private static native byte[] nativeGetCategory(long handle);

    private static native byte[] nativeGetComments(long handle);

    private static native long nativeGetKeywords(long handle);

    private static native byte[] nativeGetSubject(long handle);

    private static native int nativeGetTextAntialiasingMode(long handle);

    private static native byte[] nativeGetTitle(long handle);

    protected CoreServiceDocumentInfo()
    {
    }

    public static CoreServiceDocumentInfo createCoreServiceDocumentInfoFromHandle(long handle)
    {
        // A zero handle yields null rather than a wrapper, so code that obtains this type from a
        // handle must handle null.
        if (0 == handle) return null;
        CoreServiceDocumentInfo instance = new CoreServiceDocumentInfo();
        // The default constructor leaves mHandle at 0, so the new instance starts with no handle
        // and takes ownership of the given one.
        if (0 != instance.mHandle) CoreServiceDocumentInfo.nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Antialiasing mode of the map service.
     */
    public CoreAntialiasingMode getAntialiasingMode() {
        return CoreAntialiasingMode.fromValue(nativeGetAntialiasingMode(getHandle()));
    }

    /**
     * Author of the map service document.
     */
    public String getAuthor() {
        byte[] bytes = nativeGetAuthor(getHandle());
        // A null byte array becomes a null string; any other result is decoded as UTF-8.
        return (null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Category of the map service document.
     */
    public String getCategory() {
        byte[] bytes = nativeGetCategory(getHandle());
        return (null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Comments about the map service document.
     */
    public String getComments() {
        byte[] bytes = nativeGetComments(getHandle());
        return (null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * List of keywords associated with the map service document.
     */
    public CoreArray getKeywords() {
        // Each call wraps the returned array handle in a new CoreArray.
        return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
    }

    /**
     * The subject of the map service document.
     */
    public String getSubject() {
        byte[] bytes = nativeGetSubject(getHandle());
        return (null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The text antialiasing mode of the map service.
     */
    public CoreTextAntialiasingMode getTextAntialiasingMode() {
        return CoreTextAntialiasingMode.fromValue(nativeGetTextAntialiasingMode(getHandle()));
    }

    /**
     * The title of the map service document.
     */
    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        return (null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Fallback release when the object is collected without dispose; exceptions are
            // printed rather than propagated, so super.finalize still runs.
            disposeInner();
        } catch ( Exception e ) {
            System.err.println( "Error - exception thrown in finalizer of CoreServiceDocumentInfo.\n" + e.getMessage() );
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Supports try-with-resources; behaves exactly like dispose.
     */
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner()
    {
        // Only the first call passes this check, and nativeDestroy is skipped when the handle is
        // already 0.
        if (mDisposed.compareAndSet( false, true )) {

            if (0 != getHandle()) CoreServiceDocumentInfo.nativeDestroy( getHandle() );
            mHandle = 0;
        }
    }

    static {
        // Initializes the environment when the class is first initialized, before its static
        // native methods can run.
        ArcGISEnvironment.initialize();
    }
}
