/*
 * Wraps a native location display object behind a long handle, passing each property get and set
 * to a static native method that takes that handle. Object-valued properties cross the boundary as
 * handles: setters send 0 for null, and getters wrap the handle that native code returns. Three
 * event kinds (auto-pan mode, location and status) are registered natively through one shared weak
 * global reference helper, and their listeners are held only weakly. Disposal through dispose,
 * close or the finalizer runs once and tears down the callbacks first, then the helper, then the
 * native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocationDisplay implements Closeable, CoreInstanceId {

    /**
     * Adopts an existing native handle instead of keeping a new object; a handle of 0 gives null.
     * The public constructor allocates a fresh native object, so that object is destroyed before
     * the given handle replaces it, and the returned wrapper is then responsible for the given
     * handle only.
     */
    public static CoreLocationDisplay createCoreLocationDisplayFromHandle(long handle) {
        CoreLocationDisplay o = null;
        if (handle != 0) {
            o = new CoreLocationDisplay();
            if (!(o.mHandle == 0)) {
                CoreLocationDisplay.nativeDestroy(o.mHandle);
            }
            o.mHandle = handle;
        }
        return o;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Allocates a new native location display; creating an instance triggers class initialization,
     * so the static initializer has already run.
     */
    public CoreLocationDisplay() {
        mHandle = nativeCreate();
    }

    public CoreSymbol getAccuracySymbol() {
        // The symbol is fetched from native code on every call, and nothing is cached on the Java
        // side; the other symbol getters work the same way.
        CoreSymbol oReturn = CoreSymbol.createFromHandle(nativeGetAccuracySymbol(this.getHandle()));
        return oReturn;
    }

    public void setAccuracySymbol(CoreSymbol value) {
        // A null symbol is sent as handle 0; every object-valued setter here follows this rule.
        nativeSetAccuracySymbol(this.getHandle(), value == null ? 0 : value.getHandle());
    }

    public CoreSymbol getAcquiringSymbol() {
        CoreSymbol oReturn = CoreSymbol.createFromHandle(nativeGetAcquiringSymbol(this.getHandle()));
        return oReturn;
    }

    public void setAcquiringSymbol(CoreSymbol value) {
        nativeSetAcquiringSymbol(this.getHandle(), value == null ? 0 : value.getHandle());
    }

    public CoreLocationDisplayAutoPanMode getAutoPanMode() {
        // The native int is mapped through fromValue, which throws UnsupportedOperationException
        // if native code returns a number that no constant carries.
        CoreLocationDisplayAutoPanMode oReturn = CoreLocationDisplayAutoPanMode.fromValue(nativeGetAutoPanMode(this.getHandle()));
        return oReturn;
    }

    public void setAutoPanMode(CoreLocationDisplayAutoPanMode value) {
        // value.getValue() is evaluated before the native call, so a null argument throws
        // NullPointerException and the native mode is never touched.
        nativeSetAutoPanMode(this.getHandle(), value.getValue());
    }

    public CoreSymbol getCourseSymbol() {
        CoreSymbol oReturn = CoreSymbol.createFromHandle(nativeGetCourseSymbol(this.getHandle()));
        return oReturn;
    }

    public void setCourseSymbol(CoreSymbol value) {
        nativeSetCourseSymbol(this.getHandle(), value == null ? 0 : value.getHandle());
    }

    public CoreLocationDataSource getDataSource() {
        CoreLocationDataSource oReturn = CoreLocationDataSource.createFromHandle(nativeGetDataSource(this.getHandle()));
        return oReturn;
    }

    public void setDataSource(CoreLocationDataSource value) {
        nativeSetDataSource(this.getHandle(), value == null ? 0 : value.getHandle());
    }

    public CoreSymbol getDefaultSymbol() {
        CoreSymbol oReturn = CoreSymbol.createFromHandle(nativeGetDefaultSymbol(this.getHandle()));
        return oReturn;
    }

    public void setDefaultSymbol(CoreSymbol value) {
        nativeSetDefaultSymbol(this.getHandle(), value == null ? 0 : value.getHandle());
    }

    public double getHeading() {
        // There is no setter for heading in this class, so from Java the value can only be read;
        // it changes only on the native side.
        double oReturn = nativeGetHeading(this.getHandle());
        return oReturn;
    }

    public CoreSymbol getHeadingSymbol() {
        CoreSymbol oReturn = CoreSymbol.createFromHandle(nativeGetHeadingSymbol(this.getHandle()));
        return oReturn;
    }

    public void setHeadingSymbol(CoreSymbol value) {
        nativeSetHeadingSymbol(this.getHandle(), value == null ? 0 : value.getHandle());
    }

    public double getInitialZoomScale() {
        double oReturn = nativeGetInitialZoomScale(this.getHandle());
        return oReturn;
    }

    public void setInitialZoomScale(double value) {
        nativeSetInitialZoomScale(this.getHandle(), value);
    }

    /**
     * Cached after the first lookup; volatile makes a value stored by one thread visible to
     * threads that read it afterwards.
     */
    private volatile Long mInstanceId = null;

    @Override
    public Long getInstanceId() {
        // Native code is asked only while the cache is null; once it is set, calls return the
        // stored Long without a native call.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(this.getHandle()));
        }
        return mInstanceId;
    }

    public CoreLocation getLocation() {
        CoreLocation oReturn = CoreLocation.createFromHandle(nativeGetLocation(this.getHandle()));
        return oReturn;
    }

    /**
     * Returns a point wrapper, not the full location object that getLocation returns; both are
     * fetched from native code on each call.
     */
    public CorePoint getMapLocation() {
        CorePoint oReturn = CorePoint.createCorePointFromHandle(nativeGetMapLocation(this.getHandle()));
        return oReturn;
    }

    public float getNavigationPointHeightFactor() {
        float oReturn = nativeGetNavigationPointHeightFactor(this.getHandle());
        return oReturn;
    }

    public void setNavigationPointHeightFactor(float value) {
        nativeSetNavigationPointHeightFactor(this.getHandle(), value);
    }

    public float getOpacity() {
        float oReturn = nativeGetOpacity(this.getHandle());
        return oReturn;
    }

    public void setOpacity(float value) {
        nativeSetOpacity(this.getHandle(), value);
    }

    public CoreSymbol getPingAnimationSymbol() {
        CoreSymbol oReturn = CoreSymbol.createFromHandle(nativeGetPingAnimationSymbol(this.getHandle()));
        return oReturn;
    }

    public void setPingAnimationSymbol(CoreSymbol value) {
        nativeSetPingAnimationSymbol(this.getHandle(), value == null ? 0 : value.getHandle());
    }

    public boolean getShowAccuracy() {
        boolean oReturn = nativeGetShowAccuracy(this.getHandle());
        return oReturn;
    }

    public void setShowAccuracy(boolean value) {
        nativeSetShowAccuracy(this.getHandle(), value);
    }

    public boolean getShowLocation() {
        boolean oReturn = nativeGetShowLocation(this.getHandle());
        return oReturn;
    }

    public void setShowLocation(boolean value) {
        nativeSetShowLocation(this.getHandle(), value);
    }

    public boolean getShowPingAnimationSymbol() {
        boolean oReturn = nativeGetShowPingAnimationSymbol(this.getHandle());
        return oReturn;
    }

    public void setShowPingAnimationSymbol(boolean value) {
        nativeSetShowPingAnimationSymbol(this.getHandle(), value);
    }

    public boolean getStarted() {
        // No Java-side flag is kept; start and stop act only through native calls, and this reads
        // the resulting state back.
        boolean oReturn = nativeGetStarted(this.getHandle());
        return oReturn;
    }

    public boolean getUseCourseSymbolOnMovement() {
        boolean oReturn = nativeGetUseCourseSymbolOnMovement(this.getHandle());
        return oReturn;
    }

    public void setUseCourseSymbolOnMovement(boolean value) {
        nativeSetUseCourseSymbolOnMovement(this.getHandle(), value);
    }

    public float getWanderExtentFactor() {
        float oReturn = nativeGetWanderExtentFactor(this.getHandle());
        return oReturn;
    }

    public void setWanderExtentFactor(float value) {
        nativeSetWanderExtentFactor(this.getHandle(), value);
    }

    /**
     * Held weakly so that registering a listener does not keep it alive; once the caller drops its
     * last strong reference, get() can return null and events are then ignored.
     */
    private WeakReference<CoreAutoPanModeChangedCallbackListener> mAutoPanModeChangedCallbackListener;

    /**
     * The raw int is converted to the enum only when a live listener exists, so an unknown value
     * throws only in that case; otherwise the event is dropped.
     */
    protected void onAutoPanModeChanged(int autoPanMode) {
        CoreAutoPanModeChangedCallbackListener listener = mAutoPanModeChangedCallbackListener != null ? mAutoPanModeChangedCallbackListener.get() : null;
        if (listener != null) {

            listener.autoPanModeChanged(CoreLocationDisplayAutoPanMode.fromValue(autoPanMode));
        }
    }

    private WeakReference<CoreLocationDisplayLocationChangedCallbackListener> mLocationChangedCallbackListener;

    /**
     * The location is wrapped before the listener lookup. With a live listener the wrapper is
     * passed on without being disposed here; without one it is disposed at once, because nothing
     * else will receive it.
     */
    protected void onLocationChanged(long locationHandle) {
        CoreLocation location = CoreLocation.createFromHandle(locationHandle);
        CoreLocationDisplayLocationChangedCallbackListener listener = mLocationChangedCallbackListener != null ? mLocationChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.locationChanged(location);
        } else {
            if (location != null) {
                location.dispose();
            }
        }
    }

    private WeakReference<CoreLocationDisplayStatusChangedCallbackListener> mStatusChangedCallbackListener;

    protected void onStatusChanged(boolean status) {
        CoreLocationDisplayStatusChangedCallbackListener listener = mStatusChangedCallbackListener != null ? mStatusChangedCallbackListener.get() : null;
        if (listener != null) {

            listener.statusChanged(status);
        }
    }

    /**
     * Nonzero while an auto-pan registration is active; 0 means none, which is the test the
     * matching dispose method makes.
     */
    private long mAutoPanModeChangedCallbackHandle;

    /**
     * Replaces any earlier registration first, so at most one native auto-pan registration exists
     * per object, and passing null only clears the current one. The weak global reference helper
     * is created on first need and shared by all three callback kinds; it is what the native
     * registration receives, not the listener.
     */
    public void setAutoPanModeChangedCallback(CoreAutoPanModeChangedCallbackListener listener) {
        disposeAutoPanModeChangedCallback();
        if (listener != null) {
            mAutoPanModeChangedCallbackListener = new WeakReference<CoreAutoPanModeChangedCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mAutoPanModeChangedCallbackHandle = nativeSetAutoPanModeChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private long mLocationChangedCallbackHandle;

    /**
     * Same replace-then-register sequence as the auto-pan setter, applied to location events and
     * reusing the shared helper.
     */
    public void setLocationChangedCallback(CoreLocationDisplayLocationChangedCallbackListener listener) {
        disposeLocationChangedCallback();
        if (listener != null) {
            mLocationChangedCallbackListener = new WeakReference<CoreLocationDisplayLocationChangedCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLocationChangedCallbackHandle = nativeSetLocationChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private long mStatusChangedCallbackHandle;

    /**
     * Same replace-then-register sequence, applied to status events.
     */
    public void setStatusChangedCallback(CoreLocationDisplayStatusChangedCallbackListener listener) {
        disposeStatusChangedCallback();
        if (listener != null) {
            mStatusChangedCallbackListener = new WeakReference<CoreLocationDisplayStatusChangedCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void start() {
        // Changes no Java state; getStarted reports the outcome from native code.
        nativeStart(this.getHandle());
    }

    public void stop() {
        nativeStop(this.getHandle());
    }

    static {
        // Runs once when the class is initialized, so it comes before any native method of this
        // class can be called from Java.
        ArcGISEnvironment.initialize();
    }

    /**
     * Set to 0 by disposal; a nonzero value is the native object that disposeInner destroys.
     */
    protected long mHandle;

    /**
     * Stays 0 until the first callback is set, and returns to 0 after disposal.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Guards disposeInner so that teardown runs at most once, even if dispose, close and the
     * finalizer are all called, or called from several threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        // Exceptions from teardown are printed instead of thrown, and super.finalize runs in every
        // case through finally.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocationDisplay.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Lets try-with-resources release the native object through Closeable.
        this.dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet flips the flag atomically, so only the first caller goes on to the
        // teardown.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks go first because their destroy calls still pass mHandle, which must refer
            // to a live native object until nativeDestroy runs below.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (this.getHandle() != 0) {
                CoreLocationDisplay.nativeDestroy(this.getHandle());
            }
            // Zeroed even when it was already 0, so getHandle reports 0 after disposal.
            mHandle = 0;
        }
    }

    /**
     * Every native method is static and takes the handle as an argument instead of reading a
     * field.
     */
    private static native long nativeCreate();

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetAccuracySymbol(long handle);

    private static native void nativeSetAccuracySymbol(long handle, long value);

    private static native long nativeGetAcquiringSymbol(long handle);

    private static native void nativeSetAcquiringSymbol(long handle, long value);

    private static native int nativeGetAutoPanMode(long handle);

    private static native void nativeSetAutoPanMode(long handle, int value);

    private static native long nativeGetCourseSymbol(long handle);

    private static native void nativeSetCourseSymbol(long handle, long value);

    private static native long nativeGetDataSource(long handle);

    private static native void nativeSetDataSource(long handle, long value);

    private static native long nativeGetDefaultSymbol(long handle);

    private static native void nativeSetDefaultSymbol(long handle, long value);

    private static native double nativeGetHeading(long handle);

    private static native long nativeGetHeadingSymbol(long handle);

    private static native void nativeSetHeadingSymbol(long handle, long value);

    private static native double nativeGetInitialZoomScale(long handle);

    private static native void nativeSetInitialZoomScale(long handle, double value);

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetLocation(long handle);

    private static native long nativeGetMapLocation(long handle);

    private static native float nativeGetNavigationPointHeightFactor(long handle);

    private static native void nativeSetNavigationPointHeightFactor(long handle, float value);

    private static native float nativeGetOpacity(long handle);

    private static native void nativeSetOpacity(long handle, float value);

    private static native long nativeGetPingAnimationSymbol(long handle);

    private static native void nativeSetPingAnimationSymbol(long handle, long value);

    private static native boolean nativeGetShowAccuracy(long handle);

    private static native void nativeSetShowAccuracy(long handle, boolean value);

    private static native boolean nativeGetShowLocation(long handle);

    private static native void nativeSetShowLocation(long handle, boolean value);

    private static native boolean nativeGetShowPingAnimationSymbol(long handle);

    private static native void nativeSetShowPingAnimationSymbol(long handle, boolean value);

    private static native boolean nativeGetStarted(long handle);

    private static native boolean nativeGetUseCourseSymbolOnMovement(long handle);

    private static native void nativeSetUseCourseSymbolOnMovement(long handle, boolean value);

    private static native float nativeGetWanderExtentFactor(long handle);

    private static native void nativeSetWanderExtentFactor(long handle, float value);

    /**
     * Each returns the registration handle kept in the matching field; the dispose methods treat 0
     * as not registered.
     */
    private static native long nativeSetAutoPanModeChangedCallback(long handle, long helperHandle);

    private static native long nativeSetLocationChangedCallback(long handle, long helperHandle);

    private static native long nativeSetStatusChangedCallback(long handle, long helperHandle);

    private static native void nativeStart(long handle);

    private static native void nativeStop(long handle);

    private static native void nativeDestroyLocationDisplayAutoPanModeChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyLocationDisplayLocationChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyLocationDisplayStatusChangedCallback(long handle, long callbackHandle);

    /**
     * Clears all three registrations; each step does nothing when its handle is already 0.
     */
    private void disposeCallbacks() {
        disposeAutoPanModeChangedCallback();
        disposeLocationChangedCallback();
        disposeStatusChangedCallback();
    }

    private void disposeAutoPanModeChangedCallback() {
        // Resetting the handle to 0 makes a second call skip the native destroy, and clearing the
        // weak reference makes onAutoPanModeChanged drop any later event.
        if (mAutoPanModeChangedCallbackHandle != 0) {
            nativeDestroyLocationDisplayAutoPanModeChangedCallback(mHandle, mAutoPanModeChangedCallbackHandle);
            mAutoPanModeChangedCallbackHandle = 0;
            mAutoPanModeChangedCallbackListener = null;
        }
    }

    private void disposeLocationChangedCallback() {
        // Same teardown as the auto-pan case; after the reset, onLocationChanged disposes any
        // location it still receives.
        if (mLocationChangedCallbackHandle != 0) {
            nativeDestroyLocationDisplayLocationChangedCallback(mHandle, mLocationChangedCallbackHandle);
            mLocationChangedCallbackHandle = 0;
            mLocationChangedCallbackListener = null;
        }
    }

    private void disposeStatusChangedCallback() {
        // Same teardown for status events; afterwards onStatusChanged finds no listener and does
        // nothing.
        if (mStatusChangedCallbackHandle != 0) {
            nativeDestroyLocationDisplayStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
            mStatusChangedCallbackHandle = 0;
            mStatusChangedCallbackListener = null;
        }
    }

}
