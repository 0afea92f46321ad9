/*
 * Contract for building a control input page string from MetaInfo, plus an accessor for session
 * properties.
 */
package zenvevio.bimeta.html.input;

import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.MetaInfo;

import java.util.Properties;

public interface clsHtmlMgrforInput {
    public Properties getSessionInfo ();
    public String genControlInputPage (MetaInfo p) throws biException ;
}
