/*
 * Callback through which an ItemResource, possibly null, is passed on for opening.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource

interface ItemResourceListener {

    fun onOpen(resource: ItemResource?)
}
