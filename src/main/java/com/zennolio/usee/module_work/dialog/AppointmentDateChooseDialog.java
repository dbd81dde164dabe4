/*
 * Bottom-anchored dialog for picking an appointment date and time with five pickers: year, month,
 * day, hour and minute. The constructor fills each picker's list and sets its text field to a
 * default entry. Each picker's select listener then overwrites that field. Picking a month
 * rebuilds the day list to fit that month. The finish button puts the fields together into a full
 * "yyyy-MM-dd HH:mm" string and a shorter display string, and passes both to
 * onSelectClickListener. If the end of the following day has already passed, it shows a toast and
 * dismisses without calling back. The hour list starts with an "Unlimited" entry, which makes the
 * selection stand for the whole day at midnight.
 */
package com.zennolio.usee.module_work.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.view.PickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预约时间选择器
 */
@SuppressLint("LongLogTag")
public class AppointmentDateChooseDialog extends MyBaseDialog {

    private static final String TAG = "AppointmentDateChooseDialog";
    private PickerView year_pv;
    private PickerView month_pv;
    private PickerView day_pv;
    private PickerView hour_pv;
    private PickerView min_pv;
    private TextView tv_cancel;
    private TextView tv_finish;

    /**
     * Data lists backing the pickers; each get*List method clears and refills its own list.
     */
    List<String>year=new ArrayList<>();
    List<String>month=new ArrayList<>();
    List<String>day=new ArrayList<>();
    List<String>hours=new ArrayList<>();
    List<String>mins=new ArrayList<>();
    /**
     * Two-digit month codes joined into one string; getDayList checks contains(monthText) to
     * choose 31, 30 or 28 days. The month values 01 to 12 each match exactly one of these strings.
     */
    String day31="01030507081012";
    String day30="04060911";
    String day28="02";
    /**
     * Must be set before the finish button is tapped, because the finish handler calls it without
     * a null check.
     */
    private onSelectClickListener onSelectClickListener;
    /**
     * The full "yyyy-MM-dd HH:mm" string sent to the listener; dateText is the shorter display
     * form without the year.
     */
    private String date;

    public void setOnSelectClickListener(AppointmentDateChooseDialog.onSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    /**
     * The current picker selections, first set to each list's middle entry by the get*List
     * methods.
     */
    private String yearText="";
    private String monthText="";
    private String dayText="";
    private String hourText="";
    private String minText="";
    private String dateText;

    /**
     * setContentView must run before initView, because findViewById needs the layout. initView
     * must run before initListener, because initListener fills the pickers.
     */
    public AppointmentDateChooseDialog(Context context) {
        super(context);
        setContentView(R.layout.appointment_date_choose);
        initView();
        initListener();
    }

    private void initView() {
        year_pv=findViewById(R.id.year_pv);
        month_pv=findViewById(R.id.month_pv);
        day_pv=findViewById(R.id.day_pv);
        hour_pv=findViewById(R.id.hour_pv);
        min_pv=findViewById(R.id.min_pv);
        tv_cancel=findViewById(R.id.tv_cancel);
        tv_finish=findViewById(R.id.tv_finish);
    }


    /**
     * getMonthList also builds the day list for the default month, so every picker has data before
     * the dialog is shown.
     */
    private void initListener() {
        getYearlist();
        getMonthList();
        getHourList();
        getMinList();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppointmentDateChooseDialog.this.dismiss();
            }
        });
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Unlimited" on either the hour or the minute picker treats the selection as a
                // whole day starting at midnight.
                if (ApplicationUtils.getString(R.string.Unlimited).equals(hourText)||ApplicationUtils.getString(R.string.Unlimited).equals(minText)){
                    date=yearText+"-"+monthText+"-"+dayText +" 00:00";
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date d = null;
                    try {
                        d = df.parse(date);
                        Calendar c = Calendar.getInstance();
                        c.setTime(d);
                        // Adds one day to the chosen moment and rejects the choice only if that is
                        // already in the past. Choosing yesterday gives midnight today, which is
                        // earlier than now, so it is rejected; choosing today gives midnight
                        // tomorrow, which is accepted.
                        c.add(Calendar.DAY_OF_MONTH, 1);
                        Date tomorrow = c.getTime();
                        if (tomorrow.getTime()-System.currentTimeMillis()<0){
                            ToastUtil.showToast(ApplicationUtils.getString(R.string.void_date));
                            dismiss();
                            return;
                        }
                        // Display text such as "06-15 " followed by the Unlimited label.
                        dateText=monthText+"-"+dayText+" "+  ApplicationUtils.getString(R.string.Unlimited);
                    } catch (ParseException pe) {
                        System.out.println(pe.getMessage());
                    }
                }else{
                    try {
                        // Built as year-month-day hour:minute from the picker strings, which are
                        // already zero-padded to two digits.
                        date=yearText+"-"+monthText+"-"+dayText +" "+hourText+":"+minText;
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date d = df.parse(date);
                        long nowTime=d.getTime();
                        Calendar c = Calendar.getInstance();
                        c.setTime(d);
                        c.add(Calendar.DAY_OF_MONTH, 1);
                        Date tomorrow = c.getTime();
                        // The same one-day check applies here, so an earlier time today still
                        // passes. For example, choosing 08:00 when it is now 10:00 gives 08:00
                        // tomorrow, which is later than now, so it is accepted.
                        if (tomorrow.getTime()-System.currentTimeMillis()<0){
                            ToastUtil.showToast(ApplicationUtils.getString(R.string.void_date));
                            dismiss();
                            return;
                        }
                    } catch (ParseException pe) {
                        System.out.println(pe.getMessage());
                    }

                    dateText=monthText+"-"+dayText+" "+hourText+":"+minText;
                }

                onSelectClickListener.onselectDate(date,dateText);

            }
        });
    }

    @Override
    public boolean isCancelAble() {
        return true;
    }
    @Override
    public void init(@NonNull Context context) {
        // Places the window at the bottom, full width and content height, with zero decor padding
        // so the sheet reaches the screen edges.
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomAnim);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Rebuilds the day list for the current monthText and resets dayText to the middle entry. With
     * 31 or 30 days that is index 15, "16"; with 28 days it is index 14, "15".
     */
    private void getDayList() {
         if (day!=null){
             day.clear();
         }
        if (day31.contains(monthText)){
            for (int j=0;j<31;j++){
                // Zero-pads single digits: j=8 adds "09" and j=9 adds "10".
                if (j<9){
                    day.add("0"+(j+1));
                }else{
                    day.add(""+(j+1));
                }
            }
        }
        if (day30.contains(monthText)){
            for (int j=0;j<30;j++){
                if (j<9){
                    day.add("0"+(j+1));
                }else{
                    day.add(""+(j+1));
                }
            }
        }
        if (day28.contains(monthText)){
            for (int j=0;j<28;j++){
                if (j<9){
                    day.add("0"+(j+1));
                }else{
                    day.add(""+(j+1));
                }
            }
        }
        Log.i(TAG, "day:"+day.size());
        day_pv.setData(day);
        // monthText always comes from the month list, so exactly one branch above fills the list;
        // an empty list here would make get(0) throw.
        dayText=day.get(day.size()/2);
        day_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                dayText=text;

            }
        });
    }

    /**
     * Six minute choices in ten-minute steps, "00" to "50"; the default is index 3, "30".
     */
    private void getMinList() {
        if (mins!=null){
            mins.clear();
        }
        for (int j=0;j<6;j++){

           switch (j){
               case 0:
                   mins.add("00");
                   break;
               case 1:
                   mins.add("10");
                   break;
               case 2:
                   mins.add("20");
                   break;
               case 3:
                   mins.add("30");
                   break;
               case 4:
                   mins.add("40");
                   break;
               case 5:
                   mins.add("50");
                   break;
           }

        }
        Log.i(TAG, "mins:"+mins.size());
        min_pv.setData(mins);
        minText=mins.get(mins.size()/2);
        min_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                minText=text;

            }
        });
    }

    /**
     * 25 entries: index 0 is the Unlimited label, then "00" to "23", with j-1 zero-padded while j
     * is below 11. The default is index 12, "11".
     */
    private void getHourList() {
        if (hours!=null){
            hours.clear();
        }
        for (int j=0;j<25;j++){
            if (j==0){
                hours.add(ApplicationUtils.getString(R.string.Unlimited));
            }else if (j<11){
                hours.add("0"+(j-1));
            }else{
                hours.add(""+(j-1));
            }
        }
        Log.i(TAG, "hours:"+hours.size());
        hour_pv.setData(hours);
        hourText=hours.get(hours.size()/2);
        hour_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                hourText=text;
                DebugLog.i(TAG,"hourText:"+hourText);

            }
        });

    }

    /**
     * Offers only the current year. The list is not cleared, so this relies on being called once,
     * from the constructor.
     */
    private void getYearlist() {
        String dataYear = getDataYear();
        year.add(dataYear);
         year_pv.setData(year);
        yearText=(dataYear);
        year_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                yearText=text;
            }
        });

    }

    /**
     * Months "01" to "12", defaulting to index 6, "07". The day list is built right away, and each
     * later month selection rebuilds it.
     */
    private void getMonthList() {
        if (month!=null){
            month.clear();
        }
        for (int j=0;j<12;j++){
            if (j<9){
                month.add("0"+(j+1));
            }else{
                month.add(""+(j+1));
            }
        }
        month_pv.setData(month);
        monthText=month.get(month.size()/2);
        Log.i(TAG, "monthText:"+monthText);
        getDayList();
        month_pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                monthText=text;
                Log.i(TAG, "monthText:"+monthText);
                getDayList();
            }
        });
    }


    /**
     * The current year as a four-digit string, taken from the device clock in the default time
     * zone.
     */
    private String getDataYear() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        String dateString = formatter.format(currentTime);
        return dateString;
    }


    public interface onSelectClickListener{
       void onselectDate(String date, String dateText);
    }

}
