package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @exclude This class is for internal use only. It may change or be removed at any time.
 */
public class CoreBasemapStylesServiceInfo implements Closeable
{
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        ArcGISEnvironment.initialize();
    }

    /**
     * Allocates no native object; instances are obtained through
     * createCoreBasemapStylesServiceInfoFromHandle.
     */
    protected CoreBasemapStylesServiceInfo()
    {
    }

    /**
     * @exclude This function is for internal use only. It may change or be removed at any time.
     */
    public static CoreBasemapStylesServiceInfo createCoreBasemapStylesServiceInfoFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreBasemapStylesServiceInfo obj = new CoreBasemapStylesServiceInfo();
            // With the empty constructor mHandle is still 0 here, so nothing is destroyed. The
            // wrapper simply takes ownership of handle, and a zero handle yields null.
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

    public String getURL()
    {
        String ret = null;
        // The URL arrives as UTF-8 bytes; a null array gives a null string.
        byte[] temp = nativeGetURL(getHandle());
        if (temp != null)
        {
            ret = new String(temp, StandardCharsets.UTF_8);
        }
        return ret;
    }

    public CoreArray getStylesInfo()
    {
        // Each call wraps a new native array handle in a new CoreArray.
        return CoreArray.createFromHandle(nativeGetStylesInfo(getHandle()));
    }

    public String getVersion()
    {
        String ret = null;
        // Same UTF-8 conversion as getURL; null stays null.
        byte[] temp = nativeGetVersion(getHandle());
        if (temp != null)
        {
            ret = new String(temp, StandardCharsets.UTF_8);
        }
        return ret;
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Fallback cleanup if the object was never disposed. Exceptions are logged so
        // super.finalize still runs.
        try
        {
            disposeInner();
        }
        catch (Exception exception)
        {
            System.err.println("Error - exception thrown in finalizer of CoreBasemapStylesServiceInfo.\n" + exception.getMessage());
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
        // Only the first dispose, close or finalize destroys the handle; it is then zeroed.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * @exclude This function is for internal use only. It may change or be removed at any time.
     */
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeGetURL(long handle);
    private static native long nativeGetStylesInfo(long handle);
    private static native byte[] nativeGetVersion(long handle);

}
