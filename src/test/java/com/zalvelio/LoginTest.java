/*
 * Checks sign-in through MockMvc. An admin session sees its menu tree on both home pages. A wrong
 * password or an unknown account stays on the login page with a message naming the account. A page
 * requested without signing in is sent to the login page.
 */
package com.zalvelio;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class LoginTest extends WebTestBase {

	@Test
	public void signedInAdminSeesMenuTreeOnHome() throws Exception {
		MockHttpSession session = signInAsAdmin();
		// /index puts exactly one top-level menu in the model and renders the admin name and a
		// link to the user list.
		mvc.perform(get("/index").session(session))
				.andExpect(view().name("index"))
				.andExpect(model().attribute("menus", hasSize(1)))
				.andExpect(content().string(containsString("管理员")))
				.andExpect(content().string(containsString("href=\"/system/user/list\"")));
		// /index2 renders with the "inner" layout model value and links to the department list.
		mvc.perform(get("/index2").session(session))
				.andExpect(view().name("index2"))
				.andExpect(model().attribute("ceim_layout_model", "inner"))
				.andExpect(content().string(containsString("href=\"/system/dept/list\"")));
	}

	@Test
	public void wrongPasswordAndUnknownAccountStayOnLoginPage() throws Exception {
		// These posts carry no session, which /systemLogin allows because ShiroConfig marks it
		// anon. The two messages tell a wrong password apart from a missing account.
		mvc.perform(post("/systemLogin").param("loginName", "admin").param("password", "bad"))
				.andExpect(view().name("system/login"))
				.andExpect(content().string(containsString("账号：admin，密码输入错误！")));
		mvc.perform(post("/systemLogin").param("loginName", "ghost").param("password", "bad"))
				.andExpect(view().name("system/login"))
				.andExpect(content().string(containsString("账号：ghost，不存在！")));
	}

	@Test
	public void pageAskedBeforeSignInGoesToLogin() throws Exception {
		// Without a session the protected page redirects to the login URL; the trailing "*" lets
		// the pattern accept any suffix on it.
		mvc.perform(get("/system/user/list")).andExpect(redirectedUrlPattern("/login*"));
		// /login is anonymous and renders the login view.
		mvc.perform(get("/login")).andExpect(view().name("system/login"));
	}
}
