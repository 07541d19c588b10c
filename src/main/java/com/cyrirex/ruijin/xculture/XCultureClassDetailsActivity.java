/*
 * Shows one course's details from the TXwhCourse passed in the "classdetails" extra. initView
 * reads the course and sets the title, and fillData fills the image and text fields from the same
 * object. The submit button sends that object on to XCultureClassPredetermineActivity under the
 * same key, but only once a user is logged in. When the extra is missing, both steps skip the
 * course fields and only the header styling is applied.
 */
package com.cyrirex.ruijin.xculture;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.TXwhCourse;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.nostra13.universalimageloader.core.ImageLoader;

/** 
* @Title: XCultureClassDetailsActivity.java 
* @Package com.cyrirex.ruijin.xculture 
* @Description: 居民学习点课程详情
*/
public class XCultureClassDetailsActivity extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left,iv_menu_right,iv_classdetails_icon;
	private TextView tv_menu_centre,tv_Xculture_classs,tv_xclass_address,tv_xclass_time,tv_xclass_size,tv_xclass_money,tv_xclass_target;
	private Button btn_xclass_submit;
	private RelativeLayout rl_menu_all;
	/**
	 * Assigned only in initView; fillData and the submit handler both read it.
	 */
	private TXwhCourse info;
	private Intent intent;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_xcultureclassdetails);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_Xculture_classs = (TextView) findViewById(R.id.tv_Xculture_classs);
		iv_classdetails_icon = (ImageView) findViewById(R.id.iv_classdetails_icon);
		tv_xclass_address = (TextView) findViewById(R.id.tv_xclass_address);
		tv_xclass_time = (TextView) findViewById(R.id.tv_xclass_time);
		tv_xclass_size = (TextView) findViewById(R.id.tv_xclass_size);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		btn_xclass_submit = (Button) findViewById(R.id.btn_xclass_submit);
		tv_xclass_money = (TextView) findViewById(R.id.tv_xclass_money);
		tv_xclass_target = (TextView) findViewById(R.id.tv_xclass_target);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		
		
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		// Reads the key that XCultureClassActivity writes when a list row is tapped.
		info = (TXwhCourse) getIntent().getSerializableExtra("classdetails");
		if (info != null) {
			// This title is overwritten by getName() just below.
			tv_menu_centre.setText(info.getClassName());
		
			tv_menu_centre.setText(info.getName());
		}
		// The white bar and dark single-line title are applied whether or not a course was passed.
		tv_menu_centre.setTextColor(0xFF292929);
		tv_menu_centre.setSingleLine(true);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		addActivity(this);
	}
	

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_xclass_submit.setOnClickListener(this);
	}
	

	@Override
	protected void fillData() {
		if (info != null) {
			// The image is requested only when pic is set, so no URL is built from the prefix
			// alone.
			if (info.getPic() != null) {
				String image_url = getString(R.string.image_url) + info.getPic();
				ImageLoader.getInstance().displayImage(image_url, iv_classdetails_icon, options);
			}
			tv_Xculture_classs.setText(info.getDesction());
			tv_xclass_time.setText(info.getGoClassTime());
			tv_xclass_address.setText(info.getVenues());
			tv_xclass_size.setText(info.getClassCount());
			tv_xclass_target.setText(info.getStudent());
			// The price is turned into text by appending an empty string.
			tv_xclass_money.setText(info.getPrice() + "");
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.btn_xclass_submit:
			// Signing up needs a logged-in user. While GloableParams.user is null, a login dialog
			// is shown and the form is not opened, so the form's later call to user.getUserId()
			// only runs with a user present.
			if (GloableParams.user == null) {
				DialogUtil.createUserLoginDialog(this, R.string.schedule_must_login);
				return;
			}
			intent = new Intent(this, XCultureClassPredetermineActivity.class);
			intent.putExtra("classdetails", info);
			startActivity(intent);
			break;
		}
	}

}
