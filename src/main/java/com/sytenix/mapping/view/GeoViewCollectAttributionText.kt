/*
 * Shows each emitted attribution text in the given text view while collecting.
 */
package com.sytenix.mapping.view

import android.widget.TextView

internal suspend fun GeoView.collectAttributionText(attributionTextView: TextView) {
    attributionText.collect { text ->
        attributionTextView.text = text
    }
}
