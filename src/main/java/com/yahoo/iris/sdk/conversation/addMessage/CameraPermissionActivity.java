/*
 * Checks whether the app holds the camera permission, asks for it if not, and reports the outcome
 * to the caller as RESULT_OK or RESULT_CANCELED. Callers launch it through start or
 * startFromFragment, and both turn off the transition animation. If the permission is already
 * held, onCreate finishes right away. Otherwise the permission callbacks close the screen through
 * finishWithResult.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.mobile.client.android.mischief.R;

public class CameraPermissionActivity extends IrisActivity {

    /**
     * Injected by setComponent, and resolved only inside onCreate and onRequestPermissionsResult.
     */
    dagger.Lazy<PermissionsUtils> permissionsLazy;

    @Override
    public final String getScreenName() {
        return "none";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_camera_permission;
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Launches with request code 0, so the caller's onActivityResult has to pick this result out
     * by that code. When ignoreSession is true, the intent is marked through
     * markIgnoreSessionState before launch.
     */
    public static void start(IrisActivity activity, boolean ignoreSession) {
        Intent i = new Intent(activity, CameraPermissionActivity.class);
        if (ignoreSession) {
            markIgnoreSessionState(i);
        }
        activity.startActivityForResult(i, 0);
        activity.overridePendingTransition(0, 0);
    }

    public static void startFromFragment(BaseFragment activity, int requestCode) {
        // The result goes back to the given activity under requestCode, while the transition is
        // suppressed on the host obtained through getActivity().
        IrisActivity irisActivity = (IrisActivity) activity.getActivity();
        Intent i = new Intent(irisActivity, CameraPermissionActivity.class);
        activity.startActivityForResult(i, requestCode);
        irisActivity.overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionsUtils permissionsUtils = permissionsLazy.get();
        // If the permission is already granted, no prompt is shown and the activity finishes
        // during onCreate with RESULT_OK.
        if (permissionsUtils.hasPermission(getApplication(), Manifest.permission.CAMERA)) {
            finishWithResult(RESULT_OK);
        } else {
            requestPermission(Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionsUtils permissionsUtils = permissionsLazy.get();
        // Results for any permission other than the camera are ignored, and the activity stays
        // open.
        if (!permissionsUtils.isExpectedPermissionResult(permissions, Manifest.permission.CAMERA)) {
            return;
        }

        // Only the first grant result is read. A denial closes with RESULT_CANCELED only when the
        // rationale can still be shown; a denial with no rationale does not close the activity in
        // this method.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            finishWithResult(RESULT_OK);
        } else if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            finishWithResult(RESULT_CANCELED);
        }
    }

    @Override
    public final void onPermissionResult(String permission) {
        super.onPermissionResult(permission);
        // Every call that reaches this override closes the screen with RESULT_CANCELED after the
        // base handling runs.
        finishWithResult(RESULT_CANCELED);
    }

    /**
     * Sets the given result code, success or not, and closes with no animation.
     */
    private void finishWithResult(int resultCode) {
        // setResult has to come before finish, or the caller gets the default canceled result.
        setResult(resultCode);
        // Zero animations match the launch methods, so the screen opens and closes with no visible
        // transition.
        overridePendingTransition(0, 0);
        finish();
    }
}
