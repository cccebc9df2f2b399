/*
 * Spring Data repository for User entities with Long ids, with paging, sorting and one lookup by
 * login name.
 */
package com.zalvelio.system.repository;

import com.zalvelio.common.base.repository.BaseRepository;
import com.zalvelio.system.model.User;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface UserJpaRepository extends BaseRepository<User, Long>, PagingAndSortingRepository<User, Long> {
    /**
     * Spring Data derives the query from the method name, matching the loginName property exactly;
     * the result is a list, so several matching users all come back.
     */
    List<User> findByLoginName(String loginName);
}
