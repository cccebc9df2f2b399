/*
 * Spring MVC controller for data dictionaries under /system/dict/, where each Dict holds a list of
 * DictItem rows. Listing and the paged table work like the department pages. Save runs two checks
 * before persisting: the mainkey must not belong to another dictionary, and at least one item must
 * be present. A successful save passes its message through a flash attribute, which the list page
 * reads back after the redirect.
 */
package com.zalvelio.system.controller;

import com.zalvelio.common.base.controller.BaseController;
import com.zalvelio.common.base.model.CeimPage;
import com.zalvelio.system.model.Dict;
import com.zalvelio.system.model.DictItem;
import com.zalvelio.system.model.User;
import com.zalvelio.system.model.spec.DictSpecification;
import com.zalvelio.system.service.IDictService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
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
 * 数据字典管理
 *
 */
@Controller
@RequestMapping("/system/dict/")
public class DictController extends BaseController {
    private String PREFIX = "system/dict/";

    @Autowired
    IDictService dictService;

    @RequestMapping(value = "/list", method = RequestMethod.GET)
    public String getDictList(Model model, @ModelAttribute("resultMsg") String resultMsg) {

        if (StringUtils.isNotBlank(resultMsg)) {
            model.addAttribute("message", resultMsg);
        }
        return PREFIX + "dict_list";
    }

    @RequestMapping(value = "/table", method = RequestMethod.GET)
    public String getDictTable(Model model, @ModelAttribute Dict dict,
                               @RequestParam(value = "page", defaultValue = "0") Integer page,
                               @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // The default page size is 10, pages are zero-based, and rows are ordered by createTime,
        // newest first.
        Sort sort = new Sort(Sort.Direction.DESC, "createTime");
        Pageable pageable = new PageRequest(page, size, sort);
        Specification<Dict> specification = new DictSpecification(dict);
        CeimPage<Dict> pageObj = dictService.findAll(specification, pageable);
        model.addAttribute("pageObj", pageObj);
        return PREFIX + "dict_table";
    }

    @RequestMapping(value = "/delete/{id}", method = RequestMethod.POST)
    public String delete(Model model, @PathVariable String id, RedirectAttributes redirectAttributes) {
        // Blank ids are skipped, and a non-numeric id makes Long.parseLong throw
        // NumberFormatException.
        if (StringUtils.isNotBlank(id)) {
            dictService.delete(Long.parseLong(id));
        }
        // The list view is rendered directly instead of redirecting, so the message reaches the
        // page through the model rather than a flash attribute.
        model.addAttribute("message", "删除成功");
        return PREFIX + "dict_list";
    }

    @RequestMapping(value = {"/getone/{id}", "/getone"}, method = RequestMethod.GET)
    public String getone(Model model, @PathVariable(required = false) String id) {
        // Without an id the view is rendered with no dict in the model.
        if (StringUtils.isNotBlank(id)) {
            Dict dict = dictService.getOne(Long.parseLong(id));
            model.addAttribute("dict", dict);
        }
        return PREFIX + "dict_view";
    }

    @RequestMapping(value = {"/create/{id}", "/create/"}, method = RequestMethod.GET)
    public String create(ModelMap map, @PathVariable(required = false) String id) {
        if (StringUtils.isNotBlank(id)) {
            Dict dict = dictService.getOne(Long.parseLong(id));
            map.addAttribute("dict", dict);
        } else {
            // A new Dict gets an empty item list, so the form has a non-null collection to iterate
            // and add rows to.
            Dict dict = new Dict();
            dict.setDictItems(new ArrayList<DictItem>());
            map.addAttribute("dict", dict);
        }
        return PREFIX + "dict_add";
    }

    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public String save(Model model, @ModelAttribute @Valid Dict dict, BindingResult result, RedirectAttributes redirectAttributes, HttpServletRequest request) throws Exception {
        // 提交验证
        if (result.hasErrors()) {
            // Each validation message is followed by "；", and the form comes back with the
            // submitted dict.
            List<ObjectError> list = result.getAllErrors();
            StringBuffer message = new StringBuffer();
            for (ObjectError error : list) {
                message.append(error.getDefaultMessage() + "；");
            }
            model.addAttribute("message", message);
            model.addAttribute("dict", dict);
            return PREFIX + "dict_add";
        }
        List<Dict> dictList = dictService.findMainkey(dict);
        // 防止mainkey重复
        if (dictList != null && dictList.size() != 0) {
            for (Dict dictObj : dictList) {
                // A match with a different id means another dictionary already uses this mainkey.
                // When editing id 5, a result holding only id 5 passes, but one holding id 7 is
                // rejected. For a new dict the id is null, so any match is rejected.
                if (!Objects.equals(dictObj.getId(), dict.getId())) {
                    model.addAttribute("message", "键[" + dict.getMainkey() + "]已存在");
                    model.addAttribute("dict", dict);
                    return PREFIX + "dict_add";
                }
            }
        }

        // 必须添加一项数据才能保存，否则打回去

        if (dict.getDictItems() != null && dict.getDictItems().size() != 0) {
            // Each item is linked back to its parent dict and stamped with the current user. Only
            // items without an id get a createTime, while updateTime is refreshed on every save.
            User current_user = getLoginUser();
            for (DictItem dictItem : dict.getDictItems()) {
                dictItem.setDict(dict);
                dictItem.setCreateUserId(current_user.getId());
                dictItem.setUpdateUserId(current_user.getId());
                dictItem.setCreateUserName(current_user.getUserName());
                if (dictItem.getId() == null) {
                    dictItem.setCreateTime(new Date());
                }
                dictItem.setUpdateTime(new Date());
            }
            dict.setCreateUserId(current_user.getId());
            dict.setUpdateUserId(current_user.getId());
            dict.setCreateUserName(current_user.getUserName());

            // "redirect:list" is resolved against /system/dict/save, so it lands on
            // /system/dict/list, where the flash attribute is shown once.
            dictService.saveOrUpdate(dict);
            redirectAttributes.addFlashAttribute("resultMsg", "保存成功");
            return "redirect:list";
        } else {
            // A missing or empty item list sends the form back with a prompt instead of saving.
            model.addAttribute("message", "请填写数据项信息");
            model.addAttribute("dict", dict);
            return PREFIX + "dict_add";
        }

    }

}
