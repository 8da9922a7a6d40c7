package com.elvevel.vschoolcore.module.guide.model

/**
 * A question of the user guide with its answer.
 */
class Inquiry(var id: Int = 0, var question: String = "", var answer: String = "")
