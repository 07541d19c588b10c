/*
 * Shows the details of one market item received as the serializable "shop" extra. The title bar is
 * restyled and the item's title, picture, times, phone and description are filled in. A "shopsign"
 * extra of "2" hides the bottom button bar. The call button dials the item's mobile number when
 * one is present. The apply button requires login and refuses the user's own item. It opens the
 * online message screen only when the item's refState is 1.
 */
package com.cyrirex.ruijin.alove;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.TAxlMarket;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 门庭-超市详情
 */
public class ALoveShopDetailsActivity extends BasicActivity implements
		View.OnClickListener {

	// 标题栏
	private ImageView iv_menu_right;// 列表按钮
	private ImageView iv_menu_left;// 退出
	private TextView tv_menu_centre;// 标题
	private RelativeLayout rl_menu_all;// 标题栏

	/*--------------------初始化布局---------------------------*/
	private TextView tv_shop_title;// 标题
	private ImageView iv_shop_img;// 图片
	private TextView tv_shop_starttime;// 开始时间
	private TextView tv_shop_endtime;// 结束时间
	private TextView tv_shop_tel;// 电话
	private TextView tv_shop_context;// 正文
	private Button btn_shop_apply;// 报名

	private TAxlMarket info;// 传递值
	private Button btn_shop_we;// 打电话
	private String sign;// 判断
	private Intent intent;

	private RelativeLayout rl_shop_bottom;// 按钮父布局

	@Override
	protected void initView() {
		setContentView(R.layout.activity_aloveshopdetails);

		// 标题栏初始化
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);

		tv_shop_title = (TextView) findViewById(R.id.tv_shop_title);
		iv_shop_img = (ImageView) findViewById(R.id.iv_shop_img);
		tv_shop_starttime = (TextView) findViewById(R.id.tv_shop_starttime);
		tv_shop_endtime = (TextView) findViewById(R.id.tv_shop_endtime);
		tv_shop_tel = (TextView) findViewById(R.id.tv_shop_tel);
		tv_shop_context = (TextView) findViewById(R.id.tv_shop_context);

		btn_shop_apply = (Button) findViewById(R.id.btn_shop_apply);

		rl_shop_bottom = (RelativeLayout) findViewById(R.id.rl_shop_bottoms);

		btn_shop_we = (Button) findViewById(R.id.btn_shop_we);

		iv_menu_left.setImageResource(R.drawable.top_icon_ll); // 退出按钮
		iv_menu_right.setVisibility(View.GONE); // 列表按钮
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		tv_menu_centre.setText("详情"); // 标题

		// When this extra is absent, info is null and fillData leaves every field unfilled.
		info = (TAxlMarket) getIntent().getSerializableExtra("shop");
		// Only the value "2" changes behaviour: it hides the bottom bar in fillData.
		sign = getIntent().getStringExtra("shopsign");// 传递值

		addActivity(this); // 退出

	}

	/**
	 * 监听
	 */
	@Override
	protected void setListener() {

		iv_menu_left.setOnClickListener(this);
		btn_shop_we.setOnClickListener(this);
		btn_shop_apply.setOnClickListener(this);

	}

	@Override
	protected void fillData() {

		if (info != null) {

			tv_shop_title.setText(info.getTitle());
			// The picture is requested only when a path exists, so no URL is built from a null
			// pic.
			if (info.getPic() != null) {
				String imageUrl = getString(R.string.image_url)
						+ info.getPic();
				ImageLoader.getInstance().displayImage(imageUrl, iv_shop_img,
						optionss);
			}
			tv_shop_starttime.setText(info.getStartTime());
			tv_shop_endtime.setText(info.getEndTime());
			tv_shop_tel.setText(info.getMobile());
			tv_shop_context.setText(info.getDesction());

			// Comparing from the constant side means a missing shopsign extra simply keeps the
			// bottom bar visible.
			if ("2".equals(sign)) {

				rl_shop_bottom.setVisibility(View.GONE);

			}

		}
	}

	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shop_we: // 联系我们
			// Both button branches read info directly, unlike fillData, so they rely on the "shop"
			// extra having been supplied.
			if (MyTextUtils.isEmpty(info.getMobile())) {
				showToast(R.string.no_constacts);
			} else {
				Intent phoneIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + info.getMobile()));
				startActivity(phoneIntent);
			}

			break;

		case R.id.btn_shop_apply: // 报名

			if (GloableParams.user == null) {
				DialogUtil.createUserLoginDialog(this, R.string.sui_must_login);
			} else if (info.getPublisher() == Integer.parseInt(
					GloableParams.user.getUserId())) { // 判断不能对自己报名
				showToast(R.string.no_apply);
			} else {
				// A refState of 1 allows signing up. Any other value only shows the no_shop toast.
				if (info.getRefState() == 1) {
					intent = new Intent(this, ALoveOnlineMessActivity.class);
					intent.putExtra("sign", "shop");
					// The target screen receives the whole item as "wish_liu", together with sign
					// "shop" to mark where it came from.
					intent.putExtra("wish_liu", info);
					startActivity(intent);
				} else {
					showToast(R.string.no_shop);
				}

			}
			break;
		case R.id.iv_menu_left: // 退出
			finish();
			break;
		default:
			break;
		}
	}
}
