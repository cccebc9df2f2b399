/*
 * Looks up Dict entities by mainkey through a DictSpecification built from a fresh probe Dict, and
 * saves a dict inside a transaction. Each lookup copies only the fields it filters on into the
 * probe, so the caller's other fields never reach the specification.
 */
package com.zalvelio.system.service.impl;

import com.zalvelio.common.base.service.BaseService;
import com.zalvelio.system.model.Dict;
import com.zalvelio.system.model.spec.DictSpecification;
import com.zalvelio.system.repository.DictJpaRepository;
import com.zalvelio.system.service.IDictService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DictService extends BaseService<Dict, Long> implements IDictService {
    @Autowired
    DictJpaRepository dictJpaRepository;

    @Override
    public List<Dict> findMainkey(Dict dict) {
        Dict dictQuery = new Dict();
        dictQuery.setMainkey(dict.getMainkey());
        // The id travels with the mainkey; how the two shape the query is decided by
        // DictSpecification.
        dictQuery.setId(dict.getId());
        Specification<Dict> specification = new DictSpecification(dictQuery);
        return dictJpaRepository.findAll(specification);
    }

    @Override
    public Dict findMainkeyString(String mainkey) {
        Dict dictQuery = new Dict();
        dictQuery.setMainkey(mainkey);
        Specification<Dict> specification = new DictSpecification(dictQuery);
        List<Dict> dicts = dictJpaRepository.findAll(specification);
        // Returns the first match, or null when nothing matches; no sort is given, so "first"
        // follows the order the specification query returns.
        return dicts != null && dicts.size() > 0 ? dicts.get(0) : null;
    }

    /**
     * REQUIRED joins the caller's transaction or starts a new one, so the save commits or rolls
     * back together with it.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void saveOrUpdate(Dict dict) throws Exception {
        // An existing id is merged into its row, keeping the ids of the dict and its items.
        dictJpaRepository.save(dict);
    }


}
