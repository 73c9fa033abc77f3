package app.base;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for a screen: it sets PERMISSIONS and calls checkPermissions; the ones not
 * yet held are requested, then onPermissionsGranted runs when all are held, onPermissionsDenied
 * when any is refused. With mustCheckPermissions set, the check also runs on every resume until
 * a refusal turns it off.
 */
public class PermissionActivity extends RxAppCompatActivity {

    private static final int PERMISSIONS_REQUEST_CODE = 0x70;

    public String[] PERMISSIONS;
    public boolean mustCheckPermissions;

    @Override
    protected void onResume() {
        super.onResume();
        if (mustCheckPermissions && PERMISSIONS != null) {
            checkPermissions();
        }
    }

    public void checkPermissions() {
        List<String> missing = new ArrayList<>();
        if (PERMISSIONS != null) {
            for (String permission : PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        // An interrupted request delivers no results: nothing was granted.
        if (grantResults.length == 0) {
            onPermissionsDenied();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // Not asked again on resume, so a refusal does not bring the request straight back.
                mustCheckPermissions = false;
                onPermissionsDenied();
                return;
            }
        }
        onPermissionsGranted();
    }

    /**
     * Every permission in PERMISSIONS is held.
     */
    public void onPermissionsGranted() {
    }

    /**
     * At least one permission in PERMISSIONS was refused.
     */
    public void onPermissionsDenied() {
    }
}
