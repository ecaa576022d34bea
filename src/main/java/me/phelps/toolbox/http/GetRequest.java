/*
 * Builds a GET by appending every param to the url's query string in insertion order.
 */
package me.phelps.toolbox.http;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET：参数放在查询串里
 */
public class GetRequest extends BaseRequest<GetRequest> {

    @Override
    okhttp3.Request.Builder build() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Values are percent-encoded, so param q="a b" makes "?q=a%20b".
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new okhttp3.Request.Builder().url(urlBuilder.build());
    }
}
