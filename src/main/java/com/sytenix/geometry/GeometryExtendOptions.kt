package com.sytenix.geometry

/**
 * The options to determine how much the polyline can be extended.
 */
public sealed class GeometryExtendOptions(
    internal val coreGeometryExtendOptions: Int
) {
    /**
     * No requirements determined.
     */
    public object Default : GeometryExtendOptions(0)

    /**
     *  If Set, then the source attributes of the start point
     * (if [RelocateEnds][GeometryExtendOptions.RelocateEnds] or [KeepEndAttributes][GeometryExtendOptions.KeepEndAttributes] are set)
     * are not used in the final result if the polyline is extended from the start.
     */
    public object DoNotExtendFromStartPoint : GeometryExtendOptions(8)

    /**
     * If set, then the source attributes of the end point
     * (if [RelocateEnds][GeometryExtendOptions.RelocateEnds] or [KeepEndAttributes][GeometryExtendOptions.KeepEndAttributes] are set)
     * are not used in the final result if the polyline is extended at the end.
     */
    public object DoNotExtendFromEndPoint : GeometryExtendOptions(16)

    /**
     * The coordinates of the previous path in the source geometry that are closest to the start
     * and end points of the input polyline are not used, and the input polyline's corresponding coordinates
     * become the end-points of both the first and last path in the source geometry.
     */
    public object RelocateEnds : GeometryExtendOptions(1)

    /**
     * The end-attributes of the previous path are not used; instead, the input polyline's corresponding
     * attribute values are used instead.
     */
    public object KeepEndAttributes : GeometryExtendOptions(2)

    /**
     * No end attributes are used.
     */
    public object NoEndAttributes : GeometryExtendOptions(4)

    internal object Factory {
        /**
         * Decodes a combined bit value into every option whose bits are all set. For example, 9 (8
         * or 1) gives Default, RelocateEnds and DoNotExtendFromStartPoint.
         */
        fun convertToPublic(coreEnumValues: Int) = setOf(
            Default,
            RelocateEnds,
            KeepEndAttributes,
            NoEndAttributes,
            DoNotExtendFromStartPoint,
            DoNotExtendFromEndPoint
        ).filter { it.mask(coreEnumValues) }.toSet()
    }

    /**
     * True only when all of this option's bits are present in the value. Default has the value 0,
     * so it always matches, and every decoded set contains it.
     */
    internal fun mask(coreEnumValues: Int) =
        (coreEnumValues and coreGeometryExtendOptions) == coreGeometryExtendOptions
}
