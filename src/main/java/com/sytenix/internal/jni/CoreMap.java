/*
 * Wraps a native map handle. Constructors create the native map from nothing, a basemap, a basemap
 * style, an item, a spatial reference or a URI. The methods read or change its properties, convert
 * it to and from JSON, and start a utility-network lookup that returns a CoreTask. Object
 * arguments pass as their handles with null sent as 0, enums as their integer codes, and native
 * text returns as UTF-8 bytes decoded into Strings.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreMap extends CoreGeoModel implements CoreJSONSerializable{

    /**
     * Adopts a native handle and returns null for 0. The no-argument constructor always allocates
     * a fresh native map, so that map is destroyed before the given handle takes its place;
     * otherwise it would be left unreleased.
     */
    public static CoreMap createCoreMapFromHandle(long handle) {
        CoreMap returnCoreMap = null;

        if (handle != 0) {
            returnCoreMap = new CoreMap();
            if (returnCoreMap.mHandle != 0) {
                nativeDestroy(returnCoreMap.mHandle);
            }
            returnCoreMap.mHandle = handle;
        }

        return returnCoreMap;
    }

    public CoreMap() {
        mHandle = nativeCreate();
    }

    /**
     * A null basemap is sent as handle 0; the item and spatial reference constructors map null the
     * same way.
     */
    public CoreMap(CoreBasemap basemap) {
        mHandle = nativeCreateWithBasemap((basemap != null) ? basemap.getHandle() : 0);
    }

    /**
     * basemapStyle must be non-null, because its code is read with getValue and null throws
     * NullPointerException before any native call.
     */
    public CoreMap(CoreBasemapStyle basemapStyle) {
        mHandle = nativeCreateWithBasemapStyle(basemapStyle.getValue());
    }

    public CoreMap(CoreItem item) {
        mHandle = nativeCreateWithItem((item != null) ? item.getHandle() : 0);
    }

    public CoreMap(CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithSpatialReference((spatialReference != null) ? spatialReference.getHandle() : 0);
    }

    public CoreMap(String propertyURI) {
        mHandle = nativeCreateWithURI(propertyURI);
    }

    /**
     * A null byte array from native code gives a null String; toJSON decodes the same way.
     */
    public String getURI() {
        byte[] byteStringData = nativeGetURI(getHandle());
        return (byteStringData != null ? new String(byteStringData, StandardCharsets.UTF_8) : null);
    }

    public CoreColor getBackgroundColor() {
        return CoreColor.createFromHandle(nativeGetBackgroundColor(getHandle()));
    }

    public void setBackgroundColor(CoreColor propertyValue) {
        nativeSetBackgroundColor(getHandle(), (propertyValue != null) ? propertyValue.getHandle() : 0);
    }

    public CoreIndoorPositioningDefinition getIndoorPositioningDefinition() {
        return CoreIndoorPositioningDefinition.createCoreIndoorPositioningDefinitionFromHandle(nativeGetIndoorPositioningDefinition(getHandle()));
    }

    public CoreEnvelope getMaxExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetMaxExtent(getHandle()));
    }

    public void setMaxExtent(CoreEnvelope propertyValue) {
        nativeSetMaxExtent(getHandle(), (propertyValue != null) ? propertyValue.getHandle() : 0);
    }

    /**
     * Scale values pass through unchanged as doubles, and the Java side does no range check before
     * the setters call native code.
     */
    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public void setMaxScale(double propertyValue) {
        nativeSetMaxScale(getHandle(), propertyValue);
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public void setMinScale(double propertyValue) {
        nativeSetMinScale(getHandle(), propertyValue);
    }

    public CoreOfflineSettings getOfflineSettings() {
        return CoreOfflineSettings.createCoreOfflineSettingsFromHandle(nativeGetOfflineSettings(getHandle()));
    }

    public double getReferenceScale() {
        return nativeGetReferenceScale(getHandle());
    }

    public void setReferenceScale(double propertyValue) {
        nativeSetReferenceScale(getHandle(), propertyValue);
    }

    public CoreMapSourceType getSourceType() {
        return CoreMapSourceType.fromValue(nativeGetSourceType(getHandle()));
    }

    /**
     * Both JSON dictionary getters implement CoreJSONSerializable and wrap the handle that native
     * code returns.
     */
    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public CoreVector getUtilityNetworks() {
        return CoreVector.createCoreVectorFromHandle(nativeGetUtilityNetworks(getHandle()));
    }

    public void setUtilityNetworks(CoreVector propertyValue) {
        nativeSetUtilityNetworks(getHandle(), (propertyValue != null) ? propertyValue.getHandle() : 0);
    }

    public boolean canSaveWithoutForce() {
        return nativeCanSaveWithoutForce(getHandle());
    }

    /**
     * Parsing happens on the native side. A 0 handle result becomes null through
     * createCoreMapFromHandle, so callers must check for null.
     */
    public static CoreMap fromJSON(String json) {
        return createCoreMapFromHandle(nativeFromJSON(json));
    }

    /**
     * Returns the CoreTask built from the native operation's handle, and a null utility network is
     * passed as handle 0.
     */
    public CoreTask getNamedTraceConfigurationsFromUtilityNetworkAsync(CoreUtilityNetwork utilityNetwork) {
        return CoreTask.createCoreTaskFromHandle(nativeGetNamedTraceConfigurationsFromUtilityNetworkAsync(getHandle(), (utilityNetwork != null) ? utilityNetwork.getHandle() : 0));
    }

    @Override
    public String toJSON() {
        byte[] byteStringData = nativeToJSON(getHandle());
        return (byteStringData != null ? new String(byteStringData, StandardCharsets.UTF_8) : null);
    }


    /**
     * These static natives take the map handle as their first argument, except the creators and
     * nativeFromJSON, which return a new handle instead.
     */
    private static native long nativeCreateWithBasemap(long basemapHandle);

    private static native long nativeCreateWithBasemapStyle(int basemapStyle_value);

    private static native long nativeCreateWithItem(long itemHandle);

    private static native long nativeCreateWithSpatialReference(long spatialReferenceHandle);

    private static native long nativeCreateWithURI(String propertyURI);

    private static native long nativeGetBackgroundColor(long instance);

    private static native void nativeSetBackgroundColor(long instance, long propertyValueHandle);

    private static native byte[] nativeGetURI(long instance);

    private static native long nativeGetIndoorPositioningDefinition(long instance);

    private static native long nativeGetMaxExtent(long instance);

    private static native void nativeSetMaxExtent(long instance, long propertyValueHandle);

    private static native double nativeGetMaxScale(long instance);

    private static native void nativeSetMaxScale(long instance, double propertyValue);

    private static native double nativeGetMinScale(long instance);

    private static native void nativeSetMinScale(long instance, double propertyValue);

    private static native long nativeGetOfflineSettings(long instance);

    private static native double nativeGetReferenceScale(long instance);

    private static native void nativeSetReferenceScale(long instance, double propertyValue);

    private static native int nativeGetSourceType(long instance);

    private static native long nativeGetUtilityNetworks(long instance);

    private static native void nativeSetUtilityNetworks(long instance, long propertyValueHandle);

    private static native long nativeGetUnknownJSON(long instance);

    private static native long nativeGetUnsupportedJSON(long instance);

    private static native boolean nativeCanSaveWithoutForce(long instance);

    private static native long nativeCreate();

    private static native long nativeFromJSON(String json);

    private static native long nativeGetNamedTraceConfigurationsFromUtilityNetworkAsync(long instance, long utilityNetworkHandle);

    private static native byte[] nativeToJSON(long instance);


}
