/*
 * Sends the params as an application/x-www-form-urlencoded POST body, one field per param in
 * insertion order.
 */
package me.phelps.toolbox.http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * POST：参数作为表单提交
 */
public class PostFormRequest extends PostRequest<PostFormRequest> {

    @Override
    RequestBody body() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // FormBody encodes each name and value, so a=1 and b="x y" give "a=1&b=x%20y".
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }
}
