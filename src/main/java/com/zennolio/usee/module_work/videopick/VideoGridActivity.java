/*
 * Lets the user pick one video from a grid. startActivity launches it for a result, and onCreate
 * wires a GridView to an inner adapter backed by the videos list. loadVideos fills that list from
 * VideoPicker on a background thread and hands the result to the UI thread. A tap passes the
 * chosen item through VideoPicker.completeFromFile, returns it in the result intent and finishes.
 * The list is changed only on the UI thread, and the adapter relies on that.
 */
package com.zennolio.usee.module_work.videopick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennolio.usee.module_work.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the device's videos (from MediaStore, newest first). A tap returns that video as a
 * VideoItem under "extra_result_items" with RESULT_OK; Back returns RESULT_CANCELED.
 */
public class VideoGridActivity extends AppCompatActivity {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final String EXTRA_TYPE = "type";

    /**
     * Callers pass type 1 (chat message), 2 (new moment) or 3: picked for upload to the user's
     * own videos (AnchorApplyActivity, MyVideoActivity).
     */
    public static final int TYPE_UPLOAD = 3;
    /** The upload screens read their result on this request code, whatever code they pass. */
    public static final int REQUEST_CODE_UPLOAD = 300;

    private final List<VideoItem> videos = new ArrayList<>();
    private VideoAdapter adapter;
    private TextView emptyView;

    /**
     * Opens the picker for a result: on requestCode, or on REQUEST_CODE_UPLOAD for TYPE_UPLOAD.
     */
    public static void startActivity(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, VideoGridActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // The type travels as an extra. For TYPE_UPLOAD the caller's requestCode is ignored:
        // startActivity(a, 7, 3) returns on 300, while type 1 with code 7 returns on 7.
        activity.startActivityForResult(intent, type == TYPE_UPLOAD ? REQUEST_CODE_UPLOAD : requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_grid);
        GridView gridView = (GridView) findViewById(R.id.gv_video_grid);
        emptyView = (TextView) findViewById(R.id.tv_video_grid_empty);
        adapter = new VideoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes videos directly because getCount and getItem read the same
                // list.
                pick(videos.get(position));
            }
        });
        loadVideos();
    }

    private void loadVideos() {
        // The MediaStore query runs on a plain thread so the main thread does not wait on it; the
        // thread holds the activity until it ends.
        new Thread() {
            @Override
            public void run() {
                final List<VideoItem> items = VideoPicker.getInstance().loadVideos(getApplicationContext());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may already be finishing when the query returns; the result
                        // is then dropped.
                        if (isFinishing()) {
                            return;
                        }
                        // The contents are replaced in place, so the adapter keeps reading the
                        // same list object.
                        videos.clear();
                        videos.addAll(items);
                        adapter.notifyDataSetChanged();
                        // The empty text appears only after loading has finished and found
                        // nothing.
                        emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }.start();
    }

    private void pick(VideoItem item) {
        // Width, height and duration are filled in from the file before the item is returned, so
        // the caller gets them even where MediaStore stored zero.
        VideoPicker.getInstance().completeFromFile(item);
        Intent data = new Intent();
        // VideoItem is Serializable, so the whole object goes into the extra.
        data.putExtra(EXTRA_RESULT_ITEMS, item);
        setResult(RESULT_OK, data);
        finish();
    }

    private class VideoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public VideoItem getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_grid, parent, false);
            }
            VideoItem item = getItem(position);
            ImageView thumb = (ImageView) convertView.findViewById(R.id.iv_video_grid_thumb);
            TextView duration = (TextView) convertView.findViewById(R.id.tv_video_grid_duration);
            // The duration in milliseconds becomes mm:ss; for example, 125400 ms shows 02:05.
            duration.setText(VideoPicker.getInstance().timeParse(item.getTimeLong()));
            // Square cells: three to a row.
            int size = parent.getWidth() / 3;
            // On the first pass the parent width can be 0, which leaves the height alone. Later
            // passes set it: a 1080 px grid gives 360 px cells. The equality check avoids asking
            // for layout again when the height already matches.
            if (size > 0 && thumb.getLayoutParams().height != size) {
                thumb.getLayoutParams().height = size;
                thumb.requestLayout();
            }
            // Glide bound to the activity follows its lifecycle, and loading into a recycled view
            // replaces the earlier request for that view.
            Glide.with(VideoGridActivity.this).load(new File(item.getPath())).into(thumb);
            return convertView;
        }
    }
}
