package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

/**
 * Wraps a native popup built from a geo element and a popup definition.
 */
public class CorePopup implements java.io.Closeable
{
	static {
		// Runs once at class initialization, before any constructor or static native method here,
		// including fromGeoElement and toDateTimeFormat.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Set atomically on the first dispose so the native popup is destroyed at most once, whether
	 * close, dispose or the finalizer gets there first, on any thread.
	 */
	private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
	
	
	/**
	 * Zero means no native popup. It stays zero after disposal and is still passed unchecked to
	 * every native method.
	 */
	protected long mHandle = 0;
	protected long mWeakGlobalReferenceHelper = 0;

	/**
	 * Leaves the handle at zero for createCorePopupFromHandle to set.
	 */
	protected CorePopup() {
	}

	/// <summary>
	/// Creates a popup from a geo element and a popup definition.
	/// </summary>
	///
	/// <param name="geoElement">
	/// The geo element that this popup surrounds.
	/// </param>
	///
	/// <param name="definition">
	/// The popup definition to pull display values from.
	/// </param>
	public CorePopup(CoreElement geoElement, CorePopupDefinition definition) {
		// Either argument may be null and is then passed to the native side as handle 0.
		mHandle = nativeCreateWithGeoElement(null != geoElement ? geoElement.getHandle() : 0, null != definition ? definition.getHandle() : 0);
	}

	protected static native void nativeDestroy(long handle);

	/**
	 * Returns null for a zero handle. Otherwise the new popup owns the handle and destroys it on
	 * dispose, close or finalization.
	 */
	public static CorePopup createCorePopupFromHandle(long/*Popup*/ handle) {
		CorePopup result = null;
		if(handle!=0) {
			result = new CorePopup();
			if(result.mHandle != 0)
				nativeDestroy(result.mHandle);
			result.mHandle = handle;
		}
		return result;
	}

	public long/*Popup*/ getHandle() {
		return mHandle;
	}

	/// <summary>
	/// Returns the evaluated elements of this popup.
	/// </summary>
	public CoreArray getEvaluatedElements() {
		return CoreArray.createFromHandle(nativeGetEvaluatedElements(getHandle()));
	}

	/// <summary>
	/// Returns the geo element that this popup encapsulates.
	/// </summary>
	public CoreElement getGeoElement() {
		return CoreElement.createCoreElementFromHandle(nativeGetGeoElement(getHandle()));
	}

	/// <summary>
	/// Returns the popup definition that this popup uses.
	/// </summary>
	public CorePopupDefinition getPopupDefinition() {
		return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
	}

	/// <summary>
	/// Returns the requestable objects of this popup.
	/// </summary>
	public CoreArrayObservable getRequestables() {
		return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetRequestables(getHandle()));
	}

	/// <summary>
	/// Returns the symbol of this popup.
	/// </summary>
	public CoreSymbol getSymbol() {
		return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
	}

	/// <summary>
	/// Returns the title of this popup.
	/// </summary>
	public String getTitle() {
		// The title arrives as UTF-8 bytes. Null bytes give a null title.
		byte [] data = nativeGetTitle(getHandle());
		String res = null;
		if (data != null)
			res = new String(data, java.nio.charset.StandardCharsets.UTF_8);
		return res;
	}

	/// <summary>
	/// Returns the user input geometry associated with this popup.
	/// </summary>
	public CoreGeometry getUserInput() {
		return CoreGeometry.createFromHandle(nativeGetUserInput(getHandle()));
	}

	/// <summary>
	/// Sets the user input geometry associated with this popup.
	/// </summary>
	public void setUserInput(CoreGeometry userInput) {
		// A null geometry is passed as handle 0.
		nativeSetUserInput(getHandle(), userInput != null ? userInput.getHandle() : 0);
	}

	/// <summary>
	/// Evaluates the expressions of this popup asynchronously.
	/// </summary>
	public CoreTask evaluateExpressionsAsync() {
		// The native call starts the evaluation. The returned task wraps its handle.
		return CoreTask.createCoreTaskFromHandle(nativeEvaluateExpressionsAsync(getHandle()));
	}

	/// <summary>
	/// Returns a popup for a geo element.
	/// </summary>
	///
	/// <param name="geoElement">
	/// The geo element to create the popup from.
	/// </param>
	public static CorePopup fromGeoElement(CoreElement geoElement) {
		// Static, so it needs no existing popup. A null element is passed as 0, and a zero native
		// result gives null.
		return createCorePopupFromHandle(nativeFromGeoElement(null != geoElement ? geoElement.getHandle() : 0));
	}

	/// <summary>
	/// Retrieves the value for a field in a feature.
	/// </summary>
	///
	/// <param name="field">
	/// A popup field object.
	/// </param>
	public CoreElement getFieldValue(CorePopupField field) {
		// A null field is passed as handle 0.
		return CoreElement.createCoreElementFromHandle(nativeGetFieldValue(getHandle(), null != field ? field.getHandle() : 0));
	}

	/// <summary>
	/// Retrieves the value for a field in a feature.
	/// </summary>
	///
	/// <param name="fieldName">
	/// The field name to try and find in the feature.
	/// </param>
	public CoreElement getFieldValueFromStringAndPopupElement(String fieldName, CorePopupElement popupElement) {
		// The field name goes across as a Java string. A null popup element is passed as handle 0.
		return CoreElement.createCoreElementFromHandle(nativeGetFieldValueFromStringAndPopupElement(getHandle(), fieldName, null != popupElement ? popupElement.getHandle() : 0));
	}

	/// <summary>
	/// Retrieves the formatted value for a field in a feature.
	/// </summary>
	///
	/// <param name="field">
	/// A popup field object.
	/// </param>
	public String getFormattedValue(CorePopupField field) {
		// A null field is passed as 0. The result arrives as UTF-8 bytes, and null bytes give a
		// null string.
		byte [] data = nativeGetFormattedValue(getHandle(), null != field ? field.getHandle() : 0);
		String res = null;
		if (data != null)
			res = new String(data, java.nio.charset.StandardCharsets.UTF_8);
		return res;
	}

	/// <summary>
	/// Takes a string with popup tokens inside and substitutes the values
	/// from the feature in their place.
	/// </summary>
	public String substitute(String text) {
		// The substituted text comes back as UTF-8 bytes. A null result stays null.
		byte [] data = nativeSubstitute(getHandle(), text);
		String res = null;
		if (data != null)
			res = new String(data, java.nio.charset.StandardCharsets.UTF_8);
		return res;
	}

	/// <summary>
	/// Converts a popup date format to a date time format.
	/// </summary>
	///
	/// <param name="format">
	/// A popup date format to convert.
	/// </param>
	public static CoreDateTimeFormat toDateTimeFormat(CorePopupDateFormat format) {
		// Converts through the enums' integer values. A null format throws NullPointerException
		// before the native call.
		return CoreDateTimeFormat.fromValue(nativeToDateTimeFormat(format.getValue()));
	}


	/** Frees the native handle when this CorePopup is finalized. */
	@Override 
	protected void finalize() throws Throwable
	{
		try {
			// Exceptions are only logged, so super.finalize still runs.
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CorePopup.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public void close() {
		// Call java dispose.
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/** Frees resources held by the underlying native. */
	private void disposeInner()
	{
		// Ensure that we only finalize once.
		if(mDisposed.compareAndSet(false, true)) {
			// A zero handle is never passed to nativeDestroy.
			if(this.getHandle() != 0)
				nativeDestroy(this.getHandle());

			mHandle = 0;
		}
	}

	private static native long/*Popup*/ nativeCreateWithGeoElement(long/*Element*/ feature, long/*PopupDefinition*/ popupDefinition);
	private static native long/*Requestables*/ nativeGetRequestables(long/*Popup*/ handle);
	private static native long/*Array*/ nativeGetEvaluatedElements(long/*Popup*/ handle);
	private static native long/*PopupDefinition*/ nativeGetPopupDefinition(long/*Popup*/ handle);
	private static native long/*Element*/ nativeGetGeoElement(long/*Popup*/ handle);
	private static native long/*Symbol*/ nativeGetSymbol(long/*Popup*/ handle);
	private static native long/*Geometry*/ nativeGetUserInput(long/*Popup*/ handle);
	private static native void nativeSetUserInput(long/*Popup*/ handle, long/*Geometry*/ userInput);
	private static native long/*Task*/ nativeEvaluateExpressionsAsync(long/*Popup*/ handle);
	private static native long/*Popup*/ nativeFromGeoElement(long/*Element*/ feature);
	private static native long/*Element*/ nativeGetFieldValue(long/*Popup*/ handle, long/*PopupField*/ popupField);
	private static native long/*Element*/ nativeGetFieldValueFromStringAndPopupElement(long/*Popup*/ handle, String fieldName, long/*PopupElement*/ popupElement);
	private static native byte [] nativeGetFormattedValue(long/*Popup*/ handle, long/*PopupField*/ field);
	private static native int nativeToDateTimeFormat(int format);
	private static native byte [] nativeGetTitle(long/*Popup*/ handle);
	private static native byte [] nativeSubstitute(long/*Popup*/ handle, String formatString);

}
