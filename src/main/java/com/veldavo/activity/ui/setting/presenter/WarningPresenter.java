/*
 * Fetches the warnings page, turns it into a MsgWarning on OkGo's background thread and reports to
 * the view. getNewsListDataRequest shows loading first, and each outcome calls stopLoading before
 * it reports either the list or an error tip.
 */
package com.veldavo.activity.ui.setting.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.yj.MsgWarning;
import com.veldavo.activity.ui.contract.WarningContract;

import okhttp3.ResponseBody;

/**
 * 天气预警：页面为 GBK 编码的 HTML，去掉标签后是 {"data":[...]} 的 json
 */
public class WarningPresenter extends WarningContract.Presenter {

    @Override
    public void getNewsListDataRequest(String url) {
        mView.showLoading(mContext.getString(R.string.loading));
        OkGo.<MsgWarning>get(url).execute(new AbsCallback<MsgWarning>() {
            @Override
            public MsgWarning convertResponse(okhttp3.Response response) throws Throwable {
                ResponseBody body = response.body();
                // A missing body becomes an empty string, which Gson parses to null, and onSuccess
                // then shows the no-warnings tip.
                String page = body == null ? "" : new String(body.bytes(), "gbk");
                response.close();
                // The (?is) flags make the patterns case-insensitive and let the dot match line
                // breaks, so blocks that span several lines are removed whole.
                String json = page.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                        .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                        .replaceAll("<[^>]+>", "").trim();
                return new Gson().fromJson(json, MsgWarning.class);
            }

            @Override
            public void onSuccess(Response<MsgWarning> response) {
                mView.stopLoading();
                // A null result or null data list is reported as "no warnings" instead of an empty
                // list.
                if (response.body() != null && response.body().getData() != null) {
                    mView.returnNewsListData(response.body().getData());
                } else {
                    mView.showErrorTip("暂无预警信息");
                }
            }

            @Override
            public void onError(Response<MsgWarning> response) {
                // Runs OkGo's default error handling, then ends loading before the no-network tip
                // is shown.
                super.onError(response);
                mView.stopLoading();
                mView.showErrorTip(mContext.getString(R.string.no_net));
            }
        });
    }
}
