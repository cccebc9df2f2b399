/*
 * Drives the department, dictionary and menu controllers end to end through MockMvc. Each request
 * posts a form or gets a page using the session that signInAsAdmin returns in setUp. The tests
 * then check the views, redirects, flash and model messages, and the stored rows read back through
 * the services. dictForm builds indexed dictItems parameters that bind as a list. The itemsOf
 * helpers read a dict's item collection inside a TransactionTemplate. Tests look up rows by the
 * names they just submitted.
 */
package com.zalvelio;

import static org.hamcrest.Matchers.contains;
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
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.zalvelio.system.model.Dept;
import com.zalvelio.system.model.Dict;
import com.zalvelio.system.model.DictItem;
import com.zalvelio.system.model.Menu;
import com.zalvelio.system.service.IDeptService;
import com.zalvelio.system.service.IDictService;
import com.zalvelio.system.service.IMenuService;
import com.zalvelio.system.service.IRoleService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.support.TransactionTemplate;

public class DeptDictMenuTest extends WebTestBase {

	@Autowired
	IDeptService deptService;
	@Autowired
	IDictService dictService;
	@Autowired
	IMenuService menuService;
	@Autowired
	IRoleService roleService;
	/**
	 * Lets the itemsOf helpers read a dict's item collection while a persistence session is open.
	 */
	@Autowired
	TransactionTemplate transaction;

	/**
	 * Reassigned before every test, so tests do not share session state.
	 */
	MockHttpSession session;

	@Before
	public void setUp() throws Exception {
		session = signInAsAdmin();
	}

	@Test
	public void deptSaveAndDeleteLandOnTheListWhichPagesAndSearches() throws Exception {
		// An empty simplename fails Dept's @NotEmpty check, so the add form is rendered again with
		// that message instead of redirecting.
		mvc.perform(post("/system/dept/save").session(session).param("simplename", ""))
				.andExpect(view().name("system/dept/dept_add"))
				.andExpect(model().attribute("message", hasToString(containsString("部门简称不能为空"))));
		// Each valid save redirects to the list; the four names are used below to check paging and
		// search.
		for (String name : new String[] {"一部", "二部", "三部", "四部"}) {
			mvc.perform(post("/system/dept/save").session(session).param("simplename", name))
					.andExpect(redirectedUrl("/system/dept/list"));
		}
		// Asserts that the unfiltered table shows the last-saved "四部" but not the first "一部", plus
		// a link with data-page="1", so the first saved row has been pushed off the first page.
		mvc.perform(get("/system/dept/table").session(session))
				.andExpect(content().string(containsString("四部")))
				.andExpect(content().string(not(containsString("一部"))))
				.andExpect(content().string(containsString("data-page=\"1\"")));
		// The simplename parameter filters the table: "一" brings back "一部" and drops "四部".
		mvc.perform(get("/system/dept/table").session(session).param("simplename", "一"))
				.andExpect(content().string(containsString("一部")))
				.andExpect(content().string(not(containsString("四部"))));

		// The id of the row named "二部" is needed to post an edit for it.
		Dept dept = deptService.findOne("simplename", "二部");
		// Posting with an id updates that row rather than inserting, so the new name is found
		// afterwards.
		mvc.perform(post("/system/dept/save").session(session).param("id", dept.getId().toString())
				.param("simplename", "二部改"));
		assertNotNull(deptService.findOne("simplename", "二部改"));
		mvc.perform(post("/system/dept/delete/" + dept.getId()).session(session))
				.andExpect(redirectedUrl("/system/dept/list"));
		// findOne returns null once the row has been deleted.
		assertNull(deptService.findOne("simplename", "二部改"));
	}

	/**
	 * A null id is sent as an empty id, which marks a new dict. Each item string is split on "="
	 * into mainkey and name, and num is set to the 1-based position, so "f=女" at index 1 becomes
	 * num 2, mainkey f, name 女. A string without "=" throws ArrayIndexOutOfBoundsException at
	 * item[1].
	 */
	private MockHttpServletRequestBuilder dictForm(Long id, String mainkey, String... items) {
		MockHttpServletRequestBuilder request = post("/system/dict/save").session(session)
				.param("id", id == null ? "" : id.toString()).param("mainkey", mainkey).param("remark", "测试字典");
		for (int i = 0; i < items.length; i++) {
			String[] item = items[i].split("=");
			request.param("dictItems[" + i + "].num", String.valueOf(i + 1))
					.param("dictItems[" + i + "].mainkey", item[0]).param("dictItems[" + i + "].name", item[1]);
		}
		return request;
	}

	private String itemsOf(String mainkey) {
		// Joins the items as "key=name" pairs separated by commas, in the order getDictItems
		// returns them. The read runs inside a transaction so the collection can load.
		return transaction.execute(status -> dictService.findMainkeyString(mainkey).getDictItems().stream()
				.map(item -> item.getMainkey() + "=" + item.getName()).collect(Collectors.joining(",")));
	}

	private List<DictItem> itemsOf(Long dictId) {
		// Copies the items into an ArrayList inside the transaction so the list stays usable after
		// the transaction ends.
		return transaction.execute(status -> new ArrayList<>(dictService.getOne(dictId).getDictItems()));
	}

	@Test
	public void dictSaveRefusesDuplicatesEmptyItemsAndBadKeys() throws Exception {
		// A new dict redirects to "list" with a success flash; the next line checks that the items
		// were stored in the order submitted.
		mvc.perform(dictForm(null, "gender", "m=男", "f=女")).andExpect(redirectedUrl("list"))
				.andExpect(flash().attribute("resultMsg", "保存成功"));
		assertEquals("m=男,f=女", itemsOf("gender"));
		// A second dict with an existing mainkey is refused with a message naming the key.
		mvc.perform(dictForm(null, "gender", "x=某")).andExpect(model().attribute("message", "键[gender]已存在"));
		mvc.perform(dictForm(null, "empty")).andExpect(model().attribute("message", "请填写数据项信息"));
		// A mainkey containing a space and "!" fails the key format check and re-renders the add
		// view.
		mvc.perform(dictForm(null, "bad key!", "x=某")).andExpect(view().name("system/dict/dict_add"))
				.andExpect(model().attribute("message", hasToString(containsString("键只能是英文字符和数字"))));
		assertNull(dictService.findMainkeyString("empty"));

		Long id = dictService.findMainkeyString("gender").getId();
		mvc.perform(get("/system/dict/getone/" + id).session(session)).andExpect(content().string(containsString("女")));
		// Every dictForm sets the remark "测试字典", so filtering by "测试" lists gender; the test
		// asserts that user_type is not listed.
		mvc.perform(get("/system/dict/table").session(session).param("remark", "测试"))
				.andExpect(content().string(containsString("gender")))
				.andExpect(content().string(not(containsString("user_type"))));
		// Unlike save, delete renders the list view directly with a message instead of
		// redirecting.
		mvc.perform(post("/system/dict/delete/" + id).session(session))
				.andExpect(view().name("system/dict/dict_list")).andExpect(model().attribute("message", "删除成功"));
		assertNull(dictService.findMainkeyString("gender"));
	}

	@Test
	public void dictEditChangesAnItemAndAddsOne() throws Exception {
		// Creates "size" with two items; their ids are kept so the edit below can target them.
		mvc.perform(dictForm(null, "size", "s=小", "l=大"));
		Dict dict = dictService.findMainkeyString("size");
		List<DictItem> before = itemsOf(dict.getId());
		// Sends ids for the first two items and no id for a third, so the edit renames item 0,
		// keeps item 1 and adds "m=中".
		mvc.perform(dictForm(dict.getId(), "size", "s=小号", "l=大", "m=中")
				.param("dictItems[0].id", before.get(0).getId().toString())
				.param("dictItems[1].id", before.get(1).getId().toString()))
				.andExpect(redirectedUrl("list"));
		assertEquals("s=小号,l=大,m=中", itemsOf("size"));
		// Asserts that findMainkey still yields a single entry after the edit.
		assertEquals(1, dictService.findMainkey(dict).size());
		List<DictItem> after = itemsOf(dict.getId());
		// The untouched item keeps its id, so it was updated in place rather than replaced.
		assertEquals(before.get(1).getId(), after.get(1).getId());
		// The renamed item's creation time is unchanged, which depends on createTime being
		// non-updatable in BaseModel.
		assertEquals(before.get(0).getCreateTime().getTime(), after.get(0).getCreateTime().getTime());
	}

	/**
	 * Posts a menu with status "1", isopen "0" and url "/x/" followed by menuNum. A null pid is
	 * sent empty to make a top-level menu, and every save must redirect to "list".
	 */
	private void saveMenu(String name, Long pid, String menuNum) throws Exception {
		mvc.perform(post("/system/menu/save").session(session).param("name", name).param("menuNum", menuNum)
				.param("pid", pid == null ? "" : pid.toString()).param("url", "/x/" + menuNum)
				.param("menuStatus", "1").param("isopen", "0"))
				.andExpect(redirectedUrl("list"));
	}

	@Test
	public void menuSavedUnderAParentMakesItANonLeaf() throws Exception {
		saveMenu("报表", null, "5");
		Menu parent = menuService.findOne("name", "报表");
		// A menu with no children starts as a leaf (isLeaf 1).
		assertEquals(Integer.valueOf(1), parent.getIsLeaf());
		// Adding a child flips the parent's isLeaf to 0 and records the parent id as the child's
		// pid.
		saveMenu("月报", parent.getId(), "51");
		assertEquals(Integer.valueOf(0), menuService.findOne("name", "报表").getIsLeaf());
		assertEquals(parent.getId(), menuService.findOne("name", "月报").getPid());
		// This edit of the parent sends no child data, yet isLeaf must stay 0, so saving must not
		// reset it.
		mvc.perform(post("/system/menu/save").session(session).param("id", parent.getId().toString())
				.param("name", "报表改").param("menuNum", "5"));
		assertEquals(Integer.valueOf(0), menuService.findOne("name", "报表改").getIsLeaf());
		// A name containing a space fails the name check, and the re-rendered form still receives
		// the status and open-flag dicts.
		mvc.perform(post("/system/menu/save").session(session).param("name", "坏 名").param("menuNum", "9"))
				.andExpect(model().attribute("message", hasToString(containsString("菜单名称使用中文、英文、数字值"))))
				.andExpect(model().attributeExists("menuStatusDict", "menuIsOpenDict"));
		mvc.perform(get("/system/menu/table").session(session))
				.andExpect(content().string(containsString("月报")));
	}

	@Test
	public void menuDeleteRefusedWhileARoleHoldsIt() throws Exception {
		// The role is granted the menu through a comma-terminated menuIds string.
		saveMenu("临时菜单", null, "7");
		Long menuId = menuService.findOne("name", "临时菜单").getId();
		mvc.perform(post("/system/role/save").session(session).param("name", "菜单持有者").param("roleType", "1")
				.param("menuIds", menuId + ","));
		// Deletion is refused while the role holds the menu, and the flash lists the holding
		// roles, each followed by a comma.
		mvc.perform(post("/system/menu/delete/" + menuId).session(session))
				.andExpect(flash().attribute("resultMsg", "该菜单在角色[菜单持有者,]中存在，不能删除"));
		assertNotNull(menuService.findOne("name", "临时菜单"));

		// Once the role is deleted, the same menu deletion succeeds.
		mvc.perform(post("/system/role/delete/" + roleService.findOne("name", "菜单持有者").getId()).session(session));
		mvc.perform(post("/system/menu/delete/" + menuId).session(session))
				.andExpect(flash().attribute("resultMsg", "删除成功"));
		assertNull(menuService.findOne("name", "临时菜单"));
	}

	@Test
	public void menuJsonListsAllMenusWithUrlsBlanked() throws Exception {
		// The JSON lists menus with blank urls, so "用户管理" has url "", and the first entry has
		// menuNum "1".
		mvc.perform(get("/system/menu/json").session(session))
				.andExpect(jsonPath("$[?(@.name == '用户管理')].url").value(contains("")))
				.andExpect(jsonPath("$[0].menuNum").value("1"));
		Long adminRole = roleService.findOne("name", "超级管理员").getId();
		// jsonByRole marks the menus held by the super-admin role as checked, "用户管理" among them.
		mvc.perform(get("/system/menu/jsonByRole").session(session).param("id", adminRole.toString()))
				.andExpect(jsonPath("$[?(@.name == '用户管理')].checked").value(contains(true)));
	}
}
