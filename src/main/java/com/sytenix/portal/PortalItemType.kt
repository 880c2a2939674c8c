/*
 * Models portal item kinds as a closed set of singleton values, each pairing a native-layer enum
 * constant with a display string, plus one Unknown case that carries any string with no matching
 * singleton. Two lookups run in opposite directions. The companion builds a map from each
 * singleton's string to the singleton and uses it to decode text. Factory.convertToPublic turns a
 * native enum constant into the matching singleton. Each value exposes its native constant through
 * corePortalItemType and its string through encoding. A new kind needs a singleton here, and for
 * native values to reach it, a branch in convertToPublic; the string map picks it up by
 * reflection.
 */
package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import com.sytenix.internal.jni.CorePortalItemType
import kotlinx.serialization.Serializable

/**
 * Serialization goes to PortalItemTypeSerializer rather than a plugin-generated serializer, so the
 * wire form depends on that class and not on the constructor properties. The constructor pairs
 * each value with its native enum constant. That constant is internal, so callers outside the
 * module see only the string encoding required by UnknownStringEncodable.
 */
@Serializable(with = PortalItemTypeSerializer::class)
public sealed class PortalItemType(internal val corePortalItemType: CorePortalItemType, override val encoding: String) :
    UnknownStringEncodable {
    /**
     * Each singleton is one kind. As objects they compare by identity, and a when over the sealed
     * type can be exhaustive. The encoding string is written by hand and is the exact key the
     * companion's decoder map stores. Spelling, spacing and case here therefore decide which text
     * maps to which object: "Administrative Report" is the key for AdministrativeReport, and a
     * string that differs only in case or spacing is not a key of that map.
     */
    public object AdministrativeReport : PortalItemType(CorePortalItemType.ADMINISTRATIVEREPORT, "Administrative Report")
    public object AppBuilderExtension : PortalItemType(CorePortalItemType.APPBUILDEREXTENSION, "App Builder Extension")
    public object AppBuilderWidgetPackage : PortalItemType(CorePortalItemType.APPBUILDERWIDGETPACKAGE, "App Builder Widget Package")
    /**
     * The encoding spaces out "Add In" while the class name joins it; the decoder map matches on
     * the string, not the name.
     */
    public object ArcGISProAddIn : PortalItemType(CorePortalItemType.ARCGISPROADDIN, "ArcGIS Pro Add In")
    public object ArcGISProConfiguration : PortalItemType(CorePortalItemType.ARCGISPROCONFIGURATION, "ArcGIS Pro Configuration")
    public object ArcPadPackage : PortalItemType(CorePortalItemType.ARCPADPACKAGE, "ArcPad Package")
    public object BigDataAnalytic : PortalItemType(CorePortalItemType.BIGDATAANALYTIC, "Big Data Analytic")
    public object BuildingSceneLayer : PortalItemType(CorePortalItemType.BUILDINGSCENELAYER, "Building Scene Layer")
    public object CadDrawing : PortalItemType(CorePortalItemType.CADDRAWING, "Cad Drawing")
    public object CityEngineWebScene : PortalItemType(CorePortalItemType.CITYENGINEWEBSCENE, "City Engine Web Scene")
    public object CodeAttachment : PortalItemType(CorePortalItemType.CODEATTACHMENT, "Code Attachment")
    public object CodeSample : PortalItemType(CorePortalItemType.CODESAMPLE, "Code Sample")
    public object ColorSet : PortalItemType(CorePortalItemType.COLORSET, "Color Set")
    public object CompactTilePackage : PortalItemType(CorePortalItemType.COMPACTTILEPACKAGE, "Compact Tile Package")
    public object ContentCategorySet : PortalItemType(CorePortalItemType.CONTENTCATEGORYSET, "Content Category Set")
    /**
     * The encoding is upper case "CSV" while the name is Csv. Kml, Pdf, Wfs, Wms and Wmts follow
     * the same pattern, but Gml does not, because its encoding is "Gml".
     */
    public object Csv : PortalItemType(CorePortalItemType.CSV, "CSV")
    public object Dashboard : PortalItemType(CorePortalItemType.DASHBOARD, "Dashboard")
    public object DataStore : PortalItemType(CorePortalItemType.DATASTORE, "Data Store")
    public object DeepLearningPackage : PortalItemType(CorePortalItemType.DEEPLEARNINGPACKAGE, "Deep Learning Package")
    public object DesktopAddIn : PortalItemType(CorePortalItemType.DESKTOPADDIN, "Desktop Add In")
    public object DesktopApplication : PortalItemType(CorePortalItemType.DESKTOPAPPLICATION, "Desktop Application")
    public object DesktopApplicationTemplate : PortalItemType(CorePortalItemType.DESKTOPAPPLICATIONTEMPLATE, "Desktop Application Template")
    public object DesktopStyle : PortalItemType(CorePortalItemType.DESKTOPSTYLE, "Desktop Style")
    public object DocumentLink : PortalItemType(CorePortalItemType.DOCUMENTLINK, "Document Link")
    public object EarthConfiguration : PortalItemType(CorePortalItemType.EARTHCONFIGURATION, "Earth Configuration")
    public object ExcaliburImageryProject : PortalItemType(CorePortalItemType.EXCALIBURIMAGERYPROJECT, "Excalibur Imagery Project")
    public object ExplorerAddIn : PortalItemType(CorePortalItemType.EXPLORERADDIN, "Explorer Add In")
    public object ExplorerLayer : PortalItemType(CorePortalItemType.EXPLORERLAYER, "Explorer Layer")
    public object ExplorerMap : PortalItemType(CorePortalItemType.EXPLORERMAP, "Explorer Map")
    public object ExportPackage : PortalItemType(CorePortalItemType.EXPORTPACKAGE, "Export Package")
    public object FeatureCollection : PortalItemType(CorePortalItemType.FEATURECOLLECTION, "Feature Collection")
    public object FeatureCollectionTemplate : PortalItemType(CorePortalItemType.FEATURECOLLECTIONTEMPLATE, "Feature Collection Template")
    public object FeatureService : PortalItemType(CorePortalItemType.FEATURESERVICE, "Feature Service")
    public object Feed : PortalItemType(CorePortalItemType.FEED, "Feed")
    public object FileGeodatabase : PortalItemType(CorePortalItemType.FILEGEODATABASE, "File Geodatabase")
    public object Form : PortalItemType(CorePortalItemType.FORM, "Form")
    /**
     * "Geo Json" splits the word and keeps Json in mixed case, whereas GeoPackage below keeps
     * "GeoPackage" unsplit. Decoding relies on these exact strings, not on a rule derived from the
     * names.
     */
    public object GeoJson : PortalItemType(CorePortalItemType.GEOJSON, "Geo Json")
    public object GeoPackage : PortalItemType(CorePortalItemType.GEOPACKAGE, "GeoPackage")
    public object GeocodingService : PortalItemType(CorePortalItemType.GEOCODINGSERVICE, "Geocoding Service")
    public object GeodataService : PortalItemType(CorePortalItemType.GEODATASERVICE, "Geodata Service")
    public object GeometryService : PortalItemType(CorePortalItemType.GEOMETRYSERVICE, "Geometry Service")
    public object GeoprocessingPackage : PortalItemType(CorePortalItemType.GEOPROCESSINGPACKAGE, "Geoprocessing Package")
    /**
     * The encoding spells out "Pro Version" as separate words, so it is a different key from
     * GeoprocessingPackage's "Geoprocessing Package" and the two never collide in the decoder map.
     */
    public object GeoprocessingPackageProVersion : PortalItemType(CorePortalItemType.GEOPROCESSINGPACKAGEPROVERSION, "Geoprocessing Package Pro Version")
    public object GeoprocessingSample : PortalItemType(CorePortalItemType.GEOPROCESSINGSAMPLE, "Geoprocessing Sample")
    public object GeoprocessingService : PortalItemType(CorePortalItemType.GEOPROCESSINGSERVICE, "Geoprocessing Service")
    public object GlobeDocument : PortalItemType(CorePortalItemType.GLOBEDOCUMENT, "Globe Document")
    public object GlobeService : PortalItemType(CorePortalItemType.GLOBESERVICE, "Globe Service")
    public object Gml : PortalItemType(CorePortalItemType.GML, "Gml")
    public object HubEvent : PortalItemType(CorePortalItemType.HUBEVENT, "Hub Event")
    public object HubInitiative : PortalItemType(CorePortalItemType.HUBINITIATIVE, "Hub Initiative")
    public object HubInitiativeTemplate : PortalItemType(CorePortalItemType.HUBINITIATIVETEMPLATE, "Hub Initiative Template")
    public object HubPage : PortalItemType(CorePortalItemType.HUBPAGE, "Hub Page")
    public object HubSiteApplication : PortalItemType(CorePortalItemType.HUBSITEAPPLICATION, "Hub Site Application")
    public object Image : PortalItemType(CorePortalItemType.IMAGE, "Image")
    public object ImageCollection : PortalItemType(CorePortalItemType.IMAGECOLLECTION, "Image Collection")
    public object ImageService : PortalItemType(CorePortalItemType.IMAGESERVICE, "Image Service")
    public object InsightsModel : PortalItemType(CorePortalItemType.INSIGHTSMODEL, "Insights Model")
    public object InsightsPage : PortalItemType(CorePortalItemType.INSIGHTSPAGE, "Insights Page")
    public object InsightsScript : PortalItemType(CorePortalItemType.INSIGHTSSCRIPT, "Insights Script")
    public object InsightsTheme : PortalItemType(CorePortalItemType.INSIGHTSTHEME, "Insights Theme")
    public object InsightsWorkbook : PortalItemType(CorePortalItemType.INSIGHTSWORKBOOK, "Insights Workbook")
    public object KernelGatewayConnection : PortalItemType(CorePortalItemType.KERNELGATEWAYCONNECTION, "Kernel Gateway Connection")
    public object Kml : PortalItemType(CorePortalItemType.KML, "KML")
    /**
     * The upper-case prefix carries over here as well, giving "KML Collection" rather than "Kml
     * Collection".
     */
    public object KmlCollection : PortalItemType(CorePortalItemType.KMLCOLLECTION, "KML Collection")
    public object KnowledgeGraph : PortalItemType(CorePortalItemType.KNOWLEDGEGRAPH, "Knowledge Graph")
    public object Layer : PortalItemType(CorePortalItemType.LAYER, "Layer")
    public object LayerPackage : PortalItemType(CorePortalItemType.LAYERPACKAGE, "Layer Package")
    public object Layout : PortalItemType(CorePortalItemType.LAYOUT, "Layout")
    public object LinkChart : PortalItemType(CorePortalItemType.LINKCHART, "Link Chart")
    public object LocatorPackage : PortalItemType(CorePortalItemType.LOCATORPACKAGE, "Locator Package")
    public object MapArea : PortalItemType(CorePortalItemType.MAPAREA, "Map Area")
    public object MapDocument : PortalItemType(CorePortalItemType.MAPDOCUMENT, "Map Document")
    public object MapPackage : PortalItemType(CorePortalItemType.MAPPACKAGE, "Map Package")
    public object MapService : PortalItemType(CorePortalItemType.MAPSERVICE, "Map Service")
    public object MapTemplate : PortalItemType(CorePortalItemType.MAPTEMPLATE, "Map Template")
    public object MicrosoftExcel : PortalItemType(CorePortalItemType.MICROSOFTEXCEL, "Microsoft Excel")
    public object MicrosoftPowerpoint : PortalItemType(CorePortalItemType.MICROSOFTPOWERPOINT, "Microsoft Powerpoint")
    public object MicrosoftWord : PortalItemType(CorePortalItemType.MICROSOFTWORD, "Microsoft Word")
    public object Mission : PortalItemType(CorePortalItemType.MISSION, "Mission")
    public object MobileApplication : PortalItemType(CorePortalItemType.MOBILEAPPLICATION, "Mobile Application")
    public object MobileBasemapPackage : PortalItemType(CorePortalItemType.MOBILEBASEMAPPACKAGE, "Mobile Basemap Package")
    public object MobileMapPackage : PortalItemType(CorePortalItemType.MOBILEMAPPACKAGE, "Mobile Map Package")
    public object MobileScenePackage : PortalItemType(CorePortalItemType.MOBILESCENEPACKAGE, "Mobile Scene Package")
    public object NativeApplication : PortalItemType(CorePortalItemType.NATIVEAPPLICATION, "Native Application")
    public object NativeApplicationInstaller : PortalItemType(CorePortalItemType.NATIVEAPPLICATIONINSTALLER, "Native Application Installer")
    public object NativeApplicationTemplate : PortalItemType(CorePortalItemType.NATIVEAPPLICATIONTEMPLATE, "Native Application Template")
    /**
     * The encoding "netCDF" begins in lower case, so splitting the class name on capitals cannot
     * produce it; it has to be kept exactly as written.
     */
    public object NetCdf : PortalItemType(CorePortalItemType.NETCDF, "netCDF")
    public object NetworkAnalysisService : PortalItemType(CorePortalItemType.NETWORKANALYSISSERVICE, "Network Analysis Service")
    /**
     * "Ogc 3dTiles Service" keeps 3dTiles as one word, so a generic camel-case splitter would not
     * reproduce this key.
     */
    public object Ogc3dTilesService : PortalItemType(CorePortalItemType.OGC3DTILESSERVICE, "Ogc 3dTiles Service")
    public object OgcFeatureServer : PortalItemType(CorePortalItemType.OGCFEATURESERVER, "Ogc Feature Server")
    public object OperationView : PortalItemType(CorePortalItemType.OPERATIONVIEW, "Operation View")
    public object OrientedImageryCatalog : PortalItemType(CorePortalItemType.ORIENTEDIMAGERYCATALOG, "Oriented Imagery Catalog")
    public object OrthoMappingProject : PortalItemType(CorePortalItemType.ORTHOMAPPINGPROJECT, "Ortho Mapping Project")
    public object OrthoMappingTemplate : PortalItemType(CorePortalItemType.ORTHOMAPPINGTEMPLATE, "Ortho Mapping Template")
    public object Pdf : PortalItemType(CorePortalItemType.PDF, "PDF")
    public object ProMap : PortalItemType(CorePortalItemType.PROMAP, "Pro Map")
    public object ProReport : PortalItemType(CorePortalItemType.PROREPORT, "Pro Report")
    public object ProjectPackage : PortalItemType(CorePortalItemType.PROJECTPACKAGE, "Project Package")
    public object ProjectTemplate : PortalItemType(CorePortalItemType.PROJECTTEMPLATE, "Project Template")
    public object PublishedMap : PortalItemType(CorePortalItemType.PUBLISHEDMAP, "Published Map")
    public object QuickCaptureProject : PortalItemType(CorePortalItemType.QUICKCAPTUREPROJECT, "Quick Capture Project")
    public object RasterFunctionTemplate : PortalItemType(CorePortalItemType.RASTERFUNCTIONTEMPLATE, "Raster Function Template")
    public object RealTimeAnalytic : PortalItemType(CorePortalItemType.REALTIMEANALYTIC, "Real Time Analytic")
    public object RelationalDatabaseConnection : PortalItemType(CorePortalItemType.RELATIONALDATABASECONNECTION, "Relational Database Connection")
    public object ReportTemplate : PortalItemType(CorePortalItemType.REPORTTEMPLATE, "Report Template")
    public object RulePackage : PortalItemType(CorePortalItemType.RULEPACKAGE, "Rule Package")
    /**
     * The encoding "SQLite Geodatabase" keeps the SQLite prefix intact and is matched exactly.
     */
    public object SQLiteGeodatabase : PortalItemType(CorePortalItemType.SQLITEGEODATABASE, "SQLite Geodatabase")
    public object SceneDocument : PortalItemType(CorePortalItemType.SCENEDOCUMENT, "Scene Document")
    public object ScenePackage : PortalItemType(CorePortalItemType.SCENEPACKAGE, "Scene Package")
    public object SceneService : PortalItemType(CorePortalItemType.SCENESERVICE, "Scene Service")
    public object ServiceDefinition : PortalItemType(CorePortalItemType.SERVICEDEFINITION, "Service Definition")
    public object Shapefile : PortalItemType(CorePortalItemType.SHAPEFILE, "Shapefile")
    public object SiteApplication : PortalItemType(CorePortalItemType.SITEAPPLICATION, "Site Application")
    public object SitePage : PortalItemType(CorePortalItemType.SITEPAGE, "Site Page")
    public object Solution : PortalItemType(CorePortalItemType.SOLUTION, "Solution")
    public object StatisticalDataCollection : PortalItemType(CorePortalItemType.STATISTICALDATACOLLECTION, "Statistical Data Collection")
    public object StoryMap : PortalItemType(CorePortalItemType.STORYMAP, "Story Map")
    public object StoryMapTheme : PortalItemType(CorePortalItemType.STORYMAPTHEME, "Story Map Theme")
    public object Style : PortalItemType(CorePortalItemType.STYLE, "Style")
    public object Survey123AddIn : PortalItemType(CorePortalItemType.SURVEY123ADDIN, "Survey123 Add In")
    public object SymbolSet : PortalItemType(CorePortalItemType.SYMBOLSET, "Symbol Set")
    public object TaskFile : PortalItemType(CorePortalItemType.TASKFILE, "Task File")
    public object TilePackage : PortalItemType(CorePortalItemType.TILEPACKAGE, "Tile Package")
    /**
     * Unknown is the only subtype declared as a data class rather than an object, so it holds
     * per-instance state. The unmatched string becomes both unknownState and encoding, which lets
     * the original text come back out through encoding. corePortalItemType is always UNKNOWN, so
     * that text is dropped when moving to the native side. Equality compares unknownState, so
     * Unknown("x") equals another Unknown("x") but not Unknown("y"). Because objectInstance is
     * null for a class, the decoder map never contains Unknown.
     */
    public data class Unknown(val unknownState: String) : PortalItemType(CorePortalItemType.UNKNOWN, unknownState)
    public object UrbanModel : PortalItemType(CorePortalItemType.URBANMODEL, "Urban Model")
    public object VectorTilePackage : PortalItemType(CorePortalItemType.VECTORTILEPACKAGE, "Vector Tile Package")
    public object VectorTileService : PortalItemType(CorePortalItemType.VECTORTILESERVICE, "Vector Tile Service")
    public object VisioDocument : PortalItemType(CorePortalItemType.VISIODOCUMENT, "Visio Document")
    /**
     * The encoding "360 VR Experience" puts the number first, reversing the order used in the
     * class name and in VR360EXPERIENCE. Lookups go through this string or that constant, never
     * through the name.
     */
    public object Vr360Experience : PortalItemType(CorePortalItemType.VR360EXPERIENCE, "360 VR Experience")
    public object WebAppBuilderWidget : PortalItemType(CorePortalItemType.WEBAPPBUILDERWIDGET, "Web App Builder Widget")
    public object WebExperience : PortalItemType(CorePortalItemType.WEBEXPERIENCE, "Web Experience")
    public object WebExperienceTemplate : PortalItemType(CorePortalItemType.WEBEXPERIENCETEMPLATE, "Web Experience Template")
    public object WebMap : PortalItemType(CorePortalItemType.WEBMAP, "Web Map")
    public object WebMappingApplication : PortalItemType(CorePortalItemType.WEBMAPPINGAPPLICATION, "Web Mapping Application")
    public object WebScene : PortalItemType(CorePortalItemType.WEBSCENE, "Web Scene")
    public object Wfs : PortalItemType(CorePortalItemType.WFS, "WFS")
    public object WindowsMobilePackage : PortalItemType(CorePortalItemType.WINDOWSMOBILEPACKAGE, "Windows Mobile Package")
    public object Wms : PortalItemType(CorePortalItemType.WMS, "WMS")
    public object Wmts : PortalItemType(CorePortalItemType.WMTS, "WMTS")
    public object Workflow : PortalItemType(CorePortalItemType.WORKFLOW, "Workflow")
    public object WorkflowManagerPackage : PortalItemType(CorePortalItemType.WORKFLOWMANAGERPACKAGE, "Workflow Manager Package")
    public object WorkflowManagerService : PortalItemType(CorePortalItemType.WORKFLOWMANAGERSERVICE, "Workflow Manager Service")
    public object WorkforceProject : PortalItemType(CorePortalItemType.WORKFORCEPROJECT, "Workforce Project")
    /**
     * The three iWork objects have lower-case names that match the lower-case start of encodings
     * such as "iWork Keynote". This has no effect on decoding, which reads only encoding, and they
     * appear in the decoder map like the other objects.
     */
    public object iWorkKeynote : PortalItemType(CorePortalItemType.IWORKKEYNOTE, "iWork Keynote")
    public object iWorkNumbers : PortalItemType(CorePortalItemType.IWORKNUMBERS, "iWork Numbers")
    public object iWorkPages : PortalItemType(CorePortalItemType.IWORKPAGES, "iWork Pages")

    /**
     * The companion is the string decoder for this sealed type: it gives its base class a
     * string-to-value map through decoder and a fallback through unknownCase. decoder is a getter,
     * so each read walks sealedSubclasses and rebuilds the map by reflection rather than holding
     * one. Only direct subclasses that are objects contribute; Unknown is left out because its
     * objectInstance is null. If two objects ever shared an encoding, toMap would keep only the
     * last pair seen, and the other object could no longer be reached by decoding.
     */
    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalItemType>() {
        // Maps each singleton subtype's encoding to its instance.
        override val decoder: Map<String, PortalItemType>
            get() = PortalItemType::class.sealedSubclasses
                .mapNotNull { subclass -> subclass.objectInstance?.let { type -> type.encoding to type } }
                .toMap()

        // Builds the fallback value for text that has no entry in decoder, storing that text
        // unchanged. For example, unknownCase("Foo Bar") yields Unknown("Foo Bar"), whose encoding
        // is again "Foo Bar", so re-encoding gives back the input. Nothing is trimmed or
        // case-folded here.
        override fun unknownCase(unknownEncoding: String): PortalItemType = Unknown(unknownEncoding)
    }

    /**
     * Factory converts native values to this public type. It is a separate object from the
     * companion, and neither calls the other, so string decoding and native conversion work
     * independently.
     */
    public object Factory {
        /**
         * Maps a native constant to its public value through one when branch per listed constant.
         * For a branch such as WEBMAP -> WebMap, the result's corePortalItemType is WEBMAP again,
         * so the two directions agree when a branch and a constructor name the same constant. A
         * constant with no branch falls to else and throws IllegalArgumentException naming the
         * value. Because the else makes the when exhaustive, the compiler does not flag a native
         * constant that lacks a branch; the gap shows only at runtime.
         */
        public fun convertToPublic(corePortalItemType: CorePortalItemType): PortalItemType = when (corePortalItemType) {
            // The native UNKNOWN constant brings no text with it, so the result is an Unknown with
            // an empty unknownState. Any string the item had elsewhere cannot be recovered on this
            // path.
            CorePortalItemType.UNKNOWN -> Unknown("")
            CorePortalItemType.ARCGISPROADDIN -> ArcGISProAddIn
            CorePortalItemType.ARCPADPACKAGE -> ArcPadPackage
            CorePortalItemType.CADDRAWING -> CadDrawing
            CorePortalItemType.CSV -> Csv
            CorePortalItemType.CITYENGINEWEBSCENE -> CityEngineWebScene
            CorePortalItemType.CODEATTACHMENT -> CodeAttachment
            CorePortalItemType.CODESAMPLE -> CodeSample
            CorePortalItemType.COLORSET -> ColorSet
            CorePortalItemType.DESKTOPADDIN -> DesktopAddIn
            CorePortalItemType.DESKTOPAPPLICATION -> DesktopApplication
            CorePortalItemType.DESKTOPAPPLICATIONTEMPLATE -> DesktopApplicationTemplate
            CorePortalItemType.DESKTOPSTYLE -> DesktopStyle
            CorePortalItemType.DOCUMENTLINK -> DocumentLink
            CorePortalItemType.EXPLORERADDIN -> ExplorerAddIn
            CorePortalItemType.EXPLORERLAYER -> ExplorerLayer
            CorePortalItemType.EXPLORERMAP -> ExplorerMap
            CorePortalItemType.FEATURECOLLECTION -> FeatureCollection
            CorePortalItemType.FEATURECOLLECTIONTEMPLATE -> FeatureCollectionTemplate
            CorePortalItemType.FEATURESERVICE -> FeatureService
            CorePortalItemType.FILEGEODATABASE -> FileGeodatabase
            CorePortalItemType.FORM -> Form
            CorePortalItemType.GEOCODINGSERVICE -> GeocodingService
            CorePortalItemType.GEODATASERVICE -> GeodataService
            CorePortalItemType.GEOMETRYSERVICE -> GeometryService
            CorePortalItemType.GEOPROCESSINGPACKAGE -> GeoprocessingPackage
            CorePortalItemType.GEOPROCESSINGPACKAGEPROVERSION -> GeoprocessingPackageProVersion
            CorePortalItemType.GEOPROCESSINGSAMPLE -> GeoprocessingSample
            CorePortalItemType.GEOPROCESSINGSERVICE -> GeoprocessingService
            CorePortalItemType.GLOBEDOCUMENT -> GlobeDocument
            CorePortalItemType.GLOBESERVICE -> GlobeService
            CorePortalItemType.IMAGE -> Image
            CorePortalItemType.IMAGECOLLECTION -> ImageCollection
            CorePortalItemType.IMAGESERVICE -> ImageService
            CorePortalItemType.INSIGHTSMODEL -> InsightsModel
            CorePortalItemType.INSIGHTSPAGE -> InsightsPage
            CorePortalItemType.INSIGHTSWORKBOOK -> InsightsWorkbook
            // The native constants are all upper case, while these three public objects start with
            // a lower-case i. This branch is the only link between IWORKKEYNOTE and iWorkKeynote.
            CorePortalItemType.IWORKKEYNOTE -> iWorkKeynote
            CorePortalItemType.IWORKNUMBERS -> iWorkNumbers
            CorePortalItemType.IWORKPAGES -> iWorkPages
            // Decoding the string "KML" through the companion and converting KML here both end at
            // the same Kml singleton, so results from the two paths compare equal by identity.
            CorePortalItemType.KML -> Kml
            CorePortalItemType.KMLCOLLECTION -> KmlCollection
            CorePortalItemType.LAYER -> Layer
            CorePortalItemType.LAYERPACKAGE -> LayerPackage
            CorePortalItemType.LAYOUT -> Layout
            CorePortalItemType.LOCATORPACKAGE -> LocatorPackage
            CorePortalItemType.MAPDOCUMENT -> MapDocument
            CorePortalItemType.MAPPACKAGE -> MapPackage
            CorePortalItemType.MAPSERVICE -> MapService
            CorePortalItemType.MAPTEMPLATE -> MapTemplate
            CorePortalItemType.MICROSOFTEXCEL -> MicrosoftExcel
            CorePortalItemType.MICROSOFTPOWERPOINT -> MicrosoftPowerpoint
            CorePortalItemType.MICROSOFTWORD -> MicrosoftWord
            CorePortalItemType.MOBILEAPPLICATION -> MobileApplication
            CorePortalItemType.MOBILEBASEMAPPACKAGE -> MobileBasemapPackage
            CorePortalItemType.MOBILEMAPPACKAGE -> MobileMapPackage
            CorePortalItemType.NATIVEAPPLICATION -> NativeApplication
            CorePortalItemType.NATIVEAPPLICATIONINSTALLER -> NativeApplicationInstaller
            CorePortalItemType.NATIVEAPPLICATIONTEMPLATE -> NativeApplicationTemplate
            CorePortalItemType.NETCDF -> NetCdf
            CorePortalItemType.NETWORKANALYSISSERVICE -> NetworkAnalysisService
            CorePortalItemType.OPERATIONVIEW -> OperationView
            CorePortalItemType.PDF -> Pdf
            CorePortalItemType.PROJECTPACKAGE -> ProjectPackage
            CorePortalItemType.PROJECTTEMPLATE -> ProjectTemplate
            CorePortalItemType.PROMAP -> ProMap
            CorePortalItemType.PUBLISHEDMAP -> PublishedMap
            CorePortalItemType.RASTERFUNCTIONTEMPLATE -> RasterFunctionTemplate
            CorePortalItemType.RELATIONALDATABASECONNECTION -> RelationalDatabaseConnection
            CorePortalItemType.REPORTTEMPLATE -> ReportTemplate
            CorePortalItemType.RULEPACKAGE -> RulePackage
            CorePortalItemType.SCENEDOCUMENT -> SceneDocument
            CorePortalItemType.SCENEPACKAGE -> ScenePackage
            CorePortalItemType.SCENESERVICE -> SceneService
            CorePortalItemType.SERVICEDEFINITION -> ServiceDefinition
            CorePortalItemType.SHAPEFILE -> Shapefile
            CorePortalItemType.STATISTICALDATACOLLECTION -> StatisticalDataCollection
            CorePortalItemType.SYMBOLSET -> SymbolSet
            CorePortalItemType.TASKFILE -> TaskFile
            CorePortalItemType.TILEPACKAGE -> TilePackage
            CorePortalItemType.VECTORTILEPACKAGE -> VectorTilePackage
            CorePortalItemType.VECTORTILESERVICE -> VectorTileService
            CorePortalItemType.VISIODOCUMENT -> VisioDocument
            // The public object reached here encodes as "360 VR Experience", so the word order of
            // the native constant, the class name and the string all differ. The mapping rests on
            // this branch, not on any naming rule.
            CorePortalItemType.VR360EXPERIENCE -> Vr360Experience
            CorePortalItemType.WFS -> Wfs
            CorePortalItemType.WMS -> Wms
            CorePortalItemType.WMTS -> Wmts
            CorePortalItemType.WEBMAP -> WebMap
            CorePortalItemType.WEBMAPPINGAPPLICATION -> WebMappingApplication
            CorePortalItemType.WEBSCENE -> WebScene
            CorePortalItemType.WINDOWSMOBILEPACKAGE -> WindowsMobilePackage
            CorePortalItemType.WORKFLOWMANAGERPACKAGE -> WorkflowManagerPackage
            CorePortalItemType.WORKFLOWMANAGERSERVICE -> WorkflowManagerService
            CorePortalItemType.WORKFORCEPROJECT -> WorkforceProject
            CorePortalItemType.SQLITEGEODATABASE -> SQLiteGeodatabase
            CorePortalItemType.MAPAREA -> MapArea
            CorePortalItemType.HUBINITIATIVE -> HubInitiative
            CorePortalItemType.HUBSITEAPPLICATION -> HubSiteApplication
            CorePortalItemType.HUBPAGE -> HubPage
            CorePortalItemType.APPBUILDEREXTENSION -> AppBuilderExtension
            CorePortalItemType.APPBUILDERWIDGETPACKAGE -> AppBuilderWidgetPackage
            CorePortalItemType.DASHBOARD -> Dashboard
            CorePortalItemType.ARCGISPROCONFIGURATION -> ArcGISProConfiguration
            CorePortalItemType.CONTENTCATEGORYSET -> ContentCategorySet
            CorePortalItemType.INSIGHTSTHEME -> InsightsTheme
            CorePortalItemType.MOBILESCENEPACKAGE -> MobileScenePackage
            CorePortalItemType.ORIENTEDIMAGERYCATALOG -> OrientedImageryCatalog
            CorePortalItemType.ORTHOMAPPINGPROJECT -> OrthoMappingProject
            CorePortalItemType.ORTHOMAPPINGTEMPLATE -> OrthoMappingTemplate
            CorePortalItemType.SOLUTION -> Solution
            CorePortalItemType.BUILDINGSCENELAYER -> BuildingSceneLayer
            CorePortalItemType.COMPACTTILEPACKAGE -> CompactTilePackage
            CorePortalItemType.DATASTORE -> DataStore
            CorePortalItemType.DEEPLEARNINGPACKAGE -> DeepLearningPackage
            CorePortalItemType.EXCALIBURIMAGERYPROJECT -> ExcaliburImageryProject
            CorePortalItemType.GEOPACKAGE -> GeoPackage
            CorePortalItemType.MISSION -> Mission
            CorePortalItemType.SITEAPPLICATION -> SiteApplication
            CorePortalItemType.SITEPAGE -> SitePage
            CorePortalItemType.BIGDATAANALYTIC -> BigDataAnalytic
            CorePortalItemType.FEED -> Feed
            CorePortalItemType.REALTIMEANALYTIC -> RealTimeAnalytic
            CorePortalItemType.PROREPORT -> ProReport
            CorePortalItemType.QUICKCAPTUREPROJECT -> QuickCaptureProject
            CorePortalItemType.SURVEY123ADDIN -> Survey123AddIn
            CorePortalItemType.URBANMODEL -> UrbanModel
            CorePortalItemType.WEBEXPERIENCE -> WebExperience
            CorePortalItemType.WEBEXPERIENCETEMPLATE -> WebExperienceTemplate
            CorePortalItemType.STORYMAP -> StoryMap
            CorePortalItemType.WORKFLOW -> Workflow
            CorePortalItemType.INSIGHTSSCRIPT -> InsightsScript
            CorePortalItemType.KERNELGATEWAYCONNECTION -> KernelGatewayConnection
            CorePortalItemType.KNOWLEDGEGRAPH -> KnowledgeGraph
            CorePortalItemType.LINKCHART -> LinkChart
            CorePortalItemType.STYLE -> Style
            CorePortalItemType.ADMINISTRATIVEREPORT -> AdministrativeReport
            CorePortalItemType.EXPORTPACKAGE -> ExportPackage
            CorePortalItemType.GEOJSON -> GeoJson
            CorePortalItemType.GML -> Gml
            CorePortalItemType.HUBEVENT -> HubEvent
            CorePortalItemType.HUBINITIATIVETEMPLATE -> HubInitiativeTemplate
            CorePortalItemType.STORYMAPTHEME -> StoryMapTheme
            CorePortalItemType.WEBAPPBUILDERWIDGET -> WebAppBuilderWidget
            CorePortalItemType.EARTHCONFIGURATION -> EarthConfiguration
            CorePortalItemType.OGCFEATURESERVER -> OgcFeatureServer
            // Anything not matched above reaches the else branch below and throws
            // IllegalArgumentException with the constant in its message. Unlike string decoding,
            // this path has no Unknown fallback, so callers passing native values need to expect
            // that exception.
            CorePortalItemType.OGC3DTILESSERVICE -> Ogc3dTilesService
            else -> throw IllegalArgumentException("unsupported/deprecated Portal Item Type encountered $corePortalItemType")
        }
    }

}
