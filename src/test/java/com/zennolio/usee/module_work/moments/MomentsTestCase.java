package com.zennolio.usee.module_work.moments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.testing.AppTestCase;

import java.util.ArrayList;
import java.util.List;

/** The moment tests' shared steps: opening the moments tab, reading lists. */
public abstract class MomentsTestCase extends AppTestCase {

    /**
     * Opens the main screen as the login does once logged in (AppTestCase.openMain), and taps its
     * moments tab.
     */
    protected MainActivity openMomentsTab() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.rb_rank).performClick();
        return main;
    }

    /** The texts of every TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Lays the list out at a phone size so its rows exist. */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
    }

    /** The text of the app's latest toast (ToastUtil shows it in its own view), or "". */
    protected static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        TextView text = toast.getView() == null ? null
                : toast.getView().findViewById(com.ixderen.module.lib.R.id.toast_txt);
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id, Object... args) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id, args);
    }

    protected static void idleMain() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static int myId() {
        return AppStatus.ownUserInfo.getUserId();
    }
}
