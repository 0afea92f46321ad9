/*
 * Implements a stateless-style session bean whose getInfo turns a MetaInfo request into markup. It
 * has clsMetaMgr build SQL from the request, runs it through the JDBC query manager, collects
 * every returned table into the meta configuration stored back on the request, and hands the
 * request to clsHtmlMgr to render. A timing trace is recorded for every call.
 */
package zenvevio.bimeta.ejb.detailinfo;

import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.html.clsHtmlMgr;
import zenvevio.bimeta.jb.metamgr.clsMetaMgr;
import zenvevio.bimeta.log.clsLogMgr;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.param.MetaInfo;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

public class clsDetailInfoBean implements SessionBean {
    protected SessionContext ctx;

    public void ejbActivate() {}

    public void ejbRemove() {}

    public void ejbPassivate() {}

    public void ejbCreate() { }

    public void setSessionContext(SessionContext ctx) {
        this.ctx = ctx;
    }

    public String getInfo(MetaInfo p)
        throws RemoteException, NamingException, Exception {
        final String METHOD_NAME = this.toString() + " : getInfo";
        String strHTML = "";

        DataSet ds = null;

        clsMetaMgr objMetaMgr = new clsMetaMgr();
        clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();
        clsHtmlMgr objHTMLMgr = new clsHtmlMgr();
        Date dTTLStartTime = new Date();

        try{
            // genSQL must run first because it fills strSQLStat and strDTName, which the next line
            // reads.
            objMetaMgr.genSQL(p);
            ds = objQueryMgr.ExecSQLDS2(objMetaMgr.strSQLStat,objMetaMgr.strDTName,p.getStrGroupName());

            // Every table in the result set is appended to dsMetaConfig before that list is placed
            // on p for rendering.
            for (int i = 0; i<ds.getTableCount(); i++) {
                objMetaMgr.dsMetaConfig.add(ds.get(i));
            }
            p.setDsMeta(objMetaMgr.dsMetaConfig);
            p.setICntColumn(2);
            strHTML = objHTMLMgr.genHtml(p);

            // A log entry is written only when the request carries a non-empty log string.
            if (p.getStrLog().length() > 0) {
                clsLogMgr objLogMgr = new clsLogMgr();
                objLogMgr.makeLog(p.getStrLog());
            }

            return strHTML;
        } catch(Exception ex){
            // Any failure surfaces as a plain Exception whose message is METHOD_NAME.
            throw new Exception(METHOD_NAME);
        } finally {
            // Runs on success and failure alike, recording the time since dTTLStartTime.
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }
    }
}
