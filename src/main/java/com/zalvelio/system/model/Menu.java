/*
 * JPA entity for a menu entry in CEIM_MENU, with a validated name and sort key. Menus sort by
 * menuNum through compareTo. Tree links are stored as ids (rootId, pid). The checked, children and
 * parent fields are transient and filled by callers, while the display-name fields are mapped to
 * columns like the rest.
 */
package com.zalvelio.system.model;

import com.zalvelio.common.base.model.BaseModel;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 菜单
 **/
@Entity
@Table(name = "CEIM_MENU")
@SequenceGenerator(name = "sequence", sequenceName = "seq_ceim_menu")
public class Menu extends BaseModel<Long> implements Comparable<Menu> {

	/**
	 * Compares menuNum as strings, so "10" sorts before "9"; a null menuNum on either side throws
	 * NullPointerException.
	 */
	public int compareTo(Menu obj) {
		return this.getMenuNum().compareTo(obj.getMenuNum());
	}

	private Long rootId;
	/**
	 * Stored id of the parent menu; the transient parent object is not persisted, so pid is what
	 * links rows.
	 */
	private Long pid;
	/**
	 * Accepts 2 to 20 characters from the CJK ideograph range U+4E00 to U+9FA5, ASCII letters,
	 * digits, underscore and hyphen.
	 */
	@NotEmpty(message = "菜单名称不能为空")
	@Size(min = 2, max = 20, message = "菜单名称长度必须大于2字符且小于20字符")
	@Pattern(regexp = "^[\u4E00-\u9FA5a-zA-Z0-9_-]{2,20}$", message = "菜单名称使用中文、英文、数字值，长度为2-20个字符")
	private String name;
	private String pname;
	private String url;
	/**
	 * 1 to 8 ASCII letters or digits; because compareTo compares text, values of equal width keep
	 * their numeric order.
	 */
	@NotEmpty(message = "排序不能为空")
	@Pattern(regexp = "^[a-zA-Z0-9]{1,8}$", message = "仅可使用英文、数字值，长度为1-8个字符")
	@Size(min = 1, max = 8, message = "排序字符仅可使用英文、数字值，长度为1-8个字符")
	private String menuNum;
	private String path;
	private String permission;
	private Integer menuLevels;
	private String tips;
	private String menuStatus;
	private String menuStatusName;
	private Integer isopen;
	private String isopenName;
	private Integer isLeaf;
	/**
	 * Transient state that is never loaded, so it is false on every menu read from the table until
	 * setChecked changes it.
	 */
	@Transient
	private boolean checked;
	@Transient
	private List<Menu> children;// 子菜单
	@Transient
	private Menu parent;// 父菜单

	public Long getRootId() {
		return rootId;
	}

	public Long getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

	public String getPname() {
		return pname;
	}

	public String getUrl() {
		return url;
	}

	public String getMenuNum() {
		return menuNum;
	}

	public String getPath() {
		return path;
	}

	public String getPermission() {
		return permission;
	}

	public Integer getMenuLevels() {
		return menuLevels;
	}

	public String getTips() {
		return tips;
	}

	public String getMenuStatus() {
		return menuStatus;
	}

	public String getMenuStatusName() {
		return menuStatusName;
	}

	public Integer getIsopen() {
		return isopen;
	}

	public String getIsopenName() {
		return isopenName;
	}

	public Integer getIsLeaf() {
		return isLeaf;
	}

	public boolean isChecked() {
		return checked;
	}

	public List<Menu> getChildren() {
		return children;
	}

	public Menu getParent() {
		return parent;
	}

	public void setRootId(Long rootId) {
		this.rootId = rootId;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setMenuNum(String menuNum) {
		this.menuNum = menuNum;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public void setMenuLevels(Integer menuLevels) {
		this.menuLevels = menuLevels;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setMenuStatus(String menuStatus) {
		this.menuStatus = menuStatus;
	}

	public void setMenuStatusName(String menuStatusName) {
		this.menuStatusName = menuStatusName;
	}

	public void setIsopen(Integer isopen) {
		this.isopen = isopen;
	}

	public void setIsopenName(String isopenName) {
		this.isopenName = isopenName;
	}

	public void setIsLeaf(Integer isLeaf) {
		this.isLeaf = isLeaf;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setChildren(List<Menu> children) {
		this.children = children;
	}

	public void setParent(Menu parent) {
		this.parent = parent;
	}

}
