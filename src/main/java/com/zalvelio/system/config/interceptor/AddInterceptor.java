package com.zalvelio.system.config.interceptor;

import com.zalvelio.system.interceptor.SqlInjectInterceptor;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * 添加Interceptor
 */
@Configuration
public class AddInterceptor extends WebMvcConfigurerAdapter {

	/**
	 * Every request path runs through SqlInjectInterceptor. It is created with new, so the Spring
	 * container does not manage or inject it.
	 */
	public void addInterceptors(InterceptorRegistry interceptorRegistry) {
		interceptorRegistry.addInterceptor(new SqlInjectInterceptor()).addPathPatterns("/**");
	}
}
