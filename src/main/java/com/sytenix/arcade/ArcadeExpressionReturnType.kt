package com.sytenix.arcade

import com.sytenix.internal.jni.CoreArcadeExpressionReturnType

/** Represents an Arcade expression's return type.
 */
public sealed class ArcadeExpressionReturnType(
    internal val coreArcadeExpressionReturnType: CoreArcadeExpressionReturnType
) {
    /** The expression may return any type. */
    public object Any : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.ANY)

    /** Let the system determine what the return type is. */
    public object Automatic : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.AUTOMATIC)

    /** The expression must return a Boolean. */
    public object Boolean : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.BOOLEAN)

    /** The expression must return a Date. */
    public object Date : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.DATE)

    /** The expression must return a Date without a time value. */
    public object DateOnly : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.DATEONLY)

    /** The expression must return a Dictionary. */
    public object Dictionary : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.DICTIONARY)

    /** The expression must return a Number. */
    public object Number : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.NUMBER)

    /** The expression must return a String. */
    public object String : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.STRING)

    /** The expression must return a time value. */
    public object TimeOnly : ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.TIMEONLY)

    /** The expression must return a timestamp with an offset value. */
    public object TimestampOffset :
        ArcadeExpressionReturnType(CoreArcadeExpressionReturnType.TIMESTAMPOFFSET)

    /**
     * Converts core values back to the public singletons. The opposite direction uses the
     * coreArcadeExpressionReturnType property that each object holds.
     */
    internal object Factory {
        /**
         * Always returns the same object instance for a given core value, so results can be
         * compared by identity. Any core value with no branch below throws
         * IllegalArgumentException.
         */
        fun convertToPublic(coreArcadeExpressionReturnType: CoreArcadeExpressionReturnType):
                ArcadeExpressionReturnType {
            // Each branch must name the object that was built with that same core value.
            // Otherwise, converting a type to its core value and back would return a different
            // object.
            return when (coreArcadeExpressionReturnType) {
                CoreArcadeExpressionReturnType.AUTOMATIC -> Automatic
                CoreArcadeExpressionReturnType.NUMBER -> Number
                CoreArcadeExpressionReturnType.STRING -> String
                CoreArcadeExpressionReturnType.DICTIONARY -> Dictionary
                CoreArcadeExpressionReturnType.ANY -> Any
                CoreArcadeExpressionReturnType.BOOLEAN -> Boolean
                CoreArcadeExpressionReturnType.DATE -> Date
                CoreArcadeExpressionReturnType.DATEONLY -> DateOnly
                CoreArcadeExpressionReturnType.TIMEONLY -> TimeOnly
                CoreArcadeExpressionReturnType.TIMESTAMPOFFSET -> TimestampOffset
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreArcadeExpressionReturnType enum value to public type."
                )
            }
        }
    }
}
