/*
 * Debug screen for xUtils HTTP calls. The first two buttons build the same JSON arguments, encode
 * them with Codec.encode and attach the result as the body parameter "params". One sends it with
 * GET and cancels the returned handle straight away. The other sends it with POST and shows both
 * the raw reply and its Codec.decode result in the two injected TextViews. The third button starts
 * a file download into a folder on external storage with auto-rename enabled, and every progress
 * callback for it is empty.
 */
package com.calvavik.activity.Debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.Codec;
import com.calvavik.activity.core.JsonParser;

import java.io.File;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TestHttpAct extends BaseAct {
    private static final String TAG = TestHttpAct.class.getSimpleName();
    @ViewInject(R.id.textview1)
    private TextView rawView;
    @ViewInject(R.id.textview2)
    private TextView parsedView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_http_ui);
        x.view().inject(this);

        final HeaderViews ui = getHeaderViews();
        ui.rightButton.setVisibility(View.VISIBLE);
        ui.titleView.setText("test http");
    }

    @Event(value = R.id.button1, type = View.OnClickListener.class)
    private void oncl1(View view) {
        String url = "http://server.example/Member/Index/yzm";
        RequestParams params = new RequestParams(url);
        JSONObject args = new JSONObject();
        // Building and encoding sit in separate try blocks, so if a put fails, encoding still runs
        // on whatever keys were added.
        try {
            args.put("phone", "13000000000");
            args.put("channel", "sms");
            args.put("option", "register");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The encoded text travels as one body parameter named "params"; if encoding throws,
            // the request still goes out without it.
            String argEncodeString = Codec.encode(args);
            params.addBodyParameter("params", argEncodeString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The returned Cancelable is kept only so the next statement can cancel the request.
        Callback.Cancelable cancelable = x.http().get(params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The decoded value is discarded; only a decoding exception is
                            // visible, through its stack trace.
                            Codec.decode(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
        // Called right after the request is issued, without waiting for any callback.
        cancelable.cancel();

    }

    @Event(value = R.id.button2, type = View.OnClickListener.class)
    private void oncl2(View view) {
        String url = "http://server.example/Member/Index/yzm";
        RequestParams params = new RequestParams(url);

        // Unlike the first button, this starts from JsonParser.createParams, so any fields that
        // method adds are sent along with phone, channel and option.
        JSONObject args = JsonParser.createParams();

        try {
           args.put("phone", "13000000000");
           args.put("channel", "sms");
           args.put("option", "register");
       } catch (Exception e) {
           e.printStackTrace();
       }
       try {
           String argEncodeString = Codec.encode(args);
           params.addBodyParameter("params", argEncodeString);
       } catch (Exception e) {
           e.printStackTrace();
       }

        x.http().post(params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // parseString stays null if decoding throws, so the parsed view is then
                        // left empty while the raw reply is still shown.
                        String parseString = null;
                        try {
                            parseString = Codec.decode(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        rawView.setText(result);
                        parsedView.setText(parseString);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

    }

    @Event(value = R.id.button3, type = View.OnClickListener.class)
    private void oncl3(View view) {
        String url = "https://qd.myapp.com/myapp/qqteam/AndroidQQ/mobileqq_android.apk";
        RequestParams params = new RequestParams(url);
        // Downloads go to a myapp folder under external storage, with auto-rename enabled on the
        // request.
        params.setSaveFilePath(Environment.getExternalStorageDirectory() + "/myapp/");
        params.setAutoRename(true);
        // Sent with post and a ProgressCallback typed to File, so success delivers the saved file;
        // every callback is empty, so neither progress nor the outcome is shown.
        x.http().post(params,
                new Callback.ProgressCallback<File>() {
                    @Override
                    //正在加载
                    public void onLoading(long total, long current, boolean isDownloading) {

                    }

                    @Override
                    //正常加载完毕
                    public void onSuccess(File result) {

                    }

                    @Override
                    //加载失败
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    //取消加载
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    //加载完成
                    public void onFinished() {

                    }

                    @Override
                    //等待加载
                    public void onWaiting() {

                    }

                    @Override
                    //正式开始加载
                    public void onStarted() {

                    }
                });

    }

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, TestHttpAct.class);
        context.startActivity(starter);
    }
}
