/*
 * Parses a current-queue XML reply into a PlayList that holds the list info and the tracks.
 * parseCurrentQueue first renames numbered Track elements to TrackRoot so that one handler case
 * matches them all, then runs a SAX parse with CurrentQueueHandler. The handler remembers the most
 * recently started element name and acts on it in characters() and endElement(). It builds the
 * PlayList, the ListInfoItem and each AlbumInfo piece by piece, and adds each track when its
 * TrackRoot closes. Any exception is printed and makes the result null.
 */
package org.teleal.cling.support.playqueue.callback.xml;

import android.util.Log;

import com.bravevan.library.model.AlbumInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.teleal.cling.support.playqueue.callback.info.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.info.PlayList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class CurrentQueueParser {	
	
	private static PlayList parseCurrentQueue(String metaDataXml){
		// For example, "<Track12>" becomes "<TrackRoot>". Only tags without attributes match.
		String finalXml = metaDataXml.replaceAll("<Track[0-9]+>","<TrackRoot>")
									 .replaceAll("</Track[0-9]+>","</TrackRoot>");
		PlayList currentQueue = null;
		try {
			InputStream is = new ByteArrayInputStream(finalXml.getBytes("UTF-8"));	
			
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
			CurrentQueueHandler handler = new CurrentQueueHandler();
			saxParser.parse(is, handler);
			is.close();
			// The result can be null even after a clean parse, if no text event ever arrived while
			// PlayList was the current element.
			currentQueue = handler.getPlayList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return currentQueue;				   
	}
	
	/**
	 * Objects are created in characters(), so PlayList, Tracks and TrackRoot need text or
	 * whitespace after their start tag before the first child. currentElement is never cleared, so
	 * characters() acts on the most recently started element, not on the one closing.
	 */
	final static class CurrentQueueHandler extends DefaultHandler{
		final String trackTag = "TrackRoot";
		final String trackStartTag = "<TrackRoot>";
		final String trackEndTag = "</TrackRoot>";
				
		/**
		 * Created on the text event that follows the PlayList start tag. The Tracks and ListInfo
		 * steps below assume it exists.
		 */
		PlayList playList = null;
		
		/**
		 * Created only when ListName closes, so the SourceName, SearchUrl and numeric cases need
		 * ListName to come before them.
		 */
		ListInfoItem listInfo = null;
		
		/**
		 * Not reset when a new TrackRoot starts, so it still holds the previous track's object
		 * until the next Metadata parses.
		 */
		AlbumInfo albumInfo = null;
		
		StringBuffer metadataBuffer = null;
		StringBuffer urlBuffer = null;
		StringBuffer listNameBuffer = null;
		String currentElement = null;
		
		CurrentQueueHandler(){
			
		}
		public PlayList getPlayList(){
			return this.playList;
		}

		@Override
		public void characters(char[] ch, int start, int length)throws SAXException {
			if(this.currentElement != null){				
			    // Text can come in several chunks per element and each chunk is trimmed on its
			    // own. A chunk that is only whitespace becomes "".
			    final String Value = new String(ch, start, length).trim();			    
				Log.v("label", this.currentElement+";" + length + "," + ch.length + "==>" + "Value:" +Value);
				if(this.currentElement.equals("PlayList")){
					playList = new PlayList();
					// The name buffer is reset here, so the text of a ListName that comes before
					// PlayList would be lost or hit a null buffer.
					this.listNameBuffer = new StringBuffer();
				}						
				else if(this.currentElement.equals("ListName")){
				    listNameBuffer.append(Value);				    
				}
				else if(this.currentElement.equals("ListInfo")){
					
				}
				else if(this.currentElement.equals("SourceName")){
				    this.listInfo.source = Value;					
				}
				else if(this.currentElement.equals("SearchUrl")){
				    this.listInfo.searchUrl = Value;
				}
				else if(this.currentElement.equals("TrackNumber")){
				    try {
						// Empty or non-numeric text falls back to 0. For example, "" throws
						// NumberFormatException and trackNumber becomes 0.
						this.listInfo.trackNumber = Integer.parseInt(Value);
					} catch (Exception e) {						
					    this.listInfo.trackNumber = 0;
					}
				}
				else if(this.currentElement.equals("Quality")){
				    try {
				        this.listInfo.quality = Integer.parseInt(Value);
					} catch (Exception e) {						
					    this.listInfo.quality = 0;
					}
				}
				else if(this.currentElement.equals("UpdateTime")){
				    try {
				        this.listInfo.updateTime = Long.parseLong(Value);
					} catch (Exception e) {						
					    this.listInfo.updateTime = 0;
					}
				}
				else if(this.currentElement.equals("LastPlayIndex")){
				    try {
				        this.listInfo.lastPlayIndex = Integer.parseInt(Value);
					} catch (Exception e) {						
					    // This fallback is 0, not the class default of 1.
					    this.listInfo.lastPlayIndex = 0;
					}
				}				
				else if(this.currentElement.equals("Tracks")){
					// The album list exists only once a Tracks element has had a text event.
					// Tracks closing before it would find albums null.
					playList.albums = new ArrayList<AlbumInfo>();
				}
				else if(this.currentElement.equals("TrackRoot")){
					// Fresh buffers for each track, so URL and Metadata chunks from one track do
					// not spill into the next.
					this.urlBuffer = new StringBuffer();
					this.metadataBuffer = new StringBuffer(); 					
				}
				else if(this.currentElement.equals("URL")){
				    // URL and Metadata text is appended rather than assigned because SAX may split
				    // one value over several characters() calls.
				    this.urlBuffer.append(Value);
				}
				else if(this.currentElement.equals("Metadata")){
				    this.metadataBuffer.append(Value);
				}				
			}		
		}

		@Override
		public void endDocument() throws SAXException {
			super.endDocument();
			// Logs 0 when playList or albums does not exist.
			Log.v("label", "end document ListRoot:" + ((playList != null && playList.albums != null) ? playList.albums.size() : 0));
		}
		/**
		 * 获取每一个元素结束的时候，触发。
		 */
		@Override
		public void endElement(String uri, String localName, String qName)throws SAXException {
		    super.endElement(uri, localName, qName);
			if(this.currentElement != null){
				// This only runs when nothing has started since ListName opened, which means the
				// ListName element itself is closing. It copies the collected name into a new
				// ListInfoItem.
				if(this.currentElement.equals("ListName")){
					listInfo = new ListInfoItem();
					listInfo.name = this.listNameBuffer.toString();
				}
				// This checks the closing tag's own name, unlike the ListName check above.
				if(qName.equals("ListInfo")){
					playList.info = listInfo;
				}
				else if(qName.equals("Metadata")){		
					try {
						// The SAX parse has already undone one layer of escaping, and unescapeXml
						// undoes the next before fromXml slices out the fields. If parsing fails,
						// the error is printed and albumInfo keeps its previous value.
						albumInfo = XmlAlbumInfo.fromXml(XmlHelper.unescapeXml(this.metadataBuffer.toString()));
						albumInfo.playUri = this.urlBuffer.toString();
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}
				else if(qName.equals("TrackRoot")){
					// The track is added only if some Metadata has produced an AlbumInfo.
					if(albumInfo != null){
					    playList.albums.add(albumInfo);
					}
				}				
			}			
		}		

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
		}
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			super.startElement(uri,localName,qName,attributes);			
			// Set on every start tag and never cleared, which is why text after a closing tag is
			// credited to the last element that started.
			this.currentElement = qName;
		}		
	}		
}
