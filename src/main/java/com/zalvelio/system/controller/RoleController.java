/*
 * Spring MVC controller under /system/role/ that renders the role list, a paged table, view and
 * edit pages, and saves and deletes roles. The list and form pages receive the user_type
 * dictionary as roleTypeDict. Save turns the submitted comma-separated menuIds into Menu entities
 * and attaches them to the role. Delete is refused while users still hold the role, and each write
 * redirects to the list page with a flash resultMsg that getRoleList shows as message.
 */
package com.zalvelio.system.controller;

import com.zalvelio.common.base.controller.BaseController;
import com.zalvelio.common.base.model.CeimPage;
import com.zalvelio.system.model.Dict;
import com.zalvelio.system.model.Menu;
import com.zalvelio.system.model.Role;
import com.zalvelio.system.model.User;
import com.zalvelio.system.model.spec.RoleSpecification;
import com.zalvelio.system.service.IDictService;
import com.zalvelio.system.service.IMenuService;
import com.zalvelio.system.service.IRoleService;
import com.zalvelio.system.service.IUserService;

import java.util.ArrayList;
import java.util.List;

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
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 角色相关管理
 */
@Controller
@RequestMapping("/system/role/")
public class RoleController extends BaseController {
    /**
     * View names are this prefix joined with a page name, e.g. "system/role/role_table".
     */
    private String PREFIX = "system/role/";
    @Autowired
    IRoleService roleService;
    @Autowired
    IDictService dictService;
    @Autowired
    IMenuService menuService;
    @Autowired
    IUserService userService;

    @RequestMapping(value="/list", method = RequestMethod.GET)
    public String getRoleList (Model model, @ModelAttribute("resultMsg") String resultMsg) {

        Dict roleTypeDict=dictService.findMainkeyString("user_type");
        model.addAttribute("roleTypeDict", roleTypeDict);
        // resultMsg carries the flash text from the delete and save redirects and is blank on a
        // direct visit.
        if(StringUtils.isNotBlank(resultMsg)) {
            model.addAttribute("message", resultMsg);
        }
        return PREFIX+"role_list";
    }

    @RequestMapping(value = "/table", method = RequestMethod.GET)
    public String getRoleTable(ModelMap map,@ModelAttribute Role role,@RequestParam(value = "page", defaultValue = "0") Integer page,
                               @RequestParam(value = "size", defaultValue = "10") Integer size) {

        // PageRequest counts pages from zero, so the defaults give the first 10 roles, newest
        // createTime first.
        Sort sort = new Sort(Sort.Direction.DESC, "createTime");
        Pageable pageable = new PageRequest(page, size, sort);
        // The bound Role form is wrapped as a JPA Specification, which roleService uses to filter
        // the paged query.
        Specification<Role> specification=new RoleSpecification(role);

        CeimPage<Role> pageObj = roleService.findAll(specification, pageable);
        map.addAttribute("pageObj", pageObj);
        return PREFIX + "role_table";
    }

    @RequestMapping(value = "/delete/{id}", method = RequestMethod.POST)
    public String delete(Model model,@PathVariable String id, RedirectAttributes redirectAttributes) {
        if(StringUtils.isNotBlank(id)) {
            // Deletion is refused while any user is assigned the role; the message lists each
            // user's string form followed by a comma.
            List userList = userService.findUsersByRoleId(Long.parseLong(id));
            if(userList!=null && userList.size()>0){
                StringBuffer sb=new StringBuffer();
                for(Object o:userList){
                    sb.append(o+",");
                }
                redirectAttributes.addFlashAttribute("resultMsg","该角色已授权用户["+sb+"]，不能删除" );
                // "../list" is resolved against /system/role/delete/{id}, giving the role list
                // page.
                return "redirect:../list";
            }
            roleService.delete(Long.parseLong(id));
        }
        redirectAttributes.addFlashAttribute("resultMsg","删除成功" );
        return "redirect:../list";


    }

    @RequestMapping(value = {"/getone/{id}","/getone"}, method = RequestMethod.GET)
    public String getone(Model model, @PathVariable(required=false) String id) {


        // Without an id the view is rendered with no role attribute.
        if(StringUtils.isNotBlank(id)) {
            Role role = roleService.getOne(Long.parseLong(id));
            model.addAttribute("role",role);
        }
        return PREFIX + "role_view";
    }

    @RequestMapping(value = {"/create/{id}","/create"}, method = RequestMethod.GET)
    public String create(Model model, @PathVariable(required=false) String id) {


        // With an id the form is filled from the stored role for editing; without one it opens
        // empty.
        if(StringUtils.isNotBlank(id)) {
            Role role = roleService.getOne(Long.parseLong(id));
            model.addAttribute("role",role);
        }
        Dict roleTypeDict=dictService.findMainkeyString("user_type");
        model.addAttribute("roleTypeDict", roleTypeDict);
        return PREFIX + "role_add";

    }

    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public String save(Model model, @Valid Role role, BindingResult result, RedirectAttributes redirectAttributes) {



        // On validation errors the messages are joined with a full-width semicolon and the form is
        // shown again with the submitted role; nothing is saved.
        if (result.hasErrors()) {
            List<ObjectError> list = result.getAllErrors();
            StringBuffer message = new StringBuffer();
            for (ObjectError error : list) {
                message.append(error.getDefaultMessage() + "；");
            }
            model.addAttribute("role", role);
            model.addAttribute("message", message );
            model.addAttribute("roleTypeDict", dictService.findMainkeyString("user_type"));
            return PREFIX + "role_add";
        }

        String menuIds=role.getMenuIds();
        List<Menu> menuList=new ArrayList<Menu>();
        if(StringUtils.isNotBlank(menuIds)) {
            // One trailing comma is stripped before splitting, e.g. "3,7," becomes "3,7" and then
            // ids 3 and 7, each loaded through menuService.getOne; a non-numeric id makes
            // Long.parseLong throw.
            if(menuIds.endsWith(",")){
                menuIds=menuIds.substring(0,menuIds.length()-1);
            }
            String[] menuIdArray = menuIds.split(",");
            for(String menuId:menuIdArray) {
                menuList.add(menuService.getOne(Long.parseLong(menuId)));
            }
        }


        // The role's menus are replaced by this list, so a blank menuIds saves the role with no
        // menus.
        role.setMenus(menuList);
        User current_user= getLoginUser();
        // Both the create and the update user id are set to the current user on every save, edits
        // included.
        role.setCreateUserId(current_user.getId());
        role.setUpdateUserId(current_user.getId());
        role.setCreateUserName(current_user.getUserName());
        roleService.save(role);
        redirectAttributes.addFlashAttribute("resultMsg","保存成功" );
        return "redirect:list";

    }



}
