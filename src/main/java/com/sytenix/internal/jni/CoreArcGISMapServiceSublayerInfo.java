/*
 * Wraps one native sublayer-info object, identified by a long handle, and exposes its properties
 * through getters. Each getter reads the handle and calls a matching static native method. Text
 * comes back as UTF-8 byte arrays that are decoded, or returned as null when the array is null.
 * Nested objects come back as handles passed to the target type's factory, and int codes are
 * mapped through enum fromValue methods. Instances come from
 * createCoreArcGISMapServiceSublayerInfoFromHandle or fromJSON. The native object is released at
 * most once, through close, dispose or finalize, after which the handle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISMapServiceSublayerInfo implements Closeable, CoreJSONSerializable
{
	/**
	 * Runs when the class is initialized, so ArcGISEnvironment.initialize is called before any
	 * native method of this class can be reached.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}

	/**
	 * Starts with no native object; an instance only owns something once the factory stores a
	 * handle in mHandle.
	 */
	protected CoreArcGISMapServiceSublayerInfo()
	{
		mHandle = 0;
	}

	/**
	 * A zero handle means there is no native object, so the caller gets null instead of an empty
	 * wrapper. For example, 0 returns null, while any non-zero value returns a wrapper whose
	 * getHandle returns that same value.
	 */
	public static CoreArcGISMapServiceSublayerInfo createCoreArcGISMapServiceSublayerInfoFromHandle(long handle)
	{
		if (handle == 0)
		{
			return null;
		}

		CoreArcGISMapServiceSublayerInfo _self = new CoreArcGISMapServiceSublayerInfo();
		if (_self.mHandle != 0)
		{
			CoreArcGISMapServiceSublayerInfo.nativeDestroy(_self.mHandle);
		}

		// From here on, this wrapper's disposal calls nativeDestroy on the handle, so the caller
		// should not destroy the same handle separately.
		_self.mHandle = handle;

		return _self;
	}

	/**
	 * Returns 0 once disposeInner has run, and every getter then passes 0 to its native method.
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * A null byte array from native code becomes a null String, so callers must check for null.
	 * Otherwise the bytes are decoded as UTF-8, which keeps non-ASCII characters intact.
	 */
	public String getURL()
	{
		long _self = this.getHandle();

		byte[] _result = CoreArcGISMapServiceSublayerInfo.nativeGetURL(_self);
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	public String getAttribution()
	{
		long _self = this.getHandle();

		byte[] _result = CoreArcGISMapServiceSublayerInfo.nativeGetAttribution(_self);
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	public boolean getCanModifyLayer()
	{
		long _self = this.getHandle();

		boolean _result = CoreArcGISMapServiceSublayerInfo.nativeGetCanModifyLayer(_self);
		return _result;
	}

	public boolean getCanScaleSymbols()
	{
		long _self = this.getHandle();

		boolean _result = CoreArcGISMapServiceSublayerInfo.nativeGetCanScaleSymbols(_self);
		return _result;
	}

	/**
	 * The returned handle goes straight to the CoreMapServiceCapabilities factory, and this class
	 * caches nothing, so each call builds its result from a new native query.
	 */
	public CoreMapServiceCapabilities getCapabilities()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetCapabilities(_self);
		return CoreMapServiceCapabilities.createCoreMapServiceCapabilitiesFromHandle(_result);
	}

	/**
	 * Same handle-to-wrapper path as getCapabilities, using the CoreElement factory.
	 */
	public CoreElement getDefaultSubtypeCode()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetDefaultSubtypeCode(_self);
		return CoreElement.createCoreElementFromHandle(_result);
	}

	public boolean getDefaultVisibility()
	{
		long _self = this.getHandle();

		boolean _result = CoreArcGISMapServiceSublayerInfo.nativeGetDefaultVisibility(_self);
		return _result;
	}

	public String getDefinitionExpression()
	{
		long _self = this.getHandle();

		byte[] _result = CoreArcGISMapServiceSublayerInfo.nativeGetDefinitionExpression(_self);
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	public String getDescription()
	{
		long _self = this.getHandle();

		byte[] _result = CoreArcGISMapServiceSublayerInfo.nativeGetDescription(_self);
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	public CoreArcadeExpression getDisplayFieldExpression()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetDisplayFieldExpression(_self);
		return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(_result);
	}

	public String getDisplayFieldName()
	{
		long _self = this.getHandle();

		byte[] _result = CoreArcGISMapServiceSublayerInfo.nativeGetDisplayFieldName(_self);
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	/**
	 * Handle result wrapped by the CoreDrawingInfo factory, as with the other object-valued
	 * getters.
	 */
	public CoreDrawingInfo getDrawingInfo()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetDrawingInfo(_self);
		return CoreDrawingInfo.createCoreDrawingInfoFromHandle(_result);
	}

	/**
	 * Doubles pass through from native code unchanged, and no check against getMaxScale or
	 * getMinScale is made on the Java side.
	 */
	public double getEffectiveMaxScale()
	{
		long _self = this.getHandle();

		double _result = CoreArcGISMapServiceSublayerInfo.nativeGetEffectiveMaxScale(_self);
		return _result;
	}

	public double getEffectiveMinScale()
	{
		long _self = this.getHandle();

		double _result = CoreArcGISMapServiceSublayerInfo.nativeGetEffectiveMinScale(_self);
		return _result;
	}

	public CoreEnvelope getExtent()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetExtent(_self);
		return CoreEnvelope.createCoreEnvelopeFromHandle(_result);
	}

	/**
	 * Collections arrive as a single handle wrapped by CoreArray.createFromHandle, and element
	 * access goes through that wrapper.
	 */
	public CoreArray getFeatureSubtypes()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetFeatureSubtypes(_self);
		return CoreArray.createFromHandle(_result);
	}

	public CoreArray getFeatureTypes()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetFeatureTypes(_self);
		return CoreArray.createFromHandle(_result);
	}

	public CoreArray getFields()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetFields(_self);
		return CoreArray.createFromHandle(_result);
	}

	/**
	 * The native int code is converted by CoreGeometryType.fromValue, so the mapping and the
	 * handling of unlisted codes are decided by that enum.
	 */
	public CoreGeometryType getGeometryType()
	{
		long _self = this.getHandle();

		int _result = CoreArcGISMapServiceSublayerInfo.nativeGetGeometryType(_self);
		return CoreGeometryType.fromValue(_result);
	}

	public boolean getHasAttachments()
	{
		long _self = this.getHandle();

		boolean _result = CoreArcGISMapServiceSublayerInfo.nativeGetHasAttachments(_self);
		return _result;
	}

	public boolean getHasLabels()
	{
		long _self = this.getHandle();

		boolean _result = CoreArcGISMapServiceSublayerInfo.nativeGetHasLabels(_self);
		return _result;
	}

	public boolean getHasM()
	{
		long _self = this.getHandle();

		boolean _result = CoreArcGISMapServiceSublayerInfo.nativeGetHasM(_self);
		return _result;
	}

	public boolean getHasZ()
	{
		long _self = this.getHandle();

		boolean _result = CoreArcGISMapServiceSublayerInfo.nativeGetHasZ(_self);
		return _result;
	}

	public boolean getIsDataVersioned()
	{
		long _self = this.getHandle();

		boolean _result = CoreArcGISMapServiceSublayerInfo.nativeGetIsDataVersioned(_self);
		return _result;
	}

	/**
	 * The count comes back as a 64-bit long rather than an int, so callers should not narrow it
	 * without checking its range.
	 */
	public long getMaxRecordCount()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetMaxRecordCount(_self);
		return _result;
	}

	public double getMaxScale()
	{
		long _self = this.getHandle();

		double _result = CoreArcGISMapServiceSublayerInfo.nativeGetMaxScale(_self);
		return _result;
	}

	public double getMinScale()
	{
		long _self = this.getHandle();

		double _result = CoreArcGISMapServiceSublayerInfo.nativeGetMinScale(_self);
		return _result;
	}

	public CoreOwnershipBasedAccessControlInfo getOwnershipBasedAccessControl()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetOwnershipBasedAccessControl(_self);
		return CoreOwnershipBasedAccessControlInfo.createCoreOwnershipBasedAccessControlInfoFromHandle(_result);
	}

	/**
	 * The parent is returned as a CoreIdInfo built by CoreIdInfo.createFromHandle, not as another
	 * instance of this class.
	 */
	public CoreIdInfo getParentLayerInfo()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetParentLayerInfo(_self);
		return CoreIdInfo.createFromHandle(_result);
	}

	public CoreArray getRelationshipInfos()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetRelationshipInfos(_self);
		return CoreArray.createFromHandle(_result);
	}

	public long getServiceLayerId()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetServiceLayerId(_self);
		return _result;
	}

	public String getServiceLayerName()
	{
		long _self = this.getHandle();

		byte[] _result = CoreArcGISMapServiceSublayerInfo.nativeGetServiceLayerName(_self);
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	public CoreArray getSublayerInfos()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetSublayerInfos(_self);
		return CoreArray.createFromHandle(_result);
	}

	/**
	 * Converted by CoreArcGISMapServiceSublayerType.fromValue, which throws
	 * UnsupportedOperationException for a code it does not list. For example, 2 gives GROUPLAYER,
	 * -1 gives UNKNOWN, and 5 throws.
	 */
	public CoreArcGISMapServiceSublayerType getSublayerType()
	{
		long _self = this.getHandle();

		int _result = CoreArcGISMapServiceSublayerInfo.nativeGetSublayerType(_self);
		return CoreArcGISMapServiceSublayerType.fromValue(_result);
	}

	public String getSubtypeField()
	{
		long _self = this.getHandle();

		byte[] _result = CoreArcGISMapServiceSublayerInfo.nativeGetSubtypeField(_self);
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	public boolean getSupportsAdvancedQueries()
	{
		long _self = this.getHandle();

		boolean _result = CoreArcGISMapServiceSublayerInfo.nativeGetSupportsAdvancedQueries(_self);
		return _result;
	}

	public boolean getSupportsStatistics()
	{
		long _self = this.getHandle();

		boolean _result = CoreArcGISMapServiceSublayerInfo.nativeGetSupportsStatistics(_self);
		return _result;
	}

	public CoreLayerTimeInfo getTimeInfo()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetTimeInfo(_self);
		return CoreLayerTimeInfo.createCoreLayerTimeInfoFromHandle(_result);
	}

	public String getTypeIdFieldName()
	{
		long _self = this.getHandle();

		byte[] _result = CoreArcGISMapServiceSublayerInfo.nativeGetTypeIdFieldName(_self);
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	/**
	 * Implements CoreJSONSerializable; the dictionary is built from a native handle by the
	 * CoreDictionary factory.
	 */
	@Override
	public CoreDictionary getUnknownJSON()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetUnknownJSON(_self);
		return CoreDictionary.createCoreDictionaryFromHandle(_result);
	}

	@Override
	public CoreDictionary getUnsupportedJSON()
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetUnsupportedJSON(_self);
		return CoreDictionary.createCoreDictionaryFromHandle(_result);
	}

	public boolean getUseStandardizedQueries()
	{
		long _self = this.getHandle();

		boolean _result = CoreArcGISMapServiceSublayerInfo.nativeGetUseStandardizedQueries(_self);
		return _result;
	}

	public String getVersion()
	{
		long _self = this.getHandle();

		byte[] _result = CoreArcGISMapServiceSublayerInfo.nativeGetVersion(_self);
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	/**
	 * Static, so it needs no existing handle. The JSON String goes to native code unconverted,
	 * unlike results, which come back as bytes. A zero handle from native code makes this return
	 * null through the factory's zero check.
	 */
	public static CoreArcGISMapServiceSublayerInfo fromJSON(String json)
	{
		long _result = CoreArcGISMapServiceSublayerInfo.nativeFromJSON(json);
		return CoreArcGISMapServiceSublayerInfo.createCoreArcGISMapServiceSublayerInfoFromHandle(_result);
	}

	/**
	 * fieldName is passed as given, and the resulting handle is wrapped by
	 * CoreField.createCoreFieldFromHandle.
	 */
	public CoreField getField(String fieldName)
	{
		long _self = this.getHandle();

		long _result = CoreArcGISMapServiceSublayerInfo.nativeGetField(_self, fieldName);
		return CoreField.createCoreFieldFromHandle(_result);
	}

	/**
	 * Serializes the native object and decodes the bytes as UTF-8; a null array returns null.
	 */
	@Override
	public String toJSON()
	{
		long _self = this.getHandle();

		byte[] _result = CoreArcGISMapServiceSublayerInfo.nativeToJSON(_self);
		if (_result != null) {
			String _resultString = new String(_result, StandardCharsets.UTF_8);
			return _resultString;
		} else {
			return null;
		}
	}

	/**
	 * Releases the native object if the wrapper is collected without being closed. An exception
	 * from disposeInner is printed to standard error and not rethrown, and super.finalize still
	 * runs from the finally block.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreArcGISMapServiceSublayerInfo.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Implementing Closeable lets try-with-resources release the native object at the end of the
	 * block.
	 */
	@Override
	public void close()
	{
		dispose();
	}

	/**
	 * Same effect as close; both funnel into disposeInner, so calling either one, or both,
	 * releases the native object only once.
	 */
	public void dispose()
	{
		disposeInner();
	}

	/**
	 * compareAndSet lets exactly one caller among close, dispose and finalize, on any thread,
	 * perform the release, and later calls find the flag true and do nothing. A zero handle skips
	 * nativeDestroy. Clearing mHandle makes later getters pass 0.
	 */
	private void disposeInner()
	{
		if (mDisposed.compareAndSet(false,true)) {
			if (getHandle() != 0) {
				CoreArcGISMapServiceSublayerInfo.nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	/**
	 * 0 means no native object; the factory sets it and disposeInner clears it.
	 */
	protected long mHandle;

	protected long mWeakGlobalReferenceHelper; // used by native code.

	/**
	 * Set once and never reset, so an instance cannot be reused after disposal.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Protected and static, so it can be called with any handle value, not only this instance's.
	 */
	protected static native void nativeDestroy(long handle);

	/**
	 * Natives returning byte[] carry UTF-8 text for the getters to decode.
	 */
	private static native byte[] nativeGetURL(long _self);

	private static native byte[] nativeGetAttribution(long _self);

	private static native boolean nativeGetCanModifyLayer(long _self);

	private static native boolean nativeGetCanScaleSymbols(long _self);

	/**
	 * Natives returning long either carry handles that getters wrap, or plain numbers, as with the
	 * record count and layer id.
	 */
	private static native long nativeGetCapabilities(long _self);

	private static native long nativeGetDefaultSubtypeCode(long _self);

	private static native boolean nativeGetDefaultVisibility(long _self);

	private static native byte[] nativeGetDefinitionExpression(long _self);

	private static native byte[] nativeGetDescription(long _self);

	private static native long nativeGetDisplayFieldExpression(long _self);

	private static native byte[] nativeGetDisplayFieldName(long _self);

	private static native long nativeGetDrawingInfo(long _self);

	private static native double nativeGetEffectiveMaxScale(long _self);

	private static native double nativeGetEffectiveMinScale(long _self);

	private static native long nativeGetExtent(long _self);

	private static native long nativeGetFeatureSubtypes(long _self);

	private static native long nativeGetFeatureTypes(long _self);

	private static native long nativeGetFields(long _self);

	/**
	 * Natives returning int carry enum codes mapped by fromValue.
	 */
	private static native int nativeGetGeometryType(long _self);

	private static native boolean nativeGetHasAttachments(long _self);

	private static native boolean nativeGetHasLabels(long _self);

	private static native boolean nativeGetHasM(long _self);

	private static native boolean nativeGetHasZ(long _self);

	private static native boolean nativeGetIsDataVersioned(long _self);

	private static native long nativeGetMaxRecordCount(long _self);

	private static native double nativeGetMaxScale(long _self);

	private static native double nativeGetMinScale(long _self);

	private static native long nativeGetOwnershipBasedAccessControl(long _self);

	private static native long nativeGetParentLayerInfo(long _self);

	private static native long nativeGetRelationshipInfos(long _self);

	private static native long nativeGetServiceLayerId(long _self);

	private static native byte[] nativeGetServiceLayerName(long _self);

	private static native long nativeGetSublayerInfos(long _self);

	private static native int nativeGetSublayerType(long _self);

	private static native byte[] nativeGetSubtypeField(long _self);

	private static native boolean nativeGetSupportsAdvancedQueries(long _self);

	private static native boolean nativeGetSupportsStatistics(long _self);

	private static native long nativeGetTimeInfo(long _self);

	private static native byte[] nativeGetTypeIdFieldName(long _self);

	private static native long nativeGetUnknownJSON(long _self);

	private static native long nativeGetUnsupportedJSON(long _self);

	private static native boolean nativeGetUseStandardizedQueries(long _self);

	private static native byte[] nativeGetVersion(long _self);

	/**
	 * Takes a Java String directly and returns a handle, where 0 means no object was created.
	 */
	private static native long nativeFromJSON(String jsonString);

	private static native long nativeGetField(long _self, String fieldName);

	private static native byte[] nativeToJSON(long _self);
}
