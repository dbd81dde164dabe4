/*
 * Collects an appointment's type, time, address, topic text and optional photo, then sends them to
 * the server in one PUT request. On creation it shows the current month, day and minute as the
 * time and asks the server for the type list, preselecting its first entry. Type, time, location
 * and photo each change through their own flow, which writes back into fields such as
 * appointmentType, dateToServer, fileUrl and the coordinates on AppStatus.ownUserInfo. A photo
 * goes from camera or gallery to a crop step and then to an upload, and the submit request carries
 * the URL that the upload returns. Submit only checks that address and topic are non-empty; type,
 * photo URL and coordinates are sent as they stand.
 */
package com.zennolio.usee.module_work.activity.secret;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.ixderen.module.lib.utils.UCropUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.ActivityResultType;
import com.zennolio.usee.module_common.kprogress.KProgressHUD;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.AppointmentTypeListEntity;
import com.zennolio.usee.module_work.GsonEntity.SubmitAppointmentEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.AppointmentDateChooseDialog;
import com.zennolio.usee.module_work.dialog.DialogPhotoSelect;
import com.zennolio.usee.module_work.entity.SubappointmentUpLoadPhotoEntity;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.LocationUtilGaoDe;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 提交预约
 */
public class SubmitAppointmentActivity extends BranchBaseActivity implements TextWatcher {
    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_left_btn)
    TextView titleLeftBtn;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.picker_image_preview_photos_select)
    ImageButton pickerImagePreviewPhotosSelect;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.app_bar_layout)
    LinearLayout appBarLayout;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_appointment_location)
    EditText tvAppointmentLocation;
    @BindView(R.id.iv_appointment_location)
    ImageView ivAppointmentLocation;
    @BindView(R.id.rl_appointment_location)
    RelativeLayout rlAppointmentLocation;
    @BindView(R.id.et_appointment_topic)
    EditText etAppointmentTopic;
    @BindView(R.id.call_center_edit_length)
    TextView callCenterEditLength;
    @BindView(R.id.submit_appointment_image)
    SimpleDraweeView submitAppointmentImage;
    @BindView(R.id.tv_appointment_submit)
    TextView tvAppointmentSubmit;
    @BindView(R.id.rl_iv_appointment_location)
    RelativeLayout rlIvAppointmentLocation;
    /**
     * 网络请求框
     */
    private KProgressHUD hud;
    /**
     * 高德
     */
    private AMapLocationClient mLocationClient;
    /**
     * Address sent with the appointment; the location callback sets it, and submit overwrites it
     * from the address field.
     */
    private String locate;
    /**
     * 高德定位工具
     */
    private LocationUtilGaoDe locationUtil;
    /**
     * Camera output URI, kept from doTakePhoto until the TAKE_PHOTO result arrives; that branch
     * reads this field rather than the result intent to find the picture.
     */
    private static Uri imageUri;
    /**
     * Empty file created in the external cache before each camera launch; the camera writes the
     * shot into it through imageUri.
     */
    public static File outputFile;
    /**
     * Type list from the server, passed whole to the type picker; null until the request succeeds
     * with code 200.
     */
    private List<AppointmentTypeListEntity.DataBean> data;
    /**
     * Type code sent as "type": the first list entry at start, then whatever a TYPE result
     * supplies.
     */
    private String appointmentType;
    private AppointmentDateChooseDialog appointmentDateChooseDialog;
    /**
     * Topic text, refreshed by afterTextChanged; null until the first edit, which makes submit
     * refuse.
     */
    private String editContentStr;
    /**
     * URL returned by the photo upload; null if no upload succeeded, and sent as "photo" either
     * way.
     */
    private String fileUrl;
    /**
     * Time sent as "timePoint": initTime builds it as year + "-" + "MM-dd HH:mm" + ":00", and the
     * time dialog replaces it with its own date string plus ":00".
     */
    private String dateToServer;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SubmitAppointmentActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_appointment);
        // Binding must come before the init calls below, which all write to bound views.
        ButterKnife.bind(this);
        setTitle(R.string.txt_appointment_submit, false, true);
        initHud();
        //初始化时间
        initTime();
        //初始化预约类型
        initApponitmentType();
        //初始化监听
        initListener();
    }
    private void initApponitmentType() {
        // Fetches the type list asynchronously; until it returns, the label keeps its layout text
        // and appointmentType stays null, so a quick submit sends no type.
        RequestParam requestParam = new RequestParam(HttpAPI.getAppointmentTypeList());
        HttpSender.enqueueGet(requestParam, new JsonCallback<AppointmentTypeListEntity>() {
            @Override
            public void onSuccess(AppointmentTypeListEntity respone) {
                // Codes other than 200 are ignored without a message, leaving data null for the
                // type picker.
                if (respone.getCode() == 200) {
                    data = respone.getData();
                    if (data != null && data.size() > 0) {
                        // Preselects the first type so a user who never opens the picker still
                        // sends a type.
                        tvTypeName.setText(data.get(0).getName());
                        appointmentType = data.get(0).getType();
                    }
                }
            }
        });
    }
    /**
     * 进来初始化设置时间
     */
    private void initTime() {
        Date currentTime = new Date();
        // Only month, day, hour and minute are shown, in the device's default time zone; the year
        // is prefixed separately for the server value, and the seconds become ":00".
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        String dateString = formatter.format(currentTime);
        tvTime.setText(dateString);
        // Reads back the label just set rather than dateString; both hold the same text.
        dateToServer = getDataYear() + "-" + tvTime.getText().toString() + ":00";
    }
    private void initListener() {
        // The activity itself is the watcher; only afterTextChanged does any work.
        etAppointmentTopic.addTextChangedListener(this);
    }
    /**
     * 初始化 hud
     */
    private void initHud() {
        // Cancelling only dismisses the ring; an upload already sent keeps running, and its
        // callback may still set fileUrl.
        hud = KProgressHUD.create(SubmitAppointmentActivity.this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel(getString(R.string.put))
                .setCancellable(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        hud.dismiss();
                    }
                });
        hud.setMaxProgress(100);
    }
    /**
     * 设置返回
     */
    public static void setResult(Context context, AppointmentTypeListEntity.DataBean dataBean) {
        Intent intent = new Intent();
        intent.putExtra("databean", dataBean);
        ((Activity) context).setResult(ActivityResultType.TYPE, intent);
        ((Activity) context).finish();
    }
    /**
     * 预约类型选择
     */
    @OnClick(R.id.rl_type)
    public void onTypeClicked() {
        // Passes the fetched list along, which is null if the fetch failed or has not returned;
        // onActivityResult treats a result with code TYPE as the choice.
        AppointmentTypeActivity.startActivity(this,data);
    }
    /**
     * 预约时间选择
     */
    @OnClick(R.id.rl_time)
    public void onTimeClicked() {
        // The dialog is created on the first tap and reused on later ones.
        if (appointmentDateChooseDialog == null) {
            appointmentDateChooseDialog = new AppointmentDateChooseDialog(this);
        }
        appointmentDateChooseDialog.show();
        // The listener puts the display text on the label and stores the dialog's date with ":00"
        // appended as seconds, then closes the dialog.
        appointmentDateChooseDialog.setOnSelectClickListener(new AppointmentDateChooseDialog.onSelectClickListener() {
            @Override
            public void onselectDate(String date, String dateText) {
                tvTime.setText(dateText);
                dateToServer = date + ":00";
                appointmentDateChooseDialog.dismiss();
            }
        });
    }
    /**
     * 选择地址
     */
    @OnClick(R.id.rl_iv_appointment_location)
    public void onAppointmentLocationClicked() {
        // Each tap starts a fresh location lookup, whose result arrives in mLocationListener.
        getLocation();
    }
    /**
     * 选择图片
     */
    @OnClick(R.id.submit_appointment_image)
    public void onAppointmentImageClicked() {
        doSelectImage();
    }
    /**
     * 提交
     */
    @OnClick(R.id.tv_appointment_submit)
    public void onAppointmentSubmitClicked() {
        submitAppointment();
    }
    /**
     * 提交预约
     */
    private void submitAppointment() {
        // locate is read from tvAppointmentLocation, which the location callback also fills, so
        // either a looked-up or a typed address can be submitted.
        locate = tvAppointmentLocation.getText().toString().trim();
        // An address that is empty or only whitespace stops submission with a prompt, because the
        // text is trimmed first.
        if (TextUtils.isEmpty(locate)) {
            ToastUtil.showToast(getString(R.string.select_or_write_appointment_location));
            return;
        }
        // editContentStr is not trimmed, so a topic made only of spaces passes this check.
        if (TextUtils.isEmpty(editContentStr)) {
            ToastUtil.showToast(getString(R.string.say_something));
            return;
        }
        RequestParam requestParam = new RequestParam(HttpAPI.submitAppointment());
        requestParam.put("address", locate);
        requestParam.put("content", editContentStr);
        // These coordinates are the ones the location callback last stored on ownUserInfo.
        requestParam.put("latitude", AppStatus.ownUserInfo.getLatitude());
        requestParam.put("longitude", AppStatus.ownUserInfo.getLongitude());
        // fileUrl is null when no photo was uploaded or the upload returned an error code.
        requestParam.put("photo", fileUrl);
        getDataYear();
        // dateToServer already holds the year from initTime or the full date from the time dialog.
        requestParam.put("timePoint", dateToServer);
        requestParam.put("type", appointmentType);
        // On code 200 a toast is shown and the screen closes; any other code and message go to
        // GotoWebViewUtil.next, and the screen stays open.
        HttpSender.enqueuePut(requestParam, new JsonCallback<SubmitAppointmentEntity>() {
            @Override
            public void onSuccess (SubmitAppointmentEntity respone){
                if (respone.getCode() == 200) {
                    ToastUtil.showToast(ApplicationUtils.getString(R.string.submit_success));
                    finish();
                } else {
                    GotoWebViewUtil.next(SubmitAppointmentActivity.this, respone.getCode(), respone.getMsg());
                }
            }
        });
    }
    /**
     * 获取年份
     */
    private String getDataYear() {
        // Current year as four digits in the default time zone, used as the prefix of
        // dateToServer.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        String dateString = formatter.format(currentTime);
        return dateString;
    }
    /**
     * 获取地址
     */
    private void getLocation() {
        // Any earlier client is stopped and released before a new one is made, so repeated taps do
        // not leave an old client running.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // A new helper is built for each lookup; it supplies the location options, and the
        // listener reads its verdict, so it must exist before startLocation.
        locationUtil = new LocationUtilGaoDe();
        locationUtil.autoStart();
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(locationUtil.getmLocationOption()); //设置定位参数
        mLocationClient.startLocation();// 启动定位
    }
    /**
     * 高德地图定位接口
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // The helper judges the fix: 0 from onSuccess means success, and any other value shows
            // a no-location toast.
            locationUtil.setAmapLocation(amapLocation);
            int resultCode = locationUtil.onSuccess();
            if (resultCode == 0) {//定位成功
                String city = amapLocation.getCity();
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                String country = amapLocation.getCountry();
                String province = amapLocation.getProvince();
                //put location info
                ChatApplication.getInstance().putUserLocationReq(latitude, longitude, city, province, country);
                AppStatus.ownUserInfo.setLatitude(latitude);
                AppStatus.ownUserInfo.setLongitude(longitude);
                locate = amapLocation.getAddress();
                tvAppointmentLocation.setText(locate);
            }
            else {
                ToastUtil.showToast(R.string.tips_no_location_);
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code TYPE is checked before any request code, so every result with that code
        // is taken as a type choice. An empty name keeps the old label, but appointmentType is
        // replaced regardless.
        if (resultCode == ActivityResultType.TYPE) {
            AppointmentTypeListEntity.DataBean type = (AppointmentTypeListEntity.DataBean) data.getSerializableExtra("databean");
            if (!TextUtils.isEmpty(type.getName())) {
                tvTypeName.setText(type.getName());
            }
            appointmentType = type.getType();
        } else if ((requestCode == ActivityResultType.TAKE_PHOTO) && (resultCode == RESULT_OK)) {//照了相片发生跳转
            try {
                if (imageUri != null) {
                    UCropUtils.startUCrop(SubmitAppointmentActivity.this,
                            imageUri, 1, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ((requestCode == ActivityResultType.SELECT_PHOTO) && (resultCode == RESULT_OK)) {//选择的相片，发生跳转
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    UCropUtils.startUCrop(SubmitAppointmentActivity.this,
                            uri, 1, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        //裁切过的路径
        else if ((requestCode == UCrop.REQUEST_CROP) && (resultCode == RESULT_OK)) {
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                File file = UCropUtils.getFileByUri(resultUri, SubmitAppointmentActivity.this);
                upLoadPhoto(file);
            }

        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            DebugLog.e("cropError", UCrop.getError(data).getMessage());
        }

    }

    private void doSelectImage() {
        // A new chooser dialog is made on each tap. Taking a photo first asks for CAMERA and
        // WRITE_EXTERNAL_STORAGE, and the denial callback does nothing. Picking from the gallery
        // asks for no permission.
        DialogPhotoSelect dialogPhotoSelect = new DialogPhotoSelect(this);
        dialogPhotoSelect.show();
        dialogPhotoSelect.setOnSelectClickListener(new DialogPhotoSelect.onSelectClickListener() {
            @Override
            public void onTakePhoto() {
                OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
                    @Override
                    public void onGranted() {
                        doTakePhoto();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onSelectPhoto() {
                doSelectPhoto();
            }
        });
    }

    /**
     * 上传图片
     * <p>
     * 参数为File格式，在UCropUtils返回工具类中，获取File
     *
     * @param file 裁切后的图片文件
     */
    private void upLoadPhoto(File file) {
        // The ring stays up during the upload and is closed on both the 200 and the error path.
        if (hud != null) {
            hud.show();
        }
        RequestParam requestParam = new RequestParam(HttpAPI.subappointmentUpLoadPhoto());
        HttpSender.enqueuePostUpLoadPhoto(requestParam, file, new JsonCallback<SubappointmentUpLoadPhotoEntity>() {
            @Override
            public void onSuccess(SubappointmentUpLoadPhotoEntity respone) {
                // A response that arrives after the screen started finishing is dropped, so no
                // views are touched.
                if (isFinishing()) {
                    return;
                }
                if (respone.getCode() == 200) {
                    closeHud();
                    // Even an empty URL overwrites fileUrl; only the preview load is skipped.
                    fileUrl = respone.getData();
                    if (!TextUtils.isEmpty(fileUrl)) {
                        FrescoUtil.loadUrl(fileUrl, submitAppointmentImage);
                    }
                } else {
                    ToastUtil.showToast(respone.getMsg());
                    closeHud();
                }
            }
        });
    }

    private void closeHud() {
        if (hud != null) {
            hud.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the location client the same way getLocation does, then drops the
        // reference.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    private void doTakePhoto() {
        // Timestamped name in the app's external cache. A file with the same name is deleted and
        // an empty one created for the camera to fill. An IOException here is only printed, and
        // the camera still launches.
        outputFile = new File(getExternalCacheDir(), System.currentTimeMillis() + "_temp.jpg");
        try {
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT < 24) {//android 7.0 起需使用 FileProvider
            imageUri = Uri.fromFile(outputFile);
        } else {
            imageUri = FileProvider.getUriForFile(this, AppStatus.packageName + ".FileProvider", outputFile);

        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to imageUri instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//将参数传递出去 uri
        startActivityForResult(intent, ActivityResultType.TAKE_PHOTO);

    }

    private void doSelectPhoto() {
        // Gallery pick limited to images in external storage; the result returns under
        // SELECT_PHOTO.
        Intent choosePicIntent = new Intent(Intent.ACTION_PICK, null);
        choosePicIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(choosePicIntent, ActivityResultType.SELECT_PHOTO);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field is re-read after every edit, so submit always sees the current topic text. The
        // counter is refreshed after every edit, showing zero when the text is empty.
        editContentStr = etAppointmentTopic.getText().toString();
        if (editContentStr != null && editContentStr.length() > 0) {
            // The count is the raw character length; for example, 12 characters shows "12 /30 ",
            // and the 30 is fixed text.
            callCenterEditLength.setText(editContentStr.length() + " /30 ");
        } else {
            callCenterEditLength.setText(0 + " /30 ");
        }
    }
}
