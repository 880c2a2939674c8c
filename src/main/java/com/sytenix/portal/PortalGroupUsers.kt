/*
 * Serializable pair of string lists, admins and users, each empty when missing from the input.
 */
package com.sytenix.portal

import kotlinx.serialization.Serializable

@Serializable
public data class PortalGroupUsers(
    val admins: List<String> = emptyList(),
    val users: List<String> = emptyList()
)
