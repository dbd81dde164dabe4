/*
 * Holds user profile values read from a JSON object. The JSON constructor fills the fields only
 * when obj is non-null and has a non-null "userid"; otherwise every field keeps its default.
 * Missing keys fall back to optX defaults.
 */
package com.zennolio.usee.module_work.entity;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Function  获取用户信息之后，储存的信息
 */
public class SimpleUserInfo {
    public long uid;
    public long momentId;
    public String nickname;
    public String coverUrl;
    public String headurl;
    public long luishui = 0;
    public int level = 0;
    public int identification = 0;
    public int cutelevel = 0;
    public int cutenumber = 0;
    public int cutecolor = 0;
    public int hat = 0;
    public long userCash = 0;
    public int online;
    public String rtmpUrl = "";
    public int RsPort;
    public int Rsid;
    public String RsIP;
    public String signatures;
    public long givenGift;
    public String fansnum;
    public int gender;
    public String city;
    public int relation;
    public String province;
    public long integral;
    public String inviteCode;
    public long ipm1;
    public String followNum;

    public int effectlevel;
    public int effexttype;
    public int effectsubtype;
    public int sale;


    public SimpleUserInfo() {

    }

    public SimpleUserInfo(JSONObject obj) {
        // The guard tests "userid", but the uid value is read from "useridx".
        if (obj != null && !obj.isNull("userid")) {
            uid = obj.optInt("useridx");
            nickname = obj.optString("myname");
            coverUrl = obj.optString("bigpic");
            headurl = obj.optString("smallpic");
            if (!headurl.startsWith("http")) {
                headurl = "http://" + headurl;
            }
            luishui = obj.optLong("liushui");
            level = obj.optInt("level");
            identification = obj.optInt("userRole");
            cutelevel = obj.optInt("grade");
            String num = obj.optString("NumberColor");
            if (!TextUtils.isEmpty(num)) {
                // The string is parsed as hex, and 16777216 (0x1000000) is subtracted. For
                // example, "FF0000" gives 16711680 − 16777216 = −65536. Text that is not hex
                // throws NumberFormatException out of the constructor.
                cutecolor = Integer.valueOf(num, 16).intValue() - 16777216;
            }
            hat = obj.optInt("BaseLevel");
            userCash = obj.optLong("ownCash");
            online = obj.optInt("online");
            rtmpUrl = obj.optString("rtmp");
            RsPort = obj.optInt("RsPort");
            Rsid = obj.optInt("Rsid");
            RsIP = obj.optString("RsIP");
            signatures = obj.optString("signatures");
            givenGift = obj.optLong("givenGift");
            fansnum = obj.optString("fansnum");
            gender = obj.optInt("gender");
            city = obj.optString("city");
            relation = obj.optInt("relation");
            province = obj.optString("province");
            integral = obj.optLong("integral");
            inviteCode = obj.optString("inviteCode");
            ipm1 = obj.optLong("ipm1");
            followNum = obj.optString("followNum");
        }
    }
}
