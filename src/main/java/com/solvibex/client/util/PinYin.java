package com.solvibex.client.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字拼音（pinyin4j）。
 */
public class PinYin {

    /**
     * 首字的拼音首字母，大写："周杰伦" → "Z"，"beyond" → "B"；
     * 数字、符号与空串为 "#"。结果总是一个字符。
     */
    public static String getPinYinHeadOneChar(String str) {
        if (str == null || str.trim().length() == 0) {
            return "#";
        }
        char c = str.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
            char head = Character.toUpperCase(pinyins[0].charAt(0));
            if (head >= 'A' && head <= 'Z') {
                return String.valueOf(head);
            }
        }
        return "#";
    }
}
