/*
 * SAX handler that fills an UpdateInfo from the version and url elements of an update XML
 * document. startDocument creates a fresh UpdateInfo and startElement clears the text buffer.
 * characters appends to the buffer, and endElement stores it by tag name, ignoring case. getInfo
 * returns the result once parsing ends.
 */
package com.fenririo.springdict;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * UpdateXmlHandler ，用于处理更新信息的XML数据
 *
 */
public class UpdateXmlHandler extends DefaultHandler {
	/**
	 * 更新信息
	 */
	private UpdateInfo info;
	
	/**
	 * 文字
	 */
	private String text;

	public UpdateInfo getInfo() {
		return info;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The parser may deliver one element's text in several runs; endElement stores them all.
		text += new String(ch, start, length);
		
		super.characters(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Other element names are ignored; a repeated version or url tag overwrites the earlier
		// value.
		if (localName.equalsIgnoreCase("version")) {
			info.setVersion(text);
		} else if (localName.equalsIgnoreCase("url")) {
			info.setUrl(text);
		}
		
		super.endElement(uri, localName, name);
	}

	@Override
	public void startDocument() {
		info = new UpdateInfo();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		text = "";
		super.startElement(uri, localName, name, attributes);
	}
}
