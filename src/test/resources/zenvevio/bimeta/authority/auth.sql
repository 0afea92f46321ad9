-- Logins (passwords are Encrypt.encode(pw, 0)): kim/pw1 part P10 with duty B10; lee/pw2 title T20,
-- position S20, no duty; park/pw1 is no longer incumbent; choi/pw1 has no position. han/pw1 holds codes
-- that are only parts of others; yoon/pw1 holds lists of parts and titles; jung/pw1 holds duty B20 alone.
INSERT INTO LOGIN (LOGIN_ID, LOGIN_NAME, LOGIN_PART, LOGIN_TITLE, LOGIN_POSITION, LOGIN_COMMONLOGIN, STATUS, INCUMBENT, LOGIN_PASSWORD, LOGIN_CNT) VALUES
 ('kim', 'Kim', 'P10', 'T10', 'S10', '1', 'A', '1', '4E8FAD641D444C18', NULL),
 ('lee', 'Lee', 'P20', 'T20', 'S20', '1', 'A', '1', '4212C0630636150D', 0),
 ('park', 'Park', 'P10', 'T10', 'S10', '1', 'A', '0', '4E8FAD641D444C18', 0),
 ('choi', 'Choi', 'P30', 'T30', NULL, '1', 'A', '1', '4E8FAD641D444C18', 0),
 ('han', 'Han', 'P1', 'T2', 'S2', '1', 'A', '1', '4E8FAD641D444C18', 0),
 ('yoon', 'Yoon', 'P30,P12', 'T30,T20', NULL, '1', 'A', '1', '4E8FAD641D444C18', 0),
 ('jung', 'Jung', 'P50', 'T50', NULL, '1', 'A', '1', '4E8FAD641D444C18', 0);
INSERT INTO LOGINDUTY (LOGIN_ID, BUSINESSCODE) VALUES ('kim', 'B10'), ('jung', 'B20');
INSERT INTO METAAUTHPARTMAP (AUTHPARTMAPCODE, PARTCODE) VALUES ('AP1', 'P10'), ('AP1', 'P11,P12');
INSERT INTO METAAUTHTITLEMAP (AUTHTITLEMAPCODE, TITLECODE, POSITIONCODE) VALUES ('AT2', 'T20', 'S20');
-- Union codes: UN1 by part P10, UN2 by title T20, UN3 by duty B10, UN4 by user id choi.
INSERT INTO METAAUTHMAP (AUTHMAPCODE, PARTCODE, TITLECODE, BUSINESSCODE, USER_ID) VALUES
 ('UN1', 'P10', NULL, NULL, NULL), ('UN2', NULL, 'T20', NULL, NULL), ('UN3', NULL, NULL, 'B10', NULL), ('UN4', NULL, NULL, NULL, 'choi');
-- Menus: top (M) rows and left (S) rows under MTOP0001; a help page; two list programs.
INSERT INTO METAPROID (MPROID, MPROTYPE, MPRONAME, MPRODESC, MPROID_MAIN, MPROID_SUB, MPROID_REF, MDEPTH, MRANK, MURL, MTARGET, MSTATUS) VALUES
 ('MTOP0001', 'M', 'Sales', NULL, NULL, NULL, NULL, 0, '1', '/sales.jsp', 'sub', 'A'),
 ('MTOP0002', 'M', 'Staff', NULL, NULL, NULL, NULL, 0, '2', '/staff.jsp', 'main', 'A'),
 ('MTOP0003', 'M', 'Union', NULL, NULL, NULL, NULL, 0, '3', '/union.jsp', 'main', 'A'),
 ('MSUB0011', 'M', 'Orders', NULL, NULL, NULL, 'MTOP0001', 1, '1', '/orders.jsp', 'main', 'A'),
 ('SLEF0001', 'S', 'Customers', NULL, 'MTOP0001', NULL, NULL, 0, '1', '/cust.jsp', 'main', 'A'),
 ('SLEF0002', 'S', 'Payroll', NULL, 'MTOP0001', NULL, NULL, 0, '2', '/pay.jsp', 'main', 'A'),
 ('SLEF0011', 'S', 'Visits', NULL, 'MTOP0001', 'SLEF0001', 'SLEF0001', 1, '1', '/visit.jsp', 'main', 'A'),
 ('HAUT0001', 'H', 'Code help', 'help', NULL, NULL, NULL, 0, '1', NULL, NULL, 'A'),
 ('LAUT0001', 'L', 'Items', NULL, NULL, NULL, NULL, 0, '1', NULL, NULL, 'A'),
 ('LAUT0002', 'L', 'Own items', NULL, NULL, NULL, NULL, 0, '2', NULL, NULL, 'A');
INSERT INTO METAETCCODE (METCCODENAME, MCODE, MDESC, MSTATUS, MRANK) VALUES
 ('ProgramType', 'M', 'Menu', 'A', '1'), ('ProgramType', 'S', 'Sub menu', 'A', '2'),
 ('MetaAuthData', '1000', 'Part', 'A', '1'), ('MetaAuthData', '9999', 'All', 'A', '2');
-- Grants: kim by part map AP1 and duty B10, lee by title map AT2 and union code UN2, choi by union code UN4,
-- jung by duty B20 to a sub menu alone; LAUT0003's row has no data level.
INSERT INTO METAAUTHPRO (MAUTHPROCODE, MPROID, AUTHMAPTYPE, AUTHMAPCODE, AUTHMAPDATA, AUTHMAPEDIT, AUTHMAPEDIT2, USERAUTHYN, STATUS) VALUES
 ('A01', 'MTOP0001', 'P', 'AP1', NULL, NULL, NULL, NULL, 'A'),
 ('A02', 'MSUB0011', 'P', 'AP1', NULL, NULL, NULL, NULL, 'A'),
 ('A03', 'SLEF0001', 'P', 'AP1', NULL, NULL, NULL, NULL, 'A'),
 ('A04', 'SLEF0011', 'D', 'B10', NULL, NULL, NULL, NULL, 'A'),
 ('A05', 'MTOP0002', 'T', 'AT2', NULL, NULL, NULL, NULL, 'A'),
 ('A06', 'SLEF0002', 'T', 'AT2', NULL, NULL, NULL, NULL, 'A'),
 ('A07', 'MTOP0003', 'U', 'UN2', NULL, NULL, NULL, NULL, 'A'),
 ('A08', 'LAUT0001', 'P', 'AP1', '1000', '110', '10000', 'N', 'A'),
 ('A09', 'LAUT0001', 'T', 'AT2', '9999', '011', '00001', 'N', 'A'),
 ('A10', 'LAUT0002', 'P', 'AP1', '9999', '111', '11111', 'Y', 'A'),
 ('A11', 'LAUT0001', 'U', 'UN4', '1000', '100', '00000', 'N', 'A'),
 ('A12', 'MSUB0011', 'D', 'B20', NULL, NULL, NULL, NULL, 'A'),
 ('A13', 'LAUT0003', 'P', 'AP1', NULL, '110', '10000', 'N', 'A');
