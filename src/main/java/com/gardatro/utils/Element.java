/*
 * Models a node of a parsed XML tree as a tag, a text and an ordered child list, and looks nodes
 * up by tag. Both get and set go through find, so a lookup or update can match this node itself as
 * well as one of its children.
 */
package com.gardatro.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * xml文档对应树结构中的节点
 * 
 * 
 */
public class Element {

	private String mTag;
	private String mText;
	private List<Element> mChildren;

	public Element(String pTag) {
		mChildren = new ArrayList<Element>();
		mTag = "";
		mText = "";

		if (pTag != null) {
			mTag = pTag;
		}
	}

	public Element(String pTag, String pText) {
		mChildren = new ArrayList<Element>();
		mTag = "";
		mText = "";

		// Tag and text are kept only when both are non-null; otherwise both stay empty strings.
		if (pTag != null && pText != null) {
			mTag = pTag;
			mText = pText;
		}
	}

	/**
	 * 查找子类
	 * 
	 * @param tag
	 * @return
	 */
	public Element find(String tag) {
		// Matching ignores case and checks this node before any child, so the first hit in child
		// order wins; no match gives null.
		if (mTag.equalsIgnoreCase(tag)) {
			return this;
		}

		if (mChildren == null || mChildren.isEmpty()) {
			return null;
		}

		Iterator<Element> it = mChildren.iterator();
		Element element;
		do {
			if (!it.hasNext()) {
				return null;
			}

			element = it.next();
		} while (element.find(tag) == null);

		return element;
	}

	/**
	 * 根据tag查找相应节点的内容,查找不到返回空串
	 * 
	 * @param tag
	 * @return
	 */
	public String get(String tag) {

		Element element = find(tag);
		return element != null ? element.getText() : "";
	}

	/**
	 * 返回子节点列表
	 * 
	 * @return
	 */
	public List<Element> getChildren() {
		return mChildren;
	}

	/**
	 * 返回tag
	 * 
	 * @return
	 */
	public String getTag() {
		return mTag;
	}

	/**
	 * 返回text
	 * 
	 * @return
	 */
	public String getText() {
		return mText;
	}

	/**
	 * 判断是不是叶子节点
	 * 
	 * @return
	 */
	public boolean isLeaf() {
		return mChildren == null || mChildren.size() == 0;
	}

	/**
	 * 设置子节点的值
	 * 
	 * @param tag
	 * @param text
	 */
	public void set(String tag, String text) {
		Element element = find(tag);
		if (element == null) {
			// An unmatched tag is appended as a new leaf child; a matched node, possibly this one,
			// gets its text replaced, and a null text leaves it unchanged.
			mChildren.add(new Element(tag, text));
		} else {
			element.setText(text);
		}
	}

	/**
	 * 设置tag
	 * 
	 * @param pTag
	 */
	public void setTag(String pTag) {
		if (pTag != null) {
			mTag = pTag;
		}
	}

	/**
	 * 设置text
	 * 
	 * @param pText
	 */
	public void setText(String pText) {
		if (pText != null) {
			mText = pText;
		}
	}
}
