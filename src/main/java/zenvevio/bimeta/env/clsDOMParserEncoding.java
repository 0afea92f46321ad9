package zenvevio.bimeta.env;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A Xerces DOMParser that reads the settings file in KSC5601, the encoding of the dictionaries
 * that lie beside it.
 */
public class clsDOMParserEncoding extends DOMParser
{
	public static final String ENCODING = "KSC5601";

	public void parse(String fileName) throws SAXException, IOException
	{
		InputStreamReader reader = new InputStreamReader(new FileInputStream(fileName), ENCODING);
		try {
			InputSource source = new InputSource(reader);
			source.setSystemId(clsXMLParser.createURL(fileName).toString());
			super.parse(source);
		} catch (SAXException | IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		} finally {
			reader.close();
		}
	}
}
