/*
 * Saves a remote video locally: an empty url is ignored, and a url not starting with "http" only
 * shows a toast. Otherwise FileTool writes the file, and the resulting path is shown and sent to
 * the media scanner.
 */
package com.zennolio.usee.module_work.utils.takephoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixderen.module.lib.utils.DebugLog;
import com.zennolio.usee.module_work.utils.OnMainThread;
import com.zennolio.usee.module_work.utils.ThreadUtil;

import java.io.File;

public class VideoUtil {

	private static final String TAG = "VideoUtil";

	public static void saveUrlToSD(final Context context, final String url){

		if(TextUtils.isEmpty(url)) return;
		if(!url.startsWith("http")){
			Toast.makeText(context, "本地视频已存在!", Toast.LENGTH_LONG).show();
			return;
		}

		// The path returned by executeOnSub becomes the String argument of execute.
		ThreadUtil.create().runOnMain(new OnMainThread<String>() {
			@Override
			public String executeOnSub() {
				return FileTool.saveVideoFile(context, url).getAbsolutePath();
			}

			@Override
			public void execute(String picPath) {
				DebugLog.e(TAG, picPath);
				Toast.makeText(context, "视频已保存至" + picPath, Toast.LENGTH_LONG).show();
				// 通知系统刷新SD卡
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(picPath))));
			}
		});
	}
}
