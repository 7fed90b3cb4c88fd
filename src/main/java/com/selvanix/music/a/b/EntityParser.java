package com.selvanix.music.a.b;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.selvanix.core.util.LogUtil;

/** Binds a JSON element of a reply to an entity class; JSON keys are the field names in lower case with underscores. */
public class EntityParser {
    static final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private final Class cls;

    public EntityParser(Class cls) {
        this.cls = cls;
    }

    /** The bound object, or null when the element does not fit the class. */
    public Object parse(JsonElement element) {
        try {
            return gson.fromJson(element, cls);
        } catch (JsonParseException e) {
            LogUtil.e("parse " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
