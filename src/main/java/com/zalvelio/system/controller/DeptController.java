/*
 * Spring MVC controller for the department pages under /system/dept/. The list page is a shell.
 * The table fragment is filled from a paged query, and DeptSpecification builds its filter from
 * the bound Dept fields. Create, save and delete go through IDeptService and then return to the
 * list.
 */
package com.zalvelio.system.controller;

import com.zalvelio.common.base.controller.BaseController;
import com.zalvelio.common.base.model.CeimPage;
import com.zalvelio.system.model.Dept;
import com.zalvelio.system.model.spec.DeptSpecification;
import com.zalvelio.system.service.IDeptService;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;
import org.springframework.web.servlet.view.RedirectView;

@Controller
@RequestMapping("/system/dept/")
public class DeptController extends BaseController {
	/**
	 * Each view name is this prefix plus a template name, for example "system/dept/dept_table".
	 * Redirects also put "/" in front of it.
	 */
	private String PREFIX = "system/dept/";

	@Autowired
	IDeptService deptService;

	@RequestMapping(value = "/list", method = RequestMethod.GET)
	public String getDeptList(ModelMap map) {
		return PREFIX + "dept_list";
	}

	@RequestMapping(value = "/table", method = RequestMethod.GET)
	public String getDeptTable(ModelMap map, @ModelAttribute Dept dept,
			@RequestParam(value = "page", defaultValue = "0") Integer page,
			@RequestParam(value = "size", defaultValue = "3") Integer size) {
		// Pages are zero-based and sorted by id, newest first. With the defaults page=0 and
		// size=3, the first three departments come back. Page=2 would skip six rows.
		Sort sort = new Sort(Sort.Direction.DESC, "id");
		Pageable pageable = new PageRequest(page, size, sort);
		// Request parameters bound onto the Dept argument become the filter criteria.
		Specification<Dept> specification = new DeptSpecification(dept);
		CeimPage<Dept> pageObj = deptService.findAll(specification, pageable);
		map.addAttribute("pageObj", pageObj);
		return PREFIX + "dept_table";
	}

	@RequestMapping(value = "/delete/{id}", method = RequestMethod.POST)
	public View delete(ModelMap map, @PathVariable String id) {
		// A blank id deletes nothing. A non-numeric id makes Long.parseLong throw
		// NumberFormatException.
		if (StringUtils.isNotBlank(id)) {
			deptService.delete(Long.parseLong(id));
		}
		// The redirect to /system/dept/list is context-relative and HTTP 1.0 compatible, and it
		// exposes model attributes as query parameters.
		return new RedirectView("/" + PREFIX + "list", true, true, true);
	}

	@RequestMapping(value = { "/create/{id}", "/create/" }, method = RequestMethod.GET)
	public String create(ModelMap map, @PathVariable(required = false) String id) {

		// Without an id the form opens empty for a new department. With an id it is filled from
		// the stored record.
		if (StringUtils.isNotBlank(id)) {
			Dept dept = deptService.getOne(Long.parseLong(id));
			map.addAttribute("dept", dept);
		}
		return PREFIX + "dept_add";
	}

	@RequestMapping(value = "/save", method = RequestMethod.POST)
	public String save(Model model, @ModelAttribute @Valid Dept dept,
			BindingResult result, RedirectAttributes redirectAttributes,
			HttpServletRequest request) {
		// 提交验证
		if (result.hasErrors()) {
			// Each validation message is followed by a full-width semicolon, so errors "A" and "B"
			// become "A；B；". The form is then re-rendered with the submitted values.
			List<ObjectError> list = result.getAllErrors();
			StringBuffer message = new StringBuffer();
			for (ObjectError error : list) {
				message.append(error.getDefaultMessage() + "；");
			}
			model.addAttribute("message", message);
			model.addAttribute("dept", dept);
			return PREFIX + "dept_add";
		}

		deptService.save(dept);
		// Redirecting after a successful save means a browser refresh repeats the GET of the list,
		// not the POST.
		return "redirect:/" + PREFIX + "list";
	}

}
