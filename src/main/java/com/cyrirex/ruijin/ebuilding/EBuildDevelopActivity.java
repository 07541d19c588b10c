/*
 * Fills one paged list of TDjPublicParty items whose mode comes from the Intent. initView fixes
 * the title and the address once; PagedListActivity then asks loadPage for each page and
 * createAdapter for the rows.
 */
package com.cyrirex.ruijin.ebuilding;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.PagedListActivity;
import com.cyrirex.ruijin.adapter.EBuildDevelopAdapter;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TDjPublicParty;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;

/**
 * 党建发展 ("buildtype" "decelop") or 服务 ("service"): paged list from that mode's address; a tap opens the item's picture and text.
 */
public class EBuildDevelopActivity extends PagedListActivity<TDjPublicParty> {

	/**
	 * Address of the list for the mode the hub asked for.
	 */
	private String url;

	@Override
	protected void initView() {
		initList(R.layout.activity_ebuildlist, R.id.xv_ebuild_list, R.string.service_size);
		// Calling equals on the literal keeps a missing extra (null) from throwing; any value
		// other than "decelop", null included, selects the service list.
		if ("decelop".equals(getIntent().getStringExtra("buildtype"))) {
			tv_menu_centre.setText(R.string.ebuild_develop);
			url = getString(R.string.ebuild_develop_url);
		} else {
			tv_menu_centre.setText(R.string.ebuild_service);
			url = getString(R.string.ebuild_service_url);
		}
	}

	@Override
	protected CommonListJson<TDjPublicParty> loadPage(String page, String pagesize, Object key) {
		// The key argument is ignored. Every page comes from the url set in initView, which is
		// null until initView has run.
		return NetUtils.eBuildDevelopService(this, page, pagesize, url);
	}

	@Override
	protected MyBasicAdapter<TDjPublicParty> createAdapter(List<TDjPublicParty> rows) {
		return new EBuildDevelopAdapter(this, rows);
	}

	@Override
	protected void onRowClick(TDjPublicParty party) {
		showDetails(party.getTitle(), party.getPic(), party.getContent());
	}
}
