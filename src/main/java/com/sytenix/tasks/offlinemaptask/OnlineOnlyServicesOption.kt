package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOnlineOnlyServicesOption

/**
 * An enumeration of values describing how offline map tasks treat map services that are marked as online-only
 * during task execution.
 */
public sealed class OnlineOnlyServicesOption private constructor(
    internal val coreOnlineOnlyServicesOption: CoreOnlineOnlyServicesOption
) {
    /**
     * Indicates that the task is to use the authored settings for online-only services.
     */
    public object UseAuthoredSettings : OnlineOnlyServicesOption(CoreOnlineOnlyServicesOption.USEAUTHOREDSETTINGS)

    /**
     * Indicates that the task is to include online-only services regardless of how they are marked.
     */
    public object Include : OnlineOnlyServicesOption(CoreOnlineOnlyServicesOption.INCLUDE)

    /**
     * Indicates that the task is to exclude online-only services regardless of how they are marked.
     */
    public object Exclude : OnlineOnlyServicesOption(CoreOnlineOnlyServicesOption.EXCLUDE)

    /**
     * Converts core values into the public singletons. The public side keeps the core value in
     * coreOnlineOnlyServicesOption, so the mapping runs both ways.
     */
    internal object Factory {
        fun convertToPublic(coreOnlineOnlyServicesOption: CoreOnlineOnlyServicesOption): OnlineOnlyServicesOption {
            return when (coreOnlineOnlyServicesOption) {
                CoreOnlineOnlyServicesOption.USEAUTHOREDSETTINGS -> UseAuthoredSettings
                CoreOnlineOnlyServicesOption.INCLUDE -> Include
                // Any core value not listed here throws IllegalArgumentException. A new core
                // option therefore needs a branch and a matching public object.
                CoreOnlineOnlyServicesOption.EXCLUDE -> Exclude
                else -> throw IllegalArgumentException("Could not convert internal CoreOnlineOnlyServicesOption enum value to public type.")
            }
        }
    }
}
