/*
 * Shows a two-page swipeable screen whose pages are each built by LernfestView, page 0 from the
 * "inform" extra and page 1 from the "msgAndVideo" extra. Two text tabs above the pager switch
 * pages on click and turn red for the selected page. An indicator line half the screen wide slides
 * under the tabs as the pager scrolls. Its width is measured once, after the first layout pass,
 * and onPageScrolled uses that width, so it is zero until layout has run. The left menu icon
 * closes the screen.
 */
package com.cyrirex.ruijin.xculture;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.AllCourse;

/**
 * 学习节活动
 * 
 */
public class LernfestActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private TextView tv_page1;
	private TextView tv_page2;
	private View indicator_line;
	private ViewPager view_pager;
	/**
	 * mIndicatorLineWidth is half the screen width, one slot per tab; it stays 0 until the global
	 * layout callback has run.
	 */
	private int mScreenWidth, mIndicatorLineWidth;
	private AllCourse inform;//课程
	private AllCourse msgAndVideo;//报名信息及视频
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_lernfest);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		tv_menu_centre.setText("学习节活动");
		iv_menu_right.setVisibility(View.INVISIBLE);
		tv_page1 = (TextView) findViewById(R.id.tv_page1);
		tv_page2 = (TextView) findViewById(R.id.tv_page2);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		indicator_line = findViewById(R.id.indicator_line);
		view_pager = (ViewPager) findViewById(R.id.view_pager);
		try {
			inform = (AllCourse) getIntent().getExtras().get("inform");
			msgAndVideo = (AllCourse) getIntent().getExtras().get("msgAndVideo");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setListener() {
		indicator_line.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener removes itself first so the width is set only once, after
						// the first layout pass, when the window size is known.
						indicator_line.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						mScreenWidth = getWindowManager().getDefaultDisplay()
								.getWidth();
						mIndicatorLineWidth = mScreenWidth / 2;
						indicator_line.getLayoutParams().width = mIndicatorLineWidth;
						indicator_line.requestLayout();
					}
				});
		view_pager.setAdapter(new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getCount() {
				// Exactly two pages, numbered 0 and 1, which LernfestView takes as its type to
				// choose between the two data sets.
				return 2;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The page position is passed on as the type, and the inflated view itself is the
				// key object, which is why isViewFromObject compares by identity.
				LernfestView layout = new LernfestView(LernfestActivity.this, position);
				View view = layout.getView();
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				// The object passed in is the view returned by instantiateItem, so it can be
				// removed from the container directly.
				container.removeView((View)object);
			}

		});
		view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				int newl = positionOffsetPixels / 2 + mIndicatorLineWidth
						* position;
				// The cast only holds while the indicator's parent is a LinearLayout; the new left
				// margin applies once requestLayout runs.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator_line
						.getLayoutParams();
				params.leftMargin = newl;
				indicator_line.requestLayout();
			}

			@Override
			public void onPageSelected(int position) {
				// Only the selected tab is red, so the tab colours follow swipes as well as
				// clicks.
				tv_page1.setTextColor((position==0)?Color.RED:Color.BLACK);
				tv_page2.setTextColor((position==1)?Color.RED:Color.BLACK);
			}
		});
		tv_page1.setOnClickListener(this);
		tv_page2.setOnClickListener(this);
		iv_menu_left.setOnClickListener(this);
	}

	@Override
	protected void fillData() {		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_page1:
			// A tab click selects its page and sets both tab colours at once, so the highlight
			// does not wait for the swipe to finish.
			view_pager.setCurrentItem(0);
			tv_page1.setTextColor(Color.RED);
			tv_page2.setTextColor(Color.BLACK);
			break;
		case R.id.tv_page2:
			view_pager.setCurrentItem(1);
			tv_page1.setTextColor(Color.BLACK);
			tv_page2.setTextColor(Color.RED);
			break;
		case R.id.iv_menu_left:
			finish();
			break;
		default:
			break;
		}
	}
}
