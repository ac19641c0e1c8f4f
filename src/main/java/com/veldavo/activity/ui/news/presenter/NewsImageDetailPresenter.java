/*
 * Fetches an image-news record as JSON and delivers its pictures to the view as ImageNews items
 * with a url and alt. Only the network callback parses and delivers. The cache callback reads the
 * body and stops there, errors are only logged, and no loading indicator is shown or stopped.
 * getDatas holds the same HTML rewrite as NewsDetailPresenter.
 */
package com.veldavo.activity.ui.news.presenter;

import com.veldavo.activity.entity.ImageNews;
import com.veldavo.activity.ui.contract.NewsImageDetailContract;
import com.veldavo.activity.utils.Lg;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsImageDetailPresenter extends NewsImageDetailContract.Presenter {
    @Override
    public void getOneNewsDataRequest(String mUrl) {
        OkGo.<String>get(mUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String datas = response.body();

                ArrayList<ImageNews> imageDatas = new ArrayList<ImageNews>();
                try {
                    // Each level is read with getString and parsed again, so data, picinfo and the
                    // entries work whether they hold nested JSON or JSON text inside a string.
                    JSONObject jsonObject = new JSONObject(datas);
                    String data=jsonObject.getString("data");
                    JSONObject jsonObject2 = new JSONObject(data);
                    String picinfo=jsonObject2.getString("picinfo");
                    JSONArray jsonArray = new JSONArray(picinfo);
                    // Example: {"data":{"picinfo":[{"url":"a.jpg","alt":"A"}]}} gives one
                    // ImageNews with url a.jpg and alt A, and an entry missing url or alt throws
                    // JSONException.
                    for (int i=0;i<jsonArray.length();i++){
                        ImageNews imagenews = new ImageNews();
                        String jss = jsonArray.getString(i);
                        JSONObject js = new JSONObject(jss);
                        String url = js.getString("url");
                        String alt = js.getString("alt");
                        imagenews.setUrl(url);
                        imagenews.setAlt(alt);
                        imageDatas.add(imagenews);
                    }
                } catch (JSONException e) {
                    // A JSONException ends the loop early, and the entries parsed before it stay
                    // in the list and are still delivered.
                    Lg.e(NewsImageDetailPresenter.class, "err=" + e.getMessage());
                    e.printStackTrace();
                }
                // The view is not called when nothing was parsed, so an empty or malformed
                // response leaves it unchanged.
                if (!imageDatas.isEmpty()) {
                    mView.returnOneNewsData(imageDatas);
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                String s = response.body();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Lg.e(NewsImageDetailPresenter.class, "onError response");

            }
        });
    }

    /**
     * html处理方法
     */
    private String getDatas(String sendString) {
        // Adds lazy-load scripts before every </body>, then rewrites each img match, up to its src
        // value, into a lazy img-responsive tag with a local placeholder src and the address in
        // both data-original and alt.
        StringBuffer sb =null;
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
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(s1);
            boolean result = matcher.find();
            sb = new StringBuffer();
            while (result) {
                int gc = matcher.groupCount();
                // Only group 1, the src address, triggers a replacement, and group 0 is read and
                // ignored, so each match is rewritten once.
                for (int i = 0; i <= gc; i++) {
                    if (i == 0) {
                        matcher.group(i);
                    }else{
                        String imgString = "<img  class=\"lazy img-responsive\"  src=\"file:///android_res/drawable/index_top_empty.png\"  data-original=";
                        imgString+= "\"" + matcher.group(i) +"\" alt=\""+ matcher.group(i)+"\"";
                        // quoteReplacement keeps $ and \ in the address literal.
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
