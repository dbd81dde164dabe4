/*
 * Lets the user write a post of text with at most one kind of media (up to nine images, one video
 * or one recorded audio clip), plus an optional topic, location and price, then passes it all to
 * UploadDynamicService and closes. The field type holds the media kind (0 text, 1 image, 2 video,
 * 3 audio). Picker results and record callbacks write type, duration, audioPath, galleryList and
 * videoInfo, and clickRight reads them once at publish time. Picking one media kind disables the
 * other two buttons through isCanToggle until that media is removed. Each media button must pass
 * isVip first, and showFree shows the price row only to anchors.
 */
package com.zennolio.usee.module_work.activity.dynamic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_work.Event.ApplyAudioPermession;
import com.zennolio.usee.module_work.Event.ApplyAudioPermessionSuccess;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.WebViewActivity;
import com.zennolio.usee.module_work.adapter.DynamicSelectImageAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.picker.PickImageHelper;
import com.zennolio.usee.module_work.chat.picker.activity.PickImageActivity;
import com.zennolio.usee.module_work.chat.picker.model.PhotoInfo;
import com.zennolio.usee.module_work.chat.picker.model.PickerContract;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.entity.TopicBean;
import com.zennolio.usee.module_work.keybord.KeyboardUtils;
import com.zennolio.usee.module_work.keybord.KeyboardWatcher;
import com.zennolio.usee.module_work.service.UploadDynamicService;
import com.zennolio.usee.module_work.utils.LocationUtilGaoDe;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.videopick.VideoGridActivity;
import com.zennolio.usee.module_work.videopick.VideoItem;
import com.zennolio.usee.module_work.widget.AudioRecordView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDynamicActivity extends BranchBaseActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    private static final String TAG = "AddDynamicActivity";
    /**
     * Upper limit on images in one post, passed both to the picker option and to
     * PickImageActivity.start.
     */
    private static final int PICK_IMAGE_COUNT = 9;
    /**
     * Request codes that onActivityResult uses to tell the image picker, video picker and topic
     * list results apart; request_add_topic is passed to TopicListActivity.
     */
    private static final int request_select_image = 291;
    private static final int request_select_video = 300;
    public static final int request_add_topic = 1110;

    @BindView(R.id.appBarLayout)
    LinearLayout appBarLayout;
    @BindView(R.id.img_selected)
    ImageView imgSelected;
    @BindView(R.id.img_selected_gold)
    ImageView imgSelectedGold;
    @BindView(R.id.cbx_free)
    CheckBox cbxFree;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.rl_free)
    RelativeLayout rlFree;
    @BindView(R.id.img_topic_close)
    ImageView imgTopicClose;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.img_location_close)
    ImageView imgLocationClose;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.sub_audio)
    LinearLayout subAudio;
    @BindView(R.id.sub_video)
    LinearLayout subVideo;
    @BindView(R.id.sub_gallery)
    ViewStub subGallery;
    @BindView(R.id.img_audio)
    RadioButton imgAudio;
    @BindView(R.id.img_image)
    RadioButton imgImage;
    @BindView(R.id.img_video)
    RadioButton imgVideo;
    @BindView(R.id.tv_add_topic)
    TextView tvAddTopic;
    @BindView(R.id.tv_add_locaition)
    TextView tvAddLocaition;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.body)
    LinearLayout body;

    DynamicSelectImageAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Created lazily on the first audio tap and then reused, so a later tap only shows it again
     * and sets a new listener.
     */
    AudioRecordView audioRecordView;
    /**
     * 已选择的图片
     */
    List<PhotoInfo> galleryList;

    private ImageView imgClose;
    private SimpleDraweeView imageview;

    private int type = 0;// 类型： 文字, 图片, 视频, 音频
    /**
     * Milliseconds from the recorder or the value of VideoItem.getTimeLong until clickRight turns
     * it into rounded seconds just before upload; 0 for text and images.
     */
    private long duration = 0;// 长度
    private String audioPath = "";
    String locate = "";
    /**
     * -1 together with an empty title means no topic, which is the state resetTopic restores.
     */
    private int topicId = -1;
    private String topicTitle = "";
    private boolean isVipTopic = false;

    private ImageView videoFlag;
    private View videoView;
    private PhotoInfo videoInfo;
    private KeyboardWatcher keyboardWatcher;
    private LocationUtilGaoDe locationUtil;
    private AMapLocationClient mLocationClient;

    public static void startActivity(Context con) {
        Intent intent = new Intent(con, AddDynamicActivity.class);
        con.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dynamic);
        ButterKnife.bind(this);

        // Sets the publish text as the title bar's right button, whose tap lands in clickRight.
        setTitle(R.string.title_add_dynamic, R.string.text_publish, false);
        keyboardWatcher = new KeyboardWatcher(findViewById(android.R.id.content));
        keyboardWatcher.addSoftKeyboardStateListener(this);

        // Shows one of two mutually exclusive icons: the first when the post is free, the second
        // when a price applies.
        cbxFree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    imgSelected.setVisibility(View.VISIBLE);
                    imgSelectedGold.setVisibility(View.INVISIBLE);
                } else {
                    imgSelected.setVisibility(View.INVISIBLE);
                    imgSelectedGold.setVisibility(View.VISIBLE);
                }
            }
        });

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty price turns free off, and clearing the field turns it back on, so
                // the checkbox follows the price field. For example, typing "5" unchecks free and
                // shows the second icon.
                if (etPrice.length() > 0) {
                    cbxFree.setChecked(false);
                    imgSelected.setVisibility(View.INVISIBLE);
                    imgSelectedGold.setVisibility(View.VISIBLE);
                } else {
                    cbxFree.setChecked(true);
                    imgSelected.setVisibility(View.VISIBLE);
                    imgSelectedGold.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void clickRight() {
        //设置title右侧按钮点击事件
        String content = tvContent.getText().toString();
        // Text is required even when media is attached; an empty editor only shows a toast and the
        // screen stays open.
        if (content != null && !"".equals(content)) {

            String cost = "0";
            // A paid post needs a whole number above zero. String2int turns bad input into 0, so
            // "abc", "" or "-3" all end in the price toast and nothing is sent, while "15" makes
            // cost "15".
            if (!cbxFree.isChecked()) {

                int price = String2int(etPrice.getText().toString());

                if (price <= 0) {
                    ToastUtil.showToast(R.string.video_price_not_0);
                    return;
                }

                cost = price + "";
            }

            List<PhotoInfo> photoInfos = new ArrayList<>();
            // Builds the upload list from the current media kind: the gallery list for images, the
            // single videoInfo for video, or one PhotoInfo holding only the audio file path. For
            // text only it stays empty.
            if (type == 1) {
                photoInfos = galleryList;
            } else if (type == 2) {
                photoInfos.add(videoInfo);
            } else if (type == 3) {
                PhotoInfo item = new PhotoInfo();
                item.setAbsolutePath(audioPath);
                photoInfos.add(item);
            }


            ToastUtil.showToast(R.string.upload_dynamic_submit);

            // Converts milliseconds to whole seconds by rounding, e.g. 12400 becomes 12 and 12600
            // becomes 13. It overwrites the field, which is safe only because the activity
            // finishes right after.
            duration = Math.round(duration / 1000f);
            // Upload runs in the service, so the activity can finish immediately after starting
            // it.
            Intent intent = UploadDynamicService.getThisIntent(this, content, cost, duration,
                    locate, type, topicId, photoInfos, topicTitle, isVipTopic);
            startService(intent);
            finish();
        } else {
            ToastUtil.showToast(R.string.submit_content_empty);
        }
    }

    /**
     * 添加话题
     */
    @OnClick(R.id.ll_topic)
    void addTopic() {

        TopicListActivity.startActivityForResult(this, request_add_topic);
    }

    /**
     * 重置添加的话题
     */
    @OnClick(R.id.img_topic_close)
    void resetTopic() {

        // Restores the no-topic state that clickRight sends: id -1, empty title, not VIP, with the
        // placeholder text, color and border back in place.
        topicId = -1;
        topicTitle = "";
        isVipTopic = false;
        tvAddTopic.setText(getString(R.string.text_add_topic));
        tvAddTopic.setTextColor(Color.parseColor("#BFBFBF"));
        llTopic.setBackgroundResource(R.drawable.border_add_topic);
        imgTopicClose.setVisibility(View.GONE);
    }

    /**
     * 重置添加的位置
     */
    @OnClick(R.id.img_location_close)
    void resetLocation() {

        // Empty locate means no location is sent with the post. The icon is reset to the unchecked
        // one, with bounds set because setCompoundDrawables draws nothing without them.
        locate = "";
        tvAddLocaition.setText(getString(R.string.text_location));
        tvAddLocaition.setTextColor(Color.parseColor("#BFBFBF"));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_dynamic_location);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAddLocaition.setCompoundDrawables(drawable, null, null, null);
        llLocation.setBackgroundResource(R.drawable.border_add_topic);
        imgLocationClose.setVisibility(View.GONE);
    }

    /**
     * 添加位置
     */
    @OnClick(R.id.tv_add_locaition)
    void addLocation() {

        getLocation();
    }

    /**
     * 添加音频
     */
    @OnClick(R.id.img_audio)
    void addAudio() {
        // The entry point is stored in the shared AppStatus before the VIP check, so it is set
        // even when the dialog blocks the action.
        AppStatus.pointId = PointIdStatus.ADDDYNAMICVOICE;
        if (!isVip()) {
            return;
        }

        // Hides any image strip. The image and video buttons are unchecked so that only audio
        // appears selected.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

        imgImage.setChecked(false);
        imgVideo.setChecked(false);

        if (audioRecordView == null) {
            audioRecordView = new AudioRecordView(this);
            subAudio.addView(audioRecordView);
            // The dynamic-post record time limit is applied once, when the view is created.
            audioRecordView.setMaxRecordTime(AudioRecordView.RECORD_TIME_DYNAMIC);
        }
        audioRecordView.setVisibility(View.VISIBLE);
        // A new listener is set on every tap, replacing the earlier one.
        audioRecordView.setonConfirmListener(new AudioRecordView.onConfirmListener() {
            @Override
            public void onConfirm(String audioPth, long audioLen) {
                // A confirmed recording makes the post an audio post. audioLen is kept in
                // milliseconds here, and getAudioLen shows it in seconds.
                type = 3;
                duration = audioLen;
                audioPath = audioPth;
                audioRecordView.getTvTime1().setText(getAudioLen(audioLen));
                showFree();
            }

            @Override
            public void onStartRecord() {
                // While recording, all three media buttons are disabled so the media kind can't
                // change mid-recording.
                isCanToggle(false);
            }

            @Override
            public void notEnough() {
            }

            @Override
            public void onCancel() {
                // Cancel and reset both return to a text-only post: buttons on again, audio data
                // cleared and the price row hidden.
                isCanToggle(true);
                type = 0;
                audioPath = "";
                duration = 0;
                rlFree.setVisibility(View.GONE);
            }

            @Override
            public void onReset() {
                isCanToggle(true);
                type = 0;
                audioPath = "";
                duration = 0;
                rlFree.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 添加图片
     */
    @OnClick(R.id.img_image)
    void addImage() {
        AppStatus.pointId = PointIdStatus.ADDDYNAMICIMAGE;
        if (!isVip()) {
            return;
        }

        // The picker starts only after the camera and storage permissions are granted. If they are
        // denied nothing happens and the earlier selection stays.
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {

                imgAudio.setChecked(false);
                imgVideo.setChecked(false);
                if (audioRecordView != null) {
                    audioRecordView.setVisibility(View.GONE);
                }

                PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
                option.titleResId = R.string.title_add_dynamic;
                option.multiSelect = true;
                option.multiSelectMaxCount = PICK_IMAGE_COUNT;
                // Multi-select up to PICK_IMAGE_COUNT; the result comes back in onActivityResult
                // under request_select_image.
                PickImageActivity.start(AddDynamicActivity.this, request_select_image, 1,
                        option.outputPath, true, PICK_IMAGE_COUNT, true, false, 0, 0);
            }

            @Override
            public void onDenied(List<String> deniedPermissionName) {
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 添加视频
     */
    @OnClick(R.id.img_video)
    void addVideo() {
        AppStatus.pointId = PointIdStatus.ADDDYNAMICVIDEO;
        if (!isVip()) {
            return;
        }

        if (audioRecordView != null) {
            audioRecordView.setVisibility(View.GONE);
        }

        imgAudio.setChecked(false);
        imgImage.setChecked(false);

        // The chosen video comes back in onActivityResult under request_select_video.
        VideoGridActivity.startActivity(this, request_select_video, 2);
    }

    private boolean isVip() {
        // VIP users and anchors may attach media. Everyone else gets false, the media buttons
        // unchecked so the tapped one doesn't stay selected, and a dialog that can open the VIP
        // page.
        if (AppStatus.ownUserInfo.isVip() || AppStatus.ownUserInfo.isAnchor()) {
            return true;
        }
        // 清除所有按钮的选中状态
        imgImage.setChecked(false);
        imgAudio.setChecked(false);
        imgVideo.setChecked(false);
        GoToChargeOrSendGiftsDialog dialog = new GoToChargeOrSendGiftsDialog(this);
        dialog.setContext(getResources().getString(R.string.be_vip_add_dynamic));
        dialog.show();
        dialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                AddDynamicActivity.goToVip(AddDynamicActivity.this);
            }
        });
        return false;
    }

    public static void goToVip(Context context) {
        int isVIP = AppStatus.ownUserInfo.isVip() ? 1 : 0;
        String url = "";
        // The VIP page address comes from the shared config map. If that entry is missing, url
        // stays empty and the web view still opens with it.
        LiveConfig.DataBean item = AppStatus.configMap.get(LiveConfigStatus.VIPINTRODUCE);
        if (item != null) {
            // Appends the token, device, user id, VIP flag (1 or 0) and head image as query
            // parameters in that order.
            url = item.getData() + "?key=" + AppStatus.token + "&device=Android&anchorId=" + AppStatus.ownUserInfo.getUserId()
                    + "&isVip=" + isVIP + "&headImage=" + AppStatus.ownUserInfo.getHeadImage();
        }
        WebViewActivity.startActivity(context, url, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == request_select_image && resultCode == RESULT_OK) {

            // A new image selection replaces any earlier media, so the post becomes an image post
            // with duration 0.
            duration = 0;
            type = 1;
            showFree();

            List<PhotoInfo> photos = PickerContract.getPhotos(data);
            // A null photo list leaves type at 1 and the gallery as it was, and only shows the
            // error toast.
            if (photos == null) {
                Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                return;
            }

            initGallery(photos);
        } else if (requestCode == request_add_topic && resultCode == RESULT_OK) {

            // Reads the topic under "KEY_TOPIC_SELECT", then keeps its id, title and VIP flag for
            // clickRight and switches the topic chip to its selected look.
            TopicBean topicBean = (TopicBean) data.getSerializableExtra("KEY_TOPIC_SELECT");
            tvAddTopic.setText(topicBean.getTitle());
            tvAddTopic.setTextColor(Color.parseColor("#E58FFF"));
            llTopic.setBackgroundResource(R.drawable.border_topic);
            imgTopicClose.setVisibility(View.VISIBLE);
            topicId = topicBean.getId();
            topicTitle = topicBean.getTitle();
            isVipTopic = topicBean.isVip();
        } else if (requestCode == request_select_video && resultCode == RESULT_OK) {

            type = 2;
            showFree();
            // Disables all media buttons, then re-enables video so it can be tapped again to pick
            // a different video.
            isCanToggle(false);
            imgVideo.setEnabled(true);
            VideoItem videoItem = (VideoItem) data.getSerializableExtra("extra_result_items");
            if (videoView == null) {
                // With a non-null root, inflate attaches the item to subVideo and returns subVideo
                // itself, so videoView is the container. The child views are found once, on this
                // first result.
                videoView = LayoutInflater.from(this).inflate(R.layout.item_dynamic_select_image, subVideo);
                imageview = (SimpleDraweeView) findViewById(R.id.image);
                imgClose = (ImageView) findViewById(R.id.img_close);
                videoFlag = (ImageView) findViewById(R.id.video_flag);
                videoFlag.setVisibility(View.VISIBLE);
                // The close button turns the post back into text only: price row hidden, buttons
                // re-enabled and the container hidden. videoInfo stays set but is ignored once
                // type is 0.
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlFree.setVisibility(View.GONE);
                        isCanToggle(true);
                        videoView.setVisibility(View.GONE);
                        type = 0;
                        duration = 0;
                    }
                });
            }
            videoView.setVisibility(View.VISIBLE);
            // Loads the video's thumbnail into the 74 by 74 preview and records the size and path
            // that clickRight uploads as the single video item.
            FrescoUtil.loadFile(imageview, videoItem.path, 74, 74);
            duration = videoItem.getTimeLong();
            videoInfo = new PhotoInfo();
            videoInfo.setWidth(videoItem.getWidth());
            videoInfo.setHeight(videoItem.getHeight());
            videoInfo.setAbsolutePath(videoItem.getPath());
        }
    }

    /**
     * 初始化图片列表
     */
    private void initGallery(List<PhotoInfo> list) {
        // On the first call this inflates the ViewStub into the horizontal strip and wires the
        // adapter. A ViewStub can be inflated only once, so later calls reuse recyclerView.
        if (recyclerView == null) {

            galleryList = new ArrayList<>();
            recyclerView = (RecyclerView) subGallery.inflate();
            adapter = new DynamicSelectImageAdapter(galleryList);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Deleting the last image brings back a text-only post: buttons re-enabled, strip and
            // price row hidden, type 0.
            adapter.setListener(new DynamicSelectImageAdapter.onDelAllListener() {
                @Override
                public void onDelAll() {
                    isCanToggle(true);
                    recyclerView.setVisibility(View.GONE);
                    rlFree.setVisibility(View.GONE);
                    type = 0;
                }
            });
        }
        recyclerView.setVisibility(View.VISIBLE);

        galleryList.clear();
        galleryList.addAll(list);
        adapter.notifyDataSetChanged();

        // Locks the other media kinds while images are attached, and leaves the image button
        // enabled so the selection can be replaced.
        isCanToggle(false);
        imgImage.setEnabled(true);
    }

    /**
     * 改变按钮的可用状态
     */
    private void isCanToggle(boolean isCan) {
        // false disables all three buttons. Callers then re-enable the one for the current media
        // kind, and true restores all after media is removed.
        imgAudio.setEnabled(isCan);
        imgVideo.setEnabled(isCan);
        imgImage.setEnabled(isCan);
    }

    /**
     * 选择了图片、视频或音频是 是否显示变现按钮
     */
    private void showFree() {
        // Only anchors see the price row. For other users it never appears when media is chosen.
        if (AppStatus.ownUserInfo.isAnchor()) {
            rlFree.setVisibility(View.VISIBLE);
        }
    }

    private int String2int(String s) {

        try {
            // Any parse failure, such as empty text, letters or a number too big for int, gives 0,
            // which clickRight rejects as a price.
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private String getAudioLen(long n) {
        // Milliseconds to rounded seconds followed by a seconds mark, e.g. 12600 becomes "13″".
        n = Math.round(n / 1000f);
        return n + "″";
    }

    private void getLocation() {

        // Each tap creates a new location helper and a new location client, replacing the earlier one.
        if (mLocationClient != null) {
            // Stops and destroys any earlier client before a new one is made, so only one location
            // request is active at a time.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        locationUtil = new LocationUtilGaoDe();
        locationUtil.autoStart();
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // The location options come from the helper that autoStart has just prepared, so autoStart
        // must run before this line.
        mLocationClient.setLocationOption(locationUtil.getmLocationOption());

        mLocationClient.startLocation();
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            locationUtil.setAmapLocation(amapLocation);
            // A flag of 0 is treated as a usable fix. Any other value only shows the no-location
            // toast and leaves locate unchanged.
            int flag = locationUtil.onSuccess();
            if (flag == 0) {
                String city = amapLocation.getCity();
                double la = amapLocation.getLatitude();
                double lo = amapLocation.getLongitude();
                String country = amapLocation.getCountry();
                String province = amapLocation.getProvince();
                // Besides filling the post's location, the fix is sent to the application and
                // saved to the shared user info.
                ChatApplication.getInstance().putUserLocationReq(la, lo, city, province, country);
                AppStatus.ownUserInfo.setLatitude(la);
                AppStatus.ownUserInfo.setLongitude(lo);

                // Stored as city and district joined by a dash, e.g. "A-B" for city "A" and
                // district "B", and sent as is by clickRight.
                locate = city + "-" + amapLocation.getDistrict();
                tvAddLocaition.setText(locate);

                Drawable drawable = AddDynamicActivity.this.getResources().getDrawable(R.drawable.ic_dynamic_location_checked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAddLocaition.setCompoundDrawables(drawable, null, null, null);
                tvAddLocaition.setTextColor(Color.parseColor("#E58FFF"));
                imgLocationClose.setVisibility(View.VISIBLE);
                llLocation.setBackgroundResource(R.drawable.border_topic);
            } else {
                ToastUtil.showToast(R.string.tips_no_location_);
            }
        }
    };

    /**
     * Runs on the main thread. It asks for the recording and storage permissions and, once they
     * are granted, posts ApplyAudioPermessionSuccess for whatever waits on it. Otherwise it shows
     * a dialog listing the denied permissions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyAudioPermession permession) {
        OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
            @Override
            public void onGranted() {
                DebugLog.d(TAG, "onGranted: 获取了权限");
                EventBus.getDefault().post(new ApplyAudioPermessionSuccess());
            }

            @Override
            public void onDenied(List<String> deniedPermissionName) {
                DebugLog.d(TAG, "onGranted: 拒絕了權限");
                showTipsDialog(list2String(deniedPermissionName));
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // The body is shifted only when the keyboard opens for a field other than the post text,
        // such as the price field.
        if (!tvContent.isFocused()) {
            KeyboardUtils.softKeyboardOpened(keyboardHeightInPx, body, null);
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        KeyboardUtils.softKeyboardClosed(body, null);
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the base class is torn down, so no fix is delivered
        // to a destroyed activity.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
