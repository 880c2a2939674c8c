package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreDirectionMessageType

/**
 * Describes the message type of a direction event.
 */
public sealed class DirectionMessageType(
    internal val coreDirectionMessageType: CoreDirectionMessageType
) {
    /**
     * Considered a branch for routing, an alternative name might be the street name being traveled on after
     * a turn.
     */
    public object AlternativeName : DirectionMessageType(CoreDirectionMessageType.ALTERNATIVENAME)

    /**
     * A branch where the caution is emphasized because it has more potential for incorrect navigation.
     */
    public object Branch : DirectionMessageType(CoreDirectionMessageType.BRANCH)

    /**
     * A cross street, providing more precision and additional information in the context of other direction
     * events.
     */
    public object CrossStreet : DirectionMessageType(CoreDirectionMessageType.CROSSSTREET)

    /**
     * An event related to an exit from a freeway.
     */
    public object Exit : DirectionMessageType(CoreDirectionMessageType.EXIT)

    /**
     * A direction that simply refers to a street name.
     */
    public object StreetName : DirectionMessageType(CoreDirectionMessageType.STREETNAME)

    /**
     * Information about the direction of travel such as the towards sign.
     */
    public object Toward : DirectionMessageType(CoreDirectionMessageType.TOWARD)

    /**
     * Maps a core message type to its public singleton, so callers can compare results with `==`
     * or `is`.
     */
    internal object Factory {
        fun convertToPublic(coreDirectionMessageType: CoreDirectionMessageType) =
            when(coreDirectionMessageType) {
                // These core types have no public object. Converting one throws
                // IllegalArgumentException instead of falling back to another type, so callers
                // must filter them out before converting.
                CoreDirectionMessageType.LENGTH,
                CoreDirectionMessageType.TIME,
                CoreDirectionMessageType.SUMMARY,
                CoreDirectionMessageType.TIMEWINDOW,
                CoreDirectionMessageType.VIOLATIONTIME,
                CoreDirectionMessageType.WAITTIME,
                CoreDirectionMessageType.SERVICETIME,
                CoreDirectionMessageType.ESTIMATEDARRIVALTIME,
                CoreDirectionMessageType.CUMULATIVELENGTH -> throw IllegalArgumentException("Could not convert internal DirectionMessageType value to public type.")

                // Only these six core values produce a result. Every other value, listed or not,
                // throws.
                CoreDirectionMessageType.STREETNAME -> StreetName
                CoreDirectionMessageType.ALTERNATIVENAME -> AlternativeName
                CoreDirectionMessageType.BRANCH -> Branch
                CoreDirectionMessageType.TOWARD -> Toward
                CoreDirectionMessageType.CROSSSTREET -> CrossStreet
                CoreDirectionMessageType.EXIT -> Exit
                else -> { throw IllegalArgumentException("Could not convert internal CoreDirectionMessageType enum value to public type.") }
            }
    }
}
