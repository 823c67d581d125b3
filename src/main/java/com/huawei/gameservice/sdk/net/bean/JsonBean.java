/*
 * Fills subclass fields from a JSON object by reflection: fromJson visits each instance field
 * ending in "_" in the runtime class and its superclasses below JsonBean, and readValue converts
 * the value under the matching key to the field's type, recursing into nested beans and list
 * items.
 */
package com.huawei.gameservice.sdk.net.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base of the server's JSON answers: fromJson fills every field whose name ends in "_" from the
 * key without it, e.g. rtnCode_ from "rtnCode". Keys that are missing leave the field as it is.
 */
public abstract class JsonBean {
    public void fromJson(JSONObject json) throws JSONException, IllegalAccessException,
            InstantiationException, ClassNotFoundException {
        for (Class<?> cls = getClass(); cls != JsonBean.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                String name = field.getName();
                if (!name.endsWith("_") || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String key = name.substring(0, name.length() - 1);
                // A JSON null is skipped like a missing key, so the field keeps its default or
                // earlier value.
                if (!json.has(key) || json.isNull(key)) {
                    continue;
                }
                // Needed for private fields, since the subclass need not expose them.
                field.setAccessible(true);
                field.set(this, readValue(json.get(key), field.getType(), field.getGenericType()));
            }
        }
    }

    private static Object readValue(Object value, Class<?> type, Type genericType)
            throws JSONException, IllegalAccessException, InstantiationException,
            ClassNotFoundException {
        if (type == int.class || type == Integer.class) {
            // Numbers are truncated by intValue, so 3.7 becomes 3; text such as "42" is parsed,
            // and text that is not a number throws NumberFormatException.
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        } else if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
        } else if (type == String.class) {
            return value.toString();
        } else if (JsonBean.class.isAssignableFrom(type)) {
            // The nested bean type needs an accessible no-argument constructor for newInstance.
            JsonBean bean = (JsonBean) type.newInstance();
            bean.fromJson(toObject(value));
            return bean;
        } else if (List.class.isAssignableFrom(type)) {
            JSONArray array = value instanceof JSONArray ? (JSONArray) value : new JSONArray(value.toString());
            // The item class comes from the field's declared type argument, so the field must be
            // declared as, for example, List<TabInfo>; each item is read by the same rules, which
            // allows lists of beans.
            Class<?> itemType = Class.forName(
                    ((ParameterizedType) genericType).getActualTypeArguments()[0].getTypeName());
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(readValue(array.get(i), itemType, itemType));
            }
            return list;
        } else if (Map.class.isAssignableFrom(type)) {
            JSONObject object = toObject(value);
            Map<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString renders non-string values as text, so every map value is stored as a
                // String.
                map.put(key, object.getString(key));
            }
            return map;
        }
        // Any other field type, boolean or double included, makes the whole fromJson throw.
        throw new IllegalArgumentException("unsupported field type " + type.getName());
    }

    private static JSONObject toObject(Object value) throws JSONException {
        return value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString());
    }
}
