package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLMultiTrack
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A KML feature associated with several KML tracks (each track is a point with time).
 *
 * @param coreKmlMultiTrack wraps a CoreKMLMultiTrack object.
 */
public class KmlMultiTrack
/**
 * Wraps an existing core multi-track. `tracks` is converted from the core on every read rather
 * than cached, unlike KmlMultiGeometry. The public constructor copies the tracks into a core array
 * typed KMLTRACK and defaults isInterpolated to false.
 */
internal constructor(
    internal val coreKmlMultiTrack: CoreKMLMultiTrack
) : KmlGeometry(coreKmlMultiTrack) {

    /**
     * @param tracks The tracks of this multiTrack.
     * @param isInterpolated True if the multiTrack object is decorated with attributes that indicate where the associated
     * Tracks are to be interpreted by interpolation.
     */
    public constructor(
        tracks: Iterable<KmlTrack>,
        isInterpolated: Boolean = false
    ) : this(CoreKMLMultiTrack(tracks.createCoreArray(CoreElementType.KMLTRACK), isInterpolated))

    /**
     * True if the MultiTrack object is decorated with attributes that indicate where the associated Tracks are to be interpreted by interpolation.
     *
     */
    public val isInterpolated: Boolean
        get() = coreKmlMultiTrack.isInterpolated

    /**
     * Gets the KmlTracks in this MultiTrack.
     */
    public val tracks: List<KmlTrack>
        get() = coreKmlMultiTrack.tracks.convertToPublic()

    /**
     * Factory class to create KmlMultiTrack objects.
     */
    internal object Factory : WrappingFactory<CoreKMLMultiTrack, KmlMultiTrack>(::KmlMultiTrack)
}
