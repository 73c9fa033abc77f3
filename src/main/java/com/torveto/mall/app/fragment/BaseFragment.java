/*
 * Gives fragments one lazily created loading dialog and an error display that hands off to the
 * activity-level helper, on top of RxFragment's lifecycle events.
 */
package com.torveto.mall.app.fragment;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle4.components.support.RxFragment;
import com.torveto.mall.app.dialog.LoadingDialog;

import app.base.BaseActivity;

public class BaseFragment extends RxFragment {
    public LoadingDialog loadingDialog;

    public void showError(Throwable throwable) {
        BaseActivity.showError(getActivity(), throwable);
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();

        if (activity != null) {
            if (loadingDialog == null) {
                // Created once with the first attached activity and reused after that. While the
                // fragment has no activity, showLoading does nothing.
                loadingDialog = new LoadingDialog(activity);
            }

            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Calling this before any showLoading does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
