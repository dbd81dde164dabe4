package com.zennolio.usee.module_work.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.activity.splash.Splash;
import com.zennolio.usee.testing.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Tests of the main screen and what it opens: logs in the way the app's login does
 * (LogManagerUtil, which stores the token and fills AppStatus.ownUserInfo) and loads the live
 * configuration the way Splash does, then starts MainActivity.
 */
public abstract class LoggedInTestCase extends AppTestCase {

    /** Logs in with the stand-in's account name and password and loads the live config. */
    @Override
    protected void logIn(String account) throws Exception {
        super.logIn(account);
        loadConfig();
    }

    /** The live config, fetched by Splash's own request. */
    protected void loadConfig() throws Exception {
        AppStatus.configMap.clear();
        Robolectric.buildActivity(Splash.class).get().initLiveConfig();
        waitFor(() -> !AppStatus.configMap.isEmpty());
    }

    /**
     * The main screen from a plain intent, the location permission left as the test set it: these
     * tests grant or deny it themselves (or leave it unasked).
     */
    protected ActivityController<MainActivity> startMain() {
        return startMain(new Intent());
    }

    protected ActivityController<MainActivity> startMain(Intent intent) {
        return startMain(intent, false);
    }

    /** A new anchor in the stand-in. */
    protected int addAnchor(String name, int level) {
        JsonObject fields = new JsonObject();
        fields.addProperty("nickName", name);
        fields.addProperty("anchor", true);
        fields.addProperty("level", level);
        return server.store().createUser(fields).get("id").getAsInt();
    }

    /** Opens the main screen and waits for the home tabs that the stand-in defines. */
    protected ViewPager homePager(MainActivity activity) throws Exception {
        waitFor(() -> {
            ViewPager pager = activity.findViewById(R.id.myviewpager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
        });
        return activity.findViewById(R.id.myviewpager);
    }

    protected static Fragment page(ViewPager pager, int index) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The list with the given id on a home page once it holds at least count rows. */
    protected static RecyclerView listOf(Fragment page, int id, int count) throws Exception {
        waitFor(() -> {
            View root = page.getView();
            RecyclerView list = root == null ? null : root.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= count;
        });
        RecyclerView list = page.getView().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Taps the row at an adapter position, as a finger would. */
    protected static void tapRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) { // below the screen: scroll it in first
            list.scrollToPosition(position);
            list.layout(0, 0, list.getWidth(), list.getHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        holder.itemView.performClick();
    }
}
