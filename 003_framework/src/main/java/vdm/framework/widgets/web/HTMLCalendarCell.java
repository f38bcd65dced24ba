/*
 * Holds what HTMLCalendar needs to print one td of its grid: width, alignment, CSS class,
 * background colour, an optional mouse-over handler and raw content. It also holds the day number,
 * where 0 marks a cell outside the month. HTMLCalendar creates all 42 cells with the
 * seven-argument constructor and exposes them through getCell for per-day changes.
 */
package vdm.framework.widgets.web;

public class HTMLCalendarCell
{
	private int width ;
	private int dayNum ;
	private String bgColor ;
	private String style ;
	/**
	 * Raw HTML placed inside the td; the default &nbsp; keeps an empty cell rendered.
	 */
	private String content ;
	private int ligne ;
	private int colonne ;
	private String align ;
	private String onMouseOver ;
	
	public HTMLCalendarCell()	{
		width=75;
		bgColor="#FFFFFF";
		style="";
		content="&nbsp;";
		ligne=0;
		colonne=0;
		align="center";
		onMouseOver="";
		dayNum=0;
	}
	
	/**
	 * Chains to the no-argument constructor, so align and onMouseOver, which this form does not
	 * take, still start as center and the empty string.
	 */
	public HTMLCalendarCell(int pDayNum, String pContent, int pLigne, int pColonne, int pWidth, String pBgColor, String pStyle)	{
		this();
		width=pWidth;
		bgColor=pBgColor;
		style=pStyle;
		content=pContent;
		ligne=pLigne;
		colonne=pColonne;
		dayNum=pDayNum;
	}

	public String getBgColor()	{
		return bgColor;
	}

	public int getColonne()	{
		return colonne;
	}

	public String getContent()	{
		return content;
	}

	public int getLigne()	{
		return ligne;
	}

	public int getWidth()	{
		return width;
	}

	public String getStyle() {
		return style;
	}

	public void setBgColor(String bgColor)	{
		this.bgColor = bgColor;
	}

	public void setColonne(int colonne)	{
		this.colonne = colonne;
	}

	public void setContent(String content)	{
		this.content = content;
	}

	public void setLigne(int ligne)	{
		this.ligne = ligne;
	}

	public void setStyle(String style)	{
		this.style = style;
	}

	public void setWidth(int width)	{
		this.width = width;
	}
	
	public String getAlign() {
		return align;
	}
	public void setAlign(String pAlign) {
		align=pAlign;
	}
	public String getOnMouseOver() {
		return onMouseOver;
	}
	public void setOnMouseOver(String onMouseOver) {
		this.onMouseOver = onMouseOver;
	}
	public int getDayNum() {
		return dayNum;
	}
	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}
}
