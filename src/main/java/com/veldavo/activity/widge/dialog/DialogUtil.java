/*
 * Builds and runs a bottom share sheet with the Umeng social SDK. showBottomDialog creates and
 * shows the dialog and routes all eight platform icons to onClick, which maps each icon to a
 * SHARE_MEDIA target and calls shareItem. shareItem picks the shared web page by fromInt.
 * mShareListener reports progress through toasts, and on success it notifies the ShareInfo set by
 * attach and dismisses the dialog. The context must be an Activity, because ShareAction is built
 * from it by a cast.
 */
package com.veldavo.activity.widge.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.utils.Lg;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class DialogUtil implements View.OnClickListener{

	private Dialog bottomDialog;
	private Context mContext;
	ImageView chatIv;
	ImageView chatIvOff;
	ImageView friendsIv;
	ImageView friendsIvOff;
	ImageView qqIv;
	ImageView qqIvOff;
	ImageView sinaIv;
	ImageView sinaIvOff;
	/**
	 * Selects the shared content in shareItem: 2000 shares the app download page, 2001 shares the
	 * news in mNews, and any other value shares nothing.
	 */
	private int fromInt;
	private NewsSummary mNews;
	public DialogUtil(Context mContext, Dialog BottomDialog,int fromInt) {
		this.bottomDialog = BottomDialog;
		this.mContext  = mContext;
		this.fromInt = fromInt;
	}
	
	/**
	 * The only constructor that sets mNews, which initNewsDetailWeb needs when fromInt is 2001.
	 */
	public DialogUtil(Context mContext, Dialog BottomDialog,int fromInt,NewsSummary news) {
		this.bottomDialog = BottomDialog;
		this.mContext  = mContext;
		this.fromInt = fromInt;
		this.mNews = news;
	}

	public void showBottomDialog(){

		//1、使用Dialog、设置style
		bottomDialog = new Dialog(mContext, R.style.BottomDialog);

		//2、设置布局
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_item, null);

		bottomDialog.setContentView(contentView);
		// The params are read after setContentView has attached the inflated view; widening them
		// to the screen width lets the sheet span the whole bottom edge.
		ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
		layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
		contentView.setLayoutParams(layoutParams);

		//3、设置弹出动画
		
		bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
		bottomDialog.setCanceledOnTouchOutside(true);
		bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
		bottomDialog.show();
		
		//4、初始化控件
		
		chatIv = (ImageView) contentView.findViewById(R.id.wechat_on);
		chatIvOff = (ImageView) contentView.findViewById(R.id.wechat_off);
		friendsIv = (ImageView) contentView.findViewById(R.id.friends_on);
		friendsIvOff = (ImageView) contentView.findViewById(R.id.friends_off);
		qqIv = (ImageView) contentView.findViewById(R.id.qq_on);
		qqIvOff = (ImageView) contentView.findViewById(R.id.qq_off);
		sinaIv =   (ImageView) contentView.findViewById(R.id.sina_on);
		sinaIvOff = (ImageView) contentView.findViewById(R.id.sina_off);
		
		//5、添加监听
		chatIv.setOnClickListener(this);
		chatIvOff.setOnClickListener(this);
		friendsIv.setOnClickListener(this);
		friendsIvOff.setOnClickListener(this);
		qqIv.setOnClickListener(this);
		qqIvOff.setOnClickListener(this);
		sinaIv.setOnClickListener(this);
		sinaIvOff.setOnClickListener(this);

	}
	/**
	 * 监测客户端是否存在
	 */
	@SuppressWarnings("unused")
	private void checkSoft() {
		boolean iswx = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN);
		boolean iswb = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.SINA);
		boolean isqq = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ);

		if(!iswx) {
			chatIv.setVisibility(View.GONE);
			chatIvOff.setVisibility(View.VISIBLE);
			friendsIv.setVisibility(View.GONE);
			friendsIvOff.setVisibility(View.VISIBLE);

		}
		if(!iswb) {
			sinaIv.setVisibility(View.GONE);
			sinaIvOff.setVisibility(View.VISIBLE);
		}
		if(!isqq) {
			qqIv.setVisibility(View.GONE);
			qqIvOff.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		// Each on/off pair maps to one platform, so a tap on friends_on or on friends_off both
		// share to WEIXIN_CIRCLE.
		switch (v.getId()) {
		case R.id.friends_off:
		case R.id.friends_on:
			shareItem(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.qq_off:
		case R.id.qq_on:
			shareItem(SHARE_MEDIA.QQ);
			break;
		case R.id.sina_off:
		case R.id.sina_on:
			Lg.e(DialogUtil.class, "点击~~");
			shareItem(SHARE_MEDIA.SINA);
			break;
		case R.id.wechat_off:
		case R.id.wechat_on:
			Lg.e(DialogUtil.class, "点击~~");
			shareItem(SHARE_MEDIA.WEIXIN);
			break;
		default:
			break;
		}

	}

	/**
	 * 分享
	 * @param share_bur
	 */
	private void shareItem(SHARE_MEDIA share_bur) {

		// Both branches cast mContext to Activity, so a context that is not an Activity throws
		// ClassCastException here.
		if(fromInt == 2000) { // 分享APP下载地址
			new ShareAction((Activity) mContext).setPlatform(share_bur)
			.withMedia(initWeb())
			.setCallback(mShareListener)
			.share();
		}else if(fromInt == 2001) { 
			new ShareAction((Activity) mContext).setPlatform(share_bur)
			.withMedia(initNewsDetailWeb())
			.setCallback(mShareListener)
			.share();
		}
		
	}

	/**
	 * Only onResult closes the dialog; after an error or a cancel the sheet stays open with its
	 * icons still active.
	 */
	private UMShareListener mShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			Lg.e(DialogUtil.class, "~onStart~");
			Toast.makeText(mContext, "分享中！", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onResult(SHARE_MEDIA share_media) {
			// The ShareInfo callback runs before the dismiss and the success toast, and it is
			// skipped when attach was never called.
			if(mShareInfo != null) {
				mShareInfo.onsucess();
			}

			bottomDialog.dismiss();
			
			Toast.makeText(mContext, "分享成功！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Lg.e(DialogUtil.class, "~onError~");
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			Toast.makeText(mContext, "分享取消！", Toast.LENGTH_SHORT).show();
			Lg.e(DialogUtil.class, "~onCancel~");
		}

	};
	
	private ShareInfo mShareInfo = null;
	public interface ShareInfo{
		void onsucess();
	}

	/**
	 * Replaces any earlier callback, and only a successful share invokes it.
	 */
	public void attach(ShareInfo mInfo){
		this.mShareInfo = mInfo;
	}


	@SuppressWarnings("deprecation")
	private UMWeb initWeb() {
		UMWeb web = new UMWeb("http://download.example/uploadfile/"+"client.apk");
		// Title and description put the app_name string into fixed text, and the thumbnail is the
		// launcher icon.
		web.setTitle("欢迎下载"+mContext.getString(R.string.app_name)+"客户端");
		web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
		web.setDescription("来自"+mContext.getString(R.string.app_name));
		return web;
	}
	
	/**
	 * Needs the four-argument constructor; with mNews null this throws. "share=1" is appended to
	 * the URL's query string, or starts one.
	 */
	private UMWeb initNewsDetailWeb() {
		UMWeb web = new UMWeb(mNews.getUrl()+(mNews.getUrl().contains("?") ? "&" : "?")+"share=1");
		web.setTitle(mNews.getTitle());//标题
		web.setThumb(new UMImage(mContext, mNews.getThumb()));  //缩略图
		web.setDescription("来自"+mContext.getString(R.string.app_name)+"客户端");//描述
		return web;
	}

	
	

}
