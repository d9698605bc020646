/*
 * Checks that the key, keyholder and lock lookups pass the caller's token and filters on to GLAM's
 * REST API and map its replies, that tags and users are read from tables, and that every insert is
 * logged. lookup queues exactly one canned GLAM reply on the shared glamApi server before posting
 * to the service, and glamRequest then takes the request the service sent to GLAM. Each lookup
 * must be followed by one glamRequest. A request left untaken stays queued on the static server,
 * and a later glamRequest would read it instead of its own.
 */
package com.jallebex.gnservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jallebex.gnservice.controller.TagController;
import com.jallebex.gnservice.persistence.dto.LockDto;
import com.jallebex.gnservice.persistence.repository.SubscriptionRepository;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.ResponseEntity;

/**
 * Lookups in GLAM's REST API and tables, and the insert listener (jobs R8, R9, P5).
 */
@ExtendWith(OutputCaptureExtension.class)
class LookupTest extends ServiceTestBase {

	/**
	 * Posts the request map as JSON with the admin login and casts each returned map to a typed
	 * map. glamList is a comma-joined run of JSON objects; an empty string yields an empty GLAM
	 * list.
	 */
	private List<Map<String, Object>> lookup(String path, Map<String, String> request, String glamList)
			throws Exception {
		// The reply carries rc 0 and puts the objects under result.list.
		glamApi.enqueue(json("{\"rc\":0,\"result\":{\"list\":[" + glamList + "]}}"));
		Map[] found = admin().postForObject(path, request, Map[].class);
		return List.of(found).stream().map(m -> (Map<String, Object>) m).collect(Collectors.toList());
	}

	private static String glamRequest() throws Exception {
		// Waits up to five seconds for the next request GLAM's server received and returns its
		// path with the query string.
		return glamApi.takeRequest(5, TimeUnit.SECONDS).getPath();
	}

	@Test
	void keysAreLookedUpByBoxNumberOrAll() throws Exception {
		List<Map<String, Object>> keys = lookup("/gnservice/key/", Map.of("userId", "tok"),
				"{\"keyId\":\"k-1\",\"boxNo\":\"BOX-101\",\"keyLimited\":false,\"serialNo\":1001,\"longitude\":28.04,"
						+ "\"tags\":[{\"tagId\":1,\"name\":\"Critical\",\"description\":\"Critical points\",\"colour\":255}]}");
		// Without a filter, the service asks GLAM for every box with boxNo=*.
		assertEquals("/glamservice/key?_token=tok&boxNo=*", glamRequest());
		Map<String, Object> key = keys.get(0);
		assertEquals("k-1", key.get("keyId"));
		assertEquals("BOX-101", key.get("boxNo"));
		assertEquals(false, key.get("keyLimited"));
		assertEquals(28.04, key.get("longitude"));
		// Fields that GLAM's reply leaves out come back as null rather than being dropped.
		assertNull(key.get("latitude"));
		assertNull(key.get("keyMode"));
		assertEquals(List.of(Map.of("tagId", 1, "name", "Critical", "description", "Critical points", "colour", 255)), key.get("tags"));

		lookup("/gnservice/key/", Map.of("userId", "tok", "filter", "BOX-101"), "");
		assertEquals("/glamservice/key?_token=tok&boxNo=BOX-101", glamRequest());
	}

	@Test
	void keyholdersAreLookedUpByFirstAndLastName() throws Exception {
		List<Map<String, Object>> keyholders = lookup("/gnservice/keyholder/",
				Map.of("userId", "tok", "filter", "Jane", "secondary", "Keys"),
				"{\"userId\":\"u-jane\",\"firstName\":\"Jane\",\"lastName\":\"Keys\",\"groupId\":2,\"isActive\":true,"
						+ "\"domains\":[{\"domainId\":1,\"name\":\"Head Office\",\"parentId\":0,\"inLockDown\":false}],"
						+ "\"userAppRoles\":[{\"appId\":\"glam\"}]}");
		// The filter becomes firstName and the secondary value becomes lastName in the query to
		// GLAM.
		assertEquals("/glamservice/keyholder?_token=tok&firstName=Jane&lastName=Keys", glamRequest());
		Map<String, Object> keyholder = keyholders.get(0);
		assertEquals("u-jane", keyholder.get("userId"));
		assertEquals(2, keyholder.get("groupId"));
		assertEquals(true, keyholder.get("isActive"));
		// GLAM's "domains" list is returned under the name "domain".
		assertEquals("Head Office", ((Map<?, ?>) ((List<?>) keyholder.get("domain")).get(0)).get("name"));
		// The role GLAM sent is expected not to come through: the list is empty.
		assertEquals(List.of(), keyholder.get("userAppRoles"));
		assertNull(keyholder.get("email"));

		lookup("/gnservice/keyholder/", Map.of("userId", "tok"), "");
		// With no filter, only the token is passed on.
		assertEquals("/glamservice/keyholder?_token=tok", glamRequest());
	}

	@Test
	void locksAreLookedUpByDescriptionAndKeepOnlyDecimalCoordinates() throws Exception {
		List<Map<String, Object>> locks = lookup("/gnservice/lock/", Map.of("userId", "tok", "filter", "Server"),
				"{\"lockId\":\"l-1\",\"description\":\"Server Room\",\"rfId\":5000004521,\"longitude\":28.04,\"latitude\":-26},"
						+ "{\"lockId\":\"l-2\"}");
		// For locks, the filter is sent to GLAM as description.
		assertEquals("/glamservice/lock?_token=tok&description=Server", glamRequest());
		// The second lock, with nothing but its id, is still listed.
		assertEquals(2, locks.size());
		Map<String, Object> lock = locks.get(0);
		assertEquals("Server Room", lock.get("description"));
		// 5000004521 does not fit in an int, so it is read as a Number and compared as a long.
		assertEquals(5000004521L, ((Number) lock.get("rfId")).longValue());
		assertEquals(28.04, lock.get("longitude"));
		// GLAM sent latitude as the whole number -26 and longitude as 28.04. Only the decimal
		// value survives; the whole number comes back as 0.0.
		assertEquals(0.0, lock.get("latitude"));
		assertNull(locks.get(1).get("description"));
	}

	@Test
	void lockWithASmallRfIdKeepsItAndItsShareStatus() throws Exception {
		String glamLock = "{\"lockId\":\"l-3\",\"rfId\":4521,\"shareStatus\":\"SHARED\"}";
		Map<String, Object> lock = lookup("/gnservice/lock/", Map.of("userId", "tok"), glamLock).get(0);
		// Takes GLAM's request so that it does not stay queued for later tests.
		glamRequest();
		// Jackson reads 4521 back from the service's reply as an Integer, so it is compared with
		// an int.
		assertEquals(4521, lock.get("rfId"));
		assertEquals("SHARED", lock.get("shareStatus"));
		assertNull(lock.get("safeState"));

		// Calls the controller's list builder directly with a parsed GLAM body, without going
		// through HTTP. The builder returns LockDto, whose rfId is a long.
		LockDto tagged = bean(TagController.class).buildLockList(ResponseEntity.ok(new ObjectMapper()
				.readValue("{\"result\":{\"list\":[" + glamLock + "]}}", LinkedHashMap.class))).get(0);
		assertEquals(4521L, tagged.getRfId());
		assertEquals("SHARED", tagged.getShareStatus());
		assertNull(tagged.getSafeState());
	}

	@Test
	void tagsComeFromGlamsTable() {
		// Served by the service itself from GLAM's sample rows, not by the mocked API. The sample
		// data is expected to hold two tags, with "Critical" first.
		List<?> tags = admin().getForObject("/glamservice/tag/", List.class);
		assertEquals(2, tags.size());
		assertEquals("Critical", ((Map<?, ?>) tags.get(0)).get("tagName"));
	}

	@Test
	void usersAreListedOrFoundByUsername() {
		List<?> all = admin().getForObject("/gnservice/userservice", List.class);
		assertEquals(3, all.size());
		// The partial username "ja" is expected to match exactly one of the three users.
		List<?> found = admin().getForObject("/gnservice/userservice?username=ja", List.class);
		assertEquals(1, found.size());
		assertEquals("Jane", ((Map<?, ?>) found.get(0)).get("firstName"));
	}

	@Test
	void everyInsertIsLogged(CapturedOutput output) {
		// Emptying the table first makes subscribe insert a fresh row, and the insert listener
		// writes the logged line to standard output.
		bean(SubscriptionRepository.class).deleteAll();
		subscribe(2, "Email", "", 1, 0, null, null, null);
		assertTrue(output.getOut().contains("On Post Insert ************ com.jallebex.gnservice.persistence.dbo.SubscriptionDbo"),
				"no insert logged");
	}
}
