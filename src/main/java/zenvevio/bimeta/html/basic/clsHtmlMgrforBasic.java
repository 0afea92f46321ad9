/*
 * Declares the contract for building a basic-info HTML fragment from MetaInfo.
 */
package zenvevio.bimeta.html.basic;

import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.MetaInfo;

public interface clsHtmlMgrforBasic {
  
  public String genControlBasicInfoPage(MetaInfo metaInfo) throws biException;
}
