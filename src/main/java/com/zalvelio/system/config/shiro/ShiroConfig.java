/*
 * Wires the Shiro security manager to the user realm and builds the web filter. The filter lets
 * the login page and the login post through anonymously and sends every other unauthenticated
 * request to /login.
 */
package com.zalvelio.system.config.shiro;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.shiro.mgt.SecurityManager;
import org.apache.shiro.spring.web.ShiroFilterFactoryBean;
import org.apache.shiro.web.mgt.DefaultWebSecurityManager;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Shiro 配置：登录页放行，其余请求须登录
 */
@Configuration
public class ShiroConfig {

	@Bean
	public SecurityManager securityManager(ShiroUserRealm shiroUserRealm) {
		return new DefaultWebSecurityManager(shiroUserRealm);
	}

	@Bean
	public ShiroFilterFactoryBean shiroFilter(SecurityManager securityManager) {
		ShiroFilterFactoryBean shiroFilter = new ShiroFilterFactoryBean();
		shiroFilter.setSecurityManager(securityManager);
		// Unauthenticated requests redirect here; LoginTest checks this for /system/user/list.
		shiroFilter.setLoginUrl("/login");
		Map<String, String> chain = new LinkedHashMap<String, String>();
		chain.put("/login", "anon");
		chain.put("/systemLogin", "anon");
		chain.put("/**", "authc");
		shiroFilter.setFilterChainDefinitionMap(chain);
		return shiroFilter;
	}
}
