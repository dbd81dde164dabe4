/*
 * Shows one page of gifts from a shared list as a grid of at most eight cells, so several adapters
 * with different page numbers can split one list. getItemId turns a page-local position into a
 * list index, and getItemCount limits the page to the items left. onBindViewHolder fills each
 * cell's price, icon, spacing and click handling, and reports clicks through the registered
 * OnItemClickListener.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DeviceUtil;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;

import java.util.List;

public class GiftGridViewAdapter extends RecyclerView.Adapter<GiftGridViewAdapter.GiftViewHolder>{

    private Context context;
    private List<Gift> list=null;
    private int mCurrentPage;
    private LayoutInflater inflater;
    private int size;
    private OnItemClickListener mOnItemClickListener;
    private int width;

    public GiftGridViewAdapter(Context context,List<Gift> list,int CurrentPage){
        this.list=list;
        this.mCurrentPage = CurrentPage;
        // The size is read only once, so getItemCount does not see items added to or removed from
        // the list later.
        this.size = list.size();
        this.context= context;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Target size in pixels passed to Fresco for every icon, so images load at 40dp.
        width = DeviceUtil.dp2px(context,40f);
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(inflater.inflate(R.layout.item_gift,parent,false));
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, final int position) {
        // Position counts from the start of this page, and getItemId turns it into the index in
        // the whole list.
        Gift i = list.get((int) getItemId(position));
        holder.tvGiftName.setText(i.getName());
        Drawable coin = context.getResources().getDrawable(R.drawable.coin);
        // setCompoundDrawables draws nothing without bounds, unlike its WithIntrinsicBounds
        // variant, so the coin is sized to 12dp square here.
        coin.setBounds(0,0, DeviceUtil.dp2px(context,12),DeviceUtil.dp2px(context,12));
        // Gifts of the AppStatus.giftType kind show no coin price. The text is cleared first so a
        // reused cell keeps no old price, and a label is set only when the name equals the luck or
        // VIP string.
        if(i.getType()==AppStatus.giftType){
            holder.grid_item_price.setCompoundDrawables(null, null, null, null);
            holder.grid_item_price.setText("");
            if(ApplicationUtils.getString(R.string.luck_gift).equals(i.getName())){
                holder.grid_item_price.setText(ApplicationUtils.getString(R.string.luck_gift));
            }
            if(ApplicationUtils.getString(R.string.vip_gift).equals(i.getName())){
                holder.grid_item_price.setText(ApplicationUtils.getString(R.string.vip_gift));
            }
        }else {
            holder.grid_item_price.setCompoundDrawables(coin, null, null, null);
            holder.grid_item_price.setText(String.valueOf(i.getPrice()));
        }

        FrescoUtil.loadUrl(i.getIcon(),holder.grid_item_img,width,width );
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null){
                    // Hands back the page-local position, not the list index.
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Cells at position 4 and beyond are pulled up by a 10dp negative top margin. Earlier
        // cells are reset to 0 because holders are reused.
        if(position>3){
            layoutParams.topMargin= -DeviceUtil.dp2px(context,10f);
        }else {
            layoutParams.topMargin=0;
        }
        holder.itemView.setLayoutParams(layoutParams);
        //当设置自动选中时自动触发选中事件
        if(i.isAutoSelect()){
            // performClick runs the listener set above. Clearing the flag afterwards stops later
            // rebinds from selecting the gift again.
            holder.itemView.performClick();
            i.setAutoSelect(false);
        }
    }
    @Override
    public long getItemId(int position) {
        // Eight gifts per page, so page 2, position 3 maps to index 19.
        return mCurrentPage*8+position;
    }

    @Override
    public int getItemCount() {
        // Counts the items left from this page's start, capped at eight. With size 19, page 0
        // gives 8 and page 2 gives 19-16=3.
        return size-mCurrentPage*8<8?(size-mCurrentPage*8):8;
    }

    class GiftViewHolder extends RecyclerView.ViewHolder{
        TextView grid_item_price;
        SimpleDraweeView grid_item_img;
        TextView tvGiftName;
        GiftViewHolder(View view) {
            super(view);
            grid_item_img= (SimpleDraweeView) view.findViewById(R.id.grid_item_img);
            grid_item_price=(TextView)view.findViewById(R.id.grid_item_price);
            tvGiftName = (TextView)view.findViewById(R.id.tv_gift_name);
        }
    }

    /**
     * Can be set after binding, because each click handler reads the field only when clicked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
