/*
 * Wraps a native rendering rule info object and exposes its name, description and help text. The
 * object is created from a name or adopted from an existing handle. Each text getter fetches UTF-8
 * bytes from native code and decodes them, returning null when no bytes come back. Disposal runs
 * at most once across close, dispose and the finalizer, then sets the handle to zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRenderingRuleInfo implements Closeable {

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
	
	protected CoreRenderingRuleInfo()
  {
  }
  
  /**
   * Zero returns null; any other handle is taken over and destroyed when the wrapper is disposed.
   */
  public static CoreRenderingRuleInfo createCoreRenderingRuleInfoFromHandle(long nativeHandle) {
    if(nativeHandle == 0) { return null; }
    CoreRenderingRuleInfo o = new CoreRenderingRuleInfo();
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
  
    public CoreRenderingRuleInfo(String name) {

        mHandle = nativeCreateWithName(name);

      
    }

    public String getDescription() {

        // Null bytes map to a null string rather than an empty one; getHelp and getName follow the
        // same rule.
        byte[] data = nativeGetDescription( getHandle() );
        if (data != null) {
          return new String(data, StandardCharsets.UTF_8);
        } else {
          return null;
        }
    }

    public String getHelp() {

        byte[] data = nativeGetHelp( getHandle() );
        if (data != null) {
          return new String(data, StandardCharsets.UTF_8);
        } else {
          return null;
        }
    }

    public String getName() {

        byte[] data = nativeGetName( getHandle() );
        if (data != null) {
          return new String(data, StandardCharsets.UTF_8);
        } else {
          return null;
        }
    }

    

  @Override
  protected void finalize() throws Throwable {
    // An Exception from disposal is printed rather than thrown, and super.finalize runs either
    // way.
    try {
      disposeInner();
    }
    catch(Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CoreRenderingRuleInfo.\n" + ex.getMessage());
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
    // The atomic flag flips once, so a second dispose or a later finalizer skips nativeDestroy.
    if(mDisposed.compareAndSet(false, true)) {
      if(getHandle() != 0) { nativeDestroy(getHandle()); }
      this.mHandle = 0;
      }
  }

    private static native long nativeCreateWithName(String name);

    protected static native void nativeDestroy(long ptr);

    private static native byte[] nativeGetDescription(long ptr);

    private static native byte[] nativeGetHelp(long ptr);

    private static native byte[] nativeGetName(long ptr);

}
