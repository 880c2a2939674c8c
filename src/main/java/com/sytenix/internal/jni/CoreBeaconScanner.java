/*
 * Wraps a native scanner object, held as the long mHandle, behind a Java API. Most public methods
 * pass getHandle() and their arguments to a private static native method, then wrap any returned
 * handle or int into a Java object or enum. Native code calls back into the protected on...
 * methods for four events. Each set...Callback method stores its listener weakly, registers with
 * native code through one shared weak global reference helper, and keeps the callback handle it
 * gets back. Teardown through close, dispose or finalize runs once: it unregisters callbacks,
 * frees the helper, then destroys the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreBeaconScanner implements Closeable
{
    /**
     * Runs once when the class is initialized, so the environment set-up happens before any
     * constructor or native method of this class runs.
     */
    static
    {
        ArcGISEnvironment.initialize();
    }

    /**
     * Handle of the weak global reference helper, 0 until the first callback is registered; all
     * four callback kinds share one helper, and disposeInner frees it.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Guards teardown so it runs at most once, even if dispose, close and finalize all run,
     * possibly on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Native object handle; 0 means no native object, both before the factory sets it and after
     * disposal.
     */
    protected long mHandle;

    /**
     * Leaves mHandle at 0 so createCoreBeaconScannerFromHandle can adopt an existing native handle
     * without creating a new native object.
     */
    protected CoreBeaconScanner()
    {
    }

    
    public CoreBeaconScanner(CoreIndoorPositioningDefinition parameter0)
    {
        // A null definition is passed to native code as handle 0.
        mHandle = nativeCreate(parameter0 != null ? parameter0.getHandle() : 0);
    }
    /**
     * Adopts a handle obtained from native code, and disposal destroys it. A handle of 0 yields
     * null rather than an empty wrapper.
     */
    public static CoreBeaconScanner createCoreBeaconScannerFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreBeaconScanner objectToReturn = new CoreBeaconScanner();
            if (objectToReturn.mHandle != 0) nativeDestroy(objectToReturn.mHandle);
            objectToReturn.mHandle = handle;
            return objectToReturn;
        }
        return null;
    }

    private static native long nativeCreate(long parameter0);

    public long getHandle()
    {
        return mHandle;
    }

    
    /**
     * Each call wraps the handle that native code returns into a new Java wrapper object.
     */
    public CoreArrayObservable getAllDiscoveredBeacons()
    {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetAllDiscoveredBeacons(getHandle()));
    }

    private static native long nativeGetAllDiscoveredBeacons(long instanceHandle);


    
    public CoreError getError()
    {
        return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
    }

    private static native long nativeGetError(long instanceHandle);


    
    public CoreBeaconScannerStatus getStatus()
    {
        // fromValue throws UnsupportedOperationException if native code returns an int outside 0
        // to 4.
        return CoreBeaconScannerStatus.fromValue(nativeGetStatus(getHandle()));
    }

    private static native int nativeGetStatus(long instanceHandle);


    
    /**
     * The argument goes to native code as a plain Object, with no handle conversion as in the
     * other methods.
     */
    public void handleDisableBluetoothRequest(Object parameter0)
    {
        nativeHandleDisableBluetoothRequest(getHandle(), parameter0);
    }

    private static native void nativeHandleDisableBluetoothRequest(long instanceHandle, Object parameter1);


    
    public void handleEnableBluetoothRequest(Object parameter0)
    {
        nativeHandleEnableBluetoothRequest(getHandle(), parameter0);
    }

    private static native void nativeHandleEnableBluetoothRequest(long instanceHandle, Object parameter1);



    /**
     * Entered from native code with the handle of the discovered beacons array. The listener is
     * held weakly, so if the caller dropped its own reference it may have been collected; the
     * array is then disposed instead of delivered.
     */
    protected void onBeaconsDiscovered(long handle)
    {
        // Marshal the parameters into managed equivalents to invoke the callback.
        CoreArray beacons_javaParam = CoreArray.createFromHandle(handle);
        CoreBeaconsDiscoveredCallbackListener listenerInvoke = null;
        // Reads the field once, so the null check and get() use the same reference even if a
        // setter replaces it in the meantime.
        WeakReference<CoreBeaconsDiscoveredCallbackListener> weakReference = mBeaconsDiscoveredCallbackListener;
        if (weakReference != null)
        {
            listenerInvoke = weakReference.get();
        }
        if (listenerInvoke != null)
        {
            listenerInvoke.beaconsDiscovered(beacons_javaParam);
        }
        else
        {
            // If the value was not passed to the managed user code, make sure we dispose the value to avoid a resource leak.
            if (beacons_javaParam != null)
            {
                beacons_javaParam.dispose();
            }
        }
    }

    /**
     * Weak, so registering does not keep the listener alive; null when none is registered.
     */
    private WeakReference<CoreBeaconsDiscoveredCallbackListener> mBeaconsDiscoveredCallbackListener;
    /**
     * Registration handle returned by nativeSetBeaconsDiscoveredCallback; 0 when unregistered,
     * which makes disposeBeaconsDiscoveredCallback a no-op.
     */
    private long mBeaconsDiscoveredCallbackHandle;

    /**
     * Entered from native code for a disable request; nothing is marshalled, so with no live
     * listener the request is simply dropped.
     */
    protected void onRequestDisableBluetooth()
    {
        CoreDisableBluetoothRequestCallbackListener listenerInvoke = null;
        WeakReference<CoreDisableBluetoothRequestCallbackListener> weakReference = mRequestDisableBluetoothCallbackListener;
        if (weakReference != null)
        {
            listenerInvoke = weakReference.get();
        }
        if (listenerInvoke != null)
        {
            listenerInvoke.disableBluetoothRequest();
        }
    }

    private WeakReference<CoreDisableBluetoothRequestCallbackListener> mRequestDisableBluetoothCallbackListener;
    private long mRequestDisableBluetoothCallbackHandle;

    /**
     * Same pattern as onRequestDisableBluetooth, for the enable request.
     */
    protected void onRequestEnableBluetooth()
    {
        CoreEnableBluetoothRequestCallbackListener listenerInvoke = null;
        WeakReference<CoreEnableBluetoothRequestCallbackListener> weakReference = mRequestEnableBluetoothCallbackListener;
        if (weakReference != null)
        {
            listenerInvoke = weakReference.get();
        }
        if (listenerInvoke != null)
        {
            listenerInvoke.enableBluetoothRequest();
        }
    }

    private WeakReference<CoreEnableBluetoothRequestCallbackListener> mRequestEnableBluetoothCallbackListener;
    private long mRequestEnableBluetoothCallbackHandle;

    /**
     * Entered from native code with a raw status int.
     */
    protected void onStatusChanged(int status)
    {
        CoreBeaconScannerStatusChangedCallbackListener listenerInvoke = null;
        WeakReference<CoreBeaconScannerStatusChangedCallbackListener> weakReference = mStatusChangedCallbackListener;
        if (weakReference != null)
        {
            listenerInvoke = weakReference.get();
        }
        if (listenerInvoke != null)
        {
            // The native status is converted only when a listener receives it.
            listenerInvoke.statusChanged(CoreBeaconScannerStatus.fromValue(status));
        }
    }

    private WeakReference<CoreBeaconScannerStatusChangedCallbackListener> mStatusChangedCallbackListener;
    private long mStatusChangedCallbackHandle;

    
    public void pushServiceData(CoreDateTime parameter0, CoreGUID parameter1, byte[] parameter2, byte parameter3)
    {
        // A null date or GUID becomes handle 0; the byte array and the trailing byte pass through
        // as they are.
        nativePushServiceData(getHandle(), parameter0 != null ? parameter0.getHandle() : 0, parameter1 != null ? parameter1.getHandle() : 0, parameter2, parameter3);
    }

    private static native void nativePushServiceData(long instanceHandle, long parameter1, long parameter2, byte[] parameter3, byte parameter4);


    
    public void pushiBeaconReading(CoreDateTime parameter0, String parameter1, byte parameter2, byte parameter3)
    {
        // A null date becomes handle 0; the string and both bytes go to native code unchanged.
        nativePushiBeaconReading(getHandle(), parameter0 != null ? parameter0.getHandle() : 0, parameter1, parameter2, parameter3);
    }

    private static native void nativePushiBeaconReading(long instanceHandle, long parameter1, String parameter2, byte parameter3, byte parameter4);


    /**
     * Removes any earlier registration first, so at most one native callback of this kind exists;
     * passing null just unregisters. The helper must exist before
     * nativeSetBeaconsDiscoveredCallback, because its handle is what native code receives to reach
     * this object.
     */
    public void setBeaconsDiscoveredCallback(CoreBeaconsDiscoveredCallbackListener listener)
    {
        disposeBeaconsDiscoveredCallback();
        if (listener != null)
        {
            mBeaconsDiscoveredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mBeaconsDiscoveredCallbackHandle = nativeSetBeaconsDiscoveredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetBeaconsDiscoveredCallback(long instanceHandle, long weakReferenceHelperHandle);

    /**
     * Same replace-then-register sequence as setBeaconsDiscoveredCallback, for disable requests;
     * the helper is created only if no other callback kind already created it.
     */
    public void setRequestDisableBluetoothCallback(CoreDisableBluetoothRequestCallbackListener listener)
    {
        disposeRequestDisableBluetoothCallback();
        if (listener != null)
        {
            mRequestDisableBluetoothCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestDisableBluetoothCallbackHandle = nativeSetRequestDisableBluetoothCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetRequestDisableBluetoothCallback(long instanceHandle, long weakReferenceHelperHandle);

    /**
     * Same replace-then-register sequence, for enable requests.
     */
    public void setRequestEnableBluetoothCallback(CoreEnableBluetoothRequestCallbackListener listener)
    {
        disposeRequestEnableBluetoothCallback();
        if (listener != null)
        {
            mRequestEnableBluetoothCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestEnableBluetoothCallbackHandle = nativeSetRequestEnableBluetoothCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetRequestEnableBluetoothCallback(long instanceHandle, long weakReferenceHelperHandle);

    /**
     * Same replace-then-register sequence, for status changes; the shared helper is reused if one
     * already exists.
     */
    public void setStatusChangedCallback(CoreBeaconScannerStatusChangedCallbackListener listener)
    {
        disposeStatusChangedCallback();
        if (listener != null)
        {
            mStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetStatusChangedCallback(long instanceHandle, long weakReferenceHelperHandle);

    
    /**
     * Wraps the task handle that native code returns for the start operation; stopAsync below
     * works the same way.
     */
    public CoreTask startAsync()
    {
        return CoreTask.createCoreTaskFromHandle(nativeStartAsync(getHandle()));
    }

    private static native long nativeStartAsync(long instanceHandle);


    
    public CoreTask stopAsync()
    {
        return CoreTask.createCoreTaskFromHandle(nativeStopAsync(getHandle()));
    }

    private static native long nativeStopAsync(long instanceHandle);


    
    /**
     * The argument reaches native code unchanged as a plain Object.
     */
    public CoreTask stopAsyncWithError(Object parameter0)
    {
        return CoreTask.createCoreTaskFromHandle(nativeStopAsyncWithError(getHandle(), parameter0));
    }

    private static native long nativeStopAsyncWithError(long instanceHandle, Object parameter1);

    /**
     * Covers objects that were never disposed. Exceptions from teardown are printed to standard
     * error rather than propagated, and super.finalize() runs either way.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            disposeInner();
        }
        catch (Exception ex)
        {
            System.err.println("Error - exception thrown in finalizer of CoreBeaconScanner.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    /**
     * Lets the scanner be used in try-with-resources; it behaves the same as dispose.
     */
    @Override
    public void close()
    {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    /**
     * Order matters. Callbacks are unregistered while mHandle is still valid, because each native
     * destroy call takes it. The helper is freed only once no callback can use it, and the native
     * object is destroyed last. Zeroing mHandle makes later getHandle() calls return 0.
     */
    private void disposeInner()
    {
        if (mDisposed.compareAndSet(false, true))
        {
            disposeCallbacks();

            if (mWeakGlobalReferenceHelper != 0)
            {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Each step is a no-op for a callback kind that was never registered or was already removed.
     */
    private void disposeCallbacks()
    {
        disposeBeaconsDiscoveredCallback();
        disposeRequestDisableBluetoothCallback();
        disposeRequestEnableBluetoothCallback();
        disposeStatusChangedCallback();
    }

    /**
     * Clears the listener only when a native registration exists; the field is set back to null,
     * so a callback arriving afterwards finds no listener.
     */
    private void disposeBeaconsDiscoveredCallback()
    {
        if (mBeaconsDiscoveredCallbackHandle != 0)
        {
            nativeDestroyBeaconScannerBeaconsDiscoveredCallback(mHandle, mBeaconsDiscoveredCallbackHandle);
            mBeaconsDiscoveredCallbackHandle = 0;
            mBeaconsDiscoveredCallbackListener = null;
        }
    }

    private static native void nativeDestroyBeaconScannerBeaconsDiscoveredCallback(long instanceHandle, long callbackHandle);
    private void disposeRequestDisableBluetoothCallback()
    {
        if (mRequestDisableBluetoothCallbackHandle != 0)
        {
            nativeDestroyBeaconScannerRequestDisableBluetoothCallback(mHandle, mRequestDisableBluetoothCallbackHandle);
            mRequestDisableBluetoothCallbackHandle = 0;
            mRequestDisableBluetoothCallbackListener = null;
        }
    }

    private static native void nativeDestroyBeaconScannerRequestDisableBluetoothCallback(long instanceHandle, long callbackHandle);
    private void disposeRequestEnableBluetoothCallback()
    {
        if (mRequestEnableBluetoothCallbackHandle != 0)
        {
            nativeDestroyBeaconScannerRequestEnableBluetoothCallback(mHandle, mRequestEnableBluetoothCallbackHandle);
            mRequestEnableBluetoothCallbackHandle = 0;
            mRequestEnableBluetoothCallbackListener = null;
        }
    }

    private static native void nativeDestroyBeaconScannerRequestEnableBluetoothCallback(long instanceHandle, long callbackHandle);
    private void disposeStatusChangedCallback()
    {
        if (mStatusChangedCallbackHandle != 0)
        {
            nativeDestroyBeaconScannerStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
            mStatusChangedCallbackHandle = 0;
            mStatusChangedCallbackListener = null;
        }
    }

    private static native void nativeDestroyBeaconScannerStatusChangedCallback(long instanceHandle, long callbackHandle);

    /**
     * Protected, so the factory and subclasses can release a native handle directly.
     */
    protected static native void nativeDestroy(long nativeHandle);
}
