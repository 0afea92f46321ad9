/*
 * Wraps a caught exception together with the name of the method that caught it, and prints the
 * cause's stack trace as soon as it is built. getMessage joins the two, so "genHtml" and a cause
 * message "bad" give "genHtml :::: bad".
 */
package zenvevio.bimeta.exception;

public class biException extends Exception
{
	private String 		ErrorCode;
	private Exception	causeException;	// 원래의 Exception
	private String 		strMethodName;		// 예외처리를 발생한 메소드		

	protected boolean	LogRequired;
	protected String	ErrorID;

	public biException(String strMethod, Exception e)
	{
		causeException = e;
		strMethodName = strMethod;
		e.printStackTrace();
	}

	public void writeError(String strError)
	{
		System.err.println(strError);
	}

	public String getMessage()
	{
		String rtStr = this.strMethodName
						+" :::: "
						+this.causeException.getMessage();
		return rtStr;
	}

}
