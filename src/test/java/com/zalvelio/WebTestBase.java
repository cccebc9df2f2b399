package com.zalvelio;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/** Starts the whole program on the tests' database, with the Shiro filter in front of the controllers. */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class WebTestBase {

	@Autowired
	protected MockMvc mvc;

	/** Signs in through the real login form and returns the session that holds the sign-in. */
	protected MockHttpSession signIn(String loginName, String password) throws Exception {
		// A fresh session per call keeps one test's sign-in from carrying into another.
		MockHttpSession session = new MockHttpSession();
		// The login form answers with a redirect rather than a page, so the redirect target is the
		// only sign of success.
		String target = mvc.perform(post("/systemLogin").session(session)
				.param("loginName", loginName).param("password", password))
				.andReturn().getResponse().getRedirectedUrl();
		// Stops on a failed sign-in here, instead of letting later requests fail with an unrelated
		// status.
		assertEquals("index", target);
		return session;
	}

	protected MockHttpSession signInAsAdmin() throws Exception {
		// Depends on this account existing in the "test" profile's database.
		return signIn("admin", "admin123");
	}
}
