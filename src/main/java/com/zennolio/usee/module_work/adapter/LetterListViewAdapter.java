/*
 * Binds LetterEntity items into item_letter rows, drawing a selected letter inside a circle and
 * reporting each row tap to the registered OnSelectListener with the item and its bound position.
 * The adapter never changes selection flags itself. A caller sets the flags on the entities and
 * passes the list back through notifyData, which hands it to the base adapter so every row rebinds
 * with the new highlight. The list is held both in the field and as the base adapter's data.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennolio.usee.module_work.GsonEntity.LetterEntity;
import com.zennolio.usee.module_work.R;

import java.util.ArrayList;
import java.util.List;

public class LetterListViewAdapter extends BaseQuickAdapter<LetterEntity, BaseViewHolder> {

    private List<LetterEntity> letterEntities = new ArrayList<>();
    private Context context;

    public LetterListViewAdapter(Context context, List<LetterEntity> letterEntities) {
        super(R.layout.item_letter, letterEntities);
        this.context = context;
        this.letterEntities = letterEntities;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LetterEntity item) {
        // The layout position is read once at bind time and captured by the click listener below,
        // so a tap reports the position the row had when it was last bound.
        final int layoutPosition = helper.getLayoutPosition();
        TextView tvLetter = helper.getView(R.id.tv_letter);
        RelativeLayout rlLetter = helper.getView(R.id.rl_letter);
        tvLetter.setText(item.getLetter());
        // Only a selected item gets the circle background and white text; a recycled row drops them.
        if (item.isSelect()) {
            tvLetter.setBackground(context.getResources().getDrawable(R.drawable.circle_shape_letter));
            tvLetter.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        } else {
            tvLetter.setBackground(null);
            tvLetter.setTextColor(context.getResources().getColor(R.color.text_666666));
        }
        // The tap target is the whole relative layout around the letter, not just the text. Each
        // bind installs a fresh listener, so a recycled row always reports the item it currently
        // shows.
        rlLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectListener.onSelect(item, layoutPosition);
            }
        });
    }

    /**
     * Hands the list to the field and to the base adapter, and redraws every row.
     */
    public void notifyData(List<LetterEntity> letterEntities) {
        this.letterEntities = letterEntities;
        setNewData(letterEntities);
    }

    //选中监听
    private OnSelectListener onSelectListener;

    /**
     * 选中监听
     */
    public interface OnSelectListener {
        /**
         * The first argument is the tapped entity, whatever its parameter name says; the second is
         * the layout position captured at bind.
         */
        void onSelect(LetterEntity onSelectListener, int position);
    }

    /**
     * 选中监听
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

}
