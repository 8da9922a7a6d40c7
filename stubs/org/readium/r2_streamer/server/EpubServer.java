// Stand-in for r2-streamer's org.readium.r2_streamer.server.EpubServer, which no registry serves: a
// NanoHTTPD server (org.nanohttpd:nanohttpd, served) on 127.0.0.1 that hands out the books added to it.
// A book added under "/name" answers at http://127.0.0.1:PORT/name/manifest with its publication as JSON
// and at http://127.0.0.1:PORT/name/<path inside the archive> with that file of the EPUB.
package org.readium.r2_streamer.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;

import fi.iki.elonen.NanoHTTPD;

import org.readium.r2_streamer.model.container.EpubContainer;
import org.readium.r2_streamer.model.publication.EpubPublication;
import org.readium.r2_streamer.parser.EpubParser;

public class EpubServer extends NanoHTTPD {
    private static final String HOST = "127.0.0.1";
    private static final String MANIFEST = "manifest";

    private static final class Book {
        final EpubContainer container;
        final EpubPublication publication;

        Book(EpubContainer container, EpubPublication publication) {
            this.container = container;
            this.publication = publication;
        }
    }

    /** Books by the path they were added under, e.g. "/bio". */
    private final Map<String, Book> books = new ConcurrentHashMap<>();

    public EpubServer(int port) {
        super(HOST, port);
    }

    /**
     * Reads the publication of container and serves it under filePath ("/name"). A book that can't be
     * parsed is not added: its manifest then answers 404.
     */
    public void addEpub(EpubContainer container, String filePath) {
        try {
            books.put(filePath, new Book(container, EpubParser.parse(container)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        for (Map.Entry<String, Book> entry : books.entrySet()) {
            String prefix = entry.getKey() + "/";
            if (!uri.startsWith(prefix)) continue;
            String path = uri.substring(prefix.length());
            Book book = entry.getValue();
            if (path.equals(MANIFEST)) {
                return newFixedLengthResponse(Response.Status.OK, "application/json",
                        new Gson().toJson(book.publication));
            }
            try {
                InputStream in = book.container.rawDataInputStream(path);
                long size = book.container.rawDataSize(path);
                if (in != null) {
                    return size < 0 ? newChunkedResponse(Response.Status.OK, mimeType(path), in)
                            : newFixedLengthResponse(Response.Status.OK, mimeType(path), in, size);
                }
            } catch (IOException e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: " + uri);
    }

    private static String mimeType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".xhtml")) return "application/xhtml+xml";
        if (lower.endsWith(".ncx")) return "application/x-dtbncx+xml";
        if (lower.endsWith(".opf")) return "application/oebps-package+xml";
        return getMimeTypeForFile(path);
    }
}
