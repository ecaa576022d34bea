/*
 * Sends all params as one JSON object in a POST body typed application/json.
 */
package me.phelps.toolbox.http;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST：参数作为一个JSON对象提交
 */
public class PostJsonRequest extends PostRequest<PostJsonRequest> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Override
    RequestBody body() {
        // Every value stays a JSON string, so param a=1 is sent as {"a":"1"}.
        return RequestBody.create(JSON, new JSONObject(params).toString());
    }
}
