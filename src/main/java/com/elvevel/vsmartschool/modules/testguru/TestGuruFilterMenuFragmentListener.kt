/*
 * Callback contract receiving the filter choice confirmed by the bottom sheet's Apply action.
 */
package com.elvevel.vsmartschool.modules.testguru

interface TestGuruFilterMenuFragmentListener {

    fun onFilterSelectedItem(subjectUid:String,quarterUid:String,subjectName:String,quarterName:String,subjectIndex:Int,quarterIndex:Int)

}
