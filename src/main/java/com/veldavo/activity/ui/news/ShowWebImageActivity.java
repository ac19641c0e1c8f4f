/*
 * Shows a list of image URLs in a swipeable pager, with a "position/total" counter under it.
 * initView builds everything from the intent extras, including the shared close listener used by
 * both the adapter and the back view. onResume reports the page to StatiUtil each time it returns.
 */
package com.veldavo.activity.ui.news;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evrovio.imageView.ImagePagerAdapter;
import com.evrovio.imageView.ImageShowViewPager;
import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.utils.wm.Const;
import com.veldavo.activity.utils.wm.StatiUtil;

import java.util.ArrayList;

/**
 * 文章大图浏览：文章中的图片 "infos"，从点击的那张 "onClickUrl" 开始；点图片或返回键关闭
 */
public class ShowWebImageActivity extends BaseActivity {
    private ImageShowViewPager mViewPager;
    private TextView mImgTotal;
    private ArrayList<String> mImages;

    @Override
    public int getLayout() {
        return R.layout.act_show_web_image;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mImages = getIntent().getStringArrayListExtra("infos");
        // A missing extra becomes an empty list, so the adapter, indexOf and the counter never see
        // null.
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        String clickUrl = getIntent().getStringExtra("onClickUrl");
        mViewPager = (ImageShowViewPager) findViewById(R.id.image_pager);
        mImgTotal = (TextView) findViewById(R.id.imgTotal);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.readimageback).setOnClickListener(close);
        mViewPager.setAdapter(new ImagePagerAdapter(this, mImages, close));
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, hence the +1; the second of four images shows "2/4".
                mImgTotal.setText((position + 1) + "/" + mImages.size());
            }
        });
        // indexOf gives -1 for a null or absent URL, and Math.max turns that into the first image.
        // If the clicked URL is the third of five, current is 2 and the counter reads "3/5".
        int current = Math.max(0, mImages.indexOf(clickUrl));
        mViewPager.setCurrentItem(current);
        // With no images the counter is blank, not "1/0".
        mImgTotal.setText(mImages.isEmpty() ? "" : (current + 1) + "/" + mImages.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pageInfo is inherited; each resume replaces it with what StatiUtil.openPage returns.
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", Const.PageType.CODE_SHOWIMAGE, null, null);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }
}
