/*
 * A splash screen that shows the guide layout for three seconds, then opens MainActivity and
 * finishes itself.
 */
package com.cyrirex.ruijin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.ruijin.R;

public class GuidePageActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidepage);
		setListener();
	}

	protected void setListener() {
		// The wait runs on a background thread so that the sleep does not block the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					// If the thread is interrupted, the rest of the wait is skipped and
					// MainActivity still starts.
					e.printStackTrace();
				}
				Intent intent = new Intent(getApplicationContext(),MainActivity.class);
				startActivity(intent);
				// Finishing keeps the splash screen off the back stack.
				finish();
			}
		}).start();
		
	}


}
