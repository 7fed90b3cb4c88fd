/*
 * Parses the total-queue XML reply, whose shape is sketched in the class comment, into an InfoMap.
 * The InfoMap holds the current list name, the list count, and one ListInfoItem per list keyed by
 * its Name. parseTotalQueue renames the numbered List elements to ListRoot, runs a SAX parse with
 * TotalQueueHandler and returns the handler's InfoMap, or null on any failure. Unlike the
 * current-queue handler, this one clears currentElement at every end tag, so text that follows a
 * closing tag is ignored.
 */
package org.teleal.cling.support.playqueue.callback.xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.teleal.cling.support.playqueue.callback.info.InfoMap;
import org.teleal.cling.support.playqueue.callback.info.ListInfoItem;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *            <PlayQueue>
                <CurrentPlayList>MyFavouriteQueue</CurrentPlayList>
                <TotalQueue>25</TotalQueue>
                <List0>
                    <Name>MyFavouriteQueue</Name>
                    <ListInfo>
                        <Source>TotalQueue</Source>
                        <SearchUrl></SearchUrl>
                        <Quality>0</Quality>
                        <UpdateTime>1365123002047</UpdateTime>
                        <LastPlayIndex>1</LastPlayIndex>
                        <TrackNumber>7</TrackNumber>                        
                    </ListInfo>
                </List0>
                <List1>
                <Name>RecentlyQueue</Name>
                <ListInfo>
                    <Source>TotalQueue</Source>
                    <SearchUrl></SearchUrl>
                    <Quality>0</Quality>
                    <UpdateTime>1365068495145</UpdateTime>
                    <LastPlayIndex>2</LastPlayIndex>
                    <TrackNumber>0</TrackNumber>
                  
                </ListInfo>
            </List1>
            ...
         </PlayQueue>
 *
 */

public final class TotalQueueParser {
	
	/**
	 * Synchronized on the class, so parses run one at a time. Each call still builds its own
	 * handler and state.
	 */
	private static synchronized InfoMap parseTotalQueue(String metaDataXml){
		// For example, "<List3>" becomes "<ListRoot>". Only tags without attributes match.
		String finalXml = metaDataXml.replaceAll("<List[0-9]+>", "<ListRoot>").replaceAll("</List[0-9]+>","</ListRoot>");		
		InfoMap totalQueue = null;
		try {
			InputStream is = new ByteArrayInputStream(finalXml.getBytes("utf-8"));
			SAXParserFactory pf = SAXParserFactory.newInstance();
			// Do not resolve external entities from the device's reply.
			try {
				// If the factory rejects either feature, the failure is ignored and parsing goes
				// ahead with the factory's defaults.
				pf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				pf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
			}
			SAXParser saxParser = pf.newSAXParser();
			TotalQueueHandler handler = new TotalQueueHandler();
			saxParser.parse(is, handler);			
			is.close();
			// Null when PlayQueue never had a text event before its first child element.
			totalQueue = handler.getTotalQueue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return totalQueue;
	}
	
	public final static class TotalQueueHandler extends DefaultHandler {
		final String listRootTag = "ListRoot";
		final String listRootOpenTag = "<ListRoot>";
		final String listRootCloseTag = "</ListRoot>";
		
		String currentElement = null;
		
		/**
		 * Created on the text that follows the PlayQueue start tag. Every later case writes into
		 * it.
		 */
		InfoMap totalQueue = null;
		
		/**
		 * Stays -1, so every Name goes to its list item. Without CurrentPlayList totalQueue.name
		 * stays null.
		 */
		int currentListIndex = -1;
		
		/**
		 * Replaced at each ListRoot text event. It is the item that the Name, Source and numeric
		 * fields fill, and the one that is stored when ListRoot closes.
		 */
		ListInfoItem currentInfo = null;

		public TotalQueueHandler() {
		}

		public InfoMap getTotalQueue() {
			return this.totalQueue;
		}		
		
		@Override
		public void characters(char[] ch, int start, int length)throws SAXException {
			if(this.currentElement != null){				
			    final String Value = new String(ch, start, length).trim();
			    // Whitespace between the start tag and the first child is enough to trigger this,
			    // because trimming does not suppress the event.
			    if(this.currentElement.equals("PlayQueue")){
			        totalQueue = new InfoMap();			        	
				}
				else if(this.currentElement.equals("TotalQueue")){
					// There is no fallback here. Non-numeric text throws, which aborts the whole
					// parse, and parseTotalQueue returns null.
					totalQueue.count = Integer.parseInt(Value);
				}
				else if(this.currentElement.equals("CurrentPlayList")){
				    // This element's text is taken as the current list name.
					totalQueue.name = Value;
				}
				else if(this.currentElement.equals("Name")){
					// 每一个items Name即是列表名称；
					if(currentListIndex == 0){
					    totalQueue.name = Value;
					    currentListIndex++;
					}
					else if(currentInfo != null){
						// A Name that appears before any ListRoot is dropped, because currentInfo
						// is still null.
						currentInfo.name = Value;
					}
				}
				/** 拿到ListInfoItem*/
				else if(this.currentElement.equals(this.listRootTag)){
				    currentInfo = new ListInfoItem();					
				}				
				else if(this.currentElement.equals("ListInfo")){
				}
				else if(this.currentElement.equals("Source")){
				    // Chunks overwrite one another, so if SAX splits a value, only the last chunk
				    // is kept.
				    currentInfo.source = Value;
				}
				else if(this.currentElement.equals("SearchUrl")){
				    currentInfo.searchUrl = Value;
				}
				else if(this.currentElement.equals("Quality")){
					// An empty Quality, UpdateTime, LastPlayIndex or TrackNumber throws
					// NumberFormatException, which ends the parse with a null result.
					currentInfo.quality = Integer.parseInt(Value);
				}
				else if(this.currentElement.equals("UpdateTime")){
					currentInfo.updateTime = Long.parseLong(Value);
				}
				else if(this.currentElement.equals("LastPlayIndex")){
				    currentInfo.lastPlayIndex = Integer.parseInt(Value);
				}
				else if(this.currentElement.equals("TrackNumber")){
				    currentInfo.trackNumber = Integer.parseInt(Value);
				}			    
			}
		}

		@Override
		public void endDocument() throws SAXException {
			super.endDocument();			
		}
		/**
		 * 获取每一个元素结束的时候，触发。
		 */
		@Override
		public void endElement(String uri, String localName, String qName)throws SAXException {
		    super.endElement(uri, localName, qName);
			this.currentElement = qName;
			if(this.currentElement.equals(this.listRootTag)){
				// Keys are list names. A second list with the same name replaces the first one's
				// value but keeps the first one's position. A list with no Name is stored under
				// "".
				totalQueue.items.put(currentInfo.name, currentInfo);
			}
			// Clearing here means characters() ignores the whitespace between a closing tag and
			// the next start tag.
			this.currentElement = null;
		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
		}
		@Override
		public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
		    // Only the element name is recorded; DefaultHandler's start hook does nothing, so
		    // skipping it changes nothing.
		    this.currentElement = qName;
		}
	}
}
