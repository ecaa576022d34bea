/*
 * Gives activities one fixed start-up order: onCreate inflates the layout a subclass names, then
 * calls its three hooks, so a subclass only supplies those four methods.
 */
package me.phelps.toolbox.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Activity基类：内容视图来自getLayoutId()，然后依次调用prepare、initView、loadData
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        prepare();
        initView();
        loadData();
    }

    public abstract int getLayoutId();

    public abstract void prepare();

    public abstract void initView();

    public abstract void loadData();
}
