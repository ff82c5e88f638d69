/*
 * Hosts a web page in a WebView built at runtime, adds the current user id to its address, and
 * exposes a JavaScript bridge named "qxa" whose callbacks start a payment or close the screen.
 * setupView reads the intent extras, configures the WebView and its clients, then calls loadWeb. A
 * LoginEvent from EventBus reloads the page with the new id. Payment runs postPay, then a
 * middleware activity whose result comes back through onActivityResult to the page via QXEndPay.
 * Sharing first asks the page for its share data; image saves run on background threads and report
 * back on the UI thread.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.elvenia.secondhandcar.Activities.web.WebAppInterface;
import cn.elvenia.secondhandcar.MainActivity2;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.DownLoadImageService;
import cn.elvenia.secondhandcar.Tools.IpAdressUtils;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.BottomPopupDialog;
import cn.elvenia.secondhandcar.commonui.SavePicPop;
import cn.elvenia.secondhandcar.commonui.SharePopupWindow;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.event.LoginEvent;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.FinanceCarOrderInfo;
import cn.elvenia.secondhandcar.model.result.PayQxInfo;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.net.WebUtils;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityWebActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Intent extra keys read in setupView; callers put the title, URL, share data, zoom flag and
	 * back behaviour under these names.
	 */
	public static final String WEB_TITLE_NAME = "Web_Title_Name";
	public static final String WEB_URL = "Web_Url";
	public static final String SHARE_CONTENT = "Share_Content";
	public static final String SHARE_TITLE = "Share_Title";
	public static final String SHARE_URL = "Share_Url";
	public static final String WEB_GESTURES_TO_ZOOM = "GesturesToZoom";
	public static final String IS_GO_BACK_MAIN = "is_go_back_main";//返回键是否跳回主页
	/**
	 * Passed to PayMiddlewareActivity.startAc in postPay and matched in onActivityResult to report
	 * the payment outcome to the page.
	 */
	public static final int REQUEST_CODE_PAYMENT = 100;

	/**
	 * Read from IS_GO_BACK_MAIN; when true, leaving the last page starts MainActivity2 and
	 * finishes, instead of calling popActivity.
	 */
	private boolean isGobackMain = false;

	private final int REQUEST_PERMISSON_READ_CONTACTS = 1315;
	/**
	 * Non-null while a saveNetPic download runs, so a second request is ignored; the download
	 * callbacks set it back to null.
	 */
	private Thread thread;
	private ProgressBar mProgressbar;
	private String mTitle;
	private WebView mWebView;
	private WebAppInterface mWebAppInterface;
	private String mWebUrl;
	private boolean gesturesToZoom;
	private SavePicPop savePicPop;
	private ImageView imgShare;
	private SharePopupWindow popupWindow;
	/**
	 * Set by loadWeb and used once by doUpdateVisitedHistory, so the back stack is wiped after
	 * each fresh load and going back can't reach pages from before it.
	 */
	private boolean isNeedClearHistory;
	/**
	 * The share fields start from the intent extras and are overwritten by responseJs when the
	 * page returns share data.
	 */
	private String mShareContent;
	private String mShareTitle;
	private String mShareUrl;

	/**
	 * Runs on the main thread for each LoginEvent posted while registered; an empty user id is
	 * ignored, otherwise the page reloads with that id.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(final LoginEvent event)
	{
		if (!TextUtils.isEmpty(event.getUserId())) {
			loadWeb(event.getUserId());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate so the base class already has the layout id when it runs.
		mLayoutId = R.layout.activity_activity_web;
		super.onCreate(savedInstanceState);
		// Stays registered until onDestroy unregisters it; this is what lets onLoginEvent receive
		// events.
		EventBus.getDefault().register(this);
	}

	/**
	 * 加载网址
	 */
	private void loadWeb(String userId)
	{
		String webUrl = mWebUrl;
		if (webUrl != null && webUrl.length() > 0) {
			if (!webUrl.startsWith("http:") && !webUrl.startsWith("https:")) {
				webUrl = "http://" + webUrl;
			}
			if (TextUtils.isEmpty(userId)) {
				UserInfoResult userInfoResult = MainLogic.instance().getDataManager().getUserInfoResult();
				if (userInfoResult != null) {
					userId = userInfoResult.data.id;
				} else {
					userId = "";
				}
			}
			if (webUrl.contains("?")) {
				webUrl += "&userid=" + userId;
			} else {
				webUrl += "?userid=" + userId;
			}
			// Resetting firstOnResume makes the next onResume skip QXOnRecover; isNeedClearHistory
			// makes the first history update of this load clear the back stack.
			firstOnResume =  true;
			isNeedClearHistory = true;
			mWebView.loadUrl(webUrl);
		} else {
			if (mProgressbar != null) {
				mProgressbar.setVisibility(View.GONE);
			}
		}
	}

	private void responseJs()
	{
		// evaluateJavascript exists only from KitKat; older devices open the share popup with the
		// fields as they are.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			// Calls the page's setShareInfo and handles its result on the main thread: an empty or
			// "null" result opens sharing with the current fields, otherwise the text is parsed
			// into new share fields first.
			mWebView.evaluateJavascript("javascript:setShareInfo()", new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
					//先做判空处理与转码处理
					if (TextUtils.isEmpty(value) || value.equals("null")) {
						//调用分享的接口
						share();
						return;
					}

					try {
						// evaluateJavascript returns a JSON value, so a string result arrives
						// wrapped in double quotes; removing them leaves the encoded text.
						if (value.startsWith("\"") && value.endsWith("\"")) {
							value = value.substring(1, value.length() - 1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A result beginning with "undefined" ends here, and no share popup appears.
					if (value.startsWith("undefined")) {
						return;
					}
					String decode = Tools.URLDecode(value);
					List<String> strings = Arrays.asList(decode.split("\\|\\|\\|"));
					if (strings == null || strings.size() < 3) {
						return;
					}

					String weiXinUrl = "";
					for (int i = 2; i < strings.size(); i++) {
						weiXinUrl = weiXinUrl + strings.get(i);
						if (i + 1 < strings.size()){
							weiXinUrl = weiXinUrl + "|||";
						}
					}
					mShareTitle = strings.get(0);
					mShareContent = strings.get(1);
					// Only the third part becomes mShareUrl, even when more "|||"-separated parts
					// follow.
					mShareUrl = strings.get(2);

					//调用分享的接口
					share();
				}
			});
		}else {
			//调用分享的接口
			share();
		}
	}

	@Override
	protected void setupView(Bundle savedInstanceState)
	{
		super.setupView(savedInstanceState);

		mProgressbar = (ProgressBar) findViewById(R.id.progress_bar);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);

		View imgBack = findViewById(R.id.nav_back);
		imgBack.setOnClickListener(this);

		imgShare = (ImageView) findViewById(R.id.iv_share);
		imgShare.setOnClickListener(this);
		//加载网页
		ViewGroup rl_content = (ViewGroup) findViewById(R.id.rl_content);

		// Built in code and added at index 0 of rl_content, so children added after it are drawn
		// above it.
		mWebView = new WebView(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mWebView.setLayoutParams(layoutParams);
		rl_content.addView(mWebView,0);

		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);
		// JavaScript must be on for the "qxa" bridge and for the evaluateJavascript and
		// javascript: calls made later.
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setJavaScriptEnabled(true);

		String ua = mWebView.getSettings().getUserAgentString();
		// Requests from this WebView carry ";QUXUN" after the default user agent.
		mWebView.getSettings().setUserAgentString(ua+";QUXUN");
		// The page's pay call goes to postPay; closePage does the same exit as the back button's
		// final step, and does nothing if the activity is already finishing.
		mWebAppInterface = new WebAppInterface(this, mWebView, new WebAppInterface.WebCallBack() {
			@Override
			public void pay(String type, String transactionID, String title)
			{
				postPay(type, transactionID, title);
			}

			@Override
			public void closePage()
			{
				if (!ActivityWebActivity.this.isFinishing()) {
					if (isGobackMain) {
						Intent intent = new Intent(ActivityWebActivity.this, MainActivity2.class);
						startActivity(intent);
						finish();
					}else {
						popActivity();
					}
				}
			}
		});
		// Page scripts reach the bridge as window.qxa.
		mWebView.addJavascriptInterface(mWebAppInterface, "qxa");
		if (Build.VERSION.SDK_INT >= 21) {
			// Compatibility mode lets a secure page load some plain-http subresources from API 21
			// on.
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// A wide viewport together with overview mode scales the page to fit the screen width.
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);

		mWebView.setWebChromeClient(new WebChromeClient());

		mWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url)
			{
				// WebUtils gets the first chance; each check below also returns true, so a matched
				// URL never loads in the WebView.
				if (WebUtils.shouldOverrideUrlLoading(ActivityWebActivity.this, webView, url)) {
					return true;
				}
				if (url.contains("chooseOrderPayWay")) {
					// The order is fetched from the server; on success it is parsed into
					// FinanceCarOrderInfo, the pay-plan screen opens with its carId and data, and
					// this screen is popped. On failure nothing happens and the page stays.
					RequestManager.instance().getFinanceOrder(new RequestManager.NetRequestHandler() {
						@Override
						public void onEnd(Object result, NetException exception) {
							if (exception == null && result != null) {
								Gson gson = new Gson();
								FinanceCarOrderInfo financeCarOrderInfo = gson.fromJson(result.toString(), FinanceCarOrderInfo.class);
								FinancePlanSelectPayActivity.goActivity(ActivityWebActivity.this, financeCarOrderInfo.data.carId, financeCarOrderInfo.data);
								popActivity();
							}
						}
					});

					return true;
				}
				if (url.indexOf("SaveImage") >= 0) {
					String decode = Tools.URLDecode(url);
					int i = decode.indexOf("||");
					if (i >= 0 && i + 2 < decode.length()) {
						final String imgUrl = decode.substring(i + 2, decode.length());

						ArrayList<String> strings = new ArrayList<String>() {
							{
								add("保存图片");
							}
						};

						BottomPopupDialog bottomPopupDialog = BottomPopupDialog.newInstance(strings);

						bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
							@Override
							public void onItemClick(int position) {
								if (position == 0) {
									saveNetPic(imgUrl);
								}
							}
						});

						// A failure to show the dialog is ignored, and the URL still counts as
						// handled.
						try {
							bottomPopupDialog.show(getSupportFragmentManager(), null);
						} catch (Exception e) {
						}
					}

					return true;
				}
				if (url.contains("contactCustomerService")) {
					// The labels sit opposite their callbacks: "取消" is set as the confirm text and
					// "呼叫" as the cancel text, so onCancel is the one that opens the dialer with
					// the number filled in; ACTION_DIAL does not place the call.
					new TipDialog.Builder()
								.setMessage("12345678900")
								.setConfirm("取消")
								.setCancel("呼叫")
								.setTipDialogListener(new TipDialog.TipDialogListener() {
									@Override
									public void onConfirm() {}

									@Override
									public void onCancel() {
										Uri data = Uri.parse("tel:" + "12345678900");
										Intent intent = new Intent(Intent.ACTION_DIAL, data);
										startActivity(intent);
									}
								}).show(getSupportFragmentManager(), "tipDialog");

					return true;
				}
				// Only the page's own site stays here, with the "qxa" bridge; a link to another site opens in the browser.
				if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webView.getUrl()).getHost())) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					return true;
				}
				// Same-host links load here and return true, so the WebView takes no default
				// action of its own.
				webView.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				// Shown for each page start and hidden again in onPageFinished.
				if (mProgressbar != null) {
					mProgressbar.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageFinished(WebView webView, String url)
			{
				if (mProgressbar != null) {
					mProgressbar.setVisibility(View.GONE);
				}
				String webTitle = webView.getTitle();
				// The page's own title is used only when the intent gave no title.
				if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(webTitle)) {
					tvTitle.setText(webTitle);
				}
			}

			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
				super.doUpdateVisitedHistory(view, url, isReload);
				// Cleared once per load, since the flag is reset before clearHistory.
				if (isNeedClearHistory) {
					isNeedClearHistory = false;
					view.clearHistory();
				}
			}
		});

		mWebView.setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
				// Only image hits are handled; returning false for anything else lets the default
				// long-press behaviour run.
				if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
							hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
					// The popup and its listener are built once and reused on later long presses.
					if (savePicPop == null) {
						savePicPop = new SavePicPop(ActivityWebActivity.this);
						savePicPop.setClickListener(new SavePicPop.ClickListener()
						{
							@Override
							public void click()
							{
								// For image hit types getExtra holds the image URL; the download
								// runs on a new thread because network access isn't allowed on the
								// main thread.
								final String picUrl = hitTestResult.getExtra();
								new Thread(new Runnable()
								{
									@Override
									public void run()
									{
										url2bitmap(picUrl);
									}
								}).start();
							}
						});
					}
					savePicPop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
					return true;
				}
				return false;
			}
		});


		// Extras are read after the WebView is set up because loadWeb, called last, needs both
		// mWebUrl and mWebView.
		Intent intent = getIntent();
		mWebUrl = intent.getStringExtra(WEB_URL);
		mTitle = intent.getStringExtra(WEB_TITLE_NAME);
		mShareContent = intent.getStringExtra(SHARE_CONTENT);
		mShareTitle = intent.getStringExtra(SHARE_TITLE);
		mShareUrl = intent.getStringExtra(SHARE_URL);
		gesturesToZoom = intent.getBooleanExtra(WEB_GESTURES_TO_ZOOM, false);
		if(gesturesToZoom){
			mWebView.getSettings().setSupportZoom(true);
			mWebView.getSettings().setBuiltInZoomControls(true);
			mWebView.getSettings().setDisplayZoomControls(false);
		}
		isGobackMain = intent.getBooleanExtra(IS_GO_BACK_MAIN,false);

		tvTitle.setText(mTitle);

		//如果分享的地址为空，右边分享按钮不显示
		if (TextUtils.isEmpty(mShareUrl)) {
			imgShare.setVisibility(View.GONE);
		} else {
			imgShare.setVisibility(View.VISIBLE);
		}

		// An empty id makes loadWeb fall back to the stored login.
		loadWeb("");
	}

	/**
	 * Runs on a background thread: downloads, decodes and passes the bitmap to save2Album. Any
	 * exception, including a failed decode, posts a failure toast on the UI thread, and the
	 * connection is always disconnected in finally.
	 */
	public void url2bitmap(String networkUrl)
	{
		Bitmap bitmap;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(networkUrl);
			conn = (HttpURLConnection) url.openConnection();

			// getContentLength is -1 when the length is unknown; that case uses the default buffer
			// size.
			int   size = conn.getContentLength();
			conn.connect();
			InputStream inStream = conn.getInputStream();
			// 长度未知时使用默认缓冲区大小
			BufferedInputStream bis = size > 0 ? new BufferedInputStream(inStream, size) : new BufferedInputStream(inStream);

			try {
				bitmap = BitmapFactory.decodeStream(bis);
			} finally {
				bis.close();
				inStream.close();
			}

			if (bitmap != null) {
				save2Album(bitmap, networkUrl);
			} else {
				// A null decode is turned into an exception so the one catch block reports it.
				throw new IOException("decode failed");
			}
		} catch (final Exception e) {
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(ActivityWebActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
				}
			});

			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void save2Album(Bitmap bitmap, String url)
	{
		File file = new File(Environment.getExternalStorageDirectory(), "斯考客二手车");
		if (!file.exists()) {
			file.mkdir();
		}
		String[] splits = url.split("/");
		String name = splits[splits.length - 1];
		final File appDir = new File(file, name);
		try {
			FileOutputStream fos = new FileOutputStream(appDir);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} finally {
				fos.close();
			}
			// Called only after the stream is closed, so the reported file is complete.
			onSaveSuccess(appDir);
		} catch (IOException e) {
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					Toast.makeText(ActivityWebActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
				}
			});

			e.printStackTrace();
		}
	}

	private void onSaveSuccess(final File file)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The media-scanner broadcast makes the new file show up in gallery apps.
				Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
						Uri.fromFile(file));
				sendBroadcast(intent);
				Toast.makeText(ActivityWebActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Request codes 1318 to 1321 map to the page functions getSign, getSign1, getSign2 and
	 * getSign3, each given the signature image URL as a quoted string; any other code does
	 * nothing.
	 */
	private void uploadSignImg(int requestCode, String signImgUrl){
		if (requestCode == 1318) {
			mWebView.loadUrl("javascript:getSign('" + signImgUrl + "')");
		}else if (requestCode == 1319){
			mWebView.loadUrl("javascript:getSign1('" + signImgUrl + "')");
		}else if (requestCode == 1320){
			mWebView.loadUrl("javascript:getSign2('" + signImgUrl + "')");
		}else if (requestCode == 1321){
			mWebView.loadUrl("javascript:getSign3('" + signImgUrl + "')");
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId()) {
			case R.id.nav_back:
				// Goes back in web history first; only with no history left does it leave the
				// screen as onBackPressed does.
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				}else {
					if (isGobackMain) {
						startActivity(new Intent(this, MainActivity2.class));
						finish();
					}else {
						popActivity();
					}
				}
				break;
			case R.id.iv_share:
				// Sharing first asks the page for its current share data.
				responseJs();
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		}else {
			if (isGobackMain) {
				startActivity(new Intent(this, MainActivity2.class));
				finish();
			}else {
				popActivity();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded to the share SDK so its share callbacks can complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Signature results are read from "key_sign_img_url" only on RESULT_OK.
			if (requestCode == 1318) {
				String signImgUrl = data.getStringExtra("key_sign_img_url");
				uploadSignImg(requestCode, signImgUrl);
			}else if (requestCode == 1319){
				String signImgUrl = data.getStringExtra("key_sign_img_url");
				uploadSignImg(requestCode, signImgUrl);
			}else if (requestCode == 1320){
				String signImgUrl = data.getStringExtra("key_sign_img_url");
				uploadSignImg(requestCode, signImgUrl);
			}else if (requestCode == 1321){
				String signImgUrl = data.getStringExtra("key_sign_img_url");
				uploadSignImg(requestCode, signImgUrl);
			}
		}

		// The page gets QXEndPay(true) only for RESULT_OK with pay_result "success"; "invalid"
		// also shows a toast, and any other outcome reports false.
		if (requestCode == REQUEST_CODE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				if(result.equals("success")){
					//支付成功
					mWebAppInterface.QXEndPay(true);
				}else if(result.equals("invalid")){
					//微信客户端未安装
					Tools.showToast(this, "未安装微信客户端");
					mWebAppInterface.QXEndPay(false);
				}else{
					mWebAppInterface.QXEndPay(false);
				}
			}else {
				mWebAppInterface.QXEndPay(false);
			}
		}
	}

	/**
	 * True until the first onResume after a load; later resumes, such as returning from another
	 * activity, call QXOnRecover on the page.
	 */
	private boolean firstOnResume = true;

	@Override
	protected void onResume()
	{
		super.onResume();
		if (mWebAppInterface != null && !firstOnResume) {
			mWebAppInterface.QXOnRecover();
		} else {
			firstOnResume = false;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		UMShareAPI.get(this).release();
		EventBus.getDefault().unregister(this);

		// Clients are detached, JavaScript is disabled and the cache cleared before the view is
		// removed from its parent; destroy comes last because the WebView can't be used after it.
		if (mWebView != null) {
			mWebView.setWebChromeClient(null);
			mWebView.setWebViewClient(null);
			mWebView.getSettings().setJavaScriptEnabled(false);
			mWebView.clearCache(true);
			((ViewGroup) mWebView.getParent()).removeView(mWebView);
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}

	private void share()
	{
		// A share popup still showing is dismissed before a new one replaces it, so only one is on
		// screen.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = new SharePopupWindow(this);
		popupWindow.setTypeState(5, 4);
		popupWindow.setPopupWindowListener(new SharePopupWindow.PopupWindowListener()
		{
			@Override
			public void share(int Id)
			{
				// Id 0 is WEIXIN, 1 WEIXIN_CIRCLE, 2 SINA, 3 QQ and 4 QZONE; any other id keeps
				// WEIXIN.
				SHARE_MEDIA platformState = SHARE_MEDIA.WEIXIN;
				if (Id == 0) {
					platformState = SHARE_MEDIA.WEIXIN;
				} else if (Id == 1) {
					platformState = SHARE_MEDIA.WEIXIN_CIRCLE;
				} else if (Id == 3) {
					platformState = SHARE_MEDIA.QQ;
				} else if (Id == 2) {
					platformState = SHARE_MEDIA.SINA;
				} else if (Id == 4) {
					platformState = SHARE_MEDIA.QZONE;
				}
				String userId = "";
				UserInfoResult userInfoResult = MainLogic.instance().getDataManager().getUserInfoResult();
				if (userInfoResult != null) {
					userId = userInfoResult.data.id;
				}
				String shareUrl = mShareUrl;
				if (shareUrl != null) {
					if (shareUrl.indexOf("?") == -1) {
						shareUrl = shareUrl + "?";
					}else {
						shareUrl = shareUrl + "&";
					}
					shareUrl = shareUrl + "userid=" + userId;
				}

				shareTo(popupWindow, mShareTitle, mShareContent, shareUrl, platformState);
			}
		});
		popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Shares a web link whose thumbnail is the app's launcher icon; null or empty content gets a
	 * fixed placeholder description. Each outcome callback dismisses the popup and shows a toast,
	 * while onStart does nothing.
	 */
	public void shareTo(final PopupWindow popupWindow, String title, String content, String url, SHARE_MEDIA platform)
	{
		ShareAction shareAction = new ShareAction(this);
		shareAction.setPlatform(platform);

		UMImage umImage = new UMImage(this, R.mipmap.ic_launcher);
		String desc;
		if (content == null || content.length() <= 0) {
			desc = "<斯考客>";
		} else {
			desc = content;
		}
		UMWeb umWeb = new UMWeb(url);
		umWeb.setTitle(title);
		umWeb.setDescription(desc);
		umWeb.setThumb(umImage);

		shareAction.withMedia(umWeb);

		shareAction.setCallback(new UMShareListener()
		{
			@Override
			public void onStart(SHARE_MEDIA share_media)
			{
			}

			@Override
			public void onResult(SHARE_MEDIA share_media)
			{
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				Tools.showToast(ActivityWebActivity.this, "分享成功!");
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable)
			{
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				Tools.showToast(ActivityWebActivity.this, "分享失败!");
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media)
			{
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				Tools.showToast(ActivityWebActivity.this, "分享取消!");
			}
		});

		shareAction.share();
	}

	/**
	 * Runs DownLoadImageService on a new thread; a call made while one is running is ignored. Each
	 * callback clears thread and, unless the activity is finishing, shows a toast on the UI
	 * thread.
	 */
	private void saveNetPic(final String imgUrl)
	{
		if (thread != null) {
			return;
		}
		thread = new Thread(new DownLoadImageService(getApplicationContext(), imgUrl,
				new DownLoadImageService.ImageDownLoadCallBack() {
					@Override
					public void onDownLoadSuccess(Bitmap bitmap) {
						// Cleared before the toast so another save can start at once.
						thread = null;
						if (!ActivityWebActivity.this.isFinishing()) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Tools.showToast(ActivityWebActivity.this, "保存图片成功");
								}
							});
						}
					}

					@Override
					public void onDownLoadFailed() {
						thread = null;
						if (!ActivityWebActivity.this.isFinishing()) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Tools.showToast(ActivityWebActivity.this, "保存图片失败！");
								}
							});
						}
					}
				}));
		thread.start();
	}

	/**
	 * Shows a HUD that can't be cancelled and sends the device IP, type, transaction id and title
	 * to the server. On success it parses a BaseResult<PayQxInfo> and starts PayMiddlewareActivity
	 * with REQUEST_CODE_PAYMENT; a parse error or network error reports QXEndPay(false) right
	 * away.
	 */
	private void postPay(String type, String transactionID, String title) {
		final KProgressHUD hud = Tools.createHUD(this);
		hud.setCancellable(false);
		hud.show();

		// "wx" maps to "2" and any other type to "1".
		final String payType = TextUtils.equals("wx", type) ? "2" : "1";

		RequestManager.instance().webPay(
				IpAdressUtils.getIpAdress(this),
				type,
				transactionID,
				title,
				new RequestManager.NetRequestHandler() {
					@Override
					public void onEnd(Object result, NetException exception) {
						// If the activity is finishing, the handler returns before the HUD is
						// dismissed and before the page gets any answer.
						if (isFinishing()) {
							return;
						}
						hud.dismiss();

						if (exception == null) {
							try {
								Type type = new TypeToken<BaseResult<PayQxInfo>>(){}.getType();
								BaseResult<PayQxInfo> payQxInfoBaseResult = Tools.gson.fromJson(result.toString(), type);
								PayQxInfo payQxInfo = payQxInfoBaseResult.data;

								PayMiddlewareActivity.PayParam payParam =
										new PayMiddlewareActivity.PayParam(payType, payQxInfo.getOrderNo(), payQxInfo.getFinalFee(), payQxInfo.getBody());
								PayMiddlewareActivity.startAc(
										ActivityWebActivity.this,
												payParam,
												REQUEST_CODE_PAYMENT);
							} catch (Exception e) {
								mWebAppInterface.QXEndPay(false);
							}
						}else {
							mWebAppInterface.QXEndPay(false);
						}
					}
				}
		);
	}
}
