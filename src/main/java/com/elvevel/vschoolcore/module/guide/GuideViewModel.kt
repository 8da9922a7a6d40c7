/*
 * Supplies three fixed question-and-answer lists, for students, teachers and parents, each built
 * from paired string resources and exposed as its own LiveData. No list exists until an observer
 * becomes active. At that point the LiveData's onActive calls the matching builder, which resolves
 * the strings through the injected Context and sets the result as the value. The builders share
 * the guideList field, but each one points it at a new list, so a later build never changes a list
 * already handed to observers. Strings are read at build time, so the text follows the resources
 * that are current when the list is built.
 */
package com.elvevel.vschoolcore.module.guide

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.elvevel.vschoolcore.R
import com.elvevel.vschoolcore.module.guide.model.Inquiry

import javax.inject.Inject

class GuideViewModel @Inject constructor(
    private val context: Context
): ViewModel() {

    /**
     * Holds whichever list was built last. Its contents only mean something as the return of the
     * builder that just ran, because the next builder call replaces it.
     */
    private var guideList : ArrayList<Inquiry> = arrayListOf()

    /**
     * The value is unset until the first observer is active. onActive fires each time the number
     * of active observers goes from zero to one, for example when a screen comes back to the
     * foreground. Each time, the ten student entries are rebuilt and a new list object is
     * delivered. This is declared var, so assigning another LiveData here leaves existing
     * observers attached to the old one.
     */
    var getStudentGuide: LiveData<ArrayList<Inquiry>> = object : LiveData<ArrayList<Inquiry>>() {
        override fun onActive() {
            super.onActive()
            // onActive runs on the main thread, so the direct value assignment is allowed and
            // reaches the observer that triggered activation.
            value = getStudentGuides()
        }
    }

    /**
     * Follows the same rebuild-on-activation pattern as the student list and produces the 19
     * teacher entries.
     */
    var getTeacherGuide: LiveData<ArrayList<Inquiry>> = object : LiveData<ArrayList<Inquiry>>() {
        override fun onActive() {
            super.onActive()
            value = getTeacherGuides()
        }
    }

    /**
     * Follows the same pattern again and produces the seven parent entries.
     */
    var getParentGuide: LiveData<ArrayList<Inquiry>> = object : LiveData<ArrayList<Inquiry>>() {
        override fun onActive() {
            super.onActive()
            value = getParentGuides()
        }
    }

    /**
     * Pairs st_ques_n with st_ans_n for n from 1 to 10. The number passed to Inquiry matches n, so
     * the ids run 1 to 10 in insertion order and each id equals its index plus one. Adding a
     * question means adding both resources and one more add with id 11.
     */
    fun getStudentGuides(): ArrayList<Inquiry> {
        // Creates a new list rather than calling clear(), because the previous list may still be a
        // LiveData value, and clearing it would empty what observers are showing.
        guideList = arrayListOf()
        guideList.add(
            Inquiry(
                1, context.getString(R.string.st_ques_1), context.getString(
                    R.string.st_ans_1
                )
            )
        )
        guideList.add(
            Inquiry(
                2, context.getString(R.string.st_ques_2), context.getString(
                    R.string.st_ans_2
                )
            )
        )
        guideList.add(
            Inquiry(
                3, context.getString(R.string.st_ques_3), context.getString(
                    R.string.st_ans_3
                )
            )
        )
        guideList.add(
            Inquiry(
                4, context.getString(R.string.st_ques_4), context.getString(
                    R.string.st_ans_4
                )
            )
        )
        guideList.add(
            Inquiry(
                5, context.getString(R.string.st_ques_5), context.getString(
                    R.string.st_ans_5
                )
            )
        )
        guideList.add(
            Inquiry(
                6, context.getString(R.string.st_ques_6), context.getString(
                    R.string.st_ans_6
                )
            )
        )
        guideList.add(
            Inquiry(
                7, context.getString(R.string.st_ques_7), context.getString(
                    R.string.st_ans_7
                )
            )
        )
        guideList.add(
            Inquiry(
                8, context.getString(R.string.st_ques_8), context.getString(
                    R.string.st_ans_8
                )
            )
        )
        guideList.add(
            Inquiry(
                9, context.getString(R.string.st_ques_9), context.getString(
                    R.string.st_ans_9
                )
            )
        )
        guideList.add(
            Inquiry(
                10, context.getString(R.string.st_ques_10), context.getString(
                    R.string.st_ans_10
                )
            )
        )
        // The returned object is also the one left in guideList until the next builder runs.
        return guideList
    }

    /**
     * Has the same shape as the student builder, using tc_ques_n and tc_ans_n for n from 1 to 19,
     * which gives 19 entries with ids 1 to 19.
     */
    fun getTeacherGuides(): ArrayList<Inquiry> {
        guideList = arrayListOf()
        guideList.add(
            Inquiry(
                1, context.getString(R.string.tc_ques_1), context.getString(
                    R.string.tc_ans_1
                )
            )
        )
        guideList.add(
            Inquiry(
                2, context.getString(R.string.tc_ques_2), context.getString(
                    R.string.tc_ans_2
                )
            )
        )
        guideList.add(
            Inquiry(
                3, context.getString(R.string.tc_ques_3), context.getString(
                    R.string.tc_ans_3
                )
            )
        )
        guideList.add(
            Inquiry(
                4, context.getString(R.string.tc_ques_4), context.getString(
                    R.string.tc_ans_4
                )
            )
        )
        guideList.add(
            Inquiry(
                5, context.getString(R.string.tc_ques_5), context.getString(
                    R.string.tc_ans_5
                )
            )
        )
        guideList.add(
            Inquiry(
                6, context.getString(R.string.tc_ques_6), context.getString(
                    R.string.tc_ans_6
                )
            )
        )
        guideList.add(
            Inquiry(
                7, context.getString(R.string.tc_ques_7), context.getString(
                    R.string.tc_ans_7
                )
            )
        )
        guideList.add(
            Inquiry(
                8, context.getString(R.string.tc_ques_8), context.getString(
                    R.string.tc_ans_8
                )
            )
        )
        guideList.add(
            Inquiry(
                9, context.getString(R.string.tc_ques_9), context.getString(
                    R.string.tc_ans_9
                )
            )
        )
        guideList.add(
            Inquiry(
                10, context.getString(R.string.tc_ques_10), context.getString(
                    R.string.tc_ans_10
                )
            )
        )
        // Ids keep counting past ten, and each id matches its resource suffix, so 11 pairs with
        // tc_ques_11 and tc_ans_11.
        guideList.add(
            Inquiry(
                11, context.getString(R.string.tc_ques_11), context.getString(
                    R.string.tc_ans_11
                )
            )
        )
        guideList.add(
            Inquiry(
                12, context.getString(R.string.tc_ques_12), context.getString(
                    R.string.tc_ans_12
                )
            )
        )
        guideList.add(
            Inquiry(
                13, context.getString(R.string.tc_ques_13), context.getString(
                    R.string.tc_ans_13
                )
            )
        )
        guideList.add(
            Inquiry(
                14, context.getString(R.string.tc_ques_14), context.getString(
                    R.string.tc_ans_14
                )
            )
        )
        guideList.add(
            Inquiry(
                15, context.getString(R.string.tc_ques_15), context.getString(
                    R.string.tc_ans_15
                )
            )
        )
        guideList.add(
            Inquiry(
                16, context.getString(R.string.tc_ques_16), context.getString(
                    R.string.tc_ans_16
                )
            )
        )
        guideList.add(
            Inquiry(
                17, context.getString(R.string.tc_ques_17), context.getString(
                    R.string.tc_ans_17
                )
            )
        )
        guideList.add(
            Inquiry(
                18, context.getString(R.string.tc_ques_18), context.getString(
                    R.string.tc_ans_18
                )
            )
        )
        guideList.add(
            Inquiry(
                19, context.getString(R.string.tc_ques_19), context.getString(
                    R.string.tc_ans_19
                )
            )
        )
        return guideList
    }

    /**
     * Pairs pr_ques_n with pr_ans_n for n from 1 to 7, making this the shortest of the three
     * lists.
     */
    fun getParentGuides(): ArrayList<Inquiry> {
        guideList = arrayListOf()
        guideList.add(
            Inquiry(
                1, context.getString(R.string.pr_ques_1), context.getString(
                    R.string.pr_ans_1
                )
            )
        )
        guideList.add(
            Inquiry(
                2, context.getString(R.string.pr_ques_2), context.getString(
                    R.string.pr_ans_2
                )
            )
        )
        guideList.add(
            Inquiry(
                3, context.getString(R.string.pr_ques_3), context.getString(
                    R.string.pr_ans_3
                )
            )
        )
        guideList.add(
            Inquiry(
                4, context.getString(R.string.pr_ques_4), context.getString(
                    R.string.pr_ans_4
                )
            )
        )
        guideList.add(
            Inquiry(
                5, context.getString(R.string.pr_ques_5), context.getString(
                    R.string.pr_ans_5
                )
            )
        )
        guideList.add(
            Inquiry(
                6, context.getString(R.string.pr_ques_6), context.getString(
                    R.string.pr_ans_6
                )
            )
        )
        guideList.add(
            Inquiry(
                7, context.getString(R.string.pr_ques_7), context.getString(
                    R.string.pr_ans_7
                )
            )
        )
        // Whichever builder ran last, whether called directly or through a LiveData activation,
        // leaves guideList pointing at its list.
        return guideList
    }

}
