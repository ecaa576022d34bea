/*
 * Contract for holders: update receives a bean and its list position, and reset takes no input.
 */
package me.phelps.toolbox.interfaces;

/**
 *  ViewHolder统一接口
 */
public interface HolderInterface {

    void update(Object bean, int position);

    void reset();
}
