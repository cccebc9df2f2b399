/*
 * Spring MVC controller under /system/user that renders the user list, the table fragment, the
 * view page and the add/edit page, and handles delete and save. The list page and its table are
 * separate requests: the list loads the user-type dictionary and shows any flash message, while
 * the table is fetched with paging and a filter built from the bound User fields. Add/edit and
 * save both narrow the user-type dictionary to items whose name contains 内部用户. Save rebuilds that
 * form data before checking anything, so each rejected save can re-render user_add. Delete and a
 * successful save redirect to the list with a flash message that getUserList displays.
 * getJsonByRole writes a role list with checked flags as JSON.
 */
package com.zalvelio.system.controller;

import com.zalvelio.common.base.controller.BaseController;
import com.zalvelio.common.base.model.CeimPage;
import com.zalvelio.common.consts.enums.ManagerEnumStatus;
import com.zalvelio.common.mapper.JsonMapper;
import com.zalvelio.system.model.Country;
import com.zalvelio.system.model.Dict;
import com.zalvelio.system.model.DictItem;
import com.zalvelio.system.model.Role;
import com.zalvelio.system.model.User;
import com.zalvelio.system.model.spec.UserSpecification;
import com.zalvelio.system.service.ICountryService;
import com.zalvelio.system.service.IDictService;
import com.zalvelio.system.service.IRoleService;
import com.zalvelio.system.service.IUserService;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
@RequestMapping("/system/user")
public class UserController extends BaseController {

    /**
     * View name prefix; each returned template is this plus a page name, e.g.
     * "system/user/user_list".
     */
    private String PREFIX = "system/user/";

    @Autowired
    IUserService userService;
    @Autowired
    IDictService dictService;
    @Autowired
    IRoleService roleService;
    @Autowired
    ICountryService countryService;

    //首页
    @RequestMapping(value = "/list", method = RequestMethod.GET)
    public String getUserList(Model model, @ModelAttribute("resultMsg") String resultMsg) {
        // The user_type dictionary goes into the model so the list page can offer the type
        // choices.
        Dict userTypeDict = dictService.findMainkeyString("user_type");
        model.addAttribute("userTypeDict", userTypeDict);
        // resultMsg arrives as a flash attribute from the delete and save redirects; on a plain
        // visit it is blank and no message is shown.
        if (StringUtils.isNotBlank(resultMsg)) {
            model.addAttribute("message", resultMsg);
        }
        return PREFIX + "user_list";
    }

    //表格列表异步请求获取数据
    @RequestMapping(value = "/table", method = RequestMethod.GET)
    public String getUserTable(ModelMap map, @ModelAttribute User user,
                               @RequestParam(value = "page", defaultValue = "0") Integer page,
                               @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // PageRequest pages are zero-based: page=2 with size=10 returns rows 20 to 29 of the
        // newest-first ordering by createTime.
        Sort sort = new Sort(Sort.Direction.DESC, "createTime");
        Pageable pageable = new PageRequest(page, size, sort);
        // The User bound from the request parameters acts as the filter; UserSpecification turns
        // its fields into query conditions.
        Specification<User> specification = new UserSpecification(user);
        CeimPage<User> pageObj = userService.findAll(specification, pageable);
        map.addAttribute("pageObj", pageObj);
        return PREFIX + "user_table";
    }

    //刪除，ID为参数
    @RequestMapping(value = "/delete/{id}", method = RequestMethod.POST)
    public String delete(ModelMap map, @PathVariable String id, RedirectAttributes redirectAttributes) {
        // A non-numeric id makes Long.parseLong throw NumberFormatException; a blank id deletes
        // nothing, and the redirect with the success flash happens either way.
        if (StringUtils.isNotBlank(id)) {
            userService.delete(Long.parseLong(id));
        }
        redirectAttributes.addFlashAttribute("resultMsg", "删除成功");
        // Relative redirect: from /system/user/delete/{id}, ../list resolves to /system/user/list.
        return "redirect:../list";
    }

    //查看用户详细，ID为参数
    @RequestMapping(value = {"/getone/{id}", "/getone"}, method = RequestMethod.GET)
    public String getone(Model model, @PathVariable(required = false) String id) {
        // Without an id the view renders with no user attribute.
        if (StringUtils.isNotBlank(id)) {
            User user = userService.getOne(Long.parseLong(id));
            model.addAttribute("user", user);
        }
        return PREFIX + "user_view";
    }

    //创建或编辑，ID为参数
    @RequestMapping(value = {"/create/{id}", "/create"}, method = RequestMethod.GET)
    public String create(Model model, @PathVariable(required = false) String id) {
        List<Country> countries = countryService.findAll();
        model.addAttribute("countries", countries);
        Dict userTypeDict = dictService.findMainkeyString("user_type");
        List<DictItem> dictItems = new ArrayList<>();
        // Only type items whose name contains 内部用户 are kept; the filtered list replaces the
        // dictionary's items before the dictionary reaches the model.
        for (DictItem di : userTypeDict.getDictItems()) {
            if (di.getName().indexOf("内部用户") > -1) {
                dictItems.add(di);
            }
        }
        userTypeDict.setDictItems(dictItems);
        if (StringUtils.isNotBlank(id)) {
            User user = userService.getOne(Long.parseLong(id));
            model.addAttribute("user", user);
        } else {
            // For a new user, the mainkey of the first remaining item preselects the type,
            // following the dictionary's item order.
            if (userTypeDict != null && userTypeDict.getDictItems().size() > 0) {
                model.addAttribute("userType", userTypeDict.getDictItems().get(0).getMainkey());
            }
        }
        model.addAttribute("userTypeDict", userTypeDict);
        return PREFIX + "user_add";
    }

    //根据用户类型获取角色列表，用户已有的角色标记为选中，id为用户ID非角色ID
    @ResponseBody
    @RequestMapping(value = "/jsonByRole/{userType}/{id}", method = RequestMethod.GET)
    public void getJsonByRole(ModelMap map, HttpServletResponse response, HttpServletRequest request,
                              @PathVariable(required = false) String userType, @PathVariable(required = false) String id) throws IOException {
        // Both values are path segments, so a caller with no value sends the text "null". That
        // text is treated like a blank: it selects all roles instead of one type's roles, and
        // skips the user lookup.
        List<Role> roles = null;
        if (StringUtils.isNotBlank(userType) && !"null".equals(userType)) {
            roles = roleService.findAllByType(userType);
        } else {
            roles = roleService.findAll();
        }
        //用户类型的角色列表
        List<Role> roleList = new ArrayList<Role>();
        //角色ID到角色的映射
        Map<Long, Role> roleMap = new HashMap<Long, Role>();
        // Every candidate role starts unchecked and is keyed by id, so a role appears once even if
        // it is listed twice.
        for (Role role : roles) {
            role.setChecked(false);
            roleMap.put(role.getId(), role);
        }
        if (StringUtils.isNotBlank(id) && !"null".equals(id)) {
            User user = userService.getOne(Long.parseLong(id));
            // Each of the user's roles is flagged checked, but it replaces a map entry only when
            // its id is already a candidate, so roles of another type stay out of the result.
            for (Role role : user.getRoles()) {
                role.setChecked(true);
                if (roleMap.get(role.getId()) != null) {
                    roleMap.put(role.getId(), role);
                }
            }
        }
        // The JSON array follows HashMap iteration order over role ids, not the order the service
        // returned.
        Iterator<Map.Entry<Long, Role>> it = roleMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, Role> entry = it.next();
            roleList.add(entry.getValue());
        }
        response.addHeader("Access-Control-Allow-Origin", "*");
        // Content type and encoding are set before getWriter is called; otherwise the writer would
        // not use UTF-8.
        response.setHeader("Content-Type", "application/json;charset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        PrintWriter out = null;
        try {
            out = response.getWriter();
            JsonMapper jsonMapper = new JsonMapper();
            String json = jsonMapper.toJson(roleList);
            out.write(json);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    //保存执行
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public String save(Model model, @Valid User user, BindingResult result, RedirectAttributes redirectAttributes) {
        // Countries, the filtered type dictionary, all roles and the submitted user go into the
        // model first, because each early return below re-renders user_add from them.
        List<Role> roles = roleService.findAll();
        Dict userTypeDict = dictService.findMainkeyString("user_type");
        List<Country> countries = countryService.findAll();
        model.addAttribute("countries", countries);
        List<DictItem> dictItems = new ArrayList<>();
        for (DictItem di : userTypeDict.getDictItems()) {
            if (di.getName().indexOf("内部用户") > -1) {
                dictItems.add(di);
            }
        }
        userTypeDict.setDictItems(dictItems);
        model.addAttribute("userTypeDict", userTypeDict);
        model.addAttribute("roles", roles);
        model.addAttribute("user", user);
        // Validation messages are joined, each followed by a full-width semicolon; errors A and B
        // give "A；B；".
        if (result.hasErrors()) {
            List<ObjectError> list = result.getAllErrors();
            StringBuffer message = new StringBuffer();
            for (ObjectError error : list) {
                message.append(error.getDefaultMessage() + "；");
            }
            model.addAttribute("message", message);
            return PREFIX + "user_add";
        }
        // At least one role is required; a missing or empty roles list re-renders the form.
        if (user.getRoles() == null || user.getRoles().size() == 0) {
            model.addAttribute("message", "请选择用户角色");
            return PREFIX + "user_add";
        }
        // Any stored user with the same login name and a different id blocks the save. A new user
        // has a null id, so any match blocks it, while an edited user does not clash with its own
        // row.
        List<User> userObjList = userService.findByLoginName(user.getLoginName());
        for (User obj : userObjList) {
            if (!Objects.equals(obj.getId(), user.getId())) {
                model.addAttribute("message", "登录账号[" + user.getLoginName() + "]已经存在");
                return PREFIX + "user_add";
            }
        }
        // Role entries without an id are dropped, so only roles that point at a stored row are
        // saved.
        List<Role> roleList = new ArrayList<Role>();
        for (Role role : user.getRoles()) {
            if (role.getId() != null) {
                roleList.add(role);
            }
        }
        // With no county id, the user gets county 0 and a fixed county name.
        if (user.getCountyId() == null) {
            user.setCountyId(0L);
            user.setCountyName("商务部");
        }
        user.setRoles(roleList);
        user.setPassword(user.getPassword());
        // Every save, new or edited, sets the status to the OK code and records the user returned
        // by getLoginUser as creator and updater.
        user.setStatus(ManagerEnumStatus.OK.getCode());
        User current_user = getLoginUser();
        user.setCreateUserId(current_user.getId());
        user.setUpdateUserId(current_user.getId());
        user.setCreateUserName(current_user.getUserName());
        userService.save(user);
        model.addAttribute("message", "用户保存成功");
        redirectAttributes.addFlashAttribute("resultMsg", "用户保存成功");
        // The flash attribute survives the redirect, and getUserList shows it.
        return "redirect:list";
    }
}
