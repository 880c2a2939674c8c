/*
 * Wraps a native configuration object for the indoor location data source. The public constructor
 * allocates a new native object, while the factory adopts an existing handle. Each getter and
 * setter forwards to a native call with the current handle. These cover info messages, GNSS, area
 * and path snapping, smoothing, and the path snapping distance and unit. close, dispose and
 * finalize all go through disposeInner, which destroys the native object once and leaves the
 * handle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIndoorsLocationDataSourceConfiguration
	implements Closeable, CoreInstanceId
{

public static CoreIndoorsLocationDataSourceConfiguration createCoreIndoorsLocationDataSourceConfigurationFromHandle(long handle)
{
    if (handle != 0)
    {
        CoreIndoorsLocationDataSourceConfiguration object = new CoreIndoorsLocationDataSourceConfiguration();
        // The public constructor used here has already allocated a native object through
        // nativeCreate. That object is destroyed so that only the adopted handle remains.
        if (object.mHandle != 0)
        {	
	        nativeDestroy(object.mHandle);
        }
        object.mHandle = handle;
        return object;
    }
    return null;
}

public long getHandle()
{
    return mHandle;
}

public boolean getAreInfoMessagesEnabled()
{
    return nativeGetAreInfoMessagesEnabled(getHandle());
}

public void setAreInfoMessagesEnabled(boolean value)
{
    nativeSetAreInfoMessagesEnabled(getHandle(), value);
}

@Override
public Long getInstanceId()
{
    // The ID is fetched from native code and cached in a volatile field. Two threads racing here
    // may both fetch it, and the later write wins.
    if (null == mInstanceId)
    {
        mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
}

public boolean getIsGNSSEnabled()
{
    return nativeGetIsGNSSEnabled(getHandle());
}

public void setIsGNSSEnabled(boolean value)
{
    nativeSetIsGNSSEnabled(getHandle(), value);
}

public boolean getIsIPSAreaSnappingEnabled()
{
    return nativeGetIsIPSAreaSnappingEnabled(getHandle());
}

public void setIsIPSAreaSnappingEnabled(boolean value)
{
    nativeSetIsIPSAreaSnappingEnabled(getHandle(), value);
}

public boolean getIsMotionSmoothingEnabled()
{
    return nativeGetIsMotionSmoothingEnabled(getHandle());
}

public void setIsMotionSmoothingEnabled(boolean value)
{
    nativeSetIsMotionSmoothingEnabled(getHandle(), value);
}

public boolean getIsPathSnappingEnabled()
{
    return nativeGetIsPathSnappingEnabled(getHandle());
}

public void setIsPathSnappingEnabled(boolean value)
{
    nativeSetIsPathSnappingEnabled(getHandle(), value);
}

public boolean getIsStationarySmoothingEnabled()
{
    return nativeGetIsStationarySmoothingEnabled(getHandle());
}

public void setIsStationarySmoothingEnabled(boolean value)
{
    nativeSetIsStationarySmoothingEnabled(getHandle(), value);
}

public double getPathSnappingDistance()
{
    return nativeGetPathSnappingDistance(getHandle());
}

public void setPathSnappingDistance(double value)
{
    nativeSetPathSnappingDistance(getHandle(), value);
}

public CoreLinearUnit getPathSnappingUnit()
{
    // A new wrapper is built around the returned native unit handle on each call.
    return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetPathSnappingUnit(getHandle()));
}

public void setPathSnappingUnit(CoreLinearUnit value)
{
    nativeSetPathSnappingUnit(getHandle(), value != null ? value.getHandle() : 0L);
}

@Override
public CoreIndoorsLocationDataSourceConfiguration clone()
{
    // Creates an independent native copy in its own wrapper, which has to be disposed separately.
    // A clone handle of 0 gives null.
    return createCoreIndoorsLocationDataSourceConfigurationFromHandle(nativeClone(getHandle()));
}

protected long mHandle;

public CoreIndoorsLocationDataSourceConfiguration()
{
    mHandle = nativeCreate();
}


@Override
protected void finalize() throws Throwable
{
    try
    {
        disposeInner();
    }
    catch (Exception e)
    {
        System.err.println("Error - exception thrown in finalizer of CoreIndoorsLocationDataSourceConfiguration.\n" + e.getMessage());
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
    // close delegates to dispose, so try-with-resources releases the native object.
    dispose();
}

public void dispose()
{
    disposeInner();
}

private final AtomicBoolean mDisposed = new AtomicBoolean(false);
private volatile Long mInstanceId;

private void disposeInner()
{
    if(mDisposed.compareAndSet(false, true))
    {
        // The guard skips the native destroy when there is no handle to release.
        if (getHandle() != 0)
        {
            nativeDestroy(getHandle());
        }

        // The handle is never restored, so later getters and setters pass 0 to native code.
        mHandle = 0;
    }
}

private static native long nativeClone(long handle);
private static native long nativeCreate();
protected static native void nativeDestroy(long handle);
private static native boolean nativeGetAreInfoMessagesEnabled(long handle);
private static native long nativeGetInstanceId(long handle);
private static native boolean nativeGetIsGNSSEnabled(long handle);
private static native boolean nativeGetIsIPSAreaSnappingEnabled(long handle);
private static native boolean nativeGetIsMotionSmoothingEnabled(long handle);
private static native boolean nativeGetIsPathSnappingEnabled(long handle);
private static native boolean nativeGetIsStationarySmoothingEnabled(long handle);
private static native double nativeGetPathSnappingDistance(long handle);
private static native long nativeGetPathSnappingUnit(long handle);
private static native void nativeSetAreInfoMessagesEnabled(long handle, boolean value);
private static native void nativeSetIsGNSSEnabled(long handle, boolean value);
private static native void nativeSetIsIPSAreaSnappingEnabled(long handle, boolean value);
private static native void nativeSetIsMotionSmoothingEnabled(long handle, boolean value);
private static native void nativeSetIsPathSnappingEnabled(long handle, boolean value);
private static native void nativeSetIsStationarySmoothingEnabled(long handle, boolean value);
private static native void nativeSetPathSnappingDistance(long handle, double value);
private static native void nativeSetPathSnappingUnit(long handle, long value);

protected long mWeakGlobalReferenceHelper;

static {
    // Runs when the class is initialized, before any of the static native methods here can be
    // reached through this class.
    ArcGISEnvironment.initialize();
}
}
