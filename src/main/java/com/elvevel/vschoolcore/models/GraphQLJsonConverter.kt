/*
 * Classifies a string as a JSON object, an array of objects, another array or not JSON, and splits
 * a JSON array string into the text of its elements.
 */
package com.elvevel.vschoolcore.models

import org.json.JSONArray
import org.json.JSONObject

class GraphQLJsonConverter {

    companion object {
        /**
         * Returns 0 for an object, 2 when the first element of a non-empty array is an object, 1
         * for any other array including an empty one, and -1 otherwise. For example, "[{\"a\":1}]"
         * gives 2, "[]" gives 1 and "abc" gives -1.
         */
        fun checkIfJson(string:String):Int {

            try {
                //Check If Json Object
                JSONObject(string)
                return 0
            } catch (ex:Exception) {
                try {
                    //Check If Json Array
                    val jsonArr = JSONArray(string)
                    if(jsonArr.length() > 0) {
                        //Check SubType Of Json Array(Object/String)
                        if(jsonArr.get(0) is JSONObject) {
                            return 2
                        }

                    }
                    return 1
                } catch (ex1:Exception) {
                    ex1.printStackTrace()
                    return -1
                }
            }
        }

        /**
         * Each element is kept as its toString text, so nested objects become JSON text; input
         * that is not an array prints the error and yields an empty list.
         */
        fun convertToJSONArray(string:String):List<Any> {
            val jsonArray = ArrayList<Any>()

            try {
                val jsonArr = JSONArray(string)
                if(jsonArr.length() > 0) {
                    for(i in 0 until jsonArr.length()) {
                        jsonArray.add(jsonArr.get(i).toString())
                    }
                }
            } catch (ex:Exception) {
                ex.printStackTrace()
            }

            return jsonArray
        }

    }

}
