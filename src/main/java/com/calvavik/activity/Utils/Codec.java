package com.calvavik.activity.Utils;

import android.util.Base64;

import org.json.JSONObject;

/**
 * The member server's "params" field: the request arguments as JSON text, UTF-8, Base64 (no line
 * breaks). Replies come back in the same form.
 */
public class Codec {

    public static String encode(JSONObject params) throws Exception {
        // NO_WRAP keeps the text on one line, with no line breaks inside the field value.
        return Base64.encodeToString(params.toString().getBytes("UTF-8"), Base64.NO_WRAP);
    }

    public static String decode(String text) throws Exception {
        // The reply is trimmed first, so a trailing newline does not reach the decoder; DEFAULT
        // also accepts line breaks inside.
        return new String(Base64.decode(text.trim(), Base64.DEFAULT), "UTF-8");
    }
}
