package com.zennolio.usee.module_work.chat.picker.model;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * How the picture picker hands its result back: the picked photos travel as a Serializable list
 * under RESULT_EXTRA_PHOTO_LIST in the result Intent.
 */
public class PickerContract {

    public static final String RESULT_EXTRA_PHOTO_LIST = "photo_list";

    /**
     * The result Intent for the picked photos.
     */
    public static Intent makeDataIntent(List<PhotoInfo> photos) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_EXTRA_PHOTO_LIST, (Serializable) new ArrayList<>(photos));
        return intent;
    }

    /**
     * The photos in a picker result, or null when the Intent carries none.
     */
    @SuppressWarnings("unchecked")
    public static List<PhotoInfo> getPhotos(Intent intent) {
        if (intent == null) {
            return null;
        }
        return (List<PhotoInfo>) intent.getSerializableExtra(RESULT_EXTRA_PHOTO_LIST);
    }
}
