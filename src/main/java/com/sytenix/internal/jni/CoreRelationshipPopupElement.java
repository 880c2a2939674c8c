/*
 * Wraps a native popup element that refers to a relationship. Its description, display count,
 * order-by fields, relationship ID and title are reached through calls keyed by the handle
 * inherited from CorePopupElement. An instance comes either from the public constructor, which
 * asks the native layer to create a new element for a relationship ID, or from the factory, which
 * adopts an existing handle. Every accessor then reads or writes through that handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreRelationshipPopupElement extends CorePopupElement {

    public static CoreRelationshipPopupElement createCoreRelationshipPopupElementFromHandle(long handle)
    {
        // A zero handle yields null rather than a wrapper around nothing.
        if (handle != 0) {
            var object = new CoreRelationshipPopupElement();
            // Releases any native object the fresh instance already holds, so adopting the given
            // handle does not leave that object allocated without an owner.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        } else {
            return null;
        }
    }

    private CoreRelationshipPopupElement() {
    }

    public CoreRelationshipPopupElement(long relationshipId)
    {
        // Stores the handle returned for the newly created native element; every later accessor
        // uses it.
        this.mHandle = nativeCreateWithRelationshipId(relationshipId);
    }

    private static native long nativeCreateWithRelationshipId(long relationshipId);
    /**
     * The description of the related records.
     */
    public String getDescription() {
        var cValue = nativeGetDescription(getHandle());
        // Native strings arrive as UTF-8 bytes; a null array is passed through as null instead of
        // being decoded.
        return cValue != null ? new String(cValue, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetDescription(long handle);

    public void setDescription(String description) {
        nativeSetDescription(getHandle(), description);
    }

    private static native void nativeSetDescription(long handle, String description);

    /**
     * The maximum number of items to display.
     */
    public int getDisplayCount() {
        return nativeGetDisplayCount(getHandle());
    }

    private static native int nativeGetDisplayCount(long handle);

    public void setDisplayCount(int displayCount) {
        nativeSetDisplayCount(getHandle(), displayCount);
    }

    private static native void nativeSetDisplayCount(long handle, int displayCount);

    /**
     * The order by fields.
     */
    public CoreVector getOrderByFields() {
        return CoreVector.createCoreVectorFromHandle(nativeGetOrderByFields(getHandle()));
    }

    private static native long nativeGetOrderByFields(long handle);

    /**
     * The ID of the relationship corresponding to the element.
     */
    public long getRelationshipId() {
        return nativeGetRelationshipId(getHandle());
    }

    private static native long nativeGetRelationshipId(long handle);

    /**
     * The title of the element.
     */
    public String getTitle() {
        var cValue = nativeGetTitle(getHandle());
        return cValue != null ? new String(cValue, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetTitle(long handle);

    public void setTitle(String title) {
        nativeSetTitle(getHandle(), title);
    }

    private static native void nativeSetTitle(long handle, String title);

}
