/*
 * Holds a course's summary, price and rating fields plus an optional list of CourseDetail entries,
 * and can be passed as a Parcelable. The eight public properties are written and read back in one
 * fixed order, while details stays private behind getDetails and setDetails.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson.model

import android.os.Parcel
import android.os.Parcelable

class EnrolledCourse() : Parcelable{
    var course_id:String? = ""
    var name: String? = ""
    var description: String? = ""
    var completion_percentage: Double? = 0.0
    var image_thumbnail: String? = ""
    var average_rating: String? = ""
    var price: String? = ""
    var total_course_rate: String? = ""
    /**
     * details is not written to the Parcel, so a rebuilt EnrolledCourse has details null until
     * setDetails is called.
     */
    private var details: ArrayList<CourseDetail>? = null

    /**
     * The field order must match writeToParcel exactly, and completion_percentage uses readValue
     * so that a written null stays null.
     */
    constructor(parcel: Parcel) : this() {
        course_id = parcel.readString()
        name = parcel.readString()
        description = parcel.readString()
        completion_percentage = parcel.readValue(Double::class.java.classLoader) as? Double
        image_thumbnail = parcel.readString()
        average_rating = parcel.readString()
        price = parcel.readString()
        total_course_rate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(course_id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeValue(completion_percentage)
        parcel.writeString(image_thumbnail)
        parcel.writeString(average_rating)
        parcel.writeString(price)
        parcel.writeString(total_course_rate)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getDetails(): ArrayList<CourseDetail>? {
        return details
    }

    fun setDetails(details: ArrayList<CourseDetail>?) {
        this.details = details
    }

    /**
     * This is exposed to Android as the static CREATOR field that is used to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EnrolledCourse> {
        override fun createFromParcel(parcel: Parcel): EnrolledCourse {
            return EnrolledCourse(parcel)
        }

        override fun newArray(size: Int): Array<EnrolledCourse?> {
            return arrayOfNulls(size)
        }
    }
}
