/*
 * Extends a tiled-layer wrapper with a native layer, created from either a portal or a key string,
 * together with a style. The layer's culture, key, portal and style are read and set through
 * native calls. String getters receive UTF-8 bytes from native code and decode them, while setters
 * pass Java strings directly. One callback, fired with a portal handle, follows the weak-listener
 * pattern: setKeyPortalCreatedCallback registers through the inherited weak global reference
 * helper, and onKeyPortalCreated either delivers the portal or disposes it. Disposal removes that
 * callback once and then defers to the superclass.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreBingMapsLayer extends CoreServiceImageTiledLayer
{
    /**
     * Separate from any flag in the superclass; it guards only this class's callback teardown.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Used by createCoreBingMapsLayerFromHandle, which then sets the inherited mHandle.
     */
    private CoreBingMapsLayer()
    {
    }

    
    public CoreBingMapsLayer(CorePortal parameter0, CoreBingMapsLayerStyle parameter1)
    {
        // A null portal becomes handle 0. The style must not be null, since getValue() is called
        // on it; ROAD, for example, is sent as 2.
        mHandle = nativeCreateWithPortal(parameter0 != null ? parameter0.getHandle() : 0, parameter1.getValue());
    }
    /**
     * Returns null for handle 0; otherwise the new wrapper takes over the given native handle.
     */
    public static CoreBingMapsLayer createCoreBingMapsLayerFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreBingMapsLayer objectToReturn = new CoreBingMapsLayer();
            if (objectToReturn.mHandle != 0) nativeDestroy(objectToReturn.mHandle);
            objectToReturn.mHandle = handle;
            return objectToReturn;
        }
        return null;
    }

    private static native long nativeCreateWithPortal(long parameter0, int parameter1);

    
    public CoreBingMapsLayer(String parameter0, CoreBingMapsLayerStyle parameter1)
    {
        // The key string and the style code go to native code unchanged; a null style throws
        // before the native call.
        mHandle = nativeCreateWithBingMapsKey(parameter0, parameter1.getValue());
    }

    private static native long nativeCreateWithBingMapsKey(String parameter0, int parameter1);


    
    public String getCulture()
    {
        // Native code returns UTF-8 bytes; a null array yields a null String rather than an empty
        // one.
        byte[] nativeString = nativeGetCulture(getHandle());
        String javastring = null;
        if (nativeString != null)
        {
            javastring = new String(nativeString, StandardCharsets.UTF_8);
        }
        return javastring;
    }

    private static native byte[] nativeGetCulture(long instanceHandle);


    
    /**
     * Takes a Java String directly, unlike getCulture, which decodes bytes.
     */
    public void setCulture(String parameter0)
    {
        nativeSetCulture(getHandle(), parameter0);
    }

    private static native void nativeSetCulture(long instanceHandle, String parameter1);


    
    public String getKey()
    {
        // Decoded the same way as getCulture: UTF-8 bytes, with null mapped to null.
        byte[] nativeString = nativeGetKey(getHandle());
        String javastring = null;
        if (nativeString != null)
        {
            javastring = new String(nativeString, StandardCharsets.UTF_8);
        }
        return javastring;
    }

    private static native byte[] nativeGetKey(long instanceHandle);


    
    public void setKey(String parameter0)
    {
        nativeSetKey(getHandle(), parameter0);
    }

    private static native void nativeSetKey(long instanceHandle, String parameter1);


    
    public CorePortal getPortal()
    {
        return CorePortal.createCorePortalFromHandle(nativeGetPortal(getHandle()));
    }

    private static native long nativeGetPortal(long instanceHandle);


    
    public CoreBingMapsLayerStyle getStyle()
    {
        return CoreBingMapsLayerStyle.fromValue(nativeGetStyle(getHandle()));
    }

    private static native int nativeGetStyle(long instanceHandle);



    /**
     * Entered from native code with a portal handle. The portal is wrapped first, so it can be
     * disposed if no live listener takes it.
     */
    protected void onKeyPortalCreated(long handle)
    {
        // Marshal the parameters into managed equivalents to invoke the callback.
        CorePortal portal_javaParam = CorePortal.createCorePortalFromHandle(handle);
        CorePortalCreatedCallbackListener listenerInvoke = null;
        WeakReference<CorePortalCreatedCallbackListener> weakReference = mKeyPortalCreatedCallbackListener;
        if (weakReference != null)
        {
            listenerInvoke = weakReference.get();
        }
        if (listenerInvoke != null)
        {
            listenerInvoke.portalCreated(portal_javaParam);
        }
        else
        {
            // If the value was not passed to the managed user code, make sure we dispose the value to avoid a resource leak.
            if (portal_javaParam != null)
            {
                portal_javaParam.dispose();
            }
        }
    }

    private WeakReference<CorePortalCreatedCallbackListener> mKeyPortalCreatedCallbackListener;
    private long mKeyPortalCreatedCallbackHandle;

    /**
     * Drops any earlier registration before registering, and creates the helper only if none
     * exists yet; a null listener just unregisters.
     */
    public void setKeyPortalCreatedCallback(CorePortalCreatedCallbackListener listener)
    {
        disposeKeyPortalCreatedCallback();
        if (listener != null)
        {
            mKeyPortalCreatedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mKeyPortalCreatedCallbackHandle = nativeSetKeyPortalCreatedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetKeyPortalCreatedCallback(long instanceHandle, long weakReferenceHelperHandle);

    /**
     * Removes only this class's callback before super.finalize() is called; exceptions from
     * teardown are printed, not thrown.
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
            System.err.println("Error - exception thrown in finalizer of CoreBingMapsLayer.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    /**
     * The callback is unregistered before the superclass's dispose runs, and the try/finally makes
     * sure that dispose still runs if unregistering throws.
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

    private void disposeInner()
    {
        if (mDisposed.compareAndSet(false, true))
        {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks()
    {
        disposeKeyPortalCreatedCallback();
    }

    /**
     * A no-op when nothing is registered; otherwise the native registration is destroyed and the
     * weak listener dropped.
     */
    private void disposeKeyPortalCreatedCallback()
    {
        if (mKeyPortalCreatedCallbackHandle != 0)
        {
            nativeDestroyBingMapsLayerKeyPortalCreatedCallback(mHandle, mKeyPortalCreatedCallbackHandle);
            mKeyPortalCreatedCallbackHandle = 0;
            mKeyPortalCreatedCallbackListener = null;
        }
    }

    private static native void nativeDestroyBingMapsLayerKeyPortalCreatedCallback(long instanceHandle, long callbackHandle);

}
