/*
 * Fills the screen in two steps. fillData fetches the categories in the background, then addTabs
 * makes a tab for each and clicks the first. Each tab click stores its cId and calls onRefresh, so
 * PagedListActivity reloads pages through loadPage. cId is the shared state: listKey captures it
 * when a request starts, and isCurrent compares it when the answer returns.
 */
package com.cyrirex.ruijin.ebuilding;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.PagedListActivity;
import com.cyrirex.ruijin.adapter.EBuildDevelopAdapter;
import com.cyrirex.ruijin.adapter.MyBasicAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TDjPublicParty;
import com.cyrirex.ruijin.domain.TDjdtClass;
import com.cyrirex.ruijin.utils.NetUtils;

import java.util.List;
import java.util.Objects;

/**
 * 动态信息: a tab per category (getEBuildTitle) over the paged list of that category's items; a tap
 * opens the item's picture and text.
 */
public class EBuildDynamicActivity extends PagedListActivity<TDjPublicParty> {

	private LinearLayout ll_ebuild_tabs;
	/**
	 * Category whose items the list shows.
	 */
	private String cId;

	@Override
	protected void initView() {
		initList(R.layout.activity_ebuilddynamic, R.id.xv_ebuild_list, R.string.service_size);
		ll_ebuild_tabs = (LinearLayout) findViewById(R.id.ll_ebuild_tabs);
		tv_menu_centre.setText(R.string.ebuild_dynamic);
	}

	/**
	 * Loads the categories; the list follows once a tab is chosen.
	 */
	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TDjdtClass>>(){

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TDjdtClass> result) {
				// A null answer, success false or an empty row list all end in the net_faild
				// toast, and no tab is made to start a list.
				if (result != null && result.getSuccess() && result.getRows().size() > 0) {
					addTabs(result.getRows());
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TDjdtClass> doInBackground(String... params) {
				// params are the "1" and "20" passed to execute, sent as page and page size.
				return NetUtils.getEBuildTitle(EBuildDynamicActivity.this, params[0], params[1]);
			}

		}.execute("1", "20");
	}

	/**
	 * One tab a category; a tap on a tab lists that category from its first page.
	 */
	private void addTabs(List<TDjdtClass> classes) {
		for (final TDjdtClass c : classes) {
			// Inflated with attachToRoot false, so ll_ebuild_tabs supplies the layout params while
			// addView below does the adding.
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.ebuild_tab_item, ll_ebuild_tabs, false);
			tab.setText(c.getName());
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < ll_ebuild_tabs.getChildCount(); i++) {
						// Marks only the tapped tab as selected and clears the rest, so exactly
						// one tab shows as chosen.
						ll_ebuild_tabs.getChildAt(i).setSelected(ll_ebuild_tabs.getChildAt(i) == v);
					}
					// Turns the int into the String key; for example, 7 becomes "7".
					cId = c.getcId() + "";
					onRefresh();
				}
			});
			ll_ebuild_tabs.addView(tab);
		}
		// The caller passes only a non-empty list, so child 0 exists, and clicking it loads the
		// first category without user action.
		ll_ebuild_tabs.getChildAt(0).performClick();
	}

	/**
	 * The chosen category, fixed for each request when it starts.
	 */
	@Override
	protected Object listKey() {
		return cId;
	}

	/**
	 * An answer for a category no longer chosen is dropped.
	 */
	@Override
	protected boolean isCurrent(Object key) {
		// For example, tabs "3" and then "5" are tapped, and the answer for "3" returns after cId
		// has become "5", so equals fails. Objects.equals also copes with a null cId before any
		// tab is chosen.
		return Objects.equals(key, cId);
	}

	@Override
	protected CommonListJson<TDjPublicParty> loadPage(String page, String pagesize, Object key) {
		// The key is the String that listKey returned, so the cast holds.
		return NetUtils.getEBuildTitleContext(this, page, pagesize, (String) key);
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
