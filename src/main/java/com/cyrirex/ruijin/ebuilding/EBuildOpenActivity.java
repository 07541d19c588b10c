/*
 * Shows public-service records in the shared paged list. PagedListActivity does the paging and
 * calls loadPage for each page, which goes to NetUtils.eBuildOpenService, and it uses
 * createAdapter to draw the rows with EBuildOpenAdapter. This subclass only supplies the layout,
 * the title, the fetch call and what a tap does.
 */
package com.cyrirex.ruijin.ebuilding;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.PagedListActivity;
import com.cyrirex.ruijin.adapter.EBuildOpenAdapter;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TDjPublicParty;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;

/**
 * 公开服务: paged list of public-service items; a tap opens the item's picture and text.
 */
public class EBuildOpenActivity extends PagedListActivity<TDjPublicParty> {

	@Override
	protected void initView() {
		initList(R.layout.activity_ebuildlist, R.id.xv_ebuild_list, R.string.service_size);
		tv_menu_centre.setText(R.string.ebuild_open);
	}

	@Override
	protected CommonListJson<TDjPublicParty> loadPage(String page, String pagesize, Object key) {
		// The key argument is ignored because this screen has one source, so requests differ only
		// in the page and pagesize strings passed through.
		return NetUtils.eBuildOpenService(this, page, pagesize);
	}

	@Override
	protected MyBasicAdapter<TDjPublicParty> createAdapter(List<TDjPublicParty> rows) {
		return new EBuildOpenAdapter(this, rows);
	}

	@Override
	protected void onRowClick(TDjPublicParty party) {
		showDetails(party.getTitle(), party.getPic(), party.getContent());
	}
}
