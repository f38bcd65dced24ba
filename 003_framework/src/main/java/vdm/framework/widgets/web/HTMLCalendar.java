/*
 * Renders one month as an HTML table: a header row with the month name, which can include the year
 * and previous/next links, then a row of French weekday names, then up to six week rows. The grid
 * is a fixed 6×7 array of HTMLCalendarCell. initCelulles builds it from the current date, and
 * printWidget only reads it. The setters for cell width, day colour and day style write both the
 * field and every existing cell. initCelulles copies those fields into the new cells, so they
 * survive setDate. Per-cell edits made through getCell are discarded when setDate rebuilds the
 * grid.
 */
package vdm.framework.widgets.web;

import vdm.framework.date.BasicDate;


public class HTMLCalendar extends AbstractCompositeHTMLWidget
{
	private BasicDate date ;
	private boolean disabled ;	
	private boolean visible ;	
	private String headerMonthYearBgColor ;	
	private String headerDayBgColor ;
	private String dayBgColor ; 
	private String headerMonthYearStyle ;
	private String headerDayStyle ;
	private String dayStyle ;
	private int cellWidth ;
	private int cellHeight ;
	private boolean navigationLinks ;
	private String linkBefore ;
	private String linkAfter ;
	private String linkStyle ;
    private boolean afficheAnnee ;

	private HTMLCalendarCell[][] cells ;
	
	/**
	 * Flat grid position (row * 7 + column) of day 1, taken from the day of week of the first of
	 * the month.
	 */
	private int firstDayIndex ;
	/**
	 * Holds the day count of the month, from 28 to 31. Day cells occupy flat positions
	 * firstDayIndex up to firstDayIndex + lastDayIndex - 1.
	 */
	private int lastDayIndex ;
    
    /**
     * 0 prints full weekday names, and a positive value prints that many leading letters. The
     * value must stay between 0 and 5, because Lundi, Mardi and Jeudi have five letters; a larger
     * or negative value makes substring throw StringIndexOutOfBoundsException.
     */
    private int nbLettresJour ;

	/**
	 * Defaults are set before initCelulles runs because new cells copy cellWidth, dayBgColor and
	 * dayStyle when they are created. Building the cells first would give them width 0 and null
	 * colour and style.
	 */
	private void init() {
        afficheAnnee = true;
		visible = true ;
		disabled = false ; 
		cellWidth = 70 ; 
		cellHeight = 25 ;
		headerMonthYearBgColor = "#FFFFFF" ;
		headerDayBgColor = "#FFFFFF" ;
		dayBgColor = "#FFFFFF" ;
		headerMonthYearStyle = "" ; 
		headerDayStyle = "" ; 
		dayStyle = "" ; 
        nbLettresJour = 0;
		linkBefore = linkAfter = linkStyle = "";
		navigationLinks = false ;
		initCelulles(); 
	}

	public HTMLCalendar() {
		date = new BasicDate();
		init();
	}

	public HTMLCalendar( BasicDate bDate ) {
		date = bDate ;
		init() ;
	}

	/**
	 * Builds the markup from the current fields and cells on every call. Only the two navigation
	 * hrefs are escaped; cell content is written as-is so entities such as the &nbsp; in blank
	 * cells keep working.
	 */
	public String printWidget()	{
		StringBuffer code = new StringBuffer( "" );
		code.append( "<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\">\n" ) ;
		code.append( "\t<tr height=\"" + cellHeight + "\">\n" ) ;
		// With navigation links the month cell spans 5 columns, so the two link cells plus the
		// month cell still add up to the 7 day columns below.
		int colspan = 7 ;
		if ( navigationLinks )	{
			colspan = 5 ;
			code.append( "\t\t<td bgcolor=\"" + headerMonthYearBgColor + "\" align=\"center\">\n\t\t\t<a href=\"" + escapeAttribute( linkBefore ) + "\" class=\"" + linkStyle + "\">&lt;&lt;&lt;</a>\n\t\t</td>" ) ;
		}
		code.append( "\t\t<td align=\"center\" class=\"" + headerMonthYearStyle + "\" bgcolor=\"" + headerMonthYearBgColor + "\" colspan=\"" + colspan + "\">\n" ) ;
		if (afficheAnnee)	
			code.append( "\t\t\t" + date.getMonthAlpha() + " " + date.getYear() + "\n" ) ;
		else	
			code.append( "\t\t\t" + date.getMonthAlpha() + "\n" ) ;
		code.append( "\t\t</td>\n" ) ;
		if ( navigationLinks )	{
			code.append( "\t\t<td bgcolor=\"" + headerMonthYearBgColor + "\" align=\"center\">\n\t\t\t<a href=\"" + escapeAttribute( linkAfter ) + "\" class=\"" + linkStyle + "\">&gt;&gt;&gt;</a>\n\t\t</td>" ) ;
		}		
		code.append( "\t</tr>\n" ) ;
		code.append( "\t<tr height=\"" + cellHeight + "\">\n" ) ;
        
        // The seven header cells run Monday to Sunday, so grid column 0 is Monday. Each cell holds
        // either the full name or its first nbLettresJour letters; for example, 3 gives Lun, Mar,
        // Mer.
        code.append( "\t\t<td align=\"center\" class=\"" + headerDayStyle + "\" bgcolor=\"" + headerDayBgColor + "\">\n" ) ;
		if (nbLettresJour == 0)
            code.append( "\t\t\tLundi\n" ) ;
        else
            code.append( "\t\t\t" + "Lundi".substring(0, nbLettresJour) + "\n" ) ;
        
        
		code.append( "\t\t</td>\n" ) ;
        code.append( "\t\t<td align=\"center\" class=\"" + headerDayStyle + "\" bgcolor=\"" + headerDayBgColor + "\">\n" ) ;
		if (nbLettresJour == 0)
            code.append( "\t\t\tMardi\n" ) ;
        else
            code.append( "\t\t\t" + "Mardi".substring(0, nbLettresJour) + "\n" ) ;

		code.append( "\t\t</td>\n" ) ;
        code.append( "\t\t<td align=\"center\" class=\"" + headerDayStyle + "\" bgcolor=\"" + headerDayBgColor + "\">\n" ) ;
		if (nbLettresJour == 0)
            code.append( "\t\t\tMercredi\n" ) ;
        else
            code.append( "\t\t\t" + "Mercredi".substring(0, nbLettresJour) + "\n" ) ;

		code.append( "\t\t</td>\n" ) ;
        code.append( "\t\t<td align=\"center\" class=\"" + headerDayStyle + "\" bgcolor=\"" + headerDayBgColor + "\">\n" ) ;
		if (nbLettresJour == 0)
            code.append( "\t\t\tJeudi\n" ) ;
        else
            code.append( "\t\t\t" + "Jeudi".substring(0, nbLettresJour) + "\n" ) ;

		code.append( "\t\t</td>\n" ) ;
        code.append( "\t\t<td align=\"center\" class=\"" + headerDayStyle + "\" bgcolor=\"" + headerDayBgColor + "\">\n" ) ;
		if (nbLettresJour == 0)
            code.append( "\t\t\tVendredi\n" ) ;
        else
            code.append( "\t\t\t" + "Vendredi".substring(0, nbLettresJour) + "\n" ) ;

		code.append( "\t\t</td>\n" ) ;
        code.append( "\t\t<td align=\"center\" class=\"" + headerDayStyle + "\" bgcolor=\"" + headerDayBgColor + "\">\n" ) ;
		if (nbLettresJour == 0)
            code.append( "\t\t\tSamedi\n" ) ;
        else
            code.append( "\t\t\t" + "Samedi".substring(0, nbLettresJour) + "\n" ) ;

		code.append( "\t\t</td>\n" ) ;
        code.append( "\t\t<td align=\"center\" class=\"" + headerDayStyle + "\" bgcolor=\"" + headerDayBgColor + "\">\n" ) ;
		if (nbLettresJour == 0)
            code.append( "\t\t\tDimanche\n" ) ;
        else
            code.append( "\t\t\t" + "Dimanche".substring(0, nbLettresJour) + "\n" ) ;

		code.append( "\t\t</td>\n" ) ;
		code.append( "\t</tr>\n" ) ;
		// Days fill positions contiguously, so a row after row 0 whose first cell is blank lies
		// wholly past the month's end. Example: firstDayIndex 3 with 30 days fills positions 3–32.
		// Row 4 starts with day 26 and prints, while row 5 starts at position 35, is blank and is
		// skipped.
		for ( int i = 0 ; i < 6 ; i ++ )	{
				// skip trailing empty weeks, but always print the first one
				if ( cells[i][0].getDayNum() == 0 && i != 0)	
					continue ;
			code.append( "\t<tr height=\"" + cellHeight + "\">\n" ) ;
			for ( int j = 0 ; j < 7 ; j ++ )	{
				HTMLCalendarCell cell = cells[i][j] ;
				code.append( "\t\t<td width=\"" + cell.getWidth() + "\" align=\"" + cell.getAlign() + "\" class=\"" + cell.getStyle() + "\" bgcolor=\"" + cell.getBgColor() + "\"" ) ;
				// onMouseOver is compared with equals, so a cell with no handler must hold the
				// empty string, not null.
				if ( !cell.getOnMouseOver().equals("") )	{
					code.append( " onMouseOver=\"" + cell.getOnMouseOver() + "\" " ) ;
				}
				code.append( ">\n" ) ;
				code.append( "\t\t\t" + cell.getContent() + "\n" ) ;
				code.append( "\t\t</td>\n" ) ;
			}
			code.append( "\t</tr>\n" ) ;
		}
		code.append( "</table>\n" ) ;
		return code.toString() ;
	}

	/**
	 * Replaces the five characters that can end or break a quoted attribute with entities; for
	 * example, a&b"c becomes a&amp;b&quot;c. A null input returns null, which string concatenation
	 * then writes as the text null.
	 */
	private static String escapeAttribute( String s )	{
		if ( s == null )
			return null ;
		StringBuffer sb = new StringBuffer( s.length() ) ;
		for ( int i = 0 ; i < s.length() ; i ++ )	{
			char c = s.charAt( i ) ;
			switch ( c )	{
				case '&' : sb.append( "&amp;" ) ; break ;
				case '<' : sb.append( "&lt;" ) ; break ;
				case '>' : sb.append( "&gt;" ) ; break ;
				case '"' : sb.append( "&quot;" ) ; break ;
				case '\'' : sb.append( "&#39;" ) ; break ;
				default : sb.append( c ) ;
			}
		}
		return sb.toString() ;
	}

	public boolean isDisabled()	{
		return disabled;
	}

	public void setDisabled(boolean pDisabled)	{
		disabled = pDisabled;
	}

	public boolean isVisible()	{
		return visible;
	}

	public void setVisible(boolean pVisible)	{
		visible = pVisible;
	}

	public int getMonth()	{
		return date.getMonth();
	}

	public int getYear() {
		return date.getYear();
	}
				
	public String getHeaderDayBgColor()	{
		return headerDayBgColor;
	}
	
	public String getHeaderDayStyle()	{
		return headerDayStyle;
	}
	
	public String getHeaderMonthYearBgColor()	{
		return headerMonthYearBgColor;
	}
	
	public String getHeaderMonthYearStyle()	{
		return headerMonthYearStyle;
	}
	
	public void setHeaderDayBgColor( String headerDayBgColor )	{
		this.headerDayBgColor = headerDayBgColor;
	}
	
	public void setHeaderDayStyle( String headerDayStyle )	{
		this.headerDayStyle = headerDayStyle;
	}

	public void setHeaderMonthYearBgColor( String headerMonthYearBgColor )	{
		this.headerMonthYearBgColor = headerMonthYearBgColor;
	}
	
	public void setHeaderMonthYearStyle( String headerMonthYearStyle )	{
		this.headerMonthYearStyle = headerMonthYearStyle;
	}

	public String getDayBgColor() {
		return dayBgColor ;
	}

	public String getDayStyle() {
		return dayStyle ;
	}

	/**
	 * Writes the colour into all 42 cells, replacing any colour set earlier on a single cell
	 * through getCell.
	 */
	public void setDayBgColor( String dayBgColor ) {
		this.dayBgColor = dayBgColor ;
		for ( int i = 0 ; i < 6 ; i ++ )	{
			for ( int j = 0 ; j < 7 ; j ++ )	{
				HTMLCalendarCell cell = cells[i][j] ;
				cell.setBgColor( dayBgColor ) ;
			}
		}
	}

	/**
	 * Like setDayBgColor, overwrites the style of all 42 cells, including styles set on individual
	 * cells.
	 */
	public void setDayStyle( String dayStyle ) {
		this.dayStyle = dayStyle ;
		for ( int i = 0 ; i < 6 ; i ++ )	{
			for ( int j = 0 ; j < 7 ; j ++ )	{
				HTMLCalendarCell cell = cells[i][j] ;
				cell.setStyle( dayStyle ) ;
			}
		}
	}

	/**
	 * Rebuilds the grid from date. It finds where day 1 falls and how many days the month has,
	 * numbers the cells in that span 1, 2, 3 and so on, and fills every other cell with &nbsp; and
	 * day number 0.
	 */
	private void initCelulles()	{
		// Uses the first of the date's month at midnight, so getDayOfWeek reports the weekday of
		// day 1 whatever day date itself holds.
		BasicDate tmp = new BasicDate( date.getYear(), date.getMonth(), 1, 0, 0, 0 ) ;
		firstDayIndex = tmp.getDayOfWeek() ;

		// A year divisible by 4 gets a 29-day February, except century years not divisible by 400.
		if ( date.getMonth() == 2 && date.getYear()%4 == 0 && ( date.getYear()%100 != 0 || date.getYear()%400 == 0 ) )	{
			lastDayIndex = 29 ;
		}
		else	{
			// Months 4, 6, 9 and 11 get 30 days; any other month number other than 2 falls through
			// to 31.
			if ( date.getMonth() == 2 )	{
				lastDayIndex = 28 ;
			}
			else	{
				if ( date.getMonth() == 4 || date.getMonth() == 6 || date.getMonth() == 9 || date.getMonth() == 11 )	{
					lastDayIndex = 30 ;
				}
				else	{
					lastDayIndex = 31 ;			
				}
			}
		}

		// Six rows are needed. For example, a 31-day month starting in the last column needs
		// positions 6 to 36, and row 5 begins at position 35.
		cells = new HTMLCalendarCell[6][7] ;
      int count = 1 ;

		for ( int i = 0 ; i < 6 ; i ++ )	{
			for ( int j = 0 ; j < 7 ; j ++ )	{
				HTMLCalendarCell cell = new HTMLCalendarCell( 0, "", i, j, cellWidth, dayBgColor, dayStyle ) ;
				// Example: firstDayIndex 2 with 28 days puts day cells at positions 2 to 29. Cell
				// (0,2) is day 1, and cell (4,1), at position 29, is day 28.
				if ( i * 7 + j >= firstDayIndex && i * 7 + j < lastDayIndex + firstDayIndex )	{
					cell.setContent(String.valueOf(count)) ;
					cell.setDayNum(count) ;
					count ++ ;
				}
				else	{
					cell.setContent("&nbsp;") ;
					cell.setDayNum(0) ;
				}				
				cells[i][j] = cell ;
			}
		}
	}

	/**
	 * Scans the grid in row order for the first cell with that day number. Passing 0 returns the
	 * first blank cell. A number not in the month returns the last cell scanned, cells[5][6],
	 * rather than null.
	 */
	public HTMLCalendarCell getCell( int pDayNum )	{
		HTMLCalendarCell cell = null ;
		for ( int i = 0 ; i < 6 ; i ++ )	{
			for ( int j = 0 ; j < 7 ; j ++ )	{
				cell = cells[i][j] ;
				if (cell.getDayNum() == pDayNum)
					return cell ;
			}
		}
		return cell ;
	}
	
	/**
	 * There is no bounds check: ligne must be 0–5 and colonne 0–6, otherwise
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public HTMLCalendarCell getCell( int ligne, int colonne )	{
		return cells[ligne][colonne] ;
	}

	public int getCellWidth()	{
		return cellWidth;
	}

	/**
	 * Updates the field, so cells built later use the new width, and every existing cell.
	 */
	public void setCellWidth( int pCellWidth )	{
		cellWidth = pCellWidth;
		for ( int i = 0 ; i < 6 ; i ++ )	{
			for ( int j = 0 ; j < 7 ; j ++ )	{
				HTMLCalendarCell cell = cells[i][j] ;
				cell.setWidth( cellWidth ) ;
			}
		}
	}
	
	public int getCellHeight() {
		return cellHeight ;
	}

	/**
	 * Height is read only when each tr is printed, so unlike width it needs no pass over the
	 * cells.
	 */
	public void setCellHeight(int cellHeight) {
		this.cellHeight = cellHeight ;
	}

    public void setNbLettresJour(int nbLettresJour) {
        this.nbLettresJour = nbLettresJour;
    }

    public int getNbLettresJour() {
        return nbLettresJour;
    }

	public String getLinkBefore()	{
		return linkBefore ;
	}
	
	public String getLinkAfter() {
		return linkAfter ;
	}

	public void setLinkAfter( String linkAfter ) {
		this.linkAfter = linkAfter ;
	}

	public void setLinkBefore( String linkBefore ) {
		this.linkBefore = linkBefore ;
	}

	public boolean isNavigationLinks() {
		return navigationLinks ;
	}

	public void setNavigationLinks( boolean navigationLinks ) {
		this.navigationLinks = navigationLinks ;
	}

	public String getLinkStyle() {
		return linkStyle ;
	}

	public void setLinkStyle( String linkStyle ) {
		this.linkStyle = linkStyle ;
	}

	public String getName() {
		return "" ;
	}
    
    public boolean isAfficheAnnee() {
        return afficheAnnee;
    }
    public void setAfficheAnnee(boolean afficheAnnee) {
        this.afficheAnnee = afficheAnnee;
    }

    public BasicDate getDate() {
        return date;
    }
    /**
     * The grid is rebuilt because day placement depends on the month. Contents, alignments and
     * mouse-over handlers set earlier through getCell are lost, while width, colour and style are
     * reapplied from the fields.
     */
    public void setDate(BasicDate date) {
        this.date = date;
        initCelulles();
    }
}
