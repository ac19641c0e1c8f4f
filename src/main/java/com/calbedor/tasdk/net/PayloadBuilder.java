package com.calbedor.tasdk.net;

import com.calbedor.tasdk.entity.Base;
import com.calbedor.tasdk.main.TrackingManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.util.List;

/**
 * Builds the body of an upload: the records as a JSON array (one object per record, keyed by the
 * Base field names, id and unset fields left out) and its signature.
 */
public class PayloadBuilder {

    public static String buildPayload(List<Base> list) throws Exception {
        JSONArray array = new JSONArray();
        for (Base base : list) {
            JSONObject object = new JSONObject();
            for (Field field : Base.class.getDeclaredFields()) {
                // id is left out; static fields are not record data.
                if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("id")) {
                    continue;
                }
                field.setAccessible(true);
                // org.json drops a key whose value is null, so unset String fields are absent
                // while primitive fields always appear.
                object.put(field.getName(), field.get(base));
            }
            array.put(object);
        }
        return array.toString();
    }

    /**
     * 签名: MD5 (lower-case hex) of the payload followed by the app key.
     */
    public static String buildSignature(List<Base> list) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // The payload is built again here; the signature matches the sent body only if the list is
        // unchanged between the two builds.
        byte[] digest = md5.digest((buildPayload(list) + TrackingManager.appKey).getBytes("UTF-8"));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest) {
            // & 0xff makes the byte unsigned, so -1 prints "ff"; 16 digest bytes give 32 hex
            // characters.
            sign.append(String.format("%02x", b & 0xff));
        }
        return sign.toString();
    }
}
