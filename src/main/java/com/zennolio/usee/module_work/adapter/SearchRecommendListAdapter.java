/*
 * Lays out recommended users as square tiles, two per row, each with a picture, nickname, ID,
 * per-minute price, address and an online-status indicator. For each bind, convert copies the
 * item's values and the row's views into fields and then calls showSmall, which reads those
 * fields. So the fields only ever describe the row being bound, and showSmall must run after they
 * are filled.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.DeviceUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.RecommendEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendListAdapter extends BaseQuickAdapter<RecommendEntity.DataBean, BaseViewHolder> {
    List<RecommendEntity.DataBean> data = new ArrayList<>();
    private Context context;
    /**
     * Tile side in pixels: screen width minus three 5dp gaps, halved. On a 1080px screen where 5dp
     * is 15px this gives (1080 - 45) / 2 = 517 with integer division.
     */
    private final int width;
    private String nickName;
    private int anchorId;
    private String autograph;
    private int chatPrice;
    private String smallImage;
    private RelativeLayout rlbig;

    private RelativeLayout rlSmall;

    private TextView tv_nick_name;
    private TextView tv_nick_name_big;
    private TextView tv_distance;
    private TextView tv_distance_big;
    private TextView tv_anchorId;
    private TextView tv_anchorId_big;
    private TextView tv_location;
    private TextView tv_location_big;

    public SearchRecommendListAdapter(Context context, List<RecommendEntity.DataBean> data) {
        super(R.layout.fm_homepage_item, data);
        this.context = context;
        this.data = data;
        width = (DeviceUtil.getWidth(context) - (Utility.dip2px(context, 5) * 3)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendEntity.DataBean item) {
        // These fields are overwritten on every bind and read by showSmall a few lines later; they
        // do not keep the values of other rows.
        nickName = item.getNickName();
        anchorId = item.getAnchorId();
        autograph = item.getShowAddress();
        chatPrice = item.getChatPrice();
        smallImage = item.getSmallImage();


        ImageView iv_is_online_or_not = (ImageView) helper.getView(R.id.iv_is_online_or_not);
        SimpleDraweeView iv_picture = helper.getView(R.id.iv_picture);
        View view = helper.getView(R.id.rl_homepage_item);
        // View references are also stored in fields so that showSmall, which takes no arguments,
        // can fill the views of the row being bound.
        rlbig = (RelativeLayout) helper.getView(R.id.rl_big);
        rlSmall = (RelativeLayout) helper.getView(R.id.rl_small);

        tv_nick_name = (TextView) helper.getView(R.id.tv_nick_name);
        tv_nick_name_big = (TextView) helper.getView(R.id.tv_nick_name_big);

        tv_distance = (TextView) helper.getView(R.id.tv_distance);
        tv_distance_big = (TextView) helper.getView(R.id.tv_distance_big);

        tv_anchorId = (TextView) helper.getView(R.id.tv_anchorId);
        tv_anchorId_big = (TextView) helper.getView(R.id.tv_anchorId_big);

        tv_location = (TextView) helper.getView(R.id.tv_location);
        tv_location_big = (TextView) helper.getView(R.id.tv_location_big);


        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The status is held as a double but compared with whole numbers 0, 1 and 2; any other
        // value leaves the reused row's text and dot unchanged.
        double userStatus = item.getUserStatus();
        // Forcing equal width and height makes every tile a square of the computed side.
        layoutParams.height = width;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        // Every row uses the small layout; the big layout is always hidden here.
        showSmall();
        iv_picture.setVisibility(View.VISIBLE);
        FrescoUtil.loadUrl(smallImage, iv_picture);

        if (userStatus == 0) {
            helper.setText(R.id.tv_is_online_or_not, context.getResources().getString(R.string.is_off_line));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_off_line);
        } else if (userStatus == 1) {
            helper.setText(R.id.tv_is_online_or_not, context.getResources().getString(R.string.is_on_line));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_green);
        } else if (userStatus == 2) {
            helper.setText(R.id.tv_is_online_or_not, context.getResources().getString(R.string.is_chatting));
            iv_is_online_or_not.setBackgroundResource(R.drawable.circle_shape_chatting);
        }

    }

    private void showSmall() {
        rlSmall.setVisibility(View.VISIBLE);
        rlbig.setVisibility(View.GONE);
        tv_nick_name.setText(nickName);
        tv_anchorId.setText(String.valueOf(anchorId));
        // A price of 30 shows as "30 Coins/min".
        tv_distance.setText(String.valueOf(chatPrice + " Coins/min"));
        tv_location.setText(autograph);
    }

}
