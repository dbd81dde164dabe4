package com.zennolio.usee.module_work.activity.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yalantis.ucrop.UCrop;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_common.entity.ActivityResultType;
import com.zennolio.usee.module_work.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import localserver.AppointmentHandlers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 57, 58: appointments, main tab 2's first page (AppointmentFragment) and its screens. */
@Config(shadows = PlacedGeocoder.class)
public class AppointmentTest extends SecretTabTestCase {

    /** Main tab 2, whose first page lists everyone's appointments (newest first: 3, 2, 1). */
    private RecyclerView openAppointments() throws Exception {
        MainActivity screen = openSecretTab();
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = screen.findViewById(R.id.appointment_list);
            return list[0] != null && list[0].getAdapter().getItemCount() == 3 && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** The place the phone is at, as the location service and the geocoder report it. */
    private static void phoneIsAt(String street) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.04);
        fix.setLongitude(121.56);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, street);
        address.setLocality("Taipei");
        PlacedGeocoder.setFound(Collections.singletonList(address));
    }

    /** Drags a wheel of the date dialog from one entry to another, as a finger does. */
    private static void turn(View wheel, int from, int to) {
        float item = 36 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, -(to - from) * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, -(to - from) * item, 0));
        // The wheel settles (150 ms) and then reports its entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The next screen the activity started for the given request code. */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity, int requestCode) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && next.requestCode != requestCode);
        assertNotNull(next);
        return next;
    }

    /** The text of the app's last toast (ToastUtil shows it in its own view). */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_txt)).getText().toString();
    }

    /** Opens the post screen from the list's button, as the user does. */
    private SubmitAppointmentActivity openPostScreen() throws Exception {
        main.get().findViewById(R.id.iv_submit_appointment).performClick();
        Intent post = nextStartedActivity();
        assertEquals(SubmitAppointmentActivity.class.getName(), post.getComponent().getClassName());
        main.pause().stop();
        SubmitAppointmentActivity screen = Robolectric.buildActivity(SubmitAppointmentActivity.class, post).setup().get();
        // The first type is preset once the types have loaded.
        waitFor(() -> "Dinner".equals(((TextView) screen.findViewById(R.id.tv_type_name)).getText().toString()));
        return screen;
    }

    /**
     * Job 57: a VIP posts an appointment: another type from the type screen, the current time, the
     * phone's place, a time on the date dialog, a few words and a photo from the album; it is posted and heads the list when the user comes back.
     */
    @Test
    public void postingAnAppointment() throws Exception {
        logIn("jack");
        phoneIsAt("Songren Rd 58, Taipei");
        RecyclerView list = openAppointments();
        SubmitAppointmentActivity screen = openPostScreen();

        screen.findViewById(R.id.rl_type).performClick();
        ShadowActivity.IntentForResult forType = nextForResult(screen, ActivityResultType.TYPE);
        assertEquals(AppointmentTypeActivity.class.getName(), forType.intent.getComponent().getClassName());
        AppointmentTypeActivity types = Robolectric.buildActivity(AppointmentTypeActivity.class, forType.intent).setup().get();
        RecyclerView typeList = types.findViewById(R.id.appointment_type_list);
        waitFor(() -> typeList.getChildCount() == 3);
        row(typeList, 1).performClick();
        types.findViewById(R.id.title_right_btn).performClick();
        assertTrue(types.isFinishing());
        shadowOf(screen).receiveResult(forType.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("Movie", ((TextView) screen.findViewById(R.id.tv_type_name)).getText().toString());

        // The time: today at 23:50, turned on the date dialog's wheels (each starts at its middle).
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH) - 1;
        screen.findViewById(R.id.rl_time).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        turn(time.findViewById(R.id.month_pv), 6, month);
        int days = month == Calendar.FEBRUARY ? 28 : new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}[month];
        turn(time.findViewById(R.id.day_pv), days / 2, day);
        turn(time.findViewById(R.id.hour_pv), 12, 24);
        turn(time.findViewById(R.id.min_pv), 3, 5);
        time.findViewById(R.id.tv_finish).performClick();
        String shown = String.format(Locale.US, "%02d-%02d 23:50", month + 1, day + 1);
        assertEquals(shown, ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());

        screen.findViewById(R.id.rl_iv_appointment_location).performClick();
        waitFor(() -> "Songren Rd 58, Taipei".equals(((TextView) screen.findViewById(R.id.tv_appointment_location)).getText().toString()));
        ((EditText) screen.findViewById(R.id.et_appointment_topic)).setText("Late movie, popcorn on me");

        // A photo: from the album, cropped, uploaded.
        screen.findViewById(R.id.submit_appointment_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.albums).performClick();
        ShadowActivity.IntentForResult pick = nextForResult(screen, ActivityResultType.SELECT_PHOTO);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = nextForResult(screen, UCrop.REQUEST_CROP);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        SimpleDraweeView photo = screen.findViewById(R.id.submit_appointment_image);
        assertNull(photo.getController());
        // The screen shows the uploaded photo once the upload has answered.
        waitFor(() -> photo.getController() != null);
        assertEquals(1, AppointmentHandlers.photoCount(server.store()));
        screen.findViewById(R.id.tv_appointment_submit).performClick();

        waitFor(screen::isFinishing);
        List<JsonObject> all = AppointmentHandlers.appointments(server.store());
        JsonObject posted = all.get(all.size() - 1);
        assertEquals(2002, posted.get("userId").getAsInt());
        assertEquals("MOVIE", posted.get("type").getAsString());
        assertEquals("Songren Rd 58, Taipei", posted.get("address").getAsString());
        assertEquals(today.get(Calendar.YEAR) + "-" + shown + ":00", posted.get("timePoint").getAsString());
        assertTrue(posted.get("photo").getAsString().startsWith(base + "/static/appointment/"));
        main.restart().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 4
                && "Movie".equals(((TextView) row(list, 0).findViewById(R.id.tv_type)).getText().toString()));
    }

    /** Job 57: a place written by hand, without asking the phone where it is, is posted as written. */
    @Test
    public void postingAnAppointmentAtAWrittenPlace() throws Exception {
        logIn("jack");
        openAppointments();
        SubmitAppointmentActivity screen = openPostScreen();
        ((EditText) screen.findViewById(R.id.tv_appointment_location)).setText("Taipei 101, 89F");
        ((EditText) screen.findViewById(R.id.et_appointment_topic)).setText("Coffee with a view");
        screen.findViewById(R.id.tv_appointment_submit).performClick();

        waitFor(screen::isFinishing);
        List<JsonObject> all = AppointmentHandlers.appointments(server.store());
        assertEquals(4, all.size());
        assertEquals("Taipei 101, 89F", all.get(3).get("address").getAsString());
    }

    /**
     * Job 57 rules: without a place the screen refuses before sending; without a type (none
     * could be loaded) the server refuses and the screen shows why and stays open.
     */
    @Test
    public void appointmentWithoutPlaceOrTypeIsRefused() throws Exception {
        logIn("jack");
        phoneIsAt("Songren Rd 58, Taipei");
        openAppointments();
        SubmitAppointmentActivity screen = openPostScreen();
        ((EditText) screen.findViewById(R.id.et_appointment_topic)).setText("Anyone?");
        screen.findViewById(R.id.tv_appointment_submit).performClick();
        assertEquals(screen.getString(R.string.select_or_write_appointment_location), toastText());

        AppointmentHandlers.appointmentTypes(server.store()).clear();
        SubmitAppointmentActivity noTypes = Robolectric.buildActivity(SubmitAppointmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitAppointmentActivity.class)).setup().get();
        noTypes.findViewById(R.id.rl_iv_appointment_location).performClick();
        waitFor(() -> ((TextView) noTypes.findViewById(R.id.tv_appointment_location)).length() > 0);
        ((EditText) noTypes.findViewById(R.id.et_appointment_topic)).setText("Anyone?");
        noTypes.findViewById(R.id.tv_appointment_submit).performClick();

        waitFor(() -> "Choose the kind of appointment".equals(toastText()));
        assertTrue(!noTypes.isFinishing());
        assertEquals(3, AppointmentHandlers.appointments(server.store()).size());
    }

    /**
     * Job 58: the detail page of someone else's appointment: sign up, cancel and comment, each
     * shown on the page and kept by the server; the place opens in a map app.
     */
    @Test
    public void signingUpCancellingAndCommentingOnTheDetailPage() throws Exception {
        logIn("jack");
        RecyclerView list = openAppointments();
        row(list, 1).performClick();
        Intent detail = nextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        AppointmentDetailActivity page = Robolectric.buildActivity(AppointmentDetailActivity.class, detail).setup().get();
        waitFor(() -> "Sukhumvit 11, Bangkok".equals(((TextView) page.findViewById(R.id.tv_address)).getText().toString()));
        TextView button = page.findViewById(R.id.btn_appointment);
        TextView number = page.findViewById(R.id.tv_number);
        JsonObject coffee = AppointmentHandlers.appointments(server.store()).get(1);
        assertEquals(page.getString(R.string.txt_appointment_type_1), button.getText().toString());
        assertEquals(page.getString(R.string.txt_appointment_0_num), number.getText().toString());

        button.performClick();
        waitFor(() -> page.getString(R.string.txt_appointment_type_2).equals(button.getText().toString()));
        assertEquals(page.getString(R.string.txt_appointment_num, "1"), number.getText().toString());
        assertEquals("[2002]", coffee.get("participants").toString());

        button.performClick();
        waitFor(() -> page.getString(R.string.txt_appointment_type_1).equals(button.getText().toString()));
        assertEquals(page.getString(R.string.txt_appointment_0_num), number.getText().toString());
        assertEquals("[]", coffee.get("participants").toString());

        page.findViewById(R.id.btn_comment).performClick();
        // ButterKnife takes the next click only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.et_comment)).setText("See you there");
        page.findViewById(R.id.tv_to_comment).performClick();
        RecyclerView comments = page.findViewById(R.id.recyclerview);
        waitFor(() -> comments.getAdapter().getItemCount() >= 2 && row(comments, 1).findViewById(R.id.tv_comment) != null
                && "See you there".equals(((TextView) row(comments, 1).findViewById(R.id.tv_comment)).getText().toString()));
        assertEquals(1, coffee.getAsJsonArray("comments").size());

        // The place opens in a map app (here AMap's) at the appointment's coordinates.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(page.getPackageManager()).installPackage(amap);
        page.findViewById(R.id.img_location).performClick();
        assertTrue(nextStartedActivity().getData().toString().contains("&lat=13.744&lon=100.556&keywords=Sukhumvit 11, Bangkok"));
    }

    /** Job 57/58 rule: a user without VIP gets the VIP prompt when posting (349) and signing up (350). */
    @Test
    public void nonVipIsSentToVip() throws Exception {
        logIn("tom");
        phoneIsAt("Songren Rd 58, Taipei");
        RecyclerView list = openAppointments();
        Dialog before = ShadowDialog.getLatestDialog();
        row(list, 1).findViewById(R.id.tv_appointment).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog joinPrompt = ShadowDialog.getLatestDialog();
        assertEquals("[]", AppointmentHandlers.appointments(server.store()).get(1).get("participants").toString());
        joinPrompt.dismiss();

        SubmitAppointmentActivity screen = openPostScreen();
        screen.findViewById(R.id.rl_iv_appointment_location).performClick();
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_appointment_location)).length() > 0);
        ((EditText) screen.findViewById(R.id.et_appointment_topic)).setText("Hi");
        screen.findViewById(R.id.tv_appointment_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != joinPrompt && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, AppointmentHandlers.appointments(server.store()).size());
    }

    /** Job 58, the poster's branch: on their own appointment the page offers delete instead of sign-up, and closes after it. */
    @Test
    public void posterDeletesOnTheDetailPage() throws Exception {
        // The seed's appointments are the anchors', who have no secrets tab: Tom posted the oldest.
        AppointmentHandlers.appointments(server.store()).get(0).addProperty("userId", 2001);
        logIn("tom");
        RecyclerView list = openAppointments();
        row(list, 2).performClick();
        AppointmentDetailActivity page = Robolectric.buildActivity(AppointmentDetailActivity.class, nextStartedActivity()).setup().get();
        waitFor(() -> page.findViewById(R.id.btn_del).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.ll_appointment).getVisibility());

        page.findViewById(R.id.btn_del).performClick();
        waitFor(() -> page.getString(R.string.txt_appointment_del_success).equals(toastText()));
        assertEquals(2, AppointmentHandlers.appointments(server.store()).size());
        // and its detail page closes
        waitFor(page::isFinishing);
        // The list of tab 2 drops it too (AppointmentOperateEvent).
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }
}
