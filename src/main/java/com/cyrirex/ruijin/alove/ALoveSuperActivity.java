/*
 * Shows a list of market entries fetched by one background request, in one of two modes chosen by
 * the integer requestType extra, which is 1 when absent. The mode sets the title and the seeCount
 * marker on a TSspActive. requestType is also sent to NetUtils.aLoveMyDraw, together with page 1,
 * a page size of 99 and the current user's id. Tapping a row opens ALoveShopDetailsActivity with
 * that row and the marker as a string. The left header icon closes the screen and the right one
 * opens ALoveCreeatShopActivity.
 */
package com.cyrirex.ruijin.alove;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.ALoveShopAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlMarket;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;


public class ALoveSuperActivity extends Activity implements View.OnClickListener {

	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ImageView iv_menu_right;
	private int requestType;
	private ListView list_view;
	private TSspActive type;
	private Intent intent;
	private int addressTotal;
	private ALoveShopAdapter adapter;
	/**
	 * page is never changed in this class, so the single request asks for up to 99 rows.
	 */
	private int page = 1, pageSize = 99;
	private CircularProgressView progress_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alove_wish);
		// initView must run before initData, because initData writes the title and loadData shows
		// progress_view, and both views are looked up only in initView.
		initView();
		initData();
		initListener();
	}

	private void initView() {
		list_view = (ListView) findViewById(R.id.list_view);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
	}

	private void initData() {
		requestType = getIntent().getIntExtra("requestType", 1);
		type = new TSspActive();
		// A requestType other than 1 or 2 leaves the title and seeCount unset, yet that value is
		// still sent to the server in loadData.
		if (1 == requestType) {
			type.setSeeCount(1);
			tv_menu_centre.setText("我要认领");
		} else if (2 == requestType) {
			type.setSeeCount(2);
			tv_menu_centre.setText("我的认领");
			iv_menu_right.setVisibility(View.GONE);
			iv_menu_right.setImageResource(R.drawable.jia1_icon);
		}
		loadData();
	}

	private void loadData() {
		new AsyncTask<String, Integer, CommonListJson<TAxlMarket>>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progress_view.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onPostExecute(CommonListJson<TAxlMarket> result) {
				// A null result is reported with a toast, while a non-null but unsuccessful result
				// changes nothing. The first successful result creates the adapter and later ones
				// append their rows to it.
				if (result != null) {
					if (adapter == null && result.getSuccess()) {
						adapter = new ALoveShopAdapter(ALoveSuperActivity.this,
								result.getRows());
						list_view.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(ALoveSuperActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
				}
				// The spinner shown in onPreExecute is hidden after every outcome, including a
				// null result.
				progress_view.setVisibility(View.GONE);
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlMarket> doInBackground(String... params) {
				// Runs off the UI thread, and params arrive in the order given to execute: page,
				// page size, user id, then requestType.
				return NetUtils.aLoveMyDraw(ALoveSuperActivity.this, params[0],
						params[1], params[2], params[3]);
			}
		}.execute(page + "", pageSize + "", GloableParams.user.getUserId(),
				requestType + "");
	}

	private void initListener() {
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(ALoveSuperActivity.this,
						ALoveShopDetailsActivity.class);
				// This plain ListView has no header, so position indexes the adapter rows
				// directly.
				intent.putExtra("shop",
						adapter.getItem(position));
				// 用于标识显示不同的数据
				intent.putExtra("shopsign", type.getSeeCount() + "");
				startActivity(intent);
			}
		});

		iv_menu_left.setOnClickListener(this);
		iv_menu_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.iv_menu_right:
			intent = new Intent(ALoveSuperActivity.this,
					ALoveCreeatShopActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
