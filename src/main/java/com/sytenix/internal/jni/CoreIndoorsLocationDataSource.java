/*
 * Wraps a native indoor location data source behind a long handle: the constructors create the
 * native object from feature tables, an identifier, a positioning definition or a path, and the
 * push methods forward sensor readings and GPS fixes to it. The native side reports back through
 * five protected on* methods. Each of these looks up a weakly held listener that the matching
 * set*Callback method registered. Every registration stores its own native callback handle, and
 * all of them share one weak global reference helper, which is created on the first registration.
 * dispose and finalize tear down the registered callbacks at most once, then hand off to the
 * superclass cleanup.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIndoorsLocationDataSource
	extends CoreLocationDataSource
{

public CoreIndoorsLocationDataSource(CoreFeatureTable positioningTable, CoreArcGISFeatureTable levelsTable)
{
    // A null table is sent as handle 0, so the native constructor decides how to treat a missing
    // table. The same null-to-0 mapping is used by every constructor and push method here.
    mHandle = nativeCreateWithPositioningTable(positioningTable != null ? positioningTable.getHandle() : 0L, levelsTable != null ? levelsTable.getHandle() : 0L);
}

public CoreIndoorsLocationDataSource(CoreFeatureTable positioningTable, CoreArcGISFeatureTable levelsTable, CoreArcGISFeatureTable pathwaysTable, CoreGUID positioningId)
{
    // Four handles are passed in the order positioning table, levels table, pathways table,
    // identifier, and a null in any slot becomes 0.
    mHandle = nativeCreateWithPositioningTableAndLevelsTableAndPositioningId(positioningTable != null ? positioningTable.getHandle() : 0L, levelsTable != null ? levelsTable.getHandle() : 0L, pathwaysTable != null ? pathwaysTable.getHandle() : 0L, positioningId != null ? positioningId.getHandle() : 0L);
}

public CoreIndoorsLocationDataSource(CoreFeatureTable positioningTable, CoreArcGISFeatureTable levelsTable, CoreGUID positioningId)
{
    mHandle = nativeCreateWithPositioningTableAndPositioningId(positioningTable != null ? positioningTable.getHandle() : 0L, levelsTable != null ? levelsTable.getHandle() : 0L, positioningId != null ? positioningId.getHandle() : 0L);
}

public CoreIndoorsLocationDataSource(CoreIndoorPositioningDefinition definition)
{
    mHandle = nativeCreateWithIndoorPositioningDefinition(definition != null ? definition.getHandle() : 0L);
}

public CoreIndoorsLocationDataSource(String source)
{
    mHandle = nativeCreateWithPath(source);
}

/**
 * Adopts an existing native handle instead of creating a new native object. A handle of 0 yields
 * null rather than a wrapper.
 */
public static CoreIndoorsLocationDataSource createCoreIndoorsLocationDataSourceFromHandle(long handle)
{
    if (handle != 0)
    {
        CoreIndoorsLocationDataSource object = new CoreIndoorsLocationDataSource();
        // If construction left a non-zero handle, it is destroyed before being overwritten, so
        // that native object is not orphaned when the adopted handle replaces it.
        if (object.mHandle != 0)
        {	
	        nativeDestroy(object.mHandle);
        }
        object.mHandle = handle;
        return object;
    }
    return null;
}

public CoreIndoorsLocationDataSourceConfiguration getConfiguration()
{
    // Each call builds a fresh wrapper through the configuration factory, so two calls give
    // distinct objects that each destroy their handle when disposed. A handle of 0 gives null.
    return CoreIndoorsLocationDataSourceConfiguration.createCoreIndoorsLocationDataSourceConfigurationFromHandle(nativeGetConfiguration(getHandle()));
}

public void setConfiguration(CoreIndoorsLocationDataSourceConfiguration value)
{
    nativeSetConfiguration(getHandle(), value != null ? value.getHandle() : 0L);
}

public CoreArcGISFeatureTable getLevelsTable()
{
    // The factory result is cast, so a handle that does not produce a CoreArcGISFeatureTable
    // raises ClassCastException here.
    return (CoreArcGISFeatureTable)CoreArcGISFeatureTable.createFromHandle(nativeGetLevelsTable(getHandle()));
}

public CoreArcGISFeatureTable getPathwaysTable()
{
    return (CoreArcGISFeatureTable)CoreArcGISFeatureTable.createFromHandle(nativeGetPathwaysTable(getHandle()));
}

public CoreGUID getPositioningId()
{
    return CoreGUID.createCoreGUIDFromHandle(nativeGetPositioningId(getHandle()));
}

public CoreFeatureTable getPositioningTable()
{
    return CoreFeatureTable.createFromHandle(nativeGetPositioningTable(getHandle()));
}

public CoreError getWarning()
{
    return CoreError.createCoreErrorFromHandle(nativeGetWarning(getHandle()));
}

public void handleDisableSensorRequest(CoreSensorType sensor, Object status)
{
    // sensor must not be null, because getValue() is called on it before the native call. The
    // status object is passed through untouched.
    nativeHandleDisableSensorRequest(getHandle(), sensor.getValue(), status);
}

public void handleEnableSensorRequest(CoreSensorType sensor, Object status)
{
    nativeHandleEnableSensorRequest(getHandle(), sensor.getValue(), status);
}

public void handleEnableSensorRequestWithSensorSupportStatus(CoreSensorType sensor, CoreSensorSupportStatus status, Object error)
{
    // Both the sensor and the support status are turned into int values, so neither may be null.
    // The error object is passed through untyped.
    nativeHandleEnableSensorRequestWithSensorSupportStatus(getHandle(), sensor.getValue(), status.getValue(), error);
}

/**
 * The native message handle is wrapped first, so the message can either be handed to the listener
 * or disposed here.
 */
protected void onMessageReceived(long message)
{
    CoreIPSInfoMessage coreMessage = CoreIPSInfoMessage.createCoreIPSInfoMessageFromHandle(message);
	CoreMessageReceivedCallbackListener listener = null;
    // The field is read once into a local, so a concurrent re-registration cannot swap it between
    // the null check and get().
    WeakReference<CoreMessageReceivedCallbackListener> listenerWeakRef = mMessageReceivedCallbackListener;

    if (listenerWeakRef != null)
    {
        // The listener is held only weakly. get() returns null once the caller's last strong
        // reference is gone, and the event is then dropped.
        listener = listenerWeakRef.get();
    }

    if (listener != null)
    {
        // The listener takes the wrapper and manages it from then on. The wrapper is disposed here
        // only when no listener receives it.
        listener.messageReceived(coreMessage);
    }
    else if (null != coreMessage)
    {
        coreMessage.dispose();
    }
}

/**
 * The sensor arrives as an int and is mapped back with CoreSensorType.fromValue. There is no
 * wrapper to release, so a request nobody hears is simply ignored.
 */
protected void onRequestDisableSensor(int sensor)
{
	CoreDisableSensorRequestCallbackListener listener = null;
    WeakReference<CoreDisableSensorRequestCallbackListener> listenerWeakRef = mRequestDisableSensorCallbackListener;

    if (listenerWeakRef != null)
    {
        listener = listenerWeakRef.get();
    }

    if (listener != null)
    {
        listener.disableSensorRequest(CoreSensorType.fromValue(sensor));
    }
}

protected void onRequestEnableSensor(int sensor)
{
	CoreEnableSensorRequestCallbackListener listener = null;
    WeakReference<CoreEnableSensorRequestCallbackListener> listenerWeakRef = mRequestEnableSensorCallbackListener;

    if (listenerWeakRef != null)
    {
        listener = listenerWeakRef.get();
    }

    if (listener != null)
    {
        listener.enableSensorRequest(CoreSensorType.fromValue(sensor));
    }
}

protected void onStartFinished(long exception)
{
    // The error wrapper may be null, as the later check allows. A listener gets it as it is;
    // otherwise a non-null wrapper is disposed.
    CoreError coreException = CoreError.createCoreErrorFromHandle(exception);
	CoreStartFinishedCallbackListener listener = null;
    WeakReference<CoreStartFinishedCallbackListener> listenerWeakRef = mStartFinishedCallbackListener;

    if (listenerWeakRef != null)
    {
        listener = listenerWeakRef.get();
    }

    if (listener != null)
    {
        listener.startFinished(coreException);
    }
    else if (null != coreException)
    {
        coreException.dispose();
    }
}

protected void onWarningChanged(long warning)
{
    CoreError coreWarning = CoreError.createCoreErrorFromHandle(warning);
	CoreWarningChangedCallbackListener listener = null;
    WeakReference<CoreWarningChangedCallbackListener> listenerWeakRef = mWarningChangedCallbackListener;

    if (listenerWeakRef != null)
    {
        listener = listenerWeakRef.get();
    }

    if (listener != null)
    {
        listener.warningChanged(coreWarning);
    }
    else if (null != coreWarning)
    {
        coreWarning.dispose();
    }
}

/**
 * The axis values go through unchanged. Only the timestamp becomes a handle, and a null timestamp
 * becomes 0.
 */
public void pushAccelerometerReading(CoreDateTime dateTime, double x, double y, double z)
{
    nativePushAccelerometerReading(getHandle(), dateTime != null ? dateTime.getHandle() : 0L, x, y, z);
}

public void pushGPSLocation(CoreLocation location)
{
    nativePushGPSLocation(getHandle(), location != null ? location.getHandle() : 0L);
}

public void pushGyroscopeReading(CoreDateTime dateTime, double x, double y, double z)
{
    nativePushGyroscopeReading(getHandle(), dateTime != null ? dateTime.getHandle() : 0L, x, y, z);
}

public void pushMagnetometerReading(CoreDateTime dateTime, double x, double y, double z)
{
    nativePushMagnetometerReading(getHandle(), dateTime != null ? dateTime.getHandle() : 0L, x, y, z);
}

/**
 * The scanned devices are passed as one array handle, not element by element.
 */
public void pushWifiScan(CoreDateTime dateTime, CoreArray wifiDevices)
{
    nativePushWifiScan(getHandle(), dateTime != null ? dateTime.getHandle() : 0L, wifiDevices != null ? wifiDevices.getHandle() : 0L);
}

public void pushiBeaconReading(CoreDateTime dateTime, String uuid, int rssi)
{
    nativePushiBeaconReading(getHandle(), dateTime != null ? dateTime.getHandle() : 0L, uuid, rssi);
}

/**
 * Passes sensor-related error details to the native data source.
 * <p>
 * @param errorDetails The error details to report.
 */
public void reportSensorWarning(Object errorDetails)
{
	nativeReportSensorWarning(getHandle(), errorDetails);
}

/**
 * Registers the listener for native message events and replaces any earlier registration. A null
 * listener only removes the current one.
 */
public void setMessageReceivedCallback(CoreMessageReceivedCallbackListener listener)
{
    // Removing the old native callback first keeps at most one native registration per event, so
    // repeated calls do not stack them.
    disposeMessageReceivedCallback();
	
	if (listener != null)
	{
		// Only a weak reference is kept, so the caller must hold the listener itself for events to
		// keep arriving.
		mMessageReceivedCallbackListener = new WeakReference<CoreMessageReceivedCallbackListener>(listener);
		if (mWeakGlobalReferenceHelper == 0)
		{
			// The helper is created on the first registration of any of the five callbacks and
			// then reused by all of them. No dispose method here resets it.
			mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
		}
		// The returned callback handle is what disposeMessageReceivedCallback later passes back to
		// native code.
		mMessageReceivedCallbackHandle = nativeSetMessageReceivedCallback(mHandle, mWeakGlobalReferenceHelper);
	}
}

public void setRequestDisableSensorCallback(CoreDisableSensorRequestCallbackListener listener)
{
    // Same replace-then-register pattern as setMessageReceivedCallback, for disable-sensor
    // requests.
    disposeRequestDisableSensorCallback();
	
	if (listener != null)
	{
		mRequestDisableSensorCallbackListener = new WeakReference<CoreDisableSensorRequestCallbackListener>(listener);
		if (mWeakGlobalReferenceHelper == 0)
		{
			mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
		}
		mRequestDisableSensorCallbackHandle = nativeSetRequestDisableSensorCallback(mHandle, mWeakGlobalReferenceHelper);
	}
}

public void setRequestEnableSensorCallback(CoreEnableSensorRequestCallbackListener listener)
{
    // Same replace-then-register pattern as setMessageReceivedCallback, for enable-sensor
    // requests.
    disposeRequestEnableSensorCallback();
	
	if (listener != null)
	{
		mRequestEnableSensorCallbackListener = new WeakReference<CoreEnableSensorRequestCallbackListener>(listener);
		if (mWeakGlobalReferenceHelper == 0)
		{
			mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
		}
		mRequestEnableSensorCallbackHandle = nativeSetRequestEnableSensorCallback(mHandle, mWeakGlobalReferenceHelper);
	}
}

public void setStartFinishedCallback(CoreStartFinishedCallbackListener listener)
{
    // Same replace-then-register pattern as setMessageReceivedCallback, for start completion.
    disposeStartFinishedCallback();
	
	if (listener != null)
	{
		mStartFinishedCallbackListener = new WeakReference<CoreStartFinishedCallbackListener>(listener);
		if (mWeakGlobalReferenceHelper == 0)
		{
			mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
		}
		mStartFinishedCallbackHandle = nativeSetStartFinishedCallback(mHandle, mWeakGlobalReferenceHelper);
	}
}

public void setWarningChangedCallback(CoreWarningChangedCallbackListener listener)
{
    // Same replace-then-register pattern as setMessageReceivedCallback, for warning changes.
    disposeWarningChangedCallback();
	
	if (listener != null)
	{
		mWarningChangedCallbackListener = new WeakReference<CoreWarningChangedCallbackListener>(listener);
		if (mWeakGlobalReferenceHelper == 0)
		{
			mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
		}
		mWarningChangedCallbackHandle = nativeSetWarningChangedCallback(mHandle, mWeakGlobalReferenceHelper);
	}
}

/**
 * Used only by the handle factory, which sets mHandle right after construction.
 */
private CoreIndoorsLocationDataSource()
{
}

/**
 * Holds one native callback handle per event. A value of 0 means nothing is registered, which is
 * what each dispose method tests.
 */
private long mMessageReceivedCallbackHandle;
private long mRequestDisableSensorCallbackHandle;
private long mRequestEnableSensorCallbackHandle;
private long mStartFinishedCallbackHandle;
private long mWarningChangedCallbackHandle;

/**
 * Each listener reference is set together with its matching callback handle and cleared together
 * with it.
 */
private WeakReference<CoreMessageReceivedCallbackListener> mMessageReceivedCallbackListener;
private WeakReference<CoreDisableSensorRequestCallbackListener> mRequestDisableSensorCallbackListener;
private WeakReference<CoreEnableSensorRequestCallbackListener> mRequestEnableSensorCallbackListener;
private WeakReference<CoreStartFinishedCallbackListener> mStartFinishedCallbackListener;
private WeakReference<CoreWarningChangedCallbackListener> mWarningChangedCallbackListener;


/**
 * Acts as a backstop for instances that were never disposed. Teardown errors are printed rather
 * than thrown, and super.finalize runs regardless.
 */
@Override
protected void finalize() throws Throwable
{
    try
    {
        disposeInner();
    }
    catch (Exception e)
    {
        System.err.println("Error - exception thrown in finalizer of CoreIndoorsLocationDataSource.\n" + e.getMessage());
        e.printStackTrace();
    }
    finally
    {
        super.finalize();
    }
}

/**
 * The callbacks are torn down with mHandle before super.dispose runs. The finally block makes the
 * base cleanup run even if a native teardown throws.
 */
@Override
public void dispose()
{
    try
    {
        disposeInner();
    }
    finally
    {
        super.dispose();
    }
}

/**
 * compareAndSet lets callback teardown run at most once across dispose and finalize, even when
 * they are called from different threads.
 */
private final AtomicBoolean mDisposed = new AtomicBoolean(false);

private void disposeInner()
{
    if(mDisposed.compareAndSet(false, true))
    {
        disposeCallbacks();
    }
}

/**
 * Disposes all the registered callbacks.
 */
private void disposeCallbacks()
{
    disposeMessageReceivedCallback();
	disposeRequestDisableSensorCallback();
	disposeRequestEnableSensorCallback();
	disposeStartFinishedCallback();
	disposeWarningChangedCallback();
}

/**
 * Disposes the MessageReceivedCallbackListener if it is currently active.
 */
private void disposeMessageReceivedCallback()
{
    // The handle test makes this a no-op when nothing is registered, so both the set methods and
    // disposeCallbacks can call it without a double native teardown.
    if(mMessageReceivedCallbackHandle != 0)
    {
        nativeDestroyIndoorsLocationDataSourceMessageReceivedCallback(mHandle, mMessageReceivedCallbackHandle);
        // Resetting the handle to 0 marks the slot as empty for the next set call or dispose.
        mMessageReceivedCallbackHandle = 0;
        mMessageReceivedCallbackListener = null;
    }
}
/**
 * Disposes the RequestDisableSensorCallbackListener if it is currently active.
 */
private void disposeRequestDisableSensorCallback()
{
    if(mRequestDisableSensorCallbackHandle != 0)
    {
        nativeDestroyIndoorsLocationDataSourceRequestDisableSensorCallback(mHandle, mRequestDisableSensorCallbackHandle);
        mRequestDisableSensorCallbackHandle = 0;
        mRequestDisableSensorCallbackListener = null;
    }
}
/**
 * Disposes the RequestEnableSensorCallbackListener if it is currently active.
 */
private void disposeRequestEnableSensorCallback()
{
    if(mRequestEnableSensorCallbackHandle != 0)
    {
        nativeDestroyIndoorsLocationDataSourceRequestEnableSensorCallback(mHandle, mRequestEnableSensorCallbackHandle);
        mRequestEnableSensorCallbackHandle = 0;
        mRequestEnableSensorCallbackListener = null;
    }
}
/**
 * Disposes the StartFinishedCallbackListener if it is currently active.
 */
private void disposeStartFinishedCallback()
{
    if(mStartFinishedCallbackHandle != 0)
    {
        nativeDestroyIndoorsLocationDataSourceStartFinishedCallback(mHandle, mStartFinishedCallbackHandle);
        mStartFinishedCallbackHandle = 0;
        mStartFinishedCallbackListener = null;
    }
}
/**
 * Disposes the WarningChangedCallbackListener if it is currently active.
 */
private void disposeWarningChangedCallback()
{
    if(mWarningChangedCallbackHandle != 0)
    {
        nativeDestroyIndoorsLocationDataSourceWarningChangedCallback(mHandle, mWarningChangedCallbackHandle);
        mWarningChangedCallbackHandle = 0;
        mWarningChangedCallbackListener = null;
    }
}

/**
 * Every native entry point is static and takes the native handle explicitly, so this Java object
 * carries native state only through its long handle fields.
 */
private static native long nativeCreateWithIndoorPositioningDefinition(long definition);
private static native long nativeCreateWithPath(String source);
private static native long nativeCreateWithPositioningTable(long positioningTable, long levelsTable);
private static native long nativeCreateWithPositioningTableAndLevelsTableAndPositioningId(long positioningTable, long levelsTable, long pathwaysTable, long positioningId);
private static native long nativeCreateWithPositioningTableAndPositioningId(long positioningTable, long levelsTable, long positioningId);
private static native void nativeDestroyIndoorsLocationDataSourceMessageReceivedCallback(long handle, long callbackHandle);
private static native void nativeDestroyIndoorsLocationDataSourceRequestDisableSensorCallback(long handle, long callbackHandle);
private static native void nativeDestroyIndoorsLocationDataSourceRequestEnableSensorCallback(long handle, long callbackHandle);
private static native void nativeDestroyIndoorsLocationDataSourceStartFinishedCallback(long handle, long callbackHandle);
private static native void nativeDestroyIndoorsLocationDataSourceWarningChangedCallback(long handle, long callbackHandle);
private static native long nativeGetConfiguration(long handle);
private static native long nativeGetLevelsTable(long handle);
private static native long nativeGetPathwaysTable(long handle);
private static native long nativeGetPositioningId(long handle);
private static native long nativeGetPositioningTable(long handle);
private static native long nativeGetWarning(long handle);
private static native void nativeHandleDisableSensorRequest(long handle, int sensor, Object status);
private static native void nativeHandleEnableSensorRequest(long handle, int sensor, Object status);
private static native void nativeHandleEnableSensorRequestWithSensorSupportStatus(long handle, int sensor, int status, Object error);
private static native void nativePushAccelerometerReading(long handle, long dateTime, double x, double y, double z);
private static native void nativePushGPSLocation(long handle, long location);
private static native void nativePushGyroscopeReading(long handle, long dateTime, double x, double y, double z);
private static native void nativePushMagnetometerReading(long handle, long dateTime, double x, double y, double z);
private static native void nativePushWifiScan(long handle, long dateTime, long wifiDevices);
private static native void nativePushiBeaconReading(long handle, long dateTime, String uuid, int rssi);
private static native void nativeReportSensorWarning(long handle, Object errorDetails);
private static native void nativeSetConfiguration(long handle, long value);
private static native long nativeSetMessageReceivedCallback(long handle, long helper);
private static native long nativeSetRequestDisableSensorCallback(long handle, long helper);
private static native long nativeSetRequestEnableSensorCallback(long handle, long helper);
private static native long nativeSetStartFinishedCallback(long handle, long helper);
private static native long nativeSetWarningChangedCallback(long handle, long helper);

}
