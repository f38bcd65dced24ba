/*
 * Stand-in for the IVR's call-back command that the call-back batch runs (BsCallBack): it reads the
 * BCC_CallBack XML it is handed and queues the call in appels.txt beside that file, one line a call:
 * number, day, time window, then the tags (civility, name, first name, e-mail, subject).
 */
package stubs.ivr;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

public class Ivr {

	public static void main(String[] args) throws Exception {
		File xml = new File(args[0]).getAbsoluteFile();
		Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
		XPath x = XPathFactory.newInstance().newXPath();
		String ligne = x.evaluate("concat(//Number,' ',//From/Day,'/',//From/Month,'/',//From/Year,' ',//From/Hour,':',//From/Minute,'-',//To/Hour,':',//To/Minute)", d);
		for (int i = 1; i <= 5; i++) {
			ligne += " " + x.evaluate("//Tag[" + i + "]/Value", d);
		}
		FileOutputStream out = new FileOutputStream(new File(xml.getParentFile(), "appels.txt"), true);
		out.write((ligne + "\n").getBytes("UTF-8"));
		out.close();
	}
}
