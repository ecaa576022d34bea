/*
 * Gives fragments the same start-up order as the activity base: onCreateView inflates the
 * subclass's layout, and once the view exists onViewCreated runs the three hooks in turn.
 */
package me.phelps.toolbox.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：视图来自getLayoutId()；视图创建后（getView()可用）依次调用prepare、initView、loadData
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself; true would leave it already attached.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepare();
        initView();
        loadData();
    }

    public abstract int getLayoutId();

    public abstract void prepare();

    public abstract void initView();

    public abstract void loadData();
}
