/*
 * Callback that reports the current amount against a maximum, both as longs.
 */
package me.phelps.toolbox.http;

public interface ProgressWatcher {
    void onProgress(long progress, long max);
}
