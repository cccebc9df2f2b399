/*
 * Shiro credentials check that passes when the typed password equals the stored credential as a
 * plain string.
 */
package com.zalvelio.system.config.shiro;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.credential.SimpleCredentialsMatcher;

/**
 * 密码校验：输入的密码与库中保存的密码一致即通过
 */
public class CustomCredentialsMatcher extends SimpleCredentialsMatcher {

	@Override
	public boolean doCredentialsMatch(AuthenticationToken token, AuthenticationInfo info) {
		// The token's credential is cast to char[]; if the stored credential is not a String,
		// equals returns false.
		String typed = new String((char[]) token.getCredentials());
		return typed.equals(info.getCredentials());
	}
}
