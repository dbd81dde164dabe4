/*
 * Holds animation timing constants and a helper that loads an image URL into a Fresco view.
 */
package com.zennolio.usee.module_work.utils;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class SendGiftUtil {
    private static final int ANIMAL_TIME = 500;
    private static final int ANIMAL_DELAY = 2000;

    private static void setImageViewPic(SimpleDraweeView iv, String path) {
        if (!path.startsWith("http")) {
            path = "http://" + path;
        }
        FrescoUtil.loadUrl(path, iv);
    }

}
