/*
 * Collects a satisfaction survey made of a two-choice radio answer, a star rating and free text,
 * and posts it to the server through NetUtils.satisfiedExamine in an AsyncTask. The radio-group
 * and rating-bar listeners only store values in the pleased and appraise fields. The submit click
 * reads those fields together with the typed text and needs a logged-in GloableParams.user. A
 * non-null reply shows its message and closes the screen; a null reply shows a network-failure
 * toast.
 */
package com.cyrirex.ruijin.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

public class SatisfiedResearchActivity extends BasicActivity implements View.OnClickListener{
	private ImageView iv_menu_left,iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	
	private RadioGroup rg_satisfued_appraise;
	private RadioButton rb_satisfied_discontent,rb_satisfied_satisfied;
	
	private EditText et_satisfued_survey;
	private RatingBar room_ratingbar;
	private Button btn_satisfied_submit;
	/**
	 * pleased and appraise start at 0 and change only through the radio-group and rating-bar
	 * listeners, so submit sends whatever they hold at that moment.
	 */
	private int pleased,appraise;
	private String describe;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_satisfiedresearch);
		iv_menu_left=(ImageView)findViewById(R.id.iv_menu_left);
		iv_menu_right=(ImageView)findViewById(R.id.iv_menu_right);
		tv_menu_centre=(TextView)findViewById(R.id.tv_menu_centre);
		rl_menu_all=(RelativeLayout)findViewById(R.id.rl_menu_all);
		
		rg_satisfued_appraise=(RadioGroup)findViewById(R.id.rg_satisfued_appraise);
		rb_satisfied_discontent=(RadioButton)findViewById(R.id.rb_satisfied_discontent);
		rb_satisfied_satisfied=(RadioButton)findViewById(R.id.rb_satisfied_satisfied);
		
		et_satisfued_survey=(EditText)findViewById(R.id.et_satisfued_survey);
		room_ratingbar=(RatingBar)findViewById(R.id.room_ratingbar);
		btn_satisfied_submit=(Button)findViewById(R.id.btn_satisfied_submit);
		
		
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_satisfied));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		
		addActivity(this);
	}

	@Override
	protected void setListener() {
		rg_satisfued_appraise.setOnCheckedChangeListener(radiogpchange);
		
		iv_menu_left.setOnClickListener(this);
		btn_satisfied_submit.setOnClickListener(this);
		
		room_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The float rating is truncated to an int, so a value of 3.5 is stored as 3.
				appraise=(int) rating;
			}
		});
		
	}

	@Override
	protected void fillData() {

	}
	
	private RadioGroup.OnCheckedChangeListener radiogpchange=new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int id) {
			// The discontent button maps to 1 and the satisfied button to 2; any other checked id
			// leaves pleased unchanged.
			if(id==rb_satisfied_discontent.getId()){
				pleased=1;
			}else if(id==rb_satisfied_discontent.getId()){
				pleased=0;
			}else if(id==rb_satisfied_satisfied.getId()){
				pleased=2;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.btn_satisfied_submit:
			//check null 
			if(GloableParams.user==null){
				DialogUtil.createUserLoginDialog(this, R.string.sui_must_login);
				break;
			}
			
			describe=et_satisfued_survey.getText().toString();
			// The typed description must be non-empty before anything is sent.
			if(MyTextUtils.isEmpty(describe) || MyTextUtils.isEmpty(appraise+"") || MyTextUtils.isEmpty(pleased+"")){
				showToast(getString(R.string.please_write_wan));
				break;
			}
			// Exceptions in the background call are caught and turned into a null result, so every
			// outcome reaches onPostExecute on the UI thread.
			new AsyncTask<String, Integer, CommonJson>(){
				protected void onPreExecute() {
					// pd is the progress dialog inherited from BasicActivity; it is made
					// non-cancelable while the upload runs.
					pd.setMessage(getString(R.string.data_upload));
					pd.setCancelable(false);
					super.onPreExecute();
				};
				@Override
				protected CommonJson<TUser> doInBackground(String... params) {
					try {
						return NetUtils.satisfiedExamine(SatisfiedResearchActivity.this, params[0], params[1], params[2], params[3]);
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}
				}
				@SuppressWarnings("rawtypes")
				@Override
				protected void onPostExecute(CommonJson result) {
					// Any non-null reply shows its message and closes the survey, whether or not
					// the server reports success.
					if(result!=null){
						showToast(result.getMessage());
						finish();
					}else{
						showToast(R.string.net_faild);
					}
					super.onPostExecute(result);
				}
			}.execute(pleased+"",GloableParams.user.getUserId(),appraise+"",describe);
			break;
		}
	}
}
