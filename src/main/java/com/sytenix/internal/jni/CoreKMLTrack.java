package com.sytenix.internal.jni;

/**
 * @exclude
 * Represents the gx:Track KML element.
 */
public class CoreKMLTrack extends CoreKMLGeometry {
    /**
     * This is a factory method for creating instances of CoreKMLTrack.
     *
     * @exclude
     * @param handle Unique integer representing a CoreKMLTrack object.
     * @hide
     */
    public static CoreKMLTrack createCoreKMLTrackFromHandle(long handle) {
        // A zero handle yields null rather than an empty wrapper.
        if (handle == 0) {
            return null;
        }
        // If construction left a native object in mHandle, it is destroyed before the given handle
        // is adopted.
        CoreKMLTrack ret = new CoreKMLTrack();
        if (ret.mHandle != 0) {
            CoreKMLTrack.nativeDestroy(ret.mHandle);
        }
        ret.mHandle = handle;
        return ret;
    }
    
    /**
     * Creates no native object itself and is used only by the factory above.
     */
    private CoreKMLTrack() {
    }

    /**
     * Creates a KMLTrack object with elements and an altitude mode.
     */
    public CoreKMLTrack(CoreArray elements, CoreKMLAltitudeMode altitudeMode) {
        // A null elements array is passed as handle 0. A null altitudeMode throws
        // NullPointerException from getValue().
        mHandle = nativeCreate(((elements != null) ? elements.getHandle() : 0), altitudeMode.getValue());
    }
    private static native long nativeCreate( long nativeElementsHandle, int altitudeMode);


    /**
     * Creates a KMLTrack object with extrude, tessellate and a KMLModel.
     */
    public CoreKMLTrack(CoreArray elements, CoreKMLAltitudeMode altitudeMode, boolean gxExtrude, boolean gxTessellate, CoreKMLModel gxAltitudeModel) {
        // Null elements or model are passed as handle 0. As above, altitudeMode must not be null.
        mHandle = nativeCreateWithExtrusionTessellationAndModel(((elements != null) ? elements.getHandle() : 0), altitudeMode.getValue(), gxExtrude, gxTessellate, ((gxAltitudeModel != null) ? gxAltitudeModel.getHandle() : 0));
    }
    private static native long nativeCreateWithExtrusionTessellationAndModel( long nativeElementsHandle, int altitudeMode, boolean gxExtrude, boolean gxTessellate, long nativeGxAltitudeModelHandle);


    /**
     * Gets the list of KMLTrackElement objects that make up the track.
     */
    public CoreArray getElements() {
        // Returns a new wrapper around the native array on each call.
        return CoreArray.createFromHandle(nativeGetElements(getHandle()));
    }
    private static native long nativeGetElements(long kmlTrackHandle);


    /**
     * Gets extended data.
     */
    public CoreKMLNonSchemaData getExtendedNonSchemaData() {
        return CoreKMLNonSchemaData.createCoreKMLNonSchemaDataFromHandle(nativeGetExtendedNonSchemaData(getHandle()));
    }

    /**
     * Sets extended data.
     */
    public void setExtendedNonSchemaData(CoreKMLNonSchemaData value) {
        nativeSetExtendedNonSchemaData(getHandle(), ((value != null) ? value.getHandle() : 0));
    }
    private static native void nativeSetExtendedNonSchemaData(long kmlTrackHandle, long value);
    private static native long nativeGetExtendedNonSchemaData(long kmlTrackHandle);


    /**
     * Gets extended schema data.
     */
    public CoreVector getExtendedSchemaData() {
        return CoreVector.createCoreVectorFromHandle(nativeGetExtendedSchemaData(getHandle()));
    }
    private static native long nativeGetExtendedSchemaData(long kmlTrackHandle);


    /**
     * Gets the gx:Model KMLModel element if set, otherwise null.
     */
    public CoreKMLModel getModel() {
        return CoreKMLModel.createCoreKMLModelFromHandle(nativeGetModel(getHandle()));
    }
    private static native long nativeGetModel(long kmlTrackHandle);

}
