package zenvevio.bimeta.exception;

/**
 * Wraps a failure to look up or narrow an EJB home in EJBHomeFactory.
 */
public class HomeFactoryException extends Exception
{
	public HomeFactoryException(Exception e)
	{
		super(e);
	}
}
