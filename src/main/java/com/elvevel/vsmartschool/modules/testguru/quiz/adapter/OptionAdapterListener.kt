/*
 * Callback interface through which option rows report a tap with their position and option item.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.adapter

import com.elvevel.vschoolcore.module.testguru.OptionViewItem

interface OptionAdapterListener {
    fun onOptionClicked(index: Int, option: OptionViewItem)
}
