package com.sytenix.portal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The groups that the user has access to with respect to an item.
 */
@Serializable
public data class PortalItemGroups(
    @SerialName("admin")
    internal val adminData: List<PortalGroupLoadableData> = emptyList(),
    @SerialName("member")
    internal val userData: List<PortalGroupLoadableData> = emptyList(),
    @SerialName("other")
    internal val otherData: List<PortalGroupLoadableData> = emptyList()
) {

    /**
     * The [Portal] that owns the PortalGroupLoadableData and is responsible for retrieving or updating
     * the corresponding [PortalGroup].
     */
    @Transient
    internal lateinit var portal: Portal

    /**
     * The user with whom the PortalItem is shared can administer this [PortalGroup].
     */
    public val admins: List<PortalGroup> by lazy { adminData.map { it.toPortalGroup(portal) } }

    /**
     * The user with whom the PortalItem is shared as a member of this [PortalGroup].
     */
    public val users: List<PortalGroup> by lazy { userData.map { it.toPortalGroup(portal) } }

    /**
     * The PortalItem is shared with this group (readonly).
     */
    public val others: List<PortalGroup>  by lazy { otherData.map { it.toPortalGroup(portal) } }

}
