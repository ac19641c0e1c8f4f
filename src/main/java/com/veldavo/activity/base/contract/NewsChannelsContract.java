package com.veldavo.activity.base.contract;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.CategoriesBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The interface News channels contract.
 */
public interface NewsChannelsContract {

    /**
     * The interface View.
     */
    interface View extends BaseView {

        /**
         * Return mine news channels.
         *
         * @param channels the channels
         */
        void returnMineNewsChannels(List<CategoriesBean> channels);

        /**
         * Return more news channels.
         *
         * @param moreChannels the more channels
         */
        void returnMoreNewsChannels(List<CategoriesBean> moreChannels);

    }

    /**
     * The interface Model.
     */
    interface Model extends BaseModel {

        /**
         * Update db observable.
         *
         * @param mineChannels the mine channels
         * @param moreChannels the more channels
         * @return the observable
         */
        Observable<String> updateDb(ArrayList<CategoriesBean> mineChannels, ArrayList<CategoriesBean> moreChannels);

        /**
         * Swap db observable.
         *
         * @param mineChannels the mine channels
         * @param fromPosition the from position
         * @param toPosition   the to position
         * @return the observable
         */
        Observable<String> swapDb(ArrayList<CategoriesBean> mineChannels, int fromPosition, int toPosition);

        /**
         * Load mine news channels observable.
         *
         * @return the observable
         */
        Observable<List<CategoriesBean>> loadMineNewsChannels();

        /**
         * Load more news channels observable.
         *
         * @return the observable
         */
        Observable<List<CategoriesBean>> loadMoreNewsChannels();

    }

    /**
     * The type Presenter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * On item add or remove.
         *
         * @param mineChannels the mine channels
         * @param moreChannels the more channels
         */
        public abstract void onItemAddOrRemove(ArrayList<CategoriesBean> mineChannels, ArrayList<CategoriesBean> moreChannels);


        /**
         * On item swap.
         *
         * @param mineChannels the mine channels
         * @param fromPosition the from position
         * @param toPosition   the to position
         */
        public abstract void onItemSwap(ArrayList<CategoriesBean> mineChannels, int fromPosition, int toPosition);


        /**
         * Load channels request.
         */
        public abstract void loadChannelsRequest();
    }
}
