package com.cyrirex.ruijin.gpersonal;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TJob;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 职位详情（收藏、已投递的职位）："jobdetails" 为职位id
 */
public class PersonJobDetails extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private ImageView iv_job_pic;
	private TextView tv_job_position;
	private TextView tv_job_company;
	private TextView tv_job_place;
	private TextView tv_job_time;
	private TextView tv_job_createtime;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_personjobdetails);
		pb_loading = (ProgressBar) findViewById(R.id.pb_job_loading);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		iv_job_pic = (ImageView) findViewById(R.id.iv_job_pic);
		tv_job_position = (TextView) findViewById(R.id.tv_job_position);
		tv_job_company = (TextView) findViewById(R.id.tv_job_company);
		tv_job_place = (TextView) findViewById(R.id.tv_job_place);
		tv_job_time = (TextView) findViewById(R.id.tv_job_time);
		tv_job_createtime = (TextView) findViewById(R.id.tv_job_createtime);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.personal_job_title));
		tv_menu_centre.setTextColor(Color.rgb(41, 41, 41));
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TJob>>() {
			@Override
			protected CommonListJson<TJob> doInBackground(String... params) {
				return NetUtils.getMyCollectJobList(PersonJobDetails.this, "1", "1", params[0], params[1]);
			}

			@Override
			protected void onPostExecute(CommonListJson<TJob> result) {
				if (result == null) {
					showToast(R.string.net_faild);
				} else if (!result.getSuccess() || result.getRows().isEmpty()) {
					showToast(result.getMessage());
				} else {
					TJob job = result.getRows().get(0);
					tv_job_position.setText(job.getPosition());
					tv_job_company.setText(job.getCompany());
					tv_job_place.setText(job.getWorkPlace());
					tv_job_time.setText(job.getJobTime());
					tv_job_createtime.setText(job.getCreateTime());
					loadPhoto(job.getPic(), iv_job_pic);
				}
			}
		}.execute(getIntent().getStringExtra("jobdetails"), GloableParams.user.getUserId());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_menu_left) {
			finish();
		}
	}
}
