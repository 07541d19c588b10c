/*
 * Reuses the reservation list screen for culture bookings, querying three order tables at once and
 * passing an empty string in place of the key argument it receives.
 */
package com.cyrirex.ruijin.activity;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TOrder;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 文化活动预订：我的电影、演出和课程预订（列表同我的预约）
 */
public class EnjoyCultureActivity extends MyPredetermineActivity {

	@Override
	protected void initView() {
		super.initView();
		// One comma-separated string names all three order tables; it is passed unchanged as the
		// table argument on every page load.
		tableName = "tb_xwhMoviceOrder,tb_xwhShowOrder,tb_xwhClassOrder";
		tv_menu_centre.setText(getString(R.string.personal_order_culture));
	}

	@Override
	protected CommonListJson<TOrder> loadPage(String page, String rows, Object key) {
		return NetUtils.getAllXCulture(this, userId(), page, rows, "", tableName);
	}
}
