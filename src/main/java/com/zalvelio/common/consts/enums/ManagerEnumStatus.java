/*
 * Maps a user status to its stored string code; OK is "1".
 */
package com.zalvelio.common.consts.enums;

/**
 * 用户状态
 */
public enum ManagerEnumStatus {
	OK("1");

	private final String code;

	ManagerEnumStatus(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
