/*
 * Static lookup tables for the cascading address wheels: a chosen province index picks a row of
 * cities, and a province index plus a city index pick a list of counties.
 */
package com.cyrirex.ruijin.wheelview;

/**
 * Address choices for the province / city / county wheels. CITIES[p] are the cities of
 * PROVINCES[p]; COUNTIES[p][c] are the counties of CITIES[p][c]. Every entry has at least one child.
 */
public class AddressData {

	public static final String PROVINCES[] = { "江西省", "福建省", "广东省", "北京市" };

	public static final String CITIES[][] = {
			{ "赣州市", "南昌市", "吉安市" },
			{ "龙岩市", "福州市", "厦门市" },
			{ "广州市", "深圳市" },
			{ "北京市" } };

	/**
	 * Rows must stay parallel to CITIES: each city needs a county array at the same two indexes,
	 * or lookups for it go out of bounds.
	 */
	public static final String COUNTIES[][][] = {
			{ { "瑞金市", "章贡区", "于都县", "兴国县", "会昌县" },
					{ "东湖区", "西湖区", "青山湖区" },
					{ "吉州区", "井冈山市", "永丰县" } },
			{ { "新罗区", "长汀县", "上杭县" },
					{ "鼓楼区", "台江区", "仓山区" },
					{ "思明区", "湖里区" } },
			{ { "越秀区", "天河区", "海珠区" },
					{ "福田区", "罗湖区", "南山区" } },
			{ { "东城区", "西城区", "朝阳区", "海淀区" } } };
}
