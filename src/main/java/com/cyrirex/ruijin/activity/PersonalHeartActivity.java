/*
 * Shows the signed-in user's profile, read from GloableParams.user: name, sex, birthday, mobile,
 * address, ID number, avatar and ID photo. It also opens the edit screen and the delivery address
 * list. initView binds the views and registers the activity through addActivity, setListener wires
 * the three clickable controls to onClick, and fillData styles the top bar and copies the user
 * fields into the views. When the screen comes back into view, onRestart calls freshenUserInfo and
 * then fillData again, so the fields are rebound from whatever GloableParams.user then holds.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.view.CircularImage;

/**
 * 个人中心页面
 * 
 */
public class PersonalHeartActivity extends BasicActivity implements
		OnClickListener {
	private ImageView iv_menu_left;/*顶部返回按钮*/
	private TextView tv_menu_centre;/*顶部标题*/
	private ImageView iv_menu_right;/*顶部菜单键*/
	private RelativeLayout rl_menu_all;/*顶部背景*/
	private TextView tv_menu_right;/*编辑按钮*/
	private Intent intent;
	private Button btn_personalheart_manage;/*收货地管理*/
	private TextView tv_personal_nackname;/*用户名*/
	private TextView tv_personal_sex;/*性别*/
	private TextView tv_personal_age;/*生日*/
	private TextView tv_personal_mobile;/*手机号*/
	private TextView tv_personal_address;/*地址*/
	private TextView tv_personal_capacity;/*身份证*/
	private ImageView iv_personalheart_image;/*身份证照片*/
	private CircularImage head_personal_sculpture;/*用户头像*/
	@Override
	protected void onRestart() {
		// freshenUserInfo must run before fillData, because fillData reads GloableParams.user and
		// would otherwise show the values from before the restart.
		freshenUserInfo();
		fillData();
		super.onRestart();
	}
	@Override
	protected void initView() {
		setContentView(R.layout.activity_personalheart);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		tv_menu_right = (TextView) findViewById(R.id.tv_menu_right);
		btn_personalheart_manage = (Button) findViewById(R.id.btn_personalheart_manage);
		tv_personal_nackname = (TextView) findViewById(R.id.tv_personal_nackname);
		tv_personal_sex = (TextView) findViewById(R.id.tv_personal_sex);
		tv_personal_age = (TextView) findViewById(R.id.tv_personal_age);
		tv_personal_mobile = (TextView) findViewById(R.id.tv_personal_mobile);
		tv_personal_address = (TextView) findViewById(R.id.tv_personal_address);
		tv_personal_capacity = (TextView) findViewById(R.id.tv_personal_capacity);
		iv_personalheart_image = (ImageView) findViewById(R.id.iv_personalheart_image);
		head_personal_sculpture = (CircularImage) findViewById(R.id.head_personal_sculpture);
		// pb_loading is not declared in this class, so it is an inherited field; here it is
		// pointed at this layout's progress bar.
		pb_loading = (ProgressBar) findViewById(R.id.pb_person_loading);
		addActivity(this);
		
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		tv_menu_right.setOnClickListener(this);
		btn_personalheart_manage.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		// 顶部样式
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_right.setVisibility(View.VISIBLE);
		tv_menu_right.setText(getString(R.string.tv_personal_edit));
		tv_menu_centre.setText(getString(R.string.tv_setup_personal_info));
		tv_menu_centre.setTextColor(Color.rgb(41, 41, 41));
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		/*********绑定中心**********/
		if(!TextUtils.isEmpty(GloableParams.user.getUserName())){
		tv_personal_nackname.setText(GloableParams.user.getUserName());
		}	
		// Only sex code 1 shows male; every other value, including 0, shows female.
		if(GloableParams.user.getSex()==1){
		tv_personal_sex.setText("男");
		}else{
		tv_personal_sex.setText("女");
		}
		tv_personal_age.setText(GloableParams.user.getBirthday());
		tv_personal_mobile.setText(GloableParams.user.getMobile());
		// Address and its detail part are joined with "|", e.g. "A|B". Java string concatenation
		// writes a null part as the text null.
		tv_personal_address.setText(GloableParams.user.getAddress()+"|"+GloableParams.user.getAddesction());
		tv_personal_capacity.setText(GloableParams.user.getIdCards());
		// A non-empty picture path is loaded through loadPhoto; otherwise the default avatar
		// drawable is used.
		if(!TextUtils.isEmpty(GloableParams.user.getPic())){
			loadPhoto(GloableParams.user.getPic(),head_personal_sculpture);

		}else{
			head_personal_sculpture.setImageResource(R.drawable.touxiang);
		}
		// getIdCard supplies the photo path, while getIdCards above supplies the ID number text.
		// With an empty path the image view keeps whatever it showed before.
		if(!TextUtils.isEmpty(GloableParams.user.getIdCard())){
			loadPhoto(GloableParams.user.getIdCard(),iv_personalheart_image);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:// 返回
			finish();
			break;
		case R.id.tv_menu_right:// 编辑
			// The single intent field is overwritten on every click, so it only ever holds the
			// most recent navigation request.
			intent = new Intent(PersonalHeartActivity.this,
					EditUserInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_personalheart_manage://收货地址管理
			intent = new Intent(PersonalHeartActivity.this, AddressListActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	
}
