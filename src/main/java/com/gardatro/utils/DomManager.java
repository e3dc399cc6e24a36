package com.gardatro.utils;

import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads XML into the Element tree.
 */
public class DomManager {

	/**
	 * The tree rooted at the document element, leaf text trimmed; null on null or malformed XML.
	 */
	public static Element parseData(String xml) {
		if (xml == null) {
			return null;
		}
		try {
			Node root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
			return toElement(root);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Element toElement(Node node) {
		Element element = new Element(node.getNodeName());
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				element.getChildren().add(toElement(child));
			}
		}
		if (element.isLeaf()) {
			element.setText(node.getTextContent().trim());
		}
		return element;
	}
}
