-- 初始数据：每次启动执行，已有的行不会重复插入
INSERT INTO ceim_dict (id, mainkey, remark) SELECT nextval('seq_ceim_dict'), 'user_type', '用户类型'
WHERE NOT EXISTS (SELECT 1 FROM ceim_dict WHERE mainkey = 'user_type');
INSERT INTO ceim_dict (id, mainkey, remark) SELECT nextval('seq_ceim_dict'), 'menu_status', '菜单状态'
WHERE NOT EXISTS (SELECT 1 FROM ceim_dict WHERE mainkey = 'menu_status');
INSERT INTO ceim_dict (id, mainkey, remark) SELECT nextval('seq_ceim_dict'), 'menu_isopen', '菜单是否展开'
WHERE NOT EXISTS (SELECT 1 FROM ceim_dict WHERE mainkey = 'menu_isopen');

INSERT INTO ceim_dict_item (id, dict_id, num, mainkey, name)
SELECT nextval('seq_ceim_dict_item'), d.id, v.num, v.mainkey, v.name
FROM ceim_dict d JOIN (VALUES
  ('user_type', 1, '1', '内部用户'), ('user_type', 2, '2', '外部用户'),
  ('menu_status', 1, '1', '启用'), ('menu_status', 2, '0', '停用'),
  ('menu_isopen', 1, '1', '展开'), ('menu_isopen', 2, '0', '收起')
) AS v (dict, num, mainkey, name) ON d.mainkey = v.dict
WHERE NOT EXISTS (SELECT 1 FROM ceim_dict_item i WHERE i.dict_id = d.id AND i.mainkey = v.mainkey);

INSERT INTO ceim_menu (id, name, url, menu_num, permission, menu_levels, menu_status, menu_status_name, isopen, isopen_name, is_leaf)
SELECT nextval('seq_ceim_menu'), '系统管理', '', '1', 'system', 1, '1', '启用', 1, '展开', 0
WHERE NOT EXISTS (SELECT 1 FROM ceim_menu WHERE name = '系统管理' AND pid IS NULL);
INSERT INTO ceim_menu (id, pid, pname, name, url, menu_num, permission, menu_levels, menu_status, menu_status_name, isopen, isopen_name, is_leaf)
SELECT nextval('seq_ceim_menu'), p.id, p.name, v.name, v.url, v.num, v.permission, 2, '1', '启用', 0, '收起', 1
FROM ceim_menu p JOIN (VALUES
  ('部门管理', '/system/dept/list', '11', 'dept:list'),
  ('字典管理', '/system/dict/list', '12', 'dict:list'),
  ('菜单管理', '/system/menu/list', '13', 'menu:list'),
  ('角色管理', '/system/role/list', '14', 'role:list'),
  ('用户管理', '/system/user/list', '15', 'user:list')
) AS v (name, url, num, permission) ON p.name = '系统管理' AND p.pid IS NULL
WHERE NOT EXISTS (SELECT 1 FROM ceim_menu m WHERE m.url = v.url);

INSERT INTO ceim_role (id, name, permission, tips, role_type, role_type_name)
SELECT nextval('seq_ceim_role'), '超级管理员', 'admin', '拥有全部菜单', '1', '内部用户'
WHERE NOT EXISTS (SELECT 1 FROM ceim_role WHERE name = '超级管理员');
INSERT INTO ceim_role_menu (role_id, menu_id)
SELECT r.id, m.id FROM ceim_role r, ceim_menu m
WHERE r.name = '超级管理员' AND (m.url LIKE '/system/%' OR (m.name = '系统管理' AND m.pid IS NULL))
AND NOT EXISTS (SELECT 1 FROM ceim_role_menu rm WHERE rm.role_id = r.id);

INSERT INTO ceim_user (id, login_name, password, user_name, user_type, user_type_name, status, county_id, county_name)
SELECT nextval('seq_ceim_user'), 'admin', 'admin123', '管理员', '1', '内部用户', '1', 0, '商务部'
WHERE NOT EXISTS (SELECT 1 FROM ceim_user WHERE login_name = 'admin');
INSERT INTO ceim_user_role (user_id, role_id)
SELECT u.id, r.id FROM ceim_user u, ceim_role r
WHERE u.login_name = 'admin' AND r.name = '超级管理员'
AND NOT EXISTS (SELECT 1 FROM ceim_user_role ur WHERE ur.user_id = u.id);

INSERT INTO ceim_dic_country (id, name, ordering)
SELECT nextval('hibernate_sequence'), v.name, v.ordering FROM (VALUES ('中国', '1'), ('美国', '2')) AS v (name, ordering)
WHERE NOT EXISTS (SELECT 1 FROM ceim_dic_country c WHERE c.name = v.name);
