package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelope
import com.sytenix.internal.jni.CoreEnvelopeBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Mutable envelope builder whose every property and edit goes straight to the wrapped core
 * builder.
 */
public class EnvelopeBuilder internal constructor(internal val coreEnvelopeBuilder: CoreEnvelopeBuilder) :
  GeometryBuilder<Envelope>(coreEnvelopeBuilder) {

  /**The center point of the envelope.*/
  public val center: Point
    get() = Point.Factory.convertToPublic(coreEnvelopeBuilder.center)!!

  /**The extent of the envelope along the y-axis.*/
  public val height: Double
    get() = coreEnvelopeBuilder.height

  /**The maximum envelope M value.*/
  public var mMax: Double
    get() = coreEnvelopeBuilder.mMax
    set(value) {
      coreEnvelopeBuilder.mMax = value
    }

  /**The minimum envelope M value.*/
  public var mMin: Double
    get() = coreEnvelopeBuilder.mMin
    set(value) {
      coreEnvelopeBuilder.mMin = value
    }

  /**The extent of the envelope along the x-axis.*/
  public val width: Double
    get() = coreEnvelopeBuilder.width

  /**The maximum envelope X value.*/
  public var xMax: Double
    get() = coreEnvelopeBuilder.xMax
    set(value) {
      coreEnvelopeBuilder.xMax = value
    }

  /**The minimum envelope X value.*/
  public var xMin: Double
    get() = coreEnvelopeBuilder.xMin
    set(value) {
      coreEnvelopeBuilder.xMin = value
    }

  /**The maximum envelope Y value.*/
  public var yMax: Double
    get() = coreEnvelopeBuilder.yMax
    set(value) {
      coreEnvelopeBuilder.yMax = value
    }

  /**The minimum envelope Y value.*/
  public var yMin: Double
    get() = coreEnvelopeBuilder.yMin
    set(value) {
      coreEnvelopeBuilder.yMin = value
    }

  /**The maximum envelope Z value.*/
  public var zMax: Double
    get() = coreEnvelopeBuilder.zMax
    set(value) {
      coreEnvelopeBuilder.zMax = value
    }

  /**The minimum envelope Z value.*/
  public var zMin: Double
    get() = coreEnvelopeBuilder.zMin
    set(value) {
      coreEnvelopeBuilder.zMin = value
    }

  /**The extent of the envelope along the z-axis.*/
  public val depth: Double?
    get() = if (hasZ) coreEnvelopeBuilder.depth else null

  /**
   * A null envelope passes null to the core builder. The block runs after the core builder exists,
   * so it sees and can change the copied values.
   */
  public constructor(
    envelope: Envelope?,
    block: EnvelopeBuilder.() -> Unit = {}
  ) : this(CoreEnvelopeBuilder(envelope?.coreEnvelope)) { block(this) }

  /**Creates an empty envelope in a given spatial reference.*/
  public constructor(spatialReference: SpatialReference? = null, block: EnvelopeBuilder.() -> Unit = {}) : this(CoreEnvelopeBuilder(spatialReference?.coreSpatialReference)) { block(this) }

  /**
   * A null depth selects the two-dimensional core constructor; any non-null depth, including zero,
   * selects the one that also sets a Z extent.
   */
  public constructor(
    center: Point,
    width: Double,
    height: Double,
    depth: Double? = null,
    block: EnvelopeBuilder.() -> Unit = {}
  ) : this(if (depth != null) CoreEnvelopeBuilder(center.corePoint, width, height, depth) else CoreEnvelopeBuilder(center.corePoint, width, height)) { block(this) }

  /* Helper method to create a new normalized envelope that honors the longitude wrap-around rule. */
  internal fun adjustForWrapAround(): Envelope = Envelope.Factory.convertToPublic(coreEnvelopeBuilder.adjustForWrapAround())!!

  public fun centerAt(point: Point) {
    coreEnvelopeBuilder.centerAt(point.corePoint)
  }

  public fun changeAspectRatio(width: Double, height: Double) {
    coreEnvelopeBuilder.changeAspectRatio(width, height)
  }

  public fun expand(factor: Double) {
    coreEnvelopeBuilder.expand(factor)
  }

  public fun expand(anchor: Point, factor: Double) {
    coreEnvelopeBuilder.expandAtAnchor(anchor.corePoint, factor)
  }

  /**Normalize this [EnvelopeBuilder].*/
  internal fun normalize() {
    coreEnvelopeBuilder.normalize()
  }

  /**Normalize an [Envelope] and update this [EnvelopeBuilder] to match.*/
  internal fun normalize(envelope: Envelope) {
    coreEnvelopeBuilder.normalizeToEnvelope(envelope.coreEnvelope)
  }

  public fun offsetBy(x: Double, y: Double) {
    coreEnvelopeBuilder.offsetBy(x, y)
  }

  public fun setM(mMin: Double, mMax: Double) {
    coreEnvelopeBuilder.setM(mMin, mMax)
  }

  /**
   * Argument order is minimums first, then maximums, matching the core setXY order.
   */
  public fun setXy(xMin: Double, yMin: Double, xMax: Double, yMax: Double) {
    coreEnvelopeBuilder.setXY(xMin, yMin, xMax, yMax)
  }

  public fun setZ(zMin: Double, zMax: Double) {
    coreEnvelopeBuilder.setZ(zMin, zMax)
  }

  public fun union(envelope: Envelope) {
    coreEnvelopeBuilder.unionWithEnvelope(envelope.coreEnvelope)
  }

  public fun union(point: Point) {
    coreEnvelopeBuilder.unionWithPoint(point.corePoint)
  }

  override fun replaceGeometry(geometry: Envelope?) {
    coreEnvelopeBuilder.replaceGeometry(geometry?.coreEnvelope)
  }

  /**
   * The core builder returns a general geometry, so the cast to CoreEnvelope throws if it holds
   * anything else; a null conversion result fails at the non-null assertion.
   */
  override fun toGeometry(): Envelope = Envelope.Factory.convertToPublic(coreEnvelopeBuilder.toGeometry() as CoreEnvelope)!!

  /**
   * Wraps an existing core builder through the internal constructor, so no configuration block
   * runs.
   */
  internal object Factory : WrappingFactory<CoreEnvelopeBuilder, EnvelopeBuilder>(::EnvelopeBuilder)
}
