/*
 * Base for turning the response body text into exec()'s result; process gets the whole body as one
 * String.
 */
package me.phelps.toolbox.http;

/**
 * 把响应文本处理成exec()的返回值
 */
public abstract class HttpResultProcessor<T> {
    public abstract T process(String result);
}
