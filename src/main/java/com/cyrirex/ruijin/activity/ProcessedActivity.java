/*
 * Shows one exposure record passed in the launching intent under "expose": a status label from its
 * reference state, the poster's avatar, name and time, the description, the reference time, the
 * follow-up text, and a swipeable gallery of its images. initView reads the intent and binds the
 * views, setListener starts a background count update for the record's eId, and fillData fills the
 * texts and builds the gallery. setListener and fillData both read tsspExposure, so initView has
 * to run before either of them. The touch listeners only flip the isContinue and isContinues flags
 * while a finger is down on one of the pagers.
 */
package com.cyrirex.ruijin.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.AdvAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TsspExposure;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.IndicatorUtils;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 已处理页面activity
 * 
 */
public class ProcessedActivity extends BasicActivity implements View.OnClickListener {
	/**
	 * Record taken from the "expose" extra; getSerializableExtra returns null when the extra is
	 * missing.
	 */
	private  TsspExposure tsspExposure;
	// 顶部菜单栏
	private ImageView iv_menu_left, iv_menu_right;// 左上角按钮

	private TextView tv_menu_centre;
	private ImageView imageViewt,imageView,ivs,iv;
	
	private ViewPager vp_process_pager;
	private ViewPager vp_process_pager_two;
	private CircularImage img_processbefore_icon;
	private TextView tv_processbefore_name;
	private TextView tv_processbefore_time;
	private TextView tv_processbefore;
	private TextView tv_processbefore_old,tv_processed_thanks,tv_processed_context;
	private String biao;

	/**
	 * True unless a finger is pressing or moving on the matching pager (isContinue for
	 * vp_process_pager, isContinues for vp_process_pager_two).
	 */
	private boolean isContinue = true,isContinues = true;
	/**
	 * Dot views for the first pager's indicator, indexed by page position; GuidePageChangeListener
	 * reads them.
	 */
	private ImageView[] imageViews = null;
	/**
	 * Dot views for the second pager's indicator, read by GuidePageChangeListeners.
	 */
	private ImageView[] imageViewss = null;
	private List<ImageView> iamges_one;
	private AdvAdapter adapter,adapters;
	private List<ImageView> images;
	private ViewGroup group_one,group_two;
	private LinearLayout ll_indicator;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_processed);
		tsspExposure = (TsspExposure) getIntent().getSerializableExtra("expose");
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);

		biao = getIntent().getStringExtra("expose_one");
		img_processbefore_icon = (CircularImage) findViewById(R.id.img_processbefore_icon);
		tv_processbefore_name = (TextView) findViewById(R.id.tv_processbefore_name);
		tv_processbefore_time = (TextView) findViewById(R.id.tv_processbefore_time);
		tv_processbefore= (TextView) findViewById(R.id.tv_processbefore);
		vp_process_pager = (ViewPager) findViewById(R.id.vp_process_pager);	
		vp_process_pager_two = (ViewPager) findViewById(R.id.vp_process_pager_two);
		tv_processed_thanks = (TextView) findViewById(R.id.tv_processed_thanks);
		tv_processed_context = (TextView) findViewById(R.id.tv_processed_context);
		tv_processbefore_old = (TextView) findViewById(R.id.tv_processbefore_old);
		group_one = (ViewGroup) findViewById(R.id.ll_viewGroup_one);
		group_two = (ViewGroup) findViewById(R.id.ll_viewGroup_two);

		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_main_takephoto));
		tv_menu_centre.setTextColor(Color.WHITE);
		ll_indicator = (LinearLayout) findViewById(R.id.ll_indicator);

		//设置viewpager的touch事,用来禁止图片轮播
		vp_process_pager_two.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						isContinues = false;
						break;
					case MotionEvent.ACTION_MOVE:
						isContinues = false;
						break;
					case MotionEvent.ACTION_UP:
						isContinues = true;
						break;
					// The default branch also covers ACTION_CANCEL, so a gesture taken over by a
					// parent still sets the flag back to true.
					default:
						isContinues = true;
					break;
				}
				// Returning false leaves the event unconsumed, so the ViewPager still gets it and
				// swiping keeps working.
				return false;
			}
		});
		
	    //设置viewpager的touch事,用来禁止图片轮播
	    vp_process_pager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						isContinue = false;
						break;
					case MotionEvent.ACTION_MOVE:
						isContinue = false;
						break;
					case MotionEvent.ACTION_UP:
						isContinue = true;
						break;
					default:
						isContinue = true;
					break;
				}
				return false;
			}
		});
	    addActivity(this);
	}
	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
       //更新计数
		new AsyncTask<String, Integer, CommonJson>() {

			@Override
			protected void onPreExecute() {
				
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonJson result) {
				// A toast appears only when the server answers with success false; a null result
				// shows nothing.
				if(result!=null&&!result.getSuccess()){
					
					Toast toast= Toast.makeText(ProcessedActivity.this, result.getMessage(), Toast.LENGTH_LONG);
					toast.show();
				}
				super.onPostExecute(result);
				
			}

			@Override
			protected CommonJson doInBackground(String... params) {
				// params[0] is the eId, turned into a string by concatenating it with "" at the
				// execute call.
				return NetUtils.updateNumber(ProcessedActivity.this, params[0]);
			}

		}.execute(tsspExposure.geteId() + "");
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void fillData() {
		if (tsspExposure != null) {
            // RefState 0, 1 and 2 select three different labels; any other value leaves the text
            // from the layout.
            if(tsspExposure.getRefState()==0){
            	tv_processbefore.setText(getString(R.string.expose_item_inhand));
            }else if(tsspExposure.getRefState()==1){
            	tv_processbefore.setText(getString(R.string.expose_item_notgo));
            }else if(tsspExposure.getRefState()==2){
            	tv_processbefore.setText(getString(R.string.expose_item_adopt));
            }

			// A null pic path shows the default avatar; otherwise the path is appended to the
			// image_url base string and loaded asynchronously.
			if (tsspExposure.getPic() == null) {
				img_processbefore_icon.setImageResource(R.drawable.touxiang);
			} else {
				String image = getString(R.string.image_url) + tsspExposure.getPic();
				ImageLoader.getInstance().displayImage(image, img_processbefore_icon, options);
			}

			tv_processbefore_name.setText(tsspExposure.getUserName());

			tv_processbefore_time.setText(tsspExposure.getCreateTime());

			tv_processed_context.setText(tsspExposure.getDesction());
			
			// When refTime is null the view keeps its layout text rather than being set to null.
			if(tsspExposure.getRefTime() != null){
				
				tv_processbefore_old.setText(tsspExposure.getRefTime());
			}
			
			tv_processed_thanks.setText(tsspExposure.getAfterDesction());			

		}

		// Door images are appended in place to the record's own befores list, so the gallery shows
		// the before images first and the door images after them. With doors null only the befores
		// are shown, and with befores null nothing is shown even if doors exist.
		List<String> doors = tsspExposure.getDoor();
		List<String> befores = tsspExposure.getBefore();
		if (doors != null && befores != null) {
			befores.addAll(doors);
		}

		// One ImageView per URL, wrap_content with 10 px horizontal and 5 px vertical padding;
		// ImageLoader fills each view later, so pages may appear empty until loading finishes.
		images = new ArrayList<ImageView>();
		if (befores != null) {
			for (String string : befores) {
				ImageView image_view = new ImageView(this);
				ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				image_view.setLayoutParams(params);
				image_view.setPadding(10, 5, 10, 5);
				ImageLoader.getInstance().displayImage(getString(R.string.image_url) + string, image_view, GloableParams.options);
				images.add(image_view);
			}
		}
		
		// The adapter hands back the prebuilt views rather than creating new ones: instantiateItem
		// attaches the stored view and returns that view as the page key, and destroyItem detaches
		// it again. This pairing keeps each view attached to the container no more than once.
		vp_process_pager.setAdapter(new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The page key is the view itself, so a plain identity check is enough.
				return view == object;
			}

			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = images.get(position);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
			
		});
		
		IndicatorUtils.setIndicator(this, vp_process_pager, ll_indicator);	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}

	/**
	 * 指引页面改监听器
	 */
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// The selected dot gets imgch_1 and every other dot gets imgch_2. position must be smaller
			// than imageViews.length.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(R.drawable.imgch_1);
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.imgch_2);
				}
			}
		}
	}
	/**
	 * Does the same work as GuidePageChangeListener, but on imageViewss for the second set of
	 * dots.
	 */
	private final class GuidePageChangeListeners implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Same dot update for the second set; position must be smaller than imageViewss.length.
			for (int i = 0; i < imageViewss.length; i++) {
				imageViewss[position].setBackgroundResource(R.drawable.imgch_1);
				if (position != i) {
					imageViewss[i].setBackgroundResource(R.drawable.imgch_2);
				}
			}
		}
	}
}
