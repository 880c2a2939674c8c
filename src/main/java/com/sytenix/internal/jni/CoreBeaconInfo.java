package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @exclude This class is for internal use only. It may change or be removed at any time.
 */
public class CoreBeaconInfo implements Closeable
{
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        ArcGISEnvironment.initialize();
    }

    /**
     * No native object is allocated; instances are built only through
     * createCoreBeaconInfoFromHandle.
     */
    protected CoreBeaconInfo()
    {
    }

    /**
     * @exclude This function is for internal use only. It may change or be removed at any time.
     */
    public static CoreBeaconInfo createCoreBeaconInfoFromHandle(long handle)
    {
        if (handle != 0)
        {
            // A zero handle yields null. Otherwise the wrapper owns handle and releases it when
            // disposed.
            CoreBeaconInfo obj = new CoreBeaconInfo();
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

    /**
     * Java byte is signed (-128..127). A native value above 127 arrives negative, e.g. 200 reads
     * as -56, and (b & 0xFF) recovers 200.
     */
    public byte getBatteryLevel()
    {
        return nativeGetBatteryLevel(getHandle());
    }

    public CoreBeaconIdentifier getIBeaconIdentifier()
    {
        // Each call returns a new CoreBeaconIdentifier that owns its own native handle, or null
        // when native code returns 0.
        return CoreBeaconIdentifier.createCoreBeaconIdentifierFromHandle(nativeGetIBeaconIdentifier(getHandle()));
    }

    public byte getLastRSSI()
    {
        // Signed byte, same range rule as getBatteryLevel.
        return nativeGetLastRSSI(getHandle());
    }

    public CoreDateTime getLastSeen()
    {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetLastSeen(getHandle()));
    }

    public CorePoint getPosition()
    {
        return CorePoint.createCorePointFromHandle(nativeGetPosition(getHandle()));
    }

    public byte getTxPower()
    {
        // Signed byte, same range rule as getBatteryLevel.
        return nativeGetTxPower(getHandle());
    }

    public String getUniqueBeaconId()
    {
        String ret = null;
        // The identifier arrives as UTF-8 bytes; null stays null.
        byte[] temp = nativeGetUniqueBeaconId(getHandle());
        if (temp != null)
        {
            ret = new String(temp, StandardCharsets.UTF_8);
        }
        return ret;
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Fallback release if dispose was never called. Exceptions are logged, not rethrown, so
        // super.finalize still runs.
        try
        {
            disposeInner();
        }
        catch (Exception exception)
        {
            System.err.println("Error - exception thrown in finalizer of CoreBeaconInfo.\n" + exception.getMessage());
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
        // Only the first disposal destroys the handle; later calls find the flag set and do
        // nothing.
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
    private static native byte nativeGetBatteryLevel(long handle);
    private static native long nativeGetIBeaconIdentifier(long handle);
    private static native byte nativeGetLastRSSI(long handle);
    private static native long nativeGetLastSeen(long handle);
    private static native long nativeGetPosition(long handle);
    private static native byte nativeGetTxPower(long handle);
    private static native byte[] nativeGetUniqueBeaconId(long handle);
}
