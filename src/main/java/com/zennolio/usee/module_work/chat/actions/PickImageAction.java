package com.zennolio.usee.module_work.chat.actions;

import android.app.Activity;
import android.content.Intent;

import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.chat.picker.PickImageHelper;
import com.zennolio.usee.module_work.chat.picker.activity.PickImageActivity;
import com.zennolio.usee.module_work.chat.picker.model.PhotoInfo;
import com.zennolio.usee.module_work.chat.picker.model.PickerContract;

import java.io.File;
import java.util.List;

/**
 * An action that picks pictures from the device (PickImageActivity) and hands each picked file,
 * with its width and height in pixels, to onPicked.
 */
public abstract class PickImageAction extends BaseAction {

    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    /** At most this many pictures at once when multiSelect is on. */
    private static final int PICK_IMAGE_COUNT = 9;

    private final boolean multiSelect;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    /**
     * Called once for each picked picture, with its width, then its height. (ImageAction names
     * the two the other way round, but hands them on in this order to
     * MessageUtil.createMessageBeanForImage(path, width, height).)
     */
    protected abstract void onPicked(File file, int width, int height);

    @Override
    public void onClick() {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.multiSelect = multiSelect;
        option.multiSelectMaxCount = multiSelect ? PICK_IMAGE_COUNT : 1;
        PickImageActivity.start(getActivity(), makeRequestCode(REQUEST_CODE_PICK_IMAGE),
                PickImageActivity.FROM_LOCAL, option.outputPath, option.multiSelect,
                option.multiSelectMaxCount, true, false, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK_IMAGE || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<PhotoInfo> photos = PickerContract.getPhotos(data);
        if (photos == null) {
            ToastUtil.showToast(R.string.picker_image_error);
            return;
        }
        for (PhotoInfo photo : photos) {
            if (photo.getAbsolutePath() == null) {
                continue;
            }
            File file = new File(photo.getAbsolutePath());
            if (file.exists()) {
                onPicked(file, photo.getWidth(), photo.getHeight());
            }
        }
    }
}
