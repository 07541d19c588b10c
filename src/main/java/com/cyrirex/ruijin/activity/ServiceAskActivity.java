/*
 * Shows a service-consultation form under a header filled from one content item fetched from the
 * server, and posts the user's name, phone, mail and message. onCreate binds the views, starts the
 * header request and then attaches the click handlers. The header task writes into views found in
 * initView, so binding must come first. Submit validates the fields, URL-encodes name and content,
 * and hands everything to submitAsk, which closes the screen on a successful reply. Unlike the
 * other screens here, it extends Activity directly rather than BasicActivity.
 */
package com.cyrirex.ruijin.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TQytSingleContent;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 服务咨询
 */
public class ServiceAskActivity extends Activity {
    private ImageView iv_menu_left, iv_menu_right;
    private TextView tv_menu_centre;
    private RelativeLayout rl_menu_all;
    // 顶部模块
    private TextView tv_ebuilddetails_title, tv_ebuilddetails_context;

    private EditText et_content, et_name, et_tel, et_mail;
    private Button btn_lease_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_ask);
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_tel = (EditText) findViewById(R.id.et_tel);
        et_mail = (EditText) findViewById(R.id.et_mail);
        btn_lease_submit = (Button) findViewById(R.id.btn_lease_submit);

        iv_menu_left=(ImageView)findViewById(R.id.iv_menu_left);
        iv_menu_right=(ImageView)findViewById(R.id.iv_menu_right);
        tv_menu_centre=(TextView)findViewById(R.id.tv_menu_centre);

        et_content = (EditText) findViewById(R.id.et_content);

        tv_menu_centre.setText("服务咨询");
        tv_menu_centre.setTextColor(getResources().getColor(android.R.color.black));
        iv_menu_right.setVisibility(View.INVISIBLE);
        iv_menu_left.setImageResource(R.drawable.top_icon_ll);
        rl_menu_all=(RelativeLayout)findViewById(R.id.rl_menu_all);
        rl_menu_all.setBackgroundColor(0xFFFFFFFF);

        tv_ebuilddetails_title = (TextView) findViewById(R.id.tv_ebuilddetails_title);
        tv_ebuilddetails_context = (TextView) findViewById(R.id.tv_ebuilddetails_context);
        tv_ebuilddetails_title.setPadding(0, 0, 0, 0);
    }

    /**
     * 填充数据
     */

    private void initData() {
        // 网络请求数据
        String scode = GloableParams.SCROLL_SCODE.CERTIFICATES_SCROLL;
        // Page 1 with size 1 asks for only the one row whose name and description fill the header.
        String pageNo = "1";
        String pageSize = "1";
        new AsyncTask<String, Integer, CommonListJson<TQytSingleContent>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(CommonListJson<TQytSingleContent> result) {
                // A null reply or an empty row list leaves the header views as they were laid out.
                if (result != null && result.getRows() != null && !result.getRows().isEmpty()) {
                    tv_ebuilddetails_title.setText(result.getRows().get(0).getName());
                    tv_ebuilddetails_context.setText(result.getRows().get(0).getDesction());
                }
                super.onPostExecute(result);
            }


            @Override
            protected CommonListJson<TQytSingleContent> doInBackground(String... params) {
                return NetUtils.getCommerecDetails(ServiceAskActivity.this, params[0], params[1], params[2]);
            }
        }.execute(pageNo, pageSize, scode);
    }

    /**
     * The submit button drives validation and submitAsk; the left header icon only finishes the
     * screen.
     */
    private void initListener() {
        btn_lease_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_name.getText().toString().trim();
                String phone = et_tel.getText().toString().trim();
                String mail = et_mail.getText().toString().trim();
                String content = et_content.getText().toString().trim();
                // Name, phone and content are required after trimming, while mail may be empty.
                // The phone must pass either the mobile-number check or the phone check from
                // MyTextUtils.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(content)) {
                    if (MyTextUtils.isMobileNO(phone) || MyTextUtils.isPhone(phone)) {
                        try {
                            // Only name and content are URL-encoded as UTF-8; phone and mail are
                            // sent as typed. Every Java platform must support UTF-8, so the catch
                            // branch is not expected to run.
                            name = URLEncoder.encode(name, "UTF-8");
                            content = URLEncoder.encode(content, "UTF-8");
                            submitAsk(name, phone, mail, content);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(ServiceAskActivity.this, "请检查号码是否正确", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ServiceAskActivity.this, "请检查信息是否录入完整", Toast.LENGTH_SHORT).show();
                }

            }
        });
        iv_menu_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 提交服务咨询信息
     */
    private void submitAsk(final String name, final String phone, final String mail, final String content) {
        // The task reads its values from the execute arguments; the final parameters only supply
        // them.
        new AsyncTask<String, Integer, CommonJson<String>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(CommonJson<String> result) {
                // Success needs both a reply and its success flag; a null reply and a reported
                // failure show the same failure toast.
                if (result != null && result.getSuccess()) {
                    Toast.makeText(ServiceAskActivity.this, "咨询成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ServiceAskActivity.this, "咨询失败", Toast.LENGTH_SHORT).show();
                }
                super.onPostExecute(result);
            }

            @Override

            protected CommonJson<String> doInBackground(String... params) {
                return NetUtils.submitQYTAsk(ServiceAskActivity.this, params[0], params[1], params[2], params[3], params[4]);
            }
        }.execute(name, phone, mail, GloableParams.user.getUserId(), content);
    }
}
