/*
 * Contract for building a control popup input page string from MetaInfo.
 */
package zenvevio.bimeta.html.popupinput;

import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.MetaInfo;

public interface clsHtmlMgrforPopupInput {
     public String genControlPopupInputPage (MetaInfo p) throws biException ;
}
