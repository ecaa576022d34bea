package me.phelps.toolbox.http;

import okhttp3.RequestBody;

/**
 * Abstract base for POST requests; adds nothing to Request itself, each kind only makes its body
 * from the params.
 */
public abstract class PostRequest<T extends PostRequest> extends BaseRequest<T> {

    abstract RequestBody body();

    @Override
    okhttp3.Request.Builder build() {
        return new okhttp3.Request.Builder().url(url).post(body());
    }
}
