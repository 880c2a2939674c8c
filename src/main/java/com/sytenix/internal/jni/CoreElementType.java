package com.sytenix.internal.jni;

/**
 * Element type codes passed between Java and the native side. The numbers in parentheses are the
 * codes; declaration order is not. The codes have gaps, for example 144, 185, 191, 196, 257 to 259
 * and 337 to 340. So ordinal() can never stand in for a code: NONE has ordinal 0 but code -1, and
 * ARCGISFEATURE has ordinal 1 but code 0.
 */
public enum CoreElementType {
	/**
	 * An invalid element type.
	 */
	NONE(-1),
 	/**
 	 * Codes for real types start at 0 here. NONE's -1 is the only negative code.
 	 */
 	ARCGISFEATURE(0),
	ARCGISFEATURESERVICEINFO(1),
	ARCGISMAPSERVICEINFO(2),
/**
	* Sublayer of an ArcGIS Map Image Layer
	*/
	ARCGISSUBLAYER(3),
/**
	* An array of another type, usually accessed as a sequence of one type.
	*/
 	ARRAY(4),
/**
	* An attachment associated with a feature
	*/
	ATTACHMENT(5),
 	ATTRIBUTEPARAMETERVALUE(6),
/**
	* A basemap
	*/
 	BASEMAP(7),
/**
	* A bookmark
	*/
 	BOOKMARK(8),
/**
	* A boolean value
	*/
 	BOOL(9),
 	BUFFER(10),
/**
	* A classification range for symbolizing features.
	*/
 	CLASSBREAK(11),
 	CODEDVALUE(12),
/**
	* A parameters object to define the configuration for an asynchronous Closest Facility task operation
	*/
 	CLOSESTFACILITYPARAMETERS(13),
/**
	* Result data object returned by the closest facility task containing the best results (closest facilities resolved by task) found for the submitted parameter request.
	*/
 	CLOSESTFACILITYRESULT(14),
/**
	* Represents a closest facility route result, obtained from running the closest facility task.
	*/
 	CLOSESTFACILITYROUTE(15),
 	CLOSESTFACILITYTASK(16),
/**
	* A Red-Green-Blue-Alpha (RGBA) color
	*/
 	COLOR(17),
 	COSTATTRIBUTE(18),
 	DATETIME(19),
/**
	* A set of key-value pairs
	*/
	DICTIONARY(20),
/**
	* An event along a route, such as a turn or entering/exiting a link.
	*/
 	DIRECTIONEVENT(21),
/**
	* A directional maneuver
	*/
 	DIRECTIONMANEUVER(22),
/**
	* Represents a message related to a maneuver in a route.
	*/
 	DIRECTIONMESSAGE(23),
 	DISTANCESYMBOLRANGE(24),
 	DOMAIN(25),
 	EDITRESULT(26),
/**
	* A source of elevation for a Scene
	*/
 	ELEVATIONSOURCE(27),
/**
	* The result of calling estimateTileCacheSize
	*/
 	ESTIMATETILECACHESIZERESULT(28),
/**
	* Online task to create a TileCache
	*/
 	EXPORTTILECACHETASK(29),
/**
	* The parameters used by ExportTileCacheTask to export tiles from an online source
	*/
 	EXPORTTILECACHEPARAMETERS(30),
 	EXTENSIONLICENSE(31),
 	FACILITY(32),
 	FEATURE(33),
 	FEATURECOLLECTION(34),
/**
	* A table containing all of the features in a feature collection layer
	*/
 	FEATURECOLLECTIONTABLE(35),
 	FEATUREEDITRESULT(36),
 	FEATUREQUERYRESULT(37),
 	FEATURETABLE(38),
/**
	* A template for creating a new feature
	*/
 	FEATURETEMPLATE(39),
/**
	* A definition of default values and templates for a type of feature
	*/
 	FEATURETYPE(40),
/**
	* A description of a field in a tabular data source
	*/
 	FIELD(41),
 	FLOAT32(42),
/**
	* A 64-bit floating point number represented in double precision.
	*/
 	FLOAT64(43),
/**
	* Parameters for Generate Geodatabase task
	*/
 	GENERATEGEODATABASEPARAMETERS(44),
/**
	* Represents an option for generating a local cache for a particular service. One object is needed for each layer or table that you want to access offline.
	*/
 	GENERATELAYEROPTION(45),
 	GEOCODERESULT(46),
 	GEODATABASE(47),
/**
	* A table from a geodatabase from a local source
	*/
 	GEODATABASEFEATURETABLE(48),
 	GEODATABASESYNCTASK(49),
 	GEOMETRY(50),
 	GEOPROCESSINGFEATURESET(51),
/**
	* Represents a parameter of a GeoprocessingTask or a result from a GeoprocessingJob
	*/
 	GEOPROCESSINGPARAMETER(52),
/**
	* A graphic to be rendered by GraphicsOverlay
	*/
 	GRAPHIC(53),
/**
	* A container for rendering graphics without feature data.
	*/
 	GRAPHICSOVERLAY(54),
 	GUID(55),
/**
	* The results of calling identifyAsync on a GraphicsOverlay
	*/
 	IDENTIFYGRAPHICSOVERLAYRESULT(56),
/**
	* An array of features returned from a layer and metadata about that layer
	*/
 	IDENTIFYLAYERRESULT(57),
/**
	* The identification information for a feature
	*/
 	IDINFO(58),
 	IMAGE(59),
/**
	* Represents an incident on a travel network, primarily used in routing operations.
	*/
 	INCIDENT(60),
/**
	* A 16-bit, signed integer.
	*/
	INT16(61),
/**
	* A 32-bit, signed integer.
	*/
	INT32(62),
/**
	* A 64-bit, signed integer.
	*/
 	INT64(63),
/**
	* An 8-bit, signed integer.
	*/
	INT8(64),
/**
	* Represents a job request for processing something in the background
	*/
 	JOB(65),
/**
	* Represents a message returned from a job indicating details of progress or other meaningful information.
	*/
 	JOBMESSAGE(66),
 	KMLNODE(67),
/**
	* Describes the geometric type for Kml
	*/
 	KMLGEOMETRY(68),
/**
	* A definition for showing and positioning labels.
	*/
 	LABELINGINFO(69),
/**
	* A view of a dataset in a map
	*/
 	LAYER(70),
/**
	* A class representing a piece of information in a legend.
	*/
 	LEGENDINFO(71),
/**
	* A definition for displaying tiles at different levels of detail.
	*/
	LEVELOFDETAIL(72),
 	LOADABLEIMAGE(73),
 	LOCATORATTRIBUTE(74),
 	LOCATORTASK(75),
/**
	* An object containing a set of layers which can be drawn
	*/
 	MAP(76),
 	MOBILEBASEMAPLAYER(77),
 	MOBILEMAPPACKAGE(78),
/**
	* A model scene symbol that is referenced by 3D graphics to render their appearances.
	*/
 	MODELSCENESYMBOL(79),
 	ORDERBY(80),
/**
	* Represents a point symbol with a picture marker.
	*/
 	PICTUREMARKERSYMBOL(81),
 	POINTBARRIER(82),
 	POLYGONBARRIER(83),
 	POLYLINEBARRIER(84),
 	POPUP(85),
/**
	* A field in a pop-up.
	*/
 	POPUPFIELD(86),
/**
	* Media attached to a pop up.
	*/
 	POPUPMEDIA(87),
 	PORTAL(88),
 	PORTALITEM(89),
 	RASTER(90),
 	REQUESTATTACHMENT(91),
/**
	* Represents a restriction made on traversal.
	*/
 	RESTRICTIONATTRIBUTE(92),
/**
	* The representation of a geographic route, consisting of the sequence of maneuvers.
	*/
 	ROUTE(93),
 	ROUTEPARAMETERS(94),
/**
	* Results of a route task
	*/
 	ROUTERESULT(95),
/**
	* Representation of a service which provides routing functionality.
	*/
 	ROUTETASK(96),
 	SCENE(97),
/**
	* A service area facility generated by a service area operation, containing the best results found for an individual facility in a submitted parameter request.
	*/
 	SERVICEAREAFACILITY(98),
 	SERVICEAREAPARAMETERS(99),
 	SERVICEAREAPOLYGON(100),
 	SERVICEAREAPOLYLINE(101),
/**
	* A result data object returned by a service area operation containing the best results found for the submitted parameter request
	*/
 	SERVICEAREARESULT(102),
 	SERVICEAREATASK(103),
 	STOP(104),
 	STRING(105),
 	SUGGESTRESULT(106),
/**
	* A representation of the terrain surface in a Scene
	*/
 	SURFACE(107),
 	SYMBOL(108),
 	SYMBOLSTYLE(109),
/**
	* Defines the parameters for searching for style resources.
	*/
 	SYMBOLSTYLESEARCHPARAMETERS(110),
/**
	* The symbol style search result.
	*/
 	SYMBOLSTYLESEARCHRESULT(111),
 	SYNCGEODATABASEPARAMETERS(112),
 	SYNCLAYEROPTION(113),
/**
	* The result of a geodatabase sync operation.
	*/
 	SYNCLAYERRESULT(114),
 	TILECACHE(115),
 	TRANSPORTATIONNETWORKDATASET(116),
 	TRAVELMODE(117),
/**
	*  An 16-bit,  unsigned integer.
	*/
 	UINT16(118),
/**
	* A 32-bit, unsigned integer.
	*/
 	UINT32(119),
/**
	* A 64-bit, unsigned integer.
	*/
 	UINT64(120),
/**
	* An 8-bit, unsigned integer.
	*/
 	UINT8(121),
/**
	*  A unique value
	*/
 	UNIQUEVALUE(122),
/**
	* A multi-type
	*/
 	VARIANT(123),
 	VECTOR(124),
/**
	* Represents a vector tile source.
	*/
 	VECTORTILESOURCEINFO(125),
 	GEOPROCESSINGPARAMETERINFO(126),
 	GEOPROCESSINGTASK(127),
/**
	* Represents the parameters to pass to the createGeoprocessingJob method
	*/
 	GEOPROCESSINGPARAMETERS(128),
/**
	* Represents Metadata for a WebMapTileServiceLayer
	*/
	WMTSLAYERINFO(129),
/**
	* Service info for Web map Tiled service
	*/
 	WMTSSERVICEINFO(130),
/**
	* A Tile matrix and it's metadata for WebMAPTileService
	*/
 	WMTSTILEMATRIX(131),
/**
	* Delimits a set of Tile matrices with shared metadata from WebMAPTileService
	*/
 	WMTSTILEMATRIXSET(132),
 	TILEIMAGEFORMAT(133),
 	OFFLINEMAPTASK(134),
 	EXPORTVECTORTILESTASK(135),
/**
	* Export vector tile parameters for exporting a VTPK from an online vector tile source
	*/
 	EXPORTVECTORTILESPARAMETERS(136),
	ARCGISFEATURETABLE(137),
/**
	* Structure used to define how to access and interrogate a relationship
	*/
 	RELATIONSHIPINFO(138),
/**
	* The result of a related feature query
	*/
	RELATEDFEATUREQUERYRESULT(139),
/**
	* Representation of a Wmts Service.
	*/
 	WMTSSERVICE(140),
/**
	* Relating to an error or issue.
	*/
 	ERROR(141),
/**
	* Table of features within an online service with support for applyEdits methods
	*/
	SERVICEFEATURETABLE(142),
/**
	* Parameters for generating offline map
	*/
 	GENERATEOFFLINEMAPPARAMETERS(143),
/**
	* Fill symbol with pictures
	*/
	PICTUREFILLSYMBOL(145),
/**
	* Represents a supported offline capability
	*/
 	OFFLINECAPABILITY(146),
/**
	* Stores the capabilities of the offline map.
	*/
 	OFFLINEMAPCAPABILITIES(147),
 	RENDERINGRULEINFO(148),
/**
	* A definition for showing and positioning labels.
	*/
 	LABELDEFINITION(149),
 	RELATIONSHIPCONSTRAINTVIOLATION(150),
 	OFFLINEMAPSYNCTASK(151),
 	OFFLINEMAPSYNCLAYERRESULT(152),
 	POPUPRELATEDFEATURESSORTORDER(153),
 	STATISTICDEFINITION(154),
 	STATISTICSQUERYRESULT(155),
 	STATISTICRECORD(156),
/**
	* Representation of a Kml dataset
	*/
 	KMLDATASET(157),
 	PREPLANNEDMAPAREA(158),
/**
	* Representation of a Wms Service (online)
	*/
 	WMSSERVICE(159),
/**
	* Service information from a Wms service
	*/
 	WMSSERVICEINFO(160),
/**
	* Information from a wms layer
	*/
 	WMSLAYERINFO(161),
/**
	* A valid image format for a Wms, or map image service
	*/
 	MAPSERVICEIMAGEFORMAT(162),
/**
	* A geographic or projected coordinate system defined by well known ID (WKID) or well known text (WKT)
	*/
 	SPATIALREFERENCE(163),
/**
	* A geopackage file.
	*/
 	GEOPACKAGE(164),
/**
	* Representation of a GeoPackage feature table
	*/
 	GEOPACKAGEFEATURETABLE(165),
/**
	* Raster data from a GeoPackage
	*/
 	GEOPACKAGERASTER(166),
/**
	* Sublayer of a Wms service
	*/
 	WMSSUBLAYER(167),
 	VECTORTILECACHE(168),
 	ANALYSIS(169),
/**
	* An analysis overlay containing custom graphics for analysis result
	*/
 	ANALYSISOVERLAY(170),
 	ITEMRESOURCECACHE(171),
/**
	* Representation of a non-spatial feature in a Wms service (online)
	*/
 	WMSFEATURE(172),
 	NMEASATELLITEINFO(173),
 	SYMBOLLAYER(174),
/**
	* Represents an element of a Vector Marker Symbol
	*/
 	VECTORMARKERSYMBOLELEMENT(175),
 	GEOMETRICEFFECT(176),
 	PICTUREMARKERSYMBOLLAYER(177),
/**
	* Represents a picture fill symbol layer
	*/
 	PICTUREFILLSYMBOLLAYER(178),
 	FEATURESUBTYPE(179),
 	LABELSTACKSEPARATOR(180),
/**
	* Representation of a WFS service (online)
	*/
 	WFSSERVICE(181),
/**
	* Information on the layers available in the Wfs service.
	*/
 	WFSLAYERINFO(182),
 	OFFLINEMAPPARAMETERSKEY(183),
 	GENERATEOFFLINEMAPPARAMETEROVERRIDES(184),
/**
	*  Holds the geometry, SQL query, and other filters used for querying attribute and geometry values.
	*/
 	QUERYPARAMETERS(186),
/**
	* A container for query parameters, grouping and statistics definitions.
	*/
 	STATISTICSQUERYPARAMETERS(187),
/**
	* Object which is responsible of tracking a route/vehicle for entire duration of route navigation.
	*/
 	ROUTETRACKER(188),
/**
	* An OGC WFS Feature Table (online)
	*/
 	WFSFEATURETABLE(189),
 	DOWNLOADPREPLANNEDOFFLINEMAPPARAMETERS(190),
 	ANNOTATIONSUBLAYER(192),
 	OFFLINEMAPSYNCPARAMETERS(193),
 	OFFLINEMAPUPDATESINFO(194),
 	DICTIONARYSYMBOLSTYLECONFIGURATION(195),
/**
	* A geographical location with additional information like altitude, velocity, etc.
	*/
 	LOCATION(197),
 	IMAGEFRAME(198),
 	IMAGEOVERLAY(199),
 	GEODATABASEDELTAINFO(200),
/**
	* A date without a time.
	*/
 	DATEONLY(201),
/**
	* A representation of the time of day.
	*/
 	TIMEONLY(202),
/**
	* Enables saving timestamps along with their offset from UTC.
	*/
 	TIMESTAMPOFFSET(203),
 	KMLSIMPLEFIELD(204),
 	KMLSCHEMA(205),
 	KMLSCHEMADATA(206),
/**
	* A track object stored in a KML Dataset
	*/
 	KMLTRACK(207),
 	KMLTRACKELEMENT(208),
 	OGCFEATURESERVICE(209),
 	OGCFEATURECOLLECTIONINFO(210),
 	OGCFEATURECOLLECTIONTABLE(211),
/**
	* A transformation between two spatial references.
	*/
 	DATUMTRANSFORMATION(212),
/**
	* One step in a datum transformation.
	*/
 	GEOGRAPHICTRANSFORMATIONSTEP(213),
 	HORIZONTALVERTICALTRANSFORMATIONSTEP(214),
/**
	* Represents a cell inside an S57 dataset.
	*/
 	ENCCELL(215),
 	ENCDATASET(216),
 	ENCEXCHANGESET(217),
 	ENCFEATURE(218),
 	MOBILESCENEPACKAGE(219),
 	POPUPEXPRESSION(220),
	UTILITYNETWORK(221),
 	UTILITYASSETTYPE(222),
	UTILITYASSETGROUP(223),
 	UTILITYCATEGORY(224),
 	UTILITYTERMINAL(225),
 	UTILITYNETWORKATTRIBUTE(226),
 	UTILITYNETWORKSOURCE(227),
 	UTILITYELEMENT(228),
/**
	* The type of trace result.
	*/
 	UTILITYTRACERESULTTYPE(229),
 	TRACKINGSTATUS(230),
/**
	* Results from a trace operation.
	*/
 	UTILITYTRACERESULT(231),
 	UTILITYDOMAINNETWORK(232),
/**
	* The configuration elements for a terminal.
	*/
 	UTILITYTERMINALCONFIGURATION(233),
 	UTILITYTIER(234),
 	UTILITYTIERGROUP(235),
 	UTILITYPROPAGATOR(236),
 	SUBTYPESUBLAYER(237),
 	UTILITYASSOCIATION(238),
/**
	* Barriers used within a trace
	*/
 	UTILITYTRACEFUNCTIONBARRIER(239),
/**
	* Information for a registered extension license
	*/
 	LICENSEINFO(240),
 	RASTERCELL(241),
 	UTILITYTERMINALPATH(242),
 	UTILITYTERMINALCONFIGURATIONPATH(243),
/**
	* The Popup Expression Evaluation
	*/
 	POPUPEXPRESSIONEVALUATION(244),
 	UTILITYTRACEFUNCTION(245),
 	UTILITYFUNCTIONTRACERESULT(246),
 	UTILITYTRACEFUNCTIONOUTPUT(247),
/**
	* Service version information of geodatabase
	*/
 	SERVICEVERSIONINFO(248),
 	UTILITYGEOMETRYTRACERESULT(249),
 	FEATURETABLEEDITRESULT(250),
 	UTILITYNAMEDTRACECONFIGURATION(251),
 	WIFIREADING(252),
 	LOCALFEATUREEDIT(253),
/**
	* FloorFacility
	*/
 	FLOORFACILITY(254),
/**
	* FloorLevel
	*/
 	FLOORLEVEL(255),
/**
	* FloorSite
	*/
 	FLOORSITE(256),
 	LOCALFEATUREEDITSRESULT(260),
/**
	* GeoTrigger
	*/
 	GEOTRIGGER(261),
/**
	* DisplayFilter
	*/
 	DISPLAYFILTER(262),
/**
	* ScaleRangeDisplayFilter
	*/
 	SCALERANGEDISPLAYFILTER(263),
/**
	* The contingency definition.
	*/
 	CONTINGENCY(264),
/**
	* Object which specifies the details regarding a contingency constraint violation
	*/
 	CONTINGENCYCONSTRAINTVIOLATION(265),
 	CONTINGENTVALUE(266),
 	FIELDGROUP(267),
/**
	* Arcade evaluation result.
	*/
 	ARCADEEVALUATIONRESULT(268),
 	SERVICEGEODATABASE(269),
/**
	* A base class for popup elements
	*/
 	POPUPELEMENT(271),
 	FIELDDESCRIPTION(272),
 	CODEDVALUEDESCRIPTION(273),
/**
	* A dynamic entity's observation and all of its accompanying data
	*/
 	DYNAMICENTITYOBSERVATION(274),
 	POPUPATTACHMENT(275),
 	LICENSESTATUS(276),
/**
	* A token along with its associated information
	*/
 	ARCGISTOKENINFO(277),
/**
	* A token along with its associated information
	*/
 	TOKENINFO(278),
 	TOKENCREDENTIAL(279),
 	CHARTIMAGE(280),
 	CLIENTRESPONSE(281),
 	CLIENTREFERENCE(282),
 	ARCGISCREDENTIAL(283),
/**
	* The info regarding a OAuth logged in user
	*/
 	OAUTHUSERTOKENINFO(284),
/**
	* A Credential used for a OAuth logged in user
	*/
 	OAUTHUSERCREDENTIAL(285),
/**
	* The dynamic entity represents an entity on a map that moves over time and has associated attributes
	*/
 	DYNAMICENTITY(286),
 	UTILITYRULE(287),
/**
	* The info regarding a logged in app
	*/
 	OAUTHAPPLICATIONTOKENINFO(290),
/**
	* A credential used for a OAuth logged in app
	*/
 	OAUTHAPPLICATIONCREDENTIAL(291),
/**
	* Defines a statistical aggregation for a field.
	*/
 	AGGREGATEFIELD(292),
 	AGGREGATEGEOELEMENT(293),
 	FORMELEMENT(294),
/**
	* Utility Network State description
	*/
 	UTILITYNETWORKSTATE(295),
 	AGGREGATIONFEATUREREDUCTION(296),
/**
	* Defines an error object returned when expression evaluation fails in a form expression evaluation context.
	*/
 	FORMEXPRESSIONEVALUATIONERROR(298),
/**
	* Configuration settings for configuring snapping sources for a type of snapping.
	*/
 	SNAPSOURCESETTINGS(301),
 	WORLDVIEW(302),
 	BASEMAPSTYLEINFO(303),
 	BASEMAPSTYLELANGUAGESTRATEGY(304),
 	FORMATTACHMENT(306),
 	BASEMAPSTYLELANGUAGEINFO(307),
/**
	* Describes Beacon device information.
	*/
 	BEACONINFO(308),
/**
	* Used to configure snap rules.
	*/
 	SNAPRULES(315),
/**
	* Filter parameters to use to find associations in the network.
	*/
 	UTILITYASSOCIATIONSFILTER(318),
 	SUBTYPESUBTABLE(319),
/**
	* The result for a query for dynamic entities.
	*/
 	DYNAMICENTITYQUERYRESULT(320),
/**
	* Result of a utility network associations query.
	*/
 	UTILITYASSOCIATIONRESULT(321),
 	UTILITYASSOCIATIONGROUPRESULT(322),
/**
	* Result of a filtered association.
	*/
 	UTILITYASSOCIATIONSFILTERRESULT(323),
/**
	* Represents the configuration settings for IAP service.
	*/
	IAPCONFIGURATION(326),
/**
	* Represents the state of the authentication flow upon completion, contains possible tokens and error info.
	*/
	IAPCREDENTIAL(327),
/**
	* Represents the information of the token received from an IAP auth flow.
	*/
	IAPTOKENINFO(328),
 	GEOMETRYEDITORELEMENT(335),
/**
	* The results of calling identifyAsync on a GeometryEditor
	*/
 	IDENTIFYGEOMETRYEDITORRESULT(336),
/**
	* Candidate feature to use when resolving feature associations for a utility network container feature.
	*/
 	UTILITYASSOCIATIONFEATURECANDIDATE(341)
	;

	/**
	 * The code exchanged with the native side is fixed per constant when the enum is created.
	 * Every constant's code must stay unique, because fromValue returns the first match in
	 * declaration order. A later constant sharing a code could never be returned.
	 */
	private final int mValue;

	CoreElementType
	(int value) {
		this.mValue = value;
	}

	/**
	 * Maps a native code back to its constant with a linear scan over values(). values() copies
	 * the constant array on every call, so each lookup walks roughly three hundred entries.
	 */
	public static CoreElementType
	fromValue(int key) {
		CoreElementType ret = null;
		// Only codes listed above resolve. For example, fromValue(145) returns PICTUREFILLSYMBOL,
		// while fromValue(144) matches nothing.
		for (CoreElementType item : CoreElementType.values()) {
			if (key == item.mValue) {
				ret = item;
				break;
			}
		}
		// An unknown code, including any value in a gap, throws UnsupportedOperationException
		// instead of returning null. So this method never returns null, and fromValue(-1) returns
		// the NONE constant rather than failing.
		if (ret == null) {
			throw new UnsupportedOperationException("Value " + key + " not found in CoreElementType.values()");
		}
		return ret;
	}

	/**
	 * Returns the native code, not the ordinal. Use this value, not ordinal(), when passing a type
	 * to the native side.
	 */
	public int getValue() {
		return mValue;
	}
}
