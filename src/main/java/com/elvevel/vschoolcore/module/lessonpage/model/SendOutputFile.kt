package com.elvevel.vschoolcore.module.lessonpage.model

/**
 * A file picked for a project output: its name, its copy on the device and its MIME type. Equal
 * when all three are equal, which the output list's DiffUtil relies on.
 */
data class SendOutputFile(val fileName: String?, val filePath: String, val mimePath: String?)
