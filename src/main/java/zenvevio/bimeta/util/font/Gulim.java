/*
 * Exposes one static, public, non-final table of 129 integer widths from 4 to 10, so any caller
 * can overwrite entries.
 */
package zenvevio.bimeta.util.font;

public class Gulim
{
	public Gulim()
	{
	}
	
	public static int[] GulimWidth = {
         7,6,6,6,6,5,5,5,8,6,6,6,6,6,6,5,5,6,5,5,
         5,4,4,4,4,4,5,5,5,5,6,6,4,4,4,6,6,8,7,4,
         5,5,5,5,4,5,4,4,6,5,6,6,6,6,6,6,6,6,4,4,
         6,6,6,6,7,9,9,9,9,9,9,9,9,6,8,9,9,10,9,9,
         9,9,9,9,9,9,9,10,9,9,9,5,10,5,5,5,5,6,6,6,
         6,6,6,6,6,6,4,5,6,5,7,6,6,6,6,6,6,5,6,6,
         7,6,6,6,5,4,5,6,6};
}
