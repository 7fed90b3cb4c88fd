/*
 * Turns a playlist response into an AlbumQueue. The list name comes from a regex, and each track
 * element is parsed on its own by AlbumQueueHandler.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.album;

import android.util.Log;

import com.bravevan.library.model.AlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlbumQueueParser {
	  final static String LIST_ROOT="ListRoot";
	    final static String LIST_ROOT_OPEN="<"+LIST_ROOT+">";
	    final static String LIST_ROOT_CLOSE="</"+LIST_ROOT+">";
    private static AlbumQueue parseAlbumQueue(String content)
    {
        AlbumQueue currentQueueItem=new AlbumQueue();
        Pattern pn=Pattern.compile("<PlayList>\r?\n?<ListName>(.*)</ListName>\r?\n?<ListInfo>",
                Pattern.MULTILINE|Pattern.DOTALL);
        Matcher mn=pn.matcher(content);
        while(mn.find())
        {
            // Each match overwrites the name, so if there are several playlists the last one wins.
            currentQueueItem.name=mn.group(1);
        }

        // Each <TrackN> element becomes a <ListRoot> so the tracks can be split uniformly
        content=content.replaceAll("<Track[0-9]+>",LIST_ROOT_OPEN).replaceAll("</Track[0-9]+>",LIST_ROOT_CLOSE);
        // With MULTILINE, the anchors require <Tracks> at the start of a line and </Tracks> at the
        // end of one; DOTALL lets the greedy group span lines.
        Pattern p=Pattern.compile("^<Tracks>(.*)</Tracks>$",
                Pattern.MULTILINE|Pattern.DOTALL);
        Matcher m=p.matcher(content);
        while(m.find())
        {
            String source=m.group(1);
            String[] sourceAS=source.split("</"+LIST_ROOT+">");
            int len=sourceAS.length;
            for(int i=0;i<len;i++)
            {
                String tmpSource=sourceAS[i];
                // Split drops the delimiter and can leave whitespace-only pieces, such as the "\n"
                // after the last track, which this check skips. The close tag is then appended
                // back so each piece is well-formed.
                if(tmpSource.trim().length()>0)
                {
                    tmpSource=sourceAS[i]+"</"+LIST_ROOT+">";
                    String xx=tmpSource;
                    
                    Log.e("label",i+"--------parse-----------"+xx);
                    
                    AlbumInfo info=new AlbumQueueHandler(tmpSource).parseAlbum();
                    if(info!=null&&info.playUri.length()>0)
                        currentQueueItem.albums.add(info);
                }
    
            }
        }
        return currentQueueItem;
        
    }
}
