package com.sytenix.internal.jni;

/** 
 * The marker symbol for styling point geometries.
*/
public class CoreMarkerSymbol extends CoreSymbol {
	
	/**
	 * Creates an instance of a CoreMarkerSymbol from a native handle.
	 * 
	 * @return The CoreMarkerSymbol corresponding to the native handle, or null if the handle is 0.
	 */
	@SuppressWarnings("SameParameterValue")
	public static CoreMarkerSymbol createCoreMarkerSymbolFromHandle(final long handle) {
		// A zero handle means there is no native object, so callers get null rather than a wrapper
		// around nothing.
		if (handle == 0) {
			return null;
		}
		// The protected constructor allocates nothing here, but if a superclass constructor set a
		// handle, it is destroyed before the given one is adopted; otherwise it would leak.
		CoreMarkerSymbol ret = new CoreMarkerSymbol();
		if (ret.mHandle != 0) {
			nativeDestroy(ret.mHandle);
		}
		// From here the wrapper refers to the caller's native object, not to one it created
		// itself.
		ret.mHandle = handle;
		return ret;
	}
	
	/**
	 * Constructor.
	 */
	protected CoreMarkerSymbol() {
	  super();
	}
  
  /**
   * The angle of the marker symbol.
   */
  public float getAngle() {
    return nativeGetAngle(getHandle());
  }
  
  /**
   * The angle of the marker symbol.
   */
  public void setAngle(final float newAngle) {
    nativeSetAngle(getHandle(), newAngle);
  }
  
/**
   * The reference plane used to interpret the symbol rotation.
   */
  public CoreSymbolAngleAlignment getAngleAlignment() {
    return CoreSymbolAngleAlignment.fromValue(nativeGetAngleAlignment(getHandle()));
  }
  
  /**
   * The reference plane used to interpret the symbol rotation.
   */
  public void setAngleAlignment(CoreSymbolAngleAlignment value) {
    // A null alignment throws NullPointerException before native code is reached. Object-valued
    // setters elsewhere map null to handle 0, but enums have no such cleared state.
    nativeSetAngleAlignment(getHandle(), value.getValue());
  }
  
  /**
   * The x-offset of the leader line.
   */
  public float getLeaderOffsetX() {
    return nativeGetLeaderOffsetX(getHandle());
  }
  
  /**
   * The x-offset of the leader line.
   */
  public void setLeaderOffsetX(final float value) {
    nativeSetLeaderOffsetX(getHandle(), value);
  }
  
  /**
   * The y-offset of the leader line.
   */
  public float getLeaderOffsetY() {
    return nativeGetLeaderOffsetY(getHandle());
  }
  
  /**
   * The y-offset of the leader line.
   */
  public void setLeaderOffsetY(final float value) {
    nativeSetLeaderOffsetY(getHandle(), value);
  }
  
  /**
   * The x-offset of the marker symbol.
   */
  public float getOffsetX() {
    return nativeGetOffsetX(getHandle());
  }
  
  /**
   * The x-offset of the marker symbol.
   */
  public void setOffsetX(final float value) {
    nativeSetOffsetX(getHandle(), value);
  }
  
  /**
   * The y-offset of the marker symbol.
   */
  public float getOffsetY() {
    return nativeGetOffsetY(getHandle());
  }
  
  /**
   * The y-offset of the marker symbol.
   */
  public void setOffsetY(final float value) {
    nativeSetOffsetY(getHandle(), value);
  }
  
  /**
   * The rotation type.
   */
  public CoreRotationType getRotationType() {
    return CoreRotationType.fromValue(nativeGetRotationType(getHandle()));
  }
  
  /**
   * The rotation type.
   */
  public void setRotationType(CoreRotationType value) {
    // As with the alignment, a null rotation type throws NullPointerException.
    nativeSetRotationType(getHandle(), value.getValue());
  }
  
  /**
   * Checks for equality against another [CoreMarkerSymbol].
   * 
   * @param other `CoreMarkerSymbol` to compare to.
   * @return Whether `this` object is equal to the provided `other` object.
   */
  public boolean equals(CoreMarkerSymbol other) {
    // A null other is sent as handle 0, so native code decides the result rather than Java
    // returning false. This overloads equals(Object) rather than overriding it, so it is chosen
    // only when the argument's static type is CoreMarkerSymbol.
    return nativeEquals(getHandle(), (other != null) ? other.getHandle() : 0);
  }
  
  /**
   * The natives are static and take the handle explicitly, so each call uses whatever getHandle()
   * returns at that moment.
   */
  private static native boolean nativeEquals(long handle, long other);
  private static native float nativeGetAngle(long handle);
  private static native void nativeSetAngle(long handle, float value);
  private static native int nativeGetAngleAlignment(long handle);
  private static native void nativeSetAngleAlignment(long handle, int value);
  private static native float nativeGetLeaderOffsetX(long handle);
  private static native void nativeSetLeaderOffsetX(long handle, float value);
  private static native float nativeGetLeaderOffsetY(long handle);
  private static native void nativeSetLeaderOffsetY(long handle, float value);
  private static native float nativeGetOffsetX(long handle);
  private static native void nativeSetOffsetX(long handle, float value);
  private static native float nativeGetOffsetY(long handle);
  private static native void nativeSetOffsetY(long handle, float value);
  private static native int nativeGetRotationType(long handle);
  private static native void nativeSetRotationType(long handle, int value);
  
} // CoreMarkerSymbol
