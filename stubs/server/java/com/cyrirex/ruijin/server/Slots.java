/*
 * Stand-in for the app's own server: booking a service in a time slot of a day, each slot taking at most its
 * capacity of bookings a day. The government hall (zwtHelp, zwtTime, tb_zwtOrder) and happy life (lshService,
 * lshTime, tb_lshOrder) book this way, each in its own tables.
 */
package com.cyrirex.ruijin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Slots {
	/** The services table and its id field (also the id parameter and the orders' service field). */
	private final String services;
	private final String id;
	/** The time slots table (syCode, syValue, capacity). */
	private final String times;
	/** The orders table and the orders' field holding the slot's syCode. */
	private final String orders;
	private final String code;

	Slots(String services, String id, String times, String orders, String code) {
		this.services = services;
		this.id = id;
		this.times = times;
		this.orders = orders;
		this.code = code;
	}

	/** The day's (orderTime) time slots of a service; state 0 = full. echo: each slot names the service and day too. */
	Map<String, Object> list(Db db, Req req, boolean echo) {
		if (db.find(services, id, req.p(id)) == null) {
			return StubServer.fail("请先选择服务");
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> slot : db.table(times)) {
			Map<String, Object> row = new LinkedHashMap<>(slot);
			if (echo) {
				row.put(id, req.p(id));
				row.put("orderTime", req.p("orderTime"));
			}
			row.put("state", free(db, req.p(id), req.p("orderTime"), slot) ? 1 : 0);
			out.add(row);
		}
		return StubServer.reply(true, "查询成功", out, out.size());
	}

	/**
	 * Books the slot whose syCode is in parameter slot, on the day in parameter date, for the person in parameter
	 * name, while the slot has room; counter (when not null) counts the booking on the service.
	 */
	Map<String, Object> book(Db db, Req req, String name, String date, String slot, String counter) {
		Map<String, Object> service = db.find(services, id, req.p(id));
		Map<String, Object> time = db.find(times, "syCode", req.p(slot));
		if (service == null || time == null || req.blank(name, "mobile", date)) {
			return StubServer.fail("预约信息不完整");
		}
		if (!free(db, req.p(id), req.p(date), time)) {
			return StubServer.fail("该时段已约满，请选择其他时间");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("userId", req.p("userId"));
		row.put("userName", req.p(name));
		row.put("mobile", req.p("mobile"));
		row.put("adress", req.p("adress"));
		row.put("sex", req.num("sex", 1));
		row.put(id, req.p(id));
		row.put("orderContent", service.get("name"));
		row.put("orderTime", req.p(date));
		row.put("systemCode", time.get("syValue"));
		row.put(code, time.get("syCode"));
		row.put("refState", 0);
		row.put("tableName", orders);
		db.insert(orders, "id", row);
		if (counter != null) {
			Db.add(service, counter, 1);
		}
		return StubServer.reply(true, "预约成功", new ArrayList<>(), 0);
	}

	/** Whether the slot still has room on that day for that service. */
	private boolean free(Db db, String serviceId, String date, Map<String, Object> slot) {
		int taken = 0;
		for (Map<String, Object> o : db.where(orders, id, serviceId, "orderTime", date)) {
			if (Db.same(o.get(code), slot.get("syCode"))) {
				taken++;
			}
		}
		return taken < Db.asLong(slot.get("capacity"));
	}
}
