/*
 * Two choices, CROP and FIT, selecting a scaling mode.
 */
package com.elvevel.vsmartschool.util

public enum class ScalingLogic {
    CROP, FIT
}
