/*
 * Lists the current user's job entries page by page on top of PagedListActivity. initView sets the
 * layout, list, page size and a white title, and loadPage asks NetUtils.getMyJobList for each
 * page. A tapped row opens JobDetailsActivity carrying that job.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.adapter.MyJobWantAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.ZJob;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;

/**
 * 求职意向: the job list; a row opens its details, where it can be collected, shared and applied for.
 */
public class MyJobWantActivity extends PagedListActivity<ZJob> {

	@Override
	protected void initView() {
		initList(R.layout.activity_myjobwant, R.id.xv_myjobwant_list, R.string.goverment_size);
		whiteTitle(R.string.gov_job_wanted);
		// A refused page shows the server's own message instead of the generic network failure.
		serverMessage = true;
	}

	@Override
	protected String userId() {
		// With no logged-in user an empty id is sent, where the base userId would fail on the null
		// user.
		return GloableParams.user == null ? "" : GloableParams.user.getUserId();
	}

	@Override
	protected CommonListJson<ZJob> loadPage(String page, String rows, Object key) {
		// The fixed "0" is always sent, and the key argument is ignored.
		return NetUtils.getMyJobList(this, page, rows, "0", userId());
	}

	@Override
	protected MyBasicAdapter<ZJob> createAdapter(List<ZJob> rows) {
		return new MyJobWantAdapter(this, rows);
	}

	@Override
	protected void onRowClick(ZJob job) {
		Intent intent = new Intent(this, JobDetailsActivity.class);
		intent.putExtra("joblist", job);
		// The detail screen gets the row as "joblist" together with the fixed "job" flag "add".
		intent.putExtra("job", "add");
		startActivity(intent);
	}
}
