/*
 * Shows messages with a picture, sender, time and content, and lets each row be deleted through
 * the server. The delete icon's click handler checks GloableParams.user, then runs an AsyncTask.
 * The task shows the ProgressDialog pd, calls NetUtils.suiMessageDelete in the background and, on
 * success, removes the row from rows and refreshes the list. pd is created when a row view is
 * inflated and is used by every row's delete task.
 */
package com.cyrirex.ruijin.adapter;

import android.app.ProgressDialog;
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
import com.cyrirex.ruijin.domain.TSspMess;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageAdapter extends MyBasicAdapter<TSspMess> {

	private ProgressDialog pd;

	public MessageAdapter(Context ctx, List<TSspMess> rows) {
		super(ctx, rows);
	}

	class ViewHolder {
		private ImageView img_suiexpose_icon, img_guanliyuan, img_message,img_suihoupai_delete;
		private TextView tv_guanliyuan_name, tv_message_time, tv_message_fankui;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.item_suishoupai_message, parent, false);
			viewHolder = new ViewHolder();
			pd = new ProgressDialog(ctx);
			viewHolder.img_suiexpose_icon = (ImageView) convertView
					.findViewById(R.id.img_suiexpose_icon);
			viewHolder.img_guanliyuan = (ImageView) convertView
					.findViewById(R.id.img_guanliyuan);
			viewHolder.img_message = (ImageView) convertView
					.findViewById(R.id.img_message);
			viewHolder.tv_guanliyuan_name = (TextView) convertView
					.findViewById(R.id.tv_guanliyuan_name);
			viewHolder.tv_message_time = (TextView) convertView
					.findViewById(R.id.tv_message_time);
			viewHolder.tv_message_fankui = (TextView) convertView
					.findViewById(R.id.tv_message_fankui);
			viewHolder.img_suihoupai_delete = (ImageView) convertView.findViewById(R.id.img_suihoupai_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final TSspMess tSspMess = rows.get(position);

		// The message picture is loaded only when aPic is set, from the image_url resource
		// followed by the relative path.
		if (tSspMess.getaPic() != null) {
			String image = ctx.getString(R.string.image_url)
					+ tSspMess.getaPic();
			ImageLoader.getInstance().displayImage(image,
					viewHolder.img_message, optionss);
		}
		// The avatar on every row is the logged-in user's picture, not the sender's. Without a
		// user, the bundled touxiang drawable is used.
		if (GloableParams.user != null) {
			String image = ctx.getString(R.string.image_url)
					+ GloableParams.user.getPic();
			ImageLoader.getInstance().displayImage(image,
					viewHolder.img_suiexpose_icon, optionss);
		} else {
			viewHolder.img_suiexpose_icon.setImageResource(R.drawable.touxiang);
		}
		viewHolder.tv_guanliyuan_name.setText(tSspMess.getSender());
		viewHolder.tv_message_time.setText(tSspMess.getCreateTime());
		viewHolder.tv_message_fankui.setText(tSspMess.getContent());
		
		// A new listener is set on each bind and replaces the one from the row's previous use, so
		// a click acts on the message and position bound last.
		viewHolder.img_suihoupai_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (GloableParams.user == null) { // 已退出登录
					Toast.makeText(ctx, R.string.sui_must_login, Toast.LENGTH_LONG).show();
					return;
				}

				// The message id is passed as params[0], made into text with + "", and the user id
				// is passed as params[1]; doInBackground forwards both to the delete call.
				new AsyncTask<String, Integer, CommonJson>() {

					protected void onPreExecute() {

						pd.setMessage(ctx.getString(R.string.data_loading));
						pd.show();
						pd.setCancelable(false);

						super.onPreExecute();
					};

					@Override
					protected void onPostExecute(CommonJson result) {
						// A null result shows the net_faild text. A result whose success flag is
						// false shows the server's message instead. Every path ends by dismissing
						// the dialog.
						if (result != null && result.getSuccess()) {
							rows.remove(position);
							notifyDataSetChanged();
						} else {
							Toast.makeText(ctx, result == null ? ctx.getString(R.string.net_faild) : result.getMessage(),
									Toast.LENGTH_LONG).show();
						}
						pd.dismiss();
						super.onPostExecute(result);
					}

					protected CommonJson doInBackground(String... params) {

						return NetUtils.suiMessageDelete(ctx, params[0],
								params[1]);

					}
				}.execute(tSspMess.getmId() + "", GloableParams.user.getUserId());

			}
		});
		return convertView;
	}

	@Override
	public TSspMess getItem(int position) {
		return rows.get(position);
	}

}
