/*
 * Binds each AppointmentModule into an appointment card: avatar, sex icon, texts, location and
 * photo images, a joined-count label, a horizontal strip of participant avatars, and one action
 * button. While binding it works out a button state from three checks, writes that state onto the
 * model, and the button's click handler later reads it back. That state decides whether a tap
 * deletes the user's own appointment, joins it or cancels joining it. Every user action is passed
 * to one onListener, set through setListener.
 */
package com.zennolio.usee.module_work.adapter;

import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.SpannableStringUtils;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.entity.AppointmentModule;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppointmentAdapter extends BaseQuickAdapter<AppointmentModule, BaseViewHolder> {

    public AppointmentAdapter(@Nullable List<AppointmentModule> data) {
        super(R.layout.item_appointment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppointmentModule item) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.img_head);
        FrescoUtil.loadUrl(item.getSmallImage(), simpleDraweeView);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onHeadClick(item.getUserId());
                }
            }
        });

        // A sex value of 1 shows the male icon; any other value, including 0 or an unknown one,
        // shows the female icon.
        if (item.getSex() == 1) {//男
            helper.setImageResource(R.id.img_sex, R.drawable.ic_dynamic_nan);
        }else {
            helper.setImageResource(R.id.img_sex, R.drawable.ic_dynamic_nv);
        }

        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_location, item.getDistance());
        // The content line is built with SpannableStringUtils, with the ic_appointment_content
        // drawable set on the builder before the appointment text is appended.
        SpannableStringBuilder sb = SpannableStringUtils.getBuilder("111")
                .setResourceId(R.drawable.ic_appointment_content)
                .append(item.getContent()).create();
        helper.setText(R.id.tv_content, sb);
        helper.setText(R.id.tv_type, item.getType());
        helper.setText(R.id.tv_time, item.getTimePoint());
        helper.setText(R.id.tv_address, item.getAddress());


        SimpleDraweeView imgLocation = (SimpleDraweeView) helper.getView(R.id.img_location);
        FrescoUtil.loadUrl(item.getLocationPhoto(), imgLocation);
        imgLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLocationClick(item);
                }
            }
        });


        SimpleDraweeView imgPhoto = (SimpleDraweeView) helper.getView(R.id.img_photo);
        // With no photo URL the image is cleared, so a recycled view does not keep the previous
        // card's photo.
        if (item.getPhoto() != null && item.getPhoto().length() > 0) {
            FrescoUtil.loadUrl(item.getPhoto(), imgPhoto);
        } else {
            imgPhoto.setImageURI((Uri) null);
        }
        // A tap opens the photo when one exists; otherwise it falls back to the same item callback
        // used for the whole card.
        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (item.getPhoto() != null && item.getPhoto().length() > 0) {
                        listener.onPhotoClick(item.getPhoto());
                    }else {
                        listener.onItemClick(item);
                    }
                }
            }
        });

        helper.setText(R.id.tv_number, helper.itemView.getContext().getString(R.string.txt_appointment_num,"" + item.getNum()));
        // Examples: a count of 3 hides the "more" arrow, 7 shows it, and 0 or less hides it and
        // replaces the count text with the zero-count string.
        if (item.getNum() > 0 && item.getNum() < 5) {
            helper.getView(R.id.img_appointment_more).setVisibility(View.GONE);
        } else if (item.getNum() >= 5) {
            helper.getView(R.id.img_appointment_more).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.img_appointment_more).setVisibility(View.GONE);
            helper.setText(R.id.tv_number, helper.itemView.getContext().getString(R.string.txt_appointment_0_num));
        }

        RecyclerView recyclerView = (RecyclerView)helper.getView(R.id.appointment_recyclerView);
        // The strip is shown only when there is at least one participant photo. A new
        // AppointmentPeopleAdapter and layout manager are created on each bind, and the adapter
        // caps the strip at five avatars.
        if (item.getUserPhotos() != null && item.getUserPhotos().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            AppointmentPeopleAdapter adapter = new AppointmentPeopleAdapter(item.getUserPhotos());
            recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            // The holder may be recycled from another card that already added a decoration, so the
            // first one is removed before a new one is added.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
            }
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)view.getLayoutParams();
                    // Every avatar after the first gets a left offset of -7dp, which makes the
                    // avatars overlap; the first keeps zero offsets.
                    if (layoutParams.getViewAdapterPosition() > 0) {
                        outRect.set(Utility.dip2px(helper.itemView.getContext(), -7), 0, 0, 0);
                    }else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            });
        }else {
            recyclerView.setVisibility(View.GONE);
        }



        TextView appointment = helper.getView(R.id.tv_appointment);
        // The button is re-enabled and given its default text and background on each bind, because
        // a recycled view may still hold the disabled expired look from an earlier card.
        appointment.setEnabled(true);
        item.setState(0);
        appointment.setText(helper.itemView.getContext().getString(R.string.txt_appointment_type_1));
        appointment.setBackgroundResource(R.drawable.shape_release_button_press);

        //已约满
        if (item.isArrange()) {
            // The state is written onto the model, and the click handler reads it back. Bind first
            // resets it to 0.
            item.setState(1);
            appointment.setBackgroundResource(R.drawable.shape_release_button_normal);
            appointment.setText(helper.itemView.getContext().getString(R.string.txt_appointment_type_2));
        }

        //超过约会时间
        if (hasExpired(item.getTimePoint())) {
            // The expired check runs after the full check, so an appointment that is both full and
            // past its time ends in state 3, and its button is disabled.
            item.setState(3);
            appointment.setBackgroundResource(R.drawable.shape_release_button_normal);
            appointment.setText(helper.itemView.getContext().getString(R.string.txt_appointment_type_4));
            appointment.setEnabled(false);
        }

        //自己发的约会
        if (item.getUserId() == AppStatus.ownUserInfo.getUserId()) {
            // The own-appointment check runs last and re-enables the button, so the user's own
            // appointment is always state 2, even when it is full or expired.
            item.setState(2);
            appointment.setBackgroundResource(R.drawable.shape_release_button_normal);
            appointment.setText(helper.itemView.getContext().getString(R.string.txt_appointment_type_3));
            appointment.setEnabled(true);
        }

        appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deleting is checked before expiry, so the user can still delete their own
                // appointment after its time has passed.
                if (item.getState() == 2) {
                    if (listener != null) {
                        listener.delAppointment(item.getId());
                    }
                    return;
                }

                // Expiry is checked again at tap time, because time may have passed since the row
                // was bound; the user then sees a toast and nothing is sent.
                if (hasExpired(item.getTimePoint())) {
                    ToastUtil.showToast(R.string.txt_appointment_has_expired);
                    return;
                }

                // State 0 asks to join and state 1 asks to cancel joining; state 3 never gets
                // here, because its button is disabled and the expiry check above returns first.
                if (item.getState() == 0) {  //可预约 =》变为等待
                    if (listener != null) {
                        listener.onAppointment(item.getId());
                    }
                } else if (item.getState() == 1) {  //已约满 =》变为可预约
                    if (listener != null) {
                        listener.cancelAppointment(item.getId());
                    }
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });


    }

    /**
     * There is a single listener shared by all rows; with none set, every tap is ignored.
     */
    private onListener listener;
    public void setListener(onListener listener) {
        this.listener = listener;
    }
    /**
     * Callbacks receive either the appointment id, the user id, the whole model or a photo URL,
     * depending on what the action needs.
     */
    public interface onListener {
        void onHeadClick(int userId);
        void onLocationClick(AppointmentModule entity);
        void onAppointment(int id);
        void cancelAppointment(int id);
        void onItemClick(AppointmentModule entity);
        void delAppointment(int id);
        void onPhotoClick(String url);
    }

    /**
     * Parses timePoint as "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns
     * whether the current moment is after it. A string that does not match the pattern also
     * returns true, so the card is treated as expired.
     */
    private boolean hasExpired(String timePoint) {
        try {
            Date curD = new Date();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = df.parse(timePoint);
            boolean after = curD.after(d);
            if (after) {
                return true;
            }else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }
}
