package com.sytenix.mapping.kml

import com.sytenix.geometry.Point
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreKMLTrackElement
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * An individual element in a KmlTrack
 * Can include a timestamp, coordinates, and/or angles.
 */
public class KmlTrackElement internal constructor(internal val coreKmlTrackElement: CoreKMLTrackElement) {

    /**
     * Caches the coordinate and angle, so their getters return the passed objects. The instant is
     * not cached here, so getInstant converts it back from the core element.
     */
    public constructor(instant: Instant, coordinate: Point?, angle: KmlOrientation?) : this(
        CoreKMLTrackElement(instant.coreDateTime, coordinate?.corePoint, angle?.coreKmlOrientation)
    ) {
        _coordinate = coordinate
        _angle = angle
    }

    private var _instant: Instant? = null

    private var _coordinate: Point? = null

    private var _angle: KmlOrientation? = null


    internal object Factory : WrappingFactory<CoreKMLTrackElement, KmlTrackElement>(::KmlTrackElement)

    /**
     * Whether or not the angle value of this track element was interpolated from surrounding values.
     */
    public val isAngleInterpolated: Boolean
        get() = coreKmlTrackElement.isAngleInterpolated

    /**
     * Whether or not the coordinate value of this track element was interpolated from surrounding values.
     */
    public val isCoordinateInterpolated: Boolean
        get() = coreKmlTrackElement.isCoordinateInterpolated

    /**
     * The date and time associated with this track element.
     */
    public fun getInstant(): Instant {
        // The instant is cached after the first conversion, so later calls do not cross into the
        // core element.
        if (_instant != null) return requireNotNull(_instant)
        _instant = coreKmlTrackElement.`when`.instant
        return requireNotNull(_instant)
    }

    /**
     * The coordinate associated with this track element.
     */
    public fun getCoordinate(): Point? {
        // A null coordinate is never cached, so each call converts again.
        if (_coordinate == null) {
            _coordinate = Point.Factory.convertToPublic(coreKmlTrackElement.coordinate)
        }
        return _coordinate
    }

    /**
     * The angle associated with this track element.
     */
    public fun getAngle(): KmlOrientation? {
        if (_angle == null) {
            _angle = KmlOrientation.Factory.convertToPublic(coreKmlTrackElement.angle)
        }
        return _angle
    }

    /**
     * Two wrappers are equal when their core elements compare equal, even if they are separate
     * wrapper objects.
     */
    public override fun equals(other: Any?): Boolean {
        return if (other != null && other is KmlTrackElement) {
            this.coreKmlTrackElement == other.coreKmlTrackElement
        } else {
            false
        }
    }

    /**
     * Hashes through the core element, the same object that equals compares, narrowed to Int with
     * toInt.
     */
    public override fun hashCode(): Int {
        return this.coreKmlTrackElement.hash().toInt()
    }
}
