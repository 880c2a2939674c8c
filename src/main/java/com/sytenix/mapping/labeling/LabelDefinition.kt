package com.sytenix.mapping.labeling

import com.sytenix.arcgisservices.LabelingPlacement
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLabelDefinition
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.symbology.TextSymbol

/**
 * Defines how text labels are displayed and how conflicting labels are treated.
 */
public class LabelDefinition internal constructor(
    internal val coreLabelDefinition: CoreLabelDefinition
) : JsonSerializable by JsonSerializableImpl(coreLabelDefinition) {

    /**
     * Constructs a label definition given a [labelExpression].
     */
    public constructor(
        labelExpression: LabelExpression,
        textSymbol: TextSymbol?
    ) : this(CoreLabelDefinition(labelExpression.coreLabelExpression, textSymbol?.coreTextSymbol)) {
        // Caches the caller's symbol so the getter returns this same instance instead of wrapping
        // the core symbol again.
        _textSymbol = textSymbol
    }

    /**
     * Determines how the labels are rotated.
     */
    public var angle: LabelAngle?
        get() {
            // The cache is only used when non-null, so an unset angle is fetched from the core on
            // every read until one is found or set.
            _angle?.let { return it }
            // The converted wrapper is kept so later reads return the same LabelAngle object.
            _angle = LabelAngle.Factory.convertToPublic(coreLabelDefinition.angle)
            return _angle
        }
        set(value) {
            // The cache and the core are both updated, so the next read returns exactly the object
            // passed in, including null.
            _angle = value
            coreLabelDefinition.setAngle(value?.coreLabelAngle)
        }
    private var _angle: LabelAngle? = null

    /**
     * The strategy to determine the rendering behavior of the labels assigned to this
     * definition when they overlap with labels assigned to other definitions.
     * If labels conflict with labels assigned to the same definition, use the
     * [removeDuplicatesStrategy] property instead.
     */
    public var deconflictionStrategy: LabelDeconflictionStrategy
        get() = LabelDeconflictionStrategy.Factory.convertToPublic(coreLabelDefinition.deconflictionStrategy)
        set(value) {
            // This and the other enum, number and string properties have no cache. Each read
            // converts the current core value.
            coreLabelDefinition.setDeconflictionStrategy(value.coreLabelDeconflictionStrategy)
        }

    /**
     * The labeling expression (arcade or sql) used to create labels.
     * This can be set to a label expression in SQL or Arcade.
     * Example SQL: `[ROAD_CLASS] + "\n" + [TRAFFIC]`.
     * Example Arcade: `IIF($feature.ROAD_CLASS == 2, $feature.NAME + " Rd", $feature.NAME)`
     */
    public var expression: LabelExpression
        get() {
            _expression?.let { return it }
            _expression = LabelExpression.Factory.convertToPublic(coreLabelDefinition.expression)
            // The non-null assertion throws if the conversion yields null, since the property type
            // is non-nullable.
            return _expression!!
        }
        set(value) {
            // Keeps the cached wrapper in step with the core; without this the getter would keep
            // returning the previous expression.
            _expression = value
            coreLabelDefinition.setExpression(value.coreLabelExpression)
        }
    private var _expression: LabelExpression? = null

    /**
     * The label overlap behavior for labels assigned to this definition that overlap
     * the boundary feature. If the label is completely enclosed by the boundary feature,
     * then the [labelOverlapStrategy] is used instead.
     */
    public var featureBoundaryOverlapStrategy: LabelOverlapStrategy
        get() {
            return LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.featureBoundaryOverlapStrategy)
        }
        set(value) {
            coreLabelDefinition.setFeatureBoundaryOverlapStrategy(value.coreLabelOverlapStrategy)
        }

    /**
     * The overlap behavior for labels assigned to this definition and
     * features to which the labels are anchored. If the label extent, while showing at
     * angle being calculated with current feature view point, is completely
     * enclosed by the feature and there's an ambiguity about which feature to anchor the label to,
     * then the [labelOverlapStrategy] is used instead.
     */
    public var featureInteriorOverlapStrategy: LabelOverlapStrategy
        get() {
            return LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.featureInteriorOverlapStrategy)
        }
        set(value) {
            coreLabelDefinition.setFeatureInteriorOverlapStrategy(value.coreLabelOverlapStrategy)
        }

    /**
     * The geometry used to ensure that labels assigned to this definition are optimally placed on a feature.
     */
    public var geometryStrategy: LabelGeometryStrategy
        get() {
            return LabelGeometryStrategy.Factory.convertToPublic(coreLabelDefinition.geometryStrategy)
        }
        set(value) {
            coreLabelDefinition.setGeometryStrategy(value.coreLabelGeometryStrategy)
        }

    /**
     * The label overlap behavior for labels assigned to this definition that overlap
     * other labels. If the label extent is completely enclosed by the boundary feature,
     * then the [featureBoundaryOverlapStrategy] is used instead.
     */
    public var labelOverlapStrategy: LabelOverlapStrategy
        get() {
            return LabelOverlapStrategy.Factory.convertToPublic(coreLabelDefinition.labelOverlapStrategy)
        }
        set(value) {
            coreLabelDefinition.setLabelOverlapStrategy(value.coreLabelOverlapStrategy)
        }

    /**
     * The method used for connecting two paths in a polyline label.
     */
    public var lineConnection: LabelLineConnection
        get() {
            return LabelLineConnection.Factory.convertToPublic(coreLabelDefinition.lineConnection)
        }
        set(value) {
            coreLabelDefinition.setLineConnection(value.coreLabelLineConnection)
        }

    /**
     * The determination of which order the to arrange labels assigned to this definition
     * along a line feature.
     */
    public var lineOrientation: LabelLineOrientation
        get() {
            return LabelLineOrientation.Factory.convertToPublic(coreLabelDefinition.lineOrientation)
        }
        set(value) {
            coreLabelDefinition.setLineOrientation(value.coreLabelLineOrientation)
        }

    /**
     * The maximum scale at which a feature will be labeled,
     * Returns null if the maximum scale is not set or it is less than or equal to zero.
     */
    public var maxScale: Double?
        get() {
            // A stored value at or below zero, or NaN, means no limit and reads as null, matching
            // what the setter writes for null input.
            if (coreLabelDefinition.maxScale lte 0.0 || coreLabelDefinition.maxScale.isNaN()) {
                return null
            }
            return coreLabelDefinition.maxScale
        }
        set(value) {
            // Null, NaN and negative values are all stored as 0.0, and the getter reports 0.0 as
            // null, so "unset" round-trips. For example, setting -5.0 stores 0.0 and reading gives
            // null, while setting 1000.0 reads back 1000.0. NaN must be tested on its own because
            // `NaN < 0.0` is false and would let NaN through.
            coreLabelDefinition.setMaxScale(if (value == null || value.isNaN() || value < 0.0) 0.0 else value)
        }

    /**
     * The minimum scale at which a feature will be labeled,
     * Returns null if the minimum scale is not set or is less than or equal to zero.
     */
    public var minScale: Double?
        get() {
            // Zero, negative or NaN minimum scale reads as null, so a value set to 0.0 reads back
            // as null, not 0.0.
            if (coreLabelDefinition.minScale lte 0.0 || coreLabelDefinition.minScale.isNaN()) {
                return null
            }
            return coreLabelDefinition.minScale
        }
        set(value) {
            // Same normalization as maxScale: null, NaN or a negative value is stored as 0.0,
            // which the getter then reports as null.
            coreLabelDefinition.setMinScale(if (value == null || value.isNaN() || value < 0.0) 0.0 else value)
        }

    /**
     * The label placement behavior for labels assigned to this definition that are
     * assigned to multipart geometries such as MultipartPolygon or MultipartPolyline.
     */
    public var multipartStrategy: LabelMultipartStrategy
        get() {
            return LabelMultipartStrategy.Factory.convertToPublic(coreLabelDefinition.multipartStrategy)
        }
        set(value) {
            coreLabelDefinition.setMultipartStrategy(value.coreLabelMultipartStrategy)
        }

    /**
     * The name of the label definition.
     */
    public var name: String
        get() = coreLabelDefinition.getName()
        set(value) {
            coreLabelDefinition.setName(value)
        }

    /**
     * The distance between the label to its anchor point.
     */
    public var offsetDistance: Double
        get() = coreLabelDefinition.offsetDistance
        set(value) {
            coreLabelDefinition.setOffsetDistance(value)
        }

    /**
     * Determines how labels will be displayed when the labels assigned to this definition
     * are too long to draw entirely within the length of the line geometry.
     */
    public var overrunStrategy: LabelOverrunStrategy
        get() = LabelOverrunStrategy.Factory.convertToPublic(coreLabelDefinition.overrunStrategy)
        set(value) {
            coreLabelDefinition.setOverrunStrategy(value.coreLabelOverrunStrategy)
        }

    /**
     * The desired label placement for labels assigned to this definition
     * relative to the point, line, or polygon feature associated with the label.
     */
    public var placement: LabelingPlacement
        get() = LabelingPlacement.Factory.convertToPublic(coreLabelDefinition.placement)
        set(value) {
            coreLabelDefinition.setPlacement(value.coreLabelingPlacement)
        }

    /**
     * The priority of the labels for labeling algorithms to determine which of the
     * conflicting labels get drawn. Labels with higher priority values will take precedence
     * over conflicting labels of lower priority values.
     */
    public var priority: Double
        get() = coreLabelDefinition.priority
        set(value) {
            coreLabelDefinition.setPriority(value)
        }

    /**
     * The distance within which a label is removed if the label's text matches a neighboring label.
     *
     *  NOTE: This property applies only to labels assigned to a feature class or layer for which the
     *  [removeDuplicatesStrategy] is removeDuplicatesLabels.
     */
    public var removeDuplicatesDistance: Double
        get() = coreLabelDefinition.removeDuplicatesDistance
        set(value) {
            coreLabelDefinition.setRemoveDuplicatesDistance(value)
        }

    /**
     * The method used to control labels with the same label text.
     *
     * NOTE: Duplicate labels may only be removed for labels assigned to point layers,
     * not for labels assigned to polyline or polygon layers.
     */
    public var removeDuplicatesStrategy: LabelRemoveDuplicatesStrategy
        get() {
            return LabelRemoveDuplicatesStrategy.Factory.convertToPublic(coreLabelDefinition.removeDuplicatesStrategy)
        }
        set(value) {
            coreLabelDefinition.setRemoveDuplicatesStrategy(value.coreLabelRemoveDuplicatesStrategy)
        }

    /**
     * The maximum spacing between consecutive repeated
     * labels assigned to this definition. This number is used only if the
     * [repeatStrategy] is [LabelRepeatStrategy.AlongLine].
     */
    public var repeatDistance: Double
        get() = coreLabelDefinition.repeatDistance
        set(value) {
            coreLabelDefinition.setRepeatDistance(value)
        }

    /**
     * The method of repeating labels assigned to this definition when there are multiple
     * instances of the labels along a single line feature or polygon boundary.
     */
    public var repeatStrategy: LabelRepeatStrategy
        get() {
            return LabelRepeatStrategy.Factory.convertToPublic(coreLabelDefinition.repeatStrategy)
        }
        set(value) {
            coreLabelDefinition.setRepeatStrategy(value.coreLabelRepeatStrategy)
        }

    /**
     * The rule for aligning the stacked characters when the [textLayout] is
     * stacked.
     */
    public var stackAlignment: LabelStackAlignment
        get() = LabelStackAlignment.Factory.convertToPublic(coreLabelDefinition.stackAlignment)
        set(value) {
            coreLabelDefinition.setStackAlignment(value.coreLabelStackAlignment)
        }

    /**
     * [LabelStackBreakPosition] specifying the text breaks.
     */
    public var stackBreakPosition: LabelStackBreakPosition
        get() = LabelStackBreakPosition.Factory.convertToPublic(coreLabelDefinition.stackBreakPosition)
        set(value) {
            coreLabelDefinition.setStackBreakPosition(value.coreLabelStackBreakPosition)
        }

    /** The upper limit on the number of characters in a single line of text.
     */
    public var stackRowLength: Double
        get() = coreLabelDefinition.stackRowLength
        set(value) {
            coreLabelDefinition.setStackRowLength(value)
        }

    /** A list of [LabelStackSeparator] text separators.
     */
    public val stackSeparators: List<LabelStackSeparator>
        get() {
            // The list is converted once and cached. All later reads return that same list object,
            // and there is no setter to replace it.
            _stackSeparators?.let { return it }
            val coreStackSeparators: CoreVector = coreLabelDefinition.getStackSeparators()
            // The conversion is done on the first read, not at construction, so a definition whose
            // separators are never read never converts them.
            _stackSeparators = coreStackSeparators.convertToPublic()
            return _stackSeparators!!
        }
    private var _stackSeparators: MutableListImpl<LabelStackSeparator>? = null

        /**
         * The method used to set the stack strategy that can include text breaking options.
         */
    public var stackStrategy: LabelStackStrategy
        get() {
            return LabelStackStrategy.Factory.convertToPublic(coreLabelDefinition.stackStrategy)
        }
        set(value) {
            coreLabelDefinition.setStackStrategy(value.coreLabelStackStrategy)
        }

    /**
     * Determines the text is broken into one or more lines of text.
     */
    public var textLayout: LabelTextLayout
        get() {
            return LabelTextLayout.Factory.convertToPublic(coreLabelDefinition.textLayout)
        }
        set(value) {
            coreLabelDefinition.setTextLayout(value.coreLabelTextLayout)
        }

    /**
     * The desired angular rotation for labels assigned to this definition.
     */
    public var textOrientation: LabelTextOrientation
        get() {
            return LabelTextOrientation.Factory.convertToPublic(coreLabelDefinition.getTextOrientation())
        }
        set(value) {
            coreLabelDefinition.setTextOrientation(value.coreLabelTextOrientation)
        }

    /**
     * The text symbol used by labels assigned to this definition.
     */
    public var textSymbol: TextSymbol?
        get() {
            // A null cache falls through to the core, so a symbol present only in the core, such
            // as one from JSON, is wrapped on first read.
            _textSymbol?.let { return it }
            _textSymbol = TextSymbol.Factory.convertToPublic(coreLabelDefinition.textSymbol)
            return _textSymbol
        }
        set(value) {
            // Setting null clears the cache as well as the core symbol, so the next read asks the
            // core again.
            _textSymbol = value
            coreLabelDefinition.setTextSymbol(value?.coreTextSymbol)
        }
    private var _textSymbol: TextSymbol? = null

    /**
     * Returns true if labels assigned to this definition are rendered using coded value
     * domain text for fields that have coded value domains, or false if codes are rendered.
     */
    public var useCodedValues: Boolean
        get() {
            return coreLabelDefinition.useCodedValues
        }
        set(value) {
            coreLabelDefinition.setUseCodedValues(value)
        }

    /**
     * The where clause used by labels assigned to this definition to filter the graphics to label.
     */
    public var whereClause: String
        get() = coreLabelDefinition.getWhereClause()
        set(value) {
            coreLabelDefinition.setWhereClause(value)
        }

    /**
     * A dictionary of properties in JSON format that are not recognized.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith(expression = "JsonSerializable.toJson()")
    )
    internal val unknownJson: Map<String, Any?>
        get() {
            // Converted once and cached. Later reads return the same map even if the core JSON
            // changes afterwards.
            _unknownJson?.let { return it }
            val coreUnknownJson = coreLabelDefinition.unknownJSON
            // JsonNullElementConverter handles JSON null entries during conversion, so they do not
            // break the map conversion.
            _unknownJson = coreUnknownJson.convertToPublic(JsonNullElementConverter())
            return _unknownJson!!
        }
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * A dictionary of properties in JSON format that are currently unsupported.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith(expression = "JsonSerializable.toJson()")
    )
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Cached the same way as unknownJson: the map is built on the first read and reused
            // afterwards.
            _unsupportedJson?.let { return it }
            val coreUnsupportedJson = coreLabelDefinition.unsupportedJSON
            _unsupportedJson = coreUnsupportedJson.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson!!
        }
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    public companion object {
        /**
         * Constructs a LabelDefinition from the given JSON String and returns
         * the object type as [LabelDefinition]. Returns null if the JSON is invalid
         * or does not correspond to a LabelDefinition object.
         */
        public fun fromJsonOrNull(json: String): LabelDefinition? {
            // Any Throwable from parsing or wrapping becomes null, so callers get no exception for
            // bad or mismatched JSON.
            return try {
                Factory.convertToPublic(CoreLabelDefinition.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Wraps a CoreLabelDefinition with the internal constructor. fromJsonOrNull relies on it to
     * turn parsed core objects into public ones.
     */
    internal object Factory : WrappingFactory<CoreLabelDefinition, LabelDefinition>(::LabelDefinition)
}
