/*
 * Loads A·love exercise activities into a plain ListView, either for everyone (request type 0,
 * sent as user id "0") or for the logged-in user. The request type is stored in the fragment
 * arguments and read back in onCreate, so it is still there when the system re-creates the
 * fragment. One background request with NetUtils.aLoveActivityService runs while a circular
 * progress view is shown. Tapping a row opens the exercise details, with an exersign value that
 * depends on the request type.
 */
package com.cyrirex.ruijin.fragment;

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
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.ALoveActivityAdapter;
import com.cyrirex.ruijin.alove.ALoveExerciseDetailsActivity;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TAxlActive;
import com.cyrirex.ruijin.utils.BaseUtils;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;


/**
 * A·love锻炼预览Fragment
 */
public class ForeshowFragment extends Fragment {

	private View view;
	// 请求类型
	private int requestType;
	// 请求需要的参数
	private int page = 1;
	/**
	 * Only page 1 is ever requested, so this size caps how many rows one request asks for.
	 */
	private int pageSize = 99;
	private String userId;

	private ListView list_view;
	private CircularProgressView progress_view;
	private ImageView head_img;

	private Intent intent;
	private int addressTotal;
	private ALoveActivityAdapter adapter;

	/**
	 * Also the system's way to make the fragment anew after a rotation or a restore: onCreate
	 * reads the type back from the arguments.
	 */
	public ForeshowFragment() {
	}

	// 构造方法
	public ForeshowFragment(int requestType) {
		// Packs the type into the arguments instead of a field, so that onCreate can recover it
		// after a restore.
		setArguments(BaseUtils.requestTypeArgs(requestType));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A nonzero type reads the user id from GloableParams.user, so that user must already be
		// set before such a fragment is created.
		int requestType = BaseUtils.requestType(this);
		this.requestType = requestType;
		if (requestType == 0) {
			this.userId = "0";
		} else {
			this.userId = GloableParams.user.getUserId();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout params come only from the layout file.
		view = View.inflate(getActivity(), R.layout.base_list_view, null);
		initView();
		initData();
		initListener();
		return view;
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		list_view = (ListView) view.findViewById(R.id.list_view);
		progress_view = (CircularProgressView) view
				.findViewById(R.id.progress_view);
		head_img = (ImageView) view.findViewById(R.id.iv_head_img);
		// The shared list layout includes a head image that this screen hides.
		head_img.setVisibility(View.GONE);
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		AsyncTask<String, Integer, CommonListJson<TAxlActive>> task = new AsyncTask<String, Integer, CommonListJson<TAxlActive>>() {
			protected void onPreExecute() {
				progress_view.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}

			protected CommonListJson<TAxlActive> doInBackground(String... params) {
				return NetUtils.aLoveActivityService(getActivity(), params[0],
						params[1], params[2]);
			};

			protected void onPostExecute(CommonListJson<TAxlActive> result) {
				if (result != null) {
					// Same branching as the other list fragments: the first successful result
					// builds the adapter, and later ones append to it.
					if (adapter == null && result.getSuccess() == true) {
						adapter = new ALoveActivityAdapter(getActivity(),
								result.getRows());
						list_view.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						addressTotal = result.getTotal();
					} else if (adapter != null && result.getSuccess() == true) {
						addressTotal = result.getTotal();
						adapter.addMoreDomain(result.getRows());
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(getActivity(), "连接服务器失败", Toast.LENGTH_SHORT)
							.show();
				}
				// Hidden on every outcome, including a null result.
				progress_view.setVisibility(View.GONE);
				super.onPostExecute(result);
			}
		};
		// Three values: page, page size and the user id chosen in onCreate.
		task.execute(new String[] { page + "", pageSize + "", userId });
	}

	/**
	 * 添加监听
	 */
	private void initListener() {
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getActivity(),
						ALoveExerciseDetailsActivity.class);
				intent.putExtra("exercise",
						adapter.getItem(position));
				// "3" for the everyone list and "2" for the current user's list.
				if (requestType == 0) {
					intent.putExtra("exersign", "3");
				} else {
					intent.putExtra("exersign", "2");
				}
				startActivity(intent);
			}
		});
	}
}
