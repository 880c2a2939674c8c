package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCViewingGroupSettings
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A collection of settings that control which [EncViewingGroups][EncViewingGroup]
 * should be included in an [EncLayerView].
 */
public class EncViewingGroupSettings internal constructor(
    internal val coreEncViewingGroupSettings: CoreENCViewingGroupSettings
) {

    /**
     * If true, safety contours, wrecks, obstructions and underwater/awash rocks are drawn and the shallow and
     * deep pattern areas are filtered to use shallow and deep colors, respectively. If false, no safety
     * contours or underwater rock symbols are drawn and the shallow and deep pattern areas are not filtered and
     * show the default S52 colors.
     */
    public var includeAllIsolatedDangers: Boolean
        get() = coreEncViewingGroupSettings.allIsolatedDangers
        set(value) {coreEncViewingGroupSettings.setAllIsolatedDangers(value)}

    /**
     * If true, areas (for example DEPTH_AREA), lines (for example RECTRC), and points (for example OBSTRN)
     * of archipelagic sea lanes are displayed based on the layer's view's UserDisplaySettings. If false, those objects
     * are not displayed.
     */
    public var includeArchipelagicSeaLanes: Boolean
        get() = coreEncViewingGroupSettings.archipelagicSeaLanes
        set(value) {coreEncViewingGroupSettings.setArchipelagicSeaLanes(value)}

    /**
     * If true, seabed areas, offshore platforms, offshore plants, fishing facilities, submarine transit lanes,
     * pilot boarding places, and any other boundaries and limits are drawn. If false, these features are not drawn.
     */
    public var includeBoundariesAndLimits: Boolean
        get() = coreEncViewingGroupSettings.boundariesAndLimits
        set(value) {coreEncViewingGroupSettings.setBoundariesAndLimits(value)}

    /**
     * If true, beacons, buoys, and fog signals are included. If false, these aids to navigation are not included.
     */
    public var includeBuoysBeaconsAidsToNavigation: Boolean
        get() = coreEncViewingGroupSettings.buoysBeaconsAidsToNavigation
        set(value) {coreEncViewingGroupSettings.setBuoysBeaconsAidsToNavigation(value)}

    /**
     * If true, beacons and buoys are included. If false, these structures are not included.
     */
    public var includeBuoysBeaconsStructures: Boolean
        get() = coreEncViewingGroupSettings.buoysBeaconsStructures
        set(value) {coreEncViewingGroupSettings.setBuoysBeaconsStructures(value)}

    /**
     * If true, chart scale boundaries are included. If false, chart scale boundaries are not included.
     */
    public var includeChartScaleBoundaries: Boolean
        get() = coreEncViewingGroupSettings.chartScaleBoundaries
        set(value) {coreEncViewingGroupSettings.setChartScaleBoundaries(value)}

    /**
     * If true, depth contours and depth area lines are included. If false, they are not included.
     */
    public var includeDepthContours: Boolean
        get() = coreEncViewingGroupSettings.depthContours
        set(value) {coreEncViewingGroupSettings.setDepthContours(value)}

    /**
     * If true, the drying line is included. If false, the drying line feature is not drawn.
     */
    public var includeDryingLine: Boolean
        get() = coreEncViewingGroupSettings.dryingLine
        set(value) {coreEncViewingGroupSettings.setDryingLine(value)}

    /**
     * If true, lights are included. If false, lights are not included.
     */
    public var includeLights: Boolean
        get() = coreEncViewingGroupSettings.lights
        set(value) {coreEncViewingGroupSettings.setLights(value) }

    /**
     * If true, the inferred magnetic variations are computed from the viewpoint and this layer's
     * view's user display settings are ignored. If false, the layer uses the view's magnetic variation user setting.
     */
    public var includeMagneticVariation: Boolean
        get() = coreEncViewingGroupSettings.magneticVariation
        set(value) {coreEncViewingGroupSettings.setMagneticVariation(value)}

    /**
     * If true, sea areas, underwater/awash rocks, land areas and names, mountains, marine farms/aquaculture,
     * mooring facilities, tunnels, bridges, ports, cranes, canals, sand waves, icebergs, coastguard stations,
     * signal stations (traffic & warning), radar stations/transponders, radio stations/calling in points, virtual
     * embarkation points (for non-chart datum S-127 content) are displayed. If false, these features are not displayed.
     */
    public var includeOtherMiscellaneous: Boolean
        get() = coreEncViewingGroupSettings.otherMiscellaneous
        set(value) {coreEncViewingGroupSettings.setOtherMiscellaneous(value)}

    /**
     * If true, offshore productions area, dump grounds, degaussing ranges, military practice areas, and other
     * prohibited or restricted areas are drawn. If false, these features are not drawn.
     */
    public var includeProhibitedAndRestrictedAreas: Boolean
        get() = coreEncViewingGroupSettings.prohibitedAndRestrictedAreas
        set(value) {coreEncViewingGroupSettings.setProhibitedAndRestrictedAreas(value)}

    /**
     * If true, seabed colors and C_ASSGN area morphology is displayed. If false, these features are not displayed.
     */
    public var includeSeabed: Boolean
        get() = coreEncViewingGroupSettings.seabed
        set(value) {coreEncViewingGroupSettings.setSeabed(value)}

    /**
     * If true, traffic routes, ferry routes, two-way routes, recommended tracks, tracks not in use, deep-water routes,
     * precautionary areas, offshore separation zones, anchorage areas, anchorage berths, caution areas (for example CTNARE),
     * marine protected areas, inshore traffic zones, and ferry routes are drawn. If false, these features are not drawn.
     */
    public var includeShipsRoutingSystemsAndFerryRoutes: Boolean
        get() = coreEncViewingGroupSettings.shipsRoutingSystemsAndFerryRoutes
        set(value) {coreEncViewingGroupSettings.setShipsRoutingSystemsAndFerryRoutes(value)}

    /**
     * If true, swept areas, submarine submergent areas, soundings areas, unsurveyed areas (for example area with QUAPOS != 1)
     * incomplete depth information, soundings, rubble, rivers, and lakes are drawn. If false, these features are not drawn.
     */
    public var includeSpotSoundings: Boolean
        get() = coreEncViewingGroupSettings.spotSoundings
        set(value) {coreEncViewingGroupSettings.setSpotSoundings(value)}

    /**
     * If true, the Builtin viewing group (which provides standard miscellaneous information) is included.
     * If false, the builtin viewing group is not included.
     */
    public var includeStandardMiscellaneous: Boolean
        get() = coreEncViewingGroupSettings.standardMiscellaneous
        set(value) {coreEncViewingGroupSettings.setStandardMiscellaneous(value)}

    /**
     * If true, submarine transit lanes, cables, pipelines, wrecks, obstructions, soundings, rubble, shoreline
     * constructions (piers, docks, etc.) floating docks, anchorages, anchor berths, range lights, tunnels, bridges,
     * causeways, oil barriers, barrages, fall of water, ports, cranes, slipways, barges, water turbulance, and
     * dredged areas are displayed. If false, these features are not displayed.
     */
    public var includeSubmarineCablesAndPipelines: Boolean
        get() = coreEncViewingGroupSettings.submarineCablesAndPipelines
        set(value) {coreEncViewingGroupSettings.setSubmarineCablesAndPipelines(value)}

    /**
     * If true, currents, tidal predictions stations, water levels, tides, water flow, water turbulence are drawn.
     * If false, these features are not drawn.
     */
    public var includeTidal: Boolean
        get() = coreEncViewingGroupSettings.tidal
        set(value) {coreEncViewingGroupSettings.setTidal(value)}

    /**
     * Reinitialize the settings to the default layer/view settings.
     */
    public fun resetToDefaults() {
        // Only the core object is reset. Every include property reads from and writes to that same
        // object and keeps no value of its own. After this call, each getter returns the core
        // default straight away, and no local field can be left out of sync. Any value set earlier
        // on this instance is lost.
        coreEncViewingGroupSettings.resetToDefaults()
    }


    /**
     * Builds an EncViewingGroupSettings around an existing CoreENCViewingGroupSettings through the
     * internal constructor. The wrapper and the core object stay linked for their whole life,
     * because every property forwards to the wrapped core object. Two wrappers built over the same
     * core object would see each other's changes.
     */
    internal object Factory : WrappingFactory<CoreENCViewingGroupSettings, EncViewingGroupSettings>(::EncViewingGroupSettings)
}
