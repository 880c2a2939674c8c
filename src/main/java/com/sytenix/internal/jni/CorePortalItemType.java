/*
 * Maps each portal item type to the integer code exchanged with native code. getValue supplies the
 * code sent to native calls, and fromValue turns a code from native code back into a constant.
 * UNKNOWN is -1. The remaining constants carry explicit codes 0 through 147 with no gaps. Because
 * every code is written out, reordering the constants does not change any code, but editing a
 * number changes which native value it matches.
 */
package com.sytenix.internal.jni;

/** An enum of portal item types.
 * 
 */
public enum CorePortalItemType
{
    /** Unknown */
    UNKNOWN(-1), 
    /**
     * Codes rise by one from here through STREAMSERVICE at 147.
     */
    ARCGISPROADDIN(0), 
    ARCPADPACKAGE(1), 
    CADDRAWING(2), 
    CSV(3), 
    CITYENGINEWEBSCENE(4), 
    CODEATTACHMENT(5), 
    CODESAMPLE(6), 
    COLORSET(7), 
    DESKTOPADDIN(8), 
    DESKTOPAPPLICATION(9), 
    DESKTOPAPPLICATIONTEMPLATE(10), 
    DESKTOPSTYLE(11), 
    DOCUMENTLINK(12), 
    EXPLORERADDIN(13), 
    EXPLORERLAYER(14), 
    EXPLORERMAP(15), 
    FEATURECOLLECTION(16), 
    FEATURECOLLECTIONTEMPLATE(17), 
    FEATURESERVICE(18), 
    FILEGEODATABASE(19), 
    FORM(20), 
    GEOCODINGSERVICE(21), 
    GEODATASERVICE(22), 
    GEOMETRYSERVICE(23), 
    GEOPROCESSINGPACKAGE(24), 
    GEOPROCESSINGPACKAGEPROVERSION(25), 
    GEOPROCESSINGSAMPLE(26), 
    GEOPROCESSINGSERVICE(27), 
    GLOBEDOCUMENT(28), 
    GLOBESERVICE(29), 
    IMAGE(30), 
    IMAGECOLLECTION(31), 
    IMAGESERVICE(32), 
    INSIGHTSMODEL(33), 
    INSIGHTSPAGE(34), 
    INSIGHTSWORKBOOK(35), 
    IWORKKEYNOTE(36), 
    IWORKNUMBERS(37), 
    IWORKPAGES(38), 
    KML(39), 
    KMLCOLLECTION(40), 
    LAYER(41), 
    LAYERPACKAGE(42), 
    LAYOUT(43), 
    LOCATORPACKAGE(44), 
    MAPDOCUMENT(45), 
    MAPPACKAGE(46), 
    MAPSERVICE(47), 
    MAPTEMPLATE(48), 
    MICROSOFTEXCEL(49), 
    MICROSOFTPOWERPOINT(50), 
    MICROSOFTWORD(51), 
    MOBILEAPPLICATION(52), 
    MOBILEBASEMAPPACKAGE(53), 
    MOBILEMAPPACKAGE(54), 
    NATIVEAPPLICATION(55), 
    NATIVEAPPLICATIONINSTALLER(56), 
    NATIVEAPPLICATIONTEMPLATE(57), 
    NETCDF(58), 
    NETWORKANALYSISSERVICE(59), 
    OPERATIONVIEW(60), 
    OPERATIONSDASHBOARDADDIN(61), 
    OPERATIONSDASHBOARDEXTENSION(62), 
    PDF(63), 
    PROJECTPACKAGE(64), 
    PROJECTTEMPLATE(65), 
    PROMAP(66), 
    PUBLISHEDMAP(67), 
    RASTERFUNCTIONTEMPLATE(68), 
    RELATIONALDATABASECONNECTION(69), 
    REPORTTEMPLATE(70), 
    RULEPACKAGE(71), 
    SCENEDOCUMENT(72), 
    SCENEPACKAGE(73), 
    SCENESERVICE(74), 
    SERVICEDEFINITION(75), 
    SHAPEFILE(76), 
    STATISTICALDATACOLLECTION(77), 
    SYMBOLSET(78), 
    TASKFILE(79), 
    TILEPACKAGE(80), 
    VECTORTILEPACKAGE(81), 
    VECTORTILESERVICE(82), 
    VISIODOCUMENT(83), 
    VR360EXPERIENCE(84), 
    WFS(85), 
    WMS(86), 
    WMTS(87), 
    WEBMAP(88), 
    WEBMAPPINGAPPLICATION(89), 
    WEBSCENE(90), 
    WINDOWSMOBILEPACKAGE(91), 
    WORKFLOWMANAGERPACKAGE(92), 
    WORKFLOWMANAGERSERVICE(93), 
    WORKFORCEPROJECT(94), 
    SQLITEGEODATABASE(95), 
    MAPAREA(96), 
    HUBINITIATIVE(97), 
    HUBSITEAPPLICATION(98), 
    HUBPAGE(99), 
    APPBUILDEREXTENSION(100), 
    APPBUILDERWIDGETPACKAGE(101), 
    DASHBOARD(102),
    ARCGISPROCONFIGURATION(103),
    CONTENTCATEGORYSET(104),
    INSIGHTSTHEME(105),
    MOBILESCENEPACKAGE(106), 
    ORIENTEDIMAGERYCATALOG(107),
    ORTHOMAPPINGPROJECT(108),
    ORTHOMAPPINGTEMPLATE(109),
    SOLUTION(110),
    BUILDINGSCENELAYER(111),
    COMPACTTILEPACKAGE(112),
    DATASTORE(113),
    DEEPLEARNINGPACKAGE(114),
    EXCALIBURIMAGERYPROJECT(115),
    GEOPACKAGE(116),
    MISSION(117),
    SITEAPPLICATION(118),
    SITEPAGE(119),
    BIGDATAANALYTIC(120),
    FEED(121),
    REALTIMEANALYTIC(122),
    PROREPORT(123),
    QUICKCAPTUREPROJECT(124),
    SURVEY123ADDIN(125),
    URBANMODEL(126),
    WEBEXPERIENCE(127),
    WEBEXPERIENCETEMPLATE(128),
    STORYMAP(129),
    WORKFLOW(130),
    INSIGHTSSCRIPT(131),
    KERNELGATEWAYCONNECTION(132),
    KNOWLEDGEGRAPH(133),
    LINKCHART(134),
    STYLE(135),
    ADMINISTRATIVEREPORT(136),
    EXPORTPACKAGE(137),
    GEOJSON(138),
    GML(139),
    HUBEVENT(140),
    HUBINITIATIVETEMPLATE(141),
    STORYMAPTHEME(142),
    WEBAPPBUILDERWIDGET(143),
    EARTHCONFIGURATION(144),
    OGCFEATURESERVER(145),
    OGC3DTILESSERVICE(146),
    /**
     * A new constant needs its own unused code, or fromValue will return whichever duplicate is
     * declared first.
     */
    STREAMSERVICE(147);

    /**
     * The integer code for this constant, fixed when the constant is created.
     */
    private final int mValue;

    CorePortalItemType(int value) {
        mValue = value;
    }

    /** Create an enum from its integer value
     *
     * @param value The value used to construct the enum
     * @return The enum constructed from the value
     */
    public static CorePortalItemType fromValue(int value) {
        // Scans values() in declaration order and stops at the first match. For example,
        // fromValue(3) returns CSV after four comparisons, and fromValue(-1) matches UNKNOWN on
        // the first one.
        CorePortalItemType result = null;
        for (CorePortalItemType val : CorePortalItemType.values()) 
        if (value == val.mValue)
        {
            result = val;
            break;
        }
        // A code with no matching constant, such as 148, throws UnsupportedOperationException, so
        // callers never receive null.
        if (result == null) {
          throw new UnsupportedOperationException("Value " + value + " not found in CorePortalItemType.values()");
        }
        return result;
    }

    /**
     * The inverse of fromValue, so for any constant t, fromValue(t.getValue()) returns t.
     */
    public  int getValue() {
        return mValue;
    }
}
