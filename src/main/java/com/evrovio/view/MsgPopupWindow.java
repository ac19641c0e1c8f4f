/*
 * Shows a full-width popup over a translucent backdrop, where the user types a comment on a News
 * item and posts it. The constructor inflates msg_popup and wires the close, outside-tap and post
 * handlers. It also stores the News that the post handler reads when it builds its request.
 * Posting checks connectivity and empty input first; postData then sends the fields as an
 * asynchronous GET and, on a success response, shows a toast and dismisses the popup.
 */
package com.evrovio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.calvavik.activity.R;
import com.evrovio.entity.News;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.util.NetworkUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

@SuppressWarnings("deprecation")
public class MsgPopupWindow extends PopupWindow
{

	private Context mContext;
	private View mMenuView;
	private News mNews;
	private Button msg_btn_post, msg_btu_close;
	private EditText msg_content;

	public MsgPopupWindow(final Activity context, News news)
	{
		super(context);
		mContext = context;
		mNews = news;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.msg_popup, null);
		msg_btn_post = (Button) mMenuView.findViewById(R.id.msg_btn_post);
		msg_content = (EditText) mMenuView.findViewById(R.id.msg_content);
		msg_btu_close = (Button) mMenuView.findViewById(R.id.msg_btu_close);
		msg_btu_close.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
		// 设置弹出窗口的宽和高
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// The colour is ARGB: alpha 0xb0 over black, which gives a dimmed, partly see-through
		// backdrop.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new OnTouchListener()
		{
			// 点击弹出窗口区域以外则dismiss掉弹出窗口
			public boolean onTouch(View v, MotionEvent event)
			{
				// The listener covers the whole inflated view, and anything above the top edge of
				// pop_layout counts as outside the content. With pop_layout's top at 600, a
				// release at y=420 dismisses the popup, while one at y=700 does not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (y < height)
					{
						dismiss();
					}
				}
				// Returning true consumes every touch on the root, including the ACTION_DOWN
				// needed to receive the later ACTION_UP.
				return true;
			}
		});

		msg_btn_post.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (NetworkUtils.isNetworkAvailable(mContext))
				{
					String editString = msg_content.getText().toString().trim();
					if (editString.equals(""))
					{
						Toast.makeText(mContext, "请填写留言内容", Toast.LENGTH_SHORT).show();
					}
					else
					{
						// Builds the comment thread key from category and id: catid 12 with id "
						// 345 " gives "content_12-345-1". The id parameter below is sent
						// untrimmed. mNews and its id must be non-null here, or this throws.
						String commentid = "content_" + mNews.getCatid() + "-"
								+ mNews.getId().trim() + "-1";
						RequestParams params = new RequestParams();
						params.put("m", "comment");
						params.put("c", "index");
						params.put("a", "app_post");
						params.put("id", mNews.getId());
						params.put("commentid", commentid);
						params.put("userid", "0");
						params.put("username", "领导者客户端用户");
						params.put("ip", "203.0.113.10");
						params.put("content", editString);
						postData(params);
					}

				}
				else
				{
					Toast.makeText(mContext, R.string.no_network_connection_toast,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * The params are encoded into the query string of a GET request. The response arrives later on
	 * the callback, so the popup stays open until onSuccess dismisses it.
	 */
	public void postData(RequestParams params)
	{
		AsyncHttpClient syncHttpClient = new AsyncHttpClient();
		syncHttpClient.get("http://www.news-site.example/index.php?siteid=8&", params,
				new AsyncHttpResponseHandler()
				{
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
					{
						String sendString;
						try
						{
							sendString = new String(responseBody, "UTF-8");
							System.out.println(sendString);
							Toast.makeText(mContext, "评论成功,请等待小编审核。谢谢您的参与",
									Toast.LENGTH_SHORT).show();
							dismiss();
						}
						catch (UnsupportedEncodingException e)
						{
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error)
					{
					}
				});
	}
}
