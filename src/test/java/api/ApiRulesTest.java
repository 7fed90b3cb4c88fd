package api;

import static org.junit.Assert.assertEquals;

import bean.BeanList;
import bean.ChannelSort;
import bean.HotopContent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** The rules the catalogue jobs rest on: the signed query of the music server, its list envelope and error reply. */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {

    @Test
    public void signedQuerySortsNamesAndHashesRawValuesWithKey() throws Exception {
        GenApiUrl g = new GenApiUrl();
        g.put("service", "search");
        g.put("keyword", "河 边");
        g.put("channelid", 5);
        String url = g.GetEncodeUrl(7, "k");
        List<String> names = new ArrayList<String>();
        StringBuilder values = new StringBuilder();
        String hash = null;
        for (String pair : url.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("hash")) {
                hash = kv[1];
            } else {
                names.add(kv[0]);
                values.append(URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        assertEquals("[channelid, charset, duid, format, keyword, service, timespan]", names.toString());
        byte[] md5 = MessageDigest.getInstance("MD5").digest((values + "k").getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), hash);
    }

    @Test
    public void listEnvelopeAndErrorReply() {
        BeanList<ChannelSort> page = WifiMusicJson.getBeanList("{\"result\":0,\"msg\":\"ok\",\"data\":{\"list\":"
                + "{\"records\":3,\"start\":2,\"count\":1,\"item\":[{\"id\":4,\"name\":\"流行\",\"intro\":\"\",\"picurl\":\"p\"}]}}}",
                ChannelSort.class);
        assertEquals(3, page.getRecords());
        assertEquals(2, page.getStart());
        assertEquals("流行", page.getList().get(0).getName());
        BeanList<ChannelSort> refused = WifiMusicJson.getBeanList("{\"result\":1,\"msg\":\"hash error\"}", ChannelSort.class);
        assertEquals(1, refused.getResult());
        assertEquals("hash error", refused.getMsg());
        assertEquals(0, refused.getList().size());
    }

    @Test
    public void hotContentKeepsAlbumIdBesideAlbumName() throws Exception {
        HotopContent item = WifiMusicJson.getHotopContentList(new JSONObject("{\"result\":0,\"data\":{\"list\":"
                + "{\"item\":[{\"trkid\":\"5\",\"trkname\":\"河边的歌\",\"albid\":\"77\",\"albname\":\"Some Album\"}]}}}"))
                .getmList().get(0);
        assertEquals("77", item.getAlbid());
    }
}
