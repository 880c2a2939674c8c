package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreIAPAuthorizationPromptType

/**
 * Modifies the behavior of identity providers such as Google during the Proof Key for Code
 * Exchange (PKCE) authorization process. Different identity providers also support different AuthorizationPromptTypes.
 */
public sealed class IapAuthorizationPromptType(
    internal val coreIapAuthorizationPromptType: CoreIAPAuthorizationPromptType
) {
    /**
     * The identity provider such as Google may use its default value.
     */
    public data object Unspecified : IapAuthorizationPromptType(
        CoreIAPAuthorizationPromptType.UNSPECIFIED
    )

    /**
     * Specify the option that no authorization prompt should be shown.
     */
    public data object None : IapAuthorizationPromptType(CoreIAPAuthorizationPromptType.NONE)

    /**
     * Specify the option that the login prompt should be forced to appear even if there is an
     * active session.
     */
    public data object Login : IapAuthorizationPromptType(CoreIAPAuthorizationPromptType.LOGIN)

    /**
     * Specify the option that the consent prompt should be forced to appear even if the consent
     * was already granted.
     */
    public data object Consent : IapAuthorizationPromptType(CoreIAPAuthorizationPromptType.CONSENT)

    /**
     * Specify the option that an account selection dialog should always be displayed even if there
     * is only one account selected.
     */
    public data object SelectAccount :
        IapAuthorizationPromptType(CoreIAPAuthorizationPromptType.SELECTACCOUNT)

    /**
     * Maps core values back to the shared singleton objects, so results compare equal to the
     * public constants by value and by identity.
     */
    internal object Factory {
        fun convertToPublic(
            coreIapAuthorizationPromptType: CoreIAPAuthorizationPromptType
        ): IapAuthorizationPromptType {
            // Each public object wraps exactly one core value. A new prompt type needs its own
            // branch here, or converting that value throws IllegalArgumentException.
            return when (coreIapAuthorizationPromptType) {
                CoreIAPAuthorizationPromptType.UNSPECIFIED -> Unspecified
                CoreIAPAuthorizationPromptType.NONE -> None
                CoreIAPAuthorizationPromptType.LOGIN -> Login
                CoreIAPAuthorizationPromptType.CONSENT -> Consent
                CoreIAPAuthorizationPromptType.SELECTACCOUNT -> SelectAccount
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreIAPAuthorizationPromptType enum value to public type."
                )
            }
        }
    }
}
