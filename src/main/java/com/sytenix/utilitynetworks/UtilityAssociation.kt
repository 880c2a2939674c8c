/*
 * Wraps a core association between two utility elements. The public constructors build a new core
 * association from the type and the elements' core handles, then keep the given element wrappers
 * so fromElement and toElement return those same objects. Wrappers made through Factory start with
 * empty fields and convert the core's elements and geometry on first read, keeping the result.
 * This Factory takes only the core object and does no cache registration.
 */
package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreUtilityAssociation
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityAssociation internal constructor(
  internal val coreUtilityAssociation: CoreUtilityAssociation
) {

  /**
   * These fields hold public wrappers; each is filled either by a public constructor or by its
   * getter on first access.
   */
  private var _fromElement: UtilityElement? = null
  private var _geometry: Geometry? = null
  private var _toElement: UtilityElement? = null

  public constructor(
    associationType: UtilityAssociationType,
    fromElement: UtilityElement,
    toElement: UtilityElement
  ) : this(
    CoreUtilityAssociation(
      associationType.coreUtilityAssociationType,
      fromElement.coreUtilityElement,
      toElement.coreUtilityElement
    )
  ) {
    this._fromElement = fromElement
    this._toElement = toElement
  }

  public constructor(
    associationType: UtilityAssociationType,
    fromElement: UtilityElement,
    toElement: UtilityElement,
    isContainmentVisible: Boolean
  ) : this(
    CoreUtilityAssociation(
      associationType.coreUtilityAssociationType,
      fromElement.coreUtilityElement,
      toElement.coreUtilityElement,
      isContainmentVisible
    )
  ) {
    this._fromElement = fromElement
    this._toElement = toElement
  }

  public constructor(
    associationType: UtilityAssociationType,
    fromElement: UtilityElement,
    toElement: UtilityElement,
    fractionAlongEdge: Double
  ) : this(
    CoreUtilityAssociation(
      associationType.coreUtilityAssociationType,
      fromElement.coreUtilityElement,
      toElement.coreUtilityElement,
      fractionAlongEdge
    )
  ) {
    this._fromElement = fromElement
    this._toElement = toElement
  }


  public val associationType: UtilityAssociationType
    get() = UtilityAssociationType.Factory.convertToPublic(coreUtilityAssociation.associationType)


  public val fractionAlongEdge: Double
    get() = coreUtilityAssociation.fractionAlongEdge


  /**
   * The !! throws NullPointerException if conversion yields null; a non-null wrapper is stored so
   * later reads skip conversion.
   */
  public val fromElement: UtilityElement
    get() = _fromElement
      ?: UtilityElement.Factory.convertToPublic(coreUtilityAssociation.fromElement)!!.also { _fromElement = it }

  /**
   * Geometry may be null; a null result is stored, but the Elvis check then runs the conversion
   * again on the next read.
   */
  public val geometry: Geometry?
    get() = _geometry
      ?: Geometry.Factory.convertToPublic(coreUtilityAssociation.geometry)
        .also { _geometry = it }


  /**
   * Nothing is kept here, so each read converts the core GUID afresh, and a null conversion throws
   * NullPointerException.
   */
  public val globalId: Guid
    get() = Guid.Factory.convertToPublic(coreUtilityAssociation.globalId)!!


  public val isContainmentVisible: Boolean
    get() = coreUtilityAssociation.isContainmentVisible


  public val toElement: UtilityElement
    get() = _toElement
      ?: UtilityElement.Factory.convertToPublic(coreUtilityAssociation.toElement)!!.also { _toElement = it }

  internal object Factory : WrappingFactory<CoreUtilityAssociation, UtilityAssociation>({
    UtilityAssociation(
      it
    )
  })
}
