/*
 * Ordinals map straight to the sizes: SIZE_1 is 0 and SIZE_5 is 4.
 */
package com.elvevel.vtreader.core.model

/**
 * The five stroke sizes of the drawing menu, for size indices 0 to 4.
 */
enum class Size {
    SIZE_1,
    SIZE_2,
    SIZE_3,
    SIZE_4,
    SIZE_5;
}
