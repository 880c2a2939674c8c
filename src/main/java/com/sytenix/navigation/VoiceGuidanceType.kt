package com.sytenix.navigation

import com.sytenix.internal.jni.CoreVoiceGuidanceType

/**
 * The type of this voice guidance instruction.
 */
public sealed class VoiceGuidanceType private constructor(
    internal val coreVoiceGuidanceType: CoreVoiceGuidanceType
) {

    /**
     * Indicates that a voice guidance utterance is being made well before the next maneuver is made.
     */
    public object ApproachingManeuver : VoiceGuidanceType(CoreVoiceGuidanceType.APPROACHINGMANEUVER)

    /**
     * Indicates that a voice guidance utterance is being made while performing a maneuver.
     */
    public object AtManeuver : VoiceGuidanceType(CoreVoiceGuidanceType.ATMANEUVER)

    /**
     * Indicates that a voice guidance utterance is being made approaching the stop.
     */
    public object ApproachingDestination : VoiceGuidanceType(CoreVoiceGuidanceType.APPROACHINGDESTINATION)

    /** Object to convert the internal enum to the public type. */
    internal object Factory {
        /**
         * Converts the internal CoreVoiceGuidanceType enum to the public VoiceGuidanceType
         * and returns it.
         */
        fun convertToPublic(coreVoiceGuidanceType: CoreVoiceGuidanceType): VoiceGuidanceType =
            when (coreVoiceGuidanceType) {
                // Each core value returns the object that was built with the same core value, so
                // the mapping round-trips through coreVoiceGuidanceType. Any core value other than
                // these three reaches the else branch and throws IllegalArgumentException instead
                // of returning a default.
                CoreVoiceGuidanceType.APPROACHINGMANEUVER -> ApproachingManeuver
                CoreVoiceGuidanceType.ATMANEUVER -> AtManeuver
                CoreVoiceGuidanceType.APPROACHINGDESTINATION -> ApproachingDestination
                else -> throw IllegalArgumentException("Could not convert internal CoreVoiceGuidanceType enum value to public type.")
            }
    }
}
