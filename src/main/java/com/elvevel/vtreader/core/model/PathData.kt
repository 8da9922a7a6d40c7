/*
 * Records one drawn path: an EditAction, a starting point, then quad-to points added in order,
 * along with color and size indexes.
 */
package com.elvevel.vtreader.core.model

import android.graphics.Point

class PathData (var action: EditAction, var mMoveToPoint: Point, mColorIndex: Int) {

    var mColorIndex: Int? = mColorIndex
    var mSizeIndex: Int? = 0

    var mQuadToPoint: ArrayList<Point> = ArrayList()


    /**
     * The three-argument constructor leaves mSizeIndex at 0; this one sets it.
     */
    constructor(action: EditAction, mMoveToPoint: Point, mColorIndex: Int, mSizeIndex: Int) : this(action, mMoveToPoint, mColorIndex) {
        this.mSizeIndex = mSizeIndex
    }

    public fun addQuadToPoint(point: Point) {
        mQuadToPoint.add(point)
    }

    /**
     * Returns the list itself, so changes made through it alter this path.
     */
    public fun getQuadToPoint(): ArrayList<Point> {
        return mQuadToPoint
    }

    public fun getMoveToPoint(): Point {
        return mMoveToPoint
    }

    public fun getEditAction(): EditAction {
        return action
    }

    public fun getColorIndex(): Int? {
        return mColorIndex
    }

    public fun getSizeIndex(): Int? {
        return mSizeIndex
    }
}
