/*
 * Writes and reads a small XML record whose root UDPDate holds date and MAC child elements.
 * Dom4jUDPDate builds the record as a string, and UPDDateXML2String parses such text back into a
 * map keyed by the same element names, so round trips depend on the shared constants.
 */
package manager;

import android.text.TextUtils;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class Dom4jManager {
	public static final String UPDDATE = "UDPDate";
	public static final String MAC = "MAC";
	public static final String DATE = "date";
	
	public static String Dom4jUDPDate(String dateStr,String macStr){
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement(UPDDATE);
		// Null or empty inputs become empty element text, so both children are always present in
		// the output.
		root.addElement(DATE).setText(TextUtils.isEmpty(dateStr)?"":dateStr);
		root.addElement(MAC).setText(TextUtils.isEmpty(macStr)?"":macStr);

		return root.asXML();
	}
	
	/**
	 * Never returns null: malformed XML makes read throw before anything is stored, and a root
	 * with another name is skipped, so both cases yield an empty map; children other than date and
	 * MAC are ignored.
	 */
	public static HashMap<String,String> UPDDateXML2String(String xmlStr){
		HashMap<String,String> xmlData = new HashMap<String,String>();
		Document doc = null;
		try {
			SAXReader reader = new SAXReader();
			// external entities resolve to nothing
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			doc = reader.read(new StringReader(xmlStr));
			Element root = doc.getRootElement();
			if (root.getName().equals(UPDDATE)){
				for (Iterator<?> iter =  root.elementIterator(); iter.hasNext();) {
					Element e1 = (Element) iter.next();
					if (e1.getName().equals(DATE)){
						// If a child name repeats, the later element's text overwrites the earlier
						// one in the map.
						xmlData.put(DATE, e1.getText());
					}else if (e1.getName().equals(MAC)){
						xmlData.put(MAC, e1.getText());
					}
				}
			}
			
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		return xmlData;
	}
	
	/**
	 * Runs a sample parse and discards the returned map.
	 */
	public static void main(String[] args){
		String xmlStr= "<UDPDate><date>123</date><MAC>00:00:5E:00:53:01</MAC></UDPDate>";
		
		UPDDateXML2String(xmlStr);
	}
}
