/*
 * Stand-in for the EZVIZ SDK's com.ezviz.stream.JsonUtils (the SDK is not served by Maven
 * Central). fromJson fills a new object's fields from the JSON members of the same name, with
 * org.json: strings, numbers, booleans and nested objects.
 */
package com.ezviz.stream;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) throws JSONException {
        if (json == null) {
            return null;
        }
        return read(new JSONObject(json), type);
    }

    private static <T> T read(JSONObject json, Class<T> type) throws JSONException {
        T target;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            target = constructor.newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || json.isNull(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(target, value(json, field.getName(), field.getType()));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new JSONException("cannot read " + type.getName() + ": " + e);
        }
        return target;
    }

    private static Object value(JSONObject json, String name, Class<?> type) throws JSONException {
        if (type == String.class) {
            return json.getString(name);
        } else if (type == int.class || type == Integer.class) {
            return json.getInt(name);
        } else if (type == long.class || type == Long.class) {
            return json.getLong(name);
        } else if (type == double.class || type == Double.class) {
            return json.getDouble(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(name);
        }
        return read(json.getJSONObject(name), type);
    }
}
