/*
 * Runs one network probe on its own thread and posts the result to the given Handler, with the
 * probe type as the message's what. Type 2 resolves the stream server's host name and sends the
 * address string in obj. Any other type pings the address and sends the user ID in arg1 and the
 * average round-trip time in milliseconds in arg2, with 0 on timeout or failure.
 */
package com.zalveren.rtmpplay.Statistics;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class PingNetWork extends Thread{

	private int m_nUserType = -1;
	private Handler m_Handler = null;
	private String m_strIp;
	private int m_nUserID;
	
	public PingNetWork(int nType, Handler mHandler, String strIp, int nUserID) {
		m_nUserType = nType;
		m_Handler = mHandler;
		m_strIp = strIp;
		m_nUserID = nUserID;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = m_nUserType;
		if(m_nUserType == 2)
		{
			msg.obj = getByName(m_strIp);
		}
		else
		{
			int nDelay = ping(m_strIp);
			msg.arg1 = m_nUserID;
			msg.arg2 = nDelay;
			Log.d("chyInfo", "延迟:" + nDelay);
		}
		m_Handler.sendMessage(msg);
	}
	
	private static String getByName(String strIp) {

		String ip_devdiv = strIp;
		if(strIp.contains("http://") || strIp.contains("rtmp://")){
			ip_devdiv = strIp.substring(7);
			if(ip_devdiv.indexOf("/live") > 0){
			   ip_devdiv = ip_devdiv.substring(0,ip_devdiv.indexOf("/live"));
			}
			Log.d("chyInfo", "视频服务器域名地址为：" + ip_devdiv);

			try {
				InetAddress x = InetAddress.getByName(ip_devdiv);
				ip_devdiv = x.getHostAddress();
				Log.d("chyInfo", "视频服务器IP地址为：" + ip_devdiv);

			} catch (UnknownHostException e) {
				e.printStackTrace();
				Log.d("chyInfo", "域名解析出错");
			}
		}
		return ip_devdiv;
	}

	public static int ping(String strIp) {
		int nDelay = 0;
		Process p = null;
		BufferedReader buf = null;
		try {
			// Sends three echo requests with a five-second deadline, so the command ends even when
			// no reply arrives.
			p = Runtime.getRuntime().exec(new String[] {"ping", "-c", "3", "-w", "5", strIp});
			buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String str = new String();
			String strDelay = new String();
			while ((str = buf.readLine()) != null) {
				if (str.contains("avg")) {//min/avg/max/mdev = 54.677/70.357/143.629/26.373 ms
					// The search for / starts at index 20 to skip the slashes in the label; for
					// "min/avg/max/mdev = 54.677/70.357/143.629/26.373 ms" it finds the slash at
					// 25 and the next dot at 28, so strDelay is "70", the integer part of the
					// average.
					int i = str.indexOf("/",20);
					int j = str.indexOf(".", i);

					strDelay = str.substring(i + 1, j);
				}
			}
			// Without an avg summary line, as when no reply arrives, the delay is reported as 0.
			if(strDelay .equals("")) {
				nDelay = 0;
				Log.d("chyInfo", "延迟:超时");
			}
			else {
				nDelay = Integer.parseInt(strDelay);
			}					
		}catch (IOException e) {
			e.printStackTrace();
			nDelay = 0;
			Log.d("chyInfo", "延迟:超时");
		} finally {
			if (buf != null) {
				try {
					buf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (p != null) {
				p.destroy();
			}
		}
		return nDelay;
	}

}
