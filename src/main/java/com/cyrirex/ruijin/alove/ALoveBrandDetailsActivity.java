/*
 * Shows one organization's details, passed in through the launching Intent, and offers actions
 * from the header and the bottom bar. initView reads the layout, the "brand" TAxlOrgan and the
 * "voltype" string into fields. fillData copies the organization's fields into the text views and
 * loads its picture. onClick then uses the same sign object either to open the online message
 * screen for a logged-in user or to dial the organization's mobile number.
 */
package com.cyrirex.ruijin.alove;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.TAxlOrgan;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**   
 * @Description:品牌详情页
 */
public class ALoveBrandDetailsActivity extends BasicActivity implements
		View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right, iv_brand_img;
	private TextView tv_menu_centre, tv_brand_tel, tv_brand_title, tv_brand_type,
			tv_brand_number, tv_brand_context, tv_brand_address, tv_brand_time,
			tv_brand_abstract;
	private RelativeLayout rl_menu_all, rl_volunter_bottom;
	private Button btn_brand_join, btn_brand_we;
	private Intent intent;
	/**
	 * Organization received under the "brand" extra. When the extra is absent this is null:
	 * fillData then leaves every view as laid out, and the contact button shows a toast instead of
	 * calling.
	 */
	private TAxlOrgan sign;
	/**
	 * Value of the "voltype" extra; fillData hides the bottom bar holding the join and contact
	 * buttons when it is "2".
	 */
	private String type;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_alovebranddetails);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		tv_brand_title = (TextView) findViewById(R.id.tv_brand_title);
		iv_brand_img = (ImageView) findViewById(R.id.iv_brand_img);
		tv_brand_type = (TextView) findViewById(R.id.tv_brand_type);
		tv_brand_number = (TextView) findViewById(R.id.tv_brand_number);
		tv_brand_context = (TextView) findViewById(R.id.tv_brand_context);
		tv_brand_address = (TextView) findViewById(R.id.tv_brand_address);
		tv_brand_time = (TextView) findViewById(R.id.tv_brand_time);
		tv_brand_abstract = (TextView) findViewById(R.id.tv_brand_abstract);
		rl_volunter_bottom = (RelativeLayout) findViewById(R.id.rl_volunter_bottom);
		btn_brand_join = (Button) findViewById(R.id.btn_brand_join);
		btn_brand_we = (Button) findViewById(R.id.btn_brand_we);
		tv_brand_tel = (TextView) findViewById(R.id.tv_brand_tel);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(Color.parseColor("#292929"));
		tv_menu_centre.setText(R.string.brand_details);
		rl_menu_all.setBackgroundColor(Color.WHITE);
		type = getIntent().getStringExtra("voltype");
		sign = (TAxlOrgan) getIntent().getSerializableExtra("brand");
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		btn_brand_join.setOnClickListener(this);
		btn_brand_we.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		if (sign != null) {
			tv_brand_title.setText(sign.getName());
			if (sign.getPic() != null) {
				// The stored picture value is appended to the image_url string resource to form
				// the full address; no image is requested when the value is null, so the view
				// keeps its layout default.
				String pic_path = getString(R.string.image_url) + sign.getPic();
				ImageLoader.getInstance().displayImage(pic_path, iv_brand_img,
						optionss);
			}
			tv_brand_type.setText(sign.getServiceTypes());
			// Appending an empty string turns the count into text, so the text overload of setText
			// is used and the value is not looked up as a string resource id.
			tv_brand_number.setText(sign.getApplyers() + "");
			tv_brand_context.setText(sign.getServiceContent());
			tv_brand_address.setText(sign.getPlace());
			tv_brand_time.setText(sign.getRegistTime());
			tv_brand_tel.setText(sign.getMobile());
			tv_brand_abstract.setText(sign.getDesction());
			// Only the bottom action bar is hidden here; the details above stay visible in every
			// mode.
			if (type.equals("2")) {
				rl_volunter_bottom.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_brand_join:
			// Joining needs a logged-in user; without one a login prompt is shown and no screen is
			// opened.
			if (GloableParams.user == null) {
				DialogUtil.createUserLoginDialog(ALoveBrandDetailsActivity.this,
						R.string.sui_must_login);
			} else {
				intent = new Intent(ALoveBrandDetailsActivity.this,
						ALoveOnlineMessActivity.class);
				// The whole organization object goes under "wish_liu", and the "sign" value
				// "brand" tells the message screen which kind of object it received.
				intent.putExtra("wish_liu", sign);
				intent.putExtra("sign", "brand");
				startActivity(intent);
			}
			break;
		case R.id.btn_brand_we:
			// Guards against both a missing organization and an empty number before building the
			// tel: URI.
			if (sign == null || MyTextUtils.isEmpty(sign.getMobile())) {
				showToast(R.string.no_constacts);
			} else {
				// ACTION_CALL places the call directly rather than opening the dialer, which
				// requires the CALL_PHONE permission.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + sign.getMobile()));
				startActivity(phoneIntent);
			}
			break;
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}
}
