/*
 * Stand-in for the maker's SDK helper com.talvefen.sdk.util.ErrorUtil, which no registry serves:
 * reads the cloud's answer envelope {"code":0,"msg":"ok","result_data":...}.
 */
package com.talvefen.sdk.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class ErrorUtil {
    private ErrorUtil() {
    }

    private static JSONObject envelope(String json) {
        try {
            Object parsed = JSON.parse(json);
            return parsed instanceof JSONObject ? (JSONObject) parsed : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The answer's code; -1 (network error) when the text is no envelope. */
    public static int getErrorCode(String json) {
        JSONObject envelope = envelope(json);
        return envelope == null || !envelope.containsKey("code") ? -1 : envelope.getIntValue("code");
    }

    /** The answer's message; the text itself when it is no envelope, "" for null. */
    public static String getErrorMessage(String json) {
        JSONObject envelope = envelope(json);
        if (envelope == null) {
            return json == null ? "" : json;
        }
        String msg = envelope.getString("msg");
        return msg == null ? "" : msg;
    }

    /** result_data as JSON text, or null. */
    public static String getData(String json) {
        JSONObject envelope = envelope(json);
        Object data = envelope == null ? null : envelope.get("result_data");
        return data == null ? null : JSON.toJSONString(data);
    }

    /** result_data.token, or null. */
    public static String getToken(String json) {
        JSONObject envelope = envelope(json);
        Object data = envelope == null ? null : envelope.get("result_data");
        return data instanceof JSONObject ? ((JSONObject) data).getString("token") : null;
    }
}
