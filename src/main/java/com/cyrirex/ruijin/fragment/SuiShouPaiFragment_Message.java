/*
 * Lists the current user's messages in an XListView with pull-to-refresh and loading of more pages
 * at the bottom. A tap looks up the exposure or activity the message points to and opens its
 * detail screen. fillData posts user id, page and row count; the first success creates the adapter
 * and later ones append. onRefresh resets to page 1 and empties the adapter, and
 * onScrollStateChanged moves to the next page when the list is scrolled to its end. All three
 * background tasks share one ProgressDialog and the page, isLoading and addressTotal fields.
 */
package com.cyrirex.ruijin.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.ActivitiesDetailActivity;
import com.cyrirex.ruijin.activity.ProcessedActivity;
import com.cyrirex.ruijin.adapter.MessageAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.domain.TSspMess;
import com.cyrirex.ruijin.domain.TsspExposure;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.XListView;

import java.util.Date;

public class SuiShouPaiFragment_Message extends Fragment implements
		XListView.IXListViewListener, AbsListView.OnScrollListener {
	private View view;
	private XListView xv_suishoupai_message;

	private MessageAdapter adapter;
	private ProgressDialog pd;
	private int page = 1;
	/**
	 * Row count per message page sent by fillData; pagesize below is used only by the two detail
	 * lookups.
	 */
	private String rows = "4";
	private String pagesize="2";
	/**
	 * Sent as the type by pollingExposure; activityExposure sends "0" in the same slot.
	 */
	private String type="1";
	/**
	 * Boxed flag, true from onPreExecute until onPostExecute of a message load.
	 */
	private Boolean isLoading;
	private int addressTotal;
	private Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_suishoupai_message, container,
				false);
		init();
		fillData();
		return view;

	}

	public void init() {
		// One dialog is shared by the list load and both lookups, and each task shows and
		// dismisses it.
		pd = new ProgressDialog(getActivity());
		xv_suishoupai_message = (XListView) view.findViewById(R.id.xv_suishoupai_message);
		// The scroll listener triggers loading the next page, and the XListView listener routes
		// pull-to-refresh to onRefresh.
		xv_suishoupai_message.setOnScrollListener(this);
		xv_suishoupai_message.setXListViewListener(this);
	}

	public void fillData() {
		new AsyncTask<String, Integer, CommonListJson<TSspMess>>() {

			protected void onPreExecute() {
				isLoading = true;
				pd.setMessage(getString(R.string.data_loading));
				pd.show();
				pd.setCancelable(false);
				super.onPreExecute();
			};

			@Override
			protected void onPostExecute(final CommonListJson<TSspMess> result) {
				if (result != null) {
					// Same pattern as the page counter: create on the first success, append on
					// later ones, so a refresh reuses the emptied adapter.
					if (adapter == null && result.getSuccess()) {
						adapter = new MessageAdapter(getActivity(), result.getRows());
						xv_suishoupai_message.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
					// Ends the pull-to-refresh state and shows the time of this load under the
					// header.
					xv_suishoupai_message.stopRefresh();
					xv_suishoupai_message.setRefreshTime(new Date()
							.toLocaleString());
					// Set again after each non-null result, replacing the earlier listener; it
					// reads adapter when tapped, so it sees any rows appended since.
					xv_suishoupai_message
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								// Positions here are one more than the adapter index, the same
								// offset the bottom check in onScrollStateChanged uses; tapping
								// the first message gives position 1 and item 0.
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, final int position, long id) {
									// message type 0 opens an exposure, 1 opens an activity
									if (adapter.getItem(position-1).getMessType() == 0) {
										pollingExposure(adapter.getItem(position-1).getOptionId());
									}else if (adapter.getItem(position-1).getMessType() == 1) {
										activityExposure(adapter.getItem(position-1).getOptionId());
									}
								}
							});
				} else {
					// A null result counts as a network failure; the refresh state is still
					// stopped so the header does not stay pulled.
					Toast.makeText(getActivity(), R.string.net_faild,
							Toast.LENGTH_LONG).show();
					xv_suishoupai_message.stopRefresh();
				}
				// Cleared on both paths so a later scroll to the bottom can load again.
				isLoading = false;
				pd.dismiss();
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TSspMess> doInBackground(
					String... params) {
				// Params in execute order are user id, page, rows; the first load sends the id,
				// "1", "4".
				return NetUtils.suiMessageResult(getActivity(),
						params[0],params[1], params[2]);
			}
		}.execute(new String[] {GloableParams.user.getUserId() + "",page +"", rows});
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when no load is running, an adapter exists and scrolling has stopped at the
		// end. With 4 rows and one leading row, the last visible position is 4, which equals the
		// count.
		if (!isLoading && adapter != null && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
		// 判断滚动到底部
				&& view.getLastVisiblePosition() == adapter.getCount()) {
			// All rows are in when the count equals the server total, for example 4 of 4; a toast
			// is shown and no request is made.
			if (adapter.getCount() == addressTotal) {
				Toast.makeText(getActivity(), R.string.data_all_load, Toast.LENGTH_SHORT).show();
				return;
			}
			// The next page is appended to the adapter through the else branch in onPostExecute.
			page++;
			fillData();
		}

	}

	@Override
	public void onRefresh() {
		// Page 1 replaces the rows rather than adding to them, because the adapter is emptied
		// first and the new rows go into it.
		page = 1;
		if (adapter != null && adapter.getCount() > 0) {
			adapter.clearData();
		}
		fillData();
	}

	/**
	 * Fetches the exposure with the given optionId, sending "1", pagesize, user id, type and the
	 * id in that order, and opens ProcessedActivity with the first row under "expose".
	 */
	public void pollingExposure(final int optionId) {
		new AsyncTask<String, Integer, CommonListJson<TsspExposure>>(){
			@Override
			protected void onPreExecute() {
				pd.setMessage(getActivity().getString(R.string.data_loading));
				pd.show();
				pd.setCancelable(false);
				super.onPreExecute();
			}
			@Override
			protected void onPostExecute(CommonListJson<TsspExposure> result) {
				if (result != null && result.getRows() != null) {
					// An unsuccessful answer shows the server's message and returns early, so the
					// dialog is dismissed here instead of below.
					if (!result.getSuccess()) {
						Toast.makeText(getActivity(), result.getMessage(),Toast.LENGTH_LONG).show();
						pd.dismiss();
						return;
					}
					intent = new Intent(getActivity(), ProcessedActivity.class);
					intent.putExtra("expose", result.getRows().get(0));
					startActivity(intent);
				}else {
					// A null result shows the network failure text; a result without rows shows
					// the server's message.
					Toast.makeText(getActivity(), result == null ? getString(R.string.net_faild) : result.getMessage(), Toast.LENGTH_LONG).show();
				}
				pd.dismiss();
				super.onPostExecute(result);
			}
			
			@Override
			protected CommonListJson<TsspExposure> doInBackground(String... params) {
				return NetUtils.convenientlyTake(getActivity(),  params[0] , params[1] ,
						params[2] , params[3] ,params[4]);
			}
		}.execute(new String[] { "1" , pagesize , GloableParams.user.getUserId() , type , optionId + "" });
	}

	/**
	 * Same lookup shape as pollingExposure with "0" in the type slot; opens
	 * ActivitiesDetailActivity with the first row under "activitys".
	 */
	public void activityExposure(final int optionId)
	{
		new AsyncTask<String, Integer, CommonListJson<TSspActive>>(){

			@Override
			protected void onPreExecute() {
				pd.setMessage(getActivity().getString(R.string.data_loading));
				pd.show();
				pd.setCancelable(false);
				super.onPreExecute();
			}
			@Override
			protected void onPostExecute(CommonListJson<TSspActive> result) {
				if (result  != null) {
					intent = new Intent(getActivity(),
							ActivitiesDetailActivity.class);
					intent.putExtra("activitys", result.getRows().get(0));
					startActivity(intent);
				}else {
					Toast.makeText(getActivity(), R.string.net_faild, Toast.LENGTH_LONG).show();
				}
				pd.dismiss();
				super.onPostExecute(result);
			}
			@Override
			protected CommonListJson<TSspActive> doInBackground(String... params) {
				return NetUtils.allActivityTake(getActivity(), params[0] , params[1] ,
						params[2] , params[3] ,params[4]);
			}
		}.execute(new String[] { "1" , pagesize , GloableParams.user.getUserId(), "0" , optionId + "" });
	}
}
