/*
 * Shows everyone who applied for one of the user's shop items and lets the owner confirm an open
 * application. The item comes in the intent as "myshop"; fillData loads its applications and
 * either creates the adapter or refills it in place. Tapping a row whose state is 0 asks for
 * confirmation, confirm then sends the item and application ids, and a successful reply reloads
 * the list through fillData.
 */
package com.cyrirex.ruijin.alove;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.adapter.ALoveMyShopAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlMarket;
import com.cyrirex.ruijin.domain.TAxlMarketMess;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 我的店铺--申请列表：the applications to one of my items ("myshop"); an open one can be confirmed, which
 * hands the item to that applicant.
 */
public class ALoveMyShopListActivity extends BasicActivity implements View.OnClickListener {

	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private ListView list_view;
	private ALoveMyShopAdapter adapter;
	private TAxlMarket myshop;
	/**
	 * Always page 1 of size 99, so at most 99 applications are shown and no further pages are
	 * requested.
	 */
	private int page = 1, pageSize = 99;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_alove_wish);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		list_view = (ListView) findViewById(R.id.list_view);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(Color.parseColor("#ff292929"));
		rl_menu_all.setBackgroundColor(Color.WHITE);
		// The extra must be present: its title is read right away and its wId by every request.
		myshop = (TAxlMarket) getIntent().getSerializableExtra("myshop");
		tv_menu_centre.setText(myshop.getTitle());
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter exists by now, since rows can only be tapped after fillData has set
				// one.
				final TAxlMarketMess mess = adapter.getItem(position);
				// 只有未处理的申请可以确认
				if (mess.getRefState() == 0) {
					new AlertDialog.Builder(ALoveMyShopListActivity.this)
							.setMessage(getString(R.string.love_myshop_confirm, mess.getUserName()))
							.setPositiveButton(R.string.love_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									confirm(mess);
								}
							}).setNegativeButton(R.string.love_cancel, null).show();
				}
			}
		});
	}

	@Override
	protected void fillData() {
		// Parameters are page, page size and the item's wId, in the order doInBackground passes
		// them to aLoveMyShopList.
		new AsyncTask<String, Integer, CommonListJson<TAxlMarketMess>>() {

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TAxlMarketMess> result) {
				if (result != null) {
					// The first successful reply creates and attaches the adapter over the
					// returned list; a reply with success false changes nothing and shows no
					// message.
					if (adapter == null && result.getSuccess()) {
						adapter = new ALoveMyShopAdapter(ALoveMyShopListActivity.this, result.getRows());
						list_view.setAdapter(adapter);
					} else if (adapter != null && result.getSuccess()) {
						// Later loads, such as after a confirm, clear and refill the same adapter;
						// addMoreDomain does not notify, hence the explicit call.
						adapter.clearData();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlMarketMess> doInBackground(String... params) {
				return NetUtils.aLoveMyShopList(ALoveMyShopListActivity.this, params[0], params[1], params[2]);
			}
		}.execute(page + "", pageSize + "", myshop.getwId() + "");
	}

	/**
	 * 确定领取
	 */
	private void confirm(TAxlMarketMess mess) {
		// The progress dialog is shown before the request and dismissed on every outcome.
		new AsyncTask<String, Integer, CommonJson>() {

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_loading));
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonJson result) {
				pd.dismiss();
				if (result != null) {
					// The server's message is shown whether or not it succeeded; only success
					// reloads the list so the confirmed state appears.
					showToast(result.getMessage());
					if (result.getSuccess()) {
						fillData();
					}
				} else {
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonJson doInBackground(String... params) {
				// params[0] is the item's wId and params[1] the application's mId.
				return NetUtils.shopApint(ALoveMyShopListActivity.this, params[0], params[1]);
			}
		}.execute(myshop.getwId() + "", mess.getmId() + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}
}
