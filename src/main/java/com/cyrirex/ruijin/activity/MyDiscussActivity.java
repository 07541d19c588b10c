/*
 * Paged list of the user's consultations on top of PagedListActivity. It supplies the page loader,
 * the adapter, a click that opens ConsultDetailsActivity with the record under "muDis", and a long
 * press that asks before deleting. The delete call sends the record's id and its own table name.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.MyAdviceAdapter;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAdvice;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;

/**
 * 我的咨询：分页列表，点击查看回复，长按删除
 */
public class MyDiscussActivity extends PagedListActivity<TAdvice> {

	@Override
	protected void initView() {
		// The page size comes from a string resource rather than a constant.
		initList(R.layout.activity_mymessagelist, R.id.xv_my_xListView, R.string.message_page_size);
		whiteTitle(R.string.personal_my_consult);
		serverMessage = true;
	}

	@Override
	protected CommonListJson<TAdvice> loadPage(String page, String rows, Object key) {
		return NetUtils.getUserAdvice(this, userId(), page, rows);
	}

	@Override
	protected MyBasicAdapter<TAdvice> createAdapter(List<TAdvice> rows) {
		return new MyAdviceAdapter(this, rows);
	}

	@Override
	protected void onRowClick(TAdvice advice) {
		Intent intent = new Intent(this, ConsultDetailsActivity.class);
		intent.putExtra("muDis", advice);
		startActivity(intent);
	}

	@Override
	protected boolean onRowLongClick(TAdvice advice) {
		confirmDelete(advice);
		// Returning true consumes the long press, so no normal click follows it.
		return true;
	}

	@Override
	protected CommonJson deleteRow(TAdvice advice) {
		// Each record carries its own table name, which is sent along with its id.
		return NetUtils.deleteUserAdvice(this, userId(), advice.getId() + "", advice.getTableName());
	}
}
