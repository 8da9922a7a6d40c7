/*
 * Base class for question renderers: draw the question, store and read back the answer, and say
 * whether it is answered.
 */
package com.elvevel.vschoolcore.module.testguru

public abstract class QuestionRenderer public constructor(){
    var skipped: Boolean? = null

    abstract fun render()

    abstract fun storeAnswer()

    abstract fun isAnswered(): Boolean

    abstract fun getAnswer(): Any?

}
