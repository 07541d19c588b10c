/*
 * Serializable, read-only record of title, pic, content, editorContent and scrollClass, all
 * strings that start as null.
 */
package com.cyrirex.ruijin.domain;

import java.io.Serializable;

public class TImage implements Serializable {

	private String title;
	private String pic;
	private String content;
	private String editorContent;
	private String scrollClass;

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getContent() {
		return content;
	}

	public String getEditorContent() {
		return editorContent;
	}

	public String getScrollClass() {
		return scrollClass;
	}
}
