/*
 * Sets up a RecyclerView in one call. Each method picks a layout manager and installs a
 * DefaultItemAnimator; no adapter is set here, so callers still supply one.
 */
package me.phelps.toolbox.util;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RvUtil {
    /**
     * LinearLayoutManager 纵向
     */
    public static void initVertical(Context context, RecyclerView rv){
        // false means the order is not reversed, so the first item sits at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * LinearLayoutManager 横向
     */
    public static void initHorizontal(Context context, RecyclerView rv){
        // Same order, not reversed, scrolling sideways with the first item at the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 宫格图
     */
    public static void initGrid(Context context, RecyclerView rv, int column){
        // column is the span count; for example, 3 puts three items in each row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, column);
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
    }
}
