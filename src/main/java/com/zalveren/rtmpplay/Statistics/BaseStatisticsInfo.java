/*
 * Gathers playback monitoring figures for one session: start and end timestamps, device and app
 * identity, network class, app memory, CPU samples from the top command, and an averaged network
 * delay. A caller polls onTimeRun, and each call compares the clock with four timers and raises a
 * one-shot flag for the 60 s frame/CPU check, the 30 s delay check and the five- and ten-minute
 * checks, so a flag is true only on the call that crosses its interval. CPU samples and delay
 * readings accumulate between checks and are turned into averages by getCpu and setDelay, with
 * getCpu and doDelayClear resetting their sums. getMemory matches processes by the packageName
 * field, so getPackageName must have run first.
 */
package com.zalveren.rtmpplay.Statistics;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BaseStatisticsInfo {
    public float frame;	//掉帧
    public float cpu;		//CPU
    public String device;	//设备
    public String system;	//系统
    public String systemVersion;	//系统版本
    public String appName;		//APP名称
    public String packageName;	//包名
    public String SDKVersion;	//SDK版本
    public int isUserType;		//是否是直播
    public int nDataType = 1;		//数据上报类型（1为错误,2为实时监控,3为定时5分钟上报,4为定时10分钟上报,5为开始播放到关闭播放）
    public int m_nDealy = -1;	//延迟
    public int networkType;		//网络类型（1为wifi，2为4g，3为3g，4为2g，6为其他）
    public float memory = 0;	//内存
    public String strBegin;		//开始播放时间
    public String strEnd;		//结束播放时间
    public boolean bDataValidity = false;	//数据有效性
    public boolean bStartTestingRealTimeLostFrame;	//是否可以进行掉帧实时和CPU检测
    public boolean bStartTestingDelay;				//是否可以进行延时实时检测
    public boolean bStartTestingInvalFiveMin;		//是否可以进行卡顿五分钟检测
    public boolean bStartTestingInvalTenMin;		//是否可以进行卡顿十分钟检测

    public long dtime;			//掉帧CPU测试计时
    public long dFiveTime;		//卡顿五分钟测试计时
    public long dTenTime;		//卡顿十分钟测试计时
    public long dDelaytime;		//延时测试计时

    /**
     * count and fSumCpu are filled by onTimeRun and emptied by getCpu; nDelayCount and nDelaySum
     * are filled by setDelay and emptied by doDelayClear.
     */
    private int count;			//CPU计数
    private float fSumCpu;		//总CPU
    private int nDelayCount;	//延时计数
    private int nDelaySum;		//总延时

    /**
     * Written by the background top thread and read by the caller of getCpuUsage, hence volatile;
     * it keeps the last parsed value until another parse succeeds.
     */
    private volatile float fCurCpu = (float) 0.0;

    /**
     * Stamps strBegin once at construction; doInit does not touch it, nor bDataValidity, memory,
     * networkType or the identity strings.
     */
    public BaseStatisticsInfo() {
        //获取当前系统时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        strBegin = formatter.format(curDate);
        doInit();
    }

    /**
     * Returns counters, timers and flags to their start state; zeroed timers make the next
     * onTimeRun reseed them to the current time, so no check fires on that call.
     */
    public void doInit() {

        frame = 0;
        cpu = 0;
        isUserType = 0;
        nDataType = 1;
        m_nDealy = -1;
        bStartTestingRealTimeLostFrame = false;
        bStartTestingDelay = false;
        bStartTestingInvalFiveMin = false;
        bStartTestingInvalTenMin = false;
        dtime = 0;
        dFiveTime = 0;
        dTenTime = 0;
        dDelaytime = 0;
        count = 0;
        fSumCpu = 0;
        nDelayCount = 0;
        nDelaySum = 0;
    }

    public void onTimeRun() {
        long nCurtime = getTickCount();
        // A zero timer means unstarted; the first call seeds all four with the same time.
        if (dtime == 0)
            dtime = nCurtime;
        if (dFiveTime == 0)
            dFiveTime = nCurtime;
        if (dTenTime == 0)
            dTenTime = nCurtime;
        if (dDelaytime == 0)
            dDelaytime = nCurtime;

        // The test is strictly greater-than: with dtime at 1000 and the clock at 61000 the gap is
        // exactly 60000, so the frame/CPU check waits for a later call.
        if ((nCurtime - dtime) > (60 * 1000)) {	//可以进行掉帧实时和CPU检测
            bStartTestingRealTimeLostFrame = true;
            this.dtime = nCurtime;
            // A sample is taken only when the minute mark passes; values that are not negative are
            // added to the running sum used by getCpu.
            float fCpu = this.getCpuUsage();
            if (fCpu > -1.0E-6) {
                count++;
                fSumCpu += fCpu;
            }
        } else {
            bStartTestingRealTimeLostFrame = false;
        }
        if ((nCurtime - dFiveTime) > (300 * 1000)) {	//卡顿五分钟检测
            bStartTestingInvalFiveMin = true;
            this.dFiveTime = nCurtime;
        } else {
            bStartTestingInvalFiveMin = false;
        }
        if ((nCurtime - dTenTime) > (600 * 1000)) {		//卡顿十分钟检测
            bStartTestingInvalTenMin = true;
            this.dTenTime = nCurtime;
        } else {
            bStartTestingInvalTenMin = false;
        }
        if ((nCurtime - dDelaytime) > (30 * 1000)) {	//延时检测
            bStartTestingDelay = true;
            this.dDelaytime = nCurtime;
            // bDataValidity turns true at the first 30 s delay mark and stays true, since neither
            // this method nor doInit clears it.
            bDataValidity = true;
        } else {
            bStartTestingDelay = false;
        }
    }

    private long getTickCount() {
        return System.currentTimeMillis();
    }

    /**
     * Starts a thread that runs top once and parses the combined user and system percentage into
     * fCurCpu, then returns fCurCpu at once without waiting, so the result is the value left by an
     * earlier finished run, 0 before any.
     */
    private float getCpuUsage() {

        // Get cpu usage
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Process p = null;
                BufferedReader br = null;
                try {

                    StringBuilder tv = new StringBuilder();

                    // Output is read line by line, and the thread stops at the first line
                    // containing both User and System.
                    p = Runtime.getRuntime().exec("top -n 1");
                    br = new BufferedReader(
                            new InputStreamReader(p.getInputStream()));

                    String Result;

                    while ((Result = br.readLine()) != null) {

                        Log.i("chyInfo", "Result = " + Result);
                        // empty strings
                        if (Result.trim().length() < 1) {
                            continue;
                        } else {
                            // get cpu and user cpu usage
                            if (Result.contains("User")
                                    && Result.contains("System")) {
                                // Splitting on % leaves the user figure in the first piece and the
                                // system figure in the second; for a line "User 5%, System 3%" the
                                // pieces give " 5" after User and " 3" after System, so fCurCpu
                                // becomes 8.
                                String[] CPUusr = Result.split("%");
                                tv.append("USER:" + CPUusr[0] + "\n");
                                String[] CPUusage = CPUusr[0].split("User");
                                String[] SYSusage = CPUusr[1].split("System");
                                tv.append("CPU:" + CPUusage[1].trim()
                                        + " length:"
                                        + CPUusage[1].trim().length() + "\n");
                                tv.append("SYS:" + SYSusage[1].trim()
                                        + " length:"
                                        + SYSusage[1].trim().length() + "\n");
                                // Both figures must parse as whole numbers; a
                                // NumberFormatException is caught below and leaves fCurCpu
                                // unchanged.
                                fCurCpu = Integer.parseInt(CPUusage[1].trim())
                                        + Integer.parseInt(SYSusage[1].trim());
                                return;
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } finally {
                    // Closes the reader and destroys the top process on every exit path, including
                    // the early return after a match.
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (p != null) {
                        p.destroy();
                    }
                }
            }
        });
        thread.start();
        return fCurCpu;
    }

    public String getStrBegin() {
        return strBegin;
    }

    /**
     * Unlike getStrBegin, this formats the current time on every call and overwrites strEnd, so
     * the value reflects the moment of the call.
     */
    public String getStrEnd() {
        //获取当前系统时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        strEnd = formatter.format(curDate);
        return strEnd;
    }

    /**
     * Uses the literal application label when no label resource is set, otherwise the resolved
     * string resource; either way an absent label falls back to the package name, and a lookup
     * failure returns null while leaving appName as it was.
     */
    public String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo.applicationInfo.labelRes == 0) {
                appName = packageInfo.applicationInfo.nonLocalizedLabel == null ? null
                        : packageInfo.applicationInfo.nonLocalizedLabel.toString();
                if (appName == null) {
                    appName = getPackageName(context);
                }
            } else {
                appName = context.getResources().getString(packageInfo.applicationInfo.labelRes);
                if (appName == null) {
                    appName = getPackageName(context);
                }
            }
            return appName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Also stores the name in packageName, which getMemory compares against process names.
     */
    public String getPackageName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
            return packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getSystem(Context context) {
        system = "Android";
        return system;
    }

    public String getDevice(Context context) {
        device = Build.MODEL;
        return device;
    }

    public String getSystemVersion(Context context) {
        // Build.VERSION.SDK is the API level as a string.
        systemVersion = Build.VERSION.SDK;
        return systemVersion;
    }

    /**
     * Fills SDKVersion from the host app's versionName in its package info.
     */
    public String getSDKVersion(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            SDKVersion = packageInfo.versionName;
            return SDKVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the telephony network type to the report's codes listed on the networkType field: 13
     * gives 2, the first group of cases gives 3, the second group gives 4, and any other value
     * gives 6.
     */
    private int getNetWorkClass(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        int  netType = 6;
        switch (telephonyManager.getNetworkType()) {
            case 14:
            case 15:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
                netType = 3;
                break;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                netType = 4;
                break;
            case 13:
                netType = 2;
                break;

            default:
                netType = 6;
        }
        return netType;
    }

    /**
     * Updates networkType only for a connected Wi-Fi (1) or mobile connection; with no connection
     * or another transport it returns the previous value, 0 before any update, since doInit does
     * not set it.
     */
    public int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                networkType = 1;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                networkType = getNetWorkClass(context);
            }
        }
        return networkType;
    }

    public float getFrame() {
        return frame;
    }

    /**
     * Averages the samples gathered by onTimeRun and clears them; for example, samples 10 and 20
     * give 15. With no samples it falls back to getCpuUsage, which returns its last stored value
     * and starts a new top run.
     */
    public float getCpu() {
        if (count != 0) {
            cpu = fSumCpu / count;
        } else {
            cpu = getCpuUsage();
        }
        count = 0;
        fSumCpu = 0;
        return cpu;
    }

    public int getIsUserType() {
        return isUserType;
    }

    /**
     * Keeps a running integer average of all readings since the last doDelayClear; readings 50 and
     * 51 give 101 / 2 = 50 by truncation, and -1 means no reading yet.
     */
    public void setDelay(int value) {
        nDelayCount++;
        nDelaySum += value;
        m_nDealy = nDelaySum/nDelayCount;
    }

    public void doDelayClear() {
        nDelayCount = 0;
        nDelaySum = 0;
        m_nDealy = -1;
    }

    /**
     * Finds this app's process by comparing process names with packageName, so getPackageName must
     * have set it; when nothing matches, or the activity manager or process list is null, it
     * returns 0.
     */
    public float getMemory(Context context) {
        memory = 0.0f;
        // 得到ActivityManager
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null)
            return memory;
        // 得到程序的信息，这里是进程管理器得到所有正在运行的程序
        List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager.getRunningAppProcesses();
        if (appProcessList == null)
            return memory;
        int[] myMempid = new int[1];
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessList) {
            String processName = appProcessInfo.processName;//获取到进程的名字

            if (processName.equals(packageName)) {//刚才的包名 用于获取当前app的内存信息的
                int pid = appProcessInfo.pid;
                myMempid[0] = pid;
                Debug.MemoryInfo[] memoryInfo = mActivityManager.getProcessMemoryInfo(myMempid);
                // dalvikPrivateDirty is in KB, so dividing by 1024 gives MB; for example, 20480 KB
                // becomes 20.0.
                int memSize = memoryInfo[0].dalvikPrivateDirty;//dalvik私有脏内存（KB）
                memory = (float) memSize / 1024;
                break;
            }
        }
        return memory;
    }
}
