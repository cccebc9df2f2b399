/*
 * Serves the login page, the login form post and two landing pages. systemLogin hands the
 * submitted credentials to Shiro, which authenticates them through the configured realm. On
 * success it loads the user's roles, fetches the matching menus and builds them into a tree. It
 * then stores the user and the menus in the HTTP session under "shiroUser" and "menus". index and
 * index2 fill their models from BaseController's getMenus and getLoginUser.
 */
package com.zalvelio.system.controller;

import com.zalvelio.common.base.controller.BaseController;
import com.zalvelio.system.model.Menu;
import com.zalvelio.system.model.Role;
import com.zalvelio.system.model.User;
import com.zalvelio.system.service.IMenuService;
import com.zalvelio.system.service.IUserService;
import com.zalvelio.system.util.TreeMenuUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.ExcessiveAttemptsException;
import org.apache.shiro.authc.ExpiredCredentialsException;
import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/** 登录控制器 */
@Controller
public class LoginController extends BaseController {

	@Autowired
	IUserService userService;
	@Autowired
	IMenuService menuService;

	@RequestMapping(value = "/login", method = RequestMethod.GET)
	public String login(Model model, HttpServletRequest request,
			HttpServletResponse response) {
		// The "sessionstatus: timeout" header is set on every response from this mapping, first
		// visits included.
		response.setHeader("sessionstatus", "timeout");
		return "system/login";
	}

	@RequestMapping(value = "/systemLogin", method = RequestMethod.POST)
	public String systemLogin(Model model, User user) {

		try {
			UsernamePasswordToken token = new UsernamePasswordToken(
					user.getLoginName(), user.getPassword());
			// Remember-me is off, so no remember-me identity is kept beyond the current session.
			token.setRememberMe(false);
			try {
				// Each of the four Shiro failures caught below re-renders the login page with its
				// own message and the submitted user, so the login name stays filled in. Any other
				// exception reaches the outer catch, which prints the stack trace and returns the
				// "500" view.
				SecurityUtils.getSubject().login(token);
			} catch (UnknownAccountException ex) {
				// 没找到帐号
				String message = "账号："+user.getLoginName()+"，不存在！";
				model.addAttribute("message", message);
				model.addAttribute("user", user);
				return "system/login";
			} catch (IncorrectCredentialsException ex) {
				// 错误的凭证
				String message = "账号："+user.getLoginName()+"，密码输入错误！";
				model.addAttribute("message", message);
				model.addAttribute("user", user);
				return "system/login";
			} catch (ExcessiveAttemptsException ex) {
				// 登录失败次数过多
				String message = "账号："+user.getLoginName()+"，登录失败次数过多！";
				model.addAttribute("message", message);
				model.addAttribute("user", user);
				return "system/login";
			} catch (ExpiredCredentialsException ex) {
				// 凭证过期
				String message = "账号："+user.getLoginName()+"，凭证过期！";
				model.addAttribute("message", message);
				model.addAttribute("user", user);
				return "system/login";
			}

			// 登录成功后保存用户信息到Session和左侧导航菜单
			User userObj = userService.findOne("loginName",
					user.getLoginName());
			// The role ids of the freshly loaded user select the menus, and TreeMenuUtil arranges
			// the flat list into a tree.
			List<Role> rolesList = userObj.getRoles();
			List<Long> idList = new ArrayList<Long>();
			for (Role role : rolesList) {
				idList.add(role.getId());
			}
			List<Menu> menuList = menuService.findMenuFromRoleMenu(idList);
			List<Menu> menus = TreeMenuUtil.buildListToTree(menuList);

			model.addAttribute("menus", menus);
			model.addAttribute("user", userObj);

			// These session copies are what remain available to the pages after the redirect
			// below.
			super.getSession().setAttribute("shiroUser", userObj);
			super.getSession().setAttribute("menus", menus);

			System.out.println("-----------session timeout:"
					+ super.getSession().getMaxInactiveInterval() + "s----");

			// The pattern gives the year, the unpadded month and day, and the full weekday name in
			// the JVM's default locale.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年M月d日 EEEE");
			Date nowDate = new Date();
			model.addAttribute("nowDate", simpleDateFormat.format(nowDate));
			model.addAttribute("ceim_layout_model", "inner");

			// The redirect is resolved against /systemLogin and lands on /index.
			return "redirect:index";
		} catch (Exception e) {
			e.printStackTrace();
			return "500";
		}
	}

	@RequestMapping(value = "/index", method = RequestMethod.GET)
	public String index(Model model, HttpServletRequest request,
			HttpServletResponse response) {

		model.addAttribute("menus", super.getMenus());
		model.addAttribute("user", super.getLoginUser());

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy年M月d日 EEEE");
		Date nowDate = new Date();
		model.addAttribute("nowDate", simpleDateFormat.format(nowDate));

		return "index";
	}

	@RequestMapping(value = "/index2", method = RequestMethod.GET)
	public String index2(Model model, HttpServletRequest request,
			HttpServletResponse response) {

		model.addAttribute("menus", super.getMenus());
		model.addAttribute("user", super.getLoginUser());

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy年M月d日 EEEE");
		Date nowDate = new Date();
		model.addAttribute("nowDate", simpleDateFormat.format(nowDate));

		// index2 differs from index only in adding ceim_layout_model "inner".
		model.addAttribute("ceim_layout_model", "inner");
		return "index2";
	}
}
