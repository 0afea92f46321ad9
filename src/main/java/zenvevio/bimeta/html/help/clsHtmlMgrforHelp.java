/*
 * Contract for building a control help page string from MetaInfo.
 */
package zenvevio.bimeta.html.help;

import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.MetaInfo;

public interface clsHtmlMgrforHelp {
    public String genControlHelpPage (MetaInfo p) throws biException ;
}
