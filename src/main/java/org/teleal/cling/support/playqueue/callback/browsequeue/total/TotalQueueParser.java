/*
 * Splits a total-queue response into one fragment per list and hands each fragment to a handler
 * chosen by marker text it contains. Non-null results are collected into a TotalQueue. The raw
 * queue XML and the current playlist name are first taken by regex from the unmodified content.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.browsequeue.DoubanQueueHandler;
import org.teleal.cling.support.playqueue.callback.browsequeue.PandoraQueueHandler;
import org.teleal.cling.support.playqueue.callback.browsequeue.TianTianQueueHandler;

public final class TotalQueueParser {
	

	static final String LIST_ROOT = "ListRoot";
	static final String LIST_ROOT_OPEN = "<" + LIST_ROOT + ">";
	static final String LIST_ROOT_CLOSE = "</" + LIST_ROOT + ">";

	private static TotalQueue parseTotalQueue(String content) {
		TotalQueue totalQueueItem = new TotalQueue();

		Pattern pn = Pattern
				.compile(
						"<TotalQueue>(.*)</TotalQueue>\r?\n?<CurrentPlayList>\r?\n?<Name>(.*)</Name>\r?\n?</CurrentPlayList>",
						Pattern.MULTILINE | Pattern.DOTALL);
		Matcher mn = pn.matcher(content);
		// If the pattern matches more than once, the last match supplies both values; if there is
		// no match, they stay empty strings.
		while (mn.find()) {
			totalQueueItem.totalQueueXml = mn.group(1);
			totalQueueItem.currentPlayListName = mn.group(2);
		}

		// Each <ListN> element becomes a <ListRoot> so the lists can be split uniformly
		content = content.replaceAll("<List[0-9]+>", LIST_ROOT_OPEN)
				.replaceAll("</List[0-9]+>", LIST_ROOT_CLOSE);
		
		
		Pattern p = Pattern.compile("^<PlayListInfo>(.*)</PlayListInfo>$",
				Pattern.MULTILINE | Pattern.DOTALL);
		Matcher m = p.matcher(content);
		while (m.find()) {
			String source = m.group(1);
			String[] sourceAS = source.split("</" + LIST_ROOT + ">");
			int len = sourceAS.length;
			for (int i = 0; i < len; i++) {
				String tmpSource = sourceAS[i];
				// Whitespace-only pieces left by split are skipped, and the close tag that split
				// removed is appended back.
				if (tmpSource.trim().length() > 0) {
					tmpSource = sourceAS[i] + "</" + LIST_ROOT + ">";

					QueueItem info = null;
					// 天天动听
					if (tmpSource.contains("<Source>天天动听</Source>")) {
						info = new TianTianQueueHandler(tmpSource).parseItem();
					}
					// Pandora
					else if (tmpSource.contains("<Name>Pandora</Name>")){
						info = new PandoraQueueHandler(tmpSource).parseItem();
					}
					else if (tmpSource.contains("<Source>Pandora</Source>")){
						info = new PandoraQueueHandler(tmpSource).parseItem();
					}
					// Douban
					else if (tmpSource.contains("<Name>Douban</Name>"))
						info = new DoubanQueueHandler(tmpSource).parseItem();
					else if (tmpSource.contains("<Source>Douban</Source>")){
						info = new DoubanQueueHandler(tmpSource).parseItem();
					}

					// Fragments that match no marker leave info null and are dropped, as are null
					// results from parseItem.
					if (info != null )
						totalQueueItem.items.add(info);
				}

			}

		}
		return totalQueueItem;

	}
}
