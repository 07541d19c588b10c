/*
 * Shows one of two booking lists, chosen by the "isOld" extra. The value "happy" selects
 * tb_lshOrder, and anything else, including a missing extra, selects tb_zwtOrder. tableName is
 * then sent with every page request. A tap opens the booking details, and a long press opens the
 * rating screen only for a booking in a used state, otherwise a toast appears. Both screens get
 * the order and its table name, and returning here reloads the list.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.adapter.MyPredeterMineAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TOrder;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;

/**
 * 我的预约（"isOld"：happy 乐生活 / government 政务）：点击查看详情（可取消），长按评价已使用的预约
 */
public class MyPredetermineActivity extends PagedListActivity<TOrder> {
	/** 预约表名 */
	protected String tableName;

	@Override
	protected void initView() {
		boolean happy = "happy".equals(getIntent().getStringExtra("isOld"));
		// tableName must be set here, before fillData starts the first loadPage that sends it.
		tableName = happy ? "tb_lshOrder" : "tb_zwtOrder";
		initList(R.layout.activity_mymessagelist, R.id.xv_my_xListView, R.string.message_page_size);
		whiteTitle(happy ? R.string.personal_order_happy : R.string.personal_order_government);
		serverMessage = true;
	}

	@Override
	protected void onRowClick(TOrder order) {
		open(MyPredetermineDetailsActivity.class, order);
	}

	@Override
	protected boolean onRowLongClick(TOrder order) {
		// 已使用：乐生活 4，演出/电影 1
		boolean used = "tb_lshOrder".equals(order.getTableName()) ? order.getRefState() == 4
				: order.getTableName().endsWith("ShowOrder") || order.getTableName().endsWith("MoviceOrder") ? order.getRefState() == 1
				: false;
		// Worked cases: a tb_lshOrder row counts as used only with refState 4, and a row whose
		// table ends in "ShowOrder" or "MoviceOrder" only with refState 1. A row from any other
		// table never counts as used.
		if (used) {
			open(PublishDiscussActivity.class, order);
		} else {
			showToast(R.string.personal_only_used);
		}
		// The press is consumed even when only the toast is shown.
		return true;
	}

	private void open(Class<?> screen, TOrder order) {
		Intent intent = new Intent(this, screen);
		intent.putExtra("predetermine", order);
		// "type" carries the row's own table name, which is the one the details and rating screens
		// receive.
		intent.putExtra("type", order.getTableName());
		startActivity(intent);
	}

	@Override
	protected void onRestart() {
		// back from a cancel or a rating
		onRefresh();
		super.onRestart();
	}

	@Override
	protected CommonListJson<TOrder> loadPage(String page, String rows, Object key) {
		return NetUtils.getAllPredetermine(this, userId(), page, rows, tableName);
	}

	@Override
	protected MyBasicAdapter<TOrder> createAdapter(List<TOrder> rows) {
		return new MyPredeterMineAdapter(this, rows);
	}
}
