/*
 * Declares the EJB home whose create returns a clsDetailInfoRemote reference.
 */
package zenvevio.bimeta.ejb.detailinfo;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface clsDetailInfoHome extends EJBHome {
    clsDetailInfoRemote create() throws CreateException, RemoteException;
}
