/*
 * Wraps a core KML tour as a node and exposes its playback status as a read-only StateFlow. The
 * flow starts with the core status at construction and is then updated by a callback registered on
 * the core tour. When addToCache is true, the wrapper is also cached against its core object
 * through Factory.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLTour
import com.sytenix.internal.jni.CoreTourStatusChangedCallbackCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A KML tour.
 *
 * You can use a tour controller to play back a tour.
 */
public class KmlTour(internal val coreKmlTour: CoreKMLTour, addToCache: Boolean) :
    KmlNode(coreKmlTour) {

    /**
     * Contains the status of the tour.
     */
    private val _status: MutableStateFlow<KmlTourStatus> = MutableStateFlow(KmlTourStatus.Factory.convertToPublic(coreKmlTour.tourStatus))

    public val status: StateFlow<KmlTourStatus> = _status.asStateFlow()

    private val tourStatusChangedCallbackListener = CoreTourStatusChangedCallbackCallbackListener { status ->
        _status.value = KmlTourStatus.Factory.convertToPublic(status)
    }

    init {
        if (addToCache) {
            Factory.cache(coreKmlTour, this)
        }
        // The listener field is declared above this block, so it is already initialized when it is
        // registered here.
        coreKmlTour.setTourStatusChangedCallback(tourStatusChangedCallbackListener)
    }

    internal object Factory : WrapperCachingFactory<CoreKMLTour, KmlTour>(::KmlTour)
}
