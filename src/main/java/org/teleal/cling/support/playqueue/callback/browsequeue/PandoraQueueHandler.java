package org.teleal.cling.support.playqueue.callback.browsequeue;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the name and source of a Pandora play list entry.
 */
public final class PandoraQueueHandler extends QueueItemHandler {

    private String currentTag;
    private StringBuilder text = new StringBuilder();

    public PandoraQueueHandler(String xml) {
        super(xml);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        currentTag = qName;
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (currentTag != null)
            text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if ("Name".equals(qName))
            item.name = text.toString().trim();
        else if ("Source".equals(qName))
            item.source = text.toString().trim();
        currentTag = null;
        text.setLength(0);
    }
}
