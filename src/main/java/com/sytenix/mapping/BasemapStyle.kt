/*
 * Wraps each value of the internal CoreBasemapStyle enumeration in a public singleton object of a
 * sealed class, so callers choose a basemap style without handling the internal type. Every one of
 * the 78 objects passes its own core value to the single private constructor, which stores it in
 * coreBasemapStyle for code in the same module. Factory.convertToPublic goes the other way,
 * matching an internal value to the object that holds it. The 17 Osm objects are deprecated at the
 * default warning level but are still constructed and converted like the rest. Apart from that one
 * fixed value per object there is no shared or mutable state, and no call order is needed.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyle

/** The style definitions for a [com.sytenix.mapping.Basemap] created
 * using a basemap style.
 * */
public sealed class BasemapStyle {

    /** ArcGIS Charted Territory basemap style. */
    public object ArcGISChartedTerritory : BasemapStyle(CoreBasemapStyle.ARCGISCHARTEDTERRITORY)

    /** ArcGIS Charted Territory Base basemap style. */
    public object ArcGISChartedTerritoryBase : BasemapStyle(CoreBasemapStyle.ARCGISCHARTEDTERRITORYBASE)

    /** ArcGIS Colored Pencil basemap style. */
    public object ArcGISColoredPencil : BasemapStyle(CoreBasemapStyle.ARCGISCOLOREDPENCIL)

    /** ArcGIS Community basemap style. */
    public object ArcGISCommunity : BasemapStyle(CoreBasemapStyle.ARCGISCOMMUNITY)

    /** ArcGIS Dark Gray basemap style. */
    public object ArcGISDarkGray : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAY)

    /** ArcGIS Dark Gray Base basemap style. */
    public object ArcGISDarkGrayBase : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAYBASE)

    /** ArcGIS Dark Gray Labels basemap style. */
    public object ArcGISDarkGrayLabels : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAYLABELS)

    /** ArcGIS Dark Hillshade basemap style. */
    public object ArcGISHillshadeDark : BasemapStyle(CoreBasemapStyle.ARCGISHILLSHADEDARK)

    /** ArcGIS Light Hillshade basemap style. */
    public object ArcGISHillshadeLight : BasemapStyle(CoreBasemapStyle.ARCGISHILLSHADELIGHT)

    /** ArcGIS Human Geography basemap style. */
    public object ArcGISHumanGeography : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHY)

    /** ArcGIS Human Geography Base basemap style. */
    public object ArcGISHumanGeographyBase : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYBASE)

    /** ArcGIS Human Geography Dark basemap style. */
    public object ArcGISHumanGeographyDark : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARK)

    /** ArcGIS Human Geography Dark Base basemap style. */
    public object ArcGISHumanGeographyDarkBase : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKBASE)

    /** ArcGIS Human Geography Dark Detail basemap style. */
    public object ArcGISHumanGeographyDarkDetail : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKDETAIL)

    /** ArcGIS Human Geography Dark Labels basemap style. */
    public object ArcGISHumanGeographyDarkLabels : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKLABELS)

    /** ArcGIS Human Geography Detail basemap style. */
    public object ArcGISHumanGeographyDetail : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDETAIL)

    /** ArcGIS Human Geography Labels basemap style. */
    public object ArcGISHumanGeographyLabels : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYLABELS)

    /** ArcGIS Imagery basemap style. */
    public object ArcGISImagery : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERY)

    /** ArcGIS Imagery Labels basemap style. */
    public object ArcGISImageryLabels : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERYLABELS)

    /** ArcGIS Imagery Standard basemap style. */
    public object ArcGISImageryStandard : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERYSTANDARD)

    /** ArcGIS Light Gray basemap style. */
    public object ArcGISLightGray : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAY)

    /** ArcGIS Light Gray Base basemap style. */
    public object ArcGISLightGrayBase : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAYBASE)

    /** ArcGIS Light Gray Labels basemap style. */
    public object ArcGISLightGrayLabels : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAYLABELS)

    /** ArcGIS Midcentury basemap style. */
    public object ArcGISMidcentury : BasemapStyle(CoreBasemapStyle.ARCGISMIDCENTURY)

    /** ArcGIS Newspaper basemap style. */
    public object ArcGISNewspaper : BasemapStyle(CoreBasemapStyle.ARCGISNEWSPAPER)

    /** ArcGIS Modern Antique basemap style. */
    public object ArcGISModernAntique : BasemapStyle(CoreBasemapStyle.ARCGISMODERNANTIQUE)

    /** ArcGIS Modern Antique Base basemap style. */
    public object ArcGISModernAntiqueBase : BasemapStyle(CoreBasemapStyle.ARCGISMODERNANTIQUEBASE)

    /** ArcGIS Navigation basemap style. */
    public object ArcGISNavigation : BasemapStyle(CoreBasemapStyle.ARCGISNAVIGATION)

    /** ArcGIS Navigation Night basemap style. */
    public object ArcGISNavigationNight : BasemapStyle(CoreBasemapStyle.ARCGISNAVIGATIONNIGHT)

    /** ArcGIS Nova basemap style. */
    public object ArcGISNova : BasemapStyle(CoreBasemapStyle.ARCGISNOVA)

    /** ArcGIS Oceans basemap style. */
    public object ArcGISOceans : BasemapStyle(CoreBasemapStyle.ARCGISOCEANS)

    /** ArcGIS Oceans Base basemap style. */
    public object ArcGISOceansBase : BasemapStyle(CoreBasemapStyle.ARCGISOCEANSBASE)

    /** ArcGIS Oceans Labels basemap style. */
    public object ArcGISOceansLabels : BasemapStyle(CoreBasemapStyle.ARCGISOCEANSLABELS)

    /** ArcGIS Outdoor basemap style. */
    public object ArcGISOutdoor : BasemapStyle(CoreBasemapStyle.ARCGISOUTDOOR)

    /** ArcGIS Streets basemap style. */
    public object ArcGISStreets : BasemapStyle(CoreBasemapStyle.ARCGISSTREETS)

    /** ArcGIS Streets Night basemap style. */
    public object ArcGISStreetsNight : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSNIGHT)

    /** ArcGIS Streets Relief basemap style. */
    public object ArcGISStreetsRelief : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSRELIEF)

    /** ArcGIS Streets Relief Base basemap style. */
    public object ArcGISStreetsReliefBase : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSRELIEFBASE)

    /** ArcGIS Terrain basemap style. */
    public object ArcGISTerrain : BasemapStyle(CoreBasemapStyle.ARCGISTERRAIN)

    /** ArcGIS Terrain Base basemap style. */
    public object ArcGISTerrainBase : BasemapStyle(CoreBasemapStyle.ARCGISTERRAINBASE)

    /** ArcGIS Terrain Detail basemap style. */
    public object ArcGISTerrainDetail : BasemapStyle(CoreBasemapStyle.ARCGISTERRAINDETAIL)

    /** ArcGIS Topographic basemap style. */
    public object ArcGISTopographic : BasemapStyle(CoreBasemapStyle.ARCGISTOPOGRAPHIC)

    /** ArcGIS Topographic Base basemap style. */
    public object ArcGISTopographicBase : BasemapStyle(CoreBasemapStyle.ARCGISTOPOGRAPHICBASE)

    /**
     * OpenStreetMap Blueprint
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenBlueprint instead. " +
        "For more information, see the Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openBlueprint",
            imports = []
        )
    )
    /**
     * Deprecated at the default warning level, so uses still compile and only raise a warning. It
     * holds OSMBLUEPRINT, a different core value from the OPENBLUEPRINT held by OpenBlueprint, so
     * the two objects are never equal. Moving a caller from one to the other changes the value
     * carried in coreBasemapStyle. Factory maps OSMBLUEPRINT back to this object, not to
     * OpenBlueprint, so an internal value of this kind still comes back as the deprecated object.
     */
    public object OsmBlueprint : BasemapStyle(CoreBasemapStyle.OSMBLUEPRINT)

    /**
     * OpenStreetMap Dark Gray
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenDarkGray instead. " +
        "For more information, see the Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openDarkGray",
            imports = []
        )
    )
    /**
     * Holds OSMDARKGRAY. Its message pairs it with OpenDarkGray, which holds OPENDARKGRAY, so the
     * two compare unequal. Factory converts OSMDARKGRAY back to this object.
     */
    public object OsmDarkGray : BasemapStyle(CoreBasemapStyle.OSMDARKGRAY)

    /**
     * OpenStreetMap Dark Gray Base
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenDarkGrayBase instead. " +
        "For more information, see the Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openDarkGrayBase",
            imports = []
        )
    )
    /**
     * Holds OSMDARKGRAYBASE. Like the other dark gray variants, its named replacement keeps the
     * same suffix, here OpenDarkGrayBase.
     */
    public object OsmDarkGrayBase : BasemapStyle(CoreBasemapStyle.OSMDARKGRAYBASE)

    /**
     * OpenStreetMap Dark Gray Labels
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenDarkGrayLabels instead. " +
        "For more information, see the Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openDarkGrayLabels",
            imports = []
        )
    )
    /**
     * Holds OSMDARKGRAYLABELS. It completes the three-member Osm dark gray family, each paired by
     * suffix with an Open object.
     */
    public object OsmDarkGrayLabels : BasemapStyle(CoreBasemapStyle.OSMDARKGRAYLABELS)

    /**
     * OpenStreetMap Hybrid
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenHybrid instead. " +
        "For more information, see the Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openHybrid",
            imports = []
        )
    )
    /**
     * Holds OSMHYBRID. Its named replacement OpenHybrid holds OPENHYBRID, so equality checks
     * against one object do not match the other.
     */
    public object OsmHybrid : BasemapStyle(CoreBasemapStyle.OSMHYBRID)

    /**
     * OpenStreetMap Hybrid Detail
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenHybridDetail instead. " +
        "For more information, see the Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openHybridDetail",
            imports = []
        )
    )
    /**
     * Holds OSMHYBRIDDETAIL and is paired with OpenHybridDetail. Factory still returns this
     * deprecated object for OSMHYBRIDDETAIL.
     */
    public object OsmHybridDetail : BasemapStyle(CoreBasemapStyle.OSMHYBRIDDETAIL)

    /**
     * OpenStreetMap Light Gray
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenLightGray instead. " +
        "For more information, see the Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openLightGray",
            imports = []
        )
    )
    /**
     * Holds OSMLIGHTGRAY. It is the first of three light gray variants whose replacements keep the
     * same suffix.
     */
    public object OsmLightGray : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAY)

    /**
     * OpenStreetMap Light Gray Base
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenLightGrayBase instead. " +
        "For more information, see the Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openLightGrayBase",
            imports = []
        )
    )
    /**
     * Holds OSMLIGHTGRAYBASE, which is distinct from OPENLIGHTGRAYBASE held by the named
     * replacement.
     */
    public object OsmLightGrayBase : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAYBASE)

    /**
     * OpenStreetMap Light Gray Labels
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenLightGrayLabels instead. " +
        "For more information, see the  Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openLightGrayLabels",
            imports = []
        )
    )
    /**
     * Holds OSMLIGHTGRAYLABELS. It closes the light gray family; the replacement is
     * OpenLightGrayLabels.
     */
    public object OsmLightGrayLabels : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAYLABELS)

    /**
     * OpenStreetMap Navigation
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenNavigation instead. " +
        "For more information, see the Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openNavigation",
            imports = []
        )
    )
    /**
     * Holds OSMNAVIGATION and is paired with OpenNavigation. The ArcGIS counterpart is
     * ArcGISNavigation, a separate object with its own core value.
     */
    public object OsmNavigation : BasemapStyle(CoreBasemapStyle.OSMNAVIGATION)

    /**
     * OpenStreetMap Navigation Dark
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenNavigationDark instead. " +
        "For more information, see the  Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openNavigationDark",
            imports = []
        )
    )
    /**
     * Holds OSMNAVIGATIONDARK. The replacement OpenNavigationDark uses Dark, while the ArcGIS
     * object for a similar variant is named ArcGISNavigationNight, so the name alone does not link
     * the groups.
     */
    public object OsmNavigationDark : BasemapStyle(CoreBasemapStyle.OSMNAVIGATIONDARK)

    /**
     * OpenStreetMap OSM Standard
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenOsmStyle instead. " +
        "For more information, see the  Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openOSMStyle",
            imports = []
        )
    )
    /**
     * The named replacement OpenOsmStyle does not share this object's suffix: Standard here
     * becomes OsmStyle there. The same holds for the Relief and ReliefBase variants that follow,
     * so a search for OpenStandard finds nothing. The core value stays OSMSTANDARD, distinct from
     * OPENOSMSTYLE.
     */
    public object OsmStandard : BasemapStyle(CoreBasemapStyle.OSMSTANDARD)

    /**
     * OpenStreetMap OSM Standard Relief
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenOsmStyleRelief instead. " +
        "For more information, see the  Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openOSMStyleRelief",
            imports = []
        )
    )
    /**
     * Holds OSMSTANDARDRELIEF. Its replacement is OpenOsmStyleRelief, following the Standard to
     * OsmStyle renaming.
     */
    public object OsmStandardRelief : BasemapStyle(CoreBasemapStyle.OSMSTANDARDRELIEF)

    /**
     * OpenStreetMap OSM Standard Relief Base
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenOsmStyleReliefBase instead. " +
        "For more information, see the  Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openOSMStyleReliefBase",
            imports = []
        )
    )
    /**
     * Holds OSMSTANDARDRELIEFBASE. Its replacement is OpenOsmStyleReliefBase, again renamed from
     * Standard to OsmStyle.
     */
    public object OsmStandardReliefBase : BasemapStyle(CoreBasemapStyle.OSMSTANDARDRELIEFBASE)

    /**
     * OpenStreetMap Streets
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenStreets instead. " +
        "For more information, see the Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openStreets",
            imports = []
        )
    )
    /**
     * Holds OSMSTREETS and is paired with OpenStreets. It is the first of three streets variants,
     * all with suffix-matched replacements.
     */
    public object OsmStreets : BasemapStyle(CoreBasemapStyle.OSMSTREETS)

    /**
     * OpenStreetMap Streets Relief
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenStreetsRelief instead. " +
        "For more information, see the  Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openStreetsRelief",
            imports = []
        )
    )
    /**
     * Holds OSMSTREETSRELIEF and is paired with OpenStreetsRelief. Factory still returns this
     * object for OSMSTREETSRELIEF.
     */
    public object OsmStreetsRelief : BasemapStyle(CoreBasemapStyle.OSMSTREETSRELIEF)

    /**
     * OpenStreetMap Streets Relief Base
     * basemap style.
     * */
    @Deprecated(message = "since 200.8.0. OpenStreetMap (OSM) basemaps are in mature support. " +
        "This means OSM basemaps are no longer being updated and will be removed in a future version of this SDK. Please use" +
        " BasemapStyle.OpenStreetsReliefBase instead. " +
        "For more information, see the  Overture Maps Data in ArcGIS(https://www.esri.com/arcgis-blog/products/arcgis-living-atlas/announcements/overture-maps-data-in-arcgis/) blog.",
        replaceWith = ReplaceWith(
            expression = "BasemapStyle.openStreetsReliefBase",
            imports = []
        )
    )
    /**
     * Last of the 17 deprecated objects, paired with OpenStreetsReliefBase. Each Osm object names
     * a different Open replacement in its message. Of the 18 Open objects, only OpenStreetsNight
     * is named by none of those messages.
     */
    public object OsmStreetsReliefBase : BasemapStyle(CoreBasemapStyle.OSMSTREETSRELIEFBASE)

    /**
     * Open Blueprint
     * basemap style.
     * */
    public object OpenBlueprint : BasemapStyle(CoreBasemapStyle.OPENBLUEPRINT)

    /**
     * Open Dark Gray
     * basemap style.
     * */
    public object OpenDarkGray : BasemapStyle(CoreBasemapStyle.OPENDARKGRAY)

    /**
     * Open Dark Gray Base
     * basemap style.
     * */
    public object OpenDarkGrayBase : BasemapStyle(CoreBasemapStyle.OPENDARKGRAYBASE)

    /**
     * Open Dark Gray Labels
     * basemap style.
     * */
    public object OpenDarkGrayLabels : BasemapStyle(CoreBasemapStyle.OPENDARKGRAYLABELS)

    /**
     * Open Hybrid
     * basemap style.
     * */
    public object OpenHybrid : BasemapStyle(CoreBasemapStyle.OPENHYBRID)

    /**
     * Open Hybrid Detail
     * basemap style.
     * */
    public object OpenHybridDetail : BasemapStyle(CoreBasemapStyle.OPENHYBRIDDETAIL)

    /**
     * Open Light Gray
     * basemap style.
     * */
    public object OpenLightGray : BasemapStyle(CoreBasemapStyle.OPENLIGHTGRAY)

    /**
     * Open Light Gray Base
     * basemap style.
     * */
    public object OpenLightGrayBase : BasemapStyle(CoreBasemapStyle.OPENLIGHTGRAYBASE)

    /**
     * Open Light Gray Labels
     * basemap style.
     * */
    public object OpenLightGrayLabels : BasemapStyle(CoreBasemapStyle.OPENLIGHTGRAYLABELS)

    /**
     * Open Navigation
     * basemap style.
     * */
    public object OpenNavigation : BasemapStyle(CoreBasemapStyle.OPENNAVIGATION)

    /**
     * Open Navigation Dark
     * basemap style.
     * */
    public object OpenNavigationDark : BasemapStyle(CoreBasemapStyle.OPENNAVIGATIONDARK)

    /**
     * Open OSM Style
     * basemap style.
     * */
    public object OpenOsmStyle : BasemapStyle(CoreBasemapStyle.OPENOSMSTYLE)

    /**
     * Open OSM Style Relief
     * basemap style.
     * */
    public object OpenOsmStyleRelief : BasemapStyle(CoreBasemapStyle.OPENOSMSTYLERELIEF)

    /**
     * Open OSM Style Relief Base
     * basemap style.
     * */
    public object OpenOsmStyleReliefBase : BasemapStyle(CoreBasemapStyle.OPENOSMSTYLERELIEFBASE)

    /**
     * Open Streets
     * basemap style.
     * */
    public object OpenStreets : BasemapStyle(CoreBasemapStyle.OPENSTREETS)

    /**
     * Open Streets Night
     * basemap style.
     * */
    public object OpenStreetsNight : BasemapStyle(CoreBasemapStyle.OPENSTREETSNIGHT)

    /**
     * Open Streets Relief
     * basemap style.
     * */
    public object OpenStreetsRelief : BasemapStyle(CoreBasemapStyle.OPENSTREETSRELIEF)

    /**
     * Open Streets Relief Base
     * basemap style.
     * */
    public object OpenStreetsReliefBase : BasemapStyle(CoreBasemapStyle.OPENSTREETSRELIEFBASE)

    /**
     * The only state each style carries: the internal value given at construction. As a val set
     * once in the constructor, it never changes after the object exists. Because every subtype is
     * an object and no two of the 78 objects share a core value, each core value has exactly one
     * instance.
     */
    internal val coreBasemapStyle: CoreBasemapStyle

    /* Private constructor tying each BasemapStyle to its associated core enumeration. */
    private constructor(coreBasemapStyle: CoreBasemapStyle) {
        // A val declared without an initializer must be definitely assigned in every constructor,
        // so removing this assignment is a compile error. Because the constructor is private, only
        // the objects nested above can call it. No other instance or subclass can exist, so a when
        // over BasemapStyle is exhaustive with these objects alone.
        this.coreBasemapStyle = coreBasemapStyle
    }

    /** A static helper class to handle converting from internal CoreBasemapStyle to public BasemapStyle types. */
    internal object Factory {

        /**
         * Create a public [BasemapStyle] instance from an internal [CoreBasemapStyle].
         * Throws an [IllegalArgumentException] if the [coreBasemapStyle] can not be found
         * in the [BasemapStyle] sealed class.
         *  */
        fun convertToPublic(coreBasemapStyle: CoreBasemapStyle): BasemapStyle {
            // Compares the argument with each listed core value in turn and returns the object
            // from the first match. Since every branch yields a singleton object, repeated calls
            // with the same value return the identical instance, and results can be compared with
            // ===. All 78 objects are listed, each against the value it was built with, so for any
            // style s, convertToPublic(s.coreBasemapStyle) returns s. For example, OPENSTREETS
            // yields OpenStreets, whose coreBasemapStyle is OPENSTREETS again. Branch order
            // differs from declaration order but does not change the result, because no value
            // appears twice.
            return when (coreBasemapStyle) {
                // ArcGIS group: 43 branches, one per ArcGIS object, running through ARCGISOUTDOOR.
                // A newly declared ArcGIS object needs a branch here as well. Without one, its
                // core value falls through to the else below and conversion throws.
                CoreBasemapStyle.ARCGISIMAGERY -> ArcGISImagery
                CoreBasemapStyle.ARCGISIMAGERYSTANDARD -> ArcGISImageryStandard
                CoreBasemapStyle.ARCGISIMAGERYLABELS -> ArcGISImageryLabels
                CoreBasemapStyle.ARCGISLIGHTGRAY -> ArcGISLightGray
                CoreBasemapStyle.ARCGISLIGHTGRAYBASE -> ArcGISLightGrayBase
                CoreBasemapStyle.ARCGISLIGHTGRAYLABELS -> ArcGISLightGrayLabels
                CoreBasemapStyle.ARCGISDARKGRAY -> ArcGISDarkGray
                CoreBasemapStyle.ARCGISDARKGRAYBASE -> ArcGISDarkGrayBase
                CoreBasemapStyle.ARCGISDARKGRAYLABELS -> ArcGISDarkGrayLabels
                CoreBasemapStyle.ARCGISNAVIGATION -> ArcGISNavigation
                CoreBasemapStyle.ARCGISNAVIGATIONNIGHT -> ArcGISNavigationNight
                CoreBasemapStyle.ARCGISSTREETS -> ArcGISStreets
                CoreBasemapStyle.ARCGISSTREETSNIGHT -> ArcGISStreetsNight
                CoreBasemapStyle.ARCGISSTREETSRELIEF -> ArcGISStreetsRelief
                CoreBasemapStyle.ARCGISTOPOGRAPHIC -> ArcGISTopographic
                CoreBasemapStyle.ARCGISOCEANS -> ArcGISOceans
                CoreBasemapStyle.ARCGISOCEANSBASE -> ArcGISOceansBase
                CoreBasemapStyle.ARCGISOCEANSLABELS -> ArcGISOceansLabels
                CoreBasemapStyle.ARCGISTERRAIN -> ArcGISTerrain
                CoreBasemapStyle.ARCGISTERRAINBASE -> ArcGISTerrainBase
                CoreBasemapStyle.ARCGISTERRAINDETAIL -> ArcGISTerrainDetail
                CoreBasemapStyle.ARCGISCOMMUNITY -> ArcGISCommunity
                // ChartedTerritory appears here while its Base variant is listed further down.
                // Variants of one family are not kept together in this list.
                CoreBasemapStyle.ARCGISCHARTEDTERRITORY -> ArcGISChartedTerritory
                CoreBasemapStyle.ARCGISCOLOREDPENCIL -> ArcGISColoredPencil
                CoreBasemapStyle.ARCGISNOVA -> ArcGISNova
                CoreBasemapStyle.ARCGISMODERNANTIQUE -> ArcGISModernAntique
                CoreBasemapStyle.ARCGISMIDCENTURY -> ArcGISMidcentury
                CoreBasemapStyle.ARCGISNEWSPAPER -> ArcGISNewspaper
                CoreBasemapStyle.ARCGISHILLSHADELIGHT -> ArcGISHillshadeLight
                CoreBasemapStyle.ARCGISHILLSHADEDARK -> ArcGISHillshadeDark
                // The Base variants StreetsReliefBase, TopographicBase, ChartedTerritoryBase and
                // ModernAntiqueBase sit after the hillshades rather than beside their full styles.
                // Check the whole group for a value before adding a branch: in a when the first
                // match wins, so a second branch for the same value would never be reached.
                CoreBasemapStyle.ARCGISSTREETSRELIEFBASE -> ArcGISStreetsReliefBase
                CoreBasemapStyle.ARCGISTOPOGRAPHICBASE -> ArcGISTopographicBase
                CoreBasemapStyle.ARCGISCHARTEDTERRITORYBASE -> ArcGISChartedTerritoryBase
                CoreBasemapStyle.ARCGISMODERNANTIQUEBASE -> ArcGISModernAntiqueBase
                // The eight human geography branches run consecutively from here, each matching
                // the object of the same name.
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHY -> ArcGISHumanGeography
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYBASE -> ArcGISHumanGeographyBase
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDETAIL -> ArcGISHumanGeographyDetail
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYLABELS -> ArcGISHumanGeographyLabels
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARK -> ArcGISHumanGeographyDark
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKBASE -> ArcGISHumanGeographyDarkBase
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKDETAIL -> ArcGISHumanGeographyDarkDetail
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKLABELS -> ArcGISHumanGeographyDarkLabels
                CoreBasemapStyle.ARCGISOUTDOOR -> ArcGISOutdoor
                // Osm group: the 17 deprecated objects still get branches. An internal Osm value
                // is returned as its deprecated object, not redirected to the Open replacement
                // named in its deprecation message.
                CoreBasemapStyle.OSMSTANDARD -> OsmStandard
                CoreBasemapStyle.OSMSTANDARDRELIEF -> OsmStandardRelief
                CoreBasemapStyle.OSMSTANDARDRELIEFBASE -> OsmStandardReliefBase
                CoreBasemapStyle.OSMSTREETS -> OsmStreets
                CoreBasemapStyle.OSMSTREETSRELIEF -> OsmStreetsRelief
                CoreBasemapStyle.OSMLIGHTGRAY -> OsmLightGray
                CoreBasemapStyle.OSMLIGHTGRAYBASE -> OsmLightGrayBase
                CoreBasemapStyle.OSMLIGHTGRAYLABELS -> OsmLightGrayLabels
                CoreBasemapStyle.OSMDARKGRAY -> OsmDarkGray
                CoreBasemapStyle.OSMDARKGRAYBASE -> OsmDarkGrayBase
                CoreBasemapStyle.OSMDARKGRAYLABELS -> OsmDarkGrayLabels
                CoreBasemapStyle.OSMSTREETSRELIEFBASE -> OsmStreetsReliefBase
                CoreBasemapStyle.OSMBLUEPRINT -> OsmBlueprint
                CoreBasemapStyle.OSMHYBRID -> OsmHybrid
                CoreBasemapStyle.OSMHYBRIDDETAIL -> OsmHybridDetail
                CoreBasemapStyle.OSMNAVIGATION -> OsmNavigation
                CoreBasemapStyle.OSMNAVIGATIONDARK -> OsmNavigationDark
                // Open group: 18 branches, one per Open object. This includes OpenStreetsNight,
                // which no deprecated object names as its replacement.
                CoreBasemapStyle.OPENBLUEPRINT -> OpenBlueprint
                CoreBasemapStyle.OPENDARKGRAY -> OpenDarkGray
                CoreBasemapStyle.OPENDARKGRAYBASE -> OpenDarkGrayBase
                CoreBasemapStyle.OPENDARKGRAYLABELS -> OpenDarkGrayLabels
                CoreBasemapStyle.OPENHYBRID -> OpenHybrid
                CoreBasemapStyle.OPENHYBRIDDETAIL -> OpenHybridDetail
                CoreBasemapStyle.OPENLIGHTGRAY -> OpenLightGray
                CoreBasemapStyle.OPENLIGHTGRAYBASE -> OpenLightGrayBase
                CoreBasemapStyle.OPENLIGHTGRAYLABELS -> OpenLightGrayLabels
                CoreBasemapStyle.OPENNAVIGATION -> OpenNavigation
                CoreBasemapStyle.OPENNAVIGATIONDARK -> OpenNavigationDark
                CoreBasemapStyle.OPENOSMSTYLE -> OpenOsmStyle
                CoreBasemapStyle.OPENOSMSTYLERELIEF -> OpenOsmStyleRelief
                CoreBasemapStyle.OPENOSMSTYLERELIEFBASE -> OpenOsmStyleReliefBase
                CoreBasemapStyle.OPENSTREETS -> OpenStreets
                CoreBasemapStyle.OPENSTREETSNIGHT -> OpenStreetsNight
                CoreBasemapStyle.OPENSTREETSRELIEF -> OpenStreetsRelief
                // Last listed value. Any CoreBasemapStyle not matched above reaches the else and
                // raises IllegalArgumentException instead of returning a default style, so a
                // missing branch surfaces as an exception at the call site.
                CoreBasemapStyle.OPENSTREETSRELIEFBASE -> OpenStreetsReliefBase
                else -> throw IllegalArgumentException("Could not convert internal CoreBasemapStyle enum value to public type.")
            }
        }
    }
}
