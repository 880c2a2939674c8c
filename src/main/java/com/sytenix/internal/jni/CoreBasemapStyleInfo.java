package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only wrapper around a native basemap style description. Instances are obtained through
 * createCoreBasemapStyleInfoFromHandle.
 */
public class CoreBasemapStyleInfo implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Creates no native object, so a new instance has handle 0 until the factory assigns one.
     */
    @SuppressWarnings({"unused", "PMD.UnnecessaryConstructor"})
    protected CoreBasemapStyleInfo() {
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetLanguageStrategies(long handle);

    private static native long nativeGetLanguages(long handle);

    private static native int nativeGetStyle(long handle);

    private static native byte[] nativeGetStyleName(long handle);

    private static native long nativeGetThumbnail(long handle);

    private static native long nativeGetWorldviews(long handle);

    /**
     * Takes ownership of a non-zero handle, which is destroyed on dispose. A handle of 0 yields
     * null.
     */
    public static CoreBasemapStyleInfo createCoreBasemapStyleInfoFromHandle(long handle) {
        if (handle != 0) {
            CoreBasemapStyleInfo handledObject = new CoreBasemapStyleInfo();
            if (handledObject.mHandle != 0) {
                CoreBasemapStyleInfo.nativeDestroy(handledObject.mHandle);
            }
            handledObject.mHandle = handle;
            return handledObject;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Returns the strategies used to apply language preferences to the
     * basemap style. If this property contains an entry for a specific language
     * code (e.g., `hi`), this language has first-class support in the basemap
     * style and may be used with `BasemapStyleService#setPreferredLanguageStrategy`
     * to load the basemap in an alternate language.
     */
    public CoreArray getLanguageStrategies() {
        return CoreArray.createFromHandle(nativeGetLanguageStrategies(getHandle()));
    }

    /**
     * Returns a list of language information objects defined in the info
     * item, each containing the associated language's `languageCode` and `displayName`.
     */
    public CoreArray getLanguages() {
        return CoreArray.createFromHandle(nativeGetLanguages(getHandle()));
    }

    /**
     * Returns the `BasemapStyle` associated with the basemap style corresponding to
     * the BasemapStyleInfo object.
     */
    public CoreBasemapStyle getStyle() {
        // Throws UnsupportedOperationException if native code reports a code that has no
        // CoreBasemapStyle constant.
        return CoreBasemapStyle.fromValue(nativeGetStyle(getHandle()));
    }

    /**
     * Returns the programmatic name of the basemap style (e.g., "osm/streets").
     */
    public String getStyleName() {
        byte[] bytes = nativeGetStyleName(getHandle());
        // The bytes are decoded as UTF-8. A null result stays null.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Returns a thumbnail image of the basemap style.
     */
    public CoreLoadableImage getThumbnail() {
        return CoreLoadableImage.createCoreLoadableImageFromHandle(nativeGetThumbnail(getHandle()));
    }

    /**
     * Returns an array of `Worldview` objects supported by the basemap style. If
     * this array is empty, then the basemap style does not support worldviews.
     */
    public CoreArray getWorldviews() {
        return CoreArray.createFromHandle(nativeGetWorldviews(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        // Exceptions are logged rather than thrown, and super.finalize always runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreBasemapStyleInfo.\n" + e.getMessage());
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

    @SuppressWarnings({"PMD.NullAssignment", "PMD.AvoidSynchronizedStatement"})
    private void disposeInner() {
        // Only the first of close, dispose or the finalizer frees the native object. Later calls
        // do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }
}
