package com.sytenix.mapping

import com.sytenix.internal.jni.CoreRequestType

/**
 * Indicates the type of Web request returned.
 *
 * @see RequestSourceType
 */
public sealed class RequestType(
    internal val coreRequestType: CoreRequestType
) {
    /** A generic request. */
    public object Request : RequestType(CoreRequestType.REQUEST)

    /** A request for a Json file. */
    public object JsonRequest : RequestType(CoreRequestType.JSONREQUEST)

    /** A request for a tile from a raster map or image service */
    public object TileRequest : RequestType(CoreRequestType.TILEREQUEST)

    /** A request for an image. */
    public object ImageRequest : RequestType(CoreRequestType.IMAGEREQUEST)

    /** A request for a job. */
    public object JobRequest : RequestType(CoreRequestType.JOBREQUEST)

    /** A request for a file (like a *.sd or other). */
    public object FileRequest : RequestType(CoreRequestType.FILEREQUEST)

    /** A request for an arcgis 3d scene */
    public object SceneRequest : RequestType(CoreRequestType.SCENEREQUEST)

    /** A request for a service */
    public object ServiceRequest : RequestType(CoreRequestType.SERVICEREQUEST)

    /** A request for a raster processing operation */
    public object RasterRequest : RequestType(CoreRequestType.RASTERREQUEST)

    /** A request that is unknown. */
    public object Unknown : RequestType(CoreRequestType.UNKNOWN)

    public object Factory {
        /**
         * Maps each of the ten core values to its singleton. Any other value throws
         * IllegalArgumentException, so a new core value needs both a new object above and a branch
         * here.
         */
        public fun convertToPublic(coreRequestType: CoreRequestType): RequestType =
            when (coreRequestType) {
                CoreRequestType.REQUEST -> Request
                CoreRequestType.JSONREQUEST -> JsonRequest
                CoreRequestType.TILEREQUEST -> TileRequest
                CoreRequestType.IMAGEREQUEST -> ImageRequest
                CoreRequestType.JOBREQUEST -> JobRequest
                CoreRequestType.FILEREQUEST -> FileRequest
                CoreRequestType.SCENEREQUEST -> SceneRequest
                CoreRequestType.SERVICEREQUEST -> ServiceRequest
                CoreRequestType.RASTERREQUEST -> RasterRequest
                // UNKNOWN is a real core value mapped to Unknown. The else branch throws and never
                // falls back to Unknown.
                CoreRequestType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreRequestType enum value to public type.")
            }
    }
}
