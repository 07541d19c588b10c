package com.cyrirex.ruijin.activity;

import android.view.View;
import android.widget.Button;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.RatingResultAdapter;
import com.cyrirex.ruijin.domain.TSspActive;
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
		
		// Ten empty TSspActive entries give the list rows to draw; fillData loads nothing.
		list = new ArrayList<TSspActive>();
		for(int a = 0;a<10;a++){
			TSspActive ratingResultDetail = new TSspActive();
			list.add(ratingResultDetail);
		}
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
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The button only closes the page.
		case R.id.btn_ratingresult:
			finish();
			break;
		}
	}

}
