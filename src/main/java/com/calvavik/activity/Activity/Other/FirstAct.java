/*
 * Shows an intro screen that cycles three logo images, each through a fade-in, a scale-in and a
 * fade-out, until the user moves on to the tabbed main screen. onCreate injects the views and
 * starts the chain. Each animation's end listener starts the next, from logo 1 to 2 to 3 and back
 * to 1, so the loop runs until the activity finishes. The button click and the back key both start
 * TabAct and finish this activity, while event code 2001 only finishes it.
 */
package com.calvavik.activity.Activity.Other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Activity.TabAct;
import com.calvavik.activity.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FirstAct extends BaseAct {

    @ViewInject(R.id.first_ui_iv_1)
    private ImageView logo1View;
    @ViewInject(R.id.first_ui_iv_2)
    private ImageView logo2View;
    @ViewInject(R.id.first_ui_iv_3)
    private ImageView logo3View;

    /**
     * Hidden at first by the layout's own state. The button click makes it visible while the main
     * screen starts.
     */
    @ViewInject(R.id.first_ui_pb)
    private ProgressBar progressBar;

    /**
     * Each logo has its own three Animation objects because a listener is attached to the
     * instance. A shared instance could point to only one next step.
     */
    private Animation logo1FadeIn;
    private Animation logo1ScaleIn;
    private Animation logo1FadeOut;

    private Animation logo2FadeIn;
    private Animation logo2ScaleIn;
    private Animation logo2FadeOut;

    private Animation logo3FadeIn;
    private Animation logo3ScaleIn;
    private Animation logo3FadeOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.first_ui);
        x.view().inject(this);

        // All listeners are attached before the first animation starts, so no end event fires
        // without its follow-up.
        startLogoAnimations();

        // Event 2001 closes this screen without launching TabAct.
        registerEventCodes(new int[]{2001});
    }

    @Override
    protected boolean handleMessage2(Message msg) {
        switch (msg.what){
            case 2001:{
                finish();
                return true;
            }
        }
        return super.handleMessage2(msg);
    }

    private void startLogoAnimations(){
        loadAnimations();
        chainLogo1Animations();
        chainLogo2Animations();
        chainLogo3Animations();

        logo1View.startAnimation(logo1FadeIn);
    }

    private void loadAnimations(){
        // The same three animation resources are loaded once per logo to get separate instances
        // for the separate listeners.
        logo1FadeIn = AnimationUtils.loadAnimation(this, R.anim.first_fade_in);
        logo1ScaleIn = AnimationUtils.loadAnimation(this, R.anim.first_fade_in_scale);
        logo1FadeOut = AnimationUtils.loadAnimation(this, R.anim.first_fade_out);

        logo2FadeIn = AnimationUtils.loadAnimation(this,R.anim.first_fade_in);
        logo2ScaleIn = AnimationUtils.loadAnimation(this,R.anim.first_fade_in_scale);
        logo2FadeOut = AnimationUtils.loadAnimation(this,R.anim.first_fade_out);

        logo3FadeIn = AnimationUtils.loadAnimation(this,R.anim.first_fade_in);
        logo3ScaleIn = AnimationUtils.loadAnimation(this,R.anim.first_fade_in_scale);
        logo3FadeOut = AnimationUtils.loadAnimation(this,R.anim.first_fade_out);
    }

    /**
     * Logo 1 runs fade-in, then scale-in, then fade-out. Its last step hands over to logo 2, and
     * logos 2 and 3 follow the same pattern.
     */
    private void chainLogo1Animations(){
        logo1FadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logo1View.startAnimation(logo1ScaleIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        logo1ScaleIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logo1View.startAnimation(logo1FadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        logo1FadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The hand-off starts the next logo's fade-in, then hides logo 1 and shows logo 2,
                // so only one logo is visible at a time.
                logo2View.startAnimation(logo2FadeIn);
                logo1View.setVisibility(View.GONE);
                logo2View.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void chainLogo2Animations(){

        logo2FadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logo2View.startAnimation(logo2ScaleIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        logo2ScaleIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logo2View.startAnimation(logo2FadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        logo2FadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logo3View.startAnimation(logo3FadeIn);
                logo2View.setVisibility(View.GONE);
                logo3View.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void chainLogo3Animations(){

        logo3FadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logo3View.startAnimation(logo3ScaleIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        logo3ScaleIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logo3View.startAnimation(logo3FadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        logo3FadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Logo 3's fade-out restarts logo 1, so the sequence repeats with no end condition
                // of its own.
                logo1View.startAnimation(logo1FadeIn);
                logo3View.setVisibility(View.GONE);
                logo1View.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Event(type = View.OnClickListener.class, value = R.id.first_ui_yhk)
    private void yhkClick(View view){
        // The progress bar replaces the button while TabAct is being started.
        progressBar.setVisibility(View.VISIBLE);
        findViewById(R.id.first_ui_btn).setVisibility(View.GONE);
        enterMain();
    }

    private void enterMain(){
        TabAct.start(getContext());
        // Finishing here takes the intro out of the back stack, so going back from the tab screen
        // does not return to it.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not simply close the intro; it takes the same path as the button into TabAct
        // and consumes the key.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            enterMain();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Launches the intro screen from any context with an explicit intent and no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context , FirstAct.class);
        context.startActivity(intent);
    }
}
