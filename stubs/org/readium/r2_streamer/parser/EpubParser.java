// Part of the stand-in for r2-streamer (no registry serves it): reads an EPUB's publication from its
// archive, META-INF/container.xml, then the package document it names (metadata, manifest, spine, cover),
// then the table of contents from the EPUB 3 navigation document or, failing that, the EPUB 2 NCX.
// Every href in the result is a path inside the archive.
package org.readium.r2_streamer.parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.readium.r2_streamer.model.container.EpubContainer;
import org.readium.r2_streamer.model.publication.Contributor;
import org.readium.r2_streamer.model.publication.EpubPublication;
import org.readium.r2_streamer.model.publication.link.Link;
import org.readium.r2_streamer.model.tableofcontents.TOCLink;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class EpubParser {
    private static final String CONTAINER_PATH = "META-INF/container.xml";
    private static final String OPS_NAMESPACE = "http://www.idpf.org/2007/ops";

    private EpubParser() {
    }

    public static EpubPublication parse(EpubContainer container) throws Exception {
        Element rootfile = firstDescendant(read(container, CONTAINER_PATH).getDocumentElement(), "rootfile");
        if (rootfile == null) throw new IOException("No rootfile in " + CONTAINER_PATH);
        String opfPath = rootfile.getAttribute("full-path");
        Element pkg = read(container, opfPath).getDocumentElement();
        String opfDir = parent(opfPath);

        EpubPublication publication = new EpubPublication();

        // Metadata (Dublin Core)
        Element metadata = firstChild(pkg, "metadata");
        String uniqueId = pkg.getAttribute("unique-identifier");
        Map<String, String> metaByName = new HashMap<>();
        for (Element e : descendants(metadata)) {
            String text = text(e);
            switch (e.getLocalName()) {
                case "title":
                    if (publication.metadata.title == null) publication.metadata.title = text;
                    break;
                case "identifier":
                    if (publication.metadata.identifier == null || uniqueId.equals(e.getAttribute("id")))
                        publication.metadata.identifier = text;
                    break;
                case "description":
                    if (publication.metadata.description == null) publication.metadata.description = text;
                    break;
                case "creator":
                    publication.metadata.creators.add(new Contributor(text));
                    break;
                case "meta":
                    if (e.hasAttribute("name")) metaByName.put(e.getAttribute("name"), e.getAttribute("content"));
                    break;
                default:
                    break;
            }
        }

        // Manifest, keyed by item id
        Map<String, Element> items = new HashMap<>();
        Element navItem = null;
        for (Element item : children(firstChild(pkg, "manifest"), "item")) {
            items.put(item.getAttribute("id"), item);
            String properties = " " + item.getAttribute("properties") + " ";
            if (properties.contains(" nav ")) navItem = item;
            if (properties.contains(" cover-image ")) publication.coverLink = link(item, opfDir);
        }
        if (publication.coverLink == null && items.containsKey(metaByName.get("cover")))
            publication.coverLink = link(items.get(metaByName.get("cover")), opfDir);

        // Spine: the reading order
        Element spine = firstChild(pkg, "spine");
        for (Element itemref : children(spine, "itemref")) {
            Element item = items.get(itemref.getAttribute("idref"));
            if (item != null) publication.spines.add(link(item, opfDir));
        }

        // Table of contents
        if (navItem != null) {
            String navPath = resolve(opfDir, navItem.getAttribute("href"));
            publication.tableOfContents = navToc(read(container, navPath).getDocumentElement(), parent(navPath));
        } else if (spine != null && items.containsKey(spine.getAttribute("toc"))) {
            String ncxPath = resolve(opfDir, items.get(spine.getAttribute("toc")).getAttribute("href"));
            Element navMap = firstChild(read(container, ncxPath).getDocumentElement(), "navMap");
            publication.tableOfContents = ncxToc(navMap, parent(ncxPath));
        }
        for (Link spineLink : publication.spines) {
            spineLink.chapterTitle = chapterTitle(publication.tableOfContents, spineLink.href);
        }
        return publication;
    }

    /** Label of the first entry, depth first, whose target (less its fragment) is the document at href. */
    private static String chapterTitle(List<TOCLink> tocLinks, String href) {
        for (TOCLink tocLink : tocLinks) {
            if (tocLink.href != null && tocLink.href.split("#", 2)[0].equals(href)) return tocLink.bookTitle;
            String nested = chapterTitle(tocLink.tocLinks, href);
            if (nested != null) return nested;
        }
        return null;
    }

    /** EPUB 3: the list of the nav element whose epub:type is "toc" (else the first nav). */
    private static List<TOCLink> navToc(Element html, String dir) {
        Element tocNav = null;
        for (Element e : descendants(html)) {
            if (!e.getLocalName().equals("nav")) continue;
            if (tocNav == null) tocNav = e;
            String type = " " + e.getAttributeNS(OPS_NAMESPACE, "type") + " " + e.getAttribute("epub:type") + " ";
            if (type.contains(" toc ")) {
                tocNav = e;
                break;
            }
        }
        return navList(firstDescendant(tocNav, "ol"), dir);
    }

    private static List<TOCLink> navList(Element ol, String dir) {
        List<TOCLink> links = new ArrayList<>();
        for (Element li : children(ol, "li")) {
            Element label = firstChild(li, "a");
            if (label == null) label = firstChild(li, "span");
            String href = label != null && label.hasAttribute("href") ? resolve(dir, label.getAttribute("href")) : null;
            TOCLink tocLink = new TOCLink(href, label != null ? text(label) : "");
            tocLink.tocLinks = navList(firstChild(li, "ol"), dir);
            links.add(tocLink);
        }
        return links;
    }

    /** EPUB 2: the navPoints of the NCX, nested as they are. */
    private static List<TOCLink> ncxToc(Element parentPoint, String dir) {
        List<TOCLink> links = new ArrayList<>();
        for (Element navPoint : children(parentPoint, "navPoint")) {
            Element content = firstChild(navPoint, "content");
            String href = content != null ? resolve(dir, content.getAttribute("src")) : null;
            Element label = firstChild(navPoint, "navLabel");
            TOCLink tocLink = new TOCLink(href, label != null ? text(label) : "");
            tocLink.tocLinks = ncxToc(navPoint, dir);
            links.add(tocLink);
        }
        return links;
    }

    private static Link link(Element item, String opfDir) {
        return new Link(resolve(opfDir, item.getAttribute("href")), item.getAttribute("media-type"),
                item.getAttribute("id"));
    }

    private static Document read(EpubContainer container, String path) throws Exception {
        InputStream in = container.rawDataInputStream(path);
        if (in == null) throw new IOException("Missing from the archive: " + path);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            // Never fetch a DOCTYPE's DTD from the network.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (Exception ignored) {
            // Parsers without the feature (Android's) don't load external DTDs anyway.
        }
        DocumentBuilder builder = factory.newDocumentBuilder();
        try {
            return builder.parse(in);
        } finally {
            in.close();
        }
    }

    /** Directory part of an archive path: "OEBPS/content.opf" gives "OEBPS", "content.opf" gives "". */
    private static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /** href taken relative to dir, with "." and ".." folded away; a "#fragment" is kept. */
    static String resolve(String dir, String href) {
        if (href == null || href.isEmpty() || href.contains("://")) return href;
        int hash = href.indexOf('#');
        String path = hash < 0 ? href : href.substring(0, hash);
        String fragment = hash < 0 ? "" : href.substring(hash);
        Deque<String> segments = new ArrayDeque<>();
        String joined = path.startsWith("/") || dir.isEmpty() ? path : dir + "/" + path;
        for (String segment : joined.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) continue;
            if (segment.equals("..")) segments.pollLast();
            else segments.addLast(segment);
        }
        return String.join("/", segments) + fragment;
    }

    private static String text(Element e) {
        return e.getTextContent().trim().replaceAll("\\s+", " ");
    }

    private static Element firstChild(Element parent, String localName) {
        List<Element> found = children(parent, localName);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Element firstDescendant(Element parent, String localName) {
        for (Element e : descendants(parent)) {
            if (localName.equals(e.getLocalName())) return e;
        }
        return null;
    }

    private static List<Element> children(Element parent, String localName) {
        List<Element> found = new ArrayList<>();
        if (parent == null) return found;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) found.add((Element) n);
        }
        return found;
    }

    private static List<Element> descendants(Element parent) {
        List<Element> found = new ArrayList<>();
        if (parent == null) return found;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                found.add((Element) n);
                found.addAll(descendants((Element) n));
            }
        }
        return found;
    }
}
