package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.Point
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreCanRedoChangedCallbackListener
import com.sytenix.internal.jni.CoreCanUndoChangedCallbackListener
import com.sytenix.internal.jni.CoreGeometryChangedCallbackListener
import com.sytenix.internal.jni.CoreGeometryEditor
import com.sytenix.internal.jni.CoreHoveredElementChangedCallbackListener
import com.sytenix.internal.jni.CoreIsStartedChangedCallbackListener
import com.sytenix.internal.jni.CorePickedUpElementChangedCallbackListener
import com.sytenix.internal.jni.CoreSelectedElementChangedCallbackListener
import com.sytenix.internal.jni.CoreSnapChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Interactively creates and edits a geometry, exposing the editor's state as flows that are
 * updated from the core editor's callbacks.
 */
public class GeometryEditor(
  internal val coreGeometryEditor: CoreGeometryEditor,
) {
  /**
   * Seeded from the core's current value so the flow is correct before any callback fires.
   * Initializers run in declaration order, so this flow exists before the listener below is
   * registered and can write to it.
   */
  private val _canRedo: MutableStateFlow<Boolean> = MutableStateFlow(coreGeometryEditor.getCanRedo())

  /**
   * Check if it is possible to redo the last undo.
   */
  public val canRedo: StateFlow<Boolean> = _canRedo.asStateFlow()

  /**
   * Kept in a property so a reference to the listener lives as long as this editor. Each change
   * the core reports replaces the flow's value.
   */
  private val canRedoChangedCallbackListener = CoreCanRedoChangedCallbackListener {
    _canRedo.value = it
  }.also {
    coreGeometryEditor.setCanRedoChangedCallback(it)
  }

  private val _canUndo: MutableStateFlow<Boolean> = MutableStateFlow(coreGeometryEditor.getCanUndo())

  /**
   * Check if it is possible to undo the last change.
   */
  public val canUndo: StateFlow<Boolean> = _canUndo.asStateFlow()

  private val canUndoChangedCallbackListener = CoreCanUndoChangedCallbackListener {
    _canUndo.value = it
  }.also {
    coreGeometryEditor.setCanUndoChangedCallback(it)
  }

  private val _geometry: MutableStateFlow<Geometry?> = MutableStateFlow(
    Geometry.Factory.convertToPublic(coreGeometryEditor.getGeometry())
  )

  /**
   * The geometry being edited.
   */
  public val geometry: StateFlow<Geometry?> = _geometry.asStateFlow()

  private val geometryChangedCallbackListener = CoreGeometryChangedCallbackListener {
    _geometry.value = Geometry.Factory.convertToPublic(it)
  }.also {
    coreGeometryEditor.setGeometryChangedCallback(it)
  }

  /**
   * The core reports the hovered element through its own hoverable type. It is converted and
   * narrowed to the public interface, and null stays null.
   */
  private val _hoveredElement: MutableStateFlow<GeometryEditorHoverable?> = MutableStateFlow(
    coreGeometryEditor.getHoveredElement()?.let { it.convertToPublic() as GeometryEditorHoverable? }
  )

  /**
   * The element currently hovered over, or null if nothing is hovered.
   */
  public val hoveredElement: StateFlow<GeometryEditorHoverable?> = _hoveredElement.asStateFlow()

  private val hoveredElementChangedCallbackListener = CoreHoveredElementChangedCallbackListener {
    // Same conversion as the initial value, so the flow only ever holds a GeometryEditorHoverable
    // or null.
    _hoveredElement.value = it?.let { element -> element.convertToPublic() as GeometryEditorHoverable? }
  }.also {
    coreGeometryEditor.setHoveredElementChangedCallback(it)
  }

  /**
   * Whether the geometry editor is visible.
   */
  public var isVisible: Boolean
    get() {
      return coreGeometryEditor.getIsVisible()
    }
    set(isVisible) {
      coreGeometryEditor.setIsVisible(isVisible)
    }

  private val _isStarted: MutableStateFlow<Boolean> = MutableStateFlow(coreGeometryEditor.getIsStarted())

  /**
   * Whether the geometry editor is started (currently editing a geometry).
   */
  public val isStarted: StateFlow<Boolean> = _isStarted.asStateFlow()

  private val isStartedChangedCallbackListener = CoreIsStartedChangedCallbackListener {
    _isStarted.value = it
  }.also {
    coreGeometryEditor.setIsStartedChangedCallback(it)
  }

  /**
   * The element factory returns null for a null core element, so this starts as null when nothing
   * is picked up.
   */
  private val _pickedUpElement: MutableStateFlow<GeometryEditorElement?> = MutableStateFlow(
    GeometryEditorElement.Factory.convertToPublic(coreGeometryEditor.getPickedUpElement())
  )

  /**
   * If an element is picked up, this will be the picked up element.
   */
  public val pickedUpElement: StateFlow<GeometryEditorElement?> = _pickedUpElement.asStateFlow()

  private val pickedUpElementChangedCallbackListener = CorePickedUpElementChangedCallbackListener {
    _pickedUpElement.value = GeometryEditorElement.Factory.convertToPublic(it)
  }.also {
    coreGeometryEditor.setPickedUpElementChangedCallback(it)
  }

  private val _selectedElement: MutableStateFlow<GeometryEditorElement?> = MutableStateFlow(
    GeometryEditorElement.Factory.convertToPublic(coreGeometryEditor.getSelectedElement())
  )

  /**
   * The currently selected element, or null if nothing is selected.
   */
  public val selectedElement: StateFlow<GeometryEditorElement?> = _selectedElement.asStateFlow()

  private val selectedElementChangedCallbackListener = CoreSelectedElementChangedCallbackListener {
    _selectedElement.value = GeometryEditorElement.Factory.convertToPublic(it)
  }.also {
    coreGeometryEditor.setSelectedElementChangedCallback(it)
  }

  /**
   * Represents the information relating to snapping.
   */
  private var createdSnapSettings: SnapSettings? = null
  /**
   * The core settings are wrapped on the first read and cached, so later reads return the same
   * instance. Setting a value replaces the cache and passes its core object to the editor, so the
   * next read returns exactly the object that was set.
   */
  public var snapSettings: SnapSettings
    get() {
      if (createdSnapSettings == null) {
        createdSnapSettings = SnapSettings.Factory.convertToPublic(
          coreGeometryEditor.getSnapSettings()
        )
      }
      return createdSnapSettings!!
    }
    set(snapSettings) {
      createdSnapSettings = snapSettings
      coreGeometryEditor.setSnapSettings(createdSnapSettings!!.coreSnapSettings)
    }

  /**
   * Notifies whenever the snap changes.
   */
  private val _snapChanged = MutableSharedFlow<SnapChangedInfo>(
    extraBufferCapacity = Int.MAX_VALUE,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  public val snapChanged: SharedFlow<SnapChangedInfo> = _snapChanged.asSharedFlow()

  /**
   * The buffer is effectively unbounded and drops the oldest entry on overflow, so tryEmit never
   * suspends and never fails on the core's callback. There is no replay, so changes emitted while
   * nothing collects are lost. The !! assumes the core never reports a null snap change.
   */
  private val snapChangedCallbackListener = CoreSnapChangedCallbackListener {
    _snapChanged.tryEmit(SnapChangedInfo.Factory.convertToPublic(it)!!)
  }.also {
    coreGeometryEditor.setSnapChangedCallback(it)
  }

  /**
   * The current tool used for editing. Tools interpret user input differently based on their
   * own rules.
   */
  private var createdTool: GeometryEditorTool? = null
  /**
   * Same caching as snapSettings. The tool is wrapped once from the core, and a set replaces both
   * the cached wrapper and the core's tool.
   */
  public var tool: GeometryEditorTool
    get() {
      if (createdTool == null) {
        createdTool = GeometryEditorTool.Factory.convertToPublic(coreGeometryEditor.getTool())
      }
      return createdTool!!
    }
    set(tool) {
      createdTool = tool
      coreGeometryEditor.setTool(createdTool!!.coreGeometryEditorTool)
    }

  /**
   * Initializes a new instance of GeometryEditor.
   */
  public constructor() : this(CoreGeometryEditor())

  /**
   * Cancels the current action.
   */
  public fun cancelCurrentAction() {
    coreGeometryEditor.cancelCurrentAction()
  }

  /**
   * Clears the geometry being edited.
   */
  public fun clearGeometry() {
    coreGeometryEditor.clearGeometry()
  }

  /**
   * Clears the selected elements.
   */
  public fun clearSelection() {
    coreGeometryEditor.clearSelection()
  }

  /**
   * Deletes the selected element.
   */
  public fun deleteSelectedElement() {
    coreGeometryEditor.deleteSelectedElement()
  }

  /**
   * Inserts a vertex at the specified [point].
   */
  public fun insertVertex(point: Point) {
    coreGeometryEditor.insertVertex(point.corePoint)
  }

  /**
   * Moves the selected element by the specified [deltaX] and [deltaY].
   */
  public fun moveSelectedElement(deltaX: Double, deltaY: Double) {
    coreGeometryEditor.moveSelectedElementWithDelta(deltaX, deltaY)
  }

  /**
   * Moves the selected element to the specified [newPoint].
   */
  public fun moveSelectedElement(newPoint: Point) {
    coreGeometryEditor.moveSelectedElement(newPoint.corePoint)
  }

  /**
   * Redoes the last undo.
   */
  public fun redo() {
    coreGeometryEditor.redo()
  }

  /**
   * Replaces the current geometry with the specified [geometry].
   */
  public fun replaceGeometry(geometry: Geometry) {
    coreGeometryEditor.replaceGeometry(geometry.coreGeometry)
  }

  /**
   * Rotates the selected element about an optional [origin] point by the given [angle].
   */
  public fun rotateSelectedElement(angle: Double, origin: Point? = null) {
    // A null origin is passed to the core as null.
    coreGeometryEditor.rotateSelectedElement(angle, origin?.corePoint)
  }

  /**
   * Scales the selected element with the specified [scaleX] and [scaleY] about an optional
   * [origin] point.
   */
  public fun scaleSelectedElement(scaleX: Double, scaleY: Double, origin: Point? = null) {
    coreGeometryEditor.scaleSelectedElement(scaleX, scaleY, origin?.corePoint)
  }

  /**
   * Selects the edited geometry.
   */
  public fun selectGeometry() {
    coreGeometryEditor.selectGeometry()
  }

  /**
   * Selects the mid-vertex (virtual vertex) at the specified [partIndex] and
   * [segmentIndex].
   */
  public fun selectMidVertex(partIndex: Int, segmentIndex: Int) {
    coreGeometryEditor.selectMidVertex(partIndex.toLong(), segmentIndex.toLong())
  }

  /**
   * Selects the part at the specified [partIndex].
   */
  public fun selectPart(partIndex: Int) {
    coreGeometryEditor.selectPart(partIndex.toLong())
  }

  /**
   * Selects the vertex at the specified [partIndex] and [vertexIndex].
   */
  public fun selectVertex(partIndex: Int, vertexIndex: Int) {
    coreGeometryEditor.selectVertex(partIndex.toLong(), vertexIndex.toLong())
  }

  /**
   * Starts geometry editing with [initialGeometry] as the geometry that will be edited.
   */
  public fun start(initialGeometry: Geometry) {
    coreGeometryEditor.startWithGeometry(initialGeometry.coreGeometry)
  }

  /**
   * Starts geometry editing with a new geometry of the desired [geometryType].
   */
  public fun start(geometryType: GeometryType) {
    coreGeometryEditor.startWithGeometryType(geometryType.coreGeometryType)
  }

  /**
   * Stops geometry editing and returns the geometry as it is at the time of the call.
   */
  public fun stop(): Geometry? {
    return Geometry.Factory.convertToPublic(coreGeometryEditor.stop())
  }

  /**
   * Undoes the last change.
   */
  public fun undo() {
    coreGeometryEditor.undo()
  }

  /**
   * Wraps an existing core editor through the primary constructor, so every state flow and
   * callback above is set up for it as well.
   */
  internal object Factory : WrappingFactory<CoreGeometryEditor, GeometryEditor>(::GeometryEditor)
}
