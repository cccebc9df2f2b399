/*
 * Spring MVC controller under /system/menu that renders the menu list, table, view and edit pages,
 * saves and deletes menus, and writes menu data as JSON straight to the servlet response. Page
 * handlers return view names built from PREFIX plus a page name. Save and delete redirect to the
 * list page with a flash resultMsg, which getMenuList copies into the model as message.
 * getJsonByRole merges every menu with one role's menus so the JSON marks which menus that role
 * holds as checked.
 */
package com.zalvelio.system.controller;

import com.zalvelio.common.base.controller.BaseController;
import com.zalvelio.common.mapper.JsonMapper;
import com.zalvelio.system.model.Dict;
import com.zalvelio.system.model.Menu;
import com.zalvelio.system.model.Role;
import com.zalvelio.system.model.User;
import com.zalvelio.system.service.IDictService;
import com.zalvelio.system.service.IMenuService;
import com.zalvelio.system.service.IRoleService;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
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
@RequestMapping("/system/menu")
public class MenuController extends BaseController {
    /**
     * View names are this prefix joined with a page name, e.g. "system/menu/" + "menu_list" gives
     * "system/menu/menu_list".
     */
    private String PREFIX = "system/menu/";
    @Autowired
    IMenuService menuService;
    @Autowired
    IDictService dictService;
    @Autowired
    IRoleService roleService;

    @RequestMapping(value = "/list", method = RequestMethod.GET)
    public String getMenuList(Model model, @ModelAttribute("resultMsg") String resultMsg) {
        // resultMsg holds the flash value set by the delete and save redirects; on a direct visit
        // it is blank and no message is added.
        if(StringUtils.isNotBlank(resultMsg)) {
            model.addAttribute("message", resultMsg);
        }
        return PREFIX + "menu_list";
    }

    @RequestMapping(value = "/table", method = RequestMethod.GET)
    public String getMenuTable(Model model, @ModelAttribute Menu menu,
                               @RequestParam(value = "page", defaultValue = "0") Integer page, @RequestParam(value = "size", defaultValue = "3") Integer size) {
        // Every menu is loaded in one list, ordered ascending by menuNum.
        Sort sort = new Sort(Sort.Direction.ASC, "menuNum");
        List<Menu> menus = menuService.findAll(sort);
        model.addAttribute("menus", menus);
        return PREFIX + "menu_table";
    }

    @RequestMapping(value = "/json", method = RequestMethod.GET)
    @ResponseBody
    public void getJson(ModelMap map,HttpServletResponse response) throws IOException {

        // Headers and encoding are set before getWriter is called, because the servlet writer
        // takes its character encoding from the response at that moment.
        response.addHeader("Access-Control-Allow-Origin", "*");
        response.setHeader("Content-Type", "application/json;charset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        Sort sort = new Sort(Sort.Direction.ASC, "menuNum");
        List<Menu> menuList = menuService.findAll(sort);
        //屏蔽url翻阅
        for(Menu menu:menuList) {
            menu.setUrl("");
        }
        PrintWriter out = null;
        try {
            out=response.getWriter();
            JsonMapper jsonMapper = new JsonMapper();
            String json= jsonMapper.toJson(menuList);
            out.write(json);
            out.flush();
        }catch (Exception ex){
            ex.printStackTrace();
            // On any failure while getting the writer or serializing, the stack trace is printed
            // and a 500 status is sent; the finally block still closes the writer if it was
            // obtained.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }finally {
            if(out!=null){
                out.close();
            }
        }
    }

    @RequestMapping(value = {"/jsonByRole/","/jsonByRole"},method = RequestMethod.GET)
    @ResponseBody
    public void getJsonByRole(ModelMap map,HttpServletResponse response,HttpServletRequest request) throws IOException {

        // The id parameter is optional; when it is blank every menu is returned with checked set
        // to false.
        String id=request.getParameter("id");
        Map<Long, Menu> menuMap=new HashMap<Long, Menu>();
        List<Menu> menuList=new ArrayList<Menu>();
        response.addHeader("Access-Control-Allow-Origin", "*");
        response.setHeader("Content-Type", "application/json;charset=UTF-8");
        response.setCharacterEncoding("UTF-8");
        List<Menu> menuAllList = menuService.findAll();
        // Each menu is first stored unchecked under its id, so a role menu put later with the same
        // id replaces that entry instead of adding a duplicate.
        for(Menu menu:menuAllList) {
            menu.setChecked(false);
            menuMap.put(menu.getId(), menu);
        }

        if(StringUtils.isNotBlank(id)) {
            // A non-numeric id makes Long.parseLong throw before any JSON is written.
            Role role = roleService.getOne(Long.parseLong(id));
            List<Menu> menuRoleList = role.getMenus();
            // Example: all menus are 1, 2 and 3 and the role holds 2; the output has 1 and 3
            // unchecked and 2 checked.
            for(Menu menu:menuRoleList) {
                menu.setChecked(true);
                menuMap.put(menu.getId(), menu);
            }
        }

        // Values come out in HashMap iteration order, which follows neither id nor menuNum.
        Iterator<Map.Entry<Long, Menu>> it = menuMap.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<Long,Menu> entry = it.next();
            menuList.add(entry.getValue());
        }
        PrintWriter out = null;
        try {
            out=response.getWriter();
            JsonMapper jsonMapper = new JsonMapper();
            String json= jsonMapper.toJson(menuList);
            out.write(json);
            out.flush();
        }catch (Exception ex){
            ex.printStackTrace();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }finally {
            if(out!=null){
                out.close();
            }
        }


    }

    @RequestMapping(value = {"/roleView/","/roleView"},method = RequestMethod.GET)
    @ResponseBody
    public void roleView(ModelMap map,HttpServletResponse response,HttpServletRequest request) throws IOException {


        String id=request.getParameter("id");
        List<Menu> menuList=new ArrayList<Menu>();

        response.addHeader("Access-Control-Allow-Origin", "*");
        response.setHeader("Content-Type", "application/json;charset=UTF-8");
        response.setCharacterEncoding("UTF-8");

        // With a blank id the list stays empty and the response is the JSON array []; otherwise
        // the role's menus are written as they are, without setting checked.
        if(StringUtils.isNotBlank(id)) {
            Role role = roleService.getOne(Long.parseLong(id));
            menuList = role.getMenus();
        }

        PrintWriter out = null;
        try {
            out=response.getWriter();
            JsonMapper jsonMapper = new JsonMapper();
            String json= jsonMapper.toJson(menuList);
            out.write(json);
            out.flush();
        }catch (Exception ex){
            ex.printStackTrace();
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }finally {
            if(out!=null){
                out.close();
            }
        }


    }


    @RequestMapping(value = "/delete/{id}", method = RequestMethod.POST)
    public String delete(Model model,@PathVariable String id, RedirectAttributes redirectAttributes) {
        if(StringUtils.isNotBlank(id)) {
            // Deletion is refused while any role still references the menu; the message lists each
            // role's string form followed by a comma, e.g. "[A,B,]".
            List roleList = roleService.findRolesByMenuId(Long.parseLong(id));
            if(roleList!=null && roleList.size()>0){
                StringBuffer sb=new StringBuffer();
                for(Object o:roleList){
                    sb.append(o+",");
                }
                redirectAttributes.addFlashAttribute("resultMsg","该菜单在角色["+sb+"]中存在，不能删除" );
                // "../list" is resolved against /system/menu/delete/{id}, so the browser lands on
                // /system/menu/list.
                return "redirect:../list";
            }
            menuService.delete(Long.parseLong(id));
        }
        redirectAttributes.addFlashAttribute("resultMsg","删除成功" );
        return "redirect:../list";


    }

    @RequestMapping(value = {"/getone/{id}","/getone"}, method = RequestMethod.GET)
    public String getone(Model model, @PathVariable(required=false) String id) {

        // Without an id the view is rendered with no menu attribute.
        if(StringUtils.isNotBlank(id)) {
            Menu menu = menuService.getOne(Long.parseLong(id));
            model.addAttribute("menu",menu);
        }
        return PREFIX + "menu_view";
    }




    @RequestMapping(value = {"/create/{id}","/create/"}, method = RequestMethod.GET)
    public String create(Model model, @PathVariable(required=false) String id) {


        // With an id the form is filled from the stored menu for editing; without one it opens
        // empty, and both cases receive the menu_status and menu_isopen dictionaries.
        if(StringUtils.isNotBlank(id)) {
            Menu menu = menuService.getOne(Long.parseLong(id));
            model.addAttribute("menu",menu);
        }

        Dict menuStatusDict=dictService.findMainkeyString("menu_status");
        Dict menuIsOpenDict=dictService.findMainkeyString("menu_isopen");
        model.addAttribute("menuStatusDict", menuStatusDict);
        model.addAttribute("menuIsOpenDict", menuIsOpenDict);

        return PREFIX + "menu_add";

    }

    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public String save(Model model, @ModelAttribute @Valid Menu menu, BindingResult result, RedirectAttributes redirectAttributes,
                       HttpServletRequest request) {



        // On validation errors each default message is joined with a full-width semicolon, and the
        // add form is shown again with the submitted menu and the same dictionaries create
        // supplies; nothing is saved.
        if (result.hasErrors()) {
            List<ObjectError> list = result.getAllErrors();
            StringBuffer message = new StringBuffer();
            for (ObjectError error : list) {
                message.append(error.getDefaultMessage() + "；");
            }
            model.addAttribute("message", message);
            model.addAttribute("menu", menu);
            model.addAttribute("menuStatusDict", dictService.findMainkeyString("menu_status"));
            model.addAttribute("menuIsOpenDict", dictService.findMainkeyString("menu_isopen"));
            return PREFIX + "menu_add";
        }


        // A new menu (id null) starts as a leaf with 1; an existing menu keeps its stored isLeaf,
        // so any isLeaf value in the submitted form is replaced. Example: editing menu 5 stored
        // with isLeaf 0 keeps 0.
        menu.setIsLeaf(menu.getId() == null ? 1 : menuService.getOne(menu.getId()).getIsLeaf());
        // The parent is marked as a non-leaf with 0 and saved before the child itself is saved.
        if(menu.getPid()!=null) {
            Menu pmenu=menuService.getOne(menu.getPid());
            pmenu.setIsLeaf(0);
            menuService.save(pmenu);
        }

        User current_user= getLoginUser();
        // Both the create and the update user id are set to the current user on every save, edits
        // included.
        menu.setCreateUserId(current_user.getId());
        menu.setUpdateUserId(current_user.getId());
        menu.setCreateUserName(current_user.getUserName());
        menuService.save(menu);
        redirectAttributes.addFlashAttribute("resultMsg","保存成功" );
        // "list" is resolved against /system/menu/save, giving /system/menu/list.
        return "redirect:list";

    }



}
