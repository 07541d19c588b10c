/*
 * Runs one form screen for four kinds of submission, chosen by the "sign" intent extra: wish,
 * brand, activity and shop. initView reads sign, casts the "wish_liu" extra into the matching
 * field and shows or hides inputs for that kind. onClick checks the inputs for the same kind and
 * starts one of four AsyncTask submitters. Each submitter calls a NetUtils save method off the
 * main thread and closes the screen when the reply reports success. The sex code is shared state,
 * kept in step by the radio group listener and the two label taps; if sign matches none of the
 * four strings, the title is not set and submit does nothing.
 */
package com.cyrirex.ruijin.alove;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlActive;
import com.cyrirex.ruijin.domain.TAxlMarket;
import com.cyrirex.ruijin.domain.TAxlMess;
import com.cyrirex.ruijin.domain.TAxlOrgan;
import com.cyrirex.ruijin.domain.TAxlWish;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

public class ALoveOnlineMessActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left,iv_menu_right;
	private TextView tv_menu_centre,tv_brand_speciality,tv_message_man,tv_message_woman;
	private EditText et_message_name,et_message_phone,et_message_mailbox,et_message_liu;
	private RadioButton rb_message_man,rb_message_woman;
	private RadioGroup rg_message_sex;
	/**
	 * Sex code sent to the server: "1" for man, "0" for woman. It starts as "1", so a submit
	 * without touching the radio group sends the man value.
	 */
	private String sex="1";
	/**
	 * Only the one of wish, brand, active and shop that matches sign is set in initView; the other
	 * three stay null.
	 */
	private TAxlWish wish;
	private TAxlOrgan brand;
	private TAxlActive active;
	private TAxlMarket shop;
	/**
	 * Compared with equals on a string literal, so a null sign matches no branch instead of
	 * throwing.
	 */
	private String sign;
	private EditText et_message_address;
	private RelativeLayout rl_menu_all;
	private LinearLayout ll_message_address,ll_message_liu;
	private String address;
	private View view_maix,view_message;
	private Button btn_message_submit; 
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_alovemessage);
		
		iv_menu_left=(ImageView)findViewById(R.id.iv_menu_left);
		tv_menu_centre=(TextView)findViewById(R.id.tv_menu_centre);
		iv_menu_right=(ImageView)findViewById(R.id.iv_menu_right);
		rl_menu_all=(RelativeLayout)findViewById(R.id.rl_menu_all);
		
		et_message_name=(EditText)findViewById(R.id.et_message_name);
		et_message_phone=(EditText)findViewById(R.id.et_message_phone);
		et_message_mailbox=(EditText)findViewById(R.id.et_message_mailbox);
		et_message_liu=(EditText)findViewById(R.id.et_message_liu);
		
		rb_message_man=(RadioButton)findViewById(R.id.rb_message_man);
		btn_message_submit=(Button)findViewById(R.id.btn_message_submit);
		et_message_address=(EditText)findViewById(R.id.et_message_address);
		rb_message_woman=(RadioButton)findViewById(R.id.rb_message_woman);
		rg_message_sex=(RadioGroup)findViewById(R.id.rg_message_sex);
		tv_brand_speciality=(TextView)findViewById(R.id.tv_brand_speciality);
		ll_message_liu=(LinearLayout)findViewById(R.id.ll_message_liu);
		tv_message_man=(TextView)findViewById(R.id.tv_message_man);
		ll_message_address=(LinearLayout)findViewById(R.id.ll_message_address);
		tv_message_woman=(TextView)findViewById(R.id.tv_message_woman);
		view_maix=findViewById(R.id.view_maix);
		view_message=findViewById(R.id.view_message);
		
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		
		// The same extra key "wish_liu" holds a different type for each sign, so the cast in each
		// branch must match what the caller put in or it throws ClassCastException.
		sign=getIntent().getStringExtra("sign");
		if("wish".equals(sign)){
			wish=(TAxlWish) getIntent().getSerializableExtra("wish_liu");
			tv_menu_centre.setText(getString(R.string.btn_online_word));
		}else if("brand".equals(sign)){
			brand=(TAxlOrgan) getIntent().getSerializableExtra("wish_liu");
			tv_menu_centre.setText(getString(R.string.btn_brand_join));
			tv_brand_speciality.setText(R.string.brand_speciality);
			// Brand mode swaps the message input for the address input; submit then reads
			// et_message_address and never et_message_liu.
			ll_message_liu.setVisibility(View.GONE);
			et_message_liu.setVisibility(View.GONE);
			view_message.setVisibility(View.VISIBLE);
			ll_message_address.setVisibility(View.VISIBLE);
		}else if("activity".equals(sign)){
			active=(TAxlActive) getIntent().getSerializableExtra("wish_liu");
			tv_menu_centre.setText(getString(R.string.join_activity));
			tv_brand_speciality.setText(R.string.online_love);
			// Only the label row is hidden here and et_message_liu stays visible, because the
			// activity submit still reads it and sends it as liu.
			ll_message_liu.setVisibility(View.GONE);
			et_message_mailbox.setVisibility(View.GONE);
			view_maix.setVisibility(View.GONE);
		}else if("shop".equals(sign)){
			shop=(TAxlMarket) getIntent().getSerializableExtra("wish_liu");
			tv_menu_centre.setText(getString(R.string.btn_shop_apply));
		}
		addActivity(this);
		
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_message_submit.setOnClickListener(this);
		// radiogpchange is a field initializer, so it already exists by the time this registers
		// it.
		rg_message_sex.setOnCheckedChangeListener(radiogpchange);
		tv_message_man.setOnClickListener(this);
		tv_message_woman.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		
		
	}
	private RadioGroup.OnCheckedChangeListener radiogpchange=new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Any checked id other than the two buttons leaves sex unchanged.
			if(checkedId==R.id.rb_message_man){
				sex="1";
			}else if(checkedId==R.id.rb_message_woman){
				sex="0";
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tv_message_man:
			// setChecked also fires radiogpchange, which writes the same code, so sex agrees
			// whichever path ran.
			rb_message_man.setChecked(true);
			sex="1";
			break;
		case R.id.tv_message_woman:
			rb_message_woman.setChecked(true);
			sex="0";
			break;
			
		case R.id.btn_message_submit:
			// All three are read for every kind, even when an input is hidden for the current
			// sign.
			String name=et_message_name.getText().toString();
			String phone=et_message_phone.getText().toString();
			String mail=et_message_mailbox.getText().toString();
			
			if("wish".equals(sign)){
				String liu=et_message_liu.getText().toString();
						
				// Wish order: mail format first, then the required fields, then the phone. Mail is
				// not in the emptiness list and is checked only through EmailFormat.
				if (!MyTextUtils.EmailFormat(mail)) {
					showToast(R.string.please_mail);
					return;
				}
				if(MyTextUtils.isEmpty(name,phone,liu,sex)){
					showToast(R.string.please_enter_table);
					return;
				}
				// 非手机类型 并且 非座机类型
				if (!MyTextUtils.isMobileNO(phone)&&!MyTextUtils.isPhone(phone)) {
					showToast(R.string.please_phone);
					return;
				}
				
				// GloableParams.user and wish are dereferenced here, so both must be set before
				// submit. The ids are sent as strings.
				ALoveOnlineMessActivity.this.aLoveSubmit(name, phone, liu,mail,sex,GloableParams.user.getUserId()+"",wish.getwId()+"");
			}else if("brand".equals(sign)){
				// Stored in the address field only on the brand path; the other kinds leave it
				// unchanged.
				address=et_message_address.getText().toString();
				if(MyTextUtils.isEmpty(name,phone,mail,address,sex)){
					showToast(R.string.please_enter_table);
					return;
				}
				// A phone passes when it is exactly six characters long or isMobileNO accepts it.
				// For example, "123456" passes on length alone, and "12345" passes only if
				// isMobileNO accepts it.
				if ((phone.length() != 6)&&!MyTextUtils.isMobileNO(phone)) {
					showToast(R.string.please_phone);
					return;
				}
				// Brand sends the address where the other kinds send message text, plus the
				// brand's oId.
				ALoveOnlineMessActivity.this.aLoveJoinSubmit(name, phone, address,mail,sex,GloableParams.user.getUserId()+"",brand.getoId()+"");
			}else if("activity".equals(sign)){
				String liu=et_message_liu.getText().toString();
				if(MyTextUtils.isEmpty(name,phone,sex,liu)){
					showToast(R.string.please_enter_table);
					return;
				}
				if ((phone.length() != 6)&&!MyTextUtils.isMobileNO(phone)) {
					showToast(R.string.please_phone);
					return;
				}
				// The activity path sends no mail, and the user id is passed without string
				// concatenation.
				ALoveOnlineMessActivity.this.aLoveJoinActivity(name, phone, liu,sex,GloableParams.user.getUserId(),active.getaId()+"");
				
			}else if("shop".equals(sign)){
				String liu=et_message_liu.getText().toString();
				if (!MyTextUtils.EmailFormat(mail)) {
					showToast(R.string.please_mail);
					return;
				}
				if(MyTextUtils.isEmpty(name,phone,liu,sex)){
					showToast(R.string.please_enter_table);
					return;
				}
				if ((phone.length() != 6)&&!MyTextUtils.isMobileNO(phone)) {
					showToast(R.string.please_phone);
					return;
				}
				// Shop entries with publisher 0 go through the general message submit with the
				// shop's wId; any other publisher goes through aLoveShop.
				if(shop.getPublisher()==0){
					ALoveOnlineMessActivity.this.aLoveSubmit(name, phone, liu,mail,sex,GloableParams.user.getUserId(),shop.getwId()+"");
				}else{
					ALoveOnlineMessActivity.this.aLoveShop(name, phone, liu,mail,sex,GloableParams.user.getUserId()+"",shop.getwId()+"");
				}
				
			}
			
			break;
			
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}
	/**
	 * 商城留言申请
	 */
	private void aLoveShop( String name, String phone, 
			String liu, String mail,String sex, String userId, 
			String wId) {
		
		// execute passes name, phone, liu, mail, sex, userId and wId in that order, which must
		// match params[0] to params[6] in doInBackground.
		new AsyncTask<String, Integer, CommonListJson<TAxlMarket>>(){

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TAxlMarket> result) {
				// A null result is shown as a network failure. On success the screen finishes and
				// the server message is still toasted; on failure only the message is shown and
				// the form stays for correction.
				if(result!=null){
					if(result.getSuccess()){
						finish();
					}
					showToast(result.getMessage());
				}else{
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlMarket> doInBackground(
					String... params) {
				return NetUtils.saveAppayShop(ALoveOnlineMessActivity.this, params[0], params[1], params[2],
						params[3], params[4], params[5], params[6]);
			}
			
		}.execute(name,phone,liu,mail,sex,userId,wId);
	}
	/**
	 * 活动报名
	 */
	private void aLoveJoinActivity( String name, String phone, 
			String liu, String sex, String userId, 
			String aId) {
		
		// Six values here, with no mail, so params[0] to params[5] line up with name, phone, liu,
		// sex, userId and aId.
		new AsyncTask<String, Integer, CommonListJson<TAxlActive>>(){

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TAxlActive> result) {
				if(result!=null){
					if(result.getSuccess()){
						finish();
					}
					showToast(result.getMessage());
				}else{
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlActive> doInBackground(
					String... params) {
				return NetUtils.saveALoveJoinActivity(ALoveOnlineMessActivity.this, params[0], params[1], params[2],
						params[3], params[4], params[5]);
			}
			
		}.execute(name,phone,liu,sex,userId,aId);
	}
	/**
	 * 品牌入驻
	 */
	private void aLoveJoinSubmit( String name, String phone, 
			String address, String mail,String sex, String userId, 
			String oId) {
		
		// Same pattern as the other submitters, with address in slot 2 and oId in slot 6.
		new AsyncTask<String, Integer, CommonListJson<TAxlOrgan>>(){

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TAxlOrgan> result) {
				if(result!=null){
					if(result.getSuccess()){
						finish();
					}
					showToast(result.getMessage());
				}else{
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlOrgan> doInBackground(
					String... params) {
				return NetUtils.saveALoveJoin(ALoveOnlineMessActivity.this, params[0], params[1], params[2],
						params[3], params[4], params[5], params[6]);
			}
			
		}.execute(name,phone,address,mail,sex,userId,oId);
	}
	/**
	 * 留言申请
	 */
	private void aLoveSubmit( String name, String phone, 
			String liu, String mail,String sex, String userId, 
			String wId) {
		
		// Used by both the wish path and the publisher-0 shop path; the reply type is TAxlMess.
		new AsyncTask<String, Integer, CommonListJson<TAxlMess>>(){

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TAxlMess> result) {
				if(result!=null){
					if(result.getSuccess()){
						finish();
					}
					showToast(result.getMessage());
				}else{
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlMess> doInBackground(
					String... params) {
				return NetUtils.saveALoveOrder(ALoveOnlineMessActivity.this, params[0], params[1], params[2],
						params[3], params[4], params[5], params[6]);
			}
			
		}.execute(name,phone,liu,mail,sex,userId,wId);
	}

}
