/*
 * Lets the user rate the order passed under "predetermine" by picking one of three radio buttons
 * and pressing submit. Picking a button turns its matching label red and resets the other labels
 * to black. On submit, the choice is mapped to a satisfaction code and posted in the background
 * together with the order id, the current user id and the "type" extra. The activity closes only
 * when the server reports success.
 */
package com.cyrirex.ruijin.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TOrder;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布评论页面
 * 
 */
public class PublishDiscussActivity extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private RadioGroup rg_publish_appraise ;
	private RadioButton rb_publish_satisfied,rb_publish_satisfieds,rb_publish_discontent;
	private TextView tv_publish_satisfied,tv_publish_satisfieds,tv_publish_discontent;
	private Button btn_publish_submit;
	/**
	 * The three labels, in radio-button order; fillData fills the list, and the checked-change
	 * listener walks it to reset colours.
	 */
	private List<TextView> textView = new ArrayList<TextView>();

	@Override
	protected void initView() {
		setContentView(R.layout.activity_publishdiscuss);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		rg_publish_appraise = (RadioGroup) findViewById(R.id.rg_publish_appraise);
		rb_publish_satisfied = (RadioButton) findViewById(R.id.rb_publish_satisfied);
		rb_publish_satisfieds = (RadioButton) findViewById(R.id.rb_publish_satisfieds);
		rb_publish_discontent = (RadioButton) findViewById(R.id.rb_publish_discontent);
		tv_publish_satisfied = (TextView) findViewById(R.id.tv_publish_satisfied);
		tv_publish_satisfieds = (TextView) findViewById(R.id.tv_publish_satisfieds);
		tv_publish_discontent = (TextView) findViewById(R.id.tv_publish_discontent);
		btn_publish_submit = (Button) findViewById(R.id.btn_publish_submit);
		
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_publish_submit.setOnClickListener(this);
		// The listener is a field initialised before the activity's callbacks run, so it is ready
		// when it is registered here.
		rg_publish_appraise.setOnCheckedChangeListener(radiogpchange);
	}

	@Override
	protected void fillData() {
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.tv_publish_discuss));
		tv_menu_centre.setTextColor(Color.parseColor("#292929"));
		rl_menu_all.setBackgroundColor(Color.WHITE);
		
		textView.add(tv_publish_satisfied);
		textView.add(tv_publish_satisfieds);
		textView.add(tv_publish_discontent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.btn_publish_submit:// 提交评价
			sendRating();
			break;
		}
	}
	
	private RadioGroup.OnCheckedChangeListener radiogpchange= new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// All labels are reset to black first, so at most one label is red after any change.
			for (int a = 0; a < textView.size(); a++) {
				textView.get(a).setTextColor(Color.BLACK);
			}
			// When the selection is cleared the id is -1, none of the branches match, and every
			// label stays black.
			if(checkedId == rb_publish_satisfied.getId()){
				tv_publish_satisfied.setTextColor(Color.RED);
			}else if(checkedId == rb_publish_satisfieds.getId()){
				tv_publish_satisfieds.setTextColor(Color.RED);
			}else if(checkedId == rb_publish_discontent.getId()){
				tv_publish_discontent.setTextColor(Color.RED);
			}
		}
	};

	
	
	/**
	 * 提交评价：非常满意 2，满意 1，不满意 0
	 */
	private void sendRating() {
		// Returns -1 when no button is checked, which falls through every comparison to null. For
		// example, checking rb_publish_satisfieds gives "2", and checking rb_publish_discontent
		// gives "0".
		int checked = rg_publish_appraise.getCheckedRadioButtonId();
		String satisfaction = checked == rb_publish_satisfieds.getId() ? "2"
				: checked == rb_publish_satisfied.getId() ? "1"
				: checked == rb_publish_discontent.getId() ? "0" : null;
		if (satisfaction == null) {
			showToast(R.string.personal_rate_choose);
			return;
		}
		// The order is read from the intent at submit time; its id becomes the first request
		// parameter.
		TOrder order = (TOrder) getIntent().getSerializableExtra("predetermine");
		new AsyncTask<String, Integer, CommonJson>() {
			@Override
			protected CommonJson doInBackground(String... params) {
				// Parameter order is order id, user id, the "type" extra, then the satisfaction
				// code.
				return NetUtils.userOrderSatisfaction(PublishDiscussActivity.this, params[0], params[1], params[2], params[3]);
			}

			@Override
			protected void onPostExecute(CommonJson result) {
				// A null result means the request produced nothing and shows the network-failure
				// toast. Otherwise the server message is always shown, but the screen stays open
				// on failure so the user can submit again.
				if (result == null) {
					showToast(R.string.net_faild);
				} else {
					showToast(result.getMessage());
					if (result.getSuccess()) {
						finish();
					}
				}
			}
		}.execute(order.getId() + "", GloableParams.user.getUserId(), getIntent().getStringExtra("type"), satisfaction);
	}
}
