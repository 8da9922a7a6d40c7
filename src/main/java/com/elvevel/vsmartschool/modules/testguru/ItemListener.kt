/*
 * Callback through which an assessment row reports the item that was tapped.
 */
package com.elvevel.vsmartschool.modules.testguru

import com.elvevel.vschoolcore.module.testguru.AssessmentItem

interface ItemListener {
    fun onItemClick(item: AssessmentItem)
}
