/*
 * Wraps a native geoprocessing data-file parameter, addressed by a long handle, and exposes its
 * URL, input file path and upload id as strings. It can also start an asynchronous fetch of the
 * file to a local path. String getters decode UTF-8 bytes returned by native code, while setters
 * pass the Java string straight across. A request-required listener can be registered: native code
 * calls back into onRequestRequired through a weak global reference helper, and the listener
 * itself is held only weakly. Disposal removes that native callback registration once, guarded by
 * an atomic flag, and then delegates to the base class dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingDataFile extends CoreGeoprocessingParameter implements CoreRequestable {

	 /**
	  * Adopts an existing native handle. The no-argument constructor has already allocated a
	  * native object, so that object is destroyed before its handle is overwritten, or it would
	  * leak. A zero handle yields null rather than a wrapper.
	  */
	 public static CoreGeoprocessingDataFile createCoreGeoprocessingDataFileFromHandle(long handle)
    {
        if(handle != 0)
        {
            CoreGeoprocessingDataFile coreGeoprocessingdatafile = new CoreGeoprocessingDataFile();
            
            if(coreGeoprocessingdatafile.mHandle != 0)
            {
            	coreGeoprocessingdatafile.nativeDestroy(coreGeoprocessingdatafile.mHandle);
            }
    
            coreGeoprocessingdatafile.mHandle = handle;
            return coreGeoprocessingdatafile;
        }

        return null;
    }

    /**
     * Set by whichever of dispose or finalize runs first, so callback teardown happens at most
     * once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Registration id returned by nativeSetRequestRequiredCallback; 0 means no callback is
     * registered.
     */
    private long mRequestRequiredCallbackHandle;
    /**
     * Held weakly, so registering a listener does not keep it alive; once it is collected,
     * incoming requests are disposed.
     */
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    
    public CoreGeoprocessingDataFile()
    {
    	mHandle = nativeCreate();
    }

    public CoreGeoprocessingDataFile(String url)
    {
    	mHandle = nativeCreateWithURL(url);

    }

    public String getURL()
    {
    	// The native side returns UTF-8 bytes or null, and null is passed through rather than
    	// turned into an empty string.
    	byte[] returnData = nativeGetURL(getHandle());
        return (returnData != null) ? new String(returnData, StandardCharsets.UTF_8) : null;
    }
    
    public void setURL(String value)
    {
    	nativeSetURL(getHandle(), value);
    }

    public String getInputFilePath()
    {
    	byte[] returnData = nativeGetInputFilePath(getHandle());
        return (returnData != null) ? new String(returnData, StandardCharsets.UTF_8) : null;    	
    }
    
    public void setInputFilePath(String value)
    {
    	nativeSetInputFilePath(getHandle(), value);
    }

    public String getUploadId()
    {
    	byte[] returnData = nativeGetUploadId(getHandle());
        return (returnData != null) ? new String(returnData, StandardCharsets.UTF_8) : null;
    }
    
    public void setUploadId(String value)
    {
    	nativeSetUploadId(getHandle(), value);
    }
    
    public CoreTask fetchFileAsync(String destinationFilePath)
    {
        // Wraps the native task handle returned for fetching this file to destinationFilePath.
        return CoreTask.createCoreTaskFromHandle(nativeFetchFileAsync(getHandle(), destinationFilePath));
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
        // If no listener was set or the weak reference has been cleared, nothing takes the
        // request, so it is disposed here instead.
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
        // Any earlier registration is torn down first, so each object has at most one native
        // callback; passing null only removes the current one.
        disposeRequestRequiredCallback();

        if (requestRequiredCallbackListener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredCallbackListener);

            // Created on first registration and reused after that, since it refers to this object
            // rather than to the listener.
            if(mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            
            // The id is kept so disposeRequestRequiredCallback can unregister against the same
            // mHandle later.
            mRequestRequiredCallbackHandle =  nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
       
    @Override
    protected void finalize() throws Throwable {
        try{
            disposeInner();
        }catch (Exception exception){
            // The exception is printed and swallowed, so the finalizer never throws, and
            // super.finalize still runs from the finally block.
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingDataFile.\n" + exception.getMessage());
            exception.printStackTrace();
        }finally {
            super.finalize();
        }
    }
    
    /**
     * Disposes of all resources associated with Geoprocessing Data file
     */
    @Override
    public void dispose(){
        try{
            // Callback teardown passes mHandle, so it runs before super.dispose; the finally block
            // makes sure base disposal still runs if teardown throws.
            disposeInner();
        }finally {
            super.dispose();
        }
    }
    
    private void disposeInner(){
        if(mDisposed.compareAndSet(false, true)){
            disposeCallbacks();
        }
    }
    
    private void disposeCallbacks(){
        disposeRequestRequiredCallback();
    }
    
    
    private void disposeRequestRequiredCallback(){
        // Does nothing when no callback is registered; clearing the id and the listener afterwards
        // makes a repeated call harmless.
        if(mRequestRequiredCallbackHandle != 0)
        {
            nativeDestroyGeoprocessingDataFileRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }
    
    private static native long nativeCreate();
    private static native long nativeCreateWithURL(String url);
    private static native long nativeFetchFileAsync(long handle, String destinationFilePath);
    private static native byte[] nativeGetInputFilePath(long handle);
    private static native byte[] nativeGetURL(long handle);
    private static native byte[] nativeGetUploadId(long handle);
    private static native void nativeSetInputFilePath(long handle, String value);
    private static native void nativeSetURL(long handle, String value);
    private static native void nativeSetUploadId(long handle, String value);

    private static native void nativeDestroyGeoprocessingDataFileRequestRequiredCallback(long handle, long requestRequiredCallbackHandle);
    private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalRefHelper);

	
}
