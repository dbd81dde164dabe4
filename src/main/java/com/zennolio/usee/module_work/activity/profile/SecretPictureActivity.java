/*
 * Shows the user's secret photos in a four-column grid and runs the flows for adding, pricing and
 * deleting them. getSecretPhoto loads the list and appends an add tile when fewer than eight
 * photos come back; tapping an item opens a camera-or-gallery dialog. A camera shot is resized by
 * BitMapUtil and a gallery pick is compressed by ImageCompressor. Either way the result lands in
 * pictureFile, and then SetSecretPicturePriceActivity is opened. That screen posts a
 * SecretPictureEvent, which onEvent turns into an upload, then a PUT of the free flag and price
 * for the new photo id, then a reload of the list. Deletes go through a confirmation dialog and a
 * DELETE request.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.BaseEntity;
import com.zennolio.usee.module_work.GsonEntity.UploadPhotoEntity;
import com.zennolio.usee.module_work.GsonEntity.UserPhotoSecretEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.adapter.SecretPictureAdapter;
import com.zennolio.usee.module_work.dialog.DialogDeletePhoto;
import com.zennolio.usee.module_work.dialog.DialogPhotoSelect;
import com.zennolio.usee.module_work.entity.SecretPictureEvent;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.BitMapUtil;
import com.zennolio.usee.module_work.utils.FileProvider7;
import com.zennolio.usee.module_work.utils.ImageCompressor;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecretPictureActivity extends BranchBaseActivity implements ImageCompressor.CompressListener {

    private static Uri imageUri;
    public static File outputFile;
    private RecyclerView recyclerView;

    /**
     * File that is uploaded once the price screen posts its event. It is set by the camera branch
     * of onActivityResult or by onCompressEnd; while it is null, doSetDataAdapter skips the
     * upload.
     */
    private File pictureFile;
    /**
     * Camera output file created in doTakePhoto. From API 24 on, its absolute path is also written
     * into a new MediaStore row.
     */
    private File file;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT. It is resolved back to a filesystem path when the
     * request code 4 result arrives.
     */
    private Uri imgUri;
    private Uri resultUri;
    private UploadPhotoEntity.DataBean dataBean = new UploadPhotoEntity.DataBean();
    private SecretPictureAdapter adapter;

    /**
     * Backing list for the grid: real photos plus at most one add tile. getSecretPhoto replaces
     * this reference with each fetched list.
     */
    private ArrayList<UserPhotoSecretEntity.DataBean> userPhotoSecretList = new ArrayList<>();

    /**
     * Launches with no extras; the screen loads its own data in onCreate.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SecretPictureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_picture);
        // initView must run before initAdapter, which uses the recyclerView it finds. The adapter
        // must exist before getSecretPhoto's callback calls adapter.setDatas.
        initView();
        initAdapter();
        getSecretPhoto();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus so onEvent stops receiving SecretPictureEvent once
        // the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        RecyclerViewNoBugGridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(this, 4);
        layoutManager.setSpanCount(4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Every cell gets a 12dp right and bottom gap; the four column branches (position % 4) all
        // set the same offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewAdapterPosition();
                if (position % 4 == 0) {
                    outRect.set(0, 0, Utility.dip2px(SecretPictureActivity.this, 12), Utility.dip2px(SecretPictureActivity.this, 12));
                } else if (position % 4 == 1) {
                    outRect.set(0, 0, Utility.dip2px(SecretPictureActivity.this, 12), Utility.dip2px(SecretPictureActivity.this, 12));
                } else if (position % 4 == 2) {
                    outRect.set(0, 0, Utility.dip2px(SecretPictureActivity.this, 12), Utility.dip2px(SecretPictureActivity.this, 12));
                } else if (position % 4 == 3) {
                    outRect.set(0, 0, Utility.dip2px(SecretPictureActivity.this, 12), Utility.dip2px(SecretPictureActivity.this, 12));
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SecretPictureAdapter(this);
        recyclerView.setAdapter(adapter);

        // Whichever item is tapped, the same camera-or-gallery dialog opens.
        adapter.setOnItemClick(new SecretPictureAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(UserPhotoSecretEntity.DataBean data) {
                doSelectImage();
            }
        });
        // A delete only runs after the user confirms in DialogDeletePhoto.
        adapter.setDelClickListener(
                new SecretPictureAdapter.OnItemDelClickListener() {
                    @Override
                    public void OnItemDelClick(UserPhotoSecretEntity.DataBean data, int position) {
                        doOnItemDelClick(data, position);
                    }
                }
        );
    }

    private void doOnItemDelClick(UserPhotoSecretEntity.DataBean data, int position) {
        DialogDeletePhoto dialogDeletePhoto = new DialogDeletePhoto(this);
        dialogDeletePhoto.show();
        dialogDeletePhoto.setPhotoClickListener(new DialogDeletePhoto.onDeletePhotoClickListener() {
            @Override
            public void onDelete() {
                // The delete request needs the item's id, so a null item sends nothing.
                if (data != null) {
                    doDeletePhoto(data);
                }
            }
        });

    }

    private void doSelectImage() {
        DialogPhotoSelect dialogPhotoSelect = new DialogPhotoSelect(this);
        dialogPhotoSelect.show();
        dialogPhotoSelect.setOnSelectClickListener(new DialogPhotoSelect.onSelectClickListener() {
            @Override
            public void onTakePhoto() {
                // Camera permission is requested at runtime. Only a grant starts the capture; a
                // denial does nothing and shows nothing.
                OnRequestPermission(new BaseActivity.onPermissionCallbackListener() {
                    @Override
                    public void onGranted() {
                        doTakePhoto();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                }, Manifest.permission.CAMERA);
            }

            @Override
            public void onSelectPhoto() {
                doSelectPhoto();
            }
        });
    }

    private void doTakePhoto() {
        // Without mounted external storage, no camera is launched and no feedback is shown.
        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasSdcard()) {
            // The timestamped name gives each capture a new file in the external storage root.
            file = new File(Environment.getExternalStorageDirectory(),
                    String.valueOf(System.currentTimeMillis()) + ".png");
            // 从文件中创建uri
            if (currentapiVersion < 24) {
                // 获取文件的URI地址
                imgUri = FileProvider7.getUriForFile(this, file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            } else {
                // From API 24 on, the camera gets a content uri for a new MediaStore row whose
                // DATA column points at the file, so getRealFilePath can later read the path back
                // from that row.
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                //检查是否有存储权限，以免崩溃
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    imgUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                } else {
                    Toast.makeText(this, "请开启存储权限", Toast.LENGTH_SHORT).show();
                    // Returning here skips startActivityForResult, so the camera is never launched
                    // without an output uri.
                    return;
                }
            }
            // Request code 4 routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent, 4);
        }
    }

    /**
     * True only when the state is MEDIA_MOUNTED; read-only or removed storage counts as absent.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    private void doSelectPhoto() {
        Intent choosePicIntent = new Intent(Intent.ACTION_PICK, null);
        choosePicIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 5 routes the chosen image uri to the gallery branch of onActivityResult.
        startActivityForResult(choosePicIntent, 5);
    }

    /**
     * 在列表末尾追加“添加图片”占位项
     */
    private void setViewInfo() {
        // The resource id is stored as its decimal string, which has at most 11 characters for an
        // int. doCheckData relies on that short length to tell this tile apart from real photo
        // addresses.
        UserPhotoSecretEntity.DataBean tmpImageItem = new UserPhotoSecretEntity.DataBean();
        tmpImageItem.setImage(String.valueOf(R.drawable.add_image));
        tmpImageItem.setAdd(true);
        userPhotoSecretList.add(tmpImageItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照
        if (requestCode == 4 && resultCode == -1) {
            // Camera branch (resultCode -1 is RESULT_OK): the capture is read through the path
            // behind imgUri and written by BitMapUtil into a new time-named file, which becomes
            // pictureFile.
            try {
                String realPath = getRealFilePath(imgUri);
                String filename = System.currentTimeMillis() + "_temp.jpg";

                pictureFile = BitMapUtil.bitMap2NewFile(realPath, filename, 800);

                // The price screen opens only when a path was resolved. An exception during path
                // lookup or resizing shows the take-photo failure toast instead.
                if (!TextUtils.isEmpty(realPath)) {
                    SetSecretPicturePriceActivity.startActivity(this);
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(getString(R.string.take_photo_failure));
            }

        }
        //相册
        else if (requestCode == 5 && resultCode == -1) {
            // Gallery branch: the picked uri is compressed with arguments 800, 800 and 100. The
            // result arrives later in onCompressEnd, which sets pictureFile and opens the price
            // screen.
            if (data != null) {

                try {
                    ImageCompressor.getInstance(this).withListener(this)
                            .starCompress(data.getData().toString(), 800, 800, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // Crop branch stores the output uri and opens the price screen; the upload step itself
            // reads pictureFile.
            resultUri = UCrop.getOutput(data);
            SetSecretPicturePriceActivity.startActivity(this);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            // A crop error is shown as a toast and also logged under "cropError".
            final Throwable cropError = UCrop.getError(data);
            ToastUtil.showToast(cropError.getMessage());
            DebugLog.e("cropError", cropError.getMessage());
        }
    }


    /**
     * Resolves a uri to a filesystem path. No scheme or the file scheme gives the uri path; the
     * content scheme gives the DATA column of the first row. Any other scheme, an empty cursor or
     * a null cursor gives null.
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is requested. If the provider leaves it out, index is -1 and
            // the result stays null.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Starts the upload chain for the prepared file. If pictureFile is still null, the event is
     * dropped without feedback.
     */
    private void doSetDataAdapter(SecretPictureEvent secretPictureEvent) {
        if (pictureFile != null) {
            upLoadPhoto(pictureFile, secretPictureEvent);
        }
    }

    /**
     * Removes add tiles so the list holds only real photos before a reload or delete. Any entry
     * whose image string is shorter than 20 characters is removed, which covers the tile's
     * resource id string.
     */
    private void doCheckData() {
        // 去掉占位项：占位项的图片是资源id，长度较短
        Iterator<UserPhotoSecretEntity.DataBean> iterator = userPhotoSecretList.iterator();
        while (iterator.hasNext()) {
            String s = iterator.next().getImage();
            if (s.length() < 20) {
                iterator.remove();
            }
        }
    }

    /**
     * Receives the price choice posted by SetSecretPicturePriceActivity, delivered on the main
     * thread, and starts the upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SecretPictureEvent secretPictureEvent) {
        doSetDataAdapter(secretPictureEvent);
    }


    private void initView() {
        setTitle(R.string.secret_picture, false, true);
        recyclerView = findViewById(R.id.secret_picture_recy);
    }

    /**
     * Second step of the add flow: a PUT to the id-specific endpoint sends the free flag and
     * price. On code 200, add tiles are removed and the list is reloaded from the server.
     */
    private void doSecretPhoto(UploadPhotoEntity.DataBean dataBean, SecretPictureEvent secretPictureEvent) {
        boolean free = secretPictureEvent.isFree();
        int secretPhotoPrice = secretPictureEvent.getSecretPhotoPrice();
        // A price of 0 always forces free to true. For example, paid mode with nothing typed
        // arrives as (false, 0) and is sent as (true, 0).
        if (secretPhotoPrice == 0) {
            free = true;
        }
        RequestParam requestParam = new RequestParam(HttpAPI.doSecretPhoto(dataBean.getId()));
        requestParam.put("free", free);
        requestParam.put("secretPhotoPrice", secretPhotoPrice);
        HttpSender.enqueuePut(requestParam, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity respone) {
                // Each request callback returns early once the activity is finishing, so a closing
                // screen's list and adapter are not touched.
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    doCheckData();
                    getSecretPhoto();
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * First step of the add flow: the file is posted to the upload endpoint. On code 200, the
     * returned data is kept in dataBean and its id is used by doSecretPhoto together with the
     * event's price.
     */
    private void upLoadPhoto(File file, SecretPictureEvent secretPictureEvent) {
        RequestParam requestParam = new RequestParam(HttpAPI.upLoadPhoto());
        HttpSender.enqueuePostUpLoadPhoto(requestParam, file, new JsonCallback<UploadPhotoEntity>() {
            @Override
            public void onSuccess(UploadPhotoEntity respone) {
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    dataBean = respone.getData();
                    doSecretPhoto(dataBean,secretPictureEvent);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Loads the secret photos. The response list replaces userPhotoSecretList, each entry takes
     * its image from imgAddress with the add flag cleared, and an add tile is appended when fewer
     * than 8 came back. For example, 5 photos show 6 cells and 8 photos show 8.
     */
    private void getSecretPhoto() {
        RequestParam requestParam = new RequestParam(HttpAPI.getSecretPhoto());
        HttpSender.enqueueGet(requestParam, new JsonCallback<UserPhotoSecretEntity>() {
            @Override
            public void onSuccess(UserPhotoSecretEntity respone) {
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    userPhotoSecretList.clear();
                    userPhotoSecretList = (ArrayList<UserPhotoSecretEntity.DataBean>) respone.getData();
                    for (UserPhotoSecretEntity.DataBean dataBean : userPhotoSecretList) {
                        dataBean.setAdd(false);
                        dataBean.setImage(dataBean.getImgAddress());
                    }
                    if (userPhotoSecretList.size() < 8) {
                        setViewInfo();
                    }
                    adapter.setDatas(userPhotoSecretList);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Deletes one photo by id. On code 200, add tiles are removed, the item is dropped from the
     * list and the adapter is told which item went away.
     */
    private void doDeletePhoto(UserPhotoSecretEntity.DataBean dataBean) {
        RequestParam requestParam = new RequestParam(HttpAPI.doDeletePhoto(dataBean.getId()));
        HttpSender.enqueueDeleteForm(requestParam, new JsonCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity respone) {
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    doCheckData();
                    userPhotoSecretList.remove(dataBean);
                    adapter.notifyItemRemoved(dataBean);
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }


    /**
     * Nothing is shown while compression runs.
     */
    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressEnd(ImageCompressor.CompressResult compressResult) {
        // A status of 1 ends here, leaving pictureFile unchanged and the price screen unopened.
        if (compressResult.getStatus() == 1) return;

        try {
            // The compressed output path becomes the upload file before the price screen opens, so
            // the later SecretPictureEvent finds it set.
            pictureFile = new File(compressResult.getOutPath());
            if (pictureFile != null) {
                SetSecretPicturePriceActivity.startActivity(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
