/*
 * Collects request parameters and turns them into a query string. A name list keeps insertion
 * order while a Hashtable holds the values. Putting an existing name again replaces its value but
 * appends the name a second time, so both builders emit it twice with the latest value. GetUrl
 * joins plain pairs. GetEncodeUrl adds fixed parameters and a timestamp, sorts the names,
 * URL-encodes each pair, and appends a hash built from the sorted values plus a key.
 */
package api;

import android.text.TextUtils;

import com.torvira.comm.BaseCommon;

import java.net.URLEncoder;
import java.text.CollationKey;
import java.text.Collator;
import java.text.RuleBasedCollator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

public class GenApiUrl {

	/**
	 * Parameter names, duplicates allowed; GetEncodeUrl sorts this list in place, so later GetUrl
	 * calls see the sorted order.
	 */
	ArrayList<String> aList = new ArrayList<String>();
	
	public GenApiUrl() {
	}

	private Hashtable<String, String> cache = new Hashtable<String, String>();
	
	public void put(String Var, float Val) {
		put(Var, String.valueOf(Val));
	}
	
	public void put(String Var, int Val) {
		put(Var, String.valueOf(Val));
	}
	
	/**
	 * A null name or value makes the Hashtable throw NullPointerException after the name has
	 * already been appended to the list.
	 */
	public void put(String Var, String Val) {
		aList.add(Var);
		cache.put(Var, Val);
	}
	
	public void remove(String Var) {
		// Removes every occurrence of the name, not only the first.
		aList.removeAll(Collections.singleton(Var));
		cache.remove(Var);
	}
	
	public void clearCache() {
		if (aList != null) {
			aList.clear();
		}
		
		if (cache != null) {
			cache.clear();
		}
	}
	
	/**
	 * 获取当前时间。格式为：yyyy-MM-dd HH:mm:ss
	 */
	public static String getNowDate() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return formatter.format(currentTime);
	}
	
	public String GetUrl() {
		String url = "";

		int aListSize = aList.size();
		for (int i = 0; i < aListSize; i++) {
			String val = cache.get(aList.get(i));
			String var = aList.get(i);
			// The timestamp parameter is left out of the plain URL but is kept in the encoded one.
			if(var.equals("timespan")){
				continue;
			}
			if (url.equals("")) {
				url = var + "=" + val;
			} else {
				url = url + "&" + var + "=" + val;
			}
		}
		return url;
	}
	
	/**
	 * Each call puts duid, charset, format and timespan again, so a second call without clearCache
	 * lists those names twice.
	 */
	public String GetEncodeUrl(int duid, String Key) {
		put("duid", duid);
		put("charset", "UTF-8");
		put("format", "JSON");
		put("timespan",getNowDate());
		String hash = null;
		String url = null;
		// Names are ordered by a Locale.CHINA collator, and the hash depends on this order: values
		// 1 for a and 2 for b join as 12 before the key is added.
		Collections.sort(aList, new AlphabetComparator());
		int aListSize = aList.size();
		for (int i = 0; i < aListSize; i++) {
			String val = cache.get(aList.get(i));
			String var = aList.get(i);

			if (TextUtils.isEmpty(hash)) {
				hash = val;
			} else {
				hash = hash + val;
			}
			
			// The hash above uses raw values; only the URL pairs are encoded, with the platform
			// default charset used by the one-argument URLEncoder.encode.
			val = URLEncoder.encode(val);
			var = URLEncoder.encode(var);
			
			if (TextUtils.isEmpty(url)) {
				url = var + "=" + val;
			} else {
				url = url + "&" + var + "=" + val;
			}
		}

		// 签名：按参数名排序后的参数值拼接，再加上密钥取MD5
		String MD5hash = hash + Key;
		hash = BaseCommon.toMd5(MD5hash.getBytes());
		return url + "&hash=" + hash;
	}

	// 参数名忽略大小写升序排列
	private class ParamNameComparator implements Comparator<String> {

		@Override
		public int compare(String o1, String o2) {
			return o1.compareToIgnoreCase(o2);
		}
	}
	
	// 按字典序
	private class AlphabetComparator implements Comparator<String> {

		private RuleBasedCollator collator = null;

		public AlphabetComparator() {
			this.collator = (RuleBasedCollator) Collator
					.getInstance(Locale.CHINA);
		}

		public AlphabetComparator(Locale locale) {
			this.collator = (RuleBasedCollator) Collator.getInstance(locale);
		}

		@Override
		public int compare(String arg0, String arg1) {
			CollationKey c1 = collator.getCollationKey(arg0);
			CollationKey c2 = collator.getCollationKey(arg1);
			// Each collation key's source string is the original input, so this compares the two
			// names directly with the collator.
			return collator.compare(c1.getSourceString(), c2.getSourceString());
		}
	}
}
