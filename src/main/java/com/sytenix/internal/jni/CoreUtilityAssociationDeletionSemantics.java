package com.sytenix.internal.jni;

/**
 * Maps native integer codes to constants. The explicit value, not the ordinal, is what crosses
 * JNI, so reordering constants changes nothing but renumbering breaks the mapping.
 */
public enum CoreUtilityAssociationDeletionSemantics {

    /**
     * The associated elements can be safely deleted.
     *
     */
    NONE(0),
    /**
     * The associated elements can be safely deleted along with associations of this type.
     *
     */
    CASCADE(1),
    /**
     * The associated elements cannot be deleted if there are associations of this type.
     *
     */
    RESTRICTED(2)
    ;

    private final int mValue;

    private CoreUtilityAssociationDeletionSemantics(int value){
        mValue = value;
    }

    /**
     * Method used internally to convert an integer value to the corresponding enum value.
     * @param value The integer value.
     * @return The corresponding enum value.
     */
    public static CoreUtilityAssociationDeletionSemantics fromValue(int value){
        // Linear scan over the three constants. An unknown code throws
        // UnsupportedOperationException, so this never returns null.
        CoreUtilityAssociationDeletionSemantics val = null;
        for (CoreUtilityAssociationDeletionSemantics e : CoreUtilityAssociationDeletionSemantics.values()) {
            if (value == e.getValue()) {
                val = e;
                break;
            }
        }
        if(val == null){
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityAssociationDeletionSemantics.values()");
        }
        return val;
    }

    /**
     * Method used internally to get the integer value of the enum.
     * @return The integer value.
     */
    public int getValue(){
        return mValue;
    }
}
