/*
 * Blocking client for the app's backend. Each public method reads an endpoint URL from a string
 * resource, pairs field names with values by array position, and passes them to a private helper.
 * The helper either appends a query string (GET) or posts a UTF-8 form (POST), and returns null
 * unless the reply is 200; otherwise it returns a CommonJson or CommonListJson parsed by
 * JsonUtils. Upload methods post multipart bodies of UTF-8 text parts and files instead. The
 * exposure uploads first send XML to a second platform through sendInfo and getValue, and keep the
 * task id it returns in GloableParams.serviceNo. Every call does synchronous I/O, so callers
 * should run them off the UI thread.
 */
package com.cyrirex.ruijin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.AllCourse;
import com.cyrirex.ruijin.domain.CaseDetail;
import com.cyrirex.ruijin.domain.Colours;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.ConvertBean;
import com.cyrirex.ruijin.domain.ConvertDetail;
import com.cyrirex.ruijin.domain.ConvertRecord;
import com.cyrirex.ruijin.domain.CultureEvent;
import com.cyrirex.ruijin.domain.CultureTeam;
import com.cyrirex.ruijin.domain.InfoAndVideo;
import com.cyrirex.ruijin.domain.NewsBean;
import com.cyrirex.ruijin.domain.NewsDetailBean;
import com.cyrirex.ruijin.domain.NewsDetailPic;
import com.cyrirex.ruijin.domain.OldInfoBean;
import com.cyrirex.ruijin.domain.PageImage;
import com.cyrirex.ruijin.domain.SportRecent;
import com.cyrirex.ruijin.domain.SspAnJianCate;
import com.cyrirex.ruijin.domain.StudyBean;
import com.cyrirex.ruijin.domain.TAdvice;
import com.cyrirex.ruijin.domain.TAxlActive;
import com.cyrirex.ruijin.domain.TAxlMarket;
import com.cyrirex.ruijin.domain.TAxlMarketMess;
import com.cyrirex.ruijin.domain.TAxlMess;
import com.cyrirex.ruijin.domain.TAxlOrgan;
import com.cyrirex.ruijin.domain.TAxlWish;
import com.cyrirex.ruijin.domain.TDjContact;
import com.cyrirex.ruijin.domain.TDjPublicParty;
import com.cyrirex.ruijin.domain.TDjdtClass;
import com.cyrirex.ruijin.domain.TImage;
import com.cyrirex.ruijin.domain.TJkw;
import com.cyrirex.ruijin.domain.TJkwClass;
import com.cyrirex.ruijin.domain.TJob;
import com.cyrirex.ruijin.domain.TLshCar;
import com.cyrirex.ruijin.domain.TLshMap;
import com.cyrirex.ruijin.domain.TLshOldService;
import com.cyrirex.ruijin.domain.TLshOrderTime;
import com.cyrirex.ruijin.domain.TLshSingleContent;
import com.cyrirex.ruijin.domain.TMess;
import com.cyrirex.ruijin.domain.TOrder;
import com.cyrirex.ruijin.domain.TQytBuilder;
import com.cyrirex.ruijin.domain.TQytCheckName;
import com.cyrirex.ruijin.domain.TQytCompanyRegist;
import com.cyrirex.ruijin.domain.TQytRen;
import com.cyrirex.ruijin.domain.TQytSingleContent;
import com.cyrirex.ruijin.domain.TResume;
import com.cyrirex.ruijin.domain.TResumeCount;
import com.cyrirex.ruijin.domain.TShoppingAddres;
import com.cyrirex.ruijin.domain.TSingleContent;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.domain.TSspMess;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.domain.TVersion;
import com.cyrirex.ruijin.domain.TXwhBumanismBuild;
import com.cyrirex.ruijin.domain.TXwhClassOrder;
import com.cyrirex.ruijin.domain.TXwhCourse;
import com.cyrirex.ruijin.domain.TXwhMove;
import com.cyrirex.ruijin.domain.TXwhShow;
import com.cyrirex.ruijin.domain.TXwhShowOrder;
import com.cyrirex.ruijin.domain.TXwhTrainingBase;
import com.cyrirex.ruijin.domain.TZwtHelp;
import com.cyrirex.ruijin.domain.TZwtHelpClass;
import com.cyrirex.ruijin.domain.TZwtJobCollect;
import com.cyrirex.ruijin.domain.TZwtOrder;
import com.cyrirex.ruijin.domain.TsspExposure;
import com.cyrirex.ruijin.domain.XWHCaseSend;
import com.cyrirex.ruijin.domain.ZJob;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;

public class NetUtils {
	/**
	 * Milliseconds, so 180000 is 180 seconds, or three minutes. Every helper applies it both as
	 * the connect timeout and as the read or socket timeout. A stalled server can therefore hold a
	 * caller for three minutes while connecting and up to another three for each silent gap in the
	 * reply. The field is static and not final, so any change affects every later request.
	 */
	private static int TIME_OUT = 180000;

	/** 检查网络是否开启 */
	public static boolean checkNet(Context ctx) {
		// Both checks run, and only the Wi-Fi and mobile types are asked about. A device whose
		// only link is of another type reports false here. Nothing is sent over the network.
		boolean wifi = isWifiConnection(ctx);
		boolean mob = isMobileConnection(ctx);
		return wifi || mob;
	}

	/** 文明之窗 */
	public static CommonListJson<CultureTeam> CultureTeamData(Context ctx) {
		// The empty name and value arrays still give a non-null pair list. The POST helper
		// therefore sends a request with an empty form body instead of skipping the call.
		String urlStr = ctx.getString(R.string.xwhtd);
		String[] paramsName = new String[] {};
		String[] params = new String[] {};
		return postCommonListJsonRequest(urlStr, paramsName, params,
				CultureTeam.class);
	}
	
	/**地图转换*/
	public static String GeCode(Context ctx,String la,String lo){
		// Latitude and longitude are joined with a comma into one coords value, followed by fixed
		// conversion and key parameters. Nothing is URL-encoded, so la and lo are expected to be
		// plain numeric text.
		String param=ctx.getString(R.string.baidu_geoconv_url)+"?coords="+la+","+lo+"&from=3&to=5&ak=YOUR_BAIDU_AK";
		// The single-argument overload returns the raw reply text, or null on a non-200 status or
		// an I/O failure. Callers parse the coordinates themselves.
		return getCommonJsonRequest(param);
	}

	public static CommonListJson<CultureTeam> PeopleNotice(Context ctx) {
		// Same empty-form POST as CultureTeamData, but to the bkxz resource. The reply's list
		// elements are parsed as CultureTeam.
		String urlStr = ctx.getString(R.string.bkxz);
		String[] paramsName = new String[] {};
		String[] params = new String[] {};
		return postCommonListJsonRequest(urlStr, paramsName, params,
				CultureTeam.class);
	}

	public static CommonListJson<CultureTeam> PeopleGym(Context ctx) {
		// Same empty-form POST pattern, to the bxjsf resource, with CultureTeam as the list
		// element type.
		String urlStr = ctx.getString(R.string.bxjsf);
		String[] paramsName = new String[] {};
		String[] params = new String[] {};
		return postCommonListJsonRequest(urlStr, paramsName, params,
				CultureTeam.class);
	}

	/** 近期赛事 */
	public static CommonListJson<SportRecent> SportRecent(Context ctx,String page, String rows) {
		String urlStr = ctx.getString(R.string.jinqisaishi);
		// page and rows are forwarded as text exactly as the caller gives them. No range or number
		// check happens here, so paging rules are whatever the server applies.
		String[] paramsName = new String[] { "page", "rows"};
		String[] params = new String[] { page, rows};
		return postCommonListJsonRequest(urlStr, paramsName, params,
				SportRecent.class);
	}

	/** 执法行政 */

	public static CommonListJson< XWHCaseSend> CaseSend (Context ctx, String page, String rows, String type) {
		String urlStr = ctx.getString(R.string.casesend);
		// type is a third form field beside the paging pair, and the server filters on it. The
		// field names must keep this exact spelling and order.
		String[] paramsName = new String[] { "page", "rows", "type" };
		String[] params = new String[] { page, rows, type };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				XWHCaseSend.class);
	}

	public static CommonListJson<CaseDetail> CaseSendDetail (Context ctx,
			String page, String rows, String pdId, String userId) {
		String urlStr = ctx.getString(R.string.casesenddetail);
		// The four names pair by index with the four values. Adding a field means inserting it at
		// the same position in both arrays.
		String[] paramsName = new String[] { "page", "rows", "pdId", "userId" };
		String[] params = new String[] { page, rows, pdId, userId };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				CaseDetail.class);
	}

	public static CommonListJson<CaseDetail> CaseVote (Context ctx,
			String tId, String pdId, String userId) {
		String urlStr = ctx.getString(R.string.casevote);
		// The pdId argument goes out under the form field name "pId", not "pdId". The reply is
		// parsed as a list of CaseDetail.
		String[] paramsName = new String[] { "tId", "pId", "userId" };
		String[] params = new String[] { tId, pdId, userId };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				CaseDetail.class);
	}

	/** 文化活动 */
	public static CommonListJson<CultureEvent> CultureEvent(Context ctx,String page, String rows, String vacationType) {
		String urlStr = ctx.getString(R.string.huodonganpai);
		// Same three fields as InfoAndVideo, including vacationType, but sent to the huodonganpai
		// resource with CultureEvent elements.
		String[] paramsName = new String[] { "page", "rows", "vacationType"};
		String[] params = new String[] { page, rows, vacationType};
		return postCommonListJsonRequest(urlStr, paramsName, params,
				CultureEvent.class);
	}

	public static CommonListJson<InfoAndVideo> InfoAndVideo(Context ctx,String page, String rows, String vacationType) {
		// Identical field set to CultureEvent; only the resource and the element class differ.
		String urlStr = ctx.getString(R.string.infoandvideo);
		String[] paramsName = new String[] { "page", "rows", "vacationType"};
		String[] params = new String[] { page, rows, vacationType};
		
		return postCommonListJsonRequest(urlStr, paramsName, params,
				InfoAndVideo.class);
	}

	/** 八大基地 */
	public static CommonListJson<StudyBean> EightStudy(Context ctx,String page, String rows) {
		// Plain paging request. The reply is parsed as a list of StudyBean.
		String urlStr = ctx.getString(R.string.badajidi);
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				StudyBean.class);
	}

	/** 团队情况 */
	public static CommonListJson<CultureTeam> SportTeam(Context ctx) {
		// No fields are sent beyond an empty form, as in CultureTeamData.
		String urlStr = ctx.getString(R.string.sportteam);
		String[] paramsName = new String[] {};
		String[] params = new String[] {};
		return postCommonListJsonRequest(urlStr, paramsName, params,
				CultureTeam.class);
	}

	/** 我的需求 */
	public static CommonListJson<CultureTeam> MyNeed(Context ctx, String pName,
			String Mobile, String Address, String description, String sex, String birthday) {
		String urlStr = ctx.getString(R.string.myneed);
		// The argument names differ from the wire names: pName goes out as name, description as
		// mess, and birthday as birdate. The casing of each wire name must stay as written for the
		// server to match it.
		String[] paramsName = new String[] { "name", "mobile", "address",
				"mess", "sex", "birdate" };
		String[] params = new String[] { pName, Mobile, Address, description,
				sex, birthday };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				CultureTeam.class);
	}

	/** 盛家项目 */
	public static CommonListJson<CultureTeam> SportNeed(Context ctx,
			String pName, String Mobile, String Address, String description, String sex, String birthday) {
		// Sends the same six fields as MyNeed in the same order, but to the sportneed resource.
		String urlStr = ctx.getString(R.string.sportneed);
		String[] paramsName = new String[] { "name", "mobile", "address",
				"mess", "sex", "birdate" };
		String[] params = new String[] { pName, Mobile, Address, description, sex, birthday
				};
		return postCommonListJsonRequest(urlStr, paramsName, params,
				CultureTeam.class);
	}

	/**
	 * 获得新闻列表
	 * 
	 * @param ctx
	 * @param page
	 *            页码
	 * @return
	 */
	public static CommonListJson<NewsBean> getNewsData(Context ctx,
			String page) {
		String urlStr = ctx.getString(R.string.news_url);
		// Only the page number is sent; this endpoint accepts no rows field, so the page size
		// comes from the server.
		String[] paramsName = new String[] { "page" };
		String[] params = new String[] { page };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				NewsBean.class);
	}

	/**
	 * 获得兑换列表
	 * 
	 * @param ctx
	 * @return
	 */
	public static CommonListJson<ConvertBean> getConvertData(Context ctx, String page, String row) {
		String urlStr = ctx.getString(R.string.convert_list_url);
		// The row argument is sent under the plural field name "rows".
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, row};
		return postCommonListJsonRequest(urlStr, paramsName, params,
				ConvertBean.class);
	}

	/**
	 * 兑换须知
	 * 
	 * @param ctx
	 * @return
	 */
	public static CommonListJson<ConvertDetail> getConvertDetail(Context ctx) {
		// Fixed content with no input. The empty form is still posted, and the reply is parsed as
		// a list.
		String urlStr = ctx.getString(R.string.convert_detail_url);
		String[] paramsName = new String[] {};
		String[] params = new String[] {};
		return postCommonListJsonRequest(urlStr, paramsName, params,
				ConvertDetail.class);
	}

	/**
	 * 获得兑换记录
	 * 
	 * @param ctx
	 * @return
	 */
	public static CommonListJson<ConvertRecord> getConvertListData(Context ctx,
			String page, String rows, String userId) {
		String urlStr = ctx.getString(R.string.convert_get_url);
		// userId limits the record list to one user, paged by page and rows.
		String[] paramsName = new String[] { "page", "rows", "userId" };
		String[] params = new String[] { page, rows, userId };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				ConvertRecord.class);
	}
	
	/**
	 * 兑换
	 * 
	 * @param ctx
	 * @return
	 */
	public static CommonListJson<ConvertBean> addConvert(Context ctx, String pId, String productScore, String userId, String productName) {
		String urlStr = ctx.getString(R.string.convert_add_url);
		// pId is sent as productId. The score, user and name go along so the server can record the
		// exchange, and the reply is parsed as a list of ConvertBean.
		String[] paramsName = new String[] { "productId", "productScore", "userId", "productName" };
		String[] params = new String[] { pId, productScore, userId, productName};
		return postCommonListJsonRequest(urlStr, paramsName, params, ConvertBean.class);
	}

	/**
	 * 新闻详情图片路径
	 * 
	 * @param ctx
	 * @param headNewsAttachGuid
	 * @return
	 */
	public static CommonJson<NewsDetailPic> getNewsDetailPic(Context ctx,
			String headNewsAttachGuid) {
		String urlStr = ctx.getString(R.string.news_detail_pic_url);
		// The attachment guid is sent as picId. This endpoint returns a single object, so the
		// CommonJson helper is used rather than the list one.
		String[] paramsName = new String[] { "picId" };
		String[] params = new String[] { headNewsAttachGuid };
		return postCommonJsonRequest(urlStr, paramsName, params,
				NewsDetailPic.class);
	}

	/**
	 * 图文信息详情
	 * 
	 * @param ctx
	 * @param InfoID
	 * @return
	 */
	public static CommonJson<NewsDetailBean> getNewsDetailData(Context ctx,
			String InfoID) {
		String urlStr = ctx.getString(R.string.news_detail_url);
		// The field name InfoID starts with a capital letter, unlike most fields here, and must
		// keep that casing.
		String[] paramsName = new String[] { "InfoID" };
		String[] params = new String[] { InfoID };
		return postCommonJsonRequest(urlStr, paramsName, params,
				NewsDetailBean.class);
	}

	/**
	 * 彩铃列表
	 * 
	 * @param ctx
	 * @param page
	 * @param rows
	 * @return
	 */
	public static CommonListJson<Colours> getColoursData(Context ctx,
			String page, String rows, String userId) {
		String urlStr = ctx.getString(R.string.colours_url);
		// userId is sent with the paging pair, so the server can mark items per user.
		String[] paramsName = new String[] { "page", "rows", "userId" };
		String[] params = new String[] { page, rows, userId };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				Colours.class);
	}

	/**
	 * 企业通
	 * 
	 * @param ctx
	 * @param linkPerson
	 *            接洽人
	 * @param mobile
	 *            手机号
	 * @param email
	 *            邮箱
	 * @param userId
	 *            用户id
	 * @param content
	 *            内容
	 * @return
	 */
	public static CommonJson<String> submitQYTAsk(Context ctx,
			String linkPerson, String mobile, String email, String userId,
			String content) {
		String urlStr = ctx.getString(R.string.qyt_ask);
		// Wire names differ from the arguments: linkmember, linkmobile and linkemail carry the
		// contact person, mobile and email.
		String[] paramsName = new String[] { "linkmember", "linkmobile",
				"linkemail", "userId", "content" };
		String[] params = new String[] { linkPerson, mobile, email, userId,
				content };
		// Sent by GET, so the free-text content travels in the query string. The GET helper
		// applies no URL encoding, unlike the POST helpers.
		return getCommonJsonRequest(urlStr, paramsName, params, String.class);
	}
	/**
	 * 获得老人信息
	 */
	public static CommonJson<OldInfoBean> getOldInfo(Context ctx,String cardNum,String passWord) {
		String urlStr = ctx.getString(R.string.get_old_info);
		// Card number and password go out as a UTF-8 form POST and come back as a single
		// OldInfoBean.
		String[] paramsName = new String[] { "cardNum", "passWord" };
		String[] params = new String[] { cardNum, passWord };
		return postCommonJsonRequest(urlStr, paramsName, params, OldInfoBean.class);
	}

	// -----------------------------get or post方法----------------------
	// 判断 WiFi网络是否可用
	private static boolean isWifiConnection(Context context) {
		// A fresh ConnectivityManager lookup is made on every call. getNetworkInfo may return null
		// when the device has no interface of that type, which the null check below turns into
		// false.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			return true;
		}
		return false;
	}

	// 判断 数据网络是否可用
	private static boolean isMobileConnection(Context context) {
		// Same test as isWifiConnection, for the mobile data interface.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			return true;
		}
		return false;
	}

	// -----------------------TUser方法---------------------------

	/**
	 * 用户注册
	 * 
	 * @param ctx
	 * @param mobile
	 *            手机号
	 * @param passWord
	 *            密码
	 * @return TUser
	 */
	public static CommonJson<TUser> userRegister(Context ctx, String mobile,
			String passWord) {
		String urlStr = ctx.getString(R.string.lv_register_user_url);
		// The mobile number and password are posted as a form. The reply is a single TUser on
		// success.
		String[] paramsName = new String[] { "mobile", "passWord" };
		String[] params = new String[] { mobile, passWord };
		return postCommonJsonRequest(urlStr, paramsName, params, TUser.class);
	}

	/**
	 * 用户登录
	 * 
	 * @param ctx
	 * @param mobile
	 *            手机号
	 * @param passWord
	 *            密码
	 * @return TUser
	 */
	public static CommonJson<TUser> userLogin(Context ctx, String mobile,
			String passWord) {
		String urlStr = ctx.getString(R.string.login_user_url);
		// Same fields and helper as userRegister, but sent to the login resource.
		String[] paramsName = new String[] { "mobile", "passWord" };
		String[] params = new String[] { mobile, passWord };
		return postCommonJsonRequest(urlStr, paramsName, params, TUser.class);
	}

	public static CommonJson  usetMessage(Context ctx,String  userId){
		// The element class handed to the parser is null, so this returns the raw CommonJson type
		// with no TUser data type requested.
		String urlStr = ctx.getString(R.string.login_usermeeage_url);
		String[] paramsName = new String[] { "userId"};
		String[] params = new String[] { userId};
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}
	
	public static CommonJson  messageSee(Context ctx,String userId,String mId){
		String urlStr = ctx.getString(R.string.login_usermeeagesee_url);
		// Sends the user and the message id so the server can mark that message as seen. Like
		// usetMessage, no element class is given.
		String[] paramsName = new String[] { "userId","mId"};
		String[] params = new String[] { userId,mId};
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}
	
	/**
	 * 用户重置密码
	 * 
	 * @param ctx
	 * @param mobile
	 *            手机号
	 * @param newPassWord
	 *            新密码
	 * @return TUser
	 */
	public static CommonJson<TUser> resettingPassword(Context ctx,
			String mobile, String newPassWord) {
		String urlStr = ctx.getString(R.string.ressetting_user_url);
		// This endpoint spells the field "newPassword" with a lower-case w, while
		// resettingOldPassword uses "newPassWord". Each must keep its own spelling to match its
		// server.
		String[] paramsName = new String[] { "mobile", "newPassword" };
		String[] params = new String[] { mobile, newPassWord };
		return postCommonJsonRequest(urlStr, paramsName, params, TUser.class);
	}

	/**
	 * 用户修改密码
	 * 
	 * @param ctx
	 * @param oldPassword
	 *            旧密码
	 * @param newPassWord
	 *            新密码
	 * @param mobile
	 *            手机号
	 * @return TUser
	 */
	public static CommonJson<TUser> resettingOldPassword(Context ctx,
			String oldPassword, String newPassWord, String mobile) {
		String urlStr = ctx.getString(R.string.ressetting_olduser_url);
		// The old password travels under passWord and the new one under newPassWord, followed by
		// mobile. This order matches the params array below.
		String[] paramsName = new String[] { "passWord", "newPassWord",
				"mobile"};
		String[] params = new String[] { oldPassword, newPassWord, mobile };
		return postCommonJsonRequest(urlStr, paramsName, params, TUser.class);
	}

	/**
	 * 获取验证码
	 * 
	 * @param ctx
	 * @param mobile
	 *            手机号
	 * @return
	 */
	public static CommonJson<String> getCode(Context ctx, String mobile) {
		String urlStr = ctx.getString(R.string.user_code_url);
		// Requested by GET, so the mobile number appears in the query string. The reply is a
		// CommonJson with a String data type.
		String[] paramsName = new String[] { "mobile" };
		String[] params = new String[] { mobile };
		return getCommonJsonRequest(urlStr, paramsName, params, String.class);
	}

	/**
	 * 更改电话号码
	 * 
	 * @param ctx
	 * @param mobile
	 * @param userId
	 * @return
	 */
	public static CommonJson<String> changePhone(Context ctx, String mobile,
			String userId) {
		String urlStr = ctx.getString(R.string.user_phone_url);
		// GET with the new number and the user id. The reply data is parsed as a String.
		String[] paramsName = new String[] { "mobile", "userId" };
		String[] params = new String[] { mobile, userId };
		return getCommonJsonRequest(urlStr, paramsName, params, String.class);
	}

	/**
	 * 查询用户信息
	 * 
	 * @param ctx
	 * @param userId
	 *            用户ID
	 * @return 用户信息
	 */
	public static CommonJson<TUser> getUserInfo(Context ctx, String userId) {
		String urlStr = ctx.getString(R.string.look_userinfo_url);
		// A single-field POST. It returns the stored TUser, or null on any failure.
		String[] paramsName = new String[] { "userId" };
		String[] params = new String[] { userId };
		return postCommonJsonRequest(urlStr, paramsName, params, TUser.class);
	}

	/**
	 * 更改个人信息
	 * 
	 * @param ctx
	 * @param user
	 *            用户信息
	 * @param userFile
	 *            头像文件
	 * @param ide
	 *            身份证文件
	 * @return 用户信息
	 */
	public static CommonJson<TUser> upUserInfo(Context ctx, TUser user,
			File userFile, File ide) {
		// Stays null unless a 200 reply is parsed. Every failure path therefore gives the caller
		// null.
		CommonJson<TUser> commonJson = null;
		HttpClient client = new DefaultHttpClient();
		try {
			// Concatenating with an empty string turns whatever getUserId returns into text before
			// it becomes a UTF-8 part.
			StringBody stringBody = new StringBody(user.getUserId() + "", Charset.forName("UTF-8"));
			// Unlike the other text parts, this one is built without an explicit charset, so
			// StringBody's default applies to sex.
			StringBody sex = new StringBody(user.getSex() + "");
			StringBody userName = new StringBody(user.getUserName(),Charset.forName("UTF-8"));
			StringBody address = new StringBody(user.getAddress(),Charset.forName("UTF-8"));
			StringBody addesction = new StringBody(user.getAddesction(),Charset.forName("UTF-8"));
			StringBody birthday = new StringBody(user.getBirthday(),Charset.forName("UTF-8"));
			StringBody idcards = new StringBody(user.getIdCards(),Charset.forName("UTF-8"));
			
			MultipartEntity multipartEntity = new MultipartEntity();
			// File.length() is 0 for an empty or missing file. Both image parts are therefore only
			// added when the file exists and has content, and the rest of the profile is still
			// sent.
			if (userFile != null && userFile.length() > 0) {//更改头像
				multipartEntity.addPart("myPic", new FileBody(userFile));
			}
			if (ide != null && ide.length() > 0) {//上传身份证
				multipartEntity.addPart("myPic1", new FileBody(ide));
			}
			// The text fields are always sent, whether or not any image part was added above. The
			// field names, including "addesction" and "idCards", must match the server exactly.
			multipartEntity.addPart("userId", stringBody);
			multipartEntity.addPart("sex", sex);
			multipartEntity.addPart("userName", userName);
			multipartEntity.addPart("address", address);
			multipartEntity.addPart("addesction", addesction);
			multipartEntity.addPart("birthday", birthday);
			multipartEntity.addPart("idCards", idcards);
			HttpPost httpPost = new HttpPost(
					ctx.getString(R.string.upload_userInfo_url));
			httpPost.setEntity(multipartEntity);
			// The client is switched to HTTP/1.1, and the shared TIME_OUT is applied to both
			// connecting and reading.
			client.getParams().setParameter(
					CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
			client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
			// Blocks until the server replies or a timeout fires; a timeout surfaces as an
			// IOException.
			HttpResponse httpResponse = client.execute(httpPost);
			
			// Any status other than 200 leaves commonJson null, and the body is not read.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = JsonUtils.getJsonContent(httpResponse
						.getEntity().getContent());
				// The reply JSON is parsed into a CommonJson whose data type is TUser.
				commonJson = JsonUtils.getBean(result, CommonJson.class,
						TUser.class);
				if (commonJson.getMessage().length() != 0) {

				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			commonJson = null;
		} catch (IOException e) {
			e.printStackTrace();
			commonJson = null;
		}
		return commonJson;
	}

	/**
	 * 返回 CommonListJson<T> 对象
	 * 
	 * @param urlStr
	 * @param paramsName
	 * @param params
	 * @param m
	 * @return
	 */
	private static <T> CommonListJson<T> getCommonListJsonRequest(
			String urlStr, String[] paramsName, String[] params, Class<T> m) {
		// Null unless a 200 reply is parsed, so callers test for null to detect both transport
		// failures and server errors.
		CommonListJson<T> commonListJson = null;
		// If either array is null, the URL is used exactly as given, with no query string.
		if (paramsName != null && params != null) {
			// The loop runs over params.length but also indexes paramsName, so the name array must
			// be at least as long as the value array. For base U with names {"page","rows"} and
			// values {"1","10"}, the URL becomes U?page=1&rows=10.
			for (int i = 0; i < params.length; i++) {
				if (i == 0) {
					// The first pair is prefixed with '?' on the assumption that the resource URL
					// has no query string of its own. Names and values are joined with no URL
					// encoding.
					urlStr = urlStr + "?" + paramsName[i] + "=" + params[i];
				} else {
					urlStr = urlStr + "&" + paramsName[i] + "=" + params[i];
				}
			}
		}
		try {
			// A malformed URL throws MalformedURLException here; the catch below prints it and
			// returns null.
			URL url = new URL(urlStr);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			// Both timeouts must be set before getResponseCode, because that call opens the
			// connection and sends the default GET.
			urlConnection.setReadTimeout(TIME_OUT);
			urlConnection.setConnectTimeout(TIME_OUT);
			// This call performs the request and waits for the status line, so both timeouts apply
			// here.
			int responseCode = urlConnection.getResponseCode();

			// On a non-200 status the body is never read and null is returned.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				String json = JsonUtils.getJsonContent(urlConnection
						.getInputStream());
				
				// The full reply is written to the log at error level under the tag "result"
				// before it is parsed.
				Log.e("result", "json:" + json);
				// JsonUtils builds a CommonListJson whose list elements are of type m.
				commonListJson = JsonUtils.getBeans(json,
						CommonListJson.class, m);
				
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return commonListJson;
	}

	/**
	 * 返回 CommonJson<T> 对象
	 * 
	 * @param urlStr
	 * @param paramsName
	 * @param params
	 * @param m
	 * @return
	 */
	private static <T> CommonJson<T> getCommonJsonRequest(String urlStr,
			String[] paramsName, String[] params, Class<T> m) {
		// Same URL building and status handling as getCommonListJsonRequest, but the reply is
		// parsed as a single-object CommonJson.
		CommonJson<T> commonJson = null;
		if (paramsName != null && params != null) {
			// As in the list variant, paramsName must be at least as long as params, and the
			// values are appended without encoding.
			for (int i = 0; i < params.length; i++) {
				if (i == 0) {
					urlStr = urlStr + "?" + paramsName[i] + "=" + params[i];
				} else {
					urlStr = urlStr + "&" + paramsName[i] + "=" + params[i];
				}
			}
		}
		try {
			URL url = new URL(urlStr);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setReadTimeout(TIME_OUT);
			urlConnection.setConnectTimeout(TIME_OUT);
			int responseCode = urlConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				String json = JsonUtils.getJsonContent(urlConnection
						.getInputStream());
				// When m is null, the element class passed to JsonUtils is null; several endpoint
				// methods rely on that to get an untyped result.
				commonJson = JsonUtils.getBean(json, CommonJson.class, m);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return commonJson;
	}

	/**
	 * 返回 String 对象
	 * 
	 * @param urlStr
	 * @return
	 */
	private static String getCommonJsonRequest(String urlStr) {
		// Returns the raw body text without parsing, or null on a non-200 status or a failure.
		// Only GeCode uses this overload.
		String json = null;
		try {
			URL url = new URL(urlStr);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			urlConnection.setReadTimeout(TIME_OUT);
			urlConnection.setConnectTimeout(TIME_OUT);
			int responseCode = urlConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				json = JsonUtils.getJsonContent(urlConnection.getInputStream());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Sends a UTF-8 form POST and parses a single-object CommonJson. It returns null when either
	 * array is null, when the status is not 200, or when the request fails.
	 */
	private static <T> CommonJson<T> postCommonJsonRequest(String urlStr,
			String[] paramsName, String[] params, Class<T> m) {
		CommonJson<T> commonJson = null;
		HttpPost httpPost = new HttpPost(urlStr);
		List<BasicNameValuePair> list = null;
		if (paramsName != null && params != null) {
			list = new ArrayList<BasicNameValuePair>();
			// The loop runs over paramsName.length and also reads params, so the value array must
			// be at least as long as the name array. This is the reverse of the GET helpers'
			// bound.
			for (int i = 0; i < paramsName.length; i++) {
				BasicNameValuePair beasicNameValuePair = new BasicNameValuePair(
						paramsName[i], params[i]);
				list.add(beasicNameValuePair);
			}
		}
		// The list is null only when an array was null. In that case no request is made. Empty
		// arrays still produce a request with an empty body.
		if (list == null) {
			commonJson = null;
		} else {
			try {
				// Form values are percent-encoded as UTF-8 bytes, so Chinese text survives the
				// trip; a typical CJK character becomes three percent escapes.
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						list, HTTP.UTF_8);
				httpPost.setEntity(formEntity);
				// A new DefaultHttpClient is created for every request, and the timeouts are
				// applied to that client only.
				HttpClient httpClient = new DefaultHttpClient();
				httpClient.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
				httpClient.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String result = JsonUtils.getJsonContent(httpResponse
							.getEntity().getContent());
					// The raw reply is logged at error level under the tag "111" before parsing.
					Log.e("111", "result:"+result);
					commonJson = JsonUtils.getBean(result, CommonJson.class, m);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				commonJson = null;
			} catch (IOException e) {
				e.printStackTrace();
				commonJson = null;
			}
		}
		return commonJson;
	}

	/**
	 * Same form POST as postCommonJsonRequest, but the reply is parsed into a CommonListJson with
	 * elements of type t. Most list endpoints in this class go through here.
	 */
	private static <T> CommonListJson<T> postCommonListJsonRequest(String urlStr, String[] paramsName, String[] params, Class<T> t) {
		CommonListJson<T> commonJson = null;
		HttpPost httpPost = new HttpPost(urlStr);
		List<BasicNameValuePair> list = null;
		if (paramsName != null && params != null) {
			list = new ArrayList<BasicNameValuePair>();
			// Again bounded by paramsName.length, so params must be at least as long as
			// paramsName.
			for (int i = 0; i < paramsName.length; i++) {
				BasicNameValuePair beasicNameValuePair = new BasicNameValuePair(
						paramsName[i], params[i]);
				list.add(beasicNameValuePair);
			}
		}
		if (list == null) {
			commonJson = null;
		} else {
			try {
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						list, HTTP.UTF_8);
				httpPost.setEntity(formEntity);
				HttpClient httpClient = new DefaultHttpClient();
				httpClient.getParams().setIntParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
				httpClient.getParams().setIntParameter(
						CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String result = JsonUtils.getJsonContent(httpResponse
							.getEntity().getContent());
					// Logs the reply under the tag "1111" before it is parsed.
					Log.e("1111", "json:"+result);
					commonJson = JsonUtils.getBeans(result,
							CommonListJson.class, t);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				commonJson = null;
			} catch (IOException e) {
				e.printStackTrace();
				commonJson = null;
			}
		}
		return commonJson;
	}

	/**
	 * Same form POST as the other helpers, but it returns the unparsed reply body, leaving parsing
	 * to the caller. It returns null when an array is null, on a non-200 status, or on failure.
	 */
	private static String postCommonAtJson(String urlStr, String[] paramsName,
			String[] params) {
		String json = null;
		HttpPost httpPost = new HttpPost(urlStr);
		List<BasicNameValuePair> list = null;
		if (paramsName != null && params != null) {
			list = new ArrayList<BasicNameValuePair>();
			for (int i = 0; i < paramsName.length; i++) {
				BasicNameValuePair beasicNameValuePair = new BasicNameValuePair(
						paramsName[i], params[i]);
				list.add(beasicNameValuePair);
			}
		}
		// When the list is null the request is skipped and null is returned.
		if (list != null) {
			try {
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						list, HTTP.UTF_8);
				httpPost.setEntity(formEntity);
				HttpClient httpClient = new DefaultHttpClient();
				httpClient.getParams().setIntParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
				httpClient.getParams().setIntParameter(
						CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					json = JsonUtils.getJsonContent(httpResponse.getEntity()
							.getContent());
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	// ----------------------TShoppingAddres
/**
 * 获得用户购物地址
 */
	public static CommonListJson<TShoppingAddres> getUserShoppingAddress(
			Context ctx, String userId, String page, String rows) {
		// Fetched by GET, so the user id and paging values appear in the query string.
		String urlStr = ctx.getString(R.string.user_shoppingAddress_url);
		String[] paramsName = new String[] { "userId", "page", "rows" };
		String[] params = new String[] { userId, page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params,
				TShoppingAddres.class);
	}

	public static CommonJson giveAppraise(Context ctx, String userId,
			String appraiseState) {
		// A GET with no element class, so the caller only gets the raw CommonJson.
		String urlStr = ctx.getString(R.string.give_appraise_url);
		String[] paramsName = new String[] { "userId", "appraiseState" };
		String[] params = new String[] { userId, appraiseState };
		return getCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonJson userFeedBack(Context ctx, String userId,
			String contactWay, String content) {
		// Free-text content is sent as a UTF-8 POST form field rather than in a query string.
		String urlStr = ctx.getString(R.string.user_feedback_url);
		String[] paramsName = new String[] { "userId", "contactWay", "content" };
		String[] params = new String[] { userId, contactWay, content };
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonJson upUserShoppingAddress(Context ctx, String userId,
			TShoppingAddres tShoppingAddres) {
		String urlStr = ctx.getString(R.string.up_shopping_address);
		// The field names must keep the server's spelling, including "isDefalt". Each value is
		// read from the matching TShoppingAddres getter below.
		String[] paramsName = new String[] { "userId", "saId", "isDefalt",
				"userName", "mobile", "postalCode", "city", "street", "place" };
		// The saId + "" concatenation turns the id into text for the form pair.
		String[] params = new String[] { userId,
				tShoppingAddres.getSaId() + "", tShoppingAddres.getIsDefalt(),
				tShoppingAddres.getUserName(), tShoppingAddres.getMobile(),
				tShoppingAddres.getPostalCode(), tShoppingAddres.getCity(),
				tShoppingAddres.getStreet(), tShoppingAddres.getPlace() };
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonJson<TSingleContent> getAllClause(Context ctx,
			String sCode) {
		// Fetches one piece of fixed content by its code via GET. The reply is a single
		// TSingleContent.
		String urlStr = ctx.getString(R.string.all_help_url);
		String[] paramsName = new String[] { "sCode" };
		String[] params = new String[] { sCode };
		return getCommonJsonRequest(urlStr, paramsName, params,
				TSingleContent.class);
	}

	public static CommonJson<TVersion> isNeedUpVersion(Context ctx,
			String versionNo) {
		// The app's current version number is sent by GET, and the reply comes back as a TVersion.
		String urlStr = ctx.getString(R.string.version_up_url);
		String[] paramsName = new String[] { "versionNo" };
		String[] params = new String[] { versionNo };
		return getCommonJsonRequest(urlStr, paramsName, params, TVersion.class);
	}

	public static CommonJson deleteUserAddress(Context ctx, String userId,
			String saId) {
		// Deletes by user and address id over GET, with no element class.
		String urlStr = ctx.getString(R.string.user_delete_address);
		String[] paramsName = new String[] { "userId", "saId" };
		String[] params = new String[] { userId, saId };
		return getCommonJsonRequest(urlStr, paramsName, params, null);
	}

	// ----------------TOrder方法
	public static CommonListJson<TOrder> getUserPredetermine(Context ctx,
			String userId, String page, String rows, String orderContent) {
		// Shares its resource with getAllPredetermine and getAllXCulture. This variant filters on
		// orderContent, the second on tableName, and the third sends both.
		String urlStr = ctx.getString(R.string.user_all_predetermine);
		String[] paramsName = new String[] { "userId", "page", "rows",
				"orderContent" };
		String[] params = new String[] { userId, page, rows, orderContent };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TOrder.class);
	}

	public static CommonListJson<TOrder> getAllPredetermine(Context ctx,
			String userId, String page, String rows, String tableName) {
		String urlStr = ctx.getString(R.string.user_all_predetermine);
		String[] paramsName = new String[] { "userId", "page", "rows",
				"tableName" };
		String[] params = new String[] { userId, page, rows, tableName };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TOrder.class);
	}

	public static CommonListJson<TOrder> getAllXCulture(Context ctx,
			String userId, String page, String rows,
			String orderContent,String tableName) {
		// Sends both filter fields to the same resource as the two methods above, with five pairs
		// instead of four.
		String urlStr = ctx.getString(R.string.user_all_predetermine);
		String[] paramsName = new String[] { "userId", "page", "rows",
				"orderContent", "tableName" };
		String[] params = new String[] { userId, page, rows, orderContent,
				tableName };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TOrder.class);
	}

	public static CommonListJson<AllCourse> getAllCourse(Context ctx) {
		// A single pair whose name and value are both empty strings is sent, not an empty form.
		// The reply is parsed as a list of AllCourse.
		String urlStr = ctx.getString(R.string.course_url);
		return postCommonListJsonRequest(urlStr, new String[] { "" },
				new String[] { "" }, AllCourse.class);
	}

	public static CommonListJson<AllCourse> getAllClasses(Context ctx) {
		// Same single empty pair as getAllCourse, sent to the classes resource.
		String urlStr = ctx.getString(R.string.all_classes_url);
		return postCommonListJsonRequest(urlStr, new String[] { "" },
				new String[] { "" }, AllCourse.class);
	}

	public static CommonListJson<TXwhCourse> getCoursePage(Context ctx,
			String page, String rows, String ccId) {
		// The ccId field selects the class whose courses are listed, paged by page and rows.
		String urlStr = ctx.getString(R.string.course_page_url);
		String[] paramsName = new String[] { "page", "rows", "ccId" };
		String[] params = new String[] { page, rows, ccId };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TXwhCourse.class);
	}

	public static String getCourse2Page(Context ctx, String page, String rows,
			String ccId) {
		// Hits the same resource with the same fields as getCoursePage, but returns the unparsed
		// reply text through postCommonAtJson.
		String urlStr = ctx.getString(R.string.course_page_url);
		String[] paramsName = new String[] { "page", "rows", "ccId" };
		String[] params = new String[] { page, rows, ccId };
		return postCommonAtJson(urlStr, paramsName, params);
	}

	// ---------------------TMess
	public static CommonListJson<TMess> getUserMessage(Context ctx,
			String userId, String page, String rows) {
		String urlStr = ctx.getString(R.string.user_message_url);
		// Message list by GET. The user id and the paging values are sent in the query string.
		String[] paramsName = new String[] { "userId", "page", "rows" };
		String[] params = new String[] { userId, page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params, TMess.class);
	}

	public static CommonJson deleteUserMessage(Context ctx, String userId,
			String mId) {
		String urlStr = ctx.getString(R.string.user_delete_message_url);
		// Deletes by message id for one user over GET, with no element class.
		String[] paramsName = new String[] { "userId", "mId" };
		String[] params = new String[] { userId, mId };
		return getCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonJson deleteUserPredetermine(Context ctx, String userId,
			String id, String tableName) {
		String urlStr = ctx.getString(R.string.user_delete_predetermine_url);
		// tableName tells the server which order table the id belongs to.
		String[] paramsName = new String[] { "userId", "id", "tableName" };
		String[] params = new String[] { userId, id, tableName };
		return getCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonJson<TResumeCount> getMyResumeCount(Context ctx,
			String userId) {
		// Returns one TResumeCount for the user, fetched by GET.
		String urlStr = ctx.getString(R.string.user_resume_count_url);
		String[] paramsName = new String[] { "userId" };
		String[] params = new String[] { userId };
		return getCommonJsonRequest(urlStr, paramsName, params,
				TResumeCount.class);
	}

	public static CommonListJson<TResume> getUserAllResume(Context ctx,
			String userId, String page, String rows) {
		// Paged resume list for the user, fetched by GET.
		String urlStr = ctx.getString(R.string.user_all_resume_url);
		String[] paramsName = new String[] { "userId", "page", "rows" };
		String[] params = new String[] { userId, page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params,
				TResume.class);
	}

	public static CommonJson addUserResume(Context ctx, TResume tResume,
			File file) {
		// Stays null unless a 200 reply is parsed.
		CommonJson commomJson = null;
		String urlStr = ctx.getString(R.string.user_add_resume_url);
		// The whole TResume is serialized into one JSON text part named "json". Its birthday is
		// also sent on its own as "birthdays".
		String stringJson = JsonUtils.Object2Json(tResume);
		try {
			StringBody stringBody = new StringBody(stringJson, Charset.forName("UTF-8"));
			StringBody birthday=new StringBody(tResume.getBirthday(),Charset.forName("UTF-8"));
			MultipartEntity multipartEntity = new MultipartEntity();
			// The photo part is added only when the file exists and is non-empty; the resume JSON
			// is sent either way.
			if (file != null && file.length() > 0) {
				multipartEntity.addPart("myPic", new FileBody(file));
			}
			multipartEntity.addPart("json", stringBody);
			multipartEntity.addPart("birthdays", birthday);
			HttpPost httpPost = new HttpPost(urlStr);
			httpPost.setEntity(multipartEntity);
			HttpClient client = new DefaultHttpClient();
			client.getParams().setParameter(
					CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
			client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
			HttpResponse response = client.execute(httpPost);
			// HttpStatus.SC_OK is 200, the same test the other upload methods write as a literal.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String json = JsonUtils.getJsonContent(response.getEntity()
						.getContent());
				
				// The reply is parsed with a null element class, so only the wrapper fields are
				// requested.
				commomJson = JsonUtils.getBean(json, CommonJson.class, null);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			commomJson = null;
		}
		return commomJson;
	}

	public static CommonJson userOrderSatisfaction(Context ctx,
			String orderNo, String userId, String tableOne, String satisfaction) {
		String urlStr = ctx.getString(R.string.user_order_satisfaction_url);
		// orderNo goes out as id and tableOne as tableName. The satisfaction value is posted as
		// given.
		String[] paramsName = new String[] { "id", "userId", "tableName",
				"satisfaction" };
		String[] params = new String[] { orderNo, userId, tableOne,
				satisfaction };
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonListJson<TAdvice> getUserAdvice(Context ctx,
			String userId, String page, String rows) {
		// Paged advice list for the user, fetched by GET.
		String urlStr = ctx.getString(R.string.user_all_advice_url);
		String[] paramsName = new String[] { "userId", "page", "rows" };
		String[] params = new String[] { userId, page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params,
				TAdvice.class);
	}

	public static CommonJson deleteUserAdvice(Context ctx, String userId,
			String id, String tableName) {
		// Deletes one advice entry. tableName names the table that holds the id.
		String urlStr = ctx.getString(R.string.user_delete_advice_url);
		String[] paramsName = new String[] { "userId", "id", "tableName" };
		String[] params = new String[] { userId, id, tableName };
		return getCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonListJson<TLshOldService> getAllService(Context ctx,
			String page, String rows, String type, String name) {
		String urlStr = ctx.getString(R.string.all_service_url);
		// type and name are optional filters sent beside the paging pair. The reply is a list of
		// TLshOldService.
		String[] paramsName = new String[] { "page", "rows", "type", "name" };
		String[] params = new String[] { page, rows, type, name };

		return postCommonListJsonRequest(urlStr, paramsName, params,
				TLshOldService.class);
	}

	public static CommonListJson<TLshOldService> getPeopleGym(Context ctx,
			String page, String rows, String type, String name) {
		// Same fields and element type as getAllService, but sent to the people_gym resource.
		String urlStr = ctx.getString(R.string.people_gym);
		String[] paramsName = new String[] { "page", "rows", "type", "name" };
		String[] params = new String[] { page, rows, type, name };

		return postCommonListJsonRequest(urlStr, paramsName, params,
				TLshOldService.class);
	}

	public static CommonListJson getAllFacilitate(Context ctx,
			String page, String rows) {
		// Returns the raw CommonListJson type even though its elements are parsed as TLshMap.
		String urlStr = ctx.getString(R.string.all_facilitate_url);
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params, TLshMap.class);
	}

	public static CommonListJson<TLshCar> getAllCarList(Context ctx,
			String localX, String localY) {
		// The local coordinates are posted as text, and the reply lists TLshCar entries.
		String urlStr = ctx.getString(R.string.all_happycar_url);
		String[] paramsName = new String[] { "localX", "localY" };
		String[] params = new String[] { localX, localY };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TLshCar.class);
	}

	public static CommonJson<TLshSingleContent> getSingleContent(Context ctx,
			String scCode) {
		// One content item fetched by its code over GET.
		String urlStr = ctx.getString(R.string.all_single_url);
		String[] paramsName = new String[] { "scCode" };
		String[] params = new String[] { scCode };
		return getCommonJsonRequest(urlStr, paramsName, params,
				TLshSingleContent.class);
	}

	public static CommonJson SaveAdvice(Context ctx, String userName,
			String userId, String mobile, String content) {
		// The form carries the name, user id, mobile and content, posted with no element class.
		String urlStr = ctx.getString(R.string.login_old_url);
		String[] paramsName = new String[] { "name", "userId", "mobile",
				"content" };
		String[] params = new String[] { userName, userId, mobile, content };
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonJson<OldInfoBean> oldLogin(Context ctx, String cardNum,
			String passWord) {
		// Card number and password are posted, and the reply is a single OldInfoBean.
		String urlStr = ctx.getString(R.string.login_old_url);
		String[] paramsName = new String[] { "cardNum", "passWord" };
		String[] params = new String[] { cardNum, passWord };
		return postCommonJsonRequest(urlStr, paramsName, params, OldInfoBean.class);
	}

	public static CommonJson oldRegister(Context ctx, String applier,
			String mobile, String address, String sex, String userId,
			String idCard) {
		String urlStr = ctx.getString(R.string.register_old_url);
		// The six registration fields are posted in the order of the values array. The reply is
		// untyped.
		String[] paramsName = new String[] { "applier", "mobile", "address",
				"sex", "userId", "idCard" };
		String[] params = new String[] { applier, mobile, address, sex,
				userId, idCard };
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonJson onLineAdvice(Context ctx, String userName,
			String userId, String mobile, String content, String sex) {
		String urlStr = ctx.getString(R.string.advice_save_url);
		// The caller's userName and sex go out as form fields along with the content.
		String[] paramsName = new String[] { "userName", "userId", "mobile",
				"content", "sex" };
		String[] params = new String[] { userName, userId, mobile,
				content, sex };
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonJson governmentConsult(Context ctx, String userName,
			String userId, String mobile, String content, String sex,String urlStr) {
		// The endpoint URL comes from the caller rather than a resource, so one method serves
		// several consult targets that share these five fields.
		String[] paramsName = new String[] { "userName", "userId", "mobile",
				"content", "sex" };
		String[] params = new String[] { userName, userId, mobile,
				content, sex };
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonListJson<TLshOrderTime> getCurrentOrderTime(
			Context ctx, String type, String oDate) {
		String urlStr = ctx.getString(R.string.order_time_url);
		// The type argument is sent as sId and oDate as orderTime. The reply lists the
		// TLshOrderTime slots for that service and date.
		String[] paramsName = new String[] { "sId", "orderTime" };
		String[] params = new String[] { type, oDate };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TLshOrderTime.class);
	}

	public static CommonListJson<TLshOrderTime> saveOrder(Context ctx,
			String userName, String userId, String mobile, String place,
			String serviceContent, String orderTime, String remarks,
			String orderCode) {
		String urlStr = ctx.getString(R.string.order_save_url);
		// Fields pair with values by position: place goes out as adress, serviceContent as sId,
		// remarks as sex, and orderCode as pdCode.
		String[] paramsName = new String[] { "name", "userId", "mobile",
				"adress", "sId", "orderTime", "sex", "pdCode" };
		String[] params = new String[] { userName, userId, mobile, place,
				serviceContent, orderTime, remarks, orderCode };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TLshOrderTime.class);
	}

	public static CommonJson deleteResumeList(Context ctx, String rid) {
		// rid is sent as rId by GET, with no element class.
		String urlStr = ctx.getString(R.string.user_resumedelete_address);
		String[] paramsName = new String[] { "rId" };
		String[] params = new String[] { rid };
		return getCommonJsonRequest(urlStr, paramsName, params, null);
	}
	/**
	 * 获得老人订单
	 */
	public static CommonListJson<TOrder> getOldPredetermine(Context ctx,String oldId,String page,
			String rows,String orderState) {
		String urlStr = ctx.getString(R.string.order_old_url);
		// oldId is sent as userId and orderState as orderContent.
		String[] paramsName = new String[] {"userId", "page", "rows","orderContent"};
		String[] params = new String[] { oldId, page, rows,orderState};
		return postCommonListJsonRequest(urlStr, paramsName, params,TOrder.class);
	}
	
	public static CommonJson userOldOrderSatisfaction(Context ctx,
			String orderNo, String userId, String satisfaction) {
		String urlStr = ctx.getString(R.string.order_old_satisfaction_url);
		// orderNo goes out as oId. Submitted by GET, so the values appear in the query string.
		String[] paramsName = new String[] { "oId", "userId","satisfaction" };
		String[] params = new String[] { orderNo, userId, satisfaction };
		return getCommonJsonRequest(urlStr, paramsName, params, null);
	}
	public static CommonJson deleteOldUserPredetermine(Context ctx,String id,String userId){
		String urlStr=ctx.getString(R.string.order_old_delete_url);
		// Deletes an order by oId for the given user over GET.
		String[] paramsName = new String[] { "oId", "userId" };
		String[] params = new String[] { id, userId };
		return getCommonJsonRequest(urlStr, paramsName, params, null);
	}

	// 图片浏览
	public static CommonListJson<TImage> getScrollImage(Context ctx,
			String scrollClass) {
		String urlStr = ctx.getString(R.string.scroll_image_url);
		// The scrollClass value selects which image set comes back as a list of TImage.
		String[] paramsName = new String[] { "scrollClass"};
		String[] params = new String[] { scrollClass};
		return getCommonListJsonRequest(urlStr, paramsName, params,
				TImage.class);
	}

	// 图片浏览
	public static CommonListJson<PageImage> getPageScrollImage(Context ctx) {
		String urlStr = ctx.getString(R.string.scroll_pageimage_url);
		// With empty arrays the GET helper's loop runs zero times, so the URL gets no query
		// string.
		String[] paramsName = new String[] {};
		String[] params = new String[] {};
		return getCommonListJsonRequest(urlStr, paramsName, params,
				PageImage.class);
	}

	// 根据id获得服务设施
	public static CommonListJson<TLshMap> getMapDetails(Context ctx,String mapId, String page,
			String rows) {
		String urlStr = ctx.getString(R.string.user_map_url);
		// mapId is sent as mId, with paging values.
		String[] paramsName = new String[] { "mId", "page", "rows" };
		String[] params = new String[] { mapId, page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params,TLshMap.class);

	}

	// 政务服务
	public static CommonListJson<TZwtHelpClass> getGovermentTitle(Context ctx,
			String title) {
		String urlStr = ctx.getString(R.string.government_title_url);
		// No fields are sent; the request goes to the resource URL unchanged.
		String[] paramsName = new String[] {};
		String[] params = new String[] { };
		return getCommonListJsonRequest(urlStr, paramsName, params,TZwtHelpClass.class);
	}

	public static CommonListJson<TZwtHelp> getGrovermentServiceList(
			Context ctx, String page, String rows, String hcId,String name) {
		String urlStr = ctx.getString(R.string.government_list_url);
		// hcId selects the help class, and name acts as a further filter.
		String[] paramsName = new String[] { "page", "rows", "hcId","name" };
		String[] params = new String[] { page, rows, hcId,name };
		return getCommonListJsonRequest(urlStr, paramsName, params,TZwtHelp.class);
	}

	public static CommonJson getGrovermentServiceListSize( Context ctx, String hId) {
		String urlStr =ctx.getString(R.string.government_people_url);
		// Posts the hId; the reply is an untyped CommonJson.
		String[] paramsName = new String[] { "hId"};
		String[] params = new String[] {hId};
		return postCommonJsonRequest(urlStr, paramsName, params,null);
	}

	public static CommonJson userGiveSign(Context ctx,
			String userId, String syCode) {
		String urlStr = ctx.getString(R.string.user_peoplesign_url);
		// Posts the user id with syCode as a form.
		String[] paramsName = new String[] {"userId", "syCode"};
		String[] params = new String[] {userId, syCode};
		return postCommonJsonRequest(urlStr, paramsName, params,
				null);
	}

	/**
	 * Holds a single layout helper with no state.
	 */
	public static class Utility {

		/**
		 * Sets a ListView's height to the sum of its rows so it can sit inside a scrolling parent
		 * without a scroll area of its own. It must be called after the adapter is set and again
		 * whenever the data changes.
		 */
		public static void setListViewHeightBasedOnChildren(ListView listView) {
			if (listView == null)
				return;

			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				return;
			}

			int totalHeight = 0;
			// The loop inflates every row, so the cost grows with the adapter's item count.
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				// Passing null as the recycled view makes the adapter build a new row for every
				// position.
				View listItem = listAdapter.getView(i, null, listView);
				// A measure spec of 0 is UNSPECIFIED with size 0, so each row reports its natural
				// height rather than a height fitted to the list's width.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// The divider is added once between each pair of rows. For example, three rows of 100
			// px with a 2 px divider give 300 + 2 × 2 = 304 px.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// Setting the layout params again triggers a new layout with the computed height.
			listView.setLayoutParams(params);
		}
	}

	public static CommonJson getUserIntegral(Context ctx,
			String userId) {
		// Posts the user id and returns an untyped CommonJson holding the points.
		String urlStr = ctx.getString(R.string.user_query_jifen);
		String[] paramsName = new String[] {"userId"};
		String[] params = new String[] {userId};
		return postCommonJsonRequest(urlStr, paramsName, params,
				null);
	}

	public static CommonListJson<ZJob> getMyJobList(Context ctx, String page,
			String rows, String jId, String userId) {

		String urlStr = ctx.getString(R.string.government_myjob_url);
		// jId and userId are sent beside the paging pair by GET, and the elements are parsed as
		// ZJob.
		String[] paramsName = new String[] { "page", "rows", "jId","userId" };
		String[] params = new String[] { page, rows, jId,userId };
		return getCommonListJsonRequest(urlStr, paramsName, params,ZJob.class);
	}

	public static CommonJson keepResume(Context ctx,String rId,String jId){
		// Sends the resume id rId and the job id jId by GET.
		String urlStr = ctx.getString(R.string.job_employment_url);
		String[] paramsName = new String[] { "rId", "jId"};
		String[] params = new String[] { rId, jId };
		return getCommonJsonRequest(urlStr, paramsName, params, null);
	}
	
	public static CommonJson satisfiedExamine(Context ctx,String
			status,String userId,
			String star,String contentDesc){
		String urlStr = ctx.getString(R.string.job_static_url);
		// The status argument goes out under the field name "state". All four values are posted as
		// a form.
		String[] paramsName = new String[] { "state" ,"userId",
				"star" ,"contentDesc" };
		String[] params = new String[] { status  ,userId ,
				star ,contentDesc };
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}

	public static CommonListJson<TZwtOrder>  getGovernmentOrderTime(Context ctx,
			String type, String oDate){
		String urlStr = ctx.getString(R.string.government_time_url);
		// type is sent as hId and oDate as orderTime. The reply lists the TZwtOrder slots.
		String[] paramsName = new String[] { "hId", "orderTime" };
		String[] params = new String[] { type, oDate };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TZwtOrder.class);
	}
	
	/**政务预约*/
	public static CommonListJson<TZwtOrder> saveGovernmentOrder(Context ctx,
			String userName, String mobile, String adress, String userId,
			String hId, String orderDate, String sex, String systemCode) {
		String urlStr = ctx.getString(R.string.governemtn_save_url);
		// The eight names pair by position with the eight values below, including the server's
		// spelling "adress".
		String[] paramsName = new String[] {"userName", "mobile", "adress",
				 "userId", "hId","orderDate", "sex", "systemCode"};
		String[] params = new String[] { userName, mobile, adress,
				userId, hId, orderDate,sex ,systemCode};
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TZwtOrder.class);
	}
	
	/**随手拍*/
	
	//获取曝光台信息列表
	public static CommonListJson<TsspExposure> convenientlyTake(Context ctx, String page,
			String rows,String userId,String title,String sType) {
		String urlStr = ctx.getString(R.string.sui_exposure_url);
		// userId is sent as publisher, title as type, and sType as eId.
		String[] paramsName = new String[] { "page", "rows", "publisher","type","eId"};
		String[] params = new String[] { page, rows, userId, title,sType };
		return postCommonListJsonRequest(urlStr, paramsName, params,TsspExposure.class);
	}
	
	//上传曝光信息并上传到市综平台
	public static CommonJson<TsspExposure> upSuiTakeInfo(Context ctx, List<File> file,
			String desction, String userId, String address) {
	
		// Stays null if the platform step fails. It is then sent later as the text "null".
		String taskId=null;
		try {
			// Reads the logged-in user from GloableParams. If no user is set, the resulting
			// exception is caught below and the platform step is skipped.
			String userName=GloableParams.user.getMobile();
			String text="用户名："+userName+";"+address;
			// The pattern gives a 19-character, 24-hour timestamp. It is taken once and reused as
			// UploadTime for every media request.
			SimpleDateFormat sim= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
			String dattime=sim.format(new Date());
			// Built by string concatenation. The fixed elements are literal, and only the time and
			// the text vary.
			String uploadText = "<Req type='UploadText'><TaskID></TaskID><KeeperSN>3101H999</KeeperSN><UploadType>0</UploadType><InfoTypeID>1</InfoTypeID><PartSN></PartSN><BCCODE>0</BCCODE><SCCODE>0</SCCODE><CoordX>0</CoordX><CoordY>0</CoordY><UploadResult>0</UploadResult><UploadTime>"+dattime+"</UploadTime>"+
		            "<UploadText>"+text+"</UploadText>"+
	             	"<Address>瑞金二路街道</Address>"+
				    "<PhotoNumber>1</PhotoNumber>"+
	             	"<VoiceNumber>0</VoiceNumber>"+
	            	"<EventID></EventID>"+
				    "</Req>";
			String uploadTextAction="UploadText";   
			// Has to run before the media loop, because every media request carries the TaskID
			// that this reply returns.
			String uploadTextResult=sendInfo(ctx, uploadText, uploadTextAction);
			// Reads the text between the first TaskID tags in the reply. If those tags are
			// missing, getValue throws, and the catch below ends this step.
			taskId=getValue(uploadTextResult,"TaskID");
			// Stored in a shared static field, so each exposure upload overwrites the previous
			// task id.
			GloableParams.serviceNo=taskId;
			
			// Sends one UploadMedia request per file, in list order, all under the same TaskID.
			for(int i=0;i<file.size();i++){ 	
			
				String fileName=file.get(i).getPath();
				String MediaFile=fileName;
				// Whatever string ParseImage.GetImageStr produces for the file path is placed into
				// the MediaContent element.
				String filedata=ParseImage.GetImageStr(fileName);
				// CreateTime is taken fresh for each file, while UploadTime repeats the value
				// captured before the loop.
				SimpleDateFormat simple= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
			    String CreateTime=simple.format(new Date());
				String uploadMedia = "<Req type='UploadMedia'><UploadType>0</UploadType><MediaFile>"+MediaFile+"</MediaFile>"+
               			"<TaskID>"+taskId+"</TaskID>"+
               			"<MediaContent>"+filedata+"</MediaContent>"+
               			"<CreateTime>"+CreateTime+"</CreateTime>"+
               			"<UploadTime>"+dattime+"</UploadTime>"+
             			"</Req>";
				String uploadMediaAction="UploadMedia";
				String uploadMediaResult=sendInfo(ctx, uploadMedia, uploadMediaAction);
				String Media=getValue(uploadMediaResult,"UploadMediaResult");
			}
		}catch (Exception e) { 
			e.printStackTrace();
		}
		
		// Stays null unless the backend answers 200 and the reply parses.
		CommonJson<TsspExposure> commonJson = null;
		HttpClient client = new DefaultHttpClient();
		try {
			StringBody desctionBody = new StringBody(desction + "", Charset.forName("UTF-8"));
			StringBody publisher = new StringBody(userId + "", Charset.forName("UTF-8"));
			// The platform's task id goes to the backend as jobNo. Concatenation turns a null id
			// into the text "null".
			StringBody jobNo = new StringBody(taskId + "",Charset.forName("UTF-8"));
			MultipartEntity multipartEntity = new MultipartEntity();
	
			// Every file is added under the same part name "myPic", so the server receives them as
			// repeated parts.
			for(int a=0;a<file.size();a++){
			      multipartEntity.addPart("myPic",new FileBody(file.get(a)));
		          }
			multipartEntity.addPart("desction", desctionBody);
			multipartEntity.addPart("publisher", publisher);
			multipartEntity.addPart("jobNo", jobNo);
			HttpPost httpPost = new HttpPost(
					ctx.getString(R.string.upload_suiInfo_url));
			httpPost.setEntity(multipartEntity);
			client.getParams().setParameter(
					CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
			client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
			HttpResponse httpResponse = client.execute(httpPost);
			
			// Only a 200 reply is parsed. Any other status gives null, whatever the platform step
			// returned.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = JsonUtils.getJsonContent(httpResponse.getEntity().getContent());
				commonJson = JsonUtils.getBean(result, CommonJson.class,TsspExposure.class);
				if (commonJson.getMessage()!= null) {

				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			commonJson = null;
		} catch (IOException e) {
			e.printStackTrace();
			commonJson = null;
		}
		return commonJson;
	}
 //  上传曝光信息到政务
public static CommonJson<TsspExposure> updaloadExposure(Context ctx, String desction, List<File> file,
			String destion, String userId, List<File> door, String publishName, String publishAddr, int maxAjType, String maxAjTypeDes) { 
	
		// Stays null if the platform step fails before a TaskID is read.
		String taskId=null;
		String urlStr=ctx.getString(R.string.ssp_upload_url);
		try {
			String userName=GloableParams.user.getMobile();

			// The report text joins the reporter, place, case category, the logged-in user's
			// mobile and the description, separated by tabs.
			String text="报案人 :"+publishName+";\t\t\t报案地点:"+publishAddr+";\t\t\t案件分类:"
			+maxAjTypeDes+";\t\t\t手机号："+userName+";\t\t\t案件描述："+destion;
			SimpleDateFormat sim= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
			String dattime=sim.format(new Date());
			String uploadText = "<Req type='UploadText'><TaskID></TaskID><KeeperSN>3101H999</KeeperSN><UploadType>0</UploadType><InfoTypeID>1</InfoTypeID><PartSN></PartSN><BCCODE>0</BCCODE><SCCODE>0</SCCODE><CoordX>0</CoordX><CoordY>0</CoordY><UploadResult>0</UploadResult><UploadTime>"+dattime+"</UploadTime>"+
		            "<UploadText>"+text+"</UploadText>"+
	             	"<Address>瑞金二路街道</Address>"+
				    "<PhotoNumber>1</PhotoNumber>"+
	             	"<VoiceNumber>0</VoiceNumber>"+
	            	"<EventID></EventID>"+
				    "</Req>";
			String uploadTextAction="UploadText";   
			// As in upSuiTakeInfo, this text request must come first, because its TaskID is needed
			// by every media request.
			String uploadTextResult=sendInfo(ctx, uploadText, uploadTextAction);
			taskId=getValue(uploadTextResult,"TaskID");
			GloableParams.serviceNo=taskId;
			
			// The scene photos are sent first, then the door photos in the next loop, all under
			// one TaskID.
			for(int i=0;i<file.size();i++){ 	
				String fileName=file.get(i).getPath();
				String MediaFile=fileName;
				String filedata=ParseImage.GetImageStr(fileName);
				SimpleDateFormat simple= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
			    String CreateTime=simple.format(new Date());
				String uploadMedia = "<Req type='UploadMedia'><UploadType>0</UploadType><MediaFile>"+MediaFile+"</MediaFile>"+
               			"<TaskID>"+taskId+"</TaskID>"+
               			"<MediaContent>"+filedata+"</MediaContent>"+
               			"<CreateTime>"+CreateTime+"</CreateTime>"+
               			"<UploadTime>"+dattime+"</UploadTime>"+
             			"</Req>";
				String uploadMediaAction="UploadMedia";
				String uploadMediaResult=sendInfo(ctx, uploadMedia, uploadMediaAction);
				String Media=getValue(uploadMediaResult,"UploadMediaResult");
			}
			
			
			// The door photos get their own UploadMedia requests with the same TaskID and
			// UploadTime.
			for(int i=0;i<door.size();i++){ 	
				String fileName=door.get(i).getPath();
				String MediaFile=fileName;
				String filedata=ParseImage.GetImageStr(fileName);
				SimpleDateFormat simple= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
			    String CreateTime=simple.format(new Date());
				String uploadMedia = "<Req type='UploadMedia'><UploadType>0</UploadType><MediaFile>"+MediaFile+"</MediaFile>"+
               			"<TaskID>"+taskId+"</TaskID>"+
               			"<MediaContent>"+filedata+"</MediaContent>"+
               			"<CreateTime>"+CreateTime+"</CreateTime>"+
               			"<UploadTime>"+dattime+"</UploadTime>"+
             			"</Req>";
				String uploadMediaAction="UploadMedia";
				String uploadMediaResult=sendInfo(ctx, uploadMedia, uploadMediaAction);
				String Media=getValue(uploadMediaResult,"UploadMediaResult");
			}
		}catch (Exception e) { 
			e.printStackTrace();
		}
		CommonJson<TsspExposure> commonJson = null;
		HttpClient client = new DefaultHttpClient();
		try {
			MultipartEntity multipartEntity = new MultipartEntity();
			// The desction argument becomes the title part, and destion becomes the desction part.
			StringBody title = new StringBody(desction+"",Charset.forName("UTF-8"));
			StringBody desctions = new StringBody(destion+"",Charset.forName("UTF-8"));
			StringBody publisher = new StringBody(userId+ "", Charset.forName("UTF-8"));
			StringBody publishNames = new StringBody(publishName+ "", Charset.forName("UTF-8"));
			StringBody publishAddrs = new StringBody(publishAddr+ "", Charset.forName("UTF-8"));
			// The integer case type is converted to text for the ajId part.
			StringBody ajId = new StringBody(maxAjType+ "", Charset.forName("UTF-8"));
	
			for(int a=0;a<file.size();a++){
			      multipartEntity.addPart("myPic",new FileBody(file.get(a)));
		          }
			// The door photos go under the repeated part name "doorPics", kept apart from the
			// "myPic" scene photos.
			for(int b=0;b<door.size();b++){
			      multipartEntity.addPart("doorPics",new FileBody(door.get(b)));
		          }
			
			multipartEntity.addPart("title", title);
			multipartEntity.addPart("desction", desctions);
			multipartEntity.addPart("publisher", publisher);
			multipartEntity.addPart("publishName", publishNames);
			multipartEntity.addPart("publishAddr", publishAddrs);
			multipartEntity.addPart("ajId", ajId);
			HttpPost httpPost = new HttpPost(
					ctx.getString(R.string.upload_suiInfo_url));
			httpPost.setEntity(multipartEntity);
			client.getParams().setParameter(
					CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
			client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
			HttpResponse httpResponse = client.execute(httpPost);
			
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = JsonUtils.getJsonContent(httpResponse.getEntity().getContent());
				commonJson = JsonUtils.getBean(result, CommonJson.class,TsspExposure.class);
				if (commonJson.getMessage()!= null) {

				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			commonJson = null;
		} catch (IOException e) {
			e.printStackTrace();
			commonJson = null;
		}
		return commonJson;
	}
//上传到综平台
@SuppressLint("NewApi")
public static String sendInfo(Context ctx, String xml, String action) throws Exception {
	// Posts raw XML to the platform resource and returns the reply text. Any failure is thrown to
	// the caller, which both upload methods catch.
	String urlString=ctx.getString(R.string.city_platform_url);
	URL url = new URL(urlString);
	HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
	// Content-Length must count bytes, not characters. For example, two Chinese characters take
	// six UTF-8 bytes.
	byte[] buf = xml.getBytes(Charset.forName("UTF-8"));
	httpConn.setRequestProperty("Content-Length",
			String.valueOf(buf.length));
	httpConn.setRequestProperty("Content-Type",
			"text/xml; charset=utf-8");
	// The action name is sent in a custom header named "soapActionString". The XML body repeats it
	// in its type attribute.
	httpConn.setRequestProperty("soapActionString", action);
	httpConn.setRequestMethod("POST");
	// Output has to be enabled before getOutputStream, or the body cannot be written.
	httpConn.setDoOutput(true);
	httpConn.setDoInput(true);
	OutputStream out = httpConn.getOutputStream();
	out.write(buf);
	out.close();
	// Reading the input stream completes the exchange. For a 4xx or 5xx status, HttpURLConnection
	// throws an IOException here instead of returning the error body.
	byte[] datas = readInputStream(httpConn.getInputStream());
	// The bytes are decoded with the platform default charset, which is UTF-8 on Android.
	String result = new String(datas);
	return result;
}
  //截取的XML字符
	public static String getValue(String xml,String tag){
		// The 2 covers the angle brackets. For tag TaskID (6 characters) in
		// "<R><TaskID>42</TaskID></R>", the open tag is at 3, so b = 3 + 6 + 2 = 11, the index of
		// '4'.
		int b=xml.indexOf("<"+tag+">")+tag.length()+2;
		// The closing tag is searched from b onward. In the example above it is found at 13, so
		// substring(11, 13) returns "42".
		int e=xml.indexOf("</"+tag+">", b);
		// Only the first occurrence is read. If no closing tag follows, e is -1 and substring
		// throws StringIndexOutOfBoundsException.
		String value=xml.substring(b, e);
		return value;
	}
	/**
	 * Reads the stream to its end, at most 1024 bytes per read. For example, a 2500-byte reply
	 * needs at least three reads.
	 */
	public static byte[] readInputStream(InputStream inStream) throws Exception{
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		//创建一个Buffer字符串
		byte[] buffer = new byte[1024];
		//每次读取的字符串长度，如果为-1，代表全部读取完毕
		int len = 0;
		//使用一个输入流从buffer里把数据读取出来
		while( (len=inStream.read(buffer)) != -1 ){
		//用输出流往buffer里写入数据，中间参数代表从哪个位置开始读，len代表读取的长度
			outStream.write(buffer, 0, len);
		}
		//取出数据并关闭流
		byte[] data = outStream.toByteArray();
		// The caller's input stream is also closed here, so it cannot be read again after this
		// returns.
		outStream.close();
		inStream.close();
     return data;
	}
	/**
	 * 全城动员
	 * @param ctx
	 * @param page
	 * @param rows
	 * @param userId
	 * @param sta
	 * @param aId
	 * @return
	 */
	public static CommonListJson<TSspActive> allActivityTake(Context ctx, String page,
			String rows,String userId,String sta,String aId) {
		String urlStr = ctx.getString(R.string.sui_allavtivity_url);
		// The sta argument is sent as type and aId as aId.
		String[] paramsName = new String[] { "page", "rows", "userId","type","aId"};
		String[] params = new String[] { page, rows, userId, sta,aId };
		return postCommonListJsonRequest(urlStr, paramsName, params,TSspActive.class);
	}
	
	public static CommonJson<TSspActive> voteSize(Context ctx,String aId,String userId){
		// Posts the activity and user ids and returns one TSspActive.
		String urlStr =ctx.getString(R.string.sui_votesize_url);
		String[] paramsName = new String[] { "aId", "userId"};
		String[] params = new String[] { aId, userId };
		return postCommonJsonRequest(urlStr, paramsName, params, TSspActive.class);
	}
	
	//判断当前登录用户是否已经报过名了
	public static CommonJson<TSspActive> uploadWorks(Context ctx,String aId,String userId){
		// Same two fields and element type as voteSize, sent to the upload-works resource.
		String urlStr =ctx.getString(R.string.sui_uploadworks_url);
		String[] paramsName = new String[] { "aId", "userId"};
		String[] params = new String[] { aId, userId };
		return postCommonJsonRequest(urlStr, paramsName, params, TSspActive.class);
	}
	
	//曝光粘贴
	public static CommonJson exposeStick(Context ctx,String eId){
		// Sends eId by GET; the reply is untyped.
		String urlStr = ctx.getString(R.string.sui_stick_url);
		String[] paramsName = new String[] { "eId"};
		String[] params = new String[] { eId};
		return getCommonJsonRequest(urlStr, paramsName, params, null);
	}
	
	//曝光投票，查看数加1
	public static CommonJson updateNumber(Context ctx,String eId){
		// Same single eId GET as exposeStick, sent to the update resource.
		String urlStr = ctx.getString(R.string.sui_update_url);
		String[] paramsName = new String[] { "eId"};
		String[] params = new String[] { eId};
		return getCommonJsonRequest(urlStr, paramsName, params, null);
	}
		
	/**
	 * 活动作品上传
	 * @param ctx
	 * @param aId
	 * @param file
	 * @param desction
	 * @param userId
	 * @return
	 */
	public static CommonJson<TSspActive> upSuiActivityInfo(Context ctx, String aId, List<File> file,
			String desction, String userId) {
		// Stays null unless a 200 reply is parsed.
		CommonJson<TSspActive> commonJson = null;
		HttpClient client = new DefaultHttpClient();
		try {
			StringBody desctionBody = new StringBody(desction + "", Charset.forName("UTF-8"));
			StringBody userIdBody = new StringBody(userId + "", Charset.forName("UTF-8"));
			StringBody aIds = new StringBody(aId + "", Charset.forName("UTF-8"));
			MultipartEntity multipartEntity = new MultipartEntity();
			// The activity id is added first, then one "myPic" part per file, then the description
			// and user id.
			multipartEntity.addPart("aId", aIds);
			for(int a=0;a<file.size();a++){
			      multipartEntity.addPart("myPic",new FileBody(file.get(a)));
		          }
			multipartEntity.addPart("desction", desctionBody);
			multipartEntity.addPart("userId", userIdBody);
			HttpPost httpPost = new HttpPost(
					ctx.getString(R.string.upload_suiactivity_url));
			httpPost.setEntity(multipartEntity);
			client.getParams().setParameter(
					CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
			client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
			HttpResponse httpResponse = client.execute(httpPost);
			
			// Only a 200 reply is parsed as CommonJson with TSspActive data.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = JsonUtils.getJsonContent(httpResponse.getEntity().getContent());
				commonJson = JsonUtils.getBean(result, CommonJson.class,TSspActive.class);
				if (commonJson.getMessage().length() != 0) {
					
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			commonJson = null;
		} catch (IOException e) {
			e.printStackTrace();
			commonJson = null;
		}
		return commonJson;
	}
	
	//展示结果
	public static CommonListJson<TSspActive> activityVoteresult(Context ctx, String aId,
			String page, String rows,String type) {
		// type is sent with aId and the paging pair.
		String urlStr = ctx.getString(R.string.sui_activityresult_url);
		String[] paramsName = new String[] { "aId", "page","rows","type"};
		String[] params = new String[] { aId, page,rows,type };
		return postCommonListJsonRequest(urlStr, paramsName, params,TSspActive.class);
	}
	// 根据aid展示结果
	public static CommonListJson<TSspActive> activityAllresult(Context ctx, String aId,
			String page, String rows, String type,String code) {
		// The URL is taken from the caller's code argument. The fields match activityVoteresult.
		String urlStr =code;
		String[] paramsName = new String[] { "aId", "page","rows","type"};
		String[] params = new String[] { aId, page,rows,type };
		return postCommonListJsonRequest(urlStr, paramsName, params,TSspActive.class);
	}
	
	//曝光投票
	public static CommonJson<TSspActive> exposeVote(Context ctx,String vId, String usrtId,String aId){
		// usrtId is sent as uId, by GET.
		String urlStr = ctx.getString(R.string.sui_vote_url);
		String[] paramsName = new String[] {"vId", "uId","aId"};
		String[] params = new String[] {vId, usrtId,aId};
		return getCommonJsonRequest(urlStr, paramsName, params, TSspActive.class);
	}
	
	//随手拍消息模块
	public static CommonListJson<TSspMess> suiMessageResult(Context ctx,String userId, String page,String rows){
		// Paged message list, posted as a form.
		String urlStr = ctx.getString(R.string.sui_message_url);
		String[] paramsName = new String[] { "userId", "page","rows"};
		String[] params = new String[] {userId, page,rows};
		return postCommonListJsonRequest(urlStr, paramsName, params, TSspMess.class);
	}

	//随手拍消息删除
	public static CommonJson suiMessageDelete(Context ctx,String mId, String userId){
		// Deletes by mId for the given user. The reply is untyped.
		String urlStr = ctx.getString(R.string.sui_messagedelete_url);
		String[] paramsName = new String[] { "mId", "userId"};
		String[] params = new String[] {mId, userId};
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}

	// e建通道--->其它信息--->公开服务
	public static CommonListJson<TDjPublicParty> eBuildOpenService(Context ctx,
			String page, String rows) {
		// Paged list parsed as TDjPublicParty.
		String urlStr = ctx.getString(R.string.e_buildopen_url);
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TDjPublicParty.class);
	}

	// e建通道--->其它信息--->公开方式
	public static CommonListJson<TDjContact> eBuildOpenWay(Context ctx,
			String page, String rows) {
		// Same paging fields, parsed as TDjContact.
		String urlStr = ctx.getString(R.string.e_buildopenway_url);
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TDjContact.class);
	}

	// e建通道,按传入的地址取信息
	public static CommonListJson<TDjPublicParty> eBuildDevelopService(
			Context ctx, String page, String rows, String code) {
		// The URL comes from the caller, so one method serves several lists that share paging and
		// the TDjPublicParty type.
		String urlStr = code;
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TDjPublicParty.class);
	}

	// e建通道,动态信息
	public static CommonListJson<TDjdtClass> getEBuildTitle(Context ctx,
			String page, String rows) {
		// Fetched by GET with paging values in the query string.
		String urlStr = ctx.getString(R.string.ebuile_title_url);
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params,
				TDjdtClass.class);
	}

	// e建通道，动态信息根据cId 取信息内容
	public static CommonListJson<TDjPublicParty> getEBuildTitleContext(
			Context ctx, String page, String rows, String cId) {
		// cId selects the class whose content is listed.
		String urlStr = ctx.getString(R.string.ebuile_context_url);
		String[] paramsName = new String[] { "page", "rows", "cId" };
		String[] params = new String[] { page, rows, cId };
		return getCommonListJsonRequest(urlStr, paramsName, params,
				TDjPublicParty.class);
	}

	// 文化活动->综合查询-->文化地图列表的人文建筑
	public static CommonListJson<TXwhBumanismBuild> getHumanity(Context ctx,
			String page, String rows) {
		// Paged GET parsed as TXwhBumanismBuild.
		String urlStr = ctx.getString(R.string.xculture_humanity_url);
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params,
				TXwhBumanismBuild.class);
	}

	// 练功教场
	public static CommonListJson<TXwhTrainingBase> getPracticePlace(
			Context ctx, String page, String rows) {
		// Paged GET parsed as TXwhTrainingBase.
		String urlStr = ctx.getString(R.string.xculture_PracticePlace_url);
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params,
				TXwhTrainingBase.class);
	}

	// 文化讲堂,所有教学班级
	public static CommonListJson<TXwhCourse> getXCultureClassTitle(
			Context ctx, String unused) {
		// No fields are sent. The GET goes to the resource URL without a query string.
		String urlStr = ctx.getString(R.string.xculture_title_url);
		String[] paramsName = new String[] {};
		String[] params = new String[] {};
		return getCommonListJsonRequest(urlStr, paramsName, params,
				TXwhCourse.class);
	}

	// 文化讲堂，选择某一个教学班级取信息内容
	public static CommonListJson<TXwhCourse> getXCultureTitleContext(
			Context ctx, String page, String rows, String cId) {
		String urlStr = ctx.getString(R.string.xculture_context_url);
		// The cId argument is sent under the name ccId.
		String[] paramsName = new String[] { "page", "rows", "ccId" };
		String[] params = new String[] { page, rows, cId };
		return getCommonListJsonRequest(urlStr, paramsName, params,
				TXwhCourse.class);
	}

	// 文化讲堂报名，保存填写的信息
	public static CommonListJson<TXwhClassOrder> saveXClassOrder(Context ctx,
			String name, String sex, String mobile, String birthday,
			String userId, String cId,String address) {
		String urlStr = ctx.getString(R.string.xclass_save_url);
		// The seven names pair with the seven values below by position.
		String[] paramsName = new String[] { "name", "sex", "mobile",
				"birthday", "userId", "cId","address"};
		String[] params = new String[] { name, sex, mobile, birthday, userId, cId,address };
		// The submitted personal fields are written to the error log under the tag "1111".
		Log.e("1111", "name="+name + "&sex="+sex + "&phone="+mobile + "&birth="
				+birthday + "&userId="+userId + "&cId="+cId + "&address="+address);
		return postCommonListJsonRequest(urlStr, paramsName, params,TXwhClassOrder.class);
	}


	public static CommonJson getXCultureUpdateSize(Context ctx, String cId) {
		String urlStr = ctx.getString(R.string.xculture_people_url);
		// The cId argument is sent under the name bId.
		String[] paramsName = new String[] { "bId"};
		String[] params = new String[] { cId };
		return postCommonJsonRequest(urlStr, paramsName, params,null);
	}

	// 查詢所有文化活动电影
	public static CommonListJson<TXwhMove> XCultureMovice(Context ctx, String page, String rows) {
		String urlStr = ctx.getString(R.string.xculure_movice_url);
		// Paged POST parsed as TXwhMove.
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return 	postCommonListJsonRequest(urlStr, paramsName, params,TXwhMove.class);
	}

	// 查詢所有文化活动演出
	public static CommonListJson<TXwhShow> XCultureShow(Context ctx, String page, String rows) {
		String urlStr = ctx.getString(R.string.xculure_show_url);
		// Paged POST parsed as TXwhShow.
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return 	postCommonListJsonRequest(urlStr, paramsName, params,TXwhShow.class);
	}
	
	/**曝光台的分类*/
	public static CommonListJson<SspAnJianCate> SspAnJianCategory(Context ctx){
		String url = ctx.getString(R.string.ssp_anjian_url);
		// Empty arrays still lead to a POST with an empty form.
		return postCommonListJsonRequest(url, new String[]{}, new String[]{}, SspAnJianCate.class);
	}
	
	//文化讲堂，电影和演出预定 保存
	public static CommonJson<TXwhShowOrder> saveShowPredeter(Context ctx,String userName,
			String mobile,String counts,String comment,String userId,String mId,String url) {
		// The URL is supplied by the caller, so film and show bookings share this method and its
		// fields.
		String urlStr = url;
		String[] paramsName = new String[] { "userName", "mobile", "counts","comment",
				"userId", "mId"};
		String[] params = new String[] { userName, mobile, counts , comment, userId ,mId};
		return postCommonJsonRequest(urlStr, paramsName, params,TXwhShowOrder.class);
	}

	// 爱心乐园愿望
	public static CommonListJson<TAxlWish> aLoveWishService(Context ctx, String page,
			String rows, String publisher) {
		String urlStr = ctx.getString(R.string.alove_wish_url);
		// The publisher argument is sent as userId.
		String[] paramsName = new String[] { "page", "rows", "userId" };
		String[] params = new String[] { page, rows, publisher };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TAxlWish.class);
	}

	// 爱心乐园愿望商城我抽中的
	public static CommonListJson<TAxlWish> aLoveMyWant(Context ctx, String page,
			String rows, String publisher, String type) {
		// Shares its resource and fields with aLoveMyDraw; only the element class differs.
		String urlStr = ctx.getString(R.string.alove_my_want_url);
		// page=1&rows=10&publisher=107&type=1
		String[] paramsName = new String[] { "page", "rows", "publisher", "type" };
		String[] params = new String[] { page, rows, publisher, type };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TAxlWish.class);
	}

	// 爱心乐园愿望商城我抽中的
	public static CommonListJson<TAxlMarket> aLoveMyDraw(Context ctx, String page,
			String rows, String publisher, String type) {
		// Same request as aLoveMyWant, but the elements are parsed as TAxlMarket.
		String urlStr = ctx.getString(R.string.alove_my_want_url);
		// page=1&rows=10&publisher=107&type=1
		String[] paramsName = new String[] { "page", "rows", "publisher", "type" };
		String[] params = new String[] { page, rows, publisher, type };
		// Logs the paging and filter values under the tag "1111".
		Log.e("1111", page+",pageSize:"+rows+",publisher:"+publisher+",type:"+type);
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TAxlMarket.class);
	}

	// 爱心乐园愿望预约，保存信息
	public static CommonListJson<TAxlMess> saveALoveOrder(Context ctx,
			String name, String mobile, String desction, String email,
			String sex, String userId, String wId) {
		String urlStr = ctx.getString(R.string.xlove_save_url);
		// The name argument is sent as userName, and wId identifies the wish.
		String[] paramsName = new String[] { "userName", "mobile", "desction",
				"email", "sex","userId", "wId" };
		String[] params = new String[] { name, mobile, desction, email, sex,
				userId, wId };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TAxlMess.class);
	}

	// 爱心乐园大型品牌活动
	public static CommonListJson<TAxlOrgan> aLoveBrandService(Context ctx,
			String page, String rows, String publisher, String type) {
		// The broad catch also turns runtime failures, such as a missing string resource, into a
		// null return.
		try {
			String urlStr = ctx.getString(R.string.alove_brand_url);
			String[] paramsName = new String[] { "page", "rows", "userId",
					"type" };
			String[] params = new String[] { page, rows, publisher, type };
			return postCommonListJsonRequest(urlStr, paramsName, params,
					TAxlOrgan.class);
		} catch (Exception e) {
			return null;
		}

	}

	// 爱心乐园地坛晨练
	public static CommonListJson<TAxlOrgan> PlotManService(Context ctx,
			String page, String rows, String publisher) {
		try {
			// Same guard as aLoveBrandService, but the type field is not sent.
			String urlStr = ctx.getString(R.string.alove_brandl_url);
			String[] paramsName = new String[] { "page", "rows", "userId" };
			String[] params = new String[] { page, rows, publisher };
			return postCommonListJsonRequest(urlStr, paramsName, params,
					TAxlOrgan.class);
		} catch (Exception e) {
			return null;
		}

	}

	// 爱心乐园大型品牌活动报名
	public static CommonListJson<TAxlOrgan> saveALoveJoin(Context ctx,
			String name, String mobile, String address, String hobby,
			String sex, String userId, String oId) {
		String urlStr = ctx.getString(R.string.xlove_join_url);
		// The address goes out under the server's spelling "adress".
		String[] paramsName = new String[] { "userName", "mobile", "adress",
				"hobby", "sex", "userId", "oId" };
		String[] params = new String[] { name, mobile, address, hobby, sex,
				userId, oId };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TAxlOrgan.class);
	}

	// 爱心乐园活动模块
	public static CommonListJson<TAxlActive> aLoveActivityService(Context ctx,
			String page, String rows, String userId) {
		String urlStr = ctx.getString(R.string.alove_activity_url);
		// The userId is sent with the paging pair.
		String[] paramsName = new String[] { "page", "rows", "userId" };
		String[] params = new String[] { page, rows, userId };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TAxlActive.class);
	}

	// 爱心乐园活动模块->我要参与报名
	public static CommonListJson<TAxlActive> saveALoveJoinActivity(Context ctx,
			String name, String mobile, String hobby, String sex,
			String userId, String aId) {
		String urlStr = ctx.getString(R.string.xlove_joinactivity_url);
		// The userId argument is sent under the name uId.
		String[] paramsName = new String[] { "userName", "mobile", "hobby",
				"sex", "uId", "aId" };
		String[] params = new String[] { name, mobile, hobby, sex, userId, aId };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TAxlActive.class);
	}

	// 商城查看选项
	public static CommonListJson<TAxlMarket> aLoveShopList(Context ctx,
			String page, String rows, String publisher, String id) {
		String urlStr = ctx.getString(R.string.alove_shoplist_url);
		// Both publisher and id are sent, with id under the name userId.
		String[] paramsName = new String[] { "page", "rows", "publisher",
				"userId" };
		String[] params = new String[] { page, rows, publisher, id };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TAxlMarket.class);
	}

	// 商城预约
	public static CommonListJson<TAxlMarket> saveAppayShop(Context ctx,
			String name, String mobile, String desction, String email,
			String sex, String userId, String wId) {
		String urlStr = ctx.getString(R.string.alove_shap_url);
		// Same seven fields and order as saveALoveOrder, sent to the shop resource.
		String[] paramsName = new String[] { "userName", "mobile", "desction",
				"email", "sex", "userId", "wId" };
		String[] params = new String[] { name, mobile, desction, email, sex, userId,
				wId };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TAxlMarket.class);
	}

	// 购物车--我的预约列表
	public static CommonListJson<TAxlMarketMess> aLoveMyShopList(Context ctx,
			String page, String rows, String wId) {
		String urlStr = ctx.getString(R.string.alove_myshoplist_url);
		// wId selects whose reservations are listed.
		String[] paramsName = new String[] { "page", "rows", "wId" };
		String[] params = new String[] { page, rows, wId };
		return postCommonListJsonRequest(urlStr, paramsName, params,
				TAxlMarketMess.class);
	}

	// 确定领取
	public static CommonJson shopApint(Context ctx, String wId, String mId) {
		String urlStr = ctx.getString(R.string.alove_appoint_url);
		// Confirms by wId and mId over GET.
		String[] paramsName = new String[] { "wId", "mId" };
		String[] params = new String[] { wId, mId };
		return getCommonJsonRequest(urlStr, paramsName, params, null);

	}

	// 发布跳蚤市场
	public static CommonJson<TAxlMarket> aLoveCreateShop(Context ctx,
			String title, String desction, String startTime1, String endTime1,
			String mobile, File headTemp, String userId) {
		// Stays null unless a 200 reply is parsed.
		CommonJson<TAxlMarket> commonJson = null;
		HttpClient client = new DefaultHttpClient();
		try {
			StringBody titleBody = new StringBody(title, Charset.forName("UTF-8"));
			StringBody desctionBody = new StringBody(desction, Charset.forName("UTF-8"));
			StringBody startTimeBody = new StringBody(startTime1,Charset.forName("UTF-8"));
			StringBody endTimeBody = new StringBody(endTime1,Charset.forName("UTF-8"));
			StringBody mobileBody = new StringBody(mobile,Charset.forName("UTF-8"));
			StringBody publisher = new StringBody(userId,Charset.forName("UTF-8"));

			MultipartEntity multipartEntity = new MultipartEntity();

			// Unlike the other uploads, the image part is always added, with no check on headTemp.
			multipartEntity.addPart("myPic", new FileBody(headTemp));
			multipartEntity.addPart("publisher", publisher);
			multipartEntity.addPart("title", titleBody);
			multipartEntity.addPart("desction", desctionBody);
			multipartEntity.addPart("startTime1", startTimeBody);
			multipartEntity.addPart("endTime1", endTimeBody);
			multipartEntity.addPart("mobile", mobileBody);

			HttpPost httpPost = new HttpPost(
					ctx.getString(R.string.alove_shopcreate_url));
			httpPost.setEntity(multipartEntity);
			// Same HTTP/1.1 and timeout setup as the other multipart uploads.
			client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
			client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
			HttpResponse httpResponse = client.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = JsonUtils.getJsonContent(httpResponse.getEntity().getContent());
				commonJson = JsonUtils.getBean(result, CommonJson.class, TUser.class);
				if (commonJson.getMessage().length() != 0) {
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			commonJson = null;
		} catch (IOException e) {
			e.printStackTrace();
			commonJson = null;
		}
		return commonJson;
	}

	// 前往企业楼栋
	public static CommonListJson<TQytBuilder> getCompanyFloor(Context ctx, String page, String rows) {
		// Paged GET parsed as TQytBuilder.
		String urlStr = ctx.getString(R.string.qcompany_floor_url);
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params, TQytBuilder.class);
	}

	// 进入企业楼栋之后获得二级对象
	public static CommonListJson<TQytSingleContent> getCommerecDetails(Context ctx, String page,
			String rows, String sCode) {
		String urlStr = ctx.getString(R.string.qcompany_commerec_url);
		// sCode selects which building's content is listed.
		String[] paramsName = new String[] { "page", "rows", "sCode" };
		String[] params = new String[] { page, rows, sCode };
		return getCommonListJsonRequest(urlStr, paramsName, params, TQytSingleContent.class);
	}

	// 集康网列表
	public static CommonListJson<TJkwClass> jHealthyList(Context ctx, String page, String rows) {
		String urlStr = ctx.getString(R.string.jhealthy_main_url);
		// Paged GET parsed as TJkwClass.
		String[] paramsName = new String[] { "page", "rows" };
		String[] params = new String[] { page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params, TJkwClass.class);
	}

	// 健康网列表
	public static CommonListJson<TJkw> jHealthyDetailsList(Context ctx, String page,
			String rows, String cId) {
		String urlStr = ctx.getString(R.string.jhealthy_list_url);
		// cId selects the class whose entries are listed.
		String[] paramsName = new String[] { "page", "rows", "cId" };
		String[] params = new String[] { page, rows, cId };
		return getCommonListJsonRequest(urlStr, paramsName, params, TJkw.class);
	}

	public static CommonJson getHealthySize(Context ctx,String iniCode){
		String urlStr =ctx.getString(R.string.jhealthy_people_url);
		// The iniCode argument is sent under the name jId.
		String[] paramsName = new String[] { "jId"};
		String[] params = new String[] {iniCode};
		return postCommonJsonRequest(urlStr, paramsName, params,null);
	}
	
	// 查询所有的出租列表
	public static CommonListJson<TQytRen> getLeaseList(Context ctx, String page,
			String rows, String contracTel) {
		String urlStr = ctx.getString(R.string.qcompany_lease_url);
		// The contracTel argument is sent under the name userId.
		String[] paramsName = new String[] { "page", "rows", "userId" };
		String[] params = new String[] { page, rows, contracTel };
		return getCommonListJsonRequest(urlStr, paramsName, params,TQytRen.class);
	}

	// 保存出租信息
	public static CommonListJson<TQytRen> saveLeaseInfo(Context ctx, String pId,
			String applier, String mobile, String email, String content,
			String companyType, String placeType, String content2, String content3) {
		String urlStr = ctx.getString(R.string.qcompany_save_url);

		// Names and values pair strictly by position. Check both arrays together whenever a field
		// is added or moved.
		String[] paramsName = new String[] { "userId", "applyName", "mobile",
				"email", "area", "unitCost", "other", "companyType", "placeType" };
		String[] params = new String[] { pId, applier, mobile, email, content,
				companyType, placeType, content2, content3 };
		return postCommonListJsonRequest(urlStr, paramsName, params, TQytRen.class);
	}

	// 查询用户是否做过企业预约名称盘审
	public static CommonListJson<TQytCheckName> getCheckNameist(Context ctx, String page,
			String rows, String userId) {
		String urlStr = ctx.getString(R.string.qcompany_checkname_url);
		String[] paramsName = new String[] { "page", "rows", "userId" };
		String[] params = new String[] { page, rows, userId };
		return getCommonListJsonRequest(urlStr, paramsName, params, TQytCheckName.class);
	}

	// 保存用户填写的进行企业名称预审需要提交的信息
	public static CommonListJson<TQytCheckName> saveCompanyName(Context ctx,
			String pId, String applier, String sex, String contract, String companyName,
			String fund, String ciompanyAd, String businescopeMess, String investors,
			String isSetMange) {
		String urlStr = ctx.getString(R.string.qcompany_namesave_url);
		// Values map by position: contract goes out as mobile, ciompanyAd as registPlace, and
		// isSetMange as isBefore.
		String[] paramsName = new String[] { "userId", "applyName", "sex",
				"mobile", "companyName", "fund", "registPlace", "businesScope",
				"investors", "isBefore" };
		String[] params = new String[] { pId, applier, sex, contract, companyName,
				fund, ciompanyAd, businescopeMess, investors, isSetMange };
		return postCommonListJsonRequest(urlStr, paramsName, params, TQytCheckName.class);
	}

	// 查询用户是否做过企业开业登记
	public static CommonListJson<TQytCompanyRegist> getOpenRegister(Context ctx, String page,
			String rows, String userId) {
		String urlStr = ctx.getString(R.string.qcompany_openlist_url);
		// Paged GET for the user's registrations.
		String[] paramsName = new String[] { "page", "rows", "userId" };
		String[] params = new String[] { page, rows, userId };
		return getCommonListJsonRequest(urlStr, paramsName, params, TQytCompanyRegist.class);
	}

	// 保存企业信息
	public static CommonJson<TQytCompanyRegist> saveCompanyInfo(Context ctx,
			TQytCompanyRegist baseU, String check,String manager, String officialPeople,String practitioner,
			String touchPeople, String touchType,String pId, String managers, String bManger) {
		// Stays null unless a 200 reply is parsed.
		CommonJson<TQytCompanyRegist> commonJson = null;
		HttpClient client = new DefaultHttpClient();
		try {
			StringBody companyName = new StringBody(baseU.getCompanyName(),	Charset.forName("UTF-8"));
			StringBody repreName = new StringBody(baseU.getRepresentative(),Charset.forName("UTF-8"));
			StringBody funk = new StringBody(baseU.getFund(),Charset.forName("UTF-8"));
			StringBody businesScope = new StringBody( baseU.getBusinesScope(), Charset.forName("UTF-8"));
			StringBody businesTime = new StringBody(baseU.getBusinesTime(),Charset.forName("UTF-8"));
			StringBody registPlace = new StringBody(baseU.getRegistPlace(),Charset.forName("UTF-8"));
			StringBody isSetSupervisor = new StringBody(check,Charset.forName("UTF-8"));
			StringBody userIds = new StringBody(pId,Charset.forName("UTF-8"));
			
			MultipartEntity multipartEntity = new MultipartEntity();
			// The investor, manager and supervisor parts go in before the images, and the
			// remaining fields follow.
			StringBody stringBody = new StringBody(baseU.getInvestor(),Charset.forName("UTF-8"));
			multipartEntity.addPart("investor", stringBody);
			
			StringBody mName = new StringBody(managers,Charset.forName("UTF-8"));
			multipartEntity.addPart("mangeNames", mName);
			
			StringBody sName = new StringBody(bManger,Charset.forName("UTF-8"));
			multipartEntity.addPart("supervisorNames", sName);
			
			// Each path in getiPic becomes its own "myPic" file part, in array order.
			if (baseU != null && baseU.getiPic().length > 0) {
				for (int a = 0; a < baseU.getiPic().length; a++) {
					multipartEntity.addPart("myPic", new FileBody(new File(baseU.getiPic()[a])));
				}
			}
			// getIsSetMange() is turned into text by concatenation for the isSetMange part.
			StringBody isSetSupervisors = new StringBody(baseU.getIsSetMange()+"",Charset.forName("UTF-8"));
			StringBody financer = new StringBody(officialPeople,Charset.forName("UTF-8"));
			StringBody taxPeople = new StringBody(practitioner,Charset.forName("UTF-8"));
			StringBody contacter = new StringBody(touchPeople,Charset.forName("UTF-8"));
			StringBody mobile = new StringBody(touchType,Charset.forName("UTF-8"));
			StringBody managers1 = new StringBody(manager,Charset.forName("UTF-8"));

			// Wire mapping: manager goes out as manger, officialPeople as financer, practitioner
			// as taxPeople, touchPeople as contacter, and touchType as mobile.
			multipartEntity.addPart("companyName", companyName);
			multipartEntity.addPart("representative", repreName);
			multipartEntity.addPart("fund", funk);
			multipartEntity.addPart("businesScope", businesScope);
			multipartEntity.addPart("businesTime", businesTime);
			multipartEntity.addPart("userId", userIds);
			multipartEntity.addPart("registPlace", registPlace);
			multipartEntity.addPart("isSetMange", isSetSupervisors);
			multipartEntity.addPart("manger", managers1);
			multipartEntity.addPart("isSetSupervisor", isSetSupervisor);
			multipartEntity.addPart("financer", financer);
			multipartEntity.addPart("taxPeople", taxPeople);
			multipartEntity.addPart("contacter", contacter);
			multipartEntity.addPart("mobile", mobile);
			
			// The company form is posted to its own resource with HTTP/1.1 and the shared timeout.
			HttpPost httpPost = new HttpPost(ctx.getString(R.string.qcompany_saveopen_url));
			httpPost.setEntity(multipartEntity);
			client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIME_OUT);
			client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, TIME_OUT);
			HttpResponse httpResponse = client.execute(httpPost);

			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String result = JsonUtils.getJsonContent(httpResponse.getEntity().getContent());
				commonJson = JsonUtils.getBean(result, CommonJson.class, TQytCompanyRegist.class);
				if (commonJson.getMessage().length() != 0) {
				}
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			commonJson = null;
		} catch (IOException e) {
			e.printStackTrace();
			commonJson = null;
		}
		return commonJson;
	}
	
	// 政务服务收藏信息
	public static CommonJson saveGoverInfo(Context ctx, String jId,
			String userId, String jName) {
		// Saves a job to the user's collection, sending its id and name.
		String urlStr = ctx.getString(R.string.goverment_collect_url);
		String[] paramsName = new String[] { "jId", "userId", "jName" };
		String[] params = new String[] { jId, userId, jName};
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}

	// 取消 政务服务收藏信息
	public static CommonJson deteleGoverInfo(Context ctx, String jId,
			String userId) {
		// Removes a collected job by jId for the user.
		String urlStr = ctx.getString(R.string.goverment_detele_url);
		String[] paramsName = new String[] { "jId", "userId" };
		String[] params = new String[] { jId, userId};
		return postCommonJsonRequest(urlStr, paramsName, params, null);
	}

	// 查询用户收藏岗位列表
	public static CommonListJson<TZwtJobCollect> saveGovermentJob(Context ctx,
			String userId, String page, String rows) {
		String urlStr = ctx.getString(R.string.goverment_collectlist_url);
		// Paged GET parsed as TZwtJobCollect.
		String[] paramsName = new String[] { "userId", "page", "rows"};
		String[] params = new String[] { userId, page, rows};
		return getCommonListJsonRequest(urlStr, paramsName, params, TZwtJobCollect.class);
	}

//查询用户是否就业的岗位列表
	public static CommonListJson<ZJob> saveGovermentEmployList(Context ctx,
			String userId, String page, String rows) {
		String urlStr = ctx.getString(R.string.goverment_employlist_url);
		// Paged GET parsed as ZJob.
		String[] paramsName = new String[] { "userId", "page", "rows"};
		String[] params = new String[] { userId, page, rows};
		return getCommonListJsonRequest(urlStr, paramsName, params, ZJob.class);
	}

	
	// 岗位收藏列表
	public static CommonListJson<TJob> getMyCollectJobList(Context ctx,
			String page, String rows, String jId, String userId) {
		String urlStr = ctx.getString(R.string.goverment_mycollect_url);
		// jId and userId travel with the paging pair by GET.
		String[] paramsName = new String[] { "page", "rows", "jId","userId" };
		String[] params = new String[] { page, rows, jId,userId };
		return getCommonListJsonRequest(urlStr, paramsName, params,TJob.class);
	}
	
	// 查询投递简历
	public static CommonListJson<TJob> lookResumneApply(Context ctx,String userId, 
			String page ,String rows ){
		String urlStr = ctx.getString(R.string.user_resumelist_url);
		// Paged GET listing applications, parsed as TJob.
		String[] paramsName = new String[] { "userId", "page", "rows" };
		String[] params = new String[] { userId, page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params,TJob.class);
	} 
	
	// 查询邀请简历
	public static CommonListJson<TJob> lookResumeInviteList(Context ctx,String userId, 
			String page ,String rows ){
		String urlStr = ctx.getString(R.string.user_resumeinvitelist_url);
		// Same fields as lookResumneApply, sent to the invite resource.
		String[] paramsName = new String[] { "userId", "page", "rows" };
		String[] params = new String[] { userId, page, rows };
		return getCommonListJsonRequest(urlStr, paramsName, params,TJob.class);
	}

}
