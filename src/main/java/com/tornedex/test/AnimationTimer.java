/*
 * Drives a background animation by chaining one-shot CountDownTimers: each timer ignores its
 * ticks, and on finishing it swaps the view's background drawable and starts a fresh timer for the
 * next phase. Drawables are looked up by name at run time, formed from a prefix chosen by the
 * AppTypeController flag plus a suffix read from a string resource. Header 1 stays 2500 ms and
 * header 2 stays 250 ms, so a full cycle takes 2750 ms.
 */
package com.tornedex.test;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;

import com.lorrerio.helper.AppTypeController;

/**
 * Alternates a view's background between two header images, each finish starting the next timer,
 * until the screen showing the view is finishing or destroyed.
 */
public class AnimationTimer extends CountDownTimer {

    View view;
    /**
     * Records which header the previous phase showed; false means this timer's finish shows header
     * 2.
     */
    boolean secondHeaderShown;

    AppTypeController appTypeController;
    public AnimationTimer(long millisInFuture, long countDownInterval, View view,boolean secondHeaderShown) {
        super(millisInFuture, countDownInterval);
        this.view=view;
        this.secondHeaderShown=secondHeaderShown;
        appTypeController=new AppTypeController();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

        // Ends the chain once an Activity context is finishing or destroyed; a non-Activity
        // context never stops it.
        if (view.getContext() instanceof Activity && (((Activity) view.getContext()).isFinishing() || ((Activity) view.getContext()).isDestroyed())) {
            return;
        }
        // The suffix is appended to every drawable name built below.
        String tag = WWIIApplication.getInstance().getContext().getResources().getString(R.string.language_type_table_key);

        if(!secondHeaderShown) {
              if(appTypeController.isAppTypeFlag())
                    view.setBackgroundResource(getResourceId("kwm_header2"+ tag,"drawable", WWIIApplication.getInstance().getContext().getPackageName()));
                else
                   view.setBackgroundResource(getResourceId("header_img2"+ tag,"drawable", WWIIApplication.getInstance().getContext().getPackageName()));
                        secondHeaderShown = true;
            // The next frame runs on a new timer with secondHeaderShown flipped; 500/2 keeps header 2 up
            // for 250 ms.
            new AnimationTimer(500/2, 500/2, view, secondHeaderShown).start();
        }
        else {
            if(appTypeController.isAppTypeFlag())
                   view.setBackgroundResource(getResourceId("kwm_header1"+ tag,"drawable", WWIIApplication.getInstance().getContext().getPackageName()));
            else
            view.setBackgroundResource(getResourceId("header_img1"+ tag,"drawable", WWIIApplication.getInstance().getContext().getPackageName()));
            secondHeaderShown = false;
            // Header 1 stays up for 2500 ms before the next swap.
            new AnimationTimer(2500,2500, view, secondHeaderShown).start();
        }




    }

    /**
     * getIdentifier returns 0 for an unknown name, so -1 comes back only when the lookup throws.
     */
    public int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
        int resourceid=-1;
        try {
            return WWIIApplication.getInstance().getContext().getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return resourceid;
        }
    }
}
