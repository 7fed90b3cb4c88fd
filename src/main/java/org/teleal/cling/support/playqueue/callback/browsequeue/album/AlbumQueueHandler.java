/*
 * Parses one track fragment wrapped in <ListRoot> into an AlbumInfo. parseAlbum feeds the UTF-8
 * bytes of the stored XML to a JAXP SAX parser, with this object as the handler. characters fills
 * separate buffers for URL, Metadata and Source text, and the </ListRoot> end tag turns them into
 * the album's fields. Any parse error is logged, and the albumInfo built so far is still returned,
 * so the result is never null.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.album;

import android.util.Log;

import com.bravevan.library.model.AlbumInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;
import org.teleal.cling.support.playqueue.callback.xml.XmlHelper;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class AlbumQueueHandler extends DefaultHandler {

    public AlbumQueueHandler(String xml)
    {
        this.xml=xml;
        albumInfo=new AlbumInfo();
    }
    String xml;
    AlbumInfo albumInfo;
    public final AlbumInfo parseAlbum()
    {
        try
        {
            InputStream in=new ByteArrayInputStream(this.xml.getBytes("utf-8"));
           

            SAXParserFactory xmlParserFactory = SAXParserFactory.newInstance();
            SAXParser xmlParser = xmlParserFactory.newSAXParser();

            // Blocks until the whole document has been read; all the handler callbacks below run
            // during this call.
            xmlParser.parse(in, this);
            in.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            Log.w("Pandora", "--------------SimpleTotalQueueParseHandler--"+e);
        }
        return albumInfo;
    }
    StringBuffer urlBuffer=null;
    StringBuffer sourceBuffer=null;
    StringBuffer  metadataBuffer=null;

    /**
     * Cleared at every end tag, so whitespace between elements is not appended to any buffer.
     */
    String currentTag=null;
        @Override
        public final void characters(char[] ch, int start, int length)
                throws SAXException {
            super.characters(ch, start, length);
            if(currentTag!=null)
            {
                String value=new String(ch, start, length);
                // Text is appended because SAX may split one element's content over several calls.
                if(currentTag.equals("URL"))
                {
                    if(urlBuffer==null)
                        urlBuffer=new StringBuffer();
                    urlBuffer.append(value);
                }
                else if(currentTag.equals("Metadata"))
                {
                    if(metadataBuffer==null)
                        metadataBuffer=new StringBuffer();
                    metadataBuffer.append(value);
                }
                else if(currentTag.equals("Source"))
                {
                    if(sourceBuffer==null)
                        sourceBuffer=new StringBuffer();
                    sourceBuffer.append(value);
                }
            }
        }
        StringBuffer unusedBuffer=null;
        @Override
        public final void endElement(String uri, String localName, String qName)
                throws SAXException {
            super.endElement(uri, localName, qName);
            currentTag=null;
            if(qName!=null&&qName.equals("ListRoot"))
            {
                try {
                    // The Metadata text is first decoded by XmlHelper.readText, then parsed into a
                    // temporary AlbumInfo whose values are merged in. If no Metadata was seen,
                    // metadataBuffer is null; the resulting NullPointerException is caught here,
                    // and URL and Source are still applied.
                    AlbumInfo tmpAlbumInfo=XmlAlbumInfo.fromXml(XmlHelper.readText(metadataBuffer.toString()));
                    albumInfo.parse(tmpAlbumInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                if(urlBuffer!=null)
                    albumInfo.playUri=urlBuffer.toString();
                if(sourceBuffer!=null)
                	albumInfo.sourceType=sourceBuffer.toString();
                // The buffers are reset so that a second ListRoot in the same input starts from
                // empty text.
                metadataBuffer=null;
                sourceBuffer=null;
                urlBuffer=null;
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
        	 // Logs the finished album at error level under the tag "label".
        	 Log.e("label","parse ok----------"+albumInfo);
        }
}
