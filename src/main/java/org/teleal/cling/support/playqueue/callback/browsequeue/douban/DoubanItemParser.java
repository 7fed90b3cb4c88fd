/*
 * Builds a DoubanItem from one album-info XML string. Common fields come from XmlAlbumInfo through
 * parse. The station id, song id and like flag are then cut out by text search, decoded with
 * XmlHelper.readText and stripped of CDATA markers.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.douban;

import com.bravevan.library.model.AlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;
import org.teleal.cling.support.playqueue.callback.xml.XmlHelper;

public final class DoubanItemParser {
    private static String emptyValue(){
    	return null;
    }
    private static synchronized DoubanItem parseDoubanItem(String albumInfoXml) throws Exception
    {
        DoubanItem DoubanItemInfo=new DoubanItem();

        AlbumInfo albumInfo=XmlAlbumInfo.fromXml(albumInfoXml);
        DoubanItemInfo.parse(albumInfo);
        
        String StationID = "";
        
        Pattern p=Pattern.compile("<item([' ']+)id=\"([^\"]*)\"");
        Matcher m=p.matcher(albumInfoXml);
        while(m.find())
        {
            // The last <item id="..."> match wins; if there is none, the station id stays empty.
            StationID=m.group(2);
        }
        	
        	// Takes the text from the opening tag up to the closing tag and removes the opening
        	// tag. If either tag is missing, indexOf gives -1 and substring throws, and the
        	// exception leaves this method.
        	String SongID=albumInfoXml.substring(albumInfoXml.indexOf("<song:id>"),albumInfoXml.indexOf("</song:id>")).replace("<song:id>", "");
        	String Songlike=albumInfoXml.substring(albumInfoXml.indexOf("<song:like>"),albumInfoXml.indexOf("</song:like>")).replace("<song:like>", "");
            
        	DoubanItemInfo.songId=XmlHelper.readText(SongID).replace("<![CDATA[", "").replace("]]>", "");
        	DoubanItemInfo.like=XmlHelper.readText(Songlike).replace("<![CDATA[", "").replace("]]>", "");
        	DoubanItemInfo.stationId=XmlHelper.readText(StationID).replace("<![CDATA[", "").replace("]]>", "");
        return DoubanItemInfo;
    }
}
