/*
 * Edits the profile of a logged-in seed account through AlterInfoActivity and checks what the test
 * server stored after the editor's save. Most rows open a sub-screen for a result. editRow builds
 * that sub-screen from the recorded intent, lets the test type into it, saves it and hands its
 * result back by hand, since Robolectric does not deliver results. Other rows use dialogs reached
 * through ShadowDialog. save waits for the editor to finish, after which me() reads the stored
 * user; the album tests count both server photos and grid cells, one of which is the add cell.
 */
package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoTest;

import localserver.MyProfileHandlers;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.time.Period;
import java.util.function.Consumer;

/** Jobs 69-78: editing my profile from tab 4's "edit profile" row. */
public class AlterInfoActivityTest extends ProfileTestCase {

    /**
     * Built with an empty intent; the wait holds until the test server's store exists, so later
     * reads of it do not hit null.
     */
    private AlterInfoActivity editor(String account) throws Exception {
        logIn(account);
        AlterInfoActivity a = Robolectric.buildActivity(AlterInfoActivity.class, new Intent()).setup().get();
        waitFor(() -> server.store() != null);
        return a;
    }

    /**
     * Clicks the row in the editor, runs the screen it opened for a result, lets the test fill it,
     * clicks that screen's save button and hands its result back to the editor.
     */
    private <T extends Activity> T editRow(AlterInfoActivity editor, int rowId, Class<T> screen, Consumer<T> fill) throws Exception {
        // click idles the main looper, so the row's startActivityForResult has already been
        // recorded when the next line reads it.
        click(editor, rowId);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // The sub-screen is built from the exact recorded intent, so any extras the editor passed
        // reach it.
        T s = Robolectric.buildActivity(screen, started.intent).setup().get();
        fill.accept(s);
        click(s, R.id.save_button);
        assertTrue(s.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(s);
        // receiveResult hands the sub-screen's result code and data to the editor's
        // onActivityResult, which Robolectric would not do between separately built activities.
        Shadows.shadowOf(editor).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        return s;
    }

    private void save(AlterInfoActivity editor) throws Exception {
        click(editor, R.id.save_button);
        // Waiting on isFinishing rather than on the click alone lets the save complete before the
        // stored user is read.
        waitFor(editor::isFinishing);
    }

    /**
     * Casts to EditText, so an id that names a plain TextView fails here with ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void nicknameIsCutByTheLengthFilterAndSaved() throws Exception {
        AlterInfoActivity editor = editor("tom");
        // 20 is the cap; a character outside ASCII counts as 2.
        editRow(editor, R.id.name_rel, AlterNameActivity.class, s -> type(s, R.id.alter_name_edit, "Tommy\u5927\u5927\u5927\u5927\u5927\u5927\u5927\u5927"));
        // Tommy plus eight double-weight characters would weigh 5 + 16 = 21, over the cap; the
        // filter drops the last one, leaving 5 + 14 = 19, so seven remain.
        assertEquals("Tommy\u5927\u5927\u5927\u5927\u5927\u5927\u5927", ((TextView) editor.findViewById(R.id.name_text)).getText().toString());
        save(editor);
        // The cut name must reach both the server and the in-memory profile.
        assertEquals("Tommy\u5927\u5927\u5927\u5927\u5927\u5927\u5927", me().get("nickName").getAsString());
        assertEquals("Tommy\u5927\u5927\u5927\u5927\u5927\u5927\u5927", AppStatus.ownUserInfo.getNickName());
    }

    @Test
    public void nicknameKeepsTheSpaceBetweenItsWords() throws Exception {
        AlterInfoActivity editor = editor("tom");
        editRow(editor, R.id.name_rel, AlterNameActivity.class, s -> type(s, R.id.alter_name_edit, " Tommy Lee "));
        save(editor);
        // Leading and trailing spaces are trimmed before saving, while the one between the words
        // stays.
        assertEquals("Tommy Lee", me().get("nickName").getAsString());
    }

    @Test
    public void genderAndBirthdayAreSavedWithTheProfile() throws Exception {
        AlterInfoActivity editor = editor("tom");
        click(editor, R.id.gender_rel);
        // The female choice is stored by the server as sex 0, asserted after the save.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.select_female).performClick();
        assertEquals(editor.getString(R.string.female), ((TextView) editor.findViewById(R.id.gender_text)).getText().toString());
        click(editor, R.id.birthday_rel);
        // The picker opens on 1 January 1990; confirming keeps that date.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals("01-01-1990", ((TextView) editor.findViewById(R.id.birthday_text)).getText().toString());
        save(editor);
        assertEquals(0, me().get("sex").getAsInt());
        assertEquals("01-01-1990", me().get("birthday").getAsString());
        // My profile page shows the age of that birthday.
        ViewGroup rows = UserPersonalInfoTest.openProfile(2001).findViewById(R.id.id_flowlayout_personl_data);
        // The expected label is the age string, a fullwidth colon, then whole years from 1 January
        // 1990 to today, so the text depends on the day the test runs.
        String age = editor.getString(R.string.age) + "\uff1a" + Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears();
        // The profile rows fill after a server reply, so this polls until one tv_user_impression
        // cell holds the age label.
        waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (age.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_user_impression)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void introductionIsSaved() throws Exception {
        AlterInfoActivity editor = editor("tom");
        editRow(editor, R.id.introduction_rel, AlterIntroductionActivity.class, s -> type(s, R.id.alter_introduction_edit, "Likes_hiking"));
        save(editor);
        // autograph is the server field that holds the introduction.
        assertEquals("Likes_hiking", me().get("autograph").getAsString());
    }

    @Test
    public void heightIsSaved() throws Exception {
        AlterInfoActivity editor = editor("tom");
        editRow(editor, R.id.height_rel, AlterHeightActivity.class, s -> type(s, R.id.alter_height_edit, "181"));
        save(editor);
        // Typed as text but stored on the server as the number 181.
        assertEquals(181, me().get("height").getAsInt());
    }

    @Test
    public void countryIsChosenFromTheServersList() throws Exception {
        AlterInfoActivity editor = editor("tom");
        click(editor, R.id.country_rel);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        AlterCountryActivity s = Robolectric.buildActivity(AlterCountryActivity.class, started.intent).setup().get();
        android.widget.ListView list = s.findViewById(R.id.alter_country_recy);
        // The list may carry header views, so it counts as loaded only once the adapter holds more
        // rows than headers.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        int korea = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only CourtyBean rows are compared, matched by English name; if several matched, the
            // last one would win.
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.zennolio.usee.module_work.GsonEntity.CountryEntity.DataBean.CourtyBean
                    && "Korea".equals(((com.zennolio.usee.module_work.GsonEntity.CountryEntity.DataBean.CourtyBean) item).getNameEn())) {
                korea = i;
            }
        }
        assertTrue(korea >= 0);
        // ListView.performItemClick takes the adapter position with no view and fires the item
        // listener.
        list.performItemClick(null, korea, korea);
        assertTrue(s.isFinishing());
        // The picker finishes on the item click, so its result is passed back by hand here instead
        // of through editRow.
        Shadows.shadowOf(editor).receiveResult(started.intent, Shadows.shadowOf(s).getResultCode(), Shadows.shadowOf(s).getResultIntent());
        save(editor);
        assertEquals("Korea", me().get("country").getAsString());
    }

    @Test
    public void tagsAreChosenFromTheServersTags() throws Exception {
        AlterInfoActivity editor = editor("lily");
        // Waits until the tag row is visible before clicking it.
        waitFor(() -> editor.findViewById(R.id.tag_rel).getVisibility() == android.view.View.VISIBLE);
        editRow(editor, R.id.tag_rel, AlterTagActivity.class, s -> {
            android.view.ViewGroup flow = s.findViewById(R.id.id_flowlayout);
            try {
                // Consumer cannot throw checked exceptions, so a failed wait is rethrown as
                // AssertionError and still fails the test; 4 is the number of tags shown.
                waitFor(() -> flow.getChildCount() == 4);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Lily has Sweet and Funny; tapping Sporty drops the oldest choice (at most two).
            flow.getChildAt(3).performClick();
        });
        save(editor);
        // Stored tags are objects, so they are compared by their English names in stored order.
        assertEquals("[\"Funny\",\"Sporty\"]", names(me().getAsJsonArray("anchorTags")));
    }

    /**
     * Builds a JSON array of only the enName fields and returns its text, for example
     * ["Funny","Sporty"].
     */
    private static String names(com.google.gson.JsonArray tags) {
        com.google.gson.JsonArray n = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement t : tags) {
            n.add(t.getAsJsonObject().get("enName").getAsString());
        }
        return n.toString();
    }

    @Test
    public void occupationIsSaved() throws Exception {
        AlterInfoActivity editor = editor("lily");
        // The occupation and relationship-status screens reuse the alter_height_edit id for their
        // text field.
        editRow(editor, R.id.occupation, OccupationActivity.class, s -> type(s, R.id.alter_height_edit, "Teacher"));
        save(editor);
        assertEquals("Teacher", me().get("occupation").getAsString());
    }

    @Test
    public void relationshipStatusIsSaved() throws Exception {
        AlterInfoActivity editor = editor("lily");
        editRow(editor, R.id.emotional_state, EmotionalStateActivity.class, s -> type(s, R.id.alter_height_edit, "Dating"));
        save(editor);
        // emotionally is the server field that holds the relationship status.
        assertEquals("Dating", me().get("emotionally").getAsString());
    }

    @Test
    public void measurementsAreSaved() throws Exception {
        AlterInfoActivity editor = editor("lily");
        editRow(editor, R.id.san_wei, ThreeCirclesActivity.class, s -> {
            type(s, R.id.bust_edit, "85");
            type(s, R.id.the_waist_edit, "61");
            type(s, R.id.hipline_edit, "89");
        });
        // The waist must already show in the editor before saving, taken from the result the
        // sub-screen returned.
        assertEquals("61", ((TextView) editor.findViewById(R.id.the_waist_text)).getText().toString());
        save(editor);
        // The server keeps the three measurements as strings, under bust, waistline and hip.
        assertEquals("85", me().get("bust").getAsString());
        assertEquals("61", me().get("waistline").getAsString());
        assertEquals("89", me().get("hip").getAsString());
    }

    @Test
    public void albumPhotoIsPickedCroppedUploadedMadeAvatarAndDeleted() throws Exception {
        AlterInfoActivity editor = editor("tom");
        android.support.v7.widget.RecyclerView grid = editor.findViewById(R.id.info_photo_recy);
        // Four cells are three photos of user 2001 plus the add cell, matching the counts in the
        // two-photo test below.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // Works from the cell at position 3, the add cell; afterwards the server must hold four
        // photos for user 2001 and the grid five cells.
        pickAndCropInto(editor, grid, 3);
        waitFor(() -> MyProfileHandlers.stateOf(server).photos().stream().filter(p -> p.get("userId").getAsInt() == 2001).count() == 4);
        waitFor(() -> grid.getAdapter().getItemCount() == 5);

        // Tapping a photo other than the first offers "set as avatar" and "delete".
        tapPhoto(grid, 1);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.set_as_portrait_text).performClick();
        // Position 1 is the second photo, so the stored avatar path must end in its file name
        // 2001_2.jpg.
        waitFor(() -> me().get("smallImage").getAsString().endsWith("/static/photo/2001_2.jpg"));
        tapPhoto(grid, 1);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.delete_text).performClick();
        // Deleting that same cell drops the grid back to four cells and the server back to three
        // photos.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals(3, MyProfileHandlers.stateOf(server).photos().stream().filter(p -> p.get("userId").getAsInt() == 2001).count());

        // The camera: with its permission the app hands the camera a FileProvider file to fill,
        // then crops what it took.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the delete, position 3 is the add cell again, and its dialog offers the camera.
        tapPhoto(grid, 3);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.take_a_photo).performClick();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        android.net.Uri target = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals(editor.getPackageName() + ".FileProvider", target.getAuthority());
        // Writes a real JPEG where the camera would have saved its picture, so the editor finds a
        // file when the result arrives.
        writeJpeg(AlterInfoActivity.outputFile);
        // With EXTRA_OUTPUT set, a capture result carries no data, so null is passed and the
        // editor must rely on the file.
        Shadows.shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(com.yalantis.ucrop.UCrop.REQUEST_CROP, crop.requestCode);
        // The crop must start from the same content URI the camera was given.
        assertEquals(target, crop.intent.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void albumKeepsAtLeastTwoPhotos() throws Exception {
        AlterInfoActivity editor = editor("tom");
        android.support.v7.widget.RecyclerView grid = editor.findViewById(R.id.info_photo_recy);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        tapPhoto(grid, 1);
        // Deleting one of the three photos leaves two.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.delete_text).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Two photos and the "add" cell are left: neither photo is offered for deletion now.
        android.app.Dialog last = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapPhoto(grid, 1);
        // No new dialog means the tap offered nothing.
        org.junit.Assert.assertSame(last, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        // The server must still hold both remaining photos for user 2001.
        assertEquals(2, MyProfileHandlers.stateOf(server).photos().stream().filter(p -> p.get("userId").getAsInt() == 2001).count());
    }

    static void writeJpeg(java.io.File f) throws Exception {
        // Creates the parent folders the output path needs; the result is ignored because they may
        // already exist.
        f.getParentFile().mkdirs();
        // A 40 by 40 bitmap compressed at quality 90 makes a small valid JPEG; try-with-resources
        // closes the stream even if compress throws.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
    }
}
