/*
 * Abstract choice dialog that builds one clickable text row for each string in the info a subclass
 * supplies. It reports the chosen index to itemClick, or calls clickCancel for the cancel button.
 * Rows are built once in onCreate, and the dialog dismisses itself after any click.
 */
package com.ixderen.module.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderen.module.lib.R;
import com.ixderen.module.lib.utils.DeviceUtil;

public abstract class BaseItemsDialog extends Dialog implements View.OnClickListener {


    Context context;
    BaseItemsDialogInfo dialogInfo;
    TextView vCancel;
    TextView vTitle;
    LinearLayout vContent;
    /**
     * Null when no item texts are given; otherwise index i holds the row for itemsText[i].
     */
    public TextView[] vItems;

    public BaseItemsDialog(Context context) {
        super(context, R.style.ShareDialogLibCommon);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_items);
        initView();
    }


    void initView() {
        vTitle = (TextView) findViewById(R.id.tv_title);
        vCancel = (TextView) findViewById(R.id.tv_cancle);
        vCancel.setOnClickListener(this);

        // Read only here, so it is used once per dialog; a null info leaves the layout's default
        // title and no rows.
        dialogInfo = setDialogInfo();
        if (dialogInfo != null) {
            if (!TextUtils.isEmpty(dialogInfo.title)) {
                vTitle.setText(dialogInfo.title);
            }
            if (dialogInfo.itemsText != null && dialogInfo.itemsText.length > 0) {
                int count = dialogInfo.itemsText.length;
                // Looked up only when there are items, so vContent stays null otherwise.
                vContent = (LinearLayout) findViewById(R.id.ly_content);
                vItems = new TextView[count];
                for (int i = 0; i < count; i++) {
                    TextView vItem = new TextView(context);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 10dp gap above each row, converted to pixels for the current screen.
                    lp.topMargin = DeviceUtil.dp2px(context, 10);
                    vItem.setTextColor(0xff1caaf1);
                    vItem.setTextSize(14);
                    vItem.setText(dialogInfo.itemsText[i]);
                    vContent.addView(vItem, lp);
                    // The tag holds the row index, which onClick reads back. Example: itemsText
                    // {"Copy", "Delete"} gives tags 0 and 1, so tapping Delete calls itemClick(1).
                    vItem.setTag(i);
                    vItem.setOnClickListener(this);
                    vItems[i] = vItem;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == vCancel) {
            clickCancel();
        } else {
            ((TextView) v).setTextColor(0xff02c874);
            int which = (int) v.getTag();
            itemClick(which);
        }
        // Dismiss runs after either handler.
        dismiss();
    }

    public abstract void itemClick(int position);

    public void clickCancel() {

    }

    public abstract BaseItemsDialogInfo setDialogInfo();

    public class BaseItemsDialogInfo {
        public String title;
        public String[] itemsText;
    }


}
