/*
 * Declares an empty class with no fields or methods.
 */
package zenvevio.bimeta.ejb.menumgr;

public class clsMenuMgr {

}
