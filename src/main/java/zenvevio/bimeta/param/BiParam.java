/*
 * Copies every servlet request parameter into a Properties map and cleans each value on the way
 * in. Names and values go through Text.NullToTrim. A value of exactly "undefined" becomes empty,
 * then it passes through CharacterSet.toKorean and loses all single quotes. getParam returns an
 * empty string for an absent name.
 */
package zenvevio.bimeta.param;

import zenvevio.bimeta.util.CharacterSet;
import zenvevio.bimeta.util.Text;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletRequest;

/**
 * <p>Title:  Bi-Meta</p>
 * <p>Description: 파라메터 파싱</p>
 */

public class BiParam extends Properties implements Serializable
{
  public BiParam(ServletRequest request) throws Exception
  {
    String param_name = "";
    String param_value = "";

    Enumeration e = request.getParameterNames();

    while (e.hasMoreElements())
    {
      // 파라메터 이름
      param_name = Text.NullToTrim((String)e.nextElement());

      // 파라메터 값
      param_value = changeundefined(Text.NullToTrim(request.getParameter(param_name)));

      // getParameter yields only the first value of a repeated parameter, so extra values are
      // dropped.
      setParam(param_name, param_value);

    }
  }

  public BiParam()
  {
  }

  public void setParam(String name, String value) throws Exception
  {

    this.setProperty(name, value);

  }

  public String changeundefined(String value)
  {
    // Exact, case-sensitive match. A null value would throw here, which is why the constructor
    // hands over NullToTrim output.
    if (value.equals("undefined"))
      value = "";

    value = CharacterSet.toKorean(value);
    // Removes every single quote, so "it's" is stored as "its".
    value = Text.replace(value, "'", "");

    return value;
  }
  public String getParam(String name)
  {
    return this.getProperty(name,"");
  }
}
