/*
 * Named group of items; every field defaults to empty, never null.
 */
package com.elvevel.vschoolcore.module.quiz

import java.util.ArrayList

class DragDropGroup{
    var id: String = ""
    var groupName: String = ""
    var groupItems: ArrayList<DragDropGroupItem> = ArrayList()
}
