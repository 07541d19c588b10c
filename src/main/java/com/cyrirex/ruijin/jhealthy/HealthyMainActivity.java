/*
 * Lists health categories on PagedListActivity: pages come from NetUtils.jHealthyList,
 * JHealthyMainAdapter draws the rows, and a tap starts HealthyListActivity for the chosen
 * category.
 */
package com.cyrirex.ruijin.jhealthy;

import android.content.Intent;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.PagedListActivity;
import com.cyrirex.ruijin.adapter.JHealthyMainAdapter;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TJkwClass;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;

/**
 * 健康网: paged list of health categories; a tap lists that category's articles.
 */
public class HealthyMainActivity extends PagedListActivity<TJkwClass> {

	@Override
	protected void initView() {
		initList(R.layout.activity_ebuildlist, R.id.xv_ebuild_list, R.string.service_size);
		tv_menu_centre.setText(R.string.jhealthy_title);
	}

	@Override
	protected CommonListJson<TJkwClass> loadPage(String page, String pagesize, Object key) {
		return NetUtils.jHealthyList(this, page, pagesize);
	}

	@Override
	protected MyBasicAdapter<TJkwClass> createAdapter(List<TJkwClass> rows) {
		return new JHealthyMainAdapter(this, rows);
	}

	@Override
	protected void onRowClick(TJkwClass jkwClass) {
		intent = new Intent(this, HealthyListActivity.class);
		// HealthyListActivity.initView reads both extras: "cId", the category id turned into a
		// string, feeds its page requests, and "title" becomes its header text.
		intent.putExtra("cId", jkwClass.getcId() + "");
		intent.putExtra("title", jkwClass.getName());
		startActivity(intent);
	}
}
