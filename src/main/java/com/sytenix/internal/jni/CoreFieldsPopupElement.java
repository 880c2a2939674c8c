package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/** @nodoc */
public class CoreFieldsPopupElement extends CorePopupElement
{
	/**
	 * Returns null for a zero handle. Otherwise the new wrapper takes nativeHandle, and any handle
	 * it already held is destroyed first so only one is owned.
	 */
	public static CoreFieldsPopupElement createCoreFieldsPopupElementFromHandle(long nativeHandle) {
		if (nativeHandle != 0L) {
			CoreFieldsPopupElement obj = new CoreFieldsPopupElement();
			if (obj.mHandle != 0L) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = nativeHandle;
			return obj;
		} else {
			return null;
		}
	}

	/**
	 * Allocates nothing native; the factory assigns the handle afterwards.
	 */
	private CoreFieldsPopupElement() {}

	/**
	 * Creates a new CoreFieldsPopupElement from optional popup fields.
	 *
	 * @param fields Array of popup fields, may be null
	 */
	public CoreFieldsPopupElement(CoreArray fields) {
		// A null fields array reaches the native side as handle 0.
		mHandle = nativeCreateWithPopupFields((fields != null) ? fields.getHandle() : 0L);
	}

	/**
	 * Returns the description of this fields popup element.
	 *
	 * @return description
	 */
	public String getDescription() {
		byte[] bytes = nativeGetDescription(getHandle());
		// Native strings arrive as UTF-8 bytes; a null array becomes a null String, not an empty
		// one.
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Sets the description for the fields popup element.
	 *
	 * @param description description
	 */
	public void setDescription(String description) {
		nativeSetDescription(getHandle(), description);
	}

	/**
	 * Returns the fields in this fields popup element.
	 *
	 * @return vector of fields
	 */
	public CoreVector getFields() {
		return CoreVector.createCoreVectorFromHandle(nativeGetFields(getHandle()));
	}

	/**
	 * Returns the formatted values of the fields in this fields popup element.
	 *
	 * @return formatted values
	 */
	public CoreArray getFormattedValues() {
		return CoreArray.createFromHandle(nativeGetFormattedValues(getHandle()));
	}

	/**
	 * Returns the labels for the fields in this fields popup element.
	 *
	 * @return labels
	 */
	public CoreArray getLabels() {
		return CoreArray.createFromHandle(nativeGetLabels(getHandle()));
	}

	/**
	 * Returns the title of this fields popup element.
	 *
	 * @return title
	 */
	public String getTitle() {
		byte[] bytes = nativeGetTitle(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Sets the title for the fields popup element.
	 *
	 * @param popupTitle popup title
	 */
	public void setTitle(String popupTitle) {
		nativeSetTitle(getHandle(), popupTitle);
	}

	private static native byte[] nativeGetDescription(long jHandle);
	private static native long nativeGetFields(long jHandle);
	private static native long nativeGetFormattedValues(long jHandle);
	private static native long nativeGetLabels(long jHandle);
	private static native byte[] nativeGetTitle(long jHandle);
	private static native long nativeCreateWithPopupFields(long jFields);
	private static native void nativeSetDescription(long jHandle, String description);
	private static native void nativeSetTitle(long jHandle, String popupTitle);
}
