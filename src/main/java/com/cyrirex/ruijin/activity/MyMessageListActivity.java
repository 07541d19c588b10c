/*
 * Shows the user's messages as a paged list on top of PagedListActivity, with pages fetched by
 * NetUtils.getUserMessage. A tap opens MyMessageDetailsActivity with the message. A long press
 * goes through confirmDelete, which runs deleteRow off the main thread and removes the row from
 * the list once the server agrees. Coming back to this screen reloads the list from page one.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.adapter.MyMessageListAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TMess;
import com.cyrirex.ruijin.gpersonal.MyMessageDetailsActivity;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;

/**
 * 我的消息：分页列表，点击查看（标记已读），长按删除
 */
public class MyMessageListActivity extends PagedListActivity<TMess> {

	@Override
	protected void initView() {
		initList(R.layout.activity_mymessagelist, R.id.xv_my_xListView, R.string.message_page_size);
		whiteTitle(R.string.personal_my_message);
		serverMessage = true;
	}

	@Override
	protected void onRestart() {
		// back from a message: its icon and the unread count change
		onRefresh();
		super.onRestart();
	}

	@Override
	protected CommonListJson<TMess> loadPage(String page, String rows, Object key) {
		return NetUtils.getUserMessage(this, userId(), page, rows);
	}

	@Override
	protected MyBasicAdapter<TMess> createAdapter(List<TMess> rows) {
		return new MyMessageListAdapter(this, rows);
	}

	@Override
	protected void onRowClick(TMess mess) {
		Intent intent = new Intent(this, MyMessageDetailsActivity.class);
		intent.putExtra("message", mess);
		startActivity(intent);
	}

	@Override
	protected boolean onRowLongClick(TMess mess) {
		confirmDelete(mess);
		// Returning true consumes the long press, so no row tap follows it.
		return true;
	}

	@Override
	protected CommonJson deleteRow(TMess mess) {
		// The numeric message id becomes a string by concatenation with "".
		return NetUtils.deleteUserMessage(this, userId(), mess.getmId() + "");
	}
}
