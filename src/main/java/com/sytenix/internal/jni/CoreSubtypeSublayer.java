package com.sytenix.internal.jni;

/**
 * Sublayer of a SubtypeFeatureLayer based on a subtype.
 * 
 */
public class CoreSubtypeSublayer extends CoreArcGISSublayer implements CoreFeatureFormSource, CoreSnapSource {

    /**
    * Internal JNI helper function.
    */
    public static CoreSubtypeSublayer createCoreSubtypeSublayerFromHandle(long handle) {
        // A zero handle means there is no native sublayer, so null is returned.
        if(handle == 0) {
            return null;
        }
        // Use a private constructor to bypass the calling of the public native creation function.
        CoreSubtypeSublayer retVal = new CoreSubtypeSublayer();
        // The private constructor assigns no handle itself. This releases any native object set
        // during base construction before it is overwritten.
        if(retVal.mHandle != 0)
            nativeDestroy(retVal.mHandle);
        // The wrapper takes ownership of the handle passed in.
        retVal.mHandle = handle;
        return retVal;
    }
    
    /**
    * Use a private constructor to bypass the calling of the native creation function in CoreArcGISSublayer.
    */
    private CoreSubtypeSublayer() {}

    /**
     * A value indicating whether the sublayer allows editing of the features.
     */
    public boolean getAllowsEditing() {
        return nativeGetAllowsEditing(getHandle());
    }

    /**
     * A value indicating whether the sublayer allows editing of the features.
     */
    public void setAllowsEditing(boolean allowsEditing) {
        nativeSetAllowsEditing(getHandle(), allowsEditing);
    }

    /**
     * The feature form definition.
     */
    @Override
    public CoreFeatureFormDefinition getFeatureFormDefinition() {
        return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle(nativeGetFeatureFormDefinition(getHandle()));
    }

    /**
     * The feature templates tied to this sublayer.
     */
    public CoreArray getFeatureTemplates() {
        return CoreArray.createFromHandle(nativeGetFeatureTemplates(getHandle()));
    }

    /**
     * The collection of label definitions for the sublayer.
     */
    public CoreVector getLabelDefinitions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(getHandle()));
    }

    /**
     * The collection of label definitions for the sublayer.
     */
    public void setLabelDefinitions(CoreVector labelDefinitions) {
        // A null vector is passed to native code as handle 0.
        nativeSetLabelDefinitions(getHandle(), labelDefinitions != null ? labelDefinitions.getHandle() : 0);
    }

    /**
     * Whether to label features in the sublayer. When True, features will be labeled
     * using one or more LabelDefinitions. When False, no labels will be displayed.
     */
    @Override
    public boolean getLabelsEnabled() {
        return nativeGetLabelsEnabled(getHandle());
    }

    /**
     * Whether to label features in the sublayer. When True, features will be labeled
     * using one or more LabelDefinitions. When False, no labels will be displayed.
     */
    public void setLabelsEnabled(boolean labelsEnabled) {
        nativeSetLabelsEnabled(getHandle(), labelsEnabled);
    }

    /**
     * The maximum scale at which the sublayer will be visible in the view.
     */
    @Override
    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    /**
     * The maximum scale at which the sublayer will be visible in the view.
     */
    public void setMaxScale(double maxScale) {
        // The value is passed unchecked. Nothing here keeps it consistent with the minimum scale.
        nativeSetMaxScale(getHandle(), maxScale);
    }

    /**
     * The minimum scale at which the sublayer will be visible in the view.
     */
    @Override
    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    /**
     * The minimum scale at which the sublayer will be visible in the view.
     */
    public void setMinScale(double minScale) {
        // The value is passed unchecked. Nothing here keeps it consistent with the maximum scale.
        nativeSetMinScale(getHandle(), minScale);
    }

    /**
     * The opacity of the layer from 0 to 1.
     */
    @Override
    public float getOpacity() {
        return nativeGetOpacity(getHandle());
    }

    /**
     * The opacity of the layer from 0 to 1.
     */
    public void setOpacity(float opacity) {
        // The documented range is 0 to 1, but no clamping or check is done on the Java side.
        nativeSetOpacity(getHandle(), opacity);
    }

    /**
     * Access the renderer
     */
    @Override
    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    /**
     * Access the renderer
     */
    public void setRenderer(CoreRenderer renderer) {
        // A null renderer is passed as handle 0.
        nativeSetRenderer(getHandle(), renderer != null ? renderer.getHandle() : 0);
    }

    /**
     * A field subtype if the sublayer represents one.
     */
    public CoreFeatureSubtype getSubtype() {
        return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetSubtype(getHandle()));
    }

    /**
     * Any additional JSON contained within the layer's JSON representation that is in a section
     * that is not recognized.
     */
    public CoreDictionary getUnknownJSON() {
        // Holds sections that are not recognized. Properties that are unsupported within
        // recognized sections come from getUnsupportedJSON.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    /**
     * Any additional JSON contained within the sublayer's JSON representation that is in properties
     * within recognized sections but that are not supported.
     */
    public CoreDictionary getUnsupportedJSON() {
        // Holds unsupported properties inside recognized sections. Unrecognized sections come from
        // getUnknownJSON.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    private native static long nativeGetFeatureFormDefinition(long handle);

    private native static long nativeGetFeatureTemplates(long handle);

    private native static long nativeGetLabelDefinitions(long handle);

    private native static void nativeSetLabelDefinitions(long handle,long labelDefinitions);

    private native static boolean nativeGetLabelsEnabled(long handle);

    private native static void nativeSetLabelsEnabled(long handle,boolean labelsEnabled);

    private native static double nativeGetMaxScale(long handle);

    private native static void nativeSetMaxScale(long handle,double maxScale);

    private native static double nativeGetMinScale(long handle);

    private native static void nativeSetMinScale(long handle,double minScale);

    private native static float nativeGetOpacity(long handle);

    private native static void nativeSetOpacity(long handle,float opacity);

    private native static long nativeGetRenderer(long handle);

    private native static void nativeSetRenderer(long handle,long renderer);

    private native static long nativeGetSubtype(long handle);

    private native static boolean nativeGetAllowsEditing(long handle);

    private native static void nativeSetAllowsEditing(long handle,boolean allowsEditing);

    private native static long nativeGetUnknownJSON(long handle);

    private native static long nativeGetUnsupportedJSON(long handle);

}
