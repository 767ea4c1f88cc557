/*
 * Base Fragment giving each screen a loading dialog and a fixed setup order. onCreateView records
 * the host activity, the manager this fragment belongs to and its child manager, and makes a new
 * LoadingDialog before calling createView. onViewCreated then injects ButterKnife fields and calls
 * initData3, initViews, initExtras and initListeners in that order. The last three are optional
 * overrides.
 */
package com.business.zhi20.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.business.zhi20.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected FragmentManager fragmentManager;
    /**
     * For fragments nested inside this one, unlike fragmentManager, which holds this fragment
     * itself.
     */
    protected FragmentManager childFragmentManager;
    protected LoadingDialog loadingDialog;
    private boolean injected = false;
    protected int currentId = -1;
    protected Fragment currentFragment = null;

    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        injected = true;
        childFragmentManager = getChildFragmentManager();
        fragmentManager = getFragmentManager();
        activity = getActivity();
        // Made on each view creation, so a recreated view gets a new dialog; it needs activity
        // from the line above.
        loadingDialog = new LoadingDialog(activity);
        return createView(inflater, container, savedInstanceState);
    }

    protected abstract void initData3(View view, Bundle savedInstanceState);

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, getView());
        initData3(view, savedInstanceState);
        initViews(view, savedInstanceState);
        initExtras(view, savedInstanceState);
        initListeners(view, savedInstanceState);
    }


    protected void initViews(View view, Bundle savedInstanceState) {
    }

    protected void initExtras(View view, Bundle savedInstanceState) {
    }

    protected void initListeners(View view, Bundle savedInstanceState) {
    }

    /**
     * No-op while the dialog is showing, so title and message change only when it is hidden.
     */
    protected void showLoading(String title, String message) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setMessage(title, message);
            loadingDialog.show();
        }
    }

    protected void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Dismisses only if showing, so extra calls do nothing.
     */
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
