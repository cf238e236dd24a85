/*
 * Turns SAX events into path-based callbacks: each element's lowercased local name is pushed onto
 * a stack, and the stack joined with "/" gives paths such as
 * "manifest/organizations/organization". Subclasses implement openElement, called with the path
 * and attributes when an element starts, and closeElement, called with the same path and the
 * element's trimmed text when it ends. startDocument must run first, since it creates the stacks.
 */
package com.evtelix.content.utils.xml;

import com.evtelix.content.utils.Tools;

import java.io.CharArrayWriter;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Use this mapper as base to map easy the dataTO with the SAXParser
 */
public abstract class SAXEasyMapper extends DefaultHandler {

	/**
	 * Path of the innermost open element, rebuilt after each push and pop.
	 */
	String currentLocation;
	List locationList;
	List contentList;
	/**
	 * Writer of the most recently opened element; characters writes into it.
	 */
	CharArrayWriter currentContent;
	
	public abstract boolean closeElement(String location, String qname,
			String content);

	public abstract boolean openElement(String location, String qname,
			Attributes attributes);

	public void clean() {
		locationList = new LinkedList();
		contentList = new LinkedList();
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		clean();
	}
	
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attributes) throws SAXException {
		super.startElement(namespaceURI, localName, qName, attributes);
		// Lowercasing makes paths ignore case, so <Manifest> and <manifest> both give "manifest".
		locationList.add(localName.toLowerCase());
		currentLocation = Tools.list.join(locationList,"/");
		currentContent = new CharArrayWriter();
		contentList.add(currentContent);
		openElement(currentLocation,localName,attributes);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
			currentContent.write(ch, start, length);
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		// Cleaning content
		CharArrayWriter temp = (CharArrayWriter) contentList.remove(contentList.size() - 1);
		String value = temp.toString().trim();
		// Cleaning location
		locationList.remove(locationList.size() - 1);
		// currentLocation still names the closing element here and is only shortened afterwards,
		// so closeElement sees e.g. "manifest/organizations/organization" rather than its parent.
		closeElement(currentLocation,localName,value);
		currentLocation = Tools.list.join(locationList,"/");
	}
}
