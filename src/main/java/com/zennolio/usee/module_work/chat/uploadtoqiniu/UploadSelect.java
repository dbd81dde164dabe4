/*
 * Integer codes that name the upload type for video, audio and image.
 */
package com.zennolio.usee.module_work.chat.uploadtoqiniu;

public class UploadSelect {
    //上传类型
    public static int UPLOAD_VIDEO = 1;//视频
    public static int UPLOAD_AUDIO = 2;//语音
    public static int UPLOAD_IMAGE = 3;//图片
}
