/*
 * Shows database categories and their service entries as a 4-column grid with pull-to-refresh.
 * loadItems reads every category ordered by id, then that category's entries, into one flat items
 * list. refreshBeans turns that list into AppBean rows plus one trailing Type_3 row.
 * setupRecyclerView then binds those rows with per-type column spans. A pull asks LikeManager to
 * refresh, and event 3002 stops the spinner and rebuilds everything from the database.
 */
package com.calvavik.activity.Activity.Service;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvavik.activity.R;
import com.calvavik.activity.Activity.BaseFragment;
import com.calvavik.activity.Activity.Other.WebViewAct;
import com.calvavik.activity.Model.ServiceApisModel.CategoryModel;
import com.calvavik.activity.Model.ServiceApisModel;
import com.calvavik.activity.manager.DatabaseHelper;
import com.calvavik.activity.manager.LikeManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.service_fragment)
public class ServiceFragment extends BaseFragment {
	
	private static final String TAG14 = "ServiceFragment";
	
	private View rootView;
	
	@ViewInject(R.id.service_fragment_swiperefresh)
	private SwipeRefreshLayout swipeRefreshLayout;
	
	@ViewInject(R.id.service_fragment_recycler_view)
	private RecyclerView recyclerView;
	
	private GridLayoutManager layoutManager;
	
	/**
	 * Flat display order: each category header followed by its entries. Click handling indexes it
	 * with adapter positions, so it must stay aligned with beans.
	 */
	private ArrayList<ServiceItem> items = null;
	
	/**
	 * One row per item, in the same order, plus a final Type_3 row; the span lookup reads it by
	 * position.
	 */
	private ArrayList<AppBean> beans;
	private ServiceAdapter adapter;
	
	
	/**
	 * Exactly one of group and apiModel is set: either a category header or a service entry.
	 */
	private class ServiceItem {
		public CategoryModel group;
		public ServiceApisModel apiModel;
		
		public ServiceItem(CategoryModel group, ServiceApisModel apiModel) {
			this.group = group;
			this.apiModel = apiModel;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subscribes to event 3002, which handleMessage3 treats as the end of a refresh.
		registerEventCodes(new int[] { 3002 });
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = x.view().inject(this, inflater, container);
		
		setupSwipeRefresh();
		
		// Fills the grid from whatever the database already holds, before any refresh completes.
		refreshBeans();
		
		return rootView;
	}

	@Override
	protected boolean handleMessage3(Message msg) {
		switch (msg.what) {
		case 3002:
			// Stops the spinner started by the pull gesture before rebuilding from the database.
			swipeRefreshLayout.setRefreshing(false);
			refreshBeans();
			return true;

		default:
			return super.handleMessage3(msg);
		}
	}

	private void setupSwipeRefresh() {
		swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		swipeRefreshLayout.setColorSchemeResources(R.color.blue_normal,
				R.color.red_normal,
				R.color.orange_normal);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// This listener does not touch the list; the rebuild happens in handleMessage3 on
				// event 3002.
				LikeManager.getInstance().refresh();
			}
		});
	}
	
	private void refreshBeans() {
		loadItems();
		
		// Replaced rather than cleared, and a new adapter is built over it each time.
		beans = new ArrayList<>();
		for (ServiceItem item : items) {
			AppBean bean = new AppBean();
			// Headers get no span size here; the lookup gives TypeGroup the full width by type.
			if (item.group != null) {
				bean.setType(AppBean.Type.TypeGroup);
				bean.setGroupTitle(item.group.getTitle());
				beans.add(bean);
			} else if (item.apiModel != null) {
				bean.setType(AppBean.Type.Type_1);
				bean.setTitle(item.apiModel.getTitle());
				bean.setIcon(item.apiModel.getIcon());
				bean.setSpanSize(1);
				beans.add(bean);
			}
		}
		// Trailing full-width row with no matching entry in items, so clicks on it are ignored.
		AppBean bean = new AppBean();
		bean.setType(AppBean.Type.Type_3);
		beans.add(bean);
		
		// Recreates the layout manager and adapter on every rebuild.
		setupRecyclerView();
	}
	
	private void loadItems() {
		// Rebuilt from scratch. On a DbException the rows read so far are kept and the error is
		// only printed.
		items = new ArrayList<ServiceFragment.ServiceItem>();
		try {
			List<CategoryModel> categoryModels = DatabaseHelper.getInstance().getDb()
					.selector(CategoryModel.class).orderBy("id").findAll();
			// A null result is treated as an empty list.
			if (categoryModels == null) {
				categoryModels = new ArrayList<CategoryModel>();
			}
			for (int i = 0; i < categoryModels.size(); i++) {
				CategoryModel categoryModel = categoryModels.get(i);

				// One query per category: the entries whose catid equals this category's, ordered
				// by id.
				List<ServiceApisModel> apisModels = DatabaseHelper.getInstance().getDb()
						.selector(ServiceApisModel.class)
						.where("catid", "=", categoryModel.getCatid())
						.orderBy("id")
						.findAll();
				if (apisModels == null) {
					apisModels = new ArrayList<>();
				}

				// The header is added before its entries so they follow it in the grid; a category
				// with no entries still gets a header.
				items.add(new ServiceItem(categoryModel, null));
				for (ServiceApisModel apisModel : apisModels) {
					items.add(new ServiceItem(null, apisModel));
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		beans = new ArrayList<>();
		for (ServiceItem item : items) {
			AppBean bean = new AppBean();
			if (item.group != null) {
				bean.setType(AppBean.Type.TypeGroup);
				bean.setGroupTitle(item.group.getTitle());
				beans.add(bean);
			} else if (item.apiModel != null) {
				bean.setType(AppBean.Type.Type_1);
				bean.setTitle(item.apiModel.getTitle());
				bean.setIcon(item.apiModel.getIcon());
				bean.setSpanSize(1);
				beans.add(bean);
			}
		}
		AppBean bean = new AppBean();
		bean.setType(AppBean.Type.Type_3);
		beans.add(bean);
	}
	
	private void setupRecyclerView() {
		// Four columns. For example, a header takes all 4, four Type_1 entries fill one row, and a
		// fifth entry wraps to the next.
		layoutManager = new GridLayoutManager(getContext(), 4);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				AppBean bean = beans.get(position);
				if (bean.getType() == AppBean.Type.TypeGroup) {
					return 4;
				} else if (bean.getType() == AppBean.Type.Type_1) {
					return 1;
				} else if (bean.getType() == AppBean.Type.Type_2) {
					return 2;
				} else if (bean.getType() == AppBean.Type.Type_3) {
					return 4;
				}
				// A null type gets a span of 0.
				return 0;
			}
		});
		recyclerView.setLayoutManager(layoutManager);
		
		adapter = new ServiceAdapter(beans, getContext());
		adapter.setItemClickListener(new ServiceAdapter.ItemClickListener() {
			
			@Override
			public void onItemClick(int position) {
				// Positions at or past items.size(), such as the trailing Type_3 row, are skipped.
				// Headers have no apiModel, so they open nothing either.
				if (items != null && items.size() > position) {
					ServiceFragment.ServiceItem item = items.get(position);
					if (item.apiModel != null) {
						WebViewAct.open(getContext(),
								item.apiModel.getUrl(),
								item.apiModel.getTitle());
					}
				}
			}
		});
		recyclerView.setAdapter(adapter);
	}
}
