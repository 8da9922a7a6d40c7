/*
 * Callback interface through which attachment rows report a tap with their position and
 * attachment.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.adapter

import com.elvevel.vschoolcore.module.testguru.QuestionAttachment

interface AttachmentAdapterListener {
    fun onAttachmentClicked(index: Int, attachment: QuestionAttachment)
}
