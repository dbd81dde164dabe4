package com.zennolio.usee.module_work.cn;

import android.icu.text.Transliterator;
import android.os.Build;

import com.zennolio.usee.module_work.GsonEntity.CountryEntity;
import com.zennolio.usee.module_work.GsonEntity.CountryPhonePrefixEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Wraps list entries in {@link CNPinyin} by the pinyin of their Chinese name. The pinyin is the
 * server's namePinyin when a country carries one, else the name converted by ICU's Han-Latin
 * transliterator (Android 10 and later); on older systems a name with no Latin letters keeps its
 * own characters, so it sorts and groups by its first character.
 */
public class CNPinyinFactory {
    private static Transliterator transliterator;

    private CNPinyinFactory() {
    }

    /**
     * One wrapper per entry, in the list's order (sort the result to order it by pinyin).
     */
    public static <T> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<CNPinyin<T>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T item : list) {
            result.add(new CNPinyin<>(item, pinyinOf(item)));
        }
        return result;
    }

    private static String pinyinOf(Object item) {
        String name;
        if (item instanceof CountryEntity.DataBean.CourtyBean) {
            CountryEntity.DataBean.CourtyBean country = (CountryEntity.DataBean.CourtyBean) item;
            String serverPinyin = country.getNamePinyin();
            if (serverPinyin != null && !serverPinyin.trim().isEmpty()) {
                return normalize(serverPinyin);
            }
            name = country.getName();
        } else if (item instanceof CountryPhonePrefixEntity.DataBean) {
            name = ((CountryPhonePrefixEntity.DataBean) item).getName();
        } else {
            name = String.valueOf(item);
        }
        return normalize(toPinyin(name == null ? "" : name));
    }

    /**
     * Lower case, without leading blanks.
     */
    private static String normalize(String text) {
        return text.trim().toLowerCase(Locale.ROOT);
    }

    private static synchronized String toPinyin(String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        if (transliterator == null) {
            // Han characters to pinyin, then the tone marks dropped: "中国" gives "zhong guo".
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }
}
