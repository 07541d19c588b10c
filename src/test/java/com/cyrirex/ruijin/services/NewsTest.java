package com.cyrirex.ruijin.services;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.looknews.LookNewsActivity;
import com.cyrirex.ruijin.looknews.NewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NewsTest extends ServiceTestBase {

	/** Releases a pull of the list from its top (header) or its bottom (footer), as a finger would. */
	private static void pull(PullToRefreshListView list, PullToRefreshBase.Mode end) throws Exception {
		set(list, "mCurrentMode", end);
		set(list, "mIsBeingDragged", true);
		Class<?> state = Class.forName(PullToRefreshBase.class.getName() + "$State");
		set(list, "mState", state.getField("RELEASE_TO_REFRESH").get(null));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private static void set(Object o, String name, Object value) throws Exception {
		Field f = PullToRefreshBase.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	@Test
	public void pagedFromZeroRefreshedAndOneOpenedWithItsPicture() throws Exception {
		LookNewsActivity news = Robolectric.buildActivity(LookNewsActivity.class).setup().get();
		PullToRefreshListView ptr = news.findViewById(R.id.list_view);
		ListView list = ptr.getRefreshableView();
		awaitRows(list, 10);

		pull(ptr, PullToRefreshBase.Mode.PULL_FROM_END);
		awaitRows(list, 12);
		pull(ptr, PullToRefreshBase.Mode.PULL_FROM_END);
		await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		await(() -> !ptr.isRefreshing());

		pull(ptr, PullToRefreshBase.Mode.PULL_FROM_START);
		awaitRows(list, 10);

		tapRow(list, 1);
		NewsDetailActivity detail = next(news, NewsDetailActivity.class);
		await(() -> "社区开展消防演练".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
		View head = detail.findViewById(R.id.iv_head_image);
		await(() -> head.getBackground() != null);
		assertEquals(View.VISIBLE, head.getVisibility());
		assertEquals("2026-06-02", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
	}
}
