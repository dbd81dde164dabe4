/*
 * Shows a country picker: it fetches the country list over HTTP, sorts and groups it, and returns
 * the tapped country to AlterInfoActivity. The response flows from getCountry to addNameSort,
 * which installs a header of "hot" countries and one of two adapters, chosen by
 * AppStatus.languageType. For "0" or "1" the list is pinyin-sorted; otherwise it is grouped by the
 * first letter of the English name. While grouping, addNameSort fills alphaIndexer and sections,
 * which LetterListViewListener later reads to jump to a letter and to flash the overlay window.
 * The overlay hides again 500 ms later through handler and overlayThread.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.CountryEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.adapter.CountryAdapter;
import com.zennolio.usee.module_work.adapter.CountryChinaAdapter;
import com.zennolio.usee.module_work.cn.CNPinyin;
import com.zennolio.usee.module_work.cn.CNPinyinFactory;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.view.LetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlterCountryActivity extends BranchBaseActivity {
    private ListView listView;
    private LetterListView letterListView;
    /**
     * Maps a first-letter string to the data index where that letter's group starts; it stays null
     * until a successful response reaches addNameSort, which the letter listener checks.
     */
    private HashMap<String, Integer> alphaIndexer;
    private Handler handler;
    private OverlayThread overlayThread;
    private TextView overlay;
    /**
     * Has the same length as the displayed data, but only indexes where a new letter group starts
     * hold that letter; all other slots stay null. The listener only reads indexes taken from
     * alphaIndexer, so it only sees filled slots.
     */
    private String[] sections;
    private CountryAdapter adapter;
    private List<CountryEntity.DataBean.CourtyBean> dataBeanList = new ArrayList<>();
    private List<CountryEntity.DataBean.HotCourtyBean> hotCourtyBeans=new ArrayList<>();
    /**
     * The context must be an Activity, or the cast throws ClassCastException; the result comes
     * back to it under request code 4.
     */
    public  static void startActivity(Context context){
        Intent intent=new Intent(context, AlterCountryActivity.class);
        ((Activity)context).startActivityForResult(intent,4);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_country);
        init();
    }
    @Override
    protected void onDestroy() {
        // The overlay has a parent only if addView in initOverlay succeeded, so a failed attach is
        // not removed a second time.
        if (overlay != null && overlay.getParent() != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeViewImmediate(overlay);
        }
        super.onDestroy();
    }

    private  void init(){
        initView();
        // Created on the main thread during onCreate, so the handler is bound to the main looper
        // and overlayThread runs on the UI thread.
        handler = new Handler();
        overlayThread = new OverlayThread();
        // The overlay must exist before any letter touch, and the request is sent only after the
        // views are looked up, because its callback uses listView.
        initOverlay();
        getCountry();
        initListener();
    }
    private  void initView(){
        setTitle(R.string.country, false, true);
        listView = (ListView) findViewById(R.id.alter_country_recy);
        letterListView = (LetterListView) findViewById(R.id.alter_country_charView);
        letterListView.setVisibility(View.VISIBLE);
    }
    private void initHeaderView(){
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        // Inflated with no parent, so the list-item layout params are set by hand before it is
        // added as a ListView header.
        View headerView = View.inflate(this, R.layout.item_header_view, null);
        headerView.setLayoutParams(layoutParams);
        LinearLayout add_countey_llt=headerView.findViewById(R.id.add_countey_llt);
        // Clears any children the layout already holds, so the container shows only the hot
        // countries from this response.
        add_countey_llt.removeAllViews();
        for (final CountryEntity.DataBean.HotCourtyBean   hotCourtyBean : hotCourtyBeans) {
            View viewText = View.inflate(this, R.layout.item_country, null);
            TextView country_alpha= viewText.findViewById(R.id.country_alpha);
            TextView country_name= viewText.findViewById(R.id.country_name);
            RelativeLayout country_name_rel= viewText.findViewById(R.id.country_name_rel);
            country_alpha.setVisibility(View.GONE);
            /*  languageType 为 0 或 1 时显示中文名   */
            if("0".equals(AppStatus.languageType)||"1".equals(AppStatus.languageType)){
                country_name.setText(hotCourtyBean.getName());
            }else{
                country_name.setText(hotCourtyBean.getNameEn());
            }
            country_name_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the hot country's fields into a CourtyBean, so header taps return the
                    // same type that list-row taps return.
                    CountryEntity.DataBean.CourtyBean dataBean=new CountryEntity.DataBean.CourtyBean();
                    dataBean.setCode(hotCourtyBean.getCode());
                    dataBean.setId(hotCourtyBean.getId());
                    dataBean.setName(hotCourtyBean.getName());
                    dataBean.setNameEn(hotCourtyBean.getNameEn());
                    dataBean.setNamePinyin(hotCourtyBean.getNamePinyin());
                    AlterInfoActivity.setResult(AlterCountryActivity.this,dataBean);
                }
            });
            add_countey_llt.addView(viewText);
        }
        // The header becomes row 0 of the ListView in either language branch. This is why row
        // clicks skip position 0 and letter jumps add 1 to the data index.
        listView.addHeaderView(headerView);
    }
    private void initEngilishAdapter() {
        adapter = new CountryAdapter(this, dataBeanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position!=0){
                    // With a header present, getAdapter returns the ListView's header-wrapping
                    // adapter, so getItem(position) maps the row back to the right CountryAdapter
                    // item.
                    CountryEntity.DataBean.CourtyBean dataBean=(CountryEntity.DataBean.CourtyBean)listView.getAdapter().getItem(position);
                    dataBean.getNameEn();
                    AlterInfoActivity.setResult(AlterCountryActivity.this,dataBean);
                }
            }
        });
    }

    private void initChinaAdapter( ArrayList<CNPinyin<CountryEntity.DataBean.CourtyBean>>  cnPinyinList){
        CountryChinaAdapter  countryAdapter = new CountryChinaAdapter(this, cnPinyinList);
        listView.setAdapter(countryAdapter);
        // Taps in the pinyin list go through the adapter's own callback rather than the ListView
        // item click listener.
        countryAdapter.setOnCountryClickListener(new CountryChinaAdapter.CountryClickListener() {
            @Override
            public void onCountryClick(CountryEntity.DataBean.CourtyBean item, int position) {
                AlterInfoActivity.setResult(AlterCountryActivity.this,item);
            }
        });
    }
    /*初始化*/
    private  void  initListener(){
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }
    private void initOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        overlay = (TextView) inflater.inflate(R.layout.item_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        try{
            // Puts the overlay in its own application window that neither takes touches nor focus,
            // so finger movement on the letter bar and list still reaches the activity.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            WindowManager windowManager = (WindowManager) this
                    .getSystemService(WINDOW_SERVICE);
            windowManager.addView(overlay, lp);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /*getCountry  处理数据  区分中文或者英文*/
    private void addNameSort(CountryEntity respone) {
        // Both lists are replaced by the server's lists, so the initial empty lists are only
        // placeholders.
        dataBeanList = respone.getData().getCourty();
        hotCourtyBeans=respone.getData().getHotCourty();
        // The header is added before either adapter is set, in both branches.
        initHeaderView();
        /* languageType 为 0 或 1 时按拼音排序 */
         if("0".equals(AppStatus.languageType)||"1".equals(AppStatus.languageType)){
           ArrayList<CNPinyin<CountryEntity.DataBean.CourtyBean>> cnPinyinList = CNPinyinFactory.createCNPinyinList(dataBeanList);
             for (CNPinyin<CountryEntity.DataBean.CourtyBean> contactCNPinyin : cnPinyinList) {
                 // Any first character that is neither a CJK ideograph in this range nor an ASCII
                 // letter is replaced by '#', so digits and symbols share one group.
                 Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z]");
                 String o1UserName = contactCNPinyin.getFirstChar() + "";
                 Matcher matcher = pattern.matcher(o1UserName.substring(0, 1));
                 if (!matcher.find()) {
                     contactCNPinyin.firstChar = "#".charAt(0);
                     Log.e("cnPinyinList", contactCNPinyin.firstChar+"");
                 }
             }
             // Sorting uses CNPinyin's own ordering; the grouping loop below relies on equal first
             // characters being adjacent after this sort.
             Collections.sort(cnPinyinList);
             alphaIndexer = new HashMap<>();
             sections = new String[cnPinyinList.size()];
             // For sorted first characters A, A, B, the loop compares each entry with the previous
             // one, starting from a space: index 0 gives A→0 and sections[0] = "A", index 1 is
             // skipped, and index 2 gives B→2.
             for (int i = 0; i < cnPinyinList.size(); i++) {
                 String currentStr = String.valueOf(cnPinyinList.get(i)
                         .getFirstChar()); // 当前首字母
                 String previewStr = (i - 1) >= 0 ? String.valueOf(cnPinyinList
                         .get(i - 1).getFirstChar()) : " ";
                 if (!previewStr.equals(currentStr)) { // 首字母变化时记录分组位置
                     String name = currentStr;
                     alphaIndexer.put(name, i);
                     sections[i] = name;
                 }
             }
             initChinaAdapter(cnPinyinList);
         }else{
        //英语
             for (CountryEntity.DataBean.CourtyBean dataBean : dataBeanList) {
                 String nameEn = dataBean.getNameEn();
                     nameEn = nameEn.substring(0, 1);
                 dataBean.setNameSort(nameEn);}
             alphaIndexer = new HashMap<>();
             sections = new String[dataBeanList.size()];
             // Groups are found only between neighbours. For names Albania, Algeria, Brazil, the
             // loop records A→0 and B→2. If a letter reappears later in the list, put overwrites
             // its earlier start index.
             for (int i = 0; i < dataBeanList.size(); i++) {
                 String currentStr = dataBeanList.get(i).getNameSort(); // 当前首字母
                 String previewStr = (i - 1) >= 0 ? dataBeanList.get(i - 1).getNameSort() : " ";
                 if (!previewStr.equals(currentStr)) { // 首字母变化时记录分组位置
                     String name = dataBeanList.get(i).getNameSort();
                     alphaIndexer.put(name, i);
                     sections[i] = name;
                 }
             }
             initEngilishAdapter(); }
    }
    /*获取国家列表*/
    private  void  getCountry(){
        RequestParam mRequestParam = new RequestParam(HttpAPI.getCountry());
        // The GET runs asynchronously; only onSuccess is handled here.
        HttpSender.enqueueGet(mRequestParam, new JsonCallback<CountryEntity>() {
            @Override
            public void onSuccess(CountryEntity respone) {
                // The response is dropped if the activity is already finishing, so views are not
                // rebuilt for a screen that is closing.
                if(isFinishing()){
                    return;
                }
                 // Any other response code leaves the list empty and alphaIndexer null, so letter
                 // touches do nothing.
                 if(respone.getCode()==200){
                     addNameSort(respone);
                 }
            }
        });

    }

    /**
     * A Runnable posted through handler rather than a separate thread; it hides the overlay
     * letter.
     */
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
           overlay.setVisibility(View.GONE);
        }
    }
    private class   LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener{
        @Override
        public void onTouchingLetterChanged(String s) {
          // A letter with no matching group, or a touch before the data arrives, is ignored.
          if(alphaIndexer!=null&&alphaIndexer.get(s)!=null){
              int position=alphaIndexer.get(s);
              // Adds 1 because the hot-country header occupies ListView row 0 ahead of the data
              // rows.
              listView.setSelection(position+1);
              overlay.setText(sections[position]);
              overlay.setVisibility(View.VISIBLE);
              // Removing the pending hide first means rapid letter changes keep the overlay
              // visible until 500 ms after the last change.
              handler.removeCallbacks(overlayThread);
              // 延迟500毫秒后执行，让overlay为不可见
              handler.postDelayed(overlayThread, 500);
          }
        }
    }
}
