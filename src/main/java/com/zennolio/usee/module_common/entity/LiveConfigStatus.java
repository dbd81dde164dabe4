/*
 * Numeric ids for live configuration entries, held as boxed Integer constants. The values are not
 * contiguous: 14, 15, 28 to 34 and 36 to 45 have no name here, so a new entry cannot be given the
 * next free number by counting fields.
 */
package com.zennolio.usee.module_common.entity;

public class LiveConfigStatus {
    /**
     * These are Integer objects, so compare them with equals or after unboxing; == between two
     * Integer references tests identity, not value.
     */
    public static final Integer RANKING = 1;
    public static final Integer FANSDEVOTERANK = 2;
    public static final Integer MYLEVEL = 3;
    public static final Integer HELPCENTER = 4;
    public static final Integer PRIVACYPOLICY = 5;
    public static final Integer SHARE = 6;
    public static final Integer INVITECODE = 7;
    public static final Integer IOSDOWNLOADADDRESS = 8;
    public static final Integer VIDEOMINPRICE = 9;
    public static final Integer VOICEMINPRICE = 10;
    public static final Integer VIDEOPLAYMINTIME = 11;
    public static final Integer REWARDGOLDCOINS = 12;
    public static final Integer INVITENEWUSERCOIN = 13;
    /**
     * The numbering skips from 13 to 16 here, so 14 and 15 are not covered by any constant.
     */
    public static final Integer INCOMEDETAILS = 16;
    public static final Integer giftReward = 17;
    public static final Integer DRAWPRIZETIME = 18;
    public static final Integer DRAWPRIZEOPEN = 19;

    public static final Integer DRAWPRIZEPAGE = 20;
    public static final Integer DRAWPRIZEPHOTO = 21;
    public static final Integer WINNINGRECORD = 22;
    public static final Integer ACTIVERULE = 23;
    public static final Integer VIPINTRODUCE = 24;
    public static final Integer GOLDRECHARGE = 25;
    public static final Integer SHOWWECHATCOIN = 26;
    public static final Integer CIVILIZATIONNOTICE = 27;
    public static final Integer FORCEVIP = 35;
    public static final Integer APPINVITEOPEN = 46;  // 邀请开关
}
