/*
 * Downloads a news article's HTML and hands a rewritten copy to the view. Network and cached
 * responses both pass through getDatas, which adds lazy-load scripts before the closing body tag
 * and swaps each image for a local placeholder that keeps the real address in data-original.
 * Loading is stopped before the page or an empty error tip reaches the view.
 */
package com.veldavo.activity.ui.news.presenter;

import com.veldavo.activity.ui.contract.NewsDetailContract;
import com.veldavo.activity.utils.Lg;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新闻详情内容
 */

public class NewsDetailPresenter extends NewsDetailContract.Presenter {
    @Override
    public void getOneNewsDataRequest(String mUrl) {
        OkGo.<String>get(mUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String datas = response.body();
                mView.stopLoading();
                mView.returnOneNewsData(getDatas(datas));


            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                String datas = response.body();
                mView.stopLoading();
                mView.returnOneNewsData(getDatas(datas));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.stopLoading();
                mView.showErrorTip("");
                Lg.e(NewsDetailPresenter.class, "onError response");
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                mView.showLoading("");
            }
        });

    }

    private String getDatas(String sendString) {
        StringBuffer sb =null;
        // Every </body> is replaced. The scripts load jQuery and lazyload from app assets and fire
        // a custom "sporty" event 100 ms after window load, which swaps all placeholders for the
        // real images.
        try {
            // 注入图片懒加载脚本
            String s1 = sendString.replace("</body>", "<script src=\"file:///android_asset/js/jquery-1.12.0.min.js\"></script> " +
                    "\n <script src=\"file:///android_asset/js/jquery.lazyload.min.js\"> </script> " +
                    "\n <script type=\"text/javascript\">    $(function() {" +
                    " $(\"img.lazy\").lazyload({ event : \"sporty\"})   }); " +
                    "\n     $(window).bind(\"load\", function() {" +
                    "var timeout = setTimeout(function() { " +
                    "$(\"img.lazy\").trigger(\"sporty\") }, 100);}); " +
                    "\n </script> \n </body>");

            // 处理图片
            String reg = "<img[^>]+?src=[\"']?([^>'\"]+)[\"']?";
            // The pattern matches from <img through the src value, and group 1 is the address. For
            // <img width="9" src="a.jpg" alt="x"> the match ends after "a.jpg" and group 1 is
            // a.jpg.
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(s1);
            boolean result = matcher.find();
            sb = new StringBuffer();
            while (result) {
                int gc = matcher.groupCount();
                for (int i = 0; i <= gc; i++) {
                    if (i == 0) {
                        matcher.group(i);
                    }else{
                        // That example becomes a lazy img-responsive tag with the placeholder src
                        // and with data-original and alt both set to a.jpg, followed by the
                        // untouched alt="x">. Attributes that come before src are dropped.
                        String imgString = "<img  class=\"lazy img-responsive\"  src=\"file:///android_res/drawable/index_top_empty.png\"  data-original=";
                        imgString+= "\"" + matcher.group(i) +"\" alt=\""+ matcher.group(i)+"\"";
                        // quoteReplacement keeps $ and \ in an address literal instead of treating
                        // them as group references.
                        matcher.appendReplacement(sb, Matcher.quoteReplacement(imgString));
                    }
                }
                result = matcher.find();
            }

            matcher.appendTail(sb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  sb.toString();
    }
}
