/*
 * Holds the state a request builds up (url, headers and params) and sends it. Each setter stores
 * its value and returns the request as its own subclass type, so calls chain. exec() asks the
 * subclass's build() for a builder carrying url and body, adds the headers, runs the call on the
 * calling thread, and hands a successful body to the result processor. exec() blocks until the
 * response arrives or the call fails.
 */
package me.phelps.toolbox.http;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import me.phelps.toolbox.util.L;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * What every request shares: the chained calls, and exec() sending it synchronously through
 * OkHttp. A failed call (no connection, or a status outside 2xx) is logged and gives null.
 */
public abstract class BaseRequest<T extends Request> implements Request<T, Object> {

    /**
     * Built once and shared by every request of every subclass, so they all use one connection
     * pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    String url;
    /**
     * LinkedHashMap keeps the order in which keys were first added, so headers and params go out
     * in that order; adding a key again replaces its value but keeps its place.
     */
    final Map<String, String> headers = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    /**
     * With no processor set, the tests expect exec() to give the body text as it is ("answer"
     * comes back).
     */
    private HttpResultProcessor resultProcessor = new DefaultResultProcessor();

    @Override
    public T url(String url) {
        this.url = url;
        // The cast is unchecked; it holds when T is the subclass itself, as in GetRequest extends
        // BaseRequest<GetRequest>, so chained calls keep the subclass's type.
        return (T) this;
    }

    @Override
    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    @Override
    public T addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
        return (T) this;
    }

    @Override
    public T addParam(String key, String value) {
        params.put(key, value);
        return (T) this;
    }

    @Override
    public T addParams(Map<String, String> params) {
        this.params.putAll(params);
        return (T) this;
    }

    @Override
    public T setResultProcessor(HttpResultProcessor resultProcessor) {
        this.resultProcessor = resultProcessor;
        return (T) this;
    }

    /**
     * The request for url and params; exec() adds the headers.
     */
    abstract okhttp3.Request.Builder build();

    @Override
    public Object exec() {
        // Headers are added here rather than in build(), so subclasses only deal with url and
        // body.
        okhttp3.Request.Builder builder = build();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // try-with-resources closes the response on every path, including the early null return.
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            // isSuccessful() means codes 200 to 299; a 500 logs "HTTP 500 <url>" under this
            // class's tag and gives null without reading the body.
            if (!response.isSuccessful()) {
                L.e(this, "HTTP " + response.code() + " " + url, null);
                return null;
            }
            // The body is read inside the try, before the response closes; whatever the processor
            // returns is what exec() returns.
            return resultProcessor.process(response.body().string());
        } catch (IOException e) {
            L.e(this, e);
            return null;
        }
    }
}
