/*
 * Shows a country dialling-prefix picker for phone login: it fetches the prefix list over HTTP,
 * groups it by first letter, and returns the tapped entry to LoginByPhoneActivity. The response
 * flows from getCountry to addNameSort, which picks a pinyin-sorted or English-initial adapter
 * from AppStatus.languageType. It also builds alphaIndexer and sections for letter jumps. Two
 * letter indexes drive the list: a RecyclerView of LetterEntity rows built in initData, whose
 * selection scrolls the list, and LetterListView touches, which scroll the list and flash the
 * overlay window. Both read alphaIndexer, so they do nothing until a successful response arrives.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.CountryPhonePrefixEntity;
import com.zennolio.usee.module_work.GsonEntity.LetterEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.login.LoginByPhoneActivity;
import com.zennolio.usee.module_work.adapter.CountryChinaPhonePrefixAdapter;
import com.zennolio.usee.module_work.adapter.CountryPhonePrefixAdapter;
import com.zennolio.usee.module_work.adapter.LetterListViewAdapter;
import com.zennolio.usee.module_work.cn.CNPinyin;
import com.zennolio.usee.module_work.cn.CNPinyinFactory;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.view.LetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlterCountryForLoginActivity extends BranchBaseActivity {
    private ListView listView;
    private LetterListView letterListView;
    /**
     * Maps a first-letter string to the ListView row where that letter's group starts. There is no
     * header in this activity, so data index and row match.
     */
    private HashMap<String, Integer> alphaIndexer;
    private Handler handler;
    private OverlayThread overlayThread;
    private TextView overlay;
    /**
     * Matches the data length; only group-start indexes hold a letter, other slots stay null.
     */
    private String[] sections;
    private CountryPhonePrefixAdapter adapter;
    private List<CountryPhonePrefixEntity.DataBean> dataBeanList = new ArrayList<>();


    private LinearLayoutManager layoutManager;
    private LetterListViewAdapter letterListViewAdapter;
    /**
     * Rows of the RecyclerView letter index; each holds a letter and a selected flag that onSelect
     * keeps exclusive.
     */
    private List<LetterEntity> letterEntities = new ArrayList<>();

    @BindView(R.id.rl_char_view)
    RecyclerView rlCharView;

    /**
     * The context must be an Activity for the cast; the result returns under request code 4.
     */
    public  static void startActivity(Context context){
        Intent intent=new Intent(context, AlterCountryForLoginActivity.class);
        ((Activity)context).startActivityForResult(intent,4);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_country);
        // Binds rlCharView before init, because initData uses it straight away.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending hide so the runnable cannot touch the overlay after the activity is
        // gone.
        handler.removeCallbacks(overlayThread);
        // The overlay may never have been attached if initOverlay failed, so removeView is
        // guarded.
        try {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private  void init (){
        initView();
        // initData runs before the request is sent, so the letter index is shown at once but stays
        // inert until alphaIndexer is filled.
        initData();
        handler = new Handler();
        overlayThread = new OverlayThread();
        initOverlay();
        getCountry();
        initListener();
    }

    private void initData() {
        letterEntities = new ArrayList<>();

        if (letterEntities != null) letterEntities.clear();
        // The array holds 27 entries, but the loop below builds rows from the first 26 only.
        final String[] letter=new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
        for (int i=0;i<26;i++){
            LetterEntity letterEntity=new LetterEntity();
            letterEntity.setLetter(letter[i]);
            letterEntity.setSelect(false);
            letterEntities.add(letterEntity);
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlCharView.clearOnChildAttachStateChangeListeners();
        // Adds 5 dp above every letter row except the first, spacing the column evenly.
        rlCharView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = lp.getViewAdapterPosition();
                //除第一个外，上方留出间距
                if (position != 0) {
                    outRect.set(0, Utility.dip2px(AlterCountryForLoginActivity.this, 5), 0, 0);
                }
            }
        });
        rlCharView.setLayoutManager(layoutManager);

        // The adapter is created once and kept on later calls, while its select listener is set
        // again each time.
        if (letterListViewAdapter == null) {
            letterListViewAdapter = new LetterListViewAdapter(this, letterEntities);
        }
        letterListViewAdapter.setOnSelectListener(new LetterListViewAdapter.OnSelectListener() {
            @Override
            public void onSelect(LetterEntity item,int pos) {
                // Marks only the tapped row as selected and clears all others, then hands the list
                // back to the adapter to redraw.
                for (int i = 0; i < letterEntities.size(); i++) {
                    LetterEntity model = letterEntities.get(i);
                    if (i == pos) {
                        model.setSelect(true);
                    } else {
                        model.setSelect(false);
                    }
                }
                letterListViewAdapter.notifyData(letterEntities);
                // Uses the letter at the tapped position as the key. Before data arrives, or for a
                // letter with no countries, start is null and the list does not move.
                Integer start = alphaIndexer == null ? null : alphaIndexer.get(letter[pos]);
                if (start != null) {
                    listView.setSelection(start);
                }
            }
        });
        rlCharView.setAdapter(letterListViewAdapter);
    }

    private  void initView(){
        setTitle(R.string.country, false, true);
        listView = (ListView) findViewById(R.id.alter_country_recy);
        letterListView = (LetterListView) findViewById(R.id.alter_country_charView);

    }
    private void initEngilishAdapter() {
        adapter = new CountryPhonePrefixAdapter(this, dataBeanList);
        listView.setAdapter(adapter);
        // No header is added here, so every row, including position 0, is a country entry.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryPhonePrefixEntity.DataBean dataBean=(CountryPhonePrefixEntity.DataBean)listView.getAdapter().getItem(position);
                dataBean.getNameEn();
                LoginByPhoneActivity.setResult(AlterCountryForLoginActivity.this,dataBean);
            }
        });
    }

    private void initChinaAdapter( ArrayList<CNPinyin<CountryPhonePrefixEntity.DataBean>>  cnPinyinList){
        CountryChinaPhonePrefixAdapter  countryAdapter = new CountryChinaPhonePrefixAdapter(this, cnPinyinList);
        listView.setAdapter(countryAdapter);
        // Taps in the pinyin list come through the adapter's callback instead of the ListView
        // click listener.
        countryAdapter.setOnCountryClickListener(new CountryChinaPhonePrefixAdapter.CountryClickListener() {
            @Override
            public void onCountryClick(CountryPhonePrefixEntity.DataBean item, int position) {
                LoginByPhoneActivity.setResult(AlterCountryForLoginActivity.this,item);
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
            // A separate, non-touchable and non-focusable application window, so touches still
            // reach the activity beneath the overlay.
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
    private void addNameSort(CountryPhonePrefixEntity respone) {
        // The response's list replaces the initial empty list.
        dataBeanList = respone.getData();
        /* languageType 为 0 或 1 时按拼音排序 */
        if("0".equals(AppStatus.languageType)||"1".equals(AppStatus.languageType)){
            ArrayList<CNPinyin<CountryPhonePrefixEntity.DataBean>> cnPinyinList = CNPinyinFactory.createCNPinyinList(dataBeanList);
            for (CNPinyin<CountryPhonePrefixEntity.DataBean> contactCNPinyin : cnPinyinList) {
                // A first character that is neither a CJK ideograph in this range nor an ASCII
                // letter becomes '#', so digits and symbols group together.
                Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z]");
                String o1UserName = contactCNPinyin.getFirstChar() + "";
                Matcher matcher = pattern.matcher(o1UserName.substring(0, 1));
                if (!matcher.find()) {
                    contactCNPinyin.firstChar = "#".charAt(0);
                    Log.e("cnPinyinList", contactCNPinyin.firstChar+"");
                }
            }
            // Sorted by CNPinyin's own ordering; the grouping below needs equal first characters
            // to be adjacent.
            Collections.sort(cnPinyinList);
            alphaIndexer = new HashMap<>();
            sections = new String[cnPinyinList.size()];
            // For sorted first characters '#', A, A, C, the loop records #→0, A→1 and C→3, and
            // fills sections at those three indexes only.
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
            for (CountryPhonePrefixEntity.DataBean dataBean : dataBeanList) {
                String nameEn = dataBean.getNameEn();
                nameEn = nameEn.substring(0, 1);
                dataBean.setNameSort(nameEn);}
            alphaIndexer = new HashMap<>();
            sections = new String[dataBeanList.size()];
            // Compares each key with its neighbour. For Chad, China, Denmark it records C→0 and
            // D→2; a letter that reappears further on overwrites its earlier start.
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
    /*获取国家区号列表*/
    private  void  getCountry(){
        // Requests the dialling-prefix list rather than the plain country list.
        RequestParam mRequestParam = new RequestParam(HttpAPI.getCountryPhonePrefix());
        HttpSender.enqueueGet(mRequestParam, new JsonCallback<CountryPhonePrefixEntity>() {
            @Override
            public void onSuccess(CountryPhonePrefixEntity respone) {
                // A response arriving while the activity is finishing is ignored, so no adapter is
                // set on a closing screen.
                if(isFinishing()){
                    return;
                }
                // Other codes leave alphaIndexer null, so both letter indexes stay inert.
                if(respone.getCode()==200){
                    addNameSort(respone);
                }
            }
        });

    }

    /**
     * Posted through handler on the main looper; it hides the overlay letter.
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
            // Unknown letters and touches before the data arrives are ignored.
            if(alphaIndexer!=null&&alphaIndexer.get(s)!=null){
                int position=alphaIndexer.get(s);
                // The position is used directly, since this list has no header row.
                listView.setSelection(position);
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Clearing the earlier hide restarts the 500 ms timer on each new letter.
                handler.removeCallbacks(overlayThread);
                // 延迟500毫秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 500);
            }
        }
    }
}
