/*
 * Drives role and user management through MockMvc with the session that signInAsAdmin returns. It
 * covers role validation and menu grants, the refusal to delete a role a user holds, user save
 * rules and a new user's own sign-in, the user list's search and hiding of type-"2" users, and the
 * role picker's check marks. Helpers post role and user forms and build menu id lists by looking
 * up menus by url, always starting with "系统管理".
 */
package com.zalvelio;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasToString;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.zalvelio.system.model.Role;
import com.zalvelio.system.model.User;
import com.zalvelio.system.service.IMenuService;
import com.zalvelio.system.service.IRoleService;
import com.zalvelio.system.service.IUserService;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class RoleUserTest extends WebTestBase {

	@Autowired
	IRoleService roleService;
	@Autowired
	IUserService userService;
	@Autowired
	IMenuService menuService;

	/**
	 * Reassigned before every test, so tests do not share session state.
	 */
	MockHttpSession session;

	@Before
	public void setUp() throws Exception {
		session = signInAsAdmin();
	}

	/**
	 * Posts a role with the permission "user:add", expects a redirect to "list" and reads the role
	 * back by name, so role names must be unique.
	 */
	private Role saveRole(String name, String roleType, String menuIds) throws Exception {
		mvc.perform(post("/system/role/save").session(session).param("name", name).param("permission", "user:add")
				.param("roleType", roleType).param("menuIds", menuIds))
				.andExpect(redirectedUrl("list"));
		return roleService.findOne("name", name);
	}

	/**
	 * The password is "pw-" plus the login name, so signIn can reuse it later. Each role id is
	 * sent as roles[i].id to bind as a list. The ResultActions is returned so callers choose what
	 * to expect.
	 */
	private ResultActions saveUser(String loginName, String userType, Long... roleIds) throws Exception {
		MockHttpServletRequestBuilder request = post("/system/user/save")
				.session(session).param("loginName", loginName).param("password", "pw-" + loginName)
				.param("userName", "用户" + loginName).param("userType", userType);
		for (int i = 0; i < roleIds.length; i++) {
			request.param("roles[" + i + "].id", String.valueOf(roleIds[i]));
		}
		return mvc.perform(request);
	}

	private String menuIds(String... urls) {
		// Starts with the "系统管理" id and appends each url's menu id, each followed by a comma: if
		// those ids were 1 and 3, the result is "1,3,". With no urls, only the parent menu is
		// granted.
		StringBuilder ids = new StringBuilder(menuService.findOne("name", "系统管理").getId() + ",");
		for (String url : urls) {
			ids.append(menuService.findOne("url", url).getId()).append(",");
		}
		return ids.toString();
	}

	@Test
	public void roleSaveKeepsMenusAndRefusesEmptyName() throws Exception {
		// An empty name re-renders the add form with the validation message and the roleTypeDict
		// the form needs.
		mvc.perform(post("/system/role/save").session(session).param("name", "").param("roleType", "1"))
				.andExpect(view().name("system/role/role_add"))
				.andExpect(model().attribute("message", hasToString(containsString("角色名称不能为空"))))
				.andExpect(model().attributeExists("roleTypeDict"));

		Role role = saveRole("审核员", "2", menuIds("/system/dept/list"));
		// Filtering by name "审核" and type "2" lists the new role but not "超级管理员".
		mvc.perform(get("/system/role/table").session(session).param("name", "审核").param("roleType", "2"))
				.andExpect(content().string(containsString("审核员")))
				.andExpect(content().string(not(containsString("超级管理员"))));
		// roleView returns exactly the two granted menus: the parent and "部门管理".
		mvc.perform(get("/system/menu/roleView").session(session).param("id", role.getId().toString()))
				.andExpect(jsonPath("$.length()").value(2))
				.andExpect(jsonPath("$[?(@.url == '/system/dept/list')].name").value(contains("部门管理")));

		// Saving with the id replaces the role's menus with the parent and the user list.
		mvc.perform(post("/system/role/save").session(session).param("id", role.getId().toString())
				.param("name", "审核员改").param("roleType", "2").param("menuIds", menuIds("/system/user/list")));
		// One checked entry has an empty url and the other is /system/user/list, so the earlier
		// "部门管理" grant was dropped.
		mvc.perform(get("/system/menu/jsonByRole").session(session).param("id", role.getId().toString()))
				.andExpect(jsonPath("$[?(@.checked == true)].url").value(
						containsInAnyOrder("", "/system/user/list")));
	}

	@Test
	public void roleDeleteRefusedWhileAUserHoldsIt() throws Exception {
		Role role = saveRole("临时角色", "1", menuIds());
		saveUser("holder", "1", role.getId()).andExpect(redirectedUrl("list"));
		String delete = "/system/role/delete/" + role.getId();
		// Deletion is refused while a user holds the role, and the flash names each holder
		// followed by a comma.
		mvc.perform(post(delete).session(session))
				.andExpect(flash().attribute("resultMsg", "该角色已授权用户[用户holder,]，不能删除"));
		assertNotNull(roleService.findOne("name", "临时角色"));

		String deleteUser = "/system/user/delete/" + userService.findOne("loginName", "holder").getId();
		// A GET on the user delete URL answers 405 and leaves the user in place, so deleting a
		// user takes a POST.
		mvc.perform(get(deleteUser).session(session)).andExpect(status().isMethodNotAllowed());
		assertNotNull(userService.findOne("loginName", "holder"));
		mvc.perform(post(deleteUser).session(session));
		// With the user gone, the role deletes and the response redirects to "../list", relative
		// to the delete URL.
		mvc.perform(post(delete).session(session)).andExpect(flash().attribute("resultMsg", "删除成功"))
				.andExpect(redirectedUrl("../list"));
		assertNull(roleService.findOne("name", "临时角色"));
	}

	@Test
	public void userSaveRulesAndNewUserSignsInWithItsMenus() throws Exception {
		Role role = saveRole("部门员", "1", menuIds("/system/dept/list"));
		// A user with no roles is refused with a message asking for a role.
		saveUser("nobodyrole", "1").andExpect(model().attribute("message", "请选择用户角色"));
		// A login name containing a space and "!" fails the format check and re-renders the add
		// view.
		mvc.perform(post("/system/user/save").session(session).param("loginName", "bad name!").param("password", "pw")
				.param("userName", "x").param("roles[0].id", role.getId().toString()))
				.andExpect(view().name("system/user/user_add"))
				.andExpect(model().attribute("message", hasToString(containsString("登录账号只能是英文字符和数字"))));

		saveUser("deptman", "1", role.getId()).andExpect(redirectedUrl("list"));
		// A second save with the same login name is refused with a message naming it.
		saveUser("deptman", "1", role.getId()).andExpect(model().attribute("message", "登录账号[deptman]已经存在"));
		User user = userService.findOne("loginName", "deptman");
		// The form sends neither a county name nor a status, so save fills both in; status "1"
		// equals ManagerEnumStatus.OK's code.
		assertEquals("商务部", user.getCountyName());
		assertEquals("1", user.getStatus());

		// Signing in as the new user shows only the menus its role grants: the department list and
		// not the user list.
		MockHttpSession own = signIn("deptman", "pw-deptman");
		mvc.perform(get("/index").session(own))
				.andExpect(content().string(containsString("href=\"/system/dept/list\"")))
				.andExpect(content().string(not(containsString("/system/user/list"))));
	}

	@Test
	public void userListSearchesAndHidesExternalUsers() throws Exception {
		Role role = saveRole("查询员", "1", menuIds());
		saveUser("finder", "1", role.getId());
		// A type-"2" user saves normally, but the default table hides it while still showing the
		// type-"1" user finder.
		saveUser("outsider", "2", role.getId()).andExpect(redirectedUrl("list"));
		mvc.perform(get("/system/user/table").session(session))
				.andExpect(content().string(containsString("finder")))
				.andExpect(content().string(not(containsString("outsider"))));
		// Filtering by loginName "find" drops admin from the table.
		mvc.perform(get("/system/user/table").session(session).param("loginName", "find"))
				.andExpect(content().string(not(containsString(">admin<"))));
		// The userName filter "用户fin" matches "用户finder" and drops admin.
		mvc.perform(get("/system/user/table").session(session).param("userName", "用户fin"))
				.andExpect(content().string(containsString("finder")))
				.andExpect(content().string(not(containsString(">admin<"))));
	}

	@Test
	public void rolePickerChecksTheUsersRolesOfItsType() throws Exception {
		// One role of type "1" and one of type "2"; the user holds only the type-"1" role.
		Role held = saveRole("持有角色", "1", menuIds());
		Role other = saveRole("外部持有", "2", menuIds());
		saveUser("picker", "1", held.getId());
		Long userId = userService.findOne("loginName", "picker").getId();
		// The picker for type 1 and this user checks the held role, leaves "超级管理员" unchecked and
		// omits the type-"2" role.
		mvc.perform(get("/system/user/jsonByRole/1/" + userId).session(session))
				.andExpect(jsonPath("$[?(@.id == " + held.getId() + ")].checked").value(contains(true)))
				.andExpect(jsonPath("$[?(@.name == '超级管理员')].checked").value(contains(false)))
				.andExpect(jsonPath("$[?(@.id == " + other.getId() + ")]").isEmpty());
		// With "null" in both path segments, the type-"2" role appears unchecked, so neither the
		// type filter nor any user's checks apply.
		mvc.perform(get("/system/user/jsonByRole/null/null").session(session))
				.andExpect(jsonPath("$[?(@.id == " + other.getId() + ")].checked").value(contains(false)));
	}
}
