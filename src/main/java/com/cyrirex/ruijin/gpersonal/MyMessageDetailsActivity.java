/*
 * Shows one message passed in as a serialized TMess extra. If the message is unread, it also tells
 * the server that the message has been seen. setListener and fillData both read info, which
 * initView sets, so they rely on initView running first. A missing extra leaves info null; then
 * the texts stay empty and no request is sent.
 */
package com.cyrirex.ruijin.gpersonal;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TMess;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 消息详情
 */
public class MyMessageDetailsActivity extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private RelativeLayout rl_menu_all;
	private TextView tv_ebuilddetails_title;
	private TextView tv_ebuilddetails_time;
	private TextView tv_ebuilddetails_context;
	
	private TMess info;// 消息实体

	@Override
	protected void initView() {
		setContentView(R.layout.activity_ebuilddetails);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		
		tv_ebuilddetails_title = (TextView) findViewById(R.id.tv_ebuilddetails_title);
		tv_ebuilddetails_time = (TextView) findViewById(R.id.tv_ebuilddetails_time);
		tv_ebuilddetails_context = (TextView) findViewById(R.id.tv_ebuilddetails_context);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(R.string.message_details);
		tv_menu_centre.setTextColor(Color.rgb(0x29, 0x29, 0x29));
		rl_menu_all.setBackgroundColor(Color.WHITE);

		info = (TMess) getIntent().getSerializableExtra("message");

		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);

		if (info != null) {
			tv_ebuilddetails_title.setText(info.getTitle());
			tv_ebuilddetails_time.setText(info.getCreateTime());
			tv_ebuilddetails_context.setText(info.getContent());
		}
	}

	@Override
	protected void fillData() {
		// Only a message whose isSee is 0 is reported. The local info object is not changed after
		// the call.
		if (info != null && info.getIsSee() == 0) {// 0-未阅读
			// 阅读
			AsyncTask<String, Integer, CommonJson> message = new AsyncTask<String, Integer, CommonJson>() {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}

				@Override
				protected CommonJson doInBackground(String... params) {
					CommonJson<TUser> result = null;
					try {
						// Any exception is caught and turns into a null result. onPostExecute
						// shows that null as the network-failure toast.
						result = NetUtils.messageSee(MyMessageDetailsActivity.this, params[0], params[1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}

				@Override
				protected void onPostExecute(CommonJson result) {
					// Only a null result is reported to the user. A response that arrives but is
					// unsuccessful is ignored.
					if (result == null) {
						showToast(R.string.net_faild);
					}
					super.onPostExecute(result);
				}
			};
			// The parameters are sent as user id first, then message id, which matches params[0]
			// and params[1] above.
			message.execute(GloableParams.user.getUserId(), info.getmId() + "");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		default:
			break;
		}
	}
}
