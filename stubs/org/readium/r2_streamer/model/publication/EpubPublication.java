// Stand-in for r2-streamer's org.readium.r2_streamer.model.publication.EpubPublication, which no registry
// serves: an EPUB's package read from its archive by EpubParser (metadata, reading order, cover and
// table of contents). It is plain data: EpubServer hands it out as JSON and the reader stores it with Gson.
package org.readium.r2_streamer.model.publication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.readium.r2_streamer.model.publication.link.Link;
import org.readium.r2_streamer.model.tableofcontents.TOCLink;

public class EpubPublication implements Serializable {
    private static final long serialVersionUID = 1L;

    public Metadata metadata = new Metadata();
    /** The spine: the documents in reading order. */
    public List<Link> spines = new ArrayList<>();
    public List<TOCLink> tableOfContents = new ArrayList<>();
    /** The cover image, or null when the package names none. */
    public Link coverLink;
}
