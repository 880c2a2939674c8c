package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @exclude This class is for internal use only. It may change or be removed at any time.
 */
public class CoreBeaconIdentifier implements Closeable
{
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        ArcGISEnvironment.initialize();
    }

    /**
     * No native object is created here; instances come from createCoreBeaconIdentifierFromHandle.
     */
    protected CoreBeaconIdentifier()
    {
    }

    /**
     * @exclude This function is for internal use only. It may change or be removed at any time.
     */
    public static CoreBeaconIdentifier createCoreBeaconIdentifierFromHandle(long handle)
    {
        if (handle != 0)
        {
            // A zero handle yields null. Otherwise the new wrapper takes ownership of handle and
            // destroys it on dispose or finalization.
            CoreBeaconIdentifier obj = new CoreBeaconIdentifier();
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

    public CoreGUID getUUID()
    {
        // Each call wraps a new native handle in a new CoreGUID object.
        return CoreGUID.createCoreGUIDFromHandle(nativeGetUUID(getHandle()));
    }

    public int getMajor()
    {
        // Returned as a plain int straight from native code, with no conversion.
        return nativeGetMajor(getHandle());
    }

    public int getMinor()
    {
        return nativeGetMinor(getHandle());
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Fallback release for wrappers never disposed explicitly. Errors are logged so
        // super.finalize still runs.
        try
        {
            disposeInner();
        }
        catch (Exception exception)
        {
            System.err.println("Error - exception thrown in finalizer of CoreBeaconIdentifier.\n" + exception.getMessage());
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
        // compareAndSet ensures the native handle is destroyed at most once, even if dispose and
        // finalize both run.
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
    private static native long nativeGetUUID(long handle);
    private static native int nativeGetMajor(long handle);
    private static native int nativeGetMinor(long handle);
}
