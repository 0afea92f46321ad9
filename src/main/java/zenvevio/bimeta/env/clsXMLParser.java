/*
 * Loads an XML settings file into a DOM tree and answers property-group lookups and category lists
 * from it, through the instance getInstance creates on first use. setURL records the path, and the
 * first getValue or getDBCategory call runs initialize. initialize builds a fresh parser, error
 * collector and tree, parses the file through getRoot and hands the Document to the tree. The
 * inner ErrorStorer collects SAX warnings and errors, keyed by the DOM node being built when each
 * was reported, and initialize prints them after each parse.
 */
package zenvevio.bimeta.env;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class clsXMLParser
{

	private static clsXMLParser instance = null;
	/**
	 * Severity codes that the ErrorStorer callbacks pass to handleError.
	 */
	static int WARNING = 0, ERROR = 1, FATAL_ERROR = 2;
	ErrorStorer errorStorer;
	/**
	 * Static, so it is shared by every instance and written by both setURL and initialize.
	 */
	public static String filename;
	clsDOMTree m_tree = null;

	clsDOMParserEncoding parser;
	private static long lastModified = 0;

	public static synchronized clsXMLParser getInstance()
	{
		if (instance == null)
			instance = new clsXMLParser();
		return instance;
	}

	/**
	 * Only the path is kept. createURL turns it into a file URL from the absolute path, and any
	 * exception it throws is ignored.
	 */
	public static void setURL(String url)
	{	filename = url;
		try
		{	createURL(url);
		}
		catch(Exception e){}
	}

	/**
	 * The first call parses the file. Later, a missing group/property key makes it parse the same
	 * file again before the lookup. Synchronized with getDBCategory and initialize, so no thread reads
	 * while another parses.
	 */
	public synchronized String getValue(String strPropertyGroup, String strProperty)
	{
		if (m_tree == null)
			initialize(filename);
		else if (!m_tree.isKey(strPropertyGroup, strProperty))
		{
			System.out.println("DOM Tree에 Key가 존재하지 않습니다. \n" +
				"Property Group:" + strPropertyGroup +
				", Property: " + strProperty);

			initialize(filename);
		}
		return m_tree.getValue(strPropertyGroup, strProperty);
	}
	public synchronized String[] getDBCategory()
	{
		if (m_tree == null)	initialize(filename);
		return m_tree.getDBCategory();
	}

	synchronized void initialize(String fname)
	{
		System.out.println("XMLParser initialize...");
		filename = fname;
		parser = new clsDOMParserEncoding();
		errorStorer = new ErrorStorer();
		// The tree is replaced before parsing, so after a failed parse m_tree is an empty tree
		// rather than null. Later calls then skip the null check in getValue and getDBCategory.
		m_tree = new clsDOMTree();

		Document newRoot = getRoot(filename);
		if (newRoot == null)
		{
			System.out.println("Unable to get new DOM Tree for:" + filename
				+ "\n");
			return;
		}
		m_tree.setDocument(newRoot);

		if ((errorStorer != null)
			&& (errorStorer.getErrorNodes() != null)
			&& (errorStorer.getErrorNodes().size() > 0))
		{
			System.out.println("XML source, " + filename + " has errors.\n");
			System.out.println("Please click on red Tree View items for details.\n");
			Hashtable errors = errorStorer.getErrorNodes();
			Enumeration keys = errors.keys();
			while( keys.hasMoreElements() ) {
			  Node node = (Node)keys.nextElement();
			  System.out.println("node="+node.getNodeName()+", error="+errors.get(node)+"\n");
			}
		}
	}

	public Document getRoot(String fname)
	{
		if ((fname == null) || fname.equals(""))
			return null;
		// resetErrors clears the errors of any earlier parse, so the map holds only this file's
		// errors. If parser or errorStorer has not yet been created by initialize, the null access
		// throws inside this try and the method returns null.
		try {
			errorStorer.resetErrors();
			parser.setErrorHandler(errorStorer);
			parser.parse(fname);
			return parser.getDocument();
		}
		catch(Exception e)
		{	System.err.println("Error: Invalid XML document could not get ROOT");
			return null;
		}
	}

	static URL createURL(String name) throws Exception
	{
		// First create a File object for the XML file
		File xmlFile = new File(name);
		return new URL("file:"+xmlFile.getAbsolutePath());
	}

	class ErrorStorer implements ErrorHandler
	{
		/**
		 * Created on the first recorded error. Until then, getErrorNodes returns null and
		 * resetErrors does nothing.
		 */
		Hashtable errorNodes = null;

		public Hashtable getErrorNodes() {
			return errorNodes;
		}

		public Object getError(Node node) {
			if( errorNodes == null ) {
				return null;
			}
			return errorNodes.get(node);
		}

		public void resetErrors() {

			if( errorNodes != null ) {
				errorNodes.clear();
			}
		}

		// Methods implementing org.xml.sax.ErrorHandler interface

		public void warning(SAXParseException ex) {
			handleError(ex, WARNING);
		}

		public void error(SAXParseException ex)  {
			handleError(ex, ERROR);
		}           

		public void fatalError(SAXParseException ex) throws SAXException {
			handleError(ex, FATAL_ERROR);
		}

		private void handleError(SAXParseException ex, int type) {
			System.out.println("!!! handleError: "+ex.getMessage());
			StringBuffer      errorString   = new StringBuffer();
			errorString.append("at line number, ");
			errorString.append(ex.getLineNumber());
			errorString.append(": ");
			errorString.append(ex.getMessage());

			// Asks the Xerces DOM parser for the element it was building when the error was
			// reported. Without that node the error is printed but not stored.
			Node current = null;
			try{
				current = (Node)parser.getProperty("http://apache.org/xml/properties/dom/current-element-node");
			}catch(org.xml.sax.SAXException ignore){}

			if (current == null) {
				System.err.println("Error in handleError. getCurrentNode()==null!");
				return;
			}

			if (errorNodes == null) {
				errorNodes = new Hashtable();
			}
			// The map is keyed by node, so a second error on the same node replaces the first
			// message.
			errorNodes.put(current, errorString.toString());
		}
	}

}
