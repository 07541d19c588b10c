/*
 * Collects a name, phone, sex and message and submits them to one of two server calls chosen by
 * the "consult" Intent extra. The radio group and the two sex labels keep the sex field in step.
 * Before sending, the submit button requires a logged-in user and a phone number that passes
 * either the mobile or the landline check. A value of "1" goes to onLineConsult, while "2" and
 * "build" each set path to a different URL resource and go to governmentConsult, which sends path
 * along with the form. Both upload on a background thread and close the screen only on success.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 在线咨询页面
 */
public class OnLineConsultActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left;   //左返回
	private ImageView iv_menu_right; 
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private Button btn_online_submit;
	private EditText et_online_name,et_online_phone,et_online_context;
	private RadioGroup rg_online_sex;
	private RadioButton rb_online_man,rb_online_woman;
	private TextView tv_onlineconsult_man,tv_onlineconsult_woman;
	private Intent intent;
	private String online_consult; //传过来判断
	/**
	 * Sex is sent as a string: "0" for the man option and "1" for the woman option. "1" is the
	 * value used if the user never picks.
	 */
	private String sex = "1"; //默认女
	/**
	 * Set in onClick just before governmentConsult runs, and read only by it.
	 */
	private String path;//政府管理，舆情添加路径
	@Override
	protected void initView() {
		
		setContentView(R.layout.activity_onlineconsult);
		
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		rg_online_sex = (RadioGroup) findViewById(R.id.rg_online_sex);
		rb_online_man = (RadioButton) findViewById(R.id.rb_online_man);
		rb_online_woman = (RadioButton) findViewById(R.id.rb_online_woman);
		et_online_phone = (EditText) findViewById(R.id.et_online_phone);
		et_online_context = (EditText) findViewById(R.id.et_online_context);
		et_online_name = (EditText) findViewById(R.id.et_online_name);
		tv_onlineconsult_man = (TextView) findViewById(R.id.tv_onlineconsult_man);
		tv_onlineconsult_woman = (TextView) findViewById(R.id.tv_onlineconsult_woman);
		btn_online_submit = (Button) findViewById(R.id.btn_online_submit);
		
		intent = getIntent();
		// Read once here and compared on each submit; any value other than "1", "2" or "build"
		// makes submit do nothing after validation.
		online_consult = intent.getStringExtra("consult");
		
		addActivity(this);
	}

	@Override
	protected void setListener() {
		rg_online_sex.setOnCheckedChangeListener(radiogpchange);
		btn_online_submit.setOnClickListener(this);
		iv_menu_left.setOnClickListener(this);
		 tv_onlineconsult_man.setOnClickListener(this);
		 tv_onlineconsult_woman.setOnClickListener(this);
		
	}
	
	/**
	 * Keeps sex in step when a radio button is checked directly; the label clicks in onClick set
	 * the same values.
	 */
	private RadioGroup.OnCheckedChangeListener radiogpchange = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if(checkedId == rb_online_man.getId()) {
				sex = "0";
			}else if(checkedId == rb_online_woman.getId()){
				sex = "1";
			}
			
		}
		
	};
	@Override
	protected void fillData() {
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_online_consult));
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(0xffffff);
		//获取焦点监听
		foucusChange(et_online_name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_onlineconsult_man:
			// Tapping a label checks its radio button and sets sex directly, so the label and the
			// button give the same result.
			rb_online_man.setChecked(true);
			sex = "0";
			break;
		case R.id.tv_onlineconsult_woman:
			rb_online_woman.setChecked(true);
			sex = "1";
			break;
		case R.id.btn_online_submit:
			// No request is sent without a logged-in user, because both uploads pass
			// GloableParams.user's id.
			if(GloableParams.user == null){
				DialogUtil.createUserLoginDialog(this, R.string.advice_must_login);
				return ;
			}
			String phone = et_online_phone.getText().toString().trim();
			// The number is accepted when it passes either format check, and rejected only when
			// both checks fail.
			if(!MyTextUtils.isMobileNO(phone)&&!MyTextUtils.isPhone(phone)){
				showToast("请检查号码是否正确");
				return ;
			}
			if(online_consult.equals("1")){ //在线咨询
				onLineConsult();
			}else if(online_consult.equals("2")){ //政府管理舆情
				// path must be set before governmentConsult runs, because it reads the field when
				// building its request.
				path = getString(R.string.government_save_url);
				governmentConsult();
			}else if(online_consult.equals("build")){ //大型建筑舆情
				path = getString(R.string.ebuild_save_url);
				governmentConsult();
			}
			break;
		case R.id.iv_menu_left:
			finish();
			break;
		default:
			break;
		}
		
		
	}
	
	/**
	 * 在线咨询
	 */
	public void onLineConsult(){
		
		String name = et_online_name.getText().toString().trim();
		String phone = et_online_phone.getText().toString().trim();
		String content = et_online_context.getText().toString().trim();
		// When MyTextUtils.isEmpty reports the fields empty, submission stops with a toast and no
		// request is sent.
		if(MyTextUtils.isEmpty(name,phone,content)){
			showToast(R.string.must_not_null);
		}else{
			
			// The form values go in as name, user id, phone, content and sex, matching params[0]
			// to params[4] in doInBackground.
			new AsyncTask<String, Integer, CommonJson>() {
				@Override
				protected void onPreExecute() {
					pd.setMessage(getString(R.string.data_upload));
					super.onPreExecute();
				}
				@Override
				protected CommonJson doInBackground(String... params) {
					return NetUtils.onLineAdvice(OnLineConsultActivity.this,params[0],params[1],params[2],params[3],params[4]);
				}
				
				@Override
				protected void onPostExecute(CommonJson result) {
					// Only a successful response closes the screen; a refusal shows the server's
					// message and keeps the form.
					if(result != null){
						boolean success = result.getSuccess();
						if(success){
							showToast("咨询成功");
							finish();
						}else{
							showToast(result.getMessage());
						}
					}else {
						showToast(R.string.net_faild);
					}
					super.onPostExecute(result);
				}
			}.execute(name,GloableParams.user.getUserId(),phone,content,sex);
		}
		
	}
	
	/***
	 * 政府部门管理			
	 */
	public void governmentConsult(){
	
		String name = et_online_name.getText().toString().trim();
		String phone = et_online_phone.getText().toString().trim();
		String content = et_online_context.getText().toString().trim();
		
		if(MyTextUtils.isEmpty(name,phone,content)){
			showToast(R.string.must_not_null);
		}else{
			// The same flow as onLineConsult, plus path as the sixth parameter, so one request
			// method serves both the government and the building targets.
			new AsyncTask<String, Integer, CommonJson>() {
				@Override
				protected void onPreExecute() {
					pd.setMessage(getString(R.string.data_upload));
					super.onPreExecute();
				}
				@Override
				protected CommonJson doInBackground(String... params) {
					return NetUtils.governmentConsult(OnLineConsultActivity.this,params[0],params[1],params[2],params[3],params[4],params[5]);
				}
				@Override
				protected void onPostExecute(CommonJson result) {
					if(result != null){
						// Unlike onLineConsult, the server's message is shown on both success and
						// refusal, and on success finish is called before the toast.
						if(result.getSuccess()){
							finish();
						}
						showToast(result.getMessage());
					}else {
						showToast(R.string.net_faild);
					}
					super.onPostExecute(result);
				}
			}.execute(name,GloableParams.user.getUserId(),phone,content,sex,path);
		}
	}
	
}
