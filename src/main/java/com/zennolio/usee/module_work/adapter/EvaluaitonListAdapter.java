/*
 * Lists user evaluations, each row showing avatar, nickname and up to two impression tags with
 * per-tag background colours built by ShapeBackGround. The bottom divider is hidden only on the
 * last row, found by comparing the layout position with the size of the list passed to the
 * constructor. Every visibility is set on each bind so recycled rows do not keep a previous row's
 * state.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.UserCommentInfoEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.ShapeBackGround;

import java.util.ArrayList;
import java.util.List;

public class EvaluaitonListAdapter extends BaseQuickAdapter<UserCommentInfoEntity.DataBean.ResultBean, BaseViewHolder> {
    /**
     * Tag list of the row being bound; it is overwritten on every convert call and read only
     * within it.
     */
    private List<UserCommentInfoEntity.DataBean.ResultBean.ImpressTagResponseVOsBean> impressTagResponseVOs;
    /**
     * Same list object as the adapter's data, used only to tell whether a row is the last one.
     */
    private List<UserCommentInfoEntity.DataBean.ResultBean> data = new ArrayList<>();
    private Context context;

    public EvaluaitonListAdapter(FragmentActivity searchActivity, List<UserCommentInfoEntity.DataBean.ResultBean> data) {
        super(R.layout.fm_evaluation_item, data);
        // The activity is kept only as a Context.
        context = searchActivity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCommentInfoEntity.DataBean.ResultBean item) {
          int layoutPosition = helper.getLayoutPosition();
        // With 5 items, position 4 hides its divider and positions 0 to 3 show it; the else branch
        // restores the divider on recycled views.
        if (layoutPosition == (data.size()-1)){
            helper.getView(R.id.v_bottom_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
        }
        String enName1, enName2;
        String color1, color2;
        TextView tv_evaluation_name = helper.getView(R.id.tv_evaluation_name);
        TextView tv_evaluation_left = helper.getView(R.id.tv_evaluation_left);
        TextView tv_evaluation_right = helper.getView(R.id.tv_evaluation_right);

        SimpleDraweeView sd_evaluation_head = helper.getView(R.id.sd_evaluation_head);

        // Avatar URL is the small image address with its suffix appended.
        FrescoUtil.loadUrl(item.getSmallImage() + item.getSmallPhotoSuffix(), sd_evaluation_head);

        tv_evaluation_name.setText(item.getNickName());

        impressTagResponseVOs = item.getImpressTagResponseVOs();

        // With no tags, or a null list, both tag views are hidden.
        if (impressTagResponseVOs != null && impressTagResponseVOs.size() > 0) {
            // Both views are shown first, then the one-tag case hides the left view again, so
            // recycled rows start from a known state.
            tv_evaluation_left.setVisibility(View.VISIBLE);
            tv_evaluation_right.setVisibility(View.VISIBLE);
            // A single tag goes in the right view and the left view stays hidden.
            if (impressTagResponseVOs.size() == 1) {
                tv_evaluation_left.setVisibility(View.GONE);

                enName1 = impressTagResponseVOs.get(0).getEnName();
                color1 = impressTagResponseVOs.get(0).getColor();

                // The colour string goes through StringUtil.filterEmptyChar before the background
                // drawable is built from it.
                GradientDrawable gradientDrawable1 = ShapeBackGround.setEvaluaitonBackGround(StringUtil.filterEmptyChar(color1));

                tv_evaluation_right.setText(enName1);
                tv_evaluation_right.setBackgroundDrawable(gradientDrawable1);
            } else {
                // With two or more tags only the first two are used; any further tags are not
                // shown.
                enName1 = impressTagResponseVOs.get(0).getEnName();
                enName2 = impressTagResponseVOs.get(1).getEnName();
                color1 = impressTagResponseVOs.get(0).getColor();
                color2 = impressTagResponseVOs.get(1).getColor();

                GradientDrawable gradientDrawable1 = ShapeBackGround.setEvaluaitonBackGround(StringUtil.filterEmptyChar(color1));
                GradientDrawable gradientDrawable2 = ShapeBackGround.setEvaluaitonBackGround(StringUtil.filterEmptyChar(color2));

                // The second tag goes on the left and the first on the right, so the first tag
                // keeps the same place as in the one-tag layout.
                tv_evaluation_left.setText(enName2);
                tv_evaluation_left.setBackgroundDrawable(gradientDrawable2);

                tv_evaluation_right.setText(enName1);
                tv_evaluation_right.setBackgroundDrawable(gradientDrawable1);
            }
        } else {
            tv_evaluation_left.setVisibility(View.GONE);
            tv_evaluation_right.setVisibility(View.GONE);
        }
    }

}
