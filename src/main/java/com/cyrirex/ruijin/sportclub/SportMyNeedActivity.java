/*
 * Reuses the culture center's needs form with only the title and the send call changed; send
 * forwards the six form values to NetUtils.SportNeed in the order the parent gives them.
 */
package com.cyrirex.ruijin.sportclub;

import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.culturecenter.MyNeedActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.CultureTeam;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 体育团队: 我的需求 (the needs form of culturecenter.MyNeedActivity, sent with NetUtils.SportNeed)
 */
public class SportMyNeedActivity extends MyNeedActivity {

	@Override
	protected void initView() {
		super.initView();
		((TextView) findViewById(R.id.tv_menu_centre)).setText(R.string.cul_sport_need);
	}

	@Override
	protected CommonListJson<CultureTeam> send(String... params) {
		return NetUtils.SportNeed(this, params[0], params[1], params[2], params[3], params[4], params[5]);
	}
}
