/*
 * Declares the remote EJB view whose getInfo takes a MetaInfo and returns a String.
 */
package zenvevio.bimeta.ejb.detailinfo;

import zenvevio.bimeta.param.MetaInfo;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.naming.NamingException;

public interface clsDetailInfoRemote extends EJBObject {
    public String getInfo(MetaInfo p) throws
    RemoteException,
    NamingException,
    Exception;
}
