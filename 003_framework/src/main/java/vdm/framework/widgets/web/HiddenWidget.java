/*
 * Produces a single hidden form input from a name and a value, escaping both so quotes or angle
 * brackets in them cannot end the attribute.
 */
package vdm.framework.widgets.web;


public class HiddenWidget extends AbstractBasicHTMLWidget
{
	protected String value ;

	public HiddenWidget()	{
		super() ;
		value = "" ;
	}

	/**
	 * name is inherited state. A null name or value goes through escapeAttribute as null, and
	 * concatenation then prints the text null.
	 */
	public HiddenWidget( String pName, String pValue )	{
		name = pName ;
		value = pValue ;
	}

	public String printWidget()	{
		String str = "<input type=\""+"HIDDEN"+"\" name=\""+ escapeAttribute( name ) +"\" value=\""+ escapeAttribute( value ) +"\">" ;
		return str ;
	}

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


	public void setValue(String pValue)	{
		value=pValue ;
	}

	public String getValue()
	{
		return value ;
	}
}
