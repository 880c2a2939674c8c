package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native request.
 * <p>
 * This class can be used to:
 * </p>
 * - get HTTP operation - the operation (GET or POST) performed on the URI.
 * <p>
 * - get URI - the address the request is issued to.
 * </p>
 * <p>
 * - get headers - the headers of the request.
 * </p>
 * <p>
 * - get API key - the API key of the request.
 * </p>
 * <p>
 * - get parameters - the input parameters of the request.
 * </p>
 * <p>
 * - get ArcGIS credential - the credential used by the request.
 * </p>
 * <p>
 * - get Etag - the ETag of the request.
 * </p>
 * <p>
 * - get body - the content of the request.
 * </p>
 * <p>
 * - get attachments - the attachments of the request.
 * </p>
 * - get canceled property - whether the request was canceled.
 */

public class CoreRequest implements Closeable, CoreAPIKeyResource, CoreInstanceId {

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  /**
   * Volatile so that a cached id written by one thread is seen by the others.
   */
  private volatile Long mInstanceId;
	protected long mWeakGlobalReferenceHelper;

	protected CoreRequest()
  {
  }

  /**
   * Builds the wrapper subclass that matches the native object's type. fromValue throws for an int
   * with no matching constant. UNKNOWN reaches the default branch and also throws, so every handle
   * type needs its own case here.
   */
  public static CoreRequest createFromHandle(long nativeHandle) {
    if(nativeHandle == 0) { return null; }
    CoreRequestType type = CoreRequestType.fromValue(nativeGetObjectType(nativeHandle));
    switch(type) {
      case JSONREQUEST:
        return CoreJSONRequest.createCoreJSONRequestFromHandle(nativeHandle);
      case FILEREQUEST:
        return CoreFileRequest.createCoreFileRequestFromHandle(nativeHandle);
      case IMAGEREQUEST:
        return CoreImageRequest.createCoreImageRequestFromHandle(nativeHandle);
      case JOBREQUEST:
        return CoreJobRequest.createCoreJobRequestFromHandle(nativeHandle);
      case RASTERREQUEST:
        return CoreRasterRequest.createCoreRasterRequestFromHandle(nativeHandle);
      case REQUEST:
        return createCoreRequestFromHandle(nativeHandle);
      case SCENEREQUEST:
        return CoreSceneRequest.createCoreSceneRequestFromHandle(nativeHandle);
      case SERVICEREQUEST:
        return CoreServiceRequest.createCoreServiceRequestFromHandle(nativeHandle);
      case TILEREQUEST:
        return CoreTileRequest.createCoreTileRequestFromHandle(nativeHandle);
      default:
        throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
    }
  }

  /**
   * Wraps the handle as a plain CoreRequest without checking its native type. createFromHandle is
   * the entry point that picks the subclass.
   */
  public static CoreRequest createCoreRequestFromHandle(long nativeHandle) {
    if(nativeHandle == 0) { return null; }
    CoreRequest o = new CoreRequest();
    if(o.mHandle != 0) { nativeDestroy(o.mHandle); }
    o.mHandle = nativeHandle;

    return o;
  }

  public long getHandle() {
    return mHandle;
  }

	static {
		ArcGISEnvironment.initialize();
	}

    /**
     * The API key for the request if the request will be using an API key.
     */
    @Override
    public String getAPIKey() {

        // Returns null when native code gives no key. Otherwise the bytes are decoded as UTF-8.
        byte[] data = nativeGetAPIKey( getHandle() );
        String strVal = null;
        if (data != null) {
          strVal = new String(data, StandardCharsets.UTF_8);
        }
        return strVal;
    }

    /**
     * Sets the API key for the request.
     */
    @Override
    public void setAPIKey(String value) {
        nativeSetAPIKey( getHandle(), value);
    }

    /**
     * HTTP Operation (GET, POST, etc.) for the request.
     */
    public CoreHTTPOperation getHTTPOperation() {

        return CoreHTTPOperation.fromValue(nativeGetHTTPOperation( getHandle() ));
    }

    /**
     * URI to issue the request.
     */
    public String getURI() {

        byte[] data = nativeGetURI( getHandle() );
        String strVal = null;
        if (data != null) {
          strVal = new String(data, StandardCharsets.UTF_8);
        }
        return strVal;
    }

    /**
     * The attachments of the request.
     */
    public CoreArray getAttachments() {

        return CoreArray.createFromHandle(nativeGetAttachments( getHandle() ));
    }

    /**
     * The authentication mode of the request.
     */
    public CoreArcGISAuthenticationMode getAuthenticationMode() {

        return CoreArcGISAuthenticationMode.fromValue(nativeGetAuthenticationMode( getHandle() ));
    }

    /**
     * The request body.
     */
    public CoreByteArray getBody() {

        return CoreByteArray.createCoreByteArrayFromHandle(nativeGetBody( getHandle() ));
    }

    /**
     * True if the request has been canceled.
     */
    public boolean getCanceled() {

        return nativeGetCanceled( getHandle() );
    }

    /**
     * The content type of the request.
     */
    public String getContentType() {

        byte[] data = nativeGetContentType( getHandle() );
        String strVal = null;
        if (data != null) {
          strVal = new String(data, StandardCharsets.UTF_8);
        }
        return strVal;
    }

    /**
     * The credential to use with the request.
     */
    public CoreArcGISCredential getCredential() {

        return CoreArcGISCredential.createFromHandle(nativeGetCredential( getHandle() ));
    }

    /**
     * The ETag of the request.
     */
    public String getEtag() {

        byte[] data = nativeGetEtag( getHandle() );
        String strVal = null;
        if (data != null) {
          strVal = new String(data, StandardCharsets.UTF_8);
        }
        return strVal;
    }

    /**
     * HTTP Request headers.
     */
    public CoreDictionary getHeaders() {

        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetHeaders( getHandle() ));
    }

    /**
     * A unique identifier for the request.
     */
    @Override
    public Long getInstanceId() {
        // Fetched lazily and then reused. Two threads may both see null and both call native code,
        // and the last write is kept.
        if(mInstanceId == null) {
          mInstanceId = nativeGetInstanceId( getHandle() );
        }
        return mInstanceId;
    }

    /**
     * Flag indicating that the data for the request is already cached.
     */
    public boolean getIsDataAlreadyCached() {

        return nativeGetIsDataAlreadyCached( getHandle() );
    }

    /**
     * The object type of the request.
     */
    public CoreRequestType getObjectType() {

        return CoreRequestType.fromValue(nativeGetObjectType( getHandle() ));
    }

    /**
     * Query string style parameters of the request.
     */
    public CoreDictionary getParameters() {

        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetParameters( getHandle() ));
    }

    /**
     * A context relevant to the request.
     */
    public Object getRequestContext() {

        return nativeGetRequestContext( getHandle() );
    }

    /**
     * The network request id.
     */
    public long getRequestId() {

        return nativeGetRequestId( getHandle() );
    }

    /**
     * The source type.
     */
    public CoreRequestSourceType getSourceType() {

        return CoreRequestSourceType.fromValue(nativeGetSourceType( getHandle() ));
    }

    /**
     * Handles the request with a cached response.
     */
    public void handleCachedResponse() {
        nativeHandleCachedResponse( getHandle() );
    }

  public void handleResponseWithResponse(byte[] responseData, String contentType, String etag, int httpCode, Object error, Object cachePolicy) {
    nativeHandleResponseWithResponse( getHandle(), responseData, contentType, etag, httpCode, error, cachePolicy);
  }

    /**
     * Only a weak reference is kept, so the caller must hold the listener strongly, or cancel
     * notifications are silently dropped.
     */
    private WeakReference<CoreCancelRequestCallbackListener> mCancelRequestCallbackListener;
	private long mCancelRequestCallbackHandle;
  protected void onCancelRequest(){

		// The listener may already have been collected. In that case the cancel notification does
		// nothing.
		CoreCancelRequestCallbackListener listener = mCancelRequestCallbackListener != null ? mCancelRequestCallbackListener.get() : null;

		if (listener != null)
			listener.cancelRequest();
  }

  public void setCancelRequestCallback(CoreCancelRequestCallbackListener listener) {
    // Unregisters any earlier native callback first, so at most one is registered at a time.
    // Passing null only clears the old one.
    disposeCancelRequestCallback();

		if(listener != null)
		{
			mCancelRequestCallbackListener = new WeakReference<CoreCancelRequestCallbackListener>(listener);
      // The helper is created once and reused by later registrations. disposeInner frees it.
      if(mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

			// The returned token is needed to unregister this callback later.
			mCancelRequestCallbackHandle = nativeSetCancelRequestCallback(mHandle, mWeakGlobalReferenceHelper);
		}
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch(Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CoreRequest.\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally {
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
    if(mDisposed.compareAndSet(false, true)) {
      // Callbacks are removed before the handle is destroyed, because unregistering still needs a
      // valid mHandle.
      disposeCallbacks();
      // The helper is freed before the request handle, and only when one was created.
      if(mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if(getHandle() != 0) { nativeDestroy(getHandle()); }
      mHandle = 0;
      }
  }

	private void disposeCallbacks() {
  	disposeCancelRequestCallback();
  }

  private void disposeCancelRequestCallback() {
		if(mCancelRequestCallbackHandle != 0)
		{
			// Uses mHandle, so it must run before nativeDestroy clears it.
			nativeDestroyRequestCancelRequestCallback(mHandle, mCancelRequestCallbackHandle);
			mCancelRequestCallbackHandle = 0;
      mCancelRequestCallbackListener = null;
	  }
	}

    private static native void nativeDestroyRequestCancelRequestCallback(long ptr, long callbackToken);

  protected static native void nativeDestroy(long ptr);

    private static native void nativeSetAPIKey(long ptr, String value);

    private static native byte[] nativeGetAPIKey(long ptr);

    private static native int nativeGetHTTPOperation(long ptr);

    private static native byte[] nativeGetURI(long ptr);

    private static native long nativeGetAttachments(long ptr);

    private static native int nativeGetAuthenticationMode(long ptr);

    private static native long nativeGetBody(long ptr);

    private static native boolean nativeGetCanceled(long ptr);

    private static native byte[] nativeGetContentType(long ptr);

    private static native long nativeGetCredential(long ptr);

    private static native byte[] nativeGetEtag(long ptr);

    private static native long nativeGetHeaders(long ptr);

    private static native long nativeGetInstanceId(long ptr);

    private static native boolean nativeGetIsDataAlreadyCached(long ptr);

    private static native int nativeGetObjectType(long ptr);

    private static native long nativeGetParameters(long ptr);

    private static native Object nativeGetRequestContext(long ptr);

    private static native long nativeGetRequestId(long ptr);

    private static native int nativeGetSourceType(long ptr);

    private static native void nativeHandleCachedResponse(long ptr);

    private static native void nativeHandleResponseWithResponse(long ptr, byte[] responseData, String contentType, String etag, int httpCode, Object error, Object cachePolicy);

		private static native long nativeSetCancelRequestCallback(long ptr, long weakGlobalReferenceToJavaListener);

}
