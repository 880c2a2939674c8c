/*
 * Wraps a native feature-template object that is referenced by a long handle. Its description,
 * name, drawing tool and prototype attributes are read through static native calls that take that
 * handle. createCoreFeatureTemplateFromHandle wraps an existing handle, and the wrapper then owns
 * it. close, dispose and the finalizer all go through disposeInner, which destroys the native
 * object at most once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureTemplate implements java.io.Closeable{

   protected CoreFeatureTemplate()
   {
   }
   /**
    * Lets only the first disposal destroy the native object, even if close, dispose and the
    * finalizer race on different threads.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   protected long mHandle;
   /**
    * Destroys the Native Object related to this CoreFeatureTemplate.
    */
   protected static native void nativeDestroy(long handle);
   /**
    * Contains a weak global reference to this object, for use by the native layer.
    */
   protected long mWeakGlobalReferenceHelper;

   /**
    * A zero handle yields null. Otherwise the new wrapper takes over the handle and destroys it on
    * disposal, so the caller must not destroy it separately.
    */
   public static CoreFeatureTemplate createCoreFeatureTemplateFromHandle(long handle){

      if (handle == 0) {
         return null;
      }
      CoreFeatureTemplate instance = new CoreFeatureTemplate();
      if (instance.mHandle != 0) {
         nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;

      return instance;
   }
   public long getHandle() {
      return mHandle;
   }

   private static native byte[] nativeGetDescription(long handle);
   public String getDescription() {
      // The native side returns UTF-8 bytes and a null array gives a null result. Malformed bytes
      // decode to replacement characters instead of throwing.
      String returnValue = null;
      byte[] returnPtr = nativeGetDescription(getHandle());
      if (returnPtr != null) {
         returnValue = new String(returnPtr, StandardCharsets.UTF_8);
      }
      return returnValue;
   }

   private static native int nativeGetDrawingTool(long handle);
   public CoreDrawingTool getDrawingTool() {
      CoreDrawingTool returnValue;
      returnValue = CoreDrawingTool.fromValue(nativeGetDrawingTool(getHandle()));
      return returnValue;
   }

   private static native byte[] nativeGetName(long handle);
   public String getName() {
      String returnValue = null;
      byte[] returnPtr = nativeGetName(getHandle());
      if (returnPtr != null) {
         returnValue = new String(returnPtr, StandardCharsets.UTF_8);
      }
      return returnValue;
   }

   private static native long nativeGetPrototypeAttributes(long handle);
   /**
    * The returned handle goes to CoreDictionary's factory, which builds the result wrapper.
    */
   public CoreDictionary getPrototypeAttributes() {
      CoreDictionary returnValue;
      returnValue = CoreDictionary.createCoreDictionaryFromHandle(nativeGetPrototypeAttributes(getHandle()));
      return returnValue;
   }

   static {
      // Initialize the ArcGIS environment before any native method of this class is used.
      ArcGISEnvironment.initialize();
   }
   @Override
   protected void finalize() throws Throwable {
      // Exceptions from disposal are printed instead of rethrown, so super.finalize in the finally
      // block still runs.
      try {
         disposeInner();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreFeatureTemplate.\n" + e.getMessage());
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
      // compareAndSet lets only the first caller through, so any later call does nothing.
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         // Zeroing the handle makes getHandle return 0 afterwards, so every later native call on
         // this wrapper receives 0.
         mHandle = 0;
      }
   }
}
