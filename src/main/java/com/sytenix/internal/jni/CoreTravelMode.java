package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Travel mode describes a method of travel such as driving a car, riding a bus, or walking along a sidewalk.
 */

public class CoreTravelMode implements Closeable {
	static {
		// Runs once at class initialization, before the field initializer below can call
		// nativeCreate.
		ArcGISEnvironment.initialize();
	}
	

	/**
	 * Creates the Java wrapper from the underlying Java JNI native call.
	 */
	public static CoreTravelMode createCoreTravelModeFromHandle(long handle) {
		if (handle != 0) {
			CoreTravelMode item = new CoreTravelMode();
			// Constructing the wrapper ran the nativeCreate field initializer. That fresh native
			// object is destroyed here before the given handle is adopted, since it would
			// otherwise leak.
			if (item.mHandle != 0)
				nativeDestroy(item.mHandle);
			item.mHandle = handle;
			return item;
		}
			
		return null;
	}
		
	/**
	* The pointer handle used internally in the native layer.
	*/
	public long getHandle() {
		return mHandle;
	}
		
	/**
	* Attribute parameter values of the travel mode.
	*/
	public CoreVector getAttributeParameterValues() {
		// Each call builds a new CoreVector wrapper, or returns null when the native layer returns
		// 0.
		return CoreVector.createCoreVectorFromHandle(nativeGetAttributeParameterValues(getHandle()));
	}
		
	/**
	* Attribute parameter values of the travel mode.
	*/
	public void setAttributeParameterValues(CoreVector attributeParameterValues) {
		// A null vector is passed as handle 0.
		nativeSetAttributeParameterValues(getHandle(), (attributeParameterValues != null ? attributeParameterValues.getHandle() : 0));
	}
		
	/**
	* The description of the travel mode.
	*/
	public String getDescription() {
		// The native layer returns UTF-8 bytes. A null result stays null.
		byte[] bytesDescription = nativeGetDescription(getHandle());
		return (bytesDescription != null ? new String(bytesDescription, StandardCharsets.UTF_8) : null);
	}
		
	/**
	* The description of the travel mode.
	*/
	public void setDescription(String description) {
		// Setters pass the Java String straight through; only the getters decode bytes.
		nativeSetDescription(getHandle(), description);
	}
		
	/**
	* The distance attribute name for the travel mode.
	*/
	public String getDistanceAttributeName() {
		byte[] bytesDistanceAttributeName = nativeGetDistanceAttributeName(getHandle());
		return (bytesDistanceAttributeName != null ? new String(bytesDistanceAttributeName, StandardCharsets.UTF_8) : null);
	}
		
	/**
	* The distance attribute name for the travel mode.
	*/
	public void setDistanceAttributeName(String distanceAttributeName) {
		nativeSetDistanceAttributeName(getHandle(), distanceAttributeName);
	}
		
	/**
	* The impedance attribute name for the travel mode.
	*/
	public String getImpedanceAttributeName() {
		byte[] bytesImpedanceAttributeName = nativeGetImpedanceAttributeName(getHandle());
		return (bytesImpedanceAttributeName != null ? new String(bytesImpedanceAttributeName, StandardCharsets.UTF_8) : null);
	}
		
	/**
	* The impedance attribute name for the travel mode.
	*/
	public void setImpedanceAttributeName(String impedanceAttributeName) {
		nativeSetImpedanceAttributeName(getHandle(), impedanceAttributeName);
	}
		
	/**
	* The name of the travel mode.
	*/
	public String getName() {
		byte[] bytesName = nativeGetName(getHandle());
		return (bytesName != null ? new String(bytesName, StandardCharsets.UTF_8) : null);
	}
		
	/**
	* The name of the travel mode.
	*/
	public void setName(String name) {
		nativeSetName(getHandle(), name);
	}
		
	/**
	* The output geometry precision of the travel mode.
	*/
	public double getOutputGeometryPrecision() {
		return nativeGetOutputGeometryPrecision(getHandle());
	}
		
	/**
	* The output geometry precision of the travel mode.
	*/
	public void setOutputGeometryPrecision(double unused) {
		nativeSetOutputGeometryPrecision(getHandle(), unused);
	}
		
	/**
	* The names of the restriction attributes of the travel mode.
	*/
	public CoreVector getRestrictionAttributeNames() {
		return CoreVector.createCoreVectorFromHandle(nativeGetRestrictionAttributeNames(getHandle()));
	}
		
	/**
	* The names of the restriction attributes of the travel mode.
	*/
	public void setRestrictionAttributeNames(CoreVector restrictionAttributeNames) {
		nativeSetRestrictionAttributeNames(getHandle(), (restrictionAttributeNames != null ? restrictionAttributeNames.getHandle() : 0));
	}
		
	/**
	* The time attribute name for the travel mode.
	*/
	public String getTimeAttributeName() {
		byte[] bytesTimeAttributeName = nativeGetTimeAttributeName(getHandle());
		return (bytesTimeAttributeName != null ? new String(bytesTimeAttributeName, StandardCharsets.UTF_8) : null);
	}
		
	/**
	* The time attribute name for the travel mode.
	*/
	public void setTimeAttributeName(String timeAttributeName) {
		nativeSetTimeAttributeName(getHandle(), timeAttributeName);
	}
		
	/**
	* The type of the travel mode.
	*/
	public String getType() {
		byte[] bytesType = nativeGetType(getHandle());
		return (bytesType != null ? new String(bytesType, StandardCharsets.UTF_8) : null);
	}
		
	/**
	* The type of the travel mode.
	*/
	public void setType(String type) {
		nativeSetType(getHandle(), type);
	}
		
	/**
	* The U-turn policy of the travel mode.
	*/
	public CoreUTurnPolicy getUTurnPolicy() {
		return CoreUTurnPolicy.fromValue(nativeGetUTurnPolicy(getHandle()));
	}
		
	/**
	* The U-turn policy of the travel mode.
	*/
	public void setUTurnPolicy(CoreUTurnPolicy UTurnPolicy) {
		// A null policy throws NullPointerException here, before the native call is made.
		nativeSetUTurnPolicy(getHandle(), UTurnPolicy.getValue());
	}
		
	/**
	* Whether or not hierarchy is used in the path calculation.
	*/
	public boolean getUseHierarchy() {
		return nativeGetUseHierarchy(getHandle());
	}
		
	/**
	* Whether or not hierarchy is used in the path calculation.
	*/
	public void setUseHierarchy(boolean unused) {
		nativeSetUseHierarchy(getHandle(), unused);
	}
		
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreTravelMode.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	
	/** 
	* Cleans up the SDK resources associated with this instance and destroys the underlying type.
	* The application must call <code>close()</code> when finished with each instance to prevent memory leaks.
	**/
	@Override
	public void close() {
		dispose();
	}
	
	/** 
	* Cleans up the SDK resources associated with this instance and sets handle to zero, effectively freeing its memory.
	* The application must call <code>close()</code> when finished with each instance to prevent memory leaks.
	*  
	* For example:
	* <pre>
	* {@code
	* instance.close();
	* }
	* </pre>
	*/
	public void dispose()
	{
		disposeInner();
	}
	
	private void disposeInner() {
		// compareAndSet lets only one of close, dispose or the finalizer destroy the handle, even
		// if they race.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			mHandle = 0;
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Every construction allocates a native travel mode here, including the one made inside
	 * createCoreTravelModeFromHandle.
	 */
	protected long mHandle = nativeCreate();
	protected long mWeakGlobalReferenceHelper;
	
	// JNI native methods
		private static native long nativeCreate();
		protected static native void nativeDestroy(long handle);
		private static native long nativeGetAttributeParameterValues(long handle);
		private static native byte[] nativeGetDescription(long handle);
		private static native byte[] nativeGetDistanceAttributeName(long handle);
		private static native byte[] nativeGetImpedanceAttributeName(long handle);
		private static native byte[] nativeGetName(long handle);
		private static native double nativeGetOutputGeometryPrecision(long handle);
		private static native long nativeGetRestrictionAttributeNames(long handle);
		private static native byte[] nativeGetTimeAttributeName(long handle);
		private static native byte[] nativeGetType(long handle);
		private static native int nativeGetUTurnPolicy(long handle);
		private static native boolean nativeGetUseHierarchy(long handle);
		private static native void nativeSetAttributeParameterValues(long handle, long attributeParameterValues);
		private static native void nativeSetDescription(long handle, String description);
		private static native void nativeSetDistanceAttributeName(long handle, String distanceAttributeName);
		private static native void nativeSetImpedanceAttributeName(long handle, String impedanceAttributeName);
		private static native void nativeSetName(long handle, String name);
		private static native void nativeSetOutputGeometryPrecision(long handle, double unused);
		private static native void nativeSetRestrictionAttributeNames(long handle, long restrictionAttributeNames);
		private static native void nativeSetTimeAttributeName(long handle, String timeAttributeName);
		private static native void nativeSetType(long handle, String type);
		private static native void nativeSetUTurnPolicy(long handle, int UTurnPolicy);
		private static native void nativeSetUseHierarchy(long handle, boolean unused);
}
