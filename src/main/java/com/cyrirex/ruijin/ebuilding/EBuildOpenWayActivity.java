/*
 * Works like the public-service list but over TDjContact records. Each page comes from
 * NetUtils.eBuildOpenWay and EBuildOpenWayAdapter draws the rows. A tap passes the record's title,
 * picture and content to showDetails.
 */
package com.cyrirex.ruijin.ebuilding;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.PagedListActivity;
import com.cyrirex.ruijin.adapter.EBuildOpenWayAdapter;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TDjContact;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;

/**
 * 公开方式: paged list of contact entries; a tap opens the item's picture and text.
 */
public class EBuildOpenWayActivity extends PagedListActivity<TDjContact> {

	@Override
	protected void initView() {
		initList(R.layout.activity_ebuildlist, R.id.xv_ebuild_list, R.string.service_size);
		tv_menu_centre.setText(R.string.ebuild_openway);
	}

	@Override
	protected CommonListJson<TDjContact> loadPage(String page, String pagesize, Object key) {
		// No list key is used, so every request asks for the same contact list and differs only in
		// page and pagesize.
		return NetUtils.eBuildOpenWay(this, page, pagesize);
	}

	@Override
	protected MyBasicAdapter<TDjContact> createAdapter(List<TDjContact> rows) {
		return new EBuildOpenWayAdapter(this, rows);
	}

	@Override
	protected void onRowClick(TDjContact party) {
		showDetails(party.getTitle(), party.getPic(), party.getContent());
	}
}
