/*
 * Stands in for a servlet session as a serializable HashMap of named attributes. Besides plain get
 * and set, it stores "session codes" as one '@'-joined string (field name, value, data type) and
 * splits them back by position or into an array. A QryStrInfo is kept under the fixed key
 * "QryStrInfo". Copy returns a shallow clone.
 */
package zenvevio.bimeta.param;

import java.io.Serializable;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * <p>Title: Bi-Meta</p>
 * <p>Description: 서블릿 Session 대체 객체</p>
 */

public class BiSession extends HashMap implements Serializable, Cloneable
{
  public Object getAttribute(String name)
  {
    return this.get(name);
  }
  
  /**
   * An absent or null attribute gives "". A non-String value throws ClassCastException at the
   * cast.
   */
  public String getString(String name)
  {
    String rtnVal = "";
    Object obj=this.get(name);
    
    if( obj == null )
        rtnVal = "";
    else
        rtnVal = (String)obj;
    
    return rtnVal;
  }

  public void setAttribute(String name, Object value)
  {
    this.put(name, value);
  }

  public void removeAttribute(String name)
  {
    this.remove(name);
  }

  /**
   * setSessionCode("k","DEPT","10","N") stores "DEPT@10@N" under k. An '@' inside the field or
   * value adds tokens and shifts positions on read.
   */
  public void setSessionCode(String name,String field_name ,String value,String datatype)
  {
    String strvalue = field_name + "@" + value + "@" + datatype;

    this.put(name, strvalue);
  }

   public void setQryStrInfo(QryStrInfo qinfo){
       this.put("QryStrInfo", qinfo);
   }

   public QryStrInfo getQryStrInfo(){
       return (QryStrInfo)this.get("QryStrInfo");
   }
  //Subexplainkey1@fieldname
  public String getSessionCode(String name , int pos)
  {
    // With "DEPT@10@N", pos 1 gives "10". A string with no '@' comes back whole whatever pos is.
    // An out-of-range pos is caught and gives "". StringTokenizer skips empty tokens, so "DEPT@@N"
    // reads as two tokens.
    String tpstr = (String)this.get(name);
    String rtnvalue = "";
    
    try{
      if (tpstr != null && tpstr.length() > 0){
        StringTokenizer st_sub = new StringTokenizer(tpstr,"@");
        if( st_sub.countTokens() > 1){
          String tp_str_arr[] = new String[st_sub.countTokens()];
          int i = 0;
          while (st_sub.hasMoreTokens()){
            tp_str_arr[i] = st_sub.nextToken();
            i++;
          }
          rtnvalue = tp_str_arr[pos];          
        }else{
          rtnvalue = tpstr;  
        }        
      }

    }catch(Exception e){
      rtnvalue = "";
    }
    
    return rtnvalue;

  }

  public String[] getSessionCode(String name)
  {
    // Returns null when the attribute is absent, empty, or holds only one token.
    String tpstr = (String)this.get(name);

    try{
      if (tpstr != null && tpstr.length() > 0){
        StringTokenizer st_sub = new StringTokenizer(tpstr,"@");
        if( st_sub.countTokens() > 1){
          String tp_str_arr[] = new String[st_sub.countTokens()];
          int i = 0;
          while (st_sub.hasMoreTokens()){
            tp_str_arr[i] = st_sub.nextToken();
            i++;
          }
          return tp_str_arr;
        }
        else{
          return null;
        }

      }else{
        return null;
      }

    }catch(Exception e){
      return null;
    }

  }

  public BiSession Copy()
  {
    return this.Clone();
  }

  protected BiSession Clone()
  {
    try{
      // HashMap.clone copies the mapping only, so the copy shares stored objects such as the
      // QryStrInfo.
      return (BiSession)super.clone();
    }catch(Exception e){
      System.out.println("BiSession Clone() error!!");
      return null;
    }
  }
}
