-- Help page HHTM0001: item look-up by name; the first list column is a multitext note.
INSERT INTO METAAUTHPRO (MAUTHPROCODE, MPROID, AUTHMAPTYPE, AUTHMAPCODE, AUTHMAPDATA, AUTHMAPEDIT, AUTHMAPEDIT2, USERAUTHYN, STATUS) VALUES ('AHH1', 'HHTM0001', 'P', 'APH1', '9999', '111', '00000', 'N', 'A');
CREATE TABLE PROD.ITEMS (CODE VARCHAR2(10), NAME VARCHAR2(50), GRADE VARCHAR2(2), SERIAL VARCHAR2(40), NOTE VARCHAR2(100));
INSERT INTO PROD.ITEMS VALUES ('A1', 'Anvil', 'G1', NULL, NULL), ('B2', 'Bolt', 'S1', NULL, NULL), ('C3', 'Cog', 'G1', NULL, NULL);
-- Title menu: search button on, top close on (flags 0-2 search/confirm/close buttons, 3 refresh, 4 close).
INSERT INTO METAPROID (MPROID, MPROTYPE, MPRONAME, MTITLETEXT, MTITLEMENU, MRANK, MSTATUS) VALUES ('HHTM0001', 'H', 'Item help', 'Find item', '10001', '1', 'A');
INSERT INTO METACONFIG (MPROID, MRANK, MSTATUS, MQUERYTYPE, MCTRLTYPE, MTABLEOWNER, MTABLENAME, MFIELDNAME, MFIELDDESC, MLABELWIDTH, MCTRLWIDTH, MEDIT, MCTRLLOCATION, MSSCRIPT, METCINFO1, METCINFO2) VALUES
 ('HHTM0001', '1', 'A', 'text', 'searchtext', 'PROD', 'ITEMS', 'NAME', 'Item name', '60', '100', '11', 'Y', NULL, NULL, 'like'),
 ('HHTM0001', '2', 'A', 'text', 'searchtext', 'PROD', 'ITEMS', 'SERIAL', 'Serial', '60', '100', '11', 'Y', 'ENCRYPT†0†LABEL†Serial no', NULL, '='),
 ('HHTM0001', '3', 'A', 'text', 'multitext', 'PROD', 'ITEMS', 'NOTE', 'Note', '80', '80', '11', 'L', NULL, NULL, NULL),
 ('HHTM0001', '4', 'A', 'text', 'text', 'PROD', 'ITEMS', 'CODE', 'Code', '60', '60', '11', 'C', NULL, NULL, NULL),
 ('HHTM0001', '5', 'A', 'code', 'text', 'PROD', 'ITEMS', 'GRADE', 'Grade', '60', '60', '11', 'L', NULL, 'HGRADE', NULL);
-- Help page HHTM0002: a grade combo that takes its value from the request parameter grade.
-- Help page HHTM0003: its name search field has a button without its script.
INSERT INTO METAAUTHPRO (MAUTHPROCODE, MPROID, AUTHMAPTYPE, AUTHMAPCODE, AUTHMAPDATA, AUTHMAPEDIT, AUTHMAPEDIT2, USERAUTHYN, STATUS) VALUES
 ('AHH2', 'HHTM0002', 'P', 'APH1', '9999', '111', '00000', 'N', 'A'), ('AHH3', 'HHTM0003', 'P', 'APH1', '9999', '111', '00000', 'N', 'A');
INSERT INTO METAPROID (MPROID, MPROTYPE, MPRONAME, MTITLETEXT, MTITLEMENU, MRANK, MSTATUS) VALUES
 ('HHTM0002', 'H', 'Grade help', 'Find by grade', '10001', '2', 'A'), ('HHTM0003', 'H', 'Name help', 'Find by name', '10001', '3', 'A');
INSERT INTO METACONFIG (MPROID, MRANK, MSTATUS, MQUERYTYPE, MCTRLTYPE, MTABLEOWNER, MTABLENAME, MFIELDNAME, MFIELDDESC, MLABELWIDTH, MCTRLWIDTH, MEDIT, MCTRLLOCATION, MSSCRIPT, METCINFO1, METCINFO2, MBUTTON) VALUES
 ('HHTM0002', '1', 'A', 'code', 'searchcombo', 'PROD', 'ITEMS', 'GRADE', 'Grade', '60', '100', '11', 'Y', 'REQUEST†grade', 'HGRADE', '=', NULL),
 ('HHTM0002', '2', 'A', 'text', 'text', 'PROD', 'ITEMS', 'CODE', 'Code', '60', '60', '11', 'C', NULL, NULL, NULL, NULL),
 ('HHTM0003', '1', 'A', 'text', 'searchtext', 'PROD', 'ITEMS', 'NAME', 'Item name', '60', '100', '11', 'Y', NULL, NULL, 'like', 'Find'),
 ('HHTM0003', '2', 'A', 'text', 'text', 'PROD', 'ITEMS', 'CODE', 'Code', '60', '60', '11', 'C', NULL, NULL, NULL, NULL);
