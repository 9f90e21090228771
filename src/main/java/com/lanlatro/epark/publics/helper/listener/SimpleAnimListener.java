package com.lanlatro.epark.publics.helper.listener;

import android.view.animation.Animation;

/**
 * AnimationListener whose hooks do nothing, so a listener overrides only the ones it needs.
 */
public class SimpleAnimListener implements Animation.AnimationListener {

    /**
     * None of the three hooks changes the animation itself.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
