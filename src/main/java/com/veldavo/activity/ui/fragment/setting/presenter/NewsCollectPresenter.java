/*
 * Builds the liked-news list from local Realm storage and hands it to the view. Each stored
 * RealmLikeBean is copied field by field (id, title, image, url, modelid, thumb, pageurl) into a
 * new NewsSummary, and the list is delivered in one call.
 */
package com.veldavo.activity.ui.fragment.setting.presenter;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.bean.RealmLikeBean;
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.contract.NewsCollectContract;

import java.util.ArrayList;
import java.util.List;

public class NewsCollectPresenter extends NewsCollectContract.Presenter {


    @Override
    public void getNewsListDataRequest() {
        // The stored list is read directly, so the view gets its data before this method returns.
        RealmHelper realmHelper = new RealmHelper();
        List<RealmLikeBean> datas = realmHelper.getLikeList();
        ArrayList<NewsSummary> newsSummaries = new ArrayList<NewsSummary>();
        for (int i = 0; i < datas.size(); i++) {
            NewsSummary newsSummary = new NewsSummary();
            String id = datas.get(i).getId();
            String title = datas.get(i).getTitle();
            String image = datas.get(i).getImage();
            String url = datas.get(i).getUrl();

            String modelid = datas.get(i).getModelid();
            String thumb = datas.get(i).getThumb();
            String Pageurl = datas.get(i).getPageurl();
            newsSummary = new NewsSummary(id, title, image, url);
            newsSummary.setModelid(modelid);
            newsSummary.setThumb(thumb);
            newsSummary.setPageurl(Pageurl);
            newsSummaries.add(newsSummary);
        }
        // The list is delivered even when nothing is stored, and only then is the empty tip shown.
        if (datas.size() == 0) {
            mView.returnNewsListData(newsSummaries);
            mView.showEmptyTip();
        } else {
            mView.returnNewsListData(newsSummaries);

        }

    }
}
