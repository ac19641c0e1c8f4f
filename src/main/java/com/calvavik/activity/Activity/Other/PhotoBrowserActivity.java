/*
 * A full-screen pager shows the URLs from the "imageUrls" extra and opens at the one equal to
 * "curImageUrl", or at the first when none match. Each page is a PhotoView whose image ImageLoader
 * fetches. loadedFlags records which positions currently have a page view, and page selection uses
 * it to show or hide a rotating loading icon. setPrimaryItem keeps currentView on the visible
 * page, so the save button can turn its drawable into a bitmap and hand it to BitmapSaver.
 */
package com.calvavik.activity.Activity.Other;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvavik.activity.R;
import com.calvavik.activity.Utils.BitmapSaver;
import com.calvavik.activity.Utils.ImageLoader;
import com.calvavik.activity.View.bmPhotoView.PhotoView;

/**
 * 图片浏览器
 */
public class PhotoBrowserActivity extends Activity implements View.OnClickListener {

    /**加载图标*/
    private ImageView loadingIcon;
    private ImageView crossButton;
    private ImageView saveButton;
    private ViewPager viewPager;
    private TextView nowNumText;
    private TextView sumNumText;
    /**当前图片URL*/
    private String curImageUrl = "";
    /**浏览器拥有的图片URL集合*/
    private String[] imageUrls = new String[0];
    /**是否加载完毕标志*/
    private int[] loadedFlags = null;
    /**加载动画*/
    private ObjectAnimator loadingAnimator;
    /**当前页面显示的图片*/
    private View currentView;
    /**当前页面图片的下标*/
    private int currentIndex = -1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_browser);
        // NewsWebViewAct.ImageInterface.openImage puts both extras.
        imageUrls = getIntent().getStringArrayExtra("imageUrls");
        curImageUrl = getIntent().getStringExtra("curImageUrl");
        // One slot per URL; it must exist before the adapter or the page listener indexes it.
        loadedFlags = new int[imageUrls.length];
        // -1 means unloaded and a loaded slot holds its own index, so index 0 never clashes with
        // the sentinel.
        resetLoadedFlags();
        nowNumText = (TextView) findViewById(R.id.phtoto_browser_now_num);
        sumNumText = (TextView) findViewById(R.id.phtoto_browser_sum_num);
        saveButton = (ImageView) findViewById(R.id.saveTv);
        saveButton.setOnClickListener(this);
        loadingIcon = (ImageView) findViewById(R.id.centerIv);
        crossButton = (ImageView) findViewById(R.id.crossIv);
        crossButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Sets a 15 dp gap between pages, converted to pixels: density 2.0 gives 30 px.
        viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        viewPager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return imageUrls.length; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                // A null or empty URL gets no page view.
                if(imageUrls[position] == null || "".equals(imageUrls[position])){
                    return null;
                }
                PhotoView imageView = new PhotoView(PhotoBrowserActivity.this);
                imageView.setup();
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.load(imageView, imageUrls[position], ImageView.ScaleType.FIT_CENTER);
                // A page counts as loaded once its view exists and its load has started, so the
                // icon is hidden here rather than when the image arrives.
                hideLoading();
                markLoaded(position);
                container.addView(imageView);
                return imageView;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                // A page the pager drops is marked unloaded, so selecting it again shows the
                // loading icon until the page is recreated.
                markUnloaded(position);
                container.removeView((View) object);
            }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            // The pager calls this with the page it treats as current; saveCurrentImage reads this
            // view.
            @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
                currentView = (View) object;
            }
        });
        // Falls back to the first image when the tapped URL is not in the list.
        currentIndex = findCurrentIndex() == -1 ? 0 : findCurrentIndex();
        viewPager.setCurrentItem(currentIndex);
        viewPager.setTag(currentIndex);
        // Shows the loading icon if the starting page has not been created yet.
        if(loadedFlags[currentIndex] != currentIndex){
            showLoading();
        }
        nowNumText.setText(String.valueOf(currentIndex + 1));
        // The counter pairs the 1-based position with the total, such as 3 and /7.
        sumNumText.setText(String.valueOf("/" + imageUrls.length));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                if(loadedFlags[position] != position){
                    showLoading();
                }else{
                    hideLoading();
                }
                currentIndex = position;
                nowNumText.setText(String.valueOf(position + 1));
                sumNumText.setText(String.valueOf("/" + imageUrls.length));
                viewPager.setTag(position);
            }
            @Override public void onPageScrollStateChanged(int state) { }
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}
        });
    }

    //搜索当前点击图片的位置
    private int findCurrentIndex(){
        // Matches exact strings against the tapped URL and returns -1 when either input is null or
        // nothing matches.
        if(imageUrls == null || curImageUrl == null){
            return -1;
        }
        for(int i = 0; i < imageUrls.length; i++){
            if(curImageUrl.equals(imageUrls[i])){
                return i;
            }
        }
        return -1;
    }

    @Override public void onClick(View v) {
        switch (v.getId()){
            case R.id.crossIv:
                finish();
                break;
            case R.id.saveTv:
                saveCurrentImage();
                break;
        }
    }

    /**
     * 显示加载动画
     */
    private void showLoading(){
        loadingIcon.setVisibility(View.VISIBLE);
        loadingIcon.setImageResource(R.drawable.loading);
        // One animator is created and reused: a full turn every 2 seconds, repeating until
        // stopLoading cancels it. From API 18, auto-cancel ends other running animators on the
        // same icon property when this one starts.
        if(loadingAnimator == null){
            loadingAnimator = ObjectAnimator.ofFloat(loadingIcon,
                    "rotation", 0, 360);
            loadingAnimator.setDuration(2000);
            loadingAnimator.setRepeatCount(Animation.INFINITE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                loadingAnimator.setAutoCancel(true);
            }
        }
        loadingAnimator.start();
    }

    /**
     * 隐藏加载动画
     */
    private void hideLoading() {
        stopLoading();
        loadingIcon.setVisibility(View.GONE);
    }

    /**
     * 显示加载失败
     */
    private void showLoadFailed(){
        loadingIcon.setVisibility(View.VISIBLE);
        stopLoading();
        loadingIcon.setImageResource(R.drawable.image_display_loadfailed);
    }

    /**
     * 停止加载动画
     */
    private void stopLoading(){
        if(loadingAnimator != null){
            loadingAnimator.cancel();
        }
        // Also cancels any view Animation attached to the icon, which is separate from the
        // ObjectAnimator.
        if(loadingIcon.getAnimation() != null){
            loadingIcon.getAnimation().cancel();
        }
    }

    /**
     * 标记图片已经加载
     */
    private void markLoaded(int index){
        loadedFlags[index] = index;
    }

    /**
     * 标记图片未加载
     */
    private void markUnloaded(int index){
        loadedFlags[index] = -1;
    }

    /**
     * 将所有图片标记为未加载
     */
    private void resetLoadedFlags(){
        for(int i = 0; i < loadedFlags.length; i++){
            loadedFlags[i] = -1;
        }
    }

    /**
     * 保存当前显示的图片
     */
    private void saveCurrentImage(){
        // Returns without a message when no page is current, the view has no drawable yet, or
        // conversion yields no bitmap.
        PhotoView imageView = (PhotoView) currentView;
        if(imageView == null){
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if(drawable == null){
            return;
        }
        Bitmap bitmap = PhotoView.toBitmap(drawable);
        if(bitmap == null){
            return;
        }
        BitmapSaver.save(this, bitmap, new BitmapSaver.SaveCallback() {
            @Override public void onSuccess() {
                // runOnUiThread shows the toast on the UI thread, whatever thread BitmapSaver
                // reports from.
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        Toast.makeText(PhotoBrowserActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        Toast.makeText(PhotoBrowserActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override protected void onDestroy() {
        // Stops the endlessly repeating animator and detaches the pager's pages before the
        // activity is torn down.
        stopLoading();
        currentView = null;
        if(viewPager != null){
            viewPager.removeAllViews();
            viewPager = null;
        }
        super.onDestroy();
    }
}
