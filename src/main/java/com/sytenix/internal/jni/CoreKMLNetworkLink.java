package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A KML link client, which can dynamically load KML content from a URL at
 * specified intervals
 */
public class CoreKMLNetworkLink extends CoreKMLNode {
	private CoreKMLNetworkLink() {
		super();
	}

    /**
     * Static factory method to create an instance of CoreKMLNetworkLink from an
     * existing native handle.
     *
     * @param handle A long containing a handle to a previously constructed Core
     *               object.
     */
    public static CoreKMLNetworkLink createCoreKMLNetworkLinkFromHandle(long handle) {
        // Zero yields null. Otherwise the wrapper owns the handle, after releasing any handle the
        // constructor made.
        if (handle != 0L) {
            CoreKMLNetworkLink result = new CoreKMLNetworkLink();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;
            return result;
        } else {
            return null;
        }
    }

	/**
	 * Creates a new CoreKMLNetworkLink instance.
	 * 
	 * @param uri The URI of this link.
	 */
	public CoreKMLNetworkLink(String uri) {
		super();

		// The uri goes to native code as a Java String, while getURI reads it back as UTF-8 bytes.
		mHandle = nativeCreateWithURI(uri);
	}

	/**
	 * Access or set the URI of this link.
	 * 
	 * @return URI of this link.
	 */
	public String getURI() {
		// Decoded as UTF-8 explicitly. No bytes from native code gives null, not an empty string.
		byte[] utf8 = nativeGetURI(getHandle());
		if (utf8 != null) {
			return new String(utf8, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}

	/**
	 * Access or set the URI of this link.
	 *
	 * @param uri The uri of the link.
	 */
	public void setURI(String uri) {
		nativeSetURI(getHandle(), uri);
	}

	/**
	 * Access or set the flag for the ability to fly to this link.
	 * 
	 * @return boolean can fly to this link.
	 */
	public boolean getCanFlyToNode() {
		return nativeGetCanFlyToNode(getHandle());
	}

	/**
	 * Access or set the flag for the ability to fly to this link.
	 *
	 * @param canFlyToNode The flag for the ability to fly to this link.
	 */
	public void setCanFlyToNode(boolean canFlyToNode) {
		nativeSetCanFlyToNode(getHandle(), canFlyToNode);
	}

	/**
	 * Access the child nodes of this link.
	 * 
	 * @return CoreArray of CoreKMLNode representing the child nodes of
	 * this link.
	 */
	public CoreArray getChildNodes() {
		// Each call builds a new CoreArray wrapper from the returned handle.
		long handle = nativeGetChildNodes(getHandle());
		return CoreArray.createFromHandle(handle);
	}

	/**
	 * Determines if browser link balloons should be refreshed after loading.
	 * 
	 * @return bool has refresh visibility.
	 */
	public boolean getHasRefreshVisibility() {
		return nativeGetHasRefreshVisibility(getHandle());
	}

	/**
	 * Set the refresh visibility property.
	 *
	 * @param hasRefreshVisibility is a boolean property.
	 */
	public void setHasRefreshVisibility(boolean hasRefreshVisibility) {
		nativeSetHasRefreshVisibility(getHandle(), hasRefreshVisibility);
	}

	/**
	 * Access or set if the link is open in the client
	 * 
	 * @return boolean is open
	 */
	public boolean getIsOpen() {
		return nativeGetIsOpen(getHandle());
	}

	/**
	 * Access or set if the link is open in the client
	 *
	 * @param isOpen is a boolean property.
	 */
	public void setIsOpen(boolean isOpen) {
		nativeSetIsOpen(getHandle(), isOpen);
	}

	/**
	 * Get if network link is partially visible in view-based scene.
	 * 
	 * @return boolean is partially visible
	 */
	public boolean getIsPartiallyVisible() {
		return nativeGetIsPartiallyVisible(getHandle());
	}

	/**
	 * Access or change the list type.
	 * 
	 * @return CoreKMLListItemType checked state
	 */
	public CoreKMLListItemType getListItemType() {
		// The native int goes through CoreKMLListItemType.fromValue, which throws
		// UnsupportedOperationException for a value with no constant. -1 comes back as UNKNOWN.
		int value = nativeGetListItemType(getHandle());
		return CoreKMLListItemType.fromValue(value);
	}

	/**
	 * Access or change the list type.
	 * @param listItemType The value of the list item type.
	 */
	public void setListItemType(CoreKMLListItemType listItemType) {
		// listItemType must not be null, since getValue is called unguarded. UNKNOWN sends -1.
		nativeSetListItemType(getHandle(), listItemType.getValue());
	}

	/**
	 * Link refresh interval time.
	 * 
	 * @return long interval time
	 */
	public long getRefreshInterval() {
		return nativeGetRefreshInterval(getHandle());
	}

	/**
	 * Link refresh interval time.
	 *
	 * @param interval The value of the link refresh interval time.
	 */
	public void setRefreshInterval(long interval) {
		// The interval is passed through unchecked. No range is enforced on this side.
		nativeSetRefreshInterval(getHandle(), interval);
	}

	/**
	 * Determine when the link is refreshed.
	 * 
	 * @return CoreKMLRefreshMode the link refresh mode.
	 */
	public CoreKMLRefreshMode getRefreshMode() {
		// The native int is mapped through CoreKMLRefreshMode.fromValue.
		int value = nativeGetRefreshMode(getHandle());
		return CoreKMLRefreshMode.fromValue(value);
	}

	/**
	 * Determine when the link is refreshed.
	 *
	 * @param refreshMode is the value of the link refresh mode.
	 */
	public void setRefreshMode(CoreKMLRefreshMode refreshMode) {
		// refreshMode must not be null, since getValue is called unguarded.
		nativeSetRefreshMode(getHandle(), refreshMode.getValue());
	}

	/**
	 * Access the view bound scale value.
	 * 
	 * @return view bound scale value.
	 */
	public double getViewBoundScale() {
		return nativeGetViewBoundScale(getHandle());
	}

	/**
	 * Set the view bound scale value.
	 *
	 * @param viewBoundScale is the view bound scale value.
	 */
	public void setViewBoundScale(double viewBoundScale) {
		// The scale is passed through with no range check on this side.
		nativeSetViewBoundScale(getHandle(), viewBoundScale);
	}

	/**
	 * Access when the server should refresh the link in a view-based scene.
	 * 
	 * @return CoreKMLViewRefreshMode the refresh mode.
	 */
	public CoreKMLViewRefreshMode getViewRefreshMode() {
		int value = nativeGetViewRefreshMode(getHandle());
		// The native int is mapped through CoreKMLViewRefreshMode.fromValue.
		return CoreKMLViewRefreshMode.fromValue(value);
	}

	/**
	 * Set when the server should refresh the link in a view-based scene.
	 *
	 * @param viewRefreshMode is the type of CoreKMLViewRefreshMode.
	 */
	public void setViewRefreshMode(CoreKMLViewRefreshMode viewRefreshMode) {
		// viewRefreshMode must not be null, since getValue is called unguarded.
		nativeSetViewRefreshMode(getHandle(), viewRefreshMode.getValue());
	}

	/**
	 * Access the time interval of when the server should refresh the link in a view-based scene.
	 * 
	 * @return long view refresh period.
	 */
	public long getViewRefreshTime() {
		return nativeGetViewRefreshTime(getHandle());
	}

	/**
	 * Set the time interval of when the server should refresh the link in a view-based scene.
	 *
	 * @param viewRefreshTime is time interval of when the server should refresh the link in a view-based scene.
	 */
	public void setViewRefreshTime(long viewRefreshTime) {
		// The time is passed through unchecked, like the refresh interval.
		nativeSetViewRefreshTime(getHandle(), viewRefreshTime);
	}

	/**
	 * Refreshes the link.
	 */
	public void refresh() {
		// Returns nothing, so no outcome of the refresh is reported to the caller here.
		nativeRefresh(getHandle());
	}

	private static native long nativeCreateWithURI(String uri);

	private static native byte[] nativeGetURI(long handle);

	private static native void nativeSetURI(long handle, String uri);

	private static native boolean nativeGetCanFlyToNode(long handle);

	private static native void nativeSetCanFlyToNode(long handle, boolean canFlyToNode);

	private static native long nativeGetChildNodes(long handle);

	private static native boolean nativeGetHasRefreshVisibility(long handle);

	private static native void nativeSetHasRefreshVisibility(long handle, boolean hasRefreshVisibility);

	private static native boolean nativeGetIsOpen(long handle);

	private static native void nativeSetIsOpen(long handle, boolean isOpen);

	private static native boolean nativeGetIsPartiallyVisible(long handle);

	private static native int nativeGetListItemType(long handle);

	private static native void nativeSetListItemType(long handle, int listItemType);

	private static native long nativeGetRefreshInterval(long handle);

	private static native void nativeSetRefreshInterval(
			long handle,
			long refreshInterval);

	private static native int nativeGetRefreshMode(long handle);

	private static native void nativeSetRefreshMode(long handle, int refreshMode);

	private static native double nativeGetViewBoundScale(long handle);

	private static native void nativeSetViewBoundScale(
			long handle,
			double viewBoundScale);

	private static native int nativeGetViewRefreshMode(long handle);

	private static native void nativeSetViewRefreshMode(
			long handle,
			int viewRefreshMode);

	private static native long nativeGetViewRefreshTime(long handle);

	private static native void nativeSetViewRefreshTime(
			long handle,
			long viewRefreshTime);

	private static native void nativeRefresh(long handle);
}
