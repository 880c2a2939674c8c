/*
 * Wraps a native utility-associations popup element. It either adopts an existing handle through
 * the factory or creates a new native object from an array of association filters. Title,
 * description and display count are properties stored in native code, and there is an asynchronous
 * fetch of filter results. String getters receive UTF-8 bytes and decode them here, so a null
 * array gives null. Disposal comes from CorePopupElement.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreUtilityAssociationsPopupElement extends CorePopupElement {
    public static CoreUtilityAssociationsPopupElement createCoreUtilityAssociationsPopupElementFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreUtilityAssociationsPopupElement returnValue = new CoreUtilityAssociationsPopupElement();
        if (returnValue.mHandle != 0) {
            nativeDestroy(returnValue.mHandle);
        }
        returnValue.mHandle = handle;
        return returnValue;
    }

    private CoreUtilityAssociationsPopupElement() {
    }

    public CoreUtilityAssociationsPopupElement(CoreArray associationFilters) {
        // A null filter array is sent as handle 0.
        mHandle = nativeCreate(associationFilters != null ? associationFilters.getHandle() : 0);
    }

    private static native long nativeCreate(long associationFilters);

    public CoreArray getAssociationFilters() {
        return CoreArray.createFromHandle(nativeGetAssociationFilters(getHandle()));
    }

    private static native long nativeGetAssociationFilters(long handle);

    public CoreArray getAssociationsFilterResults() {
        return CoreArray.createFromHandle(nativeGetAssociationsFilterResults(getHandle()));
    }

    private static native long nativeGetAssociationsFilterResults(long handle);

    public String getDescription() {
        // Native code returns raw UTF-8 bytes; decoding happens only when the bytes are non-null.
        byte[] temp = nativeGetDescription(getHandle());
        return temp != null ? new String(temp, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetDescription(long handle);

    public void setDescription(String description) {
        // The value goes to native code as a Java String, while the getter receives bytes.
        nativeSetDescription(getHandle(), description);
    }

    private static native void nativeSetDescription(long handle, String description);

    public int getDisplayCount() {
        return nativeGetDisplayCount(getHandle());
    }

    private static native int nativeGetDisplayCount(long handle);

    public void setDisplayCount(int displayCount) {
        // No range check is done here; the count is passed on unchanged.
        nativeSetDisplayCount(getHandle(), displayCount);
    }

    private static native void nativeSetDisplayCount(long handle, int displayCount);

    public String getTitle() {
        byte[] temp = nativeGetTitle(getHandle());
        return temp != null ? new String(temp, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetTitle(long handle);

    public void setTitle(String title) {
        nativeSetTitle(getHandle(), title);
    }

    private static native void nativeSetTitle(long handle, String title);

    public CoreTask fetchAssociationsFilterResultsAsync() {
        // Starts the native fetch and wraps the task handle it returns.
        return CoreTask.createCoreTaskFromHandle(nativeFetchAssociationsFilterResultsAsync(getHandle()));
    }

    private static native long nativeFetchAssociationsFilterResultsAsync(long handle);
}
