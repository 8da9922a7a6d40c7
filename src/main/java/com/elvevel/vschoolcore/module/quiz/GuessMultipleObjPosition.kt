/*
 * Word string with two integer coordinates and an isHorizon flag.
 */
package com.elvevel.vschoolcore.module.quiz

class GuessMultipleObjPosition {
    var wordStr: String? = null
    var xNum: Int = 0
    var yNum: Int = 0
    var isHorizon: Boolean = false
}
