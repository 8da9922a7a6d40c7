/*
 * Callback for a filter menu: one call reports every chosen filter value, each possibly null, with
 * ageGroup defaulting to null, and another passes grade-level header text.
 */
package com.elvevel.vsmartschool.modules.bottomsheetdialog

import com.elvevel.vschoolcore.module.browse.model.BrowseItem

interface FilterMenuFragmentListener {
    fun onFilterSelectedItem(
        gradeLevel: BrowseItem?,
        subject: BrowseItem?,
        track: BrowseItem?,
        subjectCategory: BrowseItem?,
        quarter: BrowseItem?,
        semester: BrowseItem?,
        week: BrowseItem?,
        ageGroup: BrowseItem? = null
    )

    fun onGradeLevelHeader(gradeLevel: String)
}
