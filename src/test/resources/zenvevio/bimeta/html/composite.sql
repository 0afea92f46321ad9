-- Composite CHTM0001 (list LHTM0002 and input DHTM0003 below it) and union UHTM0001 (lists LHTM0004, LHTM0005).
INSERT INTO METAAUTHPRO (MAUTHPROCODE, MPROID, AUTHMAPTYPE, AUTHMAPCODE, AUTHMAPDATA, AUTHMAPEDIT, AUTHMAPEDIT2, USERAUTHYN, STATUS) VALUES
 ('ACH1', 'CHTM0001', 'P', 'APH1', '9999', '111', '00000', 'N', 'A'), ('AUH1', 'UHTM0001', 'P', 'APH1', '9999', '111', '00000', 'N', 'A');
CREATE TABLE PROD.ITEMS (CODE VARCHAR2(10), NAME VARCHAR2(50), GRADE VARCHAR2(2));
INSERT INTO PROD.ITEMS VALUES ('A1', 'Anvil', 'G1'), ('B2', 'Bolt', 'S1');
INSERT INTO METAPROID (MPROID, MPROTYPE, MPRONAME, MTITLETEXT, MTITLEMENU, MINPUTMENU, MPROID_REF, MRANK, MSTATUS) VALUES
 ('CHTM0001', 'C', 'Items', 'Items', '00000', '0000', NULL, '0', 'A'),
 ('LHTM0002', 'L', 'Item list', 'Item list', '00000', '0000', 'CHTM0001', '1', 'A'),
 ('DHTM0003', 'D', 'Item', 'Item form', '00000', '0000', 'CHTM0001', '2', 'A'),
 ('UHTM0001', 'U', 'Grades', 'Grades', '00000', '0000', NULL, '0', 'A'),
 ('LHTM0004', 'L', 'Grade list', 'Grade list', '00000', '0000', 'UHTM0001', '1', 'A'),
 ('LHTM0005', 'L', 'Grade items', 'Grade items', '00000', '0000', 'UHTM0001', '2', 'A');
INSERT INTO METACONFIG (MPROID, MRANK, MSTATUS, MQUERYTYPE, MCTRLTYPE, MTABLEOWNER, MTABLENAME, MFIELDNAME, MFIELDDESC, MLABELWIDTH, MCTRLWIDTH, MESSENTIAL, MEDIT, MCTRLLOCATION, METCINFO1) VALUES
 ('LHTM0002', '1', 'A', 'text', 'text', 'PROD', 'ITEMS', 'CODE', 'Code', '60', '60', '00', '11', 'L', NULL),
 ('LHTM0002', '2', 'A', 'code', 'text', 'PROD', 'ITEMS', 'GRADE', 'Grade', '60', '60', '00', '11', 'L', 'HGRADE'),
 ('DHTM0003', '1', 'A', 'text', 'text', 'PROD', 'ITEMS', 'NAME', 'Name', '60', '100', '00', '11', 'L', NULL),
 ('DHTM0003', '2', 'A', 'code', 'combo', 'PROD', 'ITEMS', 'GRADE', 'Grade', '60', '100', '00', '11', 'L', 'HGRADE'),
 ('LHTM0004', '1', 'A', 'text', 'text', 'PROD', 'GRADES', 'GNAME', 'Grade name', '80', '80', '00', '11', 'L', NULL),
 ('LHTM0005', '1', 'A', 'text', 'text', 'PROD', 'ITEMS', 'NAME', 'Item name', '80', '80', '00', '11', 'L', NULL);
