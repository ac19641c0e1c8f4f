/*
 * Drives the news channel editor. loadChannelsRequest fetches the user's channels and the
 * remaining channels through two separate model streams, and hands each list to the view.
 * Reordering and moving channels are first stored by the model and then announced under
 * "NEWS_CHANNEL_CHANGED". onStart subscribes to that same key on mRxManage, so the posts made here
 * reach its listener.
 */
package com.veldavo.activity.ui.fragment.news.presenter;

import com.veldavo.activity.base.contract.NewsChannelsContract;
import com.veldavo.activity.base.rx.RxSubscriber;
import com.veldavo.activity.entity.CategoriesBean;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NewsChannelPresenter extends NewsChannelsContract.Presenter{
	@Override
	public void onStart() {
		super.onStart();
		mRxManage.on("NEWS_CHANNEL_CHANGED", new Action1<List<CategoriesBean>>() {
			@Override
			public void call(List<CategoriesBean> categoriesBeen) {

			}
		});
	}

	@Override
	public void loadChannelsRequest() {
		// The two loads run independently, so returnMineNewsChannels and returnMoreNewsChannels
		// can reach the view in either order.
		mRxManage.add(mModel.loadMineNewsChannels().subscribe(new RxSubscriber<List<CategoriesBean>>(mContext,false) {
			@Override
			protected void _onNext(List<CategoriesBean> categoriesBeen) {
				mView.returnMineNewsChannels(categoriesBeen);

			}

			@Override
			protected void _onError(String message) {

			}
			@Override
			public void onCompleted() {
				super.onCompleted();
			}
		}));
		mRxManage.add(mModel.loadMoreNewsChannels().subscribe(new RxSubscriber<List<CategoriesBean>>(mContext,false) {
			@Override
			protected void _onNext(List<CategoriesBean> categoriesBeen) {
				mView.returnMoreNewsChannels(categoriesBeen);
			}
			@Override
			protected void _onError(String message) {

			}
			@Override
			public void onCompleted() {
				super.onCompleted();
			}
		}));
	}

	@Override
	public void onItemSwap(final ArrayList<CategoriesBean> newsChannelTableList, int fromPosition, int toPosition) {
		// The post waits for swapDb to emit, so listeners only hear about an order the model has
		// stored; the whole list is sent, not the two positions.
		mRxManage.add(mModel.swapDb(newsChannelTableList, fromPosition, toPosition)
				.subscribe(new RxSubscriber<String>(mContext,false) {
					@Override
					protected void _onNext(String s) {
						mRxManage.post("NEWS_CHANNEL_CHANGED", newsChannelTableList);
					}

					@Override
					protected void _onError(String message) {

					}
				}));
	}

	@Override
	public void onItemAddOrRemove(final ArrayList<CategoriesBean> mineChannelTableList, final ArrayList<CategoriesBean> moreChannelTableList) {

		mRxManage.add(mModel.updateDb(mineChannelTableList, moreChannelTableList)
				.subscribe(new RxSubscriber<String>(mContext,false) {
					@Override
					protected void _onNext(String s) {
						// Only the user's own list is broadcast; the other list is saved but not
						// sent.
						mRxManage.post("NEWS_CHANNEL_CHANGED", mineChannelTableList);
					}

					@Override
					protected void _onError(String message) {

					}
				}));
	}
}
