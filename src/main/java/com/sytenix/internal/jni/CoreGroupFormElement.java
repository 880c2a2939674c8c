/*
 * Wraps a native group form element and exposes its child elements and its initial group state.
 * Instances come only from the factory, because the constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreGroupFormElement extends CoreFormElement
{
  public static CoreGroupFormElement createCoreGroupFormElementFromHandle(
     long handle) {
     if (handle != 0) {
       CoreGroupFormElement coreGroupFormElement = new CoreGroupFormElement();
       // Releases any native object the base constructor made before taking ownership of the given
       // handle; a zero handle returns null.
       if (coreGroupFormElement.mHandle != 0)
         nativeDestroy(coreGroupFormElement.mHandle);
       coreGroupFormElement.mHandle = handle;
       return coreGroupFormElement;
     } else
       return null;
  }


  private CoreGroupFormElement(){super();}

  public CoreArray getElements()
  {
    return CoreArray.createFromHandle(nativeGetElements(getHandle()));
  }

  private static native long nativeGetElements(long handle);

  public CoreFormGroupState getInitialState()
  {
    return CoreFormGroupState.fromValue(nativeGetInitialState(getHandle()));
  }

  private static native int nativeGetInitialState(long handle);
}
