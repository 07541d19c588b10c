/*
 * Shows wishes loaded by one background request of up to 99 rows, and lets the user open a wish or
 * start creating a new entry. The "love" extra picks the marker: "wish" sets 1 and "mywish" sets
 * 2. That marker goes to the adapter and to ALoveWishDetailsActivity as the "stats" extra. The
 * request always sends the current user's id and "0" to NetUtils.aLoveMyWant, whatever the extra.
 * The send button and the right header icon both open ALoveCreeatShopActivity, and the left icon
 * closes the screen.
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
import com.cyrirex.ruijin.adapter.ALoveClaimAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlWish;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;


public class ALoveWishActivity extends Activity implements View.OnClickListener {

	private ALoveClaimAdapter adapter;
	private int addressTotal;
	private Intent intent;
	private boolean isLoading;
	private int page = 1,pageSize = 99;
	private String sign, userId;
	private TSspActive type;
	private ImageView iv_menu_left;
	private TextView tv_menu_centre;
	private ListView list_view;
	private TextView tv_send_wish;
	private ImageView iv_menu_right;
	private CircularProgressView progress_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alove_wish);
		// initView also builds type, which initData's callback hands to the adapter, so initView
		// must run first.
		initView();
		initData();
		initListener();
	}

	private void initView() {
		list_view = (ListView) findViewById(R.id.list_view);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		tv_send_wish = (TextView) findViewById(R.id.tv_send_wish);
		tv_send_wish.setVisibility(View.VISIBLE);
		tv_menu_centre.setText("我的心愿");
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right.setImageResource(R.drawable.jia1_icon);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
		
		sign = getIntent().getStringExtra("love");
		type = new TSspActive();
		// Any other or missing value leaves seeCount unset, and the details screen then receives
		// that unset value as a string.
		if ("wish".equals(sign)) {
			userId = "0";
			type.setSeeCount(1);
		} else if ("mywish".equals(sign)) {
			userId = GloableParams.user.getUserId();
			type.setSeeCount(2);
		}

	}

	private void initData() {
		new AsyncTask<String, Integer, CommonListJson<TAxlWish>>() {

			@Override
			protected void onPreExecute() {
				progress_view.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}
			@Override
			protected void onPostExecute(CommonListJson<TAxlWish> result) {
				if (result != null) {
					// Only the first successful response builds the adapter; a later successful
					// one appends its rows. A null result produces a toast, and an unsuccessful
					// one is ignored.
					if (adapter == null && result.getSuccess()) {
						adapter = new ALoveClaimAdapter(ALoveWishActivity.this,	result.getRows(), type);
						list_view.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(ALoveWishActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
				}
				// The spinner shown in onPreExecute is hidden after every outcome, including a
				// null result.
				progress_view.setVisibility(View.GONE);
				super.onPostExecute(result);
			}
			@Override
			protected CommonListJson<TAxlWish> doInBackground(String... params) {
				// Runs off the UI thread, and params arrive as page, page size, user id, then "0".
				return NetUtils.aLoveMyWant(ALoveWishActivity.this,	params[0], params[1], params[2], params[3]);
			}
		}.execute(page + "", pageSize + "", GloableParams.user.getUserId(), "0");
	}
	
	private void initListener() {
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(ALoveWishActivity.this, ALoveWishDetailsActivity.class);
				// The plain ListView has no header, so position indexes the adapter directly.
				intent.putExtra("wishdetails", adapter.getItem(position));
				intent.putExtra("stats", type.getSeeCount()+"");
				startActivity(intent);
			}
		});
		
		iv_menu_right.setOnClickListener(this);
		iv_menu_left.setOnClickListener(this);
		tv_send_wish.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The send button falls through to the right icon's case, so both open the same creation
		// screen.
		case R.id.tv_send_wish:
		case R.id.iv_menu_right:
			intent = new Intent(ALoveWishActivity.this, ALoveCreeatShopActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}
	
}
