package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.Serializable

/**
 * Describes the types of related item relationships.
 */
@Serializable(with = PortalItemRelationshipSerializer::class)
public sealed class PortalItemRelationship(override val encoding: String): StringEncodable
{
    // The companion is the decoder handed to PortalItemRelationshipStringSerializer, so each
    // encoding string below is the value that maps back to its object. Each encoding must stay
    // unique and unchanged, because it is the serialized form.
    public companion object: SealedClassStringDecoder<PortalItemRelationship>()
    {
        /**
         * This getter has no backing field, so the map is rebuilt by reflection on every access.
         * Any new object subclass is picked up without being listed here. A subclass that is not
         * an object has no objectInstance and is dropped by mapNotNull. Keys are the exact,
         * case-sensitive encoding strings; for example, "Map2Area" maps to MapToArea, while
         * "map2area" has no entry. If two objects shared an encoding, toMap would keep only the
         * last pair for that key, and the other object could never be decoded. Both
         * sealedSubclasses and objectInstance need kotlin-reflect at runtime.
         */
        override val decoder: Map<String, PortalItemRelationship>
            get() = PortalItemRelationship::class
                .sealedSubclasses.mapNotNull { subclass ->
                    subclass.objectInstance?.let { relationshipType -> relationshipType.encoding to relationshipType }
                }
                .toMap()
    }

    /**
     * applies to: api key
     *
     * Describes a relationship between an API key and an item.
     */
    public object ApiKeyToItem: PortalItemRelationship("APIKey2Item")

    /**
     * applies to: item
     *
     * Describes a relationship between an area and a custom package.
     */
    public object AreaToCustomPackage: PortalItemRelationship("Area2CustomPackage")

    /**
     * applies to: item
     *
     * Describes a relationship between an area and a package.
     */
    public object AreaToPackage: PortalItemRelationship("Area2Package")

    /**
     * applies to: item
     *
     * Describes a relationship between an item and attachment.
     */
    public object ItemToAttachment: PortalItemRelationship("Item2Attachment")

    /**
     * applies to: item
     *
     * Describes a relationship between an item and report.
     */
    public object ItemToReport: PortalItemRelationship("Item2Report")

    /**
     * applies to: feature service
     *
     * Describes a relationship between a listed service and a provisioned feature service.
     */
    public object ListedToProvisioned: PortalItemRelationship("Listed2Provisioned")

    /**
     * applies to: application
     *
     * Describes a relationship between a map and app configuration.
     */
    public object MapToAppConfig: PortalItemRelationship("Map2AppConfig")

    /**
     * applies to: map
     *
     * Describes a relationship between a map and a service area.
     */
    public object MapToArea: PortalItemRelationship("Map2Area")

    /**
     * applies to: map
     *
     * Describes a relationship between a map and a feature collection.
     */
    public object MapToFeatureCollection: PortalItemRelationship("Map2FeatureCollection")

    /**
     * applies to: map
     *
     * Describes a relationship between a map and a service.
     */
    public object MapToService: PortalItemRelationship("Map2Service")

    /**
     * applies to: mobile application
     *
     * Describes a relationship between a mobile application and code.
     */
    public object MobileAppToCode: PortalItemRelationship("MobileApp2Code")

    /**
     * applies to: service
     *
     * Describes a relationship between a service and data.
     */
    public object ServiceToData: PortalItemRelationship("Service2Data")

    /**
     * applies to: service
     *
     * Describes a relationship between a service and layers.
     */
    public object ServiceToLayer: PortalItemRelationship("Service2Layer")

    /**
     * applies to: service
     *
     * Describes a relationship between a service areas and routing service.
     */
    public object ServiceToRoute: PortalItemRelationship("Service2Route")

    /**
     * applies to: service
     *
     * Describes a relationship between a service and a service.
     */
    public object ServiceToService: PortalItemRelationship("Service2Service")

    /**
     * applies to: service
     *
     * Describes a relationship between a service and style.
     */
    public object ServiceToStyle: PortalItemRelationship("Service2Style")

    /**
     * applies to: solution
     *
     * Describes a relationship between a solution and item.
     */
    public object SolutionToItem: PortalItemRelationship("Solution2Item")

    /**
     * applies to: style
     *
     * Describes a relationship between two styles.
     */
    public object StyleToStyle: PortalItemRelationship("Style2Style")

    /**
     * applies to: add-in
     *
     * Describes a relationship between a survey add-in and data.
     */
    public object SurveyAddInToData: PortalItemRelationship("SurveyAddIn2Data")

    /**
     * applies to: form
     *
     * Describes a relationship between a survey and data.
     */
    public object SurveyToData: PortalItemRelationship("Survey2Data")

    /**
     * applies to: form
     *
     * Describes a relationship between a survey and a service.
     */
    public object SurveyToService: PortalItemRelationship("Survey2Service")

    /**
     * applies to: storymap
     *
     * Describes a relationship between a theme and story map.
     */
    public object ThemeToStory: PortalItemRelationship("Theme2Story")

    /**
     * applies to: trackview
     *
     * Describes a relationship between a track view and map.
     */
    public object TrackViewToMap: PortalItemRelationship("TrackView2Map")

    /**
     * applies to: style
     *
     * Describes a relationship between a web style and desktop style.
     */
    public object WebStyleToDesktopStyle: PortalItemRelationship("WebStyle2DesktopStyle")

    /**
     * applies to: web mapping application
     *
     * Describes a relationship between a web mapping application and code.
     */
    public object WmaToCode: PortalItemRelationship("WMA2Code")

    /**
     * applies to: service
     *
     * Describes a relationship between workforce assignments or tracks and a web map or feature
     * service.
     */
    public object WorkforceMapToFeatureService: PortalItemRelationship("WorkforceMap2FeatureService")
}
