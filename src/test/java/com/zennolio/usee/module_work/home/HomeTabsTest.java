package com.zennolio.usee.module_work.home;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.MainActivity;
import com.zennolio.usee.module_work.fragment.HomeRecommendationFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class HomeTabsTest extends LoggedInTestCase {

    @Test
    public void homeShowsTabs() throws Exception {
        logIn("tom");
        ActivityController<MainActivity> main = startMain();
        MainActivity activity = main.get();
        waitFor(() -> {
            ViewPager pager = activity.findViewById(R.id.myviewpager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 5;
        });
        ViewPager pager = activity.findViewById(R.id.myviewpager);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> {
            RecyclerView list = pager.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
    }
}
