/*
 * Turns a flat list of Menu nodes into a sorted tree by matching each node's pid to another node's
 * id. Roots have a null pid, and a recursive search fills in their descendants' parent, children
 * and leaf flags.
 */
package com.zalvelio.system.util;

import com.zalvelio.system.model.Menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TreeMenuUtil {
	/**
	 * 平行list转树形结构
	 * 
	 * @param nodes
	 * @return
	 */
	public static List<Menu> buildListToTree(List<Menu> nodes) {
		List<Menu> roots = findRoots(nodes);// 获得所有的根节点
		List<Menu> notRoots = (List<Menu>) CollectionUtils.subtract(nodes, roots);// 获得剩下的节点(不包含根节点)
		for (Menu root : roots) {

			root.setChildren(findChildren(root, notRoots));// 为根节点设置children属性
		}
		return roots;
	}

	/**
	 * 获得根节点
	 * 
	 * @param allNodes
	 * @return
	 */
	private static List<Menu> findRoots(List<Menu> allNodes) {// 获得所有的根节点
		List<Menu> result = new ArrayList<Menu>();
		for (Menu allNode : allNodes) {
			boolean isRoot = false;
			if (allNode.getPid() == null) {// 上级节点ID为空则认为是一个根节点
				isRoot = true;
			}
			if (isRoot) {
				result.add(allNode);
				allNode.setRootId(allNode.getId());// 把当前节点的id设置为rootid字段
			}
		}
		Collections.sort(result);
		return result;
	}

	/**
	 * 递归查找一个节点的子辈，并设置父节点和是否叶子，结果已经排了序。
	 */
	private static List<Menu> findChildren(Menu root, List<Menu> allNodes) {
		List<Menu> childrenList = new ArrayList<Menu>();
		for (Menu comparedOne : allNodes) {
			// A node is a direct child when its pid equals this node's id.
			if (root.getId().equals(comparedOne.getPid())) {// 说明这个comparedOne是root的直接子节点。
				comparedOne.setParent(root);
				childrenList.add(comparedOne);
			}
		}// 查到的一级子辈。
		// Matched children leave the pool before recursing, so deeper calls scan fewer nodes.
		List<Menu> surplus = (List<Menu>) CollectionUtils.subtract(allNodes, childrenList);// 筛选出剪枝。
		for (Menu child : childrenList) {

			List<Menu> grandchildren = findChildren(child, surplus);
			// For ids 1, 2 (pid 1) and 3 (pid 2), node 2 finds child 3 and gets isLeaf 0, while 3
			// finds none and gets 1.
			if (grandchildren != null && grandchildren.size() >= 1) {

				child.setIsLeaf(0);
			} else {
				child.setIsLeaf(1);
			}
			child.setChildren(grandchildren);
		}
		Collections.sort(childrenList);
		return childrenList;
	}
	/**
	 * 查询所有的叶子，叶子代表没有子的项
	 * 
	 * @param list
	 * @param children
	 * @return
	 */
	private static List<Menu> getLeafChildren(List<Menu> list, List<Menu> children) {

		for (Menu child : children) {
			// Reads the isLeaf flags that findChildren sets; other nodes are descended into.
			if (child.getIsLeaf() == 1) {
				list.add(child);

			} else {

				list = getLeafChildren(list, child.getChildren());
			}

		}
		Collections.sort(list);
		return list;
	}
}
