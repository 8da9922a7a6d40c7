/*
 * Delivers either the loaded SectionItem or a failure message string.
 */
package com.elvevel.vschoolcore.module.quiz

import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

interface BrowseItemQuizCallback{
    fun onSuccess(sectionItem: SectionItem)
    fun onFailed(e: String)
}
