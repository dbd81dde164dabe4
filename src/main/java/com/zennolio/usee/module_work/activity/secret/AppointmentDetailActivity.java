/*
 * Shows one appointment by id. The screen has a header with the poster, place, time, photos and
 * attendee avatars, a comment list below it, and a bottom bar to book, cancel, delete or comment.
 * onCreate binds views, adds the header and calls getDetail; a successful load runs initDetail,
 * which stores headBean and fills the header and the comments. The booking button acts on a state
 * number that initHead works out on every render (0 books, 1 cancels, 2 deletes, 3 is expired).
 * Each successful book or cancel edits headBean and calls initHead again, and every action posts
 * an AppointmentOperateEvent.
 */
package com.zennolio.usee.module_work.activity.secret;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.SpannableStringUtils;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.AppointmentOperateEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.viewPic.ViewPicActivity;
import com.zennolio.usee.module_work.adapter.AppointmentDetailAdapter;
import com.zennolio.usee.module_work.adapter.AppointmentPeopleAdapter;
import com.zennolio.usee.module_work.dialog.TipsDialog;
import com.zennolio.usee.module_work.entity.AppointmentDetailBean;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.BaseStringResult;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.view.LoadingDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The launching intent must carry KEY_DETAIL_ID. headBean stays null until the detail request
 * succeeds, so every action that reads it assumes the detail has loaded.
 */
public class AppointmentDetailActivity extends BranchBaseActivity {

    public static final String KEY_DETAIL_ID = "KEY_DETAIL_ID";

    /**
     * Launches the screen for the given id, which is sent unchanged in the request URLs and
     * bodies.
     */
    public static void startActivity(Context context, String detailId) {
        Intent intent = new Intent(context, AppointmentDetailActivity.class);
        intent.putExtra(KEY_DETAIL_ID, detailId);

        context.startActivity(intent);
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_comment)
    EditText etComment;


    AppointmentDetailAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never
     * reassigned.
     */
    List<AppointmentDetailBean.CommentListBean> list;
    /**
     * Empty-state footer: created only when a load returns no comments, and kept so that a later
     * non-empty load can remove it.
     */
    View footView;
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;

    private Dialog loadingDialog;

    private String detailId;
    private View head1;
    /**
     * The loaded appointment; booking and cancelling change it locally before it is rendered
     * again.
     */
    AppointmentDetailBean.InfoBean headBean;
    @BindView(R.id.btn_del)
    Button btnDel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_detail);
        ButterKnife.bind(this);
        detailId = getIntent().getStringExtra(KEY_DETAIL_ID);
        setTitle(getString(R.string.title_appointment), false);
        list = new ArrayList<>();
        adapter = new AppointmentDetailAdapter(list, 111);
        adapter.bindToRecyclerView(recyclerview);
        recyclerview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        // Any drag or fling closes the keyboard, so the comment field does not stay up over a
        // moving list.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    hideSoftInput();
                }
            }
        });
        // The header is inflated once, with the list as parent but not attached; initHead fills
        // it, possibly several times.
        head1 = LayoutInflater.from(this).inflate(R.layout.head_appointment, recyclerview, false);
        adapter.addHeaderView(head1);

        getDetail();
    }

    @OnClick(R.id.tv_to_comment)
    void toComment() {
        // Sends the typed text as a comment, by PUT, with the appointment id. Only an exactly
        // empty string is rejected, so text made only of spaces is sent as typed.
        final String content = etComment.getText().toString();
        if ("".equals(content)) {
            ToastUtil.showToast(R.string.submit_dynamic_comment_empty);
            return;
        }
        RequestParam requestParam = new RequestParam(HttpAPI.addAppointmentComent());
        requestParam.put("id", detailId);
        requestParam.put("content", content);
        HttpSender.enqueuePut(requestParam, new JsonCallback<BaseResult<BaseStringResult>>() {
            @Override
            public void onSuccess(BaseResult<BaseStringResult> respone) {
                // On success the comment is appended locally instead of reloading the detail. Its
                // content is the text that was sent.
                if (respone != null && respone.getCode() == 200) {
                    // headBean must already be set here; the new entry takes the current user's
                    // name, avatar and id from AppStatus.
                    AppointmentDetailBean.CommentListBean commentListBean = new AppointmentDetailBean.CommentListBean();
                    commentListBean.setAppointmentId(headBean.getId());
                    commentListBean.setContent(content);
                    commentListBean.setNickName(AppStatus.ownUserInfo.getNickName());
                    commentListBean.setSmallImage(AppStatus.ownUserInfo.getHeadImage());
                    commentListBean.setUserId(AppStatus.ownUserInfo.getUserId());
                    list.add(commentListBean);
                    adapter.notifyDataSetChanged();
                    // Clearing the field and swapping the input bar back for the action bar
                    // returns the screen to where it was before showComment.
                    etComment.setText("");
                    llInput.setVisibility(View.GONE);
                    llAppointment.setVisibility(View.VISIBLE);
                } else if (respone != null) {
                    // Any code other than 200 goes to GotoWebViewUtil with its code and message.
                    GotoWebViewUtil.next(AppointmentDetailActivity.this, respone.getCode(), respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Loads the appointment. A loading dialog covers the request and is closed on both success and
     * failure.
     */
    private void getDetail() {
        loadingDialog = LoadingDialog.createLoadingDialog(this, "加载中...");
        RequestParam requestParam = new RequestParam(HttpAPI.getAppointmentDetail(detailId));
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<AppointmentDetailBean>>() {
            @Override
            public void onSuccess(BaseResult<AppointmentDetailBean> respone) {
                if (loadingDialog != null) {
                    LoadingDialog.closeDialog(loadingDialog);
                }
                // A null response, null data or any code but 200 is treated as the appointment
                // being gone; the dialog's button closes the screen.
                if (respone != null && respone.getData() != null && respone.getCode() == 200) {
                    initDetail(respone.getData());
                } else {
                    TipsDialog tipsDialog = new TipsDialog(AppointmentDetailActivity.this, getString(R.string.tips_dynamic_had_deleted));
                    tipsDialog.show();
                    tipsDialog.setLookClickListener(new TipsDialog.onLookClickListener() {
                        @Override
                        public void onBeToVipClick() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                if (loadingDialog != null) {
                    LoadingDialog.closeDialog(loadingDialog);
                }
            }
        });
    }

    /**
     * The order matters: headBean must be set before initComment, which reads its user id for the
     * adapter.
     */
    private void initDetail(AppointmentDetailBean bean) {
        headBean = bean.getInfo();
        initHead(bean.getInfo());
        initComment(bean.getCommentList());
    }

    @BindView(R.id.ll_appointment)
    LinearLayout llAppointment;
    @BindView(R.id.ll_input)
    LinearLayout llInput;

    /**
     * Swaps the action bar for the comment input; toComment swaps them back after a successful
     * send.
     */
    @OnClick(R.id.btn_comment)
    void showComment() {
        llInput.setVisibility(View.VISIBLE);
        llAppointment.setVisibility(View.GONE);
    }

    /**
     * Delete button, which initHead shows only for the user's own appointment.
     */
    @OnClick(R.id.btn_del)
    void delAppointment() {
        delAppointment(headBean.getId());
    }

    /**
     * Fills the header from item and sets item's state for the booking button. It runs after
     * loading and again after each successful book or cancel, so each view property it touches is
     * set on every call rather than taken from the layout.
     */
    private void initHead(final AppointmentDetailBean.InfoBean item) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) head1.findViewById(R.id.img_head);
        FrescoUtil.loadUrl(item.getSmallImage(), simpleDraweeView);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens that poster's profile.
                onHeadClick(item.getUserId());
            }
        });
        ImageView imgSex = (ImageView) head1.findViewById(R.id.img_sex);
        // A sex value of 1 picks one icon; any other value picks the other.
        if (item.getSex() == 1) {
            imgSex.setImageResource(R.drawable.ic_dynamic_nan);
        } else {
            imgSex.setImageResource(R.drawable.ic_dynamic_nv);
        }
        TextView tvName = (TextView) head1.findViewById(R.id.tv_name);
        TextView tvLocation = (TextView) head1.findViewById(R.id.tv_location);
        TextView tvContent = (TextView) head1.findViewById(R.id.tv_content);
        TextView tvType = (TextView) head1.findViewById(R.id.tv_type);
        TextView tvTime = (TextView) head1.findViewById(R.id.tv_time);
        TextView tvNumber = (TextView) head1.findViewById(R.id.tv_number);
        TextView tvAddress = (TextView) head1.findViewById(R.id.tv_address);

        tvAddress.setText(item.getAddress());
        tvName.setText(item.getNickName());
        tvLocation.setText(item.getDistance());

        SpannableStringBuilder sb = SpannableStringUtils.
                getBuilder("111").setResourceId(R.drawable.ic_appointment_content)
                .append(item.getContent()).create();
        tvContent.setText(sb);
        tvType.setText(item.getType());
        tvTime.setText(item.getTimePoint());
        // Tapping the location picture opens a map app at the appointment's coordinates.
        SimpleDraweeView imgLocation = (SimpleDraweeView) head1.findViewById(R.id.img_location);
        FrescoUtil.loadUrl(item.getLocationPhoto(), imgLocation);
        imgLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocationClick(item);
            }
        });
        SimpleDraweeView imgPhoto = (SimpleDraweeView) head1.findViewById(R.id.img_photo);
        if (item.getPhoto() != null && item.getPhoto().length() >= 0) {
            FrescoUtil.loadUrl(item.getPhoto(), imgPhoto);
        }
        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when the photo url is null or empty.
                if (item.getPhoto() == null || item.getPhoto().length() <= 0) {
                    return;
                }
                onPhotoClick(item.getPhoto());
            }
        });

        //约会人数
        tvNumber.setText(getString(R.string.txt_appointment_num, "" + item.getNum()));
        ImageView imgMore = (ImageView) head1.findViewById(R.id.img_appointment_more);
        // Examples of the count: 3 hides the more icon, 5 shows it, and 0 or a negative count
        // hides it and replaces the count with the zero-people text.
        if (item.getNum() > 0 && item.getNum() < 5) {
            imgMore.setVisibility(View.GONE);
        } else if (item.getNum() >= 5) {
            imgMore.setVisibility(View.VISIBLE);
        } else {
            imgMore.setVisibility(View.GONE);
            tvNumber.setText(getString(R.string.txt_appointment_0_num));
        }
        //约会人头像
        if (item.getUserPhotos() != null && item.getUserPhotos().size() > 0) {
            // The avatar strip is set up only when there are avatars; with an empty list, any
            // adapter set by an earlier call stays in place.
            AppointmentPeopleAdapter adapter = new AppointmentPeopleAdapter(item.getUserPhotos());
            RecyclerView recyclerView = (RecyclerView) head1.findViewById(R.id.appointment_recyclerView);
            recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerViewNoBugLinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            // Removing the old decoration stops repeated calls from stacking offsets. Removing
            // index 0 is enough, because this method adds exactly one decoration.
            if (recyclerView.getItemDecorationCount() > 0)
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    // Each avatar after the first gets a negative left offset of 7dp, so it
                    // overlaps the one before it; with 3 avatars, the second and third each shift
                    // 7dp left.
                    if (layoutParams.getViewAdapterPosition() > 0) {
                        outRect.set(Utility.dip2px(AppointmentDetailActivity.this, -7), 0, 0, 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            });
        }


        //约会按钮
        final Button appointment = (Button) findViewById(R.id.btn_appointment);
        //1. 自己的约会
        if (item.getUserId() == AppStatus.ownUserInfo.getUserId()) {
            // For the user's own appointment, the delete button replaces the action bar, and state
            // 2 makes the booking button delete.
            btnDel.setVisibility(View.VISIBLE);
            llAppointment.setVisibility(View.GONE);
            item.setState(2);
        } else {
            //其它人的约会 默认状态是可约会  已经约会 ，已经过期不可约会
            btnDel.setVisibility(View.GONE);
            llAppointment.setVisibility(View.VISIBLE);
            // For other users' appointments, each call starts from the bookable look; booked and
            // then expired override it, so expiry wins over booked.
            appointment.setBackgroundResource(R.drawable.shape_release_button_press2);
            appointment.setEnabled(true);
            appointment.setText(getString(R.string.txt_appointment_type_1));
            if (item.isArrange()) {
                // isArrange being true gives state 1, so the button cancels the booking.
                item.setState(1);
                appointment.setBackgroundResource(R.drawable.shape_release_button_normal2);
                appointment.setText(getString(R.string.txt_appointment_type_2));
            }
            if (hasExpired(item.getTimePoint())) {
                // An expired appointment gets state 3 and a disabled button, whatever isArrange
                // was.
                item.setState(3);
                appointment.setBackgroundResource(R.drawable.shape_release_button_normal2);
                appointment.setText(getString(R.string.txt_appointment_type_4));
                appointment.setEnabled(false);
            }
        }

        appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expiry is checked again on each tap because time passes after rendering. This
                // early return also means state 3 is never dispatched.
                if (hasExpired(item.getTimePoint())) {
                    ToastUtil.showToast(R.string.txt_appointment_has_expired);
                    return;
                }
                if (item.getState() == 0) {
                    appointment(item.getId());
                } else if (item.getState() == 1) {
                    cancelAppointment(item.getId());
                } else if (item.getState() == 2) {
                    delAppointment(item.getId());
                }
            }
        });

    }

    /**
     * Replaces the comments and toggles the empty-state footer: it is added when the new list is
     * empty, and removed when the list is not empty and a footer exists.
     */
    private void initComment(List<AppointmentDetailBean.CommentListBean> listBean) {
        list.clear();
        list.addAll(listBean);
        // The adapter gets the poster's user id, read from headBean.
        adapter.setAppointmentUserId(headBean.getUserId());
        if (list.size() == 0) {
            footView = LayoutInflater.from(AppointmentDetailActivity.this).inflate(R.layout.layout_footview_no_data, recyclerview, false);
            TextView tips = (TextView) footView.findViewById(R.id.tv_nodata_tip);
            tips.setText(R.string.txt_appointment_comment_no_data);
            adapter.addFooterView(footView);
        } else if (footView != null) {
            adapter.removeFooterView(footView);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Parses value as an int and returns 0 for null, empty, non-numeric or out-of-range text.
     */
    private int String2int(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private void hideSoftInput() {
        // peekDecorView returns null before the window has a decor view; in that case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 约会是否已过期
     *
     * @param date
     */
    private boolean hasExpired(String date) {
        // Parses date with the pattern yyyy-MM-dd HH:mm:ss in the default time zone and compares
        // it with now. A time equal to now is not expired, and text that fails to parse counts as
        // expired.
        try {
            Date curD = new Date();
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(date);
            if (curD.after(d)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * 约会
     *
     * @param id
     */
    private void appointment(final int id) {
        // Books by POST. On code 200 it posts event 3, marks headBean booked, adds one to its
        // count and renders again, so initHead sets state 1; for example, a count of 4 becomes 5
        // and the more icon appears.
        RequestParam requestParam = new RequestParam(HttpAPI.appointment(id));
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                if (respone.getCode() == 200) {
                    ToastUtil.showToast(R.string.txt_appointment_success);
                    EventBus.getDefault().post(new AppointmentOperateEvent(3, id));
                    getPositionbyId(id);
                    headBean.setArrange(true);
                    headBean.setNum(headBean.getNum() + 1);
                    initHead(headBean);
                } else {
                    GotoWebViewUtil.next(AppointmentDetailActivity.this, respone.getCode(), respone.getMsg());
                }
            }
        });
    }

    /**
     * 删除约会
     *
     * @param id
     */
    private void delAppointment(final int id) {
        // Deletes by POST. On code 200 it posts event 1 and closes the screen; otherwise it shows
        // the server message.
        RequestParam requestParam = new RequestParam(HttpAPI.delAppointment(id));
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                if (respone.getCode() == 200) {
                    ToastUtil.showToast(R.string.txt_appointment_del_success);
                    EventBus.getDefault().post(new AppointmentOperateEvent(1, id));
                    finish();
                } else {ToastUtil.showToast(respone.getMsg());}
            }
        });
    }

    /**
     * 取消约会
     *
     * @param id
     */
    private void cancelAppointment(final int id) {
        // Cancels by POST. On code 200 it posts event 2, clears the booked flag and takes one from
        // the count before rendering again.
        RequestParam requestParam = new RequestParam(HttpAPI.cancelAppointment(id));
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                if (respone.getCode() == 200) {
                    ToastUtil.showToast(R.string.txt_appointment_cancel_success);
                    EventBus.getDefault().post(new AppointmentOperateEvent(2, id));
                    headBean.setArrange(false);
                    // The state must be reset here, because initHead only ever sets 1, 2 or 3 and
                    // would leave 1 in place. For example, a count of 1 drops to 0 and the header
                    // shows the zero-people text.
                    headBean.setState(0);
                    headBean.setNum(headBean.getNum() - 1);
                    initHead(headBean);
                } else {ToastUtil.showToast(respone.getMsg());}
            }
        });
    }

    /**
     * 点击头像
     *
     * @param userId
     */
    public void onHeadClick(int userId) {
        UserPersonalInfoActivity.startActivity(this, userId);
    }

    public void onLocationClick(AppointmentDetailBean.InfoBean bean) {
        // The latitude and longitude strings are passed through unchanged.
        handlerMap(bean.getLatitude(), bean.getLongitude(), bean.getAddress());
    }

    public void onPhotoClick(String url) {
        ViewPicActivity.previewSingle(this, url);
    }


    //通过id得到 在list中的位置
    private int getPositionbyId(int id) {
        // Linear search of the comments by comment id; it returns the first match, and -1 when the
        // list is null or nothing matches.
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (id == list.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks three map apps by package name in a fixed order and opens the first one installed; if
     * none is installed, a toast is shown.
     */
    private void handlerMap(String lat, String lng, String address) {
        //lng 经度
        //lat 纬度
        if (isInstalled("com.baidu.BaiduMap")) {
            goToBaiduMap(lat, lng, address);
        } else if (isInstalled("com.autonavi.minimap")) {
            goToGaodeMap(lat, lng, address);
        } else if (isInstalled("com.tencent.map")) {
            goToTencentMap(lat, lng, address);
        } else {
            ToastUtil.showToast(R.string.txt_appointment_no_map);
        }
    }

    // 跳转到百度地图
    private void goToBaiduMap(String mLat, String mLng, String mAddressStr) {
        Intent intent = new Intent();
        // Builds a driving-directions URI whose destination is lat,lng, with the address encoded
        // as its name and this app's package as src.
        intent.setData(Uri.parse("baidumap://map/direction?" +
                "destination=latlng:" + mLat + "," + mLng + "|name:" +
                Uri.encode(mAddressStr) + "&mode=driving" +
                "&src=" + getPackageName()));
        startActivity(intent);
    }

    // 跳转高德地图
    private void goToGaodeMap(String mLat, String mLng, String address) {
        // Navigation URI with lat and lon parameters. The address is appended as keywords without
        // encoding, and the intent is bound to that app's package.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap");
        stringBuffer.append("&lat=").append(mLat);
        stringBuffer.append("&lon=").append(mLng);
        stringBuffer.append("&keywords=" + address);
        stringBuffer.append("&dev=").append(0);
        stringBuffer.append("&style=").append(2);

        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    // 跳转到腾讯地图
    private void goToTencentMap(String mLat, String mLng, String address) {
        // Driving route-plan URI with tocoord lat,lng and the address appended as is; no package
        // is set, so any handler for the scheme may receive it.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                .append("&tocoord=")
                .append(mLat).append(",").append(mLng)
                .append("&to=" + address);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        startActivity(intent);
    }

    private boolean isInstalled(String packageName) {
        boolean installed = false;
        // Walks the whole installed-package list looking for an exact name match and returns true
        // at the first hit.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return installed;
    }
}
