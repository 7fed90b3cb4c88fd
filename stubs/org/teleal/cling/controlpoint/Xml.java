// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: DOM helpers that find elements by
// local name (namespace prefixes vary between devices).
package org.teleal.cling.controlpoint;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Xml {

    private Xml() {
    }

    static Element parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes("UTF-8"))).getDocumentElement();
    }

    static String name(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<Element>();
        if (parent == null)
            return list;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE)
                list.add((Element) n);
        return list;
    }

    static List<Element> children(Element parent, String localName) {
        List<Element> list = new ArrayList<Element>();
        for (Element e : children(parent))
            if (name(e).equals(localName))
                list.add(e);
        return list;
    }

    static Element child(Element parent, String localName) {
        for (Element e : children(parent))
            if (name(e).equalsIgnoreCase(localName))
                return e;
        return null;
    }

    static String text(Element parent, String localName) {
        Element e = child(parent, localName);
        return e != null ? e.getTextContent().trim() : null;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
