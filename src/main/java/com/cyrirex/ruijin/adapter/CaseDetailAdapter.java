/*
 * Shows a list of CaseDetail items for voting, each with a title, a progress bar and a vote-count
 * text, plus a vote button. The button is disabled once an item's userChoose is nonzero. A click
 * counts the voted items across the whole list and compares that count with maxItems. Under the
 * limit, it starts an AsyncTask. The task shows a non-cancelable ProgressDialog, sends
 * NetUtils.CaseVote off the main thread with the item's tId, pid and the logged-in user's ID, and
 * then dismisses the dialog. On success it updates the row. The shared state is the pd field and
 * the CaseDetail objects in list, which a successful vote changes in place.
 */
package com.cyrirex.ruijin.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CaseDetail;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.umeng.socialize.utils.Log;

import java.util.List;

/**
 * 项目投票
 */
public class CaseDetailAdapter extends BaseAdapter {
    /**
     * One field shared by every vote task. Each task's onPreExecute replaces it, and its
     * onPostExecute dismisses whatever pd holds at that moment.
     */
    protected ProgressDialog pd;
    private List<CaseDetail> list;
    private Context context;
    private String pid;
    /**
     * Kept as a String and parsed only when a vote button is clicked.
     */
    private String maxItems;

    public CaseDetailAdapter(Context context, List<CaseDetail> list, String pid, String maxItems) {
        this.context = context;
        this.list = list;
        this.pid = pid;
        this.maxItems = maxItems;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public CaseDetail getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_case_detail, null);
        }
        // The holder comes from the view's tag, or is built by findViewById lookups when the tag
        // is null.
        final ViewHolder holder = ViewHolder.getHolder(convertView);
        final CaseDetail info = list.get(position);
        holder.tv_name.setText(info.title);
        // A nonzero userChoose shows the voted icon and disables the button, so it cannot be voted
        // again from this row.
        if (info.userChoose != 0) {
            holder.iv_zan.setImageResource(R.drawable.zzq1);
            holder.iv_zan.setEnabled(false);
        } else { // a recycled row of a voted item
            holder.iv_zan.setImageResource(R.drawable.cul_zan);
            holder.iv_zan.setEnabled(true);
        }
        // The bar and the label both take the stored count, and a new listener replaces the old
        // one on every bind.
        holder.progress_bar.setProgress(info.count);
        holder.tv_progress.setText(info.count + "票");
        holder.iv_zan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // voted counts voted rows across the whole list, not just this one. For example, with
                // maxItems "3" and three rows voted, a click only shows the limit toast. maxItems
                // must parse as an int.
                int voted = 0;
                for (CaseDetail c : list) {
                    if (c.userChoose != 0)
                        voted++;
                }
                if (voted >= Integer.parseInt(maxItems))
                    Toast.makeText(context, "该项目每人最多只能投" + maxItems + "票", Toast.LENGTH_SHORT).show();
                else new AsyncTask<String, Integer, CommonListJson<CaseDetail>>() {

                    @Override
                    protected void onPreExecute() {
                        // The dialog cannot be cancelled by back or by an outside touch, so the
                        // user waits for the request to finish.
                        pd = new ProgressDialog(context);
                        pd.setCancelable(false);
                        pd.setCanceledOnTouchOutside(false);
                        pd.setMessage("投票中");
                        pd.show();
                    }

                    @Override
                    protected void onPostExecute(CommonListJson<CaseDetail> result) {
                        // The dialog is dismissed before the result is checked, so it closes on
                        // failure as well.
                        pd.dismiss();
                        // A null result or getSuccess false shows a failure toast and leaves the
                        // row and info unchanged.
                        if (result == null || !result.getSuccess())
                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                        else {
                            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                            holder.iv_zan.setEnabled(false);
                            holder.iv_zan.setImageResource(R.drawable.zzq1);
                            // For example, if info.count is 5, the bar moves to 6 and the text
                            // reads 6票, while info.count itself stays 5.
                            holder.progress_bar.setProgress(holder.progress_bar.getProgress() + 1);
                            holder.tv_progress.setText((info.count + 1) + "票");
                            // Setting userChoose makes later binds show the voted state, and
                            // counts this item toward the maxItems limit in the click loop.
                            info.userChoose = 1;
                        }
                    }

                    @Override
                    protected CommonListJson<CaseDetail> doInBackground(String... params) {
                        Log.e("111", info.tId + "---" + pid + "---" + GloableParams.user.getUserId());
                        // Runs on a background thread. It needs GloableParams.user to be set, and
                        // sends tId as a string.
                        return NetUtils.CaseVote(context, info.tId + "", pid, GloableParams.user.getUserId());
                    }
                }.execute();
            }
        });
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        TextView tv_name;
        TextView tv_progress;
        ProgressBar progress_bar;
        ImageView iv_zan;

        private ViewHolder(View convertView) {
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_progress = (TextView) convertView.findViewById(R.id.tv_progress);
            progress_bar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
            iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
        }

        /**
         * Returns the view's tag as the holder when present; otherwise builds a new one. This
         * method does not store the new holder as the tag.
         */
        public static ViewHolder getHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
            }
            return holder;
        }
    }
}
