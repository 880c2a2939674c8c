/*
 * Maps each trace function kind to the int that is passed across the native boundary. getValue
 * supplies that int when sending a type, and fromValue turns a returned int back into a constant.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTraceFunctionType {

            ADD(1),

            AVERAGE(2),

            COUNT(3),

            MAX(4),

            MIN(5),

            SUBTRACT(6);

    private final int mValue;
    CoreUtilityTraceFunctionType(int value) {
        this.mValue = value;
    }

    /**
     * Scans the constants in declaration order. For example, fromValue(4) stops at MAX, the fourth
     * constant.
     */
    public static CoreUtilityTraceFunctionType fromValue(int value){
        CoreUtilityTraceFunctionType valueType = null;
        for (CoreUtilityTraceFunctionType item : CoreUtilityTraceFunctionType.values()) {
            if(value == item.getValue()){
                valueType = item;
                break;
            }
        }
        if(valueType != null)
            return valueType;
        // Reached for any int without a constant, such as 0 or 7. The exception's message includes
        // that value.
        throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraceFunctionType.values()");
    }



    public int getValue() {
        return mValue;
    }
}
