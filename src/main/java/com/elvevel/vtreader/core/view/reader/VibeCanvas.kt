/*
 * Lets the user draw freehand strokes over a transparent surface, erase whole strokes, and rebuild
 * strokes from a saved text file. When edit mode is on, touch events go to touchStart and
 * touchMove. These grow an Android Path for drawing and a PathData record of the same stroke, so
 * mArrayPaths and mPathData stay index-aligned and mPathCount tracks their length. onDraw walks
 * both lists together, restyling the shared mPaint from each record before drawing its path, then
 * draws the dashed eraser trail. loadPaths replays a file through touchStart and touchMove, so
 * saved strokes land in the same state as live input.
 */
package com.elvevel.vtreader.core.view.reader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.elvevel.vtreader.core.model.EditAction
import com.elvevel.vtreader.core.model.PathData
import com.elvevel.vtreader.core.model.Size
import com.elvevel.vtreader.core.model.VTDrawing
import java.io.BufferedReader
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import timber.log.Timber

class VibeCanvas : SurfaceView, SurfaceHolder.Callback {
    /**
     * Single paint reused for every stroke; onDraw restyles it from each stroke's record just
     * before drawing that stroke.
     */
    private lateinit var mPaint: Paint
    /**
     * Colour and size indexes are copied into each new PathData, so changing them affects only
     * strokes started afterwards.
     */
    private var mColorIndex = 0
    private var mSizeIndex = 0
    private var mIsEditMode: Boolean = false
    /**
     * Kept equal to the number of strokes; touchMove treats index mPathCount - 1 as the stroke
     * being drawn.
     */
    private var mPathCount: Int = 0
    /**
     * Last accepted touch point; it is the control point for the next quadTo segment.
     */
    private var mX = 0f
    private var mY = 0f

    private var action: EditAction = EditAction.PEN
    /**
     * A move is accepted only if it reaches 4 px on at least one axis: from (10,10), a move to
     * (13,12) is ignored but (14,10) is accepted.
     */
    private val TOUCH_TOLERANCE = 4f
    private val mArrayPaths = ArrayList<Path>()
    private val mPathData = ArrayList<PathData>()
    private lateinit var mEraserPaint: Paint
    /**
     * True only while eraseCollidedPath runs; touch handling ignores input during that time.
     */
    private var mIsErasing = false
    /**
     * Accumulates the current eraser stroke; it is drawn dashed and reset after each erase.
     */
    private val mEraserPath = Path()

    private var mPoint: Point = Point()
    /**
     * Collects the eraser stroke's points, which the collision test compares against each stroke.
     */
    private var mEraserPathData: PathData = PathData(action, mPoint, 0, 0)

    private var color: Int = Color.BLACK
    private var size: Size = Size.SIZE_1

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both paints are created before any drawing, and the transparent background and pixel format
     * let content beneath the view show through.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupPaint()
        setupEraserPaint()
        setBackgroundColor(Color.TRANSPARENT)
        getHolder().setFormat(PixelFormat.TRANSPARENT)
    }

    /**
     * Width 0 and a transparent colour are placeholders until onDraw applies a stroke's own colour
     * and size.
     */
    private fun setupPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = 0f
        mPaint.alpha = 255
        mPaint.setColor(Color.TRANSPARENT)
    }

    /**
     * Translucent gray, dashed 10 px on and 20 px off, so the eraser trail stands apart from ink
     * strokes.
     */
    private fun setupEraserPaint() {
        mEraserPaint = Paint()
        mEraserPaint.isAntiAlias = true
        mEraserPaint.isDither = true
        mEraserPaint.style = Paint.Style.STROKE
        mEraserPaint.color = Color.GRAY
        mEraserPaint.strokeJoin = Paint.Join.MITER
        mEraserPaint.strokeCap = Paint.Cap.ROUND
        mEraserPaint.strokeWidth = 6f
        mEraserPaint.alpha = 100
        mEraserPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
    }

    /**
     * Indexes outside 0–4 leave mPaint with whatever colour the previously drawn stroke set.
     */
    private fun setPaintColor(colorIndex: Int) {
        when (colorIndex) {
            0 -> mPaint.setColor(Color.GREEN)
            1 -> mPaint.setColor(Color.YELLOW)
            2 -> mPaint.setColor(Color.rgb(255, 192, 203))
            3 -> mPaint.setColor(Color.BLUE)
            4 -> mPaint.setColor(Color.BLACK)
        }
    }

    /**
     * The width is 3 × (index + 1); for example, index 2 gives 9 px. Other indexes keep the
     * previous width.
     */
    private fun setPaintSize(sizeIndex: Int) {
        when (sizeIndex) {
            0 -> mPaint.strokeWidth = 3f
            1 -> mPaint.strokeWidth = 6f
            2 -> mPaint.strokeWidth = 9f
            3 -> mPaint.strokeWidth = 12f
            4 -> mPaint.strokeWidth = 15f
        }
    }

    fun setEditAction(action: EditAction) {
        this.action = action
    }

    /**
     * Stores only the index; setPaintColor turns it into a colour at draw time.
     */
    fun setStrokeColor(color: Int) {
        mColorIndex = color
    }

    fun getStrokeColor(): Int {
        return mColorIndex
    }

    fun setStrokeSize(size: Int) {
        mSizeIndex = size
    }

    fun getStrokeSize(): Int {
        return mSizeIndex
    }

    /**
     * When false, onTouchEvent returns false so touches fall through to views underneath.
     */
    fun setEditMode(value: Boolean) {
        mIsEditMode = value
    }

    fun getEditMode(): Boolean {
        return mIsEditMode
    }
    /**
     * Returns the live list, so changes a caller makes alter what onDraw draws and what the eraser
     * removes.
     */
    fun getPathData(): ArrayList<PathData> {
        return mPathData
    }

    fun showDrawing() {
        this.visibility = VISIBLE
    }

    fun hideDrawing() {
        this.visibility = GONE
    }

    /**
     * Returns the last accepted touch coordinate rather than the view's position.
     */
    override fun getX(): Float {
        return mX
    }

    override fun getY(): Float {
        return mY
    }

    /**
     * Once edit mode is on, the whole gesture is consumed, even while erasing. In pen mode,
     * lifting the finger needs no work because the stroke was built during moves.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        Timber.d("ON TOUCH EVENT")
        if (!getEditMode()) {
            return false
        }
        if (!mIsErasing) {
            val x = event.x
            val y = event.y

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStart(x, y)
                }

                MotionEvent.ACTION_MOVE -> {
                    touchMove(x, y)
                }

                MotionEvent.ACTION_UP -> {
                    if (action == EditAction.ERASER) {
                        eraseCollidedPath()
                    }
                }
            }
            // Requests a redraw after every handled event so the stroke grows on screen as the
            // finger moves.
            invalidate()
        }
        return true
    }

    /**
     * For PEN, a new Path and its PathData are appended together and the count is raised, keeping
     * the lists aligned. For ERASER, the eraser record is replaced by a new one.
     */
    fun touchStart(x: Float, y: Float) {
        var pathData: PathData? = null
        Timber.d("TOUCH START")
        if (!mIsErasing) {
            when (action) {
                EditAction.PEN -> {
                    val p = Path()
                    p.moveTo(x, y)
                    mPathCount++
                    Timber.d("LOOPING....")
                    mArrayPaths.add(p)

                    if (action == EditAction.PEN) {
                        pathData = PathData(
                            action,
                            mMoveToPoint = Point(x.toInt(), y.toInt()),
                            mColorIndex,
                            mSizeIndex
                        )
                    }
                    pathData?.let { mPathData.add(it) }

                    mX = x
                    mY = y
                }

                EditAction.ERASER -> {
                    mEraserPath.moveTo(x, y)
                    mEraserPathData = PathData(action, Point(x.toInt(), y.toInt()), 0)
                    mX = x
                    mY = y
                }

                else -> {
                }
            }
        }
    }

    /**
     * Each accepted move adds a quadratic curve from the last point toward the midpoint of the
     * last and new points. For example, from (0,0) to (10,20) the curve ends at (5,10). PEN moves
     * need a preceding PEN touchStart so that mPathCount - 1 names the current stroke.
     */
    fun touchMove(x: Float, y: Float) {
        Timber.d("TOUCH MOVE")

        if (!mIsErasing) {
            when (action) {
                EditAction.PEN -> {
                    Timber.d("TOUCH MOVE - PEN")
                    val dx = Math.abs(x - mX)
                    val dy = Math.abs(y - mY)

                    if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                        if (mArrayPaths[mPathCount - 1] != null) {
                            mArrayPaths[mPathCount - 1].quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
                            //QuadTo Points
                            mPathData[mPathCount - 1].addQuadToPoint(
                                Point(
                                    x.toInt(),
                                    y.toInt()
                                )
                            )
                            Timber.d("TOUCH MOVE - END OF ARRAY PATHS")
                        }

                        // mX and mY advance only on accepted moves, so small moves accumulate
                        // until one reaches the tolerance.
                        mX = x
                        mY = y
                    }
                }

                EditAction.ERASER -> {
                    Timber.d("TOUCH MOVE - ERASER")
                    val dx = Math.abs(x - mX)
                    val dy = Math.abs(y - mY)

                    if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                        mEraserPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
                        mEraserPathData?.addQuadToPoint(Point(x.toInt(), y.toInt()))

                        mX = x
                        mY = y
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Relies on mPathData having the same order and length as mArrayPaths; arrayIndex pairs each
     * path with its record. Records that are not PEN are skipped.
     */
    override fun onDraw(canvas: Canvas) {
        Timber.d("ON DRAW")
        // Stops parent views from intercepting touches, such as scrolling, while this view is
        // drawn.
        parent.requestDisallowInterceptTouchEvent(true)
        var arrayIndex = 0
        for (p in mArrayPaths) {
            Timber.d("ArrayPaths: $mArrayPaths")
            when (mPathData[arrayIndex].action) {
                EditAction.PEN -> {
                    Timber.d("EDIT ACTION: COLOR")
                    setPaintColor(mPathData[arrayIndex].mColorIndex!!)
                    setPaintSize(mPathData[arrayIndex].mSizeIndex!!)
                    canvas.drawPath(p, mPaint)
                }

                else -> {
                }
            }

            arrayIndex++
        }
        // Drawn last, so the eraser trail appears above the strokes; it is empty after each erase.
        canvas.drawPath(mEraserPath, mEraserPaint)
    }

    /**
     * Leaves the eraser path and the current colour and size indexes unchanged, and does not
     * request a redraw.
     */
    fun clearPaths() {
        Timber.d("CLEAR PATHS")
        mArrayPaths.clear()
        mPathData.clear()
        mPathCount = 0
    }

    // Removes every path that has a point within 40 px of a point of the eraser stroke.
    private fun eraseCollidedPath() {
        Timber.d("ERASE COLLIDE PATH")
        if (!mIsErasing) {
            mIsErasing = true

            // A stroke and an eraser point collide when they are within 40 on both axes. For
            // example, (100,100) against (130,60) gives dx 30 and dy 40, which collides.
            val collidedItems = ArrayList<PathData>()
            for (pathData in mPathData) {
                var isColliding = false

                for (quadToPoint in pathData.mQuadToPoint) {
                    for (eraserQuadToPoint in mEraserPathData.mQuadToPoint) {
                        if (quadToPoint.x <= eraserQuadToPoint.x + 40 &&
                            quadToPoint.x >= eraserQuadToPoint.x - 40 &&
                            quadToPoint.y <= eraserQuadToPoint.y + 40 &&
                            quadToPoint.y >= eraserQuadToPoint.y - 40
                        ) {
                            collidedItems.add(pathData)
                            isColliding = true
                            // Stops scanning this stroke after its first hit, so each stroke
                            // enters collidedItems once.
                            break
                        }
                    }
                    if (isColliding) {
                        break
                    }
                }
            }

            // Removal happens after the scan so the list is not changed while it is iterated.
            // Removing the same index from both lists keeps them aligned.
            for (collidedItem in collidedItems) {
                val index = mPathData.indexOf(collidedItem)
                if (index != -1) {
                    mPathData.removeAt(index)
                    mArrayPaths.removeAt(index)
                    mPathCount--
                }
            }

            // Only the drawn trail is cleared; mEraserPathData is replaced at the next eraser
            // touchStart.
            mEraserPath.reset()
            mIsErasing = false
        }
    }

    /**
     * Reads directory/fileName_chapterPageIndex_subPageIndex.txt. A "START" line has six
     * space-separated tokens: action code, colour index, start x, start y and size index. Any
     * other line with exactly two tokens is replayed as a move "x y".
     */
    fun loadPaths(drawing: VTDrawing, drawingDirectory :String) {
        try {
            val fileName = File(drawingDirectory + "/" + drawing.fileName+ "_" + drawing.chapterPageIndex+ "_" + drawing.subPageIndex+ ".txt")
            Timber.d("fileName? "+fileName)
            Timber.d("isFileExist? "+fileName.exists())
            val fstream = FileInputStream(fileName)
            val inputStream = DataInputStream(fstream)
            val br = BufferedReader(InputStreamReader(inputStream))
            var strLine: String? = br.readLine()
            // Runs only after the first line has been read, so a missing file keeps the strokes
            // already on screen.
            clearPaths()
            while (strLine != null) {
                if (strLine.startsWith("START")) {
                    Timber.d("Start")
                    val asStart: List<String> = strLine.split(" ")
                    // A malformed START line ends the load early; strokes read so far stay, but no
                    // redraw is requested.
                    if (asStart.size != 6) {
                        Timber.d("Returned")
                        return
                    }
                    // These become the current pen settings, so after a load new strokes use the
                    // last stroke's colour and size.
                    mColorIndex = Integer.parseInt(asStart[2])
                    mSizeIndex = Integer.parseInt(asStart[5])

                    // Any action code other than 0 leaves action as it was.
                    if (Integer.parseInt(asStart[1]) == 0) {
                        action = EditAction.PEN
                        when (mColorIndex) {
                            0 -> color = Color.GREEN
                            1 -> color = Color.rgb(255, 192, 203)
                            2 -> color = Color.YELLOW
                            3 -> color = Color.BLUE
                            4 -> color = Color.BLACK
                        }
                        when(mSizeIndex) {
                            0 -> size = Size.SIZE_1
                            1 -> size = Size.SIZE_2
                            2 -> size = Size.SIZE_3
                            3 -> size = Size.SIZE_4
                            4 -> size = Size.SIZE_5
                        }
                    }
                    touchStart(
                        java.lang.Float.parseFloat(
                            asStart[3]
                        ),
                        java.lang.Float.parseFloat(
                            asStart[4]
                        )
                    )
                } else {
                    val coordinates: List<String> = strLine.split(" ")
                    // Replayed moves pass through the same 4 px tolerance, so saved points closer
                    // than that to the last accepted point are dropped.
                    if (coordinates.size == 2) touchMove(
                        java.lang.Float.parseFloat(
                            coordinates[0]
                        ),
                        java.lang.Float.parseFloat(
                            coordinates[1]
                        )
                    )
                }
                strLine = br.readLine()
            }
            inputStream.close()
            // One redraw after the whole file is replayed, rather than one per line.
            invalidate()
        } catch (ex: FileNotFoundException) {
            ex.printStackTrace()
        } catch (ex: IOException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            Timber.e("File")
            ex.printStackTrace()
        }
    }

    /**
     * Each surface callback renders the current strokes straight into the surface's canvas.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Timber.d("SURFACE CHANGED")
        tryDrawing(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Timber.d("SURFACE DESTROYED")
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Timber.d("SURFACE CREATED")
        tryDrawing(holder)
    }

    private fun tryDrawing(holder: SurfaceHolder) {
        Timber.i("Trying to draw...")
        // lockCanvas gives null when the surface cannot be drawn on, so drawing is skipped.
        val canvas: Canvas? = holder.lockCanvas()
        if (canvas == null) {
            Timber.e("Cannot draw onto the canvas as it's null")
        } else {
            draw(canvas)
            holder.unlockCanvasAndPost(canvas)
        }
    }

    /**
     * The CLEAR blend mode wipes every pixel to transparent before the lists are emptied. The
     * finally block posts the canvas even if drawing throws.
     */
    fun clearCanvas() {
        var canvas: Canvas? = null
        try {
            canvas = holder.lockCanvas()!!
            canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR)
            clearPaths()
            draw(canvas)
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }

    /**
     * Redraws the current strokes onto the surface directly, outside the invalidate cycle.
     */
    fun drawOnCanvas() {
        val canvas = holder.lockCanvas()
        draw(canvas)
        holder.unlockCanvasAndPost(canvas)
    }
}
