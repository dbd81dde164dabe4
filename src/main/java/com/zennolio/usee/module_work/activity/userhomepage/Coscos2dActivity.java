/*
 * Hosts a cocos2d-x animation surface in an activity and drives it through the AnimationModule
 * singleton. onCreate attaches the engine fragment to the layout, points the module at a config
 * file in the app's external "cocos" directory, queues one gift order and registers a listener
 * that only logs callbacks. Playback is started on a Handler five seconds later, and onDestroy
 * drops that pending post.
 */
package com.zennolio.usee.module_work.activity.userhomepage;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.zalveren.miaolive.animation.cocos2dx.jni.AnimationModule;
import com.zalveren.miaolive.animation.cocos2dx.jni.StAnimationGift;
import com.zalveren.miaolive.animation.cocos2dx.jni.StAnimationUser;
import com.zennolio.usee.module_work.R;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxFragment;

public class Coscos2dActivity extends Cocos2dxActivity
{
	private AnimationModule jniAnimation;
	private Handler playHandler;

	@Override
	public void addCocos2dFragment()
	{
		// Makes repeat calls a no-op, so the engine fragment is never added twice.
		if (cocos2dxFragment != null)
		{
			return;
		}
		cocos2dxFragment = new Cocos2dxFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fTtransaction = fragmentManager.beginTransaction();
		fTtransaction.add(R.id.main_container, cocos2dxFragment, Cocos2dxFragment.class.getSimpleName());
		// Commits synchronously so the fragment is attached before onCreate continues; state loss
		// is allowed so the commit does not throw after state is saved.
		fTtransaction.commitNowAllowingStateLoss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coscos2d);
		addCocos2dFragment();


		jniAnimation = AnimationModule.getInstance();
		File[] root = ContextCompat.getExternalFilesDirs(getApplicationContext(), "cocos");
		// Entries in this array can be null when that storage is unavailable, in which case no
		// config path is set.
		if (root[0] != null)
		{
			Log.i("onCreate: ",root[0].getAbsolutePath());
			// The directory gets a trailing slash because the file name is passed separately.
			jniAnimation.setPathFile(root[0].getAbsolutePath()+"/", "AnimationConfig.json");
		}

		// Uses the same image for both icons; the overload below fills nickname and text with
		// empty strings.
		addAnimationOrder(722, "assets/animation/defaulthead.png", "assets/animation/defaulthead.png");
		jniAnimation.addCocosAnimationListener(new AnimationModule.Cocos2dAnimationListener()
		{
			@Override
			public void cocos2dAnimationStart()
			{
                Log.i("cocos2d ", "cocos2dAnimationStart: ");
			}

			@Override
			public void cocos2dAnimationEnd()
			{
                Log.i("cocos2d ", "cocos2dAnimationEnd: ");
			}

			@Override
			public void cocos2dAnimCreateComplete()
			{
                Log.i("cocos2d ", "cocos2dAnimCreateComplete: ");
			}
		});
		playHandler = new Handler();
		// Handler was created on the main thread, so playAnimation runs there after 5000 ms.
		playHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playAnimation();
			}
		},5000);
	}
	protected void addAnimationOrder(int giftNumber, String sFrIcon, String sToIcon)
	{
		addAnimationOrder(giftNumber, sFrIcon, sToIcon, "", "");

	}
	public void addAnimationOrder(int giftNumber, String sFrIcon, String sToIcon, String sToNickname, String txt)
	{
		// Orders are silently dropped until onCreate has assigned the module.
		if (jniAnimation == null)
		{
			return;
		}
		StAnimationUser StAnimationUser = new StAnimationUser();
		StAnimationGift StAnimationGift = new StAnimationGift();

		StAnimationUser.sFrIcon = sFrIcon;
		StAnimationUser.sToIcon = sToIcon;
		StAnimationUser.sToNickname = sToNickname;
		StAnimationUser.sText = txt;

		StAnimationGift.setnType(giftNumber);

		jniAnimation.addOrder(StAnimationUser, StAnimationGift);
	}



	public void playAnimation()
	{
		if (jniAnimation == null)
		{
			return;
		}
		jniAnimation.playAnimation();
	}

	protected void closeAnimation()
	{
		if (jniAnimation == null)
		{
			return;
		}
		// Pending orders are cleared before the animation is closed.
		jniAnimation.cleanOrder();
		jniAnimation.closeAnimation();
	}

	@Override
	protected void onDestroy()
	{
		if (playHandler != null)
		{
			// A null token removes every pending post, so the delayed playback cannot fire after
			// destruction.
			playHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}


	
}
