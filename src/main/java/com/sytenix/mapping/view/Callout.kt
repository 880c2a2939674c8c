package com.sytenix.mapping.view

import com.sytenix.geometry.AngularUnit
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Multipoint
import com.sytenix.geometry.Point
import com.sytenix.geometry.PointBuilder
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.symbology.CompositeSymbol
import com.sytenix.mapping.symbology.MarkerSymbol
import com.sytenix.mapping.symbology.SymbolAngleAlignment

private const val ANIMATION_TIME: Long = 300L

/**
 * Computes the offset to the leader point of a marker symbol.
 */
internal fun MarkerSymbol.leaderPointOffset(): LeaderPointOffset {
    // Determine the offsets with rotation.
    var leaderPointOffset = DoubleXY(leaderOffsetX, leaderOffsetY)

    // Rotation is skipped only when the angle is exactly zero; any other value, including a
    // negative one, is converted from degrees and applied.
    if (!angle.equals(0f)) {
        // Convert the rotation angle to radians because [rotate] expects it to be in radians.
        val radians = AngularUnit.degrees.toRadians(angle.toDouble())
        leaderPointOffset = rotate(leaderPointOffset, radians)
    }

    // Now, turn it into offsets with translation
    val offsets = DoubleXY(offsetX, offsetY)
    // The symbol's own offsetX and offsetY are applied after rotation, so they are never turned by
    // the symbol angle.
    leaderPointOffset = offset(leaderPointOffset, offsets)

    // Invert the value of Y since the leader point is computed on screen
    // and the object coordinates have vertical axis pointing in the
    // opposite direction.
    leaderPointOffset = DoubleXY(leaderPointOffset.x, -leaderPointOffset.y)

    // The flag is true only for map alignment; every other angle alignment yields false.
    return LeaderPointOffset(leaderPointOffset, angleAlignment == SymbolAngleAlignment.Map)
}

/**
 * Computes the offset to the leader point of the first marker symbol of a composite symbol.
 */
internal fun CompositeSymbol.leaderPointOffset(): LeaderPointOffset {
    // Use the first marker symbol, if any.
    val markerSymbol = symbols.filterIsInstance<MarkerSymbol>().firstOrNull()
    // Only the first marker symbol in the list is used; later markers are ignored.
    val offset = markerSymbol?.leaderPointOffset()
    if (offset != null) return offset

    // With no marker symbol present, the default leader point offset is returned.
    return LeaderPointOffset()
}

/**
 * Computes the location for a callout.
 *
 * @param geometry The feature geometry.
 */
public fun Point?.calloutLocation(geometry: Geometry): Point {
    (geometry as? Point)?.let { return it }

    // A point geometry has already been returned unchanged, so this path runs only for other
    // geometry types.
    val spatialReference = this?.spatialReference
    // A null receiver, or one without a spatial reference, cannot be projected into, so the extent
    // center below is used instead.
    if (this != null && spatialReference != null) {
        // Project the feature geometry to the view's spatial reference.
        GeometryEngine.projectOrNull(geometry, spatialReference)?.let {
            // Normalize the feature and the location.
            GeometryEngine.normalizeCentralMeridian(it)?.let { normalizedFeatureGeometry ->
                val normalizedLocation = PointBuilder(this).apply { normalize() }.toGeometry()
                // For a multipoint the result is always one of its own points; other geometries
                // may give a point interpolated along a segment.
                val nearestResult = when (normalizedFeatureGeometry) {
                    // Find the closest vertex to the location in the case of multi point to not get an interpolated point.
                    is Multipoint -> GeometryEngine.nearestVertex(normalizedFeatureGeometry, normalizedLocation)
                    // Compute the nearest result
                    else -> GeometryEngine.nearestCoordinate(normalizedFeatureGeometry, normalizedLocation)
                }
                // Now return the nearest coordinate which is a point to a location within the initial feature geometry.
                nearestResult?.coordinate?.let { coordinate -> return coordinate }
            }
        }
        // Reached when projection, normalization or the nearest search yields null; the receiver
        // location itself is then used.
        return this
    }
    // Just return the center of the extent of the feature as a default location.
    return geometry.extent.center
}

/**
 * Gets the rotation angle of map or view for a geo view control
 */
internal fun GeoView.rotation(): Double =
    if (this is SceneView) {
        // A scene view with no center-and-scale viewpoint reports a rotation of 0.0. Any view that
        // is not a SceneView is treated as a MapView.
        getCurrentViewpoint(ViewpointType.CenterAndScale)?.rotation ?: 0.0
    } else {
        (this as MapView).mapRotation.value.toDouble()
    }
