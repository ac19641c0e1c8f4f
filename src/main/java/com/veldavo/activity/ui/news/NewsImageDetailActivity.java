/*
 * Shows the pictures of one news item in a swipeable pager with a caption and an "n/total"
 * counter, plus back, comment, favourite, share and like buttons. initView reads the NewsSummary
 * from the intent, sets up the image loader, restores the favourite state from the Realm store and
 * asks the presenter for the item's images by its page URL. The presenter answers through
 * returnOneNewsData, which fills the pager; the inner page listener then keeps the caption,
 * counter and mImageNews in step as the user swipes. The favourite button inserts into or deletes
 * from the store, and button clicks and page opens are reported through StatiUtil.
 */
package com.veldavo.activity.ui.news;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.ImageNews;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.bean.RealmLikeBean;
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.contract.NewsImageDetailContract;
import com.veldavo.activity.ui.news.adapter.ReadImageAdapter;
import com.veldavo.activity.ui.news.model.NewsImageDetailModel;
import com.veldavo.activity.ui.news.presenter.NewsImageDetailPresenter;
import com.veldavo.activity.utils.wm.StatiUtil;
import com.veldavo.activity.widge.dialog.DialogUtil;
import com.veldavo.activity.widge.viewpaper.ImageViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.calbedor.tasdk.entity.ObjectType;

import java.util.ArrayList;

public class NewsImageDetailActivity extends BaseActivity<NewsImageDetailPresenter, NewsImageDetailModel> implements NewsImageDetailContract.View {
    @BindView(R.id.texttitle)
    TextView mTexttitle;
    @BindView(R.id.page_number)
    TextView mPageNumber;
    @BindView(R.id.imagetextbutton)
    Button mImagetextbutton;
    @BindView(R.id.imagemsgbutton)
    Button mImagemsgbutton;
    @BindView(R.id.imagecollectionbutton)
    ImageButton mImagecollectionbutton;
    @BindView(R.id.imagesharebutton)
    Button mImagesharebutton;
    @BindView(R.id.imagezanbutton)
    ImageButton mImagezanbutton;
    @BindView(R.id.imagecollecttext)
    TextView mImagecollecttext;
    @BindView(R.id.imagezantext)
    TextView mImagezantext;
    @BindView(R.id.text_head)
    View mTextHead;
    @BindView(R.id.read_new_scrollLayout)
    ImageViewPager mHackyViewPager;
    @BindView(R.id.main_view)
    RelativeLayout mMainView;
    /**
     * Replaced as a whole by returnOneNewsData; the page listener indexes into this list, so it
     * must be the same list the adapter is showing.
     */
    private ArrayList<ImageNews> imageArrayList = new ArrayList<ImageNews>();
    private boolean CollectionState = false;
    private boolean ZanState = false;

    private NewsSummary mNews;
    /**
     * Image on the current page: set to the first image when data loads and updated on every page
     * change.
     */
    private ImageNews mImageNews;
    private RealmHelper realmHelper;
    private String tableName;
    private String thumbString;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private Dialog bottomDialog;

    /**
     * The contract's loading and error callbacks are empty here, so this screen shows no progress
     * or error state of its own.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_newsimage_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        // Created before queryLikeId below and before any click can reach collectClick, both of
        // which use it.
        realmHelper = new RealmHelper();
        // Expects the launching intent to carry a Bundle under "bundle" holding the NewsSummary
        // under "NewsEntity"; without that bundle this line throws a NullPointerException.
        mNews = (NewsSummary) getIntent().getBundleExtra("bundle").get("NewsEntity");
        // Thumb may hold several comma-separated URLs and only the first is kept: " a.jpg,b.jpg"
        // trims to "a.jpg,b.jpg" and yields "a.jpg".
        thumbString = mNews.getThumb().trim().split(",")[0];
        // Keeps the last four characters of the runtime class name. For example,
        // "com.veldavo.activity.entity.NewsSummary" gives "mary".
        tableName = mNews.getClass().getName().substring(mNews.getClass().getName().length() - 4, mNews.getClass().getName().length());
        // The loader and options must exist before returnOneNewsData builds the adapter with them.
        initImage();
        boolean collectionState = realmHelper.queryLikeId(mNews.getId()); //数据库查询 收没有收藏

        // The button's selected flag mirrors whether the item is stored as a favourite;
        // collectClick reads it to choose between delete and insert.
        mImagecollectionbutton.setSelected(collectionState);
        // The images arrive later through returnOneNewsData, so the pager stays empty until then.
        mPresenter.getOneNewsDataRequest(mNews.getPageurl());
    }


    @OnClick({2131231053, 2131231028, 2131230936, 2131230934, 2131230932, 2131230933, 2131230935, 2131230938,
            2131230939, 2131230985})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imagetextbutton:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.imagemsgbutton:
                StatiUtil.clickEvent(mNews, "A1123", "新闻详情页", ObjectType.NewsType, mNews.getCatid());
                // Forwards all of this activity's extras, including the "bundle" with the news
                // item, to the comment screen.
                startActivity(new Intent(this, CommentActivity.class).putExtras(getIntent()));
                break;
            case R.id.imagecollectionbutton:
                collectClick();
                break;
            case R.id.imagesharebutton:
                StatiUtil.clickEvent(mNews, "A0022", "新闻详情页", ObjectType.NewsType, mNews.getCatid());
                DialogUtil dialogUtil = new DialogUtil(this, bottomDialog, 2001, mNews);
                dialogUtil.showBottomDialog();

                break;
            case R.id.imagezanbutton:
                StatiUtil.clickEvent(mNews, "A0024", "新闻详情页", ObjectType.NewsType, mNews.getCatid());
                // Like state lives only in the button's selected flag; nothing is written to the
                // store.
                if (mImagezanbutton.isSelected()) {
                    mImagezanbutton.setSelected(false);
                } else {
                    mImagezanbutton.setSelected(true);
                }
                Toast.makeText(NewsImageDetailActivity.this, "点赞成功！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Treats the button's selected flag as the record of whether the item is stored: when
     * selected, a click clears it and deletes by news id; otherwise it selects the button and
     * inserts a RealmLikeBean built from the news fields, then confirms with a toast.
     */
    private void collectClick() {
        if (mImagecollectionbutton.isSelected()) {
            StatiUtil.clickEvent(mNews, "A0124", "新闻详情页", ObjectType.NewsType, mNews.getCatid());
            mImagecollectionbutton.setSelected(false);
            realmHelper.deleteLikeBean(mNews.getId());  //根据ID删除收藏
        } else {
            StatiUtil.clickEvent(mNews, "A0024", "新闻详情页", ObjectType.NewsType, mNews.getCatid());
            mImagecollectionbutton.setSelected(true);
            if (mNews != null) {
                RealmLikeBean realmLikeBean = new RealmLikeBean();
                realmLikeBean.setImage(mNews.getThumb());
                realmLikeBean.setTitle(mNews.getTitle());
                realmLikeBean.setType(17);
                realmLikeBean.setUrl(mNews.getUrl());
                realmLikeBean.setId(mNews.getId());
                realmLikeBean.setModelid(mNews.getModelid());
                realmLikeBean.setThumb(mNews.getThumb());
                realmLikeBean.setPageurl(mNews.getPageurl());
                // Records the save time in epoch milliseconds.
                realmLikeBean.setTime(System.currentTimeMillis());
                realmHelper.insertLikeBean(realmLikeBean);   //插数据  收藏
                showShortToast("收藏成功");
            } else {
                showShortToast("收藏失败！");
            }

        }
    }

    /**
     * Builds display options that show the same placeholder while loading and on failure, cache in
     * memory and on disk, and decode as RGB_565 with in-sample scaling; RGB_565 uses 2 bytes per
     * pixel, so a 1000x800 image takes about 1.6 MB instead of 3.2 MB.
     */
    private void initImage() {
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.index_common_empty)
                .showImageOnFail(R.drawable.index_common_empty).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
        // Initialises the shared ImageLoader singleton with the default configuration; imageLoader
        // keeps that same instance for the adapter.
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Precondition: arrayList must not be empty, because index 0 is read for the first caption and
     * the current image.
     */
    private void loadImageData(final ArrayList<ImageNews> arrayList) {

        mHackyViewPager.setAdapter(new ReadImageAdapter(NewsImageDetailActivity.this, arrayList, imageLoader, options));
        mHackyViewPager.setCurrentItem(0);
        mImageNews = arrayList.get(0);

        mTexttitle.setText(arrayList.get(0).getAlt());
        // Setting the listener here replaces any earlier one, so reloading data does not stack
        // listeners.
        mHackyViewPager.setOnPageChangeListener(new ImageOnPageChangeListener());
        // The counter is 1-based: with 5 images the first page shows "1/5".
        String textpage = 1 + "/" + arrayList.size();
        mPageNumber.setText(textpage);
    }


    /**
     * 返回新闻
     *
     * @param newsSummaries
     */
    @Override
    public void returnOneNewsData(ArrayList<ImageNews> newsSummaries) {
        // Kept so the page listener can look up captions by index in the same list the adapter
        // received.
        imageArrayList = newsSummaries;
        loadImageData(newsSummaries);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports a page open on every resume and stores the returned page info back into the
        // inherited pageInfo field.
        pageInfo = StatiUtil.openPage(pageInfo, mNews, "A0010", "新闻详情页", ObjectType.NewsType, mNews.getId());
    }

    public class ImageOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * arg0 is the zero-based index of the new page: selecting the second of 5 images gives
         * arg0 = 1 and the counter "2/5".
         */
        @Override
        public void onPageSelected(int arg0) {

            if (imageArrayList != null) {
                mImageNews = imageArrayList.get(arg0);

                mTexttitle.setText(imageArrayList.get(arg0).getAlt());
                String textpage = arg0 + 1 + "/" + imageArrayList.size();
                mPageNumber.setText(textpage);
            }
        }
    }

}
