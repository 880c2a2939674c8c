/*
 * Wraps a native basemap style parameters object that is referenced by a long handle. Each getter
 * and setter passes the handle to a native function and converts values at the boundary: enum
 * codes, UTF-8 bytes and worldview handles. dispose, close and finalize all go through
 * disposeInner, which destroys the handle once and sets mHandle to 0, so later accessor calls pass
 * 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @exclude This class is for internal use only. It may change or be removed at any time.
 */
public class CoreBasemapStyleParameters implements Closeable
{
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Runs once, when the class is initialized, so ArcGISEnvironment.initialize() comes before the
     * constructor or the factory can make any native call.
     */
    static
    {
        ArcGISEnvironment.initialize();
    }

    /**
     * Each new instance owns a freshly created native object until disposeInner destroys it.
     */
    public CoreBasemapStyleParameters()
    {
        mHandle = nativeCreate();
    }

    /**
     * @exclude This function is for internal use only. It may change or be removed at any time.
     */
    public static CoreBasemapStyleParameters createCoreBasemapStyleParametersFromHandle(long handle)
    {
        // A zero handle yields null instead of a wrapper. Otherwise the object is built with the
        // public constructor, which creates its own native object. That object is destroyed at
        // once, so the wrapper holds only the adopted handle and destroys it when disposed.
        if (handle != 0)
        {
            CoreBasemapStyleParameters obj = new CoreBasemapStyleParameters();
            if (obj.mHandle != 0)
            {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        else
        {
            return null;
        }
    }

    /**
     * @exclude This function is for internal use only. It may change or be removed at any time.
     */
    public long getHandle()
    {
        return mHandle;
    }

    public CoreBasemapStyleLanguageStrategy getLanguageStrategy()
    {
        // The native int goes through fromValue, so a code outside 0 to 3 throws
        // UnsupportedOperationException.
        return CoreBasemapStyleLanguageStrategy.fromValue(nativeGetLanguageStrategy(getHandle()));
    }

    public void setLanguageStrategy(CoreBasemapStyleLanguageStrategy languageStrategy)
    {
        // A null strategy fails with NullPointerException at getValue, before any native call.
        nativeSetLanguageStrategy(getHandle(), languageStrategy.getValue());
    }

    public String getSpecificLanguage()
    {
        String ret = null;
        // Native code returns raw bytes, which are decoded as UTF-8; a null array gives a null
        // string.
        byte[] temp = nativeGetSpecificLanguage(getHandle());
        if (temp != null)
        {
            ret = new String(temp, StandardCharsets.UTF_8);
        }
        return ret;
    }

    public void setSpecificLanguage(String specificLanguage)
    {
        nativeSetSpecificLanguage(getHandle(), specificLanguage);
    }

    public CoreWorldview getWorldview()
    {
        return CoreWorldview.createCoreWorldviewFromHandle(nativeGetWorldview(getHandle()));
    }

    public void setWorldview(CoreWorldview worldview)
    {
        // A null worldview is passed to native code as handle 0.
        nativeSetWorldview(getHandle(), worldview != null ? worldview.getHandle() : 0l);
    }

    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            disposeInner();
        }
        catch (Exception exception)
        {
            System.err.println("Error - exception thrown in finalizer of CoreBasemapStyleParameters.\n" + exception.getMessage());
            exception.printStackTrace();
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

    public void dispose()
    {
        disposeInner();
    }

    private void disposeInner()
    {
        // compareAndSet lets only the first of dispose, close or finalize get through, even across
        // threads, so this wrapper never destroys its native object twice.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            // Clearing the handle makes getHandle return 0 from now on.
            mHandle = 0;
        }
    }

    private static native long nativeCreate();
    /**
     * @exclude This function is for internal use only. It may change or be removed at any time.
     */
    protected static native void nativeDestroy(long handle);
    private static native int nativeGetLanguageStrategy(long handle);
    private static native void nativeSetLanguageStrategy(long handle, int languageStrategy);
    private static native byte[] nativeGetSpecificLanguage(long handle);
    private static native void nativeSetSpecificLanguage(long handle, String specificLanguage);
    private static native long nativeGetWorldview(long handle);
    private static native void nativeSetWorldview(long handle, long worldview);

}
