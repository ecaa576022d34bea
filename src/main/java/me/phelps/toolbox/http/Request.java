/*
 * Setters add the URL, headers, params and a result processor, and each returns T so the calls
 * chain before exec.
 */
package me.phelps.toolbox.http;

import java.util.Map;

/**
 * 请求接口
 * T 链式类型
 * E 最终exec()返回的结果
 */
public interface Request<T extends Request, E> {
    T url(String url);

    T addHeader(String key, String value);

    T addHeaders(Map<String, String> headers);

    T addParam(String key, String value);

    T addParams(Map<String, String> params);

    T setResultProcessor(HttpResultProcessor resultProcessor);

    E exec();
}
