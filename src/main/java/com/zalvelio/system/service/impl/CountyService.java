/*
 * Spring service for County records that reads the whole table through the repository, or filters
 * it by tree level with an HQL query built on the injected EntityManager.
 */
package com.zalvelio.system.service.impl;

import com.zalvelio.common.base.service.BaseService;
import com.zalvelio.system.model.County;
import com.zalvelio.system.repository.CountyJpaRepository;
import com.zalvelio.system.service.ICountyService;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CountyService extends BaseService<County, Long> implements ICountyService {
    @Autowired
    CountyJpaRepository countyJpaRepository;

    @PersistenceContext
    private EntityManager entityManager;

    @Override
    public List<County> findAll() {
        return countyJpaRepository.findAll();
    }

    @Override
    public List<County> listByLevel(int level) {
        // The always-true 1=1 lets each optional filter below begin with and.
        String hql = "from County c where 1=1 ";
        // Level 1 keeps only counties whose parent has id 0, the top of the tree.
        if (level == 1) {
            hql += " and c.parent.id=0";
        }
        // Level 2 keeps counties whose grandparent has id 0, the children of top-level counties;
        // any level other than 1 or 2 adds no filter and returns every county.
        if (level == 2) {
            hql += " and c.parent.parent.id=0";
        }
        // The result is ordered by id ascending, whatever the level.
        hql += " order by id";
        Query query = entityManager.createQuery(hql);
        // The untyped Query result is returned unchecked as a List of County.
        return query.getResultList();

    }

}
