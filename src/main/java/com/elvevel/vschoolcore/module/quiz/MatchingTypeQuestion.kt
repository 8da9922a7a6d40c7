/*
 * Holds the items of a matching-type question and builds one shuffled pool of choices from their
 * answers and the wrongList names.
 */
package com.elvevel.vschoolcore.module.quiz

class MatchingTypeQuestion {
    var answerList: ArrayList<MatchingTypeItem> = ArrayList()
    var wrongList: ArrayList<MatchingTypeItem> = ArrayList()
    var optionsList:ArrayList<String> = ArrayList()

    fun setupOptions(){
        answerList.forEach {
            // Answers the user has already placed are left out of the pool.
            if (it.userAnswer == null) {
                optionsList.add(it.answer)
            }
        }
        wrongList.forEach {
            optionsList.add(it.name)
        }
        optionsList.shuffle()
    }
}
