package com.sytenix.mapping.view.internal

import android.view.MotionEvent

/**
 * Recognizes a gesture from the raw touch events of a view.
 */
internal interface GestureRecognizer {

    /**
     * Called with each touch event the view receives.
     */
    fun onTouch(event: MotionEvent)
}
