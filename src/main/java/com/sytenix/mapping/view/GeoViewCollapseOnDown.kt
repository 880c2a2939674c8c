/*
 * Collapses the attribution bar on every down event, suspending while it collects.
 */
package com.sytenix.mapping.view

internal suspend fun GeoView.collapseAttributionBarOnDown() {
    onDown.collect {
        collapseAttributionBar()
    }
}
