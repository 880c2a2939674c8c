package com.sytenix.internal.jni;

/**
 * The mHandle, getHandle and nativeDestroy used here come from CoreKMLNode, which also handles
 * disposal.
 */
public class CoreKMLContainer extends CoreKMLNode {

	/**
	 * Creates a <c>CoreKMLContainer</c> from an existing native handle, setting the backing fields accordingly.
	 *
	 * @param nativeHandle Native handle to backing object.
	 * @return Constructed <c>CoreKMLContainer</c> object.
	 */
	public static CoreKMLContainer createCoreKMLContainerFromHandle(long nativeHandle) {
		// A zero handle yields null.
		if (nativeHandle != 0) {
			// The protected constructor creates no native object, so the check below cannot fire,
			// and the adopted handle becomes the only one this wrapper owns.
			CoreKMLContainer instance = new CoreKMLContainer();
			if (instance.mHandle != 0) {
				nativeDestroy(instance.mHandle);
			}
			instance.mHandle = nativeHandle;
			return instance;
		}
		return null;
	}
	
	/**
	 * Creates a wrapper without a native object; used by subclasses and the handle factory method.
	 */
	protected CoreKMLContainer() { }

	/**
	 * Gets a polymorphic collection of KML nodes comprising the contents of the container.
	 *
	 * @return A polymorphic collection of KML nodes comprising the contents of the container.
	 */
	public CoreVector getChildNodes() {
		return CoreVector.createCoreVectorFromHandle(nativeGetChildNodes(getHandle()));
	}

	/**
	 * Sets a polymorphic collection of KML nodes comprising the contents of the container.
	 *
	 * @param value A polymorphic collection of KML nodes comprising the contents of the container.
	 */
	public void setChildNodes(CoreVector value) {
		// A null collection is sent as handle 0.
		nativeSetChildNodes(getHandle(), value != null ? value.getHandle() : 0);
	}

	/**
	 * Gets a value that indicates whether the container is open.
	 *
	 * @return A value that indicates whether the container is open.
	 */
	public boolean getIsOpen() {
		return nativeGetIsOpen(getHandle());
	}

	/**
	 * Sets a value that indicates whether the container is open.
	 *
	 * @param value A value that indicates whether the container is open.
	 */
	public void setIsOpen(boolean value) {
		nativeSetIsOpen(getHandle(), value);
	}

	/**
	 * Gets a value that indicates whether the container is partially visible.
	 *
	 * @return A value that indicates whether the container is partially visible.
	 */
	public boolean getIsPartiallyVisible() {
		// This is read-only. There is no matching setter.
		return nativeGetIsPartiallyVisible(getHandle());
	}

	/**
	 * Gets the style of the layer list item.
	 *
	 * @return The style of the layer list item.
	 */
	public CoreKMLListItemType getListItemType() {
		return CoreKMLListItemType.fromValue(nativeGetListItemType(getHandle()));
	}

	/**
	 * Sets style of the layer list item.
	 *
	 * @param value Style of the layer list item.
	 */
	public void setListItemType(CoreKMLListItemType value) {
		// The value must be non-null. A null value throws NullPointerException before the native
		// call.
		nativeSetListItemType(getHandle(), value.getValue());
	}


	private native static long nativeGetChildNodes(long handle);

	private native static void nativeSetChildNodes(long handle, long value);

	private native static boolean nativeGetIsOpen(long handle);

	private native static void nativeSetIsOpen(long handle, boolean value);

	private native static boolean nativeGetIsPartiallyVisible(long handle);

	private native static int nativeGetListItemType(long handle);

	private native static void nativeSetListItemType(long handle, int value);

}
