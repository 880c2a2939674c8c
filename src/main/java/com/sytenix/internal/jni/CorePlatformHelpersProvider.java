/*
 * Wraps a native platform-helpers object, held by a long handle, and routes three kinds of native
 * requests to listeners registered in Java: application locale, date-time conversion and number
 * conversion. Each set method first drops the earlier registration and stores the listener weakly.
 * It then creates the shared weak global reference helper if none exists yet and registers a
 * native callback, keeping the handle that callback returns. The native side calls the protected
 * on methods, which wrap the incoming handles and either pass them to a live listener or dispose
 * of them. Disposal through close, dispose or the finalizer runs at most once and tears down
 * callbacks, then the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides resources and actions needed by the core to execute in platform-specific ways.
 */
public class CorePlatformHelpersProvider implements Closeable {

    /**
     * Lets disposeInner run its teardown at most once, even when close, dispose and the finalizer
     * all reach it.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Handle of the native object; zero after disposal.
     */
    protected long mHandle;
    /**
     * Created by the first set call with a non-null listener and shared by all three callback
     * registrations; zero before that and after disposal.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Replaces the handle created by the constructor with the given one.
     */
    public static CorePlatformHelpersProvider createCorePlatformHelpersProviderFromHandle(long handle) {
        // A zero handle yields null rather than a wrapper around no native object.
        if (0 != handle) {
            CorePlatformHelpersProvider instance = new CorePlatformHelpersProvider();
            // The public constructor always calls nativeCreate, so that fresh native object is
            // destroyed here before the given handle replaces it; skipping this would leak it.
            if (0 != instance.mHandle) {
                nativeDestroy(instance.mHandle);
            }
            // The returned wrapper now owns the handle and destroys it when disposed.
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    static {
        // Runs once at class initialization, before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    public CorePlatformHelpersProvider() {
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();

    protected static native void nativeDestroy(long mHandle);

    /* callback handling */

    protected void onApplicationLocale(long applicationLocale) {
        // A zero handle gives a null wrapper. The wrapper goes to the listener, or is disposed
        // here when no listener was set, it was cleared, or it has been garbage collected. Either
        // way, the native reference is released by exactly one side.
        CoreElementReference applicationLocaleCoreElementReference = CoreElementReference.createCoreElementReferenceFromHandle(applicationLocale);
        CoreApplicationLocaleCallbackListener applicationLocaleListener = null;
        if (null != mApplicationLocaleCallbackListener) {
            applicationLocaleListener = mApplicationLocaleCallbackListener.get();
        }
        if (null != applicationLocaleListener) {
            applicationLocaleListener.applicationLocale(applicationLocaleCoreElementReference);
        } else {
            if (null != applicationLocaleCoreElementReference) applicationLocaleCoreElementReference.dispose();
        }
    }

    protected void onConvertDateTime(long dateTime, int format, long completionCallback) {
        // Both handles are wrapped before the listener check, so that with no live listener each
        // one is disposed rather than left unreleased.
        CoreDateTime dateTimeCoreElementReference = CoreDateTime.createCoreDateTimeFromHandle(dateTime);
        CoreElementReference completionCallbackCoreElementReference = CoreElementReference.createCoreElementReferenceFromHandle(completionCallback);
        CoreConvertDateTimeCallbackListener convertDateTimeListener = null;
        if (null != mConvertDateTimeCallbackListener) {
            convertDateTimeListener = mConvertDateTimeCallbackListener.get();
        }
        if (null != convertDateTimeListener) {
            // The raw int format is mapped through CoreDateTimeFormat.fromValue before it reaches
            // the listener.
            convertDateTimeListener.convertDateTime(dateTimeCoreElementReference, CoreDateTimeFormat.fromValue(format), completionCallbackCoreElementReference);
        } else {
            if (null != dateTimeCoreElementReference) dateTimeCoreElementReference.dispose();
            if (null != completionCallbackCoreElementReference) completionCallbackCoreElementReference.dispose();
        }
    }

    /**
     * Number, format and flags arrive as plain values and pass through unchanged, with format as a
     * raw int. Only the completion callback needs a wrapper and, without a listener, disposal.
     */
    protected void onConvertNumber(double number, int format, boolean groupSeparator, boolean decimalPoint, long completionCallback) {
        CoreElementReference completionCallbackCoreElementReference = CoreElementReference.createCoreElementReferenceFromHandle(completionCallback);
        CoreConvertNumberCallbackListener convertNumberListener = null;
        if (null != mConvertNumberCallbackListener) {
            convertNumberListener = mConvertNumberCallbackListener.get();
        }
        if (null != convertNumberListener) {
            convertNumberListener.convertNumber(number, format, groupSeparator, decimalPoint, completionCallbackCoreElementReference);
        } else {
            if (null != completionCallbackCoreElementReference) completionCallbackCoreElementReference.dispose();
        }
    }


    /**
     * Listeners are held weakly, so registering does not keep a listener alive. Each listener
     * field pairs with the native registration handle below it, which is zero when nothing is
     * registered.
     */
    private WeakReference<CoreApplicationLocaleCallbackListener> mApplicationLocaleCallbackListener;
    private long mApplicationLocaleCallbackHandle;
    private WeakReference<CoreConvertDateTimeCallbackListener> mConvertDateTimeCallbackListener;
    private long mConvertDateTimeCallbackHandle;
    private WeakReference<CoreConvertNumberCallbackListener> mConvertNumberCallbackListener;
    private long mConvertNumberCallbackHandle;


    public void setApplicationLocaleCallback(CoreApplicationLocaleCallbackListener callbackListener) {
        // Removes any earlier native registration first, so passing null unregisters and a second
        // call does not leave two registrations.
        disposeApplicationLocaleCallback();
        if (callbackListener != null) {
            // Maintain weak reference to callback listener
            mApplicationLocaleCallbackListener = new WeakReference<>(callbackListener);
            // Created only once; later set calls for other callbacks reuse the same helper.
            if (0 == mWeakGlobalReferenceHelper) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle is what disposeApplicationLocaleCallback later needs to
            // unregister the callback.
            mApplicationLocaleCallbackHandle = nativeSetApplicationLocaleCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setConvertDateTimeCallback(CoreConvertDateTimeCallbackListener callbackListener) {
        // Same order as the locale setter: unregister, store the listener weakly, ensure the
        // helper exists, then register.
        disposeConvertDateTimeCallback();
        if (callbackListener != null) {
            // Maintain weak reference to callback listener
            mConvertDateTimeCallbackListener = new WeakReference<>(callbackListener);
            if (0 == mWeakGlobalReferenceHelper) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mConvertDateTimeCallbackHandle = nativeSetConvertDateTimeCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setConvertNumberCallback(CoreConvertNumberCallbackListener callbackListener) {
        // Same order as the other setters; the registration handle is kept for
        // disposeConvertNumberCallback.
        disposeConvertNumberCallback();
        if (callbackListener != null) {
            // Maintain weak reference to callback listener
            mConvertNumberCallbackListener = new WeakReference<>(callbackListener);
            if (0 == mWeakGlobalReferenceHelper) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mConvertNumberCallbackHandle = nativeSetConvertNumberCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetApplicationLocaleCallback(long mHandle, long weakGlobalReferenceHelperId);

    private static native long nativeSetConvertDateTimeCallback(long mHandle, long weakGlobalReferenceHelperId);

    private static native long nativeSetConvertNumberCallback(long mHandle, long weakGlobalReferenceHelperId);

    /* Finalization */

    @Override
    protected void finalize() throws Throwable {
        try {
            // Fallback for instances never closed. Exceptions are printed rather than thrown, and
            // super.finalize runs in every case.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePlatformHelpersProvider.\n" + e.getMessage());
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

    private void disposeInner() {
        // compareAndSet switches the flag only once, so later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            // Each unregister call passes mHandle, so callbacks are removed while the handle is
            // still set, before nativeDestroy runs and mHandle becomes zero.
            disposeCallbacks();
            if (0 != mWeakGlobalReferenceHelper) {
                // The helper is destroyed only after the callbacks holding its id are gone.
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (0 != getHandle()) nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeApplicationLocaleCallback();
        disposeConvertDateTimeCallback();
        disposeConvertNumberCallback();
    }

    private void disposeApplicationLocaleCallback() {
        // A zero handle means nothing is registered, so the call is skipped. Clearing the handle
        // and the listener makes repeated calls harmless.
        if (0 != mApplicationLocaleCallbackHandle) {
            nativeDestroyPlatformHelpersProviderApplicationLocaleCallback(mHandle, mApplicationLocaleCallbackHandle);
            mApplicationLocaleCallbackHandle = 0;
            mApplicationLocaleCallbackListener = null;
        }
    }

    private void disposeConvertDateTimeCallback() {
        if (0 != mConvertDateTimeCallbackHandle) {
            nativeDestroyPlatformHelpersProviderConvertDateTimeCallback(mHandle, mConvertDateTimeCallbackHandle);
            mConvertDateTimeCallbackHandle = 0;
            mConvertDateTimeCallbackListener = null;
        }
    }

    private void disposeConvertNumberCallback() {
        if (0 != mConvertNumberCallbackHandle) {
            nativeDestroyPlatformHelpersProviderConvertNumberCallback(mHandle, mConvertNumberCallbackHandle);
            mConvertNumberCallbackHandle = 0;
            mConvertNumberCallbackListener = null;
        }
    }

    private static native void nativeDestroyPlatformHelpersProviderApplicationLocaleCallback(long mHandle, long handle);

    private static native void nativeDestroyPlatformHelpersProviderConvertDateTimeCallback(long mHandle, long handle);

    private static native void nativeDestroyPlatformHelpersProviderConvertNumberCallback(long mHandle, long handle);
}
