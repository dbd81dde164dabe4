package com.zennolio.usee.module_work.activity.secret;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.testing.AppTestCase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Main tab 2 (SecretFragment: appointments, heard secrets) as a logged-in user reaches it: the
 * main screen the app opens after login, and a tap on its secrets tab.
 */
public abstract class SecretTabTestCase extends AppTestCase {

    protected ActivityController<MainActivity> main;

    /**
     * Opens the main screen as AppTestCase does, keeping its controller; the screens it started
     * itself are not the ones the tests look for.
     */
    @Override
    protected MainActivity openMain() throws Exception {
        main = startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), true);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
        return main.get();
    }

    /** The main screen with its secrets tab tapped, once SecretFragment shows. */
    protected MainActivity openSecretTab() throws Exception {
        MainActivity screen = openMain();
        View tab = screen.findViewById(R.id.rb_secret);
        assertEquals(View.VISIBLE, tab.getVisibility());
        tab.performClick();
        waitFor(() -> page(SecretFragment.class) != null && page(SecretFragment.class).getView() != null
                && page(SecretFragment.class).getView().isShown());
        return screen;
    }

    /** The main screen's fragment of that class (the tab sections, and SecretFragment's pages in its child manager). */
    protected <T extends Fragment> T page(Class<T> cls) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(child)) {
                    return cls.cast(child);
                }
            }
        }
        return null;
    }

    /** The list's row at the position, scrolled into view. */
    protected static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        View[] row = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            row[0] = h == null ? null : h.itemView;
            return row[0] != null;
        });
        return row[0];
    }
}
