/*
 * Turns XML text received as strings into the client's data objects: play state, volume and mute
 * values, current track, Wi-Fi track, a USB track and three config values. Every public method
 * goes through parseText, then walks the root element's children by name and copies their text
 * into setters. No state is shared between calls, and each method builds a fresh result. Failure
 * handling differs per method: some return an empty object, some null, one a fixed number, and
 * some let runtime exceptions from number parsing or missing elements reach the caller.
 */
package com.solvibex.client.manager;

import bean.WifiTrack;

import com.solvibex.client.entity.oldbean.CurrentTrack;
import com.solvibex.client.entity.oldbean.PlayState;
import com.solvibex.client.util.Logs;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class Dom4jManager {

    /**
     * 解析XML文本，外部实体一律解析为空内容
     */
    private static Document parseText(String xml) throws DocumentException {
        // A new reader is built per call, so callers share no parser state; because the resolver
        // returns a source in every case, the parser reads that empty reader instead of opening
        // the entity's system id.
        SAXReader reader = new SAXReader();
        reader.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        return reader.read(new StringReader(xml));
    }

    /**
     * Only direct children of the root are read and the root's own name is not checked; unknown
     * children are skipped, and a repeated child overwrites the earlier value.
     */
    public static PlayState xmlToPlayState(String xml) {
        Document doc;
        PlayState playState = new PlayState();
        try {
            doc = parseText(xml);
            List<Element> list = doc.getRootElement().elements();
            for (Element e : list) {
                if (e.getName().equals("channelId")) {
                    playState.setChannelId(e.getText());
                } else if (e.getName().equals("trackId")) {
                    playState.setTrackId(e.getText());
                } else if (e.getName().equals("playState")) {
                    playState.setPlayState(e.getText());
                } else if (e.getName().equals("percent")) {
                    playState.setPercent(e.getText());
                } else if (e.getName().equals("progress")) {
                    playState.setProgress(e.getText());
                } else if (e.getName().equals("duration")) {
                    playState.setDuration(e.getText());
                } else if (e.getName().equals("buffer")) {
                    playState.setBuffer(e.getText());
                } else if (e.getName().equals("source")) {
                    // Integer.valueOf throws NumberFormatException on empty or non-numeric text;
                    // only DocumentException is caught below, so that exception reaches the
                    // caller.
                    playState.setSource(Integer.valueOf(e.getText()));
                } else if (e.getName().equals("pic_url")) {
                    playState.setPicUrl(e.getText());
                } else if (e.getName().equals("lyrics_url")) {
                    playState.setLyrics_url(e.getText());
                } else if (e.getName().equals("remark")) {
                    playState.setRemark(e.getText());
                }
            }
            return playState;
        } catch (DocumentException e) {
            // On malformed XML the parse fails before any setter runs, so the caller gets a
            // PlayState with no fields set rather than null.
            e.printStackTrace();
        }
        return playState;

    }

    /**
     * Returns {totleVolume, currVolume} only when the root is named musicVolume; any other root or
     * a parse failure yields null. Inside a musicVolume root a missing child leaves its slot as an
     * empty string, so index 0 holds the total and index 1 the current value.
     */
    public static String[] Dom4jMusicVolume(String xml) {
        Document doc;
        String[] Volumes = null;
        String totleVolume = null;
        String currVolume = null;
        try {
            doc = parseText(xml);
            Element root = doc.getRootElement();
            if (root.getName().equals("musicVolume")) {
                totleVolume = new String();
                currVolume = new String();
                List<Element> list = root.elements();
                for (Element e : list) {
                    if (e.getName().equals("totleVolume")) {
                        totleVolume = e.getText();
                    } else if (e.getName().equals("currVolume")) {
                        currVolume = e.getText();
                    }
                }
                Volumes = new String[]{totleVolume, currVolume};
                return Volumes;
            }
        } catch (DocumentException e1) {
            e1.printStackTrace();
        }
        return Volumes;
    }

    /**
     * Returns null for a parse failure or a root other than musicMute, an empty string when the
     * root matches but has no currMute child, and otherwise the last currMute child's text.
     */
    public static String Dom4jMusicMute(String xml) {
        Document doc;
        String currMute = null;
        try {
            doc = parseText(xml);
            Element root = doc.getRootElement();
            if (root.getName().equals("musicMute")) {
                currMute = new String();
                List<Element> list = root.elements();
                for (Element e : list) {
                    if (e.getName().equals("currMute")) {
                        currMute = e.getText();
                    }
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return currMute;
    }

    /**
     * Unlike Dom4jMusicMute, this accepts any root name and returns the first currMute child as an
     * int. A missing child or malformed XML gives 2, and non-numeric text throws
     * NumberFormatException to the caller.
     */
    public static int xmlToCurrentMute(String xml){
    	Document doc;
    	try {
    		doc = parseText(xml);
			List<Element> list = doc.getRootElement().elements();
			for (Element e : list) {
				if (e.getName().equals("currMute")) {
					return Integer.valueOf(e.getText());
				}
			}
    	} catch (DocumentException e) {
    		e.printStackTrace();
    	}
    	return 2;
    }

    /**
     * Three outcomes: a null argument gives an empty CurrentTrack, well-formed input gives a
     * populated one, and any exception during parsing or conversion gives null, so callers must
     * handle both an empty object and null.
     */
    public static CurrentTrack xmlToCurrentTrack(String xml) {
        Document doc;
        CurrentTrack currentTrack = new CurrentTrack();
        if (xml == null) {
            return currentTrack;
        }
        try {
            doc = parseText(xml);
            List<Element> list = doc.getRootElement().elements();
            for (Element e : list) {
                if (e.getName().equals("trackId")) {
                    currentTrack.setTrackId(e.getText());
                } else if (e.getName().equals("trackName")) {
                    currentTrack.setTrackName(e.getText());
                } else if (e.getName().equals("artName")) {
                    currentTrack.setArtName(e.getText());
                } else if (e.getName().equals("playUrl")) {
                    currentTrack.setPlayUrl(e.getText());
                } else if (e.getName().equals("id")) {
                    currentTrack.setChannelId(e.getText());
                } else if (e.getName().equals("playState")) {
                    // Boolean.valueOf yields true only for the text true in any letter case; any
                    // other text, including empty text, yields false.
                    currentTrack.setPlayState(Boolean.valueOf(e.getText()));
                } else if (e.getName().equals("belongTo")) {
                    // belongTo and source must be integers: text 3 becomes 3, while empty text
                    // throws and turns the whole result into null through the catch below.
                    currentTrack.setBelongTo(Integer.valueOf(e.getText()));
                } else if (e.getName().equals("source")) {
                    currentTrack.setSource(Integer.valueOf(e.getText()));
                } else if (e.getName().equals("pic_url")) {
                    currentTrack.setPic_url(e.getText());
                } else if (e.getName().equals("lyrics_url")) {
                    currentTrack.setLyrics_url(e.getText());
                } else if (e.getName().equals("remark")) {
                    currentTrack.setRemark(e.getText());
                } else if (e.getName().equals("albid")) {
                    currentTrack.setAlbId(e.getText());
                } else if (e.getName().equals("album")) {
                    currentTrack.setAlbum(e.getText());
                } else if (e.getName().equals("artid")) {
                    currentTrack.setArtId(e.getText());
                }
            }
        } catch(Exception e) {
            Logs.i(e.getMessage() +	 "有异常");
            e.printStackTrace();
            currentTrack = null;
        }
        return currentTrack;
    }

    /**
     * Maps the same children as xmlToCurrentTrack onto WifiTrack setters, skipping id and
     * playState. There is no null guard, so a null argument, malformed XML or a non-numeric
     * belongTo, source, artid or albid all end in the catch and return null.
     */
    public static WifiTrack xmlToWifiTrack(String xml) {
        Document doc;
        WifiTrack wifiTrack = new WifiTrack();
        try {
            doc = parseText(xml);
            List<Element> list = doc.getRootElement().elements();
            for (Element e : list) {
                if (e.getName().equals("trackId")) {
                    String id = e.getText();
                    wifiTrack.setTrackid(id);
                } else if (e.getName().equals("trackName")) {
                    String track = e.getText();
                    wifiTrack.setTrack(track);
                } else if (e.getName().equals("artName")) {
                    String artname = e.getText();
                    wifiTrack.setArtname(artname);
                } else if (e.getName().equals("playUrl")) {
                    String playurl = e.getText();
                    wifiTrack.setPlayurl(playurl);
                } else if (e.getName().equals("id")) {
                    // 忽略
                } else if (e.getName().equals("playState")) {
                    // 忽略
                } else if (e.getName().equals("belongTo")) {
                    wifiTrack.setBelongTo(Integer.valueOf(e.getText()));
                } else if (e.getName().equals("source")) {
                    wifiTrack.setSource(Integer.valueOf(e.getText()));
                } else if (e.getName().equals("pic_url")) {
                    wifiTrack.setPic_url(e.getText());
                } else if (e.getName().equals("lyrics_url")) {
                    wifiTrack.setLyrics_url(e.getText());
                } else if (e.getName().equals("remark")) {
                    wifiTrack.setRemark(e.getText());
                } else if (e.getName().equals("artid")) {
                    // artid and albid go through Integer.parseInt, so here they are stored as
                    // numbers rather than as the text kept by the current-track parser.
                    wifiTrack.setArtid(Integer.parseInt(e.getText()));
                } else if (e.getName().equals("albid")) {
                    wifiTrack.setAlbid(Integer.parseInt(e.getText()));
                } else if (e.getName().equals("album")) {
                    wifiTrack.setAlbum(e.getText());
                }
            }
            return wifiTrack;
        } catch(Exception e) {
            e.printStackTrace();
            wifiTrack = null;
        }
        return wifiTrack;

    }

    /**
     * Reads the first item under the root and copies its title, artist, album and res text,
     * trimmed, into a WifiTrack. Malformed XML gives an empty WifiTrack. If item or one of its
     * children is missing, element() returns null and getTextTrim throws NullPointerException,
     * which is not caught here. xml must be non-null because indexOf is called on it first.
     */
    public static WifiTrack xmlToUsbTrack(String xml) {
        WifiTrack wifiTrack = null;
        try {
            String xmlString = "";
            // Bare ampersands are escaped so that text like "Rock & Roll" parses as "Rock &amp;
            // Roll". If "&amp" occurs anywhere, the input is used as is and must already be fully
            // escaped.
            if (xml.indexOf("&amp") == -1) {
                // The lookahead leaves existing entity and character references untouched: in Tom
                // &lt; & Jerry only the bare & is replaced, giving Tom &lt; &amp; Jerry.
                xmlString = xml.replaceAll("&(?!(?:lt|gt|amp|apos|quot|#[0-9]+|#[xX][0-9a-fA-F]+);)", "&amp;");
            } else {
                xmlString = xml;
            }
            Document document = parseText(xmlString);
            wifiTrack = new WifiTrack();
            wifiTrack
                    .setTrack(document.getRootElement().element("item").element("title").getTextTrim());
            wifiTrack.setArtname(document.getRootElement().element("item").element("artist")
                    .getTextTrim());
            wifiTrack.setAlbum(document.getRootElement().element("item").element("album")
                    .getTextTrim());
            wifiTrack.setPlayurl(document.getRootElement().element("item").element("res").getTextTrim());
        } catch (DocumentException e) {
            e.printStackTrace();
            wifiTrack = new WifiTrack();
        }
        return wifiTrack;

    }

    /**
     * Returns the swift, search and classify text from root, then cydias, then the first cydia1,
     * in that order. All three reads happen before any add, so the list holds either all three
     * values or none; a missing element or parse failure is caught and yields the empty list.
     */
    public static List<String> Dom4jConfig(String xml) {
        Document doc;
        List<String> list = new ArrayList<String>();
        try {
            doc = parseText(xml);
            Element root = doc.getRootElement();
            String num = root.element("cydias").element("cydia1")
                    .element("swift").getTextTrim();
            String search = root.element("cydias").element("cydia1")
                    .element("search").getTextTrim();
            String classify = root.element("cydias").element("cydia1")
                    .element("classify").getTextTrim();
            list.add(num);
            list.add(search);
            list.add(classify);
            Logs.i(num + "************" + search + "**********" + classify);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return list;
    }

}
