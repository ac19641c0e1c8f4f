/*
 * Static helpers that open a news-related screen for a NewsSummary: web view, image detail, new or
 * old special page, or news detail. Each one builds an explicit intent and starts it on the given
 * context. Some pass the whole NewsSummary as a Serializable under "NewsEntity" inside a Bundle
 * stored as "bundle", while others pass single fields as extras. None add FLAG_ACTIVITY_NEW_TASK,
 * so the caller's context has to be able to start activities directly, unlike the push path in
 * MessageReceiver.
 */
package com.veldavo.activity.utils.skip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.news.NewsDetailActivity;
import com.veldavo.activity.ui.news.NewsImageDetailActivity;
import com.veldavo.activity.ui.news.special.SpecialActivity;
import com.veldavo.activity.ui.news.special.fresh.SpecialIndexNewActivity;
import com.veldavo.activity.ui.setting.WebViewActivity;

/*跳转*/
public class SkipActivity {
   /**
    * Passes only the news URL and a fixed title; the "bundle" extra here is an empty Bundle.
    */
   public static void goWebviewActivity(Context mContext, NewsSummary mNews){
       Intent intent = new Intent();
       Bundle bundle = new Bundle();
       intent.putExtra("bundle", bundle);
       intent.putExtra("WebUrl",mNews.getUrl());
       intent.putExtra("WebName", "先锋");
       intent.setClass(mContext, WebViewActivity.class);
       mContext.startActivity(intent);
   }
    public static void goReadImageActivity(Context mContext, NewsSummary mNews){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The whole NewsSummary goes in, so the image screen gets every field, not only the URL.
        bundle.putSerializable("NewsEntity", mNews);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isPush", false);
        intent.setClass(mContext, NewsImageDetailActivity.class);
        mContext.startActivity(intent);
    }
    public static void goNewSpecialActivity(Context mContext, NewsSummary mNews){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra("bundle", bundle);
        intent.putExtra("isPush", false);
        // The special page is driven by plain extras rather than the serialized entity. The title
        // travels under the key "SpeciaBannerDes", spelled as it stands, and the reading side must
        // use the same spelling.
        intent.putExtra("SpecialUrl", mNews.getUrl());
        intent.putExtra("special_banner_thumb", mNews.getSpecial_banner_thumb());
        intent.putExtra("SpeciaBannerDes",mNews.getTitle());
        intent.setClass(mContext, SpecialIndexNewActivity.class);
        mContext.startActivity(intent);
    }
    public static void goOldSpecialActivity(Context mContext, NewsSummary mNews){
        // Setting the class in the constructor has the same effect as setClass in the other
        // helpers.
        Intent intent = new Intent(mContext, SpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewsEntity", mNews);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isPush", false);
        intent.putExtra("isPush", false);
        mContext.startActivity(intent);
    }
    /**
     * Uses the same "bundle"/"NewsEntity" layout as the push click in MessageReceiver, but with
     * isPush false instead of true.
     */
    public static void goNewsDetailActivity(Context mContext, NewsSummary mNews){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewsEntity", mNews);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isPush", false);
        intent.putExtra("isPush", false);
        intent.setClass(mContext, NewsDetailActivity.class);
        mContext.startActivity(intent);
    }

}
