/*
 * Reads video entries from MediaStore into VideoItem objects and fills gaps from the files
 * themselves. loadVideos queries and filters the entries, completeFromFile asks
 * MediaMetadataRetriever for any width, height or duration still at zero, and timeParse formats
 * durations for display. A single lazily created instance is shared through getInstance, and it
 * keeps no per-call state.
 */
package com.zennolio.usee.module_work.videopick;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import com.ixderen.module.lib.utils.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the device's videos in MediaStore and formats durations.
 */
public class VideoPicker {

    private static final String TAG = "VideoPicker";
    private static VideoPicker instance;

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized VideoPicker getInstance() {
        if (instance == null) {
            instance = new VideoPicker();
        }
        return instance;
    }

    private VideoPicker() {
    }

    /**
     * A duration in milliseconds as "mm:ss", e.g. 65000 gives "01:05".
     */
    public String timeParse(long duration) {
        // Rounds to the nearest second first: 65499 ms gives 65 s, while 65500 gives 66 s,
        // "01:06". Minutes are not capped at 59, so ninety minutes reads "90:00".
        long seconds = Math.round(duration / 1000.0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The videos in MediaStore whose files exist and are not empty, newest first. Runs a query,
     * so call it off the main thread. An empty list when storage cannot be read.
     */
    public List<VideoItem> loadVideos(Context context) {
        List<VideoItem> items = new ArrayList<>();
        // This column order fixes the indices 0 to 5 read below; changing it means changing those
        // reads too.
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT};
        Cursor cursor = null;
        try {
            // Sorting by date added, descending, puts the newest video first.
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            // If query returns null, the loop never runs and the list stays empty.
            while (cursor != null && cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.timeLong = cursor.getLong(3);
                item.width = cursor.getInt(4);
                item.height = cursor.getInt(5);
                // Rows whose file is gone or whose size is 0 are dropped, for example an entry
                // left behind after its file was deleted.
                if (item.path != null && item.size > 0 && new File(item.path).exists()) {
                    items.add(item);
                }
            }
        } catch (Exception e) {
            // Any failure, such as missing storage permission, ends the loop; items collected
            // before it are still returned.
            DebugLog.e(TAG, "video query failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    /**
     * Fills in the size and duration from the file itself where MediaStore had none.
     */
    public void completeFromFile(VideoItem item) {
        // When all three values are already positive, the method returns without opening the file.
        if (item.width > 0 && item.height > 0 && item.timeLong > 0) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws when the path cannot be opened; the catch then leaves the
            // remaining fields unchanged.
            retriever.setDataSource(item.path);
            if (item.width <= 0) {
                item.width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            }
            if (item.height <= 0) {
                item.height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }
            if (item.timeLong <= 0) {
                item.timeLong = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "metadata failed: " + item.path + " " + e);
        } finally {
            try {
                // Releasing in finally frees the retriever on every path, and a failure while
                // releasing is swallowed so it cannot replace the outcome.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Missing metadata arrives as null; both null and non-numeric text become 0, so the field
     * stays unset instead of throwing.
     */
    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
