/*
 * Wraps a native geoprocessing features parameter that can be built empty, from a CoreElement or
 * from a URL. It exposes the URL, the features element, whether output features can be fetched,
 * and an asynchronous fetch that returns a CoreTask. Objects cross to native code as handles and
 * strings as UTF-8 bytes on the way back. A request-required listener is held weakly and reached
 * from native code through a weak global reference helper; disposal unregisters it once, then
 * calls the base dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingFeatures  extends CoreGeoprocessingParameter  implements CoreRequestable {
	
	/**
	 * Destroys the native object the no-argument constructor created before adopting the given
	 * handle, so nothing leaks; handle 0 returns null.
	 */
	public static CoreGeoprocessingFeatures createCoreGeoprocessingFeaturesFromHandle(long handle)
    {
        if(handle != 0)
        {
            CoreGeoprocessingFeatures coreGeoprocessingfeatures = new CoreGeoprocessingFeatures();
            
            if(coreGeoprocessingfeatures.mHandle != 0)
            {
            	coreGeoprocessingfeatures.nativeDestroy(coreGeoprocessingfeatures.mHandle);
            }
    
            coreGeoprocessingfeatures.mHandle = handle;
            return coreGeoprocessingfeatures;
        }

        return null;
    }
    
    /**
     * Shared by dispose and finalize so the callback is unregistered only once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    
    /**
     * Nonzero only while a native callback is registered.
     */
    private long mRequestRequiredCallbackHandle;
    /**
     * A weak reference, so this object does not keep the listener reachable.
     */
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    
    
    public CoreGeoprocessingFeatures()
    {
    	mHandle = nativeCreate();
    }

    public CoreGeoprocessingFeatures(CoreElement feature)
    {
    	// A null feature is sent as handle 0.
    	mHandle = nativeCreateWithFeatureSet((feature != null) ? feature.getHandle() : 0);
    }

    public CoreGeoprocessingFeatures(String url)
    {
    	mHandle = nativeCreateWithURL(url);

    }

    public String getURL()
    {
    	// A null byte array from native code becomes null, not an empty string.
    	byte[] returnData = nativeGetURL(getHandle());
        return (returnData != null) ? new String(returnData, StandardCharsets.UTF_8) : null;
    }
    
    public void setURL(String value)
    {
    	nativeSetURL(getHandle(), value);
    }

    public boolean getCanFetchOutputFeatures()
    {
    	return nativeGetCanFetchOutputFeatures(getHandle());
    }

    public CoreElement getFeatures()
    {
    	return CoreElement.createCoreElementFromHandle(nativeGetFeatures(getHandle()));
    }
    
    public void setFeatures(CoreElement value)
    {
    	nativeSetFeatures(getHandle(), (value != null) ? value.getHandle() : 0);
    }

    public CoreTask fetchOutputFeaturesAsync()
    {
        // Wraps the task handle native code returns for fetching the output features.
        return CoreTask.createCoreTaskFromHandle(nativeFetchOutputFeaturesAsync(getHandle()));
    }

    
    /**
     * Called with a request from the core. The request is passed to the listener set
     * through setRequestRequiredCallback, or disposed if there is no listener.
     */
    protected void onRequestRequired(long eventRequest) {
        // wrap the request handle
        CoreRequest request = CoreRequest.createFromHandle(eventRequest);

        // Invoke global callback
        CoreRequestRequiredCallbackListener requestRequiredCallbackListener = (mRequestRequiredCallbackListener != null) ? mRequestRequiredCallbackListener.get() : null;
        // Without a live listener nobody takes the request, so it is disposed to avoid holding it.
        if (requestRequiredCallbackListener != null) {
            requestRequiredCallbackListener.requestRequired(request);
        } else if (request != null) {
            request.dispose();
        }
    }
    
    
 /**
 * Set a global eventCallback for events.
 */
 @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallbackListener) {
        // Removes any previous registration first; a null listener therefore just unregisters.
        disposeRequestRequiredCallback();

        if (requestRequiredCallbackListener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredCallbackListener);

            // The helper targets this object, not the listener, so one is made on first use and
            // reused.
            if(mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            
            // The returned id is stored so the registration can later be destroyed against
            // mHandle.
            mRequestRequiredCallbackHandle =  nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
       
    @Override
    protected void finalize() throws Throwable {
        try{
            disposeInner();
        }catch (Exception exception){
            // The exception is logged and not rethrown, so finalization continues into
            // super.finalize.
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingFeatures.\n" + exception.getMessage());
            exception.printStackTrace();
        }finally {
            super.finalize();
        }
    }
    
    /**
     * Disposes of all resources associated with Geoprocessing Features
     */
    @Override
    public void dispose(){
        try{
            // The callback is unregistered while mHandle is still set, and the finally block runs
            // base disposal even if that throws.
            disposeInner();
        }finally {
            super.dispose();
        }
    }
    
    private void disposeInner(){
        // compareAndSet lets only one caller, dispose or the finalizer, perform the teardown.
        if(mDisposed.compareAndSet(false, true)){
            disposeCallbacks();
        }
    }
    
    private void disposeCallbacks(){
        disposeRequestRequiredCallback();
    }
    
    
    private void disposeRequestRequiredCallback(){
        // Skips the native call when nothing is registered, and resets the state so repeat calls
        // do nothing.
        if(mRequestRequiredCallbackHandle != 0)
        {
            nativeDestroyGeoprocessingFeaturesRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }
    
    private static native long nativeCreate();
    private static native long nativeCreateWithFeatureSet(long feature);
    private static native long nativeCreateWithURL(String url);
    private static native long nativeFetchOutputFeaturesAsync(long handle);
    private static native boolean nativeGetCanFetchOutputFeatures(long handle);
    private static native long nativeGetFeatures(long handle);
    private static native byte[] nativeGetURL(long handle);
    private static native void nativeSetFeatures(long handle, long feature);
    private static native void nativeSetURL(long handle, String value);

    private static native void nativeDestroyGeoprocessingFeaturesRequestRequiredCallback(long handle, long requestRequiredCallbackHandle);
    private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalRefHelper);
		
	
}
