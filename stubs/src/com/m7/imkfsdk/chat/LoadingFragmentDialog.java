/*
 * Stand-in for the 7moor customer-service chat SDK (not served by any registry): its loading dialog,
 * a dialog fragment that shows a spinner (RetailFragment creates one).
 */
package com.m7.imkfsdk.chat;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class LoadingFragmentDialog extends DialogFragment {

    public LoadingFragmentDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }
}
