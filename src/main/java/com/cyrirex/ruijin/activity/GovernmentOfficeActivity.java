/*
 * Builds a tabbed public-services screen: a strip of category tabs above a ViewPager whose first
 * page is a home page and whose other pages are one paged, pull-to-refresh list per category. The
 * home page holds a banner carousel, four shortcut entries and a service list. setListener fetches
 * the categories, builds one title, page and tab for home plus each category, and then calls
 * getOther. getOther wires page selection to tab highlighting and to getTitleContext, loads the
 * banner and starts the auto-scroll thread. The fields page, sign, hcId, overall and
 * governmentAdapter are shared by getTitleContext, onRefresh and onScrollStateChanged, and the
 * auto-scroll thread moves the banner through viewHandler until onDestroy sets destroyed.
 */
package com.cyrirex.ruijin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.AdvAdapter;
import com.cyrirex.ruijin.adapter.DealwithJobWorkAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TImage;
import com.cyrirex.ruijin.domain.TZwtHelp;
import com.cyrirex.ruijin.domain.TZwtHelpClass;
import com.cyrirex.ruijin.domain.ZJob;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.utils.ShareUtils;
import com.cyrirex.ruijin.view.XListView;
import com.cyrirex.ruijin.view.XListView.IXListViewListener;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 政务大厅Activity
 */
public class GovernmentOfficeActivity extends BasicActivity implements OnClickListener, OnScrollListener, IXListViewListener {
    /**
     * Sent as the page size of category list requests in getTitleContext, while pageSize serves
     * the home list and the job check.
     */
    private String pageSizes;// 每页显示最大条数
    private DealwithJobWorkAdapter dealWith;
    private LinearLayout ll_government_work, ll_government_online, ll_goverment_research, ll_goverment_job_wanted;
    private ListView lv_government_page;
    private TextView tv_menu_centre, tv_government_college_content;
    private ImageView iv_menu_left, iv_small_circle, iv_menu_right;
    private ViewPager vp_view_pager;
    private List<ImageView> images;
    private ImageView iv, imageView;
    private TImage tImage;
    private ViewGroup group;
    private ImageView[] imageViews;
    private AdvAdapter adapter;
    /**
     * Banner items from the last scroll-image response; index i matches the image with id i, the
     * dot imageViews[i] and banner page i.
     */
    private List<TImage> rows;
    /**
     * Holds the indexes 0..n-1 of the banner images, which myOnclick compares against a clicked
     * view's id.
     */
    private ArrayList<Integer> ID;
    private LayoutInflater inflater;
    private Intent intent;
    /**
     * True while a category request runs; onScrollStateChanged ignores scroll stops until
     * onPostExecute clears it.
     */
    private boolean isLoading;
    // 滚动显示和点击
    private List<View> ls = new ArrayList<View>();
    private List<String> title = new ArrayList<String>();
    /**
     * Index of the banner page the auto-scroll thread shows next; both that thread and the main
     * thread write it.
     */
    private AtomicInteger what = new AtomicInteger(0);
    private boolean isContinue = true;
    private volatile boolean destroyed;// 界面销毁后轮播线程结束
    private XListView lv_viewpage_two;
    private TextView tv_titilt;//标题
    private int page = 1;//下标第几页
    /**
     * Entry a-1 belongs to pager page a, because the home page has no XListView in this list.
     */
    private List<XListView> listView = new ArrayList<XListView>();//list集合放listview
    private List<TZwtHelp> info;
    private DealwithJobWorkAdapter governmentAdapter;
    private List<ZJob> zJobs;
    /**
     * Request parameters for the home list, read from string resources in initView.
     */
    private String id, pageSize;
    /**
     * 0 means the next category result replaces the adapter and 1 means it is appended; every page
     * change resets it to 0.
     */
    private int sign = 0;//标志位
    private ViewPager viewpager_goverment;
    private CircularProgressView progress_view;
    /**
     * facilitateTotal is the total count of the last list response, overall the current pager
     * page, and hcId the category id of that page (0 on home).
     */
    private int facilitateTotal, overall, hcId;
    private List<TZwtHelpClass> results;//标题
    private HorizontalScrollView lv_government_main;
    /**
     * Tab indexes 0..n-1, equal to the ids given to the tab TextViews.
     */
    private ArrayList<Integer> mID;
    private float mWindowswidth;
    private LinearLayout mView_linear;//加载 标题布局
    private List<TextView> texts;
    /**
     * Selected pager index, read by mScrollToButton to scroll the tab strip.
     */
    private int mVag;//区分点击
    /**
     * Milliseconds between automatic banner advances.
     */
    private static final long TIME_INTERVAL = 1000;

    /**
     * Binds the top bar and containers and reads request parameters from resources; tabs and pages
     * are built later, once categories arrive.
     */
    protected void initView() {
        setContentView(R.layout.activity_governmentoffice);
        tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
        iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
        iv_menu_left.setImageResource(R.drawable.top_icon_l);
        tv_menu_centre.setText(getString(R.string.tv_main_government));
        viewpager_goverment = (ViewPager) findViewById(R.id.viewpager_goverment);
        lv_government_main = (HorizontalScrollView) findViewById(R.id.lv_government_main);
        lv_government_main.arrowScroll(View.FOCUS_LEFT);
        lv_government_main.arrowScroll(View.FOCUS_RIGHT);
        progress_view = (CircularProgressView) findViewById(R.id.progress_view);
        mView_linear = (LinearLayout) findViewById(R.id.view_linear);
        pageSizes = getString(R.string.govermentoffice_size);
        pageSize = getString(R.string.goverment_size);
        id = getString(R.string.goverment_id);
        inflater = getLayoutInflater();
        mWindowswidth = getWindowWidth();
        texts = new ArrayList<TextView>();
        mID = new ArrayList<Integer>();
        addActivity(this);
    }

    /**
     * Needs results, ls, title, texts and listView filled by setListener's request, which calls
     * it. lv_government_page and the other home views stay null until it runs.
     */
    public void getOther() {
        // Only after categories loaded; the auto-scroll thread below starts either way but idles
        // while imageViews is null.
        if (results != null) {
            // 加载布局
            viewpager_goverment.setAdapter(new AdvAdapter(ls));
            // 加载标题、点击事件
            viewpager_goverment.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // texts and title have the same size because setListener builds both in one
                    // loop.
                    for (int a = 0; a < title.size(); a++) {
                        texts.get(a).setTextSize(18);
                        texts.get(a).setTextColor(Color.BLACK);
                    }
                    // Switching category starts again at page 1 and makes the next result replace
                    // the adapter rather than append to it.
                    sign = 0; // 标志位
                    page = 1;// 页码数
                    texts.get(position).setTextColor(0xFFFE0000);
                    mVag = position;
                    viewHandler.post(mScrollToButton);
                    // Page 0 is home, whose list fillData loads; page p maps to results.get(p-1),
                    // so selecting page 2 loads results[1] into listView[1].
                    if (position > 0) {
                        hcId = results.get(position - 1).getHcId();
                        getTitleContext(hcId, position);
                    } else {
                        hcId = 0;
                    }
                    overall = position;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // 首页
            lv_government_page = (ListView) ls.get(0).findViewById(R.id.lv_government_page);
            tv_government_college_content = (TextView) ls.get(0).findViewById(R.id.tv_government_college_content);
            ll_goverment_job_wanted = (LinearLayout) ls.get(0).findViewById(R.id.ll_goverment_job_wanted);
            iv_small_circle = (ImageView) ls.get(0).findViewById(R.id.iv_small_circle);
            iv_small_circle.setVisibility(View.INVISIBLE);
            iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
            ll_government_work = (LinearLayout) ls.get(0).findViewById(R.id.ll_government_work);
            ll_government_online = (LinearLayout) ls.get(0).findViewById(R.id.ll_government_online);
            ll_goverment_research = (LinearLayout) ls.get(0).findViewById(R.id.ll_goverment_research);

            ll_government_online.setOnClickListener(this);
            ll_government_work.setOnClickListener(this);
            ll_goverment_research.setOnClickListener(this);
            ll_goverment_job_wanted.setOnClickListener(this);

            iv_menu_right.setVisibility(View.GONE);
            // 顶部广告滚动条
            vp_view_pager = (ViewPager) ls.get(0).findViewById(R.id.vp_view_pager);
            group = (ViewGroup) ls.get(0).findViewById(R.id.viewGroup);

            // Loads the banner items and builds one image and one indicator dot per item.
            new AsyncTask<String, Integer, CommonListJson<TImage>>() {
                @Override
                protected void onPreExecute() {
                    pd.setMessage(getString(R.string.data_loading));
                    super.onPreExecute();
                }

                @Override
                protected CommonListJson<TImage> doInBackground(
                        String... params) {
                    return NetUtils.getScrollImage(GovernmentOfficeActivity.this, params[0]);
                }

                protected void onPostExecute(CommonListJson<TImage> result) {
                    if (result != null) {
                        rows = result.getRows();
                        ID = new ArrayList<Integer>();// 点击事件
                        images = new ArrayList<ImageView>();// 广告图片
                        if (rows != null && !rows.equals("")) {
                            imageViews = new ImageView[rows.size()];// 显示的图片数量
                            for (int i = 0; i < rows.size(); i++) {
                                tImage = rows.get(i);
                                iv = new ImageView(GovernmentOfficeActivity.this);
                                String imageUrl = getString(R.string.image_url)
                                        + tImage.getPic();
                                iv.setScaleType(ScaleType.FIT_XY);
                                // The id doubles as the index into rows, which myOnclick relies
                                // on.
                                iv.setId(i);
                                ID.add(i);
                                ImageLoader.getInstance().displayImage(
                                        imageUrl, iv, optionss);

                                images.add(iv);
                                // 设置点击事件
                                iv.setOnClickListener(GovernmentOfficeActivity.this);
                                imageView = new ImageView(GovernmentOfficeActivity.this);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                lp.setMargins(15, 8, 15, 8);
                                imageView.setLayoutParams(lp);
                                // The first dot is highlighted because the banner starts on page
                                // 0.
                                if (i == 0) {
                                    imageView.setBackgroundResource(R.drawable.imgch_1);
                                    imageViews[i] = imageView;
                                } else {
                                    imageView.setBackgroundResource(R.drawable.imgch_2);
                                    imageViews[i] = imageView;// 获取图片对象
                                }
                                group.addView(imageViews[i]);
                                // 设置监听事件
                                if (ID.size() != 0) {
                                    for (int a = 0; a < ID.size(); a++) {
                                        images.get(a).setOnClickListener(new myOnclick());
                                    }
                                }
                                // Adapter and size are reapplied on each pass; after the last pass
                                // the adapter holds all images.
                                adapter = new AdvAdapter(images);
                                vp_view_pager.setAdapter(adapter);
                                vp_view_pager.setOnPageChangeListener(new GuidePageChangeListener());
                                // 设置高度
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vp_view_pager.getLayoutParams();
                                layoutParams.width = getWindowWidth();
                                // Keeps a 360:216 ratio, e.g. a 1080 px wide window gives a 648 px
                                // high banner.
                                layoutParams.height = getWindowWidth() * 216 / 360;
                                vp_view_pager.setLayoutParams(layoutParams);
                                tv_government_college_content.setText(rows.get(0).getTitle());
                            }
                        }
                    } else {
                        showToast(R.string.net_faild);
                    }

                    super.onPostExecute(result);
                }

            }.execute(new String[]{GloableParams.SCROLL_TYPE.Goverment_SCROLL});
        }
        // 自动启动线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!destroyed) {
                    if (isContinue && imageViews != null) {
                        // The second argument is an absolute uptime; 1000 ms lies in the past on a
                        // running device, so the message is handled as soon as the main thread is
                        // free and the pacing comes from whatOption's sleep.
                        viewHandler.sendEmptyMessageAtTime(what.get(), TIME_INTERVAL);
                        whatOption();
                    }
                	android.os.SystemClock.sleep(100);
                }
            }
        }).start();
    }

    /**
     * Fetches the categories (with an empty argument) and builds home plus one page per category,
     * then calls getOther; also makes the left menu icon finish the screen through onClick.
     */
    protected void setListener() {
        //标题栏
        new AsyncTask<String, Integer, CommonListJson<TZwtHelpClass>>() {
            @Override
            protected void onPreExecute() {
                pd.setMessage(getString(R.string.data_loading));
                pd.setCancelable(false);
                super.onPreExecute();
            }

            protected void onPostExecute(CommonListJson<TZwtHelpClass> result) {
                if (result != null) {
                    results = result.getRows();
                    int a = 0;
                    // Runs size()+1 times: pass 0 adds home and pass a adds category a-1; 3
                    // categories give 4 titles, 4 pages and 3 XListViews.
                    for (a = 0; a < result.getRows().size() + 1; a++) {
                        if (a == 0) {
                            title.add("首页");
                            ls.add(inflater.inflate(R.layout.activity_showpage1, null));
                        }
                        if (a > 0) {
                            title.add(result.getRows().get(a - 1).getTitle());
                            ls.add(inflater.inflate(R.layout.activity_showpage2, null));
                            //listview
                            lv_viewpage_two = (XListView) ls.get(a).findViewById(R.id.lv_viewpage_two);
                            lv_viewpage_two.setScrollbarFadingEnabled(true);
                            listView.add(lv_viewpage_two);
                        }
                    }
                    for (a = 0; a < title.size(); a++) {
                        tv_titilt = new TextView(GovernmentOfficeActivity.this);
                        tv_titilt.setText(title.get(a));
                        // The tab id equals its index, which onClick matches against mID to switch
                        // pages.
                        tv_titilt.setId(a);
                        mID.add(a);
                        texts.add(tv_titilt);
                        tv_titilt.setPadding(8, 0, 8, 0);
                        tv_titilt.setTextSize(18);
                        tv_titilt.setOnClickListener(GovernmentOfficeActivity.this);
                        mView_linear.addView(tv_titilt);
                    }
                    // The home tab starts highlighted, matching the pager's initial page 0.
                    texts.get(0).setTextColor(0xFFFE0000);
                    getOther();
                } else {
                    showToast("连接服务器失败");
                }
                super.onPostExecute(result);
            }

            @Override
            protected CommonListJson<TZwtHelpClass> doInBackground(String... params) {
                return NetUtils.getGovermentTitle(GovernmentOfficeActivity.this, params[0]);
            }
        }.execute("");
        iv_menu_left.setOnClickListener(this);
    }
    /**
     * Requests page, pageSizes, hcId and an empty string and fills the list of pager page
     * pagerPosition; sign decides replace versus append. Listeners on every category list are set
     * again on each call.
     */
    public void getTitleContext(int hcId, final int pagerPosition) {
        new AsyncTask<String, Integer, CommonListJson<TZwtHelp>>() {
            @Override
            protected void onPreExecute() {
                isLoading = true;
                pd.setMessage(getString(R.string.data_loading));
                super.onPreExecute();
            }

            @Override
            protected CommonListJson<TZwtHelp> doInBackground(String... params) {
                return NetUtils.getGrovermentServiceList(GovernmentOfficeActivity.this, params[0], params[1], params[2], params[3]);
            }

            protected void onPostExecute(CommonListJson<TZwtHelp> result) {
                if (result != null) {
                    // A single row without a name makes the whole result count as empty; the
                    // method returns before lists or isLoading change.
                    for (int a = 0; a < result.getRows().size(); a++) {
                        if (result.getRows().get(a).getName() == null) {
                            showToast("没有查询到");
                            return;
                        }
                    }
                    info = result.getRows();
                    if (sign == 0) {// 说明还没有绑定
                        // governmentAdapter is one field shared by all category pages, so it
                        // always belongs to the last selected category.
                        governmentAdapter = new DealwithJobWorkAdapter(GovernmentOfficeActivity.this, result.getRows());
                        if (pagerPosition > 0) {
                            listView.get(pagerPosition - 1).setAdapter(governmentAdapter);
                        }
                        governmentAdapter.notifyDataSetChanged();
                        sign = 1;// 说明已经绑定了，之后就执行else
                    } else {
                        if (governmentAdapter != null && result.getSuccess()) {
                            governmentAdapter.addMoreDomain(result.getRows());
                            governmentAdapter.notifyDataSetChanged();
                        }
                    }
                    // 加载第一页
                    if (pagerPosition == 0) {
                        listView.get(pagerPosition).setAdapter(governmentAdapter);
                        return;
                    } else {
                        // onScrollStateChanged compares the loaded count against this total to
                        // stop paging.
                        facilitateTotal = result.getTotal();
                        listView.get(pagerPosition - 1).stopRefresh();
                        listView.get(pagerPosition - 1).setRefreshTime(new Date().toLocaleString());
                    }

                } else {
                    showToast(R.string.net_faild);
                }
                isLoading = false;
                super.onPostExecute(result);
            }
        }.execute(new String[]{page + "", pageSizes, hcId + "", ""});
        // 加载listview
        for (int b = 0; b < listView.size(); b++) {
            //把监听设置在listview上
            listView.get(b).setXListViewListener(this);
            //设置监听滑动到最后一条加载更多
            listView.get(b).setOnScrollListener(this);
            // position - 1 turns the list position into the adapter index, and the item comes from
            // governmentAdapter, the adapter of the last selected category.
            listView.get(b).setOnItemClickListener(new OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    intent = new Intent(getApplicationContext(), DealWithWorkDetailsActivity.class);
                    intent.putExtra("goverInfo", governmentAdapter.getItem(position - 1));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows the spinner, checks for job updates and requests the first home list page using
     * pageSize and id from resources; the spinner is hidden when the request returns.
     */
    protected void fillData() {
        progress_view.setVisibility(View.VISIBLE);
        checkZpUpdate();//检查是否申请过职位
        new AsyncTask<String, Integer, CommonListJson<TZwtHelp>>() {
            @Override
            protected void onPreExecute() {
                pd.setMessage(getString(R.string.data_loading));
                super.onPreExecute();
            }

            @Override
            protected CommonListJson<TZwtHelp> doInBackground(String... params) {
                return NetUtils.getGrovermentServiceList(GovernmentOfficeActivity.this, params[0], params[1], params[2], params[3]);
            }

            protected void onPostExecute(CommonListJson<TZwtHelp> result) {
                // The home page's list exists only once the titles have loaded (getOther).
                if (result != null && lv_government_page != null) {
                    // The first successful result creates and attaches the home adapter; later
                    // successful results are appended to dealWith and update the total, provided
                    // adapter is set.
                    if (dealWith == null && result.getSuccess()) {
                        dealWith = new DealwithJobWorkAdapter(GovernmentOfficeActivity.this, result.getRows());
                        lv_government_page.setAdapter(dealWith);
                        facilitateTotal = result.getTotal();
                    } else {
                        if (adapter != null && result.getSuccess()) {
                            facilitateTotal = result.getTotal();
                            dealWith.addMoreDomain(result.getRows());
                            dealWith.notifyDataSetChanged();
                        }
                    }
                    // A failed call shows the server's message; a null result shows the network
                    // toast instead.
                    if (!result.getSuccess()) {
                        showToast(result.getMessage());
                    }
                    lv_government_page.setOnItemClickListener(new OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            intent = new Intent(GovernmentOfficeActivity.this,
                                    DealWithWorkDetailsActivity.class);
                            // Unlike the category lists, the home list uses position directly as
                            // the adapter index.
                            intent.putExtra("goverInfo", dealWith.getItem(position));
                            startActivity(intent);
                        }
                    });
                    lv_government_page.setScrollbarFadingEnabled(true);
                } else {
                    showToast(R.string.net_faild);
                }
                // Runs whether or not the result was usable, just before the spinner is hidden.
                NetUtils.Utility.setListViewHeightBasedOnChildren(lv_government_page);
                progress_view.setVisibility(View.GONE);
                super.onPostExecute(result);
            }
        }.execute(new String[]{page + "", pageSize, id, ""});
    }

    /**
     * Serves both the tabs and the views with resource ids. A view whose id equals tab index i
     * switches the pager to page i, which fires onPageSelected; the switch below then handles
     * resource ids.
     */
    public void onClick(View v) {
        if (mID.size() != 0) {
            for (int gover = 0; gover < mID.size(); gover++) {
                if (v.getId() == gover) {
                    overall = mID.get(gover);
                    viewpager_goverment.setCurrentItem(mID.get(gover));
                }
            }
        }
        switch (v.getId()) {
            case R.id.ll_government_work:// 网上办事
                // Online work needs a logged-in user; otherwise a login dialog with the schedule
                // message appears.
                if (GloableParams.user == null) {
                    DialogUtil.createUserLoginDialog(
                            GovernmentOfficeActivity.this,
                            R.string.schedule_must_login);
                } else {
                    intent = new Intent(this, ApplyJoinClubActivity.class);
                    intent.putExtra("old_identifying", "government_home");
                    startActivity(intent);
                }
                break;

            case R.id.ll_government_online:// 在线咨询
                intent = new Intent(this, OnLineConsultActivity.class);
                intent.putExtra("consult", "2");
                startActivity(intent);

                break;
            case R.id.ll_goverment_research:// 满意度调研
                intent = new Intent(this, SatisfiedResearchActivity.class);
                startActivity(intent);

                break;
            case R.id.ll_goverment_job_wanted:// 求职意向
                // Hides the dot and stores the current job count under "size", so checkZpUpdate
                // shows the dot again only when the server count changes.
                iv_small_circle.setVisibility(View.INVISIBLE);
                if (GloableParams.user != null && zJobs != null) {
                    ShareUtils.PutInt(this, "size", zJobs.size());
                }
                intent = new Intent(this, MyJobWantActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_menu_left:
                finish();
                break;
        }
    }

    // 当ViewPager中页面的状态发生改变时调用
    private final class GuidePageChangeListener implements
            OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Storing the shown page makes auto-scroll continue from it after a manual swipe; e.g.
            // swiping to page 2 makes the next automatic message show page 2.
            what.getAndSet(position);
            for (int i = 0; i < imageViews.length; i++) {
                // The selected dot gets imgch_1 and every other dot imgch_2, and the caption
                // follows the selected row.
                imageViews[position].setBackgroundResource(R.drawable.imgch_1);
                if (position != i) {
                    imageViews[i].setBackgroundResource(R.drawable.imgch_2);
                }
            }
            TImage tImage = rows.get(position);
            tv_government_college_content.setText(tImage.getTitle());
        }

    }

    /**
     * 顶部广告栏 监听
     */
    class myOnclick implements OnClickListener {
        public void onClick(View v) {
            for (int i = 0; i < ID.size(); i++) {
                // Image ids equal indexes into rows, so the matching row's title, picture, content
                // and scroll class go to the details screen.
                if (v.getId() == i) {
                    intent = new Intent(getApplicationContext(), MainPictureDetailsActivity.class);
                    intent.putExtra("title", rows.get(i).getTitle());
                    intent.putExtra("pic", rows.get(i).getPic());
                    intent.putExtra("content", rows.get(i).getEditorContent());
                    intent.putExtra("scrollClass", rows.get(i).getScrollClass());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Advances the auto-scroll index and then blocks the calling thread for TIME_INTERVAL. It is
     * only called from the background loop in getOther, never from the main thread. Past the last
     * index it wraps to the first image, 0.
     */
    private void whatOption() {
        what.incrementAndGet();
        // With 3 images the index goes 0 to 1, 1 to 2, and 2 to 3, which is reset to 0.
        if (what.get() > imageViews.length - 1) {
            what.set(0);
        }
        try {
            Thread.sleep(TIME_INTERVAL);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Pull-to-refresh restarts at page 1, clears the adapter and reloads the current page; sign is
     * left as is, so with sign 1 the result is appended to the emptied adapter.
     */
    public void onRefresh() {
        page = 1;
        if (governmentAdapter != null) {
            if (governmentAdapter.getCount() > 0) {
                governmentAdapter.clearData();
            }
        }
        getTitleContext(hcId, overall);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    //滑动监听
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when scrolling stops and no request is in flight; e.g. with 25 items and
        // 10 per page, after pages 1 to 3 the count is 25, so the all-loaded toast shows and no
        // request is made.
        if (!isLoading & scrollState == SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == governmentAdapter.getCount()) {
                if (governmentAdapter.getCount() == facilitateTotal) {
                    Toast.makeText(GovernmentOfficeActivity.this, R.string.data_all_load, Toast.LENGTH_SHORT).show();
                    return;
                }
                page++;
                getTitleContext(hcId, overall);
            }
        }
    }

    /**
     * 检查求职列表是否有更新
     */
    public void checkZpUpdate() {
        // Runs only for a logged-in user, requesting with page, pageSize, "0" and the user id.
        if (GloableParams.user != null) {
            new AsyncTask<String, Integer, CommonListJson<ZJob>>() {
                @Override
                protected void onPreExecute() {
                }

                @Override
                protected CommonListJson<ZJob> doInBackground(String... params) {
                    return NetUtils.getMyJobList(GovernmentOfficeActivity.this, params[0], params[1], params[2], params[3]);
                }

                @Override
                protected void onPostExecute(CommonListJson<ZJob> result) {
                    if (result != null) {
                        zJobs = result.getRows();
                        int size = ShareUtils.getInt(GovernmentOfficeActivity.this, "size", 0);
                        // E.g. a stored count of 3 and a server count of 4 show the dot until the
                        // job entry is tapped, which stores 4.
                        if (size != result.getRows().size() && iv_small_circle != null) {
                            iv_small_circle.setVisibility(View.VISIBLE);
                        }
                    }
                    super.onPostExecute(result);
                }
            }.execute(new String[]{page + "", pageSize, "0", GloableParams.user.getUserId()});
        }
    }

    // 顶部广告自动翻页
    private final Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            vp_view_pager.setCurrentItem(msg.what);
            super.handleMessage(msg);
        }
    };
    // 标题栏滚动到选中的标题
    private Runnable mScrollToButton = new Runnable() {
        @Override
        public void run() {
            // How far the tab strip overflows its scroll view; zero or less means all tabs fit and
            // nothing scrolls.
            int off = mView_linear.getMeasuredWidth() - lv_government_main.getWidth();
            if (off > 0) {
                // With 12 tabs and a 1080 px window, index 9 (above 8) scrolls to the end, index 3
                // to the start, and index 6 to (6-4)*1080/9 = 240 px.
                if (mVag > title.size() - 4) {
                    lv_government_main.scrollTo(off, 0);
                } else {
                    if (mVag < 5) {
                        lv_government_main.scrollTo(0, 0);
                    } else {
                        int a = (int) ((mVag - 4) * mWindowswidth / 9);
                        lv_government_main.scrollTo(a, 0);
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Volatile flag read by the auto-scroll thread, which stops looping once it sees true.
        destroyed = true;
        super.onDestroy();
    }
}
