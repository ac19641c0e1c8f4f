/*
 * WebView that feeds every touch to a GestureDetector before normal WebView handling. A mostly
 * horizontal rightward fling finishes the host, so the context passed in must be an Activity.
 */
package com.veldavo.activity.widge.webview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.webkit.WebView;

public  class tchWebView extends WebView   
{  
	private GestureDetector gestureDetector;

    public tchWebView(Context context, AttributeSet attrs, int defStyle) {         
        super(context, attrs, defStyle);         
        hostContext = context;  
        // onGestureListener is declared below but, as a field initializer, is already set when
        // this constructor body runs.
        gestureDetector = new GestureDetector(getContext(), onGestureListener);
    }   
  
    public tchWebView(Context context, AttributeSet attrs) {         
        super(context, attrs);         
        hostContext = context;  
        gestureDetector = new GestureDetector(getContext(), onGestureListener);
    }   
    
    
    // 向右滑动时关闭所在的 Activity
    private OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            float y = e2.getY() - e1.getY();
            float x = e2.getX() - e1.getX();
            System.out.println("x--->"+x+"y---->"+y);
            // Needs more than 100 pixels rightward with vertical drift between -11 and 50: x=150,
            // y=20 finishes; x=150, y=60 does nothing.
            if(x>100 && -11< y && y< 50){
                Activity activity = (Activity) hostContext;
                activity.finish();
            }
            return true;
        }
    }; 
    
    public tchWebView(Context context) {
        super(context);         
        hostContext = context;   
        gestureDetector = new GestureDetector(getContext(), onGestureListener);
    }
    
    private Context hostContext;  
      
    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // The detector's result is ignored, so the WebView still receives and handles every event.
        gestureDetector.onTouchEvent(evt);
		return super.onTouchEvent(evt);
    }  
  
}
