// Stand-in for r2-streamer's org.readium.r2_streamer.model.container.EpubContainer, which no registry
// serves: an EPUB file on disk, opened as a zip archive, handing out its entries by their path inside it.
package org.readium.r2_streamer.model.container;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class EpubContainer {
    private final ZipFile zipFile;

    /** Opens the archive at path; throws IOException when it is missing or not a zip. */
    public EpubContainer(String path) throws IOException {
        zipFile = new ZipFile(path);
    }

    /** True when the archive holds an entry at relativePath, e.g. "OEBPS/content.opf". */
    public boolean exists(String relativePath) {
        return relativePath != null && zipFile.getEntry(relativePath) != null;
    }

    /** The entry's uncompressed size, or -1 when it is absent or unknown. */
    public long rawDataSize(String relativePath) {
        ZipEntry entry = relativePath == null ? null : zipFile.getEntry(relativePath);
        return entry == null ? -1 : entry.getSize();
    }

    /** A stream over the entry's bytes, or null when the archive has no such entry. */
    public InputStream rawDataInputStream(String relativePath) throws IOException {
        ZipEntry entry = relativePath == null ? null : zipFile.getEntry(relativePath);
        return entry == null ? null : zipFile.getInputStream(entry);
    }

    /** The entry read as UTF-8 text, or null when the archive has no such entry. */
    public String rawData(String relativePath) throws IOException {
        InputStream in = rawDataInputStream(relativePath);
        if (in == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
