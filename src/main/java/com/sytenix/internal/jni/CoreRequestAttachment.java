/*
 * Reads the parts of a native request attachment: content type, file name, parameter name, encoded
 * text and raw data. Text fields come from native code as UTF-8 bytes and become strings, with
 * null bytes giving a null string. The raw data comes back as a handle and is passed to the byte
 * array factory. The protected constructor leaves the handle at zero, so the static factory is the
 * route that attaches a native handle. Disposal happens at most once and leaves the handle at
 * zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The data object for an attachment of a request.
 */
public class CoreRequestAttachment implements Closeable {

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
	
	protected CoreRequestAttachment()
  {
  }
  
  /**
   * Zero yields null; otherwise the new wrapper takes the handle and destroys it when disposed.
   */
  public static CoreRequestAttachment createCoreRequestAttachmentFromHandle(long nativeHandle) {
    if(nativeHandle == 0) { return null; }
    CoreRequestAttachment o = new CoreRequestAttachment();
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
     * The content type of the attachment.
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
     * The binary data of the attachment.
     */
    public CoreByteArray getData() {

        // Native code returns a handle rather than bytes here, and the byte array factory builds
        // the wrapper on each call.
        return CoreByteArray.createCoreByteArrayFromHandle(nativeGetData( getHandle() ));
    }

    /**
     * The file name of the attachment.
     */
    public String getFileName() {

        byte[] data = nativeGetFileName( getHandle() );
        String strVal = null;
        if (data != null) {
          strVal = new String(data, StandardCharsets.UTF_8);
        }
        return strVal;
    }

    /**
     * The parameter name for the given attachment.
     */
    public String getParameterName() {

        byte[] data = nativeGetParameterName( getHandle() );
        String strVal = null;
        if (data != null) {
          strVal = new String(data, StandardCharsets.UTF_8);
        }
        return strVal;
    }

    /**
     * The encoded data of the attachment.
     */
    public String getEncodedData() {

        // Unlike getData, this returns the contents as a string decoded from UTF-8.
        byte[] data = nativeGetEncodedData( getHandle() );
        String strVal = null;
        if (data != null) {
          strVal = new String(data, StandardCharsets.UTF_8);
        }
        return strVal;
    }

    

  @Override
  protected void finalize() throws Throwable {
    // An Exception from disposal is printed to standard error rather than propagated;
    // super.finalize runs in every case.
    try {
      disposeInner();
    }
    catch(Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CoreRequestAttachment.\n" + ex.getMessage());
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
    // Only the first caller wins the flag, so the native object is destroyed once even if close
    // and the finalizer overlap; later getters pass zero.
    if(mDisposed.compareAndSet(false, true)) {
      if(getHandle() != 0) { nativeDestroy(getHandle()); }
      this.mHandle = 0;
      }
  }

  protected static native void nativeDestroy(long ptr);

    private static native byte[] nativeGetContentType(long ptr);

    private static native long nativeGetData(long ptr);

    private static native byte[] nativeGetFileName(long ptr);

    private static native byte[] nativeGetParameterName(long ptr);

    private static native byte[] nativeGetEncodedData(long ptr);

}
