package com.zennolio.usee.module_work.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoTest;
import com.zennolio.usee.testing.MainRoomTestCase;
import com.zennolio.usee.testing.RoomClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 27 and 28: the home pages as the room socket knows the users, where they are and who is online. */
public class NearAndOnlineTest extends MainRoomTestCase {

    /** The rows of a home page's list once it holds count of them, laid out. */
    private RecyclerView rows(int page, int count) throws Exception {
        ViewPager pager = main.findViewById(R.id.myviewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > page);
        pager.setCurrentItem(page);
        View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView list = root.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** Job 27: Jack standing at Lily's spot sees her at 0 m, then Mia, from the position his app sent. */
    @Test
    public void nearListMeasuresFromThePositionSent() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.0330);
        fix.setLongitude(121.5654);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        loginApp("jack");
        RecyclerView near = rows(2, 2);
        assertEquals("Lily", text(near, 0, R.id.tv_nick_name_near_new));
        assertEquals("0m", text(near, 0, R.id.tv_distance_near_new));
        assertEquals("Mia", text(near, 1, R.id.tv_nick_name_near_new));
        assertEquals("5.1km", text(near, 1, R.id.tv_distance_near_new));
    }

    /** Job 28 and a profile: Lily is online while she is logged in on the room socket, Mia is not. */
    @Test
    public void onlineWhileLoggedInOnTheRoomSocket() throws Exception {
        RoomClient lily = otherUser(1001);
        loginApp("tom");
        RecyclerView voice = rows(3, 2);
        assertEquals("Lily", text(voice, 0, R.id.tv_nick_name));
        assertEquals(main.getString(R.string.is_on_line), text(voice, 0, R.id.tv_is_online_or_not));
        assertEquals(main.getString(R.string.is_off_line), text(voice, 1, R.id.tv_is_online_or_not));

        lily.close();
        waitFor(() -> !room.isOnline(1001));
        UserPersonalInfoActivity profile = UserPersonalInfoTest.openProfile(1001);
        assertEquals(main.getString(R.string.is_off_line),
                ((TextView) profile.findViewById(R.id.tv_is_online_or_not)).getText().toString());
    }
}
