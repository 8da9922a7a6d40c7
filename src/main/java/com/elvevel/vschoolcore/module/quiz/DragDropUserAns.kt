/*
 * User's drag-drop items and groups, both null until assigned.
 */
package com.elvevel.vschoolcore.module.quiz

import java.util.ArrayList

class DragDropUserAns {
    var userOptions: ArrayList<DragDropGroupItem>? = null
    var userGroups: ArrayList<DragDropGroup>? = null
}
