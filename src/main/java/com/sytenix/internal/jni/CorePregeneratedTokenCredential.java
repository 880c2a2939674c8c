package com.sytenix.internal.jni;

public class CorePregeneratedTokenCredential extends CoreArcGISCredential {

   /**
    * Adopts an existing native handle instead of creating one. A handle of 0 returns null rather
    * than an empty wrapper.
    */
   public static CorePregeneratedTokenCredential createCorePregeneratedTokenCredentialFromHandle(long handle) {
      if(handle != 0) {
         CorePregeneratedTokenCredential ret = new CorePregeneratedTokenCredential();
         // Frees any handle the bare constructor may have set, so the wrapper holds only the
         // adopted handle.
         if (ret.mHandle != 0) CorePregeneratedTokenCredential.nativeDestroy(ret.mHandle);
         ret.mHandle = handle;
         return ret;
      }
      return null;
   }

   private CorePregeneratedTokenCredential() {}

   public CorePregeneratedTokenCredential(/* const QString */String serviceUrl, CoreTokenInfo token, /* const QString */String referer){
      // A null token is passed to native code as handle 0.
      mHandle = nativeCreate(serviceUrl, token != null ? token.getHandle() : 0, referer);
   }

   /**
    * Returns the CoreTokenInfo used to create this CorePregeneratedTokenCredential.
    */
   public CoreTokenInfo getTokenInfo() {
      // TokenInfo getter
      return CoreTokenInfo.createCoreTokenInfoFromHandle(
      CorePregeneratedTokenCredential.nativeGetTokenInfo(this.getHandle())
      );
   }

   // Native method declarations

   /**
    * Creates a CorePregeneratedTokenCredential for an already generated token.
    */
   private static native long nativeCreate(/*const QString&*/String serviceUrl, long token, /*QString*/String referer);

   /**
    * Returns the CoreTokenInfo used to create this CorePregeneratedTokenCredential.
    */
   private static native long nativeGetTokenInfo(long handle);
}
