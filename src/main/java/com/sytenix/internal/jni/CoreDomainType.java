package com.sytenix.internal.jni;

/**!
 * \ingroup AppFrameworkData
 * Various domain types used in an editing context.
 *
 * @see CoreDomain
 */
public enum CoreDomainType {
    /**
     * Domain type is unknown.
     */
    UNKNOWN(-1),
    /**
     * Coded-value domain.
     */
    CODEDVALUEDOMAIN(0),
    /**
     * Inherited domain.
     */
    INHERITEDDOMAIN(1),
    /**
     * Range domain.
     */
    RANGEDOMAIN(2);

    /**
     * This is the numeric code exchanged with native code, not the ordinal. Values run from -1 to
     * 2.
     */
    private final int mValue;

    private CoreDomainType(int value) {
        mValue = value;
    }

    /**
     * Linear search over values(). An unlisted code throws UnsupportedOperationException rather
     * than mapping to UNKNOWN.
     */
    public static CoreDomainType fromValue(int value) {
        CoreDomainType ret = null;
        for(CoreDomainType en: CoreDomainType.values()) {
            if (value == en.mValue) {
                ret = en;
                break;
            }
        }
        if (ret == null)
            throw new java.lang.UnsupportedOperationException("Value "+value+" not found in CoreDomainType.values()");

        return ret;
    }

    public int getValue() {
        return mValue;
    }
}
