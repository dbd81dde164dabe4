/*
 * Binds the views of an AddDynamicActivity layout to the activity's fields and routes clicks on
 * seven of them to its methods. The constructor looks up each view by id in the given source view,
 * checks its type and stores it on the target. For each clickable view it also keeps the view in a
 * private field and attaches a debounced listener that calls the matching target method. unbind
 * reverses this: it nulls every bound field, detaches each stored listener and drops the target,
 * so it must run after the constructor, and a second call throws.
 */
package com.zennolio.usee.module_work.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennolio.usee.module_work.R;

public class AddDynamicActivity_ViewBinding<T extends AddDynamicActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    protected T target;
    /**
     * The seven clickable views are kept here only so unbind can remove their listeners after the
     * target's own fields have been nulled.
     */
    private View view2131493302;
    private View view2131493281;
    private View view2131493950;
    private View view2131493477;
    private View view2131493269;
    private View view2131493279;
    private View view2131493303;

    @UiThread
    public AddDynamicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
        target.tvAddTopic = Utils.findRequiredViewAsType(source, R.id.tv_add_topic, "field 'tvAddTopic'", TextView.class);
        // Clickable views are fetched untyped first because the same view is used three ways: cast
        // for the field, kept for unbind, and given a listener; the message names both the field
        // and the method that depend on it.
        View view = Utils.findRequiredView(source, R.id.img_topic_close, "field 'imgTopicClose' and method 'resetTopic'");
        target.imgTopicClose = Utils.castView(view, R.id.img_topic_close, "field 'imgTopicClose'", ImageView.class);
        view2131493302 = view;
        // DebouncingOnClickListener drops a second click that arrives before its debounce resets,
        // so a quick double tap calls resetTopic once; the listener captures target, which is why
        // unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetTopic();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_location_close, "field 'imgLocationClose' and method 'resetLocation'");
        target.imgLocationClose = Utils.castView(view, R.id.img_location_close, "field 'imgLocationClose'", ImageView.class);
        view2131493281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_location, "field 'tvAddLocaition' and method 'addLocation'");
        target.tvAddLocaition = Utils.castView(view, R.id.tv_add_location, "field 'tvAddLocaition'", TextView.class);
        view2131493950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_topic_add, "field 'llTopic' and method 'addTopic'");
        target.llTopic = Utils.castView(view, R.id.ll_topic_add, "field 'llTopic'", LinearLayout.class);
        view2131493477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addTopic();
            }
        });
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location_add, "field 'llLocation'", LinearLayout.class);
        target.rlFree = Utils.findRequiredViewAsType(source, R.id.rl_free, "field 'rlFree'", RelativeLayout.class);
        target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
        target.imgSelectedGold = Utils.findRequiredViewAsType(source, R.id.img_selected_gold, "field 'imgSelectedGold'", ImageView.class);
        // The audio, image and video buttons are RadioButtons wired through click listeners, so
        // their target method runs on every click, including a click on a button that is already
        // checked.
        view = Utils.findRequiredView(source, R.id.img_audio, "field 'imgAudio' and method 'addAudio'");
        target.imgAudio = Utils.castView(view, R.id.img_audio, "field 'imgAudio'", RadioButton.class);
        view2131493269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAudio();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_image, "field 'imgImage' and method 'addImage'");
        target.imgImage = Utils.castView(view, R.id.img_image, "field 'imgImage'", RadioButton.class);
        view2131493279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'addVideo'");
        target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", RadioButton.class);
        view2131493303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addVideo();
            }
        });
        // subGallery is stored as the ViewStub itself, not as the layout it may later inflate.
        target.subGallery = Utils.findRequiredViewAsType(source, R.id.sub_gallery, "field 'subGallery'", ViewStub.class);
        target.cbxFree = Utils.findRequiredViewAsType(source, R.id.cbx_free, "field 'cbxFree'", CheckBox.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.subAudio = Utils.findRequiredViewAsType(source, R.id.sub_audio, "field 'subAudio'", LinearLayout.class);
        target.subVideo = Utils.findRequiredViewAsType(source, R.id.sub_video, "field 'subVideo'", LinearLayout.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local so the null check and all the clearing work on one reference.
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appBarLayout = null;
        target.tvContent = null;
        target.tvAddTopic = null;
        target.imgTopicClose = null;
        target.imgLocationClose = null;
        target.tvAddLocaition = null;
        target.llTopic = null;
        target.llLocation = null;
        target.rlFree = null;
        target.imgSelected = null;
        target.imgSelectedGold = null;
        target.imgAudio = null;
        target.imgImage = null;
        target.imgVideo = null;
        target.subGallery = null;
        target.cbxFree = null;
        target.etPrice = null;
        target.subAudio = null;
        target.subVideo = null;
        target.body = null;

        // Removing each listener drops the anonymous listener's hold on the target, so the
        // activity is no longer reachable through these views after unbind.
        view2131493302.setOnClickListener(null);
        view2131493302 = null;
        view2131493281.setOnClickListener(null);
        view2131493281 = null;
        view2131493950.setOnClickListener(null);
        view2131493950 = null;
        view2131493477.setOnClickListener(null);
        view2131493477 = null;
        view2131493269.setOnClickListener(null);
        view2131493269 = null;
        view2131493279.setOnClickListener(null);
        view2131493279 = null;
        view2131493303.setOnClickListener(null);
        view2131493303 = null;

        // Cleared last, which marks the binding as spent for the check above.
        this.target = null;
    }
}
