package com.zennolio.usee.module_work.adapter;

import android.support.annotation.Nullable;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.widget.SquareSimpleDraweeView;

import java.util.List;

public class DynamicImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Poster's id, compared with the signed-in user's id to decide whether the images are shown
     * unblurred.
     */
    private int  userId;

    private boolean isPay;

    /**
     * Price of the post; zero or below means the images are always shown in full.
     */
    private int cost;

    private boolean hasPay = false;

    private String imgAddress;

    public DynamicImageAdapter(@Nullable List<String> data, boolean isPay, int userId, int cost) {
        super(R.layout.item_dynamic_image_image, data);
        this.isPay = isPay;
        this.userId = userId;
        this.cost = cost;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // 非http/本地文件的地址是加密过的
        if (!item.startsWith("http")&&!item.startsWith("file:///")){
            // Decryption applies to stored addresses; plain http and local file paths are used as
            // they are.
            imgAddress = AESUtil.decryptString(item, "YOUR_AES_KEY");
        }else{
            imgAddress = item;
        }
        SquareSimpleDraweeView simpleDraweeView = (SquareSimpleDraweeView) helper.getView(R.id.image);

        // Owner, free post or VIP viewer always see the full image; isPay is only checked when all
        // three fail.
        if (AppStatus.ownUserInfo.getUserId() == Integer.valueOf(userId)
                || cost <= 0 || (cost > 0 && AppStatus.ownUserInfo.isVip())) {
            FrescoUtil.loadUrl(imgAddress, simpleDraweeView);
        } else {
            if (isPay) {
                FrescoUtil.loadUrl(imgAddress, simpleDraweeView);
            } else {
                // Unpaid viewers get a blurred load of the same address, called with 10 and 10 as
                // the blur arguments.
                FrescoUtil.showUrlBlur(simpleDraweeView, imgAddress, 10, 10);
            }
        }
    }


}
