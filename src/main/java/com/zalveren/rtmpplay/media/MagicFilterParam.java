/*
 * Reads the GL renderer name once a GL context is available and maps it to a GPU tier, which is
 * stored in the shared static mGPUPower. Until initMagicFilterParam runs, the tier keeps its
 * default of 1.
 */
package com.zalveren.rtmpplay.media;

import javax.microedition.khronos.opengles.GL10;

public class MagicFilterParam {
	public static int mGPUPower = 1; // 0表示低端配置，1表示中端配置，2表示高端配置
	
	public static void initMagicFilterParam(GL10 gl) 
	{
		String mGPUVersion = gl.glGetString(GL10.GL_RENDERER);
		mGPUPower = MagicFilterParam.getGPUPower(mGPUVersion);
	}
	
	/**
	 * Checks run in order, so a specific model must come before its family: "Mali-T628" gives 0
	 * and "Mali-T880" gives 1, while any other Mali name gives 0. A name that matches no check
	 * gets tier 1 from result.
	 */
	private static int getGPUPower(String strGPUVersion) {
		int result = 1;
		if (strGPUVersion.contains("Mali-T880"))
			return 1;
		else if (strGPUVersion.contains("Mali-T760"))
			return 1;
		else if (strGPUVersion.contains("Mali-T628"))
			return 0;
		else if (strGPUVersion.contains("Mali-T624"))
			return 1;
		else if (strGPUVersion.contains("Mali"))
			return 0;
		else if (strGPUVersion.contains("PowerVR SGX 544"))
			return 0;
		else if (strGPUVersion.contains("PowerVR"))
			return 1;
		else if (strGPUVersion.contains("Exynos 8"))
			return 2;
		else if (strGPUVersion.contains("Exynos 7"))
			return 1;
		else if (strGPUVersion.contains("Exynos"))
			return 0;
		else if (strGPUVersion.contains("Adreno 330"))
			return 1;
		else if (strGPUVersion.contains("Adreno 510"))
			return 1;
		else if (strGPUVersion.contains("Adreno 320"))
			return 1;
		else if (strGPUVersion.contains("Adreno 306"))
			return 0;
		else if (strGPUVersion.contains("Adreno 405"))
			return 0;
		else if (strGPUVersion.contains("Adreno 506"))
			return 0;
		else if (strGPUVersion.contains("Adreno (TM) 506"))
			return 0;
		return result;
	}

}
