/*
 * Builds a DIDL-Lite metadata string from an AlbumInfo and reads the fields back out of such a
 * string. toXml assembles the document by concatenation and then escapes the whole result once
 * more. fromXml first strips attributes from the artist and album-art tags, then slices the text
 * between known tags by index and reads the duration from the res element. parseDuration accepts
 * either a time string containing colons or a number that it divides by 1000.
 */
package org.teleal.cling.support.playqueue.callback.xml;

import com.bravevan.library.model.AlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.model.ModelUtil;

/**
 * Converts an AlbumInfo to DIDL-Lite metadata and back.
 */
public final class XmlAlbumInfo {	
	
	/**
	 * Callback type that receives a finished AlbumInfo.
	 */
	public interface IAlbumInfoXmlConvert {			
	    public void onFinish(AlbumInfo info);
	}    
	
	public static String toXml(AlbumInfo albumInfo) {
		String metadata = "";
		metadata += "<DIDL-Lite ";
		metadata += "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" ";
		metadata += "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
		metadata += "xmlns:song=\"www.vendor.example/song/\" ";
		metadata += "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
		metadata += "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
		metadata += "<item> ";			
		// The song-specific id and bitrate elements are written only when SourceTypeHelper says
		// the source is not local.
		if (!SourceTypeHelper.isLocalSource(albumInfo.getSourceType())) {
			metadata += "<song:bitrate>" + albumInfo.bitrate + "</song:bitrate> ";
			metadata += "<song:id>" + albumInfo.song_id + "</song:id>";
			metadata += "<song:singerid>" + albumInfo.Singer_ID + "</song:singerid>";
			metadata += "<song:albumid>" + albumInfo.album_id + "</song:albumid>";
		}

		// For example, a duration of 215 becomes "215000", and parseDuration divides that back to
		// 215.
		String sDuration = String.valueOf(albumInfo.duration * 1000);

		// Each field is normalized and escaped before it is inserted, and the whole document is
		// escaped again at the end, so the string carries two layers of escaping.
		metadata += "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\"" + sDuration + "\">"
				+ XmlHelper.escapeXml(XmlHelper.normalize(albumInfo.playUri)) + "</res>";
		metadata += "<dc:title>" + XmlHelper.escapeXml(XmlHelper.normalize(albumInfo.title)) + "</dc:title> ";
		metadata += "<upnp:artist>" + XmlHelper.escapeXml(XmlHelper.normalize(albumInfo.artist)) + "</upnp:artist> ";
		metadata += "<upnp:album>" + XmlHelper.escapeXml(XmlHelper.normalize(albumInfo.album)) + "</upnp:album> ";
		metadata += "<upnp:albumArtURI>" + XmlHelper.escapeXml(XmlHelper.normalize(albumInfo.albumArtURI)) + "</upnp:albumArtURI> ";
		metadata += "</item> ";
		metadata += "</DIDL-Lite> ";
		return XmlHelper.escapeXml(metadata);		
	}	
   
	public static synchronized AlbumInfo fromXml(String metadataXml) throws Exception {
		try {
			// This strips any attributes from the artist open tag. (.*) is greedy and, without
			// DOTALL, stays on one line. If one line holds several artist elements, the match runs
			// to the last closing tag.
			metadataXml = metadataXml.replaceAll("<upnp:artist\\s*[^>]*>(.*)</upnp:artist>", "<upnp:artist>$1</upnp:artist>");
		} catch (Exception e) {
		}
		
		try {
			metadataXml = metadataXml.replaceAll("<upnp:albumArtURI\\s*[^>]*>(.*)</upnp:albumArtURI>", "<upnp:albumArtURI>$1</upnp:albumArtURI>");
		} catch (Exception e) {
		}
        
		AlbumInfo info = new AlbumInfo();

		// There is no fallback for the title. If either title tag is missing, indexOf returns -1
		// and substring throws, and the exception reaches the caller. For example,
		// "<dc:title>Song</dc:title>" slices to "<dc:title>Song", which becomes "Song".
		String title = metadataXml.substring(metadataXml.indexOf("<dc:title>"), metadataXml.indexOf("</dc:title>")).replace("<dc:title>",
				"");
		String artist = "UNKNOWN";
		try {
			// If upnp:artist is missing, dc:creator is tried next. If both are missing, the value
			// stays "UNKNOWN".
			artist = metadataXml.substring(metadataXml.indexOf("<upnp:artist>"), metadataXml.indexOf("</upnp:artist>")).replace(
					"<upnp:artist>", "");
		} catch (Exception e) {
			try {
				artist = metadataXml.substring(metadataXml.indexOf("<dc:creator>"), metadataXml.indexOf("</dc:creator>")).replace(
						"<dc:creator>", "");
			} catch (Exception e2) {
			}
		}

		String album = "UNKNOWN";
		try {
			// Because the search text includes the closing '>', "<upnp:album>" cannot match the
			// start of "<upnp:albumArtURI>".
			album = metadataXml.substring(metadataXml.indexOf("<upnp:album>"), metadataXml.indexOf("</upnp:album>")).replace("<upnp:album>",
					"");
		} catch (Exception e) {

		}

		String albumArt = "UNKNOWN";
		try {
			albumArt = metadataXml.substring(metadataXml.indexOf("<upnp:albumArtURI>"), metadataXml.indexOf("</upnp:albumArtURI>"))
					.replace("<upnp:albumArtURI>", "");
		} catch (Exception e) {
		}

		String duration = "";
		// Attribute order matters: protocolInfo must come before duration, and group 2 captures
		// the duration. DOTALL lets the element's content span several lines.
		Pattern p = Pattern.compile("<res protocolInfo=\"([^\"]*)\" duration=\"([^\"]*)\"[^>]*>(.*)</res>", Pattern.UNIX_LINES | Pattern.CASE_INSENSITIVE
				| Pattern.MULTILINE | Pattern.DOTALL);
		Matcher m = p.matcher(metadataXml);
		if (m.find()) {			
		    duration = m.group(2);
		}

		// Unescaping happens only after slicing, so escaped markup inside a value cannot disturb
		// the index search. CDATA markers are removed afterwards.
		title = XmlHelper.unescapeXml(title).replace("<![CDATA[", "").replace("]]>", "");
		artist = XmlHelper.unescapeXml(artist).replace("<![CDATA[", "").replace("]]>", "");
		album = XmlHelper.unescapeXml(album).replace("<![CDATA[", "").replace("]]>", "");
		albumArt = XmlHelper.unescapeXml(albumArt).replace("<![CDATA[", "").replace("]]>", "");
		
		info.albumArtURI = albumArt;
		info.title = title;
		// creator and artist are given the same value.
		info.creator = artist;
		info.artist = artist;
		info.album = album;

		// A missing res element or a missing duration leaves the string empty, which gives 0.
		info.duration = parseDuration(duration);

		return info;
	}	
	
    private static long parseDuration(String duration) {
        if (duration != null && duration.trim().length() > 0) {
            if (duration.contains(":")) {
                // A colon-separated time string is converted by ModelUtil.fromTimeString.
                return ModelUtil.fromTimeString(duration);
            } else {
                // Non-numeric text without a colon throws NumberFormatException, which propagates
                // out of fromXml. For example, "215000" gives 215.
                long value = Long.parseLong(duration);
                return value / 1000;
            }
        }
        return 0l;
    }
	
	private static AlbumInfo convertTrack(String uri, String metaDataXml) {
        if (uri == null || metaDataXml == null) {
            return null;
        }

        SourceTypeHelper.checkSource(uri);

		return null;
	}
}
