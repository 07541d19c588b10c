/*
 * Routes app start using a "usershow" flag in the "NBA" preferences, which defaults to "1". On a
 * worker thread, the first launch writes "0" with a synchronous commit and opens
 * LeadGuideActivity; later launches open GuidePageActivity. This screen then finishes.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.content.SharedPreferences;

public class SelectPageActivity extends BasicActivity{
	private SharedPreferences sp;
	private String user;

	@Override
	protected void initView() {
		sp = getSharedPreferences("NBA", 0);
		user = sp.getString("usershow","1");
	}
	@Override
	protected void setListener() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Intent i = null;
				if (user.equals("1")) {
					SharedPreferences.Editor ed = sp.edit();
					ed.putString("usershow","0");
					ed.commit();
					i = new Intent(SelectPageActivity.this, LeadGuideActivity.class);
				}else {
					i = new Intent(SelectPageActivity.this, GuidePageActivity.class);
				}
				startActivity(i);
				finish();
			}
		}).start();
	}
	@Override
	protected void fillData() {
		
	}
	
	
}
