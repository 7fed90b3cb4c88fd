package org.teleal.cling.support.b.a;

import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.BrowseFlag;
import org.teleal.cling.support.model.DIDLContent;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.SortCriterion;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * ContentDirectory Browse callback: success parses the Result DIDL-Lite into containers and items and hands them to
 * a(invocation, didl), then calls a() (browse finished).
 */
public abstract class a extends ActionCallback {

    private static Logger log = Logger.getLogger(a.class.getName());

    public a(Service service, String objectID, BrowseFlag flag, String filter, long firstResult, Long maxResults,
             SortCriterion... orderBy) {
        super(new ActionInvocation(service.getAction("Browse")));
        getActionInvocation().setInput("ObjectID", objectID);
        getActionInvocation().setInput("BrowseFlag", flag.toString());
        getActionInvocation().setInput("Filter", filter);
        getActionInvocation().setInput("StartingIndex", new UnsignedIntegerFourBytes(firstResult));
        getActionInvocation().setInput("RequestedCount",
                new UnsignedIntegerFourBytes(maxResults == null ? 999 : maxResults));
        getActionInvocation().setInput("SortCriteria", SortCriterion.toString(orderBy));
    }

    @Override
    public void success(ActionInvocation invocation) {
        ActionArgumentValue result = invocation.getOutput("Result");
        DIDLContent didl = new DIDLContent();
        try {
            if (result != null && result.toString().length() > 0)
                didl = parse(result.toString());
        } catch (Exception e) {
            log.warning("Can't parse DIDL XML response: " + e);
        }
        a(invocation, didl);
        a();
    }

    private static DIDLContent parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element root = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(xml.getBytes("UTF-8")))
                .getDocumentElement();
        DIDLContent didl = new DIDLContent();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE)
                continue;
            Element e = (Element) n;
            String title = text(e, "title");
            String creator = text(e, "creator");
            String clazz = text(e, "class");
            DIDLObject.Class c = clazz != null ? new DIDLObject.Class(clazz) : null;
            if ("container".equals(e.getLocalName())) {
                String count = e.getAttribute("childCount");
                didl.addContainer(new Container(e.getAttribute("id"), e.getAttribute("parentID"), title, creator, c,
                        count.length() > 0 ? Integer.valueOf(count) : null));
            } else if ("item".equals(e.getLocalName())) {
                Item item = new Item(e.getAttribute("id"), e.getAttribute("parentID"), title, creator, c);
                for (Node r = e.getFirstChild(); r != null; r = r.getNextSibling())
                    if ("res".equals(r.getLocalName()))
                        item.getResources().add(new Res(((Element) r).getAttribute("protocolInfo"),
                                r.getTextContent().trim()));
                didl.addItem(item);
            }
        }
        return didl;
    }

    private static String text(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (localName.equals(n.getLocalName()))
                return n.getTextContent().trim();
        return null;
    }

    public abstract void a(ActionInvocation actionInvocation, DIDLContent didl);

    public abstract void a();
}
