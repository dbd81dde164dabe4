/*
 * Maps the device's current locale to one of eight string codes, "0" through "7", that stand for
 * supported languages. decideLanguage gets the preferred locale through getLocale and compares its
 * language tag against fixed tags. For Chinese it also checks the country to tell simplified from
 * traditional. Any language it does not match falls back to the simplified Chinese code, and each
 * matched branch writes one debug log line.
 */
package com.zennolio.usee.module_common.utils;

import android.content.Context;
import android.os.Build;

import com.ixderen.module.lib.utils.DebugLog;

import java.util.Locale;

public class LanguageUtils {
    /**
     * These string codes are the only values decideLanguage can return, so compare results with
     * equals rather than ==.
     */
    public static final String SIMPLIFIED_CHINESE = "0";//简体中文
    public static final String TRADITIONAL_CHINESE = "1";//繁体中文
    public static final String ENGLISH_LANGUAGE = "2";//英语
    public static final String THAI = "3";//泰语
    public static final String KOREAN = "4";//韩语
    public static final String VIETNAMESE = "5";//越南语
    public static final String JAPANESE = "6";//日语
    public static final String INDONESIA = "7";//印尼

    private static final String CHINESE_TAG = "zh";
    private static final String COUNTRY_TAG = "CN";
    private static final String ENGLISH_TAG = "en";
    private static final String THAI_TAG = "th";
    private static final String KOREAN_TAG = "ko";
    private static final String VIETNAMESE_TAG = "vi";
    private static final String JAPANESE_TAG = "ja";
    /**
     * On Android, Locale.getLanguage() reports Indonesian with the legacy tag "in", which is why
     * this tag is not "id".
     */
    private static final String INDONESIA_TAG = "in";

    /**
     * Returns the code for the current locale; for example zh_CN gives "0", zh_TW gives "1", en_US
     * gives "2", and fr_FR gives "0" because an unmatched language keeps the default.
     */
    public static String decideLanguage(Context context){
        // getLocale is called once for the language and again for the country, and both calls read
        // the same configuration.
        String language = getLocale(context).getLanguage();
        String country = getLocale(context).getCountry();
        // This default survives whenever no branch below matches, so any unlisted language ends up
        // as simplified Chinese.
        String languageType = SIMPLIFIED_CHINESE;
        DebugLog.e("country", country);
        if (language.equals(CHINESE_TAG)){
            // Only the country CN counts as simplified; zh with any other country, or with an
            // empty country, goes to traditional, so zh_SG gives "1".
            if (country.equals(COUNTRY_TAG)){
                languageType = SIMPLIFIED_CHINESE;
                DebugLog.e("languageType", "中文简体");
            }else {
                languageType = TRADITIONAL_CHINESE;
                DebugLog.e("languageType", "中文繁体");
            }
        }else if (language.equals(ENGLISH_TAG)){
            languageType = ENGLISH_LANGUAGE;
            DebugLog.e("languageType", "英文");
        }else if (language.equals(THAI_TAG)){
            languageType = THAI;
            DebugLog.e("languageType", "泰文");
        }else if (language.equals(KOREAN_TAG)){
            languageType = KOREAN;
            DebugLog.e("languageType", "韩语");
        }else if (language.equals(VIETNAMESE_TAG)){
            languageType = VIETNAMESE;
            DebugLog.e("languageType", "越南语");
        }else if (language.equals(JAPANESE_TAG)){
            languageType = JAPANESE;
            DebugLog.e("languageType", "日语");
        }else if (language.equals(INDONESIA_TAG)){
            languageType = INDONESIA;
            DebugLog.e("languageType", "印尼");
        }
        return languageType;
    }

    /**
     * Reads the primary locale from the context's resource configuration rather than the JVM
     * default locale.
     */
    private static Locale getLocale(Context context) {
        Locale locale;
        // From API 24 the configuration holds a locale list whose first entry is the preferred
        // one; older releases expose only the single locale field.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else{
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }
}
