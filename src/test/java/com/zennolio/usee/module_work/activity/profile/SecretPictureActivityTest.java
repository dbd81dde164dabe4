/*
 * Checks the secret-picture flow end to end: a picture is picked from the album through the grid,
 * priced on SetSecretPicturePriceActivity, uploaded, and then deleted from the grid. Server state
 * is read through MyProfileHandlers.stateOf(server), while the screen's state is read from the
 * grid's adapter count. Uploads and list refreshes answer off the test thread, so each step waits
 * with waitFor before asserting.
 */
package com.zennolio.usee.module_work.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennolio.usee.module_work.R;

import localserver.MyProfileHandlers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Job 80: upload a paid secret picture from tab 4's "secret pictures" row. */
public class SecretPictureActivityTest extends ProfileTestCase {

    /**
     * Measuring and laying out the grid at 1080x1920 gives it child views, so
     * findViewHolderForAdapterPosition returns a holder rather than null for the tapped cell.
     */
    private static void tap(RecyclerView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_image).performClick();
    }

    /**
     * Counts the server's photos that have userId 1001 and the secret flag set. The test expects 1
     * at the start, 2 after the upload and 1 after the delete.
     */
    private long secretsOfLily() {
        return MyProfileHandlers.stateOf(server).photos().stream()
                .filter(p -> p.get("userId").getAsInt() == 1001 && p.get("secret").getAsBoolean()).count();
    }

    @Test
    public void pickedPictureIsUploadedWithItsPriceAndCanBeDeleted() throws Exception {
        logIn("lily");
        SecretPictureActivity screen = Robolectric.buildActivity(SecretPictureActivity.class, new Intent()).setup().get();
        RecyclerView grid = screen.findViewById(R.id.secret_picture_recy);
        // Two cells at the start; tapping position 1 opens the photo dialog with the albums entry.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        tap(grid, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.albums).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        File picked = new File(screen.getCacheDir(), "secret.jpg");
        AlterInfoActivityTest.writeJpeg(picked);
        // Returning the picked file as RESULT_OK is what leads the screen to start the price
        // screen read next.
        Shadows.shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));

        // After compressing the picture the app asks for its price.
        Intent priceIntent = nextStartedActivity();
        SetSecretPicturePriceActivity price = Robolectric.buildActivity(SetSecretPicturePriceActivity.class, priceIntent).setup().get();
        click(price, R.id.free_no);
        ((EditText) price.findViewById(R.id.secret_price_edit)).setText("40");
        click(price, R.id.upload_button);
        // The server count and the grid count are awaited separately, because the grid refreshes
        // only after the upload has answered.
        waitFor(() -> secretsOfLily() == 2);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Two secret photos of this user now exist; dropping id 5 makes findFirst land on the one
        // just uploaded.
        JsonObject uploaded = MyProfileHandlers.stateOf(server).photos().stream()
                .filter(p -> p.get("userId").getAsInt() == 1001 && p.get("secret").getAsBoolean() && p.get("id").getAsInt() != 5)
                .findFirst().get();
        assertFalse(uploaded.get("free").getAsBoolean());
        assertEquals(40, uploaded.get("secretPhotoPrice").getAsInt());

        tap(grid, 0);
        // Tapping cell 0 opens a dialog whose delete entry removes that picture on the server,
        // bringing the count back to 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_text).performClick();
        waitFor(() -> secretsOfLily() == 1);
    }
}
