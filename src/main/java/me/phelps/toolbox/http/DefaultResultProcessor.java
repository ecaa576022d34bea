/*
 * Returns the response text as it is; the cast is unchecked, so T changes nothing at run time.
 */
package me.phelps.toolbox.http;

public class DefaultResultProcessor<T> extends HttpResultProcessor <T>{
    @Override
    public T process(String result) {
        return (T) result;
    }
}
