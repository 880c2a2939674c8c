package com.sytenix.internal.jni;

/**
 * Codes start at 1, not 0, so a native value of 0 makes fromValue throw. The constructors that
 * take a type send getValue, for example 2 for CONTAINMENT.
 */
public enum CoreUtilityAssociationType {

    /**
     * Represents a connectivity association between two network elements. For example, a feeder line may have a
     * connectivity association with a service line if the service line should show up as a subscriber of the feeder
     * rather than showing up as an isolated point.
     *
     */
    CONNECTIVITY(1),
    /**
     * Represents a containment relationship between two network elements.
     *
     */
    CONTAINMENT(2),
    /**
     * Represents an attachment relationship between two network elements.
     *
     */
    ATTACHMENT(3),
    /**
     * Represents a junction-edge object connectivity association on the from side.
     *
     */
    JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE(4),
    /**
     * Represents a junction-edge object connectivity association at midspan.
     *
     */
    JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN(5),
    /**
     * Represents a junction-edge object connectivity association on the to side.
     *
     */
    JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE(6)
    ;

    private final int mValue;

    private CoreUtilityAssociationType(int value){
        mValue = value;
    }

    /**
     * Method used internally to convert an integer value to the corresponding enum value.
     * @param value The integer value.
     * @return The corresponding enum value.
     */
    public static CoreUtilityAssociationType fromValue(int value){
        CoreUtilityAssociationType val = null;
        for (CoreUtilityAssociationType e : CoreUtilityAssociationType.values()) {
            if (value == e.getValue()) {
                val = e;
                break;
            }
        }
        // Any value outside 1 to 6, including 0, throws UnsupportedOperationException.
        if(val == null){
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityAssociationType.values()");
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
