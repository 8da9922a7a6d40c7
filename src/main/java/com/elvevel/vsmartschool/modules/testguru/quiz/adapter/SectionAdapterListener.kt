/*
 * Callback interface for reporting a chosen section by its name and position in the list.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.adapter

interface SectionAdapterListener {
    fun onSelectedItem(item: String, index: Int)
}
