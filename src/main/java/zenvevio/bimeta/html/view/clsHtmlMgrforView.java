/*
 * Contract for building a control view page string from MetaInfo, plus an accessor for session
 * properties.
 */
package zenvevio.bimeta.html.view;

import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.MetaInfo;

import java.util.Properties;

/**
 * <p>Title: bimeta</p>
 * <p>Description: clsHtmlMgrforView Interface</p>
 */
public interface clsHtmlMgrforView {
    public Properties getSessionInfo ();
    public String genControlViewPage (MetaInfo p) throws biException ;
}
