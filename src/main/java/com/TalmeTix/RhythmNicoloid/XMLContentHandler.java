/*
 * Parses an XML document through SAX callbacks. Elements such as postion, information, line, time
 * and hits open a new ButtonContact. m1 to m4 inside it fill its line, hit and value fields, and
 * closing postion appends it to the list from getButtonContacts. The text of soundname, beat,
 * start, ttb and delay goes into static PublicData fields. The num attributes of hits and time are
 * appended to PublicData.Hits and PublicData.Timer, which this class never clears. Text builds up
 * in temp across characters calls and is parsed in endElement.
 */
package com.TalmeTix.RhythmNicoloid;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLContentHandler extends DefaultHandler {

	 private List<ButtonContact> buttoncontacts;
	 private ButtonContact buttoncontact;
	 private String preTag;
	 /**
	  * Reset to empty after each value element is parsed, so the text of one element does not run
	  * into the next.
	  */
	 private String temp;

	 public XMLContentHandler() {
	  super();
	  temp = "";
	 }

	 @Override
	 public void startDocument() throws SAXException {
	  // The list is replaced each time a document starts, so getButtonContacts returns only the last
	  // parsed document's entries, and null before any parse.
	  buttoncontacts = new ArrayList<ButtonContact>();
	 }

	 @Override
	 public void characters(char[] ch, int start, int length) throws SAXException {
	  // Text is kept only while a contact is open, so value elements must sit inside an element
	  // that opens one. A parser may split one text node over several calls, so the pieces are
	  // joined: 1 then 20 gives temp 120.
	  if (null != buttoncontact) {
	   String data = new String(ch, start, length);
	   if ("m1".equals(preTag) || "m2".equals(preTag) 
	     || "m3".equals(preTag) || "m4".equals(preTag)
	     || "soundname".equals(preTag) || "beat".equals(preTag)
	     || "ttb".equals(preTag) || "start".equals(preTag)
	     || "delay".equals(preTag))
	    temp = temp + data;
	  }
	 }

	 @Override
	 public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	  if ("postion".equals(localName) || "information".equals(localName) 
	    || "line".equals(localName) || "time".equals(localName)||"hits".endsWith(localName)) {
	   // This replaces the current contact, so an earlier one that was never closed by postion is
	   // dropped without being added.
	   buttoncontact = new ButtonContact();
	   if("hits".equals(localName)){
		 // A num attribute that is missing or not an integer makes parseInt throw
		 // NumberFormatException, which propagates out of the parse.
		 PublicData.Hits.add(Integer.parseInt(attributes.getValue("num")));   
	   }
	   if("time".equals(localName)){
	    PublicData.Timer.add(Integer.parseInt(attributes.getValue("num")));
	   }
	  }
	  else if("m1".equals(localName)){
	    // m1 to m4 need a contact that is already open. Each reads its line and hit attributes as
	    // integers.
	    buttoncontact.setline1(Integer.parseInt(attributes.getValue("line")));
	    buttoncontact.sethit1(Integer.parseInt(attributes.getValue("hit")));
	   }
	   else if("m2".equals(localName)){
	    buttoncontact.setline2(Integer.parseInt(attributes.getValue("line")));
	    buttoncontact.sethit2(Integer.parseInt(attributes.getValue("hit")));
	   }
	   else if("m3".equals(localName)){
	    buttoncontact.setline3(Integer.parseInt(attributes.getValue("line")));
	    buttoncontact.sethit3(Integer.parseInt(attributes.getValue("hit")));
	   }
	   else if("m4".equals(localName)){
	    buttoncontact.setline4(Integer.parseInt(attributes.getValue("line")));
	    buttoncontact.sethit4(Integer.parseInt(attributes.getValue("hit")));
	   }

	   // This runs for every element, containers included, so preTag names the latest start tag.
	   preTag = localName;
	}

	 @Override
	 public void endElement(String uri, String localName, String qName) throws SAXException {
	   if (null != buttoncontact && "soundname".equals(localName)) {
	    PublicData.soundname = temp;
	    temp = "";
	   } else if (null!= buttoncontact&& "beat".equals(localName)) {
	    // Only beat is parsed as a float. start, ttb, delay and m1 to m4 need integer text, and
	    // empty text makes the parse throw.
	    PublicData.beat = Float.parseFloat(temp);
	    temp = "";
	   } else if (null!= buttoncontact&& "start".equals(localName)) {
	    PublicData.start = Integer.parseInt(temp);
	    temp = "";
	   }
	   else if (null!= buttoncontact&& "ttb".equals(localName)) {
	    PublicData.ttb = Integer.parseInt(temp);
	    temp = "";
	   }
	   else if (null!= buttoncontact&& "delay".equals(localName)) {
	    PublicData.delay = Integer.parseInt(temp);
	    temp = "";
	   }
	   else if (null!= buttoncontact&& "m1".equals(localName)) {
	    buttoncontact.setmatter1(Integer.parseInt(temp));
	    temp = "";
	   } else if (null!= buttoncontact&& "m2".equals(localName)) {
	    buttoncontact.setmatter2(Integer.parseInt(temp));
	    temp = "";
	   }else if (null!= buttoncontact&& "m3".equals(localName)) {
	    buttoncontact.setmatter3(Integer.parseInt(temp));
	    temp = "";
	   }else if (null!= buttoncontact&& "m4".equals(localName)) {
	    buttoncontact.setmatter4(Integer.parseInt(temp));
	    temp = "";
	   }
	   else if (null!= buttoncontact&& "postion".equals(localName)) {
	    // The only place a contact joins the list. Closing information discards the contact, and
	    // closing line or time leaves it open.
	    buttoncontacts.add(buttoncontact);
	    buttoncontact = null;
	   }
	   else if (null!= buttoncontact &&"information".equals(localName)) {
	    buttoncontact = null;
	   }

	  // Cleared at every end tag, so text that follows a closed child while its parent is still
	  // open is not collected.
	  preTag = null;
	 }

	 /**
	  * Returns the field itself rather than a copy, so a caller's changes show in the handler's
	  * list.
	  */
	 public List<ButtonContact> getButtonContacts() {
	  return buttoncontacts;
	 }
	}
