/*
 * Shows one volunteer activity passed in through the launching Intent and lets a logged-in user go
 * on to enroll in it. initView binds the views, styles the title bar and reads the activity object
 * and a display flag from the Intent extras. fillData copies the activity's fields into the views
 * and can hide the enroll area. onClick either closes the screen or checks login and the
 * activity's state before opening the enrollment screen with the same activity object.
 */
package com.cyrirex.ruijin.alove;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.TAxlActive;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ALoveExerciseDetailsActivity extends BasicActivity implements View.OnClickListener {

	//标题栏公共部分
	private ImageView iv_menu_left;
	
	private TextView tv_menu_centre;
	
    private ImageView iv_menu_right;
    
    private RelativeLayout rl_menu_all;
    
    private Button btn_exercise_enroll;
    
    private ImageView iv_exercise_img;
    //标题
 	private TextView tv_exercise_title;
 	//公益开始时间
 	private TextView tv_exercise_startime;
 	//公益结束时间
 	private TextView tv_exercise_endtime;
 	//组织
 	private TextView tv_exercise_organize;
 	//公益时长及时间
 	private TextView tv_exercise_hour;
 	//可参加人数
 	private TextView tv_exercise_people;
 	//集合地点
 	private TextView tv_exercise_address;
 	//活动地点
 	private TextView tv_activity_address;
 	/**
 	 * 活动详情
 	 */
 	private TextView tv_brand_abstract;
 	
 	private RelativeLayout rl_exercise_submit;
 	
 	/**
 	 * Display flag from the "exersign" extra; only the value "2" changes anything, by hiding the
 	 * enroll area in fillData.
 	 */
 	private String sign;
 	
 	/**
 	 * Activity shown on this screen, read from the "exercise" extra; null when the launcher passed
 	 * none, in which case fillData leaves every view empty.
 	 */
 	private TAxlActive info;
 	
 	private Intent intent;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_aloveexercise);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
        iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
        rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
        //标题
     	tv_exercise_title = (TextView) findViewById(R.id.tv_exercise_title);
     	iv_exercise_img = (ImageView) findViewById(R.id.iv_exercise_img);
     	//公益开始时间 
     	tv_exercise_startime = (TextView) findViewById(R.id.tv_exercise_startime);
     	//公益结束时间
     	tv_exercise_endtime = (TextView) findViewById(R.id.tv_exercise_endtime);
     	//组织
     	tv_exercise_organize = (TextView) findViewById(R.id.tv_exercise_organize);
     	//公益时长及时间
     	tv_exercise_hour = (TextView) findViewById(R.id.tv_exercise_hour);
     	//可参加人数
     	tv_exercise_people = (TextView) findViewById(R.id.tv_exercise_people);
     	//集合地点
     	tv_exercise_address = (TextView) findViewById(R.id.tv_exercise_address);
     	//活动地点
     	tv_activity_address = (TextView) findViewById(R.id.tv_activity_address);
     	/**
         * 活动详情
         */
     	tv_brand_abstract = (TextView) findViewById(R.id.tv_brand_abstract);
     	//报名按钮
     	btn_exercise_enroll = (Button) findViewById(R.id.btn_exercise_enroll);
     	rl_exercise_submit = (RelativeLayout) findViewById(R.id.rl_exercise_submit);
        
		// Styles the shared title bar for this screen: back icon, no right icon, dark title on a
		// white bar.
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(Color.parseColor("#ff292929"));
		rl_menu_all.setBackgroundColor(Color.WHITE);
		
		tv_menu_centre.setText(getString(R.string.activitydetail));
		// fillData and onClick both read info and sign, so these two extras must be read before
		// either runs.
		info = (TAxlActive) getIntent().getSerializableExtra("exercise");
		sign = getIntent().getStringExtra("exersign");
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_exercise_enroll.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		if(info != null){
			tv_exercise_title.setText(info.getName());
			// The image URL is the image_url string resource followed by the picture path, and
			// loading is skipped when there is no path so the view keeps its default.
			if(info.getPic() != null){
				String url = getString(R.string.image_url) + info.getPic();
				ImageLoader.getInstance().displayImage(url, iv_exercise_img, optionss);
			}
			tv_exercise_startime.setText(info.getStartTime1());
			tv_exercise_endtime.setText(info.getEndTime1());
			tv_exercise_organize.setText(info.getOrganName());
			//公益时长
			tv_exercise_hour.setText(info.getGyTime()+"");
			// Adding "" turns the count into text; an int passed straight to setText would be
			// taken as a string resource id.
			tv_exercise_people.setText(info.getPersonCount()+"");
			//集合地点
			tv_exercise_address.setText(info.getGatherPlace());
			//活动地点
			tv_activity_address.setText(info.getPlace());
			//活动详情
			tv_brand_abstract.setText(info.getDesction());
			// With sign "2" the enroll area is hidden, so the button cannot be pressed; with any
			// other value or no extra it stays visible.
			if("2".equals(sign)){
				rl_exercise_submit.setVisibility(View.GONE);
			}
			
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
        case R.id.btn_exercise_enroll:
        	// Without a logged-in user a login dialog is shown and nothing else happens.
        	if(GloableParams.user == null){
        		DialogUtil.createUserLoginDialog(ALoveExerciseDetailsActivity.this, R.string.sui_must_login);
        		return;
        	}
        	// Only state 1 allows enrolling: it opens the message screen with sign "activity" and
        	// the activity under "wish_liu"; any other state just shows the no_join toast.
        	if(info.getState() == 1){
        		intent = new Intent(ALoveExerciseDetailsActivity.this, ALoveOnlineMessActivity.class);
            	intent.putExtra("sign", "activity");
            	intent.putExtra("wish_liu", info);
            	startActivity(intent);
        	}else{
        		showToast(R.string.no_join);
        	}
			break;
		}

	}

}
