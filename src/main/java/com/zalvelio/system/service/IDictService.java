/*
 * Service contract for Dict entities: find dicts by mainkey as a list or as a first match, and
 * persist a dict in one call.
 */
package com.zalvelio.system.service;

import com.zalvelio.common.base.service.IBaseService;
import com.zalvelio.system.model.Dict;

import java.util.List;

public interface IDictService extends IBaseService<Dict, Long> {
    public List<Dict> findMainkey(Dict dict);
    public Dict findMainkeyString(String mainkey);
    public void saveOrUpdate(Dict dict) throws Exception;
}
