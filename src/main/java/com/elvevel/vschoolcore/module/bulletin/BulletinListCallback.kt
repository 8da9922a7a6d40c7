/*
 * Adds onLimitReached, which receives a Boolean result, to RegularCallback for bulletin list
 * loading.
 */
package com.elvevel.vschoolcore.module.bulletin

import com.elvevel.vschoolcore.module.login.RegularCallback

interface BulletinListCallback :
    RegularCallback {
        fun onLimitReached(result:Boolean)

}
