package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainType

/**
 * Each public object holds exactly one core domain type value in coreDomainType.
 */
public sealed class DomainType(internal val coreDomainType: CoreDomainType) {

  /**
   * The Codedvaluedomain type.
   */
  public object CodedValueDomain : DomainType(CoreDomainType.CODEDVALUEDOMAIN)

  /**
   * The Inheriteddomain type.
   */
  public object InheritedDomain : DomainType(CoreDomainType.INHERITEDDOMAIN)

  /**
   * The Rangedomain type.
   */
  public object RangeDomain : DomainType(CoreDomainType.RANGEDOMAIN)

  /**
   * The Unknown type.
   */
  public object Unknown : DomainType(CoreDomainType.UNKNOWN)

  internal object Factory {

    /**
     * An internal method to convert the core domain type to this public type.
     *
     * @param coreDomainType the core domain type
     * @return the public domain type
     */
    fun convertToPublic(coreDomainType: CoreDomainType): DomainType {
      // UNKNOWN becomes the Unknown object here, while DomainFactory turns an UNKNOWN domain into
      // null. Results are singletons, so === comparison works.
      return when (coreDomainType) {
        CoreDomainType.UNKNOWN -> {
          Unknown
        }

        CoreDomainType.RANGEDOMAIN -> {
          RangeDomain
        }

        CoreDomainType.CODEDVALUEDOMAIN -> {
          CodedValueDomain
        }

        CoreDomainType.INHERITEDDOMAIN -> {
          InheritedDomain
        }

        else -> {
          // Thrown for any core value without a branch above, so new core constants must be added
          // here.
          throw IllegalArgumentException("Could not convert internal CoreDomainType enum value to public type.")
        }

      }
    }
  }
}
