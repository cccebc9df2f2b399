package com.zalvelio.system.interceptor;

import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 防 SQL 注入：请求参数中含有注入字符或语句时拒绝请求
 */
public class SqlInjectInterceptor extends HandlerInterceptorAdapter {

	/**
	 * The match ignores case. A keyword needs a word boundary before it and whitespace after it,
	 * so "selection" or a trailing "update" passes, while "Select x" is refused.
	 */
	private static final Pattern SQL_INJECT = Pattern.compile(
			"'|;|--|/\\*|\\b(select|insert|update|delete|drop|truncate|union|exec)\\s", Pattern.CASE_INSENSITIVE);

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
			throws Exception {
		// Checks every value of every parameter, including repeated parameters.
		for (String[] values : request.getParameterMap().values()) {
			for (String value : values) {
				if (SQL_INJECT.matcher(value).find()) {
					response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
					response.setContentType("text/plain;charset=UTF-8");
					response.getWriter().write("请求参数含有非法字符，已被拒绝");
					// Returning false stops the handler chain, so the response written here is the
					// final response.
					return false;
				}
			}
		}
		return true;
	}
}
