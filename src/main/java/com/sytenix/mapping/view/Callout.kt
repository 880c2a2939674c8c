package com.sytenix.mapping.view

import com.sytenix.geometry.AngularUnit
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Multipoint
import com.sytenix.geometry.Point
import com.sytenix.geometry.PointBuilder
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.symbology.CompositeSymbol
import com.sytenix.mapping.symbology.MarkerSymbol
import com.sytenix.mapping.symbology.SymbolAngleAlignment
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.graphics.drawable.shapes.Shape
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.data.Feature
import com.sytenix.internal.kotlinextensions.dpToPixels
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.FeatureRenderingMode
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

private const val ANIMATION_TIME: Long = 300L

/**
 * Computes the offset to the leader point of a marker symbol.
 */
internal fun MarkerSymbol.leaderPointOffset(): LeaderPointOffset {
    // Determine the offsets with rotation.
    var leaderPointOffset = DoubleXY(leaderOffsetX, leaderOffsetY)

    // Rotation is skipped only when the angle is exactly zero; any other value, including a
    // negative one, is converted from degrees and applied.
    if (!angle.equals(0f)) {
        // Convert the rotation angle to radians because [rotate] expects it to be in radians.
        val radians = AngularUnit.degrees.toRadians(angle.toDouble())
        leaderPointOffset = leaderPointOffset.rotate(radians)
    }

    // Now, turn it into offsets with translation
    val offsets = DoubleXY(offsetX, offsetY)
    // The symbol's own offsetX and offsetY are applied after rotation, so they are never turned by
    // the symbol angle.
    leaderPointOffset = leaderPointOffset.offset(offsets)

    // Invert the value of Y since the leader point is computed on screen
    // and the object coordinates have vertical axis pointing in the
    // opposite direction.
    leaderPointOffset = DoubleXY(leaderPointOffset.x, -leaderPointOffset.y)

    // The flag is true only for map alignment; every other angle alignment yields false.
    return LeaderPointOffset(leaderPointOffset, angleAlignment == SymbolAngleAlignment.Map)
}

/**
 * Computes the offset to the leader point of the first marker symbol of a composite symbol.
 */
internal fun CompositeSymbol.leaderPointOffset(): LeaderPointOffset {
    // Use the first marker symbol, if any.
    val markerSymbol = symbols.filterIsInstance<MarkerSymbol>().firstOrNull()
    // Only the first marker symbol in the list is used; later markers are ignored.
    val offset = markerSymbol?.leaderPointOffset()
    if (offset != null) return offset

    // With no marker symbol present, the default leader point offset is returned.
    return LeaderPointOffset()
}

/**
 * Computes the location for a callout.
 *
 * @param geometry The feature geometry.
 */
public fun Point?.calloutLocation(geometry: Geometry): Point {
    (geometry as? Point)?.let { return it }

    // A point geometry has already been returned unchanged, so this path runs only for other
    // geometry types.
    val spatialReference = this?.spatialReference
    // A null receiver, or one without a spatial reference, cannot be projected into, so the extent
    // center below is used instead.
    if (this != null && spatialReference != null) {
        // Project the feature geometry to the view's spatial reference.
        GeometryEngine.projectOrNull(geometry, spatialReference)?.let {
            // Normalize the feature and the location.
            GeometryEngine.normalizeCentralMeridian(it)?.let { normalizedFeatureGeometry ->
                val normalizedLocation = PointBuilder(this).apply { normalize() }.toGeometry()
                // For a multipoint the result is always one of its own points; other geometries
                // may give a point interpolated along a segment.
                val nearestResult = when (normalizedFeatureGeometry) {
                    // Find the closest vertex to the location in the case of multi point to not get an interpolated point.
                    is Multipoint -> GeometryEngine.nearestVertex(normalizedFeatureGeometry, normalizedLocation)
                    // Compute the nearest result
                    else -> GeometryEngine.nearestCoordinate(normalizedFeatureGeometry, normalizedLocation)
                }
                // Now return the nearest coordinate which is a point to a location within the initial feature geometry.
                nearestResult?.coordinate?.let { coordinate -> return coordinate }
            }
        }
        // Reached when projection, normalization or the nearest search yields null; the receiver
        // location itself is then used.
        return this
    }
    // Just return the center of the extent of the feature as a default location.
    return geometry.extent.center
}

/**
 * Gets the rotation angle of map or view for a geo view control
 */
internal fun GeoView.rotation(): Double =
    if (this is SceneView) {
        // A scene view with no center-and-scale viewpoint reports a rotation of 0.0. Any view that
        // is not a SceneView is treated as a MapView.
        getCurrentViewpoint(ViewpointType.CenterAndScale)?.rotation ?: 0.0
    } else {
        (this as MapView).mapRotation.value.toDouble()
    }

/**
 * A Callout is a view that displays custom content at a geographic location on a [GeoView],
 * for example attribute values associated with features.
 */
public class Callout(private val geoview: GeoView) {

    private lateinit var contentView: View
    private lateinit var leaderLocation: LeaderLocation

    internal val calloutView: CalloutView = CalloutView(geoview.context)

    /**
     * Whether the callout should show with animation.
     */
    public var isAnimationEnabled: Boolean = false

    /**
     * Whether the callout is currently visible or not.
     *
     * @return true if the callout is currently visible, false otherwise
     */
    public val isVisible: Boolean
        get() = calloutView.visibility != View.GONE

    init {
        // Added once at construction and stays GONE until a show call.
        geoview.addCalloutView(calloutView)
    }

    /**
     * Shows the callout at the specified `location` and `offset`.
     *
     * When the `rotateOffsetWithGeoView` parameter is set to true, the `offset` is rotated together
     * with the geoview's rotation. Otherwise the `offset` is applied along the screen axes.
     *
     * @param contentView the view to display as content of the callout
     * @param location the location where the callout is shown
     * @param offset the offset from the `location`
     * @param rotateOffsetWithGeoView whether the offset should rotate with the geoview or not. Default value is `false`
     */
    public fun show(
        contentView: View,
        location: Point,
        offset: DoubleXY = DoubleXY.zero,
        rotateOffsetWithGeoView: Boolean = false
    ) {
        val newLeaderLocation = LeaderLocation(location, offset, rotateOffsetWithGeoView)
        showInternal(contentView, newLeaderLocation)
    }

    /**
     * Shows the callout at the specified `geoElement`.
     *
     * @param contentView the view to display as content of the callout
     * @param geoElement the geoElement where the callout is shown
     * @param tapLocation the geographic location that the callout is shown at
     */
    public fun show(
        contentView: View,
        geoElement: GeoElement,
        tapLocation: Point? = null
    ) {
        val newLeaderLocation = computeLeaderLocationForGeoelement(geoElement, tapLocation)
        showInternal(contentView, newLeaderLocation)
    }

    private fun showInternal(
        contentView: View,
        leaderLocation: LeaderLocation
    ) {
        // Both are lateinit and are read in onMeasure and onLayout. They must be assigned before
        // the view is shown.
        this.contentView = contentView
        this.leaderLocation = leaderLocation

        calloutView.setContent(contentView)
        calloutView.visibility = View.VISIBLE
        if (isAnimationEnabled) {
            calloutView.showScaleUpAnimation()
        }
    }

    /**
     * Computes the leader location for the specified `geoElement` at the geographic `tapLocation`.
     */
    private fun computeLeaderLocationForGeoelement(
        geoElement: GeoElement,
        tapLocation: Point?
    ): LeaderLocation {
        // A null geometry throws for every element kind, before the type dispatch.
        val geoElementGeometry = geoElement.geometry
            ?: throw IllegalArgumentException("geoElement geometry should not be null")
        return when (geoElement) {
            is Graphic -> computeCalloutLocationForGraphic(geoElement, tapLocation)
            is Feature -> computeCalloutLocationForFeature(geoElement, tapLocation)
            else -> {
                LeaderLocation(
                    location = tapLocation.calloutLocation(geoElementGeometry),
                    offset = DoubleXY.zero,
                    rotateOffsetWithGeoView = false
                )
            }
        }
    }

    /**
     * Computes the location for the specified `graphic` at the geographic `tapLocation`.
     */
    private fun computeCalloutLocationForGraphic(graphic: Graphic, tapLocation: Point?): LeaderLocation {
        val graphicGeometry = graphic.geometry ?: throw IllegalArgumentException("graphic geometry should not be null")
        val graphicsOverlay = graphic.graphicsOverlay
        // A graphic without an overlay is treated as dynamically rendered.
        val renderingMode = graphicsOverlay?.renderingMode ?: GraphicsRenderingMode.Dynamic

        // The graphic's own symbol wins over the overlay renderer. The result is null when neither
        // exists.
        val graphicSymbol = graphic.symbol ?: graphic.graphicsOverlay?.renderer?.getSymbol(graphic)

        val pointOffset = LeaderPointOffset.create(
            geometry = graphicGeometry,
            symbol = graphicSymbol,
            isStaticRendering = (renderingMode == GraphicsRenderingMode.Static)
        )

        return LeaderLocation(
            location = tapLocation.calloutLocation(graphicGeometry),
            offset = pointOffset.offset,
            rotateOffsetWithGeoView = pointOffset.rotatesWithGeoView
        )
    }

    /**
     * Computes the location for the specified `feature` at the geographic `tapLocation`.
     */
    private fun computeCalloutLocationForFeature(feature: Feature, tapLocation: Point?): LeaderLocation {
        val featureGeometry = feature.geometry ?: throw IllegalArgumentException("feature geometry should not be null")
        // A layer that is not a FeatureLayer yields null here, so rendering counts as non-static
        // and no symbol is passed.
        val featureLayer = feature.featureTable?.layer as? FeatureLayer
        val isStaticRendering = (featureLayer?.renderingMode == FeatureRenderingMode.Static)

        val pointOffset = LeaderPointOffset.create(
            geometry = featureGeometry,
            symbol = featureLayer?.renderer?.getSymbol(feature),
            isStaticRendering = isStaticRendering
        )

        return LeaderLocation(
            location = tapLocation.calloutLocation(featureGeometry),
            offset = pointOffset.offset,
            rotateOffsetWithGeoView = pointOffset.rotatesWithGeoView
        )
    }

    /**
     * Starts refreshing the callout on viewpoint changes once the lifecycle of the [GeoView] is ready.
     */
    internal fun onLifeCycleReady() {
        calloutView.initializeLaunchAndCollectOnViewPointChanged()
    }

    /**
     * Dismisses the callout.
     */
    public fun dismiss() {
        if (isAnimationEnabled) {
            calloutView.showScaleDownAnimation()
        }
        // GONE makes isVisible false, which stops viewpoint refreshes until the next show.
        calloutView.visibility = View.GONE
    }

    public inner class CalloutView(context: Context) : FrameLayout(context) {

        private val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        private var contentViewHeight = 0
        private var contentViewWidth = 0
        private var leaderSizeX = 0
        private var leaderSizeY = 0
        private var anchorPoint = PointF(0f, 0f)
        private var calloutBounds = RectF()
        private var currentContentMaxWidth = -1
        private var currentContentMaxHeight = -1
        private var forceRebuildFrame = true
        private val insideFrame: FrameLayout = FrameLayout(context).also { addView(it) }

        init {
            // A ViewGroup skips its own drawing by default. This lets the frame drawable render.
            setWillNotDraw(false)
            visibility = GONE
            // The frame geometry assumes left-to-right. Only the content gets the locale
            // direction, in setContent.
            layoutDirection = LAYOUT_DIRECTION_LTR
        }

        /**
         * Called from the system to determine the size requirements of this view and its children.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            // The frame is rebuilt only when refresh() requested it, the available size changed,
            // or the content size changed.
            var forceRebuildCallout = forceRebuildFrame
            // 5.5 times the border width, that is 11 dp.
            dpToPixels(Style.DEFAULT_BORDER_WIDTH * 5.5, displayMetrics).also { contentPadding ->
                // padding between the frame border and the content view
                insideFrame.setPadding(contentPadding, contentPadding, contentPadding, contentPadding)
            }

            val newContentMaxWidth = calloutContentMaxWidth()
            val newContentMaxHeight = calloutContentMaxHeight()

            // Measures the content with AT_MOST limits so its measuredWidth and measuredHeight are
            // current for the comparisons below.
            passMaxSizeToContentView(calloutContentMaxWidth(), calloutContentMaxHeight())

            if (newContentMaxWidth != currentContentMaxWidth || newContentMaxHeight != currentContentMaxHeight) {
                currentContentMaxWidth = newContentMaxWidth
                currentContentMaxHeight = newContentMaxHeight
                forceRebuildCallout = true
            }

            val newContentWidth = contentView.measuredWidth
            val newContentHeight = contentView.measuredHeight

            if (newContentWidth != contentViewWidth || newContentHeight != contentViewHeight) {
                contentViewWidth = newContentWidth
                contentViewHeight = newContentHeight
                forceRebuildCallout = true
            }

            if (forceRebuildCallout) {
                buildFrame()
            }

            // The measured size is the path bounds including the leader and stroke, not the size
            // the superclass computed.
            setMeasuredDimension(calloutBounds.width().toInt(), calloutBounds.height().toInt())
        }

        /**
         * Called from the system to assign a size and position to this view and its children.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            // keep the content out of the leader area
            insideFrame.layout(left, top, right - leaderSizeX, bottom - leaderSizeY)

            // position and visibility
            val screenCoordinate = leaderLocation.getScreenCoordinate(geoview)
            // An unresolved position uses INVISIBLE, not GONE. isVisible stays true, so viewpoint
            // changes keep refreshing the layout and the callout reappears once the location is
            // back on screen.
            val offsetPoint: DoubleXY?

            if (screenCoordinate != null) {
                // ensure visible
                calloutView.visibility = VISIBLE
                val newPoint = leaderLocation.applyOffsetAndRotate(screenCoordinate, geoview.rotation())
                if (newPoint != null) {
                    offsetPoint = newPoint
                } else {
                    // hide from view since no position is available
                    calloutView.visibility = INVISIBLE
                    offsetPoint = null
                }
            } else {
                // hide the callout since the location is not on screen
                calloutView.visibility = INVISIBLE
                offsetPoint = null
            }

            var translateXBy = 0
            var translateYBy = 0

            // Moves the view so the anchor lands on the screen point. For point (500, 800) and
            // anchor (110, 140) the shift is (390, 660), truncated to whole pixels. With no point
            // the shift is zero.
            offsetPoint?.apply {
                translateXBy = (x - anchorPoint.x).toInt()
                translateYBy = (y - anchorPoint.y).toInt()
            }

            offsetLeftAndRight(translateXBy)
            offsetTopAndBottom(translateYBy)

            super.onLayout(true, translateXBy, translateYBy, right + translateXBy, bottom + translateYBy)
        }

        /**
         * Shows the callout with a scale up animation.
         */
        internal fun showScaleUpAnimation() {
            // Measures and rebuilds first so anchorPoint is current. The scale pivots on the
            // leader tip, so the callout grows out of its location.
            passMaxSizeToContentView(calloutContentMaxWidth(), calloutContentMaxHeight())
            buildFrame()
            ScaleAnimation(0f, 1f, 0f, 1f, anchorPoint.x, anchorPoint.y).apply {
                duration = 300
                startAnimation(this)
            }
        }

        /**
         * Dismisses the callout with a scale down animation.
         */
        internal fun showScaleDownAnimation() {
            ScaleAnimation(1f, 0f, 1f, 0f, anchorPoint.x, anchorPoint.y).apply {
                duration = 300
                startAnimation(this)
            }
        }

        /**
         * Calculates the maximum width for the callout content view based on the available space and insets
         * provided by the GeoView.
         */
        private fun calloutContentMaxWidth(): Int {
            // Before the first layout the geoview width is 0, so the display width is used
            // instead. The insets are given in dp and are converted here.
            val calloutMaxWidth = if (geoview.width == 0) displayMetrics.widthPixels else geoview.width
            return when {
                geoview is MapView && (geoview as MapView).isViewInsetsValid -> {
                    val insetPadding = (geoview as MapView).run { viewInsetLeft + viewInsetRight }
                    calloutMaxWidth - dpToPixels(insetPadding, displayMetrics)
                }
                else -> calloutMaxWidth
            }
        }

        /**
         * Calculates the maximum height for the callout content view based on the available space and insets
         * provided by the GeoView.
         */
        private fun calloutContentMaxHeight(): Int {
            val calloutMaxHeight = if (geoview.height == 0) displayMetrics.heightPixels else geoview.height
            return when {
                geoview is MapView && (geoview as MapView).isViewInsetsValid -> {
                    val insetPadding = (geoview as MapView).run { viewInsetTop + viewInsetBottom }
                    calloutMaxHeight - dpToPixels(insetPadding, displayMetrics)
                }
                else -> calloutMaxHeight
            }
        }

        /**
         * Passes the maximum available size to the custom content view, allowing it to adjust its size accordingly.
         */
        private fun passMaxSizeToContentView(maxWidth: Int, maxHeight: Int) {
            contentView.measure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            )
        }

        /**
         * Builds the frame of the callout, including its background and drawable shape.
         */
        private fun buildFrame() {
            // Reading these before assignment throws. Every branch below assigns both.
            var rectangleWidth: Int by Delegates.notNull()
            var rectangleHeight: Int by Delegates.notNull()

            // space around the content view inside the frame
            val borderSize = dpToPixels(10.0, displayMetrics)

            val rectMaxWidth = calloutContentMaxWidth() + 2 * borderSize
            val rectMaxHeight = calloutContentMaxHeight() + 2 * borderSize

            // The minimum is clamped to the maximum, so the later coerceAtLeast can never push the
            // width past the maximum.
            val rectMinWidth = dpToPixels(Style.MIN_WIDTH, displayMetrics).coerceAtMost(rectMaxWidth)
            val rectMinHeight = dpToPixels(Style.MIN_HEIGHT, displayMetrics).coerceAtMost(rectMaxHeight)

            // Content that measures 0 wide gets the minimum width.
            if (contentView.measuredWidth == 0) {
                rectangleWidth = rectMinWidth
            } else {
                // With 300 px content and a 20 px border, the width is 340 px unless the maximum
                // is smaller.
                rectangleWidth = (contentView.measuredWidth + 2 * borderSize).coerceAtMost(rectMaxWidth)
                rectangleWidth = rectangleWidth.coerceAtLeast(rectMinWidth)
            }

            if (contentView.measuredHeight == 0) {
                rectangleHeight = rectMinHeight
            } else {
                rectangleHeight = (contentView.measuredHeight + 2 * borderSize).coerceAtMost(rectMaxHeight)
                rectangleHeight = rectangleHeight.coerceAtLeast(minimumHeight)
            }

            val path = createBorderPath(rectangleWidth, rectangleHeight)
            path.computeBounds(calloutBounds, true)

            // apply stroke width padding
            val borderWidth = dpToPixels(Style.DEFAULT_BORDER_WIDTH, displayMetrics).also {
                // The stroke is centered on the path, so half of it falls outside the path bounds.
                // Integer division: a 5 px border gives 2 px.
                val strokeWidthPadding = it / 2
                calloutBounds.inset(-strokeWidthPadding.toFloat(), -strokeWidthPadding.toFloat())
            }

            // Shifts the path so the outer stroke edge starts at (0, 0). With a 4 px border the
            // path moves by (2, 2) and the shape grows by 4 px in each direction.
            path.offset(-calloutBounds.left, -calloutBounds.top)

            val shape = PathShape(path, calloutBounds.width(), calloutBounds.height())
            background = CalloutFrameDrawable(
                shape = shape,
                fillColor = Style.DEFAULT_BACKGROUND_COLOR,
                borderColor = Style.DEFAULT_BORDER_COLOR,
                borderWidth = borderWidth
            ).also {
                forceRebuildFrame = false
            }
        }

        /**
         * This draws the callout background with embedded leader.
         */
        private fun createBorderPath(rectangleWidth: Int, rectangleHeight: Int): Path {
            val width = rectangleWidth.toFloat()
            val height = rectangleHeight.toFloat()
            // callout corner arc drawing
            val arcLength = dpToPixels(Style.DEFAULT_CORNER_RADIUS, displayMetrics)
            val corner0 = PointF(0f, arcLength.toFloat())
            val corner1 = PointF(arcLength.toFloat(), 0f)
            val corner2 = PointF((width - arcLength).toFloat(), 0f)
            val corner3 = PointF(width, arcLength.toFloat())
            val corner4 = PointF(width, (height - arcLength).toFloat())
            val corner5 = PointF((width - arcLength).toFloat(), height)
            val corner6 = PointF(arcLength.toFloat(), height)
            val corner7 = PointF(0f, (height - arcLength).toFloat())

            // calculate the leader location, currently only bottom center position is supported
            val lineLocation = Style.DEFAULT_LEADER_POSITION.toDouble()
            val drawPoints = arrayOf(corner0, corner1, corner2, corner3, corner4, corner5, corner6, corner7)
            val path = Path()

            // find the starting point of the first arc and move to that position on the path
            path.moveTo(drawPoints.first().x, drawPoints.first().y)
            val lineWidth = dpToPixels(Style.DEFAULT_LEADER_WIDTH, displayMetrics)
            val leaderWidthHalf = lineWidth / 2
            val leaderLength = dpToPixels(Style.DEFAULT_LEADER_LENGTH, displayMetrics)
            val borderWidth = dpToPixels(Style.DEFAULT_BORDER_WIDTH, displayMetrics)
            val borderHalfWidth = borderWidth / 2
            val anchorLeft = rectangleWidth.toFloat() / 2f

            // Walks the eight corner points clockwise, starting at the left end of the top-left
            // arc. Even indices draw a corner arc to the next point and odd indices draw a
            // straight edge. Index 7 draws nothing because close() adds the left edge back to
            // corner0. Index 5 is the bottom edge, where the leader replaces the plain line.
            for (i in 0 until drawPoints.size) {
                when {
                    // The leader is drawn right to left along the bottom edge: base right, tip
                    // below, base left, then on to corner6. For a 200 x 100 px rectangle with a 24
                    // px leader width and 20 px length, the base runs from x 112 to 88 and the tip
                    // sits at (100, 120).
                    i == lineLocation.toInt() -> {
                        path.lineTo(anchorLeft + leaderWidthHalf, rectangleHeight.toFloat())
                        path.lineTo(anchorLeft, rectangleHeight.toFloat() + leaderLength)
                        path.lineTo(anchorLeft - leaderWidthHalf, rectangleHeight.toFloat())
                        path.lineTo(drawPoints[lineLocation.toInt() + 1].x, drawPoints[lineLocation.toInt() + 1].y)
                        leaderSizeX = 0
                        leaderSizeY = leaderLength
                        // onLayout pins this anchor to the screen location. The x adds half the
                        // stroke to match the path shift in buildFrame, and the y adds a full
                        // border width below the tip.
                        anchorPoint =
                            PointF(anchorLeft + borderHalfWidth, rectangleHeight.toFloat() + leaderLength + borderWidth)
                        insideFrame.translationX = 0f

                        insideFrame.translationY = 0f
                    }
                    i < 7 -> {
                        if (i % 2 != 0) {
                            path.lineTo(drawPoints[i + 1].x, drawPoints[i + 1].y)
                        } else {
                            var top: Float = drawPoints[i].y.coerceAtMost(drawPoints[i + 1].y)
                            var bottom: Float = drawPoints[i].y.coerceAtLeast(drawPoints[i + 1].y)
                            var left: Float = drawPoints[i].x.coerceAtMost(drawPoints[i + 1].x)
                            var right: Float = drawPoints[i].x.coerceAtLeast(drawPoints[i + 1].x)
                            var extraAngle = 0f
                            when (i) {
                                0 -> {
                                    // The two corner points span only a quarter of the arc's
                                    // bounding box. Growing it by its own size away from the
                                    // rectangle gives the full box of a circle of radius
                                    // arcLength. For i = 0 with a 20 px radius, (0,0)-(20,20)
                                    // becomes (0,0)-(40,40), and the arc sweeps 90 degrees
                                    // clockwise from -180 (left) to the top.
                                    right += right - left
                                    bottom += bottom - top
                                    extraAngle = -180f
                                }
                                2 -> {
                                    left -= right - left
                                    bottom += bottom - top
                                    extraAngle = -90f
                                }
                                // The start angle stays 0 here, so this arc runs from the right
                                // edge down to the bottom.
                                4 -> {
                                    left -= right - left
                                    top -= bottom - top
                                }
                                6 -> {
                                    right += right - left
                                    top -= bottom - top
                                    extraAngle = 90f
                                }
                            }
                            path.arcTo(RectF(left, top, right, bottom), extraAngle, 90f)
                        }
                    }
                }
            }
            path.close()
            return path
        }

        /**
         * Adds the app provided [View] contents to the callout container.
         */
        public fun setContent(newContent: View) {
            // The callout holds a single content view, and it is replaced each time.
            insideFrame.removeAllViews()
            insideFrame.addView(newContent, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

            // lay out the content according to the locale's direction
            newContent.layoutDirection = LAYOUT_DIRECTION_LOCALE

            // Forces a frame rebuild on the next measure pass.
            refresh()
        }

        internal fun initializeLaunchAndCollectOnViewPointChanged() {
            val viewPointChangedFlow = geoview.viewpointChanged
            val lifeCycleOwner = geoview.lifeCycleOwner

            lifeCycleOwner.lifecycleScope.launch {
                // Collection stops below RESUMED and restarts on resume.
                lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewPointChangedFlow.collect {
                        // A dismissed callout is GONE and is not refreshed. An INVISIBLE one still
                        // is.
                        if (isVisible) {
                            refresh()
                        }
                    }
                }
            }
        }

        internal fun refresh() {
            forceRebuildFrame = true
            requestLayout()
        }
    }

    private inner class CalloutFrameDrawable(
        shape: Shape,
        private val fillColor: Int,
        private val borderColor: Int,
        private val borderWidth: Int,
    ) : ShapeDrawable(shape) {
        override fun onDraw(shape: Shape, canvas: Canvas, paint: Paint) {
            paint.apply {
                isAntiAlias = true
                // The fill is drawn first, so the border stroke is painted on top of it.
                style = Paint.Style.FILL
                color = fillColor
                shape.draw(canvas, this)
                style = Paint.Style.STROKE
                color = borderColor
                strokeWidth = borderWidth.toFloat()
                shape.draw(canvas, this)
            }
        }
    }

    internal class LeaderLocation(
        var location: Point,
        var offset: DoubleXY = DoubleXY.zero,
        var rotateOffsetWithGeoView: Boolean = false,
    ) {

        /**
         * Converts the given [location] to screen coordinates based on the provided [geoView].
         */
        fun getScreenCoordinate(geoView: GeoView): DoubleXY? {
            // Any GeoView other than MapView is cast to SceneView, which throws ClassCastException
            // if it is neither.
            if (geoView is MapView) return geoView.locationToScreen(location)

            (geoView as SceneView).locationToScreen(location).also {
                // Check if the location is visible in the scene view.
                // If not, return null, indicating the location is not on the screen.
                if (it?.visibility != SceneLocationVisibility.Visible) return null
            }?.run {
                // Reached only when the scene location is Visible. Every other visibility returns
                // null above.
                return screenPoint
            }
            return null
        }

        /**
         * Applies the [offset] and optionally rotates the [screenCoordinate] based on the [geoViewRotation].
         * @return The new position as [DoubleXY].
         */
        fun applyOffsetAndRotate(screenCoordinate: DoubleXY, geoViewRotation: Double): DoubleXY? {
            // A zero rotation skips the conversion. The rotation is negated and converted to
            // radians, so 30 degrees becomes about -0.524 rad.
            return if (rotateOffsetWithGeoView && geoViewRotation != 0.0) {
                val radRotation = AngularUnit.degrees.convertTo(
                    toUnit = AngularUnit.radians,
                    angle = -geoViewRotation
                )

                // Rotates around the location itself, so only the offset turns and the location
                // stays fixed.
                screenCoordinate.offset(offset).rotate(radRotation, screenCoordinate)
            } else {
                screenCoordinate.offset(offset)
            }
        }
    }

    private object Style {
        const val MIN_HEIGHT: Double = 22.0
        const val MIN_WIDTH: Double = 22.0
        const val DEFAULT_CORNER_RADIUS: Double = 10.0
        /**
         * Index into the eight corner points. 5 is the bottom edge, between corner5 and corner6.
         */
        const val DEFAULT_LEADER_POSITION: Int = 5
        const val DEFAULT_LEADER_WIDTH: Double = 12.0
        const val DEFAULT_LEADER_LENGTH: Double = 10.0
        const val DEFAULT_BORDER_WIDTH: Double = 2.0
        const val DEFAULT_BACKGROUND_COLOR: Int = Color.WHITE
        const val DEFAULT_BORDER_COLOR: Int = Color.LTGRAY
    }
}
