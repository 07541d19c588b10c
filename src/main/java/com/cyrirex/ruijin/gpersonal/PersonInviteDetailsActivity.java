/*
 * Shows one interview invitation that arrives in the intent as a serialized TJob, filling in
 * position, company, date, time, place and a photo. initView has to run before fillData, because
 * fillData reads the invite field that initView sets. The back arrow is the only click handled.
 */
package com.cyrirex.ruijin.gpersonal;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.TJob;

/**
 * 面试邀请详情："invite" 为邀请（TJob）
 */
public class PersonInviteDetailsActivity extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private TJob invite;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_personinvitedetails);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.personal_invite_title));
		tv_menu_centre.setTextColor(Color.rgb(41, 41, 41));
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		// Callers must put a TJob under "invite", because fillData dereferences this field without
		// a null check.
		invite = (TJob) getIntent().getSerializableExtra("invite");
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
	}

	/**
	 * Date and time are cut out of jobTime by position: for the pattern "yyyy-MM-dd HH:mm",
	 * substring(0, 10) keeps the ten date characters, index 10 is the space, and substring(11)
	 * keeps "HH:mm". A jobTime shorter than 11 characters throws here.
	 */
	@Override
	protected void fillData() {
		// jobTime: "yyyy-MM-dd HH:mm"
		String jobTime = invite.getJobTime();
		((TextView) findViewById(R.id.tv_invite_position)).setText(invite.getPosition());
		((TextView) findViewById(R.id.tv_invite_company)).setText(invite.getCompany());
		((TextView) findViewById(R.id.tv_invite_date)).setText(jobTime.substring(0, 10));
		((TextView) findViewById(R.id.tv_invite_time)).setText(jobTime.substring(11));
		((TextView) findViewById(R.id.tv_invite_place)).setText(invite.getWorkPlace());
		loadPhoto(invite.getPic(), (ImageView) findViewById(R.id.iv_invite_pic));
	}

	@Override
	public void onClick(View v) {
		// setListener registers only the left menu icon, so this id check is the only route to
		// finish().
		if (v.getId() == R.id.iv_menu_left) {
			finish();
		}
	}
}
