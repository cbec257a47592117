/*
 * Template for pages. onCreateView inflates getLayoutId and binds the ButterKnife fields. It then
 * lets the subclass list its banner sections, binds each one to the page, and calls setupViews,
 * bindEntranceClick and loadData in that order. The EventBus registration lasts from onCreate to
 * onDestroy, so it outlives the view, while the view binding is undone in onDestroyView.
 */
package com.dalralia.base.framework;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import defaultpackage.BannerItem;

/**
 * Base of the app's pages: inflates the layout, binds its views and banner sections, and keeps
 * the page registered on EventBus while it lives.
 */
public abstract class BaseMvpFragment extends Fragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initImmersionBar();

    public abstract void loadData();

    public abstract void setupViews(View contentView);

    public abstract void releaseResources();

    public abstract void addBannerItems(List<BannerItem> bannerItems);

    public abstract void bindEntranceClick(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a subscriber class that has no @Subscribe method, so every subclass
        // needs at least one.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Sections are bound before setupViews, so their slots are already looked up when the
        // subclass wires the page.
        List<BannerItem> bannerItems = new ArrayList<>();
        addBannerItems(bannerItems);
        for (BannerItem item : bannerItems) {
            item.bind(view);
        }
        setupViews(view);
        bindEntranceClick(view);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the listeners bound with them, so the fields stay null
        // until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseResources();
    }
}
