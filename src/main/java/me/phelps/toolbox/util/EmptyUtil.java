/*
 * Treats a null list and a list of size zero alike as empty.
 */
package me.phelps.toolbox.util;

import java.util.List;

public class EmptyUtil {

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }
}
