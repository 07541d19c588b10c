/*
 * Feeds JsonUtils hand-written list and single replies and checks that the rows come back as the
 * typed domain classes named by the last argument, with their fields read correctly.
 */
package com.cyrirex.ruijin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TMess;
import com.cyrirex.ruijin.domain.TUser;

/** Replies must come back with typed rows, not Gson maps, or every screen's cast fails. */
public class JsonUtilsTest {

	@Test
	public void listReplyGivesTypedRows() {
		CommonListJson<TMess> r = JsonUtils.getBeans("{\"success\":true,\"message\":\"ok\",\"total\":12,"
				+ "\"rows\":[{\"mId\":3,\"title\":\"t1\",\"isSee\":1},{\"mId\":4,\"title\":\"t2\"}]}",
				CommonListJson.class, TMess.class);
		assertTrue(r.getSuccess());
		assertEquals(12, (int) r.getTotal());
		assertEquals(2, r.getRows().size());
		assertEquals(4, r.getRows().get(1).getmId());
		// Only row 0 carries isSee in the reply, so only its value is checked.
		assertEquals(1, r.getRows().get(0).getIsSee());
	}

	@Test
	public void singleReplyGivesTypedRow() {
		// A failed reply still keeps its message and its row.
		CommonJson<TUser> r = JsonUtils.getBean("{\"success\":false,\"message\":\"密码错误\","
				+ "\"rows\":{\"userId\":7,\"sex\":1}}", CommonJson.class, TUser.class);
		assertEquals("密码错误", r.getMessage());
		// The number 7 in the reply is expected back from getUserId as the string "7".
		assertEquals("7", r.getRows().getUserId());
		assertEquals(1, r.getRows().getSex());
	}
}
