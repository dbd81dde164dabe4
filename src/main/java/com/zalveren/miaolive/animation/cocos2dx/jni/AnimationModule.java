/*
 * Single Java-side handle to a native animation engine: getInstance lazily builds one instance and
 * calls the native create before publishing it, so isInit reports true only after create has
 * returned. The native methods drive playback, queueing and sound, while createComplete,
 * animationBegin and animtaionEnd relay events to at most one registered listener.
 */
package com.zalveren.miaolive.animation.cocos2dx.jni;

public class AnimationModule {

    /**
     * 动画回调
     */
    public interface Cocos2dAnimationListener {
        void cocos2dAnimCreateComplete();

        void cocos2dAnimationStart();

        void cocos2dAnimationEnd();
    }

    /**
     * Volatile so the double-checked null test in getInstance sees a fully created instance.
     */
    private static volatile AnimationModule mCocos2dxModule = null;

    public static AnimationModule getInstance() {
        if (mCocos2dxModule == null) {
            synchronized (AnimationModule.class) {
                if (mCocos2dxModule == null) {
                    // The module is published only after create() returns, so other threads never
                    // get an uncreated module; if create throws, the field stays null and the next
                    // call tries again.
                    AnimationModule module = new AnimationModule();
                    module.create();
                    mCocos2dxModule = module;
                }
            }
        }
        return mCocos2dxModule;
    }

    public static boolean isInit() {
        return mCocos2dxModule != null;
    }

    public native void create();

    public native void destroy();

    // 动画开始
    public native boolean open();

    // 动画结束
    public native boolean close();

    // 播放动画
    public native boolean playAnimation();

    // 停止播放动画
    public native boolean stopAnimation();

    // 去掉全部队列
    public native boolean cleanOrder();

    // 关闭动画
    public native boolean closeAnimation();

    // 暂停动画播放
    public native boolean pauseAnimation();

    // 恢复动画播放
    public native boolean resumeAnimation();

    public native boolean openSound(boolean bOpen);

    // 设置资源文件地址
    public native void setPathFile(String sPackName, String FileName);

    // 添加动画资源到动画队列
    public native void addOrder(StAnimationUser stAnimationUser, StAnimationGift stAnimationGift);

    // 数据刷新
    public native void updateConfig();

    /**
     * Holds one listener; addCocosAnimationListener replaces it, and passing null silences all
     * three callbacks.
     */
    private Cocos2dAnimationListener animationListener = null;

    /**
     * Each callback method does nothing when no listener is set.
     */
    public void createComplete() {
        if (animationListener != null) {
            animationListener.cocos2dAnimCreateComplete();
        }
    }

    public void destroyComplete() {

    }

    public void animationBegin() {
        if (animationListener != null) {
            animationListener.cocos2dAnimationStart();
        }
    }

    public void animtaionEnd() {
        if (animationListener != null) {
            animationListener.cocos2dAnimationEnd();
        }
    }

    public void addCocosAnimationListener(Cocos2dAnimationListener listener) {
        animationListener = listener;
    }


}
