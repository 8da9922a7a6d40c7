/*
 * Works on rangy highlight strings, where entries are separated by "|" and each entry's fields by
 * "$", with the first two fields being start and end offsets. getRangyArray splits a serialized
 * string into entries, and getRangyString uses it to find the entry that is new compared with an
 * older string. The update methods rewrite a single field by splitting and rejoining.
 */
package com.elvevel.vtreader.core.util

import timber.log.Timber

class HighlightUtil {
    companion object {

        @JvmStatic
        fun getRangyString(rangy: String, oldRangy: String): String {
            val rangyArray: ArrayList<String> = getRangyArray(rangy)
            val oldRangyArray = getRangyArray(oldRangy)

            var data = ""
            oldRangyArray.forEach { it ->
                val itRangy = it.split("$")
                for (k in rangyArray.indices) {
                    val rangyRangy: List<String> = rangyArray[k].split("$")
                    Timber.d("${itRangy[3]} ${rangyRangy[3]} ${itRangy[1]} ${rangyRangy[1]}")
                    if (itRangy[3] == rangyRangy[3] && itRangy[1] == rangyRangy[1]) {
                        rangyArray.remove(rangyArray[k])
                        break
                    }
                }
            }

            data = if (rangyArray.size > 0) rangyArray[rangyArray.size - 1] else ""

            return data
        }

        @JvmStatic
        fun getRangyArray(rangy: String): ArrayList<String> {
            val array: ArrayList<String> = ArrayList<String>()

            array.addAll(rangy.split("|"))
            if (array.contains("type:textContent")) {
                array.remove("type:textContent")
            } else {
                if (array.contains(""))
                    return ArrayList()
            }

            return array
        }

        @JvmStatic
        fun getStart(rangy: String): Int {
            val highlightData = rangy.split("$")
            return if (highlightData.size > 4) {
                highlightData[0].toInt()
            } else
                0
        }

        @JvmStatic
        fun getEnd(rangy: String): Int {
            val highLightData = rangy.split("$")
            return if (highLightData.size > 4)
                highLightData[1].toInt()
            else 0
        }

        @JvmStatic
        fun updateColor(rangy: String, oldType: String, newType: String): String {
            return rangy.replace(oldType, newType)
        }

        @JvmStatic
        fun updateStart(rangy: String, newStart: Int): String {
            var data = ""
            rangy.split("$").forEachIndexed { i, it ->
                data += if (i == 0) "$newStart$" else "$it$"
            }

            return data
        }

        @JvmStatic
        fun updateEnd(rangy: String, newEnd: Int): String {
            var data = ""
            rangy.split("$").forEachIndexed { i, it ->
                data += if (i == 1) "$newEnd$" else "$it$"
            }

            return data
        }

        @JvmStatic
        fun removeDuplicate(c: Char, string: String): String {
            var result: String = ""
            var stop = false
            for (i in string.indices) {
                if (string[i] == c) {
                    if (!stop) {
                        result += string[i]
                        stop = true
                    }
                } else
                    stop = false

                if (!stop)
                    result += string[i]
            }

            return result
        }
    }
}
