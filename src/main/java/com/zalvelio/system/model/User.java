/*
 * Maps one row of CEIM_USER: login name, password and salt, personal and contact details, region
 * codes with their display names, organisation data and login and password-change dates, plus the
 * list of Role entities joined through CEIM_USER_ROLE. Ids come from the sequence seq_ceim_user
 * under the generator name sequence. The bean-validation rules on loginName, password and userName
 * are checked only when a validator runs, since every setter stores its value unchecked.
 * UserSpecification filters users through the loginName, userName and userType properties.
 */
package com.zalvelio.system.model;

import com.zalvelio.common.base.model.BaseModel;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 说明:系统账户表
 *
 * @类名称: User
 * @包名: com.zalvelio.system.model
 */
@Entity
@Table(name = "CEIM_USER")
@SequenceGenerator(name = "sequence", sequenceName = "seq_ceim_user")
public class User extends BaseModel<Long> {
    private static final long serialVersionUID = 1L;
    /**
     * @名称: 省公司PTTP系统USER表主键
     */
    @Column(length = 19)
    private Long icNo;
    /**
     * @名称: 登录名
     */
    @NotEmpty(message = "登录账号不能为空")
    @Pattern(regexp = "^[a-zA-Z0-9_-]{1,100}$", message = "登录账号只能是英文字符和数字")
    @Size(min = 1, max = 100, message = "登录账号长度必须大于1字符且小于100字符")
    private String loginName;
    /**
     * @名称: 密码
     */
    @NotEmpty(message = "密码不能为空")
    @Size(min = 2, max = 40, message = "密码长度必须2-40字符")
    private String password;
    /**
     * @名称: 用户姓名
     */
    @NotEmpty(message = "用户姓名不能为空")
    @Pattern(regexp = "^[\u4e00-\u9fa5a-zA-Z0-9]{1,100}$", message = "用户姓名只能是英文字符和数字")
    @Size(min = 1, max = 100, message = "用户姓名长度必须1-100字符")
    private String userName;
    /**
     * 用于 前台 判断 tree click 事件 
     */
    private String flagAction;
    /**
     * @名称: 区县CODE
     * @描述:区县省市CODE
     */
    @Column(length = 10)
    private Long countyId;
    /**
     * @名称: 省CODE
     * @描述:区县省市CODE
     */
    private Long province;
    /**
     * @名称: 市CODE
     * @描述:区县省市CODE
     */
    private Long city;
    /**
     * @名称: 区CODE
     */
    private Long area;
    /**
     * @名称: 省NAME
     * @描述:区县省市NAME
     */
    private String provinceName;
    /**
     * @名称: 市NAME
     * @描述:区县省市NAME
     */
    private String cityName;
    /**
     * @名称: 区县NAME
     * @描述:区县省市NAME
     */
    private String countyName;
    /**
     * @名称: 小区NAME
     */
    private String areaName;
    /**
     * @名称: 邮箱
     */
    private String email;
    /**
     * @名称: 电话
     */
    private String mobile;
    /**
     * @名称: 职务
     */
    private String title;
    /**
     * @名称: 页面排序位置
     */
    @Column(length = 10)
    private Long showOrder;
    /**
     * @名称: 备注
     */
    private String comments;
    /**
     * @名称: 父级ID
     */
    @Column(length = 10)
    private Long accountId;
    /**
     * @名称: 岗位
     */
    private String station;
    /**
     * @名称: 工号
     */
    private String jobNo;
    /**
     * @名称: 是否是正常用户
     */
    private String status;
    /**
     * @名称: 上次登录时间
     */
    private Date lastLoginDate;
    /**
     * 上次修改密码日期
     */
    private Date lastModifyPsd;
    /**
     * @名称: 省公司PTTP系统USER表 是否为启用
     */
    private String isQuery;
    /**
     * @名称: 省公司PTTP系统USER表主键
     */
    private String oldid;
    /**
     * @名称: 管理部门面向对象name 
     */
    private String managementName;
    /**
     * @名称: 管理部门面向对象 code
     */
    @Column(length = 10)
    private Long managementId;
    /**
     * @名称:随机加密密码盐
     */
    private String salt;
    /**
     * @名称: 用户类型<br>
     * 1-> 管理部门人员<br>
     * 2-> 非管理部门人员<br>
     */
    private String userType;
    /**
     * Like userType, this has no mapping annotation and is stored as its own column; nothing in
     * the entity keeps it in step with userType.
     */
    private String userTypeName;
    /**
     *系统编码
     */
    private String sysCodeU;
    /**
     * 用户类型代码
     */
    private String userCodeU;
    private String userTypeU;
    /**
     * 角色
     */
    @ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name = "CEIM_USER_ROLE", joinColumns = {@JoinColumn(name = "user_id")}, inverseJoinColumns = {
            @JoinColumn(name = "role_id")})
    private List<Role> roles;

    public Long getIcNo() {
        return icNo;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public String getFlagAction() {
        return flagAction;
    }

    public Long getCountyId() {
        return countyId;
    }

    public Long getProvince() {
        return province;
    }

    public Long getCity() {
        return city;
    }

    public Long getArea() {
        return area;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTitle() {
        return title;
    }

    public Long getShowOrder() {
        return showOrder;
    }

    public String getComments() {
        return comments;
    }

    public Long getAccountId() {
        return accountId;
    }

    public String getStation() {
        return station;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getStatus() {
        return status;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public Date getLastModifyPsd() {
        return lastModifyPsd;
    }

    public String getIsQuery() {
        return isQuery;
    }

    public String getOldid() {
        return oldid;
    }

    public String getManagementName() {
        return managementName;
    }

    public Long getManagementId() {
        return managementId;
    }

    public String getSalt() {
        return salt;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public String getSysCodeU() {
        return sysCodeU;
    }

    public String getUserCodeU() {
        return userCodeU;
    }

    public String getUserTypeU() {
        return userTypeU;
    }

    /**
     * Roles are fetched eagerly with the user, while each Role's own menus stay lazy. The field
     * itself is returned, so editing this list changes the user's role links when the user is next
     * flushed or saved.
     */
    public List<Role> getRoles() {
        return roles;
    }

    public void setIcNo(Long icNo) {
        this.icNo = icNo;
    }

    /**
     * Validation, when run, requires a non-empty value of 1-100 characters drawn from ASCII
     * letters, digits, underscore and hyphen: 'user_01-a' passes, 'user 01' fails on the space,
     * and any Chinese character is rejected.
     */
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Validation only requires a non-empty value of 2-40 characters of any kind, measured on
     * whatever string the field holds when the validator runs.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setFlagAction(String flagAction) {
        this.flagAction = flagAction;
    }

    /**
     * Region codes and region names are separate fields: setting a code here or through
     * setProvince, setCity or setArea leaves the matching name unchanged, so callers must keep
     * each pair consistent.
     */
    public void setCountyId(Long countyId) {
        this.countyId = countyId;
    }

    public void setProvince(Long province) {
        this.province = province;
    }

    public void setCity(Long city) {
        this.city = city;
    }

    public void setArea(Long area) {
        this.area = area;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowOrder(Long showOrder) {
        this.showOrder = showOrder;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setLastModifyPsd(Date lastModifyPsd) {
        this.lastModifyPsd = lastModifyPsd;
    }

    public void setIsQuery(String isQuery) {
        this.isQuery = isQuery;
    }

    public void setOldid(String oldid) {
        this.oldid = oldid;
    }

    public void setManagementName(String managementName) {
        this.managementName = managementName;
    }

    public void setManagementId(Long managementId) {
        this.managementId = managementId;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    /**
     * Stored as a string. UserSpecification drops every user whose value here is "2", and also
     * users with a null value, because SQL's <> comparison against null never matches.
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public void setSysCodeU(String sysCodeU) {
        this.sysCodeU = sysCodeU;
    }

    public void setUserCodeU(String userCodeU) {
        this.userCodeU = userCodeU;
    }

    public void setUserTypeU(String userTypeU) {
        this.userTypeU = userTypeU;
    }

    /**
     * No cascade is declared, so these roles are not saved along with the user and must already be
     * stored; only the rows in CEIM_USER_ROLE are written from this list.
     */
    public void setRoles(List<Role> roles) {
        this.roles = roles;
    }
}
