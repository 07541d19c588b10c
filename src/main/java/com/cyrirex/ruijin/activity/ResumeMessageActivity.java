/*
 * Shows three counts for the logged-in user: resumes, applied positions and interview invitations.
 * NetUtils.getMyResumeCount fetches them off the main thread, and each row opens its own screen.
 * fillData runs when the screen opens and again in onRestart, so the counts update after returning
 * from a sub-screen.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TResumeCount;
import com.cyrirex.ruijin.gpersonal.PersonResumeApplyActivity;
import com.cyrirex.ruijin.gpersonal.PersonResumeInviteActivity;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 我的简历：简历数、已投递职位数、面试邀请数及各自入口
 */
public class ResumeMessageActivity extends TitleActivity {
	private TextView tv_resume_my_count;
	private TextView tv_resume_position_count;
	private TextView tv_resume_invite_count;

	@Override
	protected void initView() {
		initTitle(R.layout.activity_resumemessage, R.string.tv_resumemessage_my);
		tv_resume_my_count = (TextView) findViewById(R.id.tv_resume_my_count);
		tv_resume_position_count = (TextView) findViewById(R.id.tv_resume_position_count);
		tv_resume_invite_count = (TextView) findViewById(R.id.tv_resume_invite_count);
	}

	@Override
	protected void setListener() {
		// The activity itself listens, since TitleActivity implements OnClickListener.
		findViewById(R.id.rl_resume_my).setOnClickListener(this);
		findViewById(R.id.rl_resume_position).setOnClickListener(this);
		findViewById(R.id.rl_resume_invite).setOnClickListener(this);
	}

	@Override
	protected void onRestart() {
		fillData();
		super.onRestart();
	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonJson<TResumeCount>>() {
			@Override
			protected CommonJson<TResumeCount> doInBackground(String... params) {
				// params[0] is the user id passed to execute below.
				return NetUtils.getMyResumeCount(ResumeMessageActivity.this, params[0]);
			}

			@Override
			protected void onPostExecute(CommonJson<TResumeCount> result) {
				// A null result and a refused one both show net_faild; the server's message is not
				// shown. On success each count is turned into text by concatenation with "".
				if (result != null && result.getSuccess()) {
					tv_resume_my_count.setText(result.getRows().getJianli() + "");
					tv_resume_position_count.setText(result.getRows().getZhiwei() + "");
					tv_resume_invite_count.setText(result.getRows().getMianshi() + "");
				} else {
					showToast(R.string.net_faild);
				}
			}
		}.execute(GloableParams.user.getUserId());
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_resume_my:// 我的简历
			intent = new Intent(this, PerfectResumeMessageActivity.class);
			// The resume screen is opened with "job_predeter" set to "2".
			intent.putExtra("job_predeter", "2");
			startActivity(intent);
			break;
		case R.id.rl_resume_position:// 已投递职位
			startActivity(new Intent(this, PersonResumeApplyActivity.class));
			break;
		case R.id.rl_resume_invite:// 面试邀请
			startActivity(new Intent(this, PersonResumeInviteActivity.class));
			break;
		default:
			// Any other view, including the back arrow, goes to TitleActivity, which finishes on
			// the back arrow.
			super.onClick(v);
			break;
		}
	}
}
