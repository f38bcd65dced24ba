/*
 * Base for HTML widgets made of other elements, holding a name, a disabled flag and a visibility
 * flag that subclasses read when they print.
 */
package vdm.framework.widgets.web;

/**
 * Widget composé d'autres éléments HTML.
 */
public abstract class AbstractCompositeHTMLWidget implements PrintableWidget {
	/**
	 * Starts empty rather than null.
	 */
	protected String name = "";
	protected boolean disabled = false;
	/**
	 * Visible and enabled by default until set otherwise.
	 */
	protected boolean visible = true;

	public String getName() {
		return name;
	}

	public void setName(String pName) {
		name = pName;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean pDisabled) {
		disabled = pDisabled;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}
}
