package com.solvibex.client.util;

import java.lang.reflect.Field;

/**
 * 反射读字段。
 */
public class ReflectUtils {

    /**
     * 读 obj 的字段 fieldName（含私有与父类里的）；没有该字段时为 null。
     */
    public static Object getFieledValue(Object obj, String fieldName) throws IllegalAccessException {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                // 到父类里找
            }
        }
        return null;
    }
}
