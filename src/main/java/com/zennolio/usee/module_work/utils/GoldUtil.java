/*
 * Shortens large numbers for display. GoldTrans picks its units from AppStatus.languageType, and
 * formatNum works on a decimal string, either capping it at "999+" or scaling it into 万 or 亿;
 * neither keeps state.
 */
package com.zennolio.usee.module_work.utils;

import com.zennolio.usee.module_common.application.AppStatus;

import java.math.BigDecimal;

public class GoldUtil {

    public static String GoldTrans(long cash) {
        // Language "2" uses K, M and B with two decimals, e.g. 15000 gives "15.00K". Values up to
        // 9999, and negatives, are printed unchanged.
        if("2".equals(AppStatus.languageType)){
            if(cash > 9999 && cash <= 99999999){
                return String.format("%.2fK",cash/1000F);
            }else if(cash > 99999999 && cash <= 999999999){
                return String.format("%.2fM",cash/1000000F);
            }else if(cash > 999999999){
                return String.format("%.2fB",cash/1000000000F);
            }else {
                return cash + "";
            }
        }else{
            // Other languages switch to 亿 with four decimals from 100000000 and to 万 with two
            // decimals from 1000000, e.g. 1234567 gives 123.4567 and "123.46万". Smaller values
            // stay plain.
            if(cash >= 100000000){
                double number = cash/100000000D;
                return String.format("%.4f",number) + "亿";
            }else if(cash >= 1000000){
                double number = cash/10000D;
                return String.format("%.2f",number) + "万";
            }
            return cash + "";
        }

    }

    public static String formatNum(String num,Boolean kBool){

        StringBuffer sb = new StringBuffer();
        String tfNum = "";
        String nuit = "";
        if(kBool == null){
            kBool = false;
        }

        BigDecimal k = new BigDecimal("1000");
        BigDecimal w = new BigDecimal("10000");
        BigDecimal y = new BigDecimal("100000000");

        // new BigDecimal throws NumberFormatException when num is not a decimal number.
        BigDecimal numX = new BigDecimal(num);
        if (kBool) {
            if (numX.compareTo(k) == 0 || numX.compareTo(k) == 1) {
                return "999+";
            } else {
                return num;
            }
        }

        if (numX.compareTo(w) == -1) {
            sb.append(numX.toString());
        } else if (numX.compareTo(w) == 0 && numX.compareTo(w) == 1 || numX
                .compareTo(y) == -1) {
            tfNum = numX.divide(w).toString();
            nuit = "万";
        } else if (numX.compareTo(y) == 0 || numX.compareTo(y) == 1) {
            tfNum = numX.divide(y).toString();
            nuit = "亿";
        }

        // The quotient is cut, not rounded, to one decimal, and a zero decimal is dropped: 12345
        // gives 1.2345 and "1.2万", 10500 gives 1.05 and "1万", 20000 gives 2 and "2万".
        if (!"".equals(tfNum)) {
            int i = tfNum.indexOf(".");
            if (i == -1) {
                sb.append(tfNum).append(nuit);
            } else {
                if (!tfNum.substring(i + 1, i + 2).equals("0")) {
                        sb.append(tfNum.substring(0,i + 2)).append(nuit);
                } else {
                    sb.append(tfNum.substring(0, i)).append(nuit);
                }

            }
        }
        if (sb.length() == 0) {
            sb.append("0");
        }
        return sb.toString();
    }
}
