/*
 * Wraps one native sublayer object, reached through the handle in mHandle, and forwards each
 * property read, property write and operation to a static native method that takes that handle.
 * Strings come back as UTF-8 byte arrays, and other native objects come back as handles that the
 * matching wrapper factory turns into Java objects. Up to four event listeners can be registered,
 * each held weakly and each registered natively through one shared weak-global-reference helper.
 * Disposal can come from close, dispose or finalize, but runs once: it unregisters the callbacks,
 * frees the helper, then destroys the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
* An ArcGIS sublayer.
*/
public class CoreArcGISSublayer implements Closeable, CoreInstanceId, CoreLayerContent, CoreLoadable, CorePopupSource
{
	static
	{
		// Runs when the class is first initialized, so the environment is set up before any native
		// method of this class can be invoked.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Native handle of the registered done-loading callback; 0 means none is registered, and
	 * disposeDoneLoadingCallback relies on that to skip the unregister call.
	 */
	private long mDoneLoadingCallbackHandle;
	/**
	 * Held weakly, so the caller must keep its own strong reference to the listener; once it is
	 * collected, onDoneLoading reads null and drops the event.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	/**
	 * Native object owned by this wrapper; 0 until a factory or constructor assigns it and again
	 * after disposal. Subclass factories write it directly.
	 */
	protected long mHandle;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mRequestRequiredCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	private long mSubLayerContentChangedCallbackHandle;
	private WeakReference<CoreSubLayerContentChangedCallbackListener> mSubLayerContentChangedCallbackListener;
	/**
	 * Created lazily by the first set*Callback call with a non-null listener, then shared by all
	 * four callback kinds until disposeInner destroys it.
	 */
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Lets disposeInner run its release steps at most once, even when close, dispose and finalize
	 * all reach it, possibly from different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Cache for getInstanceId; volatile so a value stored by one thread is visible to others.
	 */
	private volatile Long mInstanceId;

	//Construction/Destruction
	protected CoreArcGISSublayer()
	{
	}

	/**
	 * Returns a wrapper whose Java class matches the native object's type, or null when pNative is
	 * 0.
	 */
	public static CoreArcGISSublayer createFromHandle(long pNative)
	{
		CoreArcGISSublayer cpp = null;
		if (pNative != 0)
		{
			// Asks the native object for its type; for example a type value of 1 maps to
			// ARCGISTILEDSUBLAYER and yields a CoreArcGISTiledSublayer.
			CoreArcGISSublayerType type = CoreArcGISSublayerType.fromValue(nativeGetObjectType(pNative));
			switch (type)
			{
				case ARCGISMAPIMAGESUBLAYER:
					cpp = CoreArcGISMapImageSublayer.createCoreArcGISMapImageSublayerFromHandle(pNative);
					break;
				case ARCGISTILEDSUBLAYER:
					cpp = CoreArcGISTiledSublayer.createCoreArcGISTiledSublayerFromHandle(pNative);
					break;
				case SUBTYPESUBLAYER:
					cpp = CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(pNative);
					break;
				// Reached for UNKNOWN; a type value outside the enum already throws inside
				// fromValue.
				default:
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
			}
		}
		return cpp;
	}

	/**
	 * Wraps pNative as the base type without checking its native type. The returned object owns
	 * the handle and destroys it on disposal; 0 yields null.
	 */
	public static CoreArcGISSublayer createCoreArcGISSublayerFromHandle(long pNative)
	{
		CoreArcGISSublayer result = null;
		if (pNative != 0)
		{
			result = new CoreArcGISSublayer();
			if (result.mHandle != 0)
				nativeDestroy(result.mHandle);
			result.mHandle = pNative;
		}
		return result;
	}

	//Properties
	public long getHandle()
	{
		return mHandle;
	}

	/**
	 * Gets whether the visibility of this sublayer can be changed.
	 */
	@Override
	public boolean getCanChangeVisibility()
	{
		return nativeGetCanChangeVisibility(getHandle());
	}

	/**
	 * Gets the SQL-based filter applied to this sublayer.
	 */
	public String getDefinitionExpression()
	{
		// A null array yields a null string, not an empty one.
		byte[] bytes = nativeGetDefinitionExpression(getHandle());
		String value = null;
		if (bytes != null)
			value = new String(bytes, StandardCharsets.UTF_8);
		return value;
	}

	/**
	 * Gets the ID of this sublayer.
	 */
	public long getId()
	{
		return nativeGetId(getHandle());
	}

	@Override
	public Long getInstanceId()
	{
		// Fetches the native id only while the cache is empty; later calls return the cached Long
		// without a native call.
		if (mInstanceId == null)
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		return mInstanceId;
	}

	/**
	 * Gets whether this popup source can be used to show popups.
	 */
	@Override
	public boolean getIsPopupEnabled()
	{
		return nativeGetIsPopupEnabled(getHandle());
	}

	/**
	 * Sets whether this popup source can be used to show popups.
	 */
	@Override
	public void setIsPopupEnabled(boolean value)
	{
		nativeSetIsPopupEnabled(getHandle(), value);
	}

	/**
	 * Gets whether this sublayer is visible.
	 */
	@Override
	public boolean getIsVisible()
	{
		return nativeGetIsVisible(getHandle());
	}

	/**
	 * Sets whether this sublayer is visible.
	 */
	@Override
	public void setIsVisible(boolean value)
	{
		nativeSetIsVisible(getHandle(), value);
	}

	/**
	 * Gets whether labels are enabled for this sublayer.
	 */
	public boolean getLabelsEnabled()
	{
		return nativeGetLabelsEnabled(getHandle());
	}

	/**
	 * Gets the error encountered while loading.
	 */
	@Override
	public CoreError getLoadError()
	{
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	/**
	 * Gets the load status of this loadable.
	 */
	@Override
	public CoreLoadStatus getLoadStatus()
	{
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	/**
	 * Gets the map service information for this sublayer.
	 */
	public CoreArcGISMapServiceSublayerInfo getMapServiceSublayerInfo()
	{
		return CoreArcGISMapServiceSublayerInfo.createCoreArcGISMapServiceSublayerInfoFromHandle(nativeGetMapServiceSublayerInfo(getHandle()));
	}

	/**
	 * Gets the maximum scale at which this sublayer displays.
	 */
	public double getMaxScale()
	{
		return nativeGetMaxScale(getHandle());
	}

	/**
	 * Gets the minimum scale at which this sublayer displays.
	 */
	public double getMinScale()
	{
		return nativeGetMinScale(getHandle());
	}

	/**
	 * Gets the name of this sublayer.
	 */
	@Override
	public String getName()
	{
		// Decoded the same way as getDefinitionExpression, with null passed through.
		byte[] bytes = nativeGetName(getHandle());
		String value = null;
		if (bytes != null)
			value = new String(bytes, StandardCharsets.UTF_8);
		return value;
	}

	/**
	 * Gets the type of this sublayer.
	 */
	public CoreArcGISSublayerType getObjectType()
	{
		// Reads the same native type value that createFromHandle uses to choose a subclass.
		return CoreArcGISSublayerType.fromValue(nativeGetObjectType(getHandle()));
	}

	/**
	 * Gets the opacity applied to this sublayer.
	 */
	public float getOpacity()
	{
		return nativeGetOpacity(getHandle());
	}

	@Override
	public CorePopupDefinition getPopupDefinition()
	{
		return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
	}

	@Override
	public void setPopupDefinition(CorePopupDefinition value)
	{
		// A null definition is sent as handle 0.
		nativeSetPopupDefinition(getHandle(), value != null ? value.getHandle() : 0);
	}

	public CoreRenderer getRenderer()
	{
		return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
	}

	/**
	 * Gets whether symbols in this sublayer are scaled with the map.
	 */
	public boolean getScaleSymbols()
	{
		return nativeGetScaleSymbols(getHandle());
	}

	/**
	 * Gets whether this sublayer is shown in the legend.
	 */
	@Override
	public boolean getShowInLegend()
	{
		return nativeGetShowInLegend(getHandle());
	}

	/**
	 * Sets whether this sublayer is shown in the legend.
	 */
	@Override
	public void setShowInLegend(boolean value)
	{
		nativeSetShowInLegend(getHandle(), value);
	}

	@Override
	public CoreArrayObservable getSubLayerContents()
	{
		return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSubLayerContents(getHandle()));
	}

	public CoreVector getSublayers()
	{
		return CoreVector.createCoreVectorFromHandle(nativeGetSublayers(getHandle()));
	}

	public void setSublayers(CoreVector value)
	{
		// A null vector is sent as handle 0.
		nativeSetSublayers(getHandle(), value != null ? value.getHandle() : 0);
	}

	//Methods
	@Override
	public void cancelLoad()
	{
		nativeCancelLoad(getHandle());
	}

	/**
	 * Clones the ArcGISSublayer.
	 */
	@Override
	public CoreArcGISSublayer clone()
	{
		// Goes through createFromHandle, so the copy gets the subclass matching its native type;
		// if the native clone returns 0 the result is null.
		return createFromHandle(nativeClone(getHandle()));
	}

	/**
	 * Determines if this sublayer equals another instance.
	 */
	public boolean equals(CoreArcGISSublayer sublayer)
	{
		// Equality is decided natively from the two handles; a null argument is sent as handle 0.
		return nativeEquals(getHandle(), sublayer != null ? sublayer.getHandle() : 0);
	}

	/**
	 * Fetches legend infos for this sublayer.
	 */
	@Override
	public CoreTask fetchLegendInfos()
	{
		return CoreTask.createCoreTaskFromHandle(nativeFetchLegendInfos(getHandle()));
	}

	/**
	 * Gets a value indicating if this sublayer is visible at a particular scale.
	 */
	@Override
	public boolean isVisibleAtScale(double scale)
	{
		return nativeIsVisibleAtScale(getHandle(), scale);
	}

	/**
	 * Loads this loadable.
	 */
	@Override
	public void load()
	{
		nativeLoad(getHandle());
	}

	protected void onDoneLoading(long pNative)
	{
		// The payload is wrapped before the listener is looked up; if the listener was never set
		// or has been collected, the wrapper is disposed here, since nothing else will take it.
		com.sytenix.internal.jni.CoreError args = com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(pNative);
		CoreDoneLoadingCallbackListener listener = null;
		if (mDoneLoadingCallbackListener != null)
			listener = mDoneLoadingCallbackListener.get();
		if (listener != null)
			listener.doneLoading(args);
		else
		{
			if (args != null)
				args.dispose();
		}
	}

	/**
	 * The raw int is converted through CoreLoadStatus.fromValue only when a live listener exists,
	 * so an unknown value can only throw in that case.
	 */
	protected void onLoadStatusChanged(int loadStatus)
	{
		CoreLoadStatusChangedCallbackListener listener = null;
		if (mLoadStatusChangedCallbackListener != null)
			listener = mLoadStatusChangedCallbackListener.get();
		if (listener != null)
			listener.loadStatusChanged(com.sytenix.internal.jni.CoreLoadStatus.fromValue(loadStatus));
	}

	protected void onRequestRequired(long pNative)
	{
		// Same ownership rule as onDoneLoading: a live listener receives the CoreRequest,
		// otherwise it is disposed here.
		com.sytenix.internal.jni.CoreRequest args = com.sytenix.internal.jni.CoreRequest.createFromHandle(pNative);
		CoreRequestRequiredCallbackListener listener = null;
		if (mRequestRequiredCallbackListener != null)
			listener = mRequestRequiredCallbackListener.get();
		if (listener != null)
			listener.requestRequired(args);
		else
		{
			if (args != null)
				args.dispose();
		}
	}

	/**
	 * The event carries no payload and is dropped when no live listener exists.
	 */
	protected void onSubLayerContentChanged()
	{
		CoreSubLayerContentChangedCallbackListener listener = null;
		if (mSubLayerContentChangedCallbackListener != null)
			listener = mSubLayerContentChangedCallbackListener.get();
		if (listener != null)
			listener.subLayerContentChanged();
	}

	/**
	 * Retries a failed load operation.
	 */
	@Override
	public void retryLoad()
	{
		nativeRetryLoad(getHandle());
	}

	/**
	 * Sets a callback that will be invoked when a load operation completes.
	 */
	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener onDoneLoading)
	{
		// Unregisters any earlier done-loading callback first, so at most one is registered at a
		// time; passing null therefore only clears it.
		disposeDoneLoadingCallback();
		if (onDoneLoading != null)
		{
			mDoneLoadingCallbackListener = new WeakReference<>(onDoneLoading);
			// Native code is handed the helper, not this object; it is created once and reused by
			// every callback kind.
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			// The returned native callback handle is kept so disposeDoneLoadingCallback can pass
			// it back to unregister.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Sets a callback that will be invoked when the load status changes.
	 */
	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener onLoadStatusChanged)
	{
		// Same sequence as setDoneLoadingCallback: clear the old registration, store the listener
		// weakly, ensure the helper exists, register.
		disposeLoadStatusChangedCallback();
		if (onLoadStatusChanged != null)
		{
			mLoadStatusChangedCallbackListener = new WeakReference<>(onLoadStatusChanged);
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener onRequestRequired)
	{
		// Same clear, store, ensure-helper and register sequence as the other callback setters.
		disposeRequestRequiredCallback();
		if (onRequestRequired != null)
		{
			mRequestRequiredCallbackListener = new WeakReference<>(onRequestRequired);
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Sets a callback that will be invoked when the sublayer contents change.
	 */
	@Override
	public void setSubLayerContentChangedCallback(CoreSubLayerContentChangedCallbackListener onSubLayerContentChanged)
	{
		// Same clear, store, ensure-helper and register sequence as the other callback setters.
		disposeSubLayerContentChangedCallback();
		if (onSubLayerContentChanged != null)
		{
			mSubLayerContentChangedCallbackListener = new WeakReference<>(onSubLayerContentChanged);
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			mSubLayerContentChangedCallbackHandle = nativeSetSubLayerContentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			// Releases native resources if the object was never disposed explicitly; after an
			// explicit dispose the flag makes this a no-op.
			disposeInner();
		}
		catch (Exception ex)
		{
			// Exceptions are logged to standard error rather than rethrown; super.finalize still
			// runs in the finally block.
			System.err.println("Error - exception thrown in finalizer of CoreArcGISSublayer.\n" + ex.getMessage());
			ex.printStackTrace();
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

	/**
	 * Disposes the resources claimed by this object.
	 */
	public void dispose()
	{
		disposeInner();
	}

	private void disposeInner()
	{
		// Only the first caller flips the flag and proceeds; every later call returns at once.
		if (mDisposed.compareAndSet(false, true))
		{
			// Callbacks go first because each unregister call still passes the live mHandle.
			disposeCallbacks();

			if (mWeakGlobalReferenceHelper != 0)
			{
				// Freed only after the callbacks that were registered with it have been removed.
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}

			if (getHandle() != 0)
				nativeDestroy(getHandle());

			// Zeroed so later getHandle calls return 0 rather than the destroyed handle.
			mHandle = 0;
		}
	}

	private void disposeCallbacks()
	{
		// Each of these checks its own callback handle, so with nothing registered the whole call
		// does nothing.
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
		disposeSubLayerContentChangedCallback();
	}

	private void disposeDoneLoadingCallback()
	{
		if (mDoneLoadingCallbackHandle != 0)
		{
			// Both the callback handle and the listener are cleared, so a later set or dispose
			// sees no registration.
			nativeDestroyArcGISSublayerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void disposeLoadStatusChangedCallback()
	{
		if (mLoadStatusChangedCallbackHandle != 0)
		{
			nativeDestroyArcGISSublayerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void disposeRequestRequiredCallback()
	{
		if (mRequestRequiredCallbackHandle != 0)
		{
			nativeDestroyArcGISSublayerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	private void disposeSubLayerContentChangedCallback()
	{
		if (mSubLayerContentChangedCallbackHandle != 0)
		{
			nativeDestroyArcGISSublayerSubLayerContentChangedCallback(mHandle, mSubLayerContentChangedCallbackHandle);
			mSubLayerContentChangedCallbackHandle = 0;
			mSubLayerContentChangedCallbackListener = null;
		}
	}

	private static native void nativeCancelLoad(long pHandle);

	private static native long nativeClone(long pHandle);

	/**
	 * Protected so the subclass factories, which may find a handle already set, can call it as
	 * well as disposeInner.
	 */
	protected static native void nativeDestroy(long pHandle);

	private static native void nativeDestroyArcGISSublayerDoneLoadingCallback(long pHandle, long pFunctionHandle);

	private static native void nativeDestroyArcGISSublayerLoadStatusChangedCallback(long pHandle, long pFunctionHandle);

	private static native void nativeDestroyArcGISSublayerRequestRequiredCallback(long pHandle, long pFunctionHandle);

	private static native void nativeDestroyArcGISSublayerSubLayerContentChangedCallback(long pHandle,
			long pFunctionHandle);

	private static native boolean nativeEquals(long pHandle, long pSublayerHandle);

	private static native long nativeFetchLegendInfos(long pHandle);

	private static native boolean nativeGetCanChangeVisibility(long pHandle);

	private static native byte[] nativeGetDefinitionExpression(long pHandle);

	private static native long nativeGetId(long pHandle);

	private static native long nativeGetInstanceId(long pHandle);

	private static native boolean nativeGetIsPopupEnabled(long pHandle);

	private static native boolean nativeGetIsVisible(long pHandle);

	private static native boolean nativeGetLabelsEnabled(long pHandle);

	private static native long nativeGetLoadError(long pHandle);

	private static native int nativeGetLoadStatus(long pHandle);

	private static native long nativeGetMapServiceSublayerInfo(long pHandle);

	private static native double nativeGetMaxScale(long pHandle);

	private static native double nativeGetMinScale(long pHandle);

	private static native byte[] nativeGetName(long pHandle);

	private static native int nativeGetObjectType(long pHandle);

	private static native float nativeGetOpacity(long pHandle);

	private static native long nativeGetPopupDefinition(long pHandle);

	private static native long nativeGetRenderer(long pHandle);

	private static native boolean nativeGetScaleSymbols(long pHandle);

	private static native boolean nativeGetShowInLegend(long pHandle);

	private static native long nativeGetSubLayerContents(long pHandle);

	private static native long nativeGetSublayers(long pHandle);

	private static native boolean nativeIsVisibleAtScale(long pHandle, double scale);

	private static native void nativeLoad(long pHandle);

	private static native void nativeRetryLoad(long pHandle);

	/**
	 * Returns the native callback handle that nativeDestroyArcGISSublayerDoneLoadingCallback later
	 * takes back.
	 */
	private static native long nativeSetDoneLoadingCallback(long pHandle, long pFunctionHandle);

	private static native void nativeSetIsPopupEnabled(long pHandle, boolean value);

	private static native void nativeSetIsVisible(long pHandle, boolean value);

	private static native long nativeSetLoadStatusChangedCallback(long pHandle, long pFunctionHandle);

	private static native void nativeSetPopupDefinition(long pHandle, long pValueHandle);

	private static native long nativeSetRequestRequiredCallback(long pHandle, long pFunctionHandle);

	private static native void nativeSetShowInLegend(long pHandle, boolean value);

	private static native long nativeSetSubLayerContentChangedCallback(long pHandle, long pFunctionHandle);

	private static native void nativeSetSublayers(long pHandle, long pValueHandle);
}
