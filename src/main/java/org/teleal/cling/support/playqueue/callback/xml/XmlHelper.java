package org.teleal.cling.support.playqueue.callback.xml;

/**
 * Text helpers of the queue XML: escaping of the five XML entities and back.
 */
public final class XmlHelper {

    public static String escapeXml(String s) {
        if (s == null)
            return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    public static String unescapeXml(String s) {
        if (s == null)
            return "";
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    /**
     * Null becomes "", other text is trimmed.
     */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    /**
     * The text of an element content: unescaped and trimmed.
     */
    public static String readText(String s) {
        return normalize(unescapeXml(s));
    }
}
