/*
 * Calls both servers' APIs through Client against the local server that AppTest configures,
 * checking paging, sorting, category filtering and error mapping. ids collects a reply's item ids
 * in order.
 */
package com.calvator.xxt;

import static org.junit.Assert.*;

import com.calvator.xxt.model.top.Item;
import com.calvator.xxt.request.top.ItemsGetRequest;
import com.calvator.xxt.request.top.UserGetRequest;
import com.calvator.xxt.request.xxt.ProductClassRequest;
import com.calvator.xxt.response.top.ItemsGetResponse;
import com.calvator.xxt.response.xxt.ProductClassResponse;
import com.calvator.xxt.top.ApiException;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Both servers' calls through Client against the stand-in server. */
public class ClientTest extends AppTest {

	/**
	 * The Client reads its server settings from the system properties that AppTest sets before any
	 * test runs.
	 */
	private final Client client = new Client();

	private static List<Long> ids(ItemsGetResponse rs) {
		List<Long> ids = new ArrayList<Long>();
		for (Item item : rs.getItems()) {
			ids.add(item.getNumIid());
		}
		return ids;
	}

	@Test
	public void shopItemsByKeywordAreSortedAndPagedWithTheirTotal() throws Exception {
		// Six items match, so a page size of 4 gives 4 then 2. Across both pages prices never
		// rise, and every title holds the keyword.
		ItemsGetRequest rq = new ItemsGetRequest();
		rq.setNicks("nicole_shop");
		rq.setQ("连衣裙");
		rq.setOrderBy("price:desc");
		rq.setPageNo(1L);
		rq.setPageSize(4L);
		ItemsGetResponse first = client.execute(rq);
		assertEquals(Long.valueOf(6), first.getTotalResults());
		assertEquals(4, first.getItems().size());
		rq.setPageNo(2L);
		ItemsGetResponse second = client.execute(rq);
		assertEquals(2, second.getItems().size());
		List<Item> all = new ArrayList<Item>(first.getItems());
		all.addAll(second.getItems());
		for (int i = 1; i < all.size(); i++) {
			assertTrue(Double.parseDouble(all.get(i - 1).getPrice()) >= Double.parseDouble(all.get(i).getPrice()));
			assertTrue(all.get(i).getTitle().contains("连衣裙"));
		}
	}

	@Test
	public void shopItemsByCategoryIncludeItsSubcategories() throws Exception {
		ItemsGetRequest rq = new ItemsGetRequest();
		rq.setNicks("nicole_shop");
		// Category 100 also counts its subcategories' items, 11 in all, with 1001 first under
		// ascending volume. The xxt request lists two subcategories, the first with 6 items and no
		// children.
		rq.setCid(100L);
		rq.setOrderBy("volume:asc");
		rq.setPageNo(1L);
		ItemsGetResponse rs = client.execute(rq);
		assertEquals(Long.valueOf(11), rs.getTotalResults());
		assertEquals(Long.valueOf(1001), ids(rs).get(0));

		ProductClassRequest classes = new ProductClassRequest();
		classes.setParentId(100L);
		ProductClassResponse sub = client.execute(classes);
		assertEquals(2, sub.getValues().size());
		assertEquals(6, sub.getValues().get(0).getCount());
		assertFalse(sub.getValues().get(0).getHasSub());
	}

	@Test
	public void anErrorReplyBecomesApiException() throws Exception {
		try {
			// An unknown session makes the server reply with error 27, which execute raises as
			// ApiException.
			client.execute(new UserGetRequest(), "no-such-session");
			fail();
		} catch (ApiException e) {
			assertEquals("27", e.getErrCode());
		}
	}
}
