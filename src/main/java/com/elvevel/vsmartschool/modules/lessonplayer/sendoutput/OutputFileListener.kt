/*
 * Receives the file whose remove icon was tapped in the output file list.
 */
package com.elvevel.vsmartschool.modules.lessonplayer.sendoutput

import com.elvevel.vschoolcore.module.lessonpage.model.SendOutputFile

interface OutputFileListener {
    fun removeFile(sendOutputFile: SendOutputFile)
}
