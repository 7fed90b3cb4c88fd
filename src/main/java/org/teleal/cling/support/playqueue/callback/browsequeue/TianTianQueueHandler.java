/*
 * Parses one list fragment with SAX and copies the trimmed text of the Name, Source, SearchUrl,
 * Quality, UpdateTime, LastPlayIndex and TrackNumber elements into the item that the constructor
 * sets up. startElement records the open tag, characters appends text for the collected tags to
 * one shared buffer, and endElement moves that buffer into the matching item field and starts a
 * fresh buffer. Text inside ListInfo is ignored. Each callback calls the superclass first.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue;

import android.util.Log;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.TianTianItem;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TianTianQueueHandler extends QueueItemHandler {
    public TianTianQueueHandler(String xml)
    {
        super(xml);
        item=new TianTianItem();
        
    }
    /**
     * Set by startElement and never cleared, so text between a closing tag and the next opening
     * tag, such as line breaks, still counts as part of the last element.
     */
    String currentTag=null;
    /**
     * Shared by all collected tags. It stays null until the first collected text arrives, so a
     * field whose end tag comes before any collected text is left unchanged.
     */
    StringBuffer textBuffer=null;
    @Override
    public final void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        if(currentTag!=null)
        {
            String value=new String(ch, start, length);
            if(currentTag.equals("Name"))
            {
            	
                // SAX may deliver one element's text in several calls, so the chunks are appended
                // and only joined at the end tag.
                if(textBuffer==null)
                    textBuffer=new StringBuffer();
                textBuffer.append(value);
            }
            else 
            	if(currentTag.equals("ListInfo"))
            {
                // ListInfo text is not collected
            }
            else
            	if(currentTag.equals("Source"))
            {

                if(textBuffer==null)
                    textBuffer=new StringBuffer();
                textBuffer.append(value);
            }
            else
            	if(currentTag.equals("SearchUrl"))
	            {
	
	                if(textBuffer==null)
	                    textBuffer=new StringBuffer();
	                textBuffer.append(value);
	            }
            else
            	if(currentTag.equals("Quality"))
	            {
	
	                if(textBuffer==null)
	                    textBuffer=new StringBuffer();
	                textBuffer.append(value);
	            }
            else
            	if(currentTag.equals("UpdateTime"))
	            {
	
	                if(textBuffer==null)
	                    textBuffer=new StringBuffer();
	                textBuffer.append(value);
	            }
            else
            	if(currentTag.equals("LastPlayIndex"))
	            {
	
	                if(textBuffer==null)
	                    textBuffer=new StringBuffer();
	                textBuffer.append(value);
	            }
            else
            	if(currentTag.equals("TrackNumber"))
	            {
	
	                if(textBuffer==null)
	                    textBuffer=new StringBuffer();
	                textBuffer.append(value);
	            }
            
            
        }
    }
    @Override
    public final void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        if(qName==null)
            return;
        if(qName.equals("Name"))
        {
            if(textBuffer!=null)
            {
            	// Trimming removes the whitespace that the never-cleared currentTag lets into the
            	// buffer. For example, a "\n" after </Name> followed by "HQ" inside <Quality>
            	// builds "\nHQ", which is stored as "HQ".
            	item.name=textBuffer.toString().trim();
                // The buffer is reset to an empty one, not to null. From here on, a later
                // collected element with no text stores an empty string instead of keeping its old
                // value.
                textBuffer=new StringBuffer();
            }
        }
        else if(qName.equals("ListInfo"))
        {
            
        }
        else if(qName.equals("Source"))
        {
            if(textBuffer!=null)
            {
            	item.source =textBuffer.toString().trim();
                textBuffer=new StringBuffer();
            }
        }
        else if(qName.equals("SearchUrl"))
        {
            if(textBuffer!=null)
            {
            	item.searchUrl =textBuffer.toString().trim();
                textBuffer=new StringBuffer();
            }
        }
        else if(qName.equals("Quality"))
        {
            if(textBuffer!=null)
            {
            	item.quality =textBuffer.toString().trim();
                textBuffer=new StringBuffer();
            }
        }
        else if(qName.equals("UpdateTime"))
        {
            if(textBuffer!=null)
            {
            	item.updateTime =textBuffer.toString().trim();
                textBuffer=new StringBuffer();
            }
        }
        else if(qName.equals("LastPlayIndex"))
        {
            if(textBuffer!=null)
            {
            	item.lastPlayIndex =textBuffer.toString().trim();
                textBuffer=new StringBuffer();
            }
        }
        else if(qName.equals("TrackNumber"))
        {
            if(textBuffer!=null)
            {
            	item.trackNumber =textBuffer.toString().trim();
                textBuffer=new StringBuffer();
            }
        }
    }
    @Override
    public final void startElement(String uri, String localName,
            String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        currentTag=qName;
    }
    
    @Override
    public final void endDocument() throws SAXException {
    	super.endDocument();
    	 // Logs the finished item at error level under the tag "label" once the whole fragment has
    	 // been read.
    	 Log.e("label","parse ok----------"+item);
    }
}
