/*
 * A non-cancelable, untitled DialogFragment that displays common_loading. It keeps a showing flag
 * that show(manager) sets and dismiss clears, which callers check so they do not add it twice.
 */
package com.obnolix.common.weight;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnolix.common.R;

/**
 * The progress dialog shown while a request runs.
 */
public class LoadingDialog extends DialogFragment {
    /**
     * Changed only by this class's show and dismiss, not by the fragment's own attach state.
     */
    private boolean showing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_loading, container, false);
    }

    public void show(FragmentManager manager) {
        showing = true;
        show(manager, "loading");
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void dismiss() {
        showing = false;
        // Allows state loss, so dismissing after the host has saved its state does not throw.
        dismissAllowingStateLoss();
    }
}
