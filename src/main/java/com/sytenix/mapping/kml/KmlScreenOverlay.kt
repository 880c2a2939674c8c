package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLScreenOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A KML Screen Overlay draws an image fixed to the viewport specified by the Kml Dataset.
 */
public class KmlScreenOverlay internal constructor(
  internal val coreKmlScreenOverlay: CoreKMLScreenOverlay,
  addToCache: Boolean
) : KmlNode(coreKmlScreenOverlay) {
  /**
   * Creates a KmlScreenOverlay with the specified [icon].
   */
  public constructor(icon: KmlIcon?) : this(
    CoreKMLScreenOverlay(icon?.coreKmlIcon),
    addToCache = true
  ) {
    // This must stay in the constructor body. The `_icon = null` initializer below runs after init
    // and would overwrite an earlier assignment.
    _icon = icon
  }

  init {
    // The public constructor passes true, which registers this wrapper in Factory's cache under
    // its core object.
    if (addToCache) {
      Factory.cache(coreKmlScreenOverlay, this)
    }
  }

  /**
   * Color and opacity of the overlay image.
   */
  public var color: Color
    get() = Color.Factory.convertToPublic(coreKmlScreenOverlay.color)!!
    set(value) {
      // Color is not cached. Each read builds a new Color from the core value, and `!!` throws if
      // that conversion gives null.
      coreKmlScreenOverlay.color = value.coreColor
    }

  /** Sets the drawing order for this overlay. */
  public var drawOrder: Int
    get() = coreKmlScreenOverlay.drawOrder
    set(value) {
      coreKmlScreenOverlay.drawOrder = value
    }

  private var _icon: KmlIcon? = null

  /** Icon style. */
  public var icon: KmlIcon?
    get() =
      _icon
        ?: KmlIcon.Factory.convertToPublic(coreKmlScreenOverlay.icon)
          .also { _icon = it }
    set(value) {
      // The cache is kept in step with the core object. Setting null clears both, so the next read
      // converts from the core again and may return null.
      _icon = value
      coreKmlScreenOverlay.icon = value?.coreKmlIcon
    }

  /**
   * The coordinate properties below follow the icon pattern: a null cache means the next read
   * converts from the core and stores the result.
   */
  private var _overlayCoordinate: KmlImageCoordinate? = null

  /**
   * Coordinate fixed to the overlay image.
   * Defines which point in the image is fixed to [screenCoordinate].
   */
  public var overlayCoordinate: KmlImageCoordinate?
    get() =
      _overlayCoordinate
        ?: KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.overlayCoordinate)
          .also { _overlayCoordinate = it }
    set(value) {
      _overlayCoordinate = value
      coreKmlScreenOverlay.overlayCoordinate = value?.coreKmlImageCoordinate
    }

  /** Rotation of the overlay in degrees, about the [rotationCoordinate]. */
  public var rotation: Double
    get() = coreKmlScreenOverlay.rotation
    set(value) {
      coreKmlScreenOverlay.rotation = value
    }

  private var _rotationCoordinate: KmlImageCoordinate? = null

  /**
   * Coordinate within the overlay image.
   * The image will be rotated around this coordinate when [rotation] is specified.
   */
  public var rotationCoordinate: KmlImageCoordinate?
    get() =
      _rotationCoordinate
        ?: KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.rotationCoordinate)
          .also { _rotationCoordinate = it }
    set(value) {
      _rotationCoordinate = value
      coreKmlScreenOverlay.rotationCoordinate = value?.coreKmlImageCoordinate
    }

  private var _screenCoordinate: KmlImageCoordinate? = null

  /**
   * Coordinates to locate the image in a viewport.
   * This coordinate is matched to [overlayCoordinate]'s coordinate to position the image.
   */
  public var screenCoordinate: KmlImageCoordinate?
    get() =
      _screenCoordinate
        ?: KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.screenCoordinate)
          .also { _screenCoordinate = it }
    set(value) {
      _screenCoordinate = value
      coreKmlScreenOverlay.screenCoordinate = value?.coreKmlImageCoordinate
    }

  private var _size: KmlImageCoordinate? = null

  /**
   * Size of the overlay image relative to the viewport.
   */
  public var size: KmlImageCoordinate?
    get() =
      _size
        ?: KmlImageCoordinate.Factory.convertToPublic(coreKmlScreenOverlay.size)
          .also { _size = it }
    set(value) {
      _size = value
      coreKmlScreenOverlay.size = value?.coreKmlImageCoordinate
    }

  internal object Factory : WrapperCachingFactory<CoreKMLScreenOverlay, KmlScreenOverlay>(
    ::KmlScreenOverlay
  )
}
