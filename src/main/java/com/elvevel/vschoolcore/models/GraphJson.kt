/*
 * Turns a JSON object string into a read-only map whose nested values are Apollo custom type
 * values. For each top-level key, convertToJSON wraps nested objects as GraphQLJsonObject around a
 * recursively built GraphJson, turns arrays into GraphQLJsonList of converted elements, and leaves
 * other values as they are. Keys, values and entries are kept in parallel lists in key iteration
 * order, and lookups go by index. If the string is not a JSON object, the exception is printed and
 * the map is empty.
 */
package com.elvevel.vschoolcore.models

import com.apollographql.apollo.api.CustomTypeValue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class GraphJson(stringObj:String): Map<String,Any?> {

    private val mykeys = ArrayList<String>()
    private val myentries = ArrayList<Map.Entry<String,Any?>>()
    private val myvalues  = ArrayList<Any?>()

    init {
        try {

            val filterJSON = JSONObject(stringObj)

            for(key in filterJSON.keys()){
                Timber.d("Key $key")
                val obj = filterJSON.get(key)
                Timber.d("Obj $obj")
                mykeys.add(key)
                val entryKey = key
                // Any string value whose text parses as JSON is converted the same way as a real
                // nested object or array.
                val convertedObj = convertToJSON(filterJSON.get(key))

                // Only top-level lists are unwrapped here, so get returns a plain List for an
                // array but a GraphQLJsonObject for an object.
                if(convertedObj is CustomTypeValue.GraphQLJsonList) {

                    myentries.add(object : Map.Entry<String, Any?> {
                        override val key: String
                            get() = entryKey
                        override val value: Any
                            get() = convertedObj.value
                    })

                    myvalues.add(convertedObj.value)
                } else {
                    myentries.add(object : Map.Entry<String, Any?> {
                        override val key: String
                            get() = entryKey
                        override val value: Any
                            get() = convertedObj
                    })
                    myvalues.add(convertedObj)
                }

                Timber.d("Converted Obj $convertedObj")
            }

        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    override val entries: Set<Map.Entry<String, Any?>>
        get() = myentries.toSet()
    override val keys: Set<String>
        get() = mykeys.toSet()
    /**
     * Counts entries, which grow in step with mykeys and myvalues.
     */
    override val size: Int
        get() = myentries.size
    override val values: Collection<Any?>
        get() = myvalues

    override fun containsKey(key: String): Boolean {
        return mykeys.contains(key)
    }

    override fun containsValue(value: Any?): Boolean {

        if(value == null)
            return false

        return myvalues.contains(value)
    }

    override fun get(key: String): Any? {
        val index = mykeys.indexOf(key)
        if(index >= 0) {
            return myvalues[index]
        } else {
            return null
        }
    }

    override fun isEmpty(): Boolean {
        return myvalues.isEmpty()
    }

    /**
     * Tries the value's text first as a JSON object, then as an array, and otherwise returns the
     * value unchanged. For {"a":[1,{"b":2}]}, key a yields a list of 1 and a GraphQLJsonObject
     * wrapping a GraphJson of b to 2.
     */
    private fun convertToJSON(value:Any):Any {

        var convertedObj:Any
        //check if json
        try {

            // Parsed only to test the text; GraphJson parses it again.
            JSONObject(value.toString())
            val json = GraphJson(value.toString())
            convertedObj = CustomTypeValue.GraphQLJsonObject(json as Map<String, Any>)
            Timber.d("converted to JSON")
            return convertedObj
        } catch (e:JSONException) {
            try {
                val jsonarr  = JSONArray(value.toString())
                val convertedList = ArrayList<Any>()

                // Each element recurses, so an array inside an array stays a wrapped
                // GraphQLJsonList.
                for(i in 0 until jsonarr.length()) {
                    val childvalue = convertToJSON(jsonarr.get(i))
                    Timber.d("Converted Value: $childvalue")
                    convertedList.add(childvalue)

                }
                convertedObj = CustomTypeValue.GraphQLJsonList(convertedList)
                Timber.d("converted to JSON Array $convertedObj")
                return convertedObj
            } catch (e1: JSONException){
                Timber.d("converted to value $value")
                // Numbers, booleans, plain strings and JSONObject.NULL come back here unchanged.
                return value
            }
        }
    }
}
