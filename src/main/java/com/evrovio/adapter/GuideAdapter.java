/*
 * Runs an auto-advancing picture carousel. refreshPage builds a GuideViewAdapter from a news list,
 * installs it and shows the first title with a counter such as "1/3". A background thread posts
 * the current page index to a main-thread Handler, which moves the carousel, then advances the
 * index with wraparound and sleeps five seconds. Touches pause the advance, and page-change
 * callbacks update the title and counter and move the shared index to the page the user reached.
 * The carousel's tag marks which instance drives it, and the thread stops when the tag changes or
 * the Activity is destroyed.
 */
package com.evrovio.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrovio.entity.News;
import com.evrovio.view.GuideSwitchScrollLayout;
import com.evrovio.view.OnViewChangeListener;
import com.evrovio.view.PullToRefreshTchListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/******************************************
 * 类描述： 新闻列表中的导读页<br>
 ******************************************/
public class GuideAdapter implements OnViewChangeListener {

	private GuideViewAdapter guideViewAdapter ;
	/**
	 * Zero-based; the counter shows mCurSel + 1.
	 */
	private int mCurSel = 0; //标识当前页码
	/**
	 * Set only by refreshPage when pictures exist. While it stays 0, whatOption resets the index
	 * to 0 on every step.
	 */
	private int mViewCount ;//Viewpage的视图总数
	private GuideSwitchScrollLayout mGuideSwitchScrollLayout;
	private TextView  titleTextView;
	private TextView flagTextView;
	private Context mContext;
	private View baseView; //找到对应的XML布局的View
	private ArrayList<News> infoArrayList;
	
	private ImageLoader imageLoader ;
	private DisplayImageOptions options;
	
	//为了图片循环加入
	private AtomicInteger what = new AtomicInteger(0);   
	/**
	 * Written by the touch listener on the main thread and read by the timer thread, so it is
	 * volatile.
	 */
	private volatile boolean isContinue = true;  
	/**
	 * 线程同步，保证异步安全
	 */
	private final Handler viewHandler = new Handler() {  
	    @Override  
	    public void handleMessage(Message msg) {  
	        // The Handler is bound to the thread that built this adapter, which is the main thread
	        // when it is built from getView. Page changes therefore happen on the UI thread.
	        mGuideSwitchScrollLayout.setCurrentItem(msg.what);// 设置当前page
	        super.handleMessage(msg);  
	    }  
	};  

	/**
	 * The context must be an Activity; it is cast here and in the timer thread.
	 */
	public GuideAdapter(Context context,PullToRefreshTchListView mPullToRefreshListView,GuideSwitchScrollLayout mgGuideSwitchScrollLayout,
			TextView titTextView,TextView flagtTextView,	ImageLoader imageLoader,DisplayImageOptions options){
		this.mContext=context;
		this.imageLoader=imageLoader;
		this.options = options;
		this.mGuideSwitchScrollLayout = mgGuideSwitchScrollLayout;
		this.titleTextView = titTextView;
		this.flagTextView = flagtTextView;
		
		DisplayMetrics dm = new DisplayMetrics();  
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);  
        // Hands the list to the carousel so their touch handling can be coordinated.
        mGuideSwitchScrollLayout.setPullToRefreshListView(mPullToRefreshListView);
        
        //初始化默认值
        titleTextView.setText("测试");
        // Placeholder text, overwritten by setData once refreshPage finds pictures.
        flagTextView.setText("1/3");
        
        // The carousel remembers the adapter that drives it now; an older one's thread then ends.
        mGuideSwitchScrollLayout.setTag(this);
      //线程类  
        Runnable ADGuideRunnable = new Runnable() {  
            public void run() {  
                // The loop ends once a newer adapter drives the carousel or the screen is destroyed.
                // While paused, it spins without sleeping, because the sleep only runs inside
                // whatOption.
                while (mGuideSwitchScrollLayout.getTag() == GuideAdapter.this && !((Activity) mContext).isDestroyed()) {  
                    if (isContinue) {  
                        // Posts the current index before advancing it, so page 0 shows at once and
                        // page 1 about five seconds later.
                        viewHandler.sendEmptyMessage(what.get());  
                        whatOption();  
                    }  
                }  
            }  
  
        };  
        // Every instance starts its own thread, which runs while this adapter is in use.
        new Thread(ADGuideRunnable).start();  
	}
	
	public void setGuideViewAdapter(GuideViewAdapter guideViewAdapter){
		this.guideViewAdapter = guideViewAdapter;
	}
	
	/** 
     * 下一个节点 
     */  
    private void whatOption() {  
        // Wraps past the last page. With 3 pages, index 2 becomes 3, which is greater than 2, so
        // it resets to 0.
        what.incrementAndGet();   
        if (what.get() > this.mViewCount-1) {    
            what.set(0);           
        }  
        try {  
            // The five-second pause between pages. An interrupt only cuts the pause short.
            Thread.sleep(5000);  
        } catch (InterruptedException e) {  
          
        }  
    }  
    
	/**
	 * Clears the carousel's views first. If the new adapter reports no items, the carousel stays
	 * empty, and mViewCount and the touch listener keep their earlier state.
	 */
	public void refreshPage(ArrayList<News> infoArrayList){
		this.infoArrayList = infoArrayList;
		guideViewAdapter = new GuideViewAdapter(mContext, imageLoader, options);
		guideViewAdapter.setNews(infoArrayList);
		mGuideSwitchScrollLayout.removeAllViews();
		
		if (guideViewAdapter!=null && guideViewAdapter.getCount()>0) {
			this.mViewCount = guideViewAdapter.getCount();//获取Viewpage的视图总数
			// Resets the selection so the counter starts at "1/n".
			this.mCurSel =0;
			setData(mCurSel);
			
			guideViewAdapter.setOnViewChangeListener(this);
			mGuideSwitchScrollLayout.setAdapter(guideViewAdapter);
			//线程监听是否有拖动
			//拖动中图片静止播放，离开时图片继续播放
			mGuideSwitchScrollLayout.setOnTouchListener(new View.OnTouchListener() {  
	              
	            @Override  
	            public boolean onTouch(View v, MotionEvent event) {  
	                // Down and move pause the advance; up or any other action, such as cancel,
	                // resumes it.
	                switch (event.getAction()) {  
	                case MotionEvent.ACTION_DOWN:  
	                case MotionEvent.ACTION_MOVE:  
	                    isContinue = false;  
	                    break;  
	                case MotionEvent.ACTION_UP:  
	                    isContinue = true;  
	                    break;  
	                default:  
	                    isContinue = true;  
	                    break;  
	                }  
	                // Returns false so the carousel still receives the touch and can scroll.
	                return false;  
	            }  
	        });  
			
			
		}
	}
	
	private void setCurPoint(int index) {
		// Ignores out-of-range indices and the page already selected, so the title and counter are
		// not redrawn needlessly.
		if (index < 0 || index > this.mViewCount-1 || this.mCurSel == index) {
			return;
		}
		
		if(index == this.mViewCount-1){
		}
		this.mCurSel = index;
		
		//更新底部图片下标的数字
		setData(index);
	}
	
	/**
	 * 根据i值不同更新不同的数据
	 * @param i
	 */
	private void setData(int i){
		// The title comes from index i, but the counter uses mCurSel. Both callers set mCurSel to
		// i first, so with mCurSel 1 and 4 pages the counter reads "2/4".
		if(this.infoArrayList!=null){
			News infoEntity = this.infoArrayList.get(i);
			titleTextView.setVisibility(View.VISIBLE);
			titleTextView.setText(infoEntity.getTitle());
			flagTextView.setVisibility(View.VISIBLE);
			flagTextView.setText(this.mCurSel+1+"/"+this.mViewCount);
		}
	}

	/**
	 * Called as the carousel's page changes. Moving the shared index to the new page makes the
	 * next automatic step continue from the page the user landed on: landing on page 2 of 4 next
	 * advances to page 3.
	 */
	@Override
	public void OnViewChange(int viewPage,View v) {
		//内部为出现自动调用
		//用于获取下标
		setCurPoint(viewPage);
		what.getAndSet(viewPage);
	}
}
