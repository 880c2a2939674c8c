package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreTrackDisplayProperties
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.Renderer

/**
 * A class containing display properties for a track layer.
 */
public class TrackDisplayProperties internal constructor(internal val coreTrackDisplayProperties: CoreTrackDisplayProperties) {

  /**
   * Creates a new Factory instance. The Factory allows the Kotlin
   * API to call through JNI to the C++ library.
   */
  internal object Factory : WrappingFactory<CoreTrackDisplayProperties, TrackDisplayProperties>(::TrackDisplayProperties)

  /**
   * Holds the converted previous-observation renderer, or the last one set, so repeated gets
   * return the same Renderer.
   */
  private var _previousObservationRenderer: Renderer? = null

  /**
   * Holds the converted track-line renderer, or the last one set, in the same way.
   */
  private var _trackLineRenderer: Renderer? = null

  /**
   * The upper limit on time to display observations.
   */
  public var maximumDuration: Double
    get() {
      return coreTrackDisplayProperties.maximumDuration
    }
    set(newValue) {
      coreTrackDisplayProperties.setMaximumDuration(newValue)
    }

  /**
   * The upper limit on the total number of observations to display for a single track.
   */
  public var maximumObservations: Int
    get() {
      return coreTrackDisplayProperties.maximumObservations
    }
    set(newValue) {
      coreTrackDisplayProperties.setMaximumObservations(newValue)
    }

  /**
   * The renderer to use for displaying previous observations.
   */
  public var previousObservationRenderer: Renderer?
    get() {
      // A null cache does not mean "no renderer". It sends the call back to the core object, so a
      // core renderer that is null is looked up again on every get.
      if (_previousObservationRenderer != null) {
        return _previousObservationRenderer
      } else {
        // Converts the core renderer and caches the result, which may be null.
        _previousObservationRenderer = Renderer.Factory.convertToPublic(coreTrackDisplayProperties.getPreviousObservationRenderer())
        return _previousObservationRenderer
      }
    }
    set(newValue) {
      // Updates the cache before the core object. Setting null clears the cache, so the next get
      // reads from the core object again.
      _previousObservationRenderer = newValue
      coreTrackDisplayProperties.setPreviousObservationRenderer(newValue?.coreRenderer)
    }

  /**
   * Determines if previous observations will be displayed in the view.
   */
  public var showPreviousObservations: Boolean
    get() {
      return coreTrackDisplayProperties.showPreviousObservations
    }
    set(newValue) {
      coreTrackDisplayProperties.setShowPreviousObservations(newValue)
    }

  /**
   * Determines whether to show a track line in the view.
   */
  public var showTrackLine: Boolean
    get() {
      return coreTrackDisplayProperties.showTrackLine
    }
    set(newValue) {
      coreTrackDisplayProperties.setShowTrackLine(newValue)
    }

  /**
   * The renderer to use for displaying the track line.
   */
  public var trackLineRenderer: Renderer?
    get() {
      // Works like the previous-observation renderer: a null cache makes the getter look up the
      // core renderer again.
      if (_trackLineRenderer != null) {
        return _trackLineRenderer
      } else {
        _trackLineRenderer = Renderer.Factory.convertToPublic(coreTrackDisplayProperties.getTrackLineRenderer())
        return _trackLineRenderer
      }
    }
    set(newValue) {
      // Keeps the assigned Renderer so the getter returns the same instance. Null clears the
      // cache.
      _trackLineRenderer = newValue
      coreTrackDisplayProperties.setTrackLineRenderer(newValue?.coreRenderer)
    }
}
