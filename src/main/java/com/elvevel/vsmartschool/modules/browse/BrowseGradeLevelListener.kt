/*
 * Receives a tapped grade level together with its adapter position.
 */
package com.elvevel.vsmartschool.modules.browse

import com.elvevel.vschoolcore.module.browse.model.GradeLevel

interface BrowseGradeLevelListener {
    fun onItemClick(position: Int, gradeLevel: GradeLevel)
}
