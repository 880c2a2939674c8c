package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorStyle
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.Symbol

/**
 * Style properties of a geometry editor that define different symbols, such as vertex and line symbol, that
 * the geometry editor will use to illustrate user interaction with the geometry.
 *
 * @see GeometryEditor
 */
public class GeometryEditorStyle internal constructor(internal val coreGeometryEditorStyle: CoreGeometryEditorStyle) {

    /**
     * Builds a fresh core style. Every symbol property reads from it until set.
     */
    public constructor() : this(CoreGeometryEditorStyle())

    /**
     * The symbol used to drag bounding box corners to resize the selected element.
     */

    public var boundingBoxHandleSymbol: Symbol?
        get() = _boundingBoxHandleSymbol
            ?: Symbol.Factory.convertToPublic(
                coreGeometryEditorStyle.boundingBoxHandleSymbol
            ).also { _boundingBoxHandleSymbol = it }
        set(value) {
            // Cache the caller's object first, so the getter returns the very instance that was
            // set rather than a new wrapper around its core symbol.
            _boundingBoxHandleSymbol = value
            // A null value clears the core symbol. The cache is then null too, so the next read
            // converts whatever the core holds.
            coreGeometryEditorStyle.boundingBoxHandleSymbol = value?.coreSymbol
        }
    /**
     * Null until the first read or set. If the core conversion yields null, nothing sticks, and
     * each read converts again.
     */
    private var _boundingBoxHandleSymbol: Symbol? = null

    /**
     * The symbol used to represent the bounding box in the geometry editor.
     */
    public var boundingBoxSymbol: Symbol?
        get() = _boundingBoxSymbol ?: Symbol.Factory.convertToPublic(
            coreGeometryEditorStyle.boundingBoxSymbol
        ).also { _boundingBoxSymbol = it }
        set(value) {
            // Same cache-then-core order as boundingBoxHandleSymbol, so a read after a set returns
            // the set instance.
            _boundingBoxSymbol = value
            coreGeometryEditorStyle.boundingBoxSymbol = value?.coreSymbol
        }
    private var _boundingBoxSymbol: Symbol? = null

    /**
     * The symbol used to display the feedback line.
     */
    public var feedbackLineSymbol: Symbol?
        get() = _feedbackLineSymbol ?: Symbol.Factory.convertToPublic(
            coreGeometryEditorStyle.feedbackLineSymbol
        ).also { _feedbackLineSymbol = it }
        set(value) {
            // The public object and the core symbol must change together, or the getter would keep
            // returning a symbol the core no longer uses.
            _feedbackLineSymbol = value
            coreGeometryEditorStyle.feedbackLineSymbol = value?.coreSymbol
        }
    private var _feedbackLineSymbol: Symbol? = null

    /**
     * The symbol used to display the feedback vertex.
     */
    public var feedbackVertexSymbol: Symbol?
        get() = _feedbackVertexSymbol ?: Symbol.Factory.convertToPublic(
            coreGeometryEditorStyle.feedbackVertexSymbol
        ).also { _feedbackVertexSymbol = it }
        set(value) {
            _feedbackVertexSymbol = value
            coreGeometryEditorStyle.feedbackVertexSymbol = value?.coreSymbol
        }
    private var _feedbackVertexSymbol: Symbol? = null

    /**
     * The symbol used to represent polygon geometry in the geometry editor.
     */
    public var fillSymbol: Symbol?
        get() = _fillSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.fillSymbol)
            .also { _fillSymbol = it }
        set(value) {
            // Same rule as the other symbols: cache first, then push the core symbol, with null
            // clearing both.
            _fillSymbol = value
            coreGeometryEditorStyle.fillSymbol = value?.coreSymbol
        }
    private var _fillSymbol: Symbol? = null

    /**
     * The grow effect created by the geometry editor.
     *
     * @see GeometryEditorGrowEffect
     */
    public var growEffect: GeometryEditorGrowEffect?
        get() = _growEffect ?: GeometryEditorGrowEffect.Factory.convertToPublic(
            coreGeometryEditorStyle.growEffect
        ).also { _growEffect = it }
        set(value) {
            // The grow effect follows the symbol pattern but pushes coreGeometryEditorGrowEffect.
            // Null clears it in the core.
            _growEffect = value
            coreGeometryEditorStyle.growEffect = value?.coreGeometryEditorGrowEffect
        }
    /**
     * Holds the wrapper last set or read. It is null before either, or when the core conversion
     * gave null.
     */
    private var _growEffect: GeometryEditorGrowEffect? = null

    /**
     * The symbol used to represent line geometry in the geometry editor.
     */
    public var lineSymbol: Symbol?
        get() = _lineSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.lineSymbol)
            .also { _lineSymbol = it }
        set(value) {
            _lineSymbol = value
            coreGeometryEditorStyle.lineSymbol = value?.coreSymbol
        }
    private var _lineSymbol: Symbol? = null

    /**
     * The symbol used to represent midvertices.
     */
    public var midVertexSymbol: Symbol?
        get() = _midVertexSymbol ?: Symbol.Factory.convertToPublic(
            coreGeometryEditorStyle.midVertexSymbol
        ).also { _midVertexSymbol = it }
        set(value) {
            _midVertexSymbol = value
            coreGeometryEditorStyle.midVertexSymbol = value?.coreSymbol
        }
    private var _midVertexSymbol: Symbol? = null

    /**
     * The symbol used to provide feedback when there are multiple snap candidates to select from.
     */
    public var multipleSnapCandidatesSymbol: Symbol?
        get() = _multipleSnapCandidatesSymbol ?: Symbol.Factory.convertToPublic(
            coreGeometryEditorStyle.multipleSnapCandidatesSymbol
        ).also { _multipleSnapCandidatesSymbol = it }
        set(value) {
            _multipleSnapCandidatesSymbol = value
            coreGeometryEditorStyle.multipleSnapCandidatesSymbol = value?.coreSymbol
        }
    private var _multipleSnapCandidatesSymbol: Symbol? = null

    /**
     * The opacity of the geometry editor's symbols.
     */
    public var opacity: Float
        get() = coreGeometryEditorStyle.opacity
        set(value) {
            // Opacity is not cached; each read and write goes straight to the core style.
            coreGeometryEditorStyle.opacity = value
        }

    /**
     * The symbol used to rotate the selected element.
     */

    public var rotateHandleSymbol: Symbol?
        get() = _rotateHandleSymbol ?: Symbol.Factory.convertToPublic(
            coreGeometryEditorStyle.rotateHandleSymbol
        ).also { _rotateHandleSymbol = it }
        set(value) {
            // Same cache-then-core order as the other handle symbol, boundingBoxHandleSymbol.
            _rotateHandleSymbol = value
            coreGeometryEditorStyle.rotateHandleSymbol = value?.coreSymbol
        }
    private var _rotateHandleSymbol: Symbol? = null

    /**
     * The symbol used to represent a selected midvertex in the geometry editor.
     */
    public var selectedMidVertexSymbol: Symbol?
        get() = _selectedMidVertexSymbol ?: Symbol.Factory.convertToPublic(
            coreGeometryEditorStyle.selectedMidVertexSymbol
        ).also { _selectedMidVertexSymbol = it }
        set(value) {
            _selectedMidVertexSymbol = value
            coreGeometryEditorStyle.selectedMidVertexSymbol = value?.coreSymbol
        }
    private var _selectedMidVertexSymbol: Symbol? = null

    /**
     * The symbol used to represent a selected vertex in the geometry editor.
     */
    public var selectedVertexSymbol: Symbol?
        get() = _selectedVertexSymbol ?: Symbol.Factory.convertToPublic(
            coreGeometryEditorStyle.selectedVertexSymbol
        ).also { _selectedVertexSymbol = it }
        set(value) {
            _selectedVertexSymbol = value
            coreGeometryEditorStyle.selectedVertexSymbol = value?.coreSymbol
        }
    private var _selectedVertexSymbol: Symbol? = null

    /**
     * The symbol used to provide feedback when there is a snap to a line.
     */
    public var snappedToLineSymbol: Symbol?
        get() = _snappedToLineSymbol ?: Symbol.Factory.convertToPublic(
            coreGeometryEditorStyle.snappedToLineSymbol
        ).also { _snappedToLineSymbol = it }
        set(value) {
            _snappedToLineSymbol = value
            coreGeometryEditorStyle.snappedToLineSymbol = value?.coreSymbol
        }
    private var _snappedToLineSymbol: Symbol? = null

    /**
     * The symbol used to provide feedback when there is a snap to a vertex.
     */
    public var snappedToVertexSymbol: Symbol?
        get() = _snappedToVertexSymbol ?: Symbol.Factory.convertToPublic(
            coreGeometryEditorStyle.snappedToVertexSymbol
        ).also { _snappedToVertexSymbol = it }
        set(value) {
            _snappedToVertexSymbol = value
            coreGeometryEditorStyle.snappedToVertexSymbol = value?.coreSymbol
        }
    private var _snappedToVertexSymbol: Symbol? = null

    /**
     * The symbol used to represent vertices in the geometry editor.
     */
    public var vertexSymbol: Symbol?
        get() = _vertexSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.vertexSymbol)
            .also { _vertexSymbol = it }
        set(value) {
            // Setting vertexSymbol touches only this field. Selected, mid and snapped vertex
            // symbols stay as they are.
            _vertexSymbol = value
            coreGeometryEditorStyle.vertexSymbol = value?.coreSymbol
        }
    private var _vertexSymbol: Symbol? = null

    /**
     * The symbol used to render text during vertex editing in the geometry editor.
     */
    public var vertexTextSymbol: Symbol?
        get() = _vertexTextSymbol ?: Symbol.Factory.convertToPublic(
            coreGeometryEditorStyle.vertexTextSymbol
        ).also { _vertexTextSymbol = it }
        set(value) {
            // A text symbol goes through the same Symbol conversion and cache as the others.
            _vertexTextSymbol = value
            coreGeometryEditorStyle.vertexTextSymbol = value?.coreSymbol
        }
    private var _vertexTextSymbol: Symbol? = null

    /**
     * Creates and converts an internal CoreGeometryEditorStyle to a public [GeometryEditorStyle]
     */
    internal object Factory : WrappingFactory<CoreGeometryEditorStyle, GeometryEditorStyle>(
        ::GeometryEditorStyle
    )
}
