package com.sytenix.internal.jni;

/**!
 * \ingroup AppFrameworkGeodatabase
 * The types of domain descriptions.
 *
 * @see CoreDomainDescription
 * @see CoreCodedValueDomainDescription
 * @see CoreRangeDomainDescription
 */
public enum CoreDomainDescriptionType {
    /**
     * An unknown domain description type. Domains will never return this type.
     */
    UNKNOWN(-1),
    /**
     * A description of a coded value domain.
     */
    CODEDVALUEDOMAINDESCRIPTION(0),
    /**
     * A description of a range domain.
     */
    RANGEDOMAINDESCRIPTION(2);

    /**
     * This is the numeric code exchanged with native code, not the ordinal. Values are -1, 0 and
     * 2; no constant uses 1.
     */
    private final int mValue;

    private CoreDomainDescriptionType(int value) {
        mValue = value;
    }

    /**
     * Linear search over values(). An unlisted code throws UnsupportedOperationException instead
     * of returning null or UNKNOWN.
     */
    public static CoreDomainDescriptionType fromValue(int value) {
        CoreDomainDescriptionType ret = null;
        for(CoreDomainDescriptionType en: CoreDomainDescriptionType.values()) {
            if (value == en.mValue) {
                ret = en;
                break;
            }
        }
        if (ret == null)
            throw new java.lang.UnsupportedOperationException("Value "+value+" not found in CoreDomainDescriptionType.values()");

        return ret;
    }

    public int getValue() {
        return mValue;
    }
}
