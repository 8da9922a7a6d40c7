/*
 * Callback invoked with the assessment type whose item was clicked.
 */
package com.elvevel.vsmartschool.modules.testguru

import com.elvevel.vschoolcore.module.testguru.AssessmentType

interface TypeListener {
    fun onTypeClick(type: AssessmentType)
}
