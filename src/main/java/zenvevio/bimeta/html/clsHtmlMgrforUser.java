/*
 * Declares one hook that takes a source string and returns the string produced from it.
 */
package zenvevio.bimeta.html;

/**********************************************************************************************
<p>
<b>Aims</b>   : 사용자 요구사항별 핸들러
**********************************************************************************************/

public interface clsHtmlMgrforUser
{
	public String execute(String strSource);
}
