package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/** 
 * A pop-up element that displays media.
*/
public class CoreMediaPopupElement extends CorePopupElement {
	
	/**
	 * Creates an instance of a CoreMediaPopupElement from a native handle.
	 * 
	 * @return The CoreMediaPopupElement corresponding to the native handle, or null if the handle is 0.
	 */
	@SuppressWarnings("SameParameterValue")
	public static CoreMediaPopupElement createCoreMediaPopupElementFromHandle(final long handle) {
		if (handle == 0) {
			return null;
		}
		// The private constructor sets no handle itself, so the destroy step only matters if the
		// superclass constructor set one.
		CoreMediaPopupElement ret = new CoreMediaPopupElement();
		if (ret.mHandle != 0) {
			nativeDestroy(ret.mHandle);
		}
		ret.mHandle = handle;
		return ret;
	}
	
	/**
	 * Constructor.
	 */
	private CoreMediaPopupElement() {
	  super();
	  
	}
  
  /**
   * Constructs a `CoreMediaPopupElement` with media.
   * 
   * @param mediaVec An array of the media to be displayed in the pop-up.
   */
  public CoreMediaPopupElement(CoreArray mediaVec) {
	  super();
	  
    // A null media array is sent as handle 0.
    mHandle = nativeCreateWithPopupMedia((mediaVec != null) ? mediaVec.getHandle() : 0);
  }
  
  /**
   * Description.
   */
  public String  getDescription()
  {
    byte[] bytes = nativeGetDescription(getHandle());
    // A null byte array becomes a null String, not an empty one. Bytes are decoded explicitly as
    // UTF-8, not in the platform default charset.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }
  
  /**
   * Description.
   */
  public void setDescription(final String  descriptionStr) {
    // Text goes to native code as a Java String but comes back as UTF-8 bytes.
    nativeSetDescription(getHandle(), descriptionStr);
  }
  
  /**
   * A collection of the `CorePopupMedia` to be displayed.
   */
  public CoreVector getMedia() {
    // The media come back as a CoreVector, even though the constructor takes a CoreArray.
    return CoreVector.createCoreVectorFromHandle(nativeGetMedia(getHandle()));
  }
  
  /**
   * Title.
   */
  public String  getTitle()
  {
    byte[] bytes = nativeGetTitle(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }
  
  /**
   * Title.
   */
  public void setTitle(final String  titleStr) {
    nativeSetTitle(getHandle(), titleStr);
  }
  
  private static native long nativeCreateWithPopupMedia(long mediaVec);
  private static native byte[]  nativeGetDescription(long handle);
  private static native void nativeSetDescription(long handle, final String  value);
  private static native long nativeGetMedia(long handle);
  private static native byte[]  nativeGetTitle(long handle);
  private static native void nativeSetTitle(long handle, final String  value);
  
} // CoreMediaPopupElement
