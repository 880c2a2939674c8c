package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLTrack
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A KmlTrack element from a KML Document.
 */
public class KmlTrack internal constructor(internal val coreKmlTrack: CoreKMLTrack) : KmlGeometry(coreKmlTrack) {

    /**
     * Constructs a [KmlTrack], where [elements] represent the collection of GX_KmlTrackElement elements.
     */
    public constructor(
        elements: Iterable<KmlTrackElement>,
        altitudeMode: KmlAltitudeMode,
        isExtruded: Boolean = false,
        isTessellated: Boolean = false,
        model: KmlModel? = null
    ) : this(
        CoreKMLTrack(
            elements.createCoreArray(CoreElementType.KMLTRACKELEMENT),
            altitudeMode.coreKmlAltitudeMode,
            isExtruded,
            isTessellated,
            model?.coreKmlModel
        )
    ) {
        // Caches the model that was passed in, so getModel returns this same instance and does not
        // build a new wrapper from the core track.
        _model = model
    }

    /**
     * Wraps an existing core track, for tracks that did not come from the public constructor.
     */
    internal object Factory : WrappingFactory<CoreKMLTrack, KmlTrack>(::KmlTrack)

    /**
     * These caches stay null until their getter first runs or a setter assigns them.
     */
    private var _extendedSchemaData: MutableList<KmlSchemaData>? = null

    private var _extendedNonSchemaData: KmlNonSchemaData? = null

    private var _model: KmlModel? = null

    /**
     * The collection of GX_KmlTrackElement elements, which can include coordinates and angles for this track.
     */
    public val elements: List<KmlTrackElement>
        get() = coreKmlTrack.elements.convertToPublic()

    /**
     * Contains non-schema data for this KML Track.
     */
    public fun getExtendedNonSchemaData(): KmlNonSchemaData? {
        // Once a non-null value is cached, the core track is not read again. A null result is not
        // cached, so each call converts again.
        if (_extendedNonSchemaData != null) return _extendedNonSchemaData
        _extendedNonSchemaData = KmlNonSchemaData.Factory.convertToPublic(coreKmlTrack.extendedNonSchemaData)
        return _extendedNonSchemaData
    }

    /**
     * Sets non-schema data for this KML Track.
     */
    public fun setExtendedNonSchemaData(value: KmlNonSchemaData?) {
        // The cache and the core track are updated together, so the getter returns the value just
        // set, including null.
        _extendedNonSchemaData = value
        coreKmlTrack.extendedNonSchemaData = value?.coreKmlNonSchemaData
    }

    /**
     * Contains schema data for this KML Track.
     */
    public fun getExtendedSchemaData(): MutableList<KmlSchemaData> {
        // After the first call, every call returns the same list instance.
        if (_extendedSchemaData != null) return _extendedSchemaData as MutableList<KmlSchemaData>
        val coreArray = coreKmlTrack.extendedSchemaData
        _extendedSchemaData = coreArray.convertToPublic()
        return requireNotNull(_extendedSchemaData)
    }

    /**
     * The KML model associated with this track.
     */
    public fun getModel(): KmlModel? {
        // A null model is never cached, so each call asks the core track again until it returns a
        // model.
        if (_model == null) {
            _model = KmlModel.Factory.convertToPublic(coreKmlTrack.model)
        }
        return _model
    }
}
