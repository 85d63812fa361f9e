/*
 * Inflates getLayoutId() in onCreateView, hands the root view to initViews, calls loadData, and
 * then registers with EventBus until onDestroyView. An options menu appears only when a subclass
 * returns a menu id other than -1. A posted SortBean reloads data, and a posted XiGuanBean calls
 * onXiGuanChanged.
 */
package com.elvitro.wdmanager.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elvitro.wdmanager.bean.SortBean;
import com.elvitro.wdmanager.bean.XiGuanBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    private View rootView;

    /**
     * Works only after onCreateView has stored rootView. Before that, rootView is null and this
     * throws NullPointerException.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getMenuId() != -1) {
            inflater.inflate(getMenuId(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setHasOptionsMenu makes the host call onCreateOptionsMenu, where the same -1 check
        // decides whether to inflate.
        if (getMenuId() != -1) {
            setHasOptionsMenu(true);
        }

        onBeforeInflate(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        loadData();
        // Registering last means events arrive only after the views exist. Since onDestroyView
        // unregisters, a fragment kept without a view receives none.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    protected abstract int getLayoutId();

    protected int getMenuId() {
        return -1;
    }

    protected void onBeforeInflate(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    protected abstract void initViews(View root);

    public void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLayout(SortBean sortBean) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshXiGuan(XiGuanBean xiGuanBean) {
        onXiGuanChanged();
    }

    protected void onXiGuanChanged() {

    }
}
