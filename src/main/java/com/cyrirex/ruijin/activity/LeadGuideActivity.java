/*
 * Runs the start-up ad carousel: a background task fetches the scroll-image list, and the result
 * either sends the user to GuidePageActivity (empty list) or fills the pager with one full-size
 * image per row and a row of dot indicators. The page listener reads the same imageViews array and
 * rows list that onPostExecute fills, so it keeps the dots in step with the visible page. It
 * reveals the enter button only on the last page, and that button opens MainActivity and closes
 * this screen.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.AdvAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.PageImage;
import com.cyrirex.ruijin.utils.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告条页面
 */
public class LeadGuideActivity extends BasicActivity implements View.OnClickListener {
	/**
	 * Pages are the images list, one stretched ImageView per returned row, in row order.
	 */
	private ViewPager advPager = null;
	private ImageView imageView;
	private List<ImageView> images;
	private AdvAdapter adapter;
	/**
	 * Dot indicators, indexed the same as the pager pages; index 0 starts with the selected
	 * drawable.
	 */
	private ImageView[] imageViews = null;
	private ImageView iv;

	private ViewGroup group;
	private Button btn_page_ti;
	private Intent intent;

	private PageImage tImage;

	/**
	 * Server rows; the page listener also uses its size to detect the last page.
	 */
	private List<PageImage> rows;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_leadguide);

		// 轮播条
		advPager = (ViewPager) findViewById(R.id.vp_page_pager);
		// 小圆点容器
		group = (ViewGroup) findViewById(R.id.ll_page_viewGroup);
		btn_page_ti = (Button) findViewById(R.id.btn_page_ti);

	}

	@Override
	protected void setListener() {
		advPager.setOnPageChangeListener(new GuidePageChangeListener());
		btn_page_ti.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		// 自定异步加载对象
		AsyncTask<String, Integer, CommonListJson<PageImage>> asyncTask = new AsyncTask<String, Integer, CommonListJson<PageImage>>() {

			@Override
			protected CommonListJson<PageImage> doInBackground(String... params) {

				// Runs off the main thread; a null return means the request failed and is handled
				// in onPostExecute.
				return NetUtils.getPageScrollImage(LeadGuideActivity.this);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<PageImage> result) {
				if (result != null) {
					rows = result.getRows();
					images = new ArrayList<ImageView>();

					// A valid reply with no rows skips the carousel entirely and forwards to
					// GuidePageActivity.
					if (rows == null || rows.isEmpty()) {
						intent = new Intent(LeadGuideActivity.this,
								GuidePageActivity.class);
						startActivity(intent);
						finish();
					} else {
						imageViews = new ImageView[rows.size()];
						for (int i = 0; i < rows.size(); i++) {
							tImage = rows.get(i);
							iv = new ImageView(LeadGuideActivity.this);

							// Each row's picture path is appended to the image_url string resource
							// to form the full address.
							String imageUrl = getString(R.string.image_url)+tImage.getPicUrl();
							Log.e("111", "imageUrl:" + imageUrl);
							// FIT_XY stretches the picture to fill the page, ignoring its aspect
							// ratio.
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ImageLoader.getInstance().displayImage(imageUrl,
									iv, optionss);
							images.add(iv);

							// 创建图片导航
							imageView = new ImageView(LeadGuideActivity.this);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							// Pixel margins space the dots apart horizontally and vertically.
							lp.setMargins(15, 8, 15, 8);
							imageView.setLayoutParams(lp);
							// 默认选中的是第一张图片，此时第一个小圆点是选中状态，其他不是
							if (i == 0) {
								imageView
										.setBackgroundResource(R.drawable.yuand2);
								imageViews[i] = imageView;
							} else {
								imageView
										.setBackgroundResource(R.drawable.yuand1);
								imageViews[i] = imageView;
							}
							// 将小圆点加入到ViewGroup中
							group.addView(imageViews[i]);
							adapter = new AdvAdapter(images);
							// 设置ViewPager的适配器
							advPager.setAdapter(adapter);
						}
					}

				} else {
					// On a null result only a toast is shown; no pages or dots are added.
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

		};
		asyncTask.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This button is made visible only when the last page is selected, in onPageSelected.
		case R.id.btn_page_ti:// 点击“立即体验”按钮，进入主菜单
			intent = new Intent(LeadGuideActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		}

	}

	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// 设置图片滚动指示器背景
			for (int i = 0; i < imageViews.length; i++) {

				imageViews[position]
						.setBackgroundResource(R.drawable.yuand2);
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.yuand1);
				}
			}

			// With four rows, selecting page 3 shows the button; scrolling back to any earlier
			// page hides it again.
			if (position == rows.size() - 1) {
				btn_page_ti.setVisibility(View.VISIBLE);
			} else {
				btn_page_ti.setVisibility(View.GONE);
			}
		}
	}

}
