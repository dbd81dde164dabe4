package com.zalveren.miaolive.animation.cocos2dx.jni;

/**
 * The people shown by one gift animation, handed to AnimationModule.addOrder. The native side
 * reads the fields directly, so they stay public and keep these names.
 */
public class StAnimationUser {
    /** Avatar url of the sender. */
    public String sFrIcon;
    /** Avatar url of the receiver. */
    public String sToIcon;
    /** Nickname of the receiver. */
    public String sToNickname;
    /** Text shown with the animation. */
    public String sText;
}
