/*
 * Builds the UPnP XML sent to a speaker and parses the XML it sends back. The list builders write
 * a PlayList document. Each TrackN entry in it carries a DIDL-Lite string, made by PlayTrackToXml,
 * localPlayTrackToXml or radioToXml, as the text of its Metadata element. xmlToSongList reverses
 * this by parsing each Metadata text again through xmlToWifiTrackByPosition or xmlToUsbTrack. The
 * small readers take a state-change event and return one value found under InstanceID or QueueID.
 * Every parser goes through parseXml, catches parse failures and returns its own default. The two
 * windowed list builders write the static position, which keeps its value between calls.
 */
package com.solvibex.client.manager;

import bean.BroadcastingStation;
import bean.WifiTrack;

import com.orhanobut.logger.Logger;
import com.solvibex.client.CrazyboaApplication;
import com.solvibex.client.entity.SongList;
import com.solvibex.client.entity.SpeakerVersion;
import com.solvibex.client.entity.gson.MusicInfo;
import com.solvibex.client.util.StringUtils;
import com.solvibex.client.util.WifiUtil;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * UPNP提示的Manager
 *
 */
public class UpnpDom4jManager {

    /**
     * 1-based number of the selected track inside the window last written by playListToXml or
     * localPlayListToXml, and -1 until one of them finds a match. Neither builder resets it first,
     * so a call that matches nothing leaves the value from an earlier call in place.
     */
    public static int position = -1;

    /**
     * 解析Xml文本，外部实体一律解析为空内容
     */
    private static Document parseXml(String text) throws DocumentException {
        // A new reader is made for each call, so the static methods share no parser state.
        SAXReader reader = new SAXReader();
        // Any external entity or DTD that the text refers to is given an empty stream instead of
        // its content, so the parse works only on the passed string.
        reader.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        // Throws DocumentException on malformed text. Each caller in this class catches it and
        // falls back to its own default value.
        return reader.read(new InputSource(new StringReader(text)));
    }

    /**
     * 有Index的歌单的Xml转化
     */
    public static String playListToXml(int index2, List<WifiTrack> trackList,
                                       String listName, String soureName) {
        // 建立document对象
        Document document = DocumentHelper.createDocument();
        // 建立XML文档的根root
        Element songRootElement = document.addElement("PlayList");
        Element listInfo = songRootElement.addElement("ListName");
        // "" + listName writes the text "null" when listName is null rather than failing. The same
        // idiom is used for every text value written below.
        listInfo.setText("" + listName);

        listInfo = songRootElement.addElement("ListInfo");
        Element listInfoMore = listInfo.addElement("SourceName");
        listInfoMore.setText("" + soureName);
        listInfoMore = listInfo.addElement("TrackNumber");
        // Capped at 100 so it equals the number of TrackN elements the window below produces. With
        // 40 tracks it is 40, and with 300 tracks it is 100.
        listInfoMore.setText("" + (trackList.size() > 100 ? 100 : trackList.size()));
        listInfoMore = listInfo.addElement("SearchUrl");
        listInfoMore.setText("");

        // The Tracks element holds one TrackN child per window entry. The listInfo variable is
        // reused for it from here on.
        listInfo = songRootElement.addElement("Tracks");
        // 开始的下标
        int startIndex = 0;
        // 结束的下标
        int endIndex = 0;
        // 总数
        int total = trackList.size();
        Logger.i("position>>>" + index2);
        // Picks a window of at most 100 consecutive entries around index2. When there are fewer
        // than 100 tracks, the whole list is sent.
        if (total < 100) {
            startIndex = 0;
            endIndex = total;
            Logger.i("歌曲列表小于100首歌曲!!");
        } else {
            // Near the start the window is pinned to the first 100 entries. For example, total =
            // 300 and index2 = 30 give startIndex 0 and endIndex 100.
            if (index2 < 50) {
                startIndex = 0;
                endIndex = 100;
                Logger.i("歌曲列表大于100首歌曲,但是点击的歌曲＜35首!!");
            } else {
                Logger.i("歌曲列表大于100首歌曲,点击的歌曲>35首!!");
                // Otherwise the window is centred on index2. For example, total = 300 and index2 =
                // 120 give startIndex 70 and endIndex 170, which is 100 tracks.
                startIndex = index2 - 50;
                endIndex = index2 + 50 > total ? total : index2 + 50;
                // When the end reaches the list end, the start slides back so the window still
                // holds 100 entries. For example, total = 300 and index2 = 280 give endIndex 300
                // and startIndex 200. Because total is at least 100 here, startIndex stays
                // non-negative.
                if (endIndex == total) {
                    startIndex = endIndex - 100;
                }
            }
        }
        Logger.i("i>>>" + startIndex + "---index>>>" + endIndex);
        // Takes the half-open range startIndex to endIndex in the original order.
        List<WifiTrack> newtrackList = new ArrayList<WifiTrack>();
        //j用来初始化取出来的新列表里面的下标
        for (int i = startIndex, j = 1; i < endIndex; i++, j++) {
            newtrackList.add(trackList.get(i));
        }
        Logger.i("list size>>>" + newtrackList.size());

        // Track elements are numbered from 1 in window order, so Track1 is trackList[startIndex]
        // and TrackN matches position N.
        for (int i = 0; i < newtrackList.size(); i++) {
            listInfoMore = listInfo.addElement("Track" + (i + 1));

            Element trackInfo = listInfoMore.addElement("Source");
            trackInfo.setText("wifi");

            trackInfo = listInfoMore.addElement("URL");
            trackInfo.setText("" + newtrackList.get(i).getPlayurl());

            trackInfo = listInfoMore.addElement("Metadata");
            // The DIDL-Lite string becomes the text of Metadata, so asXML writes its markup
            // escaped. xmlToSongList reads it back with getText and parses it a second time.
            trackInfo.setText("" + PlayTrackToXml(newtrackList.get(i)));
            // The selection is matched by track id against trackList[index2], so index2 must be a
            // valid index into the full list. If several window entries share that id, the last
            // one sets position.
            if (newtrackList.get(i).getTrackid().equals(trackList.get(index2).getTrackid())) {
                position = i + 1;
                Logger.i("点击到的歌曲是>>>" + newtrackList.get(i).getTrack());
            }
        }
        return document.asXML() + "";
    }
    /**
     * 有Index的本地歌单的Xml转化
     */
    public static String localPlayListToXml(int index2, List<MusicInfo> trackList,
                                       String listName, String soureName) {
        // 建立document对象
        Document document = DocumentHelper.createDocument();
        // 建立XML文档的根root
        Element songRootElement = document.addElement("PlayList");
        // Uses the same PlayList layout and 100-entry window as playListToXml, but for local
        // MusicInfo entries.
        Element listInfo = songRootElement.addElement("ListName");
        listInfo.setText("" + listName);

        listInfo = songRootElement.addElement("ListInfo");
        Element listInfoMore = listInfo.addElement("SourceName");
        listInfoMore.setText("" + soureName);
        listInfoMore = listInfo.addElement("TrackNumber");
        listInfoMore.setText("" + (trackList.size() > 100 ? 100 : trackList.size()));
        listInfoMore = listInfo.addElement("SearchUrl");
        listInfoMore.setText("");

        listInfo = songRootElement.addElement("Tracks");
        // 开始的下标
        int startIndex = 0;
        // 结束的下标
        int endIndex = 0;
        // 总数
        int total = trackList.size();
        Logger.i("position>>>" + index2);
        // The window choice mirrors playListToXml. For example, total = 120 and index2 = 100 give
        // endIndex 120 (clamped), then startIndex 20.
        if (total < 100) {
            startIndex = 0;
            endIndex = total;
            Logger.i("歌曲列表小于100首歌曲!!");
        } else {
            if (index2 < 50) {
                startIndex = 0;
                endIndex = 100;
                Logger.i("歌曲列表大于100首歌曲,但是点击的歌曲＜35首!!");
            } else {
                Logger.i("歌曲列表大于100首歌曲,点击的歌曲>35首!!");
                startIndex = index2 - 50;
                endIndex = index2 + 50 > total ? total : index2 + 50;
                if (endIndex == total) {
                    startIndex = endIndex - 100;
                }
            }
        }
        Logger.i("i>>>" + startIndex + "---index>>>" + endIndex);
        List<MusicInfo> newtrackList = new ArrayList<MusicInfo>();
        //j用来初始化取出来的新列表里面的下标
        for (int i = startIndex, j = 1; i < endIndex; i++, j++) {
            newtrackList.add(trackList.get(i));
        }
        Logger.i("list size>>>" + newtrackList.size());

        for (int i = 0; i < newtrackList.size(); i++) {
            listInfoMore = listInfo.addElement("Track" + (i + 1));

            Element trackInfo = listInfoMore.addElement("Source");
            trackInfo.setText("wifi");
            trackInfo = listInfoMore.addElement("URL");
            trackInfo.setText("http://" + WifiUtil.getIp(CrazyboaApplication.getInstance()) + ":37000" + newtrackList.get(i).getUrl());
            trackInfo = listInfoMore.addElement("Metadata");
            trackInfo.setText("" + localPlayTrackToXml(newtrackList.get(i)));
            // Matching is by title rather than id. Two files with the same title both match, and
            // position ends on the later one.
            if (newtrackList.get(i).getTitle().equals(trackList.get(index2).getTitle())) {
                position = i + 1;
                Logger.i("点击到的歌曲是>>>" + newtrackList.get(i).getTitle());
            }
        }
        return document.asXML() + "";
    }



    /**
     * 歌曲的Track到Xml的转化
     */
    public static String PlayTrackToXml(WifiTrack wifiTrack) {
        // 建立document对象
        Document document = DocumentHelper.createDocument();
        // 建立XML文档的根root
        Element songRootElement = document.addElement("DIDL-Lite");
        // Declares the prefixes used by the child names below. The empty prefix makes the
        // DIDL-Lite namespace the default for unprefixed children such as item.
        songRootElement.addNamespace("dc", "http://purl.org/dc/elements/1.1/");
        songRootElement.addNamespace("upnp", "urn:schemas-upnp-org:metadata-1-0/upnp/");
        songRootElement.addNamespace("song", "www.wiimu.com/song/");
        songRootElement.addNamespace("custom", "www.wiimu.com/custom/");
        songRootElement.addNamespace("", "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/");
        // upnp:class is placed directly under the root, as a sibling of item rather than inside
        // it.
        Element song = songRootElement.addElement("upnp:class");
        song.setText("object.item.audioItem.musicTrack");
        Element songItem = songRootElement.addElement("item");

        song = songItem.addElement("dc:title");
        song.setText("" + wifiTrack.getTrack());

        song = songItem.addElement("upnp:artist");
        song.setText("" + wifiTrack.getArtname());

        song = songItem.addElement("upnp:album");
        song.setText("" + wifiTrack.getAlbum());

        song = songItem.addElement("custom:type");
        song.setText("" + wifiTrack.getTrackType());

        song = songItem.addElement("custom:typeName");
        // typeName is always the literal "0" in this builder.
        song.setText("0");

        song = songItem.addElement("custom:trackId");
        song.setText("" + wifiTrack.getTrackid());

        song = songItem.addElement("custom:dra");
        song.setText("" + wifiTrack.getIsDra());

        song = songItem.addElement("custom:url");
        song.setText("" + wifiTrack.getPlayurl());

        song = songItem.addElement("custom:imgUrl");
        song.setText("" + wifiTrack.getPic_url());

        song = songItem.addElement("custom:className");
        // The source code is mapped through StringUtils.androidSourceToIOSSource before it is
        // written. xmlToWifiTrackByPosition maps className back with IOSSourceToandroidSource.
        song.setText("" + StringUtils.androidSourceToIOSSource(wifiTrack.getSource()));

        song = songItem.addElement("custom:lyrics_url");
        song.setText("" + wifiTrack.getLyrics_url());

        song = songItem.addElement("custom:duration");
        song.setText("" + wifiTrack.getDuration());

        song = songItem.addElement("custom:remark");
        song.setText("" + wifiTrack.getRemark());

        song = songItem.addElement("custom:albId");
        song.setText("" + wifiTrack.getAlbid());

        // Album is written under both the upnp and custom names. Artist likewise appears as
        // upnp:artist and custom:artName.
        song = songItem.addElement("custom:album");
        song.setText("" + wifiTrack.getAlbum());

        song = songItem.addElement("custom:artId");
        song.setText("" + wifiTrack.getArtid());


        song = songItem.addElement("custom:artName");
        song.setText("" + wifiTrack.getArtname());
        return document.asXML() + "";
    }
    /**
     * 本地歌曲的Track到Xml的转化
     */
    public static String localPlayTrackToXml(MusicInfo musicInfo) {
        // 建立document对象
        Document document = DocumentHelper.createDocument();
        // 建立XML文档的根root
        Element songRootElement = document.addElement("DIDL-Lite");
        // Uses the same DIDL-Lite layout as PlayTrackToXml, with the fields a MusicInfo lacks left
        // as empty text.
        songRootElement.addNamespace("dc", "http://purl.org/dc/elements/1.1/");
        songRootElement.addNamespace("upnp", "urn:schemas-upnp-org:metadata-1-0/upnp/");
        songRootElement.addNamespace("song", "www.wiimu.com/song/");
        songRootElement.addNamespace("custom", "www.wiimu.com/custom/");
        songRootElement.addNamespace("", "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/");
        Element song = songRootElement.addElement("upnp:class");
        song.setText("object.item.audioItem.musicTrack");
        Element songItem = songRootElement.addElement("item");
        song = songItem.addElement("dc:title");
        String title = musicInfo.getTitle();
        // 去掉文件扩展名，没有扩展名时保留原标题
        int i = title.lastIndexOf(".");
        // For example, "live.set.mp3" becomes "live.set", because only the text after the last dot
        // is cut.
        song.setText("" + (i >= 0 ? title.substring(0, i) : title));
        song = songItem.addElement("upnp:artist");
        song.setText("" + musicInfo.getArtist());
        song = songItem.addElement("upnp:album");
        song.setText("" + musicInfo.getAlbum());
        song = songItem.addElement("custom:type");
        song.setText("");
        song = songItem.addElement("custom:typeName");
        song.setText("0");
        song = songItem.addElement("custom:trackId");
        song.setText("" + musicInfo.getId());
        song = songItem.addElement("custom:dra");
        song.setText("");
        song = songItem.addElement("custom:url");
        song.setText("http://" + WifiUtil.getIp(CrazyboaApplication.getInstance()) + ":37000" + musicInfo.getUrl());
        song = songItem.addElement("custom:imgUrl");
        song.setText("");
        song = songItem.addElement("custom:className");
        // className is fixed to the mapping of source code 1, and localTrackId is fixed to "1",
        // for every local entry.
        song.setText("" + StringUtils.androidSourceToIOSSource(1));
        song = songItem.addElement("custom:localTrackId");
        song.setText("1");
        song = songItem.addElement("custom:lyrics_url");
        song.setText("");
        song = songItem.addElement("custom:duration");
        song.setText("" + musicInfo.getDuration());
        song = songItem.addElement("custom:remark");
        song.setText("" + musicInfo.getRemark());
        song = songItem.addElement("custom:albId");
        song.setText("");
        song = songItem.addElement("custom:album");
        song.setText("");
        song = songItem.addElement("custom:artId");
        song.setText("");
        song = songItem.addElement("custom:artName");
        song.setText("" + musicInfo.getArtist());
        return document.asXML() + "";
    }


    /**
     * 获取音箱的模式状态
     */
    public static String hasChangeModeCallback(String xml) {
        // Returns the val attribute of InstanceID/PlaybackStorageMedium from a state-change event.
        String mode = "";
        Document document;
        try {
            document = parseXml(xml);
            Element root = document.getRootElement().element("InstanceID");
            if (root.element("PlaybackStorageMedium") != null) {
                mode = root.element("PlaybackStorageMedium").attribute("val").getText();
                // UNKNOWN is folded into the empty string. Callers therefore see "" both for an
                // absent element and for an unknown medium.
                if (mode.equals("UNKNOWN")) {
                    mode = "";
                }
            }

        } catch (DocumentException e) {
            // A parse failure also yields "".
            e.printStackTrace();
        }
        return mode;
    }

    /**
     * 获取音箱的播放状态(播放中,停止,暂停)
     */
    public static String hasPlayStatus(String xml) {
        String status = "";
        Document document;
        try {
            document = parseXml(xml);
            Element root = document.getRootElement().element("InstanceID");
            if (root.element("TransportState") != null) {
                // Returns the raw val text; for example, a TransportState with val="PLAYING" gives
                // "PLAYING". An absent element or a failed parse gives "".
                status = root.element("TransportState").attribute("val").getText();
            }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 切歌时获取回调
     */
    public static boolean hasChangeMusic(String xml) {
        boolean change = false;
        Document document;
        try {
            document = parseXml(xml);
            Element root = document.getRootElement().element("InstanceID");
            // Only the presence of both elements is checked, not their values. An event carrying
            // just one of them returns false.
            if (root.element("NumberOfTracks") != null
                    && root.element("NextAVTransportURI") != null) {
                change = true;
            }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return change;
    }

    /**
     * 用来判断歌曲的类别
     */
    public static String judgeMusicByMode(String xml) {
        Document document;
        try {
            document = parseXml(xml);
            Element root = document.getRootElement().element("InstanceID");
            // Returns the TrackSource val unchanged, or "" when the element is absent or the XML
            // fails to parse.
            if (root.element("TrackSource") != null) {
                return root.element("TrackSource").attribute("val").getText();
            }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前的音量值
     */
    public static String musicCurrentVolumd(String xml) {
        Document document;
        try {
            document = parseXml(xml);
            Element root = document.getRootElement().element("InstanceID");
            if (root.element("Volume") != null) {
                // The volume is returned as the attribute string, not as a number.
                return root.element("Volume").attribute("val").getText();
            }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 播放位置回调中的最后处理(LastChange)的Xml中的Track metaData
     */
        public static  String lastChangeToTrackXml(String xml){
        Document document;
        try {
            document = parseXml(xml);
            Element root = document.getRootElement().element("InstanceID");
            if (root.element("CurrentTrackMetaData") != null){
                // The val attribute holds the current track's DIDL-Lite metadata. The outer parse
                // has already decoded the attribute escaping, so the returned string is XML text
                // again.
                return root.element("CurrentTrackMetaData").attribute("val").getText();
            }


        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取音箱的循环模式
     */
    public static String hasChangeLoopMode(String xml) {

        String loopMode = "";
        Document document;
        try {
            document = parseXml(xml);
            // Unlike the other event readers, this one looks under QueueID rather than InstanceID,
            // and reads the element spelled LoopMpde.
            Element root = document.getRootElement().element("QueueID");
            if (root.element("LoopMpde") != null) {
                loopMode = root.element("LoopMpde").attribute("val").getText();
            }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return loopMode;
    }

    /**
     * 获取seek到某一首歌
     */
    public static boolean hasSeekSong(String xml) {
        boolean hasSeek = false;
        Document document;
        try {
            document = parseXml(xml);
            Element root = document.getRootElement().element("InstanceID");
            // The presence of A_ARG_TYPE_SeekTarget alone counts as a seek; its value is ignored.
            if (root.element("A_ARG_TYPE_SeekTarget") != null) {
                hasSeek = true;
            }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return hasSeek;
    }

    /**
     * Xml转化成歌曲对象
     */
    public static WifiTrack xmlToWifiTrack(String playtrack) {
        Document document;
        WifiTrack wifiTrack = null;
        try {
            // The escape runs only when "&amp" appears nowhere in the text. Then every raw &
            // becomes &amp;, so "a&b" becomes "a&amp;b". This also turns an existing &lt; into
            // literal "&lt;" text, which xmlChangeStr undoes for the artist. Text that mixes &amp;
            // with bare & is left unchanged.
            if (playtrack.indexOf("&amp") == (-1)) {
                playtrack = playtrack.replace("&", "&amp;");
            }
            document = parseXml(playtrack);
            wifiTrack = new WifiTrack();
            // Only metadata whose item has a type child is read; anything else returns null.
            // Children are looked up by local name, so type matches custom:type and title matches
            // dc:title.
            if (document.getRootElement().element("item")
                    .element("type") != null) {
                wifiTrack.setTrack(document.getRootElement().element("item")
                        .element("title").getTextTrim());
                // xmlChangeStr turns &lt; and &gt; in the artist text back into < and >.
                wifiTrack.setArtname(xmlChangeStr(document.getRootElement()
                        .element("item").element("artist").getTextTrim()));
                wifiTrack.setAlbum(document.getRootElement().element("item")
                        .element("album").getTextTrim());
                // 判断type是否为空，不为空再将其转换成int
                if (!document.getRootElement().element("item").element("type")
                        .getTextTrim().equals("")) {
                    // An empty type or dra leaves the WifiTrack default untouched. A non-numeric
                    // value throws NumberFormatException, which this method does not catch.
                    wifiTrack.setTrackType(Integer.parseInt(document
                            .getRootElement().element("item").element("type")
                            .getTextTrim()));
                }
                // The typeName text is stored through setTrack12530.
                wifiTrack.setTrack12530(document.getRootElement()
                        .element("item").element("typeName").getTextTrim());
                wifiTrack.setTrackid(document.getRootElement().element("item")
                        .element("trackId").getTextTrim());
                // 判断dra是否为空，不为空再将其转换成int
                if (!document.getRootElement().element("item").element("dra")
                        .getTextTrim().equals("")) {
                    wifiTrack.setIsDra(Integer.parseInt(document
                            .getRootElement().element("item").element("dra")
                            .getTextTrim()));
                }
                wifiTrack.setPlayurl(document.getRootElement().element("item")
                        .element("url").getTextTrim());
                wifiTrack.setPic_url(document.getRootElement().element("item")
                        .element("imgUrl").getTextTrim());
            } else {
                wifiTrack = null;
            }

        } catch (DocumentException e) {
            // On malformed XML the result stays null, because the WifiTrack is created only after
            // a successful parse.
            e.printStackTrace();
        }
        return wifiTrack;
    }

    /**
     * Xml转化成歌曲对象
     */
    public static WifiTrack xmlToWifiTrackByPosition(String playtrack) {
        Document document;
        WifiTrack wifiTrack = null;
        try {
            // Null or empty input returns null without parsing.
            if (playtrack == null || playtrack.equals("")) {
                return null;
            }
            // When the custom prefix is not declared, a declaration is spliced into the DIDL-Lite
            // start tag so that custom: names can be parsed. For example, "<DIDL-Lite xmlns=..."
            // becomes "<DIDL-Lite xmlns:custom=\"...\" xmlns=...". Any text before the tag is kept
            // as xml[0].
            if (playtrack.indexOf("xmlns:custom") == (-1)) {
                String[] xml;
                xml = playtrack.split("<DIDL-Lite");
                playtrack = "";
                playtrack = xml[0]
                        + "<DIDL-Lite xmlns:custom=\"www.wiimu.com/custom/\" "
                        + xml[1];
                // This branch parses without the & escaping that the other branch applies.
                document = parseXml(playtrack);
            } else {
                // Here the guard looks for "&amp;" with its semicolon, unlike the "&amp" check
                // used by xmlToWifiTrack.
                if (playtrack.indexOf("&amp;") == (-1)) {
                    playtrack = playtrack.replace("&", "&amp;");
                }
                document = parseXml(playtrack);
            }

            wifiTrack = new WifiTrack();
            // The track is read only when item has a trackId; otherwise the result is null.
            if (document.getRootElement().element("item")
                    .element("trackId") != null) {
                wifiTrack.setTrack(document.getRootElement().element("item")
                        .element("title").getTextTrim());
                wifiTrack.setArtname(xmlChangeStr(document
                        .getRootElement().element("item").element("artist")
                        .getTextTrim()));
                wifiTrack.setAlbum(document.getRootElement().element("item")
                        .element("album").getTextTrim());
                // 判断type是否为空，不为空再将其转换成int


                if (document.getRootElement().element("item")
                        .element("type") != null && !document
                        .getRootElement()
                        .element("item").element("type").getTextTrim()
                        .equals("")) {
                    // type is optional here. When it is absent or empty, the default is kept.
                    wifiTrack.setTrackType(Integer.parseInt(document
                            .getRootElement().element("item").element("type")
                            .getTextTrim()));
                }


                if (document.getRootElement().element("item")
                        .element("typeName") != null) {
                    wifiTrack.setTrack12530(document.getRootElement()
                            .element("item").element("typeName").getTextTrim());
                }
                wifiTrack.setTrackid(document.getRootElement().element("item")
                        .element("trackId").getTextTrim());
                // 判断dra是否为空，不为空再将其转换成int
                if (!document.getRootElement().element("item").element("dra")
                        .getTextTrim().equals("")) {
                    wifiTrack.setIsDra(Integer.parseInt(document
                            .getRootElement().element("item").element("dra")
                            .getTextTrim()));
                }
                // The play URL comes from url when that element is present, and otherwise from the
                // standard DIDL-Lite res element.
                if (document.getRootElement().element("item").element("url") != null) {
                    wifiTrack.setPlayurl(document.getRootElement()
                            .element("item").element("url").getTextTrim());
                } else {
                    wifiTrack.setPlayurl(document.getRootElement()
                            .element("item").element("res").getTextTrim());
                }

                wifiTrack.setPic_url(document.getRootElement().element("item")
                        .element("imgUrl").getTextTrim());
                if (document.getRootElement().element("item")
                        .element("className") != null) {
                    // className is mapped back through StringUtils.IOSSourceToandroidSource, the
                    // reverse of what PlayTrackToXml writes.
                    wifiTrack.setSource(StringUtils
                            .IOSSourceToandroidSource(document
                                    .getRootElement().element("item")
                                    .element("className").getTextTrim()));
                }
                if (document.getRootElement().element("item")
                        .element("lyrics_url") != null) {
                    wifiTrack.setLyrics_url(document.getRootElement()
                            .element("item").element("lyrics_url").getTextTrim());
                }
                if (document.getRootElement().element("item")
                        .element("remark") != null) {
                    wifiTrack.setRemark(document.getRootElement()
                            .element("item").element("remark").getTextTrim());
                }
                if (document.getRootElement().element("item")
                        .element("duration") != null) {
                    wifiTrack.setDuration(document.getRootElement()
                            .element("item").element("duration").getTextTrim());
                }

                // albId is stored only when its trimmed text is all digits. For example, "123"
                // sets 123, while "" or "12a" leave the default.
                if (document.getRootElement().element("item").element("albId") != null
                        && !"".equals(document.getRootElement()
                        .element("item").element("albId"))) {
                    String albid = document.getRootElement().element("item")
                            .element("albId").getTextTrim();

                    String reg = "^\\d+$"; // 判断字符串是否是数字
                    if (albid.matches(reg)) {
                        wifiTrack.setAlbid(Integer.parseInt(albid));
                    }


                }

                if (document.getRootElement().element("item").element("album") != null) {
                    wifiTrack.setAlbum(document.getRootElement().element("item")
                            .element("album").getTextTrim());
                }
                if (document.getRootElement().element("item").element("artId") != null
                        && !"".equals(document.getRootElement()
                        .element("item").element("artId"))) {
                    String artid = document.getRootElement().element("item")
                            .element("artId").getTextTrim();

                    String reg = "^\\d+$";
                    // The same digits-only rule as for albId applies to artId.
                    if (artid.matches(reg)) {
                        wifiTrack.setArtid(Integer.parseInt(artid));
                    }

                }

                // A present artName overrides the artist set earlier from upnp:artist. It is
                // stored without the &lt;/&gt; unescaping applied to the artist.
                if (document.getRootElement().element("item").element("artName") != null) {
                    wifiTrack.setArtname(document.getRootElement().element("item")
                            .element("artName").getTextTrim());
                }

            } else {
                wifiTrack = null;
            }

        } catch (Exception e) {
            // Any exception ends here and gives null. This includes a NumberFormatException, a
            // missing item, or a failed splice when "<DIDL-Lite" is absent.
            e.printStackTrace();
            wifiTrack = null;
        }
        return wifiTrack;
    }

    /**
     * Xml转化成歌曲对象
     */
    public static WifiTrack xmlToUsbTrack(String playtrack) {
        Document document;
        WifiTrack wifiTrack = null;
        try {
            if (playtrack.indexOf("&amp") == (-1)) {
                // The escaping here is narrower than in xmlToWifiTrack: it replaces only an & that
                // does not begin a named or numeric reference. For example, "R&B &lt;1&gt;"
                // becomes "R&amp;B &lt;1&gt;", and the existing references still decode.
                playtrack = playtrack.replaceAll("&(?!(?:lt|gt|amp|apos|quot|#[0-9]+|#[xX][0-9a-fA-F]+);)", "&amp;");
            }
            document = parseXml(playtrack);
            wifiTrack = new WifiTrack();
            wifiTrack.setTrack(document.getRootElement().element("item")
                    .element("title").getTextTrim());
            wifiTrack.setArtname(document.getRootElement().element("item")
                    .element("artist").getTextTrim());
            wifiTrack.setAlbum(document.getRootElement().element("item")
                    .element("album").getTextTrim());
            // The play URL comes from the standard res element, not from a custom url.
            wifiTrack.setPlayurl(document.getRootElement().element("item")
                    .element("res").getTextTrim());

        } catch (DocumentException e) {
            e.printStackTrace();
            // A parse failure returns an empty WifiTrack rather than null, so xmlToSongList still
            // adds an entry for it.
            wifiTrack = new WifiTrack();
        }
        return wifiTrack;
    }

    /**
     * Xml转化成歌单对象
     */
    public static SongList xmlToSongList(String playlist) {
        Document document;
        SongList songList = new SongList();
        List<WifiTrack> wifiArray = new ArrayList<WifiTrack>();
        try {
            if (playlist.indexOf("&amp") == (-1)) {
                // Applies the same narrow & escaping as xmlToUsbTrack to the whole playlist before
                // parsing.
                playlist = playlist.replaceAll("&(?!(?:lt|gt|amp|apos|quot|#[0-9]+|#[xX][0-9a-fA-F]+);)", "&amp;");
            }

            document = parseXml(playlist);
            Element root = document.getRootElement();
            Element playlistName = root.element("ListName");
            songList.setListName("" + playlistName.getText());

            Element listInfo;
            // 判断歌单的类型（USB歌单需要根据列表播放的下标）
            if (playlistName.getText().equals("USBDiskQueue")) {
                listInfo = root.element("ListInfo");
                if (listInfo.element("LastPlayIndex") != null
                        && listInfo.element("TrackNumber") != null) {
                    // Both values are set only when both elements are present. Non-numeric text
                    // throws NumberFormatException, which is not caught here.
                    songList.setIndex(Integer.parseInt(listInfo
                            .element("LastPlayIndex").getText()));
                    songList.setSize(Integer.parseInt(listInfo
                            .element("TrackNumber").getText()));
                }

                Element tracks = root.element("Tracks");

                // Entries are read as Track1 to TrackN, where N is TrackNumber, matching the
                // numbering the list builders write.
                for (int i = 1; i <= songList.getSize(); i++) {

                    String str = tracks.element("Track" + i)
                            .element("Metadata").getText();
                    String str1 = tracks.element("Track" + i).element("URL")
                            .getText();
                    // Every USB entry is added, including an empty WifiTrack from a failed parse.
                    wifiArray.add(xmlToUsbTrack(str));

                }

            } else {
                listInfo = root.element("ListInfo");
                if (listInfo.element("SourceName") != null
                        && listInfo.element("TrackNumber") != null) {
                    songList.setSoureName(listInfo.element("SourceName")
                            .getText());
                    songList.setSize(Integer.parseInt(listInfo
                            .element("TrackNumber").getText()));
                }

                Element tracks = root.element("Tracks");
                for (int i = 1; i <= songList.getSize(); i++) {
                    String str = tracks.element("Track" + i)
                            .element("Metadata").getText();
                    // getText returns the nested DIDL-Lite already unescaped by the outer parse.
                    // Entries that give null are dropped, so the list can end up shorter than
                    // getSize().
                    WifiTrack wifiTrack = xmlToWifiTrackByPosition(str);
                    if (wifiTrack != null) {
                        wifiArray.add(wifiTrack);
                    }
                }
            }

            // When parsing fails, this step is skipped and the SongList keeps only what was set
            // before the failure.
            songList.setTracks(wifiArray);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return songList;

    }

    /**
     * 实体类的电台转换成Xml
     */
    public static String radioToXml(BroadcastingStation broadcastingStation) {

        // 建立document对象
        Document document = DocumentHelper.createDocument();
        // 建立XML文档的根root
        Element songRootElement = document.addElement("DIDL-Lite");
        // Uses the same DIDL-Lite namespaces as PlayTrackToXml, with the item fields filled from a
        // station.
        songRootElement.addNamespace("dc", "http://purl.org/dc/elements/1.1/");
        songRootElement.addNamespace("upnp",
                "urn:schemas-upnp-org:metadata-1-0/upnp/");
        songRootElement.addNamespace("song", "www.wiimu.com/song/");
        songRootElement.addNamespace("custom", "www.wiimu.com/custom/");
        songRootElement.addNamespace("", "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/");
        Element song = songRootElement.addElement("upnp:class");
        song.setText("object.item.audioItem.musicTrack");
        Element songItem = songRootElement.addElement("item");

        song = songItem.addElement("dc:title"); // 收听站的名字
        song.setText("" + broadcastingStation.getName());
        // Artist is written empty. The station area is written both as upnp:album and as
        // custom:artName.
        song = songItem.addElement("upnp:artist");
        song.setText("");
        song = songItem.addElement("upnp:album");// 收听站所在的区域
        song.setText("" + broadcastingStation.getArea());
        song = songItem.addElement("custom:artName");
        song.setText("" + broadcastingStation.getArea());
        song = songItem.addElement("custom:type");
        song.setText("");
        song = songItem.addElement("custom:typeName");
        song.setText("");
        song = songItem.addElement("custom:trackId");// 收听站的id
        song.setText("" + broadcastingStation.getId());
        song = songItem.addElement("custom:dra");
        // dra is the fixed value 15 for every station.
        song.setText("15");
        song = songItem.addElement("custom:url");
        song.setText("" + broadcastingStation.getUrl());
        song = songItem.addElement("custom:imgUrl");
        song.setText("" + broadcastingStation.getImageurl());
        return document.asXML() + "";
    }

    /**
     * 收听站的List类的转换Xml
     */
    public static String radioListToxml(List<BroadcastingStation> list, String listName, String soureName) {
        // 建立document对象
        Document document = DocumentHelper.createDocument();
        // 建立XML文档的根root
        Element songRootElement = document.addElement("PlayList");
        Element listInfo = songRootElement.addElement("ListName");
        listInfo.setText("" + listName);

        listInfo = songRootElement.addElement("ListInfo");
        Element listInfoMore = listInfo.addElement("SourceName");
        listInfoMore.setText("" + soureName);
        listInfoMore = listInfo.addElement("TrackNumber");
        // Unlike the track list builders there is no 100-entry window. Every station is written,
        // and TrackNumber is the full list size.
        listInfoMore.setText("" + list.size());
        listInfo = songRootElement.addElement("Tracks");

        for (int i = 0; i < list.size(); i++) {
            listInfoMore = listInfo.addElement("Track" + (i + 1));

            Element trackInfo = listInfoMore.addElement("Source");
            // Source is "radio" here, where the track builders write "wifi".
            trackInfo.setText("radio");

            trackInfo = listInfoMore.addElement("URL");
            trackInfo.setText("" + list.get(i).getUrl());

            trackInfo = listInfoMore.addElement("Metadata");
            // Station metadata is nested as escaped text, the same way as in playListToXml.
            trackInfo.setText("" + radioToXml(list.get(i)));
        }
        return document.asXML() + "";
    }

    /**
     * Xml转换成实体类的收听站
     */
    public static BroadcastingStation xmlToRadio(String playtrack) {
        Document document;
        BroadcastingStation broadcastingStation = null;
        try {
            // Applies the same whole-text & escaping as xmlToWifiTrack, guarded by the same "&amp"
            // check.
            if (playtrack.indexOf("&amp") == (-1)) {
                playtrack = playtrack.replace("&", "&amp;");
            }
            document = parseXml(playtrack);
            broadcastingStation = new BroadcastingStation();
            broadcastingStation.setName(document.getRootElement()
                    .element("item").element("title").getTextTrim()); // 收听站的名字
            // trackId must be an integer. A NumberFormatException is not caught here.
            broadcastingStation.setId(Integer.parseInt(document
                    .getRootElement().element("item").element("trackId")
                    .getTextTrim())); // 收听站的id
            broadcastingStation.setUrl(document.getRootElement().element("item")
                    .element("url").getTextTrim()); // url

        } catch (DocumentException e) {
            e.printStackTrace();
            // A parse failure returns an empty station rather than null.
            broadcastingStation = new BroadcastingStation();
        }
        return broadcastingStation;
    }

    /**
     * 获取歌单的播放下标
     */
    public static int xmlToPlayIndex(String playlist) {
        Document document;
        // -1 means no LastPlayIndex was found or the XML did not parse.
        int index = -1;
        try {
            if (playlist.indexOf("&amp") == (-1)) {
                playlist = playlist.replace("&", "&amp;");
            }
            document = parseXml(playlist);
            if (document.getRootElement().element("ListInfo")
                    .element("LastPlayIndex") != null) {
                // The Integer from valueOf is unboxed into the int result; for example, the text
                // "7" gives 7.
                index = Integer.valueOf(document.getRootElement()
                        .element("ListInfo").element("LastPlayIndex")
                        .getTextTrim());
            }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * 判断播放模式是否为收音机模式
     */
    public static boolean isFmMode(String xml) {
        boolean isFm = false;
        Document document;
        try {
            document = parseXml(xml);
            Element root = document.getRootElement().element("InstanceID");
            if (root.element("PlaybackStorageMedium") != null
                    && root.element("CurrentTrackURI") != null) {
                if (root.element("CurrentTrackURI").attribute("val").getText()
                        .trim().indexOf("mms://") != -1) {
                    isFm = true;
                } else {
                    isFm = false;
                }
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return isFm;

    }

    /**
     * xml转义字符串
     */
    public static String xmlChangeEscape(String str) {
        // &amp; is not converted back. Example: " &lt;b&gt; " becomes "<b>".
        str = str.trim().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"");
        return str;
    }


    /**
     * 变怪的xml字符串（将转义的<和>换回来）
     */
    public static String xmlChangeStr(String str) {

        // Like xmlChangeEscape but without &quot;, so "&quot;" stays as written.
        return str.trim().replace("&lt;", "<").replace("&gt;", ">");
    }

    /**
     * 获取音箱的版本信息
     */
    public static SpeakerVersion xmlToSpeakerVersion(String xml) {
        // The SpeakerVersion is created before parsing, so a failure returns an empty object
        // rather than null.
        SpeakerVersion speakerVersion = new SpeakerVersion();

        Document document;
        try {
            document = parseXml(xml);
            // Reads P1/Version and P1/Description, trimming both. Description is stored through
            // setTips.
            Element root = document.getRootElement().element("P1");
            speakerVersion.setVersion(root.element("Version").getText().trim());
            speakerVersion.setTips(root.element("Description").getText().trim());

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return speakerVersion;
    }
}
