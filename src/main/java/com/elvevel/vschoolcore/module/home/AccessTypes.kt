/*
 * String constants naming three access levels: limited, custom and open.
 */
package com.elvevel.vschoolcore.module.home

class AccessTypes {

    companion object {

        const val LIMITED = "limited"

        const val CUSTOM = "custom"

        const val OPEN = "open"
    }
}
