package zenvevio.bimeta.param;

import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;

import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

/**
 * <p>Title: Bi-Meta</p>
 * <p>Description: 각화면에 넘겨지는 querystring에 대한 정보를 저장하고있는 객체(형식:
 * MetaProId, Properties 객체)
 * </p>
 */

public class QryStrInfo extends HashMap{
    private Properties qsinfo;
    /**
            * 인자로 받은 MetaProId 와 Properties 객체를 저장
    */
    public void set(String proid, Properties info) throws biException{
      String METHOD_NAME = this.toString() + " : set";
      Date dTTLStartTime = new Date();

        try {
            // Storing under an existing proid replaces its Properties. Any failure is rethrown as
            // biException, and elapsed time is logged in finally either way.
            this.put(proid, info);
        }catch (Exception ex) {
          throw new biException(METHOD_NAME, ex);
        }finally{
          clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }
    }

    /**
     * MetaProId에 해당하는 Properties 객체를 반환
     *
     * @param proid String
     * @return Properties
     */
    public Properties getProp(String proid) throws biException{
        // Returns null for an unknown proid.
        return (Properties)this.get(proid);
    }
}
