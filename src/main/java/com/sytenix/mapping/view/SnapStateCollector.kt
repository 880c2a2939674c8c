package com.sytenix.mapping.view

import android.view.HapticFeedbackConstants

import com.sytenix.mapping.view.geometryeditor.SnapState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Performs haptic feedback when the geometry editor snaps to a feature or a geometry guide.
 */
internal class SnapStateCollector(private val mapView: MapView) : FlowCollector<SnapState> {
    override suspend fun emit(value: SnapState) {
        when (value) {
            SnapState.SnappedToFeature, SnapState.SnappedToGeometryGuide -> {
                // Haptic feedback is a View call, so it is posted to the view's handler rather
                // than run on the collecting coroutine.
                mapView.handler.post {
                    mapView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                }
            }

            // Unsnapping gives no feedback.
            SnapState.Unsnapped -> {}
        }
    }
}
