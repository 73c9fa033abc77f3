package app.base;

import android.content.Context;

import com.torveto.mall.R;
import com.torveto.mall.app.dialog.LoadingDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import app.network2.BareException;
import app.network2.ServerException;
import app.util.ToastUtils;
import retrofit2.HttpException;

/**
 * Base of the app's screens. Rx calls are tied to the screen with bindToLifecycle (from
 * RxAppCompatActivity); failures are shown with showError, a modal wait with showLoading and
 * dismissLoading; runtime permissions come from PermissionActivity. Works like the fragments'
 * BaseFragment.
 */
public class BaseActivity extends PermissionActivity {
    public LoadingDialog loadingDialog;

    /**
     * The first matching type wins. Throwables matching no branch show nothing.
     */
    public void showError(Throwable throwable) {
        showError(this, throwable);
    }

    /**
     * The one error toast of activities and fragments (BaseFragment passes its activity).
     */
    public static void showError(Context context, Throwable throwable) {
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
            // Shows the server's own message, so only one toast appears.
            ToastUtils.showToast(context, ((ServerException) throwable).getErrorMessage());
        }

        if (strResId > 0) {
            ToastUtils.showToast(context, strResId);
        }
    }

    /**
     * One dialog is created on first use and reused by later calls.
     */
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // No-op if loading was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
