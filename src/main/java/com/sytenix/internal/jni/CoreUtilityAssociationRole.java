package com.sytenix.internal.jni;

/**
 * Native codes 0 to 2 map to NONE, CONTAINER and STRUCTURE. Conversion uses these values, not
 * ordinals.
 */
public enum CoreUtilityAssociationRole {

    /**
     * The association participant is not a container or structure.
     *
     */
    NONE(0),
    /**
     * The association participant is a container.
     *
     */
    CONTAINER(1),
    /**
     * The association participant is a structure.
     *
     */
    STRUCTURE(2)
    ;

    private final int mValue;

    private CoreUtilityAssociationRole(int value){
        mValue = value;
    }

    /**
     * Method used internally to convert an integer value to the corresponding enum value.
     * @param value The integer value.
     * @return The corresponding enum value.
     */
    public static CoreUtilityAssociationRole fromValue(int value){
        CoreUtilityAssociationRole val = null;
        for (CoreUtilityAssociationRole e : CoreUtilityAssociationRole.values()) {
            if (value == e.getValue()) {
                val = e;
                break;
            }
        }
        // An unrecognised code throws UnsupportedOperationException instead of producing null.
        if(val == null){
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityAssociationRole.values()");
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
