/*
 * Shows an agreement page in a web view and collects a handwritten signature for it. initView
 * wires the views and starts getData, which fetches the agreement HTML and fills in its name,
 * signature and date placeholders. Scrolling to the end unlocks the signature and confirm buttons.
 * Signing through SiganDialog embeds the bitmap in the page as a base64 image, and confirm uploads
 * the bitmap and hands the upload URL plus the signed HTML to the listener. Network and signing
 * callbacks report back through one Handler, whose codes 0 to 3 run the toast, unlock, render and
 * listener steps.
 */
package com.valbetro.xqj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.FileUpdateServerUtils;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.TimeUtils;
import com.valbetro.xqj.view.webbottom.ScrollableWebView;

import java.io.ByteArrayOutputStream;
import java.util.Date;

public class IDCardDialog extends Dialog{
	private Context context;
    private TextView title,cancel,signature,confirm;
    public OnClickBottomListener onClickBottomListener;
    ScrollableWebView web;
    /**
     * Agreement HTML after placeholder substitution; handler case 2 always starts from this copy,
     * so signing again replaces a fresh placeholder rather than the previous image.
     */
    String webCont;
	public IDCardDialog(Context context,String content) {
		super(context, R.style.CustomDialog);
		this.context = context;
	}

	/**
	 * 当窗口第一次被创建时被调用(此处可以初始化一系列组件)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.idcard_dialog);
		this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		/**
		 * 点击屏幕的参数设置
		 */
		this.setCanceledOnTouchOutside(false);
		initView();// 初始化Dialog布局
		refreshView();// 刷新页面(内容)
		initEvent();// 添加事件监听
	}

	/**
	 * 初始化事件监听
	 */

	private Boolean isClick = false;
	/**
	 * Both buttons are gated on isClick, which only the web view's scroll listener sets once the
	 * page end is reached; until then each tap just posts a reminder toast via message 0.
	 */
	private void initEvent() {
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isClick){
					if (signabitmap==null){
						Message message = new Message();
						message.obj  = "请先完成签名！";
						message.what = 0;
						handler.sendMessage(message);
						return;
					}
					if (onClickBottomListener != null) {
						// The upload result reaches the caller only through handler case 3, which
						// calls the listener, so nothing is uploaded when no listener is set.
						FileUpdateServerUtils.sendBitmapFile((Activity) context, signabitmap, "", new FileUpdateServerUtils.OnClickFileSendListener() {
							@Override
							public void onSuccess(String url, String msg) {
								System.out.println("=======url======" + url);
								signaUrl = url;
								handler.sendEmptyMessage(3);
							}

							@Override
							public void onFail(String error, String msg) {
								Message message = new Message();
								message.what = 0;
								message.obj = error;
								handler.sendMessage(message);
							}
						});

					}
				}else{
					Message message = new Message();
					message.obj  = "请滑动到底部阅读完协议！";
					message.what = 0;
					handler.sendMessage(message);
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		signature.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isClick){
					// The signature dialog returns the drawn bitmap; storing it in signabitmap and
					// posting message 2 re-renders the agreement with the image and switches
					// confirm to the active colour.
					SiganDialog siganDialog = new SiganDialog(context, new JSONObject());
					siganDialog.setOnClickBottomListener(new SiganDialog.OnClickBottomListener() {
						@Override
						public void onPositiveClick(Bitmap bitmap) {
							System.out.println("=====sss=sss===" + bitmap);
							siganDialog.dismiss();
							isSigan = true;
							signabitmap = bitmap;
							handler.sendEmptyMessage(2);

						}
					});
					siganDialog.show();
				}else{
					Message message = new Message();
					message.obj  = "请滑动到底部阅读完协议！";
					message.what = 0;
					handler.sendMessage(message);
				}
			}
		});
	}


	/*刷新页面(内容)*/
	@Override
	public void show() {
		super.show();
		refreshView();
	}

    @Override
    public void dismiss() {
        super.dismiss();
    }

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		web = (ScrollableWebView) findViewById(R.id.web);
		cancel = (TextView) findViewById(R.id.cancel);
		signature = (TextView) findViewById(R.id.signature);
		confirm = (TextView) findViewById(R.id.confirm);
		signature.setTextColor(context.getResources().getColor(R.color.color_grey));
		confirm.setTextColor(context.getResources().getColor(R.color.color_grey));

		web.getSettings().setJavaScriptEnabled(true);
		web.setOnScrollChangeListener(new ScrollableWebView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(int scrollX, int scrollY, boolean isAtBottom) {
				// 获取网页内容高度
				float webViewContentHeight = web.getContentHeight() * context.getResources().getDisplayMetrics().density;
				// 获取WebView高度
				int webViewHeight = web.getHeight();
				// 判断是否滑动到底部 (误差控制在20像素内)
				float i = webViewContentHeight - 20;
				System.out.println("====="+(scrollY + webViewHeight) +"==="+ i);
				System.out.println("===isAtBottom=="+isAtBottom);
				// getContentHeight is in CSS pixels, so it is scaled by screen density first.
				// Example: content 1000 at density 2.0 gives 2000 px; an 800 px view scrolled to
				// 1185 reaches 1985, which clears the 1980 threshold. The isAtBottom flag can also
				// unlock on its own.
				if (scrollY + webViewHeight >= webViewContentHeight - 20||isAtBottom) {
					System.out.println("WebView✅ 用户已滑动到页面底部！");
					// isClick never returns to false, so the unlock lasts for the dialog's life;
					// repeated message 1 while scrolling near the end only repeats the recolour.
					isClick = true;
					handler.sendEmptyMessage(1);
				}
			}
		});

		web.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// 页面加载完成后执行滚动操作
				if (signabitmap!=null){
					// Loading new HTML starts at the top again; once a signature is embedded, this
					// scrolls back to the end so the user sees the signed result without
					// scrolling.
					view.evaluateJavascript("window.scrollTo(0, document.body.scrollHeight);", null);
				}
			}
		});
		getData();
	}

	public void getData() {
		Member member = MyApplication.getMember();
		// The date is formatted as year-month-day with dashes and then split, so data[0], data[1]
		// and data[2] fill the year, month and day placeholders.
		String time = TimeUtils.getStringFromTime(new Date(), "yyyy-MM-dd");
		String[] data = time.split("-");
		OkhttpUtils.getInstance(context).Get("http://app.example:9803/camel/privacy/policy/showType/IDCARD_AGREEMENT", new HttpCallBack<String>() {
			@Override
			public void onSuccess(Object success, String msg) {
				LogUtils.e("========AuthenIDcardURL====" + msg);
				if (StringUtils.isNOtNullOrEmpty(msg)) {
					        // The first and last characters of the response body are dropped
					        // before use; a 12-character body yields its 10 inner characters.
					        webCont = msg.substring(1, msg.length() - 1);
							// Nickname and phone are HTML-escaped before insertion, and the
							// signature placeholder becomes a run of ten &nbsp entities that case
							// 2 later searches for verbatim to swap in the image.
							webCont=webCont.replace("{{username}}", TextUtils.htmlEncode(member.getNickname()+"("+member.getPhone()+")"))
							.replace("{{签名}}","&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp")
									.replace("{{年}}", data[0])
									.replace("{{月}}", data[1])
									.replace("{{日}}", data[2]);
					handler.sendEmptyMessage(2);
				}else{
					Message message = new Message();
					message.what = 0;
					message.obj = "请求失败，请稍后再试！";
					handler.sendMessage(message);
				}
			}

			@Override
			public void onFail(Object e, String msg) {
				Message message = new Message();
				message.what = 0;
				message.obj = "请求失败，请稍后再试！";
				handler.sendMessage(message);
			}
		});
	}
	String newWebCont="";
	Boolean isSigan = false;
	Bitmap signabitmap = null;
	String signaUrl = "";
	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * created the dialog; codes are 0 toast msg.obj, 1 activate signature, 2 render page, 3
	 * deliver result.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					Toast.makeText(context, msg.obj+"", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					signature.setTextColor(context.getResources().getColor(R.color.color_EA8E90));
					break;
				case 2:
					newWebCont = webCont;
					if (signabitmap != null) {
            			confirm.setTextColor(context.getResources().getColor(R.color.color_EA8E90));
						// Swaps the ten-&nbsp run written by getData for an inline PNG data URI
						// sized 120 by 60 CSS pixels; without that run in the server HTML, the
						// page renders with no image.
						newWebCont= newWebCont.replace("&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp","<img src=\"data:image/png;base64," + bitmapToBase64(signabitmap) + "\" style=\"width: 120px; height: 60px;\" />");
						LogUtils.e("====="+newWebCont);
					}
					web.loadDataWithBaseURL(null, newWebCont, "text/html", "UTF-8", null);
					break;
				case 3:
					onClickBottomListener.onPositiveClick(signaUrl,newWebCont);
					break;
			}
		}
	};

	/**
	 * PNG is lossless, so the quality argument 100 has no effect; Base64 DEFAULT flags wrap the
	 * output into lines.
	 */
	private String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);  // 压缩为PNG格式
		byte[] imageBytes = baos.toByteArray();
		return Base64.encodeToString(imageBytes, Base64.DEFAULT);
	}

	/**
	 * 刷新页面(内容)
	 */
	private void refreshView() {

	}

	/**
	 * 添加相关事件监听
	 */
	public IDCardDialog setOnClickBottomListener(
			OnClickBottomListener onClickBottomListener) {
		this.onClickBottomListener = onClickBottomListener;
		return this;
	}


	/**
	 * 按钮对应点击响应接口
	 */
	public interface OnClickBottomListener {
		public void onPositiveClick(String url,String cont);
	}
}
