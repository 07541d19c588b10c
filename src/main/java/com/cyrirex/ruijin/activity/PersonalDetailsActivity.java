/*
 * Personal centre screen that shows the signed-in user's avatar, name and points from
 * GloableParams.user and opens the other personal screens from its rows. checkMessage fetches the
 * unread message count, shows it as a badge and caches it in GloableParams.isMessage. onRestart
 * reads that cached count and also rebuilds the header and re-queries it. Tapping sign-in calls
 * the server once per activity instance, and after a success it re-reads the points with
 * queryIntegral. The settings screen is opened for a result so that it can close this screen too.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.alove.ALoveExerciseActivity;
import com.cyrirex.ruijin.convert.ConvertActivity;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.gpersonal.PersonCollectActivity;
import com.cyrirex.ruijin.gpersonal.PersonEmploymentActivity;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 所有信息设置跳转界面
 */
public class PersonalDetailsActivity extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private TextView tv_personal_neckname;
	private RelativeLayout rl_personal_heart; // 我的关注
	private RelativeLayout rl_personal_predetermine; // 我的预订
	private RelativeLayout rl_personal_resume; // 我的简历
	private RelativeLayout rl_personal_mymessage; // 我的消息
	private RelativeLayout rl_personal_consult; // 我的踢馆
	private ImageView head_sculpture; // 头像
	private TextView tv_person_hong; // 我的消息
	private LinearLayout ll_person_exercise;
	private LinearLayout ll_person_collect;
	private LinearLayout ll_person_employment;
	private Intent intent;
	private TextView tv_personal_integral; // 个人积分
	private LinearLayout ll_convert; // 积分兑换
	private TextView tv_person_sign; // 签到
	/**
	 * 0 until a sign-in succeeds in this activity instance; it is not saved, so a recreated
	 * activity starts at 0 again and asks the server.
	 */
	private int sign=0;//判断是否签到
	

	@Override
	protected void onRestart() {
		// Header data and the message badge are refreshed every time the user comes back to this
		// screen.
		freshenUserInfo();
		fillData();
		checkMessage();
		// Shows the cached count at once; the checkMessage started just above overwrites it when
		// its response arrives.
		if (GloableParams.isMessage > 0) {
			tv_person_hong.setText(GloableParams.isMessage+"");
		} else {
			tv_person_hong.setText("");
		}
		super.onRestart();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_personalderails);
		pb_loading = (ProgressBar) findViewById(R.id.loading);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_personal_neckname = (TextView) findViewById(R.id.tv_personal_neckname);
		rl_personal_heart = (RelativeLayout) findViewById(R.id.rl_personal_heart); // 我的关注
		rl_personal_predetermine = (RelativeLayout) findViewById(R.id.rl_personal_predetermine); // 我的预订
		rl_personal_resume = (RelativeLayout) findViewById(R.id.rl_personal_resume); // 我的简历
		rl_personal_mymessage = (RelativeLayout) findViewById(R.id.rl_personal_mymessage); // 我的消息
		rl_personal_consult = (RelativeLayout) findViewById(R.id.rl_personal_consult); // 我的踢馆
		head_sculpture = (ImageView) findViewById(R.id.head_sculpture); // 头像
		tv_person_hong = (TextView) findViewById(R.id.tv_person_hong); // 我的消息
		ll_person_collect = (LinearLayout) findViewById(R.id.ll_person_collect);
		ll_person_employment = (LinearLayout) findViewById(R.id.ll_person_employment);
		ll_person_exercise = (LinearLayout) findViewById(R.id.ll_person_exercise);
		ll_convert = (LinearLayout) findViewById(R.id.ll_convert); // 积分兑换
		tv_personal_integral = (TextView) findViewById(R.id.tv_personal_integral); // 个人积分
		tv_person_sign = (TextView) findViewById(R.id.tv_person_sign); // 签到
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		iv_menu_right.setOnClickListener(this);
		rl_personal_heart.setOnClickListener(this);
		rl_personal_predetermine.setOnClickListener(this);
		rl_personal_resume.setOnClickListener(this);
		rl_personal_mymessage.setOnClickListener(this);
		ll_person_exercise.setOnClickListener(this);
		rl_personal_consult.setOnClickListener(this);
		ll_person_collect.setOnClickListener(this);
		ll_person_employment.setOnClickListener(this);
		ll_convert.setOnClickListener(this);
		tv_person_sign.setOnClickListener(this);
		// Runs the first message query during setup, so the badge is filled before any restart.
		checkMessage();
	}

	@Override
	protected void fillData() {
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText("");
		iv_menu_right.setImageResource(R.drawable.top_icon_r);
		// A null picture path falls back to the bundled default avatar.
		if (GloableParams.user.getPic() != null) {
			loadPhoto(GloableParams.user.getPic(),head_sculpture);
		} else {
			head_sculpture.setImageResource(R.drawable.touxiang);
		}
		// When the user has no name, the mobile number is shown in its place.
		if (!TextUtils.isEmpty(GloableParams.user.getUserName())) {
			tv_personal_neckname.setText(GloableParams.user.getUserName());//昵称
		}else{
			tv_personal_neckname.setText(GloableParams.user.getMobile());
		}
		// A point count of exactly zero leaves the field blank instead of showing 0.
		if (GloableParams.user.getAwardCount()!=0.0) {
			tv_personal_integral.setText(GloableParams.user.getAwardCount()+"");
		}else{
			tv_personal_integral.setText("");
		}
	}

	/**
	 * 查询消息
	 */
	protected void checkMessage() {
		AsyncTask<String, Integer, CommonJson> checkMessage = new AsyncTask<String, Integer, CommonJson>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected CommonJson doInBackground(String... params) {
				CommonJson<TUser> result = null;
				try {
					// Any exception from the request is swallowed and leaves result null, which
					// onPostExecute reports as a network failure.
					result = NetUtils.usetMessage(PersonalDetailsActivity.this, params[0]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onPostExecute(CommonJson result) {
				if (result != null) {
					// Cached globally so that onRestart can redraw the badge before a new query
					// finishes.
					GloableParams.isMessage = result.getTotal();
					if (result.getTotal() > 0) {
						tv_person_hong.setText("" +result.getTotal());
					} else {
						tv_person_hong.setText("");
					}
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}
		};
		checkMessage.execute(new String[] { GloableParams.user.getUserId() });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.rl_personal_heart: // 收藏
			intent = new Intent(this, PersonalHeartActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_personal_predetermine: // 预定
			intent = new Intent(this, PredetermineClassifyActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_personal_mymessage: // 我的消息
			intent = new Intent(this, MyMessageListActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_personal_consult: // 我的踢馆
			intent = new Intent(this, MyDiscussActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_personal_resume: // 我的简历
			intent = new Intent(this, ResumeMessageActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_menu_right:// 右上角图片点击设置
			intent = new Intent(this, SetUpActivity.class);
			// Request code 0 is matched in onActivityResult.
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_person_collect:// 我的订阅
			intent = new Intent(this, PersonCollectActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_person_employment:// 我的就业
			intent = new Intent(this, PersonEmploymentActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_person_exercise:// 我的练兵
			intent = new Intent(this, ALoveExerciseActivity.class);
			// The "exercise" extra tells the exercise screen to show this user's own entries.
			intent.putExtra("exercise", "myactivity");
			startActivity(intent);
			break;
		case R.id.ll_convert:// 积分兑换
			intent = new Intent(this, ConvertActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_person_sign:// 签到
			// After a success in this instance, a second tap is refused locally without another
			// request.
			if (sign==1) {
				showToast("您今天已经签到过了");
			} else {
				new AsyncTask<String, Integer, CommonJson>() {
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
					}

					@Override
					protected CommonJson doInBackground(String... params) {
						return NetUtils.userGiveSign(PersonalDetailsActivity.this, params[0], params[1]);
					}

					@Override
					protected void onPostExecute(CommonJson result) {
						if (result == null) {
							showToast(R.string.net_faild);
						} else if (result.getSuccess()) {
							showToast("签到成功!");
							sign=1;
							queryIntegral();
						} else {
							showToast("您今天已经签到过了");
						}
						super.onPostExecute(result);
					}
				}.execute(GloableParams.user.getUserId(),"singeScore");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 查询积分
	 */
	protected void queryIntegral() {
		new AsyncTask<String, Integer, CommonJson>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected CommonJson doInBackground(String... params) {
				return NetUtils.getUserIntegral(PersonalDetailsActivity.this, params[0]);
			}

			@Override
			protected void onPostExecute(CommonJson result) {

				if (result != null && result.getSuccess()) {
					// The stored point count is truncated to an int by intValue, while the text
					// shows the server's value unchanged.
					GloableParams.user.setAwardCount(result.getTotal().intValue());
					tv_personal_integral.setText(result.getTotal() + "");
				}
				super.onPostExecute(result);
			}
		}.execute(new String[] { GloableParams.user.getUserId() });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:// 设置界面要求关闭时结束本界面
			// The settings screen returns result code 1 to ask that this screen also close; any
			// other code keeps it open.
			if (resultCode == 1) {
				finish();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
