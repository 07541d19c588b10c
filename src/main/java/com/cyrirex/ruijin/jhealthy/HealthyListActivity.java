/*
 * Pages through the articles of one category. initView reads the category id from the "cId" extra,
 * and every loadPage call sends it. Tapping a row starts a background request that reports a view
 * of that article, then opens the article's name, picture and content at once without waiting for
 * that request.
 */
package com.cyrirex.ruijin.jhealthy;

import android.os.AsyncTask;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.PagedListActivity;
import com.cyrirex.ruijin.adapter.JHealthyDetailsAdapter;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TJkw;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;

/**
 * The articles of one health category ("cId", titled "title"); a tap counts the article's view and
 * opens it.
 */
public class HealthyListActivity extends PagedListActivity<TJkw> {

	private String cId;

	@Override
	protected void initView() {
		initList(R.layout.activity_ebuildlist, R.id.xv_ebuild_list, R.string.service_size);
		cId = getIntent().getStringExtra("cId");
		tv_menu_centre.setText(getIntent().getStringExtra("title"));
	}

	@Override
	protected CommonListJson<TJkw> loadPage(String page, String pagesize, Object key) {
		return NetUtils.jHealthyDetailsList(this, page, pagesize, cId);
	}

	@Override
	protected MyBasicAdapter<TJkw> createAdapter(List<TJkw> rows) {
		return new JHealthyDetailsAdapter(this, rows);
	}

	@Override
	protected void onRowClick(TJkw jkw) {
		new AsyncTask<String, Integer, CommonJson>() {
			@Override
			protected CommonJson doInBackground(String... params) {
				// The task has no onPostExecute, so the CommonJson this returns is discarded and
				// showDetails never depends on it.
				return NetUtils.getHealthySize(HealthyListActivity.this, params[0]);
			}
		}.execute(jkw.getjId() + "");
		showDetails(jkw.getName(), jkw.getPic(), jkw.getContent());
	}
}
