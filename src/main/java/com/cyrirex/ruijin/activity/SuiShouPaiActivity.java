/*
 * Hosts four tabs in one container. show() hides the current fragment, shows or adds the target,
 * runs the transaction at once and records the target as current. The home tab is created up
 * front. The other three are created on first selection, kept for reuse, and need a logged-in
 * user; without one a login dialog appears and the radio group returns to home. The static handler
 * lets the photo tab ask for a rebuilt My tab, and it is cleared on destroy.
 */
package com.cyrirex.ruijin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.fragment.SuiShouPaiFragment_Main;
import com.cyrirex.ruijin.fragment.SuiShouPaiFragment_Message;
import com.cyrirex.ruijin.fragment.SuiShouPaiFragment_My;
import com.cyrirex.ruijin.fragment.SuiShouPaiFragment_Photo;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;

/**
 * 随手拍: four bottom tabs in one frame (首页, 随手拍, 消息, 我的). The last three need a logged-in user.
 * handler message 2 (sent by the photo tab after a publish) shows a fresh 我的 tab.
 */
public class SuiShouPaiActivity extends FragmentActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Static so a fragment can post to it without a reference to the activity; it is null before
	 * onCreate and after onDestroy, so a sender must check it.
	 */
	public static Handler handler;
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private RadioGroup rg_ssp_tabs;
	private Fragment main, photo, message, my;
	private Fragment current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suishoupai);
		initView();
		initListener();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The old My fragment is removed and forgotten so the next selection builds a new
				// one. current is cleared when it was My, so show() does not try to hide a removed
				// fragment.
				if (msg.what == SuiShouPaiFragment_Photo.MY_PHOTO) {
					if (my != null) {
						getSupportFragmentManager().beginTransaction().remove(my).commit();
						if (current == my) {
							current = null;
						}
						my = null;
					}
					// Checking the My radio button runs onCheckedChanged, which creates and shows
					// the new My fragment.
					rg_ssp_tabs.check(R.id.rb_ssp_my);
				}
			}
		};
	}

	private void initView() {
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rg_ssp_tabs = (RadioGroup) findViewById(R.id.rg_ssp_tabs);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(R.string.tv_main_takephoto);
		main = new SuiShouPaiFragment_Main();
		show(main);
	}

	private void initListener() {
		iv_menu_left.setOnClickListener(this);
		rg_ssp_tabs.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_ssp_main) {
			show(main);
			return;
		}
		// Home is always allowed; every other tab checks the global user here.
		if (GloableParams.user == null) {
			DialogUtil.createUserLoginDialog(this, R.string.sui_must_login);
			// Checking home runs this method again, which shows the main fragment.
			group.check(R.id.rb_ssp_main);
			return;
		}
		switch (checkedId) {
		case R.id.rb_ssp_photo:
			if (photo == null) {
				photo = new SuiShouPaiFragment_Photo();
			}
			show(photo);
			break;
		case R.id.rb_ssp_message:
			if (message == null) {
				message = new SuiShouPaiFragment_Message();
			}
			show(message);
			break;
		case R.id.rb_ssp_my:
			if (my == null) {
				my = new SuiShouPaiFragment_My();
			}
			show(my);
			break;
		}
	}

	/** Hides the tab shown so far (keeping its input) and shows f, adding it on first use. */
	private void show(Fragment f) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The guards skip hiding when nothing was shown yet, when the target is already current,
		// or when current is no longer added.
		if (current != null && current != f && current.isAdded()) {
			ft.hide(current);
		}
		if (f.isAdded()) {
			ft.show(f);
		} else {
			ft.add(R.id.fl_ssp_container, f);
		}
		ft.commit();
		// Running the transaction now makes isAdded true immediately, so a quick second selection
		// shows the fragment instead of adding it twice.
		getSupportFragmentManager().executePendingTransactions();
		// current is only assigned after the commit, so the next call hides the right fragment.
		current = f;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so later messages cannot reach a destroyed activity.
		handler = null;
	}
}
