// Stand-in for r2-streamer's contributor model (no registry serves r2-streamer): one dc:creator of a
// publication.
package org.readium.r2_streamer.model.publication;

import java.io.Serializable;

public class Contributor implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;

    public Contributor() {
    }

    public Contributor(String name) {
        this.name = name;
    }
}
