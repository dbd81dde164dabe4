package com.zalveren.miaolive.animation.cocos2dx.jni;

/**
 * The gift of one animation, handed to AnimationModule.addOrder: nType selects which animation
 * plays. The native side reads the field directly.
 */
public class StAnimationGift {
    public int nType;

    public int getnType() {
        return nType;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }
}
