/*
 * Holds one enrolled course lesson, with its list filters, schedule text, download paths and
 * sections, and lets it travel between Android components as a Parcelable. The Parcel constructor
 * first runs the no-argument constructor to set defaults, then reads back exactly the fields that
 * writeToParcel wrote, in the same order. Any field outside that set returns to its default after
 * a round trip.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson.model

import android.os.Parcel
import android.os.Parcelable
import com.elvevel.vschoolcore.module.lessonpage.model.RecentActivity

class CourseLesson() : Parcelable {
    /**
     * id, uuid and uId are private and are reached only through the explicit get and set methods
     * below; of the three, only id and uuid are parceled.
     */
    private var id: Long = 0
    private var uuid: String? = null
    private var uId: Long? = 0L
    var courseId: String? = null
    var name: String? = ""
    var imageThumbnail: String? = ""
    var completionPercentage: Double? = 0.0
    var lessonVideo: String? = ""
    var isUpcoming: Boolean? = false
    var isEnrolled: Boolean? = false
    var gradeLevels: List<String>? = null
    var gradingPeriods: List<String>? = null
    var subjects: List<String>? = null
    var daysOfWeek: List<String>? = null
    var weeks: List<String>? = null
    var tracks: List<String>? = null
    var subjectCategories: List<String>? = null
    var durationStart: String? = ""
    var durationEnd: String? = ""
    var outputDeadline: String? = ""
    var description: String? = ""
    var objectives: String? = ""
    var recentActivity: RecentActivity? = null
    var isDownloaded: Boolean? = false
    var descriptionLocalPath: String? = null
    var objectiveLocalPath: String? = null
    var videoLocalPath: String? = null
    var sections: List<CourseSection>? = null
    var maxParticipants: Long? = 0L
    var totalStudents: Long? = 0L
    var learningPace: String? = null
    var deletedAt: String? = null
    /**
     * Reads must mirror writeToParcel field for field, because Parcel data carries no names, and
     * adding or reordering a value on one side shifts every later value. uId, recentActivity,
     * isDownloaded, the local paths, sections and deletedAt are not read, so a parceled lesson
     * comes back with uId 0 and sections null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        uuid = parcel.readString()
        courseId = parcel.readString()
        name = parcel.readString()
        imageThumbnail = parcel.readString()
        // readValue pairs with writeValue, so a null percentage or flag is restored as null rather
        // than as 0.0 or false.
        completionPercentage = parcel.readValue(Double::class.java.classLoader) as? Double
        lessonVideo = parcel.readString()
        isUpcoming = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isEnrolled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        gradeLevels = parcel.createStringArrayList()
        gradingPeriods = parcel.createStringArrayList()
        subjects = parcel.createStringArrayList()
        daysOfWeek = parcel.createStringArrayList()
        weeks = parcel.createStringArrayList()
        tracks = parcel.createStringArrayList()
        subjectCategories = parcel.createStringArrayList()
        durationStart = parcel.readString()
        durationEnd = parcel.readString()
        outputDeadline = parcel.readString()
        description = parcel.readString()
        objectives = parcel.readString()
        // This is always a number here, because writeToParcel turns a null count into 0, so a
        // maxParticipants of null comes back as 0.
        maxParticipants = parcel.readLong()
        totalStudents = parcel.readLong()
        learningPace = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeString(courseId)
        parcel.writeString(name)
        parcel.writeString(imageThumbnail)
        parcel.writeValue(completionPercentage)
        parcel.writeString(lessonVideo)
        parcel.writeValue(isUpcoming)
        parcel.writeValue(isEnrolled)
        parcel.writeStringList(gradeLevels)
        parcel.writeStringList(gradingPeriods)
        parcel.writeStringList(subjects)
        parcel.writeStringList(daysOfWeek)
        parcel.writeStringList(weeks)
        parcel.writeStringList(tracks)
        parcel.writeStringList(subjectCategories)
        parcel.writeString(durationStart)
        parcel.writeString(durationEnd)
        parcel.writeString(outputDeadline)
        parcel.writeString(description)
        parcel.writeString(objectives)
        parcel.writeLong(maxParticipants ?: 0L)
        parcel.writeLong(totalStudents ?: 0L)
        parcel.writeString(learningPace)
    }

    override fun describeContents(): Int = 0

    fun getId(): Long {
        return id
    }

    fun setId(id: Long) {
         this.id = id
    }

    fun getUuid(): String? {
        return uuid
    }

    fun setUuid(uuid: String?) {
        this.uuid = uuid
    }

    fun getUId(): Long? {
         return uId
    }

    fun setUId(uId: Long?) {
        this.uId = uId
    }


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild CourseLesson objects; newArray only allocates an array of nulls of the requested
     * size.
     */
    companion object CREATOR : Parcelable.Creator<CourseLesson> {
        override fun createFromParcel(parcel: Parcel): CourseLesson {
            return CourseLesson(parcel)
        }

        override fun newArray(size: Int): Array<CourseLesson?> {
            return arrayOfNulls(size)
        }
    }
}
