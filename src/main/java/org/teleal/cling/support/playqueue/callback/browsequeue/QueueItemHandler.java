package org.teleal.cling.support.playqueue.callback.browsequeue;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.QueueItem;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler of one play list entry of the total queue; subclasses fill item.
 */
public abstract class QueueItemHandler extends DefaultHandler {

    protected String xml;
    protected QueueItem item = new QueueItem();

    public QueueItemHandler(String xml) {
        this.xml = xml;
    }

    /**
     * Parses the entry; on a parse error the fields read so far are kept.
     */
    public QueueItem parseItem() {
        try {
            InputStream in = new ByteArrayInputStream(xml.getBytes("utf-8"));
            SAXParserFactory.newInstance().newSAXParser().parse(in, this);
            in.close();
        } catch (Exception e) {
            Log.w("QueueItemHandler", "parse failed: " + e);
        }
        return item;
    }
}
