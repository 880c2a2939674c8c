package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererSceneProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class for the 3D scene properties used by renderers.
 * **See also:**
 * [UniqueValueRenderer] and
 * [ClassBreaksRenderer].
 */
public class RendererSceneProperties internal constructor(
  internal val coreRendererSceneProperties: CoreRendererSceneProperties) {

  /**
   * Creates a new %RendererSceneProperties object with an [extrusionExpression] and an [extrusionMode].
   */
  public constructor(extrusionExpression: String = "", extrusionMode: ExtrusionMode = ExtrusionMode.None): this(
    CoreRendererSceneProperties(extrusionExpression, extrusionMode.coreExtrusionMode)
  )

  /**
   * Creates a new %RendererSceneProperties object with a [headingExpression], a [pitchExpression] and a [rollExpression].
   */
  public constructor(headingExpression: String, pitchExpression: String, rollExpression: String): this(
    CoreRendererSceneProperties(headingExpression, pitchExpression, rollExpression)
  )

  /**
   * An expression for specifying the extruded polygon to 3D rendering.
   *
   * **See also:**
   * [extrusionMode].
   */
  public var extrusionExpression: String
    get() = coreRendererSceneProperties.extrusionExpression
    set(value) { coreRendererSceneProperties.extrusionExpression = value }

  /**
   * Defines how features are rendered in a 3D scene. In [ClassBreaksRenderer], the scene properties extrusion expression is evaluated against
   * features and then allocated a class break. The appropriate symbol is then applied to the feature. In [UniqueValueRenderer], the
   * feature attributes are compared to each unique value class break. If the comparison evaluates to true, the symbol is applied.
   */
  public var extrusionMode: ExtrusionMode
    get() = ExtrusionMode.Factory.convertToPublic(coreRendererSceneProperties.extrusionMode)
    set(value) { coreRendererSceneProperties.extrusionMode = value.coreExtrusionMode }

  /**
   * An expression for specifying the heading of the 3D symbol's rotation, using the Arcade expression syntax.
   */
  public var headingExpression : String
    get() = coreRendererSceneProperties.getHeadingExpression()
    set(value) { coreRendererSceneProperties.setHeadingExpression(value) }

  /**
   * An expression for specifying the pitch of the 3D symbol's rotation, using the Arcade expression syntax.
   */
   public var pitchExpression: String
    get() = coreRendererSceneProperties.getPitchExpression()
    set(value) { coreRendererSceneProperties.setPitchExpression(value) }

  /**
   * An expression for specifying the roll of the 3D symbol's rotation, using the Arcade expression syntax.
   */
  public var rollExpression: String
    get() = coreRendererSceneProperties.getRollExpression()
    set(value) { coreRendererSceneProperties.setRollExpression(value) }

  /**
   * Wraps an existing core object through the internal constructor. Every property above reads and
   * writes that core object directly, so the wrapper keeps no copy of its own. A change made
   * through any wrapper of the same core object is seen by all of them.
   */
  internal object Factory : WrappingFactory<CoreRendererSceneProperties, RendererSceneProperties>(
    ::RendererSceneProperties
  )

}
