/*
 * Holds the outcome of one authentication check as a mutable bean: a session, the caller's IP and
 * date as plain strings, a message, and a validity flag.
 */
package zenvevio.bimeta.param;

/**
 * <p>Title: Bi-Meta</p>
 * <p>Description: 인증 객체</p>
 */

public class BiAuthentication
{
  /**
   * Null until setBiSession is called. getBiSession returns it as stored.
   */
  BiSession bises = null;
  String strCurrentIP = "";
  String strCurrentDate = "";
  String strMessage = "";
  /**
   * Starts true, so the object reads as valid until setIsValid(false) is called.
   */
  boolean isValid = true;

  //Setter
  public void setBiSession(BiSession value)
  {
     this.bises = value;
  }

  public void setCurrentIP(String value)
  {
    this.strCurrentIP = value;
  }

  public void setCurrentDate(String value)
  {
    this.strCurrentDate = value;
  }

  public void setMessage(String value)
  {
    this.strMessage = value;
  }

  public void setIsValid(boolean value)
  {
    this.isValid = value;
  }

  //Getter
  public String getCurrentIP()
  {
    return this.strCurrentIP;
  }

  public String getCurrentDate()
  {
    return this.strCurrentDate;
  }

  public String getMessage()
  {
    return this.strMessage;
  }

  public BiSession getBiSession()
  {
    return this.bises;
  }

  public boolean getIsValid()
  {
    return this.isValid;
  }
}
