/*
 * Loads the detail rows for one project through NetUtils.CaseSendDetail and shows them in a list
 * backed by CaseDetailAdapter. The pid and maxItems extras come from CaseSendActivity and are
 * handed unchanged to the adapter. The request runs once from onCreate with fixed paging arguments
 * and the logged-in user's id. It calls getUserId on GloableParams.user directly, which
 * CaseSendActivity checks is set before launching this screen.
 */
package com.cyrirex.ruijin.culturecenter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.CaseDetailAdapter;
import com.cyrirex.ruijin.domain.CaseDetail;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.NoScrollListView;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;

import java.util.List;

/**
 * 项目配送列表
 */
public class CaseSendDetailActivity extends Activity implements View.OnClickListener{
	//标题
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private NoScrollListView list_view;
	/**
     * loading
     */
	private CircularProgressView progress_view;
	private String pid;
	private String maxItems;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_send_detail);
		initView();
		initData();
		initListener();
	}
	
	private void initView(){
		//标题
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText("项目配送");
		
		list_view = (NoScrollListView) findViewById(R.id.list_view);
		progress_view = (CircularProgressView) findViewById(R.id.progress_view);
		// Both extras are kept as strings; nothing here parses them.
		pid = getIntent().getStringExtra("pid");
		maxItems = getIntent().getStringExtra("maxItems");
	}
	
	private void initData(){
		getData();
	}
	
	private void getData(){
		new AsyncTask<String, Integer, CommonListJson<CaseDetail>>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progress_view.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onPostExecute(
					CommonListJson<CaseDetail> result) {
				progress_view.setVisibility(View.GONE);
				// A failed or malformed response leaves the list without an adapter and only shows
				// a toast.
				if(result==null || !result.getSuccess() || result.getRows()==null){
					Toast.makeText(CaseSendDetailActivity.this,  "获取数据失败", Toast.LENGTH_SHORT).show();
					return;
				}
				if(!result.getRows().isEmpty()){
					List<CaseDetail> list = result.getRows();
					// A new adapter is set on each load, and it receives pid and maxItems along
					// with the rows.
					list_view.setAdapter(new CaseDetailAdapter(CaseSendDetailActivity.this, list,pid,maxItems));
				}else{
					Toast.makeText(CaseSendDetailActivity.this,  "没有更多数据了", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected CommonListJson<CaseDetail> doInBackground(String... params) {
				// Arguments arrive in execute order: page "1", size "20", the project id and the
				// current user's id.
				return NetUtils.CaseSendDetail(CaseSendDetailActivity.this,
						params[0], params[1], params[2],params[3]);
			}
			
		}.execute("1","20",pid,GloableParams.user.getUserId());
	}
	
	private void initListener(){
		iv_menu_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;

		default:
			break;
		}
	}
	
}
