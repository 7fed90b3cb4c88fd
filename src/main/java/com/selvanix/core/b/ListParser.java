package com.selvanix.core.b;

import com.google.gson.JsonElement;
import com.selvanix.music.a.b.EntityParser;

import java.util.ArrayList;
import java.util.List;

public class ListParser {
    /** Binds each element of a JSON array; elements that do not bind are left out. Null when the element is no array. */
    public static List parseList(JsonElement element, EntityParser binder) {
        if (element == null || !element.isJsonArray()) {
            return null;
        }
        List list = new ArrayList();
        for (JsonElement item : element.getAsJsonArray()) {
            Object obj = binder.parse(item);
            if (obj != null) {
                list.add(obj);
            }
        }
        return list;
    }
}
