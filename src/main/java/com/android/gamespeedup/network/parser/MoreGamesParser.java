/*
 * Pull-parses a paged game list response. The "info" header goes through the inherited header
 * check, a "games" tag creates the PageResult from its page counters, and each following "game"
 * tag adds an AppInfo to that page. Exceptions, including bad numbers in attributes, are caught
 * and reported as false.
 */
package com.android.gamespeedup.network.parser;

import android.util.Xml;

import com.android.game.analytics.network.xml.XmlResult;
import com.android.gamespeedup.model.AppInfo;
import com.android.gamespeedup.model.PageResult;

import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class MoreGamesParser extends XmlResult
{
	private static final String TAG = MoreGamesParser.class.getSimpleName();
	private PageResult gamePage;

	public final PageResult getGamePage() {
		return gamePage;
	}

	@Override
	public final boolean parse(InputStream is) {
		boolean result = false;
		String tag;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				Map map;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
				case XmlPullParser.END_DOCUMENT:
				default:
					break;

				case XmlPullParser.START_TAG:
					map = null;
					tag = parser.getName();
					if ("info".equals(tag)) {
						map = readAttributes(parser);
						if (!parseHeader(map)) {
							return false;
						}
					} else if ("games".equals(tag)) {
						map = readAttributes(parser);
						// A second "games" tag replaces the page, dropping the games added before
						// it.
						gamePage = PageResult.fromMap(map);
					} else if ("game".equals(tag)) {
						map = readAttributes(parser);
						// Needs a preceding "games" tag, because gamePage is null until then.
						gamePage.addGame(AppInfo.fromMap(map));
					}
					break;
				}
			}

			// Set only after END_DOCUMENT ends the loop; an early return or exception leaves the
			// result false.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			String str = "parseXml error:" + e.toString();
		}

		return result;
	}

	@Override
	public String getExpectedType() {
		return "gs_more_games";
	}
}
