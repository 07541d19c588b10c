/*
 * Shows exposure reports in item_expose rows and lets the user pin one. getView fills in the
 * description, the first before image, the visitor count, a processing-state label, creation time,
 * poster name and avatar. It then wires the pin button to an AsyncTask that sends the record's eId
 * through NetUtils.exposeStick and toasts on a non-null reply. ctx, rows and optionss come from
 * MyBasicAdapter.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TsspExposure;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ExposeAdapter extends MyBasicAdapter<TsspExposure> {

	public ExposeAdapter(Context ctx, List<TsspExposure> rows) {
		super(ctx, rows);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// New rows look up all nine views once and keep them in the tag; recycled rows reuse them.
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.item_expose, parent, false);
			vh = new ViewHolder();
			vh.img_expose_icon = (ImageView) convertView
					.findViewById(R.id.img_expose_icon);
			vh.tv_expose_name = (TextView) convertView
					.findViewById(R.id.tv_expose_name);
			vh.tv_expose_time = (TextView) convertView
					.findViewById(R.id.tv_expose_time);
			vh.img_zhiding = (ImageView) convertView
					.findViewById(R.id.img_zhiding);
			vh.tv_expose_content = (TextView) convertView
					.findViewById(R.id.tv_expose_content);
			vh.img_item_pic = (ImageView) convertView
					.findViewById(R.id.img_item_pic);
			vh.tv_expose_chakanshu = (TextView) convertView
					.findViewById(R.id.tv_expose_chakanshu);
			vh.tv_chulijieguo = (TextView) convertView
					.findViewById(R.id.tv_chulijieguo);
			vh.iv_myexpose_stick = (ImageView) convertView
					.findViewById(R.id.iv_myexpose_stick);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final TsspExposure te = rows.get(position);
		vh.tv_expose_content.setText(te.getDesction());
		// getBefore is read as a List whose first element is an image path.
		if (rows.get(position).getBefore() != null && !rows.get(position).getBefore().isEmpty()) {
			// The URL is the image_url prefix followed by the first path in the list, so prefix P
			// and path a.jpg give Pa.jpg.
			String image = ctx.getString(R.string.image_url)
					+ ((List) rows.get(position).getBefore()).get(0);
			ImageLoader.getInstance().displayImage(image, vh.img_item_pic,
					this.optionss);
		} else { // clears what a recycled row showed
			ImageLoader.getInstance().displayImage(null, vh.img_item_pic, this.optionss);
		}
		// Concatenating with an empty string turns the count into text for setText.
		vh.tv_expose_chakanshu.setText(te.getVistorCount() + "");
		// Only state 2 changes the text colour; states 0 and 1 set just the label. Any other state
		// leaves the label the row showed before.
		if (te.getRefState() == 2) {
			vh.tv_chulijieguo.setText(R.string.expose_item_adopt);
			vh.tv_chulijieguo.setTextColor(-121051);
		} else if (te.getRefState() == 0) {
			vh.tv_chulijieguo.setText(R.string.expose_item_inhand);
		} else if (te.getRefState() == 1) {
			vh.tv_chulijieguo.setText(R.string.expose_item_notgo);
		}

		vh.tv_expose_time.setText(te.getCreateTime());

		vh.tv_expose_name.setText(te.getUserName());
		// A null pic shows the touxiang drawable. Otherwise the path is appended to image_url and
		// loaded with the shared GloableParams options.
		if (this.rows.get(position).getPic() == null) {
			vh.img_expose_icon.setImageResource(R.drawable.touxiang);
		} else {
			String image_url = ctx.getString(R.string.image_url)
					+ this.rows.get(position).getPic();
			ImageLoader.getInstance().displayImage(image_url,
					vh.img_expose_icon, GloableParams.options);
		}

		// A new listener is attached on each bind and captures this row's te, so tapping pin posts
		// the record the row currently shows.
		vh.iv_myexpose_stick.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AsyncTask<String, Integer, CommonJson>() {
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
					}

					@Override
					protected void onPostExecute(CommonJson result) {
						// Any non-null result is toasted as success; a null result shows nothing.
						if (result != null) {
							Toast.makeText(ctx, "置顶成功！", Toast.LENGTH_LONG).show();
						}
						super.onPostExecute(result);
					}

					@Override
					protected CommonJson doInBackground(String... params) {
						return NetUtils.exposeStick(ctx, params[0]);
					}
				}.execute(new String[] { te.geteId() + "" });
			}
		});
		return convertView;
	}

	public TsspExposure getItem(int position) {
		return this.rows.get(position);
	}

	class ViewHolder {
		private ImageView img_expose_icon;
		private TextView tv_expose_name;
		private ImageView img_zhiding;
		private TextView tv_expose_time;
		private TextView tv_expose_content;
		private ImageView img_item_pic;
		private TextView tv_expose_chakanshu;
		private TextView tv_chulijieguo;
		private ImageView iv_myexpose_stick;

		ViewHolder() {
		}
	}
}
