/*
 * Lists the vote results for the activity passed under the "activitys" extra. fillData fetches the
 * rows in the background and appends them to the adapter that initView attached to the list, and
 * the button closes the screen.
 */
package com.cyrirex.ruijin.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.RatingResultAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评结果界面
 * 
 */
public class RatingResultActivity extends BasicActivity implements View.OnClickListener {
	private Button btn_ratingresult;
	private XListView xv_ratingresult;
	private RatingResultAdapter adapter;
	private List<TSspActive> list ;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_ratingresult);
		btn_ratingresult = (Button) findViewById(R.id.btn_ratingresult);
		xv_ratingresult = (XListView) findViewById(R.id.xv_ratingresult);
		
		// The rows come from the server in fillData: the candidates of the "activitys" activity, most votes first.
		list = new ArrayList<TSspActive>();
		adapter = new RatingResultAdapter( this, list);
		xv_ratingresult.setAdapter(adapter);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		btn_ratingresult.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TSspActive>>() {
			@Override
			protected CommonListJson<TSspActive> doInBackground(String... params) {
				// Only the activity id comes from the caller; the other three arguments are fixed
				// strings.
				return NetUtils.activityVoteresult(RatingResultActivity.this, params[0], "1", "50", "2");
			}

			@Override
			protected void onPostExecute(CommonListJson<TSspActive> result) {
				// A null result shows the network-failure toast, while a non-null result with
				// success false leaves the list empty and shows nothing.
				if (result == null) {
					showToast(R.string.net_faild);
				} else if (result.getSuccess()) {
					// The rows are appended to the adapter's existing data, and
					// notifyDataSetChanged then redraws the list.
					adapter.addMoreDomain(result.getRows());
					adapter.notifyDataSetChanged();
				}
			}
		}.execute(((TSspActive) getIntent().getSerializableExtra("activitys")).getaId() + "");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_ratingresult:
			finish();
			break;
		}
	}

}
