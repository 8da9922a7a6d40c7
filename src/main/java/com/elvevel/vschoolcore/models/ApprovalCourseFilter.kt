/*
 * Presents a JSON filter string as a read-only map with the keys "tracks", "subjectCategories" and
 * "gradeLevels", each mapped to a list of strings. Keys and values sit in two parallel lists, so
 * every lookup finds the key's index in mykeys and reads the same index in myvalues. If parsing
 * fails or any of the three arrays is missing, the exception is printed and the map stays empty.
 */
package com.elvevel.vschoolcore.models

import org.json.JSONException
import org.json.JSONObject

class ApprovalCourseFilter(value:String):Map<String,Any?>  {

    private val mykeys = ArrayList<String>()
    private val myentries = ArrayList<Map.Entry<String,String>>()
    private val myvalues  = ArrayList<ArrayList<String>>()

    init {
        try {

            val filterJSON = JSONObject(value)
            val trackArr = filterJSON.getJSONArray("tracks")
            val subjectArr = filterJSON.getJSONArray("subjectCategories")
            val gradeArr = filterJSON.getJSONArray("gradeLevels")

            // Added in the same order as the keys below, so index i of myvalues belongs to index i
            // of mykeys.
            myvalues.add(ArrayList<String>())
            myvalues.add(ArrayList<String>())
            myvalues.add(ArrayList<String>())

            if (gradeArr.length() > 0) {

            }

            mykeys.add("tracks")
            mykeys.add("subjectCategories")
            mykeys.add("gradeLevels")

        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    override val entries: Set<Map.Entry<String, Any?>>
        get() = mykeys.zip(myvalues).toMap().entries
    override val keys: Set<String>
        get() = mykeys.toSet()
    override val size: Int
        get() = mykeys.size
    override val values: Collection<Any?>
        get() = myvalues

    override fun containsKey(key: String): Boolean {
        return mykeys.contains(key)
    }

    /**
     * Matches by list equality, so only an equal list of strings is found; null never is.
     */
    override fun containsValue(value: Any?): Boolean {

        if(value == null)
            return false

        return myvalues.contains(value)
    }

    override fun get(key: String): Any? {
        val index = mykeys.indexOf(key)
        if(index > -1) {
            return myvalues[index]
        } else {
            return null
        }
    }

    override fun isEmpty(): Boolean {
        return myvalues.isEmpty()
    }
}
