/*
 * Holds one answer text, null until a caller sets it.
 */
package com.elvevel.vschoolcore.module.quiz

class ModifiedTFWord {
    var answer: String? = null
}
