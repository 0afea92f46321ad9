/*
 * Works out where meta definitions and target data live, then builds target-specific SQL for a
 * MetaInfo. genSQL reads the group's database type and, when the meta store is Oracle, loads the
 * program's meta configuration into the MetaInfo. It then rereads the type from the target
 * category and hands SQL generation to the Oracle or DB2 builder, copying that builder's statement
 * and table names into the public fields. Instance fields carry state between these steps, so
 * calls on one instance must not overlap. The main steps wrap failures in biException and log
 * elapsed time in a finally block.
 */
package zenvevio.bimeta.jb.metamgr;

import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.param.MetaInfo;

public class clsMetaMgr
{
    /**
     * @field strDataBaseType - DataBaseType의 종류 (MDB, MSSQL, Oracle, Sybase, DB2, Other)
     * @field strTargetDataBaseCategory - 대상데이터베이스 설정 그룹명
     */
    String strDataBaseType, strDataProvider, strTargetDataBaseCategory;
    /**
     * @field public dsMetaConfig - Meta Config Cursor
     */
    public DataSet dsMetaConfig;
    /**
     * @field public strSQLStat - SQL Statement
     */
    public String strSQLStat;
    /**
     * @field public strDTName - DataTable 이름
     */
    public String strDTName;
    /**
     * @method private Init_SharedProperty
     * @param strGroupName 설정 그룹명
     * @param chkMetaInfo TargetDataBaseCategory 조회 여부
     * @return void
     */
    private void Init_SharedProperty( String strGroupName, boolean chkMetaInfo ) throws biException
    {
        final String METHOD_NAME = this.toString() + " : Init_SharedProperty";
        java.util.Date dTTLStartTime = new java.util.Date();
        try
        {
            clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
            // strDataBaseType and strDataProvider are overwritten on every call. The category is
            // replaced only when chkMetaInfo is true, which lets genSQL read the target category's
            // settings without losing the category name.
            strDataBaseType = objSPM.getSharedProperty( strGroupName, "DataBaseType" );
            strDataProvider = objSPM.getSharedProperty( strGroupName, "DataProvider" );
            if ( chkMetaInfo ) strTargetDataBaseCategory = objSPM.getSharedProperty( strGroupName,
                "TargetDataBaseCategory" );
        }
        catch ( Exception ex )
        {
            throw new biException( METHOD_NAME, ex );
        }
        finally
        {
            // Elapsed time from dTTLStartTime is logged whether the lookup succeeded or threw.
            clsTimeTraceLogMgr.regTTLog( dTTLStartTime, METHOD_NAME );
        }
    }
    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, so O'Neil
     * becomes O''Neil. Null stays null, which string concatenation then writes as the text null.
     */
    private static String escapeLiteral( String strValue )
    {
        return strValue == null ? null : strValue.replace( "'", "''" );
    }
    /**
     * Shorthand for the lookup that also reads TargetDataBaseCategory.
     */
    private void Init_SharedProperty( String strGroupName ) throws biException
    {
        Init_SharedProperty( strGroupName, true );
    }
    public void genSQL( MetaInfo p ) throws biException
    {
        final String METHOD_NAME = this.toString() + " : genSQL";
        java.util.Date dTTLStartTime = new java.util.Date();
        try
        {
            Init_SharedProperty( p.getStrGroupName() );
            // The first pass sorts the meta store. MDB, MSSQL and Sybase load nothing and Oracle
            // loads the configuration. Any other value, DB2 included, ends the call with a
            // configuration error before any target SQL is built.
            if ( strDataBaseType.equals( "MDB" ) || strDataBaseType.equals( "MSSQL" ) )
            {
                // MDB, MSSQL은 별도 처리 없음
            }
            else
            {
                if ( strDataBaseType.equals( "Oracle" ) )
                {
                    // ---------------------------------------------------------------------------------------
                    // MetaConfig MetaCodeDef 생성 (Oracle)
                    // ---------------------------------------------------------------------------------------
                    genMetaConfigforOracle( p.getStrProID(), p.getStrLogin(), p.isChkDataBind(), p.getStrGroupName() );
                    // dsMetaConfig, just filled by genMetaConfigforOracle, is stored in the
                    // MetaInfo for later steps.
                    p.setDsMeta( dsMetaConfig );
                }
                else
                {
                    if ( strDataBaseType.equals( "Sybase" ) )
                    {
                        // Sybase는 별도 처리 없음
                    }
                    else
                    {
                        if ( strDataBaseType.equals( "Other" ) )
                        {
                            throw new Exception( "[ConfigurationError] : [" + p.getStrGroupName() + "]-[DataBaseType]"
                                + " 현재는 지원하지 않는 설정값입니다." );
                        }
                        else
                        {
                            throw new Exception( "[ConfigurationError] : [" + p.getStrGroupName() + "]-[DataBaseType]"
                                + " 설정값의 오류입니다." );
                        }
                    }
                }
            }
            // This second read uses the category name found in the first pass and overwrites
            // strDataBaseType with the target database's type, which drives the dispatch below.
            Init_SharedProperty( strTargetDataBaseCategory, false );
            // ---------------------------------------------------------------------------------------
            // MetaData 생성
            // ---------------------------------------------------------------------------------------
            if ( strDataBaseType.equals( "MSSQL" ) || strDataBaseType.equals( "Sybase" ) || strDataBaseType.equals( 
                "MDB" ) )
            {
                // MSSQL, Sybase, MDB는 별도 처리 없음
            }
            else
            {
                if ( strDataBaseType.equals( "Oracle" ) )
                {
                    // The Oracle builder works on p itself; only its statement and table-name
                    // buffers are copied into this instance's public fields.
                    clsMetaMgrforOracle objComforOracle = new clsMetaMgrforOracle();
                    objComforOracle.genSQLforOracle( p );
                    strSQLStat = objComforOracle.strSQLStat.toString();
                    strDTName = objComforOracle.strDTName.toString();
                }
                else
                {
                    if ( strDataBaseType.equals( "DB2" ) )
                    {
                        // DB2 is accepted only as a target type, never as the meta store, because
                        // the first pass rejects it.
                        clsMetaMgrforDB2 objComforDB2 = new clsMetaMgrforDB2();
                        objComforDB2.genSQLforDB2( p );
                        strSQLStat = objComforDB2.strSQLStat.toString();
                        strDTName = objComforDB2.strDTName.toString();
                    }
                    else
                    {
                        // "Other" as the target type builds nothing, so strSQLStat and strDTName
                        // keep whatever they held before, which is null on a fresh instance.
                        if ( strDataBaseType.equals( "Other" ) )
                        {
                        }
                        else
                        {
                            throw new Exception( "[ConfigurationError] : [" + strTargetDataBaseCategory + "]-[DataBaseType]" + " 설정값의 오류입니다." );
                        }
                    }
                }
            }
        }
        catch ( Exception ex )
        {
            // Any exception, including the configuration errors thrown above, is rethrown as
            // biException tagged with METHOD_NAME.
            throw new biException( METHOD_NAME, ex );
        }
        finally
        {
            clsTimeTraceLogMgr.regTTLog( dTTLStartTime, METHOD_NAME );
        }
    }
    /**
     * @method private genMetaConfigforOracle
     * @param String strProID : ProID
     * @param chkSelfData : 입력데이터 여부를 Check하여 In-Line View ALTERR 변경
     * @return void
     */
    private void genMetaConfigforOracle( String strProID, String strLogin, boolean chkSelfData, String strGroupName )
        throws biException
    {
        final String METHOD_NAME = this.toString() + " : genMetaConfigforOracle";
        // These locals shadow the fields of the same names, so this method never changes the
        // public strSQLStat or strDTName; its result is dsMetaConfig.
        StringBuffer strSQLStat = new StringBuffer();
        StringBuffer strDTName = new StringBuffer();
        java.util.Date dTTLStartTime = new java.util.Date();
        try
        {
            // --------------------------------------------------------
            // ProID Config Select
            // --------------------------------------------------------
            //-- 마스터페이지 Config 의 경우
            strSQLStat.append( " SELECT a.MProID, a.MProType, a.MProName, a.MProReg, a.MThreadText, a.MTitleText, " );
            strSQLStat.append( " a.MTitleText_Eng, " );
            strSQLStat.append( " a.MTitleImage, " );
            strSQLStat.append( " a.MTitleMenu, " );
            strSQLStat.append( " a.MInputMenu, a.MProID_Main, a.MProID_Sub " );
            
            strSQLStat.append( " FROM MetaProID a " );
            
            strSQLStat.append( " WHERE  " );
            //업무화면에서 Refresh하여 등록데이타 불러올경우를 위해
            strSQLStat.append( "         ( a.MStatus = 'A' " );
            if ( chkSelfData )
            //자료실의 경우
                strSQLStat.append( "      OR a.MStatus = 'U') " );
            else
                strSQLStat.append( "      OR a.MStatus = 'I') " );
            strSQLStat.append( "         AND " );
            
            // Matches the program itself and every program whose MProID_Ref points to it, ordered
            // by MRank read as a number.
            strSQLStat.append( "                 ( a.MProID_Ref = '" + escapeLiteral( strProID ) + "' " );
            strSQLStat.append( "                     OR a.MProID = '" + escapeLiteral( strProID ) + "' " );
            strSQLStat.append( "                 ) " );
            strSQLStat.append( " ORDER BY TO_NUMBER(a.MRank) " );
            
            clsQueryMgr objCom = new clsQueryMgrforJDBC();
            DataSet dsMetaProID = objCom.ExecSQLDS( strSQLStat.toString(), strGroupName );
            
            // More than one row means referencing programs exist. Each row gets its own config
            // query and a table name built as META + MProID + MProType, so rows P1/T1 and P2/T2
            // give METAP1T1 and METAP2T2.
            if ( dsMetaProID.get( 0 ).getRowCount() > 1 )
            //-- 하위 페이지가 존재할 경우
            {
                // delete(0, length - 1) keeps the buffer's last character, the trailing space of
                // the ORDER BY line, so after two rows the buffer holds " ;SQL1;SQL2".
                // substring(2) drops the " ;", and substring(1) drops the names' leading ";",
                // which hands ExecSQLDS2 "SQL1;SQL2" and "METAP1T1;METAP2T2".
                strSQLStat.delete( 0, strSQLStat.length() - 1 );
                for ( int iCnt = 0 ; iCnt < dsMetaProID.get( 0 ).getRowCount() ; iCnt++ )
                {
                    strSQLStat.append( ";"
                        + genSQLStmtOfMetaConfigforOracle( dsMetaProID.get( 0 ).getData( iCnt, "MProID" ), strLogin,
                        chkSelfData ) );
                    strDTName.append( ";META" + dsMetaProID.get( 0 ).getData( iCnt, "MProID" )
                        + dsMetaProID.get( 0 ).getData( iCnt, "MProType" ) );
                }
                dsMetaConfig = objCom.ExecSQLDS2( strSQLStat.toString().substring( 2 ), strDTName.toString().substring(
                    1 ), strGroupName );
            }
            else
            {
                // With exactly one row, the same leftover space simply leads the single query, and
                // the table name uses strProID and that row's MPROTYPE. No row at all means the
                // program ID is unknown and raises an exception.
                if ( dsMetaProID.get( 0 ).getRowCount() == 1 )
                {
                    strSQLStat.delete( 0, strSQLStat.length() - 1 );
                    strSQLStat.append( genSQLStmtOfMetaConfigforOracle( strProID, strLogin, chkSelfData ) );
                    dsMetaConfig = objCom.ExecSQLDS( strSQLStat.toString(), strGroupName );
                    dsMetaConfig.get( 0 ).setTableName(
                        "META" + strProID + dsMetaProID.get( 0 ).getData( 0, "MPROTYPE" ) );
                }
                else
                {
                    throw new Exception( "존재하지 않는 프로그램 ID입니다." );
                }
            }
            // The ProID lookup table is renamed MProID + strProID and appended after the config
            // tables, so dsMetaConfig always ends with it.
            dsMetaProID.get( 0 ).setTableName( "MProID" + strProID );
            dsMetaConfig.add( dsMetaProID.get( 0 ) );
        }
        catch ( Exception ex )
        {
            throw new biException( METHOD_NAME, ex );
        }
        finally
        {
            clsTimeTraceLogMgr.regTTLog( dTTLStartTime, METHOD_NAME );
        }
    }
    /**
     * @method private genSQLStmtOfMetaConfigforOracle
     * @param String strProID : ProID
     * @param String strLogin : login ID
     * @return String MetaConfig 조회 SQL
     */
    private String genSQLStmtOfMetaConfigforOracle( String strProID, String strLogin, boolean chkSelfData )
        throws biException
    {
        final String METHOD_NAME = this.toString() + " : genSQLStmtOfMetaConfigforOracle";
        StringBuffer strSQLStat = new StringBuffer();
        java.util.Date dTTLStartTime = new java.util.Date();
        try
        {
            // Each config row is outer-joined, in Oracle (+) syntax, to MetaCodeDef twice: through
            // MEtcInfo1 as addCode and through MEtcInfo3 as authCode. Rows without a code
            // definition therefore still come back, with null code columns.
            strSQLStat.append( "SELECT config.*,   " );
            // The CASE columns take settings from addCode for MQueryType "code", from authCode for
            // "auth", and the fixed names MCode and MDesc for "acode". Other types give null, and
            // so do CodeTable and QueryCondition for "acode".
            strSQLStat.append( "\t(CASE WHEN config.MQueryType = 'code' THEN addCode.MTableName " );
            strSQLStat.append( "       WHEN config.MQueryType = 'auth' THEN authCode.MTableName END) AS CodeTable, " );
            strSQLStat.append( "\t(CASE WHEN config.MQueryType = 'code' THEN addCode.MCodeField  " );
            strSQLStat.append( "\t      WHEN config.MQueryType = 'acode' THEN 'MCode' " );
            strSQLStat.append( "\t      WHEN config.MQueryType = 'auth' THEN authCode.MCodeField " );
            strSQLStat.append( "\t END) AS CodeField, " );
            strSQLStat.append( "\t(CASE WHEN config.MQueryType = 'code' THEN addCode.MDescField  " );
            strSQLStat.append( "\t      WHEN config.MQueryType = 'acode' THEN 'MDesc' " );
            strSQLStat.append( "\t      WHEN config.MQueryType = 'auth' THEN authCode.MDescField " );
            strSQLStat.append( "\tEND) AS NameField, " );
            strSQLStat.append( "\t(CASE WHEN config.MQueryType = 'code' THEN addCode.MQueryCondition " );
            strSQLStat.append( "       WHEN config.MQueryType = 'auth' THEN authCode.MQueryCondition END) AS QueryCondition " );
            strSQLStat.append( "FROM MetaConfig config, MetaCodeDef addCode,  MetaCodeDef authCode " );
            strSQLStat.append( " " );
            strSQLStat.append( "WHERE config.MEtcInfo1 = addCode.MCodeDefID (+) " );
            strSQLStat.append( " AND config.MEtcInfo3 = authCode.MCodeDefID (+) " );
            strSQLStat.append( " AND (  " );
            strSQLStat.append( "         config.MStatus = 'A' " );
            strSQLStat.append( "      OR config.MStatus = 'C' " );
            // Statuses A and C always pass. As in genMetaConfigforOracle, chkSelfData chooses
            // between U and I.
            if ( chkSelfData )
            // Indline-View Alter
                strSQLStat.append( "      OR config.MStatus = 'U' " );
            else
                strSQLStat.append( "      OR config.MStatus = 'I' " );
            strSQLStat.append( "      )  " );
            strSQLStat.append( "\tAND config.MProID = '" + escapeLiteral( strProID ) + "'  " );
            strSQLStat.append( " " );
            strSQLStat.append( "ORDER BY TO_NUMBER(config.MRank) " );
        }
        catch ( Exception ex )
        {
            throw new biException( METHOD_NAME, ex );
        }
        finally
        {
            clsTimeTraceLogMgr.regTTLog( dTTLStartTime, METHOD_NAME );
        }
        // Reached only when building succeeded, since failures leave through the rethrown
        // biException after timing is logged.
        return strSQLStat.toString();
    }
}
