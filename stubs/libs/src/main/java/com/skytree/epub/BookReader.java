/*
 * Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl.
 * Reads an EPUB: a zip file, or a folder holding the unzipped book (named as the book without ".epub"),
 * either from the file system or through a ContentListener (base directory, "<folder>/<path>").
 * META-INF/container.xml names the package document (OPF): its metadata, manifest and spine; the table
 * of contents comes from the EPUB 3 navigation document or the EPUB 2 NCX; each spine item's text is kept
 * as plain text.
 */
package com.skytree.epub;

import android.text.Html;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

final class BookReader {
    private static final String OPS = "http://www.idpf.org/2007/ops";
    private static final Pattern BODY = Pattern.compile("(?is)<body[^>]*>(.*)</body>");
    private static final Pattern TITLE = Pattern.compile("(?is)<title[^>]*>(.*?)</title>");
    private static final Pattern VIEWPORT = Pattern.compile("(?is)<meta[^>]*name=\"viewport\"[^>]*>");

    private final String base;
    private final String name;
    private final ContentListener listener;
    /** The entries of a zipped book; null for a folder. */
    private Map<String, byte[]> zip;

    private BookReader(String base, String name, ContentListener listener) {
        this.base = base;
        this.name = name;
        this.listener = listener;
    }

    static Book read(String base, String name, ContentListener listener) throws Exception {
        String folderName = name.replaceFirst("(?i)\\.epub$", "");
        BookReader reader = new BookReader(base, folderName, listener);
        File file = new File(base, name);
        boolean folder = listener != null ? listener.isExists(base, folderName + "/META-INF/container.xml") : new File(base, folderName).isDirectory();
        if (!folder) {
            reader.zip = new HashMap<>();
            InputStream in = listener != null ? listener.getInputStream(base, name) : new FileInputStream(file);
            if (in == null) throw new FileNotFoundException(name);
            try (ZipInputStream zipIn = new ZipInputStream(in)) {
                for (ZipEntry entry; (entry = zipIn.getNextEntry()) != null; ) {
                    if (!entry.isDirectory()) reader.zip.put(entry.getName(), readAll(zipIn));
                }
            }
        }
        return reader.book();
    }

    private Book book() throws Exception {
        Element rootfile = first(xml("META-INF/container.xml"), "rootfile");
        String opfPath = rootfile.getAttribute("full-path");
        Document opf = xml(opfPath);
        Book book = new Book();
        book.title = text(opf, "title");
        book.creator = text(opf, "creator");
        book.language = text(opf, "language");
        NodeList metas = opf.getElementsByTagNameNS("*", "meta");
        for (int i = 0; i < metas.getLength(); i++) {
            Element meta = (Element) metas.item(i);
            if ("rendition:layout".equals(meta.getAttribute("property"))) {
                book.isFixedLayout = "pre-paginated".equals(meta.getTextContent().trim());
            }
        }
        Map<String, Element> items = new HashMap<>();
        String navPath = null;
        NodeList manifest = opf.getElementsByTagNameNS("*", "item");
        for (int i = 0; i < manifest.getLength(); i++) {
            Element item = (Element) manifest.item(i);
            items.put(item.getAttribute("id"), item);
            if ((" " + item.getAttribute("properties") + " ").contains(" nav ")) navPath = resolve(opfPath, item.getAttribute("href"));
            if (!item.getAttribute("media-overlay").isEmpty()) book.mediaOverlay = true;
        }
        Element spine = first(opf, "spine");
        book.isRTL = "rtl".equals(spine.getAttribute("page-progression-direction"));
        NodeList refs = spine.getElementsByTagNameNS("*", "itemref");
        for (int i = 0; i < refs.getLength(); i++) {
            Element item = items.get(((Element) refs.item(i)).getAttribute("idref"));
            if (item == null) continue;
            ItemRef ref = new ItemRef();
            ref.idref = item.getAttribute("id");
            ref.href = resolve(opfPath, item.getAttribute("href"));
            ref.mediaType = item.getAttribute("media-type");
            book.spine.add(ref);
        }
        Element ncx = items.get(spine.getAttribute("toc"));
        try {
            if (navPath != null) readNav(book, navPath);
        } catch (Exception e) {
            navPath = null;
        }
        if (navPath == null && ncx != null) {
            String ncxPath = resolve(opfPath, ncx.getAttribute("href"));
            readNcx(book, ncxPath, first(xml(ncxPath), "navMap"), 0);
        }
        for (int i = 0; i < book.spine.size(); i++) {
            String html = new String(entry(book.spine.get(i).href), StandardCharsets.UTF_8);
            Matcher body = BODY.matcher(html);
            String text = Html.fromHtml(body.find() ? body.group(1) : html, Html.FROM_HTML_MODE_LEGACY).toString();
            book.texts.add(text.replace('\uFFFC', ' ').replaceAll("[ \\t\\x0B\\f\\r\\u00A0]+", " ").replaceAll(" ?\\n[\\s]*", "\n").trim());
            String title = null;
            for (int n = 0; n < book.navPoints.getSize() && title == null; n++) {
                if (book.navPoints.getNavPoint(n).chapterIndex == i) title = book.navPoints.getNavPoint(n).text;
            }
            Matcher htmlTitle = TITLE.matcher(html);
            book.titles.add(title != null ? title : htmlTitle.find() ? htmlTitle.group(1).trim() : "");
            Matcher viewport = VIEWPORT.matcher(html);
            if (book.isFixedLayout && book.fixedWidth == 0 && viewport.find()) {
                book.fixedWidth = number(viewport.group(), "width");
                book.fixedHeight = number(viewport.group(), "height");
            }
        }
        return book;
    }

    /** The EPUB 3 navigation document: the lists of its toc nav, one depth per nested list. */
    private void readNav(Book book, String navPath) throws Exception {
        NodeList navs = xml(navPath).getElementsByTagNameNS("*", "nav");
        for (int i = 0; i < navs.getLength(); i++) {
            Element nav = (Element) navs.item(i);
            if (nav.getAttributeNS(OPS, "type").contains("toc")) {
                Deque<Object[]> stack = new ArrayDeque<>();
                stack.push(new Object[]{nav, -1});
                while (!stack.isEmpty()) {
                    Object[] top = stack.pop();
                    Element element = (Element) top[0];
                    int depth = (Integer) top[1];
                    if ("li".equals(element.getLocalName())) {
                        Element link = firstChild(element, "a");
                        if (link == null) link = firstChild(element, "span");
                        if (link != null) addNavPoint(book, depth, link.getTextContent(), link.hasAttribute("href") ? resolve(navPath, link.getAttribute("href")) : null);
                    }
                    int childDepth = "ol".equals(element.getLocalName()) ? depth + 1 : depth;
                    NodeList children = element.getChildNodes();
                    for (int c = children.getLength() - 1; c >= 0; c--) {
                        if (children.item(c) instanceof Element) stack.push(new Object[]{children.item(c), childDepth});
                    }
                }
                return;
            }
        }
        throw new IOException("no toc nav in " + navPath);
    }

    /** The EPUB 2 NCX: nested navPoints. */
    private void readNcx(Book book, String ncxPath, Element parent, int depth) {
        if (parent == null) return;
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && "navPoint".equals(child.getLocalName())) {
                Element point = (Element) child;
                Element label = firstChild(point, "navLabel");
                Element content = firstChild(point, "content");
                addNavPoint(book, depth, label == null ? "" : label.getTextContent(), content == null ? null : resolve(ncxPath, content.getAttribute("src")));
                readNcx(book, ncxPath, point, depth + 1);
            }
        }
    }

    private static void addNavPoint(Book book, int depth, String text, String src) {
        NavPoint point = new NavPoint();
        point.depth = depth;
        point.text = text.trim().replaceAll("\\s+", " ");
        point.srcPath = src;
        point.chapterIndex = -1;
        for (int i = 0; src != null && i < book.spine.size(); i++) {
            if (book.spine.get(i).href.equals(src)) point.chapterIndex = i;
        }
        book.navPoints.addNavPoint(point);
    }

    /** A path inside the book: href (URL-encoded, maybe with ../ and a #fragment) relative to the file "from". */
    static String resolve(String from, String href) {
        int hash = href.indexOf('#');
        if (hash >= 0) href = href.substring(0, hash);
        try {
            href = URLDecoder.decode(href.replace("+", "%2B"), "UTF-8");
        } catch (Exception ignored) {
            // not encoded
        }
        Deque<String> parts = new ArrayDeque<>();
        String joined = (from.contains("/") ? from.substring(0, from.lastIndexOf('/') + 1) : "") + href;
        for (String part : joined.split("/")) {
            if (part.equals("..")) parts.pollLast();
            else if (!part.isEmpty() && !part.equals(".")) parts.addLast(part);
        }
        return String.join("/", parts);
    }

    private Document xml(String path) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (Exception ignored) {
            // a parser that has no such feature reads no external DTD anyway
        }
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(entry(path)));
    }

    private byte[] entry(String path) throws IOException {
        if (zip != null) {
            byte[] bytes = zip.get(path);
            if (bytes == null) throw new FileNotFoundException(path);
            return bytes;
        }
        InputStream in = listener != null ? listener.getInputStream(base, name + "/" + path)
                : new FileInputStream(new File(new File(base, name), path));
        if (in == null) throw new FileNotFoundException(path);
        try (InputStream stream = in) {
            return readAll(stream);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static Element first(Document document, String localName) throws IOException {
        Node node = document.getElementsByTagNameNS("*", localName).item(0);
        if (node == null) throw new IOException("no " + localName + " element");
        return (Element) node;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && localName.equals(child.getLocalName())) return (Element) child;
        }
        return null;
    }

    private static String text(Document document, String localName) {
        Node node = document.getElementsByTagNameNS("*", localName).item(0);
        return node == null ? "" : node.getTextContent().trim();
    }

    private static int number(String tag, String key) {
        Matcher matcher = Pattern.compile(key + "\\s*=\\s*(\\d+)").matcher(tag);
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 0;
    }
}
