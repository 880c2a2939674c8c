package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native marker element built from a geometry and a multilayer symbol; unlike CoreVector
 * it registers no callbacks.
 */
public class CoreVectorMarkerSymbolElement implements Closeable {
  /**
  * Constructs a new CoreVectorMarkerSymbolElement.
  */
  public CoreVectorMarkerSymbolElement(CoreGeometry geometry, CoreMultilayerSymbol symbol) {
    this();

    // A null geometry or symbol is passed as handle 0; if the native create throws, mHandle stays
    // 0 and disposal skips nativeDestroy.
    mHandle = nativeCreateWithGeometryAndSymbol(geometry != null? geometry.getHandle() : 0, symbol != null? symbol.getHandle() : 0);

  }

  /**
  * PROTECTED, AND FOR INTERNAL INTEROP USE ONLY.
  * The constructor used to create an instance from an existing handle.
  */
  protected CoreVectorMarkerSymbolElement () {
  }

  /**
  * INTERNAL USE ONLY.
  * Creates a new CoreVectorMarkerSymbolElement from the handle of an already existing native instance.
  */
  public static CoreVectorMarkerSymbolElement createCoreVectorMarkerSymbolElementFromHandle(long handle) {
    // A zero handle yields null, so callers must null-check.
    if(handle != 0) {
      CoreVectorMarkerSymbolElement newCoreVectorMarkerSymbolElement = new CoreVectorMarkerSymbolElement();
      // release the existing handle if it is present
      if(newCoreVectorMarkerSymbolElement.mHandle != 0) {
        // destroy the native instance of CoreVectorMarkerSymbolElement in the JNI layer
        nativeDestroy(newCoreVectorMarkerSymbolElement.mHandle);

      }

      // The wrapper takes ownership and destroys this handle on dispose or finalization; wrapping
      // the same handle twice would destroy it twice.
      newCoreVectorMarkerSymbolElement.mHandle = handle;
      return newCoreVectorMarkerSymbolElement;
    }

    return null;
  }

  /**
  * PROTECTED.
  * The native instance's handle.
  * Never zero if this instance is not disposed.
  */
  protected long mHandle;

  /**
  * PROTECTED.
  * The weak global reference helper passed to the native layer for callbacks.
  */
  protected long mWeakGlobalReferenceHelper;

  /**
  * Use this function to get the native instance's handle.
  */
  public long getHandle() {
    return mHandle;
  }

  public CoreGeometry getGeometry() {
    // Each call returns a new wrapper around whatever handle the native layer returns.
    return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
  }

  public void setGeometry(CoreGeometry value) {
    nativeSetGeometry(getHandle(), (value != null)? value.getHandle() : 0);
  }

  public CoreMultilayerSymbol getSymbol() {
    // The cast throws ClassCastException if the factory returns an object that is not a
    // CoreMultilayerSymbol.
    return (CoreMultilayerSymbol)CoreMultilayerSymbol.createFromHandle(nativeGetSymbol(getHandle()));
  }

  public void setSymbol(CoreMultilayerSymbol value) {
    nativeSetSymbol(getHandle(), (value != null)? value.getHandle() : 0);
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
  * The Java runtime calls this method eventually, if this native object was successfully created, via its public constructor or a factory method.
  */
  @Override
  protected void finalize() throws Throwable {
    try
    {
      disposeInner();
    }
    catch(Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreVectorMarkerSymbolElement.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }

  }

  /**
  * PRIVATE.
  */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void disposeInner() {
    // Runs the body only once across dispose, close and finalize.
    if (mDisposed.compareAndSet(false, true)) {



      // destroy the native instance of CoreVectorMarkerSymbolElement in the JNI layer
      if(getHandle() != 0) {
        nativeDestroy(getHandle());

      }

      // Cleared so calls after disposal pass 0 instead of a destroyed handle.
      mHandle = 0;
    }
  }

  /**
  * PRIVATE.
  * The native method of creating a new native CoreVectorMarkerSymbolElement in the jni layer
  */
  private static native long nativeCreateWithGeometryAndSymbol(long geometry, long symbol);

  /**
  * PROTECTED.
  * The native method of releasing an existing native CoreVectorMarkerSymbolElement in the jni layer
  *
  * @param handle The handle of the native instance of this object, identifying it uniquely in the jni layer
  */
  protected static native void nativeDestroy(long handle);

  private static native long nativeGetGeometry(long handle);

  private static native long nativeGetSymbol(long handle);

  private static native void nativeSetGeometry(long handle, long value);

  private static native void nativeSetSymbol(long handle, long value);

  static
  {

    // Runs on class initialization, before any native method of this class is invoked.
    ArcGISEnvironment.initialize();

  }
}
