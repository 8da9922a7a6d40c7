/*
 * Carries an attachment's id, name, data_url and mimetype. toString shows only the id and the
 * name.
 */
package com.elvevel.vschoolcore.module.testguru

class AttachmentResult {
    var _id: String? = ""
    var name: String? = ""
    var data_url: String? = ""
    var mimetype: String? = ""

    companion object{

    }

    override fun toString(): String {
        return "AttachmentResult [id=${_id}, name=${name}]"
    }

}
