package com.sytenix.navigation

import com.sytenix.internal.jni.CoreVoiceGuidance
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A record of an utterance (a statement such as a navigation instruction) that was spoken.
 */
public class VoiceGuidance(internal val coreVoiceGuidance: CoreVoiceGuidance) {

    /** The text for the instruction. */
    public val text: String
        get() = coreVoiceGuidance.text

    /** The type of this voice guidance instruction. */
    public val type: VoiceGuidanceType
        get() = VoiceGuidanceType.Factory.convertToPublic(coreVoiceGuidance.type)

    /**
     * Passes the core object to the constructor. Text and type are read from that core object on
     * each access, so they are not copied here.
     */
    internal object Factory : WrappingFactory<CoreVoiceGuidance, VoiceGuidance>(::VoiceGuidance)
}
