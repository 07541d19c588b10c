/*
 * Lists organisation records of one request type fetched from the network, and opens a details
 * screen for a tapped row. The type is carried in the fragment arguments, and onCreate reads it
 * back and chooses the user id from it. onCreateView inflates the layout, hides the header image,
 * starts one load of page 1 with 6 rows, and then wires the item click, which passes the tapped
 * record and a type code on to the details screen.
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


public class ALoveBrandFragment extends Fragment{
	private View view;
	private ListView list_view;
	private ALoveBrandAdapter adapter;
	private ProgressDialog pd;
	/**根据不同的爱心品牌参与类型传入的不同的参数*/
	private int requestType ;
	//爱心品牌传入的参数
	private int page = 1;
	private int pageSize = 6 ;
	private String userId ;
	private Intent intent;
	/** 此条数据总量 */
	private int addressTotal;
	/** 是否已加载 */
	private boolean isLoading;
	private ImageView iv_head_img;
	private TSspActive type;
	
	/**
	 * Also the system's way to make the fragment anew after a rotation or a restore: onCreate
	 * reads the type back from the arguments.
	 */
	public ALoveBrandFragment() {
	}

	/**
	 * Stores the type in the arguments bundle rather than in a field, so onCreate reads it the
	 * same way in both constructions.
	 */
	public ALoveBrandFragment(int requestType) {
		setArguments(BaseUtils.requestTypeArgs(requestType));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int requestType = BaseUtils.requestType(this);
		this.requestType = requestType;	
		// Type 0 sends user id "0"; any other type reads GloableParams.user, which must then be
		// set.
		if (requestType == 0) {
			userId = "0";
		} else {
			userId = GloableParams.user.getUserId();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.base_list_view, null);
		initView();
		initData();
		initListener();
		return view;
	}

	private void initView() {
		list_view = (ListView) view.findViewById(R.id.list_view);
		iv_head_img = (ImageView)view.findViewById(R.id.iv_head_img);
		iv_head_img.setVisibility(View.GONE);
	}

	private void initData() {
		new AsyncTask<String, Integer, CommonListJson<TAxlOrgan>>(){
			@Override
			protected void onPreExecute() {
				isLoading = true;
				pd = new ProgressDialog(getActivity());
				pd.setMessage(getString(R.string.data_loading));
				pd.setCancelable(false);
				super.onPreExecute();
			}
			
			@Override
			protected void onPostExecute(CommonListJson<TAxlOrgan> result) {
				if(result != null){
					// The first successful result creates the adapter, and later ones append to
					// it. A null or unsuccessful result leaves the list as it was, and isLoading
					// is cleared in every case.
					if (adapter == null && result.getSuccess()) {
						adapter = new ALoveBrandAdapter(getActivity(), result.getRows());
						list_view.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess()){
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
				}
				isLoading = false;
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TAxlOrgan> doInBackground(String... params) {
				// Arguments arrive as strings in execute's order: page, pageSize, userId,
				// requestType.
				return NetUtils.aLoveBrandService(getActivity(), params[0], params[1], params[2], params[3]);
			}
		}.execute(page+"",pageSize+"",userId,requestType+"");
	}

	private void initListener() {
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getActivity(),
						ALoveBrandDetailsActivity.class);
				intent.putExtra("brand",
						adapter.getItem(position));
				// requestType + 1 is added as an int before string concatenation, so type 2 sends
				// "3".
				intent.putExtra("voltype", requestType + 1 + "");
				startActivity(intent);
			}
		});
		
	}

}
