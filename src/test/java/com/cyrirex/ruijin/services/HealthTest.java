/*
 * Walks the health section from its category list into one category's articles and then into one
 * article. It checks the name carried to each next screen and that opening the article raises the
 * article's stored view count. Rows are read past each list's one header row.
 */
package com.cyrirex.ruijin.services;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.MainPictureDetailsActivity;
import com.cyrirex.ruijin.domain.TJkw;
import com.cyrirex.ruijin.domain.TJkwClass;
import com.cyrirex.ruijin.jhealthy.HealthyListActivity;
import com.cyrirex.ruijin.jhealthy.HealthyMainActivity;
import com.cyrirex.ruijin.server.Db;

public class HealthTest extends ServiceTestBase {

	@Test
	public void categoryArticlesThenArticleCountsItsView() {
		HealthyMainActivity main = Robolectric.buildActivity(HealthyMainActivity.class).setup().get();
		ListView categories = main.findViewById(R.id.xv_ebuild_list);
		awaitRows(categories, 2);
		assertEquals("慢病防治", ((TJkwClass) categories.getItemAtPosition(1)).getName());

		// Data row 0 is the category read at position 1 above, and its name becomes the next
		// screen's title.
		tapRow(categories, 0);
		HealthyListActivity list = next(main, HealthyListActivity.class);
		assertEquals("慢病防治", ((TextView) list.findViewById(R.id.tv_menu_centre)).getText().toString());
		ListView articles = list.findViewById(R.id.xv_ebuild_list);
		awaitRows(articles, 2);
		assertEquals("高血压日常管理", ((TJkw) articles.getItemAtPosition(1)).getName());

		tapRow(articles, 0);
		MainPictureDetailsActivity article = next(list, MainPictureDetailsActivity.class);
		assertEquals("每天定时测量血压，低盐饮食。",
				((TextView) article.findViewById(R.id.tv_picture_context)).getText().toString());
		// The count update reaches the server after the article has opened, so the count is polled
		// until it reads 13 rather than asserted once.
		await(() -> Db.asLong(server.db.find("jkw", "jId", 1).get("vistorCount")) == 13);
	}
}
