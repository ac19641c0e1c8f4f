/*
 * Shows the comments of one article in a list. onCreate reads the News from the intent, hands
 * `mComments` to a CommentAdapter, wires the back and write buttons, and only then calls getData.
 * getData requests the comments over HTTP. On success it refills the same `mComments` object in
 * place and notifies the adapter, so the list never has to be rebound.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.evrovio.adapter.CommentAdapter;
import com.evrovio.entity.Comment;
import com.evrovio.entity.News;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evrovio.view.MsgPopupWindow;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 评论页面: the comments of the article in "bundle"/"NewsEntity", with a button to write one.
 */
public class CommentActivity extends Activity {
	private News mNews;
	private ListView mListView;
	private View mEmptyView;
	private CommentAdapter mCommentAdapter;
	/**
	 * Refilled in place by getData's callback and never reassigned, so the adapter keeps working
	 * on the list it was given.
	 */
	private ArrayList<Comment> mComments = new ArrayList<Comment>();
	private MsgPopupWindow menuWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comment);
		// Precondition: the starting intent must carry a "bundle" extra holding a News under
		// "NewsEntity". getData builds its request from this object.
		mNews = (News) getIntent().getBundleExtra("bundle").get("NewsEntity");
		mListView = (ListView) findViewById(R.id.comment_list);
		mEmptyView = findViewById(R.id.comment_empty);
		// The empty view shows whenever the adapter has no rows: before the first reply arrives,
		// after a failed request, and when the reply has no "data".
		mListView.setEmptyView(mEmptyView);
		mCommentAdapter = new CommentAdapter(this, mComments);
		mListView.setAdapter(mCommentAdapter);
		findViewById(R.id.comment_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.comment_write).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new popup is built on every tap and given the article, so what is written is
				// tied to this News.
				menuWindow = new MsgPopupWindow(CommentActivity.this, mNews);
				menuWindow.showAtLocation((View) findViewById(R.id.comment_write),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		// Must run after mNews and mCommentAdapter are set, because the URL reads mNews and the
		// callback notifies mCommentAdapter.
		getData();
	}

	/**
	 * 评论列表: the article's comments, newest first.
	 */
	public void getData() {
		// The id is trimmed in both places. For example, catid 6 and id " 123" give
		// commentid=content_6-123-1&id=123. The request asks for at most 20 comments, starting at
		// index 0.
		String url = "http://www.news-site.example/index.php?siteid=8&m=comment&c=index&a=app_list&commentid=content_"
				+ mNews.getCatid() + "-" + mNews.getId().trim() + "-1&id=" + mNews.getId().trim()
				+ "&num=20&start_index=0";
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.get(url, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// A body that is not a JSON object throws here, and the catch below leaves the
					// list as it was.
					JsonObject msg = new JsonParser().parse(new String(responseBody, "UTF-8")).getAsJsonObject();
					ArrayList<Comment> list = new Gson().fromJson(msg.get("data"),
							new TypeToken<ArrayList<Comment>>() {}.getType());
					// Clearing before adding makes each reply replace the list rather than append
					// to it. A missing or null "data" leaves the list empty.
					mComments.clear();
					if (list != null) {
						mComments.addAll(list);
					}
					mCommentAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Every failure, whatever its status code or error, gets the same timeout toast.
				// The list is left unchanged.
				Toast.makeText(CommentActivity.this, "请求超时，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
