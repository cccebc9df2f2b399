/*
 * Gives controllers the current request's HTTP session, plus the login user and menu list stored
 * there under "shiroUser" and "menus".
 */
package com.zalvelio.common.base.controller;

import com.zalvelio.system.model.Menu;
import com.zalvelio.system.model.User;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 控制器基类，读取登录时存入 Session 的用户和菜单
 */
public abstract class BaseController {

	protected HttpSession getSession() {
		// RequestContextHolder is thread-bound, so this works only on a request thread;
		// getSession() creates a session when none exists.
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest().getSession();
	}

	protected User getLoginUser() {
		// Returns null when nothing is stored under the key; a value of another type makes the
		// cast throw ClassCastException.
		return (User) getSession().getAttribute("shiroUser");
	}

	@SuppressWarnings("unchecked")
	protected List<Menu> getMenus() {
		return (List<Menu>) getSession().getAttribute("menus");
	}
}
