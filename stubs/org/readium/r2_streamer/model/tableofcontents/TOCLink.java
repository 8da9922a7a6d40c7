// Stand-in for r2-streamer's org.readium.r2_streamer.model.tableofcontents.TOCLink, which no registry
// serves: a table of contents entry (label in bookTitle, target in href) with the entries nested under it.
package org.readium.r2_streamer.model.tableofcontents;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.readium.r2_streamer.model.publication.link.Link;

public class TOCLink extends Link {
    private static final long serialVersionUID = 1L;

    public List<TOCLink> tocLinks = new ArrayList<>();

    public TOCLink() {
    }

    public TOCLink(String href, String bookTitle) {
        this.href = href;
        this.bookTitle = bookTitle;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(tocLinks, ((TOCLink) o).tocLinks);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(tocLinks);
    }
}
