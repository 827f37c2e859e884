/*
 * Checks the JSON-to-response mapping and the SQLite-backed DBCache that the screens read from.
 * Each test builds its own converter, parser or cache on the Robolectric application. The
 * converter cases cover nested parts, Java serialization and two kinds of malformed input. The
 * database cases cover keyword history, favourites, key-value storage and a version upgrade.
 */
package com.calvator.xxt;

import static org.junit.Assert.*;

import com.calvator.xxt.comm.DBCache;
import com.calvator.xxt.comm.DatabaseHelper;
import com.calvator.xxt.model.xxt.HomePart;
import com.calvator.xxt.parser.JsonConverter;
import com.calvator.xxt.response.top.UserGetResponse;
import com.calvator.xxt.response.xxt.HomeResponse;
import com.calvator.xxt.top.ApiException;
import com.calvator.xxt.top.ObjectJsonParser;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;

/** The reply mapping and the local database that every screen rests on. */
public class DataTest extends AppTest {

	@Test
	public void homeReplyMapsNestedPartsAndSurvivesTheBundle() throws Exception {
		// A numeric price becomes the text 88.5, and the nested jsons arrays become each part's
		// items.
		HomeResponse rs = new JsonConverter().toResponse("{\"code\":1,\"message\":\"ok\",\"values\":["
				+ "{\"functionId\":\"new_goods\",\"title\":\"新品\",\"sort\":2,\"jsons\":["
				+ "{\"productId\":1025,\"photoURL\":\"/img/p.jpg\",\"title\":\"裙\",\"price\":88.5}]},"
				+ "{\"functionId\":\"focus_image\",\"jsons\":[]}]}", HomeResponse.class);
		assertEquals(1, rs.getCode().intValue());
		// Lookup by code ignores case, so NEW_GOODS finds new_goods. An empty jsons array gives an
		// empty list, and an unknown code gives null.
		HomePart part = rs.getPartByCode("NEW_GOODS");
		assertEquals("新品", part.getTitle());
		assertEquals(Integer.valueOf(2), part.getSort());
		assertEquals(Long.valueOf(1025), part.getItems().get(0).getProductId());
		assertEquals("88.5", part.getItems().get(0).getPrice());
		assertTrue(rs.getPartByCode("focus_image").getItems().isEmpty());
		assertNull(rs.getPartByCode("recommend_goods"));

		// A round trip through Java serialization must keep the nested parts and items, as passing
		// the response in a Bundle requires.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(rs);
		HomeResponse copy = (HomeResponse) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("裙", copy.getPartByCode("new_goods").getItems().get(0).getTitle());
	}

	@Test
	public void malformedRepliesAreRefused() throws Exception {
		try {
			// Truncated JSON fails as IllegalArgumentException, while well-formed JSON of the
			// wrong shape fails as ApiException.
			new JsonConverter().toResponse("{\"code\":1,", HomeResponse.class);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("JSON error"));
		}
		try {
			new JsonConverter().toResponse("[1,2]", HomeResponse.class);
			fail();
		} catch (ApiException e) {
			assertEquals("Json解析失败", e.getMessage());
		}
	}

	@Test
	public void openApiReplyUnwrapsItsRootAndTurnsErrorsIntoApiException() throws Exception {
		// The parser unwraps the named root object. The level string 3 becomes Long 3, and
		// last_visit formats back through Converters.format to the same text.
		ObjectJsonParser<UserGetResponse> parser = new ObjectJsonParser<UserGetResponse>(UserGetResponse.class, "user_get_response");
		UserGetResponse rs = parser.parse("{\"user_get_response\":{\"user\":{\"nick\":\"n\","
				+ "\"last_visit\":\"2025-12-20 18:30:00\",\"buyer_credit\":{\"level\":\"3\"}}}}");
		assertEquals("n", rs.getUser().getNick());
		assertEquals(Long.valueOf(3), rs.getUser().getBuyerCredit().getLevel());
		assertEquals("2025-12-20 18:30:00", com.calvator.xxt.parser.Converters.format.format(rs.getUser().getLastVisit()));
		try {
			// An error_response root raises ApiException carrying its code and msg instead.
			parser.parse("{\"error_response\":{\"code\":27,\"msg\":\"Invalid session\"}}");
			fail();
		} catch (ApiException e) {
			assertEquals("27", e.getErrCode());
			assertEquals("Invalid session", e.getErrMsg());
		}
	}

	@Test
	public void keywordHistoryKeepsEachNonEmptyKeywordOnce() {
		// Empty and blank keywords are dropped and a repeat is stored once, leaving two in
		// first-seen order. Four more make six, of which a limit of 5 returns only five.
		DBCache db = new DBCache(RuntimeEnvironment.getApplication());
		for (String k : new String[] { "裙", "", "  ", "裙", "a" }) {
			db.cacheKeyword(k);
		}
		assertEquals(Arrays.asList("裙", "a"), db.getKeywordCache(5));
		for (String k : new String[] { "b", "c", "d", "e" }) {
			db.cacheKeyword(k);
		}
		assertEquals(5, db.getKeywordCache(5).size());
		db.deleteAllKeyword();
		assertEquals(Collections.emptyList(), db.getKeywordCache(5));
	}

	@Test
	public void favouritesAreStoredOnceAndTrackUpload() {
		// cacheFavorite returns false for an id already stored. After 1001 is marked uploaded,
		// passing false returns only 1002, while passing true returns both ids.
		DBCache db = new DBCache(RuntimeEnvironment.getApplication());
		assertTrue(db.cacheFavorite("1001"));
		assertFalse(db.cacheFavorite("1001"));
		assertTrue(db.cacheFavorite("1002"));
		assertTrue(db.isCacheFavorite("1002"));
		db.setUploadFavorite("1001");
		assertEquals(Arrays.asList("1002"), db.getFavoriteByUpload(false));
		assertEquals(Arrays.asList("1001", "1002"), db.getFavoriteByUpload(true));
		db.deleteFavorite("1001");
		assertFalse(db.isCacheFavorite("1001"));
	}

	@Test
	public void sysTempKeepsOneValuePerKey() {
		// An unknown key gives null, and putValue on an existing key replaces its value.
		DBCache db = new DBCache(RuntimeEnvironment.getApplication());
		assertNull(db.getValue("lastGetMessageTime"));
		db.putValue("lastGetMessageTime", "2026-01-01 00:00:00");
		db.putValue("lastGetMessageTime", "2026-02-01 00:00:00");
		assertEquals("2026-02-01 00:00:00", db.getValue("lastGetMessageTime"));
	}

	@Test
	public void anUpgradeFromTheLastVersionRebuildsEveryTable() {
		// Closing after setting the version one below V makes the next open run the upgrade, after
		// which the cache must still read and write.
		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase file = helper.getWritableDatabase();
		file.setVersion(DatabaseHelper.V - 1);
		helper.close();
		DBCache db = new DBCache(RuntimeEnvironment.getApplication());
		db.putValue("lastGetMessageTime", "2026-01-01 00:00:00");
		assertEquals("2026-01-01 00:00:00", db.getValue("lastGetMessageTime"));
	}
}
