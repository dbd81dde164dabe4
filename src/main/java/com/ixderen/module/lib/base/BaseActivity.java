/*
 * Base activity for the app's screens, which keeps itself registered in BaseActivityManager
 * between onCreate and onDestroy. requestRunPermisssion stores one pending listener and asks only
 * for the permissions not yet held. onRequestPermissionsResult then turns the grant results into a
 * single callback on that listener. The fragment helpers tag each fragment with its class's simple
 * name and commit even after state has been saved.
 */
package com.ixderen.module.lib.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.ixderen.module.lib.utils.PermissionNameUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities: registers itself with BaseActivityManager for its lifetime,
 * runs runtime-permission requests with a callback, and hosts BaseFragments.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_PERMISSION = 0x7f01;

    /**
     * The listener of the pending request; a second request made before the answer arrives
     * replaces it.
     */
    private onPermissionCallbackListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate so the manager only tracks activities that have actually
        // been created.
        BaseActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed here so that currentActivity stops returning this activity once it is destroyed.
        BaseActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Calls onGranted at once when every permission is already held. Otherwise asks for the
     * missing ones; when the user answers, onGranted runs if all were granted, else onDenied
     * with the display names (PermissionNameUtil) of the refused ones.
     */
    public void requestRunPermisssion(String[] permissions, onPermissionCallbackListener listener) {
        mPermissionListener = listener;
        List<String> missing = new ArrayList<>();
        // An empty array leaves missing empty, so onGranted runs at once without a dialog.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onGranted();
            }
        } else {
            // Only the missing permissions are asked for, so the result arrays cover just these.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with other request codes, or arriving with no listener waiting, are left alone.
        if (requestCode != REQUEST_CODE_PERMISSION || mPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching grant entry counts as refused.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // The field is cleared before the callback, so a new request started from inside onGranted
        // or onDenied keeps its own listener.
        onPermissionCallbackListener listener = mPermissionListener;
        mPermissionListener = null;
        // An interrupted request arrives with empty arrays and goes to onDenied with an empty
        // list. For example, asking for two permissions and getting [GRANTED, DENIED] passes only
        // the second one's name.
        if (denied.isEmpty() && permissions.length > 0) {
            listener.onGranted();
        } else {
            listener.onDenied(PermissionNameUtil.getInstance().getPermissionName(denied));
        }
    }

    public void addFragment(BaseFragment fragment, @IdRes int frameId) {
        // The simple class name is both the tag and the back-stack name. commitAllowingStateLoss
        // lets this run after onSaveInstanceState, but then the change may be lost if the activity
        // is recreated.
        getSupportFragmentManager().beginTransaction()
                .add(frameId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Replace removes whatever is in frameId; because of the back-stack entry, a back press brings
     * it back.
     */
    public void replaceFragment(BaseFragment fragment, @IdRes int frameId) {
        getSupportFragmentManager().beginTransaction()
                .replace(frameId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * No back-stack entry is made, so back does not undo this or the show and remove below.
     */
    public void hideFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void showFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void removeFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public void popFragment() {
        // The pop is queued rather than run at once, and nothing happens if the back stack is
        // empty.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Answer to requestRunPermisssion.
     */
    public interface onPermissionCallbackListener {
        void onGranted();

        /**
         * @param deniedPermissionName display names of the refused permissions
         */
        void onDenied(List<String> deniedPermissionName);
    }
}
