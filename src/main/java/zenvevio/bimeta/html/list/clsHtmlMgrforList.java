/*
 * Contract for building control list pages from MetaInfo, with a separate union variant, plus an
 * accessor for session properties.
 */
package zenvevio.bimeta.html.list;

import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.MetaInfo;

import java.util.Properties;

public interface clsHtmlMgrforList {
    public Properties getSessionInfo ();
    public String genControlListPage (MetaInfo p) throws biException ;
    public String genControlListPageforUnion (MetaInfo p) throws biException ;
    
}
