/*
 * Sends the params as a multipart/form-data POST body with one part per param.
 */
package me.phelps.toolbox.http;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST：参数作为multipart/form-data的各部分提交
 */
public class PostMultipartRequest extends PostRequest<PostMultipartRequest> {

    @Override
    RequestBody body() {
        // Without setType(FORM) the builder's type would be multipart/mixed, and the Content-Type
        // header would not say form-data.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each part gets a Content-Disposition header naming the param, e.g. name="a" with
            // body 1.
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        return multipart.build();
    }
}
