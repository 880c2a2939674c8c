/*
 * Wraps a native item by handle and exposes its metadata through static native calls: strings
 * decoded from UTF-8, dates, extent, tags, keywords and thumbnail. Two further calls return
 * CoreTask wrappers. createFromHandle reads the native object type and dispatches to the
 * CoreLocalItem or CorePortalItem factory. createCoreItemFromHandle instead wraps the handle as a
 * plain CoreItem. The instance id is fetched from native code once and then cached. The native
 * object is destroyed once by disposeInner, via close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreItem implements Closeable, CoreInstanceId
{
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Caches the native instance id after the first lookup. The field is volatile so other threads
	 * see the cached value once it is written.
	 */
	private volatile Long mInstanceId;
	/**
	 * Ensures nativeDestroy runs at most once per wrapper, whichever disposal path runs first.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Use this factory when the concrete item kind matters. The handle's own type code picks the
	 * wrapper class, and a handle of 0 returns null.
	 */
	public static CoreItem createFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreItemType type = CoreItemType.fromValue(nativeGetObjectType(handle));
			switch (type)
			{
				case LOCALITEM:
					return CoreLocalItem.createCoreLocalItemFromHandle(handle);
				case PORTALITEM:
					return CorePortalItem.createCorePortalItemFromHandle(handle);
				default:
					// Any type other than the two handled above throws
					// UnsupportedOperationException, and the message names the type.
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
			}
		}
		else
		{
			return null;
		}
	}

	protected CoreItem()
	{
		// prevent instantiation without handle
	}

	/**
	 * Wraps the handle as a base CoreItem with no type dispatch, so subclass behaviour is not
	 * available on the result. A handle of 0 returns null.
	 */
	public static CoreItem createCoreItemFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreItem obj = new CoreItem();
			if (obj.mHandle != 0)
				nativeDestroy(obj.mHandle);
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	public long getHandle()
	{
		return mHandle;
	}

	public String getAccessInformation()
	{
		// Native strings arrive as UTF-8 byte arrays; null means no value and is returned as null.
		// The same pattern is used by every string getter below.
		byte[] bytes = nativeGetAccessInformation(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	public void setAccessInformation(String value)
	{
		// Setters pass the Java String straight to native code, with no manual encoding.
		nativeSetAccessInformation(getHandle(), value);
	}

	public CoreDateTime getCreated()
	{
		// Each call wraps the returned handle in a new CoreDateTime object.
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetCreated(getHandle()));
	}

	public String getDescription()
	{
		byte[] bytes = nativeGetDescription(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	public void setDescription(String value)
	{
		nativeSetDescription(getHandle(), value);
	}

	public CoreEnvelope getExtent()
	{
		return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
	}

	public void setExtent(CoreEnvelope value)
	{
		// A null envelope reaches native code as handle 0. Tags, type keywords and the thumbnail
		// image below follow the same rule.
		long valueValue = (value != null) ? value.getHandle() : 0;
		nativeSetExtent(getHandle(), valueValue);
	}

	@Override
	public Long getInstanceId()
	{
		// The first call asks native code for the id, and later calls return the cached Long
		// without crossing into native code.
		if (mInstanceId == null)
		{
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}

	public String getItemId()
	{
		byte[] bytes = nativeGetItemId(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	public void setItemId(String value)
	{
		nativeSetItemId(getHandle(), value);
	}

	public CoreDateTime getModified()
	{
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetModified(getHandle()));
	}

	public String getName()
	{
		byte[] bytes = nativeGetName(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	public void setName(String value)
	{
		nativeSetName(getHandle(), value);
	}

	public CoreItemType getObjectType()
	{
		return CoreItemType.fromValue(nativeGetObjectType(getHandle()));
	}

	public String getSnippet()
	{
		byte[] bytes = nativeGetSnippet(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	public void setSnippet(String value)
	{
		nativeSetSnippet(getHandle(), value);
	}

	public String getSpatialReferenceName()
	{
		byte[] bytes = nativeGetSpatialReferenceName(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Returns a new CoreVector wrapper around the native tag collection each time.
	 */
	public CoreVector getTags()
	{
		return CoreVector.createCoreVectorFromHandle(nativeGetTags(getHandle()));
	}

	public void setTags(CoreVector value)
	{
		long valueValue = (value != null) ? value.getHandle() : 0;
		nativeSetTags(getHandle(), valueValue);
	}

	public String getTermsOfUse()
	{
		byte[] bytes = nativeGetTermsOfUse(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	public void setTermsOfUse(String value)
	{
		nativeSetTermsOfUse(getHandle(), value);
	}

	public CoreLoadableImage getThumbnail()
	{
		return CoreLoadableImage.createCoreLoadableImageFromHandle(nativeGetThumbnail(getHandle()));
	}

	public String getTitle()
	{
		byte[] bytes = nativeGetTitle(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	public void setTitle(String value)
	{
		nativeSetTitle(getHandle(), value);
	}

	public CoreVector getTypeKeywords()
	{
		return CoreVector.createCoreVectorFromHandle(nativeGetTypeKeywords(getHandle()));
	}

	public void setTypeKeywords(CoreVector value)
	{
		long valueValue = (value != null) ? value.getHandle() : 0; 
		nativeSetTypeKeywords(getHandle(), valueValue);
	}

	public CoreTask fetchData()
	{
		// Starts native work and returns its CoreTask wrapper; the result is not produced here.
		return CoreTask.createCoreTaskFromHandle(nativeFetchData(getHandle()));
	}

	public void setThumbnailWithImage(CoreImage imageValue)
	{
		long imageValueValue = (imageValue != null) ? imageValue.getHandle() : 0;
		nativeSetThumbnailWithImage(getHandle(), imageValueValue);
	}

	public CoreTask updateItemPropertiesAsync()
	{
		// Returns a CoreTask wrapper for native work on this item's properties.
		return CoreTask.createCoreTaskFromHandle(nativeUpdateItemPropertiesAsync(getHandle()));
	}

	@SuppressWarnings("deprecation")
	protected void finalize() throws Throwable
	{
		// An Exception from disposal is logged to standard error so finalization continues.
		// super.finalize runs in the finally block either way.
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreItem.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	@Override
	public void close()
	{
		dispose();
	}

	public void dispose()
	{
		disposeInner();
	}

	private void disposeInner()
	{
		// compareAndSet lets exactly one caller destroy the native object; any later dispose or
		// close does nothing.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			// Zeroed so that later native calls, including the instance id lookup if nothing is
			// cached yet, receive 0 instead of a destroyed handle.
			mHandle = 0;
		}
	}

	protected static native void nativeDestroy (long handle);

	private static native byte[] nativeGetAccessInformation (long handle);

	private static native void nativeSetAccessInformation (long handle, String value);

	private static native long nativeGetCreated (long handle);

	private static native byte[] nativeGetDescription (long handle);

	private static native void nativeSetDescription (long handle, String value);

	private static native long nativeGetExtent (long handle);

	private static native void nativeSetExtent (long handle, long value);

	private static native long nativeGetInstanceId (long handle);

	private static native byte[] nativeGetItemId (long handle);

	private static native void nativeSetItemId (long handle, String value);

	private static native long nativeGetModified (long handle);

	private static native byte[] nativeGetName (long handle);

	private static native void nativeSetName (long handle, String value);

	private static native int nativeGetObjectType (long handle);

	private static native byte[] nativeGetSnippet (long handle);

	private static native void nativeSetSnippet (long handle, String value);

	private static native byte[] nativeGetSpatialReferenceName (long handle);

	private static native long nativeGetTags (long handle);

	private static native void nativeSetTags (long handle, long value);

	private static native byte[] nativeGetTermsOfUse (long handle);

	private static native void nativeSetTermsOfUse (long handle, String value);

	private static native long nativeGetThumbnail (long handle);

	private static native byte[] nativeGetTitle (long handle);

	private static native void nativeSetTitle (long handle, String value);

	private static native long nativeGetTypeKeywords (long handle);

	private static native void nativeSetTypeKeywords (long handle, long value);

	private static native long nativeFetchData(long handle);

	private static native void nativeSetThumbnailWithImage(long handle, long image);

	private static native long nativeUpdateItemPropertiesAsync(long handle);

	static
	{
		// Class initialization runs this before any factory, constructor or native method of
		// CoreItem can be used.
		ArcGISEnvironment.initialize();
	}
}
