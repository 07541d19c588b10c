/*
 * Shows one page of list rows fetched from a network service, and opens a detail screen when a row
 * is tapped. onCreate turns the request type from the fragment arguments into the user id sent
 * with the request. onCreateView inflates the shared list layout, binds its views, starts one
 * background load of page 1 with six rows and then attaches the tap handler. The load builds the
 * adapter from the first successful result, or appends rows if an adapter already exists, and
 * keeps isLoading true only while a request is running.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.ALoveBrandAdapter;
import com.cyrirex.ruijin.alove.ALoveBrandDetailsActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlOrgan;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.BaseUtils;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;


public class PlotManFragment extends Fragment {

	private ProgressDialog pd;
	private ListView list_view;
	/**
	 * Sent as the first request parameter; with pageSize 6 it asks for the first six rows.
	 */
	private int page = 1;
	private int pageSize = 6;
	private ALoveBrandAdapter adapter;
	private TSspActive type;
	private Intent intent;
	private View view;
	private ImageView iv_head_img;
	private CircularProgressView progress_view;
	private boolean isLoading;
	private int requestType;
	private String userId;
	/**
	 * Row total reported by the server, stored from each successful result.
	 */
	private int addressTotal;

	/**
	 * Also the system's way to make the fragment anew after a rotation or a restore: onCreate
	 * reads the type back from the arguments.
	 */
	public PlotManFragment() {
	}

	/**
	 * A requestType of 0 sends userId "0", so the list is not tied to a user. Any other value
	 * reads the id from GloableParams.user when the fragment is created, so a user must already be
	 * set by then.
	 */
	public PlotManFragment(int requestType) {
		super();
		setArguments(BaseUtils.requestTypeArgs(requestType));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int requestType = BaseUtils.requestType(this);
		this.requestType = requestType;
		if (requestType == 0) {
			userId = "0";
		} else {
			userId = GloableParams.user.getUserId();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root of base_list_view gets no layout params from a
		// container.
		view = View.inflate(getActivity(), R.layout.base_list_view, null);
		initView();
		initData();
		// Set after the load starts; the list has no rows until the adapter is set, so adapter is
		// non-null whenever a tap arrives.
		initListener();
		return view;
	}

	private void initView() {
		list_view = (ListView) view.findViewById(R.id.list_view);
		iv_head_img = (ImageView) view.findViewById(R.id.iv_head_img);
		// The shared layout has a header image, and it stays hidden in this list.
		iv_head_img.setVisibility(View.GONE);
		progress_view = (CircularProgressView) view
				.findViewById(R.id.progress_view);
	}

	private void initData() {
		new AsyncTask<String, Integer, CommonListJson<TAxlOrgan>>() {
			protected void onPreExecute() {
				// Set on the UI thread before the request and cleared in onPostExecute after
				// either outcome.
				isLoading = true;
				pd = new ProgressDialog(getActivity());
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				// The circular spinner is the visible loading cue and is hidden again in
				// onPostExecute on every path.
				progress_view.setVisibility(View.VISIBLE);
				super.onPreExecute();
			};

			@Override
			protected void onPostExecute(CommonListJson<TAxlOrgan> result) {
				if (result != null) {
					// The first successful result creates and attaches the adapter, and later ones
					// append to it; a null or unsuccessful result leaves the list as it was.
					if (adapter == null && result.getSuccess()) {
						adapter = new ALoveBrandAdapter(getActivity(),
								result.getRows());
						list_view.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
				}
				progress_view.setVisibility(View.GONE);
				isLoading = false;
				super.onPostExecute(result);
			};

			@Override
			protected CommonListJson<TAxlOrgan> doInBackground(
					String... params) {// 参数 page pagesize userId
				// Runs off the UI thread; the params come in execute order as page, pageSize,
				// userId, for example "1", "6", "0" when requestType is 0.
				return NetUtils.PlotManService(getActivity(), params[0],
						params[1], params[2]);
			}
		}.execute(new String[] { page + "", pageSize + "", userId });
	}

	private void initListener() {
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getActivity(),
						ALoveBrandDetailsActivity.class);
				// The list has no header rows here, so the tap position is the adapter index as it
				// is.
				intent.putExtra("brand", adapter.getItem(position));
				// The detail screen gets requestType plus one as text, so type 0 sends "1" and
				// type 1 sends "2".
				intent.putExtra("voltype", (requestType + 1) + "");
				startActivity(intent);

			}
		});

	}

}
