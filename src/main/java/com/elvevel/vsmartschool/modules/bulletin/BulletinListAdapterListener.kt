/*
 * Raised by BulletinListAdapter each time its last row is bound.
 */
package com.elvevel.vsmartschool.modules.bulletin

interface BulletinListAdapterListener {
    fun onBottomReached()
}
