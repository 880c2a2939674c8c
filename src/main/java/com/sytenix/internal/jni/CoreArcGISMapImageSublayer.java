/*
 * Wraps a native map image sublayer handle. The two public constructors create a native sublayer
 * for a numeric id, optionally with a source, and the factory adopts an existing handle. Each
 * property getter and setter forwards the handle to a matching static native method. Text goes in
 * as a Java String and comes out as UTF-8 bytes, while object-valued properties travel as handles,
 * with null arguments sent as 0. No values are validated or cached on the Java side, so every read
 * reflects the native state.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreArcGISMapImageSublayer extends CoreArcGISSublayer {

    /**
     * A 0 handle returns null. Otherwise, any handle set while constructing the empty wrapper is
     * destroyed before the given one is adopted, so the result owns only that handle.
     */
    public static CoreArcGISMapImageSublayer createCoreArcGISMapImageSublayerFromHandle(long handle) {
        if (handle != 0) {
            CoreArcGISMapImageSublayer obj = new CoreArcGISMapImageSublayer();
            if (obj.mHandle != 0) {
                CoreArcGISMapImageSublayer.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    private CoreArcGISMapImageSublayer() {
    }

    public CoreArcGISMapImageSublayer(long id) {
        this.mHandle = nativeCreateWithId(id);
    }

    public CoreArcGISMapImageSublayer(long id, CoreSublayerSource source) {
        // A null source is passed to native code as handle 0.
        this.mHandle = nativeCreateWithIdAndSublayerSource(id, source != null ? source.getHandle() : 0);
    }

    public boolean getDefaultVisibility() {
        return nativeGetDefaultVisibility(this.getHandle());
    }

    public String getDefinitionExpression() {
        // A null byte array from native code becomes null, so a missing expression stays
        // distinguishable from an empty one.
        final byte[] byteArray = nativeGetDefinitionExpression(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setDefinitionExpression(String definitionExpression) {
        nativeSetDefinitionExpression(this.getHandle(), definitionExpression);
    }

    public CoreVector getLabelDefinitions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(this.getHandle()));
    }

    public void setLabelDefinitions(CoreVector labelDefinitions) {
        nativeSetLabelDefinitions(this.getHandle(), labelDefinitions != null ? labelDefinitions.getHandle() : 0);
    }

    public boolean getLabelsEnabled() {
        return nativeGetLabelsEnabled(this.getHandle());
    }

    public void setLabelsEnabled(boolean labelsEnabled) {
        nativeSetLabelsEnabled(this.getHandle(), labelsEnabled);
    }

    public double getMaxScale() {
        return nativeGetMaxScale(this.getHandle());
    }

    public void setMaxScale(double maxScale) {
        // The scale is forwarded unchanged, with no check here of its order against the minimum
        // scale.
        nativeSetMaxScale(this.getHandle(), maxScale);
    }

    public double getMinScale() {
        return nativeGetMinScale(this.getHandle());
    }

    public void setMinScale(double minScale) {
        nativeSetMinScale(this.getHandle(), minScale);
    }

    public String getName() {
        // The name is decoded as UTF-8, and null bytes give a null name.
        final byte[] byteArray = nativeGetName(this.getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setName(String name) {
        nativeSetName(this.getHandle(), name);
    }

    public float getOpacity() {
        // Opacity passes through as a float with no range check in Java.
        return nativeGetOpacity(this.getHandle());
    }

    public void setOpacity(float opacity) {
        nativeSetOpacity(this.getHandle(), opacity);
    }

    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(this.getHandle()));
    }

    public void setRenderer(CoreRenderer renderer) {
        // Passing null sends handle 0 to native code.
        nativeSetRenderer(this.getHandle(), renderer != null ? renderer.getHandle() : 0);
    }

    public boolean getScaleSymbols() {
        return nativeGetScaleSymbols(this.getHandle());
    }

    public void setScaleSymbols(boolean scaleSymbols) {
        nativeSetScaleSymbols(this.getHandle(), scaleSymbols);
    }

    public CoreSublayerSource getSource() {
        return CoreSublayerSource.createFromHandle(nativeGetSource(this.getHandle()));
    }

    public CoreServiceFeatureTable getTable() {
        return CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(nativeGetTable(this.getHandle()));
    }

    /**
     * Both creators return the new native handle that the constructors store in mHandle.
     */
    private native static long nativeCreateWithId(long id);
    private native static long nativeCreateWithIdAndSublayerSource(long id, long source);

    private native static boolean nativeGetDefaultVisibility(long classHandle);
    private native static byte[] nativeGetDefinitionExpression(long classHandle);
    private native static long nativeGetLabelDefinitions(long classHandle);
    private native static boolean nativeGetLabelsEnabled(long classHandle);
    private native static double nativeGetMaxScale(long classHandle);
    private native static double nativeGetMinScale(long classHandle);
    private native static byte[] nativeGetName(long classHandle);
    private native static float nativeGetOpacity(long classHandle);
    private native static long nativeGetRenderer(long classHandle);
    private native static boolean nativeGetScaleSymbols(long classHandle);
    private native static long nativeGetSource(long classHandle);
    private native static long nativeGetTable(long classHandle);
    private native static void nativeSetDefinitionExpression(long classHandle, String definitionExpression);
    private native static void nativeSetLabelDefinitions(long classHandle, long labelDefinitions);
    private native static void nativeSetLabelsEnabled(long classHandle, boolean labelsEnabled);
    private native static void nativeSetMaxScale(long classHandle, double maxScale);
    private native static void nativeSetMinScale(long classHandle, double minScale);
    private native static void nativeSetName(long classHandle, String name);
    private native static void nativeSetOpacity(long classHandle, float opacity);
    private native static void nativeSetRenderer(long classHandle, long renderer);
    private native static void nativeSetScaleSymbols(long classHandle, boolean scaleSymbols);
}
