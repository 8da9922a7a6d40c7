/*
 * onStartPublicationParsing comes first; then exactly one of the other two follows.
 */
package com.elvevel.vtreader.core.parse

import org.readium.r2_streamer.model.publication.EpubPublication

/**
 * Callbacks of ManifestTask, all on the main thread.
 */
interface ManifestParsingCallBack {
    fun onStartPublicationParsing()
    fun onFinishPublicationParsing(publication: EpubPublication?)
    fun onErrorPublicationParsing()
}
