/*
 * Base DialogFragment that hands view building to createView and post-view setup to initData4.
 * onCreateView records the child fragment manager and host activity before createView runs, so
 * both are available to subclasses there. onViewCreated binds ButterKnife fields before initData4.
 */
package com.business.zhi20.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseDialog extends DialogFragment {
    protected FragmentManager fragmentManager;
    protected Activity activity;
    private boolean injected = false;
    protected int currentId = -1;
    protected Fragment currentFragment = null;
    protected Dialog dialog;

    /**
     * 初始化页面
     */
    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        injected = true;
        // Child manager, for fragments nested inside this dialog.
        fragmentManager = getChildFragmentManager();
        activity = getActivity();

        return createView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化数据
     */
    protected abstract void initData4(Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against getView(), the view createView returned, so injected fields are ready
        // before initData4 uses them.
        ButterKnife.inject(this, getView());
        initData4(savedInstanceState);
    }
}
