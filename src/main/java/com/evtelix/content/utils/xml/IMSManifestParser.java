/*
 * Reads a course package descriptor through SAX and fills one IMSManifest, recognising an EPUB NCX
 * or OPF file, a tincan activity list or an IMS manifest by the lowercase slash path that
 * SAXEasyMapper supplies. openElement reads attributes and closeElement reads trimmed text, and
 * both return at once after an EPUB marker has been seen. For an IMS manifest the steps depend on
 * document order: the organizations default is read first, the matching organization switches
 * inOrganization on, its items record an identifierref, and after that organization closes, the
 * resource with that identifier supplies the start page.
 */
package com.evtelix.content.utils.xml;

import android.text.TextUtils;

import com.evtelix.content.utils.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class IMSManifestParser extends SAXEasyMapper {

	/**
	 * Used as the start page when an EPUB is detected; the no-argument constructor leaves it null.
	 */
	private String epubFolderName;
	
	public IMSManifestParser(String epubFolderName){
		// this() runs init first, and only then is the folder name stored.
		this();
		this.epubFolderName=epubFolderName;
	}
	

	public IMSManifestParser() {
		init();
	}

	/**
	 * Sets the per-document state; it runs only from the constructor and parse does not call it,
	 * so state from an earlier parse carries into a later one on the same instance.
	 */
	private void init() {
		manifest = new IMSManifest();
		identifierRef = null;
		inOrganization = false;
	}

	/**
	 * Parses with this object as the content handler, so the SAXEasyMapper callbacks drive
	 * openElement and closeElement; the result is read afterwards with getIMSManifest. A
	 * NullPointerException raised in those handlers, such as from a missing attribute, leaves as a
	 * SAXException, as does a parser configuration failure.
	 */
	public void parse(InputStream xml) throws SAXException, IOException{
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Android's parser reports local names by default; other parsers only when asked.
			factory.setNamespaceAware(true);
			SAXParser sp;
			sp = factory.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(this);
			// External entities are never resolved
			xr.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			xr.parse(new InputSource(xml));
		}catch (NullPointerException npe) {
			npe.printStackTrace();
			throw new SAXException("Data missing!",npe);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			throw new SAXException("Data missing new!", e);
		}
	}
	private IMSManifest manifest;
	/**
	 * identifierref of the last item seen inside the default organization; each later item
	 * overwrites it, and resources are matched against it only once it is non-null.
	 */
	private String identifierRef;
	/**
	 * Lowercased requirement name waiting for its type value; it is cleared after the value is
	 * read, so each value pairs with the name just before it.
	 */
	private String currentRequirement;
	private String activityTitle;
	/**
	 * True only between the open and the close of the organization whose identifier matches the
	 * default attribute.
	 */
	private boolean inOrganization;
	/**
	 * Uppercased so that the comparison with each organization identifier ignores case, e.g.
	 * default "org1" matches identifier "ORG1".
	 */
	private String defaultOrganization;
	
	@Override
	public boolean closeElement(String path, String localName, String currentContent) {

		if (manifest.isEpub()) {
			return true;
		}
			
		if ( path.equals("ncx/doctitle/text") ) {
			
			//Epub 
			manifest.setTitle(currentContent);
			manifest.setStartPage(epubFolderName);
			manifest.setIsEpub(true);
			return true;
			
		}else if (path.equals("tincan/activities/activity/name") && TextUtils.isEmpty(manifest.getStartPage())) {
			
			activityTitle = currentContent;
			return true;
			
		}else if (path.equals("tincan/activities/activity/launch") && TextUtils.isEmpty(manifest.getStartPage())) {
			
			manifest.setTitle(activityTitle);
			manifest.setStartPage(currentContent);
			manifest.setIsEpub(false);
			
			return true;
			
		}else if ( path.equals("package/metadata/title") ) {
			
			//Epub 
			manifest.setTitle(currentContent);
			manifest.setStartPage(epubFolderName);
			manifest.setIsEpub(true);
			return true;
			
		}else if ( path.equals("package/manifest/item") ) {
			
			//Epub 
			manifest.setTitle(currentContent);
			manifest.setStartPage(epubFolderName);
			manifest.setIsEpub(true);
			return true;
			
		}else if (inOrganization) {
			if ( path.equals("manifest/organizations/organization/title") ) {
				manifest.setTitle(currentContent);
				return true;
			} else if ( path.equals("manifest/organizations/organization") ) {
				// Closing the organization re-enables the outer branches in openElement, where the
				// resource matching identifierRef sets the start page.
				inOrganization = false;
				return true;
			} else if ( path.equals("manifest/organizations/organization/metadata/lom/technical/requirement/name/vocabulary/source/langstring") ) {
				currentRequirement = currentContent.toLowerCase();
				return true;
			} else if ( currentRequirement != null && path.equals("manifest/organizations/organization/metadata/lom/technical/requirement/type/vocabulary/value/langstring") ) {
				// Both strings are lowercased, so "BookmarkTracking" paired with "App" also turns
				// on in-app bookmark tracking.
				currentContent = currentContent.toLowerCase();
				if ( currentRequirement.equals("bookmarktracking") ) {
					if ( currentContent.equals("app") ) {
						manifest.setBookmarkTrackingInApp(true);
					}
				} 
				currentRequirement = null;
				return true;
			} else if (path.equals("manifest/organizations/organization/item/metadata/lom/general/catalogentry/entry/langstring")){
				// Each closing entry overwrites the value, so the last one in the organization is
				// kept.
				manifest.setAssessmentValue(currentContent);
			}
		} else {
			if ( path.equals("manifest/autouploadoncomplete") ) {
				// The element text is passed to Tools.string.getBoolean with false as the fallback
				// value.
				manifest.setUpdateOnCompletion(Tools.string.getBoolean(currentContent, false));
				return true;
			} else if ( path.equals("manifest/autodeleteoncomplete") ) {
				manifest.setDeleteOnCompletion(Tools.string.getBoolean(currentContent, false));
				return true;
			}
		}
		// Return values report whether a path was handled; SAXEasyMapper does not use them.
		return false;
	}

	@Override
	public boolean openElement(String path, String localName, Attributes attributes) {
		
		if (manifest.isEpub()) {
			return true;
		}
		
		if (path.equals("tincan/activities/activity")) {
			// Set on every activity element, so the last activity's id is kept.
			String id = attributes.getValue("id");
			manifest.setActivityId(id);
			return true;
			
		}else if ( !inOrganization ) {
			if ( path.equals("manifest/organizations") ) {
				defaultOrganization = attributes.getValue("default");
				if ( defaultOrganization != null ) {
					defaultOrganization = defaultOrganization.toUpperCase();
				}
				return true;
			} else if ( path.equals("manifest/organizations/organization") ) {
				String organizationId;
				// Without a default attribute no organization is entered, so no identifierref and
				// no start page are read.
				if ( defaultOrganization != null ) {
					organizationId = attributes.getValue("identifier");
					if ( organizationId != null ) {
						organizationId = organizationId.toUpperCase();
						if ( organizationId.equals(defaultOrganization) ) {
							inOrganization = true;
						}
					}
				}
				return true;
			} else if ( identifierRef != null && path.equals("manifest/resources/resource") ) {
				// The identifier is compared ignoring case; a resource without an identifier
				// attribute throws, which parse reports as a SAXException.
				if ( attributes.getValue("identifier").equalsIgnoreCase(identifierRef) ) {
					manifest.setStartPage(attributes.getValue("href"));
				}
				return true;
			}
		} else {
			// Top-level items and one level of nested items are read; deeper nesting is not
			// matched.
			if ( path.equals("manifest/organizations/organization/item/item") || path.equals("manifest/organizations/organization/item") ) {
				identifierRef = attributes.getValue("identifierref");
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the same object that was filled, also after a failed parse, with whatever was set
	 * before the failure.
	 */
	public IMSManifest getIMSManifest () {
		return manifest;
	}
	
	

}
