/*
 * Reads the pick options once in onCreate into three fields that the later steps share, then hands
 * control to the system picker. The answer comes back in onActivityResult, which gathers up to
 * maxCount image URIs. A worker thread then turns each URI into a local file and a PhotoInfo
 * through toPhoto and copyToOutputDir. Back on the UI thread, the activity sets the result and
 * finishes, so every path through it ends in finish.
 */
package com.zennolio.usee.module_work.chat.picker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.ixderen.module.lib.utils.DebugLog;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.chat.picker.model.PhotoInfo;
import com.zennolio.usee.module_work.chat.picker.model.PickerContract;
import com.zennolio.usee.module_work.chat.string.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's gallery through the system picker (ACTION_GET_CONTENT, or
 * ACTION_PICK on MediaStore's images when no app offers that), copies each one into the
 * directory of the output path and returns them as PhotoInfo (path, file URI, width and height)
 * through PickerContract, with RESULT_OK. It has no screen of its own.
 */
public class PickImageActivity extends Activity {

    private static final String TAG = "PickImageActivity";

    /** Pick from the pictures on the device. */
    public static final int FROM_LOCAL = 1;

    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_OUTPUT_PATH = "output_path";
    private static final String EXTRA_MULTI_SELECT = "multi_select";
    private static final String EXTRA_MAX_COUNT = "max_count";

    /**
     * onActivityResult ignores answers that carry any other request code.
     */
    private static final int REQUEST_SYSTEM_PICKER = 1;

    /**
     * These three fields are set in onCreate before anything else runs, and openSystemPicker,
     * onActivityResult and copyToOutputDir only read them afterwards.
     */
    private String outputPath;
    private boolean multiSelect;
    private int maxCount;

    /**
     * Starts the picker for a result of requestCode. isSupportOriginal, crop, outputX and outputY
     * are taken for the callers' signature: pictures always come back as the original files, and
     * no caller asks for cropping.
     */
    public static void start(Activity activity, int requestCode, int from, String outPath, boolean multiSelect,
                             int selectMax, boolean isSupportOriginal, boolean crop, int outputX, int outputY) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_OUTPUT_PATH, outPath);
        intent.putExtra(EXTRA_MULTI_SELECT, multiSelect);
        intent.putExtra(EXTRA_MAX_COUNT, selectMax);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        outputPath = intent.getStringExtra(EXTRA_OUTPUT_PATH);
        multiSelect = intent.getBooleanExtra(EXTRA_MULTI_SELECT, false);
        // Single select always gets 1, whatever the extra says. Multi select gets at least 1: a
        // missing extra or 0 gives 1, and 9 gives 9.
        maxCount = multiSelect ? Math.max(1, intent.getIntExtra(EXTRA_MAX_COUNT, 1)) : 1;
        // The picker opens only on the first creation, so a recreated activity waits for the
        // answer of the picker already open instead of launching a second one.
        if (savedInstanceState == null) {
            openSystemPicker();
        }
    }

    private void openSystemPicker() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // CATEGORY_OPENABLE asks for URIs that can be opened as a stream, which copyToOutputDir
        // needs in order to read them.
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiSelect) {
            // The system picker is not told the cap, so a user may choose more; onActivityResult
            // trims the list to maxCount.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(pick, REQUEST_SYSTEM_PICKER);
        } catch (ActivityNotFoundException e) {
            try {
                // This fallback sets no multiple-selection extra, so its answer comes back as a
                // single URI in getData.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        REQUEST_SYSTEM_PICKER);
            } catch (ActivityNotFoundException e2) {
                // When no app can pick pictures, the user is told and the caller gets
                // RESULT_CANCELED.
                Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICKER) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            // Multiple picks arrive as ClipData. With 12 picked and maxCount 9, the first 9 are
            // kept. Items without a URI are skipped and do not count toward the cap.
            for (int i = 0; i < clip.getItemCount() && uris.size() < maxCount; i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Copying can take a while for large pictures, so it runs off the main thread.
        new Thread() {
            @Override
            public void run() {
                final List<PhotoInfo> photos = new ArrayList<>();
                for (Uri uri : uris) {
                    PhotoInfo photo = toPhoto(uri);
                    if (photo != null) {
                        photos.add(photo);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list means every URI failed in toPhoto, or none was returned.
                        if (photos.isEmpty()) {
                            Toast.makeText(PickImageActivity.this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, PickerContract.makeDataIntent(photos));
                        }
                        finish();
                    }
                });
            }
        }.start();
    }

    /**
     * The picked picture as a local file with its size, or null when it cannot be read.
     */
    private PhotoInfo toPhoto(Uri uri) {
        File file;
        // A file URI is used where it lies. Any other scheme is read through the ContentResolver
        // and copied.
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            file = copyToOutputDir(uri);
        }
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, which fills outWidth and outHeight without loading the
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        PhotoInfo photo = new PhotoInfo();
        photo.setAbsolutePath(file.getAbsolutePath());
        photo.setFilePath(Uri.fromFile(file).toString());
        // outWidth is -1 when the file cannot be decoded, so a file that is not an image still
        // yields a PhotoInfo, sized 0 by 0.
        photo.setWidth(Math.max(options.outWidth, 0));
        photo.setHeight(Math.max(options.outHeight, 0));
        return photo;
    }

    private File copyToOutputDir(Uri uri) {
        // Only the directory of outputPath is used. For example, .../cache/picker/<uuid>.jpg gives
        // .../cache/picker. The outputPath file itself is never written, and each copy gets a
        // fresh name.
        File dir = outputPath != null ? new File(outputPath).getParentFile() : null;
        if (dir == null) {
            dir = new File(getCacheDir(), "picker");
        }
        dir.mkdirs();
        // The name always ends in .jpg, whatever the picture's real format.
        File file = new File(dir, StringUtil.get32UUID() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                // Nothing has been written yet at this point, so no file is left behind.
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            DebugLog.e(TAG, "copy failed: " + uri + " " + e);
            // A copy that fails partway is deleted, so toPhoto sees a missing file and returns
            // null.
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
