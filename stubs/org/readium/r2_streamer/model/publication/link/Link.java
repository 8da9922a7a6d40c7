// Stand-in for r2-streamer's org.readium.r2_streamer.model.publication.link.Link, which no registry serves:
// one resource of a publication (a spine item, the cover, a table of contents entry). The href is the
// resource's path inside the EPUB archive, so it is also its path under the book's folder on EpubServer.
package org.readium.r2_streamer.model.publication.link;

import java.io.Serializable;
import java.util.Objects;

public class Link implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Path of the resource inside the archive, e.g. "OEBPS/chapter1.xhtml" (a fragment may follow). */
    public String href;
    /** Media type from the package document's manifest, e.g. "application/xhtml+xml". */
    public String typeLink;
    /** The manifest item's id. */
    public String id;
    /** Title shown for the link: the label of a table of contents entry. */
    public String bookTitle;
    /** For a spine item, the label of the first table of contents entry that points into it. */
    public String chapterTitle;

    public Link() {
    }

    public Link(String href, String typeLink, String id) {
        this.href = href;
        this.typeLink = typeLink;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Link link = (Link) o;
        return Objects.equals(href, link.href)
                && Objects.equals(typeLink, link.typeLink)
                && Objects.equals(id, link.id)
                && Objects.equals(bookTitle, link.bookTitle)
                && Objects.equals(chapterTitle, link.chapterTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(href, typeLink, id, bookTitle, chapterTitle);
    }
}
