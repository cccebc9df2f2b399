/*
 * Shiro realm that looks up users by login name through the user service. Authentication gives
 * Shiro the stored login name and password, and the CustomCredentialsMatcher registered after
 * construction does the comparison. Authorization turns each of the user's roles and that role's
 * menus into role names and permission strings.
 */
package com.zalvelio.system.config.shiro;

import com.zalvelio.system.model.Menu;
import com.zalvelio.system.model.Role;
import com.zalvelio.system.model.User;
import com.zalvelio.system.service.IRoleService;
import com.zalvelio.system.service.IUserService;

import javax.annotation.PostConstruct;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * 自定义登陆认证
 */
@Component
public class ShiroUserRealm extends AuthorizingRealm {

	private static final Logger log = LoggerFactory.getLogger(ShiroUserRealm.class);

	@Autowired
	@Lazy
	private IUserService userService;
	@Autowired
	@Lazy
	private IRoleService roleService;

	/** 授权 */
	@Override
	protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
		if (log.isInfoEnabled()) {
			log.info("加载用户的角色和权限：" + SecurityUtils.getSubject().getSession().getId());
		}
		
		// The primary principal is the login-name string, because authentication below uses
		// user.getLoginName() as the principal.
		String currentLoginName = (String) principals.getPrimaryPrincipal();
		User user = userService.findOne("loginName", currentLoginName);
		SimpleAuthorizationInfo authorizationInfo = new SimpleAuthorizationInfo();
		// Roles and permissions are stored in sets inside SimpleAuthorizationInfo, so a permission
		// shared by two roles is kept once. An unknown user or a null role list yields null.
		if (user != null && user.getRoles() != null) {
			for (Role role : user.getRoles()) {
				authorizationInfo.addRole(role.getName());
				for (Menu p : role.getMenus()) {
					authorizationInfo.addStringPermission(p.getPermission());
				}
			}
			return authorizationInfo;
		}
		return null;
	}

	/** 认证 */
	@Override
	protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token) throws AuthenticationException {
		if (log.isInfoEnabled()) {
			log.info("用户身份认证：" + SecurityUtils.getSubject().getSession().getId());
		}
		
		String loginName = (String) token.getPrincipal();
		User user = userService.findOne("loginName", loginName);
		// LoginController catches this UnknownAccountException and shows its "does not exist"
		// message.
		if (user == null) {
			throw new UnknownAccountException("账号'" + loginName + "'不存在！");
		}
		SimpleAuthenticationInfo authenticationInfo = new SimpleAuthenticationInfo(
				user.getLoginName(), 
				user.getPassword(), 
				getName());
		return authenticationInfo;
	}

	/**
	 * Runs after injection, so every credential check uses CustomCredentialsMatcher instead of the
	 * default matcher.
	 */
	@PostConstruct
	public void initCredentialsMatcher() {
		setCredentialsMatcher(new CustomCredentialsMatcher());
	}

}
