/*
 * Parses an XML reply of type ua_game_class. An info element's attributes go to parseHeader. Each
 * package element becomes an unselected PackageEntry named by its name attribute. parse returns
 * false if the header check fails or any exception is thrown.
 */
package com.android.game.analytics.network.xml;

import android.util.Xml;

import com.android.game.analytics.common.PackageEntry;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class GameClassResult extends XmlResult {
	private static final String TAG = GameClassResult.class.getSimpleName();

	private List packages;

	@Override
	public final boolean parse(InputStream is) {
		String errorMsg;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			// A new list on every parse drops earlier results. After a failure, getPackages holds
			// only the packages read before it.
			packages = new ArrayList();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String parserName;
				switch (eventType) {
				case XmlPullParser.START_TAG:
					parserName = parser.getName();
					if ("info".equals(parserName)) {
						if (!parseHeader(readAttributes(parser)))
							return false;
					} else if ("package".equals(parserName)) {
						Map<String, String> pkgAttrs = readAttributes(parser);
						PackageEntry pkg = new PackageEntry();
						pkg.setName(pkgAttrs.get("name"));
						pkg.setSelected(false);
						packages.add(pkg);
					}
				// START_TAG falls through to this break, so both tag kinds end here before
				// advancing.
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			errorMsg = (new StringBuilder()).append("parseXml error:")
					.append(e.toString()).toString();
			return false;
		}
		return true;
	}

	public final List getPackages() {
		return packages;
	}

	@Override
	public final String getExpectedType() {
		return "ua_game_class";
	}
}
