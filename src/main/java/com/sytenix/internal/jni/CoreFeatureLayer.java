package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

///
/// A layer that can display features from a FeatureTable.
///
public class CoreFeatureLayer extends com.sytenix.internal.jni.CoreLayer implements com.sytenix.internal.jni.CoreFeatureFormSource,com.sytenix.internal.jni.CoreFloorAware,com.sytenix.internal.jni.CorePopupSource,com.sytenix.internal.jni.CoreRefreshable,com.sytenix.internal.jni.CoreSnapSource,com.sytenix.internal.jni.CoreTimeAware {

    /**
     * Internal-only constructor called when CoreFeatureLayer objects are returned to Java from C++.
     * An instance isn't created directly in Java code.
     */
    protected CoreFeatureLayer() {
        // No native layer is created here; createCoreFeatureLayerFromHandle assigns the handle
        // afterwards.
        super();
    }

    /**
     * Create a FeatureLayer from a FeatureTable.
     */
    public CoreFeatureLayer(
            CoreFeatureTable featureTable) {
        super();
        // A null table is sent to native code as handle 0; native code decides what happens with
        // 0.
        mHandle = nativeCreateWithFeatureTable(
            featureTable != null ? featureTable.getHandle() : 0
        );
    }

    /**
     * Creates a feature layer from a portal item.
     */
    public CoreFeatureLayer(
            CoreItem item) {
        super();
        // A null item is sent as handle 0, the same as in the table constructor.
        mHandle = nativeCreateWithFeatureLayerItem(
            item != null ? item.getHandle() : 0
        );
    }

    /**
     * Creates a feature layer from an item and the index of a feature table in it.
     */
    public CoreFeatureLayer(
            CoreItem item,
            long featureTableIndex) {
        super();
        // featureTableIndex picks which table of the item backs the layer; it is passed to native
        // code unchecked.
        mHandle = nativeCreateWithItem(
            item != null ? item.getHandle() : 0,
            featureTableIndex
        );
    }

    /**
     * Internal-only method to create a Java instance from the handle to a C++ object owner.
     */
    public static CoreFeatureLayer createCoreFeatureLayerFromHandle(
            long handle) {

        // A zero handle means there is no native object, so callers get null rather than a wrapper
        // around nothing.
        if(handle == 0) {
            return null;
        }

        // The default constructor is used only to get an instance; its own handle is discarded
        // below.
        CoreFeatureLayer self = new CoreFeatureLayer();
        // If that construction produced a native object, it is released before adopting handle, so
        // the wrapper never holds two.
        if(self.mHandle != 0) {
            CoreFeatureLayer.nativeDestroy(self.mHandle);
        }
        // From here on, every call on this wrapper works on the native object behind handle.
        self.mHandle = handle;
        return self;
    }

    //
    // Properties, getters, setters, static getters
    //

    ///
    /// Gets or sets the definition expression that is used to exclude certain features
    /// from being rendered in the layer.
    ///
    public String getDefinitionExpression() {
        // Native code returns the expression as UTF-8 bytes, not as a Java String.
        byte[] self = CoreFeatureLayer.nativeGetDefinitionExpression(
            this.getHandle());
        // A null array yields null rather than a decoded string.
        if (self != null) {
            return new String(self, StandardCharsets.UTF_8);
        }
        return null;
    }
    ///
    /// Gets or sets the definition expression that is used to exclude certain features
    /// from being rendered in the layer.
    ///
    public void setDefinitionExpression(String definitionExpression) {
        // The String goes to native code as is, including null.
        CoreFeatureLayer.nativeSetDefinitionExpression(
            this.getHandle(), definitionExpression);
    }

    ///
    /// Gets or sets the DisplayFilterDefinition of the layer.
    ///
    public CoreDisplayFilterDefinition getDisplayFilterDefinition() {
        return CoreDisplayFilterDefinition.createFromHandle(
            CoreFeatureLayer.nativeGetDisplayFilterDefinition(
                this.getHandle())
            );
    }
    ///
    /// Gets or sets the DisplayFilterDefinition of the layer.
    ///
    public void setDisplayFilterDefinition(CoreDisplayFilterDefinition displayFilterDefinition) {
        // null is sent as handle 0, the same convention every object parameter in this class
        // follows.
        CoreFeatureLayer.nativeSetDisplayFilterDefinition(
            this.getHandle(),
            displayFilterDefinition != null ? displayFilterDefinition.getHandle() : 0);
    }

    ///
    /// The feature form definition of the layer.
    ///
    @Override
    public CoreFeatureFormDefinition getFeatureFormDefinition() {
        return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle(
            CoreFeatureLayer.nativeGetFeatureFormDefinition(
                this.getHandle())
            );
    }

    ///
    /// The feature reduction for the feature layer.
    ///
    public CoreFeatureReduction getFeatureReduction() {
        // createFromHandle picks the wrapper class from the native object's type. A zero handle
        // yields null, and a reduction type with no Java wrapper throws
        // UnsupportedOperationException.
        return CoreFeatureReduction.createFromHandle(
            CoreFeatureLayer.nativeGetFeatureReduction(
                this.getHandle())
            );
    }
    ///
    /// The feature reduction for the feature layer.
    ///
    public void setFeatureReduction(CoreFeatureReduction featureReduction) {
        CoreFeatureLayer.nativeSetFeatureReduction(
            this.getHandle(),
            featureReduction != null ? featureReduction.getHandle() : 0);
    }

    ///
    /// Returns the FeatureTable from which this layer was created.
    ///
    public CoreFeatureTable getFeatureTable() {
        return CoreFeatureTable.createFromHandle(
            CoreFeatureLayer.nativeGetFeatureTable(
                this.getHandle())
            );
    }

    ///
    /// Specifies which floors a layer displays on.
    ///
    @Override
    public CoreLayerFloorDefinition getFloorDefinition() {
        return CoreLayerFloorDefinition.createCoreLayerFloorDefinitionFromHandle(
            CoreFeatureLayer.nativeGetFloorDefinition(
                this.getHandle())
            );
    }
    ///
    /// Specifies which floors a layer displays on.
    ///
    @Override
    public void setFloorDefinition(CoreLayerFloorDefinition floorDefinition) {
        CoreFeatureLayer.nativeSetFloorDefinition(
            this.getHandle(),
            floorDefinition != null ? floorDefinition.getHandle() : 0);
    }

    ///
    /// The full time extent of the time-aware layer.
    ///
    @Override
    public CoreTimeExtent getFullTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(
            CoreFeatureLayer.nativeGetFullTimeExtent(
                this.getHandle())
            );
    }

    ///
    /// Indicates whether popups are enabled for the featureLayer.
    ///
    @Override
    public boolean getIsPopupEnabled() {
        return CoreFeatureLayer.nativeGetIsPopupEnabled(
            this.getHandle());
    }
    ///
    /// Indicates whether popups are enabled for the featureLayer.
    ///
    @Override
    public void setIsPopupEnabled(boolean isPopupEnabled) {
        CoreFeatureLayer.nativeSetIsPopupEnabled(
            this.getHandle(),
            isPopupEnabled);
    }

    ///
    /// Indicates whether time filtering is enabled for the layer.
    ///
    @Override
    public boolean getIsTimeFilteringEnabled() {
        return CoreFeatureLayer.nativeGetIsTimeFilteringEnabled(
            this.getHandle());
    }
    ///
    /// Indicates whether time filtering is enabled for the layer.
    ///
    @Override
    public void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled) {
        CoreFeatureLayer.nativeSetIsTimeFilteringEnabled(
            this.getHandle(),
            isTimeFilteringEnabled);
    }

    ///
    /// Gets or sets the collection of label definitions that will apply to the FeatureLayer.
    ///
    public CoreVector getLabelDefinitions() {
        return CoreVector.createCoreVectorFromHandle(
            CoreFeatureLayer.nativeGetLabelDefinitions(
                this.getHandle())
            );
    }
    ///
    /// Gets or sets the collection of label definitions that will apply to the FeatureLayer.
    ///
    public void setLabelDefinitions(CoreVector labelDefinitions) {
        CoreFeatureLayer.nativeSetLabelDefinitions(
            this.getHandle(),
            labelDefinitions != null ? labelDefinitions.getHandle() : 0);
    }

    ///
    /// Indicates whether labels are enabled.
    ///
    public boolean getLabelsEnabled() {
        return CoreFeatureLayer.nativeGetLabelsEnabled(
            this.getHandle());
    }
    ///
    /// Indicates whether labels are enabled.
    ///
    public void setLabelsEnabled(boolean labelsEnabled) {
        CoreFeatureLayer.nativeSetLabelsEnabled(
            this.getHandle(),
            labelsEnabled);
    }

    ///
    /// Gets or sets the popup definition for this feature layer.
    ///
    @Override
    public CorePopupDefinition getPopupDefinition() {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(
            CoreFeatureLayer.nativeGetPopupDefinition(
                this.getHandle())
            );
    }
    ///
    /// Gets or sets the popup definition for this feature layer.
    ///
    @Override
    public void setPopupDefinition(CorePopupDefinition popupDefinition) {
        CoreFeatureLayer.nativeSetPopupDefinition(
            this.getHandle(),
            popupDefinition != null ? popupDefinition.getHandle() : 0);
    }

    ///
    /// Gets or sets the interval at which the layer is refreshed.
    ///
    @Override
    public long getRefreshInterval() {
        return CoreFeatureLayer.nativeGetRefreshInterval(
            this.getHandle());
    }
    ///
    /// Gets or sets the interval at which the layer is refreshed.
    ///
    @Override
    public void setRefreshInterval(long refreshInterval) {
        // The interval goes to native code as a long with no range check on this side.
        CoreFeatureLayer.nativeSetRefreshInterval(
            this.getHandle(),
            refreshInterval);
    }

    ///
    /// Gets or sets the renderer for the feature layer.
    ///
    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(
            CoreFeatureLayer.nativeGetRenderer(
                this.getHandle())
            );
    }
    ///
    /// Gets or sets the renderer for the feature layer.
    ///
    public void setRenderer(CoreRenderer renderer) {
        CoreFeatureLayer.nativeSetRenderer(
            this.getHandle(),
            renderer != null ? renderer.getHandle() : 0);
    }

    ///
    /// Gets or sets the rendering mode for deciding how features are drawn in this layer.
    ///
    public CoreFeatureRenderingMode getRenderingMode() {
        // fromValue throws UnsupportedOperationException if native code returns an int that
        // matches no constant.
        return CoreFeatureRenderingMode.fromValue(
            CoreFeatureLayer.nativeGetRenderingMode(
                this.getHandle())
            );
    }
    ///
    /// Gets or sets the rendering mode for deciding how features are drawn in this layer.
    ///
    public void setRenderingMode(CoreFeatureRenderingMode renderingMode) {
        // renderingMode must not be null, because getValue() is called on it before the native
        // call and would throw NullPointerException.
        CoreFeatureLayer.nativeSetRenderingMode(
            this.getHandle(),
            renderingMode.getValue()
        );
    }

    ///
    /// Gets or sets a value indicating whether the symbols in the layer should scale with the map scale.
    ///
    public boolean getScaleSymbols() {
        return CoreFeatureLayer.nativeGetScaleSymbols(
            this.getHandle());
    }
    ///
    /// Gets or sets a value indicating whether the symbols in the layer should scale with the map scale.
    ///
    public void setScaleSymbols(boolean scaleSymbols) {
        CoreFeatureLayer.nativeSetScaleSymbols(
            this.getHandle(),
            scaleSymbols);
    }

    ///
    /// Gets or sets the scene properties for this Layer.
    ///
    public CoreLayerSceneProperties getSceneProperties() {
        return CoreLayerSceneProperties.createCoreLayerScenePropertiesFromHandle(
            CoreFeatureLayer.nativeGetSceneProperties(
                this.getHandle())
            );
    }
    ///
    /// Gets or sets the scene properties for this Layer.
    ///
    public void setSceneProperties(CoreLayerSceneProperties sceneProperties) {
        CoreFeatureLayer.nativeSetSceneProperties(
            this.getHandle(),
            sceneProperties != null ? sceneProperties.getHandle() : 0);
    }

    ///
    /// Returns or sets the highlight color for selected features in the layer.
    ///
    public CoreColor getSelectionColor() {
        return CoreColor.createFromHandle(
            CoreFeatureLayer.nativeGetSelectionColor(
                this.getHandle())
            );
    }
    ///
    /// Returns or sets the highlight color for selected features in the layer.
    ///
    public void setSelectionColor(CoreColor selectionColor) {
        CoreFeatureLayer.nativeSetSelectionColor(
            this.getHandle(),
            selectionColor != null ? selectionColor.getHandle() : 0);
    }

    ///
    /// Returns or sets the highlight width of selected features in the layer.
    ///
    public double getSelectionWidth() {
        return CoreFeatureLayer.nativeGetSelectionWidth(
            this.getHandle());
    }
    ///
    /// Returns or sets the highlight width of selected features in the layer.
    ///
    public void setSelectionWidth(double selectionWidth) {
        // No validation here: negative or NaN widths reach native code unchanged.
        CoreFeatureLayer.nativeSetSelectionWidth(
            this.getHandle(),
            selectionWidth);
    }

    ///
    /// Indicates whether this layer supports time filtering.
    ///
    @Override
    public boolean getSupportsTimeFiltering() {
        return CoreFeatureLayer.nativeGetSupportsTimeFiltering(
            this.getHandle());
    }

    ///
    /// Gets or sets a value indicating how feature requests to the layer are tiled.
    ///
    public CoreFeatureTilingMode getTilingMode() {
        // Like getRenderingMode, this throws UnsupportedOperationException for an int with no
        // matching constant.
        return CoreFeatureTilingMode.fromValue(
            CoreFeatureLayer.nativeGetTilingMode(
                this.getHandle())
            );
    }
    ///
    /// Gets or sets a value indicating how feature requests to the layer are tiled.
    ///
    public void setTilingMode(CoreFeatureTilingMode tilingMode) {
        // tilingMode must not be null, because getValue() is dereferenced before the native call.
        CoreFeatureLayer.nativeSetTilingMode(
            this.getHandle(),
            tilingMode.getValue()
        );
    }

    ///
    /// The time interval of the time-aware layer.
    ///
    @Override
    public CoreTimeValue getTimeInterval() {
        return CoreTimeValue.createCoreTimeValueFromHandle(
            CoreFeatureLayer.nativeGetTimeInterval(
                this.getHandle())
            );
    }

    ///
    /// The time offset of the time-aware layer.
    ///
    @Override
    public CoreTimeValue getTimeOffset() {
        return CoreTimeValue.createCoreTimeValueFromHandle(
            CoreFeatureLayer.nativeGetTimeOffset(
                this.getHandle())
            );
    }
    ///
    /// The time offset of the time-aware layer.
    ///
    @Override
    public void setTimeOffset(CoreTimeValue timeOffset) {
        CoreFeatureLayer.nativeSetTimeOffset(
            this.getHandle(),
            timeOffset != null ? timeOffset.getHandle() : 0);
    }

    ///
    /// A dictionary of unknown JSON properties on this object.
    ///
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(
            CoreFeatureLayer.nativeGetUnknownJSON(
                this.getHandle())
            );
    }

    ///
    /// A dictionary of unsupported JSON properties on this object.
    ///
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(
            CoreFeatureLayer.nativeGetUnsupportedJSON(
                this.getHandle())
            );
    }


    //
    // Methods
    //

    ///
    /// Clears the selection of the layer.
    ///
    public void clearSelection() {
        CoreFeatureLayer.nativeClearSelection(
            this.getHandle());
    }

    ///
    /// Returns a task that gets the currently selected features for this layer.
    ///
    public CoreTask getSelectedFeatures() {
        // The selected features come from the returned task, not from this call itself.
        return CoreTask.createCoreTaskFromHandle(CoreFeatureLayer.nativeGetSelectedFeatures(
            this.getHandle()));
    }


    //
    // Events
    //
    private long mFullTimeExtentChangedCallbackHandle;
    /**
     * Held weakly so that registering does not keep the listener alive. The caller must keep its
     * own reference, or notifications stop once it is collected.
     */
    private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;

    ///
    /// Called when the full time extent value changes.
    ///
    protected void onFullTimeExtentChanged() {
        // With no registration, or with a listener already collected, the notification is silently
        // dropped.
        CoreFullTimeExtentChangedCallbackListener listener = mFullTimeExtentChangedCallbackListener != null ? mFullTimeExtentChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.fullTimeExtentChanged();
        }
    }

    ///
    /// Resets the visibility of the features in the layer.
    ///
    public void resetFeaturesVisible() {
        CoreFeatureLayer.nativeResetFeaturesVisible(
            this.getHandle());
    }

    ///
    /// Reset the original layer renderer.
    ///
    public void resetRenderer() {
        CoreFeatureLayer.nativeResetRenderer(
            this.getHandle());
    }

    ///
    /// Selects the specified feature.
    ///
    public void selectFeature(CoreFeature feature) {
        CoreFeatureLayer.nativeSelectFeature(
            this.getHandle(),
            feature != null ? feature.getHandle() : 0);
    }

    ///
    /// Adds a set of features to be selected.
    ///
    public void selectFeatures(CoreVector features) {
        CoreFeatureLayer.nativeSelectFeatures(
            this.getHandle(),
            features != null ? features.getHandle() : 0);
    }

    ///
    /// Selects features in the layer using a query.
    ///
    public CoreTask selectFeaturesWithQuery(CoreQueryParameters parameters, CoreSelectionMode mode) {
        // mode must be non-null because getValue() is called on it; parameters may be null and are
        // sent as 0.
        return CoreTask.createCoreTaskFromHandle(CoreFeatureLayer.nativeSelectFeaturesWithQuery(
            this.getHandle(),
            parameters != null ? parameters.getHandle() : 0,
            mode.getValue()));
    }

    ///
    /// Sets the visibility of a specific feature in the layer.
    ///
    public void setFeatureVisible(CoreFeature feature, boolean visible) {
        CoreFeatureLayer.nativeSetFeatureVisible(
            this.getHandle(),
            feature != null ? feature.getHandle() : 0,
            visible);
    }

    ///
    /// Sets the visibility of a set of features in the layer.
    ///
    public void setFeaturesVisible(CoreVector features, boolean visible) {
        CoreFeatureLayer.nativeSetFeaturesVisible(
            this.getHandle(),
            features != null ? features.getHandle() : 0,
            visible);
    }

    ///
    /// Adds listener to get notified when the full time extent value changes.
    ///
    @Override
    public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener)
{
        // Any earlier native registration is removed first, so at most one callback handle is live
        // per layer.
        disposeFullTimeExtentChangedCallback();
        // A null listener therefore only unregisters the previous one.
        if (listener != null) {

            mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);
            // The weak global reference helper is created once and reused by every later
            // registration.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle is kept so that disposeFullTimeExtentChangedCallback can
            // unregister it. mHandle is read directly here, not through getHandle().
            mFullTimeExtentChangedCallbackHandle = CoreFeatureLayer.nativeSetFullTimeExtentChangedCallback(mHandle, mWeakGlobalReferenceHelper);       
        }
    }

    ///
    /// Unselects a specific feature.
    ///
    public void unselectFeature(CoreFeature feature) {
        CoreFeatureLayer.nativeUnselectFeature(
            this.getHandle(),
            feature != null ? feature.getHandle() : 0);
    }

    ///
    /// Unselects a set of features.
    ///
    public void unselectFeatures(CoreVector features) {
        CoreFeatureLayer.nativeUnselectFeatures(
            this.getHandle(),
            features != null ? features.getHandle() : 0);
    }


    /**
     * Exceptions from disposeInner are printed, not thrown, and super.finalize() runs in every
     * case.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureLayer.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
           super.finalize();
        }
    }

    /**
     * Callbacks are unregistered before the base class disposes, since unregistering passes
     * mHandle to native code. super.dispose() runs in finally even if that step throws.
     */
    @Override
    public void dispose() {
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * compareAndSet lets only the first of dispose() and finalize() tear down callbacks; any later
     * call does nothing.
     */
    private void disposeInner() {
        // Ensure disposeInner() executes only once, no matter how many threads or methods
        // expect to use disposed as a guard.
        if(mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeFullTimeExtentChangedCallback();
    }


    private void disposeFullTimeExtentChangedCallback() {
        // Zero means nothing is registered, so repeated calls do nothing.
        if (mFullTimeExtentChangedCallbackHandle != 0) {
            CoreFeatureLayer.nativeDestroyFeatureLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);

            // Both fields are reset so that neither the old native handle nor the old listener can
            // be reached again.
            mFullTimeExtentChangedCallbackHandle = 0;
            mFullTimeExtentChangedCallbackListener = null;
        }
    }


    /**
     * Native entry points take native objects as long handles, with 0 standing for null. Enums
     * cross as the int from getValue().
     */
    private static native void nativeClearSelection(long self);
    private static native long nativeCreateWithFeatureLayerItem(long item);
    private static native long nativeCreateWithFeatureTable(long featureTable);
    private static native long nativeCreateWithItem(long item,long featureTableIndex);
    private static native void nativeDestroyFeatureLayerFullTimeExtentChangedCallback(long self, long callbackObjectHandle);
    private static native byte[] nativeGetDefinitionExpression(long self);
    private static native long nativeGetDisplayFilterDefinition(long self);
    private static native long nativeGetFeatureFormDefinition(long self);
    private static native long nativeGetFeatureReduction(long self);
    private static native long nativeGetFeatureTable(long self);
    private static native long nativeGetFloorDefinition(long self);
    private static native long nativeGetFullTimeExtent(long self);
    private static native boolean nativeGetIsPopupEnabled(long self);
    private static native boolean nativeGetIsTimeFilteringEnabled(long self);
    private static native long nativeGetLabelDefinitions(long self);
    private static native boolean nativeGetLabelsEnabled(long self);
    private static native long nativeGetPopupDefinition(long self);
    private static native long nativeGetRefreshInterval(long self);
    private static native long nativeGetRenderer(long self);
    private static native int nativeGetRenderingMode(long self);
    private static native boolean nativeGetScaleSymbols(long self);
    private static native long nativeGetSceneProperties(long self);
    private static native long nativeGetSelectedFeatures(long self);
    private static native long nativeGetSelectionColor(long self);
    private static native double nativeGetSelectionWidth(long self);
    private static native boolean nativeGetSupportsTimeFiltering(long self);
    private static native int nativeGetTilingMode(long self);
    private static native long nativeGetTimeInterval(long self);
    private static native long nativeGetTimeOffset(long self);
    private static native long nativeGetUnknownJSON(long self);
    private static native long nativeGetUnsupportedJSON(long self);
    private static native void nativeResetFeaturesVisible(long self);
    private static native void nativeResetRenderer(long self);
    private static native void nativeSelectFeature(long self,long feature);
    private static native void nativeSelectFeatures(long self,long features);
    private static native long nativeSelectFeaturesWithQuery(long self,long parameters,int mode);
    private static native void nativeSetDefinitionExpression(long self,String definitionExpression);
    private static native void nativeSetDisplayFilterDefinition(long self,long displayFilterDefinition);
    private static native void nativeSetFeatureReduction(long self,long featureReduction);
    private static native void nativeSetFeatureVisible(long self,long feature,boolean visible);
    private static native void nativeSetFeaturesVisible(long self,long features,boolean visible);
    private static native void nativeSetFloorDefinition(long self,long floorDefinition);
    private static native long nativeSetFullTimeExtentChangedCallback(long self, long weakGlobalRefHelper);
    private static native void nativeSetIsPopupEnabled(long self,boolean isPopupEnabled);
    private static native void nativeSetIsTimeFilteringEnabled(long self,boolean isTimeFilteringEnabled);
    private static native void nativeSetLabelDefinitions(long self,long labelDefinitions);
    private static native void nativeSetLabelsEnabled(long self,boolean labelsEnabled);
    private static native void nativeSetPopupDefinition(long self,long popupDefinition);
    private static native void nativeSetRefreshInterval(long self,long refreshInterval);
    private static native void nativeSetRenderer(long self,long renderer);
    private static native void nativeSetRenderingMode(long self,int renderingMode);
    private static native void nativeSetScaleSymbols(long self,boolean scaleSymbols);
    private static native void nativeSetSceneProperties(long self,long sceneProperties);
    private static native void nativeSetSelectionColor(long self,long selectionColor);
    private static native void nativeSetSelectionWidth(long self,double selectionWidth);
    private static native void nativeSetTilingMode(long self,int tilingMode);
    private static native void nativeSetTimeOffset(long self,long timeOffset);
    private static native void nativeUnselectFeature(long self,long feature);
    private static native void nativeUnselectFeatures(long self,long features);
}
