/*
 * Shows one news item chosen on the list screen, using an item id and a head image id that arrive
 * as intent extras. initData starts two independent background requests with them: one for the
 * title, date and HTML body, and one for a base64 head image. Neither task waits for the other,
 * and each updates only its own views in onPostExecute. Only the text request toggles the progress
 * view. A null result is reported as a server connection failure, and a result whose success flag
 * is false as a data failure.
 */
package com.cyrirex.ruijin.looknews;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.NewsDetailBean;
import com.cyrirex.ruijin.domain.NewsDetailPic;
import com.cyrirex.ruijin.utils.BaseUtils;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

public class NewsDetailActivity extends Activity {
	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private String infoId;
	private TextView tv_title;
	private TextView tv_date;
	private TextView tv_body;
	private WebView web_view;
	private String headImageId;
	private ImageView iv_head_image;
	private CircularProgressView progress_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);

		initView();
		initData();
		initListener();
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);

		// 菜单栏按钮样式设置
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("新闻详情");

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_body = (TextView) findViewById(R.id.tv_body);
		web_view = (WebView) findViewById(R.id.web_view);
		iv_head_image = (ImageView) findViewById(R.id.iv_head_image);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
	}

	private void initData() {
		infoId = getIntent().getStringExtra("infoId");
		headImageId = getIntent().getStringExtra("headImage");
		getNewsDetailData();
		getNewsDetailPic();
	}

	private void getNewsDetailPic() {
		// Runs with headImageId as params[0]; onPreExecute does nothing, so no progress indicator
		// shows while the image loads.
		new AsyncTask<String, Integer, CommonJson<NewsDetailPic>>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected void onPostExecute(CommonJson<NewsDetailPic> result) {
				if (result != null) {
					if (result.getSuccess()) {
						// 获取数据成功
						NewsDetailPic info = result.getRows();
						String imageBase64 = info.attContent;
						// If parseBitmap returns null the image slot is hidden; otherwise the
						// decoded bitmap is wrapped and set as the view's background.
						Bitmap bm = BaseUtils.parseBitmap(imageBase64);
						if (bm == null) {
							iv_head_image.setVisibility(View.GONE);
						} else {
							BitmapDrawable bitmapDrawable = new BitmapDrawable(bm);
							iv_head_image.setBackgroundDrawable(bitmapDrawable);
						}
					} else {
						// 获取数据失败
						Toast.makeText(NewsDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					// 获取数据失败
					Toast.makeText(NewsDetailActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected CommonJson<NewsDetailPic> doInBackground(String... params) {
				return NetUtils.getNewsDetailPic(NewsDetailActivity.this, params[0]);
			}
		}.execute(headImageId);
	}

	private void getNewsDetailData() {
		new AsyncTask<String, Integer, CommonJson<NewsDetailBean>>() {
			@Override
			protected void onPreExecute() {
				progress_view.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onPostExecute(CommonJson<NewsDetailBean> result) {
				progress_view.setVisibility(View.GONE);
				if (result != null) {
					if (result.getSuccess()) {
						// 获取数据成功
						NewsDetailBean info = result.getRows();
						tv_title.setText(info.title);
						tv_date.setText(info.infoDate);
						// loadDataWithBaseURL below uses this as the base URL for relative
						// references, with the MIME type, the encoding and about:blank as the
						// history URL.
						String baseUrl = "http://";
						String mimeType = "text/html";
						String encoding = "UTF-8";

						String html = "";

						// Null or empty content skips the load and leaves the WebView empty;
						// tv_body is filled in neither branch.
						if (TextUtils.isEmpty(info.infocontent)) {

						} else {
							html = info.infocontent;
							web_view.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, "about:blank");
						}
					} else {
						// 获取数据失败
						Toast.makeText(NewsDetailActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					// 获取数据失败
					Toast.makeText(NewsDetailActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			protected CommonJson<NewsDetailBean> doInBackground(String... params) {
				// params[0] is the infoId extra read in initData.
				return NetUtils.getNewsDetailData(NewsDetailActivity.this, params[0]);
			}
		}.execute(infoId);
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The left menu icon serves as the back button by closing this screen.
				finish();
			}
		});
	}
}
