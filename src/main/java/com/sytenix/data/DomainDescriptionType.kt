package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainDescriptionType

/**
 * Each public object holds exactly one core type value in coreDomainDescriptionType.
 */
public sealed class DomainDescriptionType(internal val coreDomainDescriptionType: CoreDomainDescriptionType) {

  /**
   * The Codedvaluedomaindescription type.
   */
  public object CodedValueDomainDescription :
    DomainDescriptionType(CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION)

  /**
   * The Rangedomaindescription type.
   */
  public object RangeDomainDescription :
    DomainDescriptionType(CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION)

  /**
   * The Unknown type.
   */
  public object Unknown : DomainDescriptionType(CoreDomainDescriptionType.UNKNOWN)

  internal object Factory {

    /**
     * An internal method to convert the core domain description type to this public type.
     *
     * @param coreDomainDescriptionType the core type
     * @return the public domain description type
     */
    fun convertToPublic(
      coreDomainDescriptionType: CoreDomainDescriptionType
    ): DomainDescriptionType {
      // Unlike DomainDescriptionFactory, which returns null for UNKNOWN, this maps UNKNOWN to the
      // Unknown object. Each result is a singleton, so === comparison on returned values works.
      return when (coreDomainDescriptionType) {
        CoreDomainDescriptionType.UNKNOWN -> {
          Unknown
        }

        CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION -> {
          CodedValueDomainDescription
        }

        CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION -> {
          RangeDomainDescription
        }

        else -> {
          // Reached only by a core value with no branch above, so each new core constant needs its
          // own branch.
          throw IllegalArgumentException("Could not convert internal CoreDomainDescriptionType enum value to public type.")
        }

      }
    }
  }
}
