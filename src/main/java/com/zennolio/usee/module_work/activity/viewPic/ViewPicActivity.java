/*
 * Shows a full-screen viewer that pages through one or more image URLs and lets the user save the
 * image on screen. The static starters previewList and previewSingle pack a URL, an optional list
 * and a start index into the Intent. onCreate then finds the views, builds the URL list (falling
 * back to the single URL), hands it to ViewPicAdapter and shows a "current/total" counter. A
 * page-change listener keeps selectPosition in step, so the save dialog writes the shown image.
 * Each exit path (photo tap, counter tap, back key) goes through finishShowPic, which plays the
 * close animation and posts a refresh event.
 */
package com.zennolio.usee.module_work.activity.viewPic;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.ixderen.module.lib.base.BaseActivity;
import com.zennolio.usee.module_work.Event.PersonInfoRefresh;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.dialog.SavePicDialog;
import com.zennolio.usee.module_work.utils.photopreview.Image;
import com.zennolio.usee.module_work.utils.takephoto.BitmapUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description    : 查看大图
 */
public class ViewPicActivity extends BaseActivity {

    private static final String TAG = ViewPicActivity.class.getSimpleName();

    private static final String EXTRA_KEY_ITEM_IMAGE_URL = "BIG_PIC_URL";

    public static final String URL_KEY = "URL_KEY";

    public static final String LIST_URL_KEY = "LIST_URL_KEY";

    public static final String POSITION_KEY = "POSITION_KEY";

    /**
     * Start index read from the Intent, 0 when absent; it places the pager and sets the first
     * counter text.
     */
    private int mCurrentItem = 0;

    private ViewPager viewPager;

    ViewPicAdapter imagePageAdapter;

    /**
     * URLs backing the pager; when no list extra is given it holds only the single URL from
     * URL_KEY.
     */
    private List<String> urls = new ArrayList<>();

    ArrayList<Image> imageList = new ArrayList<>();

    TextView tvNo;

    TextView tvOpt;

    private String imgUrl;
    /**
     * Index of the page on screen, written by onPageSelected and read by savePicToSD.
     */
    private int selectPosition;

    public static void previewList(Context mContext, String imgUrl, List<String> urls, int position) {
        Intent intent = new Intent(mContext, ViewPicActivity.class);
        intent.putExtra(URL_KEY, imgUrl);
        // The cast needs the passed list to be Serializable at runtime; otherwise it throws
        // ClassCastException here.
        intent.putExtra(LIST_URL_KEY, (Serializable) urls);
        intent.putExtra(POSITION_KEY, position);
        mContext.startActivity(intent);
        Log.d(TAG,"看大图");
    }

    /**
     * Sends no list or position, so initData builds a one-item list from this URL and starts at
     * index 0.
     */
    public static void previewSingle(Context mContext, String extraPic) {
        Intent intent = new Intent(mContext, ViewPicActivity.class);
        intent.putExtra(URL_KEY, extraPic);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //取消状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // An exit animation of 0 leaves the previous screen still while this one zooms in.
        overridePendingTransition(R.anim.activity_zoom_open, 0);
        setContentView(R.layout.activity_large_pic);

        // Order matters: the views must exist before initData wires them, and initCurrentItem
        // reads urls, which initData fills.
        initViews();
        initConfig();
        initData();
        initCurrentItem();
        initEvent();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvOpt = (TextView) findViewById(R.id.tv_opt);
    }

    private void initConfig() {
    }

    private void initData() {
        // Callers pass any List (the moment adapters pass Arrays.asList), so it is copied.
        List<String> extraUrls = (List<String>) getIntent().getSerializableExtra(LIST_URL_KEY);
        urls = extraUrls == null ? null : new ArrayList<>(extraUrls);
        imgUrl = getIntent().getStringExtra(URL_KEY);
        mCurrentItem = getIntent().getIntExtra(POSITION_KEY, 0);
        selectPosition = mCurrentItem;

        // Without a list extra the single URL becomes the only page; e.g. previewSingle(ctx, u)
        // gives urls = [u], start 0 and a hidden counter.
        if (urls == null) {
            urls = new ArrayList<>();
            urls.add(imgUrl);
        }


        imagePageAdapter = new ViewPicAdapter(this, urls);

        imagePageAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishShowPic();
            }
        });
        viewPager.setAdapter(imagePageAdapter);
        // The page-change listener is added after this jump, so the jump does not update the
        // counter; initCurrentItem sets it instead.
        setCurrentPos(viewPager, mCurrentItem);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                // The counter is 1-based; e.g. position 2 of five URLs shows "3/5".
                tvNo.setText((position + 1) + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (urls.size() < 1 && !TextUtils.isEmpty(imgUrl)) {
            tvNo.setVisibility(View.INVISIBLE);

        }
        // A single page needs no counter, so it is hidden; INVISIBLE keeps its layout space.
        if (urls.size() < 2) {
            tvNo.setVisibility(View.INVISIBLE);
        }
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishShowPic();
            }
        });
        tvOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Reads only the file header (inJustDecodeBounds), so no bitmap is allocated; pic is treated
     * as a local file path, and an unreadable file leaves outMimeType null and returns false.
     */
    private boolean isGIF(String pic) {
        boolean isGIF = false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pic, options);
        String mimeType = options.outMimeType;
        Log.d(TAG, "图片类型1：" + mimeType);
        if ("image/gif".equals(mimeType)) {
            return true;
        }
        return isGIF;
    }

    private RequestOptions getOptions() {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH);
        return options;
    }

    private void showDialog() {
        new SavePicDialog.Builder(this)
                .setOnBtClickListener(new SavePicDialog.OnBottomSelectListener() {
                    @Override
                    public void onSelectFirst(View view) {
                        savePicToSD();
                    }

                    @Override
                    public void onSelectSecond(View view) {

                    }
                })
                .show();
    }

    private void savePicToSD() {
        // Saves the URL of the page on screen; selectPosition indexes urls, so urls must not be
        // empty here.
        BitmapUtil.saveUrlToSD(this, urls.get(selectPosition));
    }

    private void setCurrentPos(ViewPager vp, int pos) {
        // false turns off the smooth-scroll animation, so the pager opens directly on the
        // requested page.
        vp.setCurrentItem(pos, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void initCurrentItem() {
        // Sets the first counter text; e.g. start index 0 with 4 URLs gives "1/4".
        String no = (mCurrentItem + 1) + "/" + urls.size();
        tvNo.setText(no);
    }

    private void initEvent() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back only on key down and returns true, so the default back handling does not
        // run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            Log.d("TAG", "onKeyDown: 点击了返回按钮");
            finishShowPic();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishShowPic() {
        this.finish();
        // Called after finish() so the zoom-close animation replaces the default exit transition.
        overridePendingTransition(0, R.anim.activity_zoom_close);
        // Posts PersonInfoRefresh(true) on the default EventBus each time the viewer closes
        // through this method.
        EventBus.getDefault().post(new PersonInfoRefresh(true));
    }
}
