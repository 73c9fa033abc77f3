package com.torveto.mall.app.fragment;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle4.components.support.RxFragment;
import com.torveto.mall.R;
import com.torveto.mall.app.dialog.LoadingDialog;

import app.network2.BareException;
import app.network2.ServerException;
import app.util.ToastUtils;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class BaseFragment extends RxFragment {
    public LoadingDialog loadingDialog;

    /**
     * The first matching type wins. Throwables matching no branch show nothing.
     */
    public void showError(Throwable throwable) {
        FragmentActivity activity = getActivity();

        // 0 means no resource toast; valid Android resource ids are never 0.
        int strResId = 0;

        if (throwable instanceof BareException) {
            strResId = R.string.network_unavailable;
        } else if (throwable instanceof SocketTimeoutException) {
            strResId = R.string.socket_timeout;
        } else if (throwable instanceof ConnectException) {
            strResId = R.string.connect_exception;
        } else if (throwable instanceof HttpException) {
            strResId = R.string.service_exception;
        } else if (throwable instanceof ServerException) {
            // Shows the server's own message. strResId stays 0, so only one toast appears.
            ToastUtils.showToast(activity, ((ServerException) throwable).getErrorMessage());
        }

        if (strResId > 0) {
            ToastUtils.showToast(activity, strResId);
        }
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();

        // Does nothing while detached from an activity. A single dialog is created once and reused
        // by later calls.
        if (activity != null) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }

            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // No-op if loading was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
