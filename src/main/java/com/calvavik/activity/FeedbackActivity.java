/*
 * Collects feedback text and an email address, checks the address against a simple pattern and the
 * text for emptiness, then sends both to the news site's feedback action. On success the fields
 * are cleared and the user is thanked; on failure nothing is shown.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends Activity {
	private EditText mContent;
	private EditText mEmail;
	private Button mButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feedback);
		mContent = (EditText) findViewById(R.id.feedback_content);
		mEmail = (EditText) findViewById(R.id.feedback_email);
		mButton = (Button) findViewById(R.id.feedback_button);

		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (mEmail.getText().toString().trim()
						.matches("\\w+@\\w+\\.\\w+")) {

					// The emptiness check uses the untrimmed text, so spaces alone pass here but
					// are sent as an empty description.
					if (mContent.getText().toString().equals("")) {
						Toast.makeText(FeedbackActivity.this, "请您输入反馈意见",
								Toast.LENGTH_SHORT).show();

					} else {

						RequestParams params = new RequestParams();
						params.put("m", "phone");
						params.put("c", "feedback_index");
						params.put("a", "init");
						params.put("description", mContent.getText().toString()
								.trim());

						params.put("phoneoremail", mEmail.getText().toString()
								.trim());

						postData(params);
					}

				} else {
					Toast.makeText(FeedbackActivity.this, "请填写正确的邮箱地址",
							Toast.LENGTH_SHORT).show();

				}

			}
		});

	}

	public void postData(RequestParams params) {
		AsyncHttpClient syncHttpClient = new AsyncHttpClient();
		// Sent as a GET, so the params are appended as a query string to this URL, which already
		// ends with "&".
		syncHttpClient.get("http://www.news-site.example/index.php?siteid=8&", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						String data;
						try {
							data = new String(arg2, "UTF-8");
							System.out.println(data);
							// The fields are cleared only on success; the failure handler just
							// prints, so the typed text stays for another try.
							mContent.setText("");
							mEmail.setText("");
							Toast.makeText(FeedbackActivity.this, "感谢您的参与",
									Toast.LENGTH_SHORT).show();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						System.out.println("");
					}
				});
	}
}
