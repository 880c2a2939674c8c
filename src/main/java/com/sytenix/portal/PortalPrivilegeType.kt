package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Represents a type of privilege.
 */
@Serializable(with = PortalPrivilegeTypeSerializer::class)
public sealed class PortalPrivilegeType(override val encoding: String) : UnknownStringEncodable {
    /** Add external members to group. */
    public object AddExternalMembersToGroup : PortalPrivilegeType("addExternalMembersToGroup")

    /** User can assign members to groups. */
    public object AssignToGroups : PortalPrivilegeType("assigntogroups")

    /** User can bulk publish from data stores. */
    public object BulkPublishFromDataStores : PortalPrivilegeType("bulkPublishFromDataStores")

    /** User can categorize items. */
    public object CategorizeItems : PortalPrivilegeType("categorizeItems")

    /** User can change other users' roles. */
    public object ChangeUserRoles : PortalPrivilegeType("changeUserRoles")

    /** User can create advanced notebooks. */
    public object CreateAdvancedNotebooks : PortalPrivilegeType("createAdvancedNotebooks")

    /** User can create a group. */
    public object CreateGroup : PortalPrivilegeType("createGroup")

    /** User can create items. */
    public object CreateItem : PortalPrivilegeType("createItem")

    /** User can create notebooks. */
    public object CreateNotebooks : PortalPrivilegeType("createNotebooks")

    /** User can create an update-capable (collaborative) group. */
    public object CreateUpdateCapableGroup : PortalPrivilegeType("createUpdateCapableGroup")

    /** User can delete groups. */
    public object DeleteGroups : PortalPrivilegeType("deleteGroups")

    /** User can delete items. */
    public object DeleteItems : PortalPrivilegeType("deleteItems")

    /** Can delete users. */
    public object DeleteUsers : PortalPrivilegeType("deleteUsers")

    /** User can access demographics. */
    public object Demographics : PortalPrivilegeType("demographics")

    /** User can designate a group. */
    public object DesignateGroup : PortalPrivilegeType("designateGroup")

    /** Can disable users. */
    public object DisableUsers : PortalPrivilegeType("disableUsers")

    /** User can edit features. */
    public object Edit : PortalPrivilegeType("edit")

    /** User can use the elevation service. */
    public object Elevation : PortalPrivilegeType("elevation")

    /** User can enumerate data stores. */
    public object EnumerateDataStores : PortalPrivilegeType("enumerateDataStores")

    /** User can use feature reports. */
    public object FeatureReport : PortalPrivilegeType("featurereport")

    /** User can fully edit features. */
    public object FullEdit : PortalPrivilegeType("fullEdit")

    /** User can use GeoAnalytics capabilities. */
    public object Geoanalytics : PortalPrivilegeType("geoanalytics")

    /** User can use the geocoding service. */
    public object Geocode : PortalPrivilegeType("geocode")

    /** User can use geoenrichment. */
    public object Geoenrichment : PortalPrivilegeType("geoenrichment")

    /** User can invite others to join portal organization. */
    public object InviteUsers : PortalPrivilegeType("inviteUsers")

    /** User can join organization groups. */
    public object JoinGroup : PortalPrivilegeType("joinGroup")

    /** User can join groups outside the organization. */
    public object JoinNonOrgGroup : PortalPrivilegeType("joinNonOrgGroup")

    /** User can manage the portal. */
    public object Manage : PortalPrivilegeType("manage")

    /** User who is a member of a collaboration group can modify that group's membership. */
    public object ManageCollaborationGroupMembers : PortalPrivilegeType("manageCollaborationGroupMembers")

    /** User can manage collaborations. */
    public object ManageCollaborations : PortalPrivilegeType("manageCollaborations")

    /** User can manage credits. */
    public object ManageCredits : PortalPrivilegeType("manageCredits")

    /** User can manage enterprise groups. */
    public object ManageEnterpriseGroups : PortalPrivilegeType("manageEnterpriseGroups")

    /** User can manage licenses. */
    public object ManageLicenses : PortalPrivilegeType("manageLicenses")

    /** User can manage replications. */
    public object ManageReplications : PortalPrivilegeType("manageReplications")

    /** User can manage roles. */
    public object ManageRoles : PortalPrivilegeType("manageRoles")

    /** User can manage security and access. */
    public object ManageSecurity : PortalPrivilegeType("manageSecurity")

    /** User can manage servers. */
    public object ManageServers : PortalPrivilegeType("manageServers")

    /** User can manage utility services. */
    public object ManageUtilityServices : PortalPrivilegeType("manageUtilityServices")

    /** User can manage versions. */
    public object ManageVersions : PortalPrivilegeType("manageVersions")

    /** User can manage the website. */
    public object ManageWebsite : PortalPrivilegeType("manageWebsite")

    /** User can use network analysis. */
    public object Networkanalysis : PortalPrivilegeType("networkanalysis")

    /** User can administer open data. */
    public object OpenDataAdmin : PortalPrivilegeType("openDataAdmin")

    /** User can publish dynamic imagery. */
    public object PublishDynamicImagery : PortalPrivilegeType("publishDynamicImagery")

    /** User can publish hosted feature services. */
    public object PublishFeatures : PortalPrivilegeType("publishFeatures")

    /** User can publish scenes. */
    public object PublishScenes : PortalPrivilegeType("publishScenes")

    /** User can publish GP services. */
    public object PublishServerGpServices : PortalPrivilegeType("publishServerGPServices")

    /** User can publish services. */
    public object PublishServerServices : PortalPrivilegeType("publishServerServices")

    /** User can publish hosted imagery tile layer. */
    public object PublishTiledImagery : PortalPrivilegeType("publishTiledImagery")

    /** User can publish hosted tile layers. */
    public object PublishTiles : PortalPrivilegeType("publishTiles")

    /** User can make purchases. */
    public object Purchase : PortalPrivilegeType("purchase")

    /** User can use raster analysis. */
    public object Rasteranalysis : PortalPrivilegeType("rasteranalysis")

    /** User can reassign groups. */
    public object ReassignGroups : PortalPrivilegeType("reassignGroups")

    /** User can reassign items. */
    public object ReassignItems : PortalPrivilegeType("reassignItems")

    /** User can reassign users. */
    public object ReassignUsers : PortalPrivilegeType("reassignUsers")

    /** User can register data stores. */
    public object RegisterDataStores : PortalPrivilegeType("registerDataStores")

    /** User can schedule notebooks. */
    public object ScheduleNotebooks : PortalPrivilegeType("scheduleNotebooks")

    /** User can share groups with the organization. */
    public object ShareGroupToOrg : PortalPrivilegeType("shareGroupToOrg")

    /** User can share groups to the public. */
    public object ShareGroupToPublic : PortalPrivilegeType("shareGroupToPublic")

    /** User can share items to groups. */
    public object ShareToGroup : PortalPrivilegeType("shareToGroup")

    /** Can share items with their organization. */
    public object ShareToOrg : PortalPrivilegeType("shareToOrg")

    /** Can share items to the public. */
    public object ShareToPublic : PortalPrivilegeType("shareToPublic")

    /** User can use spatial analysis. */
    public object Spatialanalysis : PortalPrivilegeType("spatialanalysis")

    /** User can start a trial. */
    public object StartTrial : PortalPrivilegeType("startTrial")

    /** User can update groups. */
    public object UpdateGroups : PortalPrivilegeType("updateGroups")

    /** User can update the item category schema. */
    public object UpdateItemCategorySchema : PortalPrivilegeType("updateItemCategorySchema")

    /** User can update items. */
    public object UpdateItems : PortalPrivilegeType("updateItems")

    /** User can update users. */
    public object UpdateUsers : PortalPrivilegeType("updateUsers")

    /** User can view groups. */
    public object ViewGroups : PortalPrivilegeType("viewGroups")

    /** User can view items. */
    public object ViewItems : PortalPrivilegeType("viewitems")

    /** User can view organization groups. */
    public object ViewOrgGroups : PortalPrivilegeType("viewOrgGroups")

    /** User can view organization items. */
    public object ViewOrgItems : PortalPrivilegeType("viewOrgItems")

    /** User can view organization users. */
    public object ViewOrgUsers : PortalPrivilegeType("viewOrgUsers")

    /** User can view tracks. */
    public object ViewTracks : PortalPrivilegeType("viewTracks")

    /** User can view users. */
    public object ViewUsers : PortalPrivilegeType("viewUsers")

    /**
     * Represents an encoding that has no matching privilege type.
     */
    public class Unknown(public val unknownState: String) :
        PortalPrivilegeType(encoding = unknownState)

    /**
     * This companion is the lookup that PortalPrivilegeTypeStringSerializer is built from, so
     * every encoding listed above is resolved here. The decoder map is a getter, not a stored
     * value, so it is rebuilt by reflection over the sealed subclasses on every read. A new object
     * subclass becomes decodable as soon as it is declared, with no separate table to update. Only
     * object subclasses contribute entries. Unknown is a class, so its objectInstance is null and
     * mapNotNull drops it. Keys are matched as exact strings, so case counts. The encodings here
     * mix styles: "assigntogroups", "viewitems" and "featurereport" are all lowercase, while
     * "shareToGroup" is camel case. A lookup of "assignToGroups" would therefore not hit
     * AssignToGroups. If two objects ever shared an encoding, toMap would keep whichever comes
     * later in sealedSubclasses order, and the other could no longer be decoded from a string. No
     * object uses an empty encoding, so an empty string has no entry in the map.
     */
    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalPrivilegeType>() {
        /** Maps each encoding to its object subclass, built from the sealed subclasses. */
        override val decoder: Map<String, PortalPrivilegeType>
            get() = PortalPrivilegeType::class.sealedSubclasses
                .mapNotNull { subclass -> subclass.objectInstance?.let { type -> type.encoding to type } }
                .toMap()

        // This builds the value for a string that has no entry in the decoder map. The raw string
        // is kept as the encoding, so it is not lost and is written back unchanged. Each call
        // makes a new instance, and Unknown does not override equals. Two Unknown values built
        // from the same string therefore compare unequal with ==; compare encoding or unknownState
        // instead.
        override fun unknownCase(unknownEncoding: String): PortalPrivilegeType = Unknown(unknownEncoding)
    }
}
