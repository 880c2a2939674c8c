package com.sytenix.portal

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryTransformingSerializer
import com.sytenix.internal.io.InstantMillisecondsSerializer
import com.sytenix.internal.io.LoadableImageSerializer
import com.sytenix.internal.jni.CorePortalInfo
import com.sytenix.io.JsonSerializable
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.BasemapTransformingSerializer
import java.time.Instant
import kotlin.DeprecationLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Creates a LoadableImage from this PortalInfo object
 * at the given Thumbnail filename.
 *
 * @param thumbnailFilename the filename of the thumbnail
 */
fun PortalInfo.getThumbnailImage(
    thumbnailFilename: String?
): LoadableImage? {
    // A null filename gives null instead of an image.
    return thumbnailFilename?.let {
        // No separator is added, so portal.url must not end with a slash.
        LoadableImage(portal.url+"/sharing/rest/portals/self/resources/$thumbnailFilename")
    }
}

/**
 * Represents information about the portal, including its name, description, default basemap, etc.
 */
@Serializable
data class PortalInfo(

    /**
     * The access level of the portal.
     */
    @Serializable(with = PortalAccessSerializer::class)
    val access: PortalAccess = PortalAccess.Public,

    /**
     * Indicates whether the portal is configured to allow access only over SSL. If so, all access to this
     * portal must be over SSL.
     */
    @SerialName("allSSL")
    val requiresSSL: Boolean = false,

    /**
     * The group query that identifies the current gallery of 3D basemaps.
     */
    @SerialName("3DBasemapGalleryGroupQuery")
    val basemap3DGalleryGroupQuery: String? = null,

    /**
     * The group query that identifies the current gallery of basemaps.
     */
    val basemapGalleryGroupQuery: String? = null,

    /**
     * The default Bing key.
     */
    @Deprecated(
        message = "Deprecated without replacement as of version 200.8.0. Bing Maps for Enterprise is deprecated and will be retired.",
        level = DeprecationLevel.WARNING
    )
    val bingKey: String? = null,

    /**
     * Indicates whether the Portal can search for public content.
     */
    val canSearchPublic: Boolean = true,

    /**
     * Indicates whether Bing maps can be shared publicly.
     */
    @Deprecated(
        message = "Deprecated without replacement as of version 200.8.0. Bing Maps for Enterprise is deprecated and will be retired.",
        level = DeprecationLevel.WARNING
    )
    val canShareBingPublic: Boolean = false,

    /**
     * Indicates whether content can be shared publicly.
     */
    val canSharePublic: Boolean = true,

    /**
     * Indicates whether comments are enabled.
     */
    val commentsEnabled: Boolean = true,

    /**
     * The date and time when the portal was created.
     */
    @Serializable(with = InstantMillisecondsSerializer::class)
    val created: Instant? = null,

    /**
     * The culture used in the Portal.
     */
    val culture: String? = null,

    /**
     * The base URL for a custom domain.
     */
    @SerialName("customBaseUrl")
    val customBaseDomain: String? = null,

    /**
     * The query for the default 3D basemap of the organization.
     */
    val default3DBasemapQuery: String? = null,

    /**
     * The default basemap for your organization, as specified in your organization's settings. This property may
     * be null if your organization did not specify a default basemap.
     */
    @Serializable(with = BasemapTransformingSerializer::class)
    val defaultBasemap: Basemap? = null,

    /**
     * The default extent for the portal as specified in your organization's settings. The default extent may be
     * null if your organization did not specify a default extent.
     */
    @Serializable(with = GeometryTransformingSerializer::class)
    val defaultExtent: Envelope? = null,

    /**
     * The default vector basemap of the organization. This may be null if the organization did not specify
     * a default basemap.
     */
    @Serializable(with = BasemapTransformingSerializer::class)
    val defaultVectorBasemap: Basemap? = null,

    /**
     * The group query that identifies the vector basemaps to be used during development.
     */
    @SerialName("devBasemapGalleryGroupQuery")
    val developerBasemapGalleryGroupQuery: String? = null,

    /**
     * The featured groups of the portal.
     */
    internal val featuredGroups: List<GroupQueryInfo> = listOf(),

    /**
     * The group query for featured items for the Portal.
     */
    val featuredItemsGroupQuery: String? = null,

    /**
     * The helper services of the portal.
     */
    val helperServices: PortalHelperServices? = null,

    /**
     * The number of featured items shown on the legacy home page.
     */
    @Deprecated(
        message = "Deprecated without replacement as of version 200.4.0. This property uses the legacy home page which has been phased out of use in the ArcGIS Online home app.",
        level = DeprecationLevel.WARNING
    )
    val homePageFeaturedContentCount: Int = 0,

    /**
     * The group query for the content shown on the legacy home page.
     */
    @Deprecated(
        message = "Deprecated without replacement as of version 200.4.0. This property uses the legacy home page which has been phased out of use in the ArcGIS Online home app.",
        level = DeprecationLevel.WARNING
    )
    @SerialName("homePageFeaturedContent")
    val homePageFeaturedContentGroupQuery: String? = null,

    /**
     * The canonical Portal host name.
     */
    @SerialName("portalHostname")
    val hostname: String? = null,

    /**
     * The country code of the requesting IP address.
     */
    val ipCountryCode: String? = null,

    /**
     * A Boolean that indicates if EUEI is enabled for the organization.
     */
    @SerialName("eueiEnabled")
    val isEueiEnabled: Boolean = false,

    /**
     * Indicates whether this is a portal.
     */
    val isPortal: Boolean = false,

    /**
     * Indicates whether the portal is read-only. If true, content cannot be modified.
     */
    val isReadOnly: Boolean = false,

    /**
     * The group query that identifies the Living Atlas gallery of content.
     */
    val livingAtlasGroupQuery: String? = null,

    /**
     * The date and time when the portal was last modified.
     */
    @Serializable(with = InstantMillisecondsSerializer::class)
    val modified: Instant? = null,

    /**
     * The organization-specific banner if the organization has one that is publicly available.
     */
    @Serializable(with = LoadableImageSerializer::class)
    val organizationBanner: LoadableImage? = null,

    /**
     * A description of the organization.
     */
    @SerialName("description")
    val organizationDescription: String? = null,

    /**
     * The ID of the organization.
     */
    @SerialName("id")
    val organizationId: String? = null,

    /**
     * The name of the organization.
     */
    @SerialName("name")
    val organizationName: String? = null,

    /**
     * The organization-specific URL segment.
     */
    @SerialName("subdomain")
    val organizationSubdomain: String? = null,

    /**
     * The portal mode. Can be single or multi tenant.
     */
    @Serializable(with = PortalModeSerializer::class)
    val portalMode: PortalMode = PortalMode.SingleTenant,

    /**
     * The name of the Portal.
     */
    val portalName: String? = null,

    @SerialName("portalThumbnail")
    internal val portalThumbnailUri: String? = null,

    /**
     * The reason the portal is read-only.
     */
    val readOnlyMessage: String? = null,

    /**
     * Indicates if the legacy home page for the portal will display the description under the banner on the home page
     */
    @Deprecated(
        message = "Deprecated without replacement as of version 200.4.0. This property uses the legacy home page which has been phased out of use in the ArcGIS Online home app.",
        level = DeprecationLevel.WARNING
    )
    val showHomePageDescription: Boolean = false,

    /**
     * The query for the group that contains the collection of styles for the "Create a New Web style" wizard.
     */
    val stylesGroupQuery: String? = null,

    /**
     * The type of subscription defined for the Portal.
     */
    val subscriptionInfo: SubscriptionInfo? = null,

    /**
     * Indicates if the portal supports OAuth.
     */
    @SerialName("supportsOAuth")
    val supportsOauth: Boolean = false,

    /**
     * The query for the group that contains the collection of symbol sets for the "Create a New Web Style" wizard.
     */
    val symbolSetsGroupQuery: String? = null,

    @SerialName("thumbnail")
    internal val thumbnailUri: String? = null,

    @SerialName("user")
    internal val userLoadableData: PortalUserLoadableData? = null,

    /**
     * Indicates whether galleries may include 3D basemaps.
     */
    @SerialName("use3dBasemaps")
    val use3DBasemaps: Boolean = false,

    /**
     * Indicates whether the default 3D basemap should be used.
     */
    @SerialName("useDefault3dBasemap")
    val useDefault3DBasemap: Boolean = false,

    /**
     * Indicates whether gallery collections can use vector basemaps.
     */
    val useVectorBasemaps: Boolean = false,

    /**
     * The portal's current version.
     */
    @Serializable(with = PortalVersionTransformingSerializer::class)
    @SerialName("currentVersion")
    val version: PortalVersion? = null,

    /**
     * The group query that identifies the gallery of vector basemaps.
     */
    val vectorBasemapGalleryGroupQuery: String? = null,
) : JsonSerializable {

    // Marked transient so it is never written by toJson() and never read from JSON. It is set only
    // by fromJsonOrNull, so an instance made by the constructor or by copy() throws
    // UninitializedPropertyAccessException when portal is read.
    @Transient
    private lateinit var _portal: Portal

    /**
     * The portal this info belongs to.
     */
    val portal: Portal
        get() = _portal

    /** The underlying core PortalInfo. */
    @Transient
    internal lateinit var corePortalInfo: CorePortalInfo

    /**
     * The queries of the featured groups.
     */
    val featuredGroupsQueries: List<String>
        get() = featuredGroups.map { it.queryString }

    // A cache, not a constructor property, so it plays no part in the data class equals, hashCode
    // or copy. copy() starts with an empty cache.
    @Transient
    private var _user: PortalUser? = null

    /**
     * The user of the Portal. It will be null if there's no user data.
     */
    val user: PortalUser?
        get() = _user ?: userLoadableData?.toPortalUser(_portal).also { _user = it }

    // A cache for thumbnail. As with _user, it is transient and outside the data class equality.
    @Transient
    private var _thumbnail: LoadableImage? = null

    /**
     * A thumbnail associated with the portal. It represents the
     * visual branding of the portal. It will be null if no thumbnail is present.
     */
    val thumbnail: LoadableImage?
        get() {
            // Only a non-null result is cached. When thumbnailUri yields no image,
            // getThumbnailImage is called again on every read.
            return if (_thumbnail != null) _thumbnail
            else getThumbnailImage(thumbnailUri).also {
                // Caching keeps one LoadableImage per PortalInfo, so load state survives repeated
                // reads of the property.
                _thumbnail = it
            }
        }

    // A separate cache because portalThumbnail comes from a different serial field
    // ("portalThumbnail") than thumbnail ("thumbnail").
    @Transient
    private var _portalThumbnail: LoadableImage? = null

    /**
     * A Portal thumbnail. It will be null if no portal thumbnail is present.
     */
    val portalThumbnail: LoadableImage?
        get() {
            // Same rule as thumbnail: a null result is not cached and is looked up again on the
            // next read.
            return if (_portalThumbnail != null) _portalThumbnail
            else getThumbnailImage(portalThumbnailUri).also {
                // Keeps one LoadableImage per PortalInfo for portalThumbnail.
                _portalThumbnail = it
            }
        }

    // Uses the default Json, not jsonSerializer. Only constructor properties are written, under
    // their serial names such as "allSSL" and "currentVersion". Properties still at their default
    // value are left out because encodeDefaults is false. Transient state such as portal,
    // corePortalInfo and the caches is never written.
    override fun toJson(): String = Json.encodeToString<PortalInfo>(this)

    // ignoreUnknownKeys lets portal responses carry keys this class does not declare without
    // failing the decode. Keys absent from the response take the constructor defaults.
    companion object {
        // Json instance used to deserialize the portal info json values
        private val jsonSerializer = Json { ignoreUnknownKeys = true }

        // The only path that sets portal and corePortalInfo. Callers that need portal, user or the
        // core object must build the info here rather than through the constructor.
        fun fromJsonOrNull(json: String, portal: Portal): PortalInfo? {
            // Decoding runs before either transient field is set, so property initialisers and
            // getters must not touch _portal during decoding.
            val info = try {
                jsonSerializer.decodeFromString<PortalInfo>(json)
            } catch (e: IllegalArgumentException) {
                return null
            }
            return info.apply {
                // Must happen before user is read, because the user getter passes _portal to
                // toPortalUser whenever user data is present.
                this._portal = portal
                // Built from the original string rather than from toJson(). It therefore still
                // sees keys that were dropped by ignoreUnknownKeys, as well as values that
                // toJson() would omit as defaults.
                this.corePortalInfo = CorePortalInfo(json)
            }
        }
    }
}
