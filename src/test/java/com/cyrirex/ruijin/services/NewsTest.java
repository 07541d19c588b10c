/*
 * Checks paging and refresh of the news list against the test server. The first page gives ten
 * rows; a failing second page is asked for again and adds two rows, and a further pull only
 * reports that nothing is left. A pull from the top clears the list at once, and after one failed
 * and one working refresh the first page is back. Tapping a row opens its detail with title,
 * picture and date.
 */
package com.cyrirex.ruijin.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.looknews.LookNewsActivity;
import com.cyrirex.ruijin.looknews.NewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NewsTest extends ServiceTestBase {

	@Test
	public void pagedFromZeroRefreshedAndOneOpenedWithItsPicture() throws Exception {
		LookNewsActivity news = Robolectric.buildActivity(LookNewsActivity.class).setup().get();
		PullToRefreshListView ptr = news.findViewById(R.id.list_view);
		ListView list = ptr.getRefreshableView();
		awaitRows(list, 10);

		// the second page fails at first and is asked for again on the next pull
		server.down.add("news_url");
		pull(ptr, PullToRefreshBase.Mode.PULL_FROM_END);
		awaitToast("连接服务器失败");
		server.down.clear();
		pull(ptr, PullToRefreshBase.Mode.PULL_FROM_END);
		// The retried second page takes the list from 10 to 12 rows; the third pull past the last
		// page only raises the notice toast.
		awaitRows(list, 12);
		pull(ptr, PullToRefreshBase.Mode.PULL_FROM_END);
		await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		// The end pull must be over before the pull from the top starts.
		await(() -> !ptr.isRefreshing());

		// a pull from the top empties the list at once, and the list is told
		server.down.add("news_url");
		pull(ptr, PullToRefreshBase.Mode.PULL_FROM_START);
		assertTrue(knowsItsRows(list));
		assertEquals(0, rows(list));
		// The failed refresh is let run out before the server is brought back, so the next pull
		// makes a fresh request.
		settle();
		server.down.clear();
		pull(ptr, PullToRefreshBase.Mode.PULL_FROM_START);
		awaitRows(list, 10);

		// Data row 1 is the second news item; its detail fills the title after loading, so the
		// title is polled.
		tapRow(list, 1);
		NewsDetailActivity detail = next(news, NewsDetailActivity.class);
		await(() -> "社区开展消防演练".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
		View head = detail.findViewById(R.id.iv_head_image);
		// The head image gets its background only once the picture has loaded, so that is awaited
		// before the visibility check.
		await(() -> head.getBackground() != null);
		assertEquals(View.VISIBLE, head.getVisibility());
		assertEquals("2026-06-02", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
	}
}
