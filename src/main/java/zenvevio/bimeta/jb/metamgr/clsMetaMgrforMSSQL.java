/*
 * Declares a public class in the metamgr package with no members.
 */
package zenvevio.bimeta.jb.metamgr;

public class clsMetaMgrforMSSQL
{
}
