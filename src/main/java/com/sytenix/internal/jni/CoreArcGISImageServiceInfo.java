package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/** 
 * Provides details about an image service and exposes its properties, like name, extent and fields.
 */
public class CoreArcGISImageServiceInfo implements Closeable{

	/**
	 * Native object handle. 0 means there is none, either because none was assigned or because
	 * disposeInner has already destroyed it.
	 */
	protected long mHandle;

	/**
	 * Makes nativeDestroy run at most once across close, dispose and the finalizer, even when they
	 * race on different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mWeakGlobalReferenceHelper;

	/**	 	 
	Constructor
	 */
	protected CoreArcGISImageServiceInfo() {
	}

	/**
	 * Factory constructor for an object from an existing handle
	 *
	 */
	public static CoreArcGISImageServiceInfo createCoreArcGISImageServiceInfoFromHandle(long handle) {
		// A zero handle yields null rather than a wrapper with nothing behind it.
		CoreArcGISImageServiceInfo temp = null;
		if (handle != 0)
		{
			temp = new CoreArcGISImageServiceInfo();
			if (temp.mHandle != 0)
			{
				nativeDestroy(temp.mHandle);
			}
			// The wrapper adopts the handle without copying it and destroys it on dispose, close
			// or finalization, so the handle must not be destroyed elsewhere.
			temp.mHandle = handle;
		}
		return temp;
	}

	public long getHandle(){
		// Returns 0 after disposal. Getters called after that pass 0 to native code.
		return mHandle;
	}

	/** 
	 * Returns the service's URL.
	 *
	 * @return The service's URL.
	 */
	public String getURL()
	{
		byte[] str = nativeGetURL( getHandle() );
		String retVal = (str != null) ? new String(str, StandardCharsets.UTF_8) : null;
		return retVal;
	}

	private static native byte[] nativeGetURL(long objHandle);

	/** 
	 * Returns the attribution of the service.
	 *
	 * @return The attribution of the service.
	 */
	public String getAttribution()
	{
		byte[] str = nativeGetAttribution( getHandle() );
		String retVal = (str != null) ? new String(str, StandardCharsets.UTF_8) : null;
		return retVal;
	}

	private static native byte[] nativeGetAttribution(long objHandle);

	/** 
	 * Returns the current version of the service.
	 *
	 * @return The current version.
	 */
	public String getCurrentVersion()
	{
		byte[] str = nativeGetCurrentVersion( getHandle() );
		String retVal = (str != null) ? new String(str, StandardCharsets.UTF_8) : null;
		return retVal;
	}

	private static native byte[] nativeGetCurrentVersion(long objHandle);

	/** 
	 * Returns a collection of all the Fields present in the service.
	 *
	 * @return The collection of Fields.
	 */
	public CoreArray getFields()
	{
		return CoreArray.createFromHandle( nativeGetFields(getHandle()));
	}

	private static native long nativeGetFields(long objHandle);

	/** 
	 * Returns the raster's full extent.
	 *
	 * @return The raster's full extent.
	 */
	public CoreEnvelope getFullExtent()
	{
		return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent( getHandle() ));
	}

	private static native long nativeGetFullExtent(long objHandle);

	/** 
	 * Returns the maximum scale at which the source can be used.
	 *
	 * @return The maximum scale.
	 */
	public double getMaxScale()
	{
		// Scales come back as raw doubles with no range check or conversion on this side.
		return nativeGetMaxScale(getHandle());
	}

	private static native double nativeGetMaxScale(long objHandle);

	/** 
	 * Returns the minimum scale at which the source can be used.
	 *
	 * @return The minimum scale.
	 */
	public double getMinScale()
	{
		return nativeGetMinScale(getHandle());
	}

	private static native double nativeGetMinScale(long objHandle);

	/** 
	 * Returns the name of the image service.
	 *
	 * @return The service name.
	 */
	public String getName()
	{
		byte[] str = nativeGetName( getHandle() );
		String retVal = (str != null) ? new String(str, StandardCharsets.UTF_8) : null;
		return retVal;
	}

	private static native byte[] nativeGetName(long objHandle);

	/** 
	 * Returns the Pixel Type of the raster. 
	 *
	 * @return The Pixel Type.
	 */
	public CorePixelType getPixelType()
	{
		// The pixel type crosses as an int and is mapped through CorePixelType.fromValue, so the
		// enum's values must match the native numbering.
		int resultAsInt = nativeGetPixelType(getHandle());
		return CorePixelType.fromValue(resultAsInt);
	}

	private static native int nativeGetPixelType(long objHandle);

	/** 
	 * Get the Rendering Rules of the raster. 
	 *
	 * @return The Rendering Rules.
	 */
	public CoreArray getRenderingRuleInfos()
	{
		return CoreArray.createFromHandle( nativeGetRenderingRuleInfos(getHandle()));
	}

	private static native long nativeGetRenderingRuleInfos(long objHandle);

	/** 
	 * Returns the service's SpatialReference.
	 *
	 * @return The service's SpatialReference.
	 */
	public CoreSpatialReference getSpatialReference()
	{
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference( getHandle() ));
	}

	private static native long nativeGetSpatialReference(long objHandle);

	/** 
	 * Returns the TimeInfo property that contains the name of the time fields, data extent, default interval, and type of timing.
	 *
	 * @return The TimeInfo property that contains the name of the time fields, data extent, default interval, and type of timing.
	 */
	public CoreLayerTimeInfo getTimeInfo()
	{
		return CoreLayerTimeInfo.createCoreLayerTimeInfoFromHandle( nativeGetTimeInfo(getHandle()));
	}

	private static native long nativeGetTimeInfo(long objHandle);

	@Override
	protected void finalize() throws Throwable {
		// Exceptions from disposal are logged rather than rethrown, and super.finalize still runs
		// in the finally block.
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreArcGISImageServiceInfo.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Disposes the CoreArcGISImageServiceInfo instance
	 */
	@Override
	public void close() {
		// Delegates to dispose, so try-with-resources frees the native object the same way an
		// explicit dispose does.
		dispose();
	}

	/**
	 * Disposes the CoreArcGISImageServiceInfo instance
	 */
	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// compareAndSet sets the flag before any native call, so a second caller sees true and
		// returns without destroying the handle again.
		if (mDisposed.compareAndSet(false, true)) {
			if (this.getHandle() != 0) {
				nativeDestroy(this.getHandle());
			}
			// Zeroing the handle makes later getHandle calls return 0 instead of a handle that has
			// already been destroyed.
			this.mHandle = 0;
		}
	}

	/**
	 * Disposes the ArcGISImageServiceInfo
	 */
	protected static native void nativeDestroy(long objHandle);

	static {
		// Runs once when the class is initialized, before any static native method here can be
		// called or any instance made.
		ArcGISEnvironment.initialize();
	}

}
