/*
 * Lets the signed-in user edit their profile. Fields and views are filled from the shared
 * AppStatus.ownUserInfo record. Gender and birthday are edited in place through a dialog and a
 * picker, while the other fields open child screens whose results come back to onActivityResult
 * with result code 16. Pressing save sends every working value in one PUT and copies them back
 * into ownUserInfo only after a 200 reply. A photo grid is loaded from the server: a tap opens
 * camera or gallery, the image is cropped square by UCrop and uploaded, and the grid is then
 * reloaded. A worker thread parses a bundled province file into index-aligned picker lists and
 * reports back through a Handler.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.ixderen.module.lib.utils.UCropUtils;
import com.google.gson.Gson;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.UserInformation;
import com.zennolio.usee.module_common.kprogress.KProgressHUD;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.GsonEntity.CountryEntity;
import com.zennolio.usee.module_work.GsonEntity.ImpressTagEntity;
import com.zennolio.usee.module_work.GsonEntity.UploadPhotoEntity;
import com.zennolio.usee.module_work.GsonEntity.UserPhotoEntity;
import com.zennolio.usee.module_work.GsonEntity.UserProFileEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.adapter.AlterInfoPhotoAdapter;
import com.zennolio.usee.module_work.countrypicker.bean.JsonBean;
import com.zennolio.usee.module_work.dialog.DialogAlterPhoto;
import com.zennolio.usee.module_work.dialog.DialogPhotoSelect;
import com.zennolio.usee.module_work.dialog.GenderDialog;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GetJsonDataUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * 功能描述：编辑个人资料页面
 */
public class AlterInfoActivity extends BranchBaseActivity {
    /**
     * Row containers looked up in initView; initListener registers each one so its taps reach the
     * shared onClick.
     */
    private RelativeLayout country_rel, tag_rel, gender_rel, height_rel, birthday_rel, introduction_rel, name_rel;

    /**
     * The two tag chips. With two tags the second tag goes in the first chip and the first tag in
     * the second, so the chips show the list in reverse order.
     */
    private TextView tag_textView_one, tag_textView_two;

    /**
     * add_tag_llt starts visible and is hidden only when exactly two tags are set.
     */
    private LinearLayout add_tag_llt, create_tag;

    /**
     * Made visible by getUserProFile only when the server reports the user as an anchor.
     */
    @BindView(R2.id.ll_for_anchor)
    LinearLayout llForAnchor;

    private RecyclerView recyclerView;

    private TextView name_text, gender_text, birthday_text, introduction_text, height_text, country_text, save_button;


    /**
     * Working copies of the profile. initData seeds them from ownUserInfo, dialogs and
     * child-screen results change them, and doInformation sends them.
     */
    private String name;
    private String country;
    private String countryId;
    private String birthday;
    private int height;
    private String introduction;
    /**
     * 0 means female and 1 means male, as mapped in initData and doSelectGender.
     */
    private int sexType;
    /**
     * Comma-prefixed id list: tags with ids 3 and 7 give ",3,7". doInformation removes the first
     * comma before sending.
     */
    private String tagId = "";
    /**
     * Camera output URI. doTakePhoto sets it and onActivityResult reads it for the crop step.
     * Being static, it is shared by every instance.
     */
    private static Uri imageUri;
    /**
     * The empty file that doTakePhoto creates for the camera app to write into.
     */
    public static File outputFile;

    /**
     * Replaced in onActivityResult when tags come back, passed to AlterTagActivity on a tag tap,
     * and written to ownUserInfo after a successful save.
     */
    private List<UserInformation.AnchorTagsBean> anchorTags = new ArrayList<UserInformation.AnchorTagsBean>();

    /**
     * Each successful upload's returned data is appended here.
     */
    private List<UploadPhotoEntity.DataBean> imageList = new ArrayList<UploadPhotoEntity.DataBean>();

    /**
     * Backing list for the photo grid. getPhotos replaces it with the server list and appends an
     * "add" tile when there are fewer than 8 photos.
     */
    private ArrayList<UserPhotoEntity.DataBean> userPhotoList = new ArrayList<UserPhotoEntity.DataBean>();

    private AlterInfoPhotoAdapter adapter;

    /**
     * Progress dialog shown while a photo is uploading.
     */
    private KProgressHUD hud;

    /**
     * Static flag set by the Handler's success and failure messages and by doSetCountry.
     */
    private static boolean isLoaded = false;
    /**
     * Rebuilt by doSetBirthday on every birthday tap. The custom buttons inside its layout refer
     * to this field to return data and dismiss.
     */
    private TimePickerView pvCustomLunar;

    /**
     * Plain launch with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AlterInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_info);
        // Binding must come before initData and initListener, which use @BindView fields such as
        // occupationText and sanWei.
        ButterKnife.bind(this);
        initView();
        // Handled by mHandler, which starts the province-parsing thread only if none exists yet.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initHud();
        // initData below reads whatever ownUserInfo holds at this moment; this request updates
        // ownUserInfo in its own callback.
        getUserProFile();
        initData();
        // The adapter must exist before getPhotos' callback calls adapter.setDatas.
        initAdapter();
        getPhotos();
        initListener();
    }

    /**
     * The HUD uses a determinate annular style on a 0–100 scale. Cancelling it only dismisses the
     * dialog; the upload request is not touched here.
     */
    private void initHud() {
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel(getString(R.string.put))
                .setCancellable(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        hud.dismiss();
                    }
                });
        hud.setMaxProgress(100);
    }

    /**
     * Copies the cached profile into the working fields and their text views, then rebuilds tagId
     * and the tag chips from the cached tag list.
     */
    private void initData() {
        name = AppStatus.ownUserInfo.getNickName();
        name_text.setText(name);

        sexType = AppStatus.ownUserInfo.getUserSex();
        // Only 0 and 1 are mapped; any other value leaves gender_text as the layout set it.
        if (sexType == 0) {
            gender_text.setText(getString(R.string.female));
        } else if (sexType == 1) {
            gender_text.setText(getString(R.string.male));
        }

        birthday = AppStatus.ownUserInfo.getBirthDay();
        birthday_text.setText(birthday);

        //设置签名
        introduction = AppStatus.ownUserInfo.getSignatures();
        introduction_text.setText(introduction);

        //设置身高
        height = AppStatus.ownUserInfo.getHeight();
        // height is an int, so the cache value is shown as its decimal text, for example 170 as
        // "170".
        height_text.setText(String.valueOf(height));
        country = AppStatus.ownUserInfo.getCountry();
        country_text.setText(country);


        youroccupation = AppStatus.ownUserInfo.getOccupation();
        yourEmotionalState = AppStatus.ownUserInfo.getEmotionally();
        bust = AppStatus.ownUserInfo.getBust();
        theWaist = AppStatus.ownUserInfo.getWaistline();
        hipline = AppStatus.ownUserInfo.getHip();

        occupationText.setText(youroccupation);
        emotionalStateText.setText(yourEmotionalState);
        bustText.setText(bust);
        theWaistText.setText(theWaist);
        hiplineText.setText(hipline);

        //设置tag
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        anchorTags = AppStatus.ownUserInfo.getAnchorTags();
        // A null list leaves tagId empty and the chips as initView left them.
        if (anchorTags != null) {
            add_tag_llt.setVisibility(View.VISIBLE);
            String tagIdInside = "";
            for (UserInformation.AnchorTagsBean anchorTagsBean : anchorTags) {
                // Each id gets a leading comma, so ids 3 then 7 build ",3" and then ",3,7".
                tagIdInside = tagIdInside + "," + anchorTagsBean.getId();
            }
            tagId = tagIdInside;

            // Only sizes 1 and 2 restyle the chips; an empty list or more than two tags leaves
            // them untouched. Color.parseColor throws IllegalArgumentException if a tag's color
            // string is not a valid color.
            if (anchorTags.size() == 1) {
                gradientDrawable1.setCornerRadius(36);
                gradientDrawable1.setColor(Color.parseColor(anchorTags.get(0).getColor()));
                tag_textView_one.setText(anchorTags.get(0).getEnName());
                tag_textView_one.setBackground(gradientDrawable1);
                add_tag_llt.setVisibility(View.VISIBLE);
                tag_textView_two.setVisibility(View.GONE);
            }

            // Two tags fill both chips in reverse list order and hide the add-tag button.
            if (anchorTags.size() == 2) {

                gradientDrawable1.setCornerRadius(36);
                gradientDrawable1.setColor(Color.parseColor(anchorTags.get(1).getColor()));
                tag_textView_one.setText(anchorTags.get(1).getEnName());
                tag_textView_one.setBackground(gradientDrawable1);

                gradientDrawable2.setCornerRadius(36);
                gradientDrawable2.setColor(Color.parseColor(anchorTags.get(0).getColor()));
                tag_textView_two.setText(anchorTags.get(0).getEnName());
                tag_textView_two.setBackground(gradientDrawable2);
                tag_textView_two.setVisibility(View.VISIBLE);
                add_tag_llt.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Sets up a 4-column vertical grid of photos. Any tile tap opens the source chooser, and the
     * delete listener opens the photo action dialog under the guards checked there.
     */
    private void initAdapter() {
        //设置图片列表
        GridLayoutManager gridLayoutManager = new RecyclerViewNoBugGridLayoutManager(this, 4);
        gridLayoutManager.setSpanCount(4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getViewAdapterPosition can be RecyclerView.NO_POSITION (-1) while an item is
                // being removed. In Java -1 % 4 is -1, which matches no branch, so such a view
                // keeps only the offsets from the super call.
                int itemPosition = lp.getViewAdapterPosition();

                // All four column cases set the same offsets: 12dp above and 12dp to the right,
                // converted to pixels by Utility.dip2px.
                if (itemPosition % 4 == 0) {
                    outRect.set(0, Utility.dip2px(AlterInfoActivity.this, 12), Utility.dip2px(AlterInfoActivity.this, 12), 0);
                } else if (itemPosition % 4 == 1) {
                    outRect.set(0, Utility.dip2px(AlterInfoActivity.this, 12), Utility.dip2px(AlterInfoActivity.this, 12), 0);
                } else if (itemPosition % 4 == 2) {
                    outRect.set(0, Utility.dip2px(AlterInfoActivity.this, 12), Utility.dip2px(AlterInfoActivity.this, 12), 0);
                } else if (itemPosition % 4 == 3) {
                    outRect.set(0, Utility.dip2px(AlterInfoActivity.this, 12), Utility.dip2px(AlterInfoActivity.this, 12), 0);
                }
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AlterInfoPhotoAdapter(this);
        recyclerView.setAdapter(adapter);
        //添加点击照片进行上传或更换照片的设置
        adapter.setOnItemClick(new AlterInfoPhotoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(UserPhotoEntity.DataBean data) {
                // The tapped item is not used; every tile leads to the same camera-or-gallery
                // choice.
                doSelectImage();
            }
        });
        //添加点击照片，设为头像或者删除该照片监听
        adapter.setDelClickListener(new AlterInfoPhotoAdapter.OnItemDelClickListener() {
            // The count checked below leaves out the "add" tile when it is present. Position 0 is
            // never offered for deletion or for becoming the head image.
            @Override
            public void OnItemDelClick(UserPhotoEntity.DataBean data, int position) {
                //删除图片，判断图片的大小是否大于2，如果大于2则可以进行删除，只能剩下2张不能再删除
                if (getPhotoCount() > 2 && position > 0) {
                    // Example: three real photos plus the add tile count as 3, so taps at
                    // positions 1 and above open the dialog. With only two photos nothing happens.
                    doOnItemDelClick(data, position);
                }
            }
        });
    }

    /**
     * Counts real photos by skipping entries whose image equals the marker string setViewInfo
     * writes, the add_image resource id in decimal. Five photos plus the add tile give 5.
     */
    private int getPhotoCount() {
        int count = 0;
        for (UserPhotoEntity.DataBean item : userPhotoList) {
            if (!String.valueOf(R.drawable.add_image).equals(item.getImage())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Shows the photo action dialog. Both actions act on the data item captured here.
     */
    private void doOnItemDelClick(final UserPhotoEntity.DataBean data, int position) {
        DialogAlterPhoto dialog = new DialogAlterPhoto(AlterInfoActivity.this);
        dialog.show();
        dialog.setPhotoClickListener(new DialogAlterPhoto.onSetPhotoClickListener() {
            @Override
            public void onSetAsPortrait() {
                doPhotoHead(data);
            }

            @Override
            public void onDelete() {
                if (data != null) {
                    // Deletion is skipped for a null item.
                    doDeletePhoto(data);
                }
            }
        });
    }

    /**
     * The camera path runs only after CAMERA and WRITE_EXTERNAL_STORAGE are granted through the
     * base class's OnRequestPermission, and a denial does nothing. The gallery path asks for no
     * permission here.
     */
    private void doSelectImage() {
        DialogPhotoSelect dialog = new DialogPhotoSelect(AlterInfoActivity.this);
        dialog.show();
        dialog.setOnSelectClickListener(new DialogPhotoSelect.onSelectClickListener() {
            @Override
            public void onTakePhoto() {
                //拍照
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
                //相册

                doSelectPhoto();
            }
        });
    }

    private void doTakePhoto() {
        // The file name is the current time in milliseconds followed by "_temp.jpg", inside the
        // app's external cache directory.
        outputFile = new File(getExternalCacheDir(), System.currentTimeMillis() + "_temp.jpg");
        try {
            if (outputFile.exists()) {
                outputFile.delete();
            }
            // If creating the file throws, the stack trace is printed and the URI and capture
            // intent are still built for the same path.
            outputFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT < 24) {
            imageUri = Uri.fromFile(outputFile);
        } else {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", outputFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 4 is also the country screen's code. onActivityResult tells them apart by
        // result code: 16 comes from a child screen and RESULT_OK from the camera.
        startActivityForResult(intent, 4);
    }

    private void doSelectPhoto() {
        Intent choosePicIntent = new Intent(Intent.ACTION_PICK, null);
        choosePicIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 5 also matches the tag result and is told apart the same way, by RESULT_OK
        // against 16.
        startActivityForResult(choosePicIntent, 5);
    }

    /**
     * Appends the "add" tile. Its image is the add_image resource id written as a decimal string,
     * the marker that getPhotoCount skips and doCheckData removes, and its add flag is true.
     */
    private void setViewInfo() {
        //给图片列表添加添加图片的imageItem
        UserPhotoEntity.DataBean tmpImageItem = new UserPhotoEntity.DataBean();
        tmpImageItem.setImage(String.valueOf(R.drawable.add_image));
        tmpImageItem.setAdd(true);
        userPhotoList.add(tmpImageItem);
    }


    /**
     * Looks up the views that ButterKnife does not bind.
     */
    private void initView() {
        setTitle(R.string.edit_profile, false, true);
        recyclerView = (RecyclerView) findViewById(R.id.info_photo_recy);
        name_rel = findViewById(R.id.name_rel);
        name_text = (TextView) findViewById(R.id.name_text);
        gender_rel = (RelativeLayout) findViewById(R.id.gender_rel);
        gender_text = (TextView) findViewById(R.id.gender_text);
        birthday_rel = findViewById(R.id.birthday_rel);
        birthday_text = (TextView) findViewById(R.id.birthday_text);
        introduction_rel = findViewById(R.id.introduction_rel);
        introduction_text = (TextView) findViewById(R.id.introduction_text);
        height_rel = findViewById(R.id.height_rel);
        height_text = (TextView) findViewById(R.id.height_text);
        country_rel = findViewById(R.id.country_rel);
        country_text = (TextView) findViewById(R.id.country_text);
        tag_rel = findViewById(R.id.tag_rel);
        add_tag_llt = (LinearLayout) findViewById(R.id.add_tag_llt);
        create_tag = (LinearLayout) findViewById(R.id.create_tag);
        tag_textView_two = (TextView) findViewById(R.id.tag_textView_two);
        tag_textView_one = (TextView) findViewById(R.id.tag_textView_one);
        save_button = (TextView) findViewById(R.id.save_button);
        // The add-tag button starts visible; initData hides it only when two tags exist.
        add_tag_llt.setVisibility(View.VISIBLE);
    }

    /**
     * Passes this activity as the listener for every row and for the save button, so each tap is
     * routed by id in onClick.
     */
    private void initListener() {
        name_rel.setOnClickListener(this);
        gender_rel.setOnClickListener(this);
        birthday_rel.setOnClickListener(this);
        introduction_rel.setOnClickListener(this);
        height_rel.setOnClickListener(this);
        country_rel.setOnClickListener(this);
        tag_rel.setOnClickListener(this);
        sanWei.setOnClickListener(this);
        occupation.setOnClickListener(this);
        emotionalState.setOnClickListener(this);
        save_button.setOnClickListener(this);
    }

    //修改后返回的值
    public static void setResult(Context context, String info) {
        Intent intent = new Intent();
        intent.putExtra("info", info);
        ((Activity) context).setResult(16, intent);
        ((Activity) context).finish();
    }

    //选择国家后返回的值
    public static void setResult(Context context, CountryEntity.DataBean.CourtyBean courty) {
        Intent intent = new Intent();
        intent.putExtra("courty", courty);
        ((Activity) context).setResult(16, intent);
        ((Activity) context).finish();
    }

    //选择标签后返回的值
    public static void setResult(Context context, List<ImpressTagEntity> dataBeanList) {
        Intent intent = new Intent();
        intent.putExtra("dataBeanList", (Serializable) dataBeanList);
        ((Activity) context).setResult(16, intent);
        ((Activity) context).finish();
    }

    /**
     * Handles two kinds of result. Code 16 comes from child screens and is matched by request
     * code: 1 name, 2 introduction, 3 height, 4 country, 5 tags, 6 occupation, 7 emotional state,
     * 8 body measurements. RESULT_OK comes from the camera (4), the gallery (5) or UCrop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 16) {
            // Read for every 16 result. The country and tag branches carry other extras and ignore
            // this value.
            String info = data.getStringExtra("info");

            if (requestCode == 1) {
                name_text.setText(info);
                name = name_text.getText().toString();

            } else if (requestCode == 2) {
                introduction_text.setText(info);
                introduction = introduction_text.getText().toString();

            } else if (requestCode == 3) {
                height_text.setText(info);
                // Integer.valueOf throws NumberFormatException unless the text is a whole number:
                // "170" gives 170, but "170cm" fails.
                height = Integer.valueOf(height_text.getText().toString());

            } else if (requestCode == 4) {
                CountryEntity.DataBean.CourtyBean courty = (CountryEntity.DataBean.CourtyBean) data.getSerializableExtra("courty");
                // Language types "0" and "1" use the bean's name; any other value uses nameEn.
                if ("0".equals(AppStatus.languageType) || "1".equals(AppStatus.languageType)) {
                    country = courty.getName();
                } else
                    country = courty.getNameEn();
                // countryId is set only here; initData does not seed it.
                countryId = String.valueOf(courty.getId());
                country_text.setText(country);

            } else if (requestCode == 5) {
                List<ImpressTagEntity> dataBeans = (List<ImpressTagEntity>) data.getSerializableExtra("dataBeanList");
                // Rebuilds anchorTags and tagId from the returned list, then styles the chips as
                // initData does. Sizes other than 1 and 2 leave the chips unchanged.
                anchorTags = new ArrayList<>();
                tagId = "";
                for (ImpressTagEntity impressTagEntity : dataBeans) {
                    UserInformation.AnchorTagsBean anchorTagsBean = new UserInformation.AnchorTagsBean();
                    anchorTagsBean.setId(impressTagEntity.getId());
                    anchorTagsBean.setColor(impressTagEntity.getColor());
                    anchorTagsBean.setEnName(impressTagEntity.getEnName());
                    anchorTags.add(anchorTagsBean);
                    tagId = tagId + "," + impressTagEntity.getId();
                }
                GradientDrawable gradientDrawable1 = new GradientDrawable();
                GradientDrawable gradientDrawable2 = new GradientDrawable();

                if (anchorTags.size() == 1) {
                    gradientDrawable1.setCornerRadius(36);

                    gradientDrawable1.setColor(Color.parseColor(anchorTags.get(0).getColor()));
                    tag_textView_one.setText(anchorTags.get(0).getEnName());
                    tag_textView_one.setBackground(gradientDrawable1);
                    add_tag_llt.setVisibility(View.VISIBLE);
                    tag_textView_two.setVisibility(View.GONE);
                } else if (anchorTags.size() == 2) {
                    add_tag_llt.setVisibility(View.GONE);
                    tag_textView_two.setVisibility(View.VISIBLE);
                    gradientDrawable1.setCornerRadius(36);


                    gradientDrawable1.setColor(Color.parseColor(anchorTags.get(1).getColor()));
                    tag_textView_one.setText(anchorTags.get(1).getEnName());
                    tag_textView_one.setBackground(gradientDrawable1);


                    gradientDrawable2.setCornerRadius(36);

                    gradientDrawable2.setColor(Color.parseColor(anchorTags.get(0).getColor()));
                    tag_textView_two.setText(anchorTags.get(0).getEnName());
                    tag_textView_two.setBackground(gradientDrawable2);
                }
            } else if (requestCode == 6) {
                occupationText.setText(info);
                youroccupation = occupationText.getText().toString();
            } else if (requestCode == 7) {
                emotionalStateText.setText(info);
                yourEmotionalState = emotionalStateText.getText().toString();
            } else if (requestCode == 8) {
                // info holds "bust,waist,hip". For example "86,60,88" gives bust "86", theWaist
                // "60" and hipline "88". Fewer than three parts throws
                // ArrayIndexOutOfBoundsException.
                String[] split = info.split(",");
                bust = split[0];
                theWaist = split[1];
                hipline = split[2];
                bustText.setText(split[0]);
                theWaistText.setText(split[1]);
                hiplineText.setText(split[2]);
                // Keeps the raw comma-joined string as well as the three parts.
                threeCircles = info;
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {

            try {
                // Crops the camera shot at a 1:1 ratio. A null imageUri skips cropping, and
                // nothing is uploaded.
                if (imageUri != null) {
                    UCropUtils.startUCrop(this, imageUri, 1f, 1f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    // The gallery returns a content URI, which goes straight to a 1:1 crop.
                    Uri uri = data.getData();
                    UCropUtils.startUCrop(this, uri, 1f, 1f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The cropped image is turned back into a File and uploaded. A null output URI ends
            // the flow here.
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                File file = UCropUtils.getFileByUri(resultUri, this);
                upLoadPhoto(file);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            // Crop errors are only logged.
            DebugLog.e("cropError", UCrop.getError(data).getMessage());
        }

    }


    /**
     * Removes every entry whose image string is shorter than 20 characters. The add tile's marker
     * is a decimal int, at most 10 characters (2147483647), so it is always removed. Image
     * addresses of 20 or more characters are kept.
     */
    private void doCheckData() {
        Iterator<UserPhotoEntity.DataBean> iterator = userPhotoList.iterator();
        while (iterator.hasNext()) {
            UserPhotoEntity.DataBean tmpImageItem = iterator.next();
            String s = tmpImageItem.getImage();
            if (s.length() < 20) {
                iterator.remove();
            }
        }
    }

    //选择性别
    private void doSelectGender() {
        GenderDialog dialog = new GenderDialog(AlterInfoActivity.this);
        dialog.show();
        dialog.setOnSelectClickListener(new GenderDialog.onSelectClickListener() {
            @Override
            public void onSelectFemale() {
                gender_text.setText(getString(R.string.female));
                sexType = 0;
            }

            @Override
            public void onSelectMale() {
                gender_text.setText(getString(R.string.male));
                sexType = 1;
            }
        });
    }

    //选择出生日期
    private void doSetBirthday() {
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January.
        selectedDate.set(1990, 0, 1);
        Calendar startDate = Calendar.getInstance();//起始时间
        startDate.set(1900, 0, 1);
        // The end of the range is the current moment, so future dates cannot be chosen.
        final Calendar endDate = Calendar.getInstance();//终止时间
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthday_text.setText(getTime(date));
                birthday = birthday_text.getText().toString();
            }

        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData fires the OnTimeSelectListener with the picked date;
                                // dismissing without it drops the choice.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .build();
    }


    /**
     * Formats as month-day-year with two-digit month and day, for example month 3 and day 5 give
     * "03-05-" followed by the four-digit year. This text is what doInformation sends and stores
     * as the birthday.
     */
    private String getTime(Date date) {
    /* month format, for example Jan=01,Feb=02... Dec=12*/
        DebugLog.e("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        return format.format(date);
    }

    //公共的点击事件
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int idView = v.getId();
        if (idView == R.id.name_rel) {
            AlterNameActivity.startActivity(this);
        } else if (idView == R.id.gender_rel) {
            doSelectGender();
        } else if (idView == R.id.birthday_rel) {
            doSetBirthday();
            pvCustomLunar.show();
        } else if (idView == R.id.introduction_rel) {
            AlterIntroductionActivity.startActivity(this);
        } else if (idView == R.id.height_rel) {
            AlterHeightActivity.startActivity(this);
        } else if (idView == R.id.country_rel) {
            AlterCountryActivity.startActivity(this);
        } else if (idView == R.id.tag_rel) {
            AlterTagActivity.startActivity(this, anchorTags);
        } else if (idView == R.id.emotional_state) {
            EmotionalStateActivity.startActivity(this);
        } else if (idView == R.id.occupation) {
            OccupationActivity.startActivity(this);
        } else if (idView == R.id.san_wei) {
            ThreeCirclesActivity.startActivity(this);
        } else if (idView == R.id.save_button) {
            doInformation();
        }
    }


    /**
     * Three-level picker data aligned by index: options2Items.get(i) lists the cities of
     * options1Items.get(i), and options3Items.get(i).get(c) lists the areas of that city.
     */
    private OptionsPickerView pvOptions;
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Message codes understood by mHandler.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Created with no looper argument while the activity is being built, so it handles messages on
     * the main thread. It is the hand-off point for the parsing thread's result.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        DebugLog.e("开始解析");
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        // The thread field stays set after the first start, so a repeated
                        // MSG_LOAD_DATA does not parse again.
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    DebugLog.e("解析成功");
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    DebugLog.e("解析失败");
                    isLoaded = false;
                    break;
                default:
                    break;
            }

        }
    };
    @BindView(2131493553)
    TextView occupationText;
    @BindView(R2.id.the_waist_text)
    TextView theWaistText;
    @BindView(R2.id.emotional_state_text)
    TextView emotionalStateText;
    /**
     * Working copies of occupation, emotional state and the three body measurements. initData
     * seeds them, onActivityResult updates them, and doInformation sends them.
     */
    private String youroccupation;
    private String yourEmotionalState;
    private String bust;
    private String theWaist;
    private String hipline;
    @BindView(R2.id.hipline_text)
    TextView hiplineText;
    @BindView(2131493016)
    TextView bustText;
    /**
     * The last raw "bust,waist,hip" string returned by the measurements screen.
     */
    private String threeCircles;
    @BindView(2131493551)
    RelativeLayout occupation;
    @BindView(R2.id.emotional_state)
    RelativeLayout emotionalState;
    @BindView(2131493753)
    RelativeLayout sanWei;
    /**
     * The province-parsing worker, created at most once by mHandler.
     */
    private Thread thread;

    /**
     * Shows a two-column picker built from the province and city lists. Confirming writes the
     * chosen city name into country_text.
     */
    private void showPickerView() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                // Empty lists, or a province with no cities, yield "" instead of an index lookup.
                // Example: province 2 and city 0 give options2Items.get(2).get(0).
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";

                String tx = opt1tx + opt2tx + opt3tx;

                country_text.setText(opt2tx);

            }
        })

                .setTitleBgColor(getResources().getColor(R.color.white))
                .setCancelColor(getResources().getColor(R.color.text_292929))
                .setSubmitColor(getResources().getColor(R.color.color_FF0444))
                .setDividerColor(getResources().getColor(R.color.have_line))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread. It reads province.json from assets, parses it, and appends one
     * city list and one area list per province so all three lists stay index-aligned.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            // Each city's areas are copied into a new list so the picker data does not share the
            // parsed beans' lists.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Reported through mHandler so the flag is set on the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses a JSON array element by element with Gson. Any exception posts MSG_LOAD_FAILED and
     * returns the beans parsed so far, which may be none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Marks the data as loaded and opens the picker.
     */
    private void doSetCountry() {
        isLoaded = true;
        showPickerView();
    }

    //修改个人信息提交
    private void doInformation() {
        // Removes only the leading comma: ",3,7" becomes "3,7", and an empty tagId stays empty.
        String anchorTag = tagId.replaceFirst(",", "");
        RequestParam param = new RequestParam(HttpAPI.doInformation());
        param.put("anchorTag", anchorTag);
        param.put("autograph", introduction);
        param.put("birthday", birthday);
        param.put("country", countryId);
        param.put("height", height);
        param.put("nickName", name);
        param.put("sex", sexType);
        param.put("occupation", youroccupation);
        param.put("emotionally", yourEmotionalState);

        param.put("bust", bust);
        param.put("waistline", theWaist);
        param.put("hip", hipline);
        // ownUserInfo is updated and the screen finished only on code 200. Other codes show the
        // server message, and a transport failure shows a generic error, so the cache keeps its
        // old values.
        HttpSender.enqueuePut(param, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity respone) {
                // A callback that arrives after the activity started finishing does nothing.
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    AppStatus.ownUserInfo.setAnchorTags(anchorTags);
                    AppStatus.ownUserInfo.setSignatures(introduction_text.getText().toString());
                    AppStatus.ownUserInfo.setBirthDay(birthday_text.getText().toString());
                    AppStatus.ownUserInfo.setCountry(country_text.getText().toString());
                    AppStatus.ownUserInfo.setHeight(height);
                    AppStatus.ownUserInfo.setNickName(name_text.getText().toString());
                    AppStatus.ownUserInfo.setUserSex(sexType);
                    AppStatus.ownUserInfo.setOccupation(youroccupation);
                    AppStatus.ownUserInfo.setEmotionally(yourEmotionalState);
                    AppStatus.ownUserInfo.setBust(bust);
                    AppStatus.ownUserInfo.setWaistline(theWaist);
                    AppStatus.ownUserInfo.setHip(hipline);
                    finish();
                } else {
                    ToastUtil.showToast(respone.getMsg());

                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                ToastUtil.showToast(R.string.tips_data_error);

            }
        });
    }

    //上传图片
    private void upLoadPhoto(File file) {
        if (hud != null) {
            hud.show();
        }
        RequestParam param = new RequestParam(HttpAPI.upLoadPhoto());
        HttpSender.enqueuePostUpLoadPhoto(param, file, new JsonCallback<UploadPhotoEntity>() {
            @Override
            public void onSuccess(UploadPhotoEntity respone) {
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    closeHud();
                    // Removes the add tile before getPhotos replaces the list with fresh server
                    // data.
                    doCheckData();
                    getPhotos();
                    imageList.add(respone.getData());

                } else {
                    closeHud();
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                closeHud();
            }
        });
    }

    //关闭加载等待条
    private void closeHud() {
        if (hud != null) {
            hud.dismiss();
        }
    }

    //获取个人相册列表
    private void getPhotos() {
        RequestParam param = new RequestParam(HttpAPI.getPhotos());
        HttpSender.enqueueGet(param, new JsonCallback<UserPhotoEntity>() {
            @Override
            public void onSuccess(UserPhotoEntity respone) {
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    // clear() empties the previous list object; the field then points to the
                    // server's list, which must be an ArrayList for the cast to succeed.
                    userPhotoList.clear();
                    userPhotoList = (ArrayList<UserPhotoEntity.DataBean>) respone.getData();
                    for (UserPhotoEntity.DataBean data : userPhotoList) {
                        data.setAdd(false);
                        data.setImage(data.getImgAddress());
                    }
                    if (userPhotoList.size() < 8) {
                        setViewInfo();
                    }
                    adapter.setDatas(userPhotoList);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }


    //点击照片删除该照片
    private void doDeletePhoto(final UserPhotoEntity.DataBean data) {
        RequestParam param = new RequestParam(HttpAPI.doDeletePhoto(data.getId()));
        HttpSender.enqueueDeleteForm(param, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity respone) {
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    doCheckData();
                    getPhotos();

                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }


    //设为头像
    private void doPhotoHead(final UserPhotoEntity.DataBean data) {
        RequestParam param = new RequestParam(HttpAPI.doPhotoHead(data.getId()));
        HttpSender.enqueuePut(param, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity respone) {
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    if (AppStatus.ownUserInfo.isAnchor()) {
                        ToastUtil.showToast(getResources().getString(R.string.set_head_image_waiting));
                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.set_success));
                    }

                    adapter.setDatas(userPhotoList);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }


    //获取个人信息接口
    private void getUserProFile() {
        RequestParam param = new RequestParam(HttpAPI.getUserProFile());
        HttpSender.enqueueGet(param, new JsonCallback<UserProFileEntity>() {
            @Override
            public void onSuccess(UserProFileEntity respone) {
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    UserProFileEntity.DataBean dataBean = respone.getData();
                    AppStatus.ownUserInfo.setAnchor(dataBean.isAnchor());
                    AppStatus.ownUserInfo.setHeadImage(dataBean.getSmallImage());
                    AppStatus.ownUserInfo.setUserBgImage(dataBean.getBigImage());
                    AppStatus.ownUserInfo.setChatPrice(dataBean.getChatPrice());
                    AppStatus.ownUserInfo.setFollow(dataBean.getFollowsQuantity());
                    AppStatus.ownUserInfo.setFans(dataBean.getFansQuantity());
                    AppStatus.ownUserInfo.setUserCash(dataBean.getGoldCoin());
                    AppStatus.ownUserInfo.setBaseLevel(dataBean.getLevel());
                    AppStatus.ownUserInfo.setNickName(dataBean.getNickName());
                    AppStatus.ownUserInfo.setAuthStatus(dataBean.getAuthStatus());

                    // Anchors get the tag row and the anchor-only section shown; for other users
                    // this code leaves their visibility unchanged.
                    if (AppStatus.ownUserInfo.isAnchor()) {
                        tag_rel.setVisibility(View.VISIBLE);
                        llForAnchor.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }
}
