/*
 * Wraps a native renderer through a long handle, forwarding each getter, setter and query to a
 * static native method that takes that handle. Handles returned by native calls become wrappers
 * through createFromHandle, which reads the native object type and hands off to the matching
 * subclass factory, so clone and fromJSON produce the subclass that fits the native object. Symbol
 * lookups for features, graphics and dynamic entities pass each argument's handle, or 0 for null,
 * and wrap the handle that comes back as a symbol. The native object is released once, by close,
 * dispose or the finalizer, whichever runs first; after that the handle reads as 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRenderer implements Closeable, CoreInstanceId, CoreJSONSerializable {

    /**
     * Guards disposal so nativeDestroy runs at most once, even when close and the finalizer both
     * reach disposeInner.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Lazily cached instance ID; volatile so a value written by one thread is seen by others.
     */
    private volatile Long mInstanceId;

    static {
        // Runs once when the class is initialized, so the environment set-up happens before any of
        // this class's native methods are called.
        ArcGISEnvironment.initialize();
    }

    protected CoreRenderer() {
    }

    /**
     * Creates an object of the matching subclass from a native handle.
     */
    public static CoreRenderer createFromHandle(long handle)
    {
        // A zero handle returns null without asking the native layer for a type.
        if (handle != 0) {
            // The native type code picks the subclass. For example, code 5 maps to HEATMAPRENDERER
            // and dispatches to the heat map renderer factory, while a code outside the enum makes
            // fromValue throw before the switch.
            var type = CoreRendererType.fromValue(nativeGetObjectType(handle));
            switch (type) {
                case CLASSBREAKSRENDERER:
                    return CoreClassBreaksRenderer.createCoreClassBreaksRendererFromHandle(handle);
                case DICTIONARYRENDERER:
                    return CoreDictionaryRenderer.createCoreDictionaryRendererFromHandle(handle);
                case HEATMAPRENDERER:
                    return CoreHeatmapRenderer.createCoreHeatmapRendererFromHandle(handle);
                case SIMPLERENDERER:
                    return CoreSimpleRenderer.createCoreSimpleRendererFromHandle(handle);
                case UNIQUEVALUERENDERER:
                    return CoreUniqueValueRenderer.createCoreUniqueValueRendererFromHandle(handle);
                case UNSUPPORTEDRENDERER:
                    return CoreUnsupportedRenderer.createCoreUnsupportedRendererFromHandle(handle);
                // Reached for UNKNOWN (-1), which has no subclass wrapper, so such handles are
                // rejected instead of being wrapped as a plain CoreRenderer.
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
            }
        } else {
            return null;
        }
    }

    /**
     * Creates an object from a native handle.
     */
    public static CoreRenderer createCoreRendererFromHandle(long handle)
    {
        // Builds a base CoreRenderer for any nonzero handle, without checking the native type as
        // createFromHandle does.
        if (handle != 0) {
            var object = new CoreRenderer();
            // The protected constructor does not assign mHandle, so it is still 0 here and nothing
            // is released before the given handle is adopted.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        } else {
            return null;
        }
    }

    /**
     * Retrieves the native handle.
     */
    public long getHandle() {
        return mHandle;
    }

    @Override
    public Long getInstanceId() {
        // The first call queries the native layer and caches the result; two threads racing on
        // that first call may each make the native call before one value is kept.
        if (mInstanceId == null) {
            mInstanceId = nativeGetInstanceId(getHandle());
        }

        return mInstanceId;
    }

    private static native long nativeGetInstanceId(long handle);

    public CoreRendererType getObjectType() {
        return CoreRendererType.fromValue(nativeGetObjectType(getHandle()));
    }

    private static native int nativeGetObjectType(long handle);

    /**
     * The rotation expression.
     */
    public String getRotationExpression() {
        var cValue = nativeGetRotationExpression(getHandle());
        return cValue != null ? new String(cValue, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetRotationExpression(long handle);

    public void setRotationExpression(String rotationExpression) {
        nativeSetRotationExpression(getHandle(), rotationExpression);
    }

    private static native void nativeSetRotationExpression(long handle, String rotationExpression);

    /**
     * The rotation type.
     */
    public CoreRotationType getRotationType() {
        return CoreRotationType.fromValue(nativeGetRotationType(getHandle()));
    }

    private static native int nativeGetRotationType(long handle);

    public void setRotationType(CoreRotationType rotationType) {
        // A null rotationType throws NullPointerException here, before any native call.
        nativeSetRotationType(getHandle(), rotationType.getValue());
    }

    private static native void nativeSetRotationType(long handle, int rotationType);

    public CoreRendererSceneProperties getSceneProperties() {
        return CoreRendererSceneProperties.createCoreRendererScenePropertiesFromHandle(nativeGetSceneProperties(getHandle()));
    }

    private static native long nativeGetSceneProperties(long handle);

    public void setSceneProperties(CoreRendererSceneProperties sceneProperties) {
        // Null is sent as a 0 handle; otherwise the argument's handle is passed.
        nativeSetSceneProperties(getHandle(), sceneProperties != null ? sceneProperties.getHandle() : 0);
    }

    private static native void nativeSetSceneProperties(long handle, long sceneProperties);

    /**
     * A dictionary of unknown JSON structures.
     */
    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    private static native long nativeGetUnknownJSON(long handle);

    /**
     * A dictionary of unsupported JSON structures.
     */
    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    private static native long nativeGetUnsupportedJSON(long handle);

    /**
     * Makes a copy of this renderer. Returns a new instance of a renderer.
     */
    @Override
    public CoreRenderer clone() {
        // The copy's handle goes through createFromHandle, so the result has the subclass matching
        // the native copy, and it is null if the native call returns 0.
        return createFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeClone(long handle);

    /**
     * Indicates if this renderer is equal to another renderer.
     */
    public boolean equals(CoreRenderer other) {
        // Compares the two native objects by handle, sending 0 when other is null. Because this is
        // an overload with a CoreRenderer parameter, calls made through an Object-typed reference
        // use Object.equals instead.
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    private static native boolean nativeEquals(long handle, long other);

    public static CoreRenderer fromJSON(String jsonString) {
        // The parsed native handle is wrapped by its type through createFromHandle.
        return createFromHandle(nativeFromJSON(jsonString));
    }

    private static native long nativeFromJSON(String jsonString);

    /**
     * Gets the renderer hash code.
     */
    public long getHash() {
        return nativeGetHash(getHandle());
    }

    private static native long nativeGetHash(long handle);

    /**
     * Gets a symbol that represents the renderer applied on a dynamic entity.
     */
    public CoreSymbol getSymbolForDynamicEntity(CoreDynamicEntity dynamicEntity) {
        // A null entity is sent as a 0 handle, and the returned handle is wrapped through
        // CoreSymbol.createFromHandle; each symbol lookup below follows the same pattern.
        return CoreSymbol.createFromHandle(nativeGetSymbolForDynamicEntity(getHandle(), dynamicEntity != null ? dynamicEntity.getHandle() : 0));
    }

    private static native long nativeGetSymbolForDynamicEntity(long handle, long dynamicEntity);

    /**
     * Gets a symbol that represents the renderer applied on a dynamic entity observation.
     */
    public CoreSymbol getSymbolForDynamicEntityObservation(CoreDynamicEntityObservation dynamicEntityObservation) {
        return CoreSymbol.createFromHandle(nativeGetSymbolForDynamicEntityObservation(getHandle(), dynamicEntityObservation != null ? dynamicEntityObservation.getHandle() : 0));
    }

    private static native long nativeGetSymbolForDynamicEntityObservation(long handle, long dynamicEntityObservation);

    /**
     * Gets a symbol that represents the renderer applied on a dynamic entity observation, with the
     * overrideAttributes flag passed to the native call.
     */
    public CoreSymbol getSymbolForDynamicEntityObservationWithAttributeOverrides(CoreDynamicEntityObservation dynamicEntityObservation, boolean overrideAttributes) {
        // overrideAttributes is passed unchanged to the native lookup; this Java code does not
        // interpret it.
        return CoreSymbol.createFromHandle(nativeGetSymbolForDynamicEntityObservationWithAttributeOverrides(getHandle(), dynamicEntityObservation != null ? dynamicEntityObservation.getHandle() : 0, overrideAttributes));
    }

    private static native long nativeGetSymbolForDynamicEntityObservationWithAttributeOverrides(long handle, long dynamicEntityObservation, boolean overrideAttributes);

    /**
     * Gets a symbol that represents the renderer applied on a dynamic entity, with the
     * overrideAttributes flag passed to the native call.
     */
    public CoreSymbol getSymbolForDynamicEntityWithAttributeOverrides(CoreDynamicEntity dynamicEntity, boolean overrideAttributes) {
        return CoreSymbol.createFromHandle(nativeGetSymbolForDynamicEntityWithAttributeOverrides(getHandle(), dynamicEntity != null ? dynamicEntity.getHandle() : 0, overrideAttributes));
    }

    private static native long nativeGetSymbolForDynamicEntityWithAttributeOverrides(long handle, long dynamicEntity, boolean overrideAttributes);

    /**
     * Gets a symbol that represents the renderer applied on a feature.
     */
    public CoreSymbol getSymbolForFeature(CoreFeature feature) {
        return CoreSymbol.createFromHandle(nativeGetSymbolForFeature(getHandle(), feature != null ? feature.getHandle() : 0));
    }

    private static native long nativeGetSymbolForFeature(long handle, long feature);

    /**
     * Gets a symbol that represents the renderer applied on a feature, with the
     * overrideAttributes flag passed to the native call.
     */
    public CoreSymbol getSymbolForFeatureWithAttributeOverrides(CoreFeature feature, boolean overrideAttributes) {
        return CoreSymbol.createFromHandle(nativeGetSymbolForFeatureWithAttributeOverrides(getHandle(), feature != null ? feature.getHandle() : 0, overrideAttributes));
    }

    private static native long nativeGetSymbolForFeatureWithAttributeOverrides(long handle, long feature, boolean overrideAttributes);

    /**
     * Gets a symbol that represents the renderer applied on a graphic.
     */
    public CoreSymbol getSymbolForGraphic(CoreGraphic graphic) {
        return CoreSymbol.createFromHandle(nativeGetSymbolForGraphic(getHandle(), graphic != null ? graphic.getHandle() : 0));
    }

    private static native long nativeGetSymbolForGraphic(long handle, long graphic);

    /**
     * Gets a symbol that represents the renderer applied on a graphic, with the
     * overrideAttributes flag passed to the native call.
     */
    public CoreSymbol getSymbolForGraphicWithAttributeOverrides(CoreGraphic graphic, boolean overrideAttributes) {
        return CoreSymbol.createFromHandle(nativeGetSymbolForGraphicWithAttributeOverrides(getHandle(), graphic != null ? graphic.getHandle() : 0, overrideAttributes));
    }

    private static native long nativeGetSymbolForGraphicWithAttributeOverrides(long handle, long graphic, boolean overrideAttributes);

    @Override
    public String toJSON() {
        var cValue = nativeToJSON(getHandle());
        // JSON text comes back as UTF-8 bytes and is decoded; a null array yields null.
        return cValue != null ? new String(cValue, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        // Any Exception from disposal is printed rather than thrown, and super.finalize runs in
        // every case.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRenderer.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    private static native byte[] nativeToJSON(long handle);

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller release the handle; later close or dispose
        // calls and the finalizer do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Zeroing the handle makes getHandle report 0 once the native object has been
            // released.
            mHandle = 0;
        }
    }

    /**
     * Frees object storage.
     */
    protected static native void nativeDestroy(long handle);

}
