package com.pelvilia.CharacterClient.comm;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.Charset;

/**
 * Turns the JSON of an AQuery answer into the callback's type with Gson. No answer, or one that is
 * not such JSON, gives null, which the callers treat as a failed request.
 */
class GsonTransformer implements Transformer {

    private final Gson gson = new Gson();

    @Override
    public <T> T transform(String url, Class<T> type, String encoding, byte[] data, AjaxStatus status) {
        if (data == null) {
            return null;
        }
        try {
            return gson.fromJson(new String(data, Charset.forName(encoding)), type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
