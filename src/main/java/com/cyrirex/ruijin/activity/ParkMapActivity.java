/*
 * Hands coordinates to another app through an ACTION_VIEW geo: intent instead of drawing a map
 * itself. For "parkmap" and "neighborhood", fillData opens the point from the extras at once and
 * finishes, so the screen only passes through. For "parklist" it shows the "parks" list numbered
 * from 1, and a tapped park opens its point labelled with the park's name. Coordinate extras that
 * are missing default to 0.
 */
package com.cyrirex.ruijin.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.RealtimeParkingAdapter;
import com.cyrirex.ruijin.domain.TLshCar;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图: 项目中没有地图SDK, 坐标交给手机上的地图应用 (ACTION_VIEW geo:)。
 * maptype "parkmap" (latitude, longitude), "neighborhood" (xIndex = 经度, yIndex = 纬度),
 * "parklist" (parks: 停车场列表, 点击一行打开该停车场的位置)。
 */
public class ParkMapActivity extends BasicActivity implements View.OnClickListener {
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre;
	private RelativeLayout rl_menu_all;
	private ListView lv_park_map;
	private String maptype;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_parkmap);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		lv_park_map = (ListView) findViewById(R.id.lv_park_map);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(getString(R.string.happy_map));
		tv_menu_centre.setTextColor(0xff292929);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		maptype = getIntent().getStringExtra("maptype");
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		Intent intent = getIntent();
		if ("parkmap".equals(maptype)) {
			// Here the extras are used directly as latitude and longitude.
			showMap(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0), "");
			finish();
		} else if ("neighborhood".equals(maptype)) {
			// Here the argument order is swapped on purpose: yIndex is passed as latitude and
			// xIndex as longitude.
			showMap(intent.getDoubleExtra("yIndex", 0), intent.getDoubleExtra("xIndex", 0), "");
			finish();
		} else if ("parklist".equals(maptype)) {
			@SuppressWarnings("unchecked")
			final List<TLshCar> parks = (List<TLshCar>) intent.getSerializableExtra("parks");
			// The numbers run parallel to parks, starting at 1; three parks give 1, 2, 3.
			List<Integer> number = new ArrayList<Integer>();
			for (int i = 0; i < parks.size(); i++) {
				number.add(i + 1);
			}
			lv_park_map.setAdapter(new RealtimeParkingAdapter(this, parks, number));
			lv_park_map.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position indexes parks directly, because this plain ListView has no rows
					// before the data.
					TLshCar car = parks.get(position);
					// mapX 纬度, mapY 经度 (geoconv 收到的是 "mapY,mapX" 即 "经度,纬度")
					showMap(Double.parseDouble(car.getMapX()), Double.parseDouble(car.getMapY()),
							car.getCarparkName());
				}
			});
		}
	}

	private void showMap(double latitude, double longitude, String label) {
		// Example: showMap(1.5, 2.25, "A") builds geo:1.5,2.25?q=1.5,2.25(A), and an empty label
		// leaves off the parentheses.
		String point = latitude + "," + longitude;
		// The label is passed through Uri.encode so spaces and non-ASCII characters survive in the
		// URI.
		Uri uri = Uri.parse("geo:" + point + "?q=" + point + (label.length() > 0 ? "(" + Uri.encode(label) + ")" : ""));
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			showToast(R.string.happy_no_map);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_menu_left) {
			finish();
		}
	}
}
