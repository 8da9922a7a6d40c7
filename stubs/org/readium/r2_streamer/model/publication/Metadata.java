// Stand-in for r2-streamer's publication metadata (no registry serves r2-streamer): the Dublin Core fields
// of the package document that the reader shows or keys books by.
package org.readium.r2_streamer.model.publication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Metadata implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    /** The package's unique identifier (often the ISBN). */
    public String identifier;
    public String description;
    public List<Contributor> creators = new ArrayList<>();
}
