/*
 * Loads one job's details in the background and writes them into the title layout's fields.
 * initView binds the views, including the base class's pb_loading. fillData then starts an
 * AsyncTask that queries NetUtils.getMyCollectJobList with the job id from the "jobdetails" extra
 * and the logged-in user's id. onPostExecute runs on the UI thread and either shows a toast or
 * fills the views from the first row.
 */
package com.cyrirex.ruijin.gpersonal;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.TitleActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TJob;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 职位详情（收藏、已投递的职位）："jobdetails" 为职位id
 */
public class PersonJobDetails extends TitleActivity {
	private ImageView iv_job_pic;
	private TextView tv_job_position;
	private TextView tv_job_company;
	private TextView tv_job_place;
	private TextView tv_job_time;
	private TextView tv_job_createtime;

	@Override
	protected void initView() {
		initTitle(R.layout.activity_personjobdetails, R.string.personal_job_title);
		pb_loading = (ProgressBar) findViewById(R.id.pb_job_loading);
		iv_job_pic = (ImageView) findViewById(R.id.iv_job_pic);
		tv_job_position = (TextView) findViewById(R.id.tv_job_position);
		tv_job_company = (TextView) findViewById(R.id.tv_job_company);
		tv_job_place = (TextView) findViewById(R.id.tv_job_place);
		tv_job_time = (TextView) findViewById(R.id.tv_job_time);
		tv_job_createtime = (TextView) findViewById(R.id.tv_job_createtime);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void fillData() {
		// GloableParams.user must be set before this runs, because the execute arguments read its
		// user id on the UI thread.
		new AsyncTask<String, Integer, CommonListJson<TJob>>() {
			@Override
			protected CommonListJson<TJob> doInBackground(String... params) {
				// Page "1" with page size "1" asks for exactly one row, and onPostExecute takes
				// that row as the job.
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
					tv_job_time.setText(job.getWorkTime());
					tv_job_createtime.setText(job.getCreateTime());
					loadPhoto(job.getPic(), iv_job_pic);
				}
			}
		}.execute(getIntent().getStringExtra("jobdetails"), GloableParams.user.getUserId());
	}
}
