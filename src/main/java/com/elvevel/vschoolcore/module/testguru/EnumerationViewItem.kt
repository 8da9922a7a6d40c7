package com.elvevel.vschoolcore.module.testguru

/**
 * One blank of an enumeration question: answer is the user's text, index the blank's place in the
 * answer array and id the answer's id.
 */
class EnumerationViewItem(var answer: String? = null, var index: Int = 0, var id: String? = null)
