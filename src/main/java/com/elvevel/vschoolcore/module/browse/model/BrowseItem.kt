package com.elvevel.vschoolcore.module.browse.model

/**
 * A filter entry: name is shown, refId is the code sent with the lesson filter.
 */
class BrowseItem(var id: Int = 0, var name: String = "", var refId: String = "")
