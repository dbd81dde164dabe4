package com.zennolio.usee.module_work.chat.picker;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.zennolio.usee.module_work.chat.string.StringUtil;

import java.io.File;

/**
 * Options of the picture picker (PickImageActivity).
 */
public class PickImageHelper {

    public static class PickImageOption {
        /** Title of the picker screen, a string resource. */
        public int titleResId = 0;
        /** Whether more than one picture may be picked. */
        public boolean multiSelect = false;
        /** The most pictures one pick returns when multiSelect is on. */
        public int multiSelectMaxCount = 9;
        /**
         * A new file in the app's cache; picked pictures are copied into its directory.
         */
        public String outputPath = new File(new File(ApplicationUtils.getContext().getCacheDir(), "picker"),
                StringUtil.get32UUID() + ".jpg").getAbsolutePath();
    }
}
