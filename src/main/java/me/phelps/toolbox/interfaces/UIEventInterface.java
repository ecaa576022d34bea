/*
 * Single callback that carries an int code and an Object extra.
 */
package me.phelps.toolbox.interfaces;

/**
 * 界面事件通知
 */
public interface UIEventInterface {
    void event(Object extra, int what);
}
