/*
 * Fetches XML feeds over the network, parses them into DOM trees with external entities turned
 * off, and turns their item elements into ItemModel lists. parseCommonNews and parseVideoXml read
 * at most 15 items each and take title, pubDate and link as plain text. They strip markup from the
 * description to get a thumbnail path and a short description. The first builds body and body
 * image from guid, while the second reuses the description for both. parseForWelcome takes only
 * titles from a fixed address, and convert reformats a GMT date string.
 */
package com.zalrira.android.parser;

import com.zalrira.android.model.ItemModel;
import com.zalrira.android.util.ConnectionUtil;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser  {


	/**
	 * The pattern has no zone field, and any trailing " GMT" is ignored. Fields are read as GMT
	 * and the result is shown in the device locale. Day and month names parse in the default
	 * locale. A date that does not parse is returned as it came.
	 */
	static String convert(String date_in) 
	{   
		Date date = null;
		SimpleDateFormat input = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss");
		// The format and calendar are built per call, since SimpleDateFormat holds mutable state
		// and is not safe to share across threads.
		Calendar c = Calendar.getInstance(new SimpleTimeZone(0,"GMT"));
		input.setCalendar(c);

		try {
			date = input.parse(date_in);
		} catch (ParseException pe) {
			pe.printStackTrace();
			return date_in;
		}
		return date.toLocaleString();
	}
	
	// Turns off external entity resolution where the parser supports it
	private static void disableExternalEntities(DocumentBuilderFactory factory) {
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException ignored) {
		}
		// This is set whether or not the features above were accepted; it leaves references to
		// declared entities as EntityReference nodes instead of replacing them with their text.
		factory.setExpandEntityReferences(false);
	}
	
	/**
	 * Reads at most 15 items. Each item needs title, pubDate, link, description and guid, each
	 * with a text child. Otherwise a NullPointerException fails the whole
	 * feed.
	 */
	public static List<ItemModel> parseCommonNews(String feedUrl) throws Exception {
		
		try	{
			// A malformed address throws MalformedURLException here, which the outer catch prints
			// and rethrows.
			URL url = new URL(feedUrl);
			
			//create the factory
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			disableExternalEntities(domFactory);
			//create a document builder
			DocumentBuilder db = domFactory.newDocumentBuilder();
			
			Document doc;
			// try-with-resources closes the stream once parse returns or throws, before the DOM is
			// walked.
			try (InputStream stream = url.openStream()) {
				doc = db.parse(new InputSource(stream));
			}
			//normalize text representation
			doc.getDocumentElement().normalize();
			
			List<ItemModel> itemModelList = new ArrayList<ItemModel>();
			NodeList nodeList = doc.getElementsByTagName("item");
			
			int size =0;
			// The cap keeps the first items in document order: 20 items give 15, 7 give 7, and
			// none give an empty list.
			if(nodeList.getLength() >= 15)
				size = 15;
			else
				size = nodeList.getLength();
			
			for (int i = 0; i < size; i++) {
				
				ItemModel itemModel = new ItemModel();
				
				Element itemElement = (Element) nodeList.item(i);
				
				// getElementsByTagName searches all descendants, so item(0) is the first match in
				// document order. normalize() above merged adjacent text nodes, so the first child
				// holds the whole text when the element contains only text.
				NodeList nameList = itemElement.getElementsByTagName("title");
				nameList = nameList.item(0).getChildNodes();
				itemModel.setTitle(nameList.item(0).getNodeValue().trim());
				
				NodeList pubDateList = itemElement.getElementsByTagName("pubDate");
				pubDateList = pubDateList.item(0).getChildNodes();
				itemModel.setPublishDate(pubDateList.item(0).getNodeValue().trim());
				
				NodeList linkList = itemElement.getElementsByTagName("link");
				linkList = linkList.item(0).getChildNodes();
				itemModel.setLink(linkList.item(0).getNodeValue().trim());
				
				NodeList descriptionList = itemElement.getElementsByTagName("description");
				descriptionList = descriptionList.item(0).getChildNodes();
				try
				{
					String full = descriptionList.item(0).getNodeValue().trim();
					// The order matters. "&nbsp;" must go before every "&" is removed, or "nbsp;"
					// stays behind. For example, "&rsquo;" becomes "&'" and then "'".
					full  = full.replace("</p>","").replace("<p style=\"text-align: justify;\">","").replace("<p>","").replace("&nbsp;"," ").replace("rsquo;","'").replace("&","");
					// index is the end of the "<img" tag, and the description is the text after it.
					// The offset 10 skips "<img src=\"", and index-2 drops the tag's last two
					// characters. Text without "<img" throws and falls to the catch below.
					int first = full.indexOf("<img");
					int index = full.indexOf(">", first)+1;
					int indexFull = full.length();
					// Spaces in the thumbnail path become %20 so it can go into a URL.
					itemModel.setThumbNailPath(full.substring(first, index-2).substring(10).trim().replace(" ", "%20"));
					
					// len counts the "..." suffix. 96 characters of text give 99 and are kept
					// whole with the suffix, while 150 give 153 and are cut to their first 99
					// characters, so the suffix is lost.
					int len = (full.substring(index,indexFull).replace("zwj;","")+"...").length();
					
					if(len < 100)
						itemModel.setDesc((full.substring(index,indexFull).replace("zwj;","")+"..."));
					else
						itemModel.setDesc((full.substring(index,indexFull).replace("zwj;","")+"...").substring(0, 99));
				}
				catch (Exception e) {
					
					// This is reached when the description has no "<img" or any step above throws.
					// It redoes the same clean-up on the raw text, also dropping "zwj;", and
					// applies the same 100-character rule; no thumbnail is taken.
					int len = (descriptionList.item(0).getNodeValue().trim().replace("</p>","").replace("<p style=\"text-align: justify;\">","").replace("<p>","").replace("&nbsp;"," ").replace("rsquo;","'").replace("&","").replace("zwj;","")+"...").length();
					
					if(len < 100)
						itemModel.setDesc((descriptionList.item(0).getNodeValue().trim().replace("</p>","").replace("<p style=\"text-align: justify;\">","").replace("<p>","").replace("&nbsp;"," ").replace("rsquo;","'").replace("&","").replace("zwj;","")+"..."));			//description without src path
					else
						itemModel.setDesc((descriptionList.item(0).getNodeValue().trim().replace("</p>","").replace("<p style=\"text-align: justify;\">","").replace("<p>","").replace("&nbsp;"," ").replace("rsquo;","'").replace("&","").replace("zwj;","")+"...").substring(0,99));			//description without src path
					
					itemModel.setThumbNailPath("");				//thumb nail path
				}
				
				
				// The guid text is treated as the HTML body, from which an image path is pulled
				// and the inline img tag removed.
				NodeList guidList = itemElement.getElementsByTagName("guid");
				guidList = guidList.item(0).getChildNodes();
				
				//image and body extraction
				String body = guidList.item(0).getNodeValue().trim();
				
				//Extract image path
				try
				{
					// The path runs from after "src=\"" to ".jpg". A missing src or ".jpg", or a
					// reversed order, throws and reaches the catch.
					int index = body.indexOf("src=\"");
					// For example, a body holding src="/p/a b.jpg" gives the substring src="/p/a
					// b, then /p/a b once the 5-character prefix is skipped, and finally the site
					// host followed by /p/a%20b.jpg.
					int index2 = body.indexOf(".jpg");
					String imgpath = body.substring(index,index2).substring(5);
					imgpath = "http://www.wellness-portal.example"+imgpath+".jpg";
					imgpath = imgpath.replace(" ", "%20");
					
					itemModel.setBodyImage(imgpath);
					
					// The +5 keeps the whole t" /> ending inside the removed span. When "<img
					// class=" is absent, substring(-1, …) throws and the catch stores the body
					// with only the empty paragraphs stripped, while bodyImage stays as set above.
					int first=body.indexOf("<img class=");
					String remove = body.substring(first,body.indexOf("t\" />")+5);
					body = body.replace(remove,"");
					// An empty plain paragraph becomes a space, while the justified empty
					// paragraph below is removed outright.
					remove = "<p>&nbsp;</p>";
					body = body.replace(remove," ");
					remove = "<p style=\"text-align: justify;\">&nbsp;</p>";
					body = body.replace(remove,"");
					
					itemModel.setBody(body);
					
				}
				catch(Exception e)
				{
					// Neither pattern contains the other, so doing these two replacements in the
					// reverse order of the try block gives the same body.
					String remove = "<p style=\"text-align: justify;\">&nbsp;</p>";
					body = body.replace(remove,"");
					
					remove = "<p>&nbsp;</p>";
					body = body.replace(remove," ");
					
					itemModel.setBody(body);
				}
				
				itemModelList.add(itemModel);
			}
			
			return itemModelList;
		}
		catch (Exception e) {
			// The stack trace is printed and the same exception object is rethrown, so callers see
			// its original type and never get a partial list.
			e.printStackTrace();
			throw e;
		}

	}	
	
	
	/**
	 * Downloads and caps items exactly like parseCommonNews, but takes body and body image from
	 * the description instead of guid, so guid is never read.
	 */
	public static List<ItemModel> parseVideoXml(String feedUrl) throws Exception {
		
		try	{
			URL url = new URL(feedUrl);
			
			//create the factory
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			disableExternalEntities(domFactory);
			//create a document builder
			DocumentBuilder db = domFactory.newDocumentBuilder();
			
			Document doc;
			try (InputStream stream = url.openStream()) {
				doc = db.parse(new InputSource(stream));
			}
			//normalize text representation
			doc.getDocumentElement().normalize();
			
			List<ItemModel> itemModelList = new ArrayList<ItemModel>();
			NodeList nodeList = doc.getElementsByTagName("item");
			
			int size =0;
			if(nodeList.getLength() >= 15)
				size = 15;
			else
				size = nodeList.getLength();
			
			for (int i = 0; i < size; i++) {
				
				ItemModel itemModel = new ItemModel();
				
				Element itemElement = (Element) nodeList.item(i);
				
				NodeList nameList = itemElement.getElementsByTagName("title");
				nameList = nameList.item(0).getChildNodes();
				itemModel.setTitle(nameList.item(0).getNodeValue().trim());
				
				NodeList pubDateList = itemElement.getElementsByTagName("pubDate");
				pubDateList = pubDateList.item(0).getChildNodes();
				itemModel.setPublishDate(pubDateList.item(0).getNodeValue().trim());
				
				NodeList linkList = itemElement.getElementsByTagName("link");
				linkList = linkList.item(0).getChildNodes();
				itemModel.setLink(linkList.item(0).getNodeValue().trim());
				
				NodeList descriptionList = itemElement.getElementsByTagName("description");
				descriptionList = descriptionList.item(0).getChildNodes();
				try
				{
					String full = descriptionList.item(0).getNodeValue().trim();
					full  = full.replace("</p>","").replace("<p style=\"text-align: justify;\">","").replace("<p>","").replace("&nbsp;"," ").replace("rsquo;","'").replace("&","");
					int first = full.indexOf("<img");
					int index = full.indexOf(">", first)+1;
					int indexFull = full.length();
					itemModel.setThumbNailPath(full.substring(first, index-2).substring(10).trim().replace(" ", "%20"));
					// The body image is the same path as the thumbnail.
					itemModel.setBodyImage(full.substring(first, index-2).substring(10).trim().replace(" ", "%20"));
					
					int len = (full.substring(index,indexFull).replace("zwj;","")+"...").length();
					
					if(len < 100)
					{
						itemModel.setDesc((full.substring(index,indexFull).replace("zwj;","")+"..."));
						// The body keeps the full cleaned text plus "...", while the description
						// is cut to 99 characters once len reaches 100.
						itemModel.setBody((full.substring(index,indexFull).replace("zwj;","")+"..."));
					}
					else
					{
						itemModel.setDesc((full.substring(index,indexFull).replace("zwj;","")+"...").substring(0, 99));
						itemModel.setBody((full.substring(index,indexFull).replace("zwj;","")+"..."));
					}
				}
				catch (Exception e) {
					
					int len = (descriptionList.item(0).getNodeValue().trim().replace("</p>","").replace("<p style=\"text-align: justify;\">","").replace("<p>","").replace("&nbsp;"," ").replace("rsquo;","'").replace("&","").replace("zwj;","")+"...").length();
					
					if(len < 100)
						itemModel.setDesc((descriptionList.item(0).getNodeValue().trim().replace("</p>","").replace("<p style=\"text-align: justify;\">","").replace("<p>","").replace("&nbsp;"," ").replace("rsquo;","'").replace("&","").replace("zwj;","")+"..."));			//description without src path
					else
						itemModel.setDesc((descriptionList.item(0).getNodeValue().trim().replace("</p>","").replace("<p style=\"text-align: justify;\">","").replace("<p>","").replace("&nbsp;"," ").replace("rsquo;","'").replace("&","").replace("zwj;","")+"...").substring(0,99));			//description without src path
				
					// Without an image, the body still gets the full cleaned text, and both image
					// paths are set to empty strings rather than left unset.
					itemModel.setBody((descriptionList.item(0).getNodeValue().trim().replace("</p>","").replace("<p style=\"text-align: justify;\">","").replace("<p>","").replace("&nbsp;"," ").replace("rsquo;","'").replace("&","").replace("zwj;","")+"..."));			//body without src path
					itemModel.setThumbNailPath("");
					itemModel.setBodyImage("");
				}
				
				itemModelList.add(itemModel);
			}
			
			return itemModelList;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	
	/**
	 * Reads every item with no cap, taking the text of each item's title element.
	 */
	public static List<ItemModel> parseForWelcome() throws Exception {

		try	{
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			disableExternalEntities(documentBuilderFactory);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			
			Document document;
			// The response is parsed straight from the stream, which try-with-resources closes
			// afterward; unlike the feed parsers, no normalize() call follows.
			try (InputStream stream = ConnectionUtil.openHttpConnection("http://feeds.media-partner.example//topnews.jsp?count=4")) {
				document = documentBuilder.parse(stream);
			}
			NodeList nodeList = document.getDocumentElement().getElementsByTagName(
					"item");
			
			List<ItemModel> itemModelList = new ArrayList<ItemModel>();
			
			for(int i=0; i< nodeList.getLength(); i++) {
				
				ItemModel itemModel = new ItemModel();
				
				Node node = nodeList.item(i);				
				// An item without a title makes item(0) null, and getNodeValue then throws on it,
				// failing the whole call.
				Element title = (Element)((Element)node).getElementsByTagName("title").item(0);
				
				itemModel.setTitle(XMLParser	
						.getNodeValue(title).trim());
				itemModelList.add(itemModel);
			}
			return itemModelList;
		} catch (Exception e) {
			// Rethrown without printing a stack trace, unlike the two feed parsers.
			throw e;
		} 
	}

	/**
	 * Joins the values of the element's direct children and skips nodes whose value is null, which
	 * includes child elements. So <title>A<b>B</b>C</title> gives "AC" and an empty element gives
	 * "". Because text nodes are joined, the missing normalize() in parseForWelcome does not split
	 * titles.
	 */
	private static String getNodeValue(Element element) {
		NodeList childList = element.getChildNodes();
		String value = "";
		if (null != childList && childList.getLength() > 0) {
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < childList.getLength(); i++) {
				Node node = childList.item(i);	 
				if(null != node && null != node.getNodeValue())
					stringBuilder.append(node.getNodeValue());
			}
			value = stringBuilder.toString();
		}
		return value;
	}
	
}
