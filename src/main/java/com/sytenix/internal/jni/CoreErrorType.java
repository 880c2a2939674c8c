package com.sytenix.internal.jni;

/**
 * The type of the error.
 */
public enum CoreErrorType {
    /** The error type is unknown */
    UNKNOWN(-1),
    /** The operation was completed successfully. */
    SUCCESS(0),
    /** A `nullptr` was found in a place where a non-null value expected. */
    COMMONNULLPTR(1),
    /** Invalid argument. */
    COMMONINVALIDARGUMENT(2),
    /** Not implemented. */
    COMMONNOTIMPLEMENTED(3),
    /** Index is out of range. */
    COMMONOUTOFRANGE(4),
    /** Invalid access of the instance. For example, accessing a table after it has been closed. */
    COMMONINVALIDACCESS(5),
    /** Invalid or conflicting lifecycle state. */
    COMMONILLEGALSTATE(6),
    /** A requested resource was not found. */
    COMMONNOTFOUND(7),
    /** A resource already exists. */
    COMMONEXISTS(8),
    /** A time out. */
    COMMONTIMEOUT(9),
    /** A regular expression operation failed. */
    COMMONREGULAREXPRESSION(10),
    /** A property is not supported. */
    COMMONPROPERTYNOTSUPPORTED(11),
    /** No permission. */
    COMMONNOPERMISSION(12),
    /** An operation related to a file failed. */
    COMMONFILE(13),
    /** A file was not found. */
    COMMONFILENOTFOUND(14),
    /** An invalid call (often done by setting order is wrong). */
    COMMONINVALIDCALL(15),
    /** An operation on a stream (for e.g. `istream` or `ostream`) failed. */
    COMMONIO(16),
    /** A user canceled. */
    COMMONUSERCANCELED(17),
    /** An error in the code. */
    COMMONINTERNALERROR(18),
    /** An conversion failed because the type is not supported. */
    COMMONCONVERSIONFAILED(19),
    /** No data is available to complete the operation. */
    COMMONNODATA(20),
    /** A string is not a valid JSON string. */
    COMMONINVALIDJSON(21),
    /** A user-defined failure. */
    COMMONUSERDEFINEDFAILURE(22),
    /** Bad XML. */
    COMMONBADXML(23),
    /** An object is already owned by another object as a child. */
    COMMONOBJECTALREADYOWNED(24),
    /** Something expired. */
    COMMONEXPIRED(26),
    /**
     * An error occurred while creating a data type or the caller broke the
     * contract of a function that has non-null data type arguments or return
     * values.
     */
    COMMONNULLABILITYVIOLATION(27),
    /**
     * A property is not supported.
     */
    COMMONINVALIDPROPERTY(28),
    /**
     * An error occurred finalizing a SQL statement.
     */
    SQLITEERROR(1001),
    /**
     * Internal logic error in SQLite.
     **/
    SQLITEINTERNAL(1002),
    /**
     * Access permission denied.
     **/
    SQLITEPERM(1003),
    /**
     * Callback routine requested an abort.
     **/
    SQLITEABORT(1004),
    /**
     * The database file is locked.
     **/
    SQLITEBUSY(1005),
    /**
     * A table in the database is locked.
     **/
    SQLITELOCKED(1006),
    /**
     * malloc failed.
     **/
    SQLITENOMEM(1007),
    /**
     * Attempt to write in a read-only database.
     **/
    SQLITEREADONLY(1008),
    /**
     * Interrupted by sqlite3_interrupt().
     **/
    SQLITEINTERRUPT(1009),
    /**
     * Some kind of disk I/O error occurred.
     **/
    SQLITEIOERR(1010),
    /**
     * The database disk image is malformed.
     **/
    SQLITECORRUPT(1011),
    /**
     * Unknown opcode in sqlite3_file_control().
     **/
    SQLITENOTFOUND(1012),
    /**
     * Insertion failed because database is full or disk is full
     **/
    SQLITEFULL(1013),
    /**
     * Unable to open the database file.
     **/
    SQLITECANTOPEN(1014),
    /**
     * Database lock protocol error.
     **/
    SQLITEPROTOCOL(1015),
    /**
     * Internal use only.
     **/
    SQLITEEMPTY(1016),
    /**
     * Database schema changed. Execution of a prepared statement threw an error
     * because the schema changed after the prepared statement was created.
     **/
    SQLITESCHEMA(1017),
    /**
     * String or BLOB exceeds size limit.
     **/
    SQLITETOOBIG(1018),
    /**
     * Abort due to constraint violation.
     **/
    SQLITECONSTRAINT(1019),
    /**
     * Data type mismatch.
     **/
    SQLITEMISMATCH(1020),
    /**
     * Library used incorrectly.
     **/
    SQLITEMISUSE(1021),
    /**
     * Uses OS features not supported on host.
     **/
    SQLITENOLFS(1022),
    /**
     * Authorization denied.
     **/
    SQLITEAUTH(1023),
    /**
     * Not used.
     **/
    SQLITEFORMAT(1024),
    /**
     * 2nd parameter to sqlite3_bind out of range.
     **/
    SQLITERANGE(1025),
    /**
     * File opened that is not a database file.
     **/
    SQLITENOTADATABASE(1026),
    /**
     * Notifications from sqlite3_log().
     **/
    SQLITENOTICE(1027),
    /**
     * Warnings from sqlite3_log().
     **/
    SQLITEWARNING(1028),
    /**
     * `sqlite3_step()` has another row ready.
     **/
    SQLITEROW(1029),
    /**
     * `sqlite3_step()` has finished executing.
     **/
    SQLITEDONE(1030),
    /**
     * Unknown error.
     */
    GEOMETRYUNKNOWNERROR(2000),
    /**
     * Corrupted geometry.
     **/
    GEOMETRYCORRUPTEDGEOMETRY(2001),
    /**
     * Empty geometry.
     */
    GEOMETRYEMPTYGEOMETRY(2002),
    /**
     * The operation cannot be completed due to a mathematical singularity.
     */
    GEOMETRYMATHSINGULARITY(2003),
    /**
     * The output buffer is too small.
     **/
    GEOMETRYBUFFERISTOOSMALL(2004),
    /**
     * Invalid geometry shape type.
     **/
    GEOMETRYINVALIDSHAPETYPE(2005),
    /**
     * Cannot project because the geometry is out of the supported range of the
     * spatial reference.
     */
    GEOMETRYPROJECTIONOUTOFSUPPORTEDRANGE(2006),
    /**
     * A non-simple geometry.
     */
    GEOMETRYNONSIMPLEGEOMETRY(2007),
    /**
     * Cannot calculate geodesic information on the geometry.
     */
    GEOMETRYCANNOTCALCULATEGEODESIC(2008),
    /**
     * Cannot notation geometry to an MGRS, USNG, UTM, or GARS location.
     */
    GEOMETRYNOTATIONCONVERSION(2009),
    /**
     * A grid file is missing.
     **/
    GEOMETRYMISSINGGRIDFILE(2010),
    /**
     * Value out of range. For example, setting a value to a geometry editor vertex which would result in a geometry with
     * an M or Z outside of the spatial reference bounds.
     */
    GEODATABASEVALUEOUTOFRANGE(3001),
    /**
     * Attempted to set value of incompatible type
     **/
    GEODATABASEDATATYPEMISMATCH(3002),
    /**
     * Generic error indicating that an invalid XML document was received by the
     * Geodatabase.
     */
    GEODATABASEBADXML(3003),
    /**
     * Database already exists
     **/
    GEODATABASEDATABASEALREADYEXISTS(3004),
    /**
     * Database does not exist
     **/
    GEODATABASEDATABASEDOESNOTEXIST(3005),
    /**
     * Name longer than 128 chars.
     **/
    GEODATABASENAMELONGERTHAN128CHARACTERS(3006),
    /**
     * Invalid shape type.
     **/
    GEODATABASEINVALIDSHAPETYPE(3007),
    /**
     * Raster support is not enabled.
     **/
    GEODATABASERASTERNOTSUPPORTED(3008),
    /**
     * A relationship class was not found.
     **/
    GEODATABASERELATIONSHIPCLASSONETOONE(3009),
    /**
     * An item was not found.
     **/
    GEODATABASEITEMNOTFOUND(3010),
    /**
     * A duplicate item was found in coded values.
     **/
    GEODATABASEDUPLICATECODE(3011),
    /**
     * A missing code was found in coded values.
     **/
    GEODATABASEMISSINGCODE(3012),
    /**
     * The item is of a wrong type.
     **/
    GEODATABASEWRONGITEMTYPE(3013),
    /**
     * The object ID field is not nullable.
     **/
    GEODATABASEIDFIELDNOTNULLABLE(3014),
    /**
     * The default value is not supported.
     **/
    GEODATABASEDEFAULTVALUENOTSUPPORTED(3015),
    /**
     * A read-only table was changed during an edit operation.
     **/
    GEODATABASETABLENOTEDITABLE(3016),
    /**
     * A field was not found.
     **/
    GEODATABASEFIELDNOTFOUND(3017),
    /**
     * A field already exists.
     **/
    GEODATABASEFIELDEXISTS(3018),
    /**
     * Cannot alter the field type.
     **/
    GEODATABASECANNOTALTERFIELDTYPE(3019),
    /**
     * Cannot alter the field width.
     **/
    GEODATABASECANNOTALTERFIELDWIDTH(3020),
    /**
     * Cannot alter the field to Nullable.
     **/
    GEODATABASECANNOTALTERFIELDTONULLABLE(3021),
    /**
     * Cannot alter the field to Editable.
     **/
    GEODATABASECANNOTALTERFIELDTOEDITABLE(3022),
    /**
     * Cannot alter the field to Deletable.
     **/
    GEODATABASECANNOTALTERFIELDTODELETABLE(3023),
    /**
     * Cannot alter the geometry properties.
     **/
    GEODATABASECANNOTALTERGEOMETRYPROPERTIES(3024),
    /**
     * Cannot retrieve the unnamed table.
     **/
    GEODATABASEUNNAMEDTABLE(3025),
    /**
     * Invalid type for domain assignment. For example, trying to assign a range domain to a string.
     */
    GEODATABASEINVALIDTYPEFORDOMAIN(3026),
    /**
     * Minimum and maximum values must not be reversed. For example, a domain has a property where the max value is lower than the min value.
     **/
    GEODATABASEMINMAXREVERSED(3027),
    /**
     * Attachment fields must not be used as key fields.
     **/
    GEODATABASEFIELDNOTSUPPORTEDONRELATIONSHIPCLASS(3028),
    /**
     * Origin fields and Dest fields must have matching types and sizes.
     **/
    GEODATABASERELATIONSHIPCLASSKEY(3029),
    /**
     * Value is null
     **/
    GEODATABASEVALUEISNULL(3030),
    /**
     * Multiple SQL statements are not allowed.
     **/
    GEODATABASEMULTIPLESQLSTATEMENTS(3031),
    /**
     * SQL statement does not exist.
     **/
    GEODATABASENOSQLSTATEMENTS(3032),
    /**
     * Geometry column is not selected.
     **/
    GEODATABASEGEOMETRYFIELDMISSING(3033),
    /**
     * Transaction already in progress.
     */
    GEODATABASETRANSACTIONSTARTED(3034),
    /**
     * Transaction has not been started before the commit or rollback function.
     */
    GEODATABASETRANSACTIONNOTSTARTED(3035),
    /**
     * Z values required for shape but not supplied.
     */
    GEODATABASESHAPEREQUIRESZ(3036),
    /**
     * M values required for shape but not supplied.
     */
    GEODATABASESHAPEREQUIRESM(3037),
    /**
     * Z values present but not expected for shape.
     */
    GEODATABASESHAPENOZ(3038),
    /**
     * M values present but not expected for shape.
     */
    GEODATABASESHAPENOM(3039),
    /**
     * The given dataType does not match the shape type, such as
     * assigned to a point with polygon.
     */
    GEODATABASESHAPEWRONGTYPE(3040),
    /**
     * Field cannot be updated because of its type.
     */
    GEODATABASECANNOTUPDATEFIELDTYPE(3041),
    /**
     * No rows are affected by the edit.
     */
    GEODATABASENOROWSAFFECTED(3042),
    /**
     * The subtype code provided does not exist as defined by the related domain.
     */
    GEODATABASESUBTYPEINVALID(3043),
    /**
     * The subtype must be an integer.
     **/
    GEODATABASESUBTYPEMUSTBEINTEGER(3044),
    /**
     * Subtypes not enabled on feature.
     **/
    GEODATABASESUBTYPESNOTENABLED(3045),
    /**
     * Subtype name already exists.
     **/
    GEODATABASESUBTYPEEXISTS(3046),
    /**
     * A duplicate field is not allowed.
     **/
    GEODATABASEDUPLICATEFIELDNOTALLOWED(3047),
    /**
     * Cannot delete a field.
     **/
    GEODATABASECANNOTDELETEFIELD(3048),
    /**
     * Index already exists
     **/
    GEODATABASEINDEXEXISTS(3049),
    /**
     * Index not found
     **/
    GEODATABASEINDEXNOTFOUND(3050),
    /**
     * The Cursor was not calling next right before an update operation.
     */
    GEODATABASECURSORNOTONROW(3051),
    /**
     * An internal error
     **/
    GEODATABASEINTERNALERROR(3052),
    /**
     * Geodatabase field cannot be written to directly
     */
    GEODATABASECANNOTWRITEGEODATABASEMANAGEDFIELDS(3053),
    /**
     * The item already exist
     **/
    GEODATABASEITEMALREADYEXISTS(3054),
    /**
     * Invalid spatial index name
     **/
    GEODATABASEINVALIDSPATIALINDEXNAME(3055),
    /**
     * Operation requires a spatial index
     **/
    GEODATABASEREQUIRESSPATIALINDEX(3056),
    /**
     * Geodatabase name is reserved
     **/
    GEODATABASERESERVEDNAME(3057),
    /**
     * Cannot update schema while change tracking
     */
    GEODATABASECANNOTUPDATESCHEMAIFCHANGETRACKING(3058),
    /**
     * Not a valid date
     **/
    GEODATABASEINVALIDDATE(3059),
    /**
     * Synchronize replica does not have any changes
     **/
    GEODATABASEDATABASEDOESNOTHAVECHANGES(3060),
    /**
     * The requested replica does not exist on the server
     **/
    GEODATABASEREPLICADOESNOTEXIST(3061),
    /**
     * Syncing between different storage types not supported.
     */
    GEODATABASESTORAGETYPENOTSUPPORTED(3062),
    /**
     * Invalid replica extent or replica geodatabase specified.
     */
    GEODATABASEREPLICAMODELERROR(3063),
    /**
     * Synchronization error.
     **/
    GEODATABASEREPLICACLIENTGENERROR(3064),
    /**
     * Intended Upload ID not found.
     **/
    GEODATABASEREPLICANOUPLOADTOACKNOWLEDGE(3065),
    /**
     * Invalid upload missing last write time.
     **/
    GEODATABASELASTWRITETIMEINTHEFUTURE(3066),
    /**
     * Invalid argument passed to a method.
     **/
    GEODATABASEINVALIDARGUMENT(3067),
    /**
     * Transportation network file is corrupt.
     **/
    GEODATABASETRANSPORTATIONNETWORKCORRUPT(3068),
    /**
     * A generic file IO for transportation network error.
     **/
    GEODATABASETRANSPORTATIONNETWORKFILEIO(3069),
    /**
     * The feature has pending edits.
     **/
    GEODATABASEFEATUREHASPENDINGEDITS(3070),
    /**
     * Change tracking not enabled.
     */
    GEODATABASECHANGETRACKINGNOTENABLED(3071),
    /**
     * Transportation network file open error.
     **/
    GEODATABASETRANSPORTATIONNETWORKFILEOPEN(3072),
    /**
     * Feature is not supported by the current transportation network.
     **/
    GEODATABASETRANSPORTATIONNETWORKUNSUPPORTED(3073),
    /**
     * SyncCopy operation is not supported for the given replicas.
     */
    GEODATABASECANNOTSYNCCOPY(3074),
    /**
     * Access control denied (not enough permissions) to check or release lock.
     **/
    GEODATABASEACCESSCONTROLDENIED(3075),
    /**
     * Edits and insertions should be within extent of the replica.
     **/
    GEODATABASEGEOMETRYOUTSIDEREPLICAEXTENT(3076),
    /**
     * Upload is already in progress.
     */
    GEODATABASEUPLOADALREADYINPROGRESS(3077),
    /**
     * The current database has been closed
     */
    GEODATABASEDATABASECLOSED(3078),
    /**
     * Domain already exists
     **/
    GEODATABASEDOMAINALREADYEXISTS(3079),
    /**
     * Invalid geometry type.
     **/
    GEODATABASEGEOMETRYTYPENOTSUPPORTED(3080),
    /**
     * Attachments require globalIDs to be enabled in the geodatabase.
     **/
    GEODATABASEATTACHMENTSREQUIREGLOBALIDS(3081),
    /**
     * A validation rule was violated.
     **/
    GEODATABASECONSTRAINTRULEVIOLATION(3082),
    /**
     * Cascading deletes/updates exceeded the maximum number levels allowed.
     **/
    GEODATABASEMAXRULEEVALUATIONLEVELEXCEEDED(3083),
    /**
     * Unsupported serialization version.
     */
    GEODATABASEUNSUPPORTEDVERSION(3084),
    /**
     * Unsupported network evaluator.
     */
    GEODATABASETRANSPORTATIONNETWORKUNSUPPORTEDEVALUATOR(3085),
    /**
     * Cannot replace a table or feature class that does not have a matching
     * Global ID setting between the source and target.
     */
    GEODATABASEGLOBALIDSUPPORTMISMATCH(3086),
    /**
     * A non-default version cannot be specified with reconcileAndPost.
     */
    GEODATABASERECONCILEBRANCHVERSIONUNSUPPORTED(3087),
    /**
     * Unsupported file format.
     **/
    GEOCODEUNSUPPORTEDFILEFORMAT(4001),
    /**
     * Unsupported spatial reference.
     **/
    GEOCODEUNSUPPORTEDSPATIALREFERENCE(4002),
    /**
     * Unsupported coordinate projection transformation.
     **/
    GEOCODEUNSUPPORTEDPROJECTIONTRANSFORMATION(4003),
    /**
     * Failed to create geocoder.
     **/
    GEOCODEGEOCODERCREATION(4004),
    /**
     * Intersections are not supported.
     **/
    GEOCODEINTERSECTIONSNOTSUPPORTED(4005),
    /**
     * Uninitialized geocode task.
     **/
    GEOCODEUNINITIALIZEDGEOCODETASK(4006),
    /**
     * Invalid locator properties.
     */
    GEOCODEINVALIDLOCATORPROPERTIES(4007),
    /**
     * Required address attribute is missing.
     **/
    GEOCODEREQUIREDFIELDMISSING(4008),
    /**
     * Cannot read address from the record.
     **/
    GEOCODECANNOTREADADDRESS(4009),
    /**
     * Reverse geocoding is not supported.
     */
    GEOCODEREVERSEGEOCODINGNOTSUPPORTED(4010),
    /**
     * The geometry type is not supported.
     **/
    GEOCODEGEOMETRYTYPENOTSUPPORTED(4011),
    /**
     * Suggest address is not supported.
     */
    GEOCODESUGGESTADDRESSNOTSUPPORTED(4012),
    /**
     * A suggest result was corrupted.
     */
    GEOCODESUGGESTRESULTCORRUPTED(4013),
    /**
     * The route has invalid settings.
     */
    NETWORKANALYSTINVALIDROUTESETTINGS(5001),
    /**
     * The route has no solution.
     */
    NETWORKANALYSTNOSOLUTION(5002),
    /**
     * The task is canceled.
     */
    NETWORKANALYSTTASKCANCELED(5003),
    /**
     * The route network has problems.
     **/
    NETWORKANALYSTINVALIDNETWORK(5004),
    /**
     * Error in retrieving human route directions.
     **/
    NETWORKANALYSTDIRECTIONSERROR(5005),
    /**
     * Insufficient number of stops to do a solve.
     */
    NETWORKANALYSTINSUFFICIENTNUMBEROFSTOPS(5006),
    /**
     * A stop is unlocated.
     **/
    NETWORKANALYSTSTOPUNLOCATED(5007),
    /**
     * A stop is located on a non-traversable element.
     **/
    NETWORKANALYSTSTOPLOCATEDONNONTRAVERSABLEELEMENT(5008),
    /**
     * A point barrier has an added cost attribute name that is invalid.
     **/
    NETWORKANALYSTPOINTBARRIERINVALIDADDEDCOSTATTRIBUTENAME(5009),
    /**
     * A line barrier has an added cost attribute name that is invalid.
     **/
    NETWORKANALYSTLINEBARRIERINVALIDSCALEDCOSTATTRIBUTENAME(5010),
    /**
     * A polygon barrier has an added cost attribute name that is invalid.
     **/
    NETWORKANALYSTPOLYGONBARRIERINVALIDSCALEDCOSTATTRIBUTENAME(5011),
    /**
     * Polygon barrier has invalid scaled cost attribute value.
     **/
    NETWORKANALYSTPOLYGONBARRIERINVALIDSCALEDCOSTATTRIBUTEVALUE(5012),
    /**
     * Line barrier has invalid scaled cost attribute value.
     **/
    NETWORKANALYSTPOLYLINEBARRIERINVALIDSCALEDCOSTATTRIBUTEVALUE(5013),
    /**
     * The impedance attribute is invalid.
     **/
    NETWORKANALYSTINVALIDIMPEDANCEATTRIBUTE(5014),
    /**
     * An invalid restriction attribute.
     **/
    NETWORKANALYSTINVALIDRESTRICTIONATTRIBUTE(5015),
    /**
     * An invalid accumulate attribute.
     **/
    NETWORKANALYSTINVALIDACCUMULATEATTRIBUTE(5016),
    /**
     * An invalid direction computation attribute.
     **/
    NETWORKANALYSTINVALIDDIRECTIONSTIMEATTRIBUTE(5017),
    /**
     * An invalid direction computation distance value.
     **/
    NETWORKANALYSTINVALIDDIRECTIONSDISTANCEATTRIBUTE(5018),
    /**
     * An invalid attribute parameter because the name was missing or invalid.
     **/
    NETWORKANALYSTINVALIDATTRIBUTEPARAMETERSATTRIBUTENAME(5019),
    /**
     * An invalid attribute parameter because the parameter name was missing or invalid.
     **/
    NETWORKANALYSTINVALIDATTRIBUTEPARAMETERSPARAMETERNAME(5020),
    /**
     * An invalid attribute parameter because the value type was missing or invalid.
     **/
    NETWORKANALYSTINVALIDATTRIBUTEPARAMETERSVALUETYPE(5021),
    /**
     * An invalid attribute parameter because the restriction usage value was missing or invalid.
     **/
    NETWORKANALYSTINVALIDATTRIBUTEPARAMETERSRESTRICTIONUSAGEVALUE(5022),
    /**
     * The network has no hierarchy attribute.
     */
    NETWORKANALYSTNETWORKHASNOHIERARCHYATTRIBUTE(5023),
    /**
     * No path has been found between two stops.
     **/
    NETWORKANALYSTNOPATHFOUNDBETWEENSTOPS(5024),
    /**
     * Undefined input spatial reference.
     */
    NETWORKANALYSTUNDEFINEDINPUTSPATIALREFERENCE(5025),
    /**
     * Undefined output spatial reference.
     */
    NETWORKANALYSTUNDEFINEDOUTPUTSPATIALREFERENCE(5026),
    /**
     * The requested directions style name is invalid. Directions style not found.
     **/
    NETWORKANALYSTINVALIDDIRECTIONSSTYLE(5027),
    /**
     * The requested directions language is invalid. Directions language not found.
     **/
    NETWORKANALYSTINVALIDDIRECTIONSLANGUAGE(5028),
    /**
     * The direction's time and impedance attributes are not identical.
     */
    NETWORKANALYSTDIRECTIONSTIMEANDIMPEDANCEATTRIBUTEMISMATCH(5029),
    /**
     * The direction's distance and road class attributes are not identical.
     */
    NETWORKANALYSTINVALIDDIRECTIONSROADCLASSATTRIBUTE(5030),
    /**
     * The stop is unreachable.
     **/
    NETWORKANALYSTSTOPISUNREACHABLE(5031),
    /**
     * The stop time window starts before Unix epoch time (January 1, 1970, 12:00 AM UTC).
     **/
    NETWORKANALYSTSTOPTIMEWINDOWSTARTSBEFOREUNIXEPOCH(5032),
    /**
     * The stop time window is inverted.
     **/
    NETWORKANALYSTSTOPTIMEWINDOWISINVERTED(5033),
    /**
     * The walking route is too long to compute using the walking mode directions.
     */
    NETWORKANALYSTWALKINGMODEROUTETOOLARGE(5034),
    /**
     * A stop has a null geometry.
     **/
    NETWORKANALYSTSTOPHASNULLGEOMETRY(5035),
    /**
     * A point barrier has a null geometry.
     **/
    NETWORKANALYSTPOINTBARRIERHASNULLGEOMETRY(5036),
    /**
     * A line barrier has a null geometry.
     **/
    NETWORKANALYSTPOLYLINEBARRIERHASNULLGEOMETRY(5037),
    /**
     * A polygon barrier has a null geometry.
     **/
    NETWORKANALYSTPOLYGONBARRIERHASNULLGEOMETRY(5038),
    /**
     * Unsupported search where clause.
     **/
    NETWORKANALYSTUNSUPPORTEDSEARCHWHERECLAUSE(5039),
    /**
     * An insufficient number of facilities.
     */
    NETWORKANALYSTINSUFFICIENTNUMBEROFFACILITIES(5040),
    /**
     * A facility has a null geometry.
     **/
    NETWORKANALYSTFACILITYHASNULLGEOMETRY(5041),
    /**
     * A facility has an invalid added cost attribute name.
     **/
    NETWORKANALYSTFACILITYHASINVALIDADDEDCOSTATTRIBUTENAME(5042),
    /**
     * A facility has a negative added cost attribute value.
     **/
    NETWORKANALYSTFACILITYHASNEGATIVEADDEDCOSTATTRIBUTE(5043),
    /**
     * A facility has an invalid impedance cutoff.
     **/
    NETWORKANALYSTFACILITYHASINVALIDIMPEDANCECUTOFF(5044),
    /**
     * An insufficient number of incidents.
     */
    NETWORKANALYSTINSUFFICIENTNUMBEROFINCIDENTS(5045),
    /**
     * An incident has a null geometry.
     **/
    NETWORKANALYSTINCIDENTHASNULLGEOMETRY(5046),
    /**
     * An incident has an invalid added cost attribute name.
     **/
    NETWORKANALYSTINCIDENTHASINVALIDADDEDCOSTATTRIBUTENAME(5047),
    /**
     * An incident has a negative added cost attribute value.
     **/
    NETWORKANALYSTINCIDENTHASNEGATIVEADDEDCOSTATTRIBUTE(5048),
    /**
     * An invalid target facility count.
     **/
    NETWORKANALYSTINVALIDTARGETFACILITYCOUNT(5049),
    /**
     * An incident has an invalid impedance cutoff.
     **/
    NETWORKANALYSTINCIDENTHASINVALIDIMPEDANCECUTOFF(5050),
    /**
     * A stop has a start time before Unix epoch time (January 1, 1970, 12:00 AM UTC).
     **/
    NETWORKANALYSTSTARTTIMEISBEFOREUNIXEPOCH(5051),
    /**
     * An invalid default impedance cutoff. Must be greater than 0.
     **/
    NETWORKANALYSTINVALIDDEFAULTIMPEDANCECUTOFF(5052),
    /**
     * An invalid default target facility count. Must be greater than 0.
     **/
    NETWORKANALYSTINVALIDDEFAULTTARGETFACILITYCOUNT(5053),
    /**
     * An invalid polygon barrier parameter because the polygon buffer distance is negative.
     **/
    NETWORKANALYSTINVALIDPOLYGONBUFFERDISTANCE(5054),
    /**
     * The network analysis layer is setup so you cannot retrieve polylines as output.
     */
    NETWORKANALYSTPOLYLINESCANNOTBERETURNED(5055),
    /**
     * Time Windows is checked in conjunction with a non-time based impedance.
     **/
    NETWORKANALYSTTIMEWINDOWSWITHNONTIMEIMPEDANCE(5056),
    /**
     * Unsupported stop type.
     **/
    NETWORKANALYSTUNSUPPORTEDSTOPTYPE(5057),
    /**
     * First or last stop is either a break or a waypoint.
     **/
    NETWORKANALYSTROUTESTARTSORENDSONWAYPOINT(5058),
    /**
     * Waypoints and route breaks are forbidden to have enabled TimeWindows.
     */
    NETWORKANALYSTWAYPOINTSANDRESTBREAKSFORBIDDENREORDERING(5059),
    /**
     * A waypoint has time windows.
     */
    NETWORKANALYSTWAYPOINTHASTIMEWINDOWS(5060),
    /**
     * A waypoint has an AddedCost attribute.
     */
    NETWORKANALYSTWAYPOINTHASADDEDCOSTATTRIBUTE(5061),
    /**
     * A stop has an invalid curb approach.
     **/
    NETWORKANALYSTSTOPHASINVALIDCURBAPPROACH(5062),
    /**
     * A point barrier has an invalid curb approach.
     **/
    NETWORKANALYSTPOINTBARRIERHASINVALIDCURBAPPROACH(5063),
    /**
     * A facility has an invalid curb approach.
     **/
    NETWORKANALYSTFACILITYHASINVALIDCURBAPPROACH(5064),
    /**
     * An incident has an invalid curb approach.
     **/
    NETWORKANALYSTINCIDENTHASINVALIDCURBAPPROACH(5065),
    /**
     * The network does not support directions.
     */
    NETWORKANALYSTNETWORKDOESNOTSUPPORTDIRECTIONS(5066),
    /**
     * The language asset used for directions does not define the language enumeration requested.
     **/
    NETWORKANALYSTDIRECTIONSLANGUAGENOTFOUND(5067),
    /**
     * An instance of a route result cannot be updated.
     */
    NETWORKANALYSTROUTERESULTCANNOTBEUPDATED(5068),
    /**
     * The requested operation cannot be completed because the route does not contain directions.
     */
    NETWORKANALYSTNODIRECTIONS(5069),
    /**
     * The requested operation cannot be completed because the route does not contain stops.
     */
    NETWORKANALYSTNOSTOPS(5070),
    /**
     * A route index is invalid.
     **/
    NETWORKANALYSTINVALIDROUTEINDEX(5071),
    /**
     * The number of remaining destinations to start from in one update is invalid (negative).
     **/
    NETWORKANALYSTINVALIDREMAININGDESTINATIONSCOUNT(5072),
    /**
     * Invalid token.
     */
    JSONPARSERINVALIDTOKEN(6001),
    /**
     * Invalid character at the given index.
     **/
    JSONPARSERINVALIDCHARACTER(6002),
    /**
     * Invalid unicode value.
     */
    JSONPARSERINVALIDUNICODE(6003),
    /**
     * Invalid start of JSON.
     */
    JSONPARSERINVALIDJSONSTART(6004),
    /**
     * Invalid end of a pair.
     */
    JSONPARSERINVALIDENDOFPAIR(6005),
    /**
     * Invalid end of element. '}' or ']' expected.
     */
    JSONPARSERINVALIDENDOFELEMENT(6006),
    /**
     * Invalid escape sequence.
     */
    JSONPARSERINVALIDESCAPESEQUENCE(6007),
    /**
     * Invalid end of field name.
     */
    JSONPARSERINVALIDENDOFFIELDNAME(6008),
    /**
     * Invalid start of field name.
     */
    JSONPARSERINVALIDSTARTOFFIELDNAME(6009),
    /**
     * Invalid start of comment.
     */
    JSONPARSERINVALIDSTARTOFCOMMENT(6010),
    /**
     * Invalid decimal digit.
     */
    JSONPARSERINVALIDDECDIGIT(6011),
    /**
     * Invalid hexadecimal digit.
     */
    JSONPARSERINVALIDHEXDIGIT(6012),
    /**
     * Expecting null value.
     */
    JSONPARSEREXPECTINGNULL(6013),
    /**
     * Expecting true value.
     */
    JSONPARSEREXPECTINGTRUE(6014),
    /**
     * Expecting false value.
     */
    JSONPARSEREXPECTINGFALSE(6015),
    /**
     * Expecting closing quotation mark '"'.
     */
    JSONPARSEREXPECTINGCLOSINGQUOTE(6016),
    /**
     * Expecting NaN value.
     */
    JSONPARSEREXPECTINGNAN(6017),
    /**
     * Expecting end of comment.
     */
    JSONPARSEREXPECTINGENDOFCOMMENT(6018),
    /**
     * Unexpected end of data.
     */
    JSONPARSERUNEXPECTEDENDOFDATA(6019),
    /**
     * The function queried expecting an object as a start.
     */
    JSONOBJECTEXPECTINGSTARTOBJECT(6020),
    /**
     * The function queried expecting an array as a start.
     */
    JSONOBJECTEXPECTINGSTARTARRAY(6021),
    /**
     * The function queried expecting an object as a value.
     */
    JSONOBJECTEXPECTINGVALUEOBJECT(6022),
    /**
     * The function queried expecting an array as a value.
     */
    JSONOBJECTEXPECTINGVALUEARRAY(6023),
    /**
     * The function queried expecting an int32 as a value.
     */
    JSONOBJECTEXPECTINGVALUEINT32(6024),
    /**
     * The function queried expecting an integer type as a value.
     */
    JSONOBJECTEXPECTINGINTEGERTYPE(6025),
    /**
     * The function queried expecting a number type as a value.
     */
    JSONOBJECTEXPECTINGNUMBERTYPE(6026),
    /**
     * The function queried expecting a String as a value.
     */
    JSONOBJECTEXPECTINGVALUESTRING(6027),
    /**
     * The function queried expecting a boolean as a value.
     */
    JSONOBJECTEXPECTINGVALUEBOOL(6028),
    /**
     * Iterator has not started iterating.
     */
    JSONOBJECTITERATORNOTSTARTED(6029),
    /**
     * Iterator has reached the end of the Json node being iterated.
     */
    JSONOBJECTITERATORISFINISHED(6030),
    /**
     * Key not found.
     */
    JSONOBJECTKEYNOTFOUND(6031),
    /**
     * Index out of Range.
     */
    JSONOBJECTINDEXOUTOFRANGE(6032),
    /**
     * JSON is complete.
     */
    JSONSTRINGWRITERJSONISCOMPLETE(6033),
    /**
     * Invalid JSON input.
     */
    JSONSTRINGWRITERINVALIDJSONINPUT(6034),
    /**
     * Expecting a container (array or object) as input expected.
     */
    JSONSTRINGWRITEREXPECTINGCONTAINER(6035),
    /**
     * Expecting key input or end of object.
     */
    JSONSTRINGWRITEREXPECTINGKEYORENDOBJECT(6036),
    /**
     * Expecting value input or end of array.
     */
    JSONSTRINGWRITEREXPECTINGVALUEORENDARRAY(6037),
    /**
     * Expecting value input.
     */
    JSONSTRINGWRITEREXPECTINGVALUE(6038),
    /**
     * Missing SpatialReference.
     */
    MAPPINGMISSINGSPATIALREFERENCE(7001),
    /**
     * Missing Initial ViewPoint, which probably means the mapping data was not loaded.
     */
    MAPPINGMISSINGINITIALVIEWPOINT(7002),
    /**
     * Unexpected or malformed response from the server.
     */
    MAPPINGINVALIDRESPONSE(7003),
    /**
     * Missing Bing key in a basemap to query Bing map services.
     **/
    MAPPINGMISSINGBINGMAPSKEY(7004),
    /**
     * Unsupported layer type within a map.
     */
    MAPPINGUNSUPPORTEDLAYERTYPE(7005),
    /**
     * Sync is not supported or enabled.
     */
    MAPPINGSYNCNOTENABLED(7006),
    /**
     * Tile cache export is not supported or enabled.
     */
    MAPPINGTILEEXPORTNOTENABLED(7007),
    /**
     * A missing property in the item.
     **/
    MAPPINGMISSINGITEMPROPERTY(7008),
    /**
     * WebMap is not yet supported.
     */
    MAPPINGWEBMAPNOTSUPPORTED(7009),
    /**
     * The provided SpatialReference is not allowed.
     **/
    MAPPINGSPATIALREFERENCEINVALID(7011),
    /**
     * The mobile package must be unpacked first.
     */
    MAPPINGPACKAGEUNPACKREQUIRED(7012),
    /**
     * Unsupported ElevationSource format.
     */
    MAPPINGUNSUPPORTEDELEVATIONFORMAT(7013),
    /**
     * WebScene is not yet supported.
     */
    MAPPINGWEBSCENENOTSUPPORTED(7014),
    /**
     * Mapping data has not been loaded.
     */
    MAPPINGNOTLOADED(7015),
    /**
     * Sync is only supported for feature service geodatabases.
     */
    MAPPINGSCHEDULEDUPDATESNOTSUPPORTED(7016),
    /**
     * Utility Network Trace is failed
     */
    MAPPINGUTILITYNETWORKTRACEFAILED(7017),
    /**
     * Arcade expression is invalid.
     */
    MAPPINGINVALIDARCADEEXPRESSION(7018),
    /**
     * Utility Network Has Too Many Associations
     */
    MAPPINGUTILITYNETWORKTOOMANYASSOCIATIONS(7019),
    /**
     * Max feature count exceeded.
     */
    MAPPINGMAXFEATURECOUNTEXCEEDED(7020),
    /**
     * Branch versioned service is not supported by sync.
     */
    MAPPINGBRANCHVERSIONINGNOTSUPPORTEDBYSERVICE(7021),
    /**
     * Packaging of data is not complete.
     */
    MAPPINGPACKAGINGNOTCOMPLETE(7022),
    /**
     * A direction different than DOWN was requested on a layer with "Apply edits only" for sync type.
     */
    MAPPINGSYNCDIRECTIONUPLOADNOTSUPPORTED(7023),
    /**
     * Compact V2 tile cache export is not supported by the service.
     */
    MAPPINGTILECACHECOMPACTV2EXPORTNOTENABLED(7024),
    /**
     * The layer's extent and the specified geometry do not intersect.
     */
    MAPPINGLAYERDOESNOTINTERSECTAREAOFINTEREST(7025),
    /**
     * But the sync direction of the layer is download only.
     */
    MAPPINGSCHEDULEDUPDATEUPLOADREQUIRED(7026),
    /**
     * The requested feature is not properly licensed.
     **/
    LICENSINGUNLICENSEDFEATURE(8001),
    /**
     * The requested level of the main license is already fixed.
     **/
    LICENSINGLICENSELEVELFIXED(8002),
    /**
     * The level of the main license is already set and cannot be overwritten.
     **/
    LICENSINGLICENSELEVELALREADYSET(8003),
    /**
     * The requested feature is restricted for extensions and no main license was provided.
     **/
    LICENSINGMAINLICENSENOTSET(8004),
    /**
     * The requested feature is not enabled in the extensions.
     **/
    LICENSINGUNLICENSEDEXTENSION(8005),
    /**
     * A portal user does not have a license assigned to them.
     */
    LICENSINGPORTALUSERWITHNOLICENSE(8006),
    /**
     * Some generic failure.
     */
    STDIOSBASEFAILURE(10001),
    /**
     * Bad array length.
     */
    STDBADARRAYNEWLENGTH(10002),
    /**
     * Underflow error.
     */
    STDUNDERFLOWERROR(10003),
    /**
     * System error.
     **/
    STDSYSTEMERROR(10004),
    /**
     * Range error.
     */
    STDRANGEERROR(10005),
    /**
     * Overflow error.
     */
    STDOVERFLOWERROR(10006),
    /**
     * Out of range.
     */
    STDOUTOFRANGE(10007),
    /**
     * Length error.
     */
    STDLENGTHERROR(10008),
    /**
     * Invalid argument.
     */
    STDINVALIDARGUMENT(10009),
    /**
     * Future error.
     */
    STDFUTUREERROR(10010),
    /**
     * Domain error.
     */
    STDDOMAINERROR(10011),
    /**
     * Runtime error.
     */
    STDRUNTIMEERROR(10012),
    /**
     * Logic error.
     */
    STDLOGICERROR(10013),
    /**
     * Bad weak pointer.
     */
    STDBADWEAKPTR(10014),
    /**
     * Bad type ID.
     */
    STDBADTYPEID(10015),
    /**
     * Bad function call.
     */
    STDBADFUNCTIONCALL(10016),
    /**
     * Bad exception.
     */
    STDBADEXCEPTION(10017),
    /**
     * Bad cast exception.
     */
    STDBADCAST(10018),
    /**
     * Bad memory allocation.
     */
    STDBADALLOC(10019),
    /**
     * Some system or another exception.
     */
    STDEXCEPTION(10020),
    /**
     * Rerouting is not supported by the last used route task.
     */
    NAVIGATIONREROUTINGNOTSUPPORTEDBYSERVICE(13001),
    /**
     * The geotrigger feed has an error.
     **/
    GEOTRIGGERSFEEDERROR(16001),
    /**
     * The geotrigger fence parameters have an error.
     **/
    GEOTRIGGERSFENCEPARAMETERSERROR(16002),
    /**
     * The geotrigger fence parameters data has a warning.
     **/
    GEOTRIGGERSFENCEDATAWARNING(16003),
    /**
     * Accelerometer is not supported on this device.
     */
    MOTIONSENSORACCELEROMETERNOTSUPPORTED(17000),
    /**
     * Gyroscope is not supported on this device.
     */
    MOTIONSENSORGYROSCOPENOTSUPPORTED(17001),
    /**
     * Magnetometer is not supported on this device.
     */
    MOTIONSENSORMAGNETOMETERNOTSUPPORTED(17002),
    /**
     * Invalid credentials.
     */
    AUTHENTICATIONINVALIDCREDENTIALS(18001),
    /**
     * Unable to determine what server to get a token from.
     */
    AUTHENTICATIONUNABLETODETERMINETOKENURL(18002),
    /**
     * Token has expired.
     */
    AUTHENTICATIONTOKENEXPIRED(18003),
    /**
     * Token is required.
     */
    AUTHENTICATIONTOKENREQUIRED(18004),
    /**
     * API Key is invalid.
     */
    AUTHENTICATIONINVALIDAPIKEY(18005),
    /**
     * Token is invalid.
     */
    AUTHENTICATIONINVALIDTOKEN(18006),
    /**
     * Access to this resource is forbidden.
     */
    AUTHENTICATIONFORBIDDEN(18007),
    /**
     * An SSL connection is required.
     */
    AUTHENTICATIONSSLREQUIRED(18008),
    /**
     * Credential cannot be shared.
     */
    AUTHENTICATIONCREDENTIALCANNOTBESHARED(18009),
    /**
     * OAuth failure.
     **/
    AUTHENTICATIONOAUTHFAILURE(18010),
    /**
     * Credential challenge canceled.
     */
    AUTHENTICATIONCHALLENGECANCELED(18011),
    /**
     * IAP failure.
     **/
    AUTHENTICATIONIAPFAILURE(18012),
    /**
     * IAP credential is required.
     */
    AUTHENTICATIONIAPCREDENTIALREQUIRED(18013),
    /**
     * IAP credential is invalid.
     */
    AUTHENTICATIONINVALIDIAPCREDENTIAL(18014),
    /**
     * This symbol dictionary is not supported.
     **/
    SYMBOLDICTIONARYNOTSUPPORTED(19000),
    /**
     * Missing Symbol Dictionary configuration file.
     */
    SYMBOLDICTIONARYMISSINGCONFIGURATION(19001),
    /**
     * Missing Symbol Dictionary scripting file.
     **/
    SYMBOLDICTIONARYMISSINGSCRIPT(19002),
    /**
     * The symbol dictionary organization (display name) was not found.
     **/
    SYMBOLDICTIONARYMISSINGDISPLAYNAME(19003),
    /**
     * The symbol dictionary configuration JSON file has parse errors or is invalid.
     */
    SYMBOLDICTIONARYCONFIGURATIONPARSINGERROR(19004),
    /**
     * The symbol dictionary has parse errors or is invalid.
     **/
    SYMBOLDICTIONARYARCADEPARSINGERROR(19005),
    /**
     * The Arcade expression in symbol dictionary has run-time errors.
     **/
    SYMBOLDICTIONARYARCADEEVALUATIONERROR(19006),
    /**
     * The StyleX layer has connection problem or is not in StyleX format.
     */
    SYMBOLDICTIONARYSTYLXCONNECTIONERROR(19007),
    /**
     * The OrderedAnchorPoint is not available from the given geometry type.
     */
    SYMBOLDICTIONARYORDEREDANCHORPOINTTOGEOMETRYERROR(19008),
    /**
     * The symbol dictionary ordered anchor point type is not supported in Symbol Dictionary.
     */
    SYMBOLDICTIONARYGEOMETRYTOORDEREDANCHORPOINTERROR(19009),
    /**
     * A required feature form value was null.
     */
    FEATUREFORMNULLNOTALLOWEDERROR(20000),
    /**
     * A date is greater than the maximum date allowed for the field.
     **/
    FEATUREFORMEXCEEDSMAXIMUMDATETIMEERROR(20001),
    /**
     * A date is less than the minimum date allowed for the field.
     **/
    FEATUREFORMLESSTHANMINIMUMDATETIMEERROR(20002),
    /**
     * A string value's length is greater than the maximum length allowed for the field.
     **/
    FEATUREFORMEXCEEDSMAXIMUMLENGTHERROR(20003),
    /**
     * A string value's length is less than the minimum length allowed for the field.
     **/
    FEATUREFORMLESSTHANMINIMUMLENGTHERROR(20004),
    /**
     * A numerical value is greater than the maximum number allowed for the field.
     **/
    FEATUREFORMEXCEEDSNUMERICMAXIMUMERROR(20005),
    /**
     * A numerical value is less than the minimum number allowed for the field.
     **/
    FEATUREFORMLESSTHANNUMERICMINIMUMERROR(20006),
    /**
     * A numerical value is not found in the field's coded value domain.
     **/
    FEATUREFORMNOTINCODEDVALUEDOMAINERROR(20007),
    /**
     * A required field has not been assigned a value.
     **/
    FEATUREFORMFIELDISREQUIREDERROR(20008),
    /**
     * The value type of a field is not correct. For example, if a numerical type (i.e. byte, long, short, etc.) is expected but an object type is found.
     **/
    FEATUREFORMINCORRECTVALUETYPEERROR(20009);

    /**
     * Numeric code carried by each member. It is deliberately separate from ordinal(): UNKNOWN
     * holds -1, no member holds 25 or 7010, and SQLITEERROR has ordinal 29 but value 1001.
     * Reordering or inserting members shifts ordinals but leaves these codes alone. So anything
     * stored or exchanged must use getValue(), never ordinal().
     */
    private final int mValue;
    /**
     * Each member receives its code exactly once, here, and the field is final, so a member's code
     * never changes afterwards. Nothing here checks that two members have different codes.
     */
    CoreErrorType(int value) {
        // Uniqueness of these codes is kept only by the member list above. The lookup in fromValue
        // depends on it for a one-to-one mapping.
        mValue = value;
    }

    /**
     * Converts an integer value to the corresponding {@link CoreErrorType} enum member.
     * @throws UnsupportedOperationException if no member has the given value
     */
    public static CoreErrorType fromValue(int value) {
        // Stays null until a member matches. Because values() never contains null, a non-null
        // result after the loop always means a match was found.
        CoreErrorType myEnum = null;
        // Linear search over every member in declaration order, compared by code rather than by
        // position. This is why negative and gapped codes resolve correctly. Each call also builds
        // a fresh array from values(), so the cost grows with the number of members, a few hundred
        // here.
        for (CoreErrorType current : values()) {
            // Exact int equality is the only rule. There is no range or prefix matching, so 1000,
            // which sits just below the SQLite-named block, matches nothing.
            if (value == current.mValue) {
                myEnum = current;
                // Stops at the first hit. If two members ever shared a code, the one declared
                // earlier would always be returned and the later one could never come out of
                // fromValue.
                break;
            }
        }
        // For example, fromValue(1005) returns SQLITEBUSY, fromValue(0) returns SUCCESS and
        // fromValue(-1) returns UNKNOWN.
        if (myEnum != null) {
            return myEnum;
        }
        // An unmatched code, such as 25, 7010 or any value above the largest member, fails here
        // instead of falling back to UNKNOWN. Callers that may receive codes outside this list
        // must catch UnsupportedOperationException. For 25 the message reads "Value 25 not found
        // in CoreErrorType.values()".
        throw new UnsupportedOperationException("Value " + value + " not found in CoreErrorType.values()");
    }

    /**
     * Get the integer value of the enum member
     */
    public int getValue() {
        // Returns the same code the member was built with. For every member m,
        // fromValue(m.getValue()) gives back m, as long as the codes in the list stay unique.
        return mValue;
    }

}
