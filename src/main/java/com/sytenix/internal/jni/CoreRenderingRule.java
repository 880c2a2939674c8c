/*
 * Wraps a native rendering rule behind a long handle, built either from a rendering rule info
 * object or from a JSON string, and reads both forms back through static native calls. Every
 * getter passes the current handle to native code, and text arrives as UTF-8 bytes. Close, dispose
 * and the finalizer all go through one guarded routine, so the handle is released once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRenderingRule implements Closeable {

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
	
	protected CoreRenderingRule()
  {
  }
  
  /**
   * Adopts an existing native handle: zero yields null, and any other value is destroyed when the
   * returned wrapper is disposed.
   */
  public static CoreRenderingRule createCoreRenderingRuleFromHandle(long nativeHandle) {
    if(nativeHandle == 0) { return null; }
    CoreRenderingRule o = new CoreRenderingRule();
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
  
    public CoreRenderingRule(CoreRenderingRuleInfo renderingRuleInfo) {

        // A null info object is passed to native code as handle zero.
        mHandle = nativeCreateWithRenderingRuleInfo(renderingRuleInfo != null ? renderingRuleInfo.getHandle() : 0);

      
    }

    public CoreRenderingRule(String renderingRuleJSON) {

        mHandle = nativeCreateWithRenderingRuleJSON(renderingRuleJSON);

      
    }

    public CoreRenderingRuleInfo getRenderingRuleInfo() {

        // Each call wraps the handle that native code returns in an info object, so disposing that
        // object is the caller's job.
        return CoreRenderingRuleInfo.createCoreRenderingRuleInfoFromHandle(nativeGetRenderingRuleInfo( getHandle() ));
    }

    public String getRenderingRuleJSON() {

        // Null bytes give a null string rather than an empty one.
        byte[] data = nativeGetRenderingRuleJSON( getHandle() );
        if (data != null) {
          return new String(data, StandardCharsets.UTF_8);
        } else {
          return null;
        }
    }

    

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch(Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CoreRenderingRule.\n" + ex.getMessage());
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
    // compareAndSet lets only the first of close, dispose or finalize destroy the handle; later
    // calls do nothing, and getters then pass zero instead of the freed handle.
    if(mDisposed.compareAndSet(false, true)) {
      if(getHandle() != 0) { nativeDestroy(getHandle()); }
      this.mHandle = 0;
      }
  }

    private static native long nativeCreateWithRenderingRuleInfo(long renderingRuleInfo);

    private static native long nativeCreateWithRenderingRuleJSON(String renderingRuleJSON);

    protected static native void nativeDestroy(long ptr);

    private static native long nativeGetRenderingRuleInfo(long ptr);

    private static native byte[] nativeGetRenderingRuleJSON(long ptr);

}
