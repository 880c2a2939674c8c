package com.sytenix.internal.jni;

/**
 * Basemap styles keyed by the integer codes used by native code. Each constant's value crosses the
 * boundary, not its ordinal. The codes form three blocks with gaps between them: 0–42, 101–117 and
 * 200–217.
 */
public enum CoreBasemapStyle {

    /**
     * The world imagery base map that combines Maxar imagery with the World Imagery with Labels map
     * layer.
     */
    ARCGISIMAGERY(0),
    /**
     * The imagery base map but without vector-based labels layers.
     */
    ARCGISIMAGERYSTANDARD(1),
    /**
     * The hybrid view of the imagery base with transportation and label layers.
     */
    ARCGISIMAGERYLABELS(2),
    /**
     * A vector tile service that displays a detailed vector-based light gray canvas map of cities and
     * countries throughout the world and includes administrative boundaries, cities, roads, railroads,
     * water features, parks, landmarks, buildings, and transportation.
     */
    ARCGISLIGHTGRAY(3),
    /**
     * A vector tile service that displays a highly detailed vector-based light gray canvas world base map.
     */
    ARCGISLIGHTGRAYBASE(4),
    /**
     * A vector tile layer that is designed to be used with the light gray base vector tile layer.
     */
    ARCGISLIGHTGRAYLABELS(5),
    /**
     * A vector tile service that displays a detailed dark gray version of the World Basemap vector-based
     * canvas of the world that includes administrative boundaries, cities, roads, water features, parks,
     * landmarks, buildings, and transportation in dark colors for use as a background.
     */
    ARCGISDARKGRAY(6),
    /**
     * A vector tile service that displays a highly detailed dark gray world base map.
     */
    ARCGISDARKGRAYBASE(7),
    /**
     * A vector tile layer that is used to draw city/place labels and road and other transportation labels.
     */
    ARCGISDARKGRAYLABELS(8),
    /**
     * A vector tile service that displays a detailed vector-based navigation world base map that is designed
     * to complement navigation maps.
     */
    ARCGISNAVIGATION(9),
    /**
     * A vector tile service of this vector-based navigation world base map that is designed to complement
     * an equivalent version of the World Navigation Map, but designed for nighttime use.
     */
    ARCGISNAVIGATIONNIGHT(10),
    /**
     * A vector tile service that displays the World Basemap vector tiles, World Transportation, and
     * World Hillshade in a similar style to the ArcGIS World Street Map tiles.
     */
    ARCGISSTREETS(11),
    /**
     * A vector tile service that displays vector-based streets styled for nighttime use.
     */
    ARCGISSTREETSNIGHT(12),
    /**
     * A medium-scale detailed vector-based street world base map styled for daytime use.
     */
    ARCGISSTREETSRELIEF(13),
    /**
     * A vector tile service that displays a detailed vector-based topographic world base map with shaded
     * relief and subtle terrain and cultural enhancements.
     */
    ARCGISTOPOGRAPHIC(14),
    /**
     * A vector tile service that displays a multi-colored ocean bathymetry tile layer across the globe
     * but includes land information, such as place or street names.
     */
    ARCGISOCEANS(15),
    /**
     * A vector tile service that displays an ocean base with land features of light gray. It is designed
     * to be used with the Ocean Labels map.
     */
    ARCGISOCEANSBASE(16),
    /**
     * A vector tile service that displays labeled coastal features and bathymetry across the globe.
     */
    ARCGISOCEANSLABELS(17),
    /**
     * A vector tile layer that consists of a high-level shaded relief, global vegetation, ocean
     * bathymetry, and labels. When this service is combined with the World Terrain Base and World Terrain
     * Detail map layers, the map contains extremely rich, detailed information about the landscape.
     */
    ARCGISTERRAIN(18),
    /**
     * A vector tile layer that consists of a multicolored shaded relief, global vegetation, ocean
     * bathymetry, and labels. When this service is combined with the World Terrain Base and World Terrain
     * Detail map layers, the map contains extremely rich, detailed information about the landscape.
     */
    ARCGISTERRAINBASE(19),
    /**
     * A vector tile service that consists of the World Terrain labels and points of interest. When this
     * service is combined with both the World Terrain Base and the World Terrain map layers, the map
     * contains extremely rich and detailed information about the landscape.
     */
    ARCGISTERRAINDETAIL(20),
    /**
     * These codes are fixed by native code. Changing a number here would map the constant to a
     * different native style.
     */
    ARCGISCOMMUNITY(21),
    /**
     * A vector tile service that displays a traditional map of Earth for the whole world down to a scale
     * of 1:500 that is inspired by the style of the Reference Atlas of the World.
     */
    ARCGISCHARTEDTERRITORY(22),
    /**
     * A vector tile service that displays a hand-drawn appearance to the vector tile base layer.
     */
    ARCGISCOLOREDPENCIL(23),
    /**
     * A vector tile service that displays base map layers styled after Esri's multicolor Nova maps. The
     * tile service contains a multicolored base map and includes administrative borders, roads, labels,
     * landmarks, and relief.
     */
    ARCGISNOVA(24),
    /**
     * A vector tile service that displays a traditional map of Earth for the whole world down to a scale
     * of 1:500 that is inspired by the style of the Historical Earth Atlas.
     */
    ARCGISMODERNANTIQUE(25),
    /**
     * A vector tile service that displays a traditional map of Earth for the whole world down to a scale
     * of 1:500 that is inspired by the style of the mid-century world base map.
     */
    ARCGISMIDCENTURY(26),
    /**
     * A vector tile service that displays a gray-scale tile base layer.
     */
    ARCGISNEWSPAPER(27),
    /**
     * A vector map service that displays base map layers containing Landsat data, elevation, and labels,
     * designed to be used as a background with other thematic maps.
     */
    ARCGISHILLSHADELIGHT(28),
    /**
     * A vector map service that displays base map layers containing Landsat data, elevation, and labels,
     * designed to be used as a background with other thematic maps.
     */
    ARCGISHILLSHADEDARK(29),
    /**
     * A vector tile service that displays a medium-scale detailed vector-based street world base map
     * styled for daytime use. This map does not contain labels or names.
     */
    ARCGISSTREETSRELIEFBASE(30),
    /**
     * A vector tile service that displays a topographic world base map styled after Esri's classic
     * Topographic basemap with shaded relief and subtle terrain and cultural enhancements. This multi-scale
     * base map is designed to be used as a background for other thematic maps.
     */
    ARCGISTOPOGRAPHICBASE(31),
    /**
     * A vector tile service that displays a series of maps of Earth for the whole world down to a scale
     * of 1:500,000 designed to be used as a background for thematic maps.
     */
    ARCGISCHARTEDTERRITORYBASE(32),
    ARCGISMODERNANTIQUEBASE(33),
    /**
     * A vector tile service that displays a world base map with diverse interpretations of geography as
     * introduced by Esri's Human Geography Map. This multi-scale base map is designed to be used as a
     * background for thematic maps.
     */
    ARCGISHUMANGEOGRAPHY(34),
    /**
     * A vector tile service that displays a base map layer for the Esri Human Geography Map displaying
     * varying tones of brown and gray for terrain.
     */
    ARCGISHUMANGEOGRAPHYBASE(35),
    /**
     * A vector tile service that displays a detailed map layer for the Esri Human geographic Map showing
     * various styles of hillshade.
     */
    ARCGISHUMANGEOGRAPHYDETAIL(36),
    /**
     * A vector tile service that displays label layer for the Esri Human Geography Map.
     */
    ARCGISHUMANGEOGRAPHYLABELS(37),
    /**
     * A vector tile service that displays a world base map with diverse interpretations of geography as
     * introduced by Esri's Human Geography Map. This multi-scale base map is designed to be used as a
     * background for thematic maps.
     */
    ARCGISHUMANGEOGRAPHYDARK(38),
    /**
     * A vector tile service that displays a base map layer for the Esri Human Geography Map displaying
     * varying tones of brown and gray for terrain.
     */
    ARCGISHUMANGEOGRAPHYDARKBASE(39),
    /**
     * A vector tile service that displays a detailed map layer for the Esri Human geographic Map showing
     * various styles of hillshade.
     */
    ARCGISHUMANGEOGRAPHYDARKDETAIL(40),
    /**
     * A vector tile service that displays a reference layer for the Esri Human Geography Map.
     */
    ARCGISHUMANGEOGRAPHYDARKLABELS(41),
    /**
     * This is the last constant of the 0–42 block; the next one, OSMSTANDARD, jumps to 101. A new
     * style needs a code that native code recognises, not simply the next free number.
     */
    ARCGISOUTDOOR(42),
    /**
     * The default OpenStreetMap style that loads all of the available Mapnik base map and label layers
     * over cached base vector tiles. Map vectors are based on data from OpenStreetMap and are copyright
     * OpenStreetMap contributors,ODbL. While using this base map is free in your application during
     * development and for customers, you must follow the copyright guidelines associated with this base
     * map.
     */
    OSMSTANDARD(101),
    /**
     * A map of the world with raster shaded relief detail.
     */
    OSMSTANDARDRELIEF(102),
    /**
     * A map of the world with a base layer of vector base layer. This simple imagery and vector layer
     * provides a great background for overlay thematic data. It does contain place and street labels.
     */
    OSMSTANDARDRELIEFBASE(103),
    /**
     * This is the OpenStreetMap style that loads all of the available Mapnik base map and label layers
     * over cached base vector tiles. Map vectors are based on data from OpenStreetMap and are copyright
     * OpenStreetMap contributors, ODbL. While using this base map is free in your application during
     * development and for customers, you must follow the copyright guidelines associated with this base
     * map.
     */
    OSMSTREETS(104),
    /**
     * A map of the world with street detail and shaded relief detail.
     */
    OSMSTREETSRELIEF(105),
    /**
     * An OpenStreetMap style that loads the available light gray variants of the Mapnik base map and label
     * layers. Map vectors are based on data from OpenStreetMap and are copyright OpenStreetMap
     * contributors,ODbL. While using this base map is free in your application during development and for
     * customers, you must follow the copyright guidelines associated with this base map.
     */
    OSMLIGHTGRAY(106),
    /**
     * This base map displays a light gray version of the OpenStreetMap, CartoDB, GeoNames, MaxMind, and
     * NavTeq base map layers. Map vectors are based on data from OpenStreetMap and are copyright
     * OpenStreetMap contributors, ODbL. While using this base map is free in your application during
     * development and for customers, you must follow the copyright guidelines associated with this base
     * map.
     */
    OSMLIGHTGRAYBASE(107),
    /**
     * This layer displays lesser zoom-dependent variants for major road/minor road/railway/city labels and
     * an optimized set of additional labels from the available light gray variants of the Mapnik base map
     * labels. Map vectors are based on data from OpenStreetMap and are copyright OpenStreetMap
     * contributors,ODbL. While using this base map is free in your application during development and for
     * customers, you must follow the copyright guidelines associated with this base map.
     */
    OSMLIGHTGRAYLABELS(108),
    /**
     * This style loads all of the available dark gray variants of the Mapnik base map and label layers.
     * Map vectors are based on data from OpenStreetMap and are copyright OpenStreetMap
     * contributors,ODbL. While using this base map is free in your application during development and for
     * customers, you must follow the copyright guidelines associated with this base map.
     */
    OSMDARKGRAY(109),
    /**
     * This base map displays a dark gray version of the OpenStreetMap, CartoDB, GeoNames, MaxMind, and
     * NavTeq base map layers. Map vectors are based on data from OpenStreetMap and are copyright
     * OpenStreetMap contributors, ODbL. While using this base map is free in your application during
     * development and for customers, you must follow the copyright guidelines associated with this base
     * map.
     */
    OSMDARKGRAYBASE(110),
    /**
     * This layer displays lesser zoom-dependent variants for major road/minor road/railway/city labels
     * and an optimized set of additional labels from the available dark gray variants of the Mapnik base
     * map labels. Map vectors are based on data from OpenStreetMap and are copyright OpenStreetMap
     * contributors,ODbL. While using this base map is free in your application during development and for
     * customers, you must follow the copyright guidelines associated with this base map.
     */
    OSMDARKGRAYLABELS(111),
    /**
     * This is a transparent version of the streets and relief maps, so it can be used as a reference
     * overlay on top of other maps.
     */
    OSMSTREETSRELIEFBASE(112),
    /**
     * This basemap loads the available blueprint-rendered base map components. Map vectors are based on
     * data from OpenStreetMap and are copyright OpenStreetMap contributors,ODbL. While using this base map
     * is free in your application during development and for customers, you must follow the copyright
     * guidelines associated with this base map.
     */
    OSMBLUEPRINT(113),
    /**
     * This hybrid base map loads the Mapnik base map and label layers over an aerial imagery base map
     * layer. Map vectors are based on data from OpenStreetMap and are copyright OpenStreetMap
     * contributors,ODbL. While using this base map is free in your application during development and for
     * customers, you must follow the copyright guidelines associated with each of the individual base map
     * layers.
     */
    OSMHYBRID(114),
    /**
     * The hybrid detail of OpenStreetMap.
     */
    OSMHYBRIDDETAIL(115),
    /**
     * This is the OpenStreetMap Navigation style. This style loads all of the map tiles that the
     * Openstreetmap Project have achieved broad rendering consensus upon.
     */
    OSMNAVIGATION(116),
    /**
     * This OpenStreetMap style presents a dark version of the Streets map tiles.
     */
    OSMNAVIGATIONDARK(117),
    /**
     * The world map with a blueprint-print rendering style. This type of map can also be found in several
     * variations throughout the web.
     */
    OPENBLUEPRINT(200),
    /**
     * An OpenStreetMap style that displays the dark gray canvas map tiles.
     */
    OPENDARKGRAY(201),
    /**
     * A dark gray version of the OpenStreetMap, CartoDB, GeoNames, MaxMind, and NavTeq base map layers.
     */
    OPENDARKGRAYBASE(202),
    /**
     * An OpenStreetMap style that displays a set of labels for the dark gray canvas map.
     */
    OPENDARKGRAYLABELS(203),
    /**
     * A hybrid OpenStreetMap style that presents data over aerial imagery.
     */
    OPENHYBRID(204),
    /**
     * The hybrid detail of OpenStreetMap.
     */
    OPENHYBRIDDETAIL(205),
    /**
     * An OpenStreetMap style that displays the light gray canvas map tiles.
     */
    OPENLIGHTGRAY(206),
    /**
     * An OpenStreetMap style that displays all of the layers from the light gray canvas map.
     */
    OPENLIGHTGRAYBASE(207),
    /**
     * An OpenStreetMap style that displays a set of labels for the light gray canvas map.
     */
    OPENLIGHTGRAYLABELS(208),
    /**
     * An OpenStreetMap Navigation style. This style loads all of the map tiles that the Openstreetmap
     * Project have achieved broad rendering consensus upon.
     */
    OPENNAVIGATION(209),
    /**
     * An OpenStreetMap style that presents a dark version of the Streets map tiles.
     */
    OPENNAVIGATIONDARK(210),
    /**
     * This is a variant of the standard OpenStreetMap ("Mapnik") rendering style.
     */
    OPENOSMSTYLE(211),
    /**
     * A world map with shaded relief detail.
     */
    OPENOSMSTYLERELIEF(212),
    /**
     * A world map with shaded relief detail.
     */
    OPENOSMSTYLERELIEFBASE(213),
    /**
     * An OpenStreetMap style with street details.
     */
    OPENSTREETS(214),
    /**
     * A street map designed for night usage.
     */
    OPENSTREETSNIGHT(215),
    /**
     * A map of the world with street detail and shaded relief detail.
     */
    OPENSTREETSRELIEF(216),
    /**
     * A map of the world with a base layer of vector base layer. This simple imagery and vector layer
     * provides a great background for overlay thematic data. It does contain place and street labels.
     */
    OPENSTREETSRELIEFBASE(217);

    /**
     * The native code for this constant. Codes are distinct across constants, so fromValue finds
     * at most one match.
     */
    private final int mValue;

    /**
     * Only the constants above call this, so every code is fixed when the class is loaded.
     */
    CoreBasemapStyle(int value) {
        mValue = value;
    }

    /**
     * Gets the enum for the given value.
     *
     * @throws UnsupportedOperationException when the value is not found in Enum.values().
     */
    public static CoreBasemapStyle fromValue(int match) {
        // Linear scan over all 78 constants. For example, fromValue(217) compares against every
        // one before it matches OPENSTREETSRELIEFBASE.
        CoreBasemapStyle result = null;
        for (CoreBasemapStyle value : values()) {
            if (match == value.mValue) {
                result = value;
                break;
            }
        }
        // Codes in the gaps, such as 43 or 150, have no constant and throw here, so callers never
        // receive a null style.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + match + " not found in CoreBasemapStyle.values()");
        }
        return result;
    }

    /**
     * Use this, not ordinal(), when passing a style to native code. OSMSTANDARD has ordinal 43 but
     * value 101.
     */
    public int getValue() {
        return mValue;
    }
}
