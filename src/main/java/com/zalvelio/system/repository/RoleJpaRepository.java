/*
 * Spring Data repository for Role entities with Long ids, combining BaseRepository with the paging
 * and sorting finders of PagingAndSortingRepository.
 */
package com.zalvelio.system.repository;

import com.zalvelio.common.base.repository.BaseRepository;
import com.zalvelio.system.model.Role;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface RoleJpaRepository extends BaseRepository<Role, Long>, PagingAndSortingRepository<Role, Long> {

}
