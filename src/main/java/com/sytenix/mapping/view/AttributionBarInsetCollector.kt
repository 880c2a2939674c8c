package com.sytenix.mapping.view

import kotlinx.coroutines.flow.transformWhile

/**
 * This class updates the [collapsedAttributionBarHeightDp][MapView.collapsedAttributionBarHeightDp]
 * and sets viewInsets based on [onAttributionBarLayoutChanged][MapView.onAttributionBarLayoutChanged].
 */
internal class AttributionBarInsetCollector(private val mapView: MapView) {
    /**
     * Takes values from [onAttributionBarLayoutChanged][MapView.onAttributionBarLayoutChanged]
     * until [collapsedAttributionBarHeightDp][MapView.collapsedAttributionBarHeightDp]
     * is non-zero.
     */
    suspend fun collectAttributionBarInset() {
        mapView.onAttributionBarLayoutChanged
            .transformWhile {
                emit(it)
                // Each value is emitted before this check, so the collector has already stored the
                // height when it is read; collection ends after the first event yielding a
                // non-zero height.
                mapView.collapsedAttributionBarHeightDp == 0
            }.collect {
                mapView.collapsedAttributionBarHeightDp =
                    mapView.heightOfAttributionBar
                // update the view insets now that the collapsed attribution bar height is known
                if (mapView.collapsedAttributionBarHeightDp > 0) {
                    // A zero height means the bar has no size yet, so insets wait for a later
                    // layout event.
                    mapView.setViewInsets()
                }
            }
    }
}
