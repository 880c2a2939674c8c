package com.sytenix.mapping.view

import android.view.View

/**
 * View layout change event triggered by the AttributionBar.
 */
public data class AttributionBarLayoutChangeEvent(
    public val view: View,
    public val left: Int,
    public val top: Int,
    public val right: Int,
    public val bottom: Int,
    public val oldLeft: Int,
    public val oldTop: Int,
    public val oldRight: Int,
    public val oldBottom: Int
)
