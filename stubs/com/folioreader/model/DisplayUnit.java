// Stand-in for FolioReader's com.folioreader.model.DisplayUnit, which no registry serves (the reader's copy
// came from the maker's FolioReader fork): the units in which the reader asks for a viewport rectangle.
package com.folioreader.model;

public enum DisplayUnit {
    /** Device pixels. */
    PX,
    /** Density-independent pixels. */
    DP,
    /** CSS pixels, as the page's script measures them. */
    CSS_PX
}
