/*
 * Checks through MockMvc, on one signed-in admin session, that a "name" parameter holding SQL-like
 * fragments makes /index answer 400 with an illegal-character message, while ordinary values get
 * 200.
 */
package com.zalvelio;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SqlInjectGuardTest extends WebTestBase {

	@Test
	public void injectedParametersAreRefused() throws Exception {
		MockHttpSession session = signInAsAdmin();
		// Mixed-case keywords such as "Delete" and "UNION select" must still be refused, so the
		// check has to ignore case.
		String[] attacks = {"' or '1'='1", "1; drop table ceim_user", "a -- b", "x /* y", "1 UNION select 1",
				"Delete from t", "exec xp"};
		for (String attack : attacks) {
			mvc.perform(get("/index").session(session).param("name", attack))
					.andExpect(status().isBadRequest())
					.andExpect(content().string(containsString("非法字符")));
		}
	}

	@Test
	public void ordinaryParametersPass() throws Exception {
		MockHttpSession session = signInAsAdmin();
		// "selection" and "updated" hold SQL words inside longer words, so they pass only if whole
		// keywords, not plain substrings, are matched.
		String[] ordinary = {"1,2,3,", "系统管理", "user:add", "/system/user/list", "selection", "updated"};
		for (String value : ordinary) {
			mvc.perform(get("/index").session(session).param("name", value))
					.andExpect(status().isOk());
		}
	}
}
