/*
 * Saves reference data directly through the services and checks how it comes back. It covers
 * countries in ordering order, counties split by level under a root row, industries with their
 * children, and a dictionary item's save, read and delete. The county root is inserted with
 * JdbcTemplate so that it gets the explicit id 0.
 */
package com.zalvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalvelio.system.model.Country;
import com.zalvelio.system.model.County;
import com.zalvelio.system.model.Dict;
import com.zalvelio.system.model.DictItem;
import com.zalvelio.system.model.Industry;
import com.zalvelio.system.service.ICountryService;
import com.zalvelio.system.service.ICountyService;
import com.zalvelio.system.service.IDictItemService;
import com.zalvelio.system.service.IDictService;
import com.zalvelio.system.service.IIndustryService;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class ReferenceDataTest extends WebTestBase {

	@Autowired
	ICountryService countryService;
	@Autowired
	ICountyService countyService;
	@Autowired
	IIndustryService industryService;
	@Autowired
	IDictService dictService;
	@Autowired
	IDictItemService dictItemService;
	@Autowired
	JdbcTemplate jdbc;

	@Test
	public void countriesComeBackByOrdering() {
		// "日本" with ordering "9" is saved before "德国" with "0", so the assertion below fails if
		// results come back in save or id order.
		Country late = new Country();
		late.setName("日本");
		late.setOrdering("9");
		countryService.save(late);
		Country early = new Country();
		early.setName("德国");
		early.setOrdering("0");
		countryService.save(early);
		// findAll is called without a Sort; the test asserts that "德国" ("0") comes first and "日本"
		// ("9") comes last.
		List<String> names = countryService.findAll().stream().map(Country::getName).collect(Collectors.toList());
		assertEquals("德国", names.get(0));
		assertEquals("日本", names.get(names.size() - 1));
	}

	/**
	 * Returns the saved instance, which carries its generated id, so it can serve as a later
	 * parent.
	 */
	private County county(String name, County parent) {
		County county = new County();
		county.setName(name);
		county.setParent(parent);
		return countyService.save(county);
	}

	private List<String> names(List<County> counties) {
		return counties.stream().map(County::getName).collect(Collectors.toList());
	}

	@Test
	public void countiesAreListedByLevel() {
		// The root row is written with plain SQL and id 0, then loaded with getOne(0L) to become
		// the province's parent.
		jdbc.update("insert into ceim_dic_county (id, name) values (0, '全国')");
		County province = county("江苏省", countyService.getOne(0L));
		county("南京市", province);
		// Three rows exist: the root, the province and the city.
		assertEquals(3, countyService.findAll().size());
		// Asserts that level 0 returns all three names in order, while levels 1 and 2 each return
		// a single tier.
		assertEquals("[全国, 江苏省, 南京市]", names(countyService.listByLevel(0)).toString());
		assertEquals("[江苏省]", names(countyService.listByLevel(1)).toString());
		assertEquals("[南京市]", names(countyService.listByLevel(2)).toString());
	}

	@Test
	public void industriesComeWithTheirChildren() {
		Industry parent = new Industry();
		parent.setName("制造业");
		industryService.save(parent);
		for (String name : new String[] {"汽车制造", "船舶制造"}) {
			Industry child = new Industry();
			child.setName(name);
			child.setParent(parent);
			industryService.save(child);
		}
		// Finds the parent by name, then expects its children in the order they were saved.
		Industry found = industryService.findAll().stream().filter(i -> i.getName().equals("制造业")).findFirst().get();
		assertEquals("[汽车制造, 船舶制造]",
				found.getChildren().stream().map(Industry::getName).collect(Collectors.toList()).toString());
	}

	@Test
	public void dictItemsAreSavedReadAndDeleted() {
		Dict dict = new Dict();
		dict.setMainkey("unit");
		dict.setRemark("单位");
		dictService.save(dict);
		DictItem item = new DictItem();
		item.setNum(1L);
		item.setMainkey("kg");
		item.setName("千克");
		// The item is linked to the saved dict before its own save; the id it gets drives the
		// lookups below.
		item.setDict(dict);
		Long id = dictItemService.save(item).getId();
		assertEquals("千克", dictItemService.getOne(id).getName());
		// Filtering by id keeps other items from affecting the counts.
		assertEquals(1, dictItemService.findAll().stream().filter(i -> i.getId().equals(id)).count());
		dictItemService.delete(id);
		assertEquals(0, dictItemService.findAll().stream().filter(i -> i.getId().equals(id)).count());
		// Deleting the item leaves its dict in place.
		assertEquals("unit", dictService.findMainkeyString("unit").getMainkey());
	}
}
