/*
 * Lets the user rate a finished matter as satisfied or unsatisfied, and sends the rating with the
 * current user's id through NetUtils.giveAppraise. fillData only styles the header bar. All
 * request work happens in onClick, which builds a new AsyncTask for each click because an
 * AsyncTask can run only once.
 */
package com.cyrirex.ruijin.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 办结事项评价
 *         
 */

public class GiveAppraiseActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left;

	private ImageView iv_menu_right;

	private TextView tv_menu_centre;

	private RelativeLayout rl_menu_all;

	private ImageView iv_giveapptaise_true;

	private ImageView iv_giveapptaise_false;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_giveapptaise);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		iv_giveapptaise_true = (ImageView) findViewById(R.id.iv_giveapptaise_true);
		iv_giveapptaise_false = (ImageView) findViewById(R.id.iv_giveapptaise_false);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		iv_giveapptaise_true.setOnClickListener(this);
		iv_giveapptaise_false.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		rl_menu_all.setBackgroundColor(0xffffffff);
		tv_menu_centre.setText(getString(R.string.tv_givtappraise_message));
		tv_menu_centre.setTextColor(0xff292929);
	}

	@Override
	public void onClick(View v) {
		// Built on every click, including the back button, but executed only by the two rating
		// buttons.
		AsyncTask<String, Integer, CommonJson> asyncTask = new AsyncTask<String, Integer, CommonJson>() {
			@Override
			protected void onPreExecute() {
				// The dialog is made non-cancelable, so it stays up until the reply arrives and
				// dismisses it.
				pd.setMessage("评价中");
				pd.setCancelable(false);
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonJson result) {
				pd.dismiss();
				if (null != result) {
					// Any non-null reply closes the screen; a failure first shows the server's
					// message as a toast.
					if (!result.getSuccess()) {
						showToast(result.getMessage());
					}
					finish();
					super.onPostExecute(result);
				} else {
					// With a null reply the screen stays open, so the user can tap a rating again.
					showToast(R.string.net_faild);
				}
			}

			@Override
			protected CommonJson doInBackground(String... params) {
				return NetUtils.giveAppraise(GiveAppraiseActivity.this, params[0], params[1]);
			}
		};
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
			// 满意
		case R.id.iv_giveapptaise_true:
			// Rating code "0" is sent for satisfied and "1" for unsatisfied, together with the
			// user id from GloableParams.
			asyncTask.execute(GloableParams.user.getUserId(), "0");
			break;
			// 不满意
		case R.id.iv_giveapptaise_false:
			asyncTask.execute(GloableParams.user.getUserId(), "1");
			break;
		default:
			break;
		}
	}
}
